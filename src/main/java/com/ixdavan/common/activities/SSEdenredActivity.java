/*
 * Shows a web page whose URL comes from the intent extra urlString and watches where it navigates.
 * Each intercepted navigation starts GetHtmlTask, which fetches that URL's HTML separately. When
 * the response contains a success code element, the task fetches edenred data, returns it as the
 * activity result and closes the screen. The back button closes the screen without a result.
 */
package com.ixdavan.common.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;

import com.ixdavan.common.R;
import com.ixdavan.common.tracking.SSTracking;
import com.ixdavan.common.utils.SSAsyncTask;
import com.ixdavan.common.webservices.SSWebServices;

import org.json.JSONObject;

public class SSEdenredActivity extends Activity
{
    private String urlString;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edenred);

        ImageButton backImageButton = findViewById(R.id.backImageButton);
        WebView edenredWebView = findViewById(R.id.edenredWebView);

        Intent intent = this.getIntent();
        // A missing or empty extra skips the load below, so the WebView stays blank.
        if(intent != null)
            urlString = intent.getStringExtra("urlString");

        backImageButton.setOnClickListener((v) -> backAction());

        WebSettings webSettings = edenredWebView.getSettings();
        webSettings.setJavaScriptEnabled(true); // enable javascript
        webSettings.setDomStorageEnabled(true);

        edenredWebView.setWebChromeClient(new WebChromeClient()
        {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result)
            {
                return super.onJsAlert(view, url, message, result);
            }
        });

        edenredWebView.setWebViewClient(new WebViewClient()
        {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                // A background fetch runs for every intercepted URL, and returning the base value
                // lets the WebView go on with its own navigation.
                GetHtmlTask getHtmlTask = new GetHtmlTask();
                getHtmlTask.setUrl(url);
                getHtmlTask.startTask();
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url)
            {
                super.onPageFinished(view, url);
            }
        });

        if((urlString != null) && (!urlString.isEmpty()))
            edenredWebView.loadUrl(urlString);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Tracked on every resume, not only the first time the screen is shown.
        SSTracking.trackScreen(this, "panier", "paiement/edenred", true);
    }

    private void backAction()
    {
        // Finishes without setResult, so the caller gets the default cancelled result.
        finish();
    }

    /**
     * Sends a result to the caller only when the page reports success; otherwise the task ends
     * silently and the page stays open.
     */
    private class GetHtmlTask extends SSAsyncTask
    {
        private String url;
        private JSONObject edenred;

        private void setUrl(String url)
        {
            this.url = url;
        }

        @Override
        protected Void doInBackground(Void... params)
        {
            try
            {
                String response = SSWebServices.html(SSEdenredActivity.this, url);
                // A null response throws here, and that exception is swallowed like the others, so
                // any failure just leaves edenred null.
                if(response.contains("<code>success</code>"))
                    edenred = SSWebServices.edenred(SSEdenredActivity.this);
            }
            catch(Exception ignored)
            {
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void success)
        {
            super.onPostExecute(success);

            // A null edenred, whether from a page without success or from any exception, leaves
            // the activity open for further navigations.
            if(edenred != null)
            {
                Intent resultIntent = new Intent();
                resultIntent.putExtra("edenred", edenred.toString());

                setResult(Activity.RESULT_OK, resultIntent);
                finish();
            }
        }
    }
}
