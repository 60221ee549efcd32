/*
 * Lists the news items (SSActualite) attached to a product as a vertical stack of SSActualiteView
 * cards and reports a tapped item to an optional listener. Only the two-argument list constructor
 * sets the list, and it does so before construct() inflates the layout and calls reloadDatas. The
 * XML constructors keep the empty default list, so they show no cards.
 */
package com.ixdavan.common.view.carte;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixdavan.common.R;
import com.ixdavan.common.models.cms.SSActualite;
import com.ixdavan.common.utils.SSUtils;
import com.ixdavan.common.view.actualite.SSActualiteView;

import java.util.ArrayList;
import java.util.List;

public class SSActualiteProduitView extends ConstraintLayout {
    private final Context context;
    public void setOnActualiteProduitViewListener(OnActualiteProduitViewListener onActualiteProduitViewListener) {
        this.onActualiteProduitViewListener = onActualiteProduitViewListener;
    }
    private OnActualiteProduitViewListener onActualiteProduitViewListener;
    public interface OnActualiteProduitViewListener {
        void selectActualite(SSActualiteProduitView actualiteProduitView, SSActualite actualite);
    }
    private LinearLayout produitActualitesLayout;
    /**
     * Defaults to empty so reloadDatas can iterate even when no list was given.
     */
    private List<SSActualite> actualites = new ArrayList<>();

    public SSActualiteProduitView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        construct();
    }

    public SSActualiteProduitView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.context = context;
        construct();
    }

    public SSActualiteProduitView(Context context, List<SSActualite> actualites) {
        super(context);
        this.context = context;
        this.actualites = actualites;
        construct();
    }

    private void construct() {
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (mInflater == null) return;

        View rootView = mInflater.inflate(R.layout.view_produit_actualites, this, true);

        produitActualitesLayout = rootView.findViewById(R.id.produitActualitesLayout);

        reloadDatas();
    }

    private void reloadDatas() {

        // Existing cards are removed first, so each call shows exactly the current list.
        produitActualitesLayout.removeAllViews();

        // One listener serves all cards; at click time it recovers the item from the card's tag,
        // which reloadDatas sets to that card's SSActualite.
        View.OnClickListener onClickListener = v -> {
            SSActualite actualite = (SSActualite) v.getTag();
            // Taps are ignored while no listener is set.
            if (onActualiteProduitViewListener != null) {
                onActualiteProduitViewListener.selectActualite(SSActualiteProduitView.this, actualite);
            }
        };


        for (SSActualite actualite : actualites) {
            SSActualiteView v = new SSActualiteView(context);
            // Each card fills the width and is 140dp tall.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    SSUtils.getValueInDP(context, 140)
            );
            v.setLayoutParams(params);
            v.setTag(actualite);
            v.loadActualite(actualite);
            v.setOnClickListener(onClickListener);
            produitActualitesLayout.addView(v);
        }
    }
}
