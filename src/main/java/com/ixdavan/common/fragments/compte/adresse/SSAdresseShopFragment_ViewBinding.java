/*
 * Connects the fragment's list view to its inflated layout and later disconnects it. The
 * constructor looks the view up by id and stores it on the fragment, and unbind clears that
 * reference.
 */
package com.ixdavan.common.fragments.compte.adresse;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdavan.common.R;

public class SSAdresseShopFragment_ViewBinding implements Unbinder {
    private SSAdresseShopFragment target;

    public SSAdresseShopFragment_ViewBinding(SSAdresseShopFragment target, View source) {
        this.target = target;

        target.adresseShopListView = Utils.findRequiredViewAsType(source, R.id.adresseShopListView, "field 'adresseShopListView'", ListView.class);
    }

    @Override
    public void unbind() {
        SSAdresseShopFragment target = this.target;
        // The constructor's target was nulled by the first unbind, so a repeated call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.adresseShopListView = null;
    }
}
