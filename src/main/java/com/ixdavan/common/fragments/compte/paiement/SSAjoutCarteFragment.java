/*
 * Adds a payment card through a hosted payment page shown in a WebView. The brands stored by
 * SSSetupDAO become a row of buttons, and the first one is selected at once. Choosing a brand, or
 * toggling the save preference, runs MarqueTask, which asks SSWebServices.cbAdd for the page URL
 * and loads it. The WebView client catches the validation URL and hands it to ValidationTask,
 * which reads the card result, updates the session card list, refreshes the customer over EventBus
 * and navigates back. idStore, showSavePreference and paiement are read by reloadDatas and the
 * tasks, so they are set before construct runs.
 */
package com.ixdavan.common.fragments.compte.paiement;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixdavan.common.R;
import com.ixdavan.common.fragments.SSFragmentParent;
import com.ixdavan.common.models.commons.SSMarque;
import com.ixdavan.common.models.commons.SSPaiement;
import com.ixdavan.common.sqlite.SSSetupDAO;
import com.ixdavan.common.tracking.SSTracking;
import com.ixdavan.common.utils.SSAsyncTask;
import com.ixdavan.common.utils.SSBusMessage;
import com.ixdavan.common.utils.SSGeolocation;
import com.ixdavan.common.utils.SSJSONUtils;
import com.ixdavan.common.utils.SSUtils;
import com.ixdavan.common.view.compte.paiement.SSMarqueButton;
import com.ixdavan.common.webservices.SSWebServices;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class SSAjoutCarteFragment extends SSFragmentParent {

	private LinearLayout ajoutMarquesLayout;
    private LinearLayout ajoutSaveLayout;
    private ImageView ajoutSaveImageView;
	private WebView ajoutWebView;
    private int idStore;
    /**
     * Only decides whether the save toggle row is shown; the flag actually sent is saveSelected.
     */
    private boolean showSavePreference = false;
    private SSPaiement paiement = null;
	
	/**
	 * Starts true and is sent to cbAdd as "storepermently" Y or N, so changing it needs a new
	 * payment page.
	 */
	private boolean saveSelected = true;
	private final List<SSMarque> marques = new ArrayList<>();
	/**
	 * Filled in the same order as marques; which brand is current is kept only as the selected
	 * state of these buttons.
	 */
	private final List<SSMarqueButton> marqueButtons = new ArrayList<>();

	public void setIdStore(int newValue) {
		this.idStore = newValue;
	}
    public void setShowSavePreference(boolean newValue) {
        this.showSavePreference = newValue;
    }
    public void setPaiement(SSPaiement newValue) {
        this.paiement = newValue;
    }

	@Override
	protected String getNavigationBarTitle() {
		return activity.getString(R.string.ajouter_une_nouvelle_carte);
	}

	@Override
	protected int getViewLayout() {
		return R.layout.fragment_ajout_cb;
	}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the same layout that getViewLayout returns.
        return inflater.inflate(R.layout.fragment_ajout_cb, container, false);
    }

    @Override
    public void construct(Bundle savedInstanceState) {
    	// With no view yet, nothing is bound and no page request starts.
    	if(getView() == null) return;
    	this.ajoutMarquesLayout = (LinearLayout)getView().findViewById(R.id.ajoutMarquesLayout);
        this.ajoutSaveLayout = (LinearLayout)getView().findViewById(R.id.ajoutSaveLayout);
        this.ajoutSaveImageView = (ImageView)getView().findViewById(R.id.ajoutSaveImageView);
    	this.ajoutWebView = (WebView)getView().findViewById(R.id.ajoutWebView);
        // Every tap on the row flips the save preference and reloads the page, as saveAction
        // shows.
        this.ajoutSaveLayout.setOnClickListener(view -> saveAction());
    	reloadDatas();
    }

	@Override
	public void onResume() {
		super.onResume();

		// Sent on every resume, including a return from the dialogs this screen opens.
		SSTracking.trackScreen(activity, "compte", "mon profil", "profil/paiement/valider");
	}

    @SuppressLint("SetJavaScriptEnabled")
	private void reloadDatas() {
		this.marques.clear();
		// The brand list is rebuilt from scratch on each reload.
		this.marques.addAll(SSSetupDAO.marques(activity));
    	ajoutMarquesLayout.removeAllViews();
		marqueButtons.clear();
        if(marques != null) {
        	// One listener serves all buttons and reads the brand from the view tag. Tapping the
        	// brand already selected does nothing, so its page is not requested twice.
        	final View.OnClickListener onClickListener = v -> {
				if(v.isSelected()) return;
				for(SSMarqueButton marqueButton : marqueButtons) marqueButton.setSelected(false);
				v.setSelected(true);
				activity.showLoader(true);

				MarqueTask marqueTask = new MarqueTask();
				marqueTask.setMarque((SSMarque)v.getTag());
				marqueTask.startTask();
			};
            for(int i = 0; i < this.marques.size(); i ++) {
				SSMarque marque = this.marques.get(i);

				SSMarqueButton marqueButton = new SSMarqueButton(activity);
				// Zero width with weight 1 makes the buttons share the row equally, each 60dp
				// high.
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, SSUtils.getValueInDP(activity, 60), 1);
				// Only the first button has no left margin, so three brands get margins of 0, 15dp
				// and 15dp.
				layoutParams.setMargins(i > 0 ? SSUtils.getValueInDP(activity, 15) : 0, 0, 0, 0);
				marqueButton.setLayoutParams(layoutParams);
                marqueButton.setTag(marque);
                marqueButton.loadWithMarque(marque);
                marqueButton.setOnClickListener(onClickListener);
				ajoutMarquesLayout.addView(marqueButton);
				marqueButtons.add(marqueButton);
            }
        }

        ajoutSaveLayout.setVisibility(showSavePreference ? View.VISIBLE : View.GONE);

        final WebSettings webSettings = this.ajoutWebView.getSettings();
		// The hosted payment page needs JavaScript and DOM storage turned on.
		webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        ajoutWebView.setWebChromeClient(new WebChromeClient());
		this.ajoutWebView.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// "novalidationCB.php" is tested first because it also contains
				// "validationCB.php". A URL containing "HostedPage" skips both branches and loads
				// as usual. After the failure alert the URL still loads normally.
				if(url.contains("novalidationCB.php") && !url.contains("HostedPage")) {
					activity.showAlertDialog(getString(R.string.action_impossible), getString(R.string.veuillez_verifier_les_informations_saisies), getString(R.string.ok), null);
				} else if(url.contains("validationCB.php") && !url.contains("HostedPage")) {
					activity.showLoader(true);

					ValidationTask validationTask = new ValidationTask();
					validationTask.setUrlString(url);
					validationTask.startTask();
					// Returning true keeps the WebView from opening the validation URL;
					// ValidationTask fetches it instead.
					return true;
				}
				return super.shouldOverrideUrlLoading(view, url);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
			}
		});
        // The first brand is chosen by default, so the page starts loading with no tap. With no
        // brands the loader is hidden and the WebView stays empty.
        if(marques.size() > 0) {
        	marqueButtons.get(0).setSelected(true);
			activity.showLoader(true);

			MarqueTask marqueTask = new MarqueTask();
			marqueTask.setMarque(marques.get(0));
			marqueTask.startTask();
		} else {
			activity.showLoader(false);
		}
    }

	/**
	 * If no button is selected, only the checkbox image changes.
	 */
	public void saveAction() {
		this.saveSelected = !this.saveSelected;
		ajoutSaveImageView.setImageResource(saveSelected ? R.drawable.ss_navigation_checkbox_on : R.drawable.ss_navigation_checkbox_off);

		// Reload the payment page of the selected brand with the new storage preference
		SSMarque marque = null;
		for(SSMarqueButton marqueButton : marqueButtons) {
			if(marqueButton.isSelected()) {
				marque = (SSMarque)marqueButton.getTag();
				break;
			}
		}
		if(marque!= null) {
			activity.showLoader(true);

			MarqueTask marqueTask = new MarqueTask();
			marqueTask.setMarque(marque);
			marqueTask.startTask();
		}
	}

	/**
	 * Success is an empty errorMessage after doInBackground; any non-empty value shows an alert in
	 * onPostExecute.
	 */
	private class ValidationTask extends SSAsyncTask {

		private String urlString;
        private String errorMessage = "";

		private void setUrlString(String newValue) {
			this.urlString = newValue;
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
                String html = SSWebServices.html(activity, this.urlString);
                if(html != null && html.length() > 0) {
                	JSONObject card = new JSONObject();
                	boolean storing = false;
					// The response is read as text lines of key:value, not as JSON. Only lines
					// that split into exactly two parts count, so a value that holds a colon is
					// ignored. Quotes and commas are removed from values, so status: "failure",
					// gives failure.
					String[] lines = html.split(Pattern.quote("\n"));
					for(String line : lines) {
						String[] elements = line.split(Pattern.quote(":"));
						if(elements.length == 2) {
                            if(elements[0].trim().contentEquals("status")) {
                            	// A failure status stops parsing at once, so the session cards
                            	// stay as they were and the customer is not fetched.
                            	if(elements[1].replace("\"", "").replace(",", "").trim().contentEquals("failure")) {
                            		errorMessage = getString(R.string.veuillez_verifier_les_informations_saisies);
                            		return null;
								}
                            } else if(elements[0].trim().contentEquals("cardNum")) {
								SSJSONUtils.setValue(card, "cardNum", elements[1].replace("\"", "").replace(",", "").trim());
                            } else if(elements[0].trim().contentEquals("brand")) {
								SSJSONUtils.setValue(card, "brand", elements[1].replace("\"", "").replace(",", "").trim());
							} else if(elements[0].trim().contentEquals("id_card")) {
								SSJSONUtils.setValue(card, "id_card", elements[1].replace("\"", "").replace(",", "").trim());
							} else if(elements[0].trim().contentEquals("storing")) {
								storing = elements[1].replace("\"", "").replace(",", "").trim().contentEquals("1");
							}
						}
					}
                    // When storing is "1" the session card list is cleared. Otherwise the parsed
                    // card is added to it.
                    if(storing) SSGeolocation.shared().getSessionCartes().clear();
                    else SSGeolocation.shared().getSessionCartes().add(card);

					// A null customer response is not an error; the bus message with code 3 is
					// just not posted, and the screen still goes back.
					JSONObject jsonObject = SSWebServices.customer(activity);
                    if(jsonObject != null) {
						EventBus.getDefault().post(new SSBusMessage(3, jsonObject));
                    }
				} else {
					// An empty or missing response counts the same as a failure status.
					errorMessage = getString(R.string.veuillez_verifier_les_informations_saisies);
				}
			} catch (Exception e) {
				SSUtils.log("SSAjoutCarteFragment", "Error MarqueTask : " + e.getMessage());
				// Any exception, parsing included, gives the generic retry message instead of the
				// check-input one.
				errorMessage = getString(R.string.veuillez_reessayer_ulterieurement);
			}
			return super.doInBackground(params);
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			activity.showLoader(false);

            if(errorMessage.length() > 0) {
                activity.showAlertDialog(getString(R.string.action_impossible), errorMessage, getString(R.string.ok), null);

                SSTracking.trackEvent(activity, "erreur", getString(R.string.action_impossible), errorMessage, "compte/profil/paiement/valider");
            } else {
                // Goes back only when the card was accepted; on error the user stays on the form.
                activity.back(true);
            }
		}
	}
	
	/**
	 * Gets the hosted page URL for one brand with the current saveSelected value. Its result is
	 * either a URL to load or an error title and message.
	 */
	private class MarqueTask extends SSAsyncTask {

		private SSMarque marque;
		private String urlString;
		private String errorTitle = "";
        private String errorMessage = "";

		private void setMarque(SSMarque newValue) {
			this.marque = newValue;
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
                JSONObject cbParams = new JSONObject();
                // If paiement was never set this line throws, and the catch below reports it as a
                // retrieval error.
                cbParams.put("id_payment_method", String.valueOf(paiement.getIdPaiement()));
                cbParams.put("cbBrand", this.marque.getBrand());
                cbParams.put("id_store", String.valueOf(idStore));
                cbParams.put("attach_to_cart", "true");
                cbParams.put("storepermently", saveSelected ? "Y" : "N");
                JSONObject jsonObject = SSWebServices.cbAdd(activity, cbParams);
                if(jsonObject != null) {
                    urlString = SSJSONUtils.getStringValue(jsonObject, "url");
                    // A non-empty URL returns early with both error strings empty, which
                    // onPostExecute reads as success. A null response or an empty URL falls
                    // through to the error strings.
                    if(urlString.length() > 0) return null;
				}
                errorTitle = getString(R.string.recuperation_des_donnees_impossible);
                errorMessage = getString(R.string.veuillez_reessayer_ulterieurement);
			} catch (Exception e) {
				SSUtils.log("SSAjoutCarteFragment", "Error MarqueTask : " + e.getMessage());
				errorTitle = getString(R.string.recuperation_des_donnees_impossible);
				errorMessage = getString(R.string.veuillez_reessayer_ulterieurement);
			}
			return super.doInBackground(params);
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			activity.showLoader(false);
            if(errorMessage.length() > 0) {
                activity.showAlertDialog(errorTitle, errorMessage, getString(R.string.ok), null);
                // The tracked label and message are fixed strings, whatever errorMessage holds.
                SSTracking.trackEvent(activity, "erreur", getString(R.string.recuperation_des_donnees_impossible), getString(R.string.veuillez_reessayer_ulterieurement), "compte/profil/paiement/valider");
            } else {
            	// A new URL replaces whatever page the WebView showed, so switching brands drops
            	// any input on the old page.
            	if(urlString.length() > 0) ajoutWebView.loadUrl(urlString);
            }
		}
	}

	@Override
	public boolean isChildren() {
		return true;
	}
	
}
