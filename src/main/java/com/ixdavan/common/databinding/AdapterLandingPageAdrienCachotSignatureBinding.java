/*
 * Binds the eleven views of the signature layout to typed fields, among them a PlayerView, two
 * image views and two SofiaProUltraLightTextView titles. inflate builds the tree and hands its
 * root to bind. bind resolves each id in turn and builds the instance only after the last one is
 * found. Because a returned instance always has every field set, callers need no null checks on
 * them.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SofiaProExtraLightTextView;
import com.ixdavan.common.custom.fonts.SofiaProLightTextView;
import com.ixdavan.common.custom.fonts.SofiaProTextView;
import com.ixdavan.common.custom.fonts.SofiaProUltraLightTextView;
import com.ixdavan.common.custom.fonts.ThunderLightButton;

public final class AdapterLandingPageAdrienCachotSignatureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backgroundImageView;

  @NonNull
  public final ThunderLightButton ctaButton;

  @NonNull
  public final SofiaProLightTextView descriptionTextView;

  @NonNull
  public final Space footerSpace;

  /**
   * infoTextView is the one plain SofiaProTextView in this binding; its lookup fails with
   * ClassCastException if the layout puts another class under that id.
   */
  @NonNull
  public final SofiaProTextView infoTextView;

  @NonNull
  public final SofiaProExtraLightTextView nbPiecesTextView;

  /**
   * Only looked up here; no player is attached, so playback is set up by whoever holds the
   * binding.
   */
  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final SofiaProExtraLightTextView priceTextView;

  @NonNull
  public final ImageView productImageView;

  /**
   * productTitleTextView and titleTextView share a class, so only the id tells them apart;
   * swapping them in code would compile and put text in the wrong place.
   */
  @NonNull
  public final SofiaProUltraLightTextView productTitleTextView;

  @NonNull
  public final SofiaProUltraLightTextView titleTextView;

  private AdapterLandingPageAdrienCachotSignatureBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backgroundImageView, @NonNull ThunderLightButton ctaButton,
      @NonNull SofiaProLightTextView descriptionTextView, @NonNull Space footerSpace,
      @NonNull SofiaProTextView infoTextView, @NonNull SofiaProExtraLightTextView nbPiecesTextView,
      @NonNull PlayerView playerView, @NonNull SofiaProExtraLightTextView priceTextView,
      @NonNull ImageView productImageView,
      @NonNull SofiaProUltraLightTextView productTitleTextView,
      @NonNull SofiaProUltraLightTextView titleTextView) {
    this.rootView = rootView;
    this.backgroundImageView = backgroundImageView;
    this.ctaButton = ctaButton;
    this.descriptionTextView = descriptionTextView;
    this.footerSpace = footerSpace;
    this.infoTextView = infoTextView;
    this.nbPiecesTextView = nbPiecesTextView;
    this.playerView = playerView;
    this.priceTextView = priceTextView;
    this.productImageView = productImageView;
    this.productTitleTextView = productTitleTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterLandingPageAdrienCachotSignatureBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent, root layout attributes that depend on one are dropped and the root is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterLandingPageAdrienCachotSignatureBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false in this call so that inflate returns the layout root; when
    // asked, attachment happens through addView next.
    View root = inflater.inflate(R.layout.adapter_landing_page_adrien_cachot_signature, parent, false);
    // Needs a non-null parent; true with null throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The checks run in alphabetical id order, backgroundImageView first and titleTextView last, and
   * stop at the first miss. Fixing one missing view in the layout can therefore reveal the next
   * one on the following run.
   */
  @NonNull
  public static AdapterLandingPageAdrienCachotSignatureBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // Each break leaves id set to the lookup that failed; the return at the end of the block is
    // reached only after all eleven views were found.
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

      id = R.id.descriptionTextView;
      SofiaProLightTextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.footerSpace;
      Space footerSpace = ViewBindings.findChildViewById(rootView, id);
      if (footerSpace == null) {
        break missingId;
      }

      id = R.id.infoTextView;
      SofiaProTextView infoTextView = ViewBindings.findChildViewById(rootView, id);
      if (infoTextView == null) {
        break missingId;
      }

      id = R.id.nbPiecesTextView;
      SofiaProExtraLightTextView nbPiecesTextView = ViewBindings.findChildViewById(rootView, id);
      if (nbPiecesTextView == null) {
        break missingId;
      }

      id = R.id.playerView;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.priceTextView;
      SofiaProExtraLightTextView priceTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceTextView == null) {
        break missingId;
      }

      id = R.id.productImageView;
      ImageView productImageView = ViewBindings.findChildViewById(rootView, id);
      if (productImageView == null) {
        break missingId;
      }

      id = R.id.productTitleTextView;
      SofiaProUltraLightTextView productTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (productTitleTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      SofiaProUltraLightTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Casting rootView to ConstraintLayout throws ClassCastException if bind is called on a root
      // of another type.
      return new AdapterLandingPageAdrienCachotSignatureBinding((ConstraintLayout) rootView,
          backgroundImageView, ctaButton, descriptionTextView, footerSpace, infoTextView,
          nbPiecesTextView, playerView, priceTextView, productImageView, productTitleTextView,
          titleTextView);
    }
    // With productImageView missing, getResourceName gives a name ending in id/productImageView,
    // which is appended to the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
