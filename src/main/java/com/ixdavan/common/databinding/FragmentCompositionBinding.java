/*
 * Binds the fragment_composition layout, exposing only its ConstraintLayout root because no child
 * views are looked up. inflate builds the tree and hands it to bind, which checks the root for
 * null and wraps it.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixdavan.common.R;

public final class FragmentCompositionBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  private FragmentCompositionBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCompositionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCompositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_composition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCompositionBinding bind(@NonNull View rootView) {
    // No child lookups dereference rootView here, so this explicit check is what stops a null root
    // from producing a binding whose getRoot returns null; casting null would not throw on its
    // own.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentCompositionBinding((ConstraintLayout) rootView);
  }
}
