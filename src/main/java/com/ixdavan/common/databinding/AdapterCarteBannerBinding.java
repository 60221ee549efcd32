/*
 * Gives typed access to a banner row's image view and separator view. inflate builds the row from
 * its layout and passes it to bind. bind finds both children by id, casts the root to
 * ConstraintLayout and constructs the holder. If either child is absent, it raises a
 * NullPointerException naming that id instead.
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

public final class AdapterCarteBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bannerImageView;

  @NonNull
  public final View separatorView;

  private AdapterCarteBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bannerImageView, @NonNull View separatorView) {
    this.rootView = rootView;
    this.bannerImageView = bannerImageView;
    this.separatorView = separatorView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterCarteBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterCarteBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching, if requested, happens on the next
    // line, so the returned root is always the row itself.
    View root = inflater.inflate(R.layout.adapter_carte_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCarteBannerBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      // Lookups run in field order, so if both views are absent the error names bannerImageView.
      id = R.id.bannerImageView;
      ImageView bannerImageView = ViewBindings.findChildViewById(rootView, id);
      if (bannerImageView == null) {
        break missingId;
      }

      id = R.id.separatorView;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; a root of any other type makes this cast throw
      // ClassCastException after both lookups have succeeded.
      return new AdapterCarteBannerBinding((ConstraintLayout) rootView, bannerImageView,
          separatorView);
    }
    // getResourceName gives the full package:type/entry name, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
