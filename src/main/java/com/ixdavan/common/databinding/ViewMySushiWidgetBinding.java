/*
 * Holds typed references to the views of the view_my_sushi_widget layout: ten children found by
 * id, plus the ConstraintLayout root. The root is exposed both through getRoot and through
 * mySushiWidgetRootLayout. The inflate overloads build the tree and hand its root to bind, which
 * can also take a tree inflated elsewhere. bind looks the children up one by one and passes every
 * view to the private constructor. It stops at the first id it cannot find and throws a
 * NullPointerException naming it.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SofiaProTextView;

public final class ViewMySushiWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View mySushiWidgetLineView;

  @NonNull
  public final SofiaProTextView mySushiWidgetMessageTextView;

  /**
   * Points one to five are separate fields, looked up and stored in numeric order, so code that
   * handles them together has to name each of the five.
   */
  @NonNull
  public final View mySushiWidgetPoint1View;

  @NonNull
  public final View mySushiWidgetPoint2View;

  @NonNull
  public final View mySushiWidgetPoint3View;

  @NonNull
  public final View mySushiWidgetPoint4View;

  @NonNull
  public final View mySushiWidgetPoint5View;

  @NonNull
  public final View mySushiWidgetProgressAnimatedView;

  @NonNull
  public final View mySushiWidgetProgressView;

  /**
   * Never a separate child: bind assigns it the same object as rootView, so it and getRoot return
   * one view.
   */
  @NonNull
  public final ConstraintLayout mySushiWidgetRootLayout;

  @NonNull
  public final AppCompatImageView mySushiWidgetStarImageView;

  private ViewMySushiWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull View mySushiWidgetLineView, @NonNull SofiaProTextView mySushiWidgetMessageTextView,
      @NonNull View mySushiWidgetPoint1View, @NonNull View mySushiWidgetPoint2View,
      @NonNull View mySushiWidgetPoint3View, @NonNull View mySushiWidgetPoint4View,
      @NonNull View mySushiWidgetPoint5View, @NonNull View mySushiWidgetProgressAnimatedView,
      @NonNull View mySushiWidgetProgressView,
      @NonNull ConstraintLayout mySushiWidgetRootLayout,
      @NonNull AppCompatImageView mySushiWidgetStarImageView) {
    this.rootView = rootView;
    this.mySushiWidgetLineView = mySushiWidgetLineView;
    this.mySushiWidgetMessageTextView = mySushiWidgetMessageTextView;
    this.mySushiWidgetPoint1View = mySushiWidgetPoint1View;
    this.mySushiWidgetPoint2View = mySushiWidgetPoint2View;
    this.mySushiWidgetPoint3View = mySushiWidgetPoint3View;
    this.mySushiWidgetPoint4View = mySushiWidgetPoint4View;
    this.mySushiWidgetPoint5View = mySushiWidgetPoint5View;
    this.mySushiWidgetProgressAnimatedView = mySushiWidgetProgressAnimatedView;
    this.mySushiWidgetProgressView = mySushiWidgetProgressView;
    this.mySushiWidgetRootLayout = mySushiWidgetRootLayout;
    this.mySushiWidgetStarImageView = mySushiWidgetStarImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMySushiWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMySushiWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive the root's LayoutParams from it. Attach stays false
    // so the returned view is the layout root itself, which bind needs, and not the parent. With
    // attachToParent true the parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.view_my_sushi_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups search below rootView's children at any depth but skip rootView itself, and find
   * nothing if rootView is not a ViewGroup. In that case the first lookup fails and its id, the
   * line view's, is reported.
   */
  @NonNull
  public static ViewMySushiWidgetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.mySushiWidgetLineView;
      View mySushiWidgetLineView = ViewBindings.findChildViewById(rootView, id);
      if (mySushiWidgetLineView == null) {
        // The break leaves id on the view just missed and no later lookup runs. So with both the
        // line and star views absent, only the line view's id appears in the message.
        break missingId;
      }

      id = R.id.mySushiWidgetMessageTextView;
      SofiaProTextView mySushiWidgetMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (mySushiWidgetMessageTextView == null) {
        break missingId;
      }

      id = R.id.mySushiWidgetPoint1View;
      View mySushiWidgetPoint1View = ViewBindings.findChildViewById(rootView, id);
      if (mySushiWidgetPoint1View == null) {
        break missingId;
      }

      id = R.id.mySushiWidgetPoint2View;
      View mySushiWidgetPoint2View = ViewBindings.findChildViewById(rootView, id);
      if (mySushiWidgetPoint2View == null) {
        break missingId;
      }

      id = R.id.mySushiWidgetPoint3View;
      View mySushiWidgetPoint3View = ViewBindings.findChildViewById(rootView, id);
      if (mySushiWidgetPoint3View == null) {
        break missingId;
      }

      id = R.id.mySushiWidgetPoint4View;
      View mySushiWidgetPoint4View = ViewBindings.findChildViewById(rootView, id);
      if (mySushiWidgetPoint4View == null) {
        break missingId;
      }

      id = R.id.mySushiWidgetPoint5View;
      View mySushiWidgetPoint5View = ViewBindings.findChildViewById(rootView, id);
      if (mySushiWidgetPoint5View == null) {
        break missingId;
      }

      id = R.id.mySushiWidgetProgressAnimatedView;
      View mySushiWidgetProgressAnimatedView = ViewBindings.findChildViewById(rootView, id);
      if (mySushiWidgetProgressAnimatedView == null) {
        break missingId;
      }

      id = R.id.mySushiWidgetProgressView;
      View mySushiWidgetProgressView = ViewBindings.findChildViewById(rootView, id);
      if (mySushiWidgetProgressView == null) {
        break missingId;
      }

      // The root layout is taken by a cast instead of a lookup, since the child search cannot
      // return rootView. The cast comes before the star lookup, so a root that is not a
      // ConstraintLayout throws ClassCastException before the star view is checked.
      ConstraintLayout mySushiWidgetRootLayout = (ConstraintLayout) rootView;

      id = R.id.mySushiWidgetStarImageView;
      AppCompatImageView mySushiWidgetStarImageView = ViewBindings.findChildViewById(rootView, id);
      if (mySushiWidgetStarImageView == null) {
        break missingId;
      }

      return new ViewMySushiWidgetBinding((ConstraintLayout) rootView, mySushiWidgetLineView,
          mySushiWidgetMessageTextView, mySushiWidgetPoint1View, mySushiWidgetPoint2View,
          mySushiWidgetPoint3View, mySushiWidgetPoint4View, mySushiWidgetPoint5View,
          mySushiWidgetProgressAnimatedView, mySushiWidgetProgressView, mySushiWidgetRootLayout,
          mySushiWidgetStarImageView);
    }
    // Turns the failing id into its package:type/entry name for the message. getResourceName
    // throws Resources.NotFoundException for an id these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
