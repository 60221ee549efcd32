/*
 * Wraps the adapter_cart_discount_kxm layout: a ConstraintLayout root holding one DiscountKxmView.
 * inflate builds the view tree and bind finds that view by id. The binding stores the view so
 * callers reach it through a field instead of a lookup.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.products.DiscountKxmView;

public final class AdapterCartDiscountKxmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DiscountKxmView discountKxmView;

  private AdapterCartDiscountKxmBinding(@NonNull ConstraintLayout rootView,
      @NonNull DiscountKxmView discountKxmView) {
    this.rootView = rootView;
    this.discountKxmView = discountKxmView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterCartDiscountKxmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterCartDiscountKxmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment happens below when requested, and a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_cart_discount_kxm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCartDiscountKxmBinding bind(@NonNull View rootView) {
    int id;
    // A single lookup, so a failure here always reports discountKxmView as the missing id.
    missingId: {
      id = R.id.discountKxmView;
      // The found view is assigned as DiscountKxmView; a view of another type under this id makes
      // the assignment fail.
      DiscountKxmView discountKxmView = ViewBindings.findChildViewById(rootView, id);
      if (discountKxmView == null) {
        break missingId;
      }

      // The root cast assumes a ConstraintLayout; any other root type throws ClassCastException.
      return new AdapterCartDiscountKxmBinding((ConstraintLayout) rootView, discountKxmView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
