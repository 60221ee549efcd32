package com.ixdavan.common.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixdavan.common.R;
import com.ixdavan.common.SSLocaleManager;
import com.ixdavan.common.models.commons.SSPaiement;
import com.ixdavan.common.sqlite.SSSetupDAO;
import com.ixdavan.common.tracking.SSTracking;
import com.ixdavan.common.utils.SSAsyncTask;
import com.ixdavan.common.utils.SSJSONUtils;
import com.ixdavan.common.webservices.SSWebServices;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * This activity handles the Ogone payment.
 */
public class SSOgoneActivity extends Activity
{
    
    private WebView ogoneWebView;
    private ConstraintLayout pendingLayout;
    private TextView pendingTextView;
    
    /**
     * Null when the "form" extra is missing, empty or not valid JSON; reloadDatas then falls back
     * to the url extra.
     */
    private JSONObject form = null;
    private String url = null;
    private SSPaiement paiement = null;
    /**
     * Seconds spent polling the pending state since the pending URL was reached, summed from the
     * scheduled delays rather than measured.
     */
    private int pendingTime = 0;
    
    /**
     * Runs the scheduled pending checks on the UI thread; emptied when the activity is destroyed.
     */
    private final Handler pendingHandler = new Handler();
    
    /**
     * These start empty but are overwritten with whatever the intent carries, so they can become
     * null when an extra is absent.
     */
    private String pendingMessage = "";
    private String pendingMessageWarn = "";
    private String paymentErrorMessage = "";
    private String noAppTitle = "";
    private String noAppMessage = "";
    
