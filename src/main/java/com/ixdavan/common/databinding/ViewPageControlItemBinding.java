/*
 * Binds one page indicator item with two child views, a plain dot and a selected dot, under a
 * RelativeLayout root. inflate creates the item detached, optionally adds it to a parent, and
 * hands its root to bind. bind requires both children and otherwise throws, naming the missing
 * one. The holder only exposes both views; it does not choose which one is visible.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;

public final class ViewPageControlItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A plain View, so its appearance comes from the layout rather than from a specific widget
   * class.
   */
  @NonNull
  public final View pageControlDotView;

  @NonNull
  public final View pageControlSelectedDotView;

  private ViewPageControlItemBinding(@NonNull RelativeLayout rootView,
      @NonNull View pageControlDotView, @NonNull View pageControlSelectedDotView) {
    this.rootView = rootView;
    this.pageControlDotView = pageControlDotView;
    this.pageControlSelectedDotView = pageControlSelectedDotView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPageControlItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPageControlItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Each call inflates a new, separate item, so every dot needs its own inflate call and
    // binding.
    View root = inflater.inflate(R.layout.view_page_control_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPageControlItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pageControlDotView;
      View pageControlDotView = ViewBindings.findChildViewById(rootView, id);
      if (pageControlDotView == null) {
        break missingId;
      }

      id = R.id.pageControlSelectedDotView;
      View pageControlSelectedDotView = ViewBindings.findChildViewById(rootView, id);
      if (pageControlSelectedDotView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new ViewPageControlItemBinding((RelativeLayout) rootView, pageControlDotView,
          pageControlSelectedDotView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
