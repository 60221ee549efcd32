/*
 * Wraps the adapter_my_sushi_advantages_header layout: a ConstraintLayout root, a nested
 * ConstraintLayout, a Space and one text view. The inflate overloads create the tree and hand it
 * to bind. bind resolves the three children in turn and constructs the binding only when all are
 * present.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SofiaProTextView;

public final class AdapterMySushiAdvantagesHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final Space footerSpace;

  @NonNull
  public final SofiaProTextView titleTextView;

  private AdapterMySushiAdvantagesHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull Space footerSpace,
      @NonNull SofiaProTextView titleTextView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.footerSpace = footerSpace;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterMySushiAdvantagesHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterMySushiAdvantagesHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself. Attaching is done below, so attachToParent true requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.adapter_my_sushi_advantages_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterMySushiAdvantagesHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The lookups run contentLayout, footerSpace, titleTextView. A layout that is missing
    // footerSpace but has the title still throws, and the message names footerSpace.
    missingId: {
      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.footerSpace;
      Space footerSpace = ViewBindings.findChildViewById(rootView, id);
      if (footerSpace == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      SofiaProTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed. Another root class fails
      // with a ClassCastException instead of the missing-view message.
      return new AdapterMySushiAdvantagesHeaderBinding((ConstraintLayout) rootView, contentLayout,
          footerSpace, titleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
