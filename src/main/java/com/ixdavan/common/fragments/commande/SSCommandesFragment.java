/*
 * Lists the user's orders in two tabs, history and in progress, and lets the user reorder a past
 * order or open tracking for a current one. construct binds the views and adapters to two shared
 * lists, then starts LoadDatasTask, which fetches all orders off the main thread and sorts each
 * one into a list by its in_progress flag. reloadDisplay uses the segmented view's selection to
 * decide whether a list or the empty-state text is visible. Reordering runs RepasserTask in
 * partial mode first. If products are missing, the user may confirm a rerun with partial off, and
 * a full success ends in the activity's cart action.
 */
package com.ixdavan.common.fragments.commande;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ixdavan.common.R;
import com.ixdavan.common.adapter.commande.SSCommandeAdapter;
import com.ixdavan.common.adapter.commande.SSEncoursAdapter;
import com.ixdavan.common.fragments.SSFragmentParent;
import com.ixdavan.common.fragments.carte.SSProduitFragment;
import com.ixdavan.common.models.carte.SSProduit;
import com.ixdavan.common.sqlite.SSSetupDAO;
import com.ixdavan.common.tracking.SSTracking;
import com.ixdavan.common.utils.SSAsyncTask;
import com.ixdavan.common.utils.SSBusMessage;
import com.ixdavan.common.utils.SSJSONUtils;
import com.ixdavan.common.utils.SSUtils;
import com.ixdavan.common.view.SSSegmentedView;
import com.ixdavan.common.webservices.SSWebServices;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

public class SSCommandesFragment extends SSFragmentParent {

    /* Variables */
    private final List<JSONObject> commandes = new ArrayList<>();
    /**
     * Receives the orders whose in_progress flag is true, while the rest go to commandes above.
     * Each fetched order lands in exactly one of the two lists.
     */
    private final List<JSONObject> encours = new ArrayList<>();
    private SSCommandeAdapter commandesAdapter;
    private SSEncoursAdapter encoursAdapter;
    /**
     * Set once in construct from the _ENABLE_INVOICE_ configuration entry and handed to the
     * history adapter; it is not read again later.
     */
    private boolean enableInvoice = false;
    /**
     * When true, the next completed load opens tracking for the first in-progress order, and
     * LoadDatasTask then resets it so the jump happens only once. It has an effect only if it is
     * set before that load finishes.
     */
    private boolean showFirstEncours = false;

    /* Interface */
    private ListView commandesCommandesListView, commandesEncoursListView;
    /**
     * Index 0 shows the history list; any other index shows the in-progress list.
     */
    private SSSegmentedView commandesSegmentedView;
    private TextView commandesEmptyTextView;

    /* Properties */
    public void setShowFirstEncours(boolean showFirstEncours) { this.showFirstEncours = showFirstEncours; }

    /* Override */
    protected int getViewLayout() { return R.layout.fragment_commandes; }
    protected String getNavigationBarTitle() { return activity.getString(R.string.commandes); }

