/*
 * Binds the adapter_payment_product layout, a ConstraintLayout root with two SofiaProTextView
 * children, quantity and title. inflate builds the tree and passes its root to bind, which looks
 * up both children by id, in that order, and wraps them with the root in an immutable holder.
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
import com.ixdavan.common.custom.fonts.SofiaProTextView;

public final class AdapterPaymentProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SofiaProTextView quantityTextView;

  @NonNull
  public final SofiaProTextView titleTextView;

  private AdapterPaymentProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull SofiaProTextView quantityTextView, @NonNull SofiaProTextView titleTextView) {
    this.rootView = rootView;
    this.quantityTextView = quantityTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterPaymentProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterPaymentProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the layout root, not parent; parent only lends
    // layout params, and attaching happens next only when asked.
    View root = inflater.inflate(R.layout.adapter_payment_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPaymentProductBinding bind(@NonNull View rootView) {
    // On the first missing child the block is left with that child's id in "id".
    int id;
    // Example: if quantityTextView is present but titleTextView is not, id ends as
    // R.id.titleTextView and the thrown message names that id; if both are missing, only
    // quantityTextView is reported.
    missingId: {
      id = R.id.quantityTextView;
      SofiaProTextView quantityTextView = ViewBindings.findChildViewById(rootView, id);
      if (quantityTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      SofiaProTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Casting the root needs a ConstraintLayout; any other root type throws ClassCastException
      // here.
      return new AdapterPaymentProductBinding((ConstraintLayout) rootView, quantityTextView,
          titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
