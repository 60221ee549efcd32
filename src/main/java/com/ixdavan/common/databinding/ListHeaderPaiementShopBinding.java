/*
 * Binds the list_header_paiement_shop layout, a LinearLayout root with an explanation text view
 * and a search edit text, and exposes both as typed fields. inflate turns the layout into views
 * and passes the root to bind, which checks the two children in order and throws a
 * NullPointerException carrying the first missing id.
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

public final class ListHeaderPaiementShopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SSHelveticaNeueTextView paiementShopExplicationTextView;

  @NonNull
  public final SSHelveticaNeueEditText paiementShopRechercheEditText;

  /**
   * Private, so only bind can create an instance, and only after both lookups returned non-null.
   */
  private ListHeaderPaiementShopBinding(@NonNull LinearLayout rootView,
      @NonNull SSHelveticaNeueTextView paiementShopExplicationTextView,
      @NonNull SSHelveticaNeueEditText paiementShopRechercheEditText) {
    this.rootView = rootView;
    this.paiementShopExplicationTextView = paiementShopExplicationTextView;
    this.paiementShopRechercheEditText = paiementShopRechercheEditText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListHeaderPaiementShopBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching: the view comes back detached, and the root's layout_
    // attributes have no container to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListHeaderPaiementShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_header_paiement_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListHeaderPaiementShopBinding bind(@NonNull View rootView) {
    // When a required view is missing, id holds the one that was not found.
    int id;
    missingId: {
      id = R.id.paiementShopExplicationTextView;
      SSHelveticaNeueTextView paiementShopExplicationTextView = ViewBindings.findChildViewById(rootView, id);
      if (paiementShopExplicationTextView == null) {
        break missingId;
      }

      id = R.id.paiementShopRechercheEditText;
      // Looked up second, so its id is reported only when the explanation text view was found.
      SSHelveticaNeueEditText paiementShopRechercheEditText = ViewBindings.findChildViewById(rootView, id);
      if (paiementShopRechercheEditText == null) {
        break missingId;
      }

      return new ListHeaderPaiementShopBinding((LinearLayout) rootView,
          paiementShopExplicationTextView, paiementShopRechercheEditText);
    }
    // getResourceName turns the int id back into its package:id/name form, so the message names
    // the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
