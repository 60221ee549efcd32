/*
 * Binds the list_header_adresse_shop layout, a LinearLayout root with an explanation text view and
 * a search edit text, and exposes both as typed fields. inflate creates the view tree and hands it
 * to bind, which resolves the two children in order and throws a NullPointerException naming the
 * first id it cannot find.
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
import com.ixdavan.common.custom.fonts.SSHelveticaNeueEditText;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueTextView;

public final class ListHeaderAdresseShopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SSHelveticaNeueTextView adresseShopExplicationTextView;

  @NonNull
  public final SSHelveticaNeueEditText adresseShopRechercheEditText;

  private ListHeaderAdresseShopBinding(@NonNull LinearLayout rootView,
      @NonNull SSHelveticaNeueTextView adresseShopExplicationTextView,
      @NonNull SSHelveticaNeueEditText adresseShopRechercheEditText) {
    this.rootView = rootView;
    this.adresseShopExplicationTextView = adresseShopExplicationTextView;
    this.adresseShopRechercheEditText = adresseShopRechercheEditText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListHeaderAdresseShopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListHeaderAdresseShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_header_adresse_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListHeaderAdresseShopBinding bind(@NonNull View rootView) {
    // When a required view is missing, id holds the one that was not found.
    int id;
    // Each id is stored before its lookup, so a break out of this block leaves id pointing at the
    // view that failed; with both children missing, the explanation view is the one reported.
    missingId: {
      id = R.id.adresseShopExplicationTextView;
      SSHelveticaNeueTextView adresseShopExplicationTextView = ViewBindings.findChildViewById(rootView, id);
      if (adresseShopExplicationTextView == null) {
        break missingId;
      }

      id = R.id.adresseShopRechercheEditText;
      SSHelveticaNeueEditText adresseShopRechercheEditText = ViewBindings.findChildViewById(rootView, id);
      if (adresseShopRechercheEditText == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; binding any other root type fails here
      // with a ClassCastException.
      return new ListHeaderAdresseShopBinding((LinearLayout) rootView,
          adresseShopExplicationTextView, adresseShopRechercheEditText);
    }
    // getResourceName gives the full package:id/entry form, so the message ends in
    // id/adresseShopRechercheEditText when only the search field is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
