/*
 * Binds the seven views of the innovations layout, including a media3 PlayerView, to typed fields.
 * inflate builds the tree, and bind resolves every id in order. bind either returns a complete
 * instance or throws, naming the first missing id.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SofiaProExtraLightTextView;
import com.ixdavan.common.custom.fonts.SofiaProLightTextView;
import com.ixdavan.common.custom.fonts.SofiaProUltraLightTextView;
import com.ixdavan.common.custom.fonts.ThunderLightButton;

public final class AdapterLandingPageAdrienCachotInnovationsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Field names repeat those of the highlight binding but some types differ, e.g.
   * descriptionTextView is a SofiaProLightTextView here, so code written against one binding
   * cannot take the other.
   */
  @NonNull
  public final ImageView backgroundImageView;

  @NonNull
  public final ThunderLightButton ctaButton;

  @NonNull
  public final SofiaProLightTextView descriptionTextView;

  @NonNull
  public final SofiaProExtraLightTextView nbPiecesTextView;

  /**
   * This class only finds the PlayerView; it attaches no player, so playback setup and release
   * fall to the caller.
   */
  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final SofiaProExtraLightTextView priceTextView;

  @NonNull
  public final SofiaProUltraLightTextView titleTextView;

  private AdapterLandingPageAdrienCachotInnovationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backgroundImageView, @NonNull ThunderLightButton ctaButton,
      @NonNull SofiaProLightTextView descriptionTextView,
      @NonNull SofiaProExtraLightTextView nbPiecesTextView, @NonNull PlayerView playerView,
      @NonNull SofiaProExtraLightTextView priceTextView,
      @NonNull SofiaProUltraLightTextView titleTextView) {
    this.rootView = rootView;
    this.backgroundImageView = backgroundImageView;
    this.ctaButton = ctaButton;
    this.descriptionTextView = descriptionTextView;
    this.nbPiecesTextView = nbPiecesTextView;
    this.playerView = playerView;
    this.priceTextView = priceTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterLandingPageAdrienCachotInnovationsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Null parent, no attach: the root gets no parent-dependent layout params and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterLandingPageAdrienCachotInnovationsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced false in the inflater and done by hand below, so the value returned is
    // always the inflated root rather than parent.
    View root = inflater.inflate(R.layout.adapter_landing_page_adrien_cachot_innovations, parent, false);
    // parent must be non-null when this is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails on the first absent id in the lookup order below; if the view under playerView is not a
   * PlayerView, the assignment's cast throws ClassCastException instead.
   */
  @NonNull
  public static AdapterLandingPageAdrienCachotInnovationsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // A break out of this labeled block skips the constructor call, leaving id at the failed
    // lookup for the message built after it.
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

      id = R.id.titleTextView;
      SofiaProUltraLightTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast requires the layout's root to be a
      // ConstraintLayout.
      return new AdapterLandingPageAdrienCachotInnovationsBinding((ConstraintLayout) rootView,
          backgroundImageView, ctaButton, descriptionTextView, nbPiecesTextView, playerView,
          priceTextView, titleTextView);
    }
    // Resolves the id to its resource name, e.g. one ending in id/playerView, so the error names
    // the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
