/*
 * Holds typed references to ten named children of the view_footer_menu layout, from the app
 * version text and the deconnexion row to the langue picker, the pays text and three
 * RelativeLayout rows. Either inflate overload creates the view tree and hands it to bind, which
 * looks up every child by id and builds the instance in one step; bind can also be called on a
 * root inflated elsewhere. An instance is built only once all ten lookups succeed, so every public
 * field is non-null for its lifetime.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueTextView;

public final class ViewFooterMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SSHelveticaNeueTextView footerAppVersionTextView;

  @NonNull
  public final View footerDeconnexionSeparatorView;

  @NonNull
  public final SSHelveticaNeueTextView footerDeconnexionTextView;

  @NonNull
  public final RelativeLayout footerFacebook;

  @NonNull
  public final RelativeLayout footerInstagram;

  @NonNull
  public final ImageView footerMenuLangueArrowImageView;

  @NonNull
  public final LinearLayout footerMenuLangueLayout;

  @NonNull
  public final SSHelveticaNeueTextView footerMenuLangueTextView;

  @NonNull
  public final SSHelveticaNeueTextView footerMenuPaysTextView;

  @NonNull
  public final RelativeLayout footerTwitter;

  /**
   * Private so that instances come only from bind, which has already checked each argument.
   */
  private ViewFooterMenuBinding(@NonNull LinearLayout rootView,
      @NonNull SSHelveticaNeueTextView footerAppVersionTextView,
      @NonNull View footerDeconnexionSeparatorView,
      @NonNull SSHelveticaNeueTextView footerDeconnexionTextView,
      @NonNull RelativeLayout footerFacebook, @NonNull RelativeLayout footerInstagram,
      @NonNull ImageView footerMenuLangueArrowImageView,
      @NonNull LinearLayout footerMenuLangueLayout,
      @NonNull SSHelveticaNeueTextView footerMenuLangueTextView,
      @NonNull SSHelveticaNeueTextView footerMenuPaysTextView,
      @NonNull RelativeLayout footerTwitter) {
    this.rootView = rootView;
    this.footerAppVersionTextView = footerAppVersionTextView;
    this.footerDeconnexionSeparatorView = footerDeconnexionSeparatorView;
    this.footerDeconnexionTextView = footerDeconnexionTextView;
    this.footerFacebook = footerFacebook;
    this.footerInstagram = footerInstagram;
    this.footerMenuLangueArrowImageView = footerMenuLangueArrowImageView;
    this.footerMenuLangueLayout = footerMenuLangueLayout;
    this.footerMenuLangueTextView = footerMenuLangueTextView;
    this.footerMenuPaysTextView = footerMenuPaysTextView;
    this.footerTwitter = footerTwitter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFooterMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater builds no layout parameters for the root, and the view is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFooterMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root rather than the
    // parent, which bind needs; the parent still supplies layout parameters, and addView below
    // attaches only when attachToParent is true.
    View root = inflater.inflate(R.layout.view_footer_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFooterMenuBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup under way, so after a break it names the first child that was not
    // found.
    int id;
    // Each failed lookup breaks out of this labelled block to the shared error path and skips
    // construction; lookups run in declaration order and stop at the first miss.
    missingId: {
      id = R.id.footerAppVersionTextView;
      // findChildViewById searches only the descendants of rootView and returns null when nothing
      // matches, which is the only failure checked here; a match of another class fails at this
      // assignment with a ClassCastException instead.
      SSHelveticaNeueTextView footerAppVersionTextView = ViewBindings.findChildViewById(rootView, id);
      if (footerAppVersionTextView == null) {
        break missingId;
      }

      id = R.id.footerDeconnexionSeparatorView;
      View footerDeconnexionSeparatorView = ViewBindings.findChildViewById(rootView, id);
      if (footerDeconnexionSeparatorView == null) {
        break missingId;
      }

      id = R.id.footerDeconnexionTextView;
      SSHelveticaNeueTextView footerDeconnexionTextView = ViewBindings.findChildViewById(rootView, id);
      if (footerDeconnexionTextView == null) {
        break missingId;
      }

      id = R.id.footerFacebook;
      RelativeLayout footerFacebook = ViewBindings.findChildViewById(rootView, id);
      if (footerFacebook == null) {
        break missingId;
      }

      id = R.id.footerInstagram;
      RelativeLayout footerInstagram = ViewBindings.findChildViewById(rootView, id);
      if (footerInstagram == null) {
        break missingId;
      }

      id = R.id.footerMenuLangueArrowImageView;
      ImageView footerMenuLangueArrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (footerMenuLangueArrowImageView == null) {
        break missingId;
      }

      id = R.id.footerMenuLangueLayout;
      LinearLayout footerMenuLangueLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerMenuLangueLayout == null) {
        break missingId;
      }

      id = R.id.footerMenuLangueTextView;
      SSHelveticaNeueTextView footerMenuLangueTextView = ViewBindings.findChildViewById(rootView, id);
      if (footerMenuLangueTextView == null) {
        break missingId;
      }

      id = R.id.footerMenuPaysTextView;
      SSHelveticaNeueTextView footerMenuPaysTextView = ViewBindings.findChildViewById(rootView, id);
      if (footerMenuPaysTextView == null) {
        break missingId;
      }

      id = R.id.footerTwitter;
      RelativeLayout footerTwitter = ViewBindings.findChildViewById(rootView, id);
      if (footerTwitter == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of another class throws ClassCastException
      // even after all children are found.
      return new ViewFooterMenuBinding((LinearLayout) rootView, footerAppVersionTextView,
          footerDeconnexionSeparatorView, footerDeconnexionTextView, footerFacebook,
          footerInstagram, footerMenuLangueArrowImageView, footerMenuLangueLayout,
          footerMenuLangueTextView, footerMenuPaysTextView, footerTwitter);
    }
    // getResourceName turns the int id into its package:type/entry name; if only footerTwitter is
    // missing, id still holds R.id.footerTwitter and the message ends in id/footerTwitter.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
