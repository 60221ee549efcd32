/*
 * Binds the adapter_carte_produit layout, whose root is a RelativeLayout, to fourteen typed
 * child-view fields. The inflate overloads create the view tree and pass it to bind, or a caller
 * can pass an existing tree to bind directly. bind resolves every child by ID in declaration order
 * and aborts with the name of the first absent one. It then passes the views to the private
 * constructor, and getRoot exposes the outer layout.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueBoldTextView;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueTextView;
import com.ixdavan.common.view.carte.SSAvisView;

/**
 * Each public field is final and set once by the constructor. Callers read the views directly and
 * never look them up again.
 */
public final class AdapterCarteProduitBinding implements ViewBinding {
  /**
   * The inflated root, returned unchanged by getRoot. Unlike its children, it is not looked up by
   * ID.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SSAvisView produitAvisView;

  @NonNull
  public final SSHelveticaNeueBoldTextView produitBadgeTextView;

  @NonNull
  public final ImageView produitBanniereImageView;

  @NonNull
  public final ImageView produitImageView;

  @NonNull
  public final SSHelveticaNeueTextView produitLabelTextView;

  @NonNull
  public final LinearLayout produitLayout;

  @NonNull
  public final ProgressBar produitLoader;

  @NonNull
  public final SSHelveticaNeueBoldTextView produitMacaronTextView;

  @NonNull
  public final RelativeLayout produitPlusLayout;

  @NonNull
  public final SSHelveticaNeueBoldTextView produitPlusTextView;

  @NonNull
  public final SSHelveticaNeueTextView produitPrixTextView;

  @NonNull
  public final SSHelveticaNeueBoldTextView produitQuantiteTextView;

  @NonNull
  public final View produitSectionSeparatorView;

  @NonNull
  public final View produitSeparatorView;

  /**
   * Only bind calls this constructor, after all fourteen children were found, so no argument is
   * null by the time it runs.
   */
  private AdapterCarteProduitBinding(@NonNull RelativeLayout rootView,
      @NonNull SSAvisView produitAvisView,
      @NonNull SSHelveticaNeueBoldTextView produitBadgeTextView,
      @NonNull ImageView produitBanniereImageView, @NonNull ImageView produitImageView,
      @NonNull SSHelveticaNeueTextView produitLabelTextView, @NonNull LinearLayout produitLayout,
      @NonNull ProgressBar produitLoader, @NonNull SSHelveticaNeueBoldTextView produitMacaronTextView,
      @NonNull RelativeLayout produitPlusLayout,
      @NonNull SSHelveticaNeueBoldTextView produitPlusTextView,
      @NonNull SSHelveticaNeueTextView produitPrixTextView,
      @NonNull SSHelveticaNeueBoldTextView produitQuantiteTextView,
      @NonNull View produitSectionSeparatorView, @NonNull View produitSeparatorView) {
    this.rootView = rootView;
    this.produitAvisView = produitAvisView;
    this.produitBadgeTextView = produitBadgeTextView;
    this.produitBanniereImageView = produitBanniereImageView;
    this.produitImageView = produitImageView;
    this.produitLabelTextView = produitLabelTextView;
    this.produitLayout = produitLayout;
    this.produitLoader = produitLoader;
    this.produitMacaronTextView = produitMacaronTextView;
    this.produitPlusLayout = produitPlusLayout;
    this.produitPlusTextView = produitPlusTextView;
    this.produitPrixTextView = produitPrixTextView;
    this.produitQuantiteTextView = produitQuantiteTextView;
    this.produitSectionSeparatorView = produitSectionSeparatorView;
    this.produitSeparatorView = produitSeparatorView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no container. The resulting root is unattached and gets no
   * container-derived layout parameters.
   */
  @NonNull
  public static AdapterCarteProduitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterCarteProduitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed to the inflater is always false. parent, when given, only supplies
    // layout parameters for the root, and attaching happens separately below.
    View root = inflater.inflate(R.layout.adapter_carte_produit, parent, false);
    // parent must be non-null whenever attachToParent is true. Otherwise this addView call fails.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing child surfaces after the root is already inside
    // parent.
    return bind(root);
  }

