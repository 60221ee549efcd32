/*
 * Builds the account home screen. construct wires its buttons to navigation actions, pads the
 * layout below the system bars, and shows the current language code and the app version. The
 * language button shows a loader and runs LangueTask. That task refreshes the stored language list
 * for the current country from the sites web service in the background, then offers those
 * languages plus change-country and cancel entries in a dialog. Picking a language sets the
 * locale, clears two cached preference keys and restarts the activity. Picking change-country runs
 * SignOutAndChangeCountryTask, which signs out, reloads customer and cart, and on success wipes
 * country, cookies and balances before opening the country picker.
 */
package com.ixdavan.common.account;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.facebook.login.LoginManager;
import com.ixdavan.common.R;
import com.ixdavan.common.SSApplication;
import com.ixdavan.common.SSLocaleManager;
import com.ixdavan.common.account.infos.InfosFragment;
import com.ixdavan.common.connection.AuthenticationConnexionCreateAccountFragment;
import com.ixdavan.common.connection.AuthenticationConnexionFragment;
import com.ixdavan.common.databinding.FragmentAccountHomeBinding;
import com.ixdavan.common.fragments.SSFragmentParent;
import com.ixdavan.common.sqlite.SSSetupDAO;
import com.ixdavan.common.tracking.SSTracking;
import com.ixdavan.common.utils.SSAsyncTask;
import com.ixdavan.common.utils.SSBusMessage;
import com.ixdavan.common.utils.SSCookieManager;
import com.ixdavan.common.utils.SSGeolocation;
import com.ixdavan.common.utils.SSJSONUtils;
import com.ixdavan.common.utils.SSUtils;
import com.ixdavan.common.webservices.SSWebServices;
import com.ixdavan.common.welcome.CountriesFragment;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

public class AccountHomeFragment extends SSFragmentParent {

    /**
     * Assigned in onCreateView; construct and every click listener dereference it, so they rely on
     * the view having been created first.
     */
    @NonNull
    private FragmentAccountHomeBinding binding;

