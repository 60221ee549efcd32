/*
 * Address search screen. Each keystroke cancels a pending Timer. Once the text reaches
 * minCharacters, a new Timer waits sleepInterval ms and then starts an AutoCompleteTask on the UI
 * thread. That task queries the autocomplete web service and refills the shared predictions list,
 * which reloadDatas draws as at most six tappable rows. Tapping a row starts a DetailsTask, which
 * fetches the place's coordinates, passes them with the description to the listener and navigates
 * back. Both thresholds come from setup configuration, defaulting to 3 characters and 500 ms.
 */
package com.ixdavan.common.fragments.shop;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.SSEditText;
import com.ixdavan.common.fragments.SSFragmentParent;
import com.ixdavan.common.models.adresse.SSPrediction;
import com.ixdavan.common.sqlite.SSSetupDAO;
import com.ixdavan.common.tracking.SSTracking;
import com.ixdavan.common.utils.SSAsyncTask;
import com.ixdavan.common.utils.SSFonts;
import com.ixdavan.common.utils.SSJSONUtils;
import com.ixdavan.common.utils.SSUtils;
import com.ixdavan.common.view.adresse.SSPredictionView;
import com.ixdavan.common.webservices.SSWebServices;
import com.ixdavan.common.webservices.SSWebServicesGoogle;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class SSShopRechercheFragment extends SSFragmentParent {
	private SSEditText shopRechercheEditText;
	private LinearLayout shopRecherchePredictionsLayout;
	/**
	 * Written only in AutoCompleteTask.onPostExecute and read by reloadDatas, both on the UI
	 * thread, so the list needs no locking.
	 */
	private final List<SSPrediction> predictions = new ArrayList<>();
	/**
	 * A cancelled Timer cannot schedule again, so afterTextChanged creates a fresh one for each
	 * new pending search.
	 */
	private Timer autocompletionTimer = new Timer();
	private final int AUTOCOMPLETION_MIN_CHARACTERS_DEFAULT = 3;
	private final long AUTOCOMPLETION_SLEEP_INTERVAL_DEFAULT = 500;
	/**
	 * Both values are replaced in construct from configuration, so these initial values only
	 * matter before construct runs.
	 */
	private int minCharacters = AUTOCOMPLETION_MIN_CHARACTERS_DEFAULT;
	private long sleepInterval = AUTOCOMPLETION_SLEEP_INTERVAL_DEFAULT;
	/**
	 * May stay null; DetailsTask checks it before calling and still navigates back.
	 */
	private SSShopRechercheFragment.OnShopRechercheFragmentListener onShopRechercheFragmentListener;

	public void setOnShopRechercheFragmentListener(SSShopRechercheFragment.OnShopRechercheFragmentListener onShopRechercheFragmentListener) {
		this.onShopRechercheFragmentListener = onShopRechercheFragmentListener;
	}

	public interface OnShopRechercheFragmentListener {
		public void selectAdresse(SSShopRechercheFragment searchFragment, double latitude, double longitude, String description);
	}

	@Override
	protected int getViewLayout() {
		return R.layout.fragment_shop_recherche;
	}

	@Override
	protected String getNavigationBarTitle() {
		return activity.getString(R.string.chercher_une_adresse);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_shop_recherche, container, false);
	}
	@Override
	public void construct(Bundle savedInstanceState) {
		// Without an inflated view there are no widgets to bind, so nothing is wired and no
		// searches can start.
		if (getView() == null) {
			return;
		}
		shopRechercheEditText = (SSEditText) getView().findViewById(R.id.shopRechercheEditText);
		shopRecherchePredictionsLayout = (LinearLayout) getView().findViewById(R.id.shopRecherchePredictionsLayout);
		// A missing or empty value keeps the default. A non-numeric value such as "abc" makes
		// parseInt throw, which also falls back to 3.
		String tmpAutocompletionMinCharacters = SSSetupDAO.configuration(activity, "_ADDRESS_AUTOCOMPLETE_SHORT_IGNORE_");
		if (tmpAutocompletionMinCharacters != null && tmpAutocompletionMinCharacters.length() > 0) {
			try {
				minCharacters = Integer.parseInt(tmpAutocompletionMinCharacters);
			} catch (Exception e) {
				minCharacters = AUTOCOMPLETION_MIN_CHARACTERS_DEFAULT;
			}
		} else {
			minCharacters = AUTOCOMPLETION_MIN_CHARACTERS_DEFAULT;
		}
		// Read as milliseconds, because the value is used as the Timer delay below.
		String tmpAutocompletionSleepInterval = SSSetupDAO.configuration(activity, "_ADDRESS_AUTOCOMPLETE_BUFFER_DURATION_MOBILE_");
		if (tmpAutocompletionSleepInterval != null && tmpAutocompletionSleepInterval.length() > 0) {
			try {
				sleepInterval = Long.parseLong(tmpAutocompletionSleepInterval);
			} catch (Exception e) {
				sleepInterval = AUTOCOMPLETION_SLEEP_INTERVAL_DEFAULT;
			}
		} else {
			sleepInterval = AUTOCOMPLETION_SLEEP_INTERVAL_DEFAULT;
		}
		shopRechercheEditText.setTypeface(SSFonts.getHelveticaneue(activity));
		shopRechercheEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
				// Cancelling on every change means only the last pause in typing triggers a
				// request. For example, typing "rue" quickly with a 500 ms interval sends one
				// request, 500 ms after the "e".
				if (autocompletionTimer != null) {
					autocompletionTimer.cancel();
				}
			}

			@Override
			public void afterTextChanged(final Editable editable) {
				// Below minCharacters no timer is scheduled, and the earlier cancel has dropped
				// any pending one. With the default of 3, "ru" sends nothing and the rows shown
				// stay unchanged.
				if (editable.length() >= minCharacters) {
					autocompletionTimer = new Timer();
					autocompletionTimer.schedule(new TimerTask() {
						@Override
						public void run() {
							// TimerTask runs on the Timer's own thread, so the task is started
							// from the UI thread. It is skipped if the fragment's view has gone by
							// then.
							activity.runOnUiThread(() -> {
								if (getView() == null) {
									return;
								}
								AutoCompleteTask autoCompleteTask = new AutoCompleteTask();
								// The live Editable is read when the timer fires, so the request
								// uses the text as it is at that moment.
								autoCompleteTask.setSearchString(editable.toString());
								autoCompleteTask.startTask();
							});
						}
					}, sleepInterval);
				}
			}
		});
		// Draws whatever predictions are already held, which is an empty list on a first
		// construct.
		reloadDatas();
	}

	@Override
	public boolean isChildren() {
		return true;
	}

	@Override
	public void onResume() {
		super.onResume();
		activity.showNavigationBar(true);
		activity.getNavigationBar().hideMenu();
		activity.getNavigationBar().showClose();
		activity.showFooter(false, true);
		SSTracking.trackScreen(activity, "shops", "search", true);
	}

	@Override
	public void onPause() {
		super.onPause();
		SSUtils.hideKeyboard(activity);
	}

	private void reloadDatas() {
		// Clearing first keeps rows from piling up across repeated reloads.
		shopRecherchePredictionsLayout.removeAllViews();
		// One listener is shared by every row; each row's prediction is recovered from the tag set
		// below.
		final View.OnClickListener onPredictionClickListener = v -> {
			if (v.getTag() instanceof SSPrediction) {
				SSUtils.hideKeyboard(activity);
				SSPrediction prediction = (SSPrediction) v.getTag();
				// The loader is turned off again in DetailsTask.onPostExecute, on both its success
				// and error paths.
				activity.showLoader(true);
				DetailsTask task = new DetailsTask();
				task.setPlaceId(prediction.getPlaceId());
				task.setDescription(prediction.getDescription());
				task.startTask();
			}
		};
		try {
			int i = 0;
			for (SSPrediction prediction : predictions) {
				SSPredictionView predictionView = new SSPredictionView(activity);
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SSUtils.getValueInDP(activity, 45));
				predictionView.setLayoutParams(layoutParams);
				predictionView.setTag(prediction);
				predictionView.loadPrediction(prediction);
				predictionView.setOnClickListener(onPredictionClickListener);
				shopRecherchePredictionsLayout.addView(predictionView);
				i++;
				// Caps the list at six rows; with ten predictions, only the first six appear.
				if (i == 6) {
					break;
				}
			}
		} catch (Exception ex) {
			// A failure while building the rows keeps the rows built so far.
			SSUtils.log("[reloadDatas]", "Error SSShopRechercheFragment : " + ex.getMessage());
		}
	}

	private class AutoCompleteTask extends SSAsyncTask {
		private String searchString;
		private List<SSPrediction> results;
		private void setSearchString(String searchString) {
			this.searchString = searchString;
		}
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
		@Override
		protected Void doInBackground(Void... params) {
			try {
				boolean containsPostcodeToRemove = false;
				// An optional pattern, possibly written with slash delimiters such as /…/, which
				// are stripped before compiling. Its only effect here is the boolean passed to the
				// autocomplete request.
				String regexRemovePostcode = SSSetupDAO.configuration(activity, "_MOD_POSTCODE_REGEX_POSTCODE_AUTOCOMPLETE_");
				if (regexRemovePostcode != null && !regexRemovePostcode.isEmpty()) {
					try {
						if (regexRemovePostcode.startsWith("/")) {
							regexRemovePostcode = regexRemovePostcode.substring(1);
						}
						if (regexRemovePostcode.endsWith("/")) {
							regexRemovePostcode = regexRemovePostcode.substring(0, regexRemovePostcode.length() - 1);
						}
						Pattern pattern = Pattern.compile(regexRemovePostcode, Pattern.CASE_INSENSITIVE);
						Matcher matcher = pattern.matcher(searchString);
						containsPostcodeToRemove = matcher.find();
					} catch (Exception ignored) {
						containsPostcodeToRemove = false;
					}
				}
				JSONArray jsonArray = SSWebServicesGoogle.autocomplete(activity, searchString, containsPostcodeToRemove);
				// The list is replaced only after the request returns, so a failed request leaves
				// the previous predictions in place. The new rows are copied into it on the UI
				// thread, where reloadDatas reads it.
				results = new ArrayList<>();
				// If a row fails to parse partway through, results keeps the rows parsed before
				// it, and those are still applied in onPostExecute.
				for (int i = 0; i < jsonArray.length(); i++) {
					SSPrediction prediction = new SSPrediction(jsonArray.getJSONObject(i));
					results.add(prediction);
				}
			} catch (Exception e) {
				SSUtils.log("[AutoCompleteTask]", "Error SSRechercheFragment : " + e.getMessage());
			}
			return super.doInBackground(params);
		}
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			if (results != null) {
				predictions.clear();
				predictions.addAll(results);
			}
			// If the user cleared the field while the request was running, the list is emptied so
			// no stale rows are shown for empty text.
			if (shopRechercheEditText.getText() != null && shopRechercheEditText.getText().length() == 0) {
				predictions.clear();
			}
			reloadDatas();
		}
	}

	private class DetailsTask extends SSAsyncTask {
		private JSONObject details;
		private String description;
		private String placeId;
		private String errorString = "";
		private void setPlaceId(String placeId) {
			this.placeId = placeId;
		}
		private void setDescription(String description) {
			this.description = description;
		}
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
		@Override
		protected Void doInBackground(Void... params) {
			try {
				// A missing place id or description skips the request and reports the same generic
				// retry message as a failed request.
				if (placeId == null || placeId.length() == 0) {
					errorString = getString(R.string.veuillez_reessayer_ulterieurement);
				} else if (description == null || description.length() == 0) {
					errorString = getString(R.string.veuillez_reessayer_ulterieurement);
				} else {
					details = SSWebServices.place(activity, placeId, description);
					// A null response from the place service counts as a failure, so details is
					// non-null whenever errorString stays empty.
					if (details == null) {
						errorString = getString(R.string.veuillez_reessayer_ulterieurement);
					}
				}
			} catch (Exception ex) {
				errorString = getString(R.string.veuillez_reessayer_ulterieurement);
			}
			return super.doInBackground(params);
		}
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			activity.showLoader(false);
			// errorString starts empty, so any text in it marks a failure. The screen then shows
			// an alert, logs a tracking event and stays open.
			if (errorString.length() > 0) {
				activity.showAlertDialog(getString(R.string.action_impossible), errorString, getString(R.string.ok), null);
				SSTracking.trackEvent(activity, "erreur", getString(R.string.action_impossible), getString(R.string.veuillez_reessayer_ulterieurement), "shops/search");
				return;
			}
			// The coordinates are read from the "lat" and "lng" keys of the place response.
			double latitude = SSJSONUtils.getDoubleValue(details, "lat");
			double longitude = SSJSONUtils.getDoubleValue(details, "lng");
			if (onShopRechercheFragmentListener != null) {
				onShopRechercheFragmentListener.selectAdresse(SSShopRechercheFragment.this, latitude, longitude, description);
			}
			// Navigation back happens after the listener call, so the listener receives the
			// address while this fragment is still attached.
			activity.back(true);
		}
	}
}
