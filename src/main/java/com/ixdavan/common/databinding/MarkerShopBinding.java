/*
 * Binds the marker_shop layout, a RelativeLayout root with logo, pin and pin shadow images exposed
 * as fields. inflate creates the tree and hands it to bind, which looks the three images up in
 * order and returns a binding only if all are present, otherwise throwing a NullPointerException
 * naming the first missing one.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;

public final class MarkerShopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView logoImageView;

  @NonNull
  public final ImageView pinImageView;

  /**
   * Checked last in bind, so with every image missing the error names logoImageView, not this one.
   */
  @NonNull
  public final ImageView pinShadowImageView;

  private MarkerShopBinding(@NonNull RelativeLayout rootView, @NonNull ImageView logoImageView,
      @NonNull ImageView pinImageView, @NonNull ImageView pinShadowImageView) {
    this.rootView = rootView;
    this.logoImageView = logoImageView;
    this.pinImageView = pinImageView;
    this.pinShadowImageView = pinShadowImageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarkerShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarkerShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater use parent to build the root's
    // layout params while leaving the adding to the code below.
    View root = inflater.inflate(R.layout.marker_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarkerShopBinding bind(@NonNull View rootView) {
    // When a required view is missing, id holds the one that was not found.
    int id;
    missingId: {
      id = R.id.logoImageView;
      ImageView logoImageView = ViewBindings.findChildViewById(rootView, id);
      if (logoImageView == null) {
        break missingId;
      }

      id = R.id.pinImageView;
      ImageView pinImageView = ViewBindings.findChildViewById(rootView, id);
      if (pinImageView == null) {
        break missingId;
      }

      id = R.id.pinShadowImageView;
      ImageView pinShadowImageView = ViewBindings.findChildViewById(rootView, id);
      if (pinShadowImageView == null) {
        break missingId;
      }

      return new MarkerShopBinding((RelativeLayout) rootView, logoImageView, pinImageView,
          pinShadowImageView);
    }
    // Only reached through a break; with pinShadowImageView absent, for example, the message ends
    // in id/pinShadowImageView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
