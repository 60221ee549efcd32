/*
 * Shows one consumable as a row with a picture, a name, a quantity badge, a price label, minus and
 * plus buttons and an optional vertical divider. The buttons are wired once at construction and
 * report the integer step from their layout tag to the registered listener through quantiteAction.
 * loadConsommable sets the unit price and the out-of-stock flag, which setQuantite and
 * setSupplement then use to pick the label text. The view keeps no count of its own beyond the
 * badge text that getQuantite parses.
 */
package com.ixdavan.common.view.carte.panier;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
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
public class SSConsommableView extends LinearLayout {



    private final Context context;
    private ImageView consommablePictoImageView;
    private TextView consommableAccompagnementTextView;
    private TextView consommableQuantiteTextView;
    private TextView consommableSupplementTextView;
    private RelativeLayout consommableMoinsLayout;
    private RelativeLayout consommablePlusLayout;
    private View consommableVerticalSeparatorView;



    /**
     * Unit price shown at zero quantity. It is 0.0 when the consumable has any free units.
     */
    private double prixTTC = 0.0;
    /**
     * Set from the shared unavailable-products list on each loadConsommable. Here it changes only
     * the texts, since the button listeners stay attached.
     */
    private boolean rupture = false;



    private OnConsommableViewListener onConsommableViewListener;



