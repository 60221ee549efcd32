/*
 * Binds the adapter_cart_happy_hour layout to four typed child views: an ImageView, a
 * ConstraintLayout and two SofiaProTextViews. inflate builds the tree without attaching it,
 * optionally adds it to the parent, and hands the root to bind. bind resolves the children one by
 * one and stops at the first missing one, reporting that id by name. On success it returns an
 * immutable holder whose fields are guaranteed non-null.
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

public final class AdapterCartHappyHourBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView clockImageView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final SofiaProTextView titleTextView;

  @NonNull
  public final SofiaProTextView warningTextView;

  /**
   * Private and called only from bind, so every field is set exactly once from a lookup that has
   * already been null-checked.
   */
  private AdapterCartHappyHourBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView clockImageView, @NonNull ConstraintLayout contentLayout,
      @NonNull SofiaProTextView titleTextView, @NonNull SofiaProTextView warningTextView) {
    this.rootView = rootView;
    this.clockImageView = clockImageView;
    this.contentLayout = contentLayout;
    this.titleTextView = titleTextView;
    this.warningTextView = warningTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterCartHappyHourBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller gets a detached root without
    // LayoutParams and must add it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterCartHappyHourBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the new root instead of the parent; the manual addView below
    // is what honours attachToParent, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_cart_happy_hour, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCartHappyHourBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      // Checked in the order clockImageView, contentLayout, titleTextView, warningTextView; a
      // missing clockImageView stops the search before the other three are even looked up.
      id = R.id.clockImageView;
      ImageView clockImageView = ViewBindings.findChildViewById(rootView, id);
      if (clockImageView == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      // A ConstraintLayout found under contentLayout is a descendant of the root, separate from
      // the root ConstraintLayout that is cast below.
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      SofiaProTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.warningTextView;
      SofiaProTextView warningTextView = ViewBindings.findChildViewById(rootView, id);
      if (warningTextView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top element is not a
      // ConstraintLayout; this can only happen once all four children have been found.
      return new AdapterCartHappyHourBinding((ConstraintLayout) rootView, clockImageView,
          contentLayout, titleTextView, warningTextView);
    }
    // id still holds whichever lookup failed last, so the exception message names exactly one
    // view: the first one found missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
