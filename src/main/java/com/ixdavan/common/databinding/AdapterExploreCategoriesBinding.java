/*
 * Binds the adapter_explore_categories layout, holding a LinearLayout and a HorizontalScrollView
 * found by ID under a ConstraintLayout root. inflate creates the root from the layout and passes
 * it to bind. bind builds the binding through the private constructor once both children are
 * found.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;

public final class AdapterExploreCategoriesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout categoriesLayout;

  @NonNull
  public final HorizontalScrollView scrollView;

  private AdapterExploreCategoriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout categoriesLayout, @NonNull HorizontalScrollView scrollView) {
    this.rootView = rootView;
    this.categoriesLayout = categoriesLayout;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterExploreCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterExploreCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only supplies layout params. The root is added
    // next when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_explore_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterExploreCategoriesBinding bind(@NonNull View rootView) {
    int id;
    // categoriesLayout is checked before scrollView, and id tracks the one being checked. If both
    // are missing, only categoriesLayout appears in the exception.
    missingId: {
      id = R.id.categoriesLayout;
      LinearLayout categoriesLayout = ViewBindings.findChildViewById(rootView, id);
      if (categoriesLayout == null) {
        break missingId;
      }

      id = R.id.scrollView;
      HorizontalScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout. This is checked only
      // after both lookups succeed.
      return new AdapterExploreCategoriesBinding((ConstraintLayout) rootView, categoriesLayout,
          scrollView);
    }
    // The numeric ID becomes its resource name in the message of the unchecked
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
