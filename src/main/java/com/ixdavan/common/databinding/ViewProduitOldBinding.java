/*
 * Gives typed access to the root LinearLayout of the view_produit_old layout resource and to five
 * of its child views. A caller either inflates the layout with one of the two inflate methods or
 * wraps a view tree it already has with bind. Both inflate methods end by passing the new root to
 * bind. bind looks up every child by id and throws a NullPointerException naming the first one it
 * cannot find, so an instance exists only when all five were found and no public field is null.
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

public final class ViewProduitOldBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind casts the given view to LinearLayout, so a
   * layout whose root is another class fails with ClassCastException before any instance is built.
   */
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

  private ViewProduitOldBinding(@NonNull LinearLayout rootView,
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
  public static ViewProduitOldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProduitOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching, so the call returns the layout's own root
    // instead of parent. A non-null parent here only lends its layout parameters to that root.
    View root = inflater.inflate(R.layout.view_produit_old, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProduitOldBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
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

      return new ViewProduitOldBinding((LinearLayout) rootView, produitImageLayout,
          produitImageView, produitMacaronTextView, produitQuantiteTextView, produitTitleTextView);
    }
    // id still holds the value set just before the failed lookup. For example, if both
    // produitImageView and produitTitleTextView are absent, the break happens at produitImageView,
    // and that name is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
