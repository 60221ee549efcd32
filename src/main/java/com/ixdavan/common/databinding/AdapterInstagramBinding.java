/*
 * Gives typed access to a row whose root is a RelativeLayout holding a flag text view, an image
 * view and a title text view, each using the custom text view classes imported here. The two
 * inflate overloads build that layout and pass its root to bind. bind checks the three children in
 * turn and either returns a fully populated binding or throws a NullPointerException naming the
 * first id it could not find. Because the fields are final, a fresh binding is needed whenever a
 * new view tree is inflated.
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

public final class AdapterInstagramBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SSHelveticaNeueMediumTextView instagramFlagTextView;

  @NonNull
  public final ImageView instagramImageView;

  @NonNull
  public final SSHelveticaNeueTextView instagramTitleTextView;

  private AdapterInstagramBinding(@NonNull RelativeLayout rootView,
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
  public static AdapterInstagramBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterInstagramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Even when attachToParent is true, the inflater is told not to attach, so the value returned
    // here is the row's root and not the parent group.
    View root = inflater.inflate(R.layout.adapter_instagram, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterInstagramBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.instagramFlagTextView;
      // findChildViewById is generic, so the result is cast to the declared type on assignment; if
      // the view with this id has another class in the layout, a ClassCastException is thrown here
      // rather than the missing-view error.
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

      // The root is cast to RelativeLayout, matching getRoot's return type; a layout whose root
      // has another type fails at this cast.
      return new AdapterInstagramBinding((RelativeLayout) rootView, instagramFlagTextView,
          instagramImageView, instagramTitleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
