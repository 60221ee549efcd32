/*
 * Binds the adapter_current_order_footer layout, exposing its order containers, payment method
 * text, separator and total views as typed fields. inflate creates the tree and defers to bind,
 * which looks up the six children in declared order and either builds the binding or throws,
 * naming the first child it could not find. The constructor is private and only assigns fields, so
 * bind is the single place that checks the layout.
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

public final class AdapterCurrentOrderFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout orderContainerLayout;

  @NonNull
  public final ConstraintLayout orderLayout;

  @NonNull
  public final SofiaProTextView paymentMethodTextView;

  /**
   * Typed as plain View, so any view class the layout uses for this id is accepted.
   */
  @NonNull
  public final View separatorView;

  @NonNull
  public final SofiaProTextView totalTextView;

  @NonNull
  public final SofiaProTextView totalTitleTextView;

  private AdapterCurrentOrderFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout orderContainerLayout, @NonNull ConstraintLayout orderLayout,
      @NonNull SofiaProTextView paymentMethodTextView, @NonNull View separatorView,
      @NonNull SofiaProTextView totalTextView, @NonNull SofiaProTextView totalTitleTextView) {
    this.rootView = rootView;
    this.orderContainerLayout = orderContainerLayout;
    this.orderLayout = orderLayout;
    this.paymentMethodTextView = paymentMethodTextView;
    this.separatorView = separatorView;
    this.totalTextView = totalTextView;
    this.totalTitleTextView = totalTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterCurrentOrderFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate with attach off to get the layout root back, then attach manually if asked. Passing
   * attachToParent true with a null parent would fail at addView.
   */
  @NonNull
  public static AdapterCurrentOrderFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_current_order_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCurrentOrderFooterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block acts as an early exit: any null lookup jumps past the return to the error
    // path, with id holding the failing view's id.
    missingId: {
      id = R.id.orderContainerLayout;
      ConstraintLayout orderContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderContainerLayout == null) {
        break missingId;
      }

      id = R.id.orderLayout;
      ConstraintLayout orderLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderLayout == null) {
        break missingId;
      }

      id = R.id.paymentMethodTextView;
      SofiaProTextView paymentMethodTextView = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodTextView == null) {
        break missingId;
      }

      id = R.id.separatorView;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      id = R.id.totalTextView;
      SofiaProTextView totalTextView = ViewBindings.findChildViewById(rootView, id);
      if (totalTextView == null) {
        break missingId;
      }

      id = R.id.totalTitleTextView;
      SofiaProTextView totalTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (totalTitleTextView == null) {
        break missingId;
      }

      // All six children were found, and rootView must be a ConstraintLayout for this cast to
      // succeed.
      return new AdapterCurrentOrderFooterBinding((ConstraintLayout) rootView, orderContainerLayout,
          orderLayout, paymentMethodTextView, separatorView, totalTextView, totalTitleTextView);
    }
    // Turns the id into its resource name so the error says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
