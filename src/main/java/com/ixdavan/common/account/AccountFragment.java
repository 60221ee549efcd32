/*
 * Shows the account screen: four list entries (orders, loyalty, information and favourite
 * products) plus buttons for support, infos, sign-out and language. construct builds the list once
 * a view exists. onResume first shows the customer cached in SSGeolocation and then requests a
 * fresh copy with LoadCustomerTask. Each task calls SSWebServices in doInBackground and updates
 * the UI in onPostExecute. The sign-out and change-country flows store the refreshed customer and
 * cart in SSGeolocation and post both on the EventBus.
 */
package com.ixdavan.common.account;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.facebook.login.LoginManager;
import com.ixdavan.common.R;
import com.ixdavan.common.SSApplication;
import com.ixdavan.common.SSLocaleManager;
import com.ixdavan.common.account.favoriteproducts.FavoriteProductsFragment;
import com.ixdavan.common.account.infos.InfosFragment;
import com.ixdavan.common.account.mysushi.MySushiFragment;
import com.ixdavan.common.account.mysushi.MySushiRegisterFragment;
import com.ixdavan.common.account.orders.OrdersFragment;
import com.ixdavan.common.account.profile.AccountProfileFragment;
import com.ixdavan.common.databinding.FragmentCompteBinding;
import com.ixdavan.common.fragments.SSFragmentParent;
import com.ixdavan.common.models.commons.SSComeInStatus;
import com.ixdavan.common.models.compte.SSCompteItem;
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
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

