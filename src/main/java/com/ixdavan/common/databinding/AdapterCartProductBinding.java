/*
 * Binds the adapter_cart_product layout, the largest of these cart rows, to seventeen typed child
 * views. Among them are a progress bar, images, SofiaPro text views and buttons, plain Buttons, a
 * nested ConstraintLayout and a bare View. Both inflate overloads produce a detached root, attach
 * it only on request, and pass it to bind. bind resolves every child in a fixed sequence and
 * aborts on the first one not found, throwing with its resource name. The returned holder is
 * immutable: each field is public, final and non-null once bind returns, so adapter code can use
 * them without checks.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SofiaProButton;
import com.ixdavan.common.custom.fonts.SofiaProTextView;

public final class AdapterCartProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar addProgressView;

  @NonNull
  public final ImageView arrowImageView;

  @NonNull
  public final SofiaProButton closeSidedishButton;

  @NonNull
  public final ImageView freeImageView;

  @NonNull
  public final SofiaProButton moreButton;

  @NonNull
  public final SofiaProTextView nameTextView;

  @NonNull
  public final SofiaProTextView notEligibleTextView;

  @NonNull
  public final SofiaProTextView priceTextView;

  @NonNull
  public final ImageView productImageView;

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
  public final View separatorView;

  @NonNull
  public final SofiaProTextView sidedishTextView;

  /**
   * Parameters follow the same order as the lookups in bind; the constructor only stores them. It
   * is private, so instances exist only for roots that passed every lookup.
   */
  private AdapterCartProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar addProgressView, @NonNull ImageView arrowImageView,
      @NonNull SofiaProButton closeSidedishButton, @NonNull ImageView freeImageView,
      @NonNull SofiaProButton moreButton, @NonNull SofiaProTextView nameTextView,
      @NonNull SofiaProTextView notEligibleTextView, @NonNull SofiaProTextView priceTextView,
      @NonNull ImageView productImageView, @NonNull ConstraintLayout quantityLayout,
      @NonNull Button quantityMinusButton, @NonNull ImageView quantityMinusImageView,
      @NonNull Button quantityPlusButton, @NonNull ImageView quantityPlusImageView,
      @NonNull SofiaProTextView quantityTextView, @NonNull View separatorView,
      @NonNull SofiaProTextView sidedishTextView) {
    this.rootView = rootView;
    this.addProgressView = addProgressView;
    this.arrowImageView = arrowImageView;
    this.closeSidedishButton = closeSidedishButton;
    this.freeImageView = freeImageView;
    this.moreButton = moreButton;
    this.nameTextView = nameTextView;
    this.notEligibleTextView = notEligibleTextView;
    this.priceTextView = priceTextView;
    this.productImageView = productImageView;
    this.quantityLayout = quantityLayout;
    this.quantityMinusButton = quantityMinusButton;
    this.quantityMinusImageView = quantityMinusImageView;
    this.quantityPlusButton = quantityPlusButton;
    this.quantityPlusImageView = quantityPlusImageView;
    this.quantityTextView = quantityTextView;
    this.separatorView = separatorView;
    this.sidedishTextView = sidedishTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterCartProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies a null parent and no attaching, so the row's root is returned detached and without
    // parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterCartProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the row root instead of the parent, so bind always receives the
    // layout's own root. A parent passed here still determines the LayoutParams, and it must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_cart_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCartProductBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      // Lookups proceed in the order of the fields: addProgressView first, sidedishTextView last.
      // Each step sets id before searching so that a break leaves it pointing at the failed view.
      id = R.id.addProgressView;
      // The generic lookup result is cast at assignment, so a view of a different class under an
      // id throws ClassCastException rather than producing the missing-view message.
      ProgressBar addProgressView = ViewBindings.findChildViewById(rootView, id);
      if (addProgressView == null) {
        break missingId;
      }

      id = R.id.arrowImageView;
      ImageView arrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (arrowImageView == null) {
        break missingId;
      }

      id = R.id.closeSidedishButton;
      SofiaProButton closeSidedishButton = ViewBindings.findChildViewById(rootView, id);
      if (closeSidedishButton == null) {
        break missingId;
      }

      id = R.id.freeImageView;
      ImageView freeImageView = ViewBindings.findChildViewById(rootView, id);
      if (freeImageView == null) {
        break missingId;
      }

      id = R.id.moreButton;
      SofiaProButton moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      SofiaProTextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = R.id.notEligibleTextView;
      SofiaProTextView notEligibleTextView = ViewBindings.findChildViewById(rootView, id);
      if (notEligibleTextView == null) {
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

      // quantityLayout is a nested ConstraintLayout; the lookups after it still search from
      // rootView, so views inside quantityLayout are found through the same descendant search.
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

      id = R.id.separatorView;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      // Worked case: if the first sixteen lookups succeed and only sidedishTextView is absent, the
      // final break leaves id equal to R.id.sidedishTextView, and that single name appears in the
      // message.
      id = R.id.sidedishTextView;
      SofiaProTextView sidedishTextView = ViewBindings.findChildViewById(rootView, id);
      if (sidedishTextView == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups are non-null. The root must also be a
      // ConstraintLayout, or the cast throws ClassCastException.
      return new AdapterCartProductBinding((ConstraintLayout) rootView, addProgressView,
          arrowImageView, closeSidedishButton, freeImageView, moreButton, nameTextView,
          notEligibleTextView, priceTextView, productImageView, quantityLayout, quantityMinusButton,
          quantityMinusImageView, quantityPlusButton, quantityPlusImageView, quantityTextView,
          separatorView, sidedishTextView);
    }
    // getResourceName expands the int id to "package:type/entry". When several views are missing,
    // only the first in the lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
