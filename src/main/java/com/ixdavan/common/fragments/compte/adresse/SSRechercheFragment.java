/*
 * Lets the user search for a delivery address by typing: once the text reaches a configured length
 * and typing pauses for a configured delay, an AutoCompleteTask fetches predictions into the
 * shared predictions list, and reloadDatas redraws up to six of them. Tapping a prediction runs a
 * DetailsTask. It loads place details and delivery options, then opens an address-completion
 * screen, the manual address form or a postal-code zone form, or shows an error. The add row opens
 * the manual form directly. Each form reports the created address to whichever of the two
 * listeners is set and then calls activity.back(false); the listener choice also picks the back or
 * close button.
 */
package com.ixdavan.common.fragments.compte.adresse;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.SSEditText;
import com.ixdavan.common.fragments.SSFragmentParent;
import com.ixdavan.common.models.adresse.SSPrediction;
import com.ixdavan.common.ordermode.AdresseFormulaireFragment;
import com.ixdavan.common.ordermode.AjoutAdresseFragment;
import com.ixdavan.common.ordermode.ZoneFormulaireFragment;
import com.ixdavan.common.sqlite.SSSetupDAO;
import com.ixdavan.common.tracking.SSTracking;
import com.ixdavan.common.utils.SSAsyncTask;
import com.ixdavan.common.utils.SSFonts;
import com.ixdavan.common.utils.SSGeolocation;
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

/**
 * construct binds every view field and returns without doing so when getView() is null; the
 * lifecycle methods and the task subclasses below use those fields and the predictions list
 * directly, so they depend on construct having run with a view.
 */
public class SSRechercheFragment extends SSFragmentParent
{
    // -- INTERFACES -- //

    public interface OnRechercheFragmentListener
    {
        /**
         * A new address has been selected.
         *
         * @param fragment   The current fragment.
         * @param address Informations of the new address.
         */
        void addressCreated(SSRechercheFragment fragment, JSONObject address);
    }

    /**
     * Same callback shape as OnRechercheFragmentListener. When only this one is set, onResume
     * shows a close button instead of a back button. ajout and DetailsTask pass each listener that
     * is set to the form they open, so with both set both are wired.
     */
    public interface OnRechercheFragmentForCreationListener
    {
        /**
         * A new address has been selected.
         *
         * @param fragment   The current fragment.
         * @param address Informations of the new address.
         */
        void addressCreated(SSRechercheFragment fragment, JSONObject address);
    }


    // -- VARIABLES -- //

    /**
     * {@link OnRechercheFragmentListener}
     */
    private OnRechercheFragmentListener onRechercheFragmentListener;

    /**
     * {@link OnRechercheFragmentForCreationListener}
     */
    private OnRechercheFragmentForCreationListener onRechercheFragmentForCreationListener;


    // -- VIEWS -- //

    private SSEditText rechercheEditText;
    /**
     * recherchePredictionsLayout holds the prediction rows that reloadDatas rebuilds.
     * rechercheAjoutLayout is the manual-add row, shown when a delayed search starts and hidden as
     * soon as the text drops below minCharacters.
     */
    private LinearLayout recherchePredictionsLayout, rechercheAjoutLayout;
    /**
     * Always toggled together with rechercheAjoutLayout.
     */
    private View rechercheBottomSeparatorView;


    // -- OBJECTS -- //

    private final List<SSPrediction> predictions = new ArrayList<>();
    /**
     * Debounce timer. Each text change cancels it, and afterTextChanged replaces it with a fresh
     * Timer because a cancelled java.util.Timer cannot schedule new tasks.
     */
    private Timer autocompletionTimer = new Timer();


    // -- CONFIG -- //

    /**
     * Default value of the number of characters beginning to display results.
     */
    private final int AUTOCOMPLETION_MIN_CHARACTERS_DEFAULT = 3;

    /**
     * Number of characters beginning to display results.
     */
    private int minCharacters = AUTOCOMPLETION_MIN_CHARACTERS_DEFAULT;

    /**
     * Default value of the interval between each characters written.
     */
    private final long AUTOCOMPLETION_SLEEP_INTERVAL_DEFAULT = 500;

    /**
     * Interval between each characters written.
     */
    private long sleepInterval = AUTOCOMPLETION_SLEEP_INTERVAL_DEFAULT;


    // -- SETTER -- //

