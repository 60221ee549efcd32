/*
 * Binds the adapter_account_item layout to an image view, a title view and the ConstraintLayout
 * root. inflate hands the new tree to bind, which looks up the two children by id. The root is
 * also exposed as rootLayout, so rootLayout and getRoot refer to one object. bind throws, naming
 * the missing id, if either child is absent.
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

public final class AdapterAccountItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  /**
   * The same object as rootView, so changes made through rootLayout and through getRoot affect one
   * view.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final SofiaProTextView titleTextView;

  private AdapterAccountItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull ConstraintLayout rootLayout,
      @NonNull SofiaProTextView titleTextView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.rootLayout = rootLayout;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterAccountItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * false goes to the inflater so it returns the layout root, not parent. A true attachToParent
   * needs a non-null parent for addView.
   */
  @NonNull
  public static AdapterAccountItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_account_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterAccountItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view, keeping its id for the error below.
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The root is taken by casting rather than by lookup, so this step cannot break out. A root
      // that is not a ConstraintLayout throws ClassCastException here, before titleTextView is
      // looked up.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.titleTextView;
      SofiaProTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new AdapterAccountItemBinding((ConstraintLayout) rootView, imageView, rootLayout,
          titleTextView);
    }
    // Reached only via break. For example, with imageView present but titleTextView absent, id is
    // R.id.titleTextView and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
