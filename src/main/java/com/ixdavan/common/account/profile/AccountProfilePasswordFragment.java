/*
 * Changes the customer's password. The user enters the old password, a new one and its
 * confirmation. The new one is checked by PasswordUtils on every edit, and each field has a button
 * that switches between showing and hiding its text. On save, saveAction trims the three values
 * and stops with an alert and a tracked error event if a field is empty, if the new password fails
 * the strength test, or if the new password and its confirmation differ. Otherwise it packs the
 * values into a JSON object that UpdatePasswordTask sends through SSWebServices.password. The
 * reply leads either to a success dialog, whose OK button goes back, or to an error alert that
 * keeps the screen open.
 */
package com.ixdavan.common.account.profile;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.ixdavan.common.R;
import com.ixdavan.common.databinding.FragmentAccountProfilePasswordBinding;
import com.ixdavan.common.fragments.SSFragmentParent;
import com.ixdavan.common.tracking.SSTracking;
import com.ixdavan.common.utils.PasswordUtils;
import com.ixdavan.common.utils.SSAsyncTask;
import com.ixdavan.common.utils.SSFonts;
import com.ixdavan.common.utils.SSJSONUtils;
import com.ixdavan.common.utils.SSUtils;
import com.ixdavan.common.webservices.SSWebServices;

import org.json.JSONObject;

public class AccountProfilePasswordFragment extends SSFragmentParent {

