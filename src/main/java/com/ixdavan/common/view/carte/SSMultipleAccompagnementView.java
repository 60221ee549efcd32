/*
 * Shows one product of an accompaniment group with minus and plus buttons, a quantity, an image
 * and a price, and writes quantity changes back into the shared SSAccompagnement. loadProduit
 * binds the view to a product by its position in getProduits, resets its quantity unless that
 * position is in getAddedIndex, marks it unavailable if SSGeolocation lists its id, and then
 * refreshes. Button clicks go through quantiteAction, which holds the group total to
 * getQuantiteMax, keeps getAddedIndex in step with which products have a quantity, redraws through
 * setQuantity and notifies the listener. Several views bound to the same SSAccompagnement share
 * its product list and added-index list.
 */
package com.ixdavan.common.view.carte;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.ixdavan.common.R;
import com.ixdavan.common.models.carte.SSAccompagnement;
import com.ixdavan.common.models.carte.SSProduit;
import com.ixdavan.common.models.commons.SSPictureType;
import com.ixdavan.common.utils.SSFormatters;
import com.ixdavan.common.utils.SSGeolocation;
import com.ixdavan.common.utils.SSUtils;

public class SSMultipleAccompagnementView extends LinearLayout {
    /**
     * Called after every refresh, including the one at the end of loadProduit and presses that
     * change nothing, but not when a plus press is refused because the group total is at its
     * maximum.
     */
    public interface OnMultipleAccompagnementViewListener {
        void updateQuantity(SSMultipleAccompagnementView multipleAccompagnementView);
    }

    public void setOnMultipleAccompagnementViewListener(OnMultipleAccompagnementViewListener value) { this.onMultipleAccompagnementViewListener = value; }
    private OnMultipleAccompagnementViewListener onMultipleAccompagnementViewListener;

    private final Context context;
    private TextView multipleAccompagnementMoinsTextView;
    private TextView multipleAccompagnementQuantiteTextView;
    private TextView multipleAccompagnementPlusTextView;
    private TextView multipleAccompagnementTitleTextView;
    private ImageView multipleAccompagnementImageView;
    private TextView multipleAccompagnementPrixTextView;

    /**
     * Shared model; the view changes its products' quantities and its added-index list directly.
     */
    private SSAccompagnement accompagnement;
    /**
     * Position of the shown product inside accompagnement.getProduits().
     */
    private int index = 0;

    public SSMultipleAccompagnementView(Context context) {
        super(context);
        this.context = context;
        construct();
    }

