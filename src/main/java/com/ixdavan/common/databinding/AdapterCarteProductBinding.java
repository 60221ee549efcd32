/*
 * Binds a product tile layout to twenty-three typed view fields plus its root. inflate creates the
 * tile from its layout and calls bind. bind looks up twenty-two children by id in a fixed order
 * and reuses the root itself for rootLayout. Only when every lookup succeeds does it pass them all
 * to the private constructor, so a holder never carries a null view. The first failed lookup ends
 * the search and becomes a NullPointerException naming that id.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SofiaProTextView;

public final class AdapterCarteProductBinding implements ViewBinding {
  /**
   * Same object as rootLayout; this copy backs getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button addButton;

  @NonNull
  public final AppCompatImageView addImageView;

  @NonNull
  public final ProgressBar addProgressView;

  @NonNull
  public final AppCompatImageButton favoriteImageButton;

  @NonNull
  public final SofiaProTextView footerTextView;

  @NonNull
  public final ImageView illustrationImageView;

  @NonNull
  public final View infoBackgroundView;

  @NonNull
  public final SofiaProTextView infoTextView;

  @NonNull
  public final View leftBorderView;

  @NonNull
  public final SofiaProTextView nameTextView;

  @NonNull
  public final Space priceSpace;

  @NonNull
  public final SofiaProTextView priceTextView;

  /**
   * A nested ConstraintLayout found by id, distinct from the root; the quantity views below are
   * still looked up from the root, not from inside this layout.
   */
  @NonNull
  public final ConstraintLayout quantityLayout;

  @NonNull
  public final Button quantityMinusButton;

  @NonNull
  public final ImageView quantityMinusImageView;

  @NonNull
  public final Button quantityPlusButton;

  @NonNull
  public final ImageView quantityPlusImageView;

  @NonNull
  public final SofiaProTextView quantityTextView;

  @NonNull
  public final View rightBorderView;

  /**
   * Not a child lookup but the root view itself, cast; it is identical to what getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View separatorView;

  @NonNull
  public final View topBorderView;

  @NonNull
  public final SofiaProTextView unavailableTextView;

  /**
   * Parameter order matches field order, and bind must pass its arguments in the same order: many
   * parameters share a type (View, Button, SofiaProTextView), so a swap would still compile but
   * wire the wrong view to a field.
   */
  private AdapterCarteProductBinding(@NonNull ConstraintLayout rootView, @NonNull Button addButton,
      @NonNull AppCompatImageView addImageView, @NonNull ProgressBar addProgressView,
      @NonNull AppCompatImageButton favoriteImageButton,
      @NonNull SofiaProTextView footerTextView, @NonNull ImageView illustrationImageView,
      @NonNull View infoBackgroundView, @NonNull SofiaProTextView infoTextView,
      @NonNull View leftBorderView, @NonNull SofiaProTextView nameTextView,
      @NonNull Space priceSpace, @NonNull SofiaProTextView priceTextView,
      @NonNull ConstraintLayout quantityLayout, @NonNull Button quantityMinusButton,
      @NonNull ImageView quantityMinusImageView, @NonNull Button quantityPlusButton,
      @NonNull ImageView quantityPlusImageView, @NonNull SofiaProTextView quantityTextView,
      @NonNull View rightBorderView, @NonNull ConstraintLayout rootLayout,
      @NonNull View separatorView, @NonNull View topBorderView,
      @NonNull SofiaProTextView unavailableTextView) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.addImageView = addImageView;
    this.addProgressView = addProgressView;
    this.favoriteImageButton = favoriteImageButton;
    this.footerTextView = footerTextView;
    this.illustrationImageView = illustrationImageView;
    this.infoBackgroundView = infoBackgroundView;
    this.infoTextView = infoTextView;
    this.leftBorderView = leftBorderView;
    this.nameTextView = nameTextView;
    this.priceSpace = priceSpace;
    this.priceTextView = priceTextView;
    this.quantityLayout = quantityLayout;
    this.quantityMinusButton = quantityMinusButton;
    this.quantityMinusImageView = quantityMinusImageView;
    this.quantityPlusButton = quantityPlusButton;
    this.quantityPlusImageView = quantityPlusImageView;
    this.quantityTextView = quantityTextView;
    this.rightBorderView = rightBorderView;
    this.rootLayout = rootLayout;
    this.separatorView = separatorView;
    this.topBorderView = topBorderView;
    this.unavailableTextView = unavailableTextView;
  }

  /**
   * Returns the same instance as the public rootLayout field.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterCarteProductBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params and no attachment; a list adapter normally uses
    // the three-argument form with its parent instead.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterCarteProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the result is the tile, not the parent, while the parent still
    // supplies layout params; attaching is done by hand below when requested.
    View root = inflater.inflate(R.layout.adapter_carte_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCarteProductBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    // Each failed null check breaks out of this labeled block, skipping the constructor call and
    // landing on the single throw after it.
    missingId: {
      // Lookup order sets which id the error reports: if both addButton and priceSpace are absent,
      // only addButton is named.
      id = R.id.addButton;
      // findChildViewById infers its type from this assignment, so the class used in the layout
      // for each id must be compatible with the declared field type; a mismatch throws
      // ClassCastException here instead of taking the missing-id path.
      Button addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.addImageView;
      AppCompatImageView addImageView = ViewBindings.findChildViewById(rootView, id);
      if (addImageView == null) {
        break missingId;
      }

      id = R.id.addProgressView;
      ProgressBar addProgressView = ViewBindings.findChildViewById(rootView, id);
      if (addProgressView == null) {
        break missingId;
      }

      id = R.id.favoriteImageButton;
      AppCompatImageButton favoriteImageButton = ViewBindings.findChildViewById(rootView, id);
      if (favoriteImageButton == null) {
        break missingId;
      }

      id = R.id.footerTextView;
      SofiaProTextView footerTextView = ViewBindings.findChildViewById(rootView, id);
      if (footerTextView == null) {
        break missingId;
      }

      id = R.id.illustrationImageView;
      ImageView illustrationImageView = ViewBindings.findChildViewById(rootView, id);
      if (illustrationImageView == null) {
        break missingId;
      }

      id = R.id.infoBackgroundView;
      View infoBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (infoBackgroundView == null) {
        break missingId;
      }

      id = R.id.infoTextView;
      SofiaProTextView infoTextView = ViewBindings.findChildViewById(rootView, id);
      if (infoTextView == null) {
        break missingId;
      }

      id = R.id.leftBorderView;
      View leftBorderView = ViewBindings.findChildViewById(rootView, id);
      if (leftBorderView == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      SofiaProTextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.priceSpace;
      Space priceSpace = ViewBindings.findChildViewById(rootView, id);
      if (priceSpace == null) {
        break missingId;
      }

      id = R.id.priceTextView;
      SofiaProTextView priceTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceTextView == null) {
        break missingId;
      }

      id = R.id.quantityLayout;
      // Lookups start from the root but reach nested views, so any view inside quantityLayout is
      // found as long as it sits somewhere under the root.
      ConstraintLayout quantityLayout = ViewBindings.findChildViewById(rootView, id);
      if (quantityLayout == null) {
        break missingId;
      }

      id = R.id.quantityMinusButton;
      Button quantityMinusButton = ViewBindings.findChildViewById(rootView, id);
      if (quantityMinusButton == null) {
        break missingId;
      }

      id = R.id.quantityMinusImageView;
      ImageView quantityMinusImageView = ViewBindings.findChildViewById(rootView, id);
      if (quantityMinusImageView == null) {
        break missingId;
      }

      id = R.id.quantityPlusButton;
      Button quantityPlusButton = ViewBindings.findChildViewById(rootView, id);
      if (quantityPlusButton == null) {
        break missingId;
      }

      id = R.id.quantityPlusImageView;
      ImageView quantityPlusImageView = ViewBindings.findChildViewById(rootView, id);
      if (quantityPlusImageView == null) {
        break missingId;
      }

      id = R.id.quantityTextView;
      SofiaProTextView quantityTextView = ViewBindings.findChildViewById(rootView, id);
      if (quantityTextView == null) {
        break missingId;
      }

      id = R.id.rightBorderView;
      View rightBorderView = ViewBindings.findChildViewById(rootView, id);
      if (rightBorderView == null) {
        break missingId;
      }

      // findChildViewById searches only under the root, so the root cannot be fetched that way and
      // is taken by cast. This step sits in field order between two lookups, so a root of the
      // wrong type fails here after nineteen lookups have succeeded.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.separatorView;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      id = R.id.topBorderView;
      View topBorderView = ViewBindings.findChildViewById(rootView, id);
      if (topBorderView == null) {
        break missingId;
      }

      id = R.id.unavailableTextView;
      SofiaProTextView unavailableTextView = ViewBindings.findChildViewById(rootView, id);
      if (unavailableTextView == null) {
        break missingId;
      }

      // Argument order must follow the constructor's parameters one for one; rootLayout and the
      // root are the same view passed twice.
      return new AdapterCarteProductBinding((ConstraintLayout) rootView, addButton, addImageView,
          addProgressView, favoriteImageButton, footerTextView, illustrationImageView,
          infoBackgroundView, infoTextView, leftBorderView, nameTextView, priceSpace,
          priceTextView, quantityLayout, quantityMinusButton, quantityMinusImageView,
          quantityPlusButton, quantityPlusImageView, quantityTextView, rightBorderView, rootLayout,
          separatorView, topBorderView, unavailableTextView);
    }
    // For example, if every view but unavailableTextView is found, id holds that last id, and the
    // message ends with its package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
