/*
 * Attaches click handlers to two button layouts so that taps reach the fragment's onClickFacebook
 * and onClickGoogle; no fields are set on the fragment. The binder keeps each layout in its own
 * field so unbind can remove the handlers, and unbind may be called only once.
 */
package com.ixdavan.common.fragments.compte.connexion;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdavan.common.R;

public class SSCompteConnexionFragment_ViewBinding implements Unbinder {
    private SSCompteConnexionFragment target;

    private View facebookButtonLayoutView;
    private View googleButtonLayoutView;

    public SSCompteConnexionFragment_ViewBinding(final SSCompteConnexionFragment target, View source) {
        this.target = target;

        View view;
        // No field is assigned, so the description names only the method, and the view only has to
        // exist because its type is not checked.
        view = Utils.findRequiredView(source, R.id.facebookButtonLayout, "method 'onClickFacebook'");
        facebookButtonLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickFacebook();
            }
        });
        view = Utils.findRequiredView(source, R.id.googleButtonLayout, "method 'onClickGoogle'");
        googleButtonLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickGoogle();
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is nulled directly, since no fragment fields need clearing afterwards.
        target = null;

        facebookButtonLayoutView.setOnClickListener(null);
        facebookButtonLayoutView = null;
        googleButtonLayoutView.setOnClickListener(null);
        googleButtonLayoutView = null;
    }
}
