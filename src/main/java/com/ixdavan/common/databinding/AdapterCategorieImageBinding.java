/*
 * Binds the adapter_categorie_image layout: a RelativeLayout root holding a nested RelativeLayout
 * and an image view. inflate builds the tree and calls bind. bind looks up both children by ID in
 * order and throws with the name of the first one absent, so a caller receives either a fully
 * populated binding or an exception.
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

public final class AdapterCategorieImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A separate RelativeLayout found by ID inside the root, not the root itself. Don't confuse it
   * with the value from getRoot().
   */
  @NonNull
  public final RelativeLayout categorieImageContentLayout;

  @NonNull
  public final ImageView categorieImageView;

  private AdapterCategorieImageBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout categorieImageContentLayout,
      @NonNull ImageView categorieImageView) {
    this.rootView = rootView;
    this.categorieImageContentLayout = categorieImageContentLayout;
    this.categorieImageView = categorieImageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterCategorieImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches. This method calls addView itself, so parent must be non-null
   * whenever attachToParent is true.
   */
  @NonNull
  public static AdapterCategorieImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_categorie_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCategorieImageBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    // The nested layout is checked first. If it is missing, the image lookup never runs and the
    // error names categorieImageContentLayout.
    missingId: {
      id = R.id.categorieImageContentLayout;
      RelativeLayout categorieImageContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (categorieImageContentLayout == null) {
        break missingId;
      }

      id = R.id.categorieImageView;
      ImageView categorieImageView = ViewBindings.findChildViewById(rootView, id);
      if (categorieImageView == null) {
        break missingId;
      }

      // Casts rootView to RelativeLayout. A root of another type throws ClassCastException here.
      return new AdapterCategorieImageBinding((RelativeLayout) rootView,
          categorieImageContentLayout, categorieImageView);
    }
    // Runs only after a break and reports the failed ID as a package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
