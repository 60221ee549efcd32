/*
 * Wraps the LinearLayout root of view_header_categories_service_client without child references;
 * inflate creates the layout and passes it to bind, which only checks for null and casts.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixdavan.common.R;

public final class ViewHeaderCategoriesServiceClientBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewHeaderCategoriesServiceClientBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHeaderCategoriesServiceClientBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHeaderCategoriesServiceClientBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets it shape the root's layout parameters, while
    // the returned view stays the root for bind.
    View root = inflater.inflate(R.layout.view_header_categories_service_client, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHeaderCategoriesServiceClientBinding bind(@NonNull View rootView) {
    // Casting null would succeed without error, so this check is what keeps getRoot from ever
    // returning null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewHeaderCategoriesServiceClientBinding((LinearLayout) rootView);
  }
}