    public SSConsommableView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        construct();
    }

    public SSConsommableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        construct();
    }

    public SSConsommableView(Context context) {
        super(context);
        this.context = context;
        construct();
    }

    // endregion
    // region Getters

    // endregion
    // region Setters

    public void setOnConsommableViewListener(OnConsommableViewListener onConsommableViewListener) {
        this.onConsommableViewListener = onConsommableViewListener;
    }

    // endregion
    // region Private

    // region Construction

    @SuppressLint({"ClickableViewAccessibility", "UseCompatLoadingForDrawables"})
    private void construct() {
        // Returning early leaves every child field null, so the later methods depend on this
        // inflate succeeding.
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (layoutInflater == null)
            return;
        @SuppressLint("InflateParams") View rootView = layoutInflater.inflate(R.layout.view_consommable, this, true);
        // Object
        consommablePictoImageView = rootView.findViewById(R.id.consommablePictoImageView);
        consommableQuantiteTextView = rootView.findViewById(R.id.consommableQuantiteTextView);
        consommableAccompagnementTextView = rootView.findViewById(R.id.consommableAccompagnementTextView);
        consommableSupplementTextView = rootView.findViewById(R.id.consommableSupplementTextView);
        consommableMoinsLayout = rootView.findViewById(R.id.consommableMoinsLayout);
        TextView consommableMoinsTextView = rootView.findViewById(R.id.consommableMoinsTextView);
        consommablePlusLayout = rootView.findViewById(R.id.consommablePlusLayout);
        TextView consommablePlusTextView = rootView.findViewById(R.id.consommablePlusTextView);
        consommableVerticalSeparatorView = rootView.findViewById(R.id.consommableVerticalSeparatorView);
        // Background quantité
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(ContextCompat.getColor(context, R.color.ss_color_light));
        gradientDrawable.setCornerRadius(SSUtils.getValueInDP(context, 9));
        consommableQuantiteTextView.setBackground(gradientDrawable);
        // Background moins
        consommableMoinsLayout.setOnClickListener(view -> moinsAction());
        // The minus and plus labels get identical black rounded backgrounds with a radius of
        // getValueInDP(context, 13).
        GradientDrawable moinsDrawable = new GradientDrawable();
        moinsDrawable.setColor(Color.BLACK);
        moinsDrawable.setCornerRadius(SSUtils.getValueInDP(context, 13));
        consommableMoinsTextView.setBackground(moinsDrawable);
        // Background plus
        consommablePlusLayout.setOnClickListener(view -> plusAction());
        GradientDrawable plusDrawable = new GradientDrawable();
        plusDrawable.setColor(Color.BLACK);
        plusDrawable.setCornerRadius(SSUtils.getValueInDP(context, 13));
        consommablePlusTextView.setBackground(plusDrawable);
    }

    // endregion
    // region Configuration

    public void loadConsommable(SSConsommable consommable, boolean showSeparator) {
        // Gestion de la rupture
        rupture = SSGeolocation.shared().getUnavailableProducts().contains(consommable.getIdProduit());
        // Example: any free quantity, say getQuantiteFree() of 2, makes prixTTC 0.0, so a zero
        // count shows the inclus string.
        prixTTC = consommable.getQuantiteFree() > 0 ? 0.0 : consommable.prix();
        // Picto
        String pictureURL = consommable.pictureURL(context, SSPictureType.consommable);
        if (pictureURL != null && pictureURL.length() > 0)
            Glide.with(context).load(pictureURL).fitCenter().into(consommablePictoImageView);
        else
            consommablePictoImageView.setImageDrawable(null);
        // Nom
        String name;
        // Sweet and savoury sauce types are marked with a trailing asterisk.
        if (consommable.getType().contentEquals("_SAUCE_SUCREE_") || consommable.getType().contentEquals("_SAUCE_SALEE_"))
            name = consommable.getNom() + "*";
        else
            name = String.valueOf(consommable.getNom());
        // After the name is set, a false showSeparator makes the divider INVISIBLE rather than
        // GONE, so its space in the row is kept.
        consommableAccompagnementTextView.setText(name);
        // Séparateur
        consommableVerticalSeparatorView.setVisibility(showSeparator ? VISIBLE : INVISIBLE);
    }

    // endregion
    // region Utilisateur

    // region Getters

    public int getQuantite() {
        // Returns 0 whenever the badge text does not parse as an int.
        try {
            return Integer.parseInt(consommableQuantiteTextView.getText().toString());
        } catch (Exception e) {
            return 0;
        }
    }

    // endregion
    // region Setters

    public void setQuantite(int quantite) {
        // Out of stock hides the badge but keeps its previous text, so getQuantite can still
        // report an earlier count.
        if (rupture) {
            consommableQuantiteTextView.setVisibility(View.GONE);
            consommableSupplementTextView.setText(context.getString(R.string.victime_de_son_succes));
            return;
        }
        consommableQuantiteTextView.setText(String.valueOf(quantite));
        // Example: setQuantite(0) with prixTTC 3.0 hides the badge and shows
        // SSFormatters.prix(3.0). setQuantite(2) shows the badge and leaves the label unchanged.
        if (quantite == 0) {
            consommableQuantiteTextView.setVisibility(View.GONE);
            if (prixTTC == 0.0)
                consommableSupplementTextView.setText(context.getString(R.string.inclus));
            else
                consommableSupplementTextView.setText(SSFormatters.prix(prixTTC));
        } else
            consommableQuantiteTextView.setVisibility(View.VISIBLE);
    }

    public void setSupplement(double supplement) {
        // Label priority is: out of stock, then a non-zero supplement as (+ price), then the
        // inclus string when units are chosen or the price is zero, else the unit price. Because
        // it reads getQuantite, call it after setQuantite. Example: supplement 0 and quantity 1
        // give the inclus string even when prixTTC is 4.0.
        if (rupture)
            consommableSupplementTextView.setText(context.getString(R.string.victime_de_son_succes));
        else
            if (supplement == 0.0)
                if (getQuantite() > 0 || prixTTC == 0.0)
                    consommableSupplementTextView.setText(context.getString(R.string.inclus));
                else
                    consommableSupplementTextView.setText(SSFormatters.prix(prixTTC));
            else
                consommableSupplementTextView.setText("(+ " + SSFormatters.prix(supplement) + ")");
    }

    // endregion
    // region Actions

    public void quantiteAction(int values) {
        // With no listener registered, taps do nothing.
        if (onConsommableViewListener != null)
            onConsommableViewListener.quantiteAction(this, values);
    }

    @SuppressWarnings("unused")
    public void moinsAction() {
        RelativeLayout relativeLayout = consommableMoinsLayout;
        // The tag on each button layout must be a String holding an integer. That integer is
        // passed on unchanged as the step.
        int values = Integer.parseInt((String)relativeLayout.getTag());
        quantiteAction(values);
    }

    @SuppressWarnings("unused")
    public void plusAction() {
        RelativeLayout relativeLayout = consommablePlusLayout;
        int values = Integer.parseInt((String)relativeLayout.getTag());
        quantiteAction(values);
    }

    // endregion

    // endregion



    public interface OnConsommableViewListener {
        /**
         * Gets the tapped row and the step parsed from that button's tag.
         */
        void quantiteAction(SSConsommableView consommableView, int values);
    }

}
