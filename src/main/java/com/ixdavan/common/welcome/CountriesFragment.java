/*
 * Lets the user pick a country site from a scrolling wheel, then stores that site's country,
 * language and URLs and moves on to the welcome screen. construct wires the start button and runs
 * GetSitesTask, which fetches the sites in the background, keeps those flagged enable_in_app and
 * fills the wheel, preselecting the site whose iso_code matches the device locale's country. Both
 * the start button and a tap on the already highlighted item lead to selectSite, which derives the
 * language, writes shared preferences and the locale, then shows the welcome screen. The sites
 * array and position are shared by the task, the wheel listener and the button, and are only
 * meaningful once the task has finished.
 */
package com.ixdavan.common.welcome;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.ixdavan.common.R;
import com.ixdavan.common.SSLocaleManager;
import com.ixdavan.common.custom.loopview.LoopView;
import com.ixdavan.common.fragments.SSFragmentModaleFragment;
import com.ixdavan.common.sqlite.SSSetupDAO;
import com.ixdavan.common.tracking.SSTracking;
import com.ixdavan.common.utils.SSAsyncTask;
import com.ixdavan.common.utils.SSJSONUtils;
import com.ixdavan.common.utils.SSUtils;
import com.ixdavan.common.webservices.SSWebServices;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class CountriesFragment extends SSFragmentModaleFragment {

    /**
     * Index into sites of the highlighted wheel item; stays -1 until onPostExecute sets it to the
     * initial position.
     */
    private int position = -1;
    private LoopView countriesLoopView;
    /**
     * Rebuilt by GetSitesTask on a worker thread and read on the UI thread afterwards; holds only
     * enabled sites in server order, so its indexes match the wheel items.
     */
    private JSONArray sites;

    protected int getModaleViewLayout() { return R.layout.fragment_countries; }

    /**
     * The loader shown here is hidden only in GetSitesTask's finally block, so it disappears even
     * if filling the wheel throws.
     */
    public void construct(Bundle arguments) {

        super.construct(arguments);

        if (getView() == null) {
            return;
        }

        countriesLoopView = getView().findViewById(R.id.countriesLoopView);

        final Button startButton =  getView().findViewById(R.id.countriesStartButton);
        startButton.setOnClickListener(v -> this.start());

        activity.showLoader(true);
        new GetSitesTask().startTask();
    }

    public void onResume() {

        super.onResume();

        activity.showNavigationBar(false);
        activity.showFooter(false);
        SSTracking.trackScreen(activity, "connexion", "langue");
    }

    /**
     * Bounds-checks the wheel selection against sites, so an empty list does nothing; a click
     * before the task has assigned sites throws a NullPointerException, which is caught and
     * logged.
     */
    private void start() {

        try {

            int selectedItem = countriesLoopView.getSelectedItem();
            if (selectedItem >= 0 && selectedItem < this.sites.length()) {
                position = selectedItem;
                selectSite();
            }
        } catch(Exception e) {

            SSUtils.log("SSCountriesFragment", "Error start : " + e.getMessage());
        }
    }

    /**
     * Preferences and locale are written before showBienvenue and updateBackgroundDatas run, so
     * both see the chosen site.
     */
    private void selectSite() {

        setLocaleLanguage(this.sites, position);
        activity.showBienvenue();
        activity.updateBackgroundDatas();
    }

    /**
     * Picks the language in this order: the device language if it is in available_languages, else
     * default_language, else the first available language, else the app's default_language
     * resource. Example: device "es", default_language absent, available ["de","fr"] gives "de".
     * An exception thrown partway is swallowed, and any preference writes already made remain.
     */
    private void setLocaleLanguage(JSONArray sites, Integer site) {

        try {

            JSONObject siteJSON = sites.getJSONObject(site);

            String iso_code = SSJSONUtils.getStringValue(siteJSON, "iso_code");
            JSONArray availableLanguages = SSJSONUtils.getJSONArray(siteJSON, "available_languages");
            String[] languesArray = new String[availableLanguages.length()];
            for (int i=0;i<availableLanguages.length();i++) {
                languesArray[i] = availableLanguages.getString(i);
            }
            String baseUrl = SSJSONUtils.getStringValue(siteJSON, "base_url");

            // Without both a country code and a base URL nothing is stored and the locale is left
            // unchanged.
            if (iso_code != null && baseUrl != null) {

                String languageSupported = null;
                // Compared by exact string equality, so entries must use the same lowercase code
                // that Locale.getLanguage returns, such as "fr".
                String codeLangueDetectee = Locale.getDefault().getLanguage();
                for (String langue : languesArray) {
                    if (langue.equals(codeLangueDetectee)) {

                        languageSupported = codeLangueDetectee;
                        break;
                    }
                }

                if (languageSupported == null) {

                    String languageDefaut = SSJSONUtils.getStringValue(siteJSON, "default_language");
                    if (languageDefaut != null) {

                        languageSupported = languageDefaut;

                    } else if (languesArray.length > 0) {

                        languageSupported = languesArray[0];
                    }
                }

                // An empty default_language also falls back to the app's bundled default.
                if (languageSupported == null || languageSupported.isEmpty()) {

                    languageSupported = getString(R.string.default_language);
                }

                SSSetupDAO.saveLangues(activity, availableLanguages);
                SSUtils.setSharedPreferenceValue(activity, activity.getString(R.string.SSCountryKey), iso_code);
                SSUtils.setSharedPreferenceValue(activity, activity.getString(R.string.SSLanguageKey), languageSupported);
                SSUtils.setSharedPreferenceValue(activity, activity.getString(R.string.SSBaseUrlKey), baseUrl);

                String domainImages = SSSetupDAO.configuration(activity, "_DOMAIN_SHARDING_IMG_");
                if (domainImages != null && !domainImages.isEmpty()) {
                    SSUtils.setSharedPreferenceValue(activity, activity.getString(R.string.SSBaseImageUrlKey), "https://"+domainImages);
                } else {
                    SSUtils.setSharedPreferenceValue(activity, activity.getString(R.string.SSBaseImageUrlKey), baseUrl);
                }

                // The new locale is applied last, after every preference has been written.
                SSLocaleManager.setNewLocale(activity, languageSupported);
            }
        } catch (Exception e) { }
    }

    /**
     * Portrait uses margins 60 top and 100 bottom with 9 visible items; landscape uses 40 and 60
     * with 5 visible items. Each margin value is passed through SSUtils.getValueInPx, while
     * spacing and text size are the same in both orientations.
     */
    private void adaptMarginsLoopView(LoopView loopView) {

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

            LoopView.setMargins(loopView, (int)SSUtils.getValueInPx(activity,0),(int)SSUtils.getValueInPx(activity,60), (int)SSUtils.getValueInPx(activity,0),(int)SSUtils.getValueInPx(activity,100));
            loopView.setLineSpacingMultiplier(2F);
            loopView.setTextSize(30);
            loopView.setItemsVisibleCount(9);

        } else {

            LoopView.setMargins(loopView, (int)SSUtils.getValueInPx(activity,0),(int)SSUtils.getValueInPx(activity,40), (int)SSUtils.getValueInPx(activity,0),(int)SSUtils.getValueInPx(activity,60));
            loopView.setLineSpacingMultiplier(2F);
            loopView.setTextSize(30);
            loopView.setItemsVisibleCount(5);
        }
    }

    @Override
    public boolean isChildren() {
        return false;
    }

    @Override
    protected String getModaleTitle() {
        return null;
    }

    /**
     * Loads sites off the UI thread in doInBackground, then fills the wheel in onPostExecute.
     */
    private class GetSitesTask extends SSAsyncTask {

        /**
         * Defaults to 0, so the first item is preselected when no site matches the device country.
         */
        int initialPosition;
        ArrayList<String> listCountryName = null;

        @Override protected Void doInBackground(Void... params) {
            try {
                // Assigned before the fetch, so a null response or an exception leaves an empty
                // array rather than null, and onPostExecute then takes the error-tracking branch.
                sites = new JSONArray();

                JSONArray sitesReturned = SSWebServices.sites(activity);
                if (sitesReturned != null) {
                    for (int j = 0; j < sitesReturned.length(); j++) {
                        JSONObject site = sitesReturned.getJSONObject(j);
                        if (SSJSONUtils.getBooleanValue(site, "enable_in_app")) {
                            sites.put(site);
                        }
                    }
                }
            } catch (Exception e) { }
            return super.doInBackground(params);
        }

        @Override protected void onPostExecute(Void result) {

            super.onPostExecute(result);

            try {

                // i always equals j here, so initialPosition is an index into sites. When several
                // sites match, the last one wins.
                if (sites != null && sites.length() > 0) {

                    String name;
                    String iso_code;
                    int i = 0;
                    listCountryName = new ArrayList<>();
                    for (int j = 0; j < sites.length(); j++) {

                        JSONObject site = sites.getJSONObject(j);
                        name = SSJSONUtils.getStringValue(site, "name");
                        iso_code = SSJSONUtils.getStringValue(site, "iso_code");

                        listCountryName.add(name);
                        // The locale country is lowercased before comparing with iso_code, so
                        // country "FR" matches iso_code "fr".
                        if (activity.getResources().getConfiguration().locale.getCountry().toLowerCase().equals(iso_code)) {

                            initialPosition = i;
                        }
                        i++;
                    }

                } else {

                    // With no sites, an error event is tracked, but the wheel setup below still
                    // runs.
                    SSTracking.trackEvent(activity, "erreur",
                                                    getString(R.string.recuperation_des_donnees_impossible),
                                                    getString(R.string.veuillez_reessayer_ulterieurement),
                                                    "connexion/langue");
                }

                adaptMarginsLoopView(countriesLoopView);
                countriesLoopView.setVisibility(View.VISIBLE);
                // Selecting the already highlighted item confirms the choice
                countriesLoopView.setListener(newPosition -> {
                    try {
                        if (position == newPosition) {
                            selectSite();
                        } else {
                            position = newPosition;
                        }
                    } catch (Exception e) { }
                });
                countriesLoopView.setItems(listCountryName);
                countriesLoopView.setInitPosition(initialPosition);
                // Syncing position to the preselected index lets a single tap on that item confirm
                // it right away.
                position = initialPosition;

            } catch (Exception e) { }
            finally {
                activity.showLoader(false);
            }
        }
    }
}
