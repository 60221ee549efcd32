/*
 * Wraps a layout whose root LinearLayout is the only bound view, exposed both through getRoot and
 * as linearPagerControl. There are no child lookups, so bind cannot fail on a missing id; it only
 * rejects null and casts.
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

public final class ViewPagerControlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearPagerControl;

  private ViewPagerControlBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearPagerControl) {
    this.rootView = rootView;
    this.linearPagerControl = linearPagerControl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPagerControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPagerControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_pager_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPagerControlBinding bind(@NonNull View rootView) {
    // No lookup dereferences rootView, so this check is what turns a null argument into a
    // NullPointerException named rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This is the same object as rootView. A root that is not a LinearLayout throws
    // ClassCastException here.
    LinearLayout linearPagerControl = (LinearLayout) rootView;

    return new ViewPagerControlBinding((LinearLayout) rootView, linearPagerControl);
  }
}
