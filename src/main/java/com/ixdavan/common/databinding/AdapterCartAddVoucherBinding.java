/*
 * Binds the adapter_cart_add_voucher layout: a ConstraintLayout root with a button, an image view
 * and a text view. Both inflate overloads produce the tree and then call bind. bind resolves the
 * three children in a fixed order and builds the binding only once all are found. The public
 * fields let a caller update the voucher row directly.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SofiaProButton;
import com.ixdavan.common.custom.fonts.SofiaProTextView;

public final class AdapterCartAddVoucherBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SofiaProButton voucherButton;

  @NonNull
  public final ImageView voucherImageView;

  @NonNull
  public final SofiaProTextView voucherTextView;

  /**
   * Private, so every instance comes from bind with all three views already checked as non-null.
   */
  private AdapterCartAddVoucherBinding(@NonNull ConstraintLayout rootView,
      @NonNull SofiaProButton voucherButton, @NonNull ImageView voucherImageView,
      @NonNull SofiaProTextView voucherTextView) {
    this.rootView = rootView;
    this.voucherButton = voucherButton;
    this.voucherImageView = voucherImageView;
    this.voucherTextView = voucherTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterCartAddVoucherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterCartAddVoucherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent only sets layout params; attachToParent true adds
    // the root by hand and requires a non-null parent.
    View root = inflater.inflate(R.layout.adapter_cart_add_voucher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCartAddVoucherBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go button, image, text. If the image and the text are both missing, only the image
    // is named, since the first null breaks out of the block.
    missingId: {
      id = R.id.voucherButton;
      SofiaProButton voucherButton = ViewBindings.findChildViewById(rootView, id);
      if (voucherButton == null) {
        break missingId;
      }

      id = R.id.voucherImageView;
      ImageView voucherImageView = ViewBindings.findChildViewById(rootView, id);
      if (voucherImageView == null) {
        break missingId;
      }

      id = R.id.voucherTextView;
      SofiaProTextView voucherTextView = ViewBindings.findChildViewById(rootView, id);
      if (voucherTextView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast, otherwise ClassCastException.
      return new AdapterCartAddVoucherBinding((ConstraintLayout) rootView, voucherButton,
          voucherImageView, voucherTextView);
    }
    // The id still holds the failed lookup, and getResourceName turns it into a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
