/*
 * Gives typed access to the view_produit layout: a LinearLayout root with a RelativeLayout, an
 * ImageView and three SSHelveticaNeueTextView children. inflate creates the tree and calls bind.
 * bind resolves the five ids in order and constructs the binding only when all of them are found.
 * The instance just holds these references, and nothing is looked up again after bind returns.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueTextView;

public final class ViewProduitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout produitImageLayout;

  @NonNull
  public final ImageView produitImageView;

  @NonNull
  public final SSHelveticaNeueTextView produitMacaronTextView;

  @NonNull
  public final SSHelveticaNeueTextView produitQuantiteTextView;

  @NonNull
  public final SSHelveticaNeueTextView produitTitleTextView;

  /**
   * The last three parameters share the SSHelveticaNeueTextView type, so macaron, quantite and
   * title are told apart only by position, which must match the call in bind.
   */
  private ViewProduitBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout produitImageLayout, @NonNull ImageView produitImageView,
      @NonNull SSHelveticaNeueTextView produitMacaronTextView,
      @NonNull SSHelveticaNeueTextView produitQuantiteTextView,
      @NonNull SSHelveticaNeueTextView produitTitleTextView) {
    this.rootView = rootView;
    this.produitImageLayout = produitImageLayout;
    this.produitImageView = produitImageView;
    this.produitMacaronTextView = produitMacaronTextView;
    this.produitQuantiteTextView = produitQuantiteTextView;
    this.produitTitleTextView = produitTitleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProduitBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent and without attaching, leaving placement of
    // getRoot() to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProduitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater use it for the root's layout params
    // while still returning the root; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_produit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProduitBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, reported below.
    int id;
    missingId: {
      // For a tree missing both produitMacaronTextView and produitTitleTextView, the third check
      // breaks first, so the message names produitMacaronTextView.
      id = R.id.produitImageLayout;
      RelativeLayout produitImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (produitImageLayout == null) {
        break missingId;
      }

      id = R.id.produitImageView;
      ImageView produitImageView = ViewBindings.findChildViewById(rootView, id);
      if (produitImageView == null) {
        break missingId;
      }

      id = R.id.produitMacaronTextView;
      SSHelveticaNeueTextView produitMacaronTextView = ViewBindings.findChildViewById(rootView, id);
      if (produitMacaronTextView == null) {
        break missingId;
      }

      id = R.id.produitQuantiteTextView;
      SSHelveticaNeueTextView produitQuantiteTextView = ViewBindings.findChildViewById(rootView, id);
      if (produitQuantiteTextView == null) {
        break missingId;
      }

      id = R.id.produitTitleTextView;
      SSHelveticaNeueTextView produitTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (produitTitleTextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException for a root that is not a LinearLayout, after all five
      // children were found.
      return new ViewProduitBinding((LinearLayout) rootView, produitImageLayout, produitImageView,
          produitMacaronTextView, produitQuantiteTextView, produitTitleTextView);
    }
    // id still holds the failed lookup's id when control gets here, and it becomes the resource
    // name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
