/*
 * Binds the bottom_element_navigation layout, whose root is a RelativeLayout, to a binding that
 * exposes one custom navigation child. Both inflate methods create the root unattached and hand it
 * to bind, which finds the navigation view by id or throws a NullPointerException naming the
 * missing id.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.view.SSCustomBottomNavigationView;

public final class BottomElementNavigationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SSCustomBottomNavigationView navigation;

  private BottomElementNavigationBinding(@NonNull RelativeLayout rootView,
      @NonNull SSCustomBottomNavigationView navigation) {
    this.rootView = rootView;
    this.navigation = navigation;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomElementNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomElementNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately so that the view returned by the inflater, not the parent, is
    // the one bound. parent may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.bottom_element_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomElementNavigationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.navigation;
      SSCustomBottomNavigationView navigation = ViewBindings.findChildViewById(rootView, id);
      if (navigation == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type fails here
      // with ClassCastException, after the child lookup has already succeeded.
      return new BottomElementNavigationBinding((RelativeLayout) rootView, navigation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
