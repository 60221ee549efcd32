/*
 * Binds the adapter_cart_discount_offered layout to typed fields. The two inflate overloads build
 * the view tree and pass its root to bind. bind looks up the single DiscountOfferedView child and
 * stores it, together with the root, in an immutable holder. Callers then reach the child through
 * the public field and the whole row through getRoot.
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
import com.ixdavan.common.products.DiscountOfferedView;

public final class AdapterCartDiscountOfferedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DiscountOfferedView discountOfferedView;

  /**
   * Private, so bind is the only way to create an instance; by the time it runs, bind has already
   * checked that the child is non-null.
   */
  private AdapterCartDiscountOfferedBinding(@NonNull ConstraintLayout rootView,
      @NonNull DiscountOfferedView discountOfferedView) {
    this.rootView = rootView;
    this.discountOfferedView = discountOfferedView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterCartDiscountOfferedBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no parent to build LayoutParams from, so the root's
    // layout_ attributes are not applied until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterCartDiscountOfferedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that inflate returns the new root rather than the parent; the parent only
    // supplies LayoutParams, and attaching is done by hand below. When attachToParent is true,
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.adapter_cart_discount_offered, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCartDiscountOfferedBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.discountOfferedView;
      DiscountOfferedView discountOfferedView = ViewBindings.findChildViewById(rootView, id);
      if (discountOfferedView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root class throws
      // ClassCastException here, after the child lookup has succeeded.
      return new AdapterCartDiscountOfferedBinding((ConstraintLayout) rootView,
          discountOfferedView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
