/*
 * Shows the customer's account movements in a list framed by a header row and a small empty
 * footer. construct binds the list to an adapter over the shared mouvements list, shows the loader
 * and starts a background task. The task fetches the customer record, reverses its "mouvements"
 * array and posts the record on the event bus. onPostExecute hides the loader, then either alerts
 * and tracks an error or copies the parsed entries into the shared list and refreshes the adapter.
 */
package com.ixdavan.common.fragments.compte.comein;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ixdavan.common.R;
import com.ixdavan.common.adapter.compte.SSMouvementAdapter;
import com.ixdavan.common.fragments.SSFragmentParent;
import com.ixdavan.common.tracking.SSTracking;
import com.ixdavan.common.utils.SSAsyncTask;
import com.ixdavan.common.utils.SSBusMessage;
import com.ixdavan.common.utils.SSJSONUtils;
import com.ixdavan.common.webservices.SSWebServices;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

public class SSHistoriqueFragment extends SSFragmentParent {
    ListView historiqueListView;
    /**
     * The adapter keeps this exact instance, so its contents are replaced in place rather than the
     * field being reassigned.
     */
    private final List<JSONObject> mouvements = new ArrayList<>();
    private SSMouvementAdapter mouvementAdapter;

    @Override
    protected String getNavigationBarTitle() {
        return getString(R.string.historique_de_commande);
    }

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_historique;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_historique, container, false);
    }

    @Override
    public void construct(Bundle savedInstanceState) {
        // Without an inflated view nothing is bound and no loading starts.
        if (getView() == null) {
            return;
        }

        historiqueListView = getView().findViewById(R.id.historiqueListView);
        // Header and footer are added before setAdapter, which older ListView versions require.
        historiqueListView.addHeaderView(activity.getLayoutInflater().inflate(R.layout.view_header_mouvements, historiqueListView, false));
        historiqueListView.addFooterView(activity.getLayoutInflater().inflate(R.layout.view_footer_empty_small, historiqueListView, false));
        mouvementAdapter = new SSMouvementAdapter(activity, mouvements);
        historiqueListView.setAdapter(mouvementAdapter);

        // Hidden again in onPostExecute, whether the load succeeded or not.
        activity.showLoader(true);

        LoadDatasTask loadDatasTask = new LoadDatasTask();
        loadDatasTask.startTask();
    }

    @Override
    public void onResume() {
        super.onResume();
        activity.showNavigationBar(true);
        activity.getNavigationBar().showMenu();
        activity.showFooter(true, true);
        SSTracking.trackScreen(activity, "compte", "fidélité", "fidélité/historique");
    }

    @Override
    public boolean isChildren() {
        return true;
    }

    private class LoadDatasTask extends SSAsyncTask {
        /**
         * Empty means success; it is set only when no customer record came back.
         */
        private String errorMessage = "";
        /**
         * Stays null when the record has no id or no movements, so onPostExecute keeps whatever
         * the list already showed.
         */
        private List<JSONObject> loadedMouvements;

        @Override
        protected Void doInBackground(Void... params) {
            try {
                JSONObject user = SSWebServices.customer(activity);
                if (user != null) {
                    // A record with an empty id_customer produces neither an error nor movements.
                    if (SSJSONUtils.getStringValue(user, "id_customer").length() > 0) {
                        // Parse les mouvements, du plus récent au plus ancien
                        JSONArray mouvementsArray = SSJSONUtils.getJSONArray(user, "mouvements");

                        if (mouvementsArray != null && mouvementsArray.length() > 0) {
                            List<JSONObject> parsed = new ArrayList<>();
                            // Walks from the last index down, so an array [a, b, c] yields [c, b,
                            // a].
                            for (int i = mouvementsArray.length() - 1; i >= 0; i--) {
                                parsed.add(mouvementsArray.getJSONObject(i));
                            }
                            // Published only after the whole loop, so a failing getJSONObject
                            // leaves loadedMouvements null instead of half filled.
                            loadedMouvements = parsed;
                        }
                    }
                }
                else {
                    errorMessage = getString(R.string.veuillez_reessayer_ulterieurement);
                }
                // Posted from the background thread even when user is null, but skipped if an
                // earlier step threw.
                EventBus.getDefault().post(new SSBusMessage(3, user));
            } catch (Exception e) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            activity.showLoader(false);
            // Only the null-customer case reaches this dialog; an exception leaves errorMessage
            // empty and goes to the refresh branch.
            if (errorMessage.length() > 0) {
                activity.showAlertDialog(getString(R.string.recuperation_des_donnees_impossible), errorMessage, getString(R.string.ok), null);
                SSTracking.trackEvent(activity, "erreur", getString(R.string.recuperation_des_donnees_impossible), getString(R.string.veuillez_reessayer_ulterieurement), "compte/fidélité/historique");
            }
            else {
                // The list is replaced only when entries were parsed, yet the adapter is notified
                // in both cases.
                if (loadedMouvements != null) {
                    mouvements.clear();
                    mouvements.addAll(loadedMouvements);
                }
                mouvementAdapter.notifyDataSetChanged();
            }
        }
    }
}
