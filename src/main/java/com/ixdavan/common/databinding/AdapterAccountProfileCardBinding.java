/*
 * Binds the adapter_account_profile_card layout to a delete button, an expiry text view, an image
 * view, a title text view and its ConstraintLayout root. inflate creates the tree and calls bind,
 * which checks the four children in order. bind exposes the root a second time as rootLayout. If
 * any child is missing, bind throws a NullPointerException naming that child's resource. Every
 * field is final and refers into the same tree returned by getRoot.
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
import com.ixdavan.common.custom.fonts.SofiaProButton;
import com.ixdavan.common.custom.fonts.SofiaProTextView;

public final class AdapterAccountProfileCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SofiaProButton deleteButton;

  @NonNull
  public final SofiaProTextView expiryDateTextView;

  @NonNull
  public final ImageView imageView;

  /**
   * Holds the root view itself, set by a cast in bind, so it always equals the value of getRoot.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final SofiaProTextView titleTextView;

  /**
   * Private, so bind is the only way to obtain a binding, and each argument has been checked or
   * cast before this runs.
   */
  private AdapterAccountProfileCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull SofiaProButton deleteButton, @NonNull SofiaProTextView expiryDateTextView,
      @NonNull ImageView imageView, @NonNull ConstraintLayout rootLayout,
      @NonNull SofiaProTextView titleTextView) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.expiryDateTextView = expiryDateTextView;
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
  public static AdapterAccountProfileCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, so the returned view is the layout root rather than parent.
   * addView then needs a non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static AdapterAccountProfileCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_account_profile_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree inflated from adapter_account_profile_card. The top view must be a
   * ConstraintLayout, or the rootLayout cast throws before titleTextView is checked.
   */
  @NonNull
  public static AdapterAccountProfileCardBinding bind(@NonNull View rootView) {
    // Stops at the first missing view, keeping its id for the error below.
    int id;
    // Example: if deleteButton is present but expiryDateTextView is missing, id is
    // R.id.expiryDateTextView at the break. The exception names it, and the image and title
    // lookups are skipped.
    missingId: {
      id = R.id.deleteButton;
      // A view under this id that is not a SofiaProButton throws ClassCastException on this
      // assignment, because the generic lookup result is cast here.
      SofiaProButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.expiryDateTextView;
      SofiaProTextView expiryDateTextView = ViewBindings.findChildViewById(rootView, id);
      if (expiryDateTextView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.titleTextView;
      SofiaProTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded. The check order above decides which id is
      // reported if several views are missing.
      return new AdapterAccountProfileCardBinding((ConstraintLayout) rootView, deleteButton,
          expiryDateTextView, imageView, rootLayout, titleTextView);
    }
    // Reached only through a break. The id is resolved to its package:type/name string before the
    // NullPointerException is thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
