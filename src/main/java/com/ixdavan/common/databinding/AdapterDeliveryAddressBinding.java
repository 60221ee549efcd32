/*
 * Binds the adapter_delivery_address layout by looking up an image view, two plain views and two
 * SofiaProTextView children by ID and keeping them in final fields. inflate builds the root from
 * the layout and then calls bind, so both ways of getting a binding go through the same checks.
 * The private constructor only stores what bind found. A missing child stops bind with one
 * exception naming it, so no half-filled binding is returned.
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

public final class AdapterDeliveryAddressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  /**
   * This is the same object as the root view: bind casts the root instead of looking it up by ID.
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

  private AdapterDeliveryAddressBinding(@NonNull ConstraintLayout rootView,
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
  public static AdapterDeliveryAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterDeliveryAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params here; attaching is done on the next lines. Passing
    // true for attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.adapter_delivery_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterDeliveryAddressBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and id is updated before each one, so the first missing view is
    // the one reported. For example, a layout lacking both selectionView and titleTextView reports
    // selectionView.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // This cast runs before the remaining lookups, so a root that is not a ConstraintLayout
      // fails here with ClassCastException rather than with the missing-ID message.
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

      return new AdapterDeliveryAddressBinding((ConstraintLayout) rootView, imageView, rootLayout,
          selectionView, separatorView, subtitleTextView, titleTextView);
    }
    // The numeric ID is turned into its resource name so the message is readable. The failure is
    // an unchecked NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
