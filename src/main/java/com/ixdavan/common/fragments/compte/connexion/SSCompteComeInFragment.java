/*
 * Lets a user enter a number to activate the account of an email given beforehand. The setters
 * must run before construct, because construct calls reloadDatas, which copies both values into
 * the views. The button checks that the trimmed field is not empty, then runs a task that sends
 * the displayed email and the field text to the validation web service. A "success" status opens
 * the account form prefilled with email and number on the back stack; any other outcome shows an
 * alert and tracks an error.
 */
package com.ixdavan.common.fragments.compte.connexion;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.ixdavan.common.R;
import com.ixdavan.common.custom.SSEditText;
import com.ixdavan.common.fragments.SSFragmentParent;
import com.ixdavan.common.tracking.SSTracking;
import com.ixdavan.common.utils.SSAsyncTask;
import com.ixdavan.common.utils.SSJSONUtils;
import com.ixdavan.common.webservices.SSWebServices;

import org.json.JSONObject;

public class SSCompteComeInFragment extends SSFragmentParent {
    private Button activerCompteButton;
    private TextView compteComeInEmailTextView;
    private SSEditText comeInEditText;
    private TextInputLayout comeInInputLayout;
    private TextView labelComeInTextView;

    /**
     * Filled through the setters before the view is built; read by reloadDatas and again when
     * opening the form.
     */
    private String currentUserEmail;
    private String numeroComeIn;

    public void setCurrentUserEmail(String currentUserEmail) {
        this.currentUserEmail = currentUserEmail;
    }

    public void setNumeroComeIn(String numeroComeIn) {
        this.numeroComeIn = numeroComeIn;
    }

    @Override
    protected String getNavigationBarTitle() {
        return getString(R.string.compte);
    }

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_compte_come_in;
    }

    @Override
    public void construct(Bundle savedInstanceState) {
        if (getView() == null) {
            return;
        }

        compteComeInEmailTextView = getView().findViewById(R.id.compteComeInEmailTextView);
        labelComeInTextView = getView().findViewById(R.id.labelComeInTextView);
        comeInEditText = getView().findViewById(R.id.comeInEditText);

        activerCompteButton = getView().findViewById(R.id.activerCompteButton);
        comeInInputLayout = getView().findViewById(R.id.comeInInputLayout);

        // Each tap runs the emptiness check before any request is started.
        activerCompteButton.setOnClickListener(v -> activer());

        reloadDatas();
    }

    @Override
    public void onResume() {
        super.onResume();
        SSTracking.trackScreen(activity, "compte", "connexion", "connexion/come in/saisie");
    }

    private void reloadDatas() {
        compteComeInEmailTextView.setText(currentUserEmail);
        // The field is prefilled only for a non-empty number, so a null or empty value leaves it
        // as the layout defines it.
        if (numeroComeIn != null && numeroComeIn.length() > 0) {
            comeInEditText.setText(numeroComeIn);
        }
    }

    private void activer() {
        // Trimming is used only for this check: "  " counts as empty and gets the alert, while the
        // task reads the field again itself.
        String comeInNumber = comeInEditText.getText().toString().trim();
        if (comeInNumber.length() > 0) {
            // The loader stays visible until the task's onPostExecute hides it.
            activity.showLoader(true);
            NeolaneValidationTask neolaneValidationTask = new NeolaneValidationTask();
            neolaneValidationTask.startTask();
        }
        else {
            activity.showAlertDialog(getString(R.string.activation_impossible), getString(R.string.tous_les_champs_doivent_etre_renseignes), getString(R.string.ok), null);
            SSTracking.trackEvent(activity, "erreur", getString(R.string.activation_impossible), getString(R.string.tous_les_champs_doivent_etre_renseignes), "compte/connexion/come in/saisie");
        }
    }

    private class NeolaneValidationTask extends SSAsyncTask {
        /**
         * Empty means success; each branch below overwrites it, so the last request decides.
         */
        private String errorMessage = "";

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // The email is taken from the text view that reloadDatas filled from
                // currentUserEmail, and the number is the raw, untrimmed field text.
                JSONObject user = SSWebServices.neolaneValidation(activity, compteComeInEmailTextView.getText().toString(), comeInEditText.getText().toString());
                if (user != null) {
                    String status = SSJSONUtils.getStringValue(user, "status");
                    // Only the exact strings "success" and "fail" are recognised; any other
                    // status, including a missing one, gets the generic retry message.
                    if (status.contentEquals("success")) {
                        errorMessage = "";
                    }
                    else if (status.contentEquals("fail")) {
                        // For "fail" the server's own message is shown to the user and sent to
                        // tracking.
                        errorMessage = SSJSONUtils.getStringValue(user, "message");
                    }
                    else {
                        errorMessage = getString(R.string.veuillez_reessayer_ulterieurement);
                    }
                }
                else {
                    errorMessage = getString(R.string.veuillez_reessayer_ulterieurement);
                }
            } catch (Exception e) {
                // After an exception, errorMessage gets the generic retry message.
                errorMessage = getString(R.string.veuillez_reessayer_ulterieurement);
                // Both exits return the parent task's result, so the exception path ends the same
                // way as the normal one.
                return super.doInBackground(params);
            }
            return super.doInBackground(params);
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            activity.showLoader(false);

            // The error text becomes both the dialog message and the tracking label.
            if (errorMessage.length() > 0) {
                activity.showAlertDialog(getString(R.string.action_impossible), errorMessage, getString(R.string.ok), null);
                SSTracking.trackEvent(activity, "erreur", getString(R.string.action_impossible), errorMessage, "compte/connexion/come in/saisie");
                return;
            }
            else {
                // A new form fragment is created for each successful validation.
                SSCompteFormulaireFragment compteFormulaireFragment = new SSCompteFormulaireFragment();
                compteFormulaireFragment.setFromCart(false);
                compteFormulaireFragment.setEmail(currentUserEmail);
                // The number is read from the field again, so it is passed untrimmed.
                compteFormulaireFragment.setNumero(comeInEditText.getText().toString());
                // Pushed onto the back stack, so going back returns to this entry screen.
                activity.addFragmentToBackStack(compteFormulaireFragment, true);
                return;
            }
        }
    }

    @Override
    public boolean isChildren() {
        return true;
    }
}
