/*
 * Wraps the view_product layout, a ConstraintLayout root with three SofiaProTextView fields and
 * one ImageView, behind typed final references. Callers get an instance from inflate, which
 * creates the tree and then calls bind, or from bind on an existing tree. bind checks the four ids
 * in turn and throws on the first absent one rather than return a partly filled binding.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SofiaProTextView;

public final class ViewProductBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SofiaProTextView nameTextView;

  @NonNull
  public final SofiaProTextView priceTextView;

  @NonNull
  public final ImageView productImageView;

  @NonNull
  public final SofiaProTextView quantityTextView;

  /**
   * Three parameters share the SofiaProTextView type, so only the argument order in bind keeps
   * name, price and quantity from being swapped.
   */
  private ViewProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull SofiaProTextView nameTextView, @NonNull SofiaProTextView priceTextView,
      @NonNull ImageView productImageView, @NonNull SofiaProTextView quantityTextView) {
    this.rootView = rootView;
    this.nameTextView = nameTextView;
    this.priceTextView = priceTextView;
    this.productImageView = productImageView;
    this.quantityTextView = quantityTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProductBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller must place getRoot() in a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the ConstraintLayout itself, which is what bind
    // expects; parent.addView below throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.view_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProductBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, reported below.
    int id;
    missingId: {
      // For example, with only quantityTextView missing, the first three lookups pass and the
      // block is left with id set to R.id.quantityTextView.
      id = R.id.nameTextView;
      SofiaProTextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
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

      id = R.id.quantityTextView;
      SofiaProTextView quantityTextView = ViewBindings.findChildViewById(rootView, id);
      if (quantityTextView == null) {
        break missingId;
      }

      return new ViewProductBinding((ConstraintLayout) rootView, nameTextView, priceTextView,
          productImageView, quantityTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
