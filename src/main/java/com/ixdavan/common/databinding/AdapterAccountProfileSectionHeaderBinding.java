/*
 * Builds or wraps the adapter_account_profile_section_header layout and exposes its one custom
 * text view, the title, as a final field beside the ConstraintLayout root. Both inflate overloads
 * end in bind, and bind throws if the title view cannot be found.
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

public final class AdapterAccountProfileSectionHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SofiaProTextView titleTextView;

  private AdapterAccountProfileSectionHeaderBinding(@NonNull ConstraintLayout rootView,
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
  public static AdapterAccountProfileSectionHeaderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is not attached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterAccountProfileSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attach false resolves the root's layout attributes. The addView
    // below attaches it when asked, and it needs a non-null parent for that.
    View root = inflater.inflate(R.layout.adapter_account_profile_section_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterAccountProfileSectionHeaderBinding bind(@NonNull View rootView) {
    // There is only one view to find, so a single check replaces a labeled block. The missing case
    // builds its message from this one id.
    int id = R.id.titleTextView;
    SofiaProTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
    if (titleTextView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if the root view is not a ConstraintLayout.
    return new AdapterAccountProfileSectionHeaderBinding((ConstraintLayout) rootView, titleTextView);
  }
}
