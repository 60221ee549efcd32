/*
 * Binds the list_header_empty layout, a RelativeLayout root holding one Space view, and exposes
 * that Space as a field. inflate builds the view tree and passes it to bind, which either finds
 * the Space by id or throws.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;

public final class ListHeaderEmptyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Space listHeaderEmptySpace;

  private ListHeaderEmptyBinding(@NonNull RelativeLayout rootView,
      @NonNull Space listHeaderEmptySpace) {
    this.rootView = rootView;
    this.listHeaderEmptySpace = listHeaderEmptySpace;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListHeaderEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the result is detached and the caller decides where to add
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListHeaderEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_header_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListHeaderEmptyBinding bind(@NonNull View rootView) {
    // When a required view is missing, id holds the one that was not found.
    int id;
    missingId: {
      id = R.id.listHeaderEmptySpace;
      // With only one required view, a null here always puts listHeaderEmptySpace in the exception
      // message.
      Space listHeaderEmptySpace = ViewBindings.findChildViewById(rootView, id);
      if (listHeaderEmptySpace == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ListHeaderEmptyBinding((RelativeLayout) rootView, listHeaderEmptySpace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
