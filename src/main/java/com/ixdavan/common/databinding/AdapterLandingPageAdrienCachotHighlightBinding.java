/*
 * Binds the views of the highlight layout to typed public fields so callers skip repeated
 * findViewById calls. Both inflate overloads build the view tree and pass its root to bind. bind
 * looks up nine child views by id in a fixed order and hands them, with the root, to the private
 * constructor. If any lookup fails, bind throws rather than return a partial object, so each field
 * of a returned instance points at a view in that one tree.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SofiaProExtraLightTextView;
import com.ixdavan.common.custom.fonts.SofiaProLightTextView;
import com.ixdavan.common.custom.fonts.SofiaProUltraLightTextView;
import com.ixdavan.common.custom.fonts.ThunderLightButton;

public final class AdapterLandingPageAdrienCachotHighlightBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and returned by getRoot with its type narrowed from
   * View to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backgroundImageView;

  @NonNull
  public final ThunderLightButton ctaButton;

  @NonNull
  public final SofiaProExtraLightTextView descriptionTextView;

  @NonNull
  public final Space footerSpace;

  @NonNull
  public final ImageView maskImageView;

  @NonNull
  public final SofiaProLightTextView nbPiecesTextView;

  @NonNull
  public final SofiaProLightTextView priceTextView;

  @NonNull
  public final SofiaProLightTextView productsTextView;

  @NonNull
  public final SofiaProUltraLightTextView titleTextView;

  private AdapterLandingPageAdrienCachotHighlightBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backgroundImageView, @NonNull ThunderLightButton ctaButton,
      @NonNull SofiaProExtraLightTextView descriptionTextView, @NonNull Space footerSpace,
      @NonNull ImageView maskImageView, @NonNull SofiaProLightTextView nbPiecesTextView,
      @NonNull SofiaProLightTextView priceTextView, @NonNull SofiaProLightTextView productsTextView,
      @NonNull SofiaProUltraLightTextView titleTextView) {
    this.rootView = rootView;
    this.backgroundImageView = backgroundImageView;
    this.ctaButton = ctaButton;
    this.descriptionTextView = descriptionTextView;
    this.footerSpace = footerSpace;
    this.maskImageView = maskImageView;
    this.nbPiecesTextView = nbPiecesTextView;
    this.priceTextView = priceTextView;
    this.productsTextView = productsTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterLandingPageAdrienCachotHighlightBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passing a null parent means layout attributes on the root that need a parent are not
    // resolved, and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterLandingPageAdrienCachotHighlightBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachment is always left false and done below
    // by addView, so root is the inflated layout itself and not the parent.
    View root = inflater.inflate(R.layout.adapter_landing_page_adrien_cachot_highlight, parent, false);
    // True with a null parent fails at parent.addView with a NullPointerException, so pass true
    // only together with a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order written, and the first missing view ends the search: if both
   * ctaButton and titleTextView are absent, the error names ctaButton. The cast of rootView to
   * ConstraintLayout throws ClassCastException if bind is given a root of another type.
   */
  @NonNull
  public static AdapterLandingPageAdrienCachotHighlightBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // break missingId leaves this block with id still holding the failed lookup, skipping the
    // return and landing on the throw.
    missingId: {
      id = R.id.backgroundImageView;
      // The result is cast to the declared type on assignment, so a view under this id of a
      // different class throws ClassCastException instead of yielding null.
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
      SofiaProExtraLightTextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.footerSpace;
      Space footerSpace = ViewBindings.findChildViewById(rootView, id);
      if (footerSpace == null) {
        break missingId;
      }

      id = R.id.maskImageView;
      ImageView maskImageView = ViewBindings.findChildViewById(rootView, id);
      if (maskImageView == null) {
        break missingId;
      }

      id = R.id.nbPiecesTextView;
      SofiaProLightTextView nbPiecesTextView = ViewBindings.findChildViewById(rootView, id);
      if (nbPiecesTextView == null) {
        break missingId;
      }

      id = R.id.priceTextView;
      SofiaProLightTextView priceTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceTextView == null) {
        break missingId;
      }

      id = R.id.productsTextView;
      SofiaProLightTextView productsTextView = ViewBindings.findChildViewById(rootView, id);
      if (productsTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      SofiaProUltraLightTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new AdapterLandingPageAdrienCachotHighlightBinding((ConstraintLayout) rootView,
          backgroundImageView, ctaButton, descriptionTextView, footerSpace, maskImageView,
          nbPiecesTextView, priceTextView, productsTextView, titleTextView);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message ends
    // in something like id/footerSpace rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
