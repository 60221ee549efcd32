/*
 * Lets the user pick a preferred shop from a list loaded through SSShopDAO, with a search field in
 * a list header that refills the same list on every edit. construct finds the list view, adds the
 * header, wires item clicks, binds SSShopCarteAdapter to the shops list and fills it. The search,
 * reloadDatas and the adapter all work on that one list, so each refill ends with
 * notifyDataSetChanged. Tapping a shop writes its id into the customer JSON under shopLike and
 * runs SelectShopTask, which sends the customer, rereads it and, only if both replies carry an
 * id_customer, posts a bus message, calls the listener and goes back.
 */
package com.ixdavan.common.fragments.compte.adresse;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import androidx.core.content.ContextCompat;

import com.ixdavan.common.R;
import com.ixdavan.common.adapter.compte.SSShopCarteAdapter;
import com.ixdavan.common.fragments.SSFragmentParent;
import com.ixdavan.common.models.shop.SSShop;
import com.ixdavan.common.sqlite.SSShopDAO;
import com.ixdavan.common.tracking.SSTracking;
import com.ixdavan.common.utils.SSAsyncTask;
import com.ixdavan.common.utils.SSBusMessage;
import com.ixdavan.common.utils.SSJSONUtils;
import com.ixdavan.common.utils.SSUtils;
import com.ixdavan.common.webservices.SSWebServices;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class SSAdresseShopFragment extends SSFragmentParent {

    private ListView adresseShopListView;
    private SSShopCarteAdapter shopCarteAdapter;
    /**
     * The list is final and only cleared and refilled in place, and each refill is followed by
     * notifyDataSetChanged so the adapter redraws.
     */
    private final List<SSShop> shops = new ArrayList<>();

    private EditText adresseShopRechercheEditText;

    /**
     * Must be set before a shop is tapped: the click handler writes shopLike into this object and
     * SelectShopTask sends it to the server and passes it on.
     */
    private JSONObject customer;
    public void setCustomer(JSONObject customer) { this.customer = customer; }

    private OnAdresseShopFragmentListener onAdresseShopFragmentListener;
    public void setOnAdresseShopFragmentListener(OnAdresseShopFragmentListener onAdresseShopFragmentListener) { this.onAdresseShopFragmentListener = onAdresseShopFragmentListener; }

    @Override
    protected int getViewLayout() { return R.layout.fragment_adresse_shop; }

    @Override
    protected String getNavigationBarTitle() { return activity.getString(R.string.shop_prefere); }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) { return inflater.inflate(R.layout.fragment_adresse_shop, container, false); }

    @Override
    public void construct(Bundle savedInstanceState) {
        // Without a view nothing is built, so the list, header and adapter stay null.
        if (getView() == null) { return; }
        adresseShopListView = getView().findViewById(R.id.adresseShopListView);

        // The header is added before setAdapter below, and from then on the list counts the header
        // as position 0.
        initHeader();

        adresseShopListView.setOnItemClickListener((parent, view, position, id) -> {
            SSUtils.hideKeyboard(activity, adresseShopRechercheEditText);

            // position 0 is the search header
            if (position >= 1) {
                // Shifts past the header, e.g. tapping the first shop gives position 1 and reads
                // shops.get(0).
                SSShop shop = shops.get(position - 1);
                activity.showLoader(true);

                // The shop id is stored as a string and the customer object is changed before the
                // task runs.
                SSJSONUtils.setValue(customer, "shopLike", String.valueOf(shop.getIdShop()));

                SelectShopTask selectShopTask = new SelectShopTask();
                selectShopTask.startTask();
            }
        });

        this.shopCarteAdapter = new SSShopCarteAdapter(activity, this.shops);
        adresseShopListView.setAdapter(this.shopCarteAdapter);

        reloadDatas();
    }

    @Override
    public void onResume() {
        super.onResume();
        SSTracking.trackScreen(activity, "compte", "mon profil", "profil/adresses/shop");
    }

    private void initHeader() {
        View headerView = activity.getLayoutInflater().inflate(R.layout.list_header_adresse_shop, adresseShopListView, false);
        adresseShopListView.addHeaderView(headerView);

        adresseShopRechercheEditText = headerView.findViewById(R.id.adresseShopRechercheEditText);


        // Outlined search box: transparent fill, a 0.5 dp half-gray stroke and 2 dp corners,
        // converted to pixels by SSUtils.getValueInDP.
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.TRANSPARENT);
        background.setStroke(SSUtils.getValueInDP(activity, 0.5f), ContextCompat.getColor(activity, R.color.ss_color_half_gray));
        background.setCornerRadius(SSUtils.getValueInDP(activity, 2));
        adresseShopRechercheEditText.setBackground(background);

        adresseShopRechercheEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                // Each edit clears the list and refills it from the DAO, so results never pile up
                // between keystrokes.
                shops.clear();
                String value = adresseShopRechercheEditText.getText().toString();
                if (value.length() > 0) {
                    // Normalizes the query before the lookup, e.g. "Étoile " becomes NFD "E" plus
                    // a combining accent, then "E…TOILE " uppercased, then "ETOILE" once non-ASCII
                    // marks are dropped and the ends trimmed; each pair of spaces becomes one.
                    value = Normalizer.normalize(value, Normalizer.Form.NFD).toUpperCase();
                    value = value.replaceAll("[^\\p{ASCII}]", "").replace("  ", " ").trim();
                    List<SSShop> list = SSShopDAO.shops(activity, null, value);
                    shops.addAll(list);
                } else {
                    // An empty field restores the full list, as reloadDatas does.
                    shops.addAll(SSShopDAO.shops(activity));
                }
                shopCarteAdapter.notifyDataSetChanged();
            }
        });
    }

    private void reloadDatas() {
        shops.clear();
        shops.addAll(SSShopDAO.shops(activity));
        shopCarteAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean isChildren() {
        return true;
    }

    public interface OnAdresseShopFragmentListener {
        void selectedShop(SSAdresseShopFragment fragment, JSONObject customerParams, JSONObject current);
    }

    /**
     * Sends the updated customer in the background and reports the outcome on the main thread
     * through errorMessage.
     */
    private class SelectShopTask extends SSAsyncTask {

        private String errorMessage = "";
        private JSONObject current;

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // The message starts as the retry text so that any early stop (null reply, empty
                // id_customer, exception) reports failure; only full success clears it.
                this.errorMessage = getString(R.string.veuillez_reessayer_ulterieurement);
                this.current = SSWebServices.current(activity, customer);
                if (this.current != null) {
                    if (SSJSONUtils.getStringValue(this.current, "id_customer").length() > 0) {
                        JSONObject customerData = SSWebServices.customer(activity);
                        if (customerData != null) {
                            if (SSJSONUtils.getStringValue(customerData, "id_customer").length() > 0) {
                                errorMessage = "";
                                // Posted from the background thread, carrying the same customer
                                // object that was sent.
                                EventBus.getDefault().post(new SSBusMessage(3, customer));
                            }
                        }
                    }
                }
            } catch (Exception exception) {
                this.errorMessage = getString(R.string.veuillez_reessayer_ulterieurement);
            }
            return super.doInBackground(params);
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            activity.showLoader(false);
            // A non-empty message means failure: the alert is shown and tracked, and the screen
            // stays open so another shop can be tried.
            if (errorMessage.length() > 0) {
                activity.showAlertDialog(getString(R.string.mise_a_jour_des_donnees_impossible), errorMessage, getString(R.string.ok), null);
                SSTracking.trackEvent(activity, "erreur", getString(R.string.mise_a_jour_des_donnees_impossible), errorMessage, "compte/profil/adresses/shop");
            } else {
                if (onAdresseShopFragmentListener != null) {
                    onAdresseShopFragmentListener.selectedShop(SSAdresseShopFragment.this, customer, current);
                }
                // On success the listener gets the sent customer and the server reply before the
                // fragment leaves.
                activity.back(true);
            }
        }
    }
}