    /**
     * Inflates the same layout that getViewLayout reports.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_commandes, container, false);
    }

    /**
     * Binds the views, configures both lists and their listeners, then starts the first load with
     * the loader showing; LoadDatasTask hides the loader when it finishes.
     */
    public void construct(Bundle savedInstanceState) {
        // Without a root view none of the lookups below can work, so setup is skipped entirely and
        // no load is started.
        if (getView() == null) return;
        commandesCommandesListView = getView().findViewById(R.id.commandesCommandesListView);
        commandesEncoursListView = getView().findViewById(R.id.commandesEncoursListView);
        commandesEmptyTextView = getView().findViewById(R.id.commandesEmptyTextView);
        commandesSegmentedView = getView().findViewById(R.id.commandesSegmentedView);

        /* Invoice */
        if (SSSetupDAO.configuration(activity, "_ENABLE_INVOICE_").contentEquals("1")) {
            enableInvoice = true;
        }

        /* SegmentedView */
        commandesSegmentedView.loadWithSegments(getString(R.string.historique), getString(R.string.en_cours));
        // Switching tabs only toggles visibility through reloadDisplay; it never refetches orders
        // from the server.
        commandesSegmentedView.setOnSegmentedViewListener((segmentedView, index) -> reloadDisplay());
        /* Commandes */
        View commandesCommandesListViewHeader = activity.getLayoutInflater().inflate(R.layout.list_header_empty, commandesCommandesListView, false);
        // Passing false as isSelectable keeps the spacer header from receiving clicks. As a
        // ListView header, it also shifts row positions by one.
        commandesCommandesListView.addHeaderView(commandesCommandesListViewHeader, null, false);
        commandesAdapter = new SSCommandeAdapter(activity, commandes);
        commandesAdapter.setEnableInvoice(enableInvoice);
        commandesCommandesListView.setAdapter(commandesAdapter);
        commandesAdapter.setOnCommandeAdapterListener(new SSCommandeAdapter.OnCommandeAdapterListener() {
            @Override
            public void repasserCommande(SSCommandeAdapter adapter, JSONObject commande) {
                // The loader shown here is hidden in RepasserTask.onPostExecute once the request
                // completes.
                activity.showLoader(true);
                RepasserTask repasserTask = new RepasserTask();
                repasserTask.setCommande(commande);
                // The first attempt always asks for a partial reorder; only a retry the user
                // confirms in the dialog sends false.
                repasserTask.setPartial(true);
                repasserTask.startTask();
                String id_order = SSJSONUtils.getStringValue(commande, "id_order");
                // Tracking needs a non-empty id_order and fires as soon as the task starts, not
                // after the reorder succeeds.
                if (id_order.length() > 0) {
                    SSTracking.trackEvent(activity, "mes commandes", "repasser commande", id_order, "mes commandes/historique");
                }
            }

            // Both adapters open a product the same way, pushing an SSProduitFragment onto the
            // back stack.
            @Override
            public void selectProduit(SSCommandeAdapter adapter, SSProduit produit) {
                SSProduitFragment produitFragment = new SSProduitFragment();
                produitFragment.setProduit(produit);
                activity.addFragmentToBackStack(produitFragment, true, true);
            }
        });
        /* Encours */
        View commandesEncoursListViewHeader = activity.getLayoutInflater().inflate(R.layout.list_header_empty, commandesEncoursListView, false);
        commandesEncoursListView.addHeaderView(commandesEncoursListViewHeader, null, false);
        encoursAdapter = new SSEncoursAdapter(activity, encours);
        commandesEncoursListView.setAdapter(encoursAdapter);
        // In-progress rows open tracking through the same selectCommande that selectFirstCommande
        // uses.
        encoursAdapter.setOnEncoursAdapterListener(new SSEncoursAdapter.OnEncoursAdapterListener() {
            @Override
            public void selectCommande(SSEncoursAdapter adapter, JSONObject commande) {
                SSCommandesFragment.this.selectCommande(commande);
            }

            @Override
            public void selectProduit(SSEncoursAdapter adapter, SSProduit produit) {
                SSProduitFragment produitFragment = new SSProduitFragment();
                produitFragment.setProduit(produit);
                activity.addFragmentToBackStack(produitFragment, true, true);
            }
        });
        activity.showLoader(true);
        LoadDatasTask loadDatasTask = new LoadDatasTask();
        loadDatasTask.startTask();
    }

    /**
     * Reapplies the navigation bar and footer state on every resume, including on return from the
     * product or tracking screens pushed from here.
     */
    public void onResume() {
        super.onResume();

        /* NavigationBar */
        activity.showNavigationBar(true);
        activity.getNavigationBar().setTitle(getString(R.string.commandes));
        activity.getNavigationBar().hideClose();
        activity.getNavigationBar().showMenu();
        activity.getNavigationBar().showBack(false);

        /* Footer */
        activity.showFooter(true, true);
    }

