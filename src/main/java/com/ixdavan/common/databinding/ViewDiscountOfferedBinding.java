/*
 * Inflates the view_discount_offered layout and holds final, typed references to its
 * ConstraintLayout root and five child views found by ID. Both inflate overloads lead into bind,
 * and bind is the only caller of the private constructor. bind resolves each child in a fixed
 * order and either returns a binding with every field set or throws, so callers never receive a
 * binding with a null field. The one-argument inflate leaves the view detached, while the
 * three-argument form can attach it to a parent.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SofiaProTextView;
import com.ixdavan.common.product.ArcBorderLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ViewDiscountOfferedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View backgroundView;

  @NonNull
  public final SofiaProTextView messageTextView;

  @NonNull
  public final ArcBorderLayout productArcLayout;

  @NonNull
  public final CircleImageView productImageView;

  @NonNull
  public final ConstraintLayout productLayout;

  private ViewDiscountOfferedBinding(@NonNull ConstraintLayout rootView,
      @NonNull View backgroundView, @NonNull SofiaProTextView messageTextView,
      @NonNull ArcBorderLayout productArcLayout, @NonNull CircleImageView productImageView,
      @NonNull ConstraintLayout productLayout) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.messageTextView = messageTextView;
    this.productArcLayout = productArcLayout;
    this.productImageView = productImageView;
    this.productLayout = productLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDiscountOfferedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDiscountOfferedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because LayoutInflater would then return the
    // parent instead of the new root, and bind must receive the inflated root. The parent still
    // supplies layout parameters.
    View root = inflater.inflate(R.layout.view_discount_offered, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDiscountOfferedBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.backgroundView;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.messageTextView;
      SofiaProTextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.productArcLayout;
      ArcBorderLayout productArcLayout = ViewBindings.findChildViewById(rootView, id);
      if (productArcLayout == null) {
        break missingId;
      }

      id = R.id.productImageView;
      CircleImageView productImageView = ViewBindings.findChildViewById(rootView, id);
      if (productImageView == null) {
        break missingId;
      }

      id = R.id.productLayout;
      ConstraintLayout productLayout = ViewBindings.findChildViewById(rootView, id);
      if (productLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ViewDiscountOfferedBinding((ConstraintLayout) rootView, backgroundView,
          messageTextView, productArcLayout, productImageView, productLayout);
    }
    // Reached only by a break, with id still holding the lookup that failed. For example, a layout
    // lacking messageTextView gives a message naming that ID in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
