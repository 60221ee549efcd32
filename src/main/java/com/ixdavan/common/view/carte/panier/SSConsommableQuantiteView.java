/*
 * Shows one consumable as a row with a picture, a name, a quantity badge, a price or supplement
 * label, and minus and plus buttons. loadConsommable must run first. It stores the consumable,
 * computes the unit price and the out-of-stock flag, and wires or unwires the buttons from that
 * flag. A button tap parses its layout tag into an integer step and passes it through
 * quantiteAction to the registered listener. The view never changes its own count: the badge shows
 * only what setQuantite last wrote, and getQuantite parses it back from that text.
 */
package com.ixdavan.common.view.carte.panier;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.ixdavan.common.R;
import com.ixdavan.common.models.carte.SSConsommable;
import com.ixdavan.common.models.commons.SSPictureType;
import com.ixdavan.common.utils.SSFormatters;
import com.ixdavan.common.utils.SSGeolocation;
import com.ixdavan.common.utils.SSUtils;

// region Constructeurs

@SuppressLint("ViewConstructor")
public class SSConsommableQuantiteView extends LinearLayout {



    private final Context context;
    private ImageView consommableQuantitePictoImageView;
    private TextView consommableQuantiteNameTextView;
    private TextView consommableQuantiteQuantiteTextView;
    private TextView consommableQuantiteSupplementTextView;
    private RelativeLayout consommableQuantiteMoinsLayout;
    private RelativeLayout consommableQuantitePlusLayout;



    private SSConsommable consommable;
    /**
     * Unit price shown when the quantity is zero. It is forced to 0.0 when the consumable has any
     * free quantity, so the label then reads as the inclus string.
     */
    private double prixTTC = 0.0;
    /**
     * True when the product id was in the shared unavailable-products list at the last
     * loadConsommable. It is not refreshed until that method runs again.
     */
    private boolean rupture = false;



    private OnConsommableQuantiteViewListener onConsommableQuantiteViewListener;



