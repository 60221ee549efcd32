/*
 * Gives typed access to the views of the adapter_payment_nothing_to_pay layout: a ConstraintLayout
 * root holding a SofiaProTextView title between two plain View separators. Either inflate method
 * creates the view tree and passes its root to bind, which looks up the three children by id and
 * builds an immutable holder. bind can also be called on a tree that is already inflated.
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

public final class AdapterPaymentNothingToPayBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot, whose return type narrows ViewBinding's View
   * to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomSeparatorView;

  @NonNull
  public final SofiaProTextView titleTextView;

  @NonNull
  public final View topSeparatorView;

  private AdapterPaymentNothingToPayBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomSeparatorView, @NonNull SofiaProTextView titleTextView,
      @NonNull View topSeparatorView) {
    this.rootView = rootView;
    this.bottomSeparatorView = bottomSeparatorView;
    this.titleTextView = titleTextView;
    this.topSeparatorView = topSeparatorView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent means the inflater builds no layout params for the root from a container; use
   * the three-argument form when the parent's params matter.
   */
  @NonNull
  public static AdapterPaymentNothingToPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterPaymentNothingToPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root rather than parent, while a
    // non-null parent still supplies layout params; attaching happens separately, and
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.adapter_payment_nothing_to_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPaymentNothingToPayBinding bind(@NonNull View rootView) {
    // On the first missing child the block is left with that child's id in "id".
    int id;
    missingId: {
      id = R.id.bottomSeparatorView;
      View bottomSeparatorView = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeparatorView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      SofiaProTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.topSeparatorView;
      View topSeparatorView = ViewBindings.findChildViewById(rootView, id);
      if (topSeparatorView == null) {
        break missingId;
      }

      // The cast runs only after all three children are found, and it throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new AdapterPaymentNothingToPayBinding((ConstraintLayout) rootView, bottomSeparatorView,
          titleTextView, topSeparatorView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
