/*
 * Binds the info row layout to typed fields: a root ConstraintLayout, an arrow image, a title text
 * view and separator views above and below it. inflate builds the view tree and hands the root to
 * bind, which looks up all four children in a fixed order and constructs the binding only if every
 * lookup succeeds. Callers then use getRoot for the view to display and the public fields to fill
 * it, without calling findViewById again.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SofiaProTextView;

public final class AdapterInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowImageView;

  @NonNull
  public final View bottomSeparatorView;

  @NonNull
  public final SofiaProTextView titleTextView;

  @NonNull
  public final View topSeparatorView;

  private AdapterInfoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrowImageView,
      @NonNull View bottomSeparatorView, @NonNull SofiaProTextView titleTextView,
      @NonNull View topSeparatorView) {
    this.rootView = rootView;
    this.arrowImageView = arrowImageView;
    this.bottomSeparatorView = bottomSeparatorView;
    this.titleTextView = titleTextView;
    this.topSeparatorView = topSeparatorView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created unattached first, so bind always receives the layout's own root view
    // rather than the parent that addView may later hold it in.
    View root = inflater.inflate(R.layout.adapter_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterInfoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order: arrow, bottom separator, title, top separator. When several views
    // are missing, the exception names whichever comes first in that order, not every missing id.
    missingId: {
      id = R.id.arrowImageView;
      ImageView arrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (arrowImageView == null) {
        break missingId;
      }

      id = R.id.bottomSeparatorView;
      View bottomSeparatorView = ViewBindings.findChildViewById(rootView, id);
      if (bottomSeparatorView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      SofiaProTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.topSeparatorView;
      View topSeparatorView = ViewBindings.findChildViewById(rootView, id);
      if (topSeparatorView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type raises a
      // ClassCastException here, after all four children have been found.
      return new AdapterInfoBinding((ConstraintLayout) rootView, arrowImageView,
          bottomSeparatorView, titleTextView, topSeparatorView);
    }
    // getResourceName turns the numeric id into its full resource name, so the error names the
    // view instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
