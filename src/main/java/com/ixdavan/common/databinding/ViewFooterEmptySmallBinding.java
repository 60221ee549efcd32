/*
 * Wraps the RelativeLayout root of the view_footer_empty_small layout with no child references, so
 * callers either inflate the layout through this class or bind an existing root view, then read it
 * back through getRoot.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixdavan.common.R;

public final class ViewFooterEmptySmallBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ViewFooterEmptySmallBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFooterEmptySmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFooterEmptySmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters come from it; attaching is done by
    // hand below, so addView runs only when it is asked for.
    View root = inflater.inflate(R.layout.view_footer_empty_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFooterEmptySmallBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewFooterEmptySmallBinding((RelativeLayout) rootView);
  }
}
