/*
 * Binds the adapter_delivery_proximity layout, holding an image view, two plain views and two
 * SofiaProTextView children, with the ConstraintLayout root exposed a second time as rootLayout.
 * inflate creates the root from the layout and passes it to bind. bind finds each child by ID and
 * calls the private constructor only once all of them are present. Any absent child ends bind with
 * a single exception naming it, so callers either get every field set or no binding at all.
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

public final class AdapterDeliveryProximityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  /**
   * Holds the root itself, taken by casting in bind, not a separate child found by ID.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View selectionView;

  @NonNull
  public final View separatorView;

  @NonNull
  public final SofiaProTextView subtitleTextView;

  @NonNull
  public final SofiaProTextView titleTextView;

  private AdapterDeliveryProximityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull ConstraintLayout rootLayout,
      @NonNull View selectionView, @NonNull View separatorView,
      @NonNull SofiaProTextView subtitleTextView, @NonNull SofiaProTextView titleTextView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.rootLayout = rootLayout;
    this.selectionView = selectionView;
    this.separatorView = separatorView;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterDeliveryProximityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterDeliveryProximityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only provides layout params. The root is added
    // afterwards when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.adapter_delivery_proximity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterDeliveryProximityBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id. A failed check jumps past the return, and the
    // exception then names that ID. With imageView and separatorView both missing, only imageView
    // is reported, because it is checked first.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // A root of any other view type throws ClassCastException here, before the later children
      // are looked up.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.selectionView;
      View selectionView = ViewBindings.findChildViewById(rootView, id);
      if (selectionView == null) {
        break missingId;
      }

      id = R.id.separatorView;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      id = R.id.subtitleTextView;
      SofiaProTextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      SofiaProTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new AdapterDeliveryProximityBinding((ConstraintLayout) rootView, imageView, rootLayout,
          selectionView, separatorView, subtitleTextView, titleTextView);
    }
    // Resolves the ID to its resource name for the message, and reports the failure as an
    // unchecked NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
