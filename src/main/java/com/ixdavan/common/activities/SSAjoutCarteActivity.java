/*
 * Runs the add-a-card screen: it reads the shop id, payment, brand and save-preference flag from
 * the launching intent, then follows one of two paths chosen by the brand's direct-link flag. On
 * the web path, MarqueTask asks the server for a card form URL and loads it in the WebView. When
 * that page navigates to the validation URL, ValidationTask fetches and parses the result, updates
 * the shared session cards and the customer, and finishes. On the other path, the confirmation
 * button runs ConfirmerTask, which records the brand as the session card and fetches the customer.
 */
package com.ixdavan.common.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixdavan.common.R;
import com.ixdavan.common.models.commons.SSMarque;
import com.ixdavan.common.models.commons.SSPaiement;
import com.ixdavan.common.models.commons.SSPictureType;
import com.ixdavan.common.tracking.SSTracking;
import com.ixdavan.common.utils.SSAsyncTask;
import com.ixdavan.common.utils.SSBusMessage;
import com.ixdavan.common.utils.SSGeolocation;
import com.ixdavan.common.utils.SSJSONUtils;
import com.ixdavan.common.utils.SSUtils;
import com.ixdavan.common.view.navigationbar.SSNavigationBarDefaultView;
import com.ixdavan.common.webservices.SSWebServices;

