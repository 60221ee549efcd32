/*
 * Binds the shop-search fragment's outer layout, its SSEditText search field and the predictions
 * container to the fragment's fields, and sets them back to null in unbind. There are no click
 * handlers, so unbind only clears fields. It throws if called twice.
 */
package com.ixdavan.common.fragments.shop;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.SSEditText;

public class SSShopRechercheFragment_ViewBinding implements Unbinder {
  private SSShopRechercheFragment target;

  public SSShopRechercheFragment_ViewBinding(SSShopRechercheFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing under source or the found view is not of the given
    // class; the search field must be an SSEditText.
    target.shopRechercheLayout = Utils.findRequiredViewAsType(source, R.id.shopRechercheLayout, "field 'shopRechercheLayout'", LinearLayout.class);
    target.shopRechercheEditText = Utils.findRequiredViewAsType(source, R.id.shopRechercheEditText, "field 'shopRechercheEditText'", SSEditText.class);
    target.shopRecherchePredictionsLayout = Utils.findRequiredViewAsType(source, R.id.shopRecherchePredictionsLayout, "field 'shopRecherchePredictionsLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SSShopRechercheFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shopRechercheLayout = null;
    target.shopRechercheEditText = null;
    target.shopRecherchePredictionsLayout = null;
  }
}
