/*
 * Holds typed references to eleven views of the view_navigation_bar layout (image views, linear
 * layouts, a ConstraintLayout and text views) plus the RelativeLayout root. The inflate overloads
 * build the tree and pass its root to bind, which can equally take a tree inflated elsewhere. bind
 * looks up each view by id in the order the fields are declared and constructs the object only
 * when all eleven are found. Otherwise it throws a NullPointerException naming the first missing
 * id. Lookups reach any depth, so views inside inner layouts are fetched directly rather than
 * through their containers.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueMediumTextView;

public final class ViewNavigationBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView backButton;

  /**
   * Typed as LinearLayout, so the view carrying this id must be a LinearLayout or the assignment
   * in bind fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout closeModale;

  @NonNull
  public final ConstraintLayout contentNavBar;

  @NonNull
  public final SSHelveticaNeueMediumTextView lastStepTextView;

  @NonNull
  public final LinearLayout layoutbackImage;

  @NonNull
  public final AppCompatImageView showMenu;

  @NonNull
  public final LinearLayout showMenuLayout;

  @NonNull
  public final AppCompatImageView titreComeInNavBarImageView;

  @NonNull
  public final LinearLayout titreComeInNavBarLayout;

  @NonNull
  public final SSHelveticaNeueMediumTextView titreComeInNavBarTextView;

  @NonNull
  public final SSHelveticaNeueMediumTextView titreNavBar;

  private ViewNavigationBarBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView backButton, @NonNull LinearLayout closeModale,
      @NonNull ConstraintLayout contentNavBar,
      @NonNull SSHelveticaNeueMediumTextView lastStepTextView,
      @NonNull LinearLayout layoutbackImage, @NonNull AppCompatImageView showMenu,
      @NonNull LinearLayout showMenuLayout, @NonNull AppCompatImageView titreComeInNavBarImageView,
      @NonNull LinearLayout titreComeInNavBarLayout,
      @NonNull SSHelveticaNeueMediumTextView titreComeInNavBarTextView,
      @NonNull SSHelveticaNeueMediumTextView titreNavBar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.closeModale = closeModale;
    this.contentNavBar = contentNavBar;
    this.lastStepTextView = lastStepTextView;
    this.layoutbackImage = layoutbackImage;
    this.showMenu = showMenu;
    this.showMenuLayout = showMenuLayout;
    this.titreComeInNavBarImageView = titreComeInNavBarImageView;
    this.titreComeInNavBarLayout = titreComeInNavBarLayout;
    this.titreComeInNavBarTextView = titreComeInNavBarTextView;
    this.titreNavBar = titreNavBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, layout_ attributes on the root yield no LayoutParams until the bar is added
   * to a container.
   */
  @NonNull
  public static ViewNavigationBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNavigationBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the RelativeLayout root, which bind needs, rather
    // than the parent, while parent still supplies LayoutParams for it. When attachToParent is
    // true the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.view_navigation_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups search below rootView's children at any depth and never match rootView itself. If
   * rootView is not a ViewGroup, the first lookup already fails.
   */
  @NonNull
  public static ViewNavigationBarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.backButton;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        // The break keeps id at this lookup and skips later ones, so with backButton and
        // titreNavBar both absent the message names only backButton.
        break missingId;
      }

      id = R.id.closeModale;
      LinearLayout closeModale = ViewBindings.findChildViewById(rootView, id);
      if (closeModale == null) {
        break missingId;
      }

      id = R.id.contentNavBar;
      ConstraintLayout contentNavBar = ViewBindings.findChildViewById(rootView, id);
      if (contentNavBar == null) {
        break missingId;
      }

      id = R.id.lastStepTextView;
      SSHelveticaNeueMediumTextView lastStepTextView = ViewBindings.findChildViewById(rootView, id);
      if (lastStepTextView == null) {
        break missingId;
      }

      id = R.id.layoutbackImage;
      LinearLayout layoutbackImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutbackImage == null) {
        break missingId;
      }

      id = R.id.showMenu;
      AppCompatImageView showMenu = ViewBindings.findChildViewById(rootView, id);
      if (showMenu == null) {
        break missingId;
      }

      id = R.id.showMenuLayout;
      LinearLayout showMenuLayout = ViewBindings.findChildViewById(rootView, id);
      if (showMenuLayout == null) {
        break missingId;
      }

      id = R.id.titreComeInNavBarImageView;
      AppCompatImageView titreComeInNavBarImageView = ViewBindings.findChildViewById(rootView, id);
      if (titreComeInNavBarImageView == null) {
        break missingId;
      }

      id = R.id.titreComeInNavBarLayout;
      LinearLayout titreComeInNavBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (titreComeInNavBarLayout == null) {
        break missingId;
      }

      id = R.id.titreComeInNavBarTextView;
      SSHelveticaNeueMediumTextView titreComeInNavBarTextView = ViewBindings.findChildViewById(rootView, id);
      if (titreComeInNavBarTextView == null) {
        break missingId;
      }

      id = R.id.titreNavBar;
      SSHelveticaNeueMediumTextView titreNavBar = ViewBindings.findChildViewById(rootView, id);
      if (titreNavBar == null) {
        break missingId;
      }

      // The root cast throws ClassCastException for a root that is not a RelativeLayout, which
      // happens only after all eleven lookups succeeded.
      return new ViewNavigationBarBinding((RelativeLayout) rootView, backButton, closeModale,
          contentNavBar, lastStepTextView, layoutbackImage, showMenu, showMenuLayout,
          titreComeInNavBarImageView, titreComeInNavBarLayout, titreComeInNavBarTextView,
          titreNavBar);
    }
    // id holds the failed lookup; getResourceName gives its package:type/entry form and throws
    // Resources.NotFoundException for an id these resources do not contain.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
