/*
 * Binds the adapter_shop_carte layout, a LinearLayout root with one required text view. inflate
 * builds the tree and calls bind, which looks that view up and only then creates the binding.
 */
package com.ixdavan.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueTextView;

public final class AdapterShopCarteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SSHelveticaNeueTextView shopLabelTextView;

  private AdapterShopCarteBinding(@NonNull LinearLayout rootView,
      @NonNull SSHelveticaNeueTextView shopLabelTextView) {
    this.rootView = rootView;
    this.shopLabelTextView = shopLabelTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterShopCarteBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the inflated root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterShopCarteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_shop_carte, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterShopCarteBinding bind(@NonNull View rootView) {
    // With a single view there is no labelled block; a miss throws right away.
    int id = R.id.shopLabelTextView;
    SSHelveticaNeueTextView shopLabelTextView = ViewBindings.findChildViewById(rootView, id);
    if (shopLabelTextView == null) {
      // The message carries the id's resource name, e.g. one ending in id/shopLabelTextView.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    // The cast runs after the lookup, so a root of another type throws ClassCastException rather
    // than the missing-view error.
    return new AdapterShopCarteBinding((LinearLayout) rootView, shopLabelTextView);
  }
}
