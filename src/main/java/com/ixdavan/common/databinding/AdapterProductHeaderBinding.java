/*
 * Gives typed access to the seventeen child views of the adapter_product_header layout, whose root
 * is a ConstraintLayout. Either inflate overload builds the hierarchy from that layout resource
 * and passes its root to bind. bind can also be called directly on a view that was inflated some
 * other way. It looks up each child by id in a fixed order and builds the holder only when all of
 * them are present; otherwise it throws, naming the first id it could not find.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SofiaProTextView;
import com.ixdavan.common.product.ArcBorderLayout;

public final class AdapterProductHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is final and set once by the constructor, so it keeps pointing at the
   * view found when bind ran; a reinflated layout needs a new binding.
   */
  @NonNull
  public final SofiaProTextView categoryTextView;

  @NonNull
  public final ImageButton closeImageButton;

  @NonNull
  public final SofiaProTextView descriptionTextView;

  @NonNull
  public final ArcBorderLayout discountArcLayout;

  @NonNull
  public final ConstraintLayout discountLayout;

  @NonNull
  public final SofiaProTextView discountTextView;

  @NonNull
  public final ImageButton favoriteImageButton;

  @NonNull
  public final ConstraintLayout illustrationLayout;

  @NonNull
  public final SofiaProTextView infoTextView;

  @NonNull
  public final Space leftSpace;

  @NonNull
  public final SofiaProTextView macaronTextView;

  @NonNull
  public final SofiaProTextView nameTextView;

  @NonNull
  public final SofiaProTextView nbPiecesTextView;

  @NonNull
  public final ConstraintLayout priceLayout;

  @NonNull
  public final SofiaProTextView priceTextView;

  @NonNull
  public final ImageView productImageView;

  @NonNull
  public final ViewPager2 productViewPager;

  /**
   * Private, so instances come only from bind, which passes a view for every argument.
   */
  private AdapterProductHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull SofiaProTextView categoryTextView, @NonNull ImageButton closeImageButton,
      @NonNull SofiaProTextView descriptionTextView, @NonNull ArcBorderLayout discountArcLayout,
      @NonNull ConstraintLayout discountLayout, @NonNull SofiaProTextView discountTextView,
      @NonNull ImageButton favoriteImageButton, @NonNull ConstraintLayout illustrationLayout,
      @NonNull SofiaProTextView infoTextView, @NonNull Space leftSpace,
      @NonNull SofiaProTextView macaronTextView, @NonNull SofiaProTextView nameTextView,
      @NonNull SofiaProTextView nbPiecesTextView, @NonNull ConstraintLayout priceLayout,
      @NonNull SofiaProTextView priceTextView, @NonNull ImageView productImageView,
      @NonNull ViewPager2 productViewPager) {
    this.rootView = rootView;
    this.categoryTextView = categoryTextView;
    this.closeImageButton = closeImageButton;
    this.descriptionTextView = descriptionTextView;
    this.discountArcLayout = discountArcLayout;
    this.discountLayout = discountLayout;
    this.discountTextView = discountTextView;
    this.favoriteImageButton = favoriteImageButton;
    this.illustrationLayout = illustrationLayout;
    this.infoTextView = infoTextView;
    this.leftSpace = leftSpace;
    this.macaronTextView = macaronTextView;
    this.nameTextView = nameTextView;
    this.nbPiecesTextView = nbPiecesTextView;
    this.priceLayout = priceLayout;
    this.priceTextView = priceTextView;
    this.productImageView = productImageView;
    this.productViewPager = productViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root element's layout_* attributes have nothing to resolve
   * against and are not applied; the caller supplies layout params when adding the root.
   */
  @NonNull
  public static AdapterProductHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterProductHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag given to LayoutInflater is always false, so inflate returns the layout's own
    // root rather than the parent; a given parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.adapter_product_header, parent, false);
    // Attaching is done by hand here; passing true with a null parent makes addView throw a
    // NullPointerException, so attachToParent requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds these ids, including one this class did not inflate.
   */
  @NonNull
  public static AdapterProductHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order, so when several views are absent only the earliest is
      // reported: with both nameTextView and priceLayout missing, the block breaks at nameTextView
      // and priceLayout is never searched.
      id = R.id.categoryTextView;
      // findChildViewById returns the view cast to the declared type, so a view of another class
      // under this id throws ClassCastException instead of reaching the missing-view message.
      SofiaProTextView categoryTextView = ViewBindings.findChildViewById(rootView, id);
      if (categoryTextView == null) {
        break missingId;
      }

      id = R.id.closeImageButton;
      ImageButton closeImageButton = ViewBindings.findChildViewById(rootView, id);
      if (closeImageButton == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      SofiaProTextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.discountArcLayout;
      ArcBorderLayout discountArcLayout = ViewBindings.findChildViewById(rootView, id);
      if (discountArcLayout == null) {
        break missingId;
      }

      id = R.id.discountLayout;
      ConstraintLayout discountLayout = ViewBindings.findChildViewById(rootView, id);
      if (discountLayout == null) {
        break missingId;
      }

      id = R.id.discountTextView;
      SofiaProTextView discountTextView = ViewBindings.findChildViewById(rootView, id);
      if (discountTextView == null) {
        break missingId;
      }

      id = R.id.favoriteImageButton;
      ImageButton favoriteImageButton = ViewBindings.findChildViewById(rootView, id);
      if (favoriteImageButton == null) {
        break missingId;
      }

      id = R.id.illustrationLayout;
      ConstraintLayout illustrationLayout = ViewBindings.findChildViewById(rootView, id);
      if (illustrationLayout == null) {
        break missingId;
      }

      id = R.id.infoTextView;
      SofiaProTextView infoTextView = ViewBindings.findChildViewById(rootView, id);
      if (infoTextView == null) {
        break missingId;
      }

      id = R.id.leftSpace;
      Space leftSpace = ViewBindings.findChildViewById(rootView, id);
      if (leftSpace == null) {
        break missingId;
      }

      id = R.id.macaronTextView;
      SofiaProTextView macaronTextView = ViewBindings.findChildViewById(rootView, id);
      if (macaronTextView == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      SofiaProTextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.nbPiecesTextView;
      SofiaProTextView nbPiecesTextView = ViewBindings.findChildViewById(rootView, id);
      if (nbPiecesTextView == null) {
        break missingId;
      }

      id = R.id.priceLayout;
      ConstraintLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }

      id = R.id.priceTextView;
      SofiaProTextView priceTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceTextView == null) {
        break missingId;
      }

      id = R.id.productImageView;
      ImageView productImageView = ViewBindings.findChildViewById(rootView, id);
      if (productImageView == null) {
        break missingId;
      }

      id = R.id.productViewPager;
      ViewPager2 productViewPager = ViewBindings.findChildViewById(rootView, id);
      if (productViewPager == null) {
        break missingId;
      }

      // The root itself is cast to ConstraintLayout; a root of any other type throws
      // ClassCastException here, after all seventeen lookups have succeeded.
      return new AdapterProductHeaderBinding((ConstraintLayout) rootView, categoryTextView,
          closeImageButton, descriptionTextView, discountArcLayout, discountLayout,
          discountTextView, favoriteImageButton, illustrationLayout, infoTextView, leftSpace,
          macaronTextView, nameTextView, nbPiecesTextView, priceLayout, priceTextView,
          productImageView, productViewPager);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name form, so a missing favoriteImageButton gives a message ending in
    // id/favoriteImageButton.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException carrying the resource name, so the
    // constructor never receives a null view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
