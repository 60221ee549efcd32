/*
 * Holds typed references to the views of the adapter_commande layout, so callers reach each one
 * without doing their own lookups. Either inflate overload builds the view tree and hands its root
 * to bind. bind resolves nineteen child views by ID and, only if all are found, passes them with
 * the root to the private constructor; otherwise it throws a NullPointerException naming the first
 * missing ID. The resulting object never changes: every view field is final and set once, and
 * getRoot returns the same LinearLayout that bind received.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueBoldButton;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueBoldTextView;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueButton;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueMediumTextView;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueTextView;
import com.ixdavan.common.custom.fonts.SSIcomoonTextView;

/**
 * Each public field is final and marked non-null; bind upholds this by refusing to build an
 * instance while any of the nineteen lookups returned null.
 */
public final class AdapterCommandeBinding implements ViewBinding {
  /**
   * The layout's top-level view, kept private and reachable only through getRoot; it is the object
   * passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SSHelveticaNeueButton commandeAideButton;

  @NonNull
  public final ImageView commandeBackgroundImageView;

  @NonNull
  public final RelativeLayout commandeContentLayout;

  @NonNull
  public final SSHelveticaNeueTextView commandeDateTextView;

  @NonNull
  public final SSHelveticaNeueButton commandeDetailButton;

  /**
   * Typed as plain View, so callers get only base View methods on it unless they cast.
   */
  @NonNull
  public final View commandeDetailSeparatorView;

  @NonNull
  public final SSHelveticaNeueTextView commandeDetailTextView;

  @NonNull
  public final SSHelveticaNeueButton commandeFactureButton;

  @NonNull
  public final LinearLayout commandeFooterLayout;

  @NonNull
  public final View commandeFooterSeparatorView;

  @NonNull
  public final LinearLayout commandeLayout;

  @NonNull
  public final SSHelveticaNeueMediumTextView commandeNumeroTextView;

  @NonNull
  public final SSIcomoonTextView commandePictoTextView;

  @NonNull
  public final SSHelveticaNeueBoldTextView commandePrixTextView;

  @NonNull
  public final LinearLayout commandeProduitsLayout;

  @NonNull
  public final SSHelveticaNeueBoldTextView commandeQuantiteTextView;

  @NonNull
  public final SSHelveticaNeueBoldButton commandeRepasserButton;

  @NonNull
  public final RelativeLayout commandeRepasserLayout;

  /**
   * The last view bind looks up, so it is reported missing only when all eighteen earlier lookups
   * succeeded.
   */
  @NonNull
  public final HorizontalScrollView commandeScrollView;

  /**
   * Private, so instances come only from bind; it stores each argument as given and checks nothing
   * itself, relying on bind having rejected nulls.
   */
  private AdapterCommandeBinding(@NonNull LinearLayout rootView,
      @NonNull SSHelveticaNeueButton commandeAideButton,
      @NonNull ImageView commandeBackgroundImageView,
      @NonNull RelativeLayout commandeContentLayout,
      @NonNull SSHelveticaNeueTextView commandeDateTextView,
      @NonNull SSHelveticaNeueButton commandeDetailButton,
      @NonNull View commandeDetailSeparatorView,
      @NonNull SSHelveticaNeueTextView commandeDetailTextView,
      @NonNull SSHelveticaNeueButton commandeFactureButton,
      @NonNull LinearLayout commandeFooterLayout,
      @NonNull View commandeFooterSeparatorView,
      @NonNull LinearLayout commandeLayout,
      @NonNull SSHelveticaNeueMediumTextView commandeNumeroTextView,
      @NonNull SSIcomoonTextView commandePictoTextView,
      @NonNull SSHelveticaNeueBoldTextView commandePrixTextView,
      @NonNull LinearLayout commandeProduitsLayout,
      @NonNull SSHelveticaNeueBoldTextView commandeQuantiteTextView,
      @NonNull SSHelveticaNeueBoldButton commandeRepasserButton,
      @NonNull RelativeLayout commandeRepasserLayout,
      @NonNull HorizontalScrollView commandeScrollView) {
    this.rootView = rootView;
    this.commandeAideButton = commandeAideButton;
    this.commandeBackgroundImageView = commandeBackgroundImageView;
    this.commandeContentLayout = commandeContentLayout;
    this.commandeDateTextView = commandeDateTextView;
    this.commandeDetailButton = commandeDetailButton;
    this.commandeDetailSeparatorView = commandeDetailSeparatorView;
    this.commandeDetailTextView = commandeDetailTextView;
    this.commandeFactureButton = commandeFactureButton;
    this.commandeFooterLayout = commandeFooterLayout;
    this.commandeFooterSeparatorView = commandeFooterSeparatorView;
    this.commandeLayout = commandeLayout;
    this.commandeNumeroTextView = commandeNumeroTextView;
    this.commandePictoTextView = commandePictoTextView;
    this.commandePrixTextView = commandePrixTextView;
    this.commandeProduitsLayout = commandeProduitsLayout;
    this.commandeQuantiteTextView = commandeQuantiteTextView;
    this.commandeRepasserButton = commandeRepasserButton;
    this.commandeRepasserLayout = commandeRepasserLayout;
    this.commandeScrollView = commandeScrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same instance on every call, fixed when the constructor ran.
    return rootView;
  }

