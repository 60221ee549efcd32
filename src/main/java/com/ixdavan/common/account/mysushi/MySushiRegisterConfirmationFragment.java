/*
 * Confirms a loyalty program sign-up, showing a configured title and illustration with continue,
 * close and "more" actions. Close and continue both show the loader and start LoadDatasTask. The
 * task fetches the customer, stores it in the shared holder, and succeeds only when the customer
 * has a non-empty id_customer. On success the next step depends on fromCart: from the cart, the
 * listener gets the customer and the screen goes back. Otherwise the activity reloads the
 * customer, selects the account tab and opens AccountFragment. Failure shows an alert and tracks
 * an error event.
 */
package com.ixdavan.common.account.mysushi;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.ixdavan.common.R;
import com.ixdavan.common.account.AccountFragment;
import com.ixdavan.common.databinding.FragmentMySushiRegisterConfirmationBinding;
import com.ixdavan.common.fragments.SSFragmentParent;
import com.ixdavan.common.fragments.compte.connexion.SSCompteInscriptionFragment;
import com.ixdavan.common.sqlite.SSSetupDAO;
import com.ixdavan.common.tracking.SSTracking;
import com.ixdavan.common.utils.SSAsyncTask;
import com.ixdavan.common.utils.SSGeolocation;
import com.ixdavan.common.utils.SSImageUtils;
import com.ixdavan.common.utils.SSJSONUtils;
import com.ixdavan.common.utils.SSUtils;
import com.ixdavan.common.webservices.SSWebServices;

import org.json.JSONObject;

public class MySushiRegisterConfirmationFragment extends SSFragmentParent {

    private FragmentMySushiRegisterConfirmationBinding binding;

    /**
     * Set by the caller before the screen is shown. It decides where a successful refresh leads.
     */
    private boolean fromCart = false;
    /**
     * May stay null, in which case success only goes back.
     */
    private SSCompteInscriptionFragment.OnCompteInscriptionFragmentListener onCompteInscriptionFragmentListener;

    public void setFromCart(boolean fromCart) {
        this.fromCart = fromCart;
    }

    public void setOnCompteInscriptionFragmentListener(SSCompteInscriptionFragment.OnCompteInscriptionFragmentListener onCompteInscriptionFragmentListener) {
        this.onCompteInscriptionFragmentListener = onCompteInscriptionFragmentListener;
    }

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_my_sushi_register_confirmation;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        binding = FragmentMySushiRegisterConfirmationBinding.inflate(getLayoutInflater());

        return binding.getRoot();
    }

    @Override
    public void construct(Bundle savedInstanceState) {
        if (getView() == null) {
            return;
        }

        binding.mySushiRegisterCloseImageButton.setOnClickListener(view -> closeAction());

        binding.mySushiRegisterTitleTextView.setText(SSSetupDAO.configuration(activity, "_OPTIN_MY_SUSHI_SHOP_SUCCESS_TITLE_TEXT_"));

        // Posted so it runs after layout, when getWidth returns the measured width instead of 0.
        binding.mySushiRegisterIllustrationImageView.post(() ->
                SSImageUtils.setImageFromConfiguration(activity, binding.mySushiRegisterIllustrationImageView, "_OPTIN_MY_SUSHI_SHOP_SUCCESS_ID_PICTURE_", binding.mySushiRegisterIllustrationImageView.getWidth(), 0));

        // The 24 is converted from dp to pixels before it is passed.
        SSUtils.setCustomBackground(binding.mySushiRegisterContinueButton, ContextCompat.getColor(activity, R.color.btn_color_default), SSUtils.getValueInDP(activity, 24));
        binding.mySushiRegisterContinueButton.setOnClickListener(view -> continueAction());

        binding.mySushiRegisterMoreButton.setOnClickListener(view -> moreAction());
    }

    @Override
    public void onResume() {
        super.onResume();

        activity.showNavigationBar(false);
        activity.showFooter(false);

        SSTracking.trackScreen(activity, "compte", "fidélité", "register_confirmation");
    }

    @Override
    public boolean isChildren() {
        return true;
    }

    @Override
    protected String getNavigationBarTitle() {
        return null;
    }

    private void closeAction() {
        // Shows the loader before the request. onPostExecute hides it whatever the outcome.
        activity.showLoader(true);
        new LoadDatasTask().startTask();
    }

    private void continueAction() {
        activity.showLoader(true);
        new LoadDatasTask().startTask();
    }

    private void moreAction() {
        // Any failure to start the viewer, such as no app handling the configured URL, is
        // swallowed and the screen stays as it is.
        try {
            String urlString = SSSetupDAO.configuration(activity, "_OPTIN_MY_SUSHI_SHOP_LANDING_URL_");
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlString));
            startActivity(intent);
        } catch (Exception ignored) {
            // Nothing to do
        }
    }

    private class LoadDatasTask extends SSAsyncTask {

        /**
         * Written on the background thread and read in onPostExecute. It stays false on an
         * exception or an empty id.
         */
        private boolean taskResult;
        private JSONObject customer;

        public LoadDatasTask() {
            this.taskResult = false;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                this.customer = SSWebServices.customer(activity);
                // The fetched value is stored even when it has no id, before success is decided.
                SSGeolocation.shared().setCustomer(customer);
                if (customer != null && !SSJSONUtils.getStringValue(customer, "id_customer").isEmpty()) {
                    this.taskResult = true;
                }
            } catch (Exception ignored) {
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void voids) {
            super.onPostExecute(voids);

            activity.showLoader(false);

            // The customer check repeats part of the condition that set taskResult.
            if (this.taskResult && customer != null) {
                // From the cart: notify the listener and go back; otherwise reload the customer and open the account fragment
                if (fromCart) {
                    if (onCompteInscriptionFragmentListener != null) {
                        onCompteInscriptionFragmentListener.success(customer);
                    }
                    // Goes back even when no listener is set.
                    activity.back(true);
                } else {
                    activity.reloadCustomer(customer);
                    // The footer tab is switched before the fragment is replaced, so the
                    // navigation shows the account section.
                    activity.getNavigationFooterView().selectAccount();
                    activity.setFragment(new AccountFragment(), true);
                }
            } else {
                // The alert and the tracking event share the same two message strings. The
                // tracking label ties the event to this register step.
                activity.showAlertDialog(getString(R.string.recuperation_des_donnees_impossible), getString(R.string.veuillez_reessayer_ulterieurement), getString(R.string.ok), null);
                SSTracking.trackEvent(activity, "erreur", getString(R.string.recuperation_des_donnees_impossible), getString(R.string.veuillez_reessayer_ulterieurement), "mysushi/register");
            }
        }
    }
}
