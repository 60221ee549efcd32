/*
 * Binds the ListView with id listeViewSections into
 * SSServiceClientSectionFragment.sectionsListView, throwing IllegalStateException if that view is
 * missing or of another type. unbind sets the field back to null and, since it first clears
 * target, throws if called a second time.
 */
package com.ixdavan.common.fragments.compte.serviceclient;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixdavan.common.R;

public class SSServiceClientSectionFragment_ViewBinding implements Unbinder {
    private SSServiceClientSectionFragment target;

    public SSServiceClientSectionFragment_ViewBinding(SSServiceClientSectionFragment target, View source) {
        this.target = target;

        target.sectionsListView = Utils.findRequiredViewAsType(source, R.id.listeViewSections, "field 'sectionsListView'", ListView.class);
    }

    @Override
    public void unbind() {
        SSServiceClientSectionFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sectionsListView = null;
    }
}
