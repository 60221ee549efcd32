/*
 * Provides typed fields for the views of the adapter_explore_theme layout. The inflate overloads
 * create the tree and delegate to bind. bind looks up six views beneath the root by id, in a set
 * order, and only builds the binding once each one is found. This item holds no video player; it
 * carries an image, three text views, a button and an inner ConstraintLayout. Fields are final and
 * refer to the single tree passed to bind.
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
 * The private constructor means instances are produced only by bind.
 */
@SuppressWarnings("all")
public final class AdapterExploreThemeBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backgroundImageView;

  @NonNull
  public final SofiaProButton ctaButton;

  @NonNull
  public final SofiaProTextView descriptionTextView;

  @NonNull
  public final SofiaProTextView subtitleTextView;

  /**
   * Found by id beneath the root, so it is a different view from rootView.
   */
  @NonNull
  public final ConstraintLayout themeLayout;

  @NonNull
  public final SofiaProTextView titleTextView;

  /**
   * Only assigns fields; bind has already rejected any null view.
   */
  private AdapterExploreThemeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backgroundImageView, @NonNull SofiaProButton ctaButton,
      @NonNull SofiaProTextView descriptionTextView, @NonNull SofiaProTextView subtitleTextView,
      @NonNull ConstraintLayout themeLayout, @NonNull SofiaProTextView titleTextView) {
    this.rootView = rootView;
    this.backgroundImageView = backgroundImageView;
    this.ctaButton = ctaButton;
    this.descriptionTextView = descriptionTextView;
    this.subtitleTextView = subtitleTextView;
    this.themeLayout = themeLayout;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterExploreThemeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root is neither given parent layout parameters nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterExploreThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. The parent only provides layout parameters, and attachment is
    // left to addView, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_explore_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Reuses bind so that inflated and externally supplied trees go through the same checks.
    return bind(root);
  }

  @NonNull
  public static AdapterExploreThemeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each lookup first stores its id, so a break leaves id naming the first view found missing.
      // For example, if subtitleTextView is absent, later views such as themeLayout are never
      // searched.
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

      id = R.id.themeLayout;
      ConstraintLayout themeLayout = ViewBindings.findChildViewById(rootView, id);
      if (themeLayout == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      SofiaProTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Only reached when all six views were found. The root is cast to ConstraintLayout, which
      // the layout's root must be.
      return new AdapterExploreThemeBinding((ConstraintLayout) rootView, backgroundImageView,
          ctaButton, descriptionTextView, subtitleTextView, themeLayout, titleTextView);
    }
    // Resolves the failing id to its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
