/*
 * Screen where a user types an email address to ask for a password reset. onCreateView inflates
 * the layout and construct then looks up the views, loads the configured images and wires the
 * back, text and continue listeners. continueAction checks the email format, shows the loader and
 * starts OubliePasswordTask so the network call runs off the main thread. onPostExecute hides the
 * loader, then opens the confirmation screen, shows the server's error text, or shows a generic
 * retry alert, and logs each failure to tracking.
 */
package com.ixdavan.common.connection;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.ixdavan.common.R;
import com.ixdavan.common.fragments.SSFragmentParent;
import com.ixdavan.common.tracking.SSTracking;
import com.ixdavan.common.utils.SSImageUtils;
import com.ixdavan.common.utils.SSJSONUtils;
import com.ixdavan.common.utils.SSUtils;
import com.ixdavan.common.webservices.SSWebServices;

import org.json.JSONObject;

public class AuthenticationConnexionForgotPasswordFragment extends SSFragmentParent {

    /**
     * Assigned in construct and read by the text watcher and continueAction, so they stay null
     * until construct has run with a view present.
     */
    private EditText authenticationLoginEmailEditText;
    private Button authenticationContinueButton;

    /**
     * Layout of this screen
     */
    @Override
    protected int getViewLayout() {
        // onCreateView inflates this same resource directly, so keep both references in step when
        // changing the layout.
        return R.layout.fragment_authentication_forgotpassword;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_authentication_forgotpassword, container, false);

        return v;
    }

    /**
     * Construct
     */
    @Override
    public void construct(Bundle savedInstanceState) {
        // Every lookup below goes through getView(), so nothing is wired when the view is not
        // created yet.
        if (getView() == null) {
            return;
        }

        // Images from configuration
        final ImageView backgroundImageView = (ImageView) getView().findViewById(R.id.authenticationBackgroundImageView);
        final ImageView illustrationImageView = (ImageView) this.getView().findViewById(R.id.authenticationIllustrationImageView);

        // ImageButton
        ImageButton backImageButton = (ImageButton) getView().findViewById(R.id.authenticationLoginBackImageButton);

        // Texts
        authenticationLoginEmailEditText = (EditText) getView().findViewById(R.id.authenticationLoginEmailEditText);
        authenticationContinueButton = (Button) getView().findViewById(R.id.authenticationContinueButton);

        // Set images from configuration : Background
        SSImageUtils.setImageFromConfiguration(activity, backgroundImageView, "_AUTH_BACKGROUND_ID_PICTURE_", SSImageUtils.getScreenWidth(activity), SSImageUtils.getScreenHeight(activity));

        // Set images from configuration : Foreground
        illustrationImageView.post(() -> SSImageUtils.setImageFromConfiguration(activity, illustrationImageView, "_AUTH_FOREGROUND_ID_PICTURE_", 0, illustrationImageView.getHeight()));

        // Back action
        backImageButton.setOnClickListener(v -> backAction());

        // EditText : email
        authenticationLoginEmailEditText.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
                // The button is only updated after the first edit, so its state before any typing
                // comes from the layout. A field with one character enables it at full opacity,
                // and an empty field disables it at 0.3.
                authenticationContinueButton.setEnabled(authenticationLoginEmailEditText.getText().length() > 0);
                authenticationContinueButton.setAlpha(authenticationLoginEmailEditText.getText().length() > 0 ? 1.0f : 0.3f);
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }
        });

        // Action : Continue
        authenticationContinueButton.setOnClickListener(v -> continueAction());
    }

    /**
     * onResume
     */
    @Override
    public void onResume() {
        super.onResume();
        activity.showNavigationBar(false);
        activity.showFooter(false);
        // Runs on every resume, so returning to this screen logs a new screen view.
        SSTracking.trackScreen(activity, "connexion", "motdepasse");
    }

    /**
     * Les actions
     */

    public void backAction() {
        SSUtils.hideKeyboard(activity);
        activity.back(true);
    }

    private void continueAction() {
        String email = authenticationLoginEmailEditText.getText() != null ? authenticationLoginEmailEditText.getText().toString().trim() : "";

        // Control
        if (!SSUtils.isValidEmail(email)) {

            activity.showAlertDialog(getResources().getString(R.string.action_impossible), getResources().getString(R.string.le_format_de_l_adresse_email_n_est_pas_correct), getResources().getString(R.string.ok), null);

            // The failure is logged with the same title and message that the alert shows.
            SSTracking.trackEvent(activity, "erreur", getString(R.string.action_impossible),
                    getString(R.string.le_format_de_l_adresse_email_n_est_pas_correct), "connexion/identification");

            return;
        }

        // Call web service
        activity.showLoader(true);
        // The loader shown just before this is hidden at the start of onPostExecute, whatever the
        // outcome.
        new OubliePasswordTask().execute(email);
    }

    /**
     * Get navigation bar title for this screen
     *
     * @return null
     */
    @Override
    protected String getNavigationBarTitle() {
        return null;
    }

    /**
     * Is this screen is for children
     */
    @Override
    public boolean isChildren() {
        return false;
    }

    /**
     * Web Service
     */

    private class OubliePasswordTask extends AsyncTask<String, Void, JSONObject> {

        @Override
        protected JSONObject doInBackground(String... params) {
            // Exactly one argument, the email, is expected; any other count returns null and ends
            // in the generic retry alert.
            if (params == null || params.length != 1) {
                return null;
            }

            return SSWebServices.resetPassword(activity, params[0]);
        }

        @Override
        protected void onPostExecute(JSONObject jsonObject) {
            super.onPostExecute(jsonObject);
            // The loader is hidden before the view check below, so it is cleared even when the
            // result is dropped.
            activity.showLoader(false);
            // The result is dropped if the screen was left while the request was running.
            if (getView() == null) {
                return;
            }

            if (jsonObject != null) {

                // Any non-null "message" counts as success; its text itself is not shown.
                if (SSJSONUtils.getNullableStringValue(jsonObject, "message") != null) {
                    // Next fragment
                    activity.back(false);
                    activity.addFragmentToBackStack(new AuthenticationConnexionForgotPasswordConfirmFragment(), true);
                } else {
                    // A response with neither key, or with an empty "error", shows no alert and
                    // leaves the user on this screen.
                    if (SSJSONUtils.getNullableStringValue(jsonObject, "error") != null) {
                        String errorMessage = SSJSONUtils.getStringValue(jsonObject, "error");
                        if (!errorMessage.isEmpty()) {
                            activity.showAlertDialog(getResources().getString(R.string.mot_de_passe_oublie), errorMessage, getResources().getString(R.string.ok), null);
                            SSTracking.trackEvent(activity, "erreur", getString(R.string.action_impossible),
                                    errorMessage, "connexion/identification");
                        }
                    }
                }

            } else {

                // Reached when the argument guard returned null or the reset call returned no
                // JSON.
                activity.showAlertDialog(getResources().getString(R.string.action_impossible), getResources().getString(R.string.veuillez_reessayer_ulterieurement), getResources().getString(R.string.ok), null);

                SSTracking.trackEvent(activity, "erreur", getString(R.string.action_impossible),
                        getString(R.string.veuillez_reessayer_ulterieurement), "connexion/identification");
            }
        }
    }
}
