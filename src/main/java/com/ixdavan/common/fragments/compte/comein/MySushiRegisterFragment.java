/*
 * Offers the loyalty opt-in, filling its title and up to three benefit lines from configuration
 * and showing an HTML notice with tappable links. Close and validate both run ValidateTask,
 * differing only in the comein value ("0" or "1") they store first. The task fetches the customer,
 * writes comein into that JSON and sends it with SSWebServices.current; the step succeeds only
 * when both responses carry a non-empty "id_customer". After acceptance it swaps itself for
 * MySushiRegisterConfirmationFragment, passing on the listener and fromCart. After a refusal it
 * notifies the listener and steps back in the cart flow, or opens the account screen otherwise.
 */
package com.ixdavan.common.fragments.compte.comein;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;

import com.ixdavan.common.R;
import com.ixdavan.common.fragments.SSFragmentParent;
import com.ixdavan.common.fragments.compte.connexion.SSCompteInscriptionFragment;
import com.ixdavan.common.sqlite.SSSetupDAO;
import com.ixdavan.common.tracking.SSTracking;
import com.ixdavan.common.utils.SSAsyncTask;
import com.ixdavan.common.utils.SSJSONUtils;
import com.ixdavan.common.utils.SSUtils;
import com.ixdavan.common.webservices.SSWebServices;

import java.util.regex.Pattern;

import me.saket.bettermovementmethod.BetterLinkMovementMethod;

import org.json.JSONObject;

public class MySushiRegisterFragment extends SSFragmentParent {

    ///////////////////
    //// VARIABLES ////
    ///////////////////

    private TextView mySushiRegisterInfoTextView;

    private SSCompteInscriptionFragment.OnCompteInscriptionFragmentListener onCompteInscriptionFragmentListener;
    private boolean fromCart = false;
    /**
     * Written on the main thread just before ValidateTask starts, then read in doInBackground and
     * again in onPostExecute; "1" means accepted and any other value is treated as refused.
     */
    private String comein = "0";


    //////////////////////////
    //// GETTER - SETTER ////
    ////////////////////////

    public void setFromCart(boolean flag) { fromCart = flag; }
    public void setOnCompteInscriptionFragmentListener(SSCompteInscriptionFragment.OnCompteInscriptionFragmentListener listener) { onCompteInscriptionFragmentListener = listener; }


    ///////////////////////////////
    //// CYCLE DE VIE FRAGMENT ////
    ///////////////////////////////

    @Override
    protected int getViewLayout() { return R.layout.fragment_my_sushi_register; }

