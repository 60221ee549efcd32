/*
 * Binds the about section layout: a root ConstraintLayout with a background image, a title and a
 * description in two weights of the custom text view, and a footer Space. inflate creates the view
 * tree, and bind resolves each child by id and returns a binding whose public fields point into
 * that tree. bind may also be called directly on a view that was already inflated, as long as it
 * contains every required id; otherwise it throws a NullPointerException naming the first id that
 * was not found. getRoot returns the same ConstraintLayout that bind received.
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
import com.ixdavan.common.custom.fonts.SofiaProUltraLightTextView;

public final class AdapterLandingPageAdrienCachotAboutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backgroundImageView;

  @NonNull
  public final SofiaProExtraLightTextView descriptionTextView;

  @NonNull
  public final Space footerSpace;

  @NonNull
  public final SofiaProUltraLightTextView titleTextView;

  private AdapterLandingPageAdrienCachotAboutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backgroundImageView,
      @NonNull SofiaProExtraLightTextView descriptionTextView, @NonNull Space footerSpace,
      @NonNull SofiaProUltraLightTextView titleTextView) {
    this.rootView = rootView;
    this.backgroundImageView = backgroundImageView;
    this.descriptionTextView = descriptionTextView;
    this.footerSpace = footerSpace;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterLandingPageAdrienCachotAboutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterLandingPageAdrienCachotAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params here; whether the root joins parent is decided
    // solely by attachToParent in the check below.
    View root = inflater.inflate(R.layout.adapter_landing_page_adrien_cachot_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterLandingPageAdrienCachotAboutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error code after it, with id
    // already set to the failing lookup's value; only a full pass reaches the return.
    missingId: {
      id = R.id.backgroundImageView;
      ImageView backgroundImageView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImageView == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      SofiaProExtraLightTextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      // footerSpace is declared as the androidx.legacy Space class, so the view with this id in
      // the layout must be of that class for the assignment's cast to succeed.
      id = R.id.footerSpace;
      Space footerSpace = ViewBindings.findChildViewById(rootView, id);
      if (footerSpace == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      SofiaProUltraLightTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Views are passed to the constructor in the same order the lookups ran: background,
      // description, footer space, title.
      return new AdapterLandingPageAdrienCachotAboutBinding((ConstraintLayout) rootView,
          backgroundImageView, descriptionTextView, footerSpace, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