import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class SSAjoutCarteActivity extends Activity
{
    private LinearLayout loaderAnimationLayout;
    private AnimationDrawable loaderAnimationDrawable;
    private ImageView ajoutSaveImageView;
    private LinearLayout ajoutSaveLayout;
    private WebView ajoutWebView;
    private Button ajoutConfirmationButton;

    /**
     * Defaults to 0 when the intent has no idShop extra; MarqueTask sends it as id_store.
     */
    private int idStore;
    /**
     * Shows the save-card toggle only on the direct-link path; the other path always hides it.
     */
    private boolean showSavePreference = false;
    private SSPaiement paiement = null;
    /**
     * Starts checked. Each saveAction call flips it, and MarqueTask sends it as Y or N under
     * storepermently.
     */
    private boolean saveSelected = true;
    /**
     * When null, saveAction and marqueAction return at once, so neither path is set up.
     */
    private SSMarque marque = null;
    /**
     * Only showLoader sets or clears this flag; onBackPressed ignores the back key while it is
     * true.
     */
    private boolean isLoading;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ajout_cb);

        SSNavigationBarDefaultView ajoutNavigationBar = findViewById(R.id.ajoutNavigationBar);
        ajoutSaveLayout = findViewById(R.id.ajoutSaveLayout);
        ajoutSaveImageView = findViewById(R.id.ajoutSaveImageView);
        ajoutWebView = findViewById(R.id.ajoutWebView);
        ajoutConfirmationButton = findViewById(R.id.ajoutConfirmationButton);
        loaderAnimationLayout = findViewById(R.id.loaderAnimationLayout);
        ImageView loaderImageView = findViewById(R.id.loaderImageView);

        // The payment and brand come in as Parcelable extras. If one is missing, the tasks hit it
        // in doInBackground, and the catch block turns that into a generic error.
        Intent intent = this.getIntent();
        if(intent != null)
        {
            this.idStore = intent.getIntExtra("idShop", 0);
            this.showSavePreference = intent.getBooleanExtra("showSavePreference", false);
            this.paiement = intent.getParcelableExtra("paiement");
            this.marque = intent.getParcelableExtra("marque");
        }

        // If this returns null, showLoader does nothing, so the loader never shows and back stays
        // enabled.
        loaderAnimationDrawable = SSUtils.getAnimationDrawable(this, loaderImageView, "sprite-spinner.png", 70, 80, 80, 14);

        ajoutNavigationBar.setTitle(getString(R.string.ajouter_une_nouvelle_carte));
        ajoutNavigationBar.showBack(true);

        ajoutSaveLayout.setOnClickListener((v) -> saveAction());
        ajoutConfirmationButton.setOnClickListener((v) -> confirmationAction());

        // Sets up the WebView and picks the brand path; it runs once per onCreate.
        reloadDatas();
    }

    @Override
    public void onBackPressed()
    {
        // While a task runs, the back key is swallowed, so the screen cannot close before
        // onPostExecute updates its views and result.
        if(!isLoading)
            super.onBackPressed();
    }

    private void showLoader(boolean value)
    {
        // The guard is on the drawable: without an animation, neither the layout nor isLoading
        // changes.
        if(loaderAnimationDrawable != null)
        {
            if(value)
            {
                loaderAnimationLayout.setVisibility(View.VISIBLE);
                loaderAnimationDrawable.start();
                isLoading = true;
            }
            else
            {
                loaderAnimationDrawable.stop();
                loaderAnimationLayout.setVisibility(View.GONE);
                isLoading = false;
            }
        }
    }

    private void showAlertDialog(String title, String message, String positiveTitle)
    {
        // The dialog cannot be cancelled, and its button has no listener, so tapping the button
        // only dismisses it.
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(title)
                .setCancelable(false)
                .setMessage(message)
                .setPositiveButton(positiveTitle, null);
        builder.show();
    }

    private void reloadDatas()
    {
        // Set again in marqueAction, where the non direct-link branch hides it whatever this flag
        // says.
        ajoutSaveLayout.setVisibility(this.showSavePreference ? View.VISIBLE : View.GONE);

        WebSettings webSettings = ajoutWebView.getSettings();
        // JavaScript and DOM storage are turned on for the card form that the web path loads.
        webSettings.setJavaScriptEnabled(true); // enable javascript
        webSettings.setDomStorageEnabled(true);

        ajoutWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result)
            {
                return super.onJsAlert(view, url, message, result);
            }
        });

        ajoutWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // The novalidationCB.php test must come first, because that name also contains
                // validationCB.php; swapping the branches would send rejected entries to
                // ValidationTask. URLs containing HostedPage get default handling in both
                // branches.
                if (url.contains("novalidationCB.php") && (!url.contains("HostedPage")))
                {
                    // Only the dialog is shown; the method still falls through to the base return
                    // value for this URL.
                    showAlertDialog(getString(R.string.action_impossible), getString(R.string.veuillez_verifier_les_informations_saisies), getString(R.string.ok));
                }
                else if (url.contains("validationCB.php") && (!url.contains("HostedPage")))
                {
                    // Returning true keeps the WebView from loading the validation URL itself.
                    // ValidationTask fetches it instead, and the loader stays up until that task
                    // ends.
                    showLoader(true);
                    ValidationTask validationTask = new ValidationTask();
                    validationTask.setUrlString(url);
                    validationTask.startTask();
                    return true;
                }

                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });

        // Runs after the WebView client is installed, since MarqueTask may load a page into the
        // WebView.
        marqueAction();
    }

    public void saveAction()
    {
        if(marque == null)
            return;

        // Example: the first tap turns the initial true into false, shows the unchecked icon and
        // asks for a new form with storepermently N.
        saveSelected = !saveSelected;
        ajoutSaveImageView.setImageResource(saveSelected ? R.drawable.ss_navigation_checkbox_on : R.drawable.ss_navigation_checkbox_off);

        // Calling marqueAction again requests a fresh form URL, because the save choice is part of
        // the cbAdd request.
        marqueAction();
    }

    private void marqueAction()
    {
        if(marque == null)
            return;

        // Direct-link brands get the web form and the save toggle; other brands skip card entry
        // and show only the confirmation button.
        if(marque.isDirectlink())
        {
            showLoader(true);

            ajoutSaveLayout.setVisibility(this.showSavePreference ? View.VISIBLE : View.GONE);
            ajoutWebView.setVisibility(View.VISIBLE);
            ajoutConfirmationButton.setVisibility(View.GONE);

            MarqueTask marqueTask = new MarqueTask();
            marqueTask.startTask();
        }
        else
        {
            ajoutSaveLayout.setVisibility(View.GONE);
            ajoutWebView.setVisibility(View.GONE);
            ajoutConfirmationButton.setVisibility(View.VISIBLE);
        }
    }

    public void confirmationAction()
    {
        // Raising the loader first blocks the back key until ConfirmerTask finishes.
        showLoader(true);

        ConfirmerTask confirmerTask = new ConfirmerTask();
        confirmerTask.startTask();
    }

    /**
     * Requests the card form URL from cbAdd and loads it into the WebView in onPostExecute.
     * Success means errorMessage is still empty when the task ends.
     */
    private class MarqueTask extends SSAsyncTask
    {
        private String urlString;
        private String errorTitle = "";
        private String errorMessage = "";

        @Override
        protected Void doInBackground(Void... params)
        {
            try
            {
                JSONObject json = new JSONObject();
                json.put("id_payment_method", String.valueOf(paiement.getIdPaiement()));
                json.put("id_payment_mode", String.valueOf(paiement.getIdPaiement()));
                json.put("cbBrand", marque.getBrand());
                json.put("id_store", String.valueOf(idStore));
                json.put("attach_to_cart", "true");
                json.put("storepermently", saveSelected ? "Y" : "N");

                JSONObject jsonCbAdd = SSWebServices.cbAdd(SSAjoutCarteActivity.this, json);
                if((jsonCbAdd != null))
                {
                    // récupération de l'url d'ajout de la CB
                    urlString = SSJSONUtils.getStringValue(jsonCbAdd, "url");
                    // The early return happens only with a non-empty URL, which leaves both error
                    // strings empty. A null response or an empty url falls through to the error
                    // strings below.
                    if(urlString.length() > 0)
                    {
                        return null;
                    }
                }

                errorTitle = getString(R.string.recuperation_des_donnees_impossible);
                errorMessage = getString(R.string.veuillez_reessayer_ulterieurement);
            }
            catch(Exception e)
            {
                SSUtils.log("SSAjoutCarteFragment", "Error MarqueTask : " + e.getMessage());
                errorTitle = getString(R.string.recuperation_des_donnees_impossible);
                errorMessage = getString(R.string.veuillez_reessayer_ulterieurement);
            }

            return super.doInBackground(params);
        }

        @Override
        protected void onPostExecute(Void success)
        {
            super.onPostExecute(success);

            showLoader(false);

            // An error takes priority over the URL. The tracked event always uses the fixed
            // retrieval strings, not errorTitle.
            if(errorMessage.length() > 0)
            {
                showAlertDialog(errorTitle, errorMessage, getString(R.string.ok));
                SSTracking.trackEvent(SSAjoutCarteActivity.this, "erreur", getString(R.string.recuperation_des_donnees_impossible), getString(R.string.veuillez_reessayer_ulterieurement), "compte/profil/paiement/valider");
            }
            else if(urlString.length() > 0)
                ajoutWebView.loadUrl(urlString);
        }
    }

    /**
     * Runs on the non direct-link path, where no card is entered: it builds a card record from the
     * brand and payment, makes it the only session card and fetches the customer.
     */
    private class ConfirmerTask extends SSAsyncTask
    {
        private String errorTitle = "";
        private String errorMessage = "";
        private JSONObject customer;
        private JSONObject carte;

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params)
        {
            try
            {
                // The card is built and stored before the network call, so a failed customer fetch
                // still leaves it as the only session card.
                carte = new JSONObject();
                String pictureUrl = marque.pictureURL(SSAjoutCarteActivity.this, SSPictureType.paiement);

                SSJSONUtils.setValue(carte, "marque_id", marque.getIdMarque());
                SSJSONUtils.setValue(carte, "marque_id_paiement", marque.getIdPaiement());
                SSJSONUtils.setValue(carte, "marque_image_url", pictureUrl);
                SSJSONUtils.setValue(carte, "marque_nom", marque.getName());
                SSJSONUtils.setValue(carte, "id_payment_mode", paiement.getIdPaiement());
                SSJSONUtils.setValue(carte, "id_payment_method_brand", marque.getIdMarque());
                SSJSONUtils.setValue(carte, "brand", marque.getBrand());

                // Clearing and then adding leaves the shared session list holding just this card.
                SSGeolocation.shared().getSessionCartes().clear();
                SSGeolocation.shared().getSessionCartes().add(carte);

                customer = SSWebServices.customer(SSAjoutCarteActivity.this);
                // A null customer is the only failure here that is not an exception; it sends
                // onPostExecute down the error path.
                if(customer == null)
                {
                    errorTitle = getString(R.string.action_impossible);
                    errorMessage = getString(R.string.veuillez_reessayer_ulterieurement);
                }
            }
            catch(Exception e)
            {
                SSUtils.log("SSAjoutCarteFragment", "Error MarqueTask : " + e.getMessage());
                errorTitle = getString(R.string.action_impossible);
                errorMessage = getString(R.string.veuillez_reessayer_ulterieurement);
            }

            return super.doInBackground(params);
        }

        @Override
        protected void onPostExecute(Void success)
        {
            super.onPostExecute(success);

            showLoader(false);

            if (errorMessage.length() > 0)
            {
                showAlertDialog(errorTitle, errorMessage, getString(R.string.ok));
                SSTracking.trackEvent(SSAjoutCarteActivity.this, "erreur", getString(R.string.recuperation_des_donnees_impossible), getString(R.string.veuillez_reessayer_ulterieurement), "compte/profil/paiement/valider");
            }
            else
            {
                // With no error, customer is non-null here, since a null customer sets
                // errorMessage. The result carries the customer and the card as JSON strings.
                if(this.customer != null)
                {
                    Intent resultIntent = new Intent();
                    resultIntent.putExtra("customer", this.customer.toString());
                    resultIntent.putExtra("carte", this.carte.toString());

                    setResult(Activity.RESULT_OK, resultIntent);
                }
                finish();
            }
        }
    }

    /**
     * Fetches the page behind the validation URL that the WebView was kept from loading. It parses
     * the page's key-value lines into a card record, updates the session cards and the customer,
     * and returns both to the caller.
     */
    private class ValidationTask extends SSAsyncTask
    {
        private String urlString;
        private JSONObject customer;
        private JSONObject carte;

        private String errorMessage = "";

        /**
         * The WebView client sets this just before startTask; doInBackground passes it to
         * SSWebServices.html.
         */
        private void setUrlString(String urlString)
        {
            this.urlString = urlString;
        }

        @Override
        protected Void doInBackground(Void... params)
        {
            try
            {
                String html = SSWebServices.html(SSAjoutCarteActivity.this, urlString);
                // A null or empty page counts as rejected input rather than a network error, so
                // the user is asked to check what they entered.
                if((html != null) && (html.length() > 0))
                {
                    carte = new JSONObject();

                    boolean storing = false;
                    // Each line is read as key: value. Example: status: "failure", splits into
                    // status and "failure",; removing quotes and commas leaves failure, which
                    // stops parsing with an error. Lines with no colon or with more than one, such
                    // as a line holding a URL with a scheme, are skipped. Keys are trimmed but
                    // keep any quotes, so a quoted key matches no branch.
                    String lines[] = html.split(Pattern.quote("\n"));
                    for (String line : lines)
                    {
                        String values[] = line.split(Pattern.quote(":"));
                        if ((values.length == 2))
                        {
                            String key = values[0].trim();
                            String value = values[1].replace("\"", "").replace(",", "").trim();
                            if (key.contentEquals("status"))
                            {
                                if (value.contentEquals("failure"))
                                {
                                    errorMessage = getString(R.string.veuillez_verifier_les_informations_saisies);
                                    // Returning here skips the session and customer updates below;
                                    // errorMessage carries the failure to onPostExecute.
                                    return null;
                                }
                            }
                            else if(key.contentEquals("cardNum"))
                            {
                                SSJSONUtils.setValue(carte, "cardNum", value);
                            }
                            else if(key.contentEquals("brand"))
                            {
                                SSJSONUtils.setValue(carte, "brand", value);
                            }
                            else if(key.contentEquals("id_card"))
                            {
                                SSJSONUtils.setValue(carte, "id_card", value);
                            }
                            else if(key.contentEquals("storing"))
                            {
                                // Only the exact value 1 counts as true; any other value, or no
                                // storing line at all, leaves it false.
                                storing = value.contentEquals("1");
                            }
                        }
                    }

                    // A stored card clears the session list, and an unstored one is appended to
                    // it. ConfirmerTask, by contrast, always clears before adding.
                    if(storing)
                        SSGeolocation.shared().getSessionCartes().clear();
                    else
                        SSGeolocation.shared().getSessionCartes().add(carte);

                    customer = SSWebServices.customer(SSAjoutCarteActivity.this);
                    // The customer is also posted on the default EventBus with code 3. A null
                    // customer posts nothing and later leads to finish without a result.
                    if(customer != null)
                        EventBus.getDefault().post(new SSBusMessage(3, customer));

                    String pictureUrl = marque.pictureURL(SSAjoutCarteActivity.this, SSPictureType.paiement);

                    // These fields are written after parsing, so the brand key is set again from
                    // marque after any value read from the page.
                    SSJSONUtils.setValue(carte, "marque_id", marque.getIdMarque());
                    SSJSONUtils.setValue(carte, "marque_id_paiement", marque.getIdPaiement());
                    SSJSONUtils.setValue(carte, "marque_image_url", pictureUrl);
                    SSJSONUtils.setValue(carte, "marque_nom", marque.getName());
                    SSJSONUtils.setValue(carte, "id_payment_mode", paiement.getIdPaiement());
                    SSJSONUtils.setValue(carte, "id_payment_method_brand", marque.getIdMarque());
                    SSJSONUtils.setValue(carte, "brand", marque.getBrand());
                }
                else
                {
                    errorMessage = getString(R.string.veuillez_verifier_les_informations_saisies);
                }
            }
            catch(Exception e)
            {
                SSUtils.log("SSAjoutCarteFragment", "Error MarqueTask : " + e.getMessage());
                // Any exception, including one from a null marque or paiement, ends with the
                // retry-later message instead of the check-your-input one.
                errorMessage = getString(R.string.veuillez_reessayer_ulterieurement);
            }

            return super.doInBackground(params);
        }

        @Override
        protected void onPostExecute(Void success)
        {
            super.onPostExecute(success);

            showLoader(false);

            // Unlike the other tasks, this one tracks the actual error message, not the fixed
            // retrieval strings.
            if (errorMessage.length() > 0)
            {
                showAlertDialog(getString(R.string.action_impossible), errorMessage, getString(R.string.ok));
                SSTracking.trackEvent(SSAjoutCarteActivity.this, "erreur", getString(R.string.action_impossible), errorMessage, "compte/profil/paiement/valider");
            }
            else
            {
                if(this.customer != null)
                {
                    Intent resultIntent = new Intent();
                    resultIntent.putExtra("customer", this.customer.toString());
                    resultIntent.putExtra("carte", this.carte.toString());

                    setResult(Activity.RESULT_OK, resultIntent);
                }
                // Also reached when customer is null; in that case no result is set, and the
                // caller receives the default cancelled result.
                finish();
            }
        }
    }
}
