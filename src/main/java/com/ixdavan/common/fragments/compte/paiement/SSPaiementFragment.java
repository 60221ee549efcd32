/*
 * Shows the customer's saved payment cards in a list and lets the user delete one or go on to add
 * one. Each time the fragment resumes, LoadDatasTask fetches the customer record, and updateDatas
 * rebuilds the shared cards list that the adapter reads, before either the list or the empty
 * layout is shown. A long press on a card asks for confirmation and runs DeleteCardTask, which
 * removes the card and then fetches the customer again, so it ends in the same refresh. Bus
 * messages of type 3 carrying a JSONObject also feed that refresh, and the subscription is live
 * only between onStart and onStop.
 */
package com.ixdavan.common.fragments.compte.paiement;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixdavan.common.R;
import com.ixdavan.common.adapter.compte.SSCarteAdapter;
import com.ixdavan.common.fragments.SSFragmentParent;
import com.ixdavan.common.models.commons.SSMarque;
import com.ixdavan.common.tracking.SSTracking;
import com.ixdavan.common.utils.SSAsyncTask;
import com.ixdavan.common.utils.SSBusMessage;
import com.ixdavan.common.utils.SSJSONUtils;
import com.ixdavan.common.utils.SSUtils;
import com.ixdavan.common.view.compte.paiement.SSFooterAddCarteView;
import com.ixdavan.common.webservices.SSWebServices;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

public class SSPaiementFragment extends SSFragmentParent {

