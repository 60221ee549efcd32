/*
 * Wraps the view tree of the fragment_cgv layout, whose root is a ConstraintLayout holding a
 * single navigation bar. The inflate methods build that tree and hand its root to bind, which
 * looks the bar up and fails fast when it is absent.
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
import com.ixdavan.common.view.navigationbar.SSNavigationBarView;

public final class FragmentCgvBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SSNavigationBarView navigationBarModale;

  private FragmentCgvBinding(@NonNull ConstraintLayout rootView,
      @NonNull SSNavigationBarView navigationBarModale) {
    this.rootView = rootView;
    this.navigationBarModale = navigationBarModale;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCgvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCgvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets parent build the layout params while the layout root,
    // not parent, is returned; so attachToParent true needs a non-null parent for the add below.
    View root = inflater.inflate(R.layout.fragment_cgv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCgvBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.navigationBarModale;
      // Only views beneath rootView are searched.
      SSNavigationBarView navigationBarModale = ViewBindings.findChildViewById(rootView, id);
      if (navigationBarModale == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding a view of any other type throws
      // ClassCastException here.
      return new FragmentCgvBinding((ConstraintLayout) rootView, navigationBarModale);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
