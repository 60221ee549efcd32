/*
 * Inflates view_footer_empty and wraps only its RelativeLayout root. No child views are looked up,
 * so bind cannot fail for a missing ID.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixdavan.common.R;

public final class ViewFooterEmptyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ViewFooterEmptyBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFooterEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFooterEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_footer_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFooterEmptyBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, and the cast below would accept null. Without this
    // check, getRoot could return null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not a RelativeLayout.
    return new ViewFooterEmptyBinding((RelativeLayout) rootView);
  }
}
