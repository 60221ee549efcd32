/*
 * Lists shops from the local database under a search header and, when one is picked, fetches that
 * shop's store settings, stores its out-of-stock products and payment modes, then returns to the
 * previous screen. Typing in the header field replaces the shared shops list with a database
 * search on a normalized keyword, or with all shops when the field is empty. SelectShopTask does
 * its network and storage work on the background thread, posts a type 5 bus message once payment
 * modes are saved, and always hides the loader and goes back afterwards, whether or not the calls
 * succeeded.
 */
package com.ixdavan.common.fragments.compte.paiement;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.ixdavan.common.R;
import com.ixdavan.common.adapter.compte.SSShopCarteAdapter;
import com.ixdavan.common.fragments.SSFragmentParent;
import com.ixdavan.common.models.shop.SSShop;
import com.ixdavan.common.sqlite.SSSetupDAO;
import com.ixdavan.common.sqlite.SSShopDAO;
import com.ixdavan.common.tracking.SSTracking;
import com.ixdavan.common.utils.SSAsyncTask;
import com.ixdavan.common.utils.SSBusMessage;
import com.ixdavan.common.utils.SSGeolocation;
import com.ixdavan.common.utils.SSJSONUtils;
import com.ixdavan.common.utils.SSUtils;
import com.ixdavan.common.webservices.SSWebServices;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

public class SSPaiementShopFragment extends SSFragmentParent {

    private EditText paiementShopRechercheEditText;
    ListView paiementShopListView;
    private final List<SSShop> shops = new ArrayList<>();
    private SSShopCarteAdapter shopCarteAdapter;

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_paiement_shop;
    }

    @Override
    protected String getNavigationBarTitle() {
        return activity.getString(R.string.ajouter_une_nouvelle_carte);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_paiement_shop, container, false);
    }

    @Override
    public void construct(Bundle savedInstanceState) {

        if(getView() == null)
            return;

        paiementShopListView = getView().findViewById(R.id.paiementShopListView);

        // The header is added before setAdapter, which older Android versions require, and it
        // shifts every shop down by one list position.
        initHeader();

        paiementShopListView.setOnItemClickListener((parent, view1, position, id) -> {

            // position 0 is the search header
            if(position < 1)
                return;

            SSUtils.hideKeyboard(activity, paiementShopRechercheEditText);
            activity.showLoader(true);
            SelectShopTask selectShopTask = new SelectShopTask();
            // Tapping the first shop gives position 1, which maps to index 0 in shops.
            selectShopTask.setShop(shops.get(position-1));
            selectShopTask.startTask();
        });

        shopCarteAdapter = new SSShopCarteAdapter(activity, shops);
        paiementShopListView.setAdapter(shopCarteAdapter);

        // Needs shopCarteAdapter, so it must come after the adapter is created.
        reloadDatas();
    }

    @Override
    public void onResume() {
        super.onResume();
        SSTracking.trackScreen(activity, "compte", "mon profil", "profil/paiement/shop");
    }

    private void initHeader() {
        View headerView = activity.getLayoutInflater().inflate(R.layout.list_header_paiement_shop, paiementShopListView, false);
        paiementShopListView.addHeaderView(headerView);

        paiementShopRechercheEditText = headerView.findViewById(R.id.paiementShopRechercheEditText);
        GradientDrawable backgroundRecherche = new GradientDrawable();
        backgroundRecherche.setColor(Color.TRANSPARENT);
        // Half a dp stroke and a 2 dp corner, converted to pixels for this device.
        backgroundRecherche.setStroke(SSUtils.getValueInDP(activity, 0.5f), ContextCompat.getColor(activity, R.color.ss_color_half_gray));
        backgroundRecherche.setCornerRadius(SSUtils.getValueInDP(activity, 2));
        paiementShopRechercheEditText.setBackground(backgroundRecherche);
        paiementShopRechercheEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {

                // Runs on every edit, replacing the whole list with a fresh database query each
                // time.
                shops.clear();
                String encoded = paiementShopRechercheEditText.getText().toString();
                if(encoded.length() > 0) {
                    // For "Café  Nord ", NFD splits é into e plus an accent, toUpperCase gives
                    // CAFÉ, the non-ASCII accent is stripped, the double space becomes one and
                    // trim gives "CAFE NORD". The replace is a single pass, so three spaces become
                    // two.
                    String motCle = Normalizer.normalize(encoded, Normalizer.Form.NFD).toUpperCase()
                            .replaceAll("[^\\p{ASCII}]", "")
                            .replace("  ", " ")
                            .trim();
                    List<SSShop> filterShops = SSShopDAO.shops(activity, null, motCle);
                    shops.addAll(filterShops);
                }
                else {
                    // An empty field shows every shop, the same list reloadDatas loads.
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

    /**
     * Calls run in order: store settings, then out-of-stock products only if the store has a
     * "modifiers" object, then payment modes from that object.
     */
    private class SelectShopTask extends SSAsyncTask {

        private SSShop shop;

        public void setShop(SSShop shop) {
            this.shop = shop;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                JSONObject storeObject = SSWebServices.store(activity, String.valueOf(shop.getIdShop()));

                if(storeObject != null) {

                    JSONObject modifiersObject = SSJSONUtils.getJSONObject(storeObject, "modifiers");
                    if(modifiersObject != null) {

                        JSONObject stockObject = SSWebServices.stockoutproduct(activity, String.valueOf(shop.getIdShop()));

                        if(stockObject != null) {
                            JSONArray unavailableArray = SSJSONUtils.getJSONArray(stockObject, "products");
                            if (unavailableArray != null) {
                                // The shared set is cleared only when a products array came back;
                                // otherwise the previous shop's entries remain.
                                SSGeolocation.shared().getUnavailableProducts().clear();
                                for (int i = 0; i < unavailableArray.length(); i++) {
                                    try {
                                        // Entries that do not parse as integers are logged and
                                        // skipped, e.g. "12" is added and "abc" is not.
                                        int idProduct = Integer.parseInt(unavailableArray.getString(i));
                                        SSGeolocation.shared().getUnavailableProducts().add(idProduct);
                                    } catch (Exception e) {
                                        SSUtils.log("SSPaiementShopFragment", "Error SelectShopTask : " + e.getMessage());
                                    }
                                }
                            }
                        }

                        JSONArray modifierArray = SSJSONUtils.getJSONArray(modifiersObject, "payment_modes");
                        if(modifierArray != null) {
                            SSSetupDAO.saveModifiers(activity, modifierArray, shop.getIdShop());
                            // Posted from the background thread, so subscribers run on it unless
                            // they choose another thread mode.
                            EventBus.getDefault().post(new SSBusMessage(5, 0));
                        }
                    }
                }
            }
            catch (Exception e) {
                return super.doInBackground(voids);
            }

            return super.doInBackground(voids);
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            activity.showLoader(false);
            // Runs even if the store calls failed or returned nothing, so the user is always sent
            // back to the card list.
            activity.back(false);
        }
    }

    @Override
    public boolean isChildren() {
        return true;
    }
}
