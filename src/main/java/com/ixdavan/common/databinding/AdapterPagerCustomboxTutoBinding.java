/*
 * Binds the adapter_pager_custombox_tuto layout to its one ImageView under a RelativeLayout root.
 * inflate builds the layout and hands its root to bind. bind throws a NullPointerException naming
 * the ID if the image view is absent.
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

public final class AdapterPagerCustomboxTutoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView customBoxTutoImageView;

  /**
   * Private, so the image view field is non-null in every instance.
   */
  private AdapterPagerCustomboxTutoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView customBoxTutoImageView) {
    this.rootView = rootView;
    this.customBoxTutoImageView = customBoxTutoImageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterPagerCustomboxTutoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: no parent layout params, and the root is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterPagerCustomboxTutoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the returned view is the layout root; attaching is done separately below.
    View root = inflater.inflate(R.layout.adapter_pager_custombox_tuto, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPagerCustomboxTutoBinding bind(@NonNull View rootView) {
    // A single lookup needs no labeled block; a missing view throws directly from the null check.
    int id = R.id.customBoxTutoImageView;
    ImageView customBoxTutoImageView = ViewBindings.findChildViewById(rootView, id);
    if (customBoxTutoImageView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a RelativeLayout, or this cast throws ClassCastException.
    return new AdapterPagerCustomboxTutoBinding((RelativeLayout) rootView, customBoxTutoImageView);
  }
}
