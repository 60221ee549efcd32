/*
 * Wraps the view_produit_commande layout, a LinearLayout root with an ImageView and two
 * SSHelveticaNeueTextView children, in typed final fields. Both inflate overloads create the tree
 * and hand its root to bind. bind checks the three ids in order and throws naming the first absent
 * one, so a returned binding always has every field set.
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
import com.ixdavan.common.custom.fonts.SSHelveticaNeueTextView;

public final class ViewProduitCommandeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView produitImageView;

  @NonNull
  public final SSHelveticaNeueTextView produitNomTextView;

  @NonNull
  public final SSHelveticaNeueTextView produitQuantiteTextView;

  /**
   * produitNomTextView and produitQuantiteTextView share a type, so they are told apart only by
   * the order in which bind passes them.
   */
  private ViewProduitCommandeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView produitImageView, @NonNull SSHelveticaNeueTextView produitNomTextView,
      @NonNull SSHelveticaNeueTextView produitQuantiteTextView) {
    this.rootView = rootView;
    this.produitImageView = produitImageView;
    this.produitNomTextView = produitNomTextView;
    this.produitQuantiteTextView = produitQuantiteTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProduitCommandeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProduitCommandeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the LinearLayout root comes back for bind; with attachToParent
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.view_produit_commande, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProduitCommandeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, reported below.
    int id;
    missingId: {
      // If only produitQuantiteTextView is absent, the first two checks pass and id is left at
      // R.id.produitQuantiteTextView.
      id = R.id.produitImageView;
      ImageView produitImageView = ViewBindings.findChildViewById(rootView, id);
      if (produitImageView == null) {
        break missingId;
      }

      id = R.id.produitNomTextView;
      SSHelveticaNeueTextView produitNomTextView = ViewBindings.findChildViewById(rootView, id);
      if (produitNomTextView == null) {
        break missingId;
      }

      id = R.id.produitQuantiteTextView;
      SSHelveticaNeueTextView produitQuantiteTextView = ViewBindings.findChildViewById(rootView, id);
      if (produitQuantiteTextView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ViewProduitCommandeBinding((LinearLayout) rootView, produitImageView,
          produitNomTextView, produitQuantiteTextView);
    }
    // Reached only through a break, and turns id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
