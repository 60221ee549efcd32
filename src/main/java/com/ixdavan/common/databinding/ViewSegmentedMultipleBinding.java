/*
 * Binds the view_segmented_multiple layout, whose root is a HorizontalScrollView holding one
 * LinearLayout that callers reach through a final field. inflate builds the tree and passes its
 * root to bind; bind can also be called on an existing tree, and the private constructor means
 * every instance has passed that lookup.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;

public final class ViewSegmentedMultipleBinding implements ViewBinding {
  @NonNull
  private final HorizontalScrollView rootView;

  @NonNull
  public final LinearLayout segmentedMultipleBackgroundLayout;

  private ViewSegmentedMultipleBinding(@NonNull HorizontalScrollView rootView,
      @NonNull LinearLayout segmentedMultipleBackgroundLayout) {
    this.rootView = rootView;
    this.segmentedMultipleBackgroundLayout = segmentedMultipleBackgroundLayout;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSegmentedMultipleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSegmentedMultipleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater; parent, when given, only provides layout params,
    // and adding to it happens below, which throws NullPointerException if attachToParent is true
    // and parent is null.
    View root = inflater.inflate(R.layout.view_segmented_multiple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSegmentedMultipleBinding bind(@NonNull View rootView) {
    int id;
    // Only one child is required, so a null search result can only mean this id, and the message
    // names it.
    missingId: {
      id = R.id.segmentedMultipleBackgroundLayout;
      LinearLayout segmentedMultipleBackgroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (segmentedMultipleBackgroundLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of the tree is not a HorizontalScrollView.
      return new ViewSegmentedMultipleBinding((HorizontalScrollView) rootView,
          segmentedMultipleBackgroundLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
