/*
 * Turns the view_by_desire_blur layout into an object whose final fields hold nine child views
 * found by id, plus the root LinearLayout. Both inflate methods end in bind, and bind can also be
 * called on a root inflated elsewhere. bind checks the ids one by one in a fixed order and throws
 * at the first one it cannot find, so a binding that is returned has every field non-null. Each
 * call creates a new binding over the views it is given, and instances share nothing.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.florent37.shapeofview.ShapeOfView;
import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueBoldTextView;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueMediumTextView;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueTextView;
import com.ixdavan.common.view.SSSegmentedView;

public final class ViewByDesireBlurBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot; bind fills it by casting the root it receives to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout byDesireBlurInfoLayout;

  @NonNull
  public final LinearLayout byDesireBlurInfoLinearLayout;

  @NonNull
  public final SSHelveticaNeueTextView byDesireBlurInfoMessageTextView;

  @NonNull
  public final SSHelveticaNeueMediumTextView byDesireBlurInfoMoreTextView;

  @NonNull
  public final SSHelveticaNeueBoldTextView byDesireBlurInfoTitleTextView;

  @NonNull
  public final ShapeOfView byDesireBlurTriangleShape;

  @NonNull
  public final View byDesireBlurTriangleView;

  @NonNull
  public final AppCompatImageButton byDesireCloseButton;

  @NonNull
  public final SSSegmentedView byDesireSegmentedView;

  /**
   * Private, so bind is the only caller and every argument has already passed its null check
   * there.
   */
  private ViewByDesireBlurBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout byDesireBlurInfoLayout,
      @NonNull LinearLayout byDesireBlurInfoLinearLayout,
      @NonNull SSHelveticaNeueTextView byDesireBlurInfoMessageTextView,
      @NonNull SSHelveticaNeueMediumTextView byDesireBlurInfoMoreTextView,
      @NonNull SSHelveticaNeueBoldTextView byDesireBlurInfoTitleTextView,
      @NonNull ShapeOfView byDesireBlurTriangleShape, @NonNull View byDesireBlurTriangleView,
      @NonNull AppCompatImageButton byDesireCloseButton,
      @NonNull SSSegmentedView byDesireSegmentedView) {
    this.rootView = rootView;
    this.byDesireBlurInfoLayout = byDesireBlurInfoLayout;
    this.byDesireBlurInfoLinearLayout = byDesireBlurInfoLinearLayout;
    this.byDesireBlurInfoMessageTextView = byDesireBlurInfoMessageTextView;
    this.byDesireBlurInfoMoreTextView = byDesireBlurInfoMoreTextView;
    this.byDesireBlurInfoTitleTextView = byDesireBlurInfoTitleTextView;
    this.byDesireBlurTriangleShape = byDesireBlurTriangleShape;
    this.byDesireBlurTriangleView = byDesireBlurTriangleView;
    this.byDesireCloseButton = byDesireCloseButton;
    this.byDesireSegmentedView = byDesireSegmentedView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewByDesireBlurBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to build layout params from, so the root element's
    // layout attributes are dropped and the view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewByDesireBlurBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here; attach stays false because inflate with attach
    // true would return the parent rather than the new root, and bind needs the root.
    View root = inflater.inflate(R.layout.view_by_desire_blur, parent, false);
    // A true flag with a null parent fails with NullPointerException at addView, so callers who
    // attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewByDesireBlurBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so the error can name it.
    int id;
    // The success path returns from inside this labeled block, so the code after it runs only when
    // a break has left id pointing at a missing view.
    missingId: {
      id = R.id.byDesireBlurInfoLayout;
      // findChildViewById returns null when no view below rootView has the id; the result is cast
      // to the local variable's type, so a view of another class under this id fails with
      // ClassCastException instead.
      RelativeLayout byDesireBlurInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (byDesireBlurInfoLayout == null) {
        break missingId;
      }

      id = R.id.byDesireBlurInfoLinearLayout;
      LinearLayout byDesireBlurInfoLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (byDesireBlurInfoLinearLayout == null) {
        break missingId;
      }

      id = R.id.byDesireBlurInfoMessageTextView;
      SSHelveticaNeueTextView byDesireBlurInfoMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (byDesireBlurInfoMessageTextView == null) {
        break missingId;
      }

      id = R.id.byDesireBlurInfoMoreTextView;
      SSHelveticaNeueMediumTextView byDesireBlurInfoMoreTextView = ViewBindings.findChildViewById(rootView, id);
      if (byDesireBlurInfoMoreTextView == null) {
        break missingId;
      }

      id = R.id.byDesireBlurInfoTitleTextView;
      SSHelveticaNeueBoldTextView byDesireBlurInfoTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (byDesireBlurInfoTitleTextView == null) {
        break missingId;
      }

      // Order matters for the error: if both the triangle shape and the close button are missing,
      // this check breaks first, the message names byDesireBlurTriangleShape, and the later ids
      // are never looked up.
      id = R.id.byDesireBlurTriangleShape;
      ShapeOfView byDesireBlurTriangleShape = ViewBindings.findChildViewById(rootView, id);
      if (byDesireBlurTriangleShape == null) {
        break missingId;
      }

      id = R.id.byDesireBlurTriangleView;
      View byDesireBlurTriangleView = ViewBindings.findChildViewById(rootView, id);
      if (byDesireBlurTriangleView == null) {
        break missingId;
      }

      id = R.id.byDesireCloseButton;
      AppCompatImageButton byDesireCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (byDesireCloseButton == null) {
        break missingId;
      }

      id = R.id.byDesireSegmentedView;
      SSSegmentedView byDesireSegmentedView = ViewBindings.findChildViewById(rootView, id);
      if (byDesireSegmentedView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root element is not a LinearLayout.
      return new ViewByDesireBlurBinding((LinearLayout) rootView, byDesireBlurInfoLayout,
          byDesireBlurInfoLinearLayout, byDesireBlurInfoMessageTextView,
          byDesireBlurInfoMoreTextView, byDesireBlurInfoTitleTextView, byDesireBlurTriangleShape,
          byDesireBlurTriangleView, byDesireCloseButton, byDesireSegmentedView);
    }
    // getResourceName gives the full entry name, so a missing close button yields a message ending
    // in id/byDesireCloseButton.
    String missingId = rootView.getResources().getResourceName(id);
    // This exception reports a layout that lacks a required view, not a null argument passed by
    // the caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
