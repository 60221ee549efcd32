/*
 * Binds the view_menu layout, whose RelativeLayout root holds a ListView. Unlike the other
 * bindings, only one child lookup is made: bind reuses the root itself as mainRelativeMenu and
 * searches only for menuListView, throwing with that id's name if it is absent.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;

public final class ViewMenuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout mainRelativeMenu;

  @NonNull
  public final ListView menuListView;

  private ViewMenuBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout mainRelativeMenu, @NonNull ListView menuListView) {
    this.rootView = rootView;
    this.mainRelativeMenu = mainRelativeMenu;
    this.menuListView = menuListView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false; a given parent only supplies layout params, and addView below does
    // the attaching.
    View root = inflater.inflate(R.layout.view_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMenuBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, used in the error message.
    int id;
    missingId: {
      // No lookup for this view: the root is cast and stored, so mainRelativeMenu and getRoot()
      // return the same object.
      RelativeLayout mainRelativeMenu = (RelativeLayout) rootView;

      // This is the only place id is set, so any failure message names menuListView.
      id = R.id.menuListView;
      ListView menuListView = ViewBindings.findChildViewById(rootView, id);
      if (menuListView == null) {
        break missingId;
      }

      return new ViewMenuBinding((RelativeLayout) rootView, mainRelativeMenu, menuListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
