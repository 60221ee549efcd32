/*
 * Binds the adapter_order_product layout to a SofiaProTextView between two plain border Views.
 * inflate builds the layout and forwards its root to bind, or a caller passes an existing root to
 * bind directly. bind finds all three children before constructing the binding. If any one is
 * absent, it throws a NullPointerException that names the first missing ID.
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

public final class AdapterOrderProductBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as ConstraintLayout, which is what bind casts the root to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View borderLeftView;

  @NonNull
  public final View borderRightView;

  @NonNull
  public final SofiaProTextView nameTextView;

  /**
   * Private, so bind's checks always run before an instance exists.
   */
  private AdapterOrderProductBinding(@NonNull ConstraintLayout rootView,
      @NonNull View borderLeftView, @NonNull View borderRightView,
      @NonNull SofiaProTextView nameTextView) {
    this.rootView = rootView;
    this.borderLeftView = borderLeftView;
    this.borderRightView = borderRightView;
    this.nameTextView = nameTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterOrderProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Omits the parent, so the root inflates without parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterOrderProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so bind receives the layout root rather than the parent; attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.adapter_order_product, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterOrderProductBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step records its ID in id before searching, so the exception below names the first view
    // not found. If borderRightView is missing, the left border already found is discarded.
    missingId: {
      id = R.id.borderLeftView;
      View borderLeftView = ViewBindings.findChildViewById(rootView, id);
      if (borderLeftView == null) {
        break missingId;
      }

      id = R.id.borderRightView;
      View borderRightView = ViewBindings.findChildViewById(rootView, id);
      if (borderRightView == null) {
        break missingId;
      }

      id = R.id.nameTextView;
      SofiaProTextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root element is not a ConstraintLayout.
      return new AdapterOrderProductBinding((ConstraintLayout) rootView, borderLeftView,
          borderRightView, nameTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
