/*
 * Gives typed access to the ProgressBar in the loader row layout. inflate builds the tree from
 * R.layout.adapter_payment_loader and passes the row root to bind. bind finds the loader child and
 * wraps it together with the root, which must be a ConstraintLayout for the cast to succeed.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;

public final class AdapterPaymentLoaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar loader;

  private AdapterPaymentLoaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar loader) {
    this.rootView = rootView;
    this.loader = loader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterPaymentLoaderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row is returned detached and without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterPaymentLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the row itself, which is what bind needs.
    // Attaching is left to addView below, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_payment_loader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterPaymentLoaderBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by resource name.
    int id;
    // Only one child is looked up here, so reaching the code after this block always means the
    // loader was absent, and the error names R.id.loader.
    missingId: {
      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      return new AdapterPaymentLoaderBinding((ConstraintLayout) rootView, loader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
