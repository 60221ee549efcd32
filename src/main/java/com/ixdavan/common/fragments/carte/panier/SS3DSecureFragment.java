/*
 * Runs the 3-D Secure payment step by loading supplied HTML into a WebView and watching the URLs
 * it is asked to load. setPaiement and setHtmlString must be called before construct, which loads
 * the HTML and relies on the payment's confirmation, error and cancellation URLs to decide when
 * the step ends. A confirmation URL closes the screen and notifies the listener, an error URL
 * closes it with an alert and an error event, and a cancellation URL closes it as well. While the
 * bank's challenge pages are shown the navigation bar's close button is hidden.
 */
package com.ixdavan.common.fragments.carte.panier;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixdavan.common.R;
import com.ixdavan.common.fragments.SSFragmentParent;
import com.ixdavan.common.models.commons.SSPaiement;
import com.ixdavan.common.tracking.SSTracking;
import com.ixdavan.common.view.navigationbar.SSNavigationBarView;

public class SS3DSecureFragment extends SSFragmentParent {

    /**
     * Supplies the URL prefixes tested in shouldOverrideUrlLoading, whose getters are called
     * directly, so it must be non-null once pages start navigating.
     */
    private SSPaiement paiement;
    private String htmlString;
    /**
     * Optional; when null a confirmed payment still closes the screen but no caller is notified.
     */
    private On3DSecureFragmentListener on3DSecureFragmentListener;

    // Variables views
    SSNavigationBarView secureNavigationBar;
    WebView secureWebView;

    public void setPaiement(SSPaiement paiement) {
        this.paiement = paiement;
    }

    public void setHtmlString(String htmlString) {
        this.htmlString = htmlString;
    }

    public void setOn3DSecureFragmentListener(On3DSecureFragmentListener on3DSecureFragmentListener) {
        this.on3DSecureFragmentListener = on3DSecureFragmentListener;
    }

    @Override
    protected String getNavigationBarTitle() {
        return getString(R.string.confirmation_de_paiement);
    }

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_3dsecure_old;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_3dsecure_old, container, false);
    }

    @Override
    public void construct(Bundle savedInstanceState) {
        // Caution: View can be null
        if(getView() == null) {
            return;
        }

        // Construct views
        secureNavigationBar = (SSNavigationBarView) getView().findViewById(R.id.secureNavigationBar);
        secureWebView = (WebView) getView().findViewById(R.id.secureWebView);

        secureNavigationBar.setTitle(getString(R.string.confirmation_de_paiement));
        secureNavigationBar.showClose();
        secureNavigationBar.hideMenu();

        // Configuration du WebView
        WebSettings webSettings = secureWebView.getSettings();
        // Script and DOM storage are enabled for the supplied HTML and for every page it navigates
        // to inside this WebView.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);

        secureWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Tests run in order: challenge pages by substring, then the confirmation, error
                // and cancellation prefixes by startsWith; a URL matching an earlier test is never
                // checked against later ones.
                if (url.contains("test_3D_ACS.asp") || url.contains("ThreeDSecure/Process")) {
                    // Pages 3DSecure : cacher le bouton de fermeture
                    secureNavigationBar.hideClose();
                } else if (url.startsWith(paiement.getConfirmation())) {
                    // Going back first and returning true stops the WebView from loading the
                    // confirmation page; the listener receives this fragment so it can tell which
                    // screen reported success.
                    activity.back(true);
                    if(on3DSecureFragmentListener != null)
                        on3DSecureFragmentListener.success(SS3DSecureFragment.this);
                    return true;
                } else if (url.startsWith(paiement.getErreur())){
                    activity.back(true);
                    activity.showAlertDialog(getString(R.string.action_impossible), getString(R.string.erreur_lors_de_la_validation_de_votre_paiement), getString(R.string.ok), null);
                    SSTracking.trackEvent(activity, "erreur", getString(R.string.action_impossible), getString(R.string.erreur_lors_de_la_validation_de_votre_paiement), "panier/paiement/3dsecure");
                    return true;
                } else if (url.startsWith(paiement.getAnnulation())) {
                    // Unlike the confirmation and error branches this one does not return true, so
                    // the result comes from the default handling below.
                    activity.back(true);
                }
                // For any other URL the default WebViewClient returns false and the WebView loads
                // the page itself.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });

        reloadDatas();
    }

    private void reloadDatas() {
        // With a null base URL, relative links in the HTML resolve against about:blank; the null
        // MIME type defaults to text/html and the content is read as UTF-8.
        secureWebView.loadDataWithBaseURL(null, htmlString, null, "utf-8", null);
    }

    @Override
    public void onResume() {
        super.onResume();
        activity.showNavigationBar(false);
        // Only the navigation bar and footer are hidden here; the cart's visibility is left as it
        // was.
        activity.showFooter(false);

        SSTracking.trackScreen(activity, "panier", "paiement/3dsecure", true);
    }

    @Override
    public boolean isChildren() {
        return true;
    }

    @Override
    public boolean isModale() {
        return true;
    }

    /*****************************/
    /* Interface
    /*****************************/
    public interface On3DSecureFragmentListener {
        /**
         * Called after the screen has gone back, each time the WebView is asked to load a URL that
         * starts with the confirmation prefix.
         */
        void success(SS3DSecureFragment fragment);
    }
}
