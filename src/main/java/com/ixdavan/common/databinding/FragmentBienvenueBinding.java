/*
 * Wraps the fragment_bienvenue layout, whose only looked-up child is bienvenueSpinnerImageView;
 * inflate builds the tree and bind checks that single id before constructing the binding.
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

public final class FragmentBienvenueBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bienvenueSpinnerImageView;

  private FragmentBienvenueBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bienvenueSpinnerImageView) {
    this.rootView = rootView;
    this.bienvenueSpinnerImageView = bienvenueSpinnerImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBienvenueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBienvenueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so root is the layout's top view; when attachToParent is true,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_bienvenue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBienvenueBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the missing view can be named in the exception.
    int id;
    // With one lookup, the only way out of this block without returning is a missing
    // bienvenueSpinnerImageView, so the message after it always names that id.
    missingId: {
      id = R.id.bienvenueSpinnerImageView;
      ImageView bienvenueSpinnerImageView = ViewBindings.findChildViewById(rootView, id);
      if (bienvenueSpinnerImageView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type fails this cast with
      // ClassCastException.
      return new FragmentBienvenueBinding((ConstraintLayout) rootView, bienvenueSpinnerImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
