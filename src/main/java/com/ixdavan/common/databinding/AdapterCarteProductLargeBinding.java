/*
 * Holds typed references to the child views of the adapter_carte_product_large layout, so callers
 * can reach each one without their own findViewById calls. Both inflate overloads end in bind, and
 * bind can also be called on a view the caller has already inflated. bind looks up the required
 * child IDs in a fixed order and stops at the first one it cannot find. Otherwise it hands every
 * located view to the private constructor, which stores them in final fields. getRoot returns the
 * outer ConstraintLayout, which is also exposed as rootLayout.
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

/**
 * Instances can only come from bind, because the constructor is private. Every field is final, so
 * a binding stays tied to the one view tree it was built from.
 */
public final class AdapterCarteProductLargeBinding implements ViewBinding {
  /**
   * Outer view of the layout and the value returned by getRoot. The same object is also stored in
   * rootLayout.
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
  public final ImageView illustrationImageView;

  @NonNull
  public final View infoBackgroundView;

  @NonNull
  public final SofiaProTextView infoTextView;

  @NonNull
  public final SofiaProTextView nameTextView;

  @NonNull
  public final SofiaProTextView nbPiecesTextView;

  @NonNull
  public final Space priceSpace;

  @NonNull
  public final SofiaProTextView priceTextView;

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

  /**
   * Not found by ID: bind casts the root view itself into this field, so it is always the same
   * object as getRoot().
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View separatorView;

  @NonNull
  public final SofiaProTextView unavailableTextView;

  /**
   * Runs no checks of its own. It relies on bind having already stopped on any missing child, so
   * every argument it receives is non-null.
   */
  private AdapterCarteProductLargeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button addButton, @NonNull AppCompatImageView addImageView,
      @NonNull ProgressBar addProgressView, @NonNull AppCompatImageButton favoriteImageButton,
      @NonNull ImageView illustrationImageView, @NonNull View infoBackgroundView,
      @NonNull SofiaProTextView infoTextView, @NonNull SofiaProTextView nameTextView,
      @NonNull SofiaProTextView nbPiecesTextView, @NonNull Space priceSpace,
      @NonNull SofiaProTextView priceTextView, @NonNull ConstraintLayout quantityLayout,
      @NonNull Button quantityMinusButton, @NonNull ImageView quantityMinusImageView,
      @NonNull Button quantityPlusButton, @NonNull ImageView quantityPlusImageView,
      @NonNull SofiaProTextView quantityTextView, @NonNull ConstraintLayout rootLayout,
      @NonNull View separatorView, @NonNull SofiaProTextView unavailableTextView) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.addImageView = addImageView;
    this.addProgressView = addProgressView;
    this.favoriteImageButton = favoriteImageButton;
    this.illustrationImageView = illustrationImageView;
    this.infoBackgroundView = infoBackgroundView;
    this.infoTextView = infoTextView;
    this.nameTextView = nameTextView;
    this.nbPiecesTextView = nbPiecesTextView;
    this.priceSpace = priceSpace;
    this.priceTextView = priceTextView;
    this.quantityLayout = quantityLayout;
    this.quantityMinusButton = quantityMinusButton;
    this.quantityMinusImageView = quantityMinusImageView;
    this.quantityPlusButton = quantityPlusButton;
    this.quantityPlusImageView = quantityPlusImageView;
    this.quantityTextView = quantityTextView;
    this.rootLayout = rootLayout;
    this.separatorView = separatorView;
    this.unavailableTextView = unavailableTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. The caller must add getRoot() to a hierarchy
   * itself, and the root gets no layout parameters from a container.
   */
  @NonNull
  public static AdapterCarteProductLargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterCarteProductLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while always asking for no attachment lets the inflater build the root's
    // layout parameters from parent. Attaching is left to the explicit addView step below.
    View root = inflater.inflate(R.layout.adapter_carte_product_large, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment. If a child is missing, the exception is thrown after the
    // root has already been added to parent.
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the resource when a required child is absent. Throws
   * ClassCastException if rootView is not a ConstraintLayout, because both the root field and
   * rootLayout are casts of it.
   */
  @NonNull
  public static AdapterCarteProductLargeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported.
    int id;
    // A break leaves id holding the ID that failed, and the code after the block reports it.
    // Example: if addButton and addImageView are found but addProgressView is not, id is
    // R.id.addProgressView at the break, and the later lookups never run.
    missingId: {
      id = R.id.addButton;
      // findChildViewById searches the descendants of rootView by ID. A null result ends the
      // labelled block at once.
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

      // Needs no lookup or null check because it is the root itself. id keeps the previous value
      // here, so this view can never be reported as missing.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.separatorView;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      id = R.id.unavailableTextView;
      SofiaProTextView unavailableTextView = ViewBindings.findChildViewById(rootView, id);
      if (unavailableTextView == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded. The arguments must follow the
      // constructor's parameter order exactly, because many parameters share a type and a swap
      // would still compile.
      return new AdapterCarteProductLargeBinding((ConstraintLayout) rootView, addButton, addImageView,
          addProgressView, favoriteImageButton, illustrationImageView, infoBackgroundView,
          infoTextView, nameTextView, nbPiecesTextView, priceSpace, priceTextView, quantityLayout,
          quantityMinusButton, quantityMinusImageView, quantityPlusButton, quantityPlusImageView,
          quantityTextView, rootLayout, separatorView, unavailableTextView);
    }
    // getResourceName returns the full name of the ID in package:type/entry form, so the message
    // points at the exact view. This line runs only after a break.
    String missingId = rootView.getResources().getResourceName(id);
    // Because bind throws it, both inflate overloads throw it too.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
