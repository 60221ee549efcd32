/*
 * Gives typed access to the views of the card variant of the payment-mode block row: three text
 * views, including an expiration line, and three image views. inflate builds the tree from
 * R.layout.adapter_payment_mode_block_card and passes the row root to bind. bind looks up the six
 * children in a fixed order and stops at the first one it cannot find, throwing a
 * NullPointerException that names it. The holder is created only when all six are present, and the
 * root must be a ConstraintLayout.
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

public final class AdapterPaymentModeBlockCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowImageView;

  @NonNull
  public final SofiaProTextView changePaymentModeTextView;

  @NonNull
  public final SofiaProTextView expirationTextView;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final ImageView selectionImageView;

  @NonNull
  public final SofiaProTextView titleTextView;

  /**
   * The constructor is private, so only bind creates instances, after it has checked every
   * reference for null.
   */
  private AdapterPaymentModeBlockCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowImageView, @NonNull SofiaProTextView changePaymentModeTextView,
      @NonNull SofiaProTextView expirationTextView, @NonNull ImageView iconImageView,
      @NonNull ImageView selectionImageView, @NonNull SofiaProTextView titleTextView) {
    this.rootView = rootView;
    this.arrowImageView = arrowImageView;
    this.changePaymentModeTextView = changePaymentModeTextView;
    this.expirationTextView = expirationTextView;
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
  public static AdapterPaymentModeBlockCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the row stays detached and has no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterPaymentModeBlockCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the row itself, which is the tree bind must
    // search. Any attaching is done by addView afterwards, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_payment_mode_block_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPaymentModeBlockCardBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by resource name.
    int id;
    // Six lookups run in order: arrow, change-mode text, expiration, icon, selection, title. id
    // tracks the current one. For example, if arrowImageView and changePaymentModeTextView are
    // found but expirationTextView is not, the block breaks with id equal to
    // R.id.expirationTextView, and the remaining three lookups never run.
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

      id = R.id.expirationTextView;
      SofiaProTextView expirationTextView = ViewBindings.findChildViewById(rootView, id);
      if (expirationTextView == null) {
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

      // Reached only when all six lookups returned non-null views.
      return new AdapterPaymentModeBlockCardBinding((ConstraintLayout) rootView, arrowImageView,
          changePaymentModeTextView, expirationTextView, iconImageView, selectionImageView,
          titleTextView);
    }
    // The int ID is turned into its full resource name, so the exception states which child the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
