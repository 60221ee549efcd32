/*
 * Binds the view_product_quantity layout to public final fields: a ConstraintLayout root that
 * contains a nested ConstraintLayout, two Buttons, two ImageViews and a SofiaProTextView. inflate
 * creates the tree with the inflater and hands its root to bind. bind resolves all six ids in a
 * set order and builds the binding only when every one is present; otherwise it throws and names
 * the first missing id. The root itself is not looked up by id but is cast from the view passed
 * in.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SofiaProTextView;

public final class ViewProductQuantityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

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
   * Parameters come in pairs of the same type, two Buttons and two ImageViews, so the minus and
   * plus values rely on bind passing them in matching positions.
   */
  private ViewProductQuantityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout quantityLayout, @NonNull Button quantityMinusButton,
      @NonNull ImageView quantityMinusImageView, @NonNull Button quantityPlusButton,
      @NonNull ImageView quantityPlusImageView, @NonNull SofiaProTextView quantityTextView) {
    this.rootView = rootView;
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
  public static ViewProductQuantityBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: getRoot() is not placed in any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProductQuantityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only shapes the root's layout params here; the actual attachment
    // happens below so that the returned view is this layout's root.
    View root = inflater.inflate(R.layout.view_product_quantity, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProductQuantityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, reported below.
    int id;
    missingId: {
      // quantityLayout is checked first and quantityTextView last, so a tree lacking both yields
      // an exception naming quantityLayout.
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

      // A root that is not a ConstraintLayout fails here with ClassCastException, after all six
      // lookups have passed.
      return new ViewProductQuantityBinding((ConstraintLayout) rootView, quantityLayout,
          quantityMinusButton, quantityMinusImageView, quantityPlusButton, quantityPlusImageView,
          quantityTextView);
    }
    // Only reached through a break from the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
