/*
 * Binds the adapter_cart_section_header layout to its single SofiaProTextView titleTextView.
 * inflate builds the tree and passes its root to bind. bind either wraps the root and title in an
 * immutable holder or throws a NullPointerException naming the missing id.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SofiaProTextView;

public final class AdapterCartSectionHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SofiaProTextView titleTextView;

  private AdapterCartSectionHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull SofiaProTextView titleTextView) {
    this.rootView = rootView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterCartSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attaching mean the header root is returned detached, with no
    // LayoutParams taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterCartSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the header root itself; attaching is done by addView only when
    // requested, and a non-null parent is then required.
    View root = inflater.inflate(R.layout.adapter_cart_section_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCartSectionHeaderBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.titleTextView;
      // A view of another class under titleTextView fails with ClassCastException at this
      // assignment, not through the missing-view path.
      SofiaProTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout for this cast to succeed.
      return new AdapterCartSectionHeaderBinding((ConstraintLayout) rootView, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
