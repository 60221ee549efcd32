/*
 * Holds the LinearLayout root of the view_header_categories_service_client_old layout and nothing
 * else, with the same inflate-then-bind path as the other binders: bind rejects null and casts to
 * LinearLayout.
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

public final class ViewHeaderCategoriesServiceClientOldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewHeaderCategoriesServiceClientOldBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHeaderCategoriesServiceClientOldBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHeaderCategoriesServiceClientOldBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added to parent afterwards only when attachToParent is
    // true; with a null parent it stays detached.
    View root = inflater.inflate(R.layout.view_header_categories_service_client_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHeaderCategoriesServiceClientOldBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given root is not a LinearLayout.
    return new ViewHeaderCategoriesServiceClientOldBinding((LinearLayout) rootView);
  }
}
