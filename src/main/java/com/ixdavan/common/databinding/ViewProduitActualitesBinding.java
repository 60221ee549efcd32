/*
 * Wraps the view_produit_actualites layout, a RelativeLayout root with one required LinearLayout
 * child, behind typed references. inflate builds the tree and calls bind. With only a single id to
 * check, bind tests it directly instead of using a labelled block, and throws if it is absent.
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

public final class ViewProduitActualitesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout produitActualitesLayout;

  private ViewProduitActualitesBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout produitActualitesLayout) {
    this.rootView = rootView;
    this.produitActualitesLayout = produitActualitesLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProduitActualitesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProduitActualitesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the RelativeLayout root; attachToParent with a
    // null parent makes addView throw.
    View root = inflater.inflate(R.layout.view_produit_actualites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProduitActualitesBinding bind(@NonNull View rootView) {
    int id = R.id.produitActualitesLayout;
    LinearLayout produitActualitesLayout = ViewBindings.findChildViewById(rootView, id);
    if (produitActualitesLayout == null) {
      // The message carries the resource name of produitActualitesLayout, the only id this binding
      // can report.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if the root is not a RelativeLayout.
    return new ViewProduitActualitesBinding((RelativeLayout) rootView, produitActualitesLayout);
  }
}
