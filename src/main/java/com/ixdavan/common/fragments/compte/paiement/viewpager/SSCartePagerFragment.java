/*
 * Shows the second step of a payment choice inside a pager. In construct, the provider string of
 * selectedPaiement decides what is added to the content layout: an SSMonnaieView for the cash
 * provider, an SSCarteView for either of the two card providers, and nothing for any other or
 * missing provider. Each view's callbacks go to one OnCartePagerAdapterListener, with this
 * fragment passed along so the receiver knows which page raised them. setSelectedPaiement must be
 * called before construct, because the branch is chosen only there. reloadDatas can later refresh
 * the card view only.
 */
package com.ixdavan.common.fragments.compte.paiement.viewpager;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ixdavan.common.R;
import com.ixdavan.common.fragments.SSFragmentParent;
import com.ixdavan.common.models.commons.SSMarque;
import com.ixdavan.common.models.commons.SSPaiement;
import com.ixdavan.common.view.carte.panier.SSCarteView;
import com.ixdavan.common.view.carte.panier.SSMonnaieView;

public class SSCartePagerFragment extends SSFragmentParent {

    /**
     * VARIABLES D'INSTANCE
     */
    private SSPaiement selectedPaiement;
    /**
     * Read when a callback fires, not when the views are built, so it may be set or replaced after
     * construct; while it is null, every user action on the page is dropped.
     */
    private OnCartePagerAdapterListener onCartePagerAdapterListener;

    /**
     * VUES D'INSTANCE
     */
    private SSCarteView carteView;

    public SSCartePagerFragment() {
    }

    /**
     * Decides which view construct builds; changing it after construct neither rebuilds the page
     * nor changes what the no-change callback sends once the view exists.
     */
    public void setSelectedPaiement(SSPaiement selectedPaiement) {
        this.selectedPaiement = selectedPaiement;
    }

    public void setOnCartePagerAdapterListener(OnCartePagerAdapterListener onCartePagerAdapterListener) {
        this.onCartePagerAdapterListener = onCartePagerAdapterListener;
    }

    /**
     * ------------------------------
     * ---- CYCLE DE VIE ----
     * ------------------------------
     */

    @Override
    protected int getViewLayout() {
        // Same layout that onCreateView inflates by hand; the two must stay in step.
        return R.layout.fragment_pager_carte;
    }

    @Override
    protected String getNavigationBarTitle() {
        return "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Permet d'utiliser un layout.xml
        return inflater.inflate(R.layout.fragment_pager_carte, container, false);
    }

    @Override
    public void construct(Bundle savedInstanceState) {
        // Si pas de vue quitte
        if (getView() == null) {
            return;
        }

        // --- Composition de la page
        LinearLayout linearLayout = getView().findViewById(R.id.cartePagerContentLayout);

        // --- Paiement en espèces : choix de la monnaie ---
        if (selectedPaiement != null && selectedPaiement.getProvider() != null && selectedPaiement.getProvider().contentEquals("CashOnDeliveryProvider")) {
            // Créé la vue paiement.
            SSMonnaieView paiementView = new SSMonnaieView(activity, selectedPaiement);

            // Créé et donne des paramètres au layout pour la vue paiement afin qu'il soit en bas de la page.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            paiementView.setLayoutParams(params);

            // Ajoute un listener à la vue paiement.
            paiementView.setOnMonnaieViewListener(new SSMonnaieView.OnMonnaieViewListener() {
                @Override
                public void valider(SSMonnaieView view, double monnaie, SSPaiement paiement) {
                    if (onCartePagerAdapterListener != null) {
                        // Forwards the payment and the change amount as reported by the view
                        // itself.
                        onCartePagerAdapterListener.selectCash(SSCartePagerFragment.this, paiement, monnaie);
                    }
                }

                @Override
                public void noMonnaie(SSMonnaieView view) {
                    if (onCartePagerAdapterListener != null) {
                        // When no change is wanted, this sends the fragment's own selectedPaiement
                        // with an amount of 0 rather than a payment from the view.
                        onCartePagerAdapterListener.selectCash(SSCartePagerFragment.this, selectedPaiement, 0);
                    }
                }

                @Override
                public void back(SSMonnaieView view) {
                    if (onCartePagerAdapterListener != null) {
                        onCartePagerAdapterListener.back(SSCartePagerFragment.this);
                    }
                }
            });

            // Ajoute la vue paiement dans le layout principal.
            linearLayout.addView(paiementView);
        }
        // --- Affiche les cartes ---
        else if (selectedPaiement != null && selectedPaiement.getProvider() != null
                && (selectedPaiement.getProvider().contentEquals("OgoneProvider")
                || selectedPaiement.getProvider().contentEquals("OgoneDirectProvider")
        )) {
            // Provider names are matched exactly and case-sensitively by contentEquals. Unlike the
            // cash view, this view is kept in a field so reloadDatas can reach it later; it stays
            // null for cash or unknown providers.
            carteView = new SSCarteView(activity, selectedPaiement);

            // Créé et donne des paramètres au layout pour la vue paiement afin qu'il soit en bas de la page.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            carteView.setLayoutParams(params);

            carteView.setOnCarteViewListener(new SSCarteView.OnCarteViewListener() {
                @Override
                public void back(SSCarteView view) {
                    if (onCartePagerAdapterListener != null) {
                        onCartePagerAdapterListener.back(SSCartePagerFragment.this);
                    }
                }

                @Override
                public void selectMarque(SSCarteView view, SSPaiement paiement, SSMarque marque) {
                    if (onCartePagerAdapterListener != null) {
                        onCartePagerAdapterListener.selectMarque(SSCartePagerFragment.this, paiement, marque);
                    }
                }
            });

            linearLayout.addView(carteView);
        }
    }

    /**
     * ------------------
     * ---- METHODES ----
     * ------------------
     */
    public void reloadDatas(SSPaiement paiement) {
        // Does nothing before construct, or when the page shows the cash view or nothing at all,
        // since carteView is assigned only in the card branch.
        if (carteView == null) {
            return;
        }

        carteView.reloadDatas(paiement);
    }

    @Override
    public boolean isChildren() {
        return true;
    }

    /**
     * Implemented by the pager's owner; each method receives the fragment that raised it, so one
     * listener can serve several pages.
     */
    public interface OnCartePagerAdapterListener {
        void selectMarque(SSCartePagerFragment fragment, SSPaiement paiement, SSMarque marque);

        /**
         * monnaie is 0 when the view reports noMonnaie; otherwise it is the amount the view passed
         * to valider.
         */
        void selectCash(SSCartePagerFragment fragment, SSPaiement paiement, double monnaie);

        void back(SSCartePagerFragment fragment);
    }
}
