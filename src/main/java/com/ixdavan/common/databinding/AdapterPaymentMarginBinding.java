/*
 * Wraps the margin row layout, which exposes no child views, so getRoot is all the holder offers.
 * inflate builds the tree from R.layout.adapter_payment_margin, and bind checks the root and casts
 * it.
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

public final class AdapterPaymentMarginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private AdapterPaymentMarginBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterPaymentMarginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates the row detached, with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterPaymentMarginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated detached, so the returned view is the row itself. It is added to parent
    // only when asked, and parent must then be non-null.
    View root = inflater.inflate(R.layout.adapter_payment_margin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPaymentMarginBinding bind(@NonNull View rootView) {
    // No children are looked up, so a null root is the only failure this method reports itself. A
    // root that is not a ConstraintLayout fails at the cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new AdapterPaymentMarginBinding((ConstraintLayout) rootView);
  }
}
