/*
 * Binds the single separatorView of the adapter_filter_separator layout beneath its
 * ConstraintLayout root. inflate builds the tree and calls bind, which throws if the view is
 * absent.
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

/**
 * Created only by bind, so separatorView is never null on an instance.
 */
@SuppressWarnings("all")
public final class AdapterFilterSeparatorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View separatorView;

  private AdapterFilterSeparatorBinding(@NonNull ConstraintLayout rootView,
      @NonNull View separatorView) {
    this.rootView = rootView;
    this.separatorView = separatorView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterFilterSeparatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterFilterSeparatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters, and addView does the attaching. A true flag
    // therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.adapter_filter_separator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterFilterSeparatorBinding bind(@NonNull View rootView) {
    // With one required view, a plain null check replaces the labeled block used for longer lists.
    View separatorView = ViewBindings.findChildViewById(rootView, R.id.separatorView);
    if (separatorView == null) {
      String missingId = rootView.getResources().getResourceName(R.id.separatorView);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the layout's root to be a ConstraintLayout.
    return new AdapterFilterSeparatorBinding((ConstraintLayout) rootView, separatorView);
  }
}
