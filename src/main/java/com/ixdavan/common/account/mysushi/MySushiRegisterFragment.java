/*
 * Shows a loyalty opt-in screen whose title, up to three list lines and landing URL come from
 * SSSetupDAO configuration keys, and records the user's answer with the server. The close button
 * and the validate button both set the comein field, to "0" or "1", and start ValidateTask. That
 * task fetches the customer, writes comein into it and posts it through SSWebServices.current. Its
 * result and the fromCart flag then decide between pushing the confirmation fragment, telling the
 * cart listener of success and showing the account screen; any failure shows an alert and a
 * tracking event.
 */
package com.ixdavan.common.account.mysushi;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;

import com.ixdavan.common.R;
import com.ixdavan.common.databinding.FragmentMySushiRegisterBinding;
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
    private FragmentMySushiRegisterBinding binding;
    /**
     * Handed on to the confirmation fragment, and after a successful close from the cart given the
     * customer object; it may be null.
     */
    private SSCompteInscriptionFragment.OnCompteInscriptionFragmentListener onCompteInscriptionFragmentListener;

    /**
     * Set by the caller; after a successful close it picks between returning to the cart and
     * showing the account screen.
     */
    private boolean fromCart = false;
    /**
     * Opt-in answer sent to the server: "1" after validate, "0" after close. ValidateTask reads it
     * both when building the request and when choosing the next screen.
     */
    private String comein = "0";

    public void setFromCart(boolean fromCart) {
        this.fromCart = fromCart;
    }

    public void setOnCompteInscriptionFragmentListener(SSCompteInscriptionFragment.OnCompteInscriptionFragmentListener onCompteInscriptionFragmentListener) {
        this.onCompteInscriptionFragmentListener = onCompteInscriptionFragmentListener;
    }

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_my_sushi_register;
    }

    @Override
    protected String getNavigationBarTitle() {
        return null;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Inflates through the fragment's own inflater and ignores the given inflater and
        // container; the binding is kept for construct, onResume and the task.
        binding = FragmentMySushiRegisterBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void construct(Bundle savedInstanceState) {
        // Without a view no listener or text on this screen is set up.
        if (getView() == null) return;

        binding.mySushiRegisterCloseImageButton.setOnClickListener(view -> closeAction());
        binding.mySushiRegisterTitleTextView.setText(SSSetupDAO.configuration(activity, "_OPTIN_MY_SUSHI_SHOP_TITLE_TEXT_"));

        String itemsText = SSSetupDAO.configuration(activity, "_OPTIN_MY_SUSHI_SHOP_LIST_TEXT_");
        if (itemsText != null && !itemsText.isEmpty()) {
            // Splits on literal newlines and fills at most three item views: "A\nB\nC\nD" shows A,
            // B and C and drops D. A single line leaves items two and three with their layout
            // text, and a null or empty value skips all three.
            String[] items = itemsText.split(Pattern.quote("\n"));
            if (items.length > 0) binding.mySushiRegisterItem1TextView.setText(items[0]);
            if (items.length > 1) binding.mySushiRegisterItem2TextView.setText(items[1]);
            if (items.length > 2) binding.mySushiRegisterItem3TextView.setText(items[2]);
        }

        SSUtils.setCustomBackground(binding.mySushiRegisterValidateButton, ContextCompat.getColor(activity, R.color.btn_color_default), SSUtils.getValueInDP(activity, 24));
        binding.mySushiRegisterValidateButton.setOnClickListener(view -> validateAction());
        binding.mySushiRegisterMoreButton.setOnClickListener(view -> moreAction());

        // Links in the info text are opened as PDF documents
        Linkify.addLinks(binding.mySushiRegisterInfoTextView, Linkify.ALL);
        binding.mySushiRegisterInfoTextView.setMovementMethod(BetterLinkMovementMethod.getInstance());
        BetterLinkMovementMethod.linkify(Linkify.ALL, binding.mySushiRegisterInfoTextView).setOnLinkClickListener((textView, url) -> {
            // Quote marks and backslashes are stripped from the clicked link before parsing, so a
            // link written as \"doc.pdf\" becomes doc.pdf.
            final String pdfUri = url.replace("\"", "").replace("\\", "");
            try {
                Intent pdfViewerIntent = new Intent(Intent.ACTION_VIEW);
                pdfViewerIntent.setDataAndType(Uri.parse(pdfUri), "application/pdf");
                pdfViewerIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(pdfViewerIntent);
            } catch (Exception ex) {}
            // Returning true marks the click as handled. A failure to start a viewer is swallowed
            // above, so with no PDF app the click does nothing. The long-click listener also
            // returns true, so long presses are consumed with no action.
            return true;
        }).setOnLinkLongClickListener((textView, url) -> true);
    }

    @Override
    public boolean isChildren() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The navigation bar and footer are hidden again on every resume.
        activity.showNavigationBar(false);
        activity.showFooter(false);

        SSTracking.trackScreen(activity, "compte", "fidélité", "register");

        // Backslashes are removed from the string resource before it is read as HTML in legacy
        // mode.
        binding.mySushiRegisterInfoTextView.setText(HtmlCompat.fromHtml(getString(R.string.my_sushi_registration_info_message).replace("\\", ""), HtmlCompat.FROM_HTML_MODE_LEGACY));
    }

    /**
     * Closing is not a plain dismissal: it sends "0" through the same task, and the screen only
     * changes once the task finishes.
     */
    private void closeAction() {
        comein = "0";
        activity.showLoader(true);
        new ValidateTask().startTask();
    }

    private void validateAction() {
        comein = "1";
        activity.showLoader(true);
        new ValidateTask().startTask();
    }

    /**
     * A null or unparsable URL, or no app able to open it, raises an exception that is caught, and
     * the screen stays as it was.
     */
    private void moreAction() {
        try {
            final String url = SSSetupDAO.configuration(activity, "_OPTIN_MY_SUSHI_SHOP_LANDING_URL_");
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(browserIntent);
        } catch (Exception ex) {}
    }

    /**
     * doInBackground fills customer and taskResult. onPostExecute then reads them, hides the
     * loader shown by the action that started the task, and routes by comein and fromCart.
     */
    private class ValidateTask extends SSAsyncTask {
        private boolean taskResult = false;
        private JSONObject customer;

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                customer = SSWebServices.customer(activity);
                // Stops with taskResult false when no customer or an empty id_customer comes back,
                // which leads to the error alert.
                if (customer == null || SSJSONUtils.getStringValue(customer, "id_customer").isEmpty()) return null;

                // The fetched customer object is changed in place, so the same object, now holding
                // comein, is later handed to the listener after a cart close.
                SSJSONUtils.setValue(customer, "comein", comein);

                JSONObject current = SSWebServices.current(activity, customer);
                // Success also needs the server's reply to carry a non-empty id_customer; any
                // exception thrown on the way leaves taskResult false.
                if (current == null || SSJSONUtils.getStringValue(current, "id_customer").isEmpty()) return null;

                taskResult = true;
            } catch (Exception ex) {}

            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);

            activity.showLoader(false);

            if (taskResult) {
                // Accepting pushes the confirmation fragment, carrying over the listener and
                // fromCart, after activity.back(false) leaves this screen.
                if (comein.contentEquals("1")) {
                    MySushiRegisterConfirmationFragment fragment = new MySushiRegisterConfirmationFragment();
                    fragment.setOnCompteInscriptionFragmentListener(onCompteInscriptionFragmentListener);
                    fragment.setFromCart(fromCart);
                    activity.back(false);
                    activity.addFragmentToBackStack(fragment, true);
                } else {
                    // A close from the cart reports the customer to the listener, if one is set,
                    // then goes back; otherwise the account screen is shown.
                    if (fromCart) {
                        if (onCompteInscriptionFragmentListener != null) onCompteInscriptionFragmentListener.success(customer);
                        activity.back(true);
                    } else {
                        activity.showCompte();
                    }
                }
            } else {
                // The same error title and message are shown to the user and sent as an "erreur"
                // tracking event tagged mysushi/register.
                activity.showAlertDialog(getString(R.string.recuperation_des_donnees_impossible), getString(R.string.veuillez_reessayer_ulterieurement), getString(R.string.ok), null);
                SSTracking.trackEvent(activity, "erreur", getString(R.string.recuperation_des_donnees_impossible), getString(R.string.veuillez_reessayer_ulterieurement), "mysushi/register");
            }
        }
    }
}
