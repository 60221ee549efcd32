/*
 * Gives typed access to the flag text, image and title text of the adapter_produit_instagram
 * layout, which has a RelativeLayout root. inflate builds the layout and hands the root to bind.
 * bind finds the three views in the order flag, image, title, and either builds the holder or
 * throws, naming the first missing id.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueMediumTextView;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueTextView;

public final class AdapterProduitInstagramBinding implements ViewBinding {
  /**
   * A RelativeLayout root, so getRoot returns that type and bind casts the root view to it.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The two text fields use different classes, SSHelveticaNeueMediumTextView and
   * SSHelveticaNeueTextView; each lookup's declared type must match the view placed under that id.
   */
  @NonNull
  public final SSHelveticaNeueMediumTextView instagramFlagTextView;

  @NonNull
  public final ImageView instagramImageView;

  @NonNull
  public final SSHelveticaNeueTextView instagramTitleTextView;

  private AdapterProduitInstagramBinding(@NonNull RelativeLayout rootView,
      @NonNull SSHelveticaNeueMediumTextView instagramFlagTextView,
      @NonNull ImageView instagramImageView,
      @NonNull SSHelveticaNeueTextView instagramTitleTextView) {
    this.rootView = rootView;
    this.instagramFlagTextView = instagramFlagTextView;
    this.instagramImageView = instagramImageView;
    this.instagramTitleTextView = instagramTitleTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterProduitInstagramBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterProduitInstagramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is false so this layout's root is returned; the parent, when given, only
    // supplies layout params, and attaching is done below.
    View root = inflater.inflate(R.layout.adapter_produit_instagram, parent, false);
    // A true flag with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterProduitInstagramBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.instagramFlagTextView;
      // If the flag view is missing, the block exits at once: the image and title are not
      // searched, and only instagramFlagTextView is named in the message.
      SSHelveticaNeueMediumTextView instagramFlagTextView = ViewBindings.findChildViewById(rootView, id);
      if (instagramFlagTextView == null) {
        break missingId;
      }

      id = R.id.instagramImageView;
      ImageView instagramImageView = ViewBindings.findChildViewById(rootView, id);
      if (instagramImageView == null) {
        break missingId;
      }

      id = R.id.instagramTitleTextView;
      SSHelveticaNeueTextView instagramTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (instagramTitleTextView == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; a layout whose top element is another type throws
      // ClassCastException here.
      return new AdapterProduitInstagramBinding((RelativeLayout) rootView, instagramFlagTextView,
          instagramImageView, instagramTitleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
