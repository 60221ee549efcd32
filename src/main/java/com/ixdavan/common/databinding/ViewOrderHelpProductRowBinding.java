/*
 * Builds the product row layout and wraps it in typed fields: product image, name, price, a
 * checkbox image and a container for accompanying items. The inflate overloads create a detached
 * row, optionally add it to a parent, and pass the row's own root to bind. bind looks up the five
 * children in declaration order. It returns the holder only if all are present; otherwise it
 * throws a NullPointerException with the first missing id.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SofiaProTextView;

public final class ViewOrderHelpProductRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the container is bound. Views placed inside it get no fields in this holder.
   */
  @NonNull
  public final LinearLayout accompagnementsContainer;

  @NonNull
  public final ImageView productCheckbox;

  @NonNull
  public final ImageView productImageView;

  @NonNull
  public final SofiaProTextView productNameTextView;

  @NonNull
  public final SofiaProTextView productPriceTextView;

  private ViewOrderHelpProductRowBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout accompagnementsContainer, @NonNull ImageView productCheckbox,
      @NonNull ImageView productImageView, @NonNull SofiaProTextView productNameTextView,
      @NonNull SofiaProTextView productPriceTextView) {
    this.rootView = rootView;
    this.accompagnementsContainer = accompagnementsContainer;
    this.productCheckbox = productCheckbox;
    this.productImageView = productImageView;
    this.productNameTextView = productNameTextView;
    this.productPriceTextView = productPriceTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOrderHelpProductRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the row detached with no parent, so its layout_ attributes are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOrderHelpProductRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps root as the row itself. attachToParent then decides whether addView
    // runs, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_order_help_product_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOrderHelpProductRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.accompagnementsContainer;
      LinearLayout accompagnementsContainer = ViewBindings.findChildViewById(rootView, id);
      if (accompagnementsContainer == null) {
        break missingId;
      }

      id = R.id.productCheckbox;
      ImageView productCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (productCheckbox == null) {
        break missingId;
      }

      id = R.id.productImageView;
      ImageView productImageView = ViewBindings.findChildViewById(rootView, id);
      if (productImageView == null) {
        break missingId;
      }

      id = R.id.productNameTextView;
      SofiaProTextView productNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (productNameTextView == null) {
        break missingId;
      }

      id = R.id.productPriceTextView;
      SofiaProTextView productPriceTextView = ViewBindings.findChildViewById(rootView, id);
      if (productPriceTextView == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, matching getRoot's return type.
      return new ViewOrderHelpProductRowBinding((LinearLayout) rootView, accompagnementsContainer,
          productCheckbox, productImageView, productNameTextView, productPriceTextView);
    }
    // id names the view whose lookup failed. For example, it holds R.id.productPriceTextView when
    // only the price label is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
