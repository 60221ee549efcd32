/*
 * Binds the adapter_payment_separator layout, a ConstraintLayout root with one plain View child.
 * inflate builds the tree and bind looks up the child by id, returning a holder of root and child
 * or throwing when the id is missing.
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

public final class AdapterPaymentSeparatorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view carrying this id satisfies bind.
   */
  @NonNull
  public final View separatorView;

  private AdapterPaymentSeparatorBinding(@NonNull ConstraintLayout rootView,
      @NonNull View separatorView) {
    this.rootView = rootView;
    this.separatorView = separatorView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterPaymentSeparatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterPaymentSeparatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root; attaching is then done only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_payment_separator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPaymentSeparatorBinding bind(@NonNull View rootView) {
    // On the first missing child the block is left with that child's id in "id".
    int id;
    missingId: {
      id = R.id.separatorView;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      return new AdapterPaymentSeparatorBinding((ConstraintLayout) rootView, separatorView);
    }
    // getResourceName turns the int id into its full package:type/entry name, so the message names
    // the separatorView id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
