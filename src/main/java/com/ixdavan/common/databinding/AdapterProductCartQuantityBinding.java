/*
 * Wraps the adapter_product_cart_quantity layout: an add button, an arrow image, a quantity layout
 * and a quantity text view on a ConstraintLayout root. Inflating through either inflate method or
 * calling bind on an existing root both produce the same result. bind resolves the four children
 * in a fixed order and throws on the first missing one. Every field of a returned instance is
 * therefore non-null.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SofiaProTextView;

public final class AdapterProductCartQuantityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button quantityAddButton;

  @NonNull
  public final AppCompatImageView quantityArrowImageView;

  /**
   * Found by id like the other views; the text, button and arrow are looked up from the root, not
   * from inside this layout.
   */
  @NonNull
  public final ConstraintLayout quantityLayout;

  @NonNull
  public final SofiaProTextView quantityTextView;

  private AdapterProductCartQuantityBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button quantityAddButton, @NonNull AppCompatImageView quantityArrowImageView,
      @NonNull ConstraintLayout quantityLayout, @NonNull SofiaProTextView quantityTextView) {
    this.rootView = rootView;
    this.quantityAddButton = quantityAddButton;
    this.quantityArrowImageView = quantityArrowImageView;
    this.quantityLayout = quantityLayout;
    this.quantityTextView = quantityTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterProductCartQuantityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterProductCartQuantityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false keeps its layout parameters without attaching; with
    // attachToParent true, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.adapter_product_cart_quantity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterProductCartQuantityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is stored before its lookup, so on the first null the break leaves id pointing at
    // that view. If quantityAddButton exists but quantityArrowImageView does not, the error names
    // the arrow, and quantityLayout and quantityTextView are not searched.
    missingId: {
      id = R.id.quantityAddButton;
      Button quantityAddButton = ViewBindings.findChildViewById(rootView, id);
      if (quantityAddButton == null) {
        break missingId;
      }

      id = R.id.quantityArrowImageView;
      // findChildViewById returns a descendant of any depth. If the view with this id is not an
      // AppCompatImageView, the assignment throws ClassCastException.
      AppCompatImageView quantityArrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (quantityArrowImageView == null) {
        break missingId;
      }

      id = R.id.quantityLayout;
      ConstraintLayout quantityLayout = ViewBindings.findChildViewById(rootView, id);
      if (quantityLayout == null) {
        break missingId;
      }

      id = R.id.quantityTextView;
      SofiaProTextView quantityTextView = ViewBindings.findChildViewById(rootView, id);
      if (quantityTextView == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a ConstraintLayout fails with
      // ClassCastException only after all four children were found.
      return new AdapterProductCartQuantityBinding((ConstraintLayout) rootView, quantityAddButton,
          quantityArrowImageView, quantityLayout, quantityTextView);
    }
    // The failing id is converted to its package:type/name resource name so the message identifies
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
