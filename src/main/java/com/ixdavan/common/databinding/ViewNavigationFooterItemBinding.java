/*
 * Inflates or binds a footer item layout and keeps typed references to its icon image and title
 * text. inflate delegates to bind, which looks up the image first and then the title. If either is
 * absent, bind throws a NullPointerException naming the first missing id; otherwise it returns a
 * holder whose root is the LinearLayout passed in.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueTextView;

public final class ViewNavigationFooterItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView navigationFooterItemImageView;

  @NonNull
  public final SSHelveticaNeueTextView navigationFooterItemTitleTextView;

  private ViewNavigationFooterItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView navigationFooterItemImageView,
      @NonNull SSHelveticaNeueTextView navigationFooterItemTitleTextView) {
    this.rootView = rootView;
    this.navigationFooterItemImageView = navigationFooterItemImageView;
    this.navigationFooterItemTitleTextView = navigationFooterItemTitleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNavigationFooterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNavigationFooterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation, so the returned view is the item's own top view,
    // which bind then casts. Setting attachToParent to true requires a non-null parent.
    View root = inflater.inflate(R.layout.view_navigation_footer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNavigationFooterItemBinding bind(@NonNull View rootView) {
    int id;
    // The label lets either failed lookup jump straight to the error path, with id naming the
    // missing view. If both views are absent, the image id is the one reported, because the image
    // is checked first.
    missingId: {
      id = R.id.navigationFooterItemImageView;
      AppCompatImageView navigationFooterItemImageView = ViewBindings.findChildViewById(rootView, id);
      if (navigationFooterItemImageView == null) {
        break missingId;
      }

      id = R.id.navigationFooterItemTitleTextView;
      SSHelveticaNeueTextView navigationFooterItemTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (navigationFooterItemTitleTextView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, matching the type getRoot
      // declares.
      return new ViewNavigationFooterItemBinding((LinearLayout) rootView,
          navigationFooterItemImageView, navigationFooterItemTitleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