    /**
     * Set in onCreateView. construct and every click handler reach the views through it, so they
     * depend on onCreateView having run first.
     */
    private FragmentAccountProfilePasswordBinding binding;

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_account_profile_password;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.binding = FragmentAccountProfilePasswordBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void construct(@Nullable Bundle savedInstanceState) {
        // With no view, no listeners are attached and the buttons do nothing.
        if (getView() == null) return;

        this.binding.backImageButton.setOnClickListener(view -> activity.back(true));

        // Each show button is tied to its own field, so toggling one field leaves the other two as
        // they are.
        this.binding.showOldPasswordButton.setOnClickListener(view -> showPasswordAction(this.binding.oldPasswordEditText, this.binding.showOldPasswordButton));
        // Only afterTextChanged does work. The other two callbacks are required by the interface
        // and are left empty.
        this.binding.newPasswordEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The strength check runs again on every edit, so passwordCheckTextView always
                // reflects the current text of the new password.
                if (binding.newPasswordEditText.getText() != null) {
                    PasswordUtils.checkPassword(activity, binding.newPasswordEditText.getText().toString(), binding.passwordCheckTextView);
                }
            }
        });
        // Runs the check once for any text already present at build time, because the watcher only
        // fires on later edits.
        if (this.binding.newPasswordEditText.getText() != null)
            PasswordUtils.checkPassword(activity, this.binding.newPasswordEditText.getText().toString(), this.binding.passwordCheckTextView);
        this.binding.showNewPasswordButton.setOnClickListener(view -> showPasswordAction(this.binding.newPasswordEditText, this.binding.showNewPasswordButton));
        this.binding.showConfirmPasswordButton.setOnClickListener(view -> showPasswordAction(this.binding.confirmPasswordEditText, this.binding.showConfirmPasswordButton));
        this.binding.saveButton.setOnClickListener(view -> saveAction());
        this.binding.cancelButton.setOnClickListener(view -> activity.back(true));
    }

    @Override
    public void onResume() {
        super.onResume();
        activity.showNavigationBar(false);
        activity.showFooter(true);
        SSTracking.trackScreen(this.activity, "compte", "mon profil", "profil/infos");
    }

    private void updateCheckUI(boolean isValid, ImageView imageView, TextView textView) {
        int color = isValid ? R.color.green : R.color.text_secondary;
        imageView.setColorFilter(ContextCompat.getColor(this.activity, color));
        textView.setTextColor(ContextCompat.getColor(this.activity, color));
    }

    /**
     * Switches the field between input types 129 and 145 and swaps the button icon to match. Any
     * input type other than 129 is treated like 145 and set to 129.
     */
    private void showPasswordAction(EditText passwordEditText, ImageButton showPasswordButton) {
        if (passwordEditText.getInputType() == 129) {
            passwordEditText.setInputType(145);
            showPasswordButton.setImageResource(R.drawable.ic_hide_password);
        } else {
            passwordEditText.setInputType(129);
            showPasswordButton.setImageResource(R.drawable.ic_show_password);
        }
        // After the input type changes, this puts the cursor after the last character.
        if (passwordEditText.getText() != null) passwordEditText.setSelection(passwordEditText.getText().length());
        // Reapplies the app font after every change of input type.
        passwordEditText.setTypeface(SSFonts.getSofiaPro(this.activity));
    }

    private void saveAction() {
        // Trimming means a field holding only spaces counts as empty below. The trimmed values are
        // the ones sent to the server.
        String currentPassword = this.binding.oldPasswordEditText.getText().toString().trim();
        String newPassword = this.binding.newPasswordEditText.getText().toString().trim();
        String confirmPassword = this.binding.confirmPasswordEditText.getText().toString().trim();
        // All three fields must be non-empty. If any is empty, the last branch shows the "all
        // fields required" alert.
        if (!currentPassword.isEmpty() && !newPassword.isEmpty() && !confirmPassword.isEmpty()) {
            // The alert appears only when isValidPassword rejects the password and it is also
            // shorter than 12 characters. For example, a 12-character password that
            // isValidPassword rejects still goes on to the match check.
            if (!SSUtils.isValidPassword(newPassword) && newPassword.length() < 12) {
                activity.showAlertDialog(activity.getResources().getString(R.string.mise_a_jour_des_donnees_impossible),
                                        activity.getResources().getString(R.string.le_nouveau_mot_de_passe_doit_avoir_huit_caracteres_minimum),
                                        activity.getResources().getString(R.string.ok),
                                        null);
                SSTracking.trackEvent(activity, "erreur", getString(R.string.mise_a_jour_des_donnees_impossible), getString(R.string.le_nouveau_mot_de_passe_doit_avoir_huit_caracteres_minimum), "profil/infos/mdp");
            } else if (!this.binding.newPasswordEditText.getText().toString().contentEquals(this.binding.confirmPasswordEditText.getText().toString())) {
                activity.showAlertDialog(getString(R.string.activation_impossible),
                                        getString(R.string.le_nouveau_mot_de_passe_et_sa_confirmation_doivent_etre_identiques),
                                        getString(R.string.ok),
                                        null);
                SSTracking.trackEvent(activity, "erreur", getString(R.string.mise_a_jour_des_donnees_impossible), getString(R.string.le_nouveau_mot_de_passe_et_sa_confirmation_doivent_etre_identiques), "profil/infos/mdp");
            } else {
                // The keys old_password, new_password and new_password_confirm form the request
                // body passed to SSWebServices.password.
                JSONObject passwordInformations = new JSONObject();
                SSJSONUtils.setValue(passwordInformations, "old_password", currentPassword);
                SSJSONUtils.setValue(passwordInformations, "new_password", newPassword);
                SSJSONUtils.setValue(passwordInformations, "new_password_confirm", confirmPassword);
                activity.showLoader(true);
                // The loader is already showing at this point, and onPostExecute hides it.
                UpdatePasswordTask passwordTask = new UpdatePasswordTask();
                passwordTask.setInformations(passwordInformations);
                passwordTask.startTask();
            }
        } else {
            activity.showAlertDialog(activity.getResources().getString(R.string.mise_a_jour_des_donnees_impossible),
                                    activity.getResources().getString(R.string.tous_les_champs_doivent_etre_renseignes),
                                    activity.getResources().getString(R.string.ok),
                                    null);
            SSTracking.trackEvent(activity, "erreur", getString(R.string.mise_a_jour_des_donnees_impossible), getString(R.string.tous_les_champs_doivent_etre_renseignes), "profil/infos/mdp");
        }
    }

    @Override
    protected String getNavigationBarTitle() {
        return null;
    }

    @Override
    public boolean isChildren() {
        return false;
    }

    private class UpdatePasswordTask extends SSAsyncTask {

        /**
         * informations holds the request body. password holds the server reply and stays null if
         * no request was made or the request threw.
         */
        private JSONObject informations = null;
        private JSONObject password = null;

        public void setInformations(JSONObject informations) {
            this.informations = informations;
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // If setInformations was never called, no request is sent and password stays null,
                // which onPostExecute reports as a failure.
                if (this.informations != null) this.password = SSWebServices.password(activity, this.informations);
            } catch (Exception ignored) {
                this.password = null;
            }
            return super.doInBackground(params);
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            activity.showLoader(false);
            if (this.password != null) {
                // A non-empty id_customer in the reply counts as success. Only in that case does
                // tapping OK navigate back.
                if (!SSUtils.isNullOrEmpty(SSJSONUtils.getNullableStringValue(this.password, "id_customer"))) {
                    activity.showAlertDialog(getString(R.string.modifier_votre_mot_de_passe),
                                            getString(R.string.le_mot_de_passe_a_ete_modifie_avec_succes),
                                            getString(R.string.ok),
                                            (dialog, which) -> activity.back(true));
                } else {
                    // Without id_customer, the server's own error text is shown and tracked when
                    // present. When it is absent, a generic "try again later" message is used
                    // instead.
                    String error = SSJSONUtils.getNullableStringValue(this.password, "error");
                    if (!SSUtils.isNullOrEmpty(error)) {
                        activity.showAlertDialog(getString(R.string.action_impossible),
                                                error,
                                                getString(R.string.ok),
                                                null);

                        SSTracking.trackEvent(activity, "erreur", getString(R.string.action_impossible), error, "compte/profil/mdp");
                    } else {
                        activity.showAlertDialog(getString(R.string.action_impossible),
                                                getString(R.string.veuillez_reessayer_ulterieurement),
                                                getString(R.string.ok),
                                                null);
                        SSTracking.trackEvent(activity, "erreur", getString(R.string.action_impossible), getString(R.string.veuillez_reessayer_ulterieurement), "compte/profil/mdp");
                    }
                }
            } else {
                // A null reply, from an exception or from a missing request body, gets the generic
                // retry message.
                activity.showAlertDialog(getString(R.string.action_impossible),
                                        getString(R.string.veuillez_reessayer_ulterieurement),
                                        getString(R.string.ok),
                                        null);
                SSTracking.trackEvent(activity, "erreur", getString(R.string.action_impossible), getString(R.string.veuillez_reessayer_ulterieurement), "compte/profil/mdp");
            }
        }
    }

}
