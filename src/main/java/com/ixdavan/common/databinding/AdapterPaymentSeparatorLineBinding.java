/*
 * Binds the adapter_payment_separator_line layout, a ConstraintLayout root with one plain View
 * child under the id separatorView: the same id and shape as AdapterPaymentSeparatorBinding, but
 * read from a different layout file. inflate creates the tree and bind finds the child, or throws
 * naming the missing id.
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

public final class AdapterPaymentSeparatorLineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View separatorView;

  private AdapterPaymentSeparatorLineBinding(@NonNull ConstraintLayout rootView,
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
  public static AdapterPaymentSeparatorLineBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: no container supplies layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterPaymentSeparatorLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root; a given parent still lends layout
    // params, and addView runs only on request.
    View root = inflater.inflate(R.layout.adapter_payment_separator_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPaymentSeparatorLineBinding bind(@NonNull View rootView) {
    // On the first missing child the block is left with that child's id in "id".
    int id;
    missingId: {
      id = R.id.separatorView;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      // Only a ConstraintLayout root passes this cast; any other root type throws
      // ClassCastException.
      return new AdapterPaymentSeparatorLineBinding((ConstraintLayout) rootView, separatorView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