    /* Private */
    private void reloadDisplay() {
        // Both tabs share one empty-state text, so its message is rewritten for the active tab,
        // and the other tab's list is always hidden.
        if (commandesSegmentedView.getSelectedItem() == 0) {
            if (commandes.size() > 0) {
                commandesEmptyTextView.setVisibility(View.GONE);
                commandesCommandesListView.setVisibility(View.VISIBLE);
            } else {
                commandesEmptyTextView.setVisibility(View.VISIBLE);
                commandesEmptyTextView.setText(getString(R.string.vous_n_avez_aucune_commande_enregistree));
                commandesCommandesListView.setVisibility(View.GONE);
            }
            commandesEncoursListView.setVisibility(View.GONE);
        } else {
            if (encours.size() > 0) {
                commandesEmptyTextView.setVisibility(View.GONE);
                commandesEncoursListView.setVisibility(View.VISIBLE);
            } else {
                commandesEmptyTextView.setVisibility(View.VISIBLE);
                commandesEmptyTextView.setText(getString(R.string.vous_n_avez_aucune_commande_en_cours));
                commandesEncoursListView.setVisibility(View.GONE);
            }
            commandesCommandesListView.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing when there is no in-progress order. Otherwise it moves the segmented view to
     * the second tab and opens the first entry of encours.
     */
    private void selectFirstCommande() {
        if (encours.size() == 0) return;
        commandesSegmentedView.selectItem2();
        JSONObject commande = encours.get(0);
        selectCommande(commande);
    }

    /**
     * A null order is ignored. The tracking screen is attached to this fragment's parent and is
     * shown without a close button.
     */
    private void selectCommande(JSONObject commande) {
        if (commande != null) {
            SSCommandeSuiviFragment commandeSuiviFragment = new SSCommandeSuiviFragment();
            commandeSuiviFragment.setParent(getParent(activity));
            commandeSuiviFragment.setCommande(commande);
            commandeSuiviFragment.setShowCloseButton(false);
            activity.addFragmentToBackStack(commandeSuiviFragment, true);
            String id_order = SSJSONUtils.getStringValue(commande, "id_order");
            if (id_order.length() > 0) {
                SSTracking.trackEvent(activity, "mes commandes", "suivre commande", id_order, "mes commandes/en cours");
            }
        }
    }

    @Override
    public boolean isChildren() { return false; }

    /* LoadDatasTask */
    private class LoadDatasTask extends SSAsyncTask {
        /**
         * Stays null when the web call throws; onPostExecute then only hides the loader and leaves
         * the lists and views as they were.
         */
        private JSONArray orders;

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // Any exception is swallowed here, so a failure shows up only as a null orders
                // array.
                orders = SSWebServices.orders(activity);
            } catch (Exception ignored) {}
            return super.doInBackground(params);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            activity.showLoader(false);
            try {
                if (orders != null) {
                    // Clearing first makes a reload replace the previous content rather than
                    // append to it; a failed fetch skips this block and keeps the old lists.
                    commandes.clear();
                    encours.clear();

                    for (int i = 0; i < orders.length(); i++) {
                        JSONObject order = orders.getJSONObject(i);
                        // Orders keep their server order within each list. For example, three
                        // orders flagged true, false, true give two encours entries, one commandes
                        // entry and a badge of 2.
                        if (SSJSONUtils.getBooleanValue(order, "in_progress")) {
                            encours.add(order);
                        } else {
                            commandes.add(order);
                        }
                    }

                    // The badge always shows the in-progress count, even when it is zero.
                    commandesSegmentedView.reloadBadge(encours.size());
                    // Both adapters are notified before reloadDisplay, so whichever list becomes
                    // visible already shows the new data.
                    commandesAdapter.notifyDataSetChanged();
                    encoursAdapter.notifyDataSetChanged();
                    reloadDisplay();

                    // Runs after the lists are filled and displayed. The flag is cleared even when
                    // there is no in-progress order to open.
                    if (showFirstEncours) {
                        showFirstEncours = false;
                        selectFirstCommande();
                    }
                }
            } catch (Exception e) {
                SSUtils.log("SSCommandesFragment", "Error LoadDatasTask : " + e.getMessage());
            }
        }
    }

