/*
 * Binds the adapter_account_profile_address layout to two image views, two text views and its
 * ConstraintLayout root. inflate builds the tree and passes it to bind, which checks four children
 * by id in order and reuses the root as rootLayout. Any missing child makes bind throw with that
 * child's resource name. The resulting binding's fields are final and all point into the one tree
 * returned by getRoot.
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

public final class AdapterAccountProfileAddressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowImageView;

  @NonNull
  public final ImageView imageView;

  /**
   * Not a separate view: bind stores the root itself here, so this is the same object getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final SofiaProTextView subtitleTextView;

  @NonNull
  public final SofiaProTextView titleTextView;

  /**
   * Only bind calls this, after the four lookups succeed, and it passes rootView twice, once as
   * the root and once as rootLayout.
   */
  private AdapterAccountProfileAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowImageView, @NonNull ImageView imageView,
      @NonNull ConstraintLayout rootLayout, @NonNull SofiaProTextView subtitleTextView,
      @NonNull SofiaProTextView titleTextView) {
    this.rootView = rootView;
    this.arrowImageView = arrowImageView;
    this.imageView = imageView;
    this.rootLayout = rootLayout;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterAccountProfileAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is never asked to attach, so it returns the layout root for bind. Attaching
   * happens afterwards through addView, which needs parent to be non-null when attachToParent is
   * true.
   */
  @NonNull
  public static AdapterAccountProfileAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_account_profile_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree inflated from adapter_account_profile_address. The top view must be a
   * ConstraintLayout, or the cast for rootLayout throws ClassCastException.
   */
  @NonNull
  public static AdapterAccountProfileAddressBinding bind(@NonNull View rootView) {
    // Stops at the first missing view, keeping its id for the error below.
    int id;
    // Example: if arrowImageView and imageView are found but subtitleTextView is not, id is
    // R.id.subtitleTextView at the break. The message names it, and titleTextView is never looked
    // up.
    missingId: {
      id = R.id.arrowImageView;
      ImageView arrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (arrowImageView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // A cast, not a lookup, so it cannot trigger the break. A wrong root type throws here, after
      // the two image lookups.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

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

      return new AdapterAccountProfileAddressBinding((ConstraintLayout) rootView, arrowImageView,
          imageView, rootLayout, subtitleTextView, titleTextView);
    }
    // Turns the id left by the last failed lookup into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
