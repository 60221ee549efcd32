/*
 * Binds the button_produit_instagram layout to six typed child fields beneath a RelativeLayout
 * root, several of them custom text view classes. A caller gets a binding from inflate, which
 * inflates unattached, optionally attaches the tree to a parent and calls bind, or from bind
 * directly on an existing tree. bind resolves each id in turn and keeps every found view in a
 * local. It constructs the binding only after the last lookup succeeds; otherwise it throws a
 * NullPointerException carrying the resource name of the first missing id.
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

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SSGothamBlackTextView;
import com.ixdavan.common.custom.fonts.SSGothamMediumTextView;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueMediumTextView;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueTextView;

/**
 * Every field is final and set once in the private constructor, so a binding never changes which
 * views it points to, and only bind creates instances.
 */
public final class ButtonProduitInstagramBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SSGothamMediumTextView produitInstagramAjouterTextView;

  @NonNull
  public final SSGothamBlackTextView produitInstagramCategorieTextView;

  @NonNull
  public final ImageView produitInstagramPictureImageView;

  @NonNull
  public final SSHelveticaNeueMediumTextView produitInstagramPiecesTextView;

  @NonNull
  public final SSHelveticaNeueTextView produitInstagramPrixTextView;

  @NonNull
  public final SSHelveticaNeueTextView produitInstagramTitleTextView;

  private ButtonProduitInstagramBinding(@NonNull RelativeLayout rootView,
      @NonNull SSGothamMediumTextView produitInstagramAjouterTextView,
      @NonNull SSGothamBlackTextView produitInstagramCategorieTextView,
      @NonNull ImageView produitInstagramPictureImageView,
      @NonNull SSHelveticaNeueMediumTextView produitInstagramPiecesTextView,
      @NonNull SSHelveticaNeueTextView produitInstagramPrixTextView,
      @NonNull SSHelveticaNeueTextView produitInstagramTitleTextView) {
    this.rootView = rootView;
    this.produitInstagramAjouterTextView = produitInstagramAjouterTextView;
    this.produitInstagramCategorieTextView = produitInstagramCategorieTextView;
    this.produitInstagramPictureImageView = produitInstagramPictureImageView;
    this.produitInstagramPiecesTextView = produitInstagramPiecesTextView;
    this.produitInstagramPrixTextView = produitInstagramPrixTextView;
    this.produitInstagramTitleTextView = produitInstagramTitleTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonProduitInstagramBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the result is unattached and gets no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonProduitInstagramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so root is the layout's own top view. Adding it
    // afterwards with addView gives the same tree while bind still receives that view. Passing
    // true for attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.button_produit_instagram, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonProduitInstagramBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.produitInstagramAjouterTextView;
      // Each local's static type must match the view class used in the layout. A different class
      // fails with ClassCastException on assignment, before the null check is reached.
      SSGothamMediumTextView produitInstagramAjouterTextView = ViewBindings.findChildViewById(rootView, id);
      if (produitInstagramAjouterTextView == null) {
        break missingId;
      }

      id = R.id.produitInstagramCategorieTextView;
      SSGothamBlackTextView produitInstagramCategorieTextView = ViewBindings.findChildViewById(rootView, id);
      if (produitInstagramCategorieTextView == null) {
        break missingId;
      }

      id = R.id.produitInstagramPictureImageView;
      ImageView produitInstagramPictureImageView = ViewBindings.findChildViewById(rootView, id);
      if (produitInstagramPictureImageView == null) {
        break missingId;
      }

      id = R.id.produitInstagramPiecesTextView;
      SSHelveticaNeueMediumTextView produitInstagramPiecesTextView = ViewBindings.findChildViewById(rootView, id);
      if (produitInstagramPiecesTextView == null) {
        break missingId;
      }

      id = R.id.produitInstagramPrixTextView;
      SSHelveticaNeueTextView produitInstagramPrixTextView = ViewBindings.findChildViewById(rootView, id);
      if (produitInstagramPrixTextView == null) {
        break missingId;
      }

      id = R.id.produitInstagramTitleTextView;
      SSHelveticaNeueTextView produitInstagramTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (produitInstagramTitleTextView == null) {
        break missingId;
      }

      // The root cast requires a RelativeLayout at the top of the layout.
      return new ButtonProduitInstagramBinding((RelativeLayout) rootView,
          produitInstagramAjouterTextView, produitInstagramCategorieTextView,
          produitInstagramPictureImageView, produitInstagramPiecesTextView,
          produitInstagramPrixTextView, produitInstagramTitleTextView);
    }
    // Only a break reaches here, with id still set to the failed lookup. For example, if both the
    // prix and title views are missing, only the prix id is reported, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
