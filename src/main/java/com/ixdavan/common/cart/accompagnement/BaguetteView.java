/*
 * Builds a popup that tells the user about reusable chopsticks and their price, using the product
 * whose id is stored in the setup configuration. Construction inflates the layout, wires every
 * close control to the host activity's popup dismissal, then fills the message and picture once;
 * nothing refreshes them later. The context must be a BaseActivity, since it is cast to one both
 * for the keyboard mode and for closing.
 */
package com.ixdavan.common.cart.accompagnement;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixdavan.common.R;
import com.ixdavan.common.activities.BaseActivity;
import com.ixdavan.common.models.carte.SSProduit;
import com.ixdavan.common.models.commons.SSPictureType;
import com.ixdavan.common.sqlite.SSCarteDAO;
import com.ixdavan.common.sqlite.SSSetupDAO;
import com.ixdavan.common.utils.SSFormatters;
import com.ixdavan.common.utils.SSGeolocation;

import java.util.Date;

/**
 * Vue présentant les baguettes réutilisables et leur prix.
 */
public class BaguetteView extends LinearLayout {

    /**
     * Kept because the inflater, the string resources, the DAO lookups and the host activity all
     * come from it.
     */
    private final Context context;

    private TextView baguetteMessageTextView;
    private ImageView baguettePictoImageView;

    public BaguetteView(Context context) {
        super(context);
        this.context = context;
        this.construct();
    }
    public BaguetteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.construct();
    }
    public BaguetteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.construct();
    }

    /**
     * Fonction de configuration de la vue à sa création.
     */
    private void construct() {
        // If no inflater service is returned, the view stays empty and the message and picture
        // fields remain null; the load step is skipped as well.
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater == null) {
            return;
        }

        View v =inflater.inflate(R.layout.view_baguette, this, true);
        ((BaseActivity) this.context).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        ImageButton baguetteCloseButton = v.findViewById(R.id.baguetteCloseButton);
        LinearLayout baguetteContentLayout = v.findViewById(R.id.baguetteContentLayout);
        this.baguetteMessageTextView = v.findViewById(R.id.baguetteMessageTextView);
        this.baguettePictoImageView = v.findViewById(R.id.baguettePictoImageView);
        Button baguetteValiderButton = v.findViewById(R.id.baguetteValiderButton);

        // All three controls, including the content area itself, only dismiss the popup; the
        // validate button records nothing.
        baguetteCloseButton.setOnClickListener(v1 -> closeAction());
        baguetteContentLayout.setOnClickListener(v1 -> closeAction());
        baguetteValiderButton.setOnClickListener(v1 -> closeAction());

        // Runs last because it writes into the text and image views looked up just above.
        reloadDatas();
    }

    /**
     * Actualisation des données de la vue.
     */
    private void reloadDatas() {
        // Stays 0 when the setting is absent or not a number, because the parse exception is
        // swallowed. A 0 or negative id then leaves the layout's default text and picture
        // untouched.
        int idBaguette = 0;
        try {
            idBaguette = Integer.parseInt(SSSetupDAO.configuration(this.context, "_BAGUETTES_REUTILISABLES_"));
        } catch (Exception e) { }

        if (idBaguette > 0) {
            // The current day, hour and date are passed so the product lookup matches the moment
            // of display. A null result again leaves the view as inflated.
            int jour = SSGeolocation.shared().currentJour(this.context);
            int heure = SSGeolocation.shared().currentHeure(this.context);
            Date date = SSGeolocation.shared().currentDate(this.context);
            SSProduit baguette = SSCarteDAO.produit(this.context, idBaguette, jour, heure, date);
            if (baguette != null) {
                String message = this.context.getString(R.string.sushi_shop_s_engage_a_reduire_les_dechets);
                // The formatted price replaces the "{{0}}" placeholder in the translated text,
                // wherever the placeholder sits.
                message = message.replace("{{0}}", SSFormatters.prix(baguette.prix()));
                this.baguetteMessageTextView.setText(message);
                @SuppressWarnings("ConstantConditions") String picto = baguette.pictureURL(this.context, SSPictureType.produitListe);
                if (picto != null && picto.length() > 0) {
                    Glide.with(this.context).load(picto).fitCenter().into(this.baguettePictoImageView);
                }
                else {
                    // Clearing the image stops an earlier drawable from staying visible when the
                    // product has no picture URL.
                    this.baguettePictoImageView.setImageDrawable(null);
                }
            }
        }
    }

    /**
     * Action pour la fermeture de la vue.
     */
    private void closeAction() {
        ((BaseActivity) this.context).hidePopupView();
    }

}
