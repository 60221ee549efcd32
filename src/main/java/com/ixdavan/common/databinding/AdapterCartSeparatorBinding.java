/*
 * Binds the adapter_cart_separator layout to its one child, a plain View named separatorView.
 * inflate creates the row and passes the root to bind. bind checks that the child exists and
 * returns an immutable holder, or throws with the missing id's resource name.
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

public final class AdapterCartSeparatorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View separatorView;

  private AdapterCartSeparatorBinding(@NonNull ConstraintLayout rootView,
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
  public static AdapterCartSeparatorBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent is given, so the root gets no parent-derived LayoutParams
    // until it is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterCartSeparatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the new root; parent, if given, only supplies LayoutParams, and
    // it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_cart_separator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCartSeparatorBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.separatorView;
      // Because the variable is a plain View, any view class under this id is accepted; only an
      // absent id leads to the exception.
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout throws ClassCastException if the layout's top element
      // is any other class.
      return new AdapterCartSeparatorBinding((ConstraintLayout) rootView, separatorView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
