/*
 * Wraps the adapter_account_profile_separator layout, which exposes no child views, so binding
 * only checks and casts the root. inflate builds the view tree from the layout and hands it to
 * bind, and getRoot returns that same root view.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixdavan.common.R;

public final class AdapterAccountProfileSeparatorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private AdapterAccountProfileSeparatorBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterAccountProfileSeparatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterAccountProfileSeparatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the parent only supplies layout params; the root is added
    // below only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_account_profile_separator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterAccountProfileSeparatorBinding bind(@NonNull View rootView) {
    // With no children to look up, this explicit check is the only guard; a null root fails here
    // with the message rootView rather than later at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the layout root to be a ConstraintLayout, otherwise ClassCastException.
    return new AdapterAccountProfileSeparatorBinding((ConstraintLayout) rootView);
  }
}
