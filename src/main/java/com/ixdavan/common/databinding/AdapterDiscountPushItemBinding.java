/*
 * Binds the adapter_discount_push_item layout, holding fourteen child views: three buttons, four
 * image views, a progress bar, a nested ConstraintLayout and five SofiaProTextView children.
 * Callers either inflate the layout, which passes the fresh root to bind, or call bind on a root
 * they already have. bind looks up every child by ID and reaches the private constructor only when
 * all fourteen were found. A missing child ends the lookups at once and turns into one
 * NullPointerException naming it, so every field bind fills is non-null.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SofiaProTextView;

public final class AdapterDiscountPushItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button addButton;

  @NonNull
  public final AppCompatImageView addImageView;

  @NonNull
  public final ProgressBar addProgressView;

  @NonNull
  public final ImageView illustrationImageView;

  @NonNull
  public final SofiaProTextView macaronTextView;

  @NonNull
  public final SofiaProTextView nameTextView;

  @NonNull
  public final SofiaProTextView nbPiecesTextView;

  @NonNull
  public final SofiaProTextView priceTextView;

  /**
   * A ConstraintLayout found by ID among the root's descendants, distinct from the root, which is
   * also a ConstraintLayout.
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

  /**
   * This field and its siblings are assigned once in the private constructor and never reassigned.
   * A binding therefore always points at the views of the root it was built from.
   */
  @NonNull
  public final SofiaProTextView quantityTextView;

  private AdapterDiscountPushItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button addButton, @NonNull AppCompatImageView addImageView,
      @NonNull ProgressBar addProgressView, @NonNull ImageView illustrationImageView,
      @NonNull SofiaProTextView macaronTextView, @NonNull SofiaProTextView nameTextView,
      @NonNull SofiaProTextView nbPiecesTextView, @NonNull SofiaProTextView priceTextView,
      @NonNull ConstraintLayout quantityLayout, @NonNull Button quantityMinusButton,
      @NonNull ImageView quantityMinusImageView, @NonNull Button quantityPlusButton,
      @NonNull ImageView quantityPlusImageView, @NonNull SofiaProTextView quantityTextView) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.addImageView = addImageView;
    this.addProgressView = addProgressView;
    this.illustrationImageView = illustrationImageView;
    this.macaronTextView = macaronTextView;
    this.nameTextView = nameTextView;
    this.nbPiecesTextView = nbPiecesTextView;
    this.priceTextView = priceTextView;
    this.quantityLayout = quantityLayout;
    this.quantityMinusButton = quantityMinusButton;
    this.quantityMinusImageView = quantityMinusImageView;
    this.quantityPlusButton = quantityPlusButton;
    this.quantityPlusImageView = quantityPlusImageView;
    this.quantityTextView = quantityTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterDiscountPushItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the inflated root gets no layout params from a parent and is
    // not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterDiscountPushItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and attachToParent is false here. When the caller
    // asks to attach, the root is added on the next lines, and a null parent then fails at
    // addView.
    View root = inflater.inflate(R.layout.adapter_discount_push_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterDiscountPushItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed check skip the constructor call with one break. Because id
    // is reassigned before every lookup, it always holds the ID that failed. For example, if
    // quantityMinusButton and quantityTextView are both missing, the lookups stop at
    // quantityMinusButton, which is checked first, and only that ID is reported.
    missingId: {
      id = R.id.addButton;
      // findChildViewById searches below the root, and the result is typed by the variable it is
      // assigned to. A view with this ID but of another type would fail with a cast error rather
      // than the missing-ID message.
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

      id = R.id.illustrationImageView;
      ImageView illustrationImageView = ViewBindings.findChildViewById(rootView, id);
      if (illustrationImageView == null) {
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

      // The root is cast only here, after all lookups succeed. A non-ConstraintLayout root
      // therefore passes all fourteen checks and then throws ClassCastException.
      return new AdapterDiscountPushItemBinding((ConstraintLayout) rootView, addButton,
          addImageView, addProgressView, illustrationImageView, macaronTextView, nameTextView,
          nbPiecesTextView, priceTextView, quantityLayout, quantityMinusButton, quantityMinusImageView,
          quantityPlusButton, quantityPlusImageView, quantityTextView);
    }
    // Turns the stored numeric ID into its resource name for the message. The failure is raised as
    // an unchecked NullPointerException, so callers need no throws clause.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
