/*
 * Binds the marker_prediction layout, a RelativeLayout root holding a logo image and a pin image,
 * and exposes each as a field. inflate builds the tree and calls bind, which finds both images by
 * id or throws a NullPointerException naming the first one missing.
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

public final class MarkerPredictionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The marker_shop binding uses the same id names; each binding looks them up only within its own
   * root view, so the two layouts do not clash.
   */
  @NonNull
  public final ImageView logoImageView;

  @NonNull
  public final ImageView pinImageView;

  private MarkerPredictionBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView logoImageView, @NonNull ImageView pinImageView) {
    this.rootView = rootView;
    this.logoImageView = logoImageView;
    this.pinImageView = pinImageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarkerPredictionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarkerPredictionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached and attached afterwards only on request, so the view
    // passed to bind is the layout's own root.
    View root = inflater.inflate(R.layout.marker_prediction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarkerPredictionBinding bind(@NonNull View rootView) {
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

      // The layout root must be a RelativeLayout; otherwise a ClassCastException is thrown here
      // instead of a binding.
      return new MarkerPredictionBinding((RelativeLayout) rootView, logoImageView, pinImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