    //region SSFragmentParent implementation

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_account_home;
    }

    @Nullable
    @Override
    protected String getNavigationBarTitle() {
        return null;
    }

    @Override
    public boolean isChildren() {
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container, Bundle savedInstanceState) {
        // Inflated with the fragment's own inflater and without attaching to the container; the
        // framework attaches the returned root itself.
        binding = FragmentAccountHomeBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void construct(@Nullable Bundle savedInstanceState) {
        // With no view there is nothing to wire, so construct returns without setting any listener
        // or text.
        if (getView() == null)
            return;

        // Runs on each insets dispatch and recomputes the margin from scratch, so it never
        // accumulates: with a 63px top bar and 16dp converting to 42px, the top margin becomes
        // 105px. Returning CONSUMED stops the insets reaching child views.
        ViewCompat.setOnApplyWindowInsetsListener(binding.accountLayout,(v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());

            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            params.topMargin = systemBars.top + SSUtils.getValueInDP(activity, 16);
            v.setLayoutParams(params);

            return WindowInsetsCompat.CONSUMED;
        });

        binding.accountConnectButton.setOnClickListener(v -> connectAction());
        binding.accountCreateAccountButton.setOnClickListener(v -> createAccountAction());

        binding.supportButton.setOnClickListener(v -> serviceClientAction());
        binding.infosButton.setOnClickListener(v -> infosAction());

        binding.languageButton.setOnClickListener(v -> languageAction());
        // Shows the language code upper-cased, e.g. "fr" becomes "FR".
        binding.languageButton.setText(SSUtils.getSSAppLanguage(activity).toUpperCase());

        // version
        try {
            // The package lookup can throw; any failure here leaves the version label blank
            // instead of crashing construct.
            PackageInfo pInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            String versionName = pInfo.versionName;
            if (versionName == null) {
                versionName = "";
            }

            int versionCode = pInfo.versionCode;
            // Placeholders are replaced literally: versionName "3.2" and versionCode 120 put "3.2"
            // in {{0}} and "120" in {{1}}. A null versionName was mapped to "" above, so replace
            // never gets null.
            binding.versionTextView.setText(getString(R.string.version_x_build_y).replace("{{0}}", versionName).replace("{{1}}", String.valueOf(versionCode)));
        } catch (Exception e) {
            binding.versionTextView.setText("");
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reapplied on every resume because other screens may change the host's navigation bar,
        // footer and banners.
        activity.showNavigationBar(false);
        activity.showFooter(true);
        activity.hideOrderTracking();
        activity.hideMessage();
    }

    //endregion

    //region Actions

    private void connectAction() {
        activity.addFragmentToBackStack(new AuthenticationConnexionFragment(), true, true);
    }

    private void createAccountAction() {
        // The login screen is pushed first and create-account on top of it, so going back from
        // create-account lands on login rather than here.
        activity.addFragmentToBackStack(new AuthenticationConnexionFragment(), false, true);
        activity.addFragmentToBackStack(new AuthenticationConnexionCreateAccountFragment(), true);
    }

    private void serviceClientAction() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The deep link is handed to the system as a view intent; whichever activity claims the
        // URI handles the request.
        intent.setData(Uri.parse("ixdavan://compte/service_client"));
        startActivity(intent);
    }

    private void infosAction() {
        activity.addFragmentToBackStack(new InfosFragment(), true);
    }

    private void languageAction() {
        // The loader shown here is hidden in LangueTask.onPostExecute.
        activity.showLoader(true);
        new LangueTask().startTask();
    }

    //endregion

    //region Language

    private class LangueTask extends SSAsyncTask {
        /**
         * Scans the sites array for the entry whose iso_code equals the current country and saves
         * its available_languages only when enable_in_app is true and the array exists. An
         * exception ends the scan early, and onPostExecute then uses whatever list was stored
         * before.
         */
        @Override
        protected Void doInBackground(Void... params) {
            try {
                JSONArray sitesJA = SSWebServices.sites(activity);
                if (sitesJA != null) {
                    for (int i = 0; i < sitesJA.length(); i++) {
                        JSONObject s = sitesJA.getJSONObject(i);
                        String isoCode = SSJSONUtils.getStringValue(s, "iso_code");
                        boolean enableInApp = SSJSONUtils.getBooleanValue(s,"enable_in_app");
                        JSONArray ja = SSJSONUtils.getJSONArray(s, "available_languages");
                        if (isoCode.contentEquals(SSLocaleManager.getCountry(activity))) {
                            if (enableInApp && ja != null) {
                                SSSetupDAO.saveLangues(activity, ja);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                return super.doInBackground(params);
            }

            return super.doInBackground(params);
        }

        @Override
        protected void onPostExecute(Void param) {
            super.onPostExecute(param);
            activity.showLoader(false);

            // The dialog has languages.size() + 2 entries: the languages, then change-country at
            // index n, then cancel at n + 1. With two languages, tapping index 2 starts the
            // sign-out task, and index 3 matches neither branch and only closes the dialog.
            List<String> langues = SSSetupDAO.langues(activity);
            final CharSequence options[] = new CharSequence[langues.size()+2];
            for (int i = 0; i < langues.size(); i++) {
                // Uses the display name in the device's default locale, capitalising the first
                // letter; the empty check keeps substring from failing on codes Locale cannot
                // name.
                String l = new Locale(langues.get(i)).getDisplayLanguage();
                if (!l.isEmpty()) {
                    l = l.substring(0, 1).toUpperCase() + l.substring(1);
                }
                options[i] = l;
            }

            options[langues.size()] = activity.getString(R.string.changer_de_pays);
            options[langues.size()+1] = activity.getString(R.string.annuler);

            AlertDialog.Builder actionsBuilder = new AlertDialog.Builder(activity);
            actionsBuilder.setTitle(activity.getString(R.string.modifier_la_langue_de_l_application));
            actionsBuilder.setItems(options, (dialog, item) -> {

                if (item == langues.size()) {
                    activity.showLoader(true);
                    new SignOutAndChangeCountryTask().startTask();
                } else if (item < langues.size()) {
                    SSLocaleManager.setNewLocale(activity, langues.get(item));
                    // These are the same two keys the country change removes, cleared before the
                    // restart below.
                    SSUtils.deleteSharedPreferenceValue(activity, "local_setup_version");
                    SSUtils.deleteSharedPreferenceValue(activity, "zendesk_last_update");

                    String l = new Locale(langues.get(item)).getDisplayLanguage();
                    if (!l.isEmpty()) {
                        l = l.substring(0, 1).toUpperCase() + l.substring(1);
                    }

                    // The tracked label is the capitalised display name, computed before restart
                    // in the locale active at that moment.
                    SSTracking.trackEvent(activity, "compte", "langue", l, "menu");
                    activity.restart();
                }
            });
            // Cancelling the dialog needs no cleanup because the loader was already hidden before
            // it was shown.
            actionsBuilder.setOnCancelListener(dialog -> {

            });
            AlertDialog actions = actionsBuilder.create();
            actions.show();

        }
    }

    //endregion

    //region Sign Out

    private class SignOutAndChangeCountryTask extends SSAsyncTask {
        /**
         * Filled in the background and read in onPostExecute. resultTask starts true and becomes
         * false only if any step throws.
         */
        private JSONObject customer;
        private JSONObject cart;
        private boolean resultTask = true;

        @Override
        protected Void doInBackground(Void... params) {
            try {
                SSWebServices.signout(activity);
                // The static connected flag is cleared right after the sign-out call, so it stays
                // cleared even if the customer or cart fetch then fails.
                SSWebServices.customerConnected = false;

                customer = SSWebServices.customer(activity);
                // The shared geolocation singleton receives the freshly fetched customer and cart,
                // replacing any earlier values.
                SSGeolocation.shared().setCustomer(customer);

                cart = SSWebServices.cart(activity);
                SSGeolocation.shared().setCart(cart);
            } catch (Exception e) {
                resultTask = false;
            }

            return super.doInBackground(params);
        }

        @Override
        protected void onPostExecute(Void param) {
            super.onPostExecute(param);

            activity.showLoader(false);

            if (resultTask) {
                // The cart is posted on the default EventBus with code 1, then the customer with
                // code 3.
                EventBus.getDefault().post(new SSBusMessage(1, cart));
                EventBus.getDefault().post(new SSBusMessage(3, customer));
                LoginManager.getInstance().logOut();
                SSLocaleManager.removeCountry(activity);
                // The base URL preference is reset to the default from resources, while the stored
                // country is removed just above.
                SSUtils.setSharedPreferenceValue(activity, activity.getString(R.string.SSBaseUrlKey), activity.getString(R.string.base_url));
                SSUtils.deleteSharedPreferenceValue(activity, "local_setup_version");
                SSUtils.deleteSharedPreferenceValue(activity, "zendesk_last_update");

                SSGeolocation.shared().setCagnotte(0.0);
                SSGeolocation.shared().setCagnotteDisponible(0.0);

                ((CookieManager) CookieHandler.getDefault()).getCookieStore().removeAll();
                SSCookieManager.clearCookies(activity);

                activity.showMenu(false, true);

                CountriesFragment countriesFragment = new CountriesFragment();
                // The country picker replaces the current screen, and libraries are reloaded for
                // the reset setup.
                activity.setFragment(countriesFragment, true);

                SSApplication.loadLibraries(activity);
            } else {
                // On failure nothing is reset. Only a tracking event is sent, and the user stays
                // on this screen with the session state as it was.
                SSTracking.trackEvent(activity, "erreur", activity.getString(R.string.action_impossible), activity.getString(R.string.veuillez_reessayer_ulterieurement), "menu");
            }
        }
    }

    //endregion

}
