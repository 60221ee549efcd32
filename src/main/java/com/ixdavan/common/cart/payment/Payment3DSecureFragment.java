/*
 * Shows a payment's 3-D Secure HTML in a JavaScript-enabled WebView and watches the page's
 * navigations to learn the outcome. setPaiement and setHtmlString must be called before construct
 * runs: construct loads htmlString, and the WebViewClient compares each URL with the paiement's
 * confirmation, error and cancel prefixes. A confirmation URL leaves the fragment and calls the
 * success listener; an error URL leaves it and shows and tracks an alert; a cancel URL only leaves
 * it. While resumed, the fragment hides the navigation bar and footer.
 */
package com.ixdavan.common.cart.payment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;

import com.ixdavan.common.R;
import com.ixdavan.common.fragments.SSFragmentParent;
import com.ixdavan.common.models.commons.SSPaiement;
import com.ixdavan.common.tracking.SSTracking;

public class Payment3DSecureFragment extends SSFragmentParent {
	
	private SSPaiement paiement;
	private String htmlString;
	
	private WebView secureWebView;
	
	private On3DSecureFragmentListener on3DSecureFragmentListener;
	
	// Getters & Setters
	public void setPaiement(SSPaiement paiement) {
		this.paiement = paiement;
	}
	
	public void setHtmlString(String htmlString) {
		this.htmlString = htmlString;
	}
	
    // Listener
    public interface On3DSecureFragmentListener {
        void success(Payment3DSecureFragment fragment);
    }

    public void setOn3DSecureFragmentListener(On3DSecureFragmentListener listener) {
    	this.on3DSecureFragmentListener = listener;
    }

    // SSFragmentParent
	@Override
    protected String getNavigationBarTitle() {
        return getString(R.string.confirmation_de_paiement);
    }

	@Override
    protected int getViewLayout() {
        return R.layout.fragment_3dsecure;
    }
	
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_3dsecure, container, false);
    }

    // Construct
	@Override
	public void construct(Bundle savedInstanceState) {
		
		// construct relies on getView, so it must run after onCreateView has produced the view;
		// otherwise nothing is wired and nothing loads.
		View view = getView();
		if (view == null) {
			return;
		}
		
		// Header
		ImageButton backButton = view.findViewById(R.id.backImageButton);

		// WebView
    	secureWebView = view.findViewById(R.id.secureWebView);
		
		backButton.setOnClickListener(v -> Payment3DSecureFragment.this.backAction());

		WebSettings webSettings = secureWebView.getSettings();
		// JavaScript and DOM storage are enabled for the page loaded from htmlString and for every
		// page it navigates to.
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDomStorageEnabled(true);
		
		secureWebView.setWebViewClient(new WebViewClient() {

			@Override
		    public boolean shouldOverrideUrlLoading(WebView view, String url) {
		    	
				boolean shouldOverrideUrl = false;
				
		        // Test Postage TPE
		        if (url.contains("test_3D_ACS.asp") || url.contains("ThreeDSecure/Process")) {
		            // URLs containing either of these two fragments are let through before any
		            // prefix test, so they never count as confirmation, error or cancel.
		            shouldOverrideUrl = false;
		        }
		        else {
					
		        	// The prefixes are tested in the order confirmation, error, cancel, and the
		        	// first match wins. paiement must be non-null here, and so must each prefix
		        	// that is reached, or startsWith throws.
		        	if (url.startsWith(paiement.getConfirmation())) {
						shouldOverrideUrl = true;

						// The fragment is asked to leave before success is called, so the listener
						// runs after the back navigation has been requested.
						activity.back(true);
						
		        		if (on3DSecureFragmentListener != null) {
		        			on3DSecureFragmentListener.success(Payment3DSecureFragment.this);
		        		}
					}
					else if (url.startsWith(paiement.getErreur())) {
						shouldOverrideUrl = true;

						activity.back(true);
	            		activity.showAlertDialog(getString(R.string.action_impossible), getString(R.string.erreur_lors_de_la_validation_de_votre_paiement), getString(R.string.ok), null);
						
	            		SSTracking.trackEvent(activity, "erreur", getString(R.string.action_impossible), getString(R.string.erreur_lors_de_la_validation_de_votre_paiement), "panier/paiement/3dsecure");
					}
					else if (url.startsWith(paiement.getAnnulation())) {
						// A cancel match leaves shouldOverrideUrl false, so after asking the
						// fragment to leave, the URL still goes to the default handling below.
						activity.back(true);
	         		}
			   	}
	            
	            if (shouldOverrideUrl) {
	            	return true;
	            }
	            else {
	            	// The default WebViewClient implementation returns false, so the WebView loads
	            	// the URL itself.
	            	return super.shouldOverrideUrlLoading(view, url);
	            }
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
    	
        // Load datas
        reloadDatas();
	}
	
	private void backAction() {
		activity.back(true);
	}
	
    // Datas
    private void reloadDatas() {
    	// With a null base URL and a null MIME type, the WebView treats htmlString as HTML with an
    	// about:blank origin, decoded as UTF-8.
    	secureWebView.loadDataWithBaseURL(null, this.htmlString, null, "utf-8", null);
    }
    
    @Override
    public void onResume() {
    	super.onResume(); 
        // The bar and footer are hidden while this screen is shown; the layout's own back button
        // calls backAction instead.
        activity.showNavigationBar(false);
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
	
}
