/*
 * Binds a push row whose only required child is a content LinearLayout inside a ConstraintLayout
 * root. Both inflate methods end in bind. bind looks that child up by id and builds the holder, or
 * throws a NullPointerException naming the id when it is absent.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;

public final class AdapterCarteListingPushBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout listingPushContentLayout;

  private AdapterCarteListingPushBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout listingPushContentLayout) {
    this.rootView = rootView;
    this.listingPushContentLayout = listingPushContentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterCarteListingPushBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterCarteListingPushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment, if asked for, happens on the next line,
    // so the returned view is always the row.
    View root = inflater.inflate(R.layout.adapter_carte_listing_push, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCarteListingPushBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup no labeled block is needed, but the id is still kept in a variable so
    // the error path can turn it into a name.
    id = R.id.listingPushContentLayout;
    LinearLayout listingPushContentLayout = ViewBindings.findChildViewById(rootView, id);
    if (listingPushContentLayout == null) {
      // The resource name, not the raw integer, goes into the message, so the failure reads as an
      // id name in logs.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Requires a ConstraintLayout root; any other root type throws ClassCastException here rather
    // than the missing-view exception.
    return new AdapterCarteListingPushBinding((ConstraintLayout) rootView,
        listingPushContentLayout);
  }
}
