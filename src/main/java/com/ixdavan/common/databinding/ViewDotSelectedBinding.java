/*
 * Inflates the view_dot_selected layout and keeps its LinearLayout root plus one child,
 * dotSelected, found by ID. Each inflate call ends in bind, which alone builds instances, so a
 * returned binding always has both fields non-null.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;

public final class ViewDotSelectedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View dotSelected;

  private ViewDotSelectedBinding(@NonNull LinearLayout rootView, @NonNull View dotSelected) {
    this.rootView = rootView;
    this.dotSelected = dotSelected;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDotSelectedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDotSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value. The parent, if any, only supplies
    // layout parameters until addView runs.
    View root = inflater.inflate(R.layout.view_dot_selected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDotSelectedBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.dotSelected;
      View dotSelected = ViewBindings.findChildViewById(rootView, id);
      if (dotSelected == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's root is anything other than a
      // LinearLayout.
      return new ViewDotSelectedBinding((LinearLayout) rootView, dotSelected);
    }
    // Runs only after the lookup fails, and turns the numeric ID into a readable resource name for
    // the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
