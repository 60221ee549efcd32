/*
 * Binds the payment row layout for the cagnotte, a ConstraintLayout holding a title, an amount, an
 * arrow image and a top separator view. The inflate overloads create the row and pass its root to
 * bind, which resolves the four children and wraps them together with the root. The separator is a
 * plain View, so bind only checks that some view carries its id, not what type it is.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SofiaProTextView;

public final class AdapterPaymentCagnotteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SofiaProTextView amountTextView;

  @NonNull
  public final AppCompatImageView arrowImageView;

  @NonNull
  public final SofiaProTextView titleTextView;

  @NonNull
  public final View topSeparatorView;

  private AdapterPaymentCagnotteBinding(@NonNull ConstraintLayout rootView,
      @NonNull SofiaProTextView amountTextView, @NonNull AppCompatImageView arrowImageView,
      @NonNull SofiaProTextView titleTextView, @NonNull View topSeparatorView) {
    this.rootView = rootView;
    this.amountTextView = amountTextView;
    this.arrowImageView = arrowImageView;
    this.titleTextView = titleTextView;
    this.topSeparatorView = topSeparatorView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterPaymentCagnotteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterPaymentCagnotteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the returned view is the row itself and not parent; parent
    // still supplies the root's layout params, and attaching happens only through addView below.
    View root = inflater.inflate(R.layout.adapter_payment_cagnotte, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPaymentCagnotteBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Checks run amount, arrow, title, separator; the first one that is absent ends the block,
      // and the ones after it are never searched.
      id = R.id.amountTextView;
      SofiaProTextView amountTextView = ViewBindings.findChildViewById(rootView, id);
      if (amountTextView == null) {
        break missingId;
      }

      id = R.id.arrowImageView;
      AppCompatImageView arrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (arrowImageView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      SofiaProTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.topSeparatorView;
      // Declared as View, so any widget carrying this id satisfies the lookup.
      View topSeparatorView = ViewBindings.findChildViewById(rootView, id);
      if (topSeparatorView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new AdapterPaymentCagnotteBinding((ConstraintLayout) rootView, amountTextView,
          arrowImageView, titleTextView, topSeparatorView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
