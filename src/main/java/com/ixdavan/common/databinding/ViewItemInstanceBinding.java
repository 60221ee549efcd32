/*
 * Binds the view_item_instance layout: a ConstraintLayout root with one required TextView,
 * indexTextView. inflate builds the tree and passes its root to bind. bind looks up indexTextView
 * and constructs the binding only when it is found, so the field is never null.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;

public final class ViewItemInstanceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Plain TextView field; bind fills it only from a successful lookup.
   */
  @NonNull
  public final TextView indexTextView;

  private ViewItemInstanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView indexTextView) {
    this.rootView = rootView;
    this.indexTextView = indexTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemInstanceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the caller gets a detached root and must attach it and set its
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemInstanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; a non-null parent only supplies layout params, and addView below needs
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_item_instance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemInstanceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.indexTextView;
      TextView indexTextView = ViewBindings.findChildViewById(rootView, id);
      if (indexTextView == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ViewItemInstanceBinding((ConstraintLayout) rootView, indexTextView);
    }
    // Only reached when indexTextView is missing, so the message always names R.id.indexTextView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
