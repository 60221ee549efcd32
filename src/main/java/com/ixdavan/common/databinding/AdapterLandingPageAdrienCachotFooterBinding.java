/*
 * Binds the footer layout: a root ConstraintLayout holding a background image, a call-to-action
 * button, a row of social buttons inside a LinearLayout, two gradient overlay views, caption and
 * legal text views, a title and a Space. inflate builds the tree and passes its root to bind,
 * which checks twelve child ids one after another and builds the binding only when all twelve are
 * found. The first id that fails ends the checks and is named in a NullPointerException, so after
 * one layout edit a single error may hide further missing ids. Callers work through the public
 * final fields after binding and use getRoot to place the footer.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SofiaProLightTextView;
import com.ixdavan.common.custom.fonts.SofiaProUltraLightTextView;
import com.ixdavan.common.custom.fonts.ThunderLightButton;
import com.ixdavan.common.landingpage.IxdaVanLogoGradientOverlayView;

public final class AdapterLandingPageAdrienCachotFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backgroundImageView;

  @NonNull
  public final ThunderLightButton ctaButton;

  @NonNull
  public final Button facebookButton;

  @NonNull
  public final Space footerSpace;

  @NonNull
  public final Button instagramButton;

  @NonNull
  public final SofiaProLightTextView legalsTextView;

  /**
   * The same overlay class appears twice, as socialGradientOverlay and ixdaVanGradientOverlay,
   * and the two are told apart only by id.
   */
  @NonNull
  public final IxdaVanLogoGradientOverlayView socialGradientOverlay;

  @NonNull
  public final LinearLayout socialLayout;

  @NonNull
  public final SofiaProLightTextView socialTextView;

  /**
   * This overlay has the same type as socialGradientOverlay, so only the id looked up in bind
   * decides which field holds which view.
   */
  @NonNull
  public final IxdaVanLogoGradientOverlayView ixdaVanGradientOverlay;

  @NonNull
  public final Button tiktokButton;

  @NonNull
  public final SofiaProUltraLightTextView titleTextView;

  /**
   * All thirteen views arrive positionally; facebookButton, instagramButton and tiktokButton share
   * the Button type, and both overlays share one type, so swapping two same-typed arguments still
   * compiles yet wires the wrong view to a field.
   */
  private AdapterLandingPageAdrienCachotFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backgroundImageView, @NonNull ThunderLightButton ctaButton,
      @NonNull Button facebookButton, @NonNull Space footerSpace, @NonNull Button instagramButton,
      @NonNull SofiaProLightTextView legalsTextView,
      @NonNull IxdaVanLogoGradientOverlayView socialGradientOverlay,
      @NonNull LinearLayout socialLayout, @NonNull SofiaProLightTextView socialTextView,
      @NonNull IxdaVanLogoGradientOverlayView ixdaVanGradientOverlay,
      @NonNull Button tiktokButton, @NonNull SofiaProUltraLightTextView titleTextView) {
    this.rootView = rootView;
    this.backgroundImageView = backgroundImageView;
    this.ctaButton = ctaButton;
    this.facebookButton = facebookButton;
    this.footerSpace = footerSpace;
    this.instagramButton = instagramButton;
    this.legalsTextView = legalsTextView;
    this.socialGradientOverlay = socialGradientOverlay;
    this.socialLayout = socialLayout;
    this.socialTextView = socialTextView;
    this.ixdaVanGradientOverlay = ixdaVanGradientOverlay;
    this.tiktokButton = tiktokButton;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterLandingPageAdrienCachotFooterBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterLandingPageAdrienCachotFooterBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the optional addView below does it, and it needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_landing_page_adrien_cachot_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterLandingPageAdrienCachotFooterBinding bind(@NonNull View rootView) {
    int id;
    // Twelve lookups follow, each setting id before searching, so the thrown message always names
    // the exact view that was absent.
    missingId: {
      id = R.id.backgroundImageView;
      ImageView backgroundImageView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImageView == null) {
        break missingId;
      }

      id = R.id.ctaButton;
      ThunderLightButton ctaButton = ViewBindings.findChildViewById(rootView, id);
      if (ctaButton == null) {
        break missingId;
      }

      id = R.id.facebookButton;
      Button facebookButton = ViewBindings.findChildViewById(rootView, id);
      if (facebookButton == null) {
        break missingId;
      }

      id = R.id.footerSpace;
      // footerSpace is android.widget.Space in this binding, unlike the about binding's
      // androidx.legacy Space, so the layout's footer view must match this class or the
      // assignment's cast fails.
      Space footerSpace = ViewBindings.findChildViewById(rootView, id);
      if (footerSpace == null) {
        break missingId;
      }

      id = R.id.instagramButton;
      Button instagramButton = ViewBindings.findChildViewById(rootView, id);
      if (instagramButton == null) {
        break missingId;
      }

      id = R.id.legalsTextView;
      SofiaProLightTextView legalsTextView = ViewBindings.findChildViewById(rootView, id);
      if (legalsTextView == null) {
        break missingId;
      }

      id = R.id.socialGradientOverlay;
      IxdaVanLogoGradientOverlayView socialGradientOverlay = ViewBindings.findChildViewById(rootView, id);
      if (socialGradientOverlay == null) {
        break missingId;
      }

      id = R.id.socialLayout;
      LinearLayout socialLayout = ViewBindings.findChildViewById(rootView, id);
      if (socialLayout == null) {
        break missingId;
      }

      id = R.id.socialTextView;
      SofiaProLightTextView socialTextView = ViewBindings.findChildViewById(rootView, id);
      if (socialTextView == null) {
        break missingId;
      }

      // Looked up by its own id, separate from socialGradientOverlay, so the layout must give the
      // two overlays distinct ids for both fields to be filled.
      id = R.id.ixdaVanGradientOverlay;
      IxdaVanLogoGradientOverlayView ixdaVanGradientOverlay = ViewBindings.findChildViewById(rootView, id);
      if (ixdaVanGradientOverlay == null) {
        break missingId;
      }

      id = R.id.tiktokButton;
      Button tiktokButton = ViewBindings.findChildViewById(rootView, id);
      if (tiktokButton == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      SofiaProUltraLightTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Argument order must match the constructor parameters; the lookups above already run in
      // that same order, which makes the two easy to compare.
      return new AdapterLandingPageAdrienCachotFooterBinding((ConstraintLayout) rootView,
          backgroundImageView, ctaButton, facebookButton, footerSpace, instagramButton,
          legalsTextView, socialGradientOverlay, socialLayout, socialTextView,
          ixdaVanGradientOverlay, tiktokButton, titleTextView);
    }
    // Reached only through a break, so id here is never left over from a lookup that succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
