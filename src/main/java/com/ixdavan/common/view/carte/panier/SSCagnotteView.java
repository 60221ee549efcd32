/*
 * Popup panel where the user enters how much of the available cagnotte to apply to the cart.
 * loadWithCagnotte must run first to store the order total and fill the field and description from
 * SSGeolocation.shared(). Tapping the validate button runs valider, which normalises and checks
 * the amount, saves it back to SSGeolocation and starts ValiderTask. The task fetches the cart off
 * the main thread, posts it on the EventBus and closes the popup through the hosting BaseActivity.
 */
package com.ixdavan.common.view.carte.panier;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdavan.common.R;
import com.ixdavan.common.activities.BaseActivity;
import com.ixdavan.common.tracking.SSTracking;
import com.ixdavan.common.utils.SSAsyncTask;
import com.ixdavan.common.utils.SSBusMessage;
import com.ixdavan.common.utils.SSFormatters;
import com.ixdavan.common.utils.SSGeolocation;
import com.ixdavan.common.utils.SSUtils;
import com.ixdavan.common.webservices.SSWebServices;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class SSCagnotteView extends LinearLayout {

    private final Context context;

    private EditText cagnotteEditText;
    private TextView cagnotteDescriptionTextView;

    /**
     * Order total the entered amount must not exceed. It stays 0 until loadWithCagnotte sets it,
     * so until then only a zero amount passes the total check: 0.01 gives 0.009, which is above 0.
     */
    private double total = 0;

    public SSCagnotteView(Context context) {
        super(context);
        this.context = context;
        construct();
    }

    public SSCagnotteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        construct();
    }

    public SSCagnotteView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        construct();
    }

    private void construct() {

        // Returns before any field is assigned if no inflater is available, leaving the views
        // null. The context must be a BaseActivity, as the window setup below casts it.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater == null) return;
        View view = inflater.inflate(R.layout.view_cagnotte_old, this, true);

        cagnotteEditText = view.findViewById(R.id.cagnotteEditText);
        cagnotteDescriptionTextView = view.findViewById(R.id.cagnotteDescriptionTextView);
        Button cagnotteValiderButton = view.findViewById(R.id.cagnotteValiderButton);

        ((BaseActivity)context).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        cagnotteValiderButton.setOnClickListener(view1 -> valider());

        SSTracking.trackScreen(context, "panier", "cagnotte", true);
    }

    // Public
    public void loadWithCagnotte(double total) {
        this.total = total;

        // Prefills the field only with a positive amount already chosen; otherwise the field keeps
        // its current text.
        if (SSGeolocation.shared().getCagnotte() > 0)
            cagnotteEditText.setText(String.valueOf(SSGeolocation.shared().getCagnotte()));

        // The string resource holds a {{0}} placeholder that is replaced with the formatted
        // available balance.
        cagnotteDescriptionTextView.setText(context.getString(R.string.vous_disposez_de_x_dans_votre_cagnotte)
                .replace("{{0}}", SSFormatters.prix(SSGeolocation.shared().getCagnotteDisponible())));
    }

    // Private
    private void valider() {

        SSUtils.hideKeyboard(context, cagnotteEditText);

        // Accepts a comma decimal separator, so "3,5" parses as 3.5; an empty field counts as
        // zero.
        String valueString = cagnotteEditText.getText().toString().replace(",", ".");
        if (valueString.length() == 0) valueString = "0.0";

        // Amounts below one cent count as zero
        double value = 0;
        // Negative values and unparsable text also end up as 0, since both leave value at its
        // initial zero.
        try {
            double parsedValue = Double.parseDouble(valueString);
            if (!(parsedValue < 0.01)) value = parsedValue;
        } catch (Exception ignored) {}

        // Small tolerance for the limit checks
        double valueToCheck = value - 0.001;

        // The available-balance check runs first, so an amount above both limits shows the balance
        // message. Example with 10 available: 10.0009 gives 9.9999 and passes, while 10.01 gives
        // 10.009 and is refused.
        if (valueToCheck > SSGeolocation.shared().getCagnotteDisponible()) {

            ((BaseActivity)this.context).showAlertDialog(context.getString(R.string.action_impossible), context.getString(R.string.le_montant_saisi_depasse_le_montant_de_la_cagnotte), context.getString(R.string.ok), null);

            SSTracking.trackEvent(this.context, "erreur", context.getString(R.string.action_impossible), context.getString(R.string.le_montant_saisi_depasse_le_montant_de_la_cagnotte), "panier/cagnotte");
        }
        else if (!(valueToCheck > total)) {

            // Valeur
            double floor = BigDecimal.valueOf(value).movePointRight(2).setScale(0, RoundingMode.FLOOR).doubleValue();
            // Truncates to whole cents rather than rounding: 12.349 becomes 1234.9, is floored to
            // 1234, then divided back to 12.34.
            double valueToSave = floor/100;

            SSTracking.trackEvent(this.context, "commander", "cagnotte", String.valueOf(value), "panier/cagnotte");

            // The truncated amount is stored before the cart is fetched, and the loader stays
            // visible until ValiderTask finishes.
            SSGeolocation.shared().setCagnotte(valueToSave);
            ((BaseActivity)this.context).showLoader(true);
            new ValiderTask().startTask();
        }
        else {

            ((BaseActivity)this.context).showAlertDialog(context.getString(R.string.action_impossible), context.getString(R.string.le_montant_saisi_depasse_le_montant_de_la_commande), context.getString(R.string.ok), null);

            SSTracking.trackEvent(this.context, "erreur", context.getString(R.string.action_impossible), context.getString(R.string.le_montant_saisi_depasse_le_montant_de_la_commande), "panier/cagnotte");
        }
    }

    // Tasks
    private class ValiderTask extends SSAsyncTask {

        /**
         * Stays null if the request throws, which skips the bus post but still closes the popup.
         */
        private JSONObject cart;

        @Override
        protected Void doInBackground(Void... args) {
            try {
                this.cart = SSWebServices.cart(context);
            }
            catch (Exception ignored) {}

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            ((BaseActivity)context).showLoader(false);

            // Only a successfully fetched cart is posted, wrapped with code 1. The loader is
            // hidden before this check and the popup is closed after it in every case.
            if (this.cart != null) {
                SSBusMessage message = new SSBusMessage(1, this.cart);
                EventBus.getDefault().post(message);
            }

            ((BaseActivity)context).hidePopupView();
        }
    }
}
