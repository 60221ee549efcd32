/*
 * Binds the fragment_bienvenue_old layout, whose root is a RelativeLayout, to four typed children:
 * a nested RelativeLayout, an image, a text view and a ScalableVideoView. inflate builds that tree
 * and hands its root to bind. bind finds the four ids in turn and throws naming the first missing
 * one; otherwise it constructs the binding around the root.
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
import com.ixdavan.common.custom.fonts.SSHelveticaNeueLightTextView;
import com.yqritc.scalablevideoview.ScalableVideoView;

public final class FragmentBienvenueOldBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, so bind's cast requires the layout's top view to be a RelativeLayout,
   * and getRoot hands back that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A second RelativeLayout found by id under the root, separate from rootView.
   */
  @NonNull
  public final RelativeLayout bienvenueContentLayout;

  @NonNull
  public final ImageView bienvenueSpinnerImageView;

  @NonNull
  public final SSHelveticaNeueLightTextView bienvenueTitleTextView;

  @NonNull
  public final ScalableVideoView bienvenueVideoView;

  private FragmentBienvenueOldBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bienvenueContentLayout,
      @NonNull ImageView bienvenueSpinnerImageView,
      @NonNull SSHelveticaNeueLightTextView bienvenueTitleTextView,
      @NonNull ScalableVideoView bienvenueVideoView) {
    this.rootView = rootView;
    this.bienvenueContentLayout = bienvenueContentLayout;
    this.bienvenueSpinnerImageView = bienvenueSpinnerImageView;
    this.bienvenueTitleTextView = bienvenueTitleTextView;
    this.bienvenueVideoView = bienvenueVideoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBienvenueOldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBienvenueOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the layout root; a given parent only supplies
    // layout params, and adding to it happens on the next line.
    View root = inflater.inflate(R.layout.fragment_bienvenue_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBienvenueOldBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the missing view can be named in the exception.
    int id;
    // Lookups run content layout, spinner, title, then video; a layout missing both the video view
    // and the title reports the title's id, because that one is checked earlier.
    missingId: {
      id = R.id.bienvenueContentLayout;
      RelativeLayout bienvenueContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (bienvenueContentLayout == null) {
        break missingId;
      }

      id = R.id.bienvenueSpinnerImageView;
      ImageView bienvenueSpinnerImageView = ViewBindings.findChildViewById(rootView, id);
      if (bienvenueSpinnerImageView == null) {
        break missingId;
      }

      id = R.id.bienvenueTitleTextView;
      SSHelveticaNeueLightTextView bienvenueTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (bienvenueTitleTextView == null) {
        break missingId;
      }

      id = R.id.bienvenueVideoView;
      // The found view must be a ScalableVideoView from the imported library, or the assignment
      // throws ClassCastException.
      ScalableVideoView bienvenueVideoView = ViewBindings.findChildViewById(rootView, id);
      if (bienvenueVideoView == null) {
        break missingId;
      }

      return new FragmentBienvenueOldBinding((RelativeLayout) rootView, bienvenueContentLayout,
          bienvenueSpinnerImageView, bienvenueTitleTextView, bienvenueVideoView);
    }
    // Built from the id of the lookup that broke out, giving a readable resource name in the
    // thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
