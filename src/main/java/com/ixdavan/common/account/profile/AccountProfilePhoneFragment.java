/*
 * Lets the user edit the customer's phone number and send it to the server. The caller passes a
 * customer JSON object through setCustomer. construct sets the phone input's default country from
 * the device locale and then loads the stored "phone" value into it. The save button writes the
 * input's number into that same object and starts UpdateProfilTask, which posts it through
 * SSWebServices.current. A missing reply gives a generic alert. A reply with a filled error field
 * shows that server text. Any other reply notifies the listener and goes back.
 */
package com.ixdavan.common.account.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixdavan.common.R;
import com.ixdavan.common.fragments.SSFragmentParent;
import com.ixdavan.common.tracking.SSTracking;
import com.ixdavan.common.utils.SSAsyncTask;
import com.ixdavan.common.utils.SSFormatters;
import com.ixdavan.common.utils.SSJSONUtils;
import com.ixdavan.common.view.CustomPhoneInputLayout;
import com.ixdavan.common.webservices.SSWebServices;

import org.json.JSONObject;

public class AccountProfilePhoneFragment extends SSFragmentParent {

    private CustomPhoneInputLayout phoneInputLayout;

    /**
     * This is the very object the caller passed to setCustomer. saveAction writes the new phone
     * into it before the request, so the caller's object keeps the new number even when the update
     * fails.
     */
    private JSONObject customer;

    /**
     * Optional. If it stays null, a successful save still navigates back without telling anyone.
     */
    private OnAccountProfilePhoneFragmentListener onAccountProfilePhoneFragmentListener;

    public interface OnAccountProfilePhoneFragmentListener {
        void profileUpdated(AccountProfilePhoneFragment profileFragment);
    }

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_account_profile_phone;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_account_profile_phone, container, false);
    }

    @Override
    public void construct(@Nullable Bundle savedInstanceState) {
        // With no view, the input and buttons are never bound.
        if (getView() == null) return;
        ImageButton backImageButton = getView().findViewById(R.id.backImageButton);
        this.phoneInputLayout = getView().findViewById(R.id.phoneInputLayout);
        Button saveButton = getView().findViewById(R.id.saveButton);
        Button cancelButton = getView().findViewById(R.id.cancelButton);

        backImageButton.setOnClickListener(view -> activity.back(true));

        // The default country is set first, and only afterwards is the stored number loaded with
        // setPhoneNumber.
        this.phoneInputLayout.setDefaultCountry(SSFormatters.getLocaleCountry());
        this.phoneInputLayout.getEditText().setHint(R.string.telephone);
        // The field shows customer as it is at this moment, so setCustomer has to be called before
        // construct.
        this.phoneInputLayout.setPhoneNumber(SSJSONUtils.getStringValue(this.customer, "phone"));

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
     * Set AccountProfilePhoneFragmentListener
     * @param onAccountProfilePhoneFragmentListener AccountProfilePhoneFragmentListener
     */
    public void setOnAccountProfilePhoneFragmentListener(OnAccountProfilePhoneFragmentListener onAccountProfilePhoneFragmentListener) {
        this.onAccountProfilePhoneFragmentListener = onAccountProfilePhoneFragmentListener;
    }
    //endregion


    private void saveAction() {
        // Whatever getPhoneNumber returns replaces "phone" in the shared customer object before
        // the request is sent.
        SSJSONUtils.setValue(this.customer, "phone", this.phoneInputLayout.getPhoneNumber());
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
                // Any exception leaves current null, which onPostExecute reports with the generic
                // retry message.
                this.current = SSWebServices.current(activity, AccountProfilePhoneFragment.this.customer);
            } catch (Exception ignored) {
            }
            return super.doInBackground(params);
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The loader is hidden before any branch runs, so it never stays up after a failure.
            activity.showLoader(false);
            // A null reply means no usable answer came back, so there is no server text to show.
            if (this.current == null) {
                activity.showAlertDialog(getString(R.string.mise_a_jour_des_donnees_impossible),
                                        getString(R.string.veuillez_reessayer_ulterieurement),
                                        getString(R.string.ok),
                                        null);
                SSTracking.trackEvent(activity, "erreur", getString(R.string.mise_a_jour_des_donnees_impossible), getString(R.string.veuillez_reessayer_ulterieurement), "compte/profil/infos");
                return;
            }
            // An empty error field counts as success. The listener runs before back(true) leaves
            // the screen.
            if (SSJSONUtils.getStringValue(this.current, "error").isEmpty()) {
                if (onAccountProfilePhoneFragmentListener != null) onAccountProfilePhoneFragmentListener.profileUpdated(AccountProfilePhoneFragment.this);
                activity.back(true);
            } else {
                // The server's own error text is used as the alert message and as the tracked
                // event label, and the form stays open so the user can retry.
                String error = SSJSONUtils.getStringValue(this.current, "error");
                activity.showAlertDialog(getString(R.string.mise_a_jour_des_donnees_impossible),
                                        error,
                                        getString(R.string.ok),
                                        null);
                SSTracking.trackEvent(activity, "erreur", getString(R.string.mise_a_jour_des_donnees_impossible), error, "compte/profil/infos");
            }
        }
    }

}
