/*
 * Binds the layout R.layout.fragment_adresse_shop, whose root must be a RelativeLayout, to a typed
 * reference to its single required ListView: inflate creates the view without attaching,
 * optionally adds it to parent, then bind looks up the list by id and builds the binding or throws
 * a NullPointerException naming the missing id.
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

public final class FragmentAdresseShopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView adresseShopListView;

  private FragmentAdresseShopBinding(@NonNull RelativeLayout rootView,
      @NonNull ListView adresseShopListView) {
    this.rootView = rootView;
    this.adresseShopListView = adresseShopListView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdresseShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdresseShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done with addView rather than by inflate so that bind gets the inflated root;
    // a true attachToParent with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_adresse_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdresseShopBinding bind(@NonNull View rootView) {
    // A missing required child leaves the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.adresseShopListView;
      ListView adresseShopListView = ViewBindings.findChildViewById(rootView, id);
      if (adresseShopListView == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a RelativeLayout.
      return new FragmentAdresseShopBinding((RelativeLayout) rootView, adresseShopListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
