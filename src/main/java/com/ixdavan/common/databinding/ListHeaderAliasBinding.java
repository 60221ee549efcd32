/*
 * Binds the list_header_alias layout, whose LinearLayout root has no children with ids to expose,
 * so the binding only carries the root returned by getRoot.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixdavan.common.R;

public final class ListHeaderAliasBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ListHeaderAliasBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListHeaderAliasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListHeaderAliasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_header_alias, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListHeaderAliasBinding bind(@NonNull View rootView) {
    // No child lookup dereferences rootView here, and casting null succeeds, so without this check
    // a null argument would yield a binding with a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ListHeaderAliasBinding((LinearLayout) rootView);
  }
}
