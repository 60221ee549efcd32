/*
 * Gives typed access to the views of the disabled card row: a title, an expiration line, a message
 * text view and an icon. inflate builds the tree from
 * R.layout.adapter_payment_mode_block_card_disabled and hands the row root to bind. bind checks
 * the four children in order and builds the holder only if every one is present. Otherwise it
 * throws a NullPointerException naming the first missing ID. The root must be a ConstraintLayout.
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

public final class AdapterPaymentModeBlockCardDisabledBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SofiaProTextView expirationTextView;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final SofiaProTextView messageTextView;

  @NonNull
  public final SofiaProTextView titleTextView;

  /**
   * The constructor is private, so each instance comes from bind with all four child references
   * non-null.
   */
  private AdapterPaymentModeBlockCardDisabledBinding(@NonNull ConstraintLayout rootView,
      @NonNull SofiaProTextView expirationTextView, @NonNull ImageView iconImageView,
      @NonNull SofiaProTextView messageTextView, @NonNull SofiaProTextView titleTextView) {
    this.rootView = rootView;
    this.expirationTextView = expirationTextView;
    this.iconImageView = iconImageView;
    this.messageTextView = messageTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterPaymentModeBlockCardDisabledBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, the row is returned detached and without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterPaymentModeBlockCardDisabledBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the row itself rather than parent. Attaching
    // is done afterwards by addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_payment_mode_block_card_disabled, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPaymentModeBlockCardDisabledBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by resource name.
    int id;
    // The order is expiration, icon, message, title, and id is reassigned before each lookup. For
    // example, if messageTextView is missing, the block breaks with id set to
    // R.id.messageTextView, and titleTextView is not searched.
    missingId: {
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

      id = R.id.messageTextView;
      SofiaProTextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      SofiaProTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new AdapterPaymentModeBlockCardDisabledBinding((ConstraintLayout) rootView,
          expirationTextView, iconImageView, messageTextView, titleTextView);
    }
    // The numeric ID is mapped back to its resource name, so the message tells which view the
    // layout is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
