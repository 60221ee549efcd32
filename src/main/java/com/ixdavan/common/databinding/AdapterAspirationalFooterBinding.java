/*
 * Wraps the adapter_aspirational_footer layout: a ConstraintLayout root and one required footer
 * text view. The inflate overloads build the tree and send it to bind. bind resolves the text view
 * by id and stores it with the root, so callers set the footer text through the field with no
 * repeated lookups.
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

public final class AdapterAspirationalFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SofiaProTextView aspirationalFooterTextView;

  private AdapterAspirationalFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull SofiaProTextView aspirationalFooterTextView) {
    this.rootView = rootView;
    this.aspirationalFooterTextView = aspirationalFooterTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterAspirationalFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterAspirationalFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the root is added below only if requested, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_aspirational_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterAspirationalFooterBinding bind(@NonNull View rootView) {
    int id;
    // With a single child, the only way to reach the error path is a missing footer view, so the
    // exception always names aspirationalFooterTextView.
    missingId: {
      id = R.id.aspirationalFooterTextView;
      SofiaProTextView aspirationalFooterTextView = ViewBindings.findChildViewById(rootView, id);
      if (aspirationalFooterTextView == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; a different root type throws ClassCastException.
      return new AdapterAspirationalFooterBinding((ConstraintLayout) rootView,
          aspirationalFooterTextView);
    }
    // getResourceName gives the full resource name of the missing id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