    /**
     * This method is automatically called when the activity is created.
     *
     * @param savedInstanceState if the activity is being re-initialized after previously being shut down then this Bundle contains the data it most recently supplied. Otherwise it's null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Super
        super.onCreate(savedInstanceState);
        
        // Locale
        SSLocaleManager.setLocale(this);
        
        // RÃ©alisation de la vue
        setContentView(R.layout.activity_ogone);
        
        // Vues graphiques
        ImageButton backButton = findViewById(R.id.backImageButton);
        this.ogoneWebView = findViewById(R.id.ogoneWebView);
        this.pendingLayout = findViewById(R.id.pendingLayout);
        this.pendingTextView = findViewById(R.id.pendingTextView);
        
        // Intent
        Intent intent = getIntent();
        if (intent != null)
        {
            String formString = intent.getStringExtra("form");
            if (formString != null && !formString.isEmpty())
            {
                try
                {
                    this.form = new JSONObject(formString);
                }
                catch (Exception e)
                {
                    // A malformed form is dropped rather than failing the activity, so the url
                    // extra is the only thing that can still be loaded.
                    this.form = null;
                }
            }
            this.url = intent.getStringExtra("url");
            this.paiement = intent.getParcelableExtra("paiement");
            
            // Missing extras set these fields to null; the text view then shows nothing.
            this.pendingMessage = intent.getStringExtra("pending_message");
            this.pendingMessageWarn = intent.getStringExtra("pending_message_warn");
            this.paymentErrorMessage = intent.getStringExtra("payment_error_message");
            this.noAppTitle = intent.getStringExtra("no_app_title");
            this.noAppMessage = intent.getStringExtra("no_app_message");
        }
        
        // Vues graphiques
        this.pendingTextView.setText(pendingMessage);
        
        // Paiements
        if (this.paiement == null)
        {
            List<String> providerNames = new ArrayList<>();
            providerNames.add("OgoneProvider");
            providerNames.add("OgoneDirectProvider");
            // Fallback when the caller passed no payment: the first stored payment matching either
            // provider name supplies the confirmation, error, pending and cancellation URL
            // prefixes.
            List<SSPaiement> ogoneProviders = SSSetupDAO.paiements(this, providerNames, null);
            if (!ogoneProviders.isEmpty())
            {
                this.paiement = ogoneProviders.get(0);
            }
        }
        
        // Actions
        backButton.setOnClickListener(view -> backAction());
        
        // WebView
        final WebSettings settings = this.ogoneWebView.getSettings();
        // The payment pages need JavaScript and DOM storage to run their forms and redirects.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        
        // Events
        this.ogoneWebView.setWebChromeClient(new WebChromeClient()
        {
            /**
             * Tell the client to display a javascript alert dialog.  If the client
             * returns true, WebView will assume that the client will handle the
             * dialog.  If the client returns false, it will continue execution.
             *
             * @param view    The WebView that initiated the callback.
             * @param url     The url of the page requesting the dialog.
             * @param message Message to be displayed in the window.
             * @param result  A JsResult to confirm that the user hit enter.
             * @return boolean Whether the client will handle the alert dialog.
             */
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result)
            {
                return super.onJsAlert(view, url, message, result);
            }
        });
        this.ogoneWebView.setWebViewClient(new WebViewClient()
        {
            /**
             * Give the host application a chance to take over the control when a new
             * url is about to be loaded in the current WebView. If WebViewClient is not
             * provided, by default WebView will ask Activity Manager to choose the
             * proper handler for the url. If WebViewClient is provided, return true
             * means the host application handles the url, while return false means the
             * current WebView handles the url.
             * This method is not called for requests using the POST "method".
             *
             * @param view          The WebView that is initiating the callback.
             * @param urlString     String representation of the URL that the WebView is about to load.
             * @return boolean If true, the current WebView will not load this url. If false, the current WebView will load this url.
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String urlString)
            {
                // No paiement ? Do nothing
                if (paiement == null)
                {
                    // Without a payment there are no result URLs to match, so every navigation
                    // stays in the WebView.
                    return super.shouldOverrideUrlLoading(view, urlString);
                }
                
                Log.d("TODO:", "shouldOverrideUrlLoading : " + urlString);
                // Only web URLs are compared against the payment prefixes; any other scheme is
                // handed to an external app below.
                if (urlString.startsWith("about:blank") || urlString.startsWith("https://") || urlString.startsWith("http://"))
                {
                    // 3D Secure pages are loaded in the WebView
                    if (urlString.contains("test_3D_ACS.asp") || urlString.contains("ThreeDSecure/Process"))
                    {
                        // The 3D Secure pages are checked first so they stay in the WebView even
                        // if one of the result prefixes would also match them.
                        return super.shouldOverrideUrlLoading(view, urlString);
                    }
                    // Confirmation ?
                    else if (urlString.startsWith(paiement.getConfirmation()))
                    {
                        Intent intent = new Intent();
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                    // ErrorUrl ?
                    else if (urlString.startsWith(paiement.getErreur()))
                    {
                        sendError();
                    }
                    // Pending ?
                    else if (urlString.startsWith(paiement.getPending()))
                    {
                        Uri uri = Uri.parse(urlString);
                        if (uri != null)
                        {
                            String paymentId = getValue(uri, "paymentId");
                            String hostedCheckoutId = getValue(uri, "hostedCheckoutId");
                            
                            // Either identifier is enough to poll the pending state; with neither
                            // the payment cannot be followed and is reported as an error.
                            if ((paymentId != null && !paymentId.isEmpty()) || (hostedCheckoutId != null && !hostedCheckoutId.isEmpty()))
                            {
                                pendingLayout.setVisibility(View.VISIBLE);
                                pendingLayout.animate().alpha(1.0f).setDuration(300).setInterpolator(new AccelerateDecelerateInterpolator()).start();
                                
                                // Reset so the warning threshold counts from this pending page,
                                // not from an earlier one.
                                pendingTime = 0;
                                CheckPendingTask task = new CheckPendingTask();
                                task.setPaymentId(paymentId);
                                task.setHostedCheckoutId(hostedCheckoutId);
                                task.startTask();
                            }
                            else
                            {
                                sendError();
                            }
                        }
                        else
                        {
                            sendError();
                        }
                    }
                    // Cancellation ?
                    else if (urlString.startsWith(paiement.getAnnulation()))
                    {
                        Intent intent = new Intent();
                        setResult(RESULT_CANCELED, intent);
                        finish();
                    }
                    else
                    {
                        // The next navigation happens on the same WebView.
                        return super.shouldOverrideUrlLoading(view, urlString);
                    }
                    // The URL was consumed by one of the result branches above, so the WebView
                    // does not load it.
                    return true;
                }
                else
                {
                    // Other schemes are opened by an external app
                    try
                    {
                        // If no installed app handles the scheme, startActivity throws and the
                        // user sees the no-app dialog instead.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlString));
                        startActivity(intent);
                    }
                    catch (Exception e)
                    {
                        AlertDialog alertDialog = new AlertDialog.Builder(SSOgoneActivity.this).create();
                        alertDialog.setTitle(noAppTitle);
                        alertDialog.setMessage(noAppMessage);
                        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, getString(R.string.ok), (dialog, which) -> {});
                        alertDialog.show();
                    }
                    // Non-web URLs are never loaded in the WebView, whether the external app
                    // opened or not.
                    return true;
                }
            }
            
            /**
             * Notify the host application that a request to load the specified
             * URL is about to be sent to the server.
             *
             * @param view The {@link WebView} that is initiating the callback.
             * @param url  The url to be intercepted.
             * @return A {@link WebResourceResponse} containing the
             * response information or null if the WebView
             * should load the resource itself.
             */
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url)
            {
                return super.shouldInterceptRequest(view, url);
            }
            
            /**
             * Notify host application that the given webpage
             * has been loaded.
             *
             * @param view The {@link WebView} that is initiating the
             *             callback.
             * @param url  The url of the page.
             */
            @Override
            public void onPageFinished(WebView view, String url)
            {
                super.onPageFinished(view, url);
            }
        });
        
        // Tracking
        SSTracking.trackScreen(this, "panier", "paiement/ogone", true);
        
        // Data
        reloadDatas();
    }
    
    /**
     * The pending checks stop with the activity, whether closed by back or destroyed otherwise.
     */
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        this.pendingHandler.removeCallbacksAndMessages(null);
    }
    
    /**
     * This method provides the back action
     */
    private void backAction()
    {
        Intent intent = new Intent();
        setResult(RESULT_CANCELED, intent);
        finish();
    }
    
    /**
     * Find the value of an query parameter
     *
     * @param uri  The url with query parameters
     * @param name The name of the query parameter
     * @return The value of the query parameter, or null if not found
     */
    private String getValue(Uri uri, String name)
    {
        return uri.getQueryParameter(name);
    }
    
    /**
     * Send an error action
     */
    private void sendError()
    {
        Intent intent = new Intent();
        // 99 is the result code callers receive for a failed payment, distinct from RESULT_OK and
        // RESULT_CANCELED.
        setResult(99, intent);
        finish();
        // Tracking runs after finish(); finish() only schedules the close, so the activity is
        // still usable as a context here.
        SSTracking.trackEvent(this, "erreur", getString(R.string.action_impossible), this.paymentErrorMessage, "panier/paiement/3dsecure");
    }
    
    /**
     * This method loads the payment form, or the url when there is no form
     */
    private void reloadDatas()
    {
        // A form takes priority over the url extra; a form with an empty action or method, or no
        // vars, loads nothing at all.
        if ( this.form != null)
        {
            String action = SSJSONUtils.getStringValue(this.form, "action");
            String method = SSJSONUtils.getStringValue(this.form, "method");
            JSONObject vars = SSJSONUtils.getJSONObject(this.form, "vars");
    
            // The form is sent as a POST
            if (!action.isEmpty() && !method.isEmpty() && vars != null)
            {
                // Create the post data
                StringBuilder postData = new StringBuilder();
                // Builds an application/x-www-form-urlencoded body, for example vars {"a":"1
                // 2","b":"x"} gives "a=1+2&b=x". Keys are not encoded, only values.
                Iterator<String> iterator = vars.keys();
                while(iterator.hasNext())
                {
                    String key = iterator.next();
                    if (postData.length() > 0)
                    {
                        postData.append("&");
                    }
                    postData.append(key);
                    postData.append("=");
                    String value = SSJSONUtils.getStringValue(vars, key);
                    try
                    {
                        // If encoding throws, the key is still sent with an empty value.
                        postData.append(URLEncoder.encode(value, "utf-8"));
                    }
                    catch (Exception e)
                    {
                        postData.append("");
                    }
                }
    
                // Load
                this.ogoneWebView.postUrl(action, postData.toString().getBytes());
            }
        }
        else if (this.url != null && !this.url.isEmpty())
        {
            this.ogoneWebView.loadUrl(this.url);
        }
    }
    
    /**
     * This asynchronous task checks if the payment is validated
     */
    private class CheckPendingTask extends SSAsyncTask
    {
        
        private String paymentId = null;
        private String hostedCheckoutId = null;
        private boolean error = false;
        private String state = null;
        
        /**
         * Setter for the paymentId member
         *
         * @param paymentId The paymentId that must be checked
         */
        private void setPaymentId(String paymentId)
        {
            this.paymentId = paymentId;
        }
        
        /**
         * Setter for the hostedCheckoutId member
         *
         * @param hostedCheckoutId The hostedCheckoutId that must be checked
         */
        private void setHostedCheckoutId(String hostedCheckoutId)
        {
            this.hostedCheckoutId = hostedCheckoutId;
        }
        
        /**
         * @param parameters The parameters of the task.
         * @return A result, defined by the subclass of this task.
         */
        @Override
        protected Void doInBackground(Void... parameters)
        {
            // Runs off the UI thread; a null response or an empty state is treated as a transient
            // failure and retried, not as a payment error.
            JSONObject wsPaymentState = SSWebServices.orderPending(SSOgoneActivity.this, this.paymentId, this.hostedCheckoutId);
            if (wsPaymentState != null)
            {
                this.state = SSJSONUtils.getStringValue(wsPaymentState, "state");
                if (this.state.isEmpty())
                {
                    this.error = true;
                }
            }
            else
            {
                this.error = true;
            }
    
            return null;
        }
        
        /**
         * Runs on the UI thread after {@link #doInBackground}.
         *
         * @param aVoid The result of the operation computed by {@link #doInBackground}.
         */
        @Override
        protected void onPostExecute(Void aVoid)
        {
            super.onPostExecute(aVoid);
            
            // Config
            String refreshDelayConfig = SSSetupDAO.configuration(SSOgoneActivity.this, "_CHECKOUT_PENDING_REFRESH_DELAY_");
            // Defaults apply when the configuration value is missing or not an integer: a 4 s
            // retry and a warning after 30 s of pending.
            int refreshDelay = 4;
            try
            {
                refreshDelay = Integer.parseInt(refreshDelayConfig);
            }
            catch (Exception e)
            {
                // Do nothing
            }
            String refreshDelayWarnConfig = SSSetupDAO.configuration(SSOgoneActivity.this, "_CHECKOUT_PENDING_REFRESH_DELAY_WARN_");
            int refreshDelayWarn = 30;
            try
            {
                refreshDelayWarn = Integer.parseInt(refreshDelayWarnConfig);
            }
            catch (Exception e)
            {
                // Do nothing
            }
        
            // Error ?
            if (this.error)
            {
                // Network or parsing failures keep polling at the normal delay; only an explicit
                // "error" state ends the payment as failed.
                schedulePendingCheck(refreshDelay);
            }
            else if (this.state.contentEquals("pending"))
            {
                // With the defaults, the warning text appears on the poll after about 30 s, that
                // is once pendingTime reaches 30 after eight 4 s retries.
                if (pendingTime >= refreshDelayWarn)
                {
                    pendingTextView.setText(pendingMessageWarn);
                }
                // Do it again after the refresh delay
                schedulePendingCheck(refreshDelay);
            }
            else if (this.state.contentEquals("error"))
            {
                sendError();
            }
            else if (this.state.contentEquals("confirmation"))
            {
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
            }
            else
            {
                // Unknown state: try again later until the activity is cancelled by the user,
                // or the confirmation page is displayed, or the error page is displayed
                schedulePendingCheck(refreshDelay);
            }
        }
        
        /**
         * This private method schedules the pending check
         */
        private void schedulePendingCheck(int delay)
        {
            // A check that ends after the activity is destroyed schedules no other.
            if (isDestroyed())
            {
                return;
            }
            // Counted before the wait, so pendingTime reflects the time at which the next check
            // will run.
            SSOgoneActivity.this.pendingTime += delay;
            // Polling has no upper limit: it stops on a confirmation or error state, or when the
            // activity is destroyed.
            SSOgoneActivity.this.pendingHandler.postDelayed(() ->
            {
                CheckPendingTask task = new CheckPendingTask();
                task.setPaymentId(this.paymentId);
                task.setHostedCheckoutId(this.hostedCheckoutId);
                task.startTask();
            }, delay * 1000L);
        }
        
    }
    
}
