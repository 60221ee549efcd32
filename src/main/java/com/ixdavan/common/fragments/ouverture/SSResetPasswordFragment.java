/*
 * Lets the user set a new password from a reset link, with a spinner and two fields.
 * validateAction checks the input in order: both fields filled, both equal, then length and
 * character mix. Each failure shows an alert and records an "erreur" tracking event tagged
 * "connexion/reset". Valid input shows the loader and starts ValidateTask, which sends the link
 * and password to the reset web service and keeps either a success or an error message. setLink
 * must be called before validating.
 */
package com.ixdavan.common.fragments.ouverture;

import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.ixdavan.common.R;
import com.ixdavan.common.fragments.SSFragmentParent;
import com.ixdavan.common.tracking.SSTracking;
import com.ixdavan.common.utils.SSAsyncTask;
import com.ixdavan.common.utils.SSJSONUtils;
import com.ixdavan.common.utils.SSUtils;
import com.ixdavan.common.webservices.SSWebServices;

import org.json.JSONObject;

public class SSResetPasswordFragment extends SSFragmentParent {
    private EditText resetPasswordPasswordEditText;
    private EditText resetPasswordConfirmationEditText;

    /**
     * Passed unchanged to resetPassword; it is null if setLink was never called.
     */
    private String link;

    public void setLink(String value) {
        link = value;
    }

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_reset_password;
    }

    @Override
    protected String getNavigationBarTitle() {
        return "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_reset_password, container, false);
    }

    @Override
    public void construct(Bundle savedInstanceState) {
        if (getView() != null) {

            ImageView spinnerImageView = getView().findViewById(R.id.resetPasswordSpinnerImageView);

            resetPasswordPasswordEditText = getView().findViewById(R.id.resetPasswordPasswordEditText);
            resetPasswordConfirmationEditText = getView().findViewById(R.id.resetPasswordConfirmationEditText);

            Button resetPasswordIgnoreButton = getView().findViewById(R.id.resetPasswordIgnoreButton);
            Button resetPasswordValidateButton = getView().findViewById(R.id.resetPasswordValidateButton);

            resetPasswordIgnoreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ignoreAction();
                }
            });

            resetPasswordValidateButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    validateAction();
                }
            });

            // Affichage du loader -----------------------------------------------------------------------------------------------
            AnimationDrawable animationDrawable = SSUtils.getAnimationDrawable(activity, spinnerImageView, "ss_sprite_logo.png", 70, 80, 80, 28);
            if (animationDrawable != null) {
                animationDrawable.start();
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Hides the navigation bar and footer each time the screen resumes.
        activity.showNavigationBar(false);
        activity.showFooter(false);
    }

    public void ignoreAction() {
        activity.back(true);
    }

    public void validateAction() {
        // Example: "abc" in both fields passes the empty and equality checks, then fails the
        // length check (3 < 6).
        if ((resetPasswordPasswordEditText.getText().toString().length() != 0) && (resetPasswordConfirmationEditText.getText().toString().length() != 0)) {
            if (!resetPasswordPasswordEditText.getText().toString().contentEquals(resetPasswordConfirmationEditText.getText().toString())) {
                activity.showAlertDialog(getString(R.string.modifier_votre_mot_de_passe), getString(R.string.le_nouveau_mot_de_passe_et_sa_confirmation_doivent_etre_identiques), getString(R.string.ok), null);

                SSTracking.trackEvent(activity, "erreur", getString(R.string.modifier_votre_mot_de_passe), getString(R.string.le_nouveau_mot_de_passe_et_sa_confirmation_doivent_etre_identiques), "connexion/reset");
                return;
            }

            // Requires a lowercase letter, an uppercase letter and a digit
            if ((resetPasswordPasswordEditText.getText().toString().length() < 6) || (!resetPasswordPasswordEditText.getText().toString().matches("(?=.*[a-z])(?=.*[A-Z])(?=.*[0-9]).*"))) {
                activity.showAlertDialog(getString(R.string.modifier_votre_mot_de_passe), getString(R.string.le_nouveau_mot_de_passe_doit_avoir_huit_caracteres_minimum), getString(R.string.ok), null);

                SSTracking.trackEvent(activity, "erreur", getString(R.string.modifier_votre_mot_de_passe), getString(R.string.le_nouveau_mot_de_passe_doit_avoir_huit_caracteres_minimum), "connexion/reset");
                return;
            }

            activity.showLoader(true);

            ValidateTask validateTask = new ValidateTask();
            // The password is read from the field again at this point and handed to the task
            // before it starts.
            validateTask.setPassword(resetPasswordPasswordEditText.getText().toString());
            validateTask.startTask();

        } else {
            activity.showAlertDialog(getString(R.string.modifier_votre_mot_de_passe), getString(R.string.tous_les_champs_doivent_etre_renseignes), getString(R.string.ok), null);

            SSTracking.trackEvent(activity, "erreur", getString(R.string.modifier_votre_mot_de_passe), getString(R.string.tous_les_champs_doivent_etre_renseignes), "connexion/reset");
        }
    }

    // =============================================================================================
    // ValidateTask
    // =============================================================================================

    private class ValidateTask extends SSAsyncTask {
        private String password;
        /**
         * Both messages start empty; doInBackground sets at most one of them.
         */
        private String successMessage = "";
        private String errorMessage = "";

        private void setPassword(String value) {
            password = value;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                JSONObject dataJSON = SSWebServices.resetPassword(activity, null, link, password);
                if (dataJSON != null) {
                    String message = SSJSONUtils.getStringValue(dataJSON, "message");
                    String error = SSJSONUtils.getStringValue(dataJSON, "error");

                    // A server "message" takes priority over "error". A response with neither, a
                    // null response, or an exception all produce the generic retry text.
                    if (message.length() > 0) {
                        successMessage = message;
                    } else if (error.length() > 0) {
                        errorMessage = error;
                    } else {
                        errorMessage = getString(R.string.veuillez_reessayer_ulterieurement);
                    }
                } else {
                    errorMessage = getString(R.string.veuillez_reessayer_ulterieurement);
                }
            } catch (Exception exception) {
                errorMessage = getString(R.string.veuillez_reessayer_ulterieurement);
            }
            return super.doInBackground(voids);
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);

            activity.showLoader(false);

            // Only the success alert has a click handler, which leaves the screen once OK is
            // pressed; error alerts keep the user here to try again.
            if (successMessage.length() > 0) {
                activity.showAlertDialog(getString(R.string.modifier_votre_mot_de_passe), successMessage, getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        activity.back(true);
                    }
                });

            } else if (errorMessage.length() > 0) {
                activity.showAlertDialog(getString(R.string.modifier_votre_mot_de_passe), errorMessage, getString(R.string.ok), null);

            } else {
                activity.showAlertDialog(getString(R.string.modifier_votre_mot_de_passe), getString(R.string.veuillez_reessayer_ulterieurement), getString(R.string.ok), null);
            }
        }
    }

    @Override
    public boolean isChildren() {
        return false;
    }
}
