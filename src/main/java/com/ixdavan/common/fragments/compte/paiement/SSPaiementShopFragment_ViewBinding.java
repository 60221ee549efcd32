/*
 * Fills the shop fragment's single list view field from the source view and sets it back to null
 * in unbind, which throws if called a second time.
 */
package com.ixdavan.common.fragments.compte.paiement;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdavan.common.R;

public class SSPaiementShopFragment_ViewBinding implements Unbinder {
  private SSPaiementShopFragment target;

  public SSPaiementShopFragment_ViewBinding(SSPaiementShopFragment target, View source) {
    this.target = target;

    // A view with this id must exist under source and must be a ListView, otherwise the lookup
    // throws.
    target.paiementShopListView = Utils.findRequiredViewAsType(source, R.id.paiementShopListView, "field 'paiementShopListView'", ListView.class);
  }

  @Override
  public void unbind() {
    SSPaiementShopFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.paiementShopListView = null;
  }
}
