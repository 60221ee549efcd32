/*
 * Shows a popup message built from one product whose id is read from the
 * "_BAGUETTES_REUTILISABLES_" configuration value. The product is looked up for the current day,
 * hour and date, and its formatted price goes into the message text. Its list picture goes into
 * the image view. The data is loaded once during construction. The close button, the content area
 * and the Valider button each close the popup.
 */
package com.ixdavan.common.view.carte.panier;

import android.content.Context;
import android.graphics.drawable.Drawable;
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
import com.bumptech.glide.RequestBuilder;
import com.ixdavan.common.R;
import com.ixdavan.common.activities.BaseActivity;
import com.ixdavan.common.models.carte.SSProduit;
import com.ixdavan.common.models.commons.SSPictureType;
import com.ixdavan.common.sqlite.SSCarteDAO;
import com.ixdavan.common.sqlite.SSSetupDAO;
import com.ixdavan.common.utils.SSFormatters;
import com.ixdavan.common.utils.SSGeolocation;

import java.util.Date;

public class SSBaguetteView extends LinearLayout {

    /**
     * Cast to BaseActivity for the window setting and hidePopupView, so it must be a BaseActivity.
     */
    private final Context context;

    private ImageView baguettePictoImageView;
    private TextView baguetteMessageTextView;


    // Constructor

    public SSBaguetteView(Context context) {
        super(context);
        this.context = context;
        construct();
    }

    public SSBaguetteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        construct();
    }

    public SSBaguetteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        construct();
    }


    // Construct

    private void construct() {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (layoutInflater == null) return;
        // Building the view also sets the host activity's window to resize for the soft keyboard,
        // which affects the whole activity and not only this popup.
        View view = layoutInflater.inflate(R.layout.view_baguette_old, this, true);

        ((BaseActivity)context).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        ImageButton closeButton = view.findViewById(R.id.baguetteCloseButton);
        LinearLayout contentLayout = view.findViewById(R.id.baguetteContentLayout);
        baguetteMessageTextView = view.findViewById(R.id.baguetteMessageTextView);
        baguettePictoImageView = view.findViewById(R.id.baguettePictoImageView);
        Button validerButton = view.findViewById(R.id.baguetteValiderButton);

        // Other

        closeButton.setOnClickListener(view1 -> closeAction());
        // A tap on the content area also closes the popup, like the two buttons.
        contentLayout.setOnClickListener(view1 -> closeAction());
        validerButton.setOnClickListener(view1 -> closeAction());

        // This is the only call that loads data, so the message reflects the product as it was
        // when the view was built.
        reloadDatas();
    }

    private void reloadDatas() {
        // A missing or non-numeric value makes parseInt throw. The exception is ignored and
        // idProduct stays 0, so the layout's default text and image remain.
        String idProductConf = SSSetupDAO.configuration(context, "_BAGUETTES_REUTILISABLES_");
        int idProduct = 0;
        try { idProduct = Integer.parseInt(idProductConf); }
        catch (Exception ignore) {}
        if (idProduct > 0) {
            // The current day, hour and date are passed so that the lookup matches the product as
            // offered right now; a null product leaves the view unchanged.
            int jour = SSGeolocation.shared().currentJour(context);
            int heure = SSGeolocation.shared().currentHeure(context);
            Date date = SSGeolocation.shared().currentDate(context);
            SSProduit produit = SSCarteDAO.produit(context, idProduct, jour, heure, date);
            if (produit != null) {
                // The "{{0}}" placeholder in the string resource is replaced by the product's
                // price as formatted by SSFormatters.prix.
                String message = context.getString(R.string.sushi_shop_s_engage_a_reduire_les_dechets).replace("{{0}}", SSFormatters.prix(produit.prix()));
                baguetteMessageTextView.setText(message);

                String pictoUrl = produit.pictureURL(context, SSPictureType.produitListe);
                // A null or empty URL clears the image instead of loading one.
                if ((pictoUrl != null) && (pictoUrl.length() > 0)) {
                    RequestBuilder<Drawable> builder = Glide.with(context)
                            .load(pictoUrl)
                            .fitCenter();
                    builder.into(baguettePictoImageView);
                }
                else {
                    baguettePictoImageView.setImageDrawable(null);
                }
            }
        }
    }


    // Action

    private void closeAction() {
        ((BaseActivity)context).hidePopupView();
    }
}
