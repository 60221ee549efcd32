/*
 * Wraps the fragment_pager_carte layout, whose root is a ScrollView holding one required
 * LinearLayout. inflate builds the tree and passes it to bind, which either returns a binding with
 * both views or throws naming the missing ID.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;

public final class FragmentPagerCarteBinding implements ViewBinding {
  /**
   * The view passed to bind, returned by getRoot as a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout cartePagerContentLayout;

  private FragmentPagerCarteBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout cartePagerContentLayout) {
    this.rootView = rootView;
    this.cartePagerContentLayout = cartePagerContentLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPagerCarteBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPagerCarteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the ScrollView itself, not the
    // parent.
    View root = inflater.inflate(R.layout.fragment_pager_carte, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPagerCarteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cartePagerContentLayout;
      LinearLayout cartePagerContentLayout = ViewBindings.findChildViewById(rootView, id);
      // A null result means no view with this ID was found under rootView, which sends control to
      // the throw below.
      if (cartePagerContentLayout == null) {
        break missingId;
      }

      // Casting fails with ClassCastException if the root is not a ScrollView.
      return new FragmentPagerCarteBinding((ScrollView) rootView, cartePagerContentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