public class AccountFragment extends SSFragmentParent {

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_compte;
    }

    //** Navigation actions  **//

    @Override
    protected String getNavigationBarTitle() {
        return this.activity.getString(R.string.compte);
    }

    //** View loader  **//

    private FragmentCompteBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = FragmentCompteBinding.inflate(getLayoutInflater());
        return this.binding.getRoot();
    }

    @Override
    public void construct(Bundle savedInstanceState) {
        // Returns early without a view, because everything below works on the binding's views.
        if (getView() == null) { return; }

        // Only the exact configuration value 1 enables MySushi mode; any other value leaves it
        // off.
        this.isMySushi = SSSetupDAO.configuration(this.activity, "_MY_SUSHI_SHOP_ENABLED_").contentEquals("1");

        List<SSCompteItem> items = new ArrayList<>();

        SSCompteItem compte = new SSCompteItem(this.activity.getString(R.string.mes_commandes), R.drawable.ic_orders);
        items.add(compte);

        // The second entry's label and icon depend on isMySushi. selectAccountItem accepts either
        // label, so both strings must stay in step with the ones used there.
        compte = new SSCompteItem(this.activity.getString(this.isMySushi ? R.string.mes_avantages_fidelite : R.string.fidelite_come_in), this.isMySushi ? R.drawable.ic_fidelity : R.drawable.ss_compte_comein);
        items.add(compte);

        compte = new SSCompteItem(this.activity.getString(R.string.mes_informations), R.drawable.ss_compte_profil);
        items.add(compte);

        compte = new SSCompteItem(this.activity.getString(R.string.mes_produits_preferes), R.drawable.ic_favorite);
        items.add(compte);

        this.adapter = new AccountItemAdapter(this.activity, items);
        // Taps are routed by label, so the text chosen here is the only link between an entry and
        // the screen it opens.
        this.adapter.setOnAccountItemAdapterListener((accountItemAdapter, compteItem) -> selectAccountItem(compteItem));

        this.binding.compteRecyclerView.setLayoutManager(new LinearLayoutManager(this.activity));
        this.binding.compteRecyclerView.setAdapter(this.adapter);

        // Moves the list below the status bar by copying the system-bar top inset into its top
        // margin. Returning CONSUMED stops the insets from being passed on to its children.
        ViewCompat.setOnApplyWindowInsetsListener(binding.compteRecyclerView, (v, windowInsets) -> {
            Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            params.topMargin = insets.top;
            v.setLayoutParams(params);
            return WindowInsetsCompat.CONSUMED;
        });

        this.binding.supportButton.setOnClickListener(view -> serviceClientAction());
        this.binding.infosButton.setOnClickListener(view -> infosAction());
        this.binding.disconnectButton.setOnClickListener(view -> disconnectAction());
        this.binding.languageButton.setOnClickListener(view -> languageAction());
        // Shows the current app language code in upper case, so a code of fr reads FR.
        this.binding.languageButton.setText(SSUtils.getSSAppLanguage(activity).toUpperCase());
    }


    @Override
    public void onResume() {
        super.onResume();

        // Runs on every return to this screen. The cached customer is shown at once, then a fresh
        // copy is fetched. reloadCustomer uses the adapter, so construct must already have created
        // it.
        this.activity.showNavigationBar(false);
        this.activity.showFooter(true, true);
        this.activity.hideOrderTracking();
        this.activity.hideMessage();
        SSTracking.trackScreen(this.activity, "compte", "mon profil", "profil");

        reloadCustomer(SSGeolocation.shared().getCustomer());
        new LoadCustomerTask().startTask();
    }

    //** Instances  **//

    private AccountItemAdapter adapter;

    //** Properties  **//

    private boolean isMySushi = false;

    /**
     * Set only by reloadCustomer, and only from a customer with a non-empty id_customer; otherwise
     * it keeps its earlier value. In MySushi mode it decides between MySushiFragment and
     * MySushiRegisterFragment.
     */
    private boolean comein = false;

    //** Actions  **//

    private void reloadCustomer(JSONObject customer) {
        // Stores the customer globally even when it is null; a failed refresh does not come here.
        SSGeolocation.shared().setCustomer(customer);

        // Only a customer with a non-empty id_customer triggers the SSComeInStatus setup and
        // updates comein. The adapter still receives every customer, including null.
        if (customer != null && !SSJSONUtils.getStringValue(customer, "id_customer").isEmpty()) {
            SSComeInStatus.initialize(this.activity);
            this.comein = SSJSONUtils.getBooleanValue(customer, "comein");
        }
        this.adapter.setCustomer(customer);
    }

    /**
     * Entries are told apart by comparing their label with the current string resources, so
     * changing a label on either side breaks routing. With MySushi off, the loyalty entry always
     * opens MySushiFragment; with it on, comein picks the screen. A null item does nothing.
     */
    private void selectAccountItem(SSCompteItem compteItem) {
        if (compteItem != null) {
            if (this.activity.getString(R.string.mes_informations).equals(compteItem.getLibelle())) {
                AccountProfileFragment accountProfileFragment = new AccountProfileFragment();
                this.activity.addFragmentToBackStack(accountProfileFragment, true);
            } else if (this.activity.getString(R.string.fidelite_come_in).equals(compteItem.getLibelle()) || this.activity.getString(R.string.mes_avantages_fidelite).equals(compteItem.getLibelle())) {
                if (this.isMySushi) {
                    if (this.comein) {
                        this.activity.addFragmentToBackStack(new MySushiFragment(), true);
                    } else {
                        this.activity.addFragmentToBackStack(new MySushiRegisterFragment(), true);
                    }
                } else {
                    this.activity.addFragmentToBackStack(new MySushiFragment(), true);
                }
            } else if (this.activity.getString(R.string.mes_commandes).equals(compteItem.getLibelle())) {
                this.activity.addFragmentToBackStack(new OrdersFragment(), true);
            } else if (this.activity.getString(R.string.mes_produits_preferes).equals(compteItem.getLibelle())) {
                this.activity.addFragmentToBackStack(new FavoriteProductsFragment(), true);
            }
        }
    }

    private void serviceClientAction() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Opens support through a custom-scheme deep link rather than a fragment. startActivity
        // throws ActivityNotFoundException if nothing handles the link.
        intent.setData(Uri.parse("ixdavan://compte/service_client"));
        this.startActivity(intent);
    }

    private void infosAction() {
        InfosFragment infosFragment = new InfosFragment();
        this.activity.addFragmentToBackStack(infosFragment, true);
    }

    private void disconnectAction() {
        // DisconnectTask.onPostExecute hides this loader on every outcome.
        this.activity.showLoader(true);
        new DisconnectTask().startTask();
    }

    private void languageAction() {
        // LangueTask.onPostExecute hides this loader before it opens the language dialog.
        this.activity.showLoader(true);
        new LangueTask().startTask();
    }

    @Override
    public boolean isChildren() {
        return false;
    }

    //** Tasks, AsyncTask  **//

    private class LoadCustomerTask extends SSAsyncTask {

        private JSONObject customer;

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                this.customer = SSWebServices.customer(AccountFragment.this.activity);
            } catch (Exception ex) {
                // Any failure leaves customer null, and onPostExecute then keeps the customer shown.
                return super.doInBackground(voids);
            }
            return super.doInBackground(voids);
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // The fragment may have lost its view while the request was running; skip UI work in
            // that case. A failed refresh keeps the customer already shown and shared.
            if (AccountFragment.this.getView() == null || this.customer == null) {
                return;
            }
            // Reached only after a successful fetch while the view still exists; the fetched
            // customer replaces the shared one and refreshes the list.
            reloadCustomer(this.customer);
        }
    }

    /**
     * Signs out. Only when the server answers with status success does it clear the connected
     * flag, fetch the customer and cart again and store both in SSGeolocation inside
     * doInBackground. Any exception, a null result or any other status leaves customer null, and
     * onPostExecute reports that as an error.
     */
    private class DisconnectTask extends SSAsyncTask {

        private JSONObject customer, cart;

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                JSONObject result = SSWebServices.signout(AccountFragment.this.activity);
                if (result != null) {
                    String status = SSJSONUtils.getStringValue(result, "status");
                    if (status != null && status.contentEquals("success")) {
                        SSWebServices.customerConnected = false;

                        this.customer = SSWebServices.customer(AccountFragment.this.activity);
                        SSGeolocation.shared().setCustomer(this.customer);
                        this.cart = SSWebServices.cart(AccountFragment.this.activity);
                        SSGeolocation.shared().setCart(this.cart);
                    }
                }
            } catch (Exception ex) {
                return super.doInBackground(voids);
            }
            return super.doInBackground(voids);
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            AccountFragment.this.activity.showLoader(false);

            // A non-null customer means the whole sign-out round trip worked. An empty id_customer
            // leads to AccountHomeFragment; a non-empty one rebuilds this screen. LoginManager is
            // then logged out, and the cart and then the customer are posted on the EventBus.
            if (this.customer != null) {
                String idCustomer = SSJSONUtils.getStringValue(this.customer, "id_customer");
                if (idCustomer == null || idCustomer.isEmpty()) {
                    AccountHomeFragment accountHomeFragment = new AccountHomeFragment();
                    AccountFragment.this.activity.setFragment(accountHomeFragment, false);
                } else {
                    AccountFragment fragment = new AccountFragment();
                    AccountFragment.this.activity.setFragment(fragment, false);
                }

                LoginManager.getInstance().logOut();
                EventBus.getDefault().post(new SSBusMessage(1, this.cart));
                EventBus.getDefault().post(new SSBusMessage(3, this.customer));
            } else {
                // Failure shows a retry-later alert and tracks the same text as an error event.
                AccountFragment.this.activity.showAlertDialog(AccountFragment.this.getString(R.string.action_impossible), AccountFragment.this.getString(R.string.veuillez_reessayer_ulterieurement), AccountFragment.this.getString(R.string.ok), null);
                SSTracking.trackEvent(AccountFragment.this.activity, "erreur", AccountFragment.this.getString(R.string.action_impossible), AccountFragment.this.getString(R.string.veuillez_reessayer_ulterieurement), "compte/profil");
            }
        }
    }

    /**
     * Fetches the site list. For each site whose iso_code equals the stored country, that is
     * enabled in the app and that has available_languages, the languages are saved through
     * SSSetupDAO. Exceptions are caught, so the dialog still opens with whatever languages were
     * saved before.
     */
    private class LangueTask extends SSAsyncTask {

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                JSONArray result = SSWebServices.sites(AccountFragment.this.activity);

                if (result != null) {
                    for (int i = 0; i < result.length(); i++) {
                        JSONObject obj = result.getJSONObject(i);

                        String cc = SSJSONUtils.getStringValue(obj, "iso_code");
                        boolean enabledInApp = SSJSONUtils.getBooleanValue(obj, "enable_in_app");
                        JSONArray availableLangs = SSJSONUtils.getJSONArray(obj, "available_languages");

                        if (cc.contentEquals(SSLocaleManager.getCountry(AccountFragment.this.activity)) && enabledInApp && availableLangs != null) {
                            SSSetupDAO.saveLangues(AccountFragment.this.activity, availableLangs);
                        }
                    }
                }
            } catch (Exception ex) {
                return super.doInBackground(voids);
            }
            return super.doInBackground(voids);
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            AccountFragment.this.activity.showLoader(false);
            List<String> langues = SSSetupDAO.langues(AccountFragment.this.activity);
            // The array holds one slot per saved language plus two more. For example, with saved
            // codes fr and en, indices 0 and 1 hold their display names, index 2 is change country
            // and index 3 is cancel.
            CharSequence[] languages = new CharSequence[langues.size() + 2];
            for (int i = 0; i < langues.size(); i++) {
                Locale locale = new Locale(langues.get(i));
                String str = locale.getDisplayLanguage();
                // Capitalises only the first letter, because Java may return display names in
                // lower case; the check skips substring on an empty name.
                if (!str.isEmpty()) {
                    str = str.substring(0, 1).toUpperCase() + str.substring(1);
                }
                languages[i] = str;
            }
            languages[langues.size()] = AccountFragment.this.activity.getString(R.string.changer_de_pays);
            languages[langues.size() + 1] = AccountFragment.this.activity.getString(R.string.annuler);

            String title = AccountFragment.this.activity.getString(R.string.modifier_la_langue_de_l_application);

            AlertDialog.Builder builder = new AlertDialog.Builder(AccountFragment.this.activity);
            builder.setTitle(title);
            builder.setItems(languages, (dialog, which) -> {
                // An index equal to langues.size() means change country, and a smaller index picks
                // a language. The cancel index matches neither branch, so the dialog simply
                // closes.
                if (which == langues.size()) {
                    AccountFragment.this.activity.showLoader(true);
                    new SignOutAndChangeCountryTask().startTask();
                } else if (which < langues.size()) {
                    SSLocaleManager.setNewLocale(AccountFragment.this.activity, langues.get(which));
                    // Deleting local_setup_version and zendesk_last_update removes those stored
                    // values before the restart that applies the new language.
                    SSUtils.deleteSharedPreferenceValue(AccountFragment.this.activity, "local_setup_version");
                    SSUtils.deleteSharedPreferenceValue(AccountFragment.this.activity, "zendesk_last_update");

                    // setNewLocale has just changed the default Locale, so this name comes out in
                    // the chosen language itself; for example, fr is tracked as Français.
                    Locale locale = new Locale(langues.get(which));
                    String lang = locale.getDisplayLanguage();
                    if (!lang.isEmpty()) {
                        lang = lang.substring(0, 1).toUpperCase() + lang.substring(1);
                    }

                    SSTracking.trackEvent(AccountFragment.this.activity, "compte", "langue", lang, "menu");
                    AccountFragment.this.activity.restart();
                }
            });
            builder.setOnCancelListener(dialog -> {
            });
            builder.create().show();
        }
    }

    /**
     * Signs out without checking the response, clears the connected flag and fetches the customer
     * and cart again. Only an exception marks the task as failed; a null customer or cart still
     * counts as success.
     */
    private class SignOutAndChangeCountryTask extends SSAsyncTask {

        private JSONObject customer, cart;

        private boolean resultTask = true;

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                SSWebServices.signout(AccountFragment.this.activity);
                SSWebServices.customerConnected = false;

                this.customer = SSWebServices.customer(AccountFragment.this.activity);
                SSGeolocation.shared().setCustomer(this.customer);
                this.cart = SSWebServices.cart(AccountFragment.this.activity);
                SSGeolocation.shared().setCart(this.cart);
            } catch (Exception ex) {
                this.resultTask = false;
            }
            return super.doInBackground(voids);
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            AccountFragment.this.activity.showLoader(false);

            if (this.resultTask) {
                // The customer is posted before the cart here, the reverse of DisconnectTask. The
                // steps after it log out of LoginManager, forget the country, reset the base URL
                // preference to the built-in base_url, clear both stored version keys and zero
                // both cagnotte amounts.
                EventBus.getDefault().post(new SSBusMessage(3, this.customer));
                EventBus.getDefault().post(new SSBusMessage(1, this.cart));

                LoginManager.getInstance().logOut();

                SSLocaleManager.removeCountry(AccountFragment.this.activity);
                SSUtils.setSharedPreferenceValue(AccountFragment.this.activity, AccountFragment.this.activity.getString(R.string.SSBaseUrlKey), AccountFragment.this.activity.getString(R.string.base_url));
                SSUtils.deleteSharedPreferenceValue(AccountFragment.this.activity, "local_setup_version");
                SSUtils.deleteSharedPreferenceValue(AccountFragment.this.activity, "zendesk_last_update");
                SSGeolocation.shared().setCagnotte(0.0);
                SSGeolocation.shared().setCagnotteDisponible(0.0);

                ((CookieManager) CookieHandler.getDefault()).getCookieStore().removeAll();
                SSCookieManager.clearCookies(AccountFragment.this.activity);

                AccountFragment.this.activity.showMenu(false, true);

                CountriesFragment fragment = new CountriesFragment();
                // The user is sent to CountriesFragment to pick a country again.
                AccountFragment.this.activity.setFragment(fragment, true);
                SSApplication.loadLibraries(AccountFragment.this.activity);
            } else {
                // The loader is already hidden, and only an error event is tracked; no dialog is
                // shown and the screen stays as it is.
                SSTracking.trackEvent(AccountFragment.this.activity, "erreur", AccountFragment.this.activity.getString(R.string.action_impossible), AccountFragment.this.activity.getString(R.string.veuillez_reessayer_ulterieurement), "menu");
            }
        }
    }

}
