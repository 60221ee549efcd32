/*
 * Popup form for entering how much of the loyalty balance to apply; it works like CagnotteFragment
 * but has no switch. loadWithCagnotte must be called first to set the order total and show the
 * current values; until then the total stays 0. On validation the typed amount is checked against
 * the available balance, then against the total. When both checks pass, the amount is stored in
 * SSGeolocation cut down to cents, the listener is told and the popup is hidden. The context must
 * be a BaseActivity.
 */
package com.ixdavan.common.cart.payment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.math.BigDecimal;
import java.math.RoundingMode;

import com.ixdavan.common.R;
import com.ixdavan.common.activities.BaseActivity;
import com.ixdavan.common.tracking.SSTracking;
import com.ixdavan.common.utils.SSFormatters;
import com.ixdavan.common.utils.SSGeolocation;
import com.ixdavan.common.utils.SSUtils;

/**
 * Vue qui permet de saisir le montant de la cagnotte à utiliser.
 */
public class CagnotteView extends LinearLayout {

    private final Context context;
    private OnCagnotteViewListener onCagnotteViewListener;

    private EditText cagnotteEditText;
    private TextView cagnotteDescriptionTextView;
    /**
     * Order total used as the upper limit; it stays 0 until loadWithCagnotte runs.
     */
    private double total = 0;

    /**
     * Action à lancer lors d'une interaction de l'utilisateur.
     */
    public interface OnCagnotteViewListener {
        /**
         * Montant validé par l'utilisateur sur la vue.
         * @param cagnotteView Vue dans laquelle l'action a été déclenchée.
         */
        void validateSelected(CagnotteView cagnotteView);
    }

    public CagnotteView(Context context) {
        super(context);
        this.context = context;
        this.construct();
    }
    public CagnotteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.construct();
    }
    public CagnotteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.construct();
    }

    public void setOnCagnotteViewListener(OnCagnotteViewListener onCagnotteViewListener) {
        this.onCagnotteViewListener = onCagnotteViewListener;
    }

    /**
     * Fonction de configuration de la vue à sa création.
     */
    private void construct() {
        // When no inflater is returned, the layout and its fields are not set up and no screen
        // view is tracked.
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater == null) {
            return;
        }

        View v =inflater.inflate(R.layout.view_cagnotte, this, true);

        this.cagnotteEditText = v.findViewById(R.id.cagnotteEditText);
        this.cagnotteDescriptionTextView = v.findViewById(R.id.cagnotteDescriptionTextView);
        Button cagnotteValiderButton = v.findViewById(R.id.cagnotteValiderButton);
        ((BaseActivity) this.context).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        cagnotteValiderButton.setOnClickListener(v1 -> validerAction());

        // The screen is tracked when the view is built, not when it is shown.
        SSTracking.trackScreen(this.context, "panier", "cagnotte", true);
    }

    /**
     * Permet de charger la vue avec le montant de la cagnotte actuelle.
     * @param total Montant total de l'achat.
     */
    public void loadWithCagnotte(double total) {
        this.total = total;

        if (SSGeolocation.shared().getCagnotte() > 0) {
            // Prefilled with the amount already applied. When none is applied the field is left as
            // it is, so an earlier entry stays.
            this.cagnotteEditText.setText(String.valueOf(SSGeolocation.shared().getCagnotte()));
        }

        String s = this.context.getString(R.string.vous_disposez_de_x_dans_votre_cagnotte).replace("{{0}}", SSFormatters.prix(SSGeolocation.shared().getCagnotteDisponible()));
        this.cagnotteDescriptionTextView.setText(s);
    }

    /**
     * Action à la validation des données saisies.
     */
    private void validerAction() {
        SSUtils.hideKeyboard(this.context, this.cagnotteEditText);

        // Same parsing as the fragment: "3,2" becomes 3.2, and both empty and unparsable text give
        // 0.
        String s = this.cagnotteEditText.getText().toString().replace(",", ".");
        if (s.isEmpty()) {
            s = "0.00";
        }
        double dblCagnotte;
        try {
            dblCagnotte = Double.parseDouble(s);
        }
        catch(Exception ignored) {
            dblCagnotte = 0;
        }

        if (dblCagnotte < 0.01) {
            dblCagnotte = 0;
        }

        // The 0.001 tolerance lets an amount equal to the balance or the total pass despite
        // floating-point error. The balance check comes first when both limits are exceeded.
        if (dblCagnotte - 0.001 > SSGeolocation.shared().getCagnotteDisponible()) {
            ((BaseActivity) this.context).showAlertDialog(this.context.getString(R.string.action_impossible), this.context.getString(R.string.le_montant_saisi_depasse_le_montant_de_la_cagnotte), this.context.getString(R.string.ok), null);
            SSTracking.trackEvent(this.context, "erreur", this.context.getString(R.string.action_impossible), this.context.getString(R.string.le_montant_saisi_depasse_le_montant_de_la_cagnotte), "panier/cagnotte");
        }
        else if (dblCagnotte - 0.001 > total) {
            ((BaseActivity) this.context).showAlertDialog(this.context.getString(R.string.action_impossible), this.context.getString(R.string.le_montant_saisi_depasse_le_montant_de_la_commande), this.context.getString(R.string.ok), null);
            SSTracking.trackEvent(this.context, "erreur", this.context.getString(R.string.action_impossible), this.context.getString(R.string.le_montant_saisi_depasse_le_montant_de_la_commande), "panier/cagnotte");
        }
        else {
            SSTracking.trackEvent(this.context, "commander", "cagnotte", String.valueOf(dblCagnotte), "panier/cagnotte");
            // Converted through its decimal string and rounded down to cents, so 7.459 is stored
            // as 7.45, where the fragment's half-up rounding would store 7.46.
            SSGeolocation.shared().setCagnotte(new BigDecimal(String.valueOf(dblCagnotte)).setScale(2, RoundingMode.FLOOR).doubleValue());
            if (this.onCagnotteViewListener != null) {
                this.onCagnotteViewListener.validateSelected(this);
            }
            ((BaseActivity) this.context).hidePopupView();
        }
    }

}
