/*
 * Wraps the root RelativeLayout of the view_produit_reseau layout together with its one required
 * child, reseauLayout, a LinearLayout. Both inflate methods hand the new root to bind. bind throws
 * a NullPointerException naming reseauLayout if no view with that id is found below the root.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;

public final class ViewProduitReseauBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout reseauLayout;

  private ViewProduitReseauBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout reseauLayout) {
    this.rootView = rootView;
    this.reseauLayout = reseauLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProduitReseauBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProduitReseauBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches by itself. Attaching is done afterwards with addView, which
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.view_produit_reseau, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProduitReseauBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.reseauLayout;
      LinearLayout reseauLayout = ViewBindings.findChildViewById(rootView, id);
      if (reseauLayout == null) {
        break missingId;
      }

      // The cast requires the given view to be a RelativeLayout; any other root class ends in
      // ClassCastException.
      return new ViewProduitReseauBinding((RelativeLayout) rootView, reseauLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
