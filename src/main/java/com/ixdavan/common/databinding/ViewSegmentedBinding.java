/*
 * Wraps a view tree inflated from the view_segmented layout and exposes its root RelativeLayout
 * plus a background layout, a badge text view and two item text views as final fields. Callers get
 * an instance through inflate, which builds the tree and then delegates to bind, or through bind
 * on a tree that already exists. The constructor is private, so every instance has passed the
 * lookups in bind and none of its fields is null. The binding only holds references to these views
 * and keeps no other state.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueBoldTextView;

public final class ViewSegmentedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout segmentedBackgroundLayout;

  @NonNull
  public final SSHelveticaNeueBoldTextView segmentedBadgeTextView;

  @NonNull
  public final SSHelveticaNeueBoldTextView segmentedItem1TextView;

  @NonNull
  public final SSHelveticaNeueBoldTextView segmentedItem2TextView;

  private ViewSegmentedBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout segmentedBackgroundLayout,
      @NonNull SSHelveticaNeueBoldTextView segmentedBadgeTextView,
      @NonNull SSHelveticaNeueBoldTextView segmentedItem1TextView,
      @NonNull SSHelveticaNeueBoldTextView segmentedItem2TextView) {
    this.rootView = rootView;
    this.segmentedBackgroundLayout = segmentedBackgroundLayout;
    this.segmentedBadgeTextView = segmentedBadgeTextView;
    this.segmentedItem1TextView = segmentedItem1TextView;
    this.segmentedItem2TextView = segmentedItem2TextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a detached tree: with no parent the root gets no container layout params, and the
   * caller must add getRoot() to a container itself.
   */
  @NonNull
  public static ViewSegmentedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSegmentedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so a non-null parent only supplies layout params
    // here; attaching happens separately below, and attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.view_segmented, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSegmentedBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so when a search returns null the break leaves id
    // holding the first missing view's id and the later views are not searched at all.
    missingId: {
      id = R.id.segmentedBackgroundLayout;
      LinearLayout segmentedBackgroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (segmentedBackgroundLayout == null) {
        break missingId;
      }

      id = R.id.segmentedBadgeTextView;
      SSHelveticaNeueBoldTextView segmentedBadgeTextView = ViewBindings.findChildViewById(rootView, id);
      if (segmentedBadgeTextView == null) {
        break missingId;
      }

      id = R.id.segmentedItem1TextView;
      SSHelveticaNeueBoldTextView segmentedItem1TextView = ViewBindings.findChildViewById(rootView, id);
      if (segmentedItem1TextView == null) {
        break missingId;
      }

      id = R.id.segmentedItem2TextView;
      SSHelveticaNeueBoldTextView segmentedItem2TextView = ViewBindings.findChildViewById(rootView, id);
      if (segmentedItem2TextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout, for example the
      // root of some other layout.
      return new ViewSegmentedBinding((RelativeLayout) rootView, segmentedBackgroundLayout,
          segmentedBadgeTextView, segmentedItem1TextView, segmentedItem2TextView);
    }
    // getResourceName turns the numeric id into its full resource name so the message says which
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
