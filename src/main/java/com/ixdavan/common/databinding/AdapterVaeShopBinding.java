/*
 * Binds the views of the adapter_vae_shop layout to typed fields, so callers reach each child
 * without their own findViewById calls. A caller either inflates the layout through one of the two
 * inflate methods, which both end in bind, or hands an already inflated root straight to bind.
 * bind looks each required child up by id in a fixed order and builds the binding only when every
 * one is present. The first missing child stops it with a NullPointerException naming that id. The
 * private root and the public rootLayout field refer to the same ConstraintLayout.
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
import com.ixdavan.common.custom.fonts.SofiaProTextView;

public final class AdapterVaeShopBinding implements ViewBinding {
  /**
   * Holds the layout's top view, which bind casts to ConstraintLayout; it is exposed only through
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SofiaProTextView distanceTextView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final SofiaProTextView infoTextView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View selectionView;

  @NonNull
  public final View separatorView;

  @NonNull
  public final SofiaProTextView subtitleTextView;

  @NonNull
  public final SofiaProTextView titleTextView;

  private AdapterVaeShopBinding(@NonNull ConstraintLayout rootView,
      @NonNull SofiaProTextView distanceTextView, @NonNull ImageView imageView,
      @NonNull SofiaProTextView infoTextView, @NonNull ConstraintLayout rootLayout,
      @NonNull View selectionView, @NonNull View separatorView,
      @NonNull SofiaProTextView subtitleTextView, @NonNull SofiaProTextView titleTextView) {
    this.rootView = rootView;
    this.distanceTextView = distanceTextView;
    this.imageView = imageView;
    this.infoTextView = infoTextView;
    this.rootLayout = rootLayout;
    this.selectionView = selectionView;
    this.separatorView = separatorView;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterVaeShopBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterVaeShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so root is the layout's own top view and not the
    // parent, and bind receives that view. Attaching happens by hand below; if attachToParent is
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.adapter_vae_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterVaeShopBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.distanceTextView;
      SofiaProTextView distanceTextView = ViewBindings.findChildViewById(rootView, id);
      if (distanceTextView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.infoTextView;
      SofiaProTextView infoTextView = ViewBindings.findChildViewById(rootView, id);
      if (infoTextView == null) {
        break missingId;
      }

      // rootLayout is not looked up by id but is the root itself, so rootLayout and getRoot() are
      // the same object. This cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.selectionView;
      View selectionView = ViewBindings.findChildViewById(rootView, id);
      if (selectionView == null) {
        break missingId;
      }

      id = R.id.separatorView;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      id = R.id.subtitleTextView;
      SofiaProTextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      SofiaProTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new AdapterVaeShopBinding((ConstraintLayout) rootView, distanceTextView, imageView,
          infoTextView, rootLayout, selectionView, separatorView, subtitleTextView, titleTextView);
    }
    // Only a break reaches here, with id still holding the failed lookup. For example, if
    // imageView is absent, the message reads "Missing required view with ID: " followed by a name
    // of the form package:id/imageView, and the views after it are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
