package com.ixdavan.common.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;

import com.ixdavan.common.R;

/**
 * Activity that shows a web page with navigation and footer bars.
 */
public class SSWebActivity extends Activity
{
    
    private WebView webWebView;
    
    private String urlString = null;
    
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
        
        // RÃ©alisation de la vue
        setContentView(R.layout.activity_web);
        
        // Vues graphiques
        ImageButton navigationBarBackButton = findViewById(R.id.webNavigationBarBackButton);
        ImageButton navigationBarReloadButton = findViewById(R.id.webNavigationBarReloadButton);
        ImageButton footerBarBackButton = findViewById(R.id.webFooterBarBackButton);
        ImageButton footerBarForwardButton = findViewById(R.id.webFooterBarForwardButton);
        ImageButton footerBarBrowserButton = findViewById(R.id.webFooterBarBrowserButton);
        this.webWebView = findViewById(R.id.webWebView);
        
        //Actions
        navigationBarBackButton.setOnClickListener(v -> navigationBarBackAction());
        navigationBarReloadButton.setOnClickListener(v -> navigationBarReloadAction());
        footerBarBackButton.setOnClickListener(v -> footerBarBackAction());
        footerBarForwardButton.setOnClickListener(v -> footerBarForwardAction());
        footerBarBrowserButton.setOnClickListener(v -> footerBarBrowserAction());
        
        // Intent
        Intent intent = getIntent();
        if (intent != null)
        {
            this.urlString = intent.getStringExtra("urlString");
        }
        
        // Add the URL parameter webapps=2
        if (this.urlString != null && ! this.urlString.isEmpty())
        {
            // Appends with "&" when a query string already exists, otherwise with "?", for example
            // "a?x=1" becomes "a?x=1&webapps=2" and "a" becomes "a?webapps=2". A URL containing a
            // fragment gets the parameter after the fragment.
            this.urlString += (this.urlString.contains("?") ? "&" : "?");
            this.urlString += "webapps=2";
        }
        
        // WebView
        final WebSettings settings = webWebView.getSettings();
        String customUserAgent = settings.getUserAgentString();
        // The " WebView" suffix on the default user agent lets the server tell these requests
        // apart from a normal browser.
        customUserAgent += " WebView";
        settings.setUserAgentString(customUserAgent);
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        // Pinch zoom stays available while the on-screen zoom buttons are hidden.
        settings.setDisplayZoomControls(false);
        settings.setSupportMultipleWindows(false);
        // File URLs may not read other files or other origins, even though JavaScript is enabled.
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setDomStorageEnabled(true);
    
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDatabaseEnabled(true);
    
        // Events
        this.webWebView.setWebChromeClient(new WebChromeClient(){
            /**
             * Tell the client to display a javascript alert dialog.  If the client
             * returns true, WebView will assume that the client will handle the
             * dialog.  If the client returns false, it will continue execution.
             *
             * @param view The WebView that initiated the callback.
             * @param url The url of the page requesting the dialog.
             * @param message Message to be displayed in the window.
             * @param result A JsResult to confirm that the user hit enter.
             * @return boolean Whether the client will handle the alert dialog.
             */
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result)
            {
                return super.onJsAlert(view, url, message, result);
            }
        });
        this.webWebView.setWebViewClient(new WebViewClient()
        {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request)
            {
                String urlString = request.getUrl().toString();
                // App deep links are handed to the system so the app's own intent filters handle
                // them; every other URL stays in this WebView.
                if(urlString.startsWith("ixdavan://"))
                {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(urlString));
                    startActivity(intent);
                    return true;
                }
                // False lets the WebView load the URL itself.
                return false;
            }
        });
        
        // Data
        reloadDatas();
    }
    
    private void reloadDatas()
    {
        if (this.urlString != null && ! this.urlString.isEmpty())
        {
            this.webWebView.loadUrl(this.urlString);
        }
    }
    
    /**
     * Closes the screen without any result; the page history is left to the footer buttons.
     */
    public void navigationBarBackAction()
    {
        finish();
    }
    
    /**
     * This public method reload the current page
     */
    public void navigationBarReloadAction()
    {
        this.webWebView.reload();
    }
    
    /**
     * Does nothing when there is no earlier page in the history.
     */
    public void footerBarBackAction()
    {
        // Back URL
        if (this.webWebView.canGoBack())
        {
            this.webWebView.goBack();
        }
    }
    
    public void footerBarForwardAction()
    {
        // Forward URL
        if (this.webWebView.canGoForward())
        {
            this.webWebView.goForward();
        }
    }
    
    /**
     * This public method provides the browser action
     */
    public void footerBarBrowserAction()
    {
        // Opens the current page in an external browser; the URL includes the added webapps=2
        // parameter when it is the start page.
        String currentUrl = this.webWebView.getUrl();
        if (currentUrl == null)
        {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(currentUrl));
        startActivity(intent);
    }
    
}
