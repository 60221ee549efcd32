/*
 * Lets the user pick a country site at startup. construct binds the wheel picker and the start
 * button, then loadDatas starts the spinner and runs GetSitesTask. That task fetches the sites in
 * the background and keeps only those with enable_in_app in the shared sites field. Back on the
 * main thread it fills the LoopView with their names and preselects the site whose iso_code
 * matches the device locale's country. A choice, made by the start button or by picking the
 * current wheel item again, reaches selectSite, which stores the country, language and base URLs
 * in shared preferences, applies the locale and sends the activity to the welcome screen.
 */
package com.ixdavan.common.fragments.ouverture;

import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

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

public class SSCountriesFragment extends SSFragmentModaleFragment {

    private JSONArray sites;
    private LoopView countryLoopView;
    private Button countryStartButton;
    private AnimationDrawable countryAnimationDrawable;
    private ImageView countrySpinnerImageView;
    /**
     * Index into the filtered sites array of the highlighted site; it is -1 until GetSitesTask's
     * onPostExecute sets it to the initial position.
     */
    private int position = -1;

    @Override
    protected int getModaleViewLayout() {
        return R.layout.fragment_countries_old;
    }

    @Override
    public void construct(Bundle savedInstanceState) {
        super.construct(savedInstanceState);

        final View view = getView();
        if (view == null) return;

        countryLoopView = view.findViewById(R.id.countryLoopView);
        countrySpinnerImageView = view.findViewById(R.id.countrySpinnerImageView);
        countryStartButton = (Button) view.findViewById(R.id.countryStartButton);
        countryStartButton.setOnClickListener(v -> start());

        loadDatas();
    }

    @Override
    public void onResume() {
        super.onResume();

        // NavigationBar
        activity.showNavigationBar(false);
        activity.showFooter(false);
        SSTracking.trackScreen(activity, "connexion", "langue");
    }

    private void loadDatas() {
        countryAnimationDrawable = SSUtils.getAnimationDrawable(activity, countrySpinnerImageView, "ss_sprite_logo.png", 70, 80, 80, 28);
        if(countryAnimationDrawable != null){
            countryAnimationDrawable.start();
        }
        new GetSitesTask().startTask();
    }

    private void start() {
        // Before GetSitesTask has assigned sites the field is null; the exception this raises is
        // caught and only logged, so a tap at that point does nothing.
        try {
            final int i = this.countryLoopView.getSelectedItem();
            // An index outside the filtered array is ignored; with an empty array even index 0
            // fails this check.
            if (i >= 0 && i < sites.length()) {
                this.position = i;
                this.selectSite();
            }
        } catch (Exception exc) {
            SSUtils.log("SSCountriesFragment", "Error start : " + exc.getMessage());
        }
    }

    private void selectSite() {
        // Preferences and locale are written first, then the spinner is stopped before the
        // activity moves on.
        this.setLocaleLanguage(this.sites, this.position);
        if (this.countryAnimationDrawable != null) {
            this.countryAnimationDrawable.stop();
        }
        activity.showBienvenue();
        activity.updateBackgroundDatas();
    }

