/*
 * Hosts the first payment step in a pager. construct builds one SSPaiementView from the saved
 * cards and the restriction map supplied through the setters. It relays the view's two selection
 * callbacks to an OnPaiementPagerFragmentListener, with this fragment attached. The card array and
 * the restrictions are read once, when construct runs, so they must be set beforehand; later
 * setter calls do not affect a view that is already built.
 */
package com.ixdavan.common.fragments.compte.paiement.viewpager;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ixdavan.common.R;
import com.ixdavan.common.fragments.SSFragmentParent;
import com.ixdavan.common.models.commons.SSPaiement;
import com.ixdavan.common.view.carte.panier.SSPaiementView;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class SSPaiementPagerFragment extends SSFragmentParent {

    /**
     * VARIABLES D'INSTANCE
     */
    private JSONArray cartesEnregistrees;
    private HashMap<Integer, Boolean> restrictions;
    /**
     * Looked up each time a callback fires, so it may be attached after construct; when none is
     * set, selections are ignored.
     */
    private OnPaiementPagerFragmentListener onPaiementPagerFragmentListener;

    public SSPaiementPagerFragment() {
    }

    public void setCartesEnregistrees(JSONArray cartesEnregistrees) {
        this.cartesEnregistrees = cartesEnregistrees;
    }

    public void setRestrictions(HashMap<Integer, Boolean> restrictions) {
        this.restrictions = restrictions;
    }

    public void setOnPaiementPagerFragmentListener(OnPaiementPagerFragmentListener onPaiementPagerFragmentListener) {
        this.onPaiementPagerFragmentListener = onPaiementPagerFragmentListener;
    }

    /**
     * ------------------------------
     * ---- CYCLE DE VIE ----
     * ------------------------------
     */
    @Override
    protected int getViewLayout() {
        return R.layout.fragment_pager_paiement;
    }

    @Override
    protected String getNavigationBarTitle() {
        return "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Permet d'utiliser un layout.xml
        return inflater.inflate(R.layout.fragment_pager_paiement, container, false);
    }

    @Override
    public void construct(Bundle savedInstanceState) {
        if (getView() == null) {
            return;
        }

        LinearLayout linearLayout = getView().findViewById(R.id.paiementPagerContentLayout);

        SSPaiementView paiementView = new SSPaiementView(this.activity, this.cartesEnregistrees, this.restrictions);
        // Full width and content height, as a child of the vertical content LinearLayout.
        paiementView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Listener
        paiementView.setOnPaiementViewListener(new SSPaiementView.OnPaiementViewListener() {
            @Override
            public void selectPaiement(SSPaiementView view, SSPaiement paiement) {
                if (onPaiementPagerFragmentListener != null) {
                    onPaiementPagerFragmentListener.selectPaiement(SSPaiementPagerFragment.this, paiement);
                }
            }

            @Override
            public void selectCarte(SSPaiementView view, JSONObject carte, boolean suppression) {
                if (onPaiementPagerFragmentListener != null) {
                    // The suppression flag from the view is passed on unchanged, so the listener
                    // must branch on it itself.
                    onPaiementPagerFragmentListener.selectCarte(SSPaiementPagerFragment.this, carte, suppression);
                }
            }
        });

        linearLayout.addView(paiementView);
    }

    /**
     * ------------------
     * ---- METHODES ----
     * ------------------
     */
    @Override
    public boolean isChildren() {
        return true;
    }

    /**
     * Both callbacks carry the fragment, so a single listener can tell pages apart.
     */
    public interface OnPaiementPagerFragmentListener {
        void selectPaiement(SSPaiementPagerFragment fragment, SSPaiement paiement);

        void selectCarte(SSPaiementPagerFragment fragment, JSONObject carte, boolean suppression);
    }
}
