/*
 * Binds the views of design_bottom_navigation_item when that layout is inflated straight into a
 * caller's container. Unlike the other bindings here, inflate requires a parent, always attaches
 * to it, and then binds the parent itself, so getRoot returns the caller's container typed only as
 * View. bind searches that root for icon, largeLabel and smallLabel in that order and throws a
 * NullPointerException naming the first one missing.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;

public final class DesignBottomNavigationItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView largeLabel;

  @NonNull
  public final TextView smallLabel;

  private DesignBottomNavigationItemBinding(@NonNull View rootView, @NonNull ImageView icon,
      @NonNull TextView largeLabel, @NonNull TextView smallLabel) {
    this.rootView = rootView;
    this.icon = icon;
    this.largeLabel = largeLabel;
    this.smallLabel = smallLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DesignBottomNavigationItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not block a null at run time. This check fails early with the message
    // "parent" rather than later inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent because parent is non-null. Its return value is
    // ignored, since bind searches parent directly.
    inflater.inflate(R.layout.design_bottom_navigation_item, parent);
    return bind(parent);
  }

  @NonNull
  public static DesignBottomNavigationItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.largeLabel;
      TextView largeLabel = ViewBindings.findChildViewById(rootView, id);
      if (largeLabel == null) {
        break missingId;
      }

      id = R.id.smallLabel;
      TextView smallLabel = ViewBindings.findChildViewById(rootView, id);
      if (smallLabel == null) {
        break missingId;
      }

      // No cast is made: rootView is stored as a plain View, so any container type can serve as
      // the root.
      return new DesignBottomNavigationItemBinding(rootView, icon, largeLabel, smallLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
