/*
 * Wraps the fragment_paiement_shop layout, a RelativeLayout root containing one required ListView.
 * inflate builds the tree and hands it to bind, which returns a binding when the ListView is found
 * and otherwise throws with its resource name.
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

public final class FragmentPaiementShopBinding implements ViewBinding {
  /**
   * The view handed to bind, returned by getRoot as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView paiementShopListView;

  private FragmentPaiementShopBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView paiementShopListView) {
    this.rootView = rootView;
    this.paiementShopListView = paiementShopListView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaiementShopBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaiementShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return this layout's root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_paiement_shop, parent, false);
    // Requires a non-null parent whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaiementShopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.paiementShopListView;
      ListView paiementShopListView = ViewBindings.findChildViewById(rootView, id);
      // A null here means no view with this ID was found under rootView.
      if (paiementShopListView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new FragmentPaiementShopBinding((RelativeLayout) rootView, paiementShopListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
