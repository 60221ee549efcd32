/*
 * Binds one section row layout: inflate creates the views from the layout resource and passes the
 * root to bind, which fetches two border views, a range text, a spacer and a title text from
 * beneath it. bind either returns an object holding all five plus the root, or throws for the
 * first child it cannot find. Callers fill the two text views and style the borders through the
 * public final fields.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SofiaProTextView;

public final class AdapterMySushiDescriptionSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View leftBorderView;

  @NonNull
  public final SofiaProTextView rangeTextView;

  @NonNull
  public final View rightBorderView;

  @NonNull
  public final Space space;

  @NonNull
  public final SofiaProTextView titleTextView;

  private AdapterMySushiDescriptionSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull View leftBorderView, @NonNull SofiaProTextView rangeTextView,
      @NonNull View rightBorderView, @NonNull Space space, @NonNull SofiaProTextView titleTextView) {
    this.rootView = rootView;
    this.leftBorderView = leftBorderView;
    this.rangeTextView = rangeTextView;
    this.rightBorderView = rightBorderView;
    this.space = space;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterMySushiDescriptionSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Binding without a parent leaves the root without layout parameters; the three-argument form
    // is needed when the view goes into a list or container that expects them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterMySushiDescriptionSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached by the inflater itself; attaching is done below so that a
    // requested attach with a null parent fails there rather than inside inflation.
    View root = inflater.inflate(R.layout.adapter_my_sushi_description_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterMySushiDescriptionSectionBinding bind(@NonNull View rootView) {
    // Set before each lookup and left unchanged on break, so it carries the ID of the first child
    // that came back null.
    int id;
    missingId: {
      // Order is fixed: leftBorderView, rangeTextView, rightBorderView, space, titleTextView; for
      // a layout lacking both space and titleTextView the message names space.
      id = R.id.leftBorderView;
      View leftBorderView = ViewBindings.findChildViewById(rootView, id);
      if (leftBorderView == null) {
        break missingId;
      }

      id = R.id.rangeTextView;
      SofiaProTextView rangeTextView = ViewBindings.findChildViewById(rootView, id);
      if (rangeTextView == null) {
        break missingId;
      }

      id = R.id.rightBorderView;
      View rightBorderView = ViewBindings.findChildViewById(rootView, id);
      if (rightBorderView == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      SofiaProTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // All five children were found; the root itself must be a ConstraintLayout or the cast
      // throws.
      return new AdapterMySushiDescriptionSectionBinding((ConstraintLayout) rootView, leftBorderView,
          rangeTextView, rightBorderView, space, titleTextView);
    }
    // Only reached through a break, so id always refers to a missing view and the message names it
    // by resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
