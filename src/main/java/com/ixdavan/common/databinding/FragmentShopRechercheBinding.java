/*
 * Binds the fragment_shop_recherche layout: a ScrollView root with an SSEditText and two
 * LinearLayouts found by id beneath it. Both inflate overloads end in bind, which looks the three
 * views up in order. It returns a binding only when all exist, otherwise throwing a
 * NullPointerException naming the first id not found. The fields are final, so the binding always
 * holds the views found at bind time.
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
import com.ixdavan.common.custom.SSEditText;

public final class FragmentShopRechercheBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final SSEditText shopRechercheEditText;

  @NonNull
  public final LinearLayout shopRechercheLayout;

  @NonNull
  public final LinearLayout shopRecherchePredictionsLayout;

  private FragmentShopRechercheBinding(@NonNull ScrollView rootView,
      @NonNull SSEditText shopRechercheEditText, @NonNull LinearLayout shopRechercheLayout,
      @NonNull LinearLayout shopRecherchePredictionsLayout) {
    this.rootView = rootView;
    this.shopRechercheEditText = shopRechercheEditText;
    this.shopRechercheLayout = shopRechercheLayout;
    this.shopRecherchePredictionsLayout = shopRecherchePredictionsLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShopRechercheBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is kept off inside LayoutInflater.inflate so the new root, not the parent, is
   * returned. addView attaches afterwards, and a null parent with attachToParent true throws
   * NullPointerException there.
   */
  @NonNull
  public static FragmentShopRechercheBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_shop_recherche, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * For example, if only shopRecherchePredictionsLayout is absent, the first two lookups pass and
   * the message names that id. A root that is not a ScrollView fails the final cast with
   * ClassCastException.
   */
  @NonNull
  public static FragmentShopRechercheBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a break reports the view that was missing.
    int id;
    missingId: {
      id = R.id.shopRechercheEditText;
      SSEditText shopRechercheEditText = ViewBindings.findChildViewById(rootView, id);
      if (shopRechercheEditText == null) {
        break missingId;
      }

      id = R.id.shopRechercheLayout;
      LinearLayout shopRechercheLayout = ViewBindings.findChildViewById(rootView, id);
      if (shopRechercheLayout == null) {
        break missingId;
      }

      id = R.id.shopRecherchePredictionsLayout;
      LinearLayout shopRecherchePredictionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (shopRecherchePredictionsLayout == null) {
        break missingId;
      }

      return new FragmentShopRechercheBinding((ScrollView) rootView, shopRechercheEditText,
          shopRechercheLayout, shopRecherchePredictionsLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
