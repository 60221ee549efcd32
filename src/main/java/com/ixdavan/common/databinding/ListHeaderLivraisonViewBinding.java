/*
 * Binds the list_header_livraison_view layout: a LinearLayout root with an add layout and a
 * proximity group made of a layout, an image, a label and a value text view, each exposed as a
 * typed field. inflate creates the tree and calls bind, which resolves all five children in a
 * fixed order. The first one missing stops the search and becomes the id named in the thrown
 * NullPointerException, so a binding exists only when all five were found.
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
import com.ixdavan.common.custom.fonts.SSHelveticaNeueMediumTextView;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueTextView;

public final class ListHeaderLivraisonViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The five child fields are final and set only by the private constructor, which bind calls
   * after every lookup succeeded, so none is ever null.
   */
  @NonNull
  public final LinearLayout livraisonAjoutLayout;

  @NonNull
  public final ImageView livraisonProximiteImageView;

  @NonNull
  public final SSHelveticaNeueTextView livraisonProximiteLabelTextView;

  @NonNull
  public final LinearLayout livraisonProximiteLayout;

  @NonNull
  public final SSHelveticaNeueMediumTextView livraisonProximiteTextView;

  private ListHeaderLivraisonViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout livraisonAjoutLayout,
      @NonNull ImageView livraisonProximiteImageView,
      @NonNull SSHelveticaNeueTextView livraisonProximiteLabelTextView,
      @NonNull LinearLayout livraisonProximiteLayout,
      @NonNull SSHelveticaNeueMediumTextView livraisonProximiteTextView) {
    this.rootView = rootView;
    this.livraisonAjoutLayout = livraisonAjoutLayout;
    this.livraisonProximiteImageView = livraisonProximiteImageView;
    this.livraisonProximiteLabelTextView = livraisonProximiteLabelTextView;
    this.livraisonProximiteLayout = livraisonProximiteLayout;
    this.livraisonProximiteTextView = livraisonProximiteTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListHeaderLivraisonViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListHeaderLivraisonViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching is done with addView afterwards so inflate
    // returns the layout root that bind expects, and a null parent with attachToParent true throws
    // from addView.
    View root = inflater.inflate(R.layout.list_header_livraison_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListHeaderLivraisonViewBinding bind(@NonNull View rootView) {
    // When a required view is missing, id holds the one that was not found.
    int id;
    // Lookup order matters for error reporting: if livraisonProximiteImageView and
    // livraisonProximiteTextView were both missing, id is left at the image view, the earlier of
    // the two, when the block is exited.
    missingId: {
      id = R.id.livraisonAjoutLayout;
      LinearLayout livraisonAjoutLayout = ViewBindings.findChildViewById(rootView, id);
      if (livraisonAjoutLayout == null) {
        break missingId;
      }

      id = R.id.livraisonProximiteImageView;
      ImageView livraisonProximiteImageView = ViewBindings.findChildViewById(rootView, id);
      if (livraisonProximiteImageView == null) {
        break missingId;
      }

      id = R.id.livraisonProximiteLabelTextView;
      SSHelveticaNeueTextView livraisonProximiteLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (livraisonProximiteLabelTextView == null) {
        break missingId;
      }

      id = R.id.livraisonProximiteLayout;
      LinearLayout livraisonProximiteLayout = ViewBindings.findChildViewById(rootView, id);
      if (livraisonProximiteLayout == null) {
        break missingId;
      }

      id = R.id.livraisonProximiteTextView;
      SSHelveticaNeueMediumTextView livraisonProximiteTextView = ViewBindings.findChildViewById(rootView, id);
      if (livraisonProximiteTextView == null) {
        break missingId;
      }

      return new ListHeaderLivraisonViewBinding((LinearLayout) rootView, livraisonAjoutLayout,
          livraisonProximiteImageView, livraisonProximiteLabelTextView, livraisonProximiteLayout,
          livraisonProximiteTextView);
    }
    // Reached only through a break, so id always holds the id whose lookup failed; the message
    // reads like Missing required view with ID: package:id/livraisonAjoutLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
