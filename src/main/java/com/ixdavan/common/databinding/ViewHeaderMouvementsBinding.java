/*
 * Binds the view_header_mouvements layout, which exposes no child views, so the binding only holds
 * and returns its LinearLayout root. inflate builds the tree and hands it to bind, which wraps the
 * root without any id lookups.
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

public final class ViewHeaderMouvementsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewHeaderMouvementsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHeaderMouvementsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHeaderMouvementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_header_mouvements, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHeaderMouvementsBinding bind(@NonNull View rootView) {
    // No child lookup ever touches rootView here, and casting null succeeds, so without this check
    // a binding with a null root could be built.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here.
    return new ViewHeaderMouvementsBinding((LinearLayout) rootView);
  }
}