  /**
   * Requires rootView to be a RelativeLayout, because the final step casts it. Otherwise it throws
   * ClassCastException instead of the missing-ID error.
   */
  @NonNull
  public static AdapterCarteProduitBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    // id is updated before each lookup, so whichever lookup breaks out leaves its own ID behind
    // for the error message. With produitAvisView present and produitBadgeTextView absent, the
    // message names produitBadgeTextView, and the remaining twelve lookups are skipped.
    missingId: {
      id = R.id.produitAvisView;
      // Finds a descendant of rootView with this ID. null means the layout lacks it, which ends
      // the block.
      SSAvisView produitAvisView = ViewBindings.findChildViewById(rootView, id);
      if (produitAvisView == null) {
        break missingId;
      }

      id = R.id.produitBadgeTextView;
      SSHelveticaNeueBoldTextView produitBadgeTextView = ViewBindings.findChildViewById(rootView, id);
      if (produitBadgeTextView == null) {
        break missingId;
      }

      id = R.id.produitBanniereImageView;
      ImageView produitBanniereImageView = ViewBindings.findChildViewById(rootView, id);
      if (produitBanniereImageView == null) {
        break missingId;
      }

      id = R.id.produitImageView;
      ImageView produitImageView = ViewBindings.findChildViewById(rootView, id);
      if (produitImageView == null) {
        break missingId;
      }

      id = R.id.produitLabelTextView;
      SSHelveticaNeueTextView produitLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (produitLabelTextView == null) {
        break missingId;
      }

      id = R.id.produitLayout;
      LinearLayout produitLayout = ViewBindings.findChildViewById(rootView, id);
      if (produitLayout == null) {
        break missingId;
      }

      id = R.id.produitLoader;
      ProgressBar produitLoader = ViewBindings.findChildViewById(rootView, id);
      if (produitLoader == null) {
        break missingId;
      }

      id = R.id.produitMacaronTextView;
      SSHelveticaNeueBoldTextView produitMacaronTextView = ViewBindings.findChildViewById(rootView, id);
      if (produitMacaronTextView == null) {
        break missingId;
      }

      id = R.id.produitPlusLayout;
      RelativeLayout produitPlusLayout = ViewBindings.findChildViewById(rootView, id);
      if (produitPlusLayout == null) {
        break missingId;
      }

      id = R.id.produitPlusTextView;
      SSHelveticaNeueBoldTextView produitPlusTextView = ViewBindings.findChildViewById(rootView, id);
      if (produitPlusTextView == null) {
        break missingId;
      }

      id = R.id.produitPrixTextView;
      SSHelveticaNeueTextView produitPrixTextView = ViewBindings.findChildViewById(rootView, id);
      if (produitPrixTextView == null) {
        break missingId;
      }

      id = R.id.produitQuantiteTextView;
      SSHelveticaNeueBoldTextView produitQuantiteTextView = ViewBindings.findChildViewById(rootView, id);
      if (produitQuantiteTextView == null) {
        break missingId;
      }

      id = R.id.produitSectionSeparatorView;
      View produitSectionSeparatorView = ViewBindings.findChildViewById(rootView, id);
      if (produitSectionSeparatorView == null) {
        break missingId;
      }

      id = R.id.produitSeparatorView;
      View produitSeparatorView = ViewBindings.findChildViewById(rootView, id);
      if (produitSeparatorView == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The arguments must follow the constructor's
      // parameter order, because several parameters share a type and would compile if swapped.
      return new AdapterCarteProduitBinding((RelativeLayout) rootView, produitAvisView,
          produitBadgeTextView, produitBanniereImageView, produitImageView, produitLabelTextView,
          produitLayout, produitLoader, produitMacaronTextView, produitPlusLayout,
          produitPlusTextView, produitPrixTextView, produitQuantiteTextView,
          produitSectionSeparatorView, produitSeparatorView);
    }
    // Converts the numeric ID into its package:type/entry resource name so the exception
    // identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