    LinearLayout paiementEmptyLayout;
    ListView paiementListView;
    private SSCarteAdapter carteAdapter;
    /**
     * Final and only ever cleared and refilled, never replaced; list positions below the footer
     * match indexes here.
     */
    private final List<JSONObject> cards = new ArrayList<>();
    /**
     * JSONObject keeps identity equality, so only the exact objects held in cards can be keys;
     * cleared together with cards.
     */
    private final HashMap<JSONObject,SSMarque> cardsMarques = new HashMap<>();

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_paiement;
    }

    @Override
    protected String getNavigationBarTitle() {
        return activity.getString(R.string.mes_moyens_de_paiement);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_paiement, container, false);
    }

    @Override
    public void construct(Bundle savedInstanceState) {

        if(getView() == null)
            return;

        paiementListView = getView().findViewById(R.id.paiementListView);
        paiementEmptyLayout = getView().findViewById(R.id.paiementEmptyLayout);
        SSFooterAddCarteView paiementAddCarteView = getView().findViewById(R.id.paiementAddCarteView);

        // The footer is added before setAdapter further down, because older Android versions throw
        // if a footer is added after an adapter is set.
        View view = activity.getLayoutInflater().inflate(R.layout.view_footer_add_carte, paiementListView, false);
        paiementListView.addFooterView(view);

        LinearLayout ajouterLayout = view.findViewById(R.id.ajouterLayout);
        ajouterLayout.setOnClickListener(v -> ajouter());

        // With two cards, positions 0 and 1 are cards and position 2 is the footer, which the
        // check below rejects.
        paiementListView.setOnItemLongClickListener((parent, view1, position, id) -> {

            // the footer view sits after the last card
            if(position >= cards.size())
                return false;

            // The dialog holds the card object, not the position, so the delete still targets this
            // card's id if the list reloads before the user confirms.
            JSONObject card = cards.get(position);
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            final AlertDialog alertDialog = builder.create();
            alertDialog.setTitle(getResources().getString(R.string.supprimer));
            alertDialog.setMessage(getResources().getString(R.string.etes_vous_sur_de_vouloir_supprimer_cette_carte));

            alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.annuler), (dialog1, which) -> {

            });
            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.supprimer), (dialog12, which) -> {
                // Shown here and hidden in DeleteCardTask.onPostExecute, which runs on success and
                // on failure.
                activity.showLoader(true);
                DeleteCardTask deleteCardTask = new DeleteCardTask();
                deleteCardTask.setCard(card);
                deleteCardTask.startTask();
            });
            alertDialog.show();
            return false;
        });

        carteAdapter = new SSCarteAdapter(activity, cards, cardsMarques);
        paiementListView.setAdapter(carteAdapter);

        paiementAddCarteView.setOnClickListener(v -> addCarteAction());
    }

    @Override
    public void onResume() {
        super.onResume();
        SSTracking.trackScreen(activity, "compte", "mon profil", "profil/paiement");
        // The fetch runs on every resume, including a return from the shop screen, so a newly
        // added card appears without any other trigger.
        activity.showLoader(true);
        LoadDatasTask loadDatasTask = new LoadDatasTask();
        loadDatasTask.startTask();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Must stay paired with the unregister in onStop; EventBus throws if the same subscriber
        // is registered twice.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onBusEventReceived(SSBusMessage message) {
        // Only type 3 messages whose payload is a JSONObject are handled; any other message is
        // ignored.
        if (message != null && message.getType() == 3) {

            if(message.getObject() instanceof JSONObject)
                if(message.getType() == 3) {
                    JSONObject data = (JSONObject) message.getObject();
                    // With the default posting mode the subscriber runs on the poster's thread, so
                    // the list and views are touched only inside runOnUiThread.
                    activity.runOnUiThread(() -> reloadCart(data));
                }
        }
    }

    /**
     * Same refresh as the tasks' onPostExecute, minus the loader.
     */
    private void reloadCart(JSONObject datas) {

        updateDatas(datas);

        carteAdapter.notifyDataSetChanged();
        if(cards.size() > 0) {
            paiementListView.setVisibility(View.VISIBLE);
            paiementEmptyLayout.setVisibility(View.GONE);
        }
        else {
            paiementListView.setVisibility(View.GONE);
            paiementEmptyLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Clears both collections first, so null data, or an exception before any card is added,
     * leaves an empty list and the empty layout. If getJSONObject throws partway, cards keeps the
     * entries added before it and the error is only logged.
     */
    private void updateDatas(JSONObject datas) {

        try {
            List<SSMarque> marques = new ArrayList<>();

            cards.clear();
            cardsMarques.clear();

            if(datas != null) {
                String id_customer = SSJSONUtils.getStringValue(datas, "id_customer");
                // Cards are read only when id_customer is non-empty, e.g.
                // {"id_customer":"","card":[...]} yields no cards.
                if(id_customer.length() > 0) {

                    JSONArray carteArray = SSJSONUtils.getJSONArray(datas, "card");
                    if(carteArray != null)
                        for (int i = 0; i < carteArray.length(); i++)
                            cards.add(carteArray.getJSONObject(i));
                }


                for (JSONObject jsonObject : cards) {

                    String brand = SSJSONUtils.getStringValue(jsonObject, "brand");

                    // Each card is paired with the first SSMarque whose brand equals its "brand"
                    // string; a card with no match gets no map entry.
                    for (SSMarque marque : marques) {
                        if(marque.getBrand().contentEquals(brand)) {
                            cardsMarques.put(jsonObject, marque);
                            break;
                        }
                    }
                }
            }
        }
        catch (Exception e) {
            SSUtils.log("SSPaiementFragment", "Error updateDatas : " + e.getMessage());
        }
    }

    /**
     * Reached from both the list footer and the separate add-card view.
     */
    private void ajouter() {

        SSPaiementShopFragment paiementShopFragment = new SSPaiementShopFragment();
        activity.addFragmentToBackStack(paiementShopFragment, true);
    }

    public void addCarteAction() {
        ajouter();
    }

    @Override
    public boolean isChildren() {
        return true;
    }

    /**
     * Network fetch on the worker thread; loaded stays false if customer() throws, and then
     * updateDatas is skipped and the cards already shown stay as they are.
     */
    private class LoadDatasTask extends SSAsyncTask {

        private JSONObject datas;
        private boolean loaded;

        @Override
        protected Void doInBackground(Void... voids) {
            try {

                datas = SSWebServices.customer(activity);
                // Only fetches on the background thread. cards and cardsMarques, which the
                // adapter also reads, are rewritten in onPostExecute on the UI thread.
                loaded = true;
            }
            catch (Exception e) {
                return super.doInBackground(voids);
            }

            return super.doInBackground(voids);
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The loader is hidden before the refresh so a failure below cannot leave it showing.
            activity.showLoader(false);

            try {
                if(loaded)
                    updateDatas(datas);
                carteAdapter.notifyDataSetChanged();
                if(cards.size() > 0) {
                    paiementListView.setVisibility(View.VISIBLE);
                    paiementEmptyLayout.setVisibility(View.GONE);
                }
                else {
                    paiementListView.setVisibility(View.GONE);
                    paiementEmptyLayout.setVisibility(View.VISIBLE);
                }
            }
            catch (Exception e) {
                // A failure while refreshing is reported only as a tracking event.
                SSTracking.trackEvent(activity, "erreur", getString(R.string.recuperation_des_donnees_impossible), getString(R.string.veuillez_reessayer_ulterieurement), "compte/profil/paiement");
            }
        }
    }

    /**
     * Removes one card on the server, then refetches the whole customer so the list matches the
     * server rather than being edited locally.
     */
    private class DeleteCardTask extends SSAsyncTask {

        private JSONObject card;
        private JSONObject datas;
        private boolean loaded;

        private void setCard(JSONObject card) {
            this.card = card;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                String id_card = SSJSONUtils.getStringValue(card, "id_card");
                // An empty id_card sends nothing and leaves loaded false, so the current list
                // stays on screen.
                if(id_card.length() > 0) {
                    JSONObject returnObject = SSWebServices.carteRemove(activity, id_card);
                    // The customer is refetched only when the removal call returned a non-null
                    // object; otherwise loaded stays false.
                    if(returnObject != null) {
                        datas = SSWebServices.customer(activity);
                        loaded = true;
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

            try {
                if(loaded)
                    updateDatas(datas);
                carteAdapter.notifyDataSetChanged();
                if(cards.size() > 0) {
                    paiementListView.setVisibility(View.VISIBLE);
                    paiementEmptyLayout.setVisibility(View.GONE);
                }
                else {
                    paiementListView.setVisibility(View.GONE);
                    paiementEmptyLayout.setVisibility(View.VISIBLE);
                }
            }
            catch (Exception e) {
                SSTracking.trackEvent(activity, "erreur", getString(R.string.action_impossible), getString(R.string.veuillez_reessayer_ulterieurement), "compte/profil/paiement");
            }
        }
    }
}
