/*
 * Binds the video slider layout's title text view and ViewPager2 to fields. inflate builds the
 * tree, and bind looks up titleTextView then videoSliderViewPager. bind throws on the first one
 * that is absent, so a returned instance holds both.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SofiaProUltraLightTextView;

public final class AdapterLandingPageAdrienCachotVideoSliderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SofiaProUltraLightTextView titleTextView;

  /**
   * Only the pager itself is bound; no adapter or page callback is set here, so filling the pager
   * is up to the caller.
   */
  @NonNull
  public final ViewPager2 videoSliderViewPager;

  private AdapterLandingPageAdrienCachotVideoSliderBinding(@NonNull ConstraintLayout rootView,
      @NonNull SofiaProUltraLightTextView titleTextView,
      @NonNull ViewPager2 videoSliderViewPager) {
    this.rootView = rootView;
    this.titleTextView = titleTextView;
    this.videoSliderViewPager = videoSliderViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterLandingPageAdrienCachotVideoSliderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent leaves parent-dependent layout params of the root unresolved and the root
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterLandingPageAdrienCachotVideoSliderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent serves only for layout params; with attachToParent true it must be non-null, since
    // addView is then called on it.
    View root = inflater.inflate(R.layout.adapter_landing_page_adrien_cachot_video_slider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterLandingPageAdrienCachotVideoSliderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // If titleTextView is missing, the break fires with id still at titleTextView and the pager is
    // never looked up.
    missingId: {
      id = R.id.titleTextView;
      SofiaProUltraLightTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.videoSliderViewPager;
      ViewPager2 videoSliderViewPager = ViewBindings.findChildViewById(rootView, id);
      if (videoSliderViewPager == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new AdapterLandingPageAdrienCachotVideoSliderBinding((ConstraintLayout) rootView,
          titleTextView, videoSliderViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
