/*
 * Wraps the footer row layout: inflate builds the view tree from its layout resource and bind
 * checks that the single required child is present before keeping typed references to the root and
 * that child.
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

public final class AdapterMySushiDescriptionFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View contentLayout;

  private AdapterMySushiDescriptionFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull View contentLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterMySushiDescriptionFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterMySushiDescriptionFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent supply layout parameters without attaching the
    // view; attaching happens below only on request, and then parent must not be null.
    View root = inflater.inflate(R.layout.adapter_my_sushi_description_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterMySushiDescriptionFooterBinding bind(@NonNull View rootView) {
    int id;
    // The id is set only when the lookup fails, so the code after this block always has the
    // missing view's ID to report.
    missingId: {
      View contentLayout = ViewBindings.findChildViewById(rootView, R.id.contentLayout);
      if (contentLayout == null) {
        id = R.id.contentLayout;
        break missingId;
      }
      // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException.
      return new AdapterMySushiDescriptionFooterBinding((ConstraintLayout) rootView, contentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
