/*
 * Binds the adapter_my_sushi_wallet layout to typed fields, so callers reach its image view, two
 * inner ConstraintLayouts and four SofiaProTextViews without looking them up. Control runs from
 * either inflate overload into bind, or straight into bind when the caller already holds an
 * inflated root. bind resolves all seven child views before the private constructor runs. So a
 * returned binding never has an unset field, and a layout lacking one of the IDs fails at once
 * with an exception naming that ID.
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

public final class AdapterMySushiWalletBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed through getRoot, whose return type is
   * narrowed from View to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cardImageView;

  @NonNull
  public final ConstraintLayout cardLayout;

  @NonNull
  public final SofiaProTextView cardNameTextView;

  @NonNull
  public final SofiaProTextView cardTitleTextView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final SofiaProTextView messageTextView;

  @NonNull
  public final SofiaProTextView nameTextView;

  /**
   * Private so that instances come only from bind, after each child view has been found non-null.
   */
  private AdapterMySushiWalletBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cardImageView, @NonNull ConstraintLayout cardLayout,
      @NonNull SofiaProTextView cardNameTextView, @NonNull SofiaProTextView cardTitleTextView,
      @NonNull ConstraintLayout contentLayout, @NonNull SofiaProTextView messageTextView,
      @NonNull SofiaProTextView nameTextView) {
    this.rootView = rootView;
    this.cardImageView = cardImageView;
    this.cardLayout = cardLayout;
    this.cardNameTextView = cardNameTextView;
    this.cardTitleTextView = cardTitleTextView;
    this.contentLayout = contentLayout;
    this.messageTextView = messageTextView;
    this.nameTextView = nameTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterMySushiWalletBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params derived from a parent and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterMySushiWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true, because inflating with attach returns the
    // parent rather than the layout root. Here the parent only supplies layout params, and the
    // addView below attaches, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.adapter_my_sushi_wallet, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent; with null this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterMySushiWalletBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before searching, so breaking out leaves id naming the first
    // view not found. For example, if cardNameTextView is absent, the image and cardLayout already
    // found are dropped and the message names cardNameTextView.
    missingId: {
      id = R.id.cardImageView;
      ImageView cardImageView = ViewBindings.findChildViewById(rootView, id);
      if (cardImageView == null) {
        break missingId;
      }

      id = R.id.cardLayout;
      ConstraintLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.cardNameTextView;
      SofiaProTextView cardNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (cardNameTextView == null) {
        break missingId;
      }

      id = R.id.cardTitleTextView;
      SofiaProTextView cardTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (cardTitleTextView == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.messageTextView;
      SofiaProTextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      SofiaProTextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      // The cast needs the layout's root element to be a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new AdapterMySushiWalletBinding((ConstraintLayout) rootView, cardImageView, cardLayout,
          cardNameTextView, cardTitleTextView, contentLayout, messageTextView, nameTextView);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
