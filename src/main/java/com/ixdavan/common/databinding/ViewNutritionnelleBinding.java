/*
 * Binds the nutrition section layout and keeps typed references to a title, a text label, a
 * horizontal scroller and a linear container for data entries. The static inflate overloads create
 * the view tree and hand it to bind. bind resolves the four children in a fixed order and
 * constructs the holder only when all of them exist. The constructor is private, so every instance
 * comes from bind with non-null fields.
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
import com.ixdavan.common.custom.fonts.SSHelveticaNeueBoldTextView;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueTextView;

public final class ViewNutritionnelleBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the inflated root to LinearLayout before storing it here.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up first in bind, so a layout lacking it reports this id even when other views are also
   * missing.
   */
  @NonNull
  public final LinearLayout nutritiennelleDatasLayout;

  @NonNull
  public final HorizontalScrollView nutritionnelleDatasScrollView;

  @NonNull
  public final SSHelveticaNeueTextView nutritionnelleTextView;

  @NonNull
  public final SSHelveticaNeueBoldTextView nutritionnelleTitleTextView;

  private ViewNutritionnelleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout nutritiennelleDatasLayout,
      @NonNull HorizontalScrollView nutritionnelleDatasScrollView,
      @NonNull SSHelveticaNeueTextView nutritionnelleTextView,
      @NonNull SSHelveticaNeueBoldTextView nutritionnelleTitleTextView) {
    this.rootView = rootView;
    this.nutritiennelleDatasLayout = nutritiennelleDatasLayout;
    this.nutritionnelleDatasScrollView = nutritionnelleDatasScrollView;
    this.nutritionnelleTextView = nutritionnelleTextView;
    this.nutritionnelleTitleTextView = nutritionnelleTitleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNutritionnelleBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent layout parameters are applied and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNutritionnelleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent controls only the addView call below. Inflation itself never attaches, so
    // root is always the layout's own top view.
    View root = inflater.inflate(R.layout.view_nutritionnelle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNutritionnelleBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order the fields are declared. Each null result leaves the block with id
    // set to that view's id.
    missingId: {
      id = R.id.nutritiennelleDatasLayout;
      LinearLayout nutritiennelleDatasLayout = ViewBindings.findChildViewById(rootView, id);
      if (nutritiennelleDatasLayout == null) {
        break missingId;
      }

      id = R.id.nutritionnelleDatasScrollView;
      HorizontalScrollView nutritionnelleDatasScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nutritionnelleDatasScrollView == null) {
        break missingId;
      }

      id = R.id.nutritionnelleTextView;
      SSHelveticaNeueTextView nutritionnelleTextView = ViewBindings.findChildViewById(rootView, id);
      if (nutritionnelleTextView == null) {
        break missingId;
      }

      id = R.id.nutritionnelleTitleTextView;
      SSHelveticaNeueBoldTextView nutritionnelleTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (nutritionnelleTitleTextView == null) {
        break missingId;
      }

      return new ViewNutritionnelleBinding((LinearLayout) rootView, nutritiennelleDatasLayout,
          nutritionnelleDatasScrollView, nutritionnelleTextView, nutritionnelleTitleTextView);
    }
    // Reached only through a break. getResourceName turns the numeric id into a readable resource
    // name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
