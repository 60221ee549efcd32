/*
 * Holds typed references to the views of the adapter_explore_two_side layout. inflate builds the
 * tree and passes its root to bind. bind finds six views below the root by id, starting with a
 * plain View named arcView, and constructs the binding only if none is missing. The first missing
 * view stops binding and is reported by resource name in a NullPointerException.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SofiaProButton;
import com.ixdavan.common.custom.fonts.SofiaProTextView;

/**
 * Only bind creates instances, so every field is non-null once the object exists.
 */
@SuppressWarnings("all")
public final class AdapterExploreTwoSideBinding implements ViewBinding {
  /**
   * Root of the bound tree, available through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so callers get no narrower type for it from this binding.
   */
  @NonNull
  public final View arcView;

  @NonNull
  public final ImageView backgroundImageView;

  @NonNull
  public final SofiaProButton ctaButton;

  @NonNull
  public final SofiaProTextView descriptionTextView;

  @NonNull
  public final SofiaProTextView subtitleTextView;

  /**
   * ConstraintLayout found by id under the root, not the root itself.
   */
  @NonNull
  public final ConstraintLayout twoSideLayout;

  /**
   * Only stores the views bind has already checked.
   */
  private AdapterExploreTwoSideBinding(@NonNull ConstraintLayout rootView, @NonNull View arcView,
      @NonNull ImageView backgroundImageView, @NonNull SofiaProButton ctaButton,
      @NonNull SofiaProTextView descriptionTextView, @NonNull SofiaProTextView subtitleTextView,
      @NonNull ConstraintLayout twoSideLayout) {
    this.rootView = rootView;
    this.arcView = arcView;
    this.backgroundImageView = backgroundImageView;
    this.ctaButton = ctaButton;
    this.descriptionTextView = descriptionTextView;
    this.subtitleTextView = subtitleTextView;
    this.twoSideLayout = twoSideLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterExploreTwoSideBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterExploreTwoSideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in the inflater call. The parent only shapes layout parameters, and
    // addView handles attachment, so a true flag with a null parent cannot work.
    View root = inflater.inflate(R.layout.adapter_explore_two_side, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflated layouts go through the same lookups as trees passed to bind directly.
    return bind(root);
  }

  @NonNull
  public static AdapterExploreTwoSideBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is reassigned before every lookup, so after a break it holds the first missing id. For
      // example, a missing arcView stops the search at once and is the view reported.
      id = R.id.arcView;
      View arcView = ViewBindings.findChildViewById(rootView, id);
      if (arcView == null) {
        break missingId;
      }

      id = R.id.backgroundImageView;
      ImageView backgroundImageView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImageView == null) {
        break missingId;
      }

      id = R.id.ctaButton;
      SofiaProButton ctaButton = ViewBindings.findChildViewById(rootView, id);
      if (ctaButton == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      SofiaProTextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.subtitleTextView;
      SofiaProTextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = R.id.twoSideLayout;
      ConstraintLayout twoSideLayout = ViewBindings.findChildViewById(rootView, id);
      if (twoSideLayout == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The cast requires a ConstraintLayout root.
      return new AdapterExploreTwoSideBinding((ConstraintLayout) rootView, arcView,
          backgroundImageView, ctaButton, descriptionTextView, subtitleTextView, twoSideLayout);
    }
    // Converts the failing id into its package:id/name text for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
