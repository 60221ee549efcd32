/*
 * Binds the adapter_order_title layout to its single SofiaProTextView. inflate builds the layout
 * and passes its root to bind, which finds the title view and casts the root to ConstraintLayout.
 * If the title view is absent, bind throws a NullPointerException naming its ID.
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

public final class AdapterOrderTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SofiaProTextView titleTextView;

  /**
   * Private; reached only from bind once titleTextView is known to be non-null.
   */
  private AdapterOrderTitleBinding(@NonNull ConstraintLayout rootView,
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
  public static AdapterOrderTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so no parent layout params, and the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterOrderTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the returned view is the layout root bind expects; the parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.adapter_order_title, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterOrderTitleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With a single lookup, a break can only mean titleTextView is missing, and id still holds its
    // ID.
    missingId: {
      id = R.id.titleTextView;
      SofiaProTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new AdapterOrderTitleBinding((ConstraintLayout) rootView, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
