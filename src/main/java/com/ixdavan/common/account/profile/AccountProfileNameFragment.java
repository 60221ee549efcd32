/*
 * Lets the user edit the customer's last and first names and send them to the server. The caller
 * passes a customer JSON object through setCustomer, and construct fills the two text fields from
 * it. The save button writes the edited names back into that same object and starts
 * UpdateProfilTask, which posts the object through SSWebServices.current. If the reply is good,
 * the listener is told and the screen goes back. Otherwise an alert is shown, an error event is
 * tracked, and the screen stays open.
 */
package com.ixdavan.common.account.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixdavan.common.R;
import com.ixdavan.common.fragments.SSFragmentParent;
import com.ixdavan.common.tracking.SSTracking;
import com.ixdavan.common.utils.SSAsyncTask;
import com.ixdavan.common.utils.SSJSONUtils;
import com.ixdavan.common.webservices.SSWebServices;

import org.json.JSONObject;

public class AccountProfileNameFragment extends SSFragmentParent {

    private EditText authenticationFirstnameEditText;
    private EditText authenticationLastnameEditText;

    /**
     * This is the very object the caller passed to setCustomer. saveAction writes the edited names
     * into it before the request runs, so the caller's object holds the new names even when the
     * update fails.
     */
    private JSONObject customer;

    /**
     * Optional. If it stays null, a successful save still navigates back but notifies no one.
     */
    private OnAccountProfileNameFragmentListener onAccountProfileNameFragmentListener;

    public interface OnAccountProfileNameFragmentListener {
        void profileUpdated(AccountProfileNameFragment profileFragment);
    }

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_account_profile_name;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_account_profile_name, container, false);
    }

    @Override
    public void construct(@Nullable Bundle savedInstanceState) {
        // With no view there are no fields to find, so nothing is wired and the fields stay unset.
        if (getView() == null) return;
        ImageButton backImageButton = getView().findViewById(R.id.backImageButton);
        this.authenticationLastnameEditText = getView().findViewById(R.id.authenticationLastnameEditText);
        this.authenticationFirstnameEditText = getView().findViewById(R.id.authenticationFirstnameEditText);
        Button saveButton = getView().findViewById(R.id.saveButton);
        Button cancelButton = getView().findViewById(R.id.cancelButton);

        backImageButton.setOnClickListener(view -> activity.back(true));

        // The fields show whatever customer holds at this moment, so setCustomer has to be called
        // before construct runs.
        this.authenticationLastnameEditText.setText(SSJSONUtils.getStringValue(this.customer, "lastname"));
        this.authenticationFirstnameEditText.setText(SSJSONUtils.getStringValue(this.customer, "firstname"));
        // Back and cancel both leave without saving. Only save touches customer.
        saveButton.setOnClickListener(view -> saveAction());
        cancelButton.setOnClickListener(view -> activity.back(true));
    }

    @Override
    public void onResume() {
        super.onResume();
        activity.showNavigationBar(false);
        activity.showFooter(true);
        SSTracking.trackScreen(this.activity, "compte", "mon profil", "profil/infos");
    }

    //region setters

    /**
     * Set customer
     * @param customer customer
     */
    public void setCustomer(JSONObject customer) {
        this.customer = customer;
    }

    /**
     * Set AccountProfileNameFragmentListener
     * @param onAccountProfileNameFragmentListener AccountProfileNameFragmentListener
     */
    public void setOnAccountProfileNameFragmentListener(OnAccountProfileNameFragmentListener onAccountProfileNameFragmentListener) {
        this.onAccountProfileNameFragmentListener = onAccountProfileNameFragmentListener;
    }
    //endregion


    private void saveAction() {
        // The names are stored exactly as typed, without trimming. The loader shown next is hidden
        // again in onPostExecute, whatever the outcome.
        SSJSONUtils.setValue(this.customer, "lastname", this.authenticationLastnameEditText.getText().toString());
        SSJSONUtils.setValue(this.customer, "firstname", this.authenticationFirstnameEditText.getText().toString());
        activity.showLoader(true);
        new UpdateProfilTask().startTask();
    }

    @Override
    protected String getNavigationBarTitle() {
        return null;
    }

    @Override
    public boolean isChildren() {
        return false;
    }

    private class UpdateProfilTask extends SSAsyncTask {

        private JSONObject current;

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // Any exception leaves current null. onPostExecute handles that the same way as a
                // reply whose error field is filled.
                this.current = SSWebServices.current(activity, AccountProfileNameFragment.this.customer);
            } catch (Exception ignored) {
            }
            return super.doInBackground(params);
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The loader is hidden before any branch runs, so it never stays up after a failure.
            activity.showLoader(false);
            // Success here means a non-null response whose "error" field is empty, as on the
            // phone screen.
            if (this.current == null || !SSJSONUtils.getStringValue(this.current, "error").isEmpty()) {
                activity.showAlertDialog(getString(R.string.mise_a_jour_des_donnees_impossible),
                                        getString(R.string.veuillez_reessayer_ulterieurement),
                                        getString(R.string.ok),
                                        null);
                SSTracking.trackEvent(activity, "erreur", getString(R.string.mise_a_jour_des_donnees_impossible), getString(R.string.veuillez_reessayer_ulterieurement), "compte/profil/infos");
                // Returning here keeps the user on the form with the edited names, so they can
                // retry.
                return;
            }
            // The listener runs before back(true) leaves the screen. A null listener is skipped.
            if (onAccountProfileNameFragmentListener != null) onAccountProfileNameFragmentListener.profileUpdated(AccountProfileNameFragment.this);
            activity.back(true);
        }
    }

}