    public SSConsommableQuantiteView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        construct();
    }

    public SSConsommableQuantiteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        construct();
    }

    public SSConsommableQuantiteView(Context context) {
        super(context);
        this.context = context;
        construct();
    }

    // endregion
    // region Getters

    public SSConsommable getConsommable() { return this.consommable; }

    // endregion
    // region Setters

    public void setOnConsommableQuantiteViewListener(OnConsommableQuantiteViewListener onConsommableQuantiteViewListener) {
        this.onConsommableQuantiteViewListener = onConsommableQuantiteViewListener;
    }

    // endregion
    // region Private

    // region Construction

    @SuppressLint({"ClickableViewAccessibility", "UseCompatLoadingForDrawables"})
    private void construct() {
        // With no inflater the method returns before any child is looked up, leaving every view
        // field null. All later methods rely on this inflate succeeding.
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (layoutInflater == null)
            return;
        @SuppressLint("InflateParams") View rootView = layoutInflater.inflate(R.layout.view_consommable_quantite_old, this, true);
        consommableQuantitePictoImageView = rootView.findViewById(R.id.consommableQuantitePictoImageView);
        consommableQuantiteQuantiteTextView = rootView.findViewById(R.id.consommableQuantiteQuantiteTextView);
        consommableQuantiteNameTextView = rootView.findViewById(R.id.consommableQuantiteNameTextView);
        consommableQuantiteSupplementTextView = rootView.findViewById(R.id.consommableQuantiteSupplementTextView);
        consommableQuantiteMoinsLayout = rootView.findViewById(R.id.consommableQuantiteMoinsLayout);
        TextView consommableQuantiteMoinsTextView = rootView.findViewById(R.id.consommableQuantiteMoinsTextView);
        consommableQuantitePlusLayout = rootView.findViewById(R.id.consommableQuantitePlusLayout);
        TextView consommableQuantitePlusTextView = rootView.findViewById(R.id.consommableQuantitePlusTextView);
        // The quantity badge gets a filled black background. The minus and plus labels get a
        // transparent fill with a thin border in the light colour.
        SSUtils.setCustomBackground(consommableQuantiteQuantiteTextView, Color.BLACK, SSUtils.getValueInDP(context, 10));
        SSUtils.setCustomBackground(consommableQuantiteMoinsTextView, Color.TRANSPARENT, SSUtils.getValueInDP(context, 20), SSUtils.getValueInDP(context, 1), ContextCompat.getColor(context, R.color.ss_color_light));
        SSUtils.setCustomBackground(consommableQuantitePlusTextView, Color.TRANSPARENT, SSUtils.getValueInDP(context, 20), SSUtils.getValueInDP(context, 1), ContextCompat.getColor(context, R.color.ss_color_light));
    }

    // endregion
    // region Configuration

    public void loadConsommable(SSConsommable consommable) {
        this.consommable = consommable;
        // Example: getQuantiteFree() of 1 gives prixTTC 0.0 whatever prix() returns, while 0 free
        // units keeps prix().
        prixTTC = consommable.getQuantiteFree() > 0 ? 0.0 : consommable.prix();
        // Gestion de la rupture
        rupture = SSGeolocation.shared().getUnavailableProducts().contains(consommable.getIdProduit());
        // Out-of-stock rows are dimmed to 40% and lose their click listeners, so taps send no
        // step. Available rows get full opacity and listeners back, which matters because the same
        // view can be loaded again with another consumable.
        if (rupture) {
            consommableQuantiteMoinsLayout.setAlpha(0.4f);
            consommableQuantiteMoinsLayout.setOnClickListener(null);
            consommableQuantitePlusLayout.setAlpha(0.4f);
            consommableQuantitePlusLayout.setOnClickListener(null);
        } else {
            consommableQuantiteMoinsLayout.setAlpha(1f);
            consommableQuantiteMoinsLayout.setOnClickListener(view -> moinsAction());
            consommableQuantitePlusLayout.setAlpha(1f);
            consommableQuantitePlusLayout.setOnClickListener(view -> plusAction());
        }
        // Picto
        String pictureURL = consommable.customPictureURL(context, SSPictureType.consommable);
        // A null or empty URL clears the image, so a picture from an earlier load does not stay
        // visible.
        if (pictureURL != null && pictureURL.length() > 0)
            Glide.with(context).load(pictureURL).fitCenter().into(consommableQuantitePictoImageView);
        else
            consommableQuantitePictoImageView.setImageDrawable(null);
        // Nom
        String name;
        // Sweet and savoury sauce types get a trailing asterisk after the name.
        if (consommable.getType().contentEquals("_SAUCE_SUCREE_") || consommable.getType().contentEquals("_SAUCE_SALEE_"))
            name = consommable.getNom() + "*";
        else
            name = String.valueOf(consommable.getNom());
        consommableQuantiteNameTextView.setText(name);
    }
    
    public void setSupplement(double supplement) {
        // Label priority is: out of stock first, then a non-zero supplement shown as (+ price),
        // then the inclus string when units are chosen or the unit price is zero, else the unit
        // price. Example: supplement 0, quantity 0 and prixTTC 2.5 show SSFormatters.prix(2.5).
        // Because it reads getQuantite, call setQuantite first so the choice uses the current
        // count.
        if (rupture)
            consommableQuantiteSupplementTextView.setText(context.getString(R.string.victime_de_son_succes));
        else
            if (supplement == 0.0)
                if (getQuantite() > 0 || prixTTC == 0.0)
                    consommableQuantiteSupplementTextView.setText(context.getString(R.string.inclus));
                else
                    consommableQuantiteSupplementTextView.setText(SSFormatters.prix(prixTTC));
            else
                consommableQuantiteSupplementTextView.setText("(+ " + SSFormatters.prix(supplement) + ")");
    }

    // endregion
    // region Utilisateur

    // region Getters

    public int getQuantite() {
        // Any text that does not parse as an int, such as empty text, yields 0.
        try {
            return Integer.parseInt(consommableQuantiteQuantiteTextView.getText().toString());
        } catch (Exception e) {
            return 0;
        }
    }

    // endregion
    // region Setters

    public void setQuantite(int quantite) {
        // Out of stock hides the badge but leaves its old text untouched, so getQuantite may still
        // return an earlier value.
        if (rupture) {
            consommableQuantiteQuantiteTextView.setVisibility(View.GONE);
            consommableQuantiteSupplementTextView.setText(context.getString(R.string.victime_de_son_succes));
            return;
        }
        consommableQuantiteQuantiteTextView.setText(String.valueOf(quantite));
        // A zero count hides the badge and resets the label to the inclus string or the unit
        // price. A non-zero count shows the badge and leaves the label for setSupplement to set.
        if (quantite == 0) {
            consommableQuantiteQuantiteTextView.setVisibility(View.GONE);
            if (prixTTC == 0.0)
                consommableQuantiteSupplementTextView.setText(context.getString(R.string.inclus));
            else
                consommableQuantiteSupplementTextView.setText(SSFormatters.prix(prixTTC));
        } else
            consommableQuantiteQuantiteTextView.setVisibility(View.VISIBLE);
    }

    // endregion
    // region Actions

    public void quantiteAction(int values) {
        // Without a registered listener a tap has no effect.
        if (onConsommableQuantiteViewListener != null)
            onConsommableQuantiteViewListener.quantiteAction(this, values);
    }

    @SuppressWarnings("unused")
    public void moinsAction() {
        // The step comes from the layout's tag, which must be a String holding an integer. That
        // integer is passed on unchanged.
        RelativeLayout relativeLayout = consommableQuantiteMoinsLayout;
        int values = Integer.parseInt((String)relativeLayout.getTag());
        quantiteAction(values);
    }

    @SuppressWarnings("unused")
    public void plusAction() {
        RelativeLayout relativeLayout = consommableQuantitePlusLayout;
        int quantite = Integer.parseInt((String)relativeLayout.getTag());
        quantiteAction(quantite);
    }

    // endregion

    // endregion



    public interface OnConsommableQuantiteViewListener {
        /**
         * Receives the tapped row and the integer step read from that button's tag.
         */
        void quantiteAction(SSConsommableQuantiteView consommableQuantiteView, int values);
    }

}
