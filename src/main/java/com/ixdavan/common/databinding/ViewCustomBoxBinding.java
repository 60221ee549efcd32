/*
 * Wraps the view_custom_box layout so callers reach its root RelativeLayout and its two children
 * through typed fields instead of repeated lookups. Both inflate overloads lead into bind. bind
 * resolves each child by ID once and builds a holder whose fields cannot change. A binding is
 * returned only when every required child was found; otherwise bind throws and no holder exists.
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

/**
 * The private constructor is called from bind alone, so every field here is non-null for as long
 * as the binding lives.
 */
public final class ViewCustomBoxBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView customBoxBackgroundImageView;

  @NonNull
  public final RelativeLayout customBoxContentLayout;

  private ViewCustomBoxBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView customBoxBackgroundImageView,
      @NonNull RelativeLayout customBoxContentLayout) {
    this.rootView = rootView;
    this.customBoxBackgroundImageView = customBoxBackgroundImageView;
    this.customBoxContentLayout = customBoxContentLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCustomBoxBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCustomBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params fit that parent, yet attachToRoot is false
    // so adding the view is decided only by attachToParent. A true flag therefore needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_custom_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCustomBoxBinding bind(@NonNull View rootView) {
    // The ID being looked up is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.customBoxBackgroundImageView;
      // Lookups run in declaration order. If both children are absent, the background image view's
      // ID is the one named.
      ImageView customBoxBackgroundImageView = ViewBindings.findChildViewById(rootView, id);
      if (customBoxBackgroundImageView == null) {
        break missingId;
      }

      id = R.id.customBoxContentLayout;
      RelativeLayout customBoxContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (customBoxContentLayout == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if rootView is not a RelativeLayout, even when both
      // children were found.
      return new ViewCustomBoxBinding((RelativeLayout) rootView, customBoxBackgroundImageView,
          customBoxContentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
