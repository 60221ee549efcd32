/*
 * Binds the fragment's history list view from its layout and releases it again. The constructor
 * stores the required ListView on the fragment, and unbind clears it and throws if called a second
 * time.
 */
package com.ixdavan.common.fragments.compte.comein;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdavan.common.R;

public class SSHistoriqueFragment_ViewBinding implements Unbinder {
    private SSHistoriqueFragment target;

    public SSHistoriqueFragment_ViewBinding(SSHistoriqueFragment target, View source) {
        this.target = target;

        target.historiqueListView = Utils.findRequiredViewAsType(source, R.id.historiqueListView, "field 'historiqueListView'", ListView.class);
    }

    @Override
    public void unbind() {
        SSHistoriqueFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.historiqueListView = null;
    }
}
