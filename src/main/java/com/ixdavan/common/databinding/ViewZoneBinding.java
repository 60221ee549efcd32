/*
 * Binds the view_zone layout: a RelativeLayout root with one LinearLayout and one text view stored
 * as final fields. inflate builds the tree and delegates to bind, and bind can be used alone on an
 * existing tree. Both children must be found before the private constructor runs; otherwise bind
 * throws naming the first missing one.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueTextView;

public final class ViewZoneBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout shopsZoneInfoLayout;

  @NonNull
  public final SSHelveticaNeueTextView shopsZoneInfoTextView;

  private ViewZoneBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout shopsZoneInfoLayout,
      @NonNull SSHelveticaNeueTextView shopsZoneInfoTextView) {
    this.rootView = rootView;
    this.shopsZoneInfoLayout = shopsZoneInfoLayout;
    this.shopsZoneInfoTextView = shopsZoneInfoTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Detached variant: no parent, so the caller must add getRoot() to a container.
   */
  @NonNull
  public static ViewZoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; parent only provides layout params, and attachToParent
    // true with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.view_zone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewZoneBinding bind(@NonNull View rootView) {
    int id;
    // The layout is searched first and the text view second; a null result breaks out with id
    // still set to the view that was missing.
    missingId: {
      id = R.id.shopsZoneInfoLayout;
      LinearLayout shopsZoneInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (shopsZoneInfoLayout == null) {
        break missingId;
      }

      id = R.id.shopsZoneInfoTextView;
      SSHelveticaNeueTextView shopsZoneInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (shopsZoneInfoTextView == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root and throws ClassCastException otherwise.
      return new ViewZoneBinding((RelativeLayout) rootView, shopsZoneInfoLayout,
          shopsZoneInfoTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
