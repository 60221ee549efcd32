/*
 * Inflates the view_dot_not_selected layout and wraps its LinearLayout root together with the
 * single child dotNotSelected, found by ID. Both inflate overloads end in bind, the only path to
 * the private constructor. bind either returns a binding with both references set or throws.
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

public final class ViewDotNotSelectedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View dotNotSelected;

  private ViewDotNotSelectedBinding(@NonNull LinearLayout rootView,
      @NonNull View dotNotSelected) {
    this.rootView = rootView;
    this.dotNotSelected = dotNotSelected;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDotNotSelectedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDotNotSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the new root rather than parent. Attaching,
    // when requested, happens next through addView.
    View root = inflater.inflate(R.layout.view_dot_not_selected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDotNotSelectedBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.dotNotSelected;
      // findChildViewById searches below rootView, so the root itself is never matched against
      // this ID.
      View dotNotSelected = ViewBindings.findChildViewById(rootView, id);
      if (dotNotSelected == null) {
        break missingId;
      }

      return new ViewDotNotSelectedBinding((LinearLayout) rootView, dotNotSelected);
    }
    // Reached only when dotNotSelected is absent, and the thrown message carries its full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
