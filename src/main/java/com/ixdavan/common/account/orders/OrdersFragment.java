/*
 * Shows the signed-in customer's order history as one mixed list: each order in progress becomes a
 * header, product rows, a footer and a help row, followed by a title and the past orders.
 * construct wires the adapter and starts LoadDatasTask, which fetches the customer (refreshing
 * loyalty counters through reloadCustomer) and the orders on a background thread, swapping
 * in-progress orders for their detailed versions from getUpdatedOrderWithProducts. Its
 * onPostExecute calls reloadDatas, which applies the filters JSON and rebuilds datas. The filter
 * screen writes back into filters and triggers reloadDatas again, while adapter callbacks open
 * invoices, help, products or an itinerary, or start RepasserTask to rebuild a cart from an old
 * order.
 */
package com.ixdavan.common.account.orders;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixdavan.common.R;
import com.ixdavan.common.account.mysushi.MySushiFragment;
import com.ixdavan.common.account.orders.OrderHelp.OrderHelpFragment;
import com.ixdavan.common.account.orders.filters.OrdersFiltersFragment;
import com.ixdavan.common.databinding.FragmentOrdersBinding;
import com.ixdavan.common.fragments.SSFragmentParent;
import com.ixdavan.common.models.carte.SSProduit;
import com.ixdavan.common.models.commons.SSComeInStatus;
import com.ixdavan.common.models.commons.SSPictureType;
import com.ixdavan.common.models.shop.SSShop;
import com.ixdavan.common.product.ProductFragment;
import com.ixdavan.common.sqlite.SSCarteDAO;
import com.ixdavan.common.sqlite.SSSetupDAO;
import com.ixdavan.common.utils.SSAsyncTask;
import com.ixdavan.common.utils.SSBusMessage;
import com.ixdavan.common.utils.SSFormatters;
import com.ixdavan.common.utils.SSFormattersTemplate;
import com.ixdavan.common.utils.SSGeolocation;
import com.ixdavan.common.utils.SSJSONUtils;
import com.ixdavan.common.webservices.SSWebServices;
import com.ixdavan.common.webservices.SSWebServicesGoogle;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

public class OrdersFragment extends SSFragmentParent {

    private FragmentOrdersBinding binding;

    /**
     * Rows backing the adapter: row item objects plus, for past orders, the order JSONObjects
     * themselves, hence the Object element type. reloadDatas clears and refills it in place, so
     * the reference held by the adapter stays valid.
     */
    private final List<Object> datas = new ArrayList<>();
    /**
     * Every order from the last load, in server order; only LoadDatasTask writes it, and the
     * filter screen receives it as well.
     */
    private final List<JSONObject> orders = new ArrayList<>();
    /**
     * The subset of orders passing the current filters; its emptiness, not that of datas, decides
     * whether the empty-list text shows.
     */
    private final List<JSONObject> filteredOrders = new ArrayList<>();

    private OrderAdapter orderAdapter;

    /**
     * Flags stored as "1" strings plus an optional "years" object; the filter screen's listener
     * replaces it as a whole. An empty object applies no filter.
     */
    private JSONObject filters = new JSONObject();
    private boolean enableInvoice = false;

    private SSComeInStatus comeInStatus;

    /**
     * When set before loading, the first in-progress order gets the confirmation layout and
     * loyalty widgets instead of the plain header.
     */
    private boolean confirm = false;

    public void setConfirm(boolean confirm) { this.confirm = confirm; }

