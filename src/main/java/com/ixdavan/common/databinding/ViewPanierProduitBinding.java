/*
 * Binds the view_panier_produit layout, whose root is a RelativeLayout, to seven typed child
 * references: four SSHelveticaNeueTextView fields, an ImageView, a nested RelativeLayout and a
 * ShapeOfView. Both inflate overloads create the tree and pass its root to bind. bind resolves the
 * seven ids one after another and constructs the binding only once all of them are found. Any
 * missing id ends binding with an exception, so a returned instance never has a null field.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.florent37.shapeofview.ShapeOfView;
import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueTextView;

public final class ViewPanierProduitBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SSHelveticaNeueTextView panierProduitAccompagnementTextView;

  @NonNull
  public final ImageView panierProduitImageView;

  @NonNull
  public final SSHelveticaNeueTextView panierProduitNomTextView;

  @NonNull
  public final RelativeLayout panierProduitOffertLayout;

  @NonNull
  public final SSHelveticaNeueTextView panierProduitPrixTextView;

  @NonNull
  public final SSHelveticaNeueTextView panierProduitQuantiteTextView;

  @NonNull
  public final ShapeOfView panierProduitShapeOfView;

  /**
   * Takes the checked views in the same order bind looked them up; the order matters because four
   * parameters share the SSHelveticaNeueTextView type, and swapping two of them would still
   * compile.
   */
  private ViewPanierProduitBinding(@NonNull RelativeLayout rootView,
      @NonNull SSHelveticaNeueTextView panierProduitAccompagnementTextView,
      @NonNull ImageView panierProduitImageView,
      @NonNull SSHelveticaNeueTextView panierProduitNomTextView,
      @NonNull RelativeLayout panierProduitOffertLayout,
      @NonNull SSHelveticaNeueTextView panierProduitPrixTextView,
      @NonNull SSHelveticaNeueTextView panierProduitQuantiteTextView,
      @NonNull ShapeOfView panierProduitShapeOfView) {
    this.rootView = rootView;
    this.panierProduitAccompagnementTextView = panierProduitAccompagnementTextView;
    this.panierProduitImageView = panierProduitImageView;
    this.panierProduitNomTextView = panierProduitNomTextView;
    this.panierProduitOffertLayout = panierProduitOffertLayout;
    this.panierProduitPrixTextView = panierProduitPrixTextView;
    this.panierProduitQuantiteTextView = panierProduitQuantiteTextView;
    this.panierProduitShapeOfView = panierProduitShapeOfView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPanierProduitBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflation with no parent, which leaves the caller to add getRoot()
    // to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPanierProduitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the RelativeLayout
    // root from its XML attributes; attaching is done by hand below so that inflate returns the
    // root rather than the parent.
    View root = inflater.inflate(R.layout.view_panier_produit, parent, false);
    if (attachToParent) {
      // Throws NullPointerException here if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPanierProduitBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, reported below.
    int id;
    missingId: {
      // Seven checks run in a fixed order and the first absent id wins: with
      // panierProduitNomTextView and panierProduitShapeOfView both missing, id equals
      // R.id.panierProduitNomTextView when the block is left.
      id = R.id.panierProduitAccompagnementTextView;
      SSHelveticaNeueTextView panierProduitAccompagnementTextView = ViewBindings.findChildViewById(rootView, id);
      if (panierProduitAccompagnementTextView == null) {
        break missingId;
      }

      id = R.id.panierProduitImageView;
      ImageView panierProduitImageView = ViewBindings.findChildViewById(rootView, id);
      if (panierProduitImageView == null) {
        break missingId;
      }

      id = R.id.panierProduitNomTextView;
      SSHelveticaNeueTextView panierProduitNomTextView = ViewBindings.findChildViewById(rootView, id);
      if (panierProduitNomTextView == null) {
        break missingId;
      }

      id = R.id.panierProduitOffertLayout;
      RelativeLayout panierProduitOffertLayout = ViewBindings.findChildViewById(rootView, id);
      if (panierProduitOffertLayout == null) {
        break missingId;
      }

      id = R.id.panierProduitPrixTextView;
      SSHelveticaNeueTextView panierProduitPrixTextView = ViewBindings.findChildViewById(rootView, id);
      if (panierProduitPrixTextView == null) {
        break missingId;
      }

      id = R.id.panierProduitQuantiteTextView;
      SSHelveticaNeueTextView panierProduitQuantiteTextView = ViewBindings.findChildViewById(rootView, id);
      if (panierProduitQuantiteTextView == null) {
        break missingId;
      }

      id = R.id.panierProduitShapeOfView;
      ShapeOfView panierProduitShapeOfView = ViewBindings.findChildViewById(rootView, id);
      if (panierProduitShapeOfView == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the supplied root is not a RelativeLayout, even
      // when all seven children were found.
      return new ViewPanierProduitBinding((RelativeLayout) rootView,
          panierProduitAccompagnementTextView, panierProduitImageView, panierProduitNomTextView,
          panierProduitOffertLayout, panierProduitPrixTextView, panierProduitQuantiteTextView,
          panierProduitShapeOfView);
    }
    // Runs only after a break, turning the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
