/*
 * Binds an SSServiceClientDetailFragment to its layout: the constructor fills the fragment's
 * scroll view, title, web view, form layouts and attachment views from source by id, and sets
 * debounced click listeners on four views that call the fragment's file, download, form and send
 * handlers. The listening views are kept here so unbind can remove their listeners after nulling
 * the fragment's fields, and unbind may run only once.
 */
package com.ixdavan.common.fragments.compte.serviceclient;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.TouchyWebView;

public class SSServiceClientDetailFragment_ViewBinding implements Unbinder {
    /**
     * Bound fragment; null after unbind, which turns any later unbind call into an
     * IllegalStateException.
     */
    private SSServiceClientDetailFragment target;

    /**
     * Views holding click listeners; formulaireButtonView and envoyerButtonView are not stored on
     * the fragment, so only these fields reach them for cleanup.
     */
    private View fichierLayoutView;
    private View telechargezButtonView;
    private View formulaireButtonView;
    private View envoyerButtonView;

    public SSServiceClientDetailFragment_ViewBinding(final SSServiceClientDetailFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws IllegalStateException naming the field if its id is missing
        // or the view has another type, leaving fields set earlier in place.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        target.titleLabelDetail = Utils.findRequiredViewAsType(source, R.id.titleLabelDetail, "field 'titleLabelDetail'", TextView.class);
        target.webviewArticle = Utils.findRequiredViewAsType(source, R.id.webviewArticle, "field 'webviewArticle'", TouchyWebView.class);
        target.formulaireLayout = Utils.findRequiredViewAsType(source, R.id.formulaireLayout, "field 'formulaireLayout'", LinearLayout.class);
        target.formulaireRootContentLayout = Utils.findRequiredViewAsType(source, R.id.formulaireRootContentLayout, "field 'formulaireRootContentLayout'", LinearLayout.class);
        target.formulaireContentLayout = Utils.findRequiredViewAsType(source, R.id.formulaireContentLayout, "field 'formulaireContentLayout'", LinearLayout.class);
        // Looked up untyped so the same view gets the listener; castView then checks it is a
        // LinearLayout before it lands in formulaireFichierLayout.
        view = Utils.findRequiredView(source, R.id.formulaireFichierLayout, "field 'formulaireFichierLayout' and method 'onClickFichier'");
        target.formulaireFichierLayout = Utils.castView(view, R.id.formulaireFichierLayout, "field 'formulaireFichierLayout'", LinearLayout.class);
        fichierLayoutView = view;
        // Debounced so a quick double tap triggers onClickFichier once; the listener captures the
        // final target parameter.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickFichier();
            }
        });
        target.formulaireFichierTextView = Utils.findRequiredViewAsType(source, R.id.formulaireFichierTextView, "field 'formulaireFichierTextView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.formulaireTelechargezButton, "field 'formulaireTelechargezButton' and method 'onClickTelechargez'");
        target.formulaireTelechargezButton = Utils.castView(view, R.id.formulaireTelechargezButton, "field 'formulaireTelechargezButton'", Button.class);
        telechargezButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickTelechargez();
            }
        });
        // formulaireButton and formulaireEnvoyerButton are bound only to methods, not to fragment
        // fields.
        view = Utils.findRequiredView(source, R.id.formulaireButton, "method 'onClickFormulaire'");
        formulaireButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickFormulaire();
            }
        });
        view = Utils.findRequiredView(source, R.id.formulaireEnvoyerButton, "method 'onClickEnvoyer'");
        envoyerButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickEnvoyer();
            }
        });
    }

    @Override
    public void unbind() {
        // Clearing this.target before the rest means a repeated call fails at once instead of
        // touching the fields again.
        SSServiceClientDetailFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.scrollView = null;
        target.titleLabelDetail = null;
        target.webviewArticle = null;
        target.formulaireLayout = null;
        target.formulaireRootContentLayout = null;
        target.formulaireContentLayout = null;
        target.formulaireFichierLayout = null;
        target.formulaireFichierTextView = null;
        target.formulaireTelechargezButton = null;

        // Detaching the listeners releases the fragment they capture.
        fichierLayoutView.setOnClickListener(null);
        fichierLayoutView = null;
        telechargezButtonView.setOnClickListener(null);
        telechargezButtonView = null;
        formulaireButtonView.setOnClickListener(null);
        formulaireButtonView = null;
        envoyerButtonView.setOnClickListener(null);
        envoyerButtonView = null;
    }
}