    /**
     * Language choice: use the device language if available_languages lists it, else
     * default_language, else the first available language, else the default_language string
     * resource. Example: available ["fr","en"], device "de", no default_language gives "fr". An
     * empty default_language also ends at the resource through the length check below.
     */
    private void setLocaleLanguage(JSONArray sites, Integer position) {
        try {
            final JSONObject siteObject = sites.getJSONObject(position);
            final String iso_code = SSJSONUtils.getStringValue(siteObject, "iso_code");
            final JSONArray availableLanguages = SSJSONUtils.getJSONArray(siteObject, "available_languages");
            final int n = availableLanguages.length();
            final String[] languages = new String[n];
            for (int i = 0; i < availableLanguages.length(); i++) {
                languages[i] = availableLanguages.getString(i);
            }
            final String baseUrl = SSJSONUtils.getStringValue(siteObject, "base_url");
            // Nothing is stored unless both iso_code and base_url are non-null; an exception part
            // way through is only printed and keeps the writes already done.
            if (iso_code != null && baseUrl != null) {
                String language = Locale.getDefault().getLanguage();
                String deviceLanguage = null;
                for (int i = 0; i < n; i++) {
                    if (languages[i].equals(language)) {
                        deviceLanguage = language;
                        break;
                    }
                }
                if (deviceLanguage == null) {
                    String defaultLanguage = SSJSONUtils.getStringValue(siteObject, "default_language");
                    if (defaultLanguage != null) {
                        deviceLanguage = defaultLanguage;
                    } else {
                        if (n > 0) {
                            deviceLanguage = languages[0];
                        }
                    }
                }
                if (deviceLanguage == null || deviceLanguage.length() == 0) {
                    deviceLanguage = getString(R.string.default_language);
                }
                SSSetupDAO.saveLangues(activity, availableLanguages);
                SSUtils.setSharedPreferenceValue(activity, activity.getString(R.string.SSCountryKey), iso_code);
                SSUtils.setSharedPreferenceValue(activity, activity.getString(R.string.SSLanguageKey), deviceLanguage);
                SSUtils.setSharedPreferenceValue(activity, activity.getString(R.string.SSBaseUrlKey), baseUrl);
                // The language variable is reused here to hold the image sharding host from the
                // stored configuration.
                language = SSSetupDAO.configuration(activity, "_DOMAIN_SHARDING_IMG_");
                if (language != null && language.length() > 0) {
                    // A non-empty host becomes the image base URL with an https scheme; otherwise
                    // images use the site base_url.
                    SSUtils.setSharedPreferenceValue(activity, activity.getString(R.string.SSBaseImageUrlKey), "https://" + language);
                } else {
                    SSUtils.setSharedPreferenceValue(activity, activity.getString(R.string.SSBaseImageUrlKey), baseUrl);
                }
                SSLocaleManager.setNewLocale(activity, deviceLanguage);
            }
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }

    /**
     * The loader shown in onPreExecute is hidden in the finally block of onPostExecute, so it is
     * cleared even if building the wheel throws.
     */
    private class GetSitesTask extends SSAsyncTask {
        ArrayList<String> listCountryName = null;
        /**
         * Stays 0 when no site matches the device country, so the wheel then starts on the first
         * site.
         */
        int initialPosition;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            SSCountriesFragment.this.activity.showLoader(true);
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // The field is reset first; the local below shadows it, which is why additions go
                // through SSCountriesFragment.this.sites. Wheel indices therefore refer to this
                // filtered array, not to the raw response.
                sites = new JSONArray();
                final JSONArray sites = SSWebServices.sites(SSCountriesFragment.this.activity);
                if (sites != null) {
                    for (int i = 0; i < sites.length(); i++) {
                        final JSONObject site = sites.getJSONObject(i);
                        if (SSJSONUtils.getBooleanValue(site, "enable_in_app")) {
                            SSCountriesFragment.this.sites.put(site);
                        }
                    }
                }
            } catch (Exception exc) {
                exc.printStackTrace();
            }

            return super.doInBackground(params);
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                // With no usable sites an error event is tracked, and the wheel setup below still
                // runs with listCountryName left null.
                if (SSCountriesFragment.this.sites != null && SSCountriesFragment.this.sites.length() > 0) {
                    listCountryName = new ArrayList<>();
                    int count = 0;
                    for (int i = 0; i < SSCountriesFragment.this.sites.length(); i++) {
                        final JSONObject siteObject = SSCountriesFragment.this.sites.getJSONObject(i);
                        final String name = SSJSONUtils.getStringValue(siteObject, "name");
                        final String iso_code = SSJSONUtils.getStringValue(siteObject, "iso_code");
                        listCountryName.add(name);
                        // The locale country is lowercased before comparing, e.g. country "FR"
                        // matches iso_code "fr"; if several sites match, the last one wins.
                        if (SSCountriesFragment.this.activity.getResources().getConfiguration().locale.getCountry().toLowerCase().equals(iso_code)) {
                            initialPosition = count;
                        }
                        count++;
                    }
                } else {
                    SSTracking.trackEvent(
                            SSCountriesFragment.this.activity,
                            "erreur",
                            SSCountriesFragment.this.getString(R.string.recuperation_des_donnees_impossible),
                            SSCountriesFragment.this.getString(R.string.veuillez_reessayer_ulterieurement),
                            "connexion/langue"
                    );
                }

                adaptMarginsLoopView(countryLoopView);
                SSCountriesFragment.this.countryLoopView.setVisibility(View.VISIBLE);
                // A selection of a new index only records it; selecting the index already recorded
                // confirms it through selectSite.
                SSCountriesFragment.this.countryLoopView.setListener(index -> {
                    try {
                        if (SSCountriesFragment.this.position == index) {
                            SSCountriesFragment.this.selectSite();
                        } else {
                            SSCountriesFragment.this.position = index;
                        }
                    } catch (Exception exc) {
                        exc.printStackTrace();
                    }
                });
                SSCountriesFragment.this.countryLoopView.setItems(listCountryName);
                SSCountriesFragment.this.countryLoopView.setInitPosition(initialPosition);
                // position is aligned with the wheel's starting item, so picking that item once
                // confirms it straight away.
                SSCountriesFragment.this.position = initialPosition;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                SSCountriesFragment.this.activity.showLoader(false);
            }
        }
    }

    /**
     * Sets zero side margins and a taller wheel in portrait (top 60, bottom 100, 9 visible items)
     * than in landscape (top 40, bottom 60, 5 visible items), with each margin converted by
     * getValueInPx; line spacing 2 and text size 30 are the same in both.
     */
    private void adaptMarginsLoopView(LoopView lv){
        int MARGIN = 0;
        int MARGIN_TOP;
        int MARGIN_BOTTOM;
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            MARGIN_TOP = 60;
            MARGIN_BOTTOM = 100;
            LoopView.setMargins(lv, (int) SSUtils.getValueInPx(activity, MARGIN), (int) SSUtils.getValueInPx(activity, MARGIN_TOP), (int) SSUtils.getValueInPx(activity, MARGIN), (int) SSUtils.getValueInPx(activity, MARGIN_BOTTOM));
            lv.setLineSpacingMultiplier(2);
            lv.setTextSize(30);
            lv.setItemsVisibleCount(9);

        } else {  //landscape
            MARGIN_TOP = 40;
            MARGIN_BOTTOM = 60;
            LoopView.setMargins(lv, (int) SSUtils.getValueInPx(activity, MARGIN), (int) SSUtils.getValueInPx(activity, MARGIN_TOP), (int) SSUtils.getValueInPx(activity, MARGIN), (int) SSUtils.getValueInPx(activity, MARGIN_BOTTOM));
            lv.setLineSpacingMultiplier(2);
            lv.setTextSize(30);
            lv.setItemsVisibleCount(5);

        }

    }

    @Override
    protected String getModaleTitle() {
        return null;
    }

    @Override
    public boolean isChildren() {
        return false;
    }
}
