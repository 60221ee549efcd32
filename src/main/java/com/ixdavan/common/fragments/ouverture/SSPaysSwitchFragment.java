/*
 * Shows a country-switch screen over a looping background video and an animated spinner, asking
 * the user whether to move to the site matching countryCode or stay on the current one. construct
 * wires the views and starts LoadDataTask, which fetches the site list in the background and
 * records whether countryCode matches an in-app site and at which index. Its onPostExecute then
 * sets the title and button labels and reveals the content. Continue runs ContinuerTask when the
 * country is served and ResterTask otherwise; stay always runs ResterTask. setCountryCode must be
 * called before construct, because the load task reads countryCode.
 */
package com.ixdavan.common.fragments.ouverture;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdavan.common.R;
import com.ixdavan.common.SSLocaleManager;
import com.ixdavan.common.connection.AuthenticationConnexionFragment;
import com.ixdavan.common.fragments.SSFragmentParent;
import com.ixdavan.common.products.ProductsFragment;
import com.ixdavan.common.sqlite.SSSetupDAO;
import com.ixdavan.common.tracking.SSTracking;
import com.ixdavan.common.utils.SSAsyncTask;
import com.ixdavan.common.utils.SSBusMessage;
import com.ixdavan.common.utils.SSFormatters;
import com.ixdavan.common.utils.SSJSONUtils;
import com.ixdavan.common.utils.SSLocalization;
import com.ixdavan.common.utils.SSUtils;
import com.ixdavan.common.webservices.SSWebServices;
import com.yqritc.scalablevideoview.ScalableVideoView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

public class SSPaysSwitchFragment extends SSFragmentParent {
    private ScalableVideoView paysSwitchVideoView;
    private LinearLayout paysSwitchContentLayout;

    private TextView paysSwitchTitleTextView;
    private Button paysSwitchContinueButton;
    private Button paysSwitchResterButton;

    /**
     * Compared in lower case against each site's iso_code in LoadDataTask, and also used to build
     * the continue label's resource name.
     */
    private String countryCode;

