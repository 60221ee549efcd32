/*
 * Wraps the adapter_discount_push_footer layout, which exposes no child views, so the binding only
 * holds and returns its ConstraintLayout root. inflate creates that root and passes it to bind,
 * which checks it for null and casts it.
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

public final class AdapterDiscountPushFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private AdapterDiscountPushFooterBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterDiscountPushFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterDiscountPushFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only. When attachToParent is true, the root is added below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_discount_push_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterDiscountPushFooterBinding bind(@NonNull View rootView) {
    // A null root fails here with a NullPointerException naming the argument, instead of passing
    // through the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a ConstraintLayout.
    return new AdapterDiscountPushFooterBinding((ConstraintLayout) rootView);
  }
}
