/*
 * Binds the adapter_cart_end_service layout to three typed child views: a ConstraintLayout, a
 * SofiaProTextView and an ImageView. Both inflate overloads end in bind. bind checks each child in
 * a fixed order and fails on the first missing one with a NullPointerException naming its
 * resource. The resulting holder is immutable and exposes the children as public final fields next
 * to getRoot.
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

public final class AdapterCartEndServiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final SofiaProTextView titleTextView;

  @NonNull
  public final ImageView warningImageView;

  private AdapterCartEndServiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull SofiaProTextView titleTextView,
      @NonNull ImageView warningImageView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.titleTextView = titleTextView;
    this.warningImageView = warningImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterCartEndServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterCartEndServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the returned View is the layout root itself; attaching,
    // when asked for, happens through addView on a parent that must then be non-null.
    View root = inflater.inflate(R.layout.adapter_cart_end_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCartEndServiceBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      // Lookups run in the order contentLayout, titleTextView, warningImageView, and each one
      // overwrites id before searching. For example, if the first two are found but
      // warningImageView is not, the break leaves id at R.id.warningImageView and the message
      // names that view.
      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      // The lookup result is cast to the variable's type at assignment, so a view of another class
      // under this id throws ClassCastException instead of reaching the missing-view message.
      SofiaProTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.warningImageView;
      ImageView warningImageView = ViewBindings.findChildViewById(rootView, id);
      if (warningImageView == null) {
        break missingId;
      }

      // Only reached when all three lookups returned non-null; the root cast additionally requires
      // the layout's root to be a ConstraintLayout.
      return new AdapterCartEndServiceBinding((ConstraintLayout) rootView, contentLayout,
          titleTextView, warningImageView);
    }
    // getResourceName returns the full "package:type/entry" form, so the message identifies which
    // layout id was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
