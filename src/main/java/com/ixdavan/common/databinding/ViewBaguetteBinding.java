/*
 * Binds the view_baguette layout: a close button, a content layout, title and message text views,
 * an image view and a button, all under a LinearLayout root. inflate creates the tree and passes
 * it to bind, which finds each child by id and builds the binding with final fields. A missing id
 * ends in a NullPointerException that names it. ViewBaguetteOldBinding looks up the same id names
 * with other view classes, so each binding belongs with its own layout.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SofiaProButton;
import com.ixdavan.common.custom.fonts.SofiaProTextView;

public final class ViewBaguetteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageButton baguetteCloseButton;

  @NonNull
  public final LinearLayout baguetteContentLayout;

  @NonNull
  public final SofiaProTextView baguetteMessageTextView;

  @NonNull
  public final AppCompatImageView baguettePictoImageView;

  @NonNull
  public final SofiaProTextView baguetteTitleTextView;

  @NonNull
  public final SofiaProButton baguetteValiderButton;

  private ViewBaguetteBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageButton baguetteCloseButton,
      @NonNull LinearLayout baguetteContentLayout,
      @NonNull SofiaProTextView baguetteMessageTextView,
      @NonNull AppCompatImageView baguettePictoImageView,
      @NonNull SofiaProTextView baguetteTitleTextView,
      @NonNull SofiaProButton baguetteValiderButton) {
    this.rootView = rootView;
    this.baguetteCloseButton = baguetteCloseButton;
    this.baguetteContentLayout = baguetteContentLayout;
    this.baguetteMessageTextView = baguetteMessageTextView;
    this.baguettePictoImageView = baguettePictoImageView;
    this.baguetteTitleTextView = baguetteTitleTextView;
    this.baguetteValiderButton = baguetteValiderButton;
  }

  /**
   * Returns the root that bind cast, typed as LinearLayout so callers need no cast of their own.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBaguetteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBaguetteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout parameters come from parent when it is non-null. With a null parent, the root gets
    // none from a container.
    View root = inflater.inflate(R.layout.view_baguette, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBaguetteBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block lets a single throw serve all six lookups. A failed lookup breaks out,
    // skips the return, and reaches the throw with id already set.
    missingId: {
      id = R.id.baguetteCloseButton;
      AppCompatImageButton baguetteCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (baguetteCloseButton == null) {
        break missingId;
      }

      id = R.id.baguetteContentLayout;
      LinearLayout baguetteContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (baguetteContentLayout == null) {
        break missingId;
      }

      id = R.id.baguetteMessageTextView;
      // A view found under this id but of another class fails with ClassCastException at this
      // assignment, because the generic lookup is cast to the variable's type.
      SofiaProTextView baguetteMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (baguetteMessageTextView == null) {
        break missingId;
      }

      id = R.id.baguettePictoImageView;
      AppCompatImageView baguettePictoImageView = ViewBindings.findChildViewById(rootView, id);
      if (baguettePictoImageView == null) {
        break missingId;
      }

      id = R.id.baguetteTitleTextView;
      SofiaProTextView baguetteTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (baguetteTitleTextView == null) {
        break missingId;
      }

      id = R.id.baguetteValiderButton;
      SofiaProButton baguetteValiderButton = ViewBindings.findChildViewById(rootView, id);
      if (baguetteValiderButton == null) {
        break missingId;
      }

      return new ViewBaguetteBinding((LinearLayout) rootView, baguetteCloseButton,
          baguetteContentLayout, baguetteMessageTextView, baguettePictoImageView, baguetteTitleTextView,
          baguetteValiderButton);
    }
    // getResourceName yields the full name, in the form package:id/entry, so a missing title, for
    // example, reports baguetteTitleTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