  @NonNull
  public static AdapterCommandeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root receives no parent-derived layout parameters and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterCommandeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so LayoutInflater returns the inflated layout root itself rather
    // than parent, and parent, when non-null, only supplies layout parameters. Passing true would
    // return parent instead and break the LinearLayout cast in bind.
    View root = inflater.inflate(R.layout.adapter_commande, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it; the
    // view is attached before bind runs, so a failed lookup still leaves it inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCommandeBinding bind(@NonNull View rootView) {
    // On a missing view, id still holds its ID when leaving the block.
    int id;
    // Each failed lookup jumps past the return to the throw below, and lookups run in the listed
    // order. If commandeDateTextView and commandeScrollView are both absent, only
    // commandeDateTextView is reported.
    missingId: {
      id = R.id.commandeAideButton;
      // findChildViewById searches among rootView's descendants and returns null when no view
      // carries id; its result is assigned straight to the declared type, so a view of another
      // class under this ID fails with a ClassCastException.
      SSHelveticaNeueButton commandeAideButton = ViewBindings.findChildViewById(rootView, id);
      if (commandeAideButton == null) {
        break missingId;
      }

      id = R.id.commandeBackgroundImageView;
      ImageView commandeBackgroundImageView = ViewBindings.findChildViewById(rootView, id);
      if (commandeBackgroundImageView == null) {
        break missingId;
      }

      id = R.id.commandeContentLayout;
      RelativeLayout commandeContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (commandeContentLayout == null) {
        break missingId;
      }

      id = R.id.commandeDateTextView;
      SSHelveticaNeueTextView commandeDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (commandeDateTextView == null) {
        break missingId;
      }

      id = R.id.commandeDetailButton;
      SSHelveticaNeueButton commandeDetailButton = ViewBindings.findChildViewById(rootView, id);
      if (commandeDetailButton == null) {
        break missingId;
      }

      id = R.id.commandeDetailSeparatorView;
      View commandeDetailSeparatorView = ViewBindings.findChildViewById(rootView, id);
      if (commandeDetailSeparatorView == null) {
        break missingId;
      }

      id = R.id.commandeDetailTextView;
      SSHelveticaNeueTextView commandeDetailTextView = ViewBindings.findChildViewById(rootView, id);
      if (commandeDetailTextView == null) {
        break missingId;
      }

      id = R.id.commandeFactureButton;
      SSHelveticaNeueButton commandeFactureButton = ViewBindings.findChildViewById(rootView, id);
      if (commandeFactureButton == null) {
        break missingId;
      }

      id = R.id.commandeFooterLayout;
      LinearLayout commandeFooterLayout = ViewBindings.findChildViewById(rootView, id);
      if (commandeFooterLayout == null) {
        break missingId;
      }

      id = R.id.commandeFooterSeparatorView;
      View commandeFooterSeparatorView = ViewBindings.findChildViewById(rootView, id);
      if (commandeFooterSeparatorView == null) {
        break missingId;
      }

      id = R.id.commandeLayout;
      LinearLayout commandeLayout = ViewBindings.findChildViewById(rootView, id);
      if (commandeLayout == null) {
        break missingId;
      }

      id = R.id.commandeNumeroTextView;
      SSHelveticaNeueMediumTextView commandeNumeroTextView = ViewBindings.findChildViewById(rootView, id);
      if (commandeNumeroTextView == null) {
        break missingId;
      }

      id = R.id.commandePictoTextView;
      SSIcomoonTextView commandePictoTextView = ViewBindings.findChildViewById(rootView, id);
      if (commandePictoTextView == null) {
        break missingId;
      }

      id = R.id.commandePrixTextView;
      SSHelveticaNeueBoldTextView commandePrixTextView = ViewBindings.findChildViewById(rootView, id);
      if (commandePrixTextView == null) {
        break missingId;
      }

      id = R.id.commandeProduitsLayout;
      LinearLayout commandeProduitsLayout = ViewBindings.findChildViewById(rootView, id);
      if (commandeProduitsLayout == null) {
        break missingId;
      }

      id = R.id.commandeQuantiteTextView;
      SSHelveticaNeueBoldTextView commandeQuantiteTextView = ViewBindings.findChildViewById(rootView, id);
      if (commandeQuantiteTextView == null) {
        break missingId;
      }

      id = R.id.commandeRepasserButton;
      SSHelveticaNeueBoldButton commandeRepasserButton = ViewBindings.findChildViewById(rootView, id);
      if (commandeRepasserButton == null) {
        break missingId;
      }

      id = R.id.commandeRepasserLayout;
      RelativeLayout commandeRepasserLayout = ViewBindings.findChildViewById(rootView, id);
      if (commandeRepasserLayout == null) {
        break missingId;
      }

      id = R.id.commandeScrollView;
      HorizontalScrollView commandeScrollView = ViewBindings.findChildViewById(rootView, id);
      if (commandeScrollView == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned non-null; rootView must itself be a
      // LinearLayout, or this cast throws ClassCastException.
      return new AdapterCommandeBinding((LinearLayout) rootView, commandeAideButton,
          commandeBackgroundImageView, commandeContentLayout, commandeDateTextView,
          commandeDetailButton, commandeDetailSeparatorView, commandeDetailTextView,
          commandeFactureButton, commandeFooterLayout, commandeFooterSeparatorView, commandeLayout,
          commandeNumeroTextView, commandePictoTextView, commandePrixTextView,
          commandeProduitsLayout, commandeQuantiteTextView, commandeRepasserButton,
          commandeRepasserLayout, commandeScrollView);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, so a missing first
    // view gives a message ending in id/commandeAideButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
