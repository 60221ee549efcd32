/*
 * Gives typed access to the four child views of the news-table layout, whose root is a
 * LinearLayout. Inflating through either overload ends in bind, and so does passing an existing
 * view to bind directly. bind finds the children in order and throws on the first one absent.
 * Otherwise it builds an immutable binding whose getRoot returns the LinearLayout.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;

public final class FragmentActualitesTableBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given view to LinearLayout, so the layout's top view must
   * be that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout actualitesFlagsContentLayout;

  /**
   * Typed as plain View, so callers get only the View methods on it unless they cast.
   */
  @NonNull
  public final View actualitesFlagsOverlayView;

  @NonNull
  public final HorizontalScrollView actualitesFlagsScrollView;

  @NonNull
  public final ListView actualitesTableListView;

  private FragmentActualitesTableBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actualitesFlagsContentLayout, @NonNull View actualitesFlagsOverlayView,
      @NonNull HorizontalScrollView actualitesFlagsScrollView,
      @NonNull ListView actualitesTableListView) {
    this.rootView = rootView;
    this.actualitesFlagsContentLayout = actualitesFlagsContentLayout;
    this.actualitesFlagsOverlayView = actualitesFlagsOverlayView;
    this.actualitesFlagsScrollView = actualitesFlagsScrollView;
    this.actualitesTableListView = actualitesTableListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActualitesTableBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is not attached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActualitesTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so root is the layout's own top view. The manual addView
    // below handles attaching when asked.
    View root = inflater.inflate(R.layout.fragment_actualites_table, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActualitesTableBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds its resource id for the error message.
    int id;
    missingId: {
      // Stops at the first absent view. For example, if actualitesFlagsScrollView is missing, id
      // is R.id.actualitesFlagsScrollView at the break, so the message names it and
      // actualitesTableListView is never searched.
      id = R.id.actualitesFlagsContentLayout;
      LinearLayout actualitesFlagsContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (actualitesFlagsContentLayout == null) {
        break missingId;
      }

      id = R.id.actualitesFlagsOverlayView;
      View actualitesFlagsOverlayView = ViewBindings.findChildViewById(rootView, id);
      if (actualitesFlagsOverlayView == null) {
        break missingId;
      }

      id = R.id.actualitesFlagsScrollView;
      HorizontalScrollView actualitesFlagsScrollView = ViewBindings.findChildViewById(rootView, id);
      if (actualitesFlagsScrollView == null) {
        break missingId;
      }

      id = R.id.actualitesTableListView;
      ListView actualitesTableListView = ViewBindings.findChildViewById(rootView, id);
      if (actualitesTableListView == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new FragmentActualitesTableBinding((LinearLayout) rootView,
          actualitesFlagsContentLayout, actualitesFlagsOverlayView, actualitesFlagsScrollView,
          actualitesTableListView);
    }
    // id names the view that was not found. getResourceName turns it into readable text for the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