    /* RepasserTask */
    private class RepasserTask extends SSAsyncTask {
        /**
         * The order being reordered; its id_cart is sent to the server, and the retry task created
         * from the confirmation dialog receives the same object.
         */
        private JSONObject commande;
        /**
         * The request flag passed to reorder; it is distinct from isPartial, which records the
         * server's answer.
         */
        private boolean partial = false;
        private String errorTitle = "";
        private String errorMessage = "";
        /**
         * Copied from the server's is_partial field; in onPostExecute it selects the confirmation
         * dialog instead of a plain alert.
         */
        private boolean isPartial = false;

        /* Properties */
        private void setCommande(JSONObject commande) { this.commande = commande; }
        private void setPartial(boolean partial) { this.partial = partial; }

        /* Override */
        @Override
        protected Void doInBackground(Void... params) {
            try {
                // Without a cart id, no request is made and a generic try-again-later error is
                // prepared.
                String id_cart = SSJSONUtils.getStringValue(commande, "id_cart");
                if (id_cart.length() > 0) {
                    // Runs on the background thread. The response leads to one of three outcomes:
                    // no products available, some products available, or a full reorder.
                    JSONObject result = SSWebServices.reorder(activity, id_cart, partial);
                    if (result != null) {
                        // is_empty is checked first. A result flagged both empty and partial
                        // therefore shows the unavailable-products message as a plain alert,
                        // because isPartial stays false.
                        if (SSJSONUtils.getBooleanValue(result, "is_empty")) {
                            errorTitle = getString(R.string.pour_votre_information);
                            errorMessage = getString(R.string.les_produits_de_cette_commande_ne_sont_plus_disponibles);
                            return null;
                        } else {
                            isPartial = SSJSONUtils.getBooleanValue(result, "is_partial");
                            if (isPartial) {
                                errorTitle = getString(R.string.pour_votre_information);
                                errorMessage = getString(R.string.certains_produits_de_cette_commande_ne_sont_plus_disponibles);
                                return null;
                            } else {
                                // Posted on a Handler bound to the main looper and delayed
                                // by one second; the message type 1 carries the reorder result to
                                // bus subscribers, and returning null here leaves errorMessage
                                // empty so onPostExecute goes straight to cartAction.
                                new Handler(Looper.getMainLooper()).postDelayed(() -> EventBus.getDefault().post(new SSBusMessage(1, result)), 1000);
                                return null;
                            }
                        }
                    } else {
                        // A null result from the service is reported the same way as a missing
                        // cart id.
                        errorTitle = getString(R.string.action_impossible);
                        errorMessage = getString(R.string.veuillez_reessayer_ulterieurement);
                    }
                } else {
                    errorTitle = getString(R.string.action_impossible);
                    errorMessage = getString(R.string.veuillez_reessayer_ulterieurement);
                }
            } catch (Exception ignored) {}
            return super.doInBackground(params);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            activity.showLoader(false);
            // An empty errorMessage means the full reorder went through, so control goes to the
            // cart; any non-empty message shows a dialog instead.
            if (errorMessage.length() > 0) {
                // In the partial case, Cancel does nothing. Continue shows the loader again and
                // starts a fresh RepasserTask for the same order with partial false, and that task
                // hides the loader itself.
                if (isPartial) {
                    AlertDialog confirmDialog = new AlertDialog.Builder(activity).create();
                    confirmDialog.setTitle(errorTitle);
                    confirmDialog.setMessage(errorMessage);
                    confirmDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.annuler), (dialog, which) -> {});
                    confirmDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.continuer), (dialog, which) -> {
                        activity.showLoader(true);
                        RepasserTask task = new RepasserTask();
                        task.setCommande(commande);
                        task.setPartial(false);
                        task.startTask();
                    });
                    confirmDialog.show();
                } else {
                    // Non-partial errors get a single OK alert and are also tracked as an error
                    // event carrying the message text.
                    activity.showAlertDialog(errorTitle, errorMessage, getString(R.string.ok), null);
                    SSTracking.trackEvent(activity, "erreur", getString(R.string.action_impossible), errorMessage, "mes commandes/historique");
                }
            } else {
                // cartAction is called right away, while the reorder result reaches bus
                // subscribers through the delayed post made in doInBackground.
                activity.cartAction();
            }
        }
    }
}
