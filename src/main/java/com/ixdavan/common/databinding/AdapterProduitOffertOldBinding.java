/*
 * Wraps the adapter_produit_offert_old layout, a LinearLayout root with five required child views,
 * behind final typed fields. inflate builds the tree and delegates to bind; bind checks each
 * required child in turn and only then creates the instance through the private constructor. Two
 * of the children are separators with distinct ids, and each is looked up on its own, so the
 * layout must define both for binding to succeed.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueBoldTextView;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueTextView;

public final class AdapterProduitOffertOldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView produitOffertImageView;

  @NonNull
  public final SSHelveticaNeueTextView produitOffertLabelTextView;

  @NonNull
  public final SSHelveticaNeueBoldTextView produitOffertPlusTextView;

  @NonNull
  public final View produitOffertSectionSeparatorView;

  @NonNull
  public final View produitOffertSeparatorView;

  /**
   * Reached only from bind, which has already rejected null for every argument.
   */
  private AdapterProduitOffertOldBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView produitOffertImageView,
      @NonNull SSHelveticaNeueTextView produitOffertLabelTextView,
      @NonNull SSHelveticaNeueBoldTextView produitOffertPlusTextView,
      @NonNull View produitOffertSectionSeparatorView, @NonNull View produitOffertSeparatorView) {
    this.rootView = rootView;
    this.produitOffertImageView = produitOffertImageView;
    this.produitOffertLabelTextView = produitOffertLabelTextView;
    this.produitOffertPlusTextView = produitOffertPlusTextView;
    this.produitOffertSectionSeparatorView = produitOffertSectionSeparatorView;
    this.produitOffertSeparatorView = produitOffertSeparatorView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterProduitOffertOldBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the root gets no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterProduitOffertOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below rather than by the inflater; true together with a
    // null parent ends in NullPointerException.
    View root = inflater.inflate(R.layout.adapter_produit_offert_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterProduitOffertOldBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Lookup order decides the report: with both separators absent, id stops at
    // produitOffertSectionSeparatorView, since it is checked first.
    missingId: {
      id = R.id.produitOffertImageView;
      ImageView produitOffertImageView = ViewBindings.findChildViewById(rootView, id);
      if (produitOffertImageView == null) {
        break missingId;
      }

      id = R.id.produitOffertLabelTextView;
      SSHelveticaNeueTextView produitOffertLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (produitOffertLabelTextView == null) {
        break missingId;
      }

      id = R.id.produitOffertPlusTextView;
      SSHelveticaNeueBoldTextView produitOffertPlusTextView = ViewBindings.findChildViewById(rootView, id);
      if (produitOffertPlusTextView == null) {
        break missingId;
      }

      id = R.id.produitOffertSectionSeparatorView;
      View produitOffertSectionSeparatorView = ViewBindings.findChildViewById(rootView, id);
      if (produitOffertSectionSeparatorView == null) {
        break missingId;
      }

      id = R.id.produitOffertSeparatorView;
      View produitOffertSeparatorView = ViewBindings.findChildViewById(rootView, id);
      if (produitOffertSeparatorView == null) {
        break missingId;
      }

      // Only after all five lookups succeed is the root cast; a root that is not a LinearLayout
      // throws ClassCastException here.
      return new AdapterProduitOffertOldBinding((LinearLayout) rootView, produitOffertImageView,
          produitOffertLabelTextView, produitOffertPlusTextView, produitOffertSectionSeparatorView,
          produitOffertSeparatorView);
    }
    // The id is resolved to its full resource name so the NullPointerException message identifies
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