    /**
     * Set the listener.
     *
     * @param onRechercheFragmentListener {@link OnRechercheFragmentListener}
     */
    public void setOnRechercheFragmentListener(OnRechercheFragmentListener onRechercheFragmentListener)
    {
        this.onRechercheFragmentListener = onRechercheFragmentListener;
    }

    /**
     * Set the listener.
     *
     * @param onRechercheFragmentForCreationListener {@link OnRechercheFragmentForCreationListener}
     */
    public void setOnRechercheFragmentForCreationListener(OnRechercheFragmentForCreationListener onRechercheFragmentForCreationListener)
    {
        this.onRechercheFragmentForCreationListener = onRechercheFragmentForCreationListener;
    }


    // -- LIFE CYCLE -- //

    @Override
    protected int getViewLayout()
    {
        return R.layout.fragment_recherche;
    }

    @Override
    protected String getNavigationBarTitle()
    {
        return activity.getString(R.string.chercher_une_adresse);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle datas)
    {
        // Inflated without attaching to the parent; construct later looks up its views through
        // getView().
        return inflater.inflate(R.layout.fragment_recherche, viewGroup, false);
    }

    @Override
    public void construct(Bundle datas)
    {
        // With no view there is nothing to bind, and every view field stays null.
        if (getView() == null)
            return;

        // The add row's icon and label are locals because they are only styled once, here.
        rechercheEditText = getView().findViewById(R.id.rechercheEditText);
        recherchePredictionsLayout = getView().findViewById(R.id.recherchePredictionsLayout);
        rechercheAjoutLayout = getView().findViewById(R.id.rechercheAjoutLayout);
        ImageView rechercheAjoutPlusImageView = getView().findViewById(R.id.rechercheAjoutPlusImageView);
        TextView rechercheAjoutTextView = getView().findViewById(R.id.rechercheAjoutTextView);
        rechercheBottomSeparatorView = getView().findViewById(R.id.rechercheBottomSeparatorView);

        // Overrides the minimum text length that triggers a search. For example, a stored value of
        // "4" sets minCharacters to 4, while a null, empty or non-numeric value such as "abc"
        // falls back to 3.
        String autocompletionMinCharacters = SSSetupDAO.configuration(activity, "_ADDRESS_AUTOCOMPLETE_SHORT_IGNORE_");

        if (autocompletionMinCharacters != null && !autocompletionMinCharacters.isEmpty())
        {
            try
            {
                minCharacters = Integer.parseInt(autocompletionMinCharacters);
            }
            catch (Exception e)
            {
                minCharacters = AUTOCOMPLETION_MIN_CHARACTERS_DEFAULT;
            }
        }
        else
            minCharacters = AUTOCOMPLETION_MIN_CHARACTERS_DEFAULT;

        // Parsed the same way for the debounce delay in milliseconds: "300" gives 300, and
        // anything unparsable gives 500.
        String autocompletionSleepInterval = SSSetupDAO.configuration(activity, "_ADDRESS_AUTOCOMPLETE_BUFFER_DURATION_MOBILE_");

        if (autocompletionSleepInterval != null && !autocompletionSleepInterval.isEmpty())
        {
            try
            {
                sleepInterval = Long.parseLong(autocompletionSleepInterval);
            }
            catch (Exception e)
            {
                sleepInterval = AUTOCOMPLETION_SLEEP_INTERVAL_DEFAULT;
            }
        }
        else
            sleepInterval = AUTOCOMPLETION_SLEEP_INTERVAL_DEFAULT;

        rechercheEditText.setTypeface(SSFonts.getHelveticaneue(activity));
        rechercheEditText.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            // onTextChanged runs before afterTextChanged for the same edit, so the pending search
            // is cancelled before a new one may be scheduled.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                // Need to stop waiting between 2 requests as it seems the user still write his request.
                if (autocompletionTimer != null)
                    autocompletionTimer.cancel();
            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // Enough characters ?
                if (s.length() >= minCharacters)
                {
                    // We wait some time before checking the field : If the user has not typed anything in
                    // the meantime then we can check the field
                    autocompletionTimer = new Timer();
                    // The TimerTask runs on the Timer's own thread, so all view changes and the
                    // task start are posted to the UI thread.
                    autocompletionTimer.schedule(new TimerTask()
                    {
                        @Override
                        public void run()
                        {
                            activity.runOnUiThread(() -> {
                                // The fragment's view may already be gone when the delay elapses,
                                // for example after navigating away.
                                if (getView() == null)
                                    return;

                                rechercheAjoutLayout.setVisibility(View.VISIBLE);
                                rechercheBottomSeparatorView.setVisibility(View.VISIBLE);

                                // We perform now the autocomplete
                                AutoCompleteTask autoCompleteTask = new AutoCompleteTask();
                                // s is the live Editable, so toString reads the text as it is when
                                // the delay elapses. Because every edit cancels the pending run,
                                // that matches the text that scheduled it.
                                autoCompleteTask.setSearchString(s.toString());
                                autoCompleteTask.startTask();
                            });
                        }
                    }, sleepInterval);
                }
                else
                {
                    // Below the threshold nothing new is scheduled, and onTextChanged has already
                    // cancelled any pending search, so shortening the text stops an imminent
                    // request. Predictions already displayed are left on screen.
                    rechercheAjoutLayout.setVisibility(View.GONE);
                    rechercheBottomSeparatorView.setVisibility(View.GONE);
                }
            }
        });

        // The bare add row opens the manual form with no street value prefilled.
        rechercheAjoutLayout.setOnClickListener(view -> ajout());

        rechercheAjoutPlusImageView.setColorFilter(ContextCompat.getColor(activity, R.color.ss_color_medium));
        rechercheAjoutTextView.setTypeface(SSFonts.getHelveticaneue(activity));
        // Only the label wording depends on SSGeolocation's connection state; the click behaviour
        // is the same either way.
        if (SSGeolocation.shared().isConnected())
            rechercheAjoutTextView.setText(getString(R.string.ajouter_l_adresse_manuellement));
        else
            rechercheAjoutTextView.setText(getString(R.string.selectionner_l_adresse_manuellement));

        // Draws whatever predictions are already held, which is none until a search has completed.
        reloadDatas();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        activity.showNavigationBar(true);
        activity.showFooter(false);

        // Shows a back button when the delivery listener is set, otherwise a close button when
        // only the creation listener is set. With neither set, the navigation bar buttons are left
        // untouched.
        if (onRechercheFragmentListener != null)
            activity.getNavigationBar().showBack(true);
        else if (onRechercheFragmentForCreationListener != null)
            activity.getNavigationBar().showClose();

        // Focus and keyboard are restored on every resume, and onPause hides the keyboard again,
        // so coming back from a pushed form reopens typing.
        rechercheEditText.requestFocus();
        SSUtils.showKeyboard(activity);

        SSTracking.trackScreen(activity, "livraison", "search", true);
    }

    @Override
    public void onPause()
    {
        super.onPause();

        // Pairs with the showKeyboard call in onResume.
        SSUtils.hideKeyboard(activity);
    }


    // -- RELOAD DATAS -- //

    /**
     * Reload the search results datas.
     */
    private void reloadDatas()
    {
        // Rows are rebuilt from scratch on each call, so repeated calls never duplicate them.
        recherchePredictionsLayout.removeAllViews();

        // One click listener is shared by every row; each row's tag carries its SSPrediction, and
        // views without one are ignored.
        View.OnClickListener onClickListener = view -> {
            if (view.getTag() instanceof SSPrediction)
            {
                SSPrediction prediction = (SSPrediction)view.getTag();

                // The loader stays visible until DetailsTask.onPostExecute hides it.
                activity.showLoader(true);

                // Retrieve detailed informations of a specific prediction
                DetailsTask detailsTask = new DetailsTask();
                detailsTask.setPlaceId(prediction.getPlaceId());
                detailsTask.setDescription(prediction.getDescription());
                // Keeps the prediction's term value so the manual form can be prefilled with it if
                // the place lookup returns nothing.
                detailsTask.setStreetValue(prediction.getTermValue());
                detailsTask.startTask();
            }
        };

        try
        {
            int index = 0;
            // Iterates predictions, which only AutoCompleteTask.onPostExecute changes.
            for (SSPrediction prediction : predictions)
            {
                SSPredictionView predictionView = new SSPredictionView(activity);
                // Each row is 45 dp tall, converted to pixels by SSUtils.getValueInDP.
                LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, SSUtils.getValueInDP(activity, 45));
                predictionView.setLayoutParams(linearLayoutParams);
                predictionView.setTag(prediction);
                predictionView.loadPrediction(prediction);
                predictionView.setOnClickListener(onClickListener);
                recherchePredictionsLayout.addView(predictionView);

                // The check comes after the add. Rows for indexes 0 to 5 are added, and the check
                // after the sixth row sees 5 >= 5 and breaks, so at most six predictions are shown
                // however many the service returns.
                if (index ++ >= 5)
                    break;
            }
        }
        catch (Exception e)
        {
            // On any failure, the call starts over: the layout is cleared and every row is rebuilt
            // from the beginning of the list.
            reloadDatas();
        }
    }


    // -- METHODS -- //

    /**
     * Start the creation of a new address.
     *
     * @param streetValue The prefilled field.
     */
    private void ajout(String streetValue)
    {
        // The keyboard is hidden before the form is pushed onto the back stack.
        SSUtils.hideKeyboard(activity);

        AdresseFormulaireFragment adresseFormulaireFragment = new AdresseFormulaireFragment();
        // This is null when ajout is reached from the add row. When DetailsTask found no place
        // details, it is the prediction's term value.
        adresseFormulaireFragment.setStreetValue(streetValue);

        // Each listener that is set gets its own form callback, which forwards the address and
        // then calls activity.back(false).
        if (onRechercheFragmentListener != null)
        {
            adresseFormulaireFragment.setOnAdresseFormulaireFragmentForLivraisonListener((fragment, address) -> {
                onRechercheFragmentListener.addressCreated(SSRechercheFragment.this, address);
                activity.back(false);
            });
        }

        if (onRechercheFragmentForCreationListener != null)
        {
            adresseFormulaireFragment.setOnAdresseFormulaireFragmentForCreationListener((fragment, address) -> {
                onRechercheFragmentForCreationListener.addressCreated(SSRechercheFragment.this, address);
                activity.back(false);
            });
        }

        activity.addFragmentToBackStack(adresseFormulaireFragment, true);
    }

    /**
     * Start the creation of a new address.
     */
    private void ajout()
    {
        ajout(null);
    }


    // -- COMPTE -- //

    @Override
    public boolean isChildren()
    {
        return true;
    }


    // -- SUBCLASS -- //

    private class AutoCompleteTask extends SSAsyncTask
    {
        // -- VARIABLES -- //

        /**
         * @see #setSearchString(String) 
         */
        private String searchString;

        /**
         * Predictions loaded in background, copied into the shared list on the UI thread.
         */
        private List<SSPrediction> results;


        // -- SETTERS -- //

        /**
         *
         * @param searchString The text to autocomplete.
         */
        private void setSearchString(String searchString)
        {
            this.searchString = searchString;
        }


        // -- SUBCLASS METHODS -- //

        @Override
        protected Void doInBackground(Void... params)
        {
            try
            {
                // Tells the autocomplete service whether the text matches the configured
                // postal-code pattern. It stays false when no pattern is configured or the pattern
                // fails to compile.
                boolean isPostcodeRegexOK = false;

                String final_postcode = SSSetupDAO.configuration(activity, "_MOD_POSTCODE_REGEX_POSTCODE_AUTOCOMPLETE_");
                if (final_postcode != null && !final_postcode.isEmpty())
                {
                    try
                    {
                        // The configured pattern may be written between slashes, which are
                        // stripped, so "/abc/" compiles as "abc". Matching ignores case, and find
                        // accepts a match anywhere in the text.
                        if (final_postcode.startsWith("/"))
                            final_postcode = final_postcode.substring(1);
                        if (final_postcode.endsWith("/"))
                            final_postcode = final_postcode.substring(0, final_postcode.length() -1);

                        Pattern p = Pattern.compile(final_postcode, Pattern.CASE_INSENSITIVE);
                        Matcher m = p.matcher(searchString);
                        isPostcodeRegexOK = m.find();
                    }
                    catch (Exception e) {}
                }

                // An exception from this call leaves results null, and one while reading the array
                // leaves it partly filled; the catch below only logs it.
                JSONArray resultsJSON = SSWebServicesGoogle.autocomplete(activity, searchString, isPostcodeRegexOK);

                // The results are collected on the background thread and copied into the list on
                // the UI thread once the task ends, where reloadDatas reads it.
                results = new ArrayList<>();
                SSPrediction prediction;
                for (int i = 0; i < resultsJSON.length(); i ++)
                {
                    prediction = new SSPrediction(resultsJSON.getJSONObject(i));
                    results.add(prediction);
                }
            }
            catch (Exception e)
            {
                SSUtils.log("[AutoCompleteTask]", "Error SSRechercheFragment : " + e.getMessage());
            }

            return super.doInBackground(params);
        }

        @Override
        protected void onPostExecute(Void result)
        {
            super.onPostExecute(result);

            // When results is null, because a failure happened before the list was created, the
            // previous predictions stay instead of being cleared.
            if (results != null)
            {
                predictions.clear();
                predictions.addAll(results);
            }

            // Special case if the user remove all his characters whereas he waited a request.
            if (rechercheEditText.getText() != null && rechercheEditText.getText().length() == 0)
                predictions.clear();

            // Redraws the rows from the updated list.
            reloadDatas();
        }
    }

    /**
     * Resolves a tapped prediction in doInBackground. The outcome is recorded in goToForm,
     * errorString, noStoreZone and resultJSON, and onPostExecute checks them in that order to pick
     * the next screen.
     */
    private class DetailsTask extends SSAsyncTask
    {
        // -- VARIABLES -- //

        private boolean goToForm = false;
        /**
         * Set only when delivery options report type "no_store_zone", which can happen only after
         * a non-empty postal code was found.
         */
        private boolean noStoreZone = false;
        /**
         * Place details from SSWebServices.place, given latitude and longitude strings before
         * being sent for delivery options and handed to AjoutAdresseFragment.
         */
        private JSONObject resultJSON;
        private String errorString, placeId, description, streetValue, postalCode;


        // -- SETTER -- //

        /**
         * @see #placeId
         *
         * @param placeId {@link #placeId}
         */
        private void setPlaceId(String placeId)
        {
            this.placeId = placeId;
        }

        /**
         * @see #description
         *
         * @param description {@link #description}
         */
        private void setDescription(String description)
        {
            this.description = description;
        }

        /**
         * @see #streetValue
         *
         * @param streetValue {@link #streetValue}
         */
        private void setStreetValue(String streetValue)
        {
            this.streetValue = streetValue;
        }


        // -- SUBCLASS METHODS -- //

        @Override
        protected Void doInBackground(Void... params)
        {
            try
            {
                // A missing placeId or description gives the same retry message as an exception.
                if (placeId != null && !placeId.isEmpty())
                {
                    if (description != null && !description.isEmpty())
                    {
                        resultJSON = SSWebServices.place(activity, placeId, description);

                        // A null place lookup is not treated as an error: goToForm sends the user
                        // to the manual form instead.
                        if (resultJSON != null)
                        {
                            double latitude = SSJSONUtils.getDoubleValue(resultJSON, "lat");
                            double longitude = SSJSONUtils.getDoubleValue(resultJSON, "lng");
                            postalCode = SSJSONUtils.getStringValue(resultJSON, "postal_code");

                            // Without a postal code the delivery check is skipped and noStoreZone
                            // stays false, so onPostExecute opens AjoutAdresseFragment with the
                            // details as they are.
                            if (!postalCode.isEmpty())
                            {
                                // Setting latitude and longitude to the resultJSON object in order to send it after.
                                SSJSONUtils.setValue(resultJSON, "latitude", String.valueOf(latitude));
                                // Stored as strings under the new keys "latitude" and "longitude",
                                // next to the "lat" and "lng" values read above.
                                SSJSONUtils.setValue(resultJSON, "longitude", String.valueOf(longitude));

                                // A null answer, or any type other than "no_store_zone", leaves
                                // noStoreZone false.
                                JSONObject deliveryoptionJSON = SSWebServices.deliveryoptions(activity, resultJSON, true);

                                if (deliveryoptionJSON != null)
                                {
                                    String type = SSJSONUtils.getStringValue(deliveryoptionJSON, "type");

                                    if (type.contentEquals("no_store_zone"))
                                        noStoreZone = true;
                                }
                            }
                        }
                        else
                            goToForm = true;
                    }
                    else
                        errorString = getString(R.string.veuillez_reessayer_ulterieurement);
                }
                else
                    errorString = getString(R.string.veuillez_reessayer_ulterieurement);
            }
            catch (Exception e)
            {
                SSUtils.log("[DetailsTask]", "Error SSRechercheFragment : " + e.getMessage());
                // Any exception, including one from the delivery-options call after place details
                // arrived, ends in the error alert, because goToForm is still false at that point.
                errorString = getString(R.string.veuillez_reessayer_ulterieurement);
            }

            return super.doInBackground(params);
        }

        @Override
        protected void onPostExecute(Void result)
        {
            super.onPostExecute(result);

            // Hides the loader that the row click showed, whatever the outcome.
            activity.showLoader(false);

            SSUtils.hideKeyboard(activity);

            // goToForm takes priority over any error message, and an error takes priority over the
            // delivery result.
            if (goToForm)
            {
                ajout(streetValue);
            }
            else if (errorString != null && !errorString.isEmpty())
            {
                activity.showAlertDialog(getString(R.string.action_impossible), errorString, getString(R.string.ok), null);
                // The error is also tracked under the "livraison/search" screen path.
                SSTracking.trackEvent(activity, "erreur", getString(R.string.action_impossible), errorString, "livraison/search");
            }
            else
            {
                if (!noStoreZone)
                {
                    AjoutAdresseFragment ajoutAdresseFragment = new AjoutAdresseFragment();
                    ajoutAdresseFragment.setParent(getParent(activity));
                    // Receives resultJSON, including the added latitude and longitude keys when a
                    // postal code was found.
                    ajoutAdresseFragment.setPrediction(resultJSON);

                    if (onRechercheFragmentListener != null)
                    {
                        ajoutAdresseFragment.setOnAjoutAdresseFragmentForLivraisonListener((fragment, address) -> {
                            // The field is read again when the callback fires, so a listener
                            // cleared through the setter in the meantime is skipped.
                            if (onRechercheFragmentListener != null)
                                onRechercheFragmentListener.addressCreated(SSRechercheFragment.this, address);
                            activity.back(false);
                        });
                    }

                    if (onRechercheFragmentForCreationListener != null)
                    {
                        ajoutAdresseFragment.setOnAjoutAdresseFragmentForCreationListener((fragment, address) -> {
                            if (onRechercheFragmentForCreationListener != null)
                                onRechercheFragmentForCreationListener.addressCreated(SSRechercheFragment.this, address);
                            activity.back(false);
                        });
                    }

                    activity.addFragmentToBackStack(ajoutAdresseFragment, true);
                }
                else
                {
                    // When delivery options answered no_store_zone, the postcode subscription
                    // starts in the background and the zone form opens at once, without waiting
                    // for the subscription's result.
                    if (postalCode != null && !postalCode.isEmpty())
                    {
                        SubscribePostcodeTask subscribePostcodeTask = new SubscribePostcodeTask();
                        subscribePostcodeTask.setPostcode(postalCode);
                        subscribePostcodeTask.startTask();

                        ZoneFormulaireFragment zoneFormulaireFragment = new ZoneFormulaireFragment();
                        zoneFormulaireFragment.setCodePostal(postalCode);
                        activity.addFragmentToBackStack(zoneFormulaireFragment, true, true);
                    }
                    else
                    {
                        // Without a postal code the user gets a no-delivery alert, tracked like
                        // the other errors.
                        activity.showAlertDialog(getString(R.string.action_impossible), getString(R.string.livraison_impossible_a_cette_adresse), getString(R.string.ok), null);
                        SSTracking.trackEvent(activity, "erreur", getString(R.string.action_impossible), getString(R.string.livraison_impossible_a_cette_adresse), "livraison/search");
                    }
                }
            }
        }
    }


    /**
     * Subscribe a specific postal code.
     */
    private class SubscribePostcodeTask extends SSAsyncTask
    {
        // -- VARIABLES -- //

        /**
         * @see #setPostcode(String)
         */
        private String postcode;


        // -- SETTER -- //

        /**
         * @see #postcode
         *
         * @param postcode {@link #postcode}
         */
        private void setPostcode(String postcode)
        {
            this.postcode = postcode;
        }


        // -- SUBCLASS METHODS -- //

        @Override
        protected Void doInBackground(Void... params)
        {
            try
            {
                // Failures are only logged; nothing is reported to the user, and onPostExecute
                // does nothing beyond calling its parent.
                SSWebServices.subscribePostcode(activity, "", postcode);
            }
            catch (Exception e)
            {
                Log.d("SSRechercheFragment", "Error SubscribePostcodeTask : " + e.getMessage());
            }

            return super.doInBackground(params);
        }

        @Override
        protected void onPostExecute(Void result)
        {
            super.onPostExecute(result);
        }
    }
}
