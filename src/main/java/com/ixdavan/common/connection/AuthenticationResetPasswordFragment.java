/*
 * Shows a form for choosing a new password from a reset link, which must be passed in through
 * setLink before the user presses continue. construct wires the background images, the close and
 * show/hide buttons, and a live strength check on the new-password field. Pressing continue checks
 * that both fields are filled and identical, shows the loader and starts ValidateTask, which sends
 * the link and password with SSWebServices.resetPassword in doInBackground. onPostExecute then
 * swaps this screen for a confirmation fragment on success, or shows an alert with the server's
 * error or a generic retry message.
 */
package com.ixdavan.common.connection;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;

import com.ixdavan.common.R;
import com.ixdavan.common.databinding.FragmentAuthenticationResetPasswordBinding;
import com.ixdavan.common.fragments.SSFragmentParent;
import com.ixdavan.common.tracking.SSTracking;
import com.ixdavan.common.utils.PasswordUtils;
import com.ixdavan.common.utils.SSAsyncTask;
import com.ixdavan.common.utils.SSFonts;
import com.ixdavan.common.utils.SSImageUtils;
import com.ixdavan.common.utils.SSJSONUtils;
import com.ixdavan.common.utils.SSUtils;
import com.ixdavan.common.webservices.SSWebServices;

import org.json.JSONObject;

public class AuthenticationResetPasswordFragment extends SSFragmentParent {
    // VARS
    private String link;

    // LAYOUT
    private FragmentAuthenticationResetPasswordBinding binding;

    public AuthenticationResetPasswordFragment() {
    }

    public void setLink(String l) { link = l; }

    @Override
    protected int getViewLayout() {return R.layout.fragment_authentication_reset_password;}

    @Override
    protected String getNavigationBarTitle() {
        return null;
    }

