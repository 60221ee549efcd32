/*
 * Displays one side product as a tappable tile: loadProduit fills the picture, the upper-cased
 * name and an optional extra price, and dims and disables the tile when the product is listed as
 * unavailable. The added state is held only in the text of the plus badge: setAdded writes either
 * "1" or the plus string, and isAdded reads it back by comparing with that string. construct
 * inflates the layout and caches the child views these methods use, so they depend on that
 * inflation having succeeded.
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
import com.ixdavan.common.models.carte.SSProduit;
import com.ixdavan.common.models.commons.SSPictureType;
import com.ixdavan.common.utils.SSFormatters;
import com.ixdavan.common.utils.SSGeolocation;

@SuppressWarnings("unused")
public class SSAccompagnementButton extends LinearLayout {

    private final Context context;
    ImageView accompagnementImageView;
    TextView accompagnementPlusTextView;
    TextView accompagnementLabelTextView;
    TextView accompagnementPlusLabelTextView;

    public SSAccompagnementButton(Context context) {
        super(context);
        this.context = context;
        construct();
    }

    public SSAccompagnementButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        construct();
    }

    public SSAccompagnementButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        construct();
    }

    private void construct(){
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if(inflater == null) return;

        View accompagnementButtonView = inflater.inflate(R.layout.view_accompagnement_button, this, true);

        accompagnementImageView = accompagnementButtonView.findViewById(R.id.accompagnementImageView);
        accompagnementPlusTextView = accompagnementButtonView.findViewById(R.id.accompagnementPlusTextView);

        accompagnementLabelTextView = accompagnementButtonView.findViewById(R.id.accompagnementLabelTextView);
        accompagnementPlusLabelTextView = accompagnementButtonView.findViewById(R.id.accompagnementPlusLabelTextView);
    }

    public void loadProduit(SSProduit produit, boolean plus){

        // The picture URL comes from the product for the list picture type; Glide loads it
        // asynchronously into the cached image view, scaled with fitCenter.
        String imageUrl = produit.pictureURL(context, SSPictureType.produitListe);

        RequestBuilder<Drawable> diamond = Glide
                .with(context)
                .load(imageUrl)
                .fitCenter();

        diamond.into(accompagnementImageView);

        String nomAccompagnement = produit.getNom().toUpperCase();
        // Availability is checked against the shared list held by SSGeolocation at call time;
        // calling again after the product leaves that list restores alpha 1.0 and re-enables the
        // tile.
        if (SSGeolocation.shared().getUnavailableProducts().contains(produit.getIdProduit())) {
            nomAccompagnement += "\n " + context.getString(R.string.victime_de_son_succes).toUpperCase();
            this.setAlpha((float) 0.4);
            this.setEnabled(false);
        } else {
            this.setAlpha((float) 1.0);
            this.setEnabled(true);
        }

        accompagnementLabelTextView.setText(nomAccompagnement);

        // The extra price shows only when plus is requested and the price is positive; INVISIBLE
        // rather than GONE keeps the label's space in the layout.
        if(plus && produit.prix() > 0){
            accompagnementPlusLabelTextView.setVisibility(VISIBLE);

            String plusPrixAccomp = "+" + SSFormatters.prix(produit.prix());
            accompagnementPlusLabelTextView.setText(plusPrixAccomp);
        } else {
            accompagnementPlusLabelTextView.setVisibility(INVISIBLE);
        }

    }


    /**
     * Derived from the badge text rather than a field: true for any text other than the plus
     * string, such as the "1" written by setAdded(true).
     */
    public boolean isAdded(){
        return !(accompagnementPlusTextView.getText().toString().contentEquals(context.getString(R.string.plus)));
    }

    public void setAdded(boolean added){
        if(added){
            accompagnementPlusTextView.setBackgroundResource(R.drawable.circle_plus_selected);
            accompagnementPlusTextView.setTextColor(Color.BLACK);
            accompagnementPlusTextView.setText("1");
        } else {
            accompagnementPlusTextView.setBackgroundResource(R.drawable.circle_plus);
            accompagnementPlusTextView.setTextColor(ContextCompat.getColor(context, R.color.ss_color_light));
            accompagnementPlusTextView.setText(context.getString(R.string.plus));
        }
    }

}