    public void setCountryCode(String value) {
        countryCode = value;
    }

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_pays_switch;
    }

    @Override
    protected String getNavigationBarTitle() {
        return "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the same layout that getViewLayout reports, so the two must be kept in step.
        return inflater.inflate(R.layout.fragment_pays_switch, container, false);
    }

    @Override
    public void construct(Bundle savedInstanceState) {
        // Without a root view nothing is bound or started, and the view fields stay null.
        if (getView() == null)
            return;

        paysSwitchVideoView = getView().findViewById(R.id.paysSwitchVideoView);
        paysSwitchContentLayout = getView().findViewById(R.id.paysSwitchContentLayout);
        ImageView spinnerImageView = getView().findViewById(R.id.paysSwitchSpinnerImageView);

        paysSwitchTitleTextView = getView().findViewById(R.id.paysSwitchTitleTextView);
        paysSwitchContinueButton = getView().findViewById(R.id.paysSwitchContinueButton);
        paysSwitchResterButton = getView().findViewById(R.id.paysSwitchResterButton);

        try {
            // Any failure loading or preparing the video is only logged, so the screen still works
            // without a background video.
            paysSwitchVideoView.setAssetData("prehome-appv2.720p.standard.mp4");
            paysSwitchVideoView.setLooping(true);
            // Playback is deferred until the media player reports it is prepared.
            paysSwitchVideoView.prepare(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    paysSwitchVideoView.start();
                }
            });
        } catch (Exception exception) {
            SSUtils.log("SSPaysSwitchFragment", "Error loading video : " + exception.getMessage());
        }

        // Affichage du loader ---------------------------------------------------------------------
        AnimationDrawable animationDrawable = SSUtils.getAnimationDrawable(activity, spinnerImageView, "ss_sprite_logo.png", 70, 80, 80, 28);
        if (animationDrawable != null)
            animationDrawable.start();

        // The content stays hidden behind the spinner until LoadDataTask's onPostExecute makes it
        // visible.
        paysSwitchContentLayout.setVisibility(View.GONE);

        paysSwitchContinueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                continueAction();
            }
        });
        paysSwitchResterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resterAction();
            }
        });

        new LoadDataTask().startTask();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Content is shown again only once data has loaded and this fragment is the last entry in
        // historyFragment. ResterTask hides the content before pushing the login screen, so coming
        // back to this screen restores it.
        if (datasLoaded && activity.historyFragment.size() > 0 && activity.historyFragment.get(activity.historyFragment.size() - 1) instanceof SSPaysSwitchFragment)
            paysSwitchContentLayout.setVisibility(View.VISIBLE);
    }

    public void continueAction() {
        activity.showLoader(true);

        // When the country is not served, the continue button carries the stay label, so it takes
        // the same path as the stay button.
        if (countryServed) {
            new ContinuerTask().startTask();
        } else {
            new ResterTask().startTask();
        }
    }

    public void resterAction() {
        activity.showLoader(true);

        new ResterTask().startTask();
    }

    @Override
    public boolean isChildren() {
        return false;
    }

    // =============================================================================================
    // LoadDataTask
    // =============================================================================================

    private boolean datasLoaded = false;

    /**
     * Holds only the enabled sites, in response order; siteTag indexes into this list, and
     * ContinuerTask reads it later.
     */
    private final List<JSONObject> sites = new ArrayList<>();
    private boolean countryServed = false;
    /**
     * Index in sites of the matching site, or 0 when none matches.
     */
    private int siteTag = 0;

    private class LoadDataTask extends SSAsyncTask {
        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // Reset before each load, so a failed fetch leaves the not-served state and index
                // 0.
                countryServed = false;
                siteTag = 0;

                JSONArray sitesArray = SSWebServices.sites(activity);

                sites.clear();
                for (int i = 0; i < sitesArray.length(); i++) {
                    JSONObject site = sitesArray.getJSONObject(i);
                    if (SSJSONUtils.getBooleanValue(site, "enable_in_app")) {
                        sites.add(site);

                        String isoCode = SSJSONUtils.getStringValue(site, "iso_code");
                        // Only the country code is lower-cased. For example, "BE" becomes "be" and
                        // matches iso_code "be" but not "BE". If several sites match, the last one
                        // wins because siteTag is overwritten each time.
                        if (isoCode.contentEquals(countryCode.toLowerCase())) {
                            countryServed = true;
                            siteTag = sites.size() - 1;
                        }
                    }
                }
            } catch (Exception exception) {
                // Any failure, including one partway through the loop, is treated as not served,
                // although sites may already hold some entries.
                countryServed = false;
                siteTag = 0;
            }
            return super.doInBackground(voids);
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);

            int resterResourceId = 0;
            try {
                // Builds the stay label's resource name from the app's current country. For
                // example, country "FR" gives "rester_en_fr". getIdentifier returns 0 when no such
                // string exists, which leaves the label empty.
                String countryCodeRester = "rester_en_" + SSUtils.getSSAppCountry(activity).toLowerCase();
                resterResourceId = getResources().getIdentifier(countryCodeRester, "string", activity.getPackageName());
            } catch (Exception exception) { }

            if (countryServed) {
                // The title is replaced only when a locale country name is available; otherwise
                // the layout's default text remains.
                if (SSFormatters.getLocaleCountryName().length() > 0)
                    paysSwitchTitleTextView.setText(getString(R.string.vous_n_etes_pas_dans_votre_pays_habituel));

                try {
                    String countryContinuer = "continuer_vers_" + countryCode.toLowerCase();
                    int resourceID = getResources().getIdentifier(countryContinuer, "string", activity.getPackageName());
                    // Uses the same lookup as the stay label. For example, "continuer_vers_be" is
                    // used when it exists, with a fallback to the generic continue label.
                    paysSwitchContinueButton.setText(resourceID > 0 ? getString(resourceID) : getString(R.string.continuer_dans_ce_pays));
                } catch (Exception exception) {
                    paysSwitchContinueButton.setText(getString(R.string.continuer_dans_ce_pays));
                }

                paysSwitchContinueButton.setTag(siteTag);

                paysSwitchResterButton.setVisibility(View.VISIBLE);
                paysSwitchResterButton.setText(resterResourceId > 0 ? getString(resterResourceId) : "");

            } else {
                // In the not-served case the continue button takes the stay label and the stay
                // button is hidden, leaving a single action.
                paysSwitchTitleTextView.setText(getString(R.string.vous_etes_dans_un_pays_non_desservi_par_sushi_shop));
                paysSwitchContinueButton.setText(resterResourceId > 0 ? getString(resterResourceId) : "");
                paysSwitchContinueButton.setTag(-1);

                paysSwitchResterButton.setVisibility(View.GONE);
            }

            paysSwitchContentLayout.setVisibility(View.VISIBLE);
            // Lets onResume re-show the content after the user navigates back.
            datasLoaded = true;
        }
    }

    // =============================================================================================
    // ContinuerTask
    // =============================================================================================

    private class ContinuerTask extends SSAsyncTask {
        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // The user is signed out and marked disconnected before the customer is fetched.
                // The work below runs only when a customer comes back, but the activity restarts
                // either way.
                SSWebServices.signout(activity);
                SSWebServices.customerConnected = false;
                JSONObject customer = SSWebServices.customer(activity);

                if (customer != null) {
                    EventBus.getDefault().post(new SSBusMessage(3, customer));

                    // Clears the stored country and the cached setup version and update timestamp,
                    // so the restart reloads data for the new site.
                    SSLocaleManager.removeCountry(activity);

                    SSUtils.deleteSharedPreferenceValue(activity, "local_setup_version");
                    SSUtils.deleteSharedPreferenceValue(activity, "zendesk_last_update");

                    // Guards the index; with an empty list, nothing site-specific is written.
                    if ((sites.size() > 0) && (siteTag < sites.size())) {
                        JSONObject site = sites.get(siteTag);

                        String isoCode = SSJSONUtils.getStringValue(site, "iso_code");
                        JSONArray languages = SSJSONUtils.getJSONArray(site, "available_languages");
                        String baseURL = SSJSONUtils.getStringValue(site, "base_url");

                        // Only the available entries are lower-cased before comparing. For
                        // example, device "fr" with the list ["FR","NL"] picks "FR". If there is
                        // no match, the choice falls back to default_language, then the first
                        // entry, then the app's default_language resource.
                        String currentLanguage = Locale.getDefault().getLanguage();
                        String foundLanguage = null;
                        for (int i = 0; i < languages.length(); i++) {
                            String availableLanguage = languages.getString(i);
                            if (availableLanguage.toLowerCase().contentEquals(currentLanguage)) {
                                foundLanguage = availableLanguage;
                                break;
                            }
                        }

                        if ((foundLanguage == null) || (foundLanguage.length() == 0)) {
                            String defaultLanguage = SSJSONUtils.getStringValue(site, "default_language");
                            if (defaultLanguage.length() > 0) {
                                foundLanguage = defaultLanguage;
                            } else if (languages.length() > 0) {
                                foundLanguage = languages.getString(0);
                            }
                        }

                        if ((foundLanguage == null) || (foundLanguage.length() == 0))
                            foundLanguage = getString(R.string.default_language);

                        SSSetupDAO.saveLangues(activity, languages);

                        // These three values define the new site. They are written before the
                        // localization call, which reads the language back through
                        // getSSAppLanguage.
                        SSUtils.setSharedPreferenceValue(activity, getString(R.string.SSCountryKey), isoCode);
                        SSUtils.setSharedPreferenceValue(activity, getString(R.string.SSLanguageKey), foundLanguage);
                        SSUtils.setSharedPreferenceValue(activity, getString(R.string.SSBaseUrlKey), baseURL);

                        // Images use https plus the sharding domain from the setup configuration
                        // when one exists, and otherwise the site's base URL.
                        String imgShardingCDN = SSSetupDAO.configuration(activity, "_DOMAIN_SHARDING_IMG_");
                        if ((imgShardingCDN != null) && (imgShardingCDN.length() > 0))
                            SSUtils.setSharedPreferenceValue(activity, activity.getString(R.string.SSBaseImageUrlKey), "https://" + imgShardingCDN);
                        else
                            SSUtils.setSharedPreferenceValue(activity, activity.getString(R.string.SSBaseImageUrlKey), baseURL);

                        // Appel au webservice de localisation ---------------------------------------------------------------
                        String localisationDatas = SSWebServices.localization(activity, SSUtils.getSSAppLanguage(activity));
                        if ((localisationDatas != null) && (localisationDatas.length() > 0)) {
                            SSLocalization.refresh(localisationDatas);
                        }

                        SSTracking.loadBaseProperties(activity);
                    }
                }
            } catch (Exception exception) {
                SSUtils.log("SSPaysSwitchFragment", "Error ContinuerTask : " + exception.getMessage());
            }
            return super.doInBackground(voids);
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);

            activity.showLoader(false);

            // Runs whether or not the background work succeeded, so the app reloads with whatever
            // settings were saved.
            activity.restart();
        }
    }

    // =============================================================================================
    // ResterTask
    // =============================================================================================

    private class ResterTask extends SSAsyncTask {
        /**
         * Stays null when the fetch fails, which sends the user to the login screen.
         */
        private JSONObject customer = null;

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                customer = SSWebServices.customer(activity);
            } catch (Exception exception) {
                SSUtils.log("SSPaysSwitchFragment", "Error ResterTask : " + exception.getMessage());
            }
            return super.doInBackground(voids);
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);

            activity.showLoader(false);

            if (customer != null) {
                String idCustomer = SSJSONUtils.getStringValue(customer, "id_customer");
                // A positive numeric id counts as a signed-in customer: the products tab is
                // selected and the products screen replaces this one. Any other case hides the
                // content and pushes the login screen on top.
                if (!idCustomer.isEmpty() && (Integer.parseInt(idCustomer) > 0)) {
                    activity.getNavigationFooterView().selectProducts();

                    SSFragmentParent productsFragment = new ProductsFragment();
                    activity.setFragment(productsFragment, true);

                    return;
                }

                paysSwitchContentLayout.setVisibility(View.GONE);

                SSFragmentParent connexionFragment = new AuthenticationConnexionFragment();
                activity.addFragmentToBackStack(connexionFragment, true);
            } else {
                paysSwitchContentLayout.setVisibility(View.GONE);

                SSFragmentParent connexionFragment = new AuthenticationConnexionFragment();
                activity.addFragmentToBackStack(connexionFragment, true);
            }
        }
    }
}
