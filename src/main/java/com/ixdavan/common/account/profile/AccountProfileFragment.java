/*
 * Shows the signed-in customer's profile as a RecyclerView whose rows come from a list of integer
 * view-type codes handed to AccountProfileAdapter. reloadDatas rebuilds that list, plus the active
 * addresses and saved cards, from the customer held by SSGeolocation.shared() and from the Edenred
 * state. The customer, card and Edenred tasks end by calling it. Each onResume fetches the
 * customer from the server, stores it in the shared holder and then fetches the Edenred state, and
 * the list is rebuilt after each step. Adapter callbacks open editing screens on the back stack,
 * run server tasks for opt-ins and card removal, start the Edenred connect or disconnect flow, or
 * open the account-deletion link.
 */
package com.ixdavan.common.account.profile;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixdavan.common.R;
import com.ixdavan.common.activities.SSEdenredActivity;
import com.ixdavan.common.fragments.SSFragmentParent;
import com.ixdavan.common.models.adresse.SSAdresse;
import com.ixdavan.common.models.commons.SSPaiement;
import com.ixdavan.common.models.commons.SSUniversalLink;
import com.ixdavan.common.ordermode.OrderModeFragment;
import com.ixdavan.common.sqlite.SSSetupDAO;
import com.ixdavan.common.tracking.SSTracking;
import com.ixdavan.common.utils.SSAsyncTask;
import com.ixdavan.common.utils.SSGeolocation;
import com.ixdavan.common.utils.SSJSONUtils;
import com.ixdavan.common.utils.SSUtils;
import com.ixdavan.common.webservices.SSWebServices;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AccountProfileFragment extends SSFragmentParent {

    /**
     * Created in construct; reloadDatas and the task callbacks dereference it, so they rely on
     * construct having run first.
     */
    private AccountProfileAdapter accountProfileAdapter;
    /**
     * Edenred account state, filled from the server or from the Edenred activity result. It is
     * null until loaded, and it is cleared again when a disconnect fails.
     */
    private JSONObject edenred;
    private ActivityResultLauncher<Intent> edenredLauncher;
    /**
     * True only until the first onResume, which shows cached data without a loader.
     */
    private boolean firstLoad = true;

    /**
     * Row codes read by the adapter. This same list instance is given to the adapter in construct
     * and is refilled in place by reloadDatas, so replacing it with a new list would leave the
     * adapter reading the old one.
     */
    private final List<Integer> viewTypes = new ArrayList<>();
    private final List<JSONObject> addresses = new ArrayList<>();
    private final List<JSONObject> cards = new ArrayList<>();
    /**
     * Set in construct when setup lists an Edenred payment method; without one, reloadDatas adds
     * no Edenred rows.
     */
    private SSPaiement edenredPaiement = null;

    @Override protected int getViewLayout() { return R.layout.fragment_account_profile; }
    @Override protected String getNavigationBarTitle() { return null; }
    @Override public boolean isChildren() { return false; }

    @Nullable @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registration happens while the view is created, before the fragment starts, as
        // registerForActivityResult requires.
        initLaunchers();
        return inflater.inflate(R.layout.fragment_account_profile, container, false);
    }

    @Override
    public void construct(Bundle savedInstanceState) {
        if(getView() == null) { return; }

        ImageButton backImageButton = getView().findViewById(R.id.backImageButton);
        RecyclerView recyclerView = getView().findViewById(R.id.profileRecyclerView);

        List<String> providers = new ArrayList<>();
        providers.add("EdenredProvider");
        List<SSPaiement> paiements = SSSetupDAO.paiements(activity, providers);
        // Filters again by provider name; if several entries match, the last one is kept.
        for(SSPaiement paiement : paiements) {
            if(paiement.getProvider().contentEquals("EdenredProvider")) {
                edenredPaiement = paiement;
            }
        }

        backImageButton.setOnClickListener(v -> activity.back(true));

        accountProfileAdapter = new AccountProfileAdapter(activity, viewTypes);
        accountProfileAdapter.setOnAccountProfileAdapterListener(new AccountProfileAdapter.OnAccountProfileAdapterListener() {
            @Override public void nameEmailSelected(AccountProfileAdapter sender) {
                AccountProfileNameFragment nameFragment = new AccountProfileNameFragment();
                // Editors receive whatever customer SSGeolocation holds at the moment of the tap.
                nameFragment.setCustomer(SSGeolocation.shared().getCustomer());
                nameFragment.setOnAccountProfileNameFragmentListener(sender1 -> profileUpdated());
                activity.addFragmentToBackStack(nameFragment, true);
            }

            @Override public void phoneSelected(AccountProfileAdapter sender) {
                AccountProfilePhoneFragment phoneFragment = new AccountProfilePhoneFragment();
                phoneFragment.setCustomer(SSGeolocation.shared().getCustomer());
                phoneFragment.setOnAccountProfilePhoneFragmentListener(sender1 -> profileUpdated());
                activity.addFragmentToBackStack(phoneFragment, true);
            }

            @Override public void birthdateSelected(AccountProfileAdapter sender) {
                AccountProfileBirthdateFragment birthdateFragment = new AccountProfileBirthdateFragment();
                birthdateFragment.setCustomer(SSGeolocation.shared().getCustomer());
                birthdateFragment.setOnAccountProfileBirthdateFragmentListener(sender1 -> profileUpdated());
                activity.addFragmentToBackStack(birthdateFragment, true);
            }

            @Override public void passwordSelected(AccountProfileAdapter sender) {
                AccountProfilePasswordFragment passwordFragment = new AccountProfilePasswordFragment();
                activity.addFragmentToBackStack(passwordFragment, true);
            }

            // Only the tap is forwarded. newValue is not passed on, and the task takes the new
            // state from the customer the server returns.
            @Override public void smsUpdated(AccountProfileAdapter sender, boolean newValue) {
                new PerformSmsTask().startTask();
            }

            @Override public void newsletterUpdated(AccountProfileAdapter sender, boolean newValue) {
                new PerformNewsletterTask().startTask();
            }

            @Override public void addressSelected(AccountProfileAdapter sender, JSONObject address) {
                EditionAdresseFragment editionAdresseFragment = new EditionAdresseFragment();
                editionAdresseFragment.setAddress(new SSAdresse(address));
                editionAdresseFragment.setOnEditionAdresseFragmentListener((sender1, address1) -> profileUpdated());
                activity.addFragmentToBackStack(editionAdresseFragment, true);
            }

            @Override public void addAddressSelected(AccountProfileAdapter sender) {
                // New addresses go through the order-mode screen, forced into delivery mode,
                // rather than through the address editor.
                OrderModeFragment orderModeFragment = new OrderModeFragment();
                orderModeFragment.setForceDelivery(true);
                activity.addFragmentToBackStack(orderModeFragment, true, true);
            }

            @Override public void deleteCardSelected(AccountProfileAdapter sender, JSONObject card) {
                String brand = SSJSONUtils.getStringValue(card, "brand");
                String card_num = SSJSONUtils.getStringValue(card, "cardNum");
                // Removal waits for the positive button, and the loader appears only then; the
                // negative button closes the dialog without any action.
                AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
                alertDialog.setTitle(brand + " " + card_num);
                alertDialog.setMessage(getString(R.string.voulez_vous_supprimer_definitivement_cette_carte));
                alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.annuler), (dialog, which) -> {});
                alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.supprimer), (dialog, which) -> {
                    activity.showLoader(true);
                    DeleteCardTask deleteCardTask = new DeleteCardTask();
                    deleteCardTask.setCard(card);
                    deleteCardTask.startTask();
                });
                alertDialog.show();
            }

            @Override
            public void addEdenredSelected(AccountProfileAdapter sender) {
                edenredConnectAction();
            }

            @Override
            public void deleteAccountSelected(AccountProfileAdapter sender) {
                deleteAccountAction();
            }

        });

        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(accountProfileAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        activity.showNavigationBar(false);
        activity.showFooter(false);
        SSTracking.trackScreen(activity, "compte", "mon profil", "profil/infos");
        // The list is first rebuilt from the cached customer, and LoadDatasTask then refreshes it
        // from the server.
        reloadDatas();
        if(!firstLoad) { activity.showLoader(true); }
        new LoadDatasTask().startTask();
        firstLoad = false;
    }

    private void initLaunchers() {
        // Only a RESULT_OK return with a non-empty "edenred" extra replaces the state. A value
        // that is not valid JSON is logged and the previous state is kept.
        edenredLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == Activity.RESULT_OK) {
                Intent data = result.getData();
                if(data != null) {
                    String edenredString = data.getStringExtra("edenred");
                    if(edenredString == null || edenredString.isEmpty()) { return; }
                    try {
                        edenred = new JSONObject(edenredString);
                        reloadDatas();
                    } catch(Exception e) {
                        SSUtils.log("PaymentFragment", "Error edenredLauncher : " + e.getMessage());
                    }
                }
            }
        });
    }

    private void reloadDatas() {
        JSONObject customer = SSGeolocation.shared().getCustomer();

        // Both lists are cleared before refilling, so repeated calls never duplicate entries.
        addresses.clear();
        JSONArray addressArray = SSJSONUtils.getJSONArray(customer, "address");
        if(addressArray != null) {
            for(int i=0; i<addressArray.length(); i++) {
                JSONObject address = SSJSONUtils.getJSONObject(addressArray, i);
                // Only addresses whose "deleted" value is exactly "0" are listed; cards are taken
                // without any filter.
                if(SSJSONUtils.getStringValue(address, "deleted").contentEquals("0")) {
                    addresses.add(address);
                }
            }
        }

        cards.clear();
        JSONArray cardArray = SSJSONUtils.getJSONArray(customer, "card");
        if(cardArray != null) {
            for (int i = 0; i < cardArray.length(); i++) {
                JSONObject card = SSJSONUtils.getJSONObject(cardArray, i);
                cards.add(card);
            }
        }

        accountProfileAdapter.setCustomer(customer);
        accountProfileAdapter.setAddresses(addresses);
        accountProfileAdapter.setCards(cards);
        accountProfileAdapter.setEdenred(edenred);

        // Worked example: two active addresses, one card, an authorised Edenred account and no
        // deletion link give 0,2,1,3,1,4,5,5,6,0,1,8,10,9,0,1,11,12,13,0, which is twenty rows.
        viewTypes.clear();
        viewTypes.add(0);
        viewTypes.add(2);
        viewTypes.add(1);
        viewTypes.add(3);
        viewTypes.add(1);
        viewTypes.add(4);

        // With no addresses a single 7 is added. Otherwise there is one 5 per address followed by
        // one 6.
        if(addresses.isEmpty()) {
            viewTypes.add(7);
        } else {
            for(int i=0; i<addresses.size(); i++) {
                viewTypes.add(5);
            }
            viewTypes.add(6);
        }

        viewTypes.add(0);
        viewTypes.add(1);

        // The whole card block, including its trailing 0 and 1, is left out when there are no
        // cards.
        if(!cards.isEmpty()) {
            viewTypes.add(8);
            for (int i = 0; i < cards.size(); i++) {
                viewTypes.add(10);
            }
            viewTypes.add(9);
            viewTypes.add(0);
            viewTypes.add(1);
        }

        // 12 and 13 need both a loaded edenred object and a true "auth" flag; a null or
        // unauthorised state gives 14 instead.
        if(edenredPaiement != null) {
            viewTypes.add(11);
            if((edenred != null) && SSJSONUtils.getBooleanValue(edenred, "auth")) {
                viewTypes.add(12);
                viewTypes.add(13);
            } else {
                viewTypes.add(14);
            }
        }

        viewTypes.add(0);

        // The deletion rows appear only when the configuration holds a non-empty link, the same
        // value deleteAccountAction reads.
        String deleteAccountDeeplink = SSSetupDAO.configuration(activity, "_SUPPORT_CENTER_DELETE_ACCOUNT_DEEPLINK_");
        if(!deleteAccountDeeplink.isEmpty()) {
            viewTypes.add(1);
            viewTypes.add(15);
        }

        // A full refresh is used because the row count and order can change on every call.
        accountProfileAdapter.notifyDataSetChanged();
    }

    private void edenredConnectAction() {
        // Nothing happens until the Edenred state has loaded. When it is authorised, the tap
        // disconnects. Otherwise the tap opens authUrl in SSEdenredActivity, whose result comes
        // back through edenredLauncher. An empty authUrl makes the tap do nothing.
        if(edenred == null) { return; }
        boolean auth = SSJSONUtils.getBooleanValue(edenred, "auth");
        String authUrl = SSJSONUtils.getStringValue(edenred, "authUrl");

        if(auth) {
            activity.showLoader(true);
            new TicketDisconnectTask().startTask();
            return;
        }

        if(!authUrl.isEmpty()) {
            Intent intent = new Intent(activity, SSEdenredActivity.class);
            intent.putExtra("urlString", authUrl);
            edenredLauncher.launch(intent);
        }
    }

    private void deleteAccountAction() {
        String deleteAccountDeeplink = SSSetupDAO.configuration(activity, "_SUPPORT_CENTER_DELETE_ACCOUNT_DEEPLINK_");
        if(deleteAccountDeeplink.isEmpty()) { return; }

        // Web links under the app base URL or the other fixed web prefix are converted by the
        // first universal link that yields a non-empty result, then opened as a view intent; if
        // none matches, nothing opens. Links starting with the ixdavan: scheme are opened
        // directly, and any other value is ignored.
        if(deleteAccountDeeplink.startsWith(SSUtils.getSSAppBaseUrl(activity)) || deleteAccountDeeplink.startsWith("https://www.shop.example")) {
            List<SSUniversalLink> universalLinks = SSSetupDAO.universalLinks(activity);
            for(SSUniversalLink universalLink : universalLinks) {
                String deleteAccountLink = universalLink.matchAndConvert(deleteAccountDeeplink);
                if(deleteAccountLink != null && !deleteAccountLink.isEmpty()) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(deleteAccountLink));
                    startActivity(intent);
                    break;
                }
            }
        } else if(deleteAccountDeeplink.startsWith("ixdavan:")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(deleteAccountDeeplink));
            startActivity(intent);
        }
    }

    /////////////////////
    // CUSTOMER TASKS //
    /////////////////////

    private class LoadDatasTask extends SSAsyncTask {
        /**
         * A failed fetch is swallowed and leaves the shared customer unchanged, so the cached data
         * stays on screen.
         */
        @Override protected Void doInBackground(Void... params) {
            try {
                JSONObject customer = SSWebServices.customer(activity);
                SSGeolocation.shared().setCustomer(customer);
            } catch (Exception ignored) {}
            return super.doInBackground(params);
        }

        @Override protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The loader is hidden before the view check so it is not left showing when the screen
            // has gone.
            activity.showLoader(false);
            if(getView() == null) { return; }
            reloadDatas();
            // Edenred state is fetched only after the customer, and the list is rebuilt again when
            // it arrives.
            new LoadEdenredTask().startTask();
        }
    }

    private class PerformNewsletterTask extends SSAsyncTask {
        private JSONObject customer;

        @Override protected Void doInBackground(Void... params) {
            try {
                customer = SSWebServices.setNewsletter(activity);
            } catch (Exception ignored) {}
            return super.doInBackground(params);
        }

        @Override protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if(getView() == null) { return; }
            // The returned customer replaces only the adapter's copy, and SSGeolocation's customer
            // is not set here. A null or failed reply leaves the screen and the tracking property
            // unchanged.
            if(customer != null) {
                accountProfileAdapter.setCustomer(customer);
                accountProfileAdapter.notifyDataSetChanged();
                updateSmsNewsletterTracking();
            }
        }
    }

    private class PerformSmsTask extends SSAsyncTask {
        private JSONObject customer;

        @Override protected Void doInBackground(Void... params) {
            try {
                customer = SSWebServices.setSmsAlert(activity);
            } catch (Exception ignored) {}
            return super.doInBackground(params);
        }

        @Override protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if(getView() == null) { return; }
            // Same handling as the newsletter task: on success the adapter is refreshed and the
            // opt-in user property is recomputed.
            if(customer != null) {
                accountProfileAdapter.setCustomer(customer);
                accountProfileAdapter.notifyDataSetChanged();
                updateSmsNewsletterTracking();
            }
        }
    }

    private class DeleteCardTask extends SSAsyncTask {
        private JSONObject card;

        private void setCard(JSONObject card) { this.card = card; }

        @Override protected Void doInBackground(Void... params) {
            try {
                // No request is sent without an id_card. The customer is fetched again only when
                // the removal call returns a response; otherwise the shared customer stays as it
                // was.
                String id_card = SSJSONUtils.getStringValue(card, "id_card");
                if(!id_card.isEmpty()) {
                    JSONObject removeResponse = SSWebServices.carteRemove(activity, id_card);
                    if(removeResponse != null) {
                        JSONObject customer = SSWebServices.customer(activity);
                        SSGeolocation.shared().setCustomer(customer);
                    }
                }
            } catch (Exception ignored) {
                return super.doInBackground(params);
            }
            return super.doInBackground(params);
        }

        @Override protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Runs even when no removal happened, which closes the loader opened by the confirm
            // button. The list then shows whatever customer is held.
            activity.showLoader(false);
            if(getView() == null) { return; }
            reloadDatas();
        }
    }

    ////////////////
    // EDENRED //
    ////////////////

    private class LoadEdenredTask extends SSAsyncTask {
        @Override protected Void doInBackground(Void... params) {
            try {
                // An exception leaves the previous edenred value in place.
                edenred = SSWebServices.edenred(activity);
            } catch (Exception ignored) { }
            return super.doInBackground(params);
        }

        @Override protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if(getView() == null) { return; }
            reloadDatas();
        }
    }

    private class TicketDisconnectTask extends SSAsyncTask {
        private JSONObject edenredJSON;
        private boolean taskResult = false;

        @Override protected Void doInBackground(Void... params) {
            try {
                JSONObject logoutResponse = SSWebServices.logoutEdenred(activity);
                // Success needs a "status" of "success"; only then is the Edenred state fetched
                // again.
                if(logoutResponse != null && SSJSONUtils.getStringValue(logoutResponse, "status").contentEquals("success")) {
                    edenredJSON = SSWebServices.edenred(activity);
                    taskResult = true;
                }
            } catch (Exception e) { }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if(getView() == null) { return; }
            activity.showLoader(false);
            // Assigned even after a failure, when edenredJSON is null. That clears edenred, so
            // reloadDatas shows the 14 entry and edenredConnectAction ignores taps until
            // LoadEdenredTask runs again.
            edenred = edenredJSON;
            reloadDatas();
        }
    }

    private void profileUpdated() {
    }

    ///////////////
    // TRACKING //
    /////////////

    private void updateSmsNewsletterTracking() {
        // Maps the adapter's two opt-in flags to one user property. Both set gives "SMS + mail",
        // only one gives "SMS" or "mail", and neither gives an empty string.
        boolean sms = accountProfileAdapter.isSms();
        boolean newsletter = accountProfileAdapter.isNewsletter();
        if(sms && newsletter) {
            FirebaseAnalytics.getInstance(activity).setUserProperty("user_optin", "SMS + mail");
        } else if(sms && !newsletter) {
            FirebaseAnalytics.getInstance(activity).setUserProperty("user_optin", "SMS");
        } else if(!sms && newsletter) {
            FirebaseAnalytics.getInstance(activity).setUserProperty("user_optin", "mail");
        } else {
            FirebaseAnalytics.getInstance(activity).setUserProperty("user_optin", "");
        }
    }

}
