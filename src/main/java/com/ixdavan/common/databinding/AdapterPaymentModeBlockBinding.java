/*
 * Gives typed access to the views of the payment-mode block row: two text views and three image
 * views. inflate builds the tree from R.layout.adapter_payment_mode_block and hands the row root
 * to bind. bind looks the five children up in a fixed order and builds the holder only once all of
 * them are found. The lookups stop at the first missing child, whose resource name goes into the
 * thrown NullPointerException. The root must be a ConstraintLayout.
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
import com.ixdavan.common.custom.fonts.SofiaProTextView;

public final class AdapterPaymentModeBlockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowImageView;

  @NonNull
  public final SofiaProTextView changePaymentModeTextView;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final ImageView selectionImageView;

  @NonNull
  public final SofiaProTextView titleTextView;

  /**
   * The constructor is private, so every instance comes from bind and holds non-null references to
   * all five children.
   */
  private AdapterPaymentModeBlockBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowImageView, @NonNull SofiaProTextView changePaymentModeTextView,
      @NonNull ImageView iconImageView, @NonNull ImageView selectionImageView,
      @NonNull SofiaProTextView titleTextView) {
    this.rootView = rootView;
    this.arrowImageView = arrowImageView;
    this.changePaymentModeTextView = changePaymentModeTextView;
    this.iconImageView = iconImageView;
    this.selectionImageView = selectionImageView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterPaymentModeBlockBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row is returned unattached and without layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterPaymentModeBlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the row itself for bind. The row joins parent
    // only through addView below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.adapter_payment_mode_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPaymentModeBlockBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by resource name.
    int id;
    // The lookups run in this order: arrowImageView, changePaymentModeTextView, iconImageView,
    // selectionImageView, titleTextView. id is overwritten before each one, so after a break it
    // names the child that failed. For example, if the first three are found and
    // selectionImageView is missing, titleTextView is never looked up and the error names
    // R.id.selectionImageView.
    missingId: {
      id = R.id.arrowImageView;
      ImageView arrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (arrowImageView == null) {
        break missingId;
      }

      id = R.id.changePaymentModeTextView;
      SofiaProTextView changePaymentModeTextView = ViewBindings.findChildViewById(rootView, id);
      if (changePaymentModeTextView == null) {
        break missingId;
      }

      id = R.id.iconImageView;
      ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      id = R.id.selectionImageView;
      ImageView selectionImageView = ViewBindings.findChildViewById(rootView, id);
      if (selectionImageView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      SofiaProTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new AdapterPaymentModeBlockBinding((ConstraintLayout) rootView, arrowImageView,
          changePaymentModeTextView, iconImageView, selectionImageView, titleTextView);
    }
    // getResourceName turns the int ID into its full package:type/entry name, so the message can
    // be read without looking up numbers.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