    /**
     * Loyalty state filled by reloadCustomer on the background thread and read by reloadDatas only
     * on the confirm path.
     */
    private boolean comein = false;
    private int countOrderFidBonus = 0;
    private int orderBonusCount = 0;
    private int countBonus = 0;
    private int nbPoints = 0;

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // SYSTEM
    ////////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    protected int getViewLayout() { return R.layout.fragment_orders; }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is inflated with the fragment's own inflater and its root is returned
        // unattached.
        binding = FragmentOrdersBinding.inflate(getLayoutInflater()); return binding.getRoot();
    }


    @Override
    public void construct(Bundle savedInstanceState) {
        if (getView() == null) { return; }

        binding.backImageButton.setOnClickListener(v -> activity.back(true));
        binding.filterImageButton.setOnClickListener(v -> filterAction());

        // The invoice setting is read once here; the adapter receives it and invoiceAction checks
        // it again before opening anything.
        if (SSSetupDAO.configuration(activity, "_ENABLE_INVOICE_").contentEquals("1")) { enableInvoice = true; }

        orderAdapter = new OrderAdapter(datas, enableInvoice, new OrderAdapter.OnOrderAdapterListener() {

            @Override
            public void selectInvoice(JSONObject order) { invoiceAction(order); }

            @Override
            public void selectHelp(JSONObject order) { helpAction(order); }

            @Override
            public void selectReorder(JSONObject order) { reorderAction(order); }

            @Override
            public void selectProduct(SSProduit produit) {
                ProductFragment fragment = new ProductFragment(); fragment.setProduct(produit);
                activity.addFragmentToBackStack(fragment, true, true);
            }

            @Override
            public void selectAdvantages() { activity.addFragmentToBackStack(new MySushiFragment(), true); }

            @Override
            public void selectItinerary(SSShop shop) { itineraryAction(shop); }

        });

        binding.ordersRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        binding.ordersRecyclerView.setAdapter(orderAdapter);

        // The loader shown here is hidden in LoadDatasTask.onPostExecute when the view still
        // exists.
        activity.showLoader(true); new LoadDatasTask().startTask();

    }

    @Override protected String getNavigationBarTitle() { return null; }

    @Override public boolean isChildren() { return false; }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so the bars stay hidden when returning from a screen that showed
        // them.
        activity.showNavigationBar(false); activity.showFooter(false);

    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // METHODS
    ////////////////////////////////////////////////////////////////////////////////////////////////

    private void reloadDatas() {

        // Datas
        boolean onSite = SSJSONUtils.getStringValue(filters, "shopOrder").contentEquals("1");
        boolean web = SSJSONUtils.getStringValue(filters, "webOrder").contentEquals("1");
        boolean mobile = SSJSONUtils.getStringValue(filters, "mobileOrder").contentEquals("1");
        boolean delivery = SSJSONUtils.getStringValue(filters, "deliveryOrder").contentEquals("1");
        boolean vae = SSJSONUtils.getStringValue(filters, "vaeOrder").contentEquals("1");

        // Filters
        filteredOrders.clear();
        // Origin rule: with none of onSite, web or mobile set, every order passes. Otherwise
        // onSite admits orders whose "vae" is true, web admits orders with origin "0" and canal
        // "WEB", and mobile admits every order. Example: only web set and an order with origin "0"
        // but canal "APP" is dropped.
        for (JSONObject order: orders) {

            boolean checkOrigin = (!onSite && !web && !mobile);

            if (onSite && SSJSONUtils.getBooleanValue(order, "vae")) { checkOrigin = true; }
            if (web && SSJSONUtils.getStringValue(order, "origin").contentEquals("0")) {
                if (SSJSONUtils.getStringValue(order, "canal").contentEquals("WEB")) { checkOrigin = true; }
            }
            if (mobile) { checkOrigin = true; }

            // Type rule: with only vae set, only orders whose "vae" is true pass; with only
            // delivery, only orders whose "vae" is false; with both or neither, all pass.
            boolean checkVAE = true;
            if (delivery || vae) {
                boolean orderVAE = SSJSONUtils.getBooleanValue(order, "vae");
                checkVAE = (vae && orderVAE);
                if (delivery && !orderVAE) { checkVAE = true; }
            }

            // Once a "years" object exists, an order passes only if its invoice_date
            // (yyyyMMddHHmmss) formatted as yyyy equals a key whose value is "1". An empty or
            // unparsable date matches no key, and a years object with no "1" entry drops every
            // order.
            boolean checkYear = true;
            JSONObject years = SSJSONUtils.getJSONObject(filters, "years");
            if (years != null) {
                checkYear = false;
                Iterator<String> iterator = years.keys();
                while (iterator.hasNext()) {
                    String year = iterator.next();
                    String value = SSJSONUtils.getStringValue(years, year);
                    if (value != null && value.contentEquals("1")) {
                        try {
                            String date = SSJSONUtils.getStringValue(order, "invoice_date");
                            // Skips to the next year key; the date is the same for every key, so
                            // such an order never matches.
                            if (date.isEmpty()) { continue; }

                            Date dateValue = SSFormatters.date(activity, date, SSFormattersTemplate.yyyyMMddHHmmss);
                            if (SSFormatters.string(activity, dateValue, SSFormattersTemplate.yyyy).contentEquals(year)) { checkYear = true; }

                        } catch (Exception exception) {
                            // Nothing
                        }
                    }
                }
            }

            if (!checkOrigin || !checkVAE || !checkYear) { continue; }
            filteredOrders.add(order);
        }

        // En cours
        List<JSONObject> currentOrders = new ArrayList<>();
        List<JSONObject> passedOrders = new ArrayList<>();
        // The split keeps the filtered order within both groups.
        for (JSONObject order: filteredOrders) {
            if (SSJSONUtils.getBooleanValue(order, "in_progress")) { currentOrders.add(order); } else { passedOrders.add(order); }
        }

        datas.clear();
        for (int index = 0; index < currentOrders.size(); index++) {
            JSONObject order = currentOrders.get(index);

            // Only the first in-progress order takes the confirmation path; the others get the
            // plain header.
            if (index == 0 && confirm) {

                // Points earned are round(rate × total), using total_paid_real or total_paid when
                // it is zero, with a rate of 1 when the setting is missing or unparsable. Example:
                // rate 1.5 and total 23.4 gives 35.1, rounded to 35.
                double montantTotal = SSJSONUtils.getDoubleValue(order, "total_paid_real");
                if (montantTotal == 0) { montantTotal = SSJSONUtils.getDoubleValue(order, "total_paid"); }

                String _currencyRate = SSSetupDAO.configuration(activity, "_MY_IXDAVAN_CURRENCY_RATE_");
                double currencyRate = 1;
                try { currencyRate = Double.parseDouble(_currencyRate); } catch (Exception exception) { }
                int nbPointsGagnesCart = (int) Math.round(currencyRate * montantTotal);

                // Points gagnes
                JSONObject _earn = SSJSONUtils.getJSONObject(order, "earn");
                // An "earn" object with both point and rate positive overrides the computed
                // points; its rate becomes the multiplier, and a value above 1 marks a bonus in
                // the widgets.
                double _rate = 1; if (_earn != null) {
                    int point = SSJSONUtils.getIntValue(_earn, "point");
                    double rate = SSJSONUtils.getDoubleValue(_earn, "rate");
                    if (point > 0 && rate > 0) { nbPointsGagnesCart = point; _rate = rate; }
                }

                JSONArray paymentModes = SSJSONUtils.getJSONArray(order, "payment_modes");
                boolean isPayed = false;
                // Payment status comes from the first payment mode only; with no modes the order
                // counts as unpaid.
                if (paymentModes != null && paymentModes.length() > 0) { isPayed = SSJSONUtils.getBooleanValue(SSJSONUtils.getJSONObject(paymentModes, 0), "is_payed"); }

                datas.add(new CurrentOrderConfirmItem(order));
                if (comein) {
                    // The first argument is orderBonusCount − countBonus + 1. Example: 5 and 3
                    // give 3; since reloadCustomer falls back to countBonus = orderBonusCount when
                    // it is zero, that case gives 1.
                    datas.add(new CurrentOrderMySushiWidgetItem(orderBonusCount - countBonus + 1, countOrderFidBonus, false, true, false, montantTotal));
                    if (comeInStatus != SSComeInStatus.san) {

                        // ichi targets the gourmet start points and ni the epicurien start points;
                        // any other status keeps 0, so no tracking row is added.
                        int objectifPoints = 0; switch (comeInStatus) {
                            case ichi: objectifPoints = Integer.parseInt(SSSetupDAO.configuration(activity, "_MY_IXDAVAN_GOURMET_START_POINT_")); break;
                            case ni: objectifPoints = Integer.parseInt(SSSetupDAO.configuration(activity, "_MY_IXDAVAN_EPICURIEN_START_POINT_")); break;
                            default: break;
                        }

                        if (objectifPoints > 0) {
                            // Points still needed = target − (current points + points earned by
                            // this order). Example: 500 − (420 + 35) = 45 gives a tracking row; 0
                            // or less, or no fidelity bonus orders, gives the completed row.
                            int nbPointAtteindre = objectifPoints - (nbPoints + nbPointsGagnesCart);
                            if (nbPointAtteindre <= 0 || countOrderFidBonus == 0) {
                                datas.add(new CurrentOrderMySushiWidgetSuiviCompletedItem(comeInStatus, countOrderFidBonus == 0, _rate > 1, _rate, isPayed));
                            } else {
                                datas.add(new CurrentOrderMySushiWidgetSuiviItem(comeInStatus, nbPointsGagnesCart, nbPointAtteindre, _rate > 1)); }
                        }
                    }
                }

                datas.add(new CurrentOrderConfirmInfosItem(order));

            } else {

                datas.add(new CurrentOrderItem(order));
            }

            // Product rows come from the "products" array that getUpdatedOrderWithProducts fills;
            // an order without it gets none.
            JSONArray jsonArray = SSJSONUtils.getJSONArray(order, "products");
            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject orderProduct = SSJSONUtils.getJSONObject(jsonArray, i);
                    datas.add(new OrderProductItem(orderProduct));
                }
            }

            // Every in-progress order ends with a footer and a help row, the confirmation variant
            // for the first one in confirm mode.
            datas.add(new CurrentOrderFooterItem(order));

            if (index == 0 && confirm) {
                datas.add(new CurrentOrderHelpConfirmItem(order));
            } else {
                datas.add(new CurrentOrderHelpItem(order));
            }
        }

        // Past orders are appended after a title as raw JSONObjects, with no product rows of their
        // own.
        if (!passedOrders.isEmpty()) {
            datas.add(new OrderTitleItem(getString(R.string.commandes_passees)));
            datas.addAll(passedOrders);
        }

        // The whole list is rebuilt, so the adapter is told every row changed.
        orderAdapter.notifyDataSetChanged(); binding.noOrdersTextView.setVisibility((!filteredOrders.isEmpty())?View.GONE:View.VISIBLE);

    }

    /**
     * Reads the customer stored in SSGeolocation. It is called from LoadDatasTask's background
     * thread, and the fields it sets are read later on the main thread by reloadDatas.
     */
    private void reloadCustomer() {
        JSONObject customer = SSGeolocation.shared().getCustomer();
        if (customer == null) { return; }

        String _id_customer = SSJSONUtils.getStringValue(customer, "id_customer");
        // The customer counts only with an id_customer that parses to a positive number.
        boolean neolaneCustomer = (!_id_customer.isEmpty() && Integer.parseInt(_id_customer) > 0);

        comein = SSJSONUtils.getBooleanValue(customer,"comein");
        comeInStatus = SSComeInStatus.getSSComeInStatus(customer);

        JSONObject neolaneParams = SSJSONUtils.getJSONObject(customer, "NeolaneParams");
        if (neolaneCustomer && neolaneParams != null) {
            String _orderBonusCount = SSSetupDAO.configuration(activity, "_MY_SUSHI_SHOP_ORDER_BONUS_COUNT_");
            try { orderBonusCount = Integer.parseInt(_orderBonusCount); } catch (Exception exception) { }
            countOrderFidBonus = SSJSONUtils.getIntValue(neolaneParams, "countOrderFidBonus");
            countBonus = SSJSONUtils.getIntValue(neolaneParams, "countBonus");
            // A zero countBonus falls back to the configured order bonus count.
            if (countBonus == 0) { countBonus = orderBonusCount; }
            nbPoints = SSJSONUtils.getIntValue(neolaneParams, "nbPoints");
        } else {
            comein = false;
            comeInStatus = SSComeInStatus.none;
            countOrderFidBonus = 0;
            orderBonusCount = 0;
            countBonus = 0;
            nbPoints = 0;
        }

    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // ACTIONS
    ////////////////////////////////////////////////////////////////////////////////////////////////

    private void filterAction() {
        // The filter screen gets the full order list and current filters; its listener replaces
        // filters and rebuilds the rows.
        OrdersFiltersFragment fragment = new OrdersFiltersFragment();
        fragment.setOrders(orders);
        fragment.setFilters(filters);
        fragment.setOnOrdersFiltersFragmentListener((fragment1, filters) -> { this.filters = filters; reloadDatas(); });
        activity.addFragmentToBackStack(fragment, true, true);
    }

    private void invoiceAction(JSONObject order) {
        boolean invoice = SSJSONUtils.getBooleanValue(order, "has_invoice");
        String url = SSJSONUtils.getStringValue(order, "invoice_url");
        // Opens only when invoices are enabled, the order has_invoice and the URL is non-empty;
        // NO_HISTORY keeps the viewer out of the activity history once left.
        if (enableInvoice && invoice && !url.isEmpty()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.parse(url), "application/pdf");
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            startActivity(intent);
        }
    }

    private void helpAction(JSONObject order) {

        activity.showLoader(true);
        // The detail fetch does network and database work, so it runs in the task's background
        // step before the help screen opens.
        new SSAsyncTask() {

            private JSONObject updatedOrder;

            @Override
            protected Void doInBackground(Void... voids) {
                // Refetched so the help screen sees product and payment details; the original
                // order is used if the fetch fails.
                this.updatedOrder = getUpdatedOrderWithProducts(activity, order);
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);

                activity.showLoader(false);

                OrderHelpFragment fragment = new OrderHelpFragment();
                // A refetched order without id_order marks a failed fetch, so the order from the
                // list is passed instead.
                fragment.setOrder((this.updatedOrder != null && !SSJSONUtils.getStringValue(this.updatedOrder, "id_order").isEmpty())?this.updatedOrder:order);
                activity.addFragmentToBackStack(fragment, true, true);
            }

        }.startTask();
    }

    private void reorderAction(JSONObject order) {
        activity.showLoader(true);
        // The first attempt asks for a partial reorder; RepasserTask may then offer a full one.
        RepasserTask task = new RepasserTask(); task.setCommande(order); task.setPartial(true); task.startTask();
    }

    private void itineraryAction(SSShop shop) {
        if (shop == null) { return; }
        // No itinerary opens when the shop is null or no URL is built.
        String path = SSWebServicesGoogle.getItineraryURLString(shop); if (path.isEmpty()) { return; }
        Intent intent = new Intent(Intent.ACTION_VIEW); intent.setData(Uri.parse(path)); startActivity(intent);
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // TASKS
    ////////////////////////////////////////////////////////////////////////////////////////////////

    private class LoadDatasTask extends SSAsyncTask {

        @Override
        protected Void doInBackground(Void... voids) { try {

            // The customer is stored before reloadCustomer, which reads it back from
            // SSGeolocation; a failed fetch keeps the stored customer.
            JSONObject customer = SSWebServices.customer(activity);
            if (customer != null) { SSGeolocation.shared().setCustomer(customer); reloadCustomer(); }

            JSONArray ordersJSON = SSWebServices.orders(activity);

            orders.clear();
            // orders is filled at the same indices as ordersJSON, so the replacement loop below
            // can set by index.
            for (int index = 0; index < ordersJSON.length(); index++) { orders.add(SSJSONUtils.getJSONObject(ordersJSON, index)); }

            // Orders in progress are replaced by their detailed version
            for (int index = 0; index < ordersJSON.length(); index++) {
                JSONObject order = SSJSONUtils.getJSONObject(ordersJSON, index);
                if (!SSJSONUtils.getBooleanValue(order, "in_progress")) { continue; }

                // One detail request per in-progress order, made one after another on this
                // background thread.
                JSONObject updatedOrder = getUpdatedOrderWithProducts(activity, order);
                // getUpdatedOrderWithProducts never returns null as written; a failed detail
                // fetch returns an object without id_order, so the original order is kept.
                if (updatedOrder != null && !SSJSONUtils.getStringValue(updatedOrder, "id_order").isEmpty()) { orders.set(index, updatedOrder); }
            }

        } catch (Exception exception) { } return super.doInBackground(voids); }

        @Override
        protected void onPostExecute(Void aVoid) {
            // The UI is touched only while the fragment still has a view.
            super.onPostExecute(aVoid); if (getView() == null) { return; }

            activity.showLoader(false);

            reloadDatas();
        }

    }

    /**
     * Asks the server to rebuild a cart from the order's id_cart. A non-empty errorMessage tells
     * onPostExecute to show a message instead of opening the cart.
     */
    private class RepasserTask extends SSAsyncTask {

        private JSONObject commande;
        private boolean partial = false;
        /**
         * isPartial marks the partly-available outcome, the only one where the user is offered to
         * continue.
         */
        private String errorTitle = ""; private String errorMessage = ""; private boolean isPartial = false;

        private void setCommande(JSONObject commande) { this.commande = commande; }
        private void setPartial(boolean partial) { this.partial = partial; }

        @Override
        protected Void doInBackground(Void... voids) { try {

            String cartID = SSJSONUtils.getStringValue(this.commande, "id_cart");
            // A missing id_cart or a null server reply both end with the generic retry message.
            if (cartID.isEmpty()) {
                this.errorTitle = getString(R.string.action_impossible);
                this.errorMessage = getString(R.string.veuillez_reessayer_ulterieurement);
                return super.doInBackground(voids);
            }

            JSONObject cart = SSWebServices.reorder(activity, cartID, this.partial);
            if (cart == null) {
                this.errorTitle = getString(R.string.action_impossible);
                this.errorMessage = getString(R.string.veuillez_reessayer_ulterieurement);
                return super.doInBackground(voids);
            }

            boolean isEmpty = SSJSONUtils.getBooleanValue(cart, "is_empty");
            // is_empty means none of the products can be reordered, so only an information message
            // is shown.
            if (isEmpty) {
                this.errorTitle = getString(R.string.pour_votre_information);
                this.errorMessage = getString(R.string.les_produits_de_cette_commande_ne_sont_plus_disponibles);
                return null;
            }

            isPartial = SSJSONUtils.getBooleanValue(cart, "is_partial");
            // is_partial means some products are unavailable; the cart is not stored yet and the
            // dialog asks before continuing.
            if (isPartial) {
                this.errorTitle = getString(R.string.pour_votre_information);
                this.errorMessage = getString(R.string.certains_produits_de_cette_commande_ne_sont_plus_disponibles);
                return null;
            }

            // On success the new cart is stored in SSGeolocation, then a bus message with id 1
            // carries it to listeners.
            SSGeolocation.shared().setCart(cart);

            Handler handler = new Handler(Looper.getMainLooper());
            // The bus message is posted one second later on the main thread.
            handler.postDelayed(() -> EventBus.getDefault().post(new SSBusMessage(1, cart)), 1000);
            return null;

        } catch (Exception exception) { } return super.doInBackground(voids); }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            activity.showLoader(false); if (getView() == null) { return; }

            // Any error text shows a dialog and stops; otherwise the cart screen opens through
            // cartAction.
            if (!this.errorMessage.isEmpty()) {
                if (isPartial) {

                    AlertDialog dialog = new AlertDialog.Builder(activity).create();
                    dialog.setTitle(this.errorTitle);
                    dialog.setMessage(this.errorMessage);
                    // Cancel only dismisses the dialog and keeps the current cart.
                    dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.annuler),
                            (dialog1, which) -> {
                            });
                    dialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.continuer),
                            (dialog1, which) -> {
                                // Continue reruns the request for the same order with partial set
                                // to false, showing the loader again.
                                activity.showLoader(true);
                                RepasserTask task = new RepasserTask();
                                task.setCommande(commande);
                                task.setPartial(false);
                                task.startTask();
                            });
                    dialog.show();

                } else {
                    activity.showAlertDialog(this.errorTitle, this.errorMessage, getString(R.string.ok), null);
                }
                return;
            }

            activity.cartAction();

        }

    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // (STATIC) METHODS
    ////////////////////////////////////////////////////////////////////////////////////////////////

    public static JSONObject getUpdatedOrderWithProducts(Context context, JSONObject order) {
        // Does network and database work, so both callers run it in a background step. It starts
        // from an empty object: an invalid id_order or a fetch without a positive id_order returns
        // just empty products and payment_modes arrays, which callers detect by the missing
        // id_order.
        JSONObject updatedOrder = new JSONObject();

        JSONArray updatedProducts = new JSONArray();
        JSONArray updatedPaymentModes = new JSONArray();

        String _orderID = SSJSONUtils.getStringValue(order, "id_order");
        if (!_orderID.isEmpty() && Integer.parseInt(_orderID) > 0) {

            JSONObject orderJSON = SSWebServices.order(context, _orderID);
            String orderID = SSJSONUtils.getStringValue(orderJSON, "id_order");
            if (!orderID.isEmpty() && Integer.parseInt(orderID) > 0) {

                JSONArray detailJSON = SSJSONUtils.getJSONArray(orderJSON, "detail");
                if (detailJSON != null) {

                    // A first pass collects product ids so the catalogue is queried once for all
                    // of them.
                    JSONArray idProducts = new JSONArray();
                    for (int index = 0; index < detailJSON.length(); index++) {
                        JSONObject detailProduct = SSJSONUtils.getJSONObject(detailJSON, index);
                        String idProduct = SSJSONUtils.getStringValue(detailProduct, "id_product");
                        if (idProduct.isEmpty()) { continue; }
                        idProducts.put(idProduct);
                    }

                    HashMap<String, SSProduit> products = new HashMap<>();
                    // With no ids the map stays empty and every row takes the unknown-product
                    // branch.
                    if (idProducts.length() > 0) { products = SSCarteDAO.produitsWithIds(context, idProducts); }

                    for (int index = 0; index < detailJSON.length(); index++) {
                        JSONObject detailProduct = SSJSONUtils.getJSONObject(detailJSON, index);
                        String idProduct = SSJSONUtils.getStringValue(detailProduct, "id_product");
                        if (idProduct.isEmpty()) { continue; }

                        SSProduit produit = products.get(idProduct);
                        // A product known to the local catalogue takes its name, list picture and
                        // macaron or discount name from there.
                        if (produit != null) {
                            SSJSONUtils.setValue(detailProduct, "nom", produit.getNom());
                            SSJSONUtils.setValue(detailProduct, "picture", produit.pictureURL(context, SSPictureType.produitListe));
                            SSJSONUtils.setValue(detailProduct, "macaron", produit.getMacaronOrDiscount().getNom());

                        } else {

                            // An unknown product keeps the server's product_name, and its picture
                            // comes from the first entry whose serialized types contain
                            // "rollingstart".
                            SSJSONUtils.setValue(detailProduct, "nom", SSJSONUtils.getStringValue(detailProduct, "product_name"));

                            // Unknown product: use its "rollingstart" picture when available
                            try {
                                JSONArray picturesJSON = SSJSONUtils.getJSONArray(detailProduct, "pictures");
                                if (picturesJSON != null) {
                                    for (int i = 0; i < picturesJSON.length(); i++) {
                                        JSONObject pictureJSON = picturesJSON.getJSONObject(i);

                                        String idPicture = SSJSONUtils.getStringValue(pictureJSON, "id_object_picture");
                                        JSONArray typesJSON = SSJSONUtils.getJSONArray(pictureJSON, "types");
                                        if (!idPicture.isEmpty() && typesJSON != null && typesJSON.toString().contains("\"rollingstart\"")) {

                                            SSProduit _produit = new SSProduit();
                                            // An unparsable picture id leaves the temporary
                                            // product without a picture, but a URL is still
                                            // written from it.
                                            try { _produit.setPicture(Integer.parseInt(idPicture)); } catch (Exception ignored) { }
                                            SSJSONUtils.setValue(detailProduct, "picture", _produit.pictureURL(context, SSPictureType.produitListe));
                                            break;
                                        }
                                    }
                                }
                            } catch (Exception ignored) { }
                        }

                        // Detail rows are changed in place and kept in their order; rows without
                        // id_product are left out.
                        updatedProducts.put(detailProduct);
                    }
                }

                JSONArray paymentModes = SSJSONUtils.getJSONArray(orderJSON, "payment_modes");
                if (paymentModes != null) { updatedPaymentModes = paymentModes; }

                // The fetched order itself is returned, with its products and payment_modes
                // replaced below.
                updatedOrder = orderJSON;
            }
        }

        // Both arrays are written on every path, so callers always find them, empty when the fetch
        // failed.
        SSJSONUtils.setValue(updatedOrder, "products", updatedProducts);
        SSJSONUtils.setValue(updatedOrder, "payment_modes", updatedPaymentModes);

        return updatedOrder;
    }
}
