/*
 * Binds the ListView with id serviceClientCategoriesListView into
 * SSServiceClientFragment.categoriesListView, throwing IllegalStateException if it is missing or
 * not a ListView. unbind nulls that field and may run only once; a second call throws.
 */
package com.ixdavan.common.fragments.compte.serviceclient;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdavan.common.R;

public class SSServiceClientFragment_ViewBinding implements Unbinder {
    private SSServiceClientFragment target;

    public SSServiceClientFragment_ViewBinding(SSServiceClientFragment target, View source) {
        this.target = target;

        target.categoriesListView = Utils.findRequiredViewAsType(source, R.id.serviceClientCategoriesListView, "field 'categoriesListView'", ListView.class);
    }

    @Override
    public void unbind() {
        SSServiceClientFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.categoriesListView = null;
    }
}
