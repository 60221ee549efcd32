/*
 * Binds the adapter_payment_section_header layout, a ConstraintLayout root with one
 * SofiaProTextView title. inflate creates the tree and bind finds the title by id, failing with a
 * NullPointerException that names the id when it is absent.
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

public final class AdapterPaymentSectionHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SofiaProTextView titleTextView;

  private AdapterPaymentSectionHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull SofiaProTextView titleTextView) {
    this.rootView = rootView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root's layout params are not built from any container.
   */
  @NonNull
  public static AdapterPaymentSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterPaymentSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView; the binding is only built after any
    // attachment.
    View root = inflater.inflate(R.layout.adapter_payment_section_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPaymentSectionHeaderBinding bind(@NonNull View rootView) {
    // On the first missing child the block is left with that child's id in "id".
    int id;
    // With a single lookup, a missing title is the only way to reach the throw below.
    missingId: {
      id = R.id.titleTextView;
      SofiaProTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or the cast throws ClassCastException.
      return new AdapterPaymentSectionHeaderBinding((ConstraintLayout) rootView, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
