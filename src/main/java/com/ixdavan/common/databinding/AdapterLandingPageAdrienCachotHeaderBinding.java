/*
 * Binds the header layout: a root ConstraintLayout with an arrow image button, a background image,
 * a Lottie animation view and a title text view. inflate produces the view tree and hands its root
 * to bind, which resolves the four children in order and builds the binding through the private
 * constructor. Any child not found stops binding with a NullPointerException naming its id, so a
 * successful bind guarantees every field is set. The fields are final and refer to views inside
 * the tree returned by getRoot.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SofiaProUltraLightTextView;

public final class AdapterLandingPageAdrienCachotHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as AppCompatImageButton, so the view with this id in the layout must be that class or a
   * subclass of it.
   */
  @NonNull
  public final AppCompatImageButton arrowImageButton;

  @NonNull
  public final ImageView backgroundImageView;

  /**
   * The Lottie view comes from the airbnb library imported here; the binding only holds a
   * reference to it and leaves animation setup to its callers.
   */
  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final SofiaProUltraLightTextView titleTextView;

  private AdapterLandingPageAdrienCachotHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton arrowImageButton, @NonNull ImageView backgroundImageView,
      @NonNull LottieAnimationView lottieView, @NonNull SofiaProUltraLightTextView titleTextView) {
    this.rootView = rootView;
    this.arrowImageButton = arrowImageButton;
    this.backgroundImageView = backgroundImageView;
    this.lottieView = lottieView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterLandingPageAdrienCachotHeaderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterLandingPageAdrienCachotHeaderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Creating the root unattached means bind always receives this layout's root, which is what
    // the ConstraintLayout cast in bind relies on.
    View root = inflater.inflate(R.layout.adapter_landing_page_adrien_cachot_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterLandingPageAdrienCachotHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.arrowImageButton;
      AppCompatImageButton arrowImageButton = ViewBindings.findChildViewById(rootView, id);
      if (arrowImageButton == null) {
        break missingId;
      }

      id = R.id.backgroundImageView;
      ImageView backgroundImageView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImageView == null) {
        break missingId;
      }

      // Looked up third, after the arrow button and background; if both this view and the title
      // are missing, only this id appears in the error.
      id = R.id.lottieView;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      SofiaProUltraLightTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; a different root type throws
      // a ClassCastException here, after all four children were found.
      return new AdapterLandingPageAdrienCachotHeaderBinding((ConstraintLayout) rootView,
          arrowImageButton, backgroundImageView, lottieView, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
