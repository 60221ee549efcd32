/*
 * Holds the views of the view_validation_blur layout: a LinearLayout root, a medium-weight text
 * view, a ShapeOfView container and a plain View, all as final fields. inflate creates the tree
 * and hands it to bind, and bind can also be called on a tree that already exists. bind requires
 * all three children and throws on the first one it cannot find, so every instance has all of
 * them.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.florent37.shapeofview.ShapeOfView;
import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueMediumTextView;

public final class ViewValidationBlurBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SSHelveticaNeueMediumTextView validationBlurInfoTextView;

  @NonNull
  public final ShapeOfView validationBlurTriangleShape;

  /**
   * Typed only as View, so any view class under this id is accepted, and callers can use only the
   * methods of View on it.
   */
  @NonNull
  public final View validationBlurTriangleView;

  private ViewValidationBlurBinding(@NonNull LinearLayout rootView,
      @NonNull SSHelveticaNeueMediumTextView validationBlurInfoTextView,
      @NonNull ShapeOfView validationBlurTriangleShape,
      @NonNull View validationBlurTriangleView) {
    this.rootView = rootView;
    this.validationBlurInfoTextView = validationBlurInfoTextView;
    this.validationBlurTriangleShape = validationBlurTriangleShape;
    this.validationBlurTriangleView = validationBlurTriangleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Returns a binding whose root is not yet in any container.
   */
  @NonNull
  public static ViewValidationBlurBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewValidationBlurBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false leaves attaching to the next step; a non-null parent still supplies
    // layout params, and attachToParent true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.view_validation_blur, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewValidationBlurBinding bind(@NonNull View rootView) {
    int id;
    // Each search sets id first, so after a break the error code knows which view was missing;
    // later views are not searched once one is absent.
    missingId: {
      id = R.id.validationBlurInfoTextView;
      SSHelveticaNeueMediumTextView validationBlurInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (validationBlurInfoTextView == null) {
        break missingId;
      }

      id = R.id.validationBlurTriangleShape;
      // The ShapeOfView class comes from an external shape library, so the layout must declare
      // that exact class or a subclass for this assignment to succeed.
      ShapeOfView validationBlurTriangleShape = ViewBindings.findChildViewById(rootView, id);
      if (validationBlurTriangleShape == null) {
        break missingId;
      }

      id = R.id.validationBlurTriangleView;
      View validationBlurTriangleView = ViewBindings.findChildViewById(rootView, id);
      if (validationBlurTriangleView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new ViewValidationBlurBinding((LinearLayout) rootView, validationBlurInfoTextView,
          validationBlurTriangleShape, validationBlurTriangleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