    @Override
    public boolean isChildren() { return true; }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getViewLayout(), container, false);
    }

    @Override
    public void construct(Bundle savedInstanceState) {
        if (getView() == null)
            return;

        final ImageButton mySushiRegisterCloseImageButton = getView().findViewById(R.id.mySushiRegisterCloseImageButton);
        final TextView mySushiRegisterTitleTextView = getView().findViewById(R.id.mySushiRegisterTitleTextView);
        final TextView mySushiRegisterItem1TextView = getView().findViewById(R.id.mySushiRegisterItem1TextView);
        final TextView mySushiRegisterItem2TextView = getView().findViewById(R.id.mySushiRegisterItem2TextView);
        final TextView mySushiRegisterItem3TextView = getView().findViewById(R.id.mySushiRegisterItem3TextView);
        final Button mySushiRegisterValidateButton = getView().findViewById(R.id.mySushiRegisterValidateButton);
        final Button mySushiRegisterMoreButton = getView().findViewById(R.id.mySushiRegisterMoreButton);
        // Kept as a field, unlike the other views, because onResume sets its text on every resume.
        mySushiRegisterInfoTextView = getView().findViewById(R.id.mySushiRegisterInfoTextView);

        mySushiRegisterCloseImageButton.setOnClickListener(view -> closeAction());

        mySushiRegisterTitleTextView.setText(SSSetupDAO.configuration(activity,"_OPTIN_MY_SUSHI_SHOP_TITLE_TEXT_"));

        String list = SSSetupDAO.configuration(activity,"_OPTIN_MY_SUSHI_SHOP_LIST_TEXT_");
        if (list != null && !list.isEmpty()) {
            // Splits on a literal newline. For example "A\nB\nC\nD" fills three lines and drops D,
            // while "A" sets only the first line and the other two keep their layout text.
            String[] items = list.split(Pattern.quote("\n"));
            if (items.length > 0) mySushiRegisterItem1TextView.setText(items[0]);
            if (items.length > 1) mySushiRegisterItem2TextView.setText(items[1]);
            if (items.length > 2) mySushiRegisterItem3TextView.setText(items[2]);
        }

        SSUtils.setCustomBackground(mySushiRegisterValidateButton,ContextCompat.getColor(activity,R.color.btn_color_default),SSUtils.getValueInDP(activity,24));
        mySushiRegisterValidateButton.setOnClickListener(view -> validateAction());

        mySushiRegisterMoreButton.setOnClickListener(view -> moreAction());

        Linkify.addLinks(mySushiRegisterInfoTextView,Linkify.ALL);
        mySushiRegisterInfoTextView.setMovementMethod(me.saket.bettermovementmethod.BetterLinkMovementMethod.getInstance());
        // Links are opened by this listener instead of the default handler; returning true marks
        // each click as handled.
        me.saket.bettermovementmethod.BetterLinkMovementMethod.linkify(Linkify.ALL, mySushiRegisterInfoTextView)
                .setOnLinkClickListener((tv, url) -> {
                    // Removes double quotes and backslashes that HTML escaping can leave around a
                    // link before it is parsed.
                    url = url.replace("\"","").replace("\\","");
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        // Every link is opened with a PDF MIME type; if no app can handle it, the
                        // exception is swallowed and nothing opens.
                        intent.setDataAndType(Uri.parse(url), "application/pdf");
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    } catch (Exception e) {}
                    return true;
                })
                .setOnLinkLongClickListener((tv, url) -> true);
    }

    @Override
    protected String getNavigationBarTitle() { return null; }

    @Override
    public void onResume() {
        super.onResume();
        activity.showNavigationBar(false);
        activity.showFooter(false);

        SSTracking.trackScreen(activity,"compte", "fidélit\u00e9", "register");


        // Backslashes are stripped from the string resource before HTML parsing so escaped quotes
        // in its markup reach the parser as plain quotes.
        mySushiRegisterInfoTextView.setText(HtmlCompat.fromHtml(getString(R.string.my_sushi_registration_info_message).replace("\\",""), HtmlCompat.FROM_HTML_MODE_LEGACY));
    }


    ///////////////
    //// VIEWS ////
    ///////////////

    private void closeAction() {
        // Closing still sends the customer to the server, recording comein "0" rather than just
        // leaving the screen.
        comein = "0";
        activity.showLoader(true);
        new ValidateTask().startTask();
    }

    private void validateAction() {
        comein = "1";
        activity.showLoader(true);
        new ValidateTask().startTask();
    }

    private void moreAction() {
        try {
            String landingUrl = SSSetupDAO.configuration(activity, "_OPTIN_MY_SUSHI_SHOP_LANDING_URL_");
            // A missing landing URL makes the parse or startActivity throw, and the catch turns
            // the tap into a no-op.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(landingUrl)));
        } catch (Exception ignored) {}
    }


    ///////////////////
    //// ASYNCTASK ////
    ///////////////////

    private class ValidateTask extends SSAsyncTask {
        private JSONObject customer;
        private boolean taskResult = false;

        protected Void doInBackground(Void... unused) {
            try {
                customer = SSWebServices.customer(activity);
                if (customer != null && !SSJSONUtils.getStringValue(customer, "id_customer").isEmpty()) {
                    // The opt-in choice is set on the customer JSON fetched just above, so the
                    // update sends the whole current record.
                    SSJSONUtils.setValue(customer,"comein", comein);
                    JSONObject json = SSWebServices.current(activity, customer);
                    if (json != null && !SSJSONUtils.getStringValue(json, "id_customer").isEmpty()) {
                        taskResult = true;
                    }
                }
            } catch (Exception ignored) { }
            return null;
        }

        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            activity.showLoader(false);

            // taskResult is true only when both the fetch and the update returned a non-empty
            // "id_customer"; any exception leaves it false.
            if (taskResult) {
                if (comein.contentEquals("1")) {
                    MySushiRegisterConfirmationFragment mySushiRegisterConfirmationFragment = new MySushiRegisterConfirmationFragment();
                    mySushiRegisterConfirmationFragment.setOnCompteInscriptionFragmentListener(onCompteInscriptionFragmentListener);
                    mySushiRegisterConfirmationFragment.setFromCart(fromCart);
                    // Steps back without the flag used elsewhere before pushing the confirmation,
                    // so the confirmation appears in this screen's place.
                    activity.back(false);
                    activity.addFragmentToBackStack(mySushiRegisterConfirmationFragment, true);
                } else if (fromCart) {
                    // Cart
                    if (onCompteInscriptionFragmentListener != null)
                        onCompteInscriptionFragmentListener.success(customer);

                    activity.back(true);
                } else {
                    // A refusal outside the cart flow opens the account screen without reloading
                    // the customer, unlike the confirmation screen's path.
                    activity.showCompte();
                }
            } else {
                // Shown for any failure of either request, with the same error event as the
                // confirmation screen.
                activity.showAlertDialog(getString(R.string.recuperation_des_donnees_impossible), getString(R.string.veuillez_reessayer_ulterieurement), getString(R.string.ok), null);
                SSTracking.trackEvent(activity,"erreur", getString(R.string.recuperation_des_donnees_impossible), getString(R.string.veuillez_reessayer_ulterieurement), "mysushi/register");
            }
        }
    }

}
