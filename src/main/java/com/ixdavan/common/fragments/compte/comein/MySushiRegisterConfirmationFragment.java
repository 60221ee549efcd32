/*
 * Shows the success screen after a loyalty opt-in, with a configured title and optional picture,
 * and re-fetches the customer before leaving. Close and Continue both show the loader and run
 * LoadDatasTask, whose background step calls SSWebServices.customer and counts the result as valid
 * only when "id_customer" is non-empty. On success, fromCart picks the exit: notify the
 * registration listener and step back, or reload the customer and open the account screen. On
 * failure an alert is shown and an error event is tracked. The more button opens the configured
 * landing URL.
 */
package com.ixdavan.common.fragments.compte.comein;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.ixdavan.common.R;
import com.ixdavan.common.fragments.SSFragmentParent;
import com.ixdavan.common.fragments.compte.connexion.SSCompteInscriptionFragment;
import com.ixdavan.common.sqlite.SSSetupDAO;
import com.ixdavan.common.tracking.SSTracking;
import com.ixdavan.common.utils.SSAsyncTask;
import com.ixdavan.common.utils.SSImageUtils;
import com.ixdavan.common.utils.SSJSONUtils;
import com.ixdavan.common.utils.SSUtils;
import com.ixdavan.common.webservices.SSWebServices;

import org.json.JSONObject;

public class MySushiRegisterConfirmationFragment extends SSFragmentParent {

    ///////////////////
    //// VARIABLES ////
    ///////////////////

    private SSCompteInscriptionFragment.OnCompteInscriptionFragmentListener onCompteInscriptionFragmentListener;
    /**
     * Chooses the exit in onPostExecute; it is copied from the previous opt-in screen before this
     * fragment is pushed.
     */
    private boolean fromCart = false;


    //////////////////////////
    //// GETTER - SETTER ////
    ////////////////////////

    public void setFromCart(boolean flag) { fromCart = flag; }
    public void setOnCompteInscriptionFragmentListener(SSCompteInscriptionFragment.OnCompteInscriptionFragmentListener listener) { onCompteInscriptionFragmentListener = listener; }


    ///////////////////////////////
    //// CYCLE DE VIE FRAGMENT ////
    ///////////////////////////////

    @Override
    protected int getViewLayout() { return R.layout.fragment_my_sushi_register_confirmation; }

    @Override
    public boolean isChildren() { return true; }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getViewLayout(), container, false);
    }

    @Override
    public void construct(Bundle savedInstanceState) {
        // construct needs the inflated view to find its widgets; without it nothing is bound and
        // no listeners are set.
        if (getView() == null)
            return;

        final ImageButton mySushiRegisterCloseImageButton = getView().findViewById(R.id.mySushiRegisterCloseImageButton);
        final TextView mySushiRegisterTitleTextView = getView().findViewById(R.id.mySushiRegisterTitleTextView);
        final ImageView mySushiRegisterIllustrationImageView = getView().findViewById(R.id.mySushiRegisterIllustrationImageView);
        final Button mySushiRegisterContinueButton = getView().findViewById(R.id.mySushiRegisterContinueButton);
        final Button mySushiRegisterMoreButton = getView().findViewById(R.id.mySushiRegisterMoreButton);

        mySushiRegisterCloseImageButton.setOnClickListener(view -> closeAction());

        mySushiRegisterTitleTextView.setText(SSSetupDAO.configuration(activity,"_OPTIN_MY_SUSHI_SHOP_SUCCESS_TITLE_TEXT_"));

        // When this setting is null or empty the ImageView keeps whatever the layout gives it;
        // only a non-empty id with an empty URL clears it.
        String image = SSSetupDAO.configuration(activity,"_OPTIN_MY_SUSHI_SHOP_SUCCESS_ID_PICTURE_");
        if (image != null && !image.isEmpty()) {
            // Asks SSImageUtils for a URL sized 320 by 240, which Glide then scales with fitCenter
            // inside the view.
            String url = SSImageUtils.getImageUrl(activity,image,320,240);
            if (!url.isEmpty()) {
                Glide.with(activity).load(url).fitCenter().into(mySushiRegisterIllustrationImageView);
            } else {
                mySushiRegisterIllustrationImageView.setImageDrawable(null);
            }
        }

        // Paints the button with the default button color and a radius of 24 dp converted to
        // pixels for this screen's density.
        SSUtils.setCustomBackground(mySushiRegisterContinueButton,ContextCompat.getColor(activity,R.color.btn_color_default),SSUtils.getValueInDP(activity,24));
        mySushiRegisterContinueButton.setOnClickListener(view -> continueAction());

        mySushiRegisterMoreButton.setOnClickListener(view -> moreAction());
    }

    @Override
    protected String getNavigationBarTitle() { return null; }

    @Override
    public void onResume() {
        super.onResume();
        activity.showNavigationBar(false);
        activity.showFooter(false);

        // Sent on every resume, so returning to this screen counts as a new view.
        SSTracking.trackScreen(activity,"compte", "fidélit\u00e9", "register_confirmation");
    }


    ///////////////
    //// VIEWS ////
    ///////////////

    private void closeAction() {
        // The loader stays up until LoadDatasTask.onPostExecute hides it, whatever the result.
        activity.showLoader(true);
        new LoadDatasTask().startTask();
    }

    private void continueAction() {
        activity.showLoader(true);
        new LoadDatasTask().startTask();
    }

    private void moreAction() {
        try {
            // If the setting is missing, Uri.parse or startActivity throws and the catch turns the
            // tap into a no-op.
            String landingUrl = SSSetupDAO.configuration(activity, "_OPTIN_MY_SUSHI_SHOP_LANDING_URL_");
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(landingUrl)));
        } catch (Exception e) {}
    }


    ///////////////////
    //// ASYNCTASK ////
    ///////////////////

    private class LoadDatasTask extends SSAsyncTask {
        private JSONObject customer;
        private boolean taskResult = false;

        /**
         * Any exception here leaves taskResult false, so onPostExecute takes the alert branch
         * rather than using a partial customer.
         */
        protected Void doInBackground(Void... unused) {
            try {
                customer = SSWebServices.customer(activity);
                if (customer != null && !SSJSONUtils.getStringValue(customer, "id_customer").isEmpty()) {
                    taskResult = true;
                }
            } catch (Exception ignored) { }
            return null;
        }

        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            activity.showLoader(false);

            if (taskResult && customer != null) {
                // In the cart flow the listener gets the fresh customer before the back call, so
                // it is notified while this fragment is still shown.
                if (fromCart) {
                    // Cart
                    if (onCompteInscriptionFragmentListener != null)
                        onCompteInscriptionFragmentListener.success(customer);

                    activity.back(true);
                } else {
                    // Outside the cart flow the fetched JSON is handed to the activity before the
                    // account screen opens.
                    activity.reloadCustomer(customer);
                    activity.showCompte();
                }
            } else {
                // The same strings serve as the alert text and as the tracked error's label and
                // value, tagged "mysushi/register".
                activity.showAlertDialog(getString(R.string.recuperation_des_donnees_impossible), getString(R.string.veuillez_reessayer_ulterieurement), getString(R.string.ok), null);
                SSTracking.trackEvent(activity,"erreur", getString(R.string.recuperation_des_donnees_impossible), getString(R.string.veuillez_reessayer_ulterieurement), "mysushi/register");
            }
        }
    }

}