    @Override
    public boolean isChildren() { return false; }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentAuthenticationResetPasswordBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void construct(Bundle savedInstance) {
        // Every step below touches views from binding, so nothing is wired until the fragment's
        // view exists.
        if (getView() == null) { return; }

        //Images
        SSImageUtils.setImageFromConfiguration(activity, binding.authenticationBackgroundImageView, "_AUTH_BACKGROUND_ID_PICTURE_",
                SSImageUtils.getScreenWidth(activity), SSImageUtils.getScreenHeight(activity));
        // Posted so it runs after layout, when getHeight returns the measured height of the
        // illustration view used to size the image.
        binding.authenticationIllustrationImageView.post(() -> SSImageUtils.setImageFromConfiguration(activity, binding.authenticationIllustrationImageView,
                "_AUTH_FOREGROUND_ID_PICTURE_",0, binding.authenticationIllustrationImageView.getHeight()));

        //Actions
        binding.backgroundView.setOnClickListener( v -> {
            SSUtils.hideKeyboard(activity);
        });

        binding.authenticationCloseImageButton.setOnClickListener(v -> {
            closeAction();
        });

        //Texts
        binding.passwordEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void afterTextChanged(Editable editable) {
                // Recomputes the check text on every edit, so passwordCheckTextView always
                // describes the current content.
                if (binding.passwordEditText.getText() != null) {
                    PasswordUtils.checkPassword(activity, binding.passwordEditText.getText().toString(), binding.passwordCheckTextView);
                }
            }
        });
        // Runs once at construct so the check text matches any text already in the field before
        // the first edit.
        if (binding.passwordEditText.getText() != null) {
            PasswordUtils.checkPassword(activity, binding.passwordEditText.getText().toString(), binding.passwordCheckTextView);
        }

        binding.showNewPasswordButton.setOnClickListener( b -> {
            showPasswordAction(binding.passwordEditText, binding.showNewPasswordButton);
        });
        binding.showConfirmPasswordButton.setOnClickListener( b -> {
            showPasswordAction(binding.confirmPasswordEditText, binding.showConfirmPasswordButton);
        });

        binding.authenticationContinueButton.setOnClickListener(v -> {
            continueAction();
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Done on every resume, so the navigation bar and footer stay hidden when returning to
        // this screen.
        activity.showNavigationBar(false);
        activity.showFooter(false);

        SSTracking.trackScreen(activity, "connexion", "motdepasse");
    }

    public void closeAction() {
        // The keyboard is hidden before leaving so it does not stay open over the previous screen.
        SSUtils.hideKeyboard(activity);
        activity.back(true);
    }

    /**
     * Toggles one field between masked and visible text and swaps the eye icon. The test is an
     * exact match on the combined flags, so any other input type falls into the else branch and
     * becomes masked.
     */
    private void showPasswordAction(EditText editText, ImageButton button) {
        if (editText.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            button.setImageResource(R.drawable.ic_hide_password);
        } else {
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            button.setImageResource(R.drawable.ic_show_password);
        }
        // Changing the input type can move the cursor, so it is put back at the end of the text.
        if (editText.getText() != null) {
            editText.setSelection(editText.getText().length());
        }
        // A password input type can change the field's typeface, so the app font is reapplied
        // after each toggle.
        editText.setTypeface(SSFonts.getSofiaPro(activity));
    }

    private void continueAction() {
        // Only emptiness and equality gate the request below; the strength text shown by
        // checkPassword is not consulted.
        if (binding.passwordEditText.getText() == null || binding.confirmPasswordEditText.getText() == null) {
            return;
        }

        // Both fields empty, or just one, gives the same alert and a tracked error event with the
        // "connexion/reset" path.
        if (binding.passwordEditText.getText().toString().isEmpty() || binding.confirmPasswordEditText.getText().toString().isEmpty()) {
            activity.showAlertDialog(getString(R.string.modifier_votre_mot_de_passe), getString(R.string.tous_les_champs_doivent_etre_renseignes),
                    getString(R.string.ok), null);
            SSTracking.trackEvent(activity, "erreur", getString(R.string.modifier_votre_mot_de_passe),
                    getString(R.string.tous_les_champs_doivent_etre_renseignes), "connexion/reset");
            return;
        }

        // contentEquals compares exact characters with no trimming, so "abc " and "abc" are
        // rejected as different.
        if (!binding.passwordEditText.getText().toString().contentEquals(binding.confirmPasswordEditText.getText().toString())) {
            activity.showAlertDialog(getString(R.string.modifier_votre_mot_de_passe), getString(R.string.le_nouveau_mot_de_passe_et_sa_confirmation_doivent_etre_identiques),
                    getString(R.string.ok), null);
            SSTracking.trackEvent(activity, "erreur", getString(R.string.modifier_votre_mot_de_passe),
                    getString(R.string.le_nouveau_mot_de_passe_et_sa_confirmation_doivent_etre_identiques), "connexion/reset");
            return;
        }

        // The loader is hidden in onPostExecute, even once the view is gone.
        activity.showLoader(true);

        ValidateTask validateTask = new ValidateTask();
        // Only the new-password text is sent; the confirmation field serves only the equality
        // check above.
        validateTask.setPassword(binding.passwordEditText.getText().toString());
        validateTask.startTask();
    }

    /**
     * Carries the result from doInBackground to onPostExecute through its two message fields; only
     * one is set in each run.
     */
    private class ValidateTask extends SSAsyncTask {
        private String password;
        private void setPassword(String p) { password = p; }
        /**
         * Both start empty, which onPostExecute reads as no result and answers with the generic
         * retry alert.
         */
        private String successMessage = "";
        private String errorMessage = "";

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                JSONObject result = SSWebServices.resetPassword(activity, null, link, password);
                if (result != null) {
                    String messageValue = SSJSONUtils.getStringValue(result, "message");
                    String errorValue = SSJSONUtils.getStringValue(result, "error");

                    // A non-empty "message" wins over "error": a response with both counts as
                    // success, and one with neither falls back to the generic message.
                    if (!messageValue.isEmpty()) {
                        successMessage = messageValue;
                    }
                    else if (!errorValue.isEmpty()) {
                        errorMessage = errorValue;
                    }
                    else {
                        errorMessage = activity.getString(R.string.veuillez_reessayer_ulterieurement);
                    }
                }
                else {
                    errorMessage = activity.getString(R.string.veuillez_reessayer_ulterieurement);
                }
            } catch (Exception e) {
                errorMessage = activity.getString(R.string.veuillez_reessayer_ulterieurement);
            }
            return super.doInBackground(voids);
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            activity.showLoader(false);

            // Runs after the loader is hidden, so a closed screen gets no dialog or navigation but
            // never keeps a visible loader.
            if (getView() == null) { return; }

            if (!successMessage.isEmpty()) {
                // Leaves this screen before adding the confirmation fragment to the back stack, so
                // the confirmation takes its place.
                activity.back(false);

                AuthenticationConnexionForgotPasswordConfirmFragment connexionConfirmFragment = new AuthenticationConnexionForgotPasswordConfirmFragment();
                connexionConfirmFragment.setTitle(getString(R.string.votre_mot_de_passe_a_ete_mis_a_jour));
                connexionConfirmFragment.setMessage(getString(R.string.connectez_vous_avec_vos_nouveaux_identifiants));
                activity.addFragmentToBackStack(connexionConfirmFragment, true);
            }
            else if (!errorMessage.isEmpty()) {
                activity.showAlertDialog(getString(R.string.modifier_votre_mot_de_passe), errorMessage, getString(R.string.ok), null);
            }
            else {
                // Fallback for when both messages are empty after the task.
                activity.showAlertDialog(getString(R.string.modifier_votre_mot_de_passe), getString(R.string.veuillez_reessayer_ulterieurement), getString(R.string.ok), null);
            }
        }
    }
}
