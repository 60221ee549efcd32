/*
 * Binds one instance row layout: inflate turns the layout resource into views and hands the root
 * to bind, which finds two border views, a separator, a star image and a title text beneath the
 * root. All five must exist; the first absent one aborts binding with a NullPointerException
 * carrying its resource name. The finished object only holds references, and the caller sets
 * images, text and visibility through the public fields.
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

public final class AdapterMySushiDescriptionInstanceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The border and separator views are held as plain View, so any view class in the layout is
   * accepted for them.
   */
  @NonNull
  public final View leftBorderView;

  @NonNull
  public final View rightBorderView;

  @NonNull
  public final View separatorView;

  @NonNull
  public final AppCompatImageView starImageView;

  @NonNull
  public final SofiaProTextView titleTextView;

  private AdapterMySushiDescriptionInstanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull View leftBorderView, @NonNull View rightBorderView, @NonNull View separatorView,
      @NonNull AppCompatImageView starImageView, @NonNull SofiaProTextView titleTextView) {
    this.rootView = rootView;
    this.leftBorderView = leftBorderView;
    this.rightBorderView = rightBorderView;
    this.separatorView = separatorView;
    this.starImageView = starImageView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterMySushiDescriptionInstanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterMySushiDescriptionInstanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is created without being attached so that bind runs on a complete tree either way;
    // when attachToParent is true it is added afterwards and parent must then be non-null.
    View root = inflater.inflate(R.layout.adapter_my_sushi_description_instance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterMySushiDescriptionInstanceBinding bind(@NonNull View rootView) {
    // Each step assigns the ID before its lookup, so after any break this variable names the view
    // that could not be found.
    int id;
    missingId: {
      id = R.id.leftBorderView;
      View leftBorderView = ViewBindings.findChildViewById(rootView, id);
      if (leftBorderView == null) {
        break missingId;
      }

      id = R.id.rightBorderView;
      View rightBorderView = ViewBindings.findChildViewById(rootView, id);
      if (rightBorderView == null) {
        break missingId;
      }

      id = R.id.separatorView;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      id = R.id.starImageView;
      // The generic lookup returns whatever type this variable declares; if the view with this ID
      // is not an AppCompatImageView, the assignment throws ClassCastException instead of
      // returning null.
      AppCompatImageView starImageView = ViewBindings.findChildViewById(rootView, id);
      if (starImageView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      SofiaProTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Only reached after all five lookups returned non-null, so every public field is set; the
      // root must be a ConstraintLayout for the cast to succeed.
      return new AdapterMySushiDescriptionInstanceBinding((ConstraintLayout) rootView, leftBorderView,
          rightBorderView, separatorView, starImageView, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
