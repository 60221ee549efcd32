/*
 * Gives typed, non-null access to the children of the view_commande layout. Either inflate
 * overload builds the layout and passes its root to bind. bind looks up the three required
 * children by id in a fixed order and keeps them, with the root, in final fields. If any child is
 * absent, binding stops and throws instead of returning a partial holder.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;

public final class ViewCommandeBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to ConstraintLayout, so a root of another type
   * fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewProduit;

  @NonNull
  public final TextView produitLabel;

  @NonNull
  public final TextView quantiteLabel;

  private ViewCommandeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewProduit, @NonNull TextView produitLabel,
      @NonNull TextView quantiteLabel) {
    this.rootView = rootView;
    this.imageViewProduit = imageViewProduit;
    this.produitLabel = produitLabel;
    this.quantiteLabel = quantiteLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCommandeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCommandeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; a non-null parent still supplies layout params for the root,
    // and attaching is done by hand just below.
    View root = inflater.inflate(R.layout.view_commande, parent, false);
    // True with a null parent fails here, as addView is called on parent without a null check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCommandeBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Order matters for errors: when several children are absent, the message names the first
      // one tried here.
      id = R.id.imageViewProduit;
      ImageView imageViewProduit = ViewBindings.findChildViewById(rootView, id);
      if (imageViewProduit == null) {
        break missingId;
      }

      id = R.id.produitLabel;
      TextView produitLabel = ViewBindings.findChildViewById(rootView, id);
      if (produitLabel == null) {
        break missingId;
      }

      id = R.id.quantiteLabel;
      TextView quantiteLabel = ViewBindings.findChildViewById(rootView, id);
      if (quantiteLabel == null) {
        break missingId;
      }

      return new ViewCommandeBinding((ConstraintLayout) rootView, imageViewProduit, produitLabel,
          quantiteLabel);
    }
    // id still holds the id whose lookup failed, and getResourceName turns it into a
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
