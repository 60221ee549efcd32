/*
 * A modal form that asks for an email address and registers it against the postcode given through
 * setCodePostal. construct wires the views, shows the loader and starts LoadEmailTask, which
 * fetches the customer record in the background and prefills the email field. The send button
 * checks the trimmed address. If it is valid, SendTask posts the address with codePostal; if not,
 * the field shows an error state that any later edit clears. Both tasks hide the loader when they
 * finish, then touch the UI only if the fragment still has a view.
 */
package com.ixdavan.common.ordermode;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixdavan.common.R;
import com.ixdavan.common.fragments.SSFragmentParent;
import com.ixdavan.common.tracking.SSTracking;
import com.ixdavan.common.utils.SSAsyncTask;
import com.ixdavan.common.utils.SSJSONUtils;
import com.ixdavan.common.utils.SSUtils;
import com.ixdavan.common.webservices.SSWebServices;

import org.json.JSONObject;

public class ZoneFormulaireFragment extends SSFragmentParent {
    /**
     * Read by SendTask at send time; it stays null unless setCodePostal is called before the user
     * presses send.
     */
    private String codePostal;
    private EditText zoneFormulaireEmailEditText;
    private TextView zoneFormulaireEmailErrorTextView;

    public void setCodePostal(String codePostal) {
        this.codePostal = codePostal;
    }

    @Override
    protected String getNavigationBarTitle() {
        return activity.getString(R.string.livraison);
    }

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_zone_formulaire;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        // The view is not attached here (false); the returned view is added by the fragment host.
        return layoutInflater.inflate(getViewLayout(), viewGroup, false);
    }

    @Override
    public void construct(Bundle savedInstanceState) {
        // Without a view, no listener is wired and no customer request is started.
        if (getView() == null) {
            return;
        }

        ImageButton btnClose = getView().findViewById(R.id.zoneFormulaireCloseButton);
        zoneFormulaireEmailEditText = getView().findViewById(R.id.zoneFormulaireEmailEditText);
        zoneFormulaireEmailErrorTextView = getView().findViewById(R.id.zoneFormulaireEmailErrorTextView);
        Button zoneFormulaireSendButton = getView().findViewById(R.id.zoneFormulaireSendButton);
        Button zoneFormulaireNoThankYouButton = getView().findViewById(R.id.zoneFormulaireNoThankYouButton);

        btnClose.setOnClickListener(v -> closeAction());

        zoneFormulaireEmailEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit undoes the error state that sendAction sets for an invalid address, so
                // the error only shows until the user types again.
                zoneFormulaireEmailErrorTextView.setVisibility(View.GONE);
                zoneFormulaireEmailEditText.setBackgroundResource(R.drawable.bg_btn_white_form_bordered);
            }
        });

        zoneFormulaireSendButton.setOnClickListener(v -> sendAction());
        zoneFormulaireNoThankYouButton.setOnClickListener(v -> ignorerAction());

        // The loader shown here is hidden in LoadEmailTask.onPostExecute, even once the view is
        // gone.
        activity.showLoader(true);
        LoadEmailTask loadEmailTask = new LoadEmailTask();
        loadEmailTask.startTask();
    }

    @Override
    public void onResume() {
        super.onResume();

        activity.showNavigationBar(false);
        activity.showFooter(false);
        activity.showCart(false);

        // The keyboard opens only when the field actually took focus.
        if (zoneFormulaireEmailEditText.requestFocus()) {
            SSUtils.showKeyboard(activity, zoneFormulaireEmailEditText);
        }

        SSTracking.trackScreen(activity, "livraison", "zone_formulaire", true);
    }

    /* //////////////////////////////////
     * ////////////// TASKS /////////////
     * ////////////////////////////////// */

    private class LoadEmailTask extends SSAsyncTask {
        /**
         * Stays null when the customer request throws, and onPostExecute then leaves the field as
         * it is.
         */
        private JSONObject jsonObject;

        @Override
        protected Void doInBackground(Void... params) {
            try {
                jsonObject = SSWebServices.customer(activity);
            } catch (Exception ignored) {
                return super.doInBackground(params);
            }

            return super.doInBackground(params);
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            activity.showLoader(false);

            // The request can end after the fragment's view is destroyed; in that case the loader
            // is hidden and nothing else is done.
            if (getView() == null) {
                return;
            }

            if (jsonObject != null) {
                // setText replaces anything the user typed while the request ran, and it also
                // fires afterTextChanged, which clears any error state.
                zoneFormulaireEmailEditText.setText(SSJSONUtils.getStringValue(jsonObject, "email"));
            }
        }
    }

    private class SendTask extends SSAsyncTask {
        private JSONObject jsonObject;
        private String email;

        private void setEmail(String email) {
            this.email = email;
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // Any exception leaves jsonObject null, and onPostExecute then shows the same
                // alert as a refusal.
                jsonObject = SSWebServices.subscribePostcode(activity, email, codePostal);
            } catch (Exception ignored) {
                return super.doInBackground(params);
            }

            return super.doInBackground(params);
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            activity.showLoader(false);

            if (getView() == null) {
                return;
            }

            // Only a response whose "success" is true closes the form; a false flag or no response
            // at all shows the retry-later alert and keeps the form open.
            if (jsonObject != null) {
                if (SSJSONUtils.getBooleanValue(jsonObject, "success")) {
                    activity.back(true);
                } else {
                    activity.showAlertDialog(getString(R.string.action_impossible), getString(R.string.veuillez_reessayer_ulterieurement), getString(R.string.ok), null);
                }
            } else {
                activity.showAlertDialog(getString(R.string.action_impossible), getString(R.string.veuillez_reessayer_ulterieurement), getString(R.string.ok), null);
            }
        }
    }

    /* ///////////////////////////////////
     * ////////////// ACTIONS ////////////
     * /////////////////////////////////// */

    private void closeAction() {
        SSUtils.hideKeyboard(activity);
        // The keyboard is hidden before going back, so it does not stay open over the previous
        // screen.
        activity.onBackPressed();
    }

    private void ignorerAction() {
        activity.back(true);
    }

    private void sendAction() {
        // The text is trimmed, so surrounding spaces neither fail validation nor get sent.
        String email = zoneFormulaireEmailEditText.getText().toString().trim();
        if (SSUtils.isValidEmail(email)) {
            // This loader is hidden in SendTask.onPostExecute, whatever the result.
            activity.showLoader(true);
            SendTask sendTask = new SendTask();
            sendTask.setEmail(email);
            sendTask.startTask();
        } else {
            // An invalid address sends no request; the error text, the red border and the tracking
            // event mark the failure instead.
            zoneFormulaireEmailErrorTextView.setVisibility(View.VISIBLE);
            zoneFormulaireEmailEditText.setBackgroundResource(R.drawable.bg_btn_white_form_error_bordered);
            SSTracking.trackEvent(activity, "erreur", getString(R.string.action_impossible), getString(R.string.le_format_de_l_adresse_email_n_est_pas_correct), "livraison/zone_formulaire");
        }
    }

    @Override
    public boolean isChildren() {
        return true;
    }

    @Override
    public boolean isModale() {
        return true;
    }
}
