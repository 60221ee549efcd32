/*
 * Popup screen listing the card brands available for one payment method, with back and close
 * controls. reloadDatas reads the brands for the payment id from SSSetupDAO, fetches the brand ids
 * allowed by the current address's store, and rebuilds the content layout row by row. Brands
 * outside that list are greyed out, disabled and followed by a warning. Taps on back and on a row
 * go to the OnCarteViewListener with the current payment, while close hides the popup directly
 * through the hosting BaseActivity.
 */
package com.ixdavan.common.view.carte.panier;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.ixdavan.common.R;
import com.ixdavan.common.activities.BaseActivity;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueTextView;
import com.ixdavan.common.models.commons.SSMarque;
import com.ixdavan.common.models.commons.SSPaiement;
import com.ixdavan.common.models.commons.SSPictureType;
import com.ixdavan.common.sqlite.SSSetupDAO;
import com.ixdavan.common.utils.SSGeolocation;
import com.ixdavan.common.utils.SSJSONUtils;
import com.ixdavan.common.utils.SSUtils;
import com.ixdavan.common.view.formulaire.SSAvertissementTextView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SSCarteView extends LinearLayout {

    /**
     * Callbacks to the popup's owner. selectMarque receives the payment last passed to reloadDatas
     * along with the tapped brand.
     */
    public interface OnCarteViewListener {
        void back(SSCarteView view);
        void selectMarque(SSCarteView view,SSPaiement paiement, SSMarque marque);
    }

    private final Context context;

    private SSPaiement paiement;

    private TextView carteTitleTextView;
    private LinearLayout carteContentLayout;

    /**
     * Reused across reloads: cleared and refilled on each call so it matches the rows currently
     * built.
     */
    private final List<SSMarque> marques = new ArrayList<>();

    private OnCarteViewListener onCarteViewListener;

    public void setOnCarteViewListener(OnCarteViewListener onCarteViewListener) {
        this.onCarteViewListener = onCarteViewListener;
    }

    /**
     * Inflation-based constructor. paiement is null here, so the list stays empty until
     * reloadDatas is called with a payment.
     */
    public SSCarteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        construct();
    }

    public SSCarteView(Context context, SSPaiement paiement) {
        super(context);
        this.context = context;
        this.paiement = paiement;
        construct();
    }

    private void construct() {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Returns before the views are looked up if no inflater is available, leaving the title
        // and content views null. The context must be a BaseActivity for the window cast below.
        if (inflater == null) return;
        View view = inflater.inflate(R.layout.view_carte, this, true);

        ((BaseActivity)context).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        LinearLayout carteBackLayout = view.findViewById(R.id.carteBackLayout);
        ImageButton carteCloseButton = view.findViewById(R.id.carteCloseButton);
        this.carteTitleTextView = view.findViewById(R.id.carteTitleTextView);
        this.carteContentLayout = view.findViewById(R.id.carteContentLayout);

        carteBackLayout.setOnClickListener(v -> carteBackAction());
        carteCloseButton.setOnClickListener(v -> carteCloseAction());

        this.reloadDatas(this.paiement);
    }

    /**
     * Does nothing for a null payment, so existing rows stay on screen. Otherwise each call
     * removes the old views and rebuilds every row from scratch.
     */
    public void reloadDatas(SSPaiement paiement) {

        this.paiement = paiement;

        if (paiement != null) {

            this.marques.clear();
            this.marques.addAll(SSSetupDAO.marques(this.context, Integer.valueOf(paiement.getIdPaiement())));

            boolean vae = SSGeolocation.shared().isVae();

            List<Integer> idsMarques = new ArrayList<>();
            JSONObject adresse = SSGeolocation.shared().getCurrentAdresse();
            int idStore = SSJSONUtils.getIntValue(adresse, "id_store");
            // Without a current address carrying a positive id_store, idsMarques stays empty, so
            // every brand below is shown disabled with the warning.
            if (adresse != null && idStore > 0) {
                idsMarques = SSSetupDAO.marquesRestrictions(this.context, idStore);
            }

            this.carteTitleTextView.setText(paiement.getName());

            // One listener serves all rows; it recovers the brand from the tag set on each row.
            OnClickListener onClickListener = view -> marqueAction((SSMarque) view.getTag());

            this.carteContentLayout.removeAllViews();

            for (SSMarque marque : this.marques) {

                // Separator
                View separator = new View(this.context);
                // A 0.5dp separator precedes every row, including the first.
                separator.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, SSUtils.getValueInDP(this.context, (float) 0.5)));
                separator.setBackgroundColor(ContextCompat.getColor(this.context, R.color.ss_very_light_gray));
                this.carteContentLayout.addView(separator);

                // Item
                LinearLayout linearLayout = new LinearLayout(this.context);
                linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, SSUtils.getValueInDP(this.context, 55)));
                linearLayout.setTag(marque);
                linearLayout.setOrientation(HORIZONTAL);
                linearLayout.setBaselineAligned(false);
                linearLayout.setGravity(Gravity.CENTER_VERTICAL);
                linearLayout.setBackgroundColor(Color.WHITE);
                linearLayout.setOnClickListener(onClickListener);
                // ImageView
                ImageView carteItemImageView = new ImageView(this.context);
                // The icon slot is a fixed 40x24dp box with a 20dp left margin, and FIT_CENTER
                // keeps the loaded picture's aspect ratio within it.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(SSUtils.getValueInDP(this.context, 40), SSUtils.getValueInDP(this.context, 24));
                layoutParams.setMargins(SSUtils.getValueInDP(this.context, 20), 0, 0, 0);
                carteItemImageView.setLayoutParams(layoutParams);
                SSUtils.setCustomBackground(carteItemImageView, ContextCompat.getColor(this.context, R.color.ss_color_gray_light), SSUtils.getValueInDP(this.context, 4));
                carteItemImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

                // Without an icon URL the image is cleared explicitly, leaving only the rounded
                // grey background.
                String icon = marque.pictureURL(this.context, SSPictureType.paiement);
                if (icon != null && !icon.isEmpty()) {
                    Glide.with(this.context).load(icon).into(carteItemImageView);
                } else carteItemImageView.setImageDrawable(null);
                linearLayout.addView(carteItemImageView);
                // TextView
                SSHelveticaNeueTextView carteItemTextView = new SSHelveticaNeueTextView(this.context);
                LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                layoutParams2.setMargins(SSUtils.getValueInDP(this.context, 20), 0, 0, 0);
                carteItemTextView.setLayoutParams(layoutParams2);
                carteItemTextView.setGravity(Gravity.START);
                carteItemTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                carteItemTextView.setTextColor(Color.BLACK);
                carteItemTextView.setText(marque.getName());
                linearLayout.addView(carteItemTextView);

                this.carteContentLayout.addView(linearLayout);

                // Disabled rows get a grey background and no longer deliver clicks, and a warning
                // line is added under them in the content layout. Its text depends on isVae(),
                // which picks the click-and-collect or the delivery message.
                if (!idsMarques.contains(marque.getIdMarque())) {
                    linearLayout.setBackgroundColor(ContextCompat.getColor(this.context, R.color.ss_color_gray_light));
                    linearLayout.setEnabled(false);

                    SSAvertissementTextView avertissementTextView = new SSAvertissementTextView(this.context);
                    avertissementTextView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                    avertissementTextView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                    avertissementTextView.setText(this.context.getString((vae) ? R.string.ce_shop_n_accepte_pas_ce_type_de_carte_en_click_collect : R.string.ce_shop_n_accepte_pas_ce_type_de_carte_en_livraison));

                    this.carteContentLayout.addView(avertissementTextView);
                }
            }
        }
    }

    private void carteBackAction() {
        // Back is only forwarded to the listener; the view does not close itself.
        if (this.onCarteViewListener != null) this.onCarteViewListener.back(this);
    }

    /**
     * Closing bypasses the listener and hides the popup through the hosting activity.
     */
    private void carteCloseAction() {
        ((BaseActivity)this.context).hidePopupView();
    }

    private void marqueAction(SSMarque marque) {
        if (this.onCarteViewListener != null) this.onCarteViewListener.selectMarque(this, this.paiement, marque);
    }
}