    public SSMultipleAccompagnementView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        construct();
    }

    public SSMultipleAccompagnementView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        construct();
    }

    private void construct() {
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater == null)
            return;

        View containerView = inflater.inflate(R.layout.view_multiple_accompagnement, this, true);
        this.multipleAccompagnementMoinsTextView = containerView.findViewById(R.id.multipleAccompagnementMoinsTextView);
        this.multipleAccompagnementQuantiteTextView = containerView.findViewById(R.id.multipleAccompagnementQuantiteTextView);
        this.multipleAccompagnementPlusTextView = containerView.findViewById(R.id.multipleAccompagnementPlusTextView);
        this.multipleAccompagnementTitleTextView = containerView.findViewById(R.id.multipleAccompagnementTitleTextView);
        this.multipleAccompagnementImageView = containerView.findViewById(R.id.multipleAccompagnementImageView);
        this.multipleAccompagnementPrixTextView = containerView.findViewById(R.id.multipleAccompagnementPrixTextView);

        // Minus and plus get the same black background with 22 dp corners and a 1 dp stroke in the
        // light 24-alpha colour.
        SSUtils.setCustomBackground(this.multipleAccompagnementMoinsTextView, Color.BLACK,
                SSUtils.getValueInDP(this.context, 22), SSUtils.getValueInDP(this.context, 1),
                ContextCompat.getColor(this.context, R.color.ss_color_light_alpha_24));

        this.multipleAccompagnementMoinsTextView.setText("-");
        // quantiteAction reads accompagnement and index, so loadProduit must have run before
        // either button is pressed.
        this.multipleAccompagnementMoinsTextView.setOnClickListener(view -> this.quantiteAction(-1));

        SSUtils.setCustomBackground(this.multipleAccompagnementPlusTextView, Color.BLACK,
                SSUtils.getValueInDP(this.context, 22), SSUtils.getValueInDP(this.context, 1),
                ContextCompat.getColor(this.context, R.color.ss_color_light_alpha_24));

        this.multipleAccompagnementPlusTextView.setText("+");
        this.multipleAccompagnementPlusTextView.setOnClickListener(view -> this.quantiteAction(1));
    }

    public void loadProduit(SSAccompagnement accompagnement, int index) {
        this.accompagnement = accompagnement;
        this.index = index;

        // Both early returns leave the new accompagnement and index stored but skip the title, the
        // availability state and the refresh.
        if (this.accompagnement.getProduits() == null)
            return;

        if (this.index >= this.accompagnement.getProduits().size())
            return;

        SSProduit produit = this.accompagnement.getProduits().get(this.index);

        // A product that is not in the added list starts with no quantity
        boolean found = false;
        // Each key is unboxed and compared as an int, so the match is by value, not by Integer
        // identity.
        for (Integer key : this.accompagnement.getAddedIndex()) {
            int indexKey = key;
            if (indexKey == this.index) {
                found = true;
                break;
            }
        }
        if (!found) produit.setQuantity(0);

        String produitTitle = produit.getNom().toUpperCase();

        // An unavailable product gets an extra title line, is dimmed to 40% and has both buttons
        // disabled; the else branch resets all of this, so a later loadProduit with an available
        // product undoes it.
        if (SSGeolocation.shared().getUnavailableProducts().contains(produit.getIdProduit())) {
            produitTitle += "\n" + this.context.getString(R.string.victime_de_son_succes).toUpperCase();
            this.setAlpha(0.4f);
            this.setEnabled(false);
            this.multipleAccompagnementMoinsTextView.setEnabled(false);
            this.multipleAccompagnementPlusTextView.setEnabled(false);
        } else {
            this.setAlpha(1f);
            this.setEnabled(true);
            this.multipleAccompagnementMoinsTextView.setEnabled(true);
            this.multipleAccompagnementPlusTextView.setEnabled(true);
        }

        this.multipleAccompagnementTitleTextView.setText(produitTitle);

        // With a null sign this only redraws and notifies the listener.
        this.quantiteAction();
    }

    /**
     * sign is -1 from the minus button, +1 from the plus button, or null for a plain refresh.
     */
    private void quantiteAction(Integer sign) {
        if (sign != null) {
            SSProduit produit = this.accompagnement.getProduits().get(this.index);

            int quantite = sign;
            // Checks the group total, not this product's own count: with getQuantiteMax 3 and a
            // total of 3, a plus press gives 3 + 1 > 3 and returns with no change, redraw or
            // callback.
            if (this.accompagnement.quantite() + quantite > this.accompagnement.getQuantiteMax()) return;

            produit.setQuantity(produit.getQuantity() + quantite);
            // A minus press at 0 first drops the quantity to -1; this branch then clamps it back
            // to 0 and removes the position from getAddedIndex.
            if (produit.getQuantity() <= 0) {
                for (int i = 0; i < this.accompagnement.getAddedIndex().size(); i++) {
                    int index = this.accompagnement.getAddedIndex().get(i);
                    if (index == this.index) {
                        // i is an int, so this removes the entry at position i, not the value i.
                        this.accompagnement.getAddedIndex().remove(i);
                        break;
                    }
                }
                produit.setQuantity(0);
            }

            // A plus press records the position only once; the search keeps getAddedIndex free of
            // repeats of this.index.
            if (sign == 1) {
                boolean found = false;
                for (int i = 0; i < this.accompagnement.getAddedIndex().size(); i++) {
                    int index = this.accompagnement.getAddedIndex().get(i);
                    if (index == this.index) {
                        found = true;
                        break;
                    }
                }

                if (!found) this.accompagnement.getAddedIndex().add(this.index);
            }
        }

        this.setQuantity();

        if (this.onMultipleAccompagnementViewListener != null)
            this.onMultipleAccompagnementViewListener.updateQuantity(this);
    }

    private void quantiteAction() {
        this.quantiteAction(null);
    }

    /**
     * Redraws everything that depends on the quantity, so it also runs after a refresh that
     * changed nothing.
     */
    public void setQuantity() {
        SSProduit produit = this.accompagnement.getProduits().get(this.index);
        this.multipleAccompagnementQuantiteTextView.setText(String.valueOf(produit.getQuantity()));

        if (produit.getQuantity() == 0) {
            // Minus is dimmed at 0; plus is dimmed once the group total reaches getQuantiteMax,
            // the same limit quantiteAction enforces.
            this.multipleAccompagnementMoinsTextView.setAlpha(0.4f);
        } else {
            this.multipleAccompagnementMoinsTextView.setAlpha(1f);
        }
        if (this.accompagnement.quantite() >= this.accompagnement.getQuantiteMax()) {
            this.multipleAccompagnementPlusTextView.setAlpha(0.4f);
        } else {
            this.multipleAccompagnementPlusTextView.setAlpha(1f);
        }

        String pictureURL = produit.pictureURL(this.context, SSPictureType.produitListe);
        // With no URL the image is cleared so an earlier picture does not stay in the view.
        if (pictureURL != null && pictureURL.length() > 0) {
            RequestBuilder<Drawable> builder = Glide.with(this.context).load(pictureURL);
            builder = builder.fitCenter();
            builder.into(this.multipleAccompagnementImageView);
        } else {
            this.multipleAccompagnementImageView.setImageDrawable(null);
        }

        // A price is shown only when the group displays extra costs and getPrixTTC is positive;
        // otherwise the label shows the offert string in white.
        if (this.accompagnement.isDisplayPlus() && produit.getPrixTTC() > 0) {
            this.multipleAccompagnementPrixTextView.setTextColor(ContextCompat.getColor(this.context, R.color.ss_color_light));
            if (produit.getQuantity() == 0) {
                // At zero quantity the unit price is shown as a surcharge, "(+ " plus the
                // formatted prix() plus ")"; otherwise the line total, e.g. quantity 2 at prix()
                // 1.5 formats 3.0.
                String plusPrix = "(+ " + SSFormatters.prix(produit.prix()) + ")";

                this.multipleAccompagnementPrixTextView.setText(plusPrix);
            } else {
                String prix = SSFormatters.prix(produit.getQuantity() * produit.prix());

                this.multipleAccompagnementPrixTextView.setText(prix);
            }
        } else {
            this.multipleAccompagnementPrixTextView.setTextColor(Color.WHITE);
            this.multipleAccompagnementPrixTextView.setText(this.context.getString(R.string.offert));
        }
    }
}
