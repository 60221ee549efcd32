/*
 * Builds the element_menu view tree, whose root is a ConstraintLayout, and binds its LinearLayout
 * container and SSMenuView by id. inflate creates the tree and hands it to bind. bind returns a
 * binding only when both views are found; otherwise it throws, naming the first absent id.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.view.menu.SSMenuView;

public final class ElementMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layoutMenuView;

  @NonNull
  public final SSMenuView menuView;

  private ElementMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layoutMenuView, @NonNull SSMenuView menuView) {
    this.rootView = rootView;
    this.layoutMenuView = layoutMenuView;
    this.menuView = menuView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only shapes the layout params. Attaching is done by
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.element_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementMenuBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // layoutMenuView is looked up first. If both views are absent, only this id appears in the
      // exception.
      id = R.id.layoutMenuView;
      LinearLayout layoutMenuView = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuView == null) {
        break missingId;
      }

      id = R.id.menuView;
      SSMenuView menuView = ViewBindings.findChildViewById(rootView, id);
      if (menuView == null) {
        break missingId;
      }

      // The root is cast only after both lookups pass. A root that is not a ConstraintLayout
      // throws ClassCastException here instead of the missing-view message.
      return new ElementMenuBinding((ConstraintLayout) rootView, layoutMenuView, menuView);
    }
    // Example: layoutMenuView is found but menuView is absent. Then id holds R.id.menuView and its
    // resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
