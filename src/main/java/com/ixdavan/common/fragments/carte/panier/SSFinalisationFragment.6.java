package com.ixdavan.common.fragments.carte.panier;

import android.os.Bundle;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.ixdavan.common.R;
import com.ixdavan.common.account.AccountFragment;
import com.ixdavan.common.account.orders.OrdersFragment;
import com.ixdavan.common.fragments.SSFragmentParent;
import com.ixdavan.common.fragments.commande.SSCommandeSuiviFragment;
import com.ixdavan.common.models.shop.SSShop;
import com.ixdavan.common.tracking.SSTracking;
import com.ixdavan.common.utils.SSAsyncTask;
import com.ixdavan.common.utils.SSBusMessage;
import com.ixdavan.common.utils.SSGeolocation;
import com.ixdavan.common.utils.SSJSONUtils;
import com.ixdavan.common.utils.SSUtils;
import com.ixdavan.common.webservices.SSWebServices;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

// Checkout fragment: the background tasks that place an order,
// manage the contactless delivery option, look up map addresses, load Edenred
// ticket data, refresh stockouts, update the profile and remove discounts.
public class SSFinalisationFragment extends SSFragmentParent {
    /**
     * Holds the profile last fetched by UpdateProfilTask; SuccessTask counts its "orders" array to
     * decide whether the new order is the first one.
     */
    private JSONObject customer;
    /**
     * Starts as an empty object so Edenred views have something to read before EdenredTask
     * returns; TicketDisconnectTask can later set it to null if the refetch does not happen.
     */
    private JSONObject edenredCustomer = new JSONObject();

    private String commentaire = "", coupon = "";
    /**
     * Set to true by SuccessTask once the customer has been reloaded after payment.
     */
    private boolean stopNotifications = false;

    /**
     * Runs after payment: reloads the customer, clears local cart and kitty state, then fetches
     * the newest order so the follow-up screen and purchase tracking can be shown.
     */
    private class SuccessTask extends SSAsyncTask {
        private JSONObject commande = null, order = null;
        private String idOrder = "", marque = "", errorMessage = "";
        private JSONArray ordering;

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // A null customer leads to the retry message below; any exception is swallowed and
                // leaves errorMessage empty, so onPostExecute then shows nothing.
                JSONObject object = SSWebServices.customer(activity);
                if (object != null) {
                    if (commentaire != null && commentaire.length() > 0) {
                        SSTracking.trackEvent(activity, "Message shop", "clic", "", "panier/paiement");
                    }

                    // From here on the local session is reset to match the server, whose cart is
                    // empty after the order: card list, kitty amounts and unavailable items.
                    stopNotifications = true;

                    SSGeolocation.shared().getSessionCartes().clear();

                    SSGeolocation.shared().setCagnotte(0.0);
                    SSGeolocation.shared().setCagnotteDisponible(0.0);

                    // Message code 3 carries a refreshed customer; UpdateProfilTask posts the same
                    // code.
                    EventBus.getDefault().post(new SSBusMessage(3, object));
                    SSGeolocation.shared().getUnavailableProductsInCart().clear();
                    SSGeolocation.shared().prepareCart(activity, object);

                    // The first entry of "ordering" is taken as the order just placed.
                    ordering = SSJSONUtils.getJSONArray(object, "ordering");
                    if (ordering != null && ordering.length() > 0) {
                        commande = ordering.getJSONObject(0);
                        idOrder = SSJSONUtils.getStringValue(commande, "id_order");
                        // A non-numeric id throws NumberFormatException; the catch below swallows
                        // it, leaving commande set and order null, so the follow-up screen still
                        // opens but no purchase is tracked.
                        if (Integer.parseInt(idOrder) > 0) {
                            order = SSWebServices.order(activity, idOrder);
                        }

                        // Returning here skips the error message, even when the order detail could
                        // not be loaded.
                        return null;
                    }
                }

                errorMessage = getString(R.string.veuillez_reessayer_ulterieurement);
            }
            catch (Exception e) {
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            activity.showLoader(false);

            // The error is checked first; commande is only used when no error message was set.
            if (errorMessage.length() > 0) {
                activity.showAlertDialog(getString(R.string.action_impossible), errorMessage, getString(R.string.ok), null);

                SSTracking.trackEvent(activity, "erreur", getString(R.string.action_impossible), errorMessage, "panier/paiement");
            }
            else if (commande != null) {
                activity.getNavigationFooterView().selectAccount();

                // Builds the back stack Account > Orders > order tracking, so closing the tracking
                // screen lands on the orders list.
                activity.setFragment(new AccountFragment());
                activity.addFragmentToBackStack(new OrdersFragment(), false);

                SSCommandeSuiviFragment fragment = new SSCommandeSuiviFragment();
                fragment.setParent(getParent(activity));
                fragment.setCommande(commande);
                fragment.setShowCloseButton(true);
                activity.addFragmentToBackStack(fragment, true);

                // Reads the time the review flow was last requested, in milliseconds.
                long lastReviewRequestTime = SSUtils.getSharedPreferenceLongValue(activity, "last_review_request");
                long currentTime = System.currentTimeMillis();

                // Ask for a review at most about every six months
                if ((currentTime - lastReviewRequestTime) > 1.57788E10) {
                    ReviewManager manager = ReviewManagerFactory.create(activity);
                    manager.requestReviewFlow().addOnCompleteListener(task -> {
                        if (task.isSuccessful()) {
                            SSUtils.setSharedPreferenceValue(activity, "last_review_request", System.currentTimeMillis());
                            ReviewInfo reviewInfo = task.getResult();
                            // The completion listener does nothing; the Play review API gives no
                            // result on whether a review was left.
                            manager.launchReviewFlow(activity, reviewInfo).addOnCompleteListener(task1 -> {});
                        }
                    });
                }

                SSTracking.trackEvent(activity, "commander", "paiement", "OK", "panier/paiement");

                if (order != null) {
                    Bundle parameters = new Bundle();
                    parameters.putString("transaction_id", idOrder);

                    // Prefers total_paid_real and falls back to total_paid; "0.0" is sent when
                    // both are empty.
                    String value = SSJSONUtils.getStringValue(order, "total_paid_real");
                    if (value.length() == 0) {
                        value = SSJSONUtils.getStringValue(order, "total_paid");
                    }

                    parameters.putString("value", value.length() > 0 ? value : "0.0");
                    SSTracking.trackAdjust(activity, "Purchase", parameters);

                    // Counts the orders from "ordering" plus those in the stored customer profile;
                    // a total of 1 or less marks a first order. Example: ordering has 1 entry and
                    // customer has no orders gives 1, so first-Order is "1".
                    int orderCount = ordering != null ? ordering.length() : 0;
                    JSONArray orders = SSJSONUtils.getJSONArray(customer, "orders");
                    orderCount += orders != null ? orders.length() : 0;
                    // The same Bundle is cleared and reused for each event, so no keys carry over
                    // between events.
                    parameters.clear();
                    parameters.putString("transaction_id", idOrder);
                    parameters.putString("first-Order", orderCount > 1 ? "0" : "1");
                    SSTracking.trackAdjust(activity, "First-Order", parameters);

                    try {
                        // vae is true only when the field is exactly "1".
                        boolean vae = SSJSONUtils.getStringValue(commande, "vae").contentEquals("1");

                        List<String> productsIds = new ArrayList<>();
                        JSONArray detail = SSJSONUtils.getJSONArray(order, "detail");
                        if (detail != null) {
                            JSONObject object;
                            String idProduct;
                            for (int i = 0 ; i < detail.length() ; i++) {
                                object = detail.getJSONObject(i);
                                idProduct = SSJSONUtils.getStringValue(object, "id_product");
                                // Lines with no id_product are skipped, so products_ID has no
                                // empty items.
                                if (idProduct.length() > 0) {
                                    productsIds.add(idProduct);
                                }
                            }
                        }

                        value = SSJSONUtils.getStringValue(order, "total_paid_real");
                        if (value.length() == 0) {
                            value = SSJSONUtils.getStringValue(order, "total_paid");
                        }
                        double revenue = 0;
                        if (value.length() > 0) {
                            // An unparseable total leaves revenue at 0 while the raw string is
                            // still sent as "value".
                            try {
                                revenue = Double.parseDouble(value);
                            }
                            catch (Exception e) {
                            }
                        }

                        parameters.clear();
                        parameters.putString("transaction_id", idOrder);
                        parameters.putString("cid", idOrder);
                        parameters.putString("value", value.length() > 0 ? value : "0.0");
                        parameters.putString("currency", SSUtils.getSSAppCurrency(activity));
                        parameters.putString("affiliation", SSJSONUtils.getStringValue(order, "id_store"));
                        parameters.putString("coupon", coupon);
                        StringBuilder productId = new StringBuilder();
                        // Joins ids with ", ", e.g. [12, 45] gives "12, 45".
                        for(String id : productsIds) {
                            if (productId.length() > 0) {
                                productId.append(", ");
                            }
                            productId.append(id);
                        }
                        parameters.putString("products_ID", productId.toString());
                        parameters.putString("vae", vae ? "1" : "0");
                        SSTracking.trackAdjust(activity, "Order-Details", parameters, null, revenue);
                    }
                    catch (Exception e) {
                        SSUtils.log("SSFinalisationFragment", "Error SuccessTask : " + e.getMessage());

                    }

                    // Runs even when Order-Details tracking above threw.
                    SSTracking.trackPurchase(activity, order, coupon, SSGeolocation.shared().getCagnotte(), marque);
                }
            }
        }
    }

    /**
     * Adds or removes the contactless delivery product in the server cart, depending on remove.
     */
    private class LivraisonSansContactTask extends SSAsyncTask {
        private boolean taskResult = false, remove = false;
        private String livraisonSansContactId;

        private void setLivraisonSansContactId(String livraisonSansContactId) {
            this.livraisonSansContactId = livraisonSansContactId;
        }

        public void setRemove(boolean remove) {
            this.remove = remove;
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                JSONObject object = new JSONObject();
                SSJSONUtils.setValue(object, "id_product", livraisonSansContactId);
                // The delete call is sent a cart line with the same id used as both product and
                // cart product id, and all prices set to zero.
                if (remove) {
                    SSJSONUtils.setValue(object, "id_cart_product", livraisonSansContactId);
                    SSJSONUtils.setValue(object, "id_cart_discount", 0);
                    SSJSONUtils.setValue(object, "total_price_ttc", "0");
                    SSJSONUtils.setValue(object, "total_cart_price_ht_without_accompagnements", "0");
                    SSJSONUtils.setValue(object, "total_cart_price_ttc_without_accompagnements", "0");
                    SSJSONUtils.setValue(object, "price_ttc", "0.00");
                    SSJSONUtils.setValue(object, "is_product_express", false);
                    SSJSONUtils.setValue(object, "total_price_ht", "0");
                    SSJSONUtils.setValue(object, "accompagnements", new JSONArray());
                }
                else {
                    SSJSONUtils.setValue(object, "quantity", 1);
                }
                JSONObject newObject = remove ? SSWebServices.cartDelete(activity, object) : SSWebServices.cartAdd(activity, object);

                if (newObject != null) {
                    // Message code 1 carries an updated cart.
                    EventBus.getDefault().post(new SSBusMessage(1, newObject));
                    taskResult = true;
                }
                else {
                    taskResult = false;
                }
            }
            catch (Exception e) {
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result)
        {
            super.onPostExecute(result);

            activity.showLoader(false);

            if (taskResult) {
                // The switch is turned on after an add and off after a removal; on failure it is
                // left as it was.
                setLivraisonSansContactSwitchOn(!remove);

                Bundle parameters = new Bundle();
                parameters.putString("product_ID", livraisonSansContactId);
                // "Add-To-Cart" is sent for removals as well as additions.
                SSTracking.trackAdjust(activity, "Add-To-Cart", parameters);
            }
            else {
                activity.showAlertDialog(getString(R.string.action_impossible), getString(R.string.veuillez_reessayer_ulterieurement), getString(R.string.ok), null);
            }
        }
    }

    private interface OnGetAdresseForMapTaskListener {
        void success(GetAdresseForMapTask task, JSONObject adresse, double latitude, double longitude);
    }

    /**
     * Resolves an address to coordinates and centres the shop markers on them.
     */
    private class GetAdresseForMapTask extends SSAsyncTask {
        private String placeId = null;
        private JSONObject adresse = null;
        private double lng = 0, lat = 0;
        private OnGetAdresseForMapTaskListener onGetAdresseForMapTaskListener;

        private void setPlaceId(String placeId) {
            this.placeId = placeId;
        }

        private void setAdresse(JSONObject adresse) {
            this.adresse = adresse;
        }

        private void setOnGetAdresseForMapTaskListener(OnGetAdresseForMapTaskListener onGetAdresseForMapTaskListener ) {
            this.onGetAdresseForMapTaskListener = onGetAdresseForMapTaskListener;
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                String adr = "";
                String description = SSJSONUtils.getStringValue(adresse, "description");
                String formattedAdresse = SSJSONUtils.getStringValue(adresse, "formatted_address");
                String formatedAdresse = SSJSONUtils.getStringValue(adresse, "formated_address");
                // Address text is picked in order from description, formatted_address, then the
                // misspelled formated_address; if none is set, an empty string is sent with the
                // placeId.
                if (description.length() > 0) {
                    adr = description;
                }
                else if (formattedAdresse.length() > 0) {
                    adr = formattedAdresse;
                }
                else if (formatedAdresse.length() > 0) {
                    adr = formatedAdresse;
                }

                JSONObject place = SSWebServices.place(activity, placeId, adr);
                if (place != null) {
                    lat = SSJSONUtils.getDoubleValue(place, "lat");
                    lng = SSJSONUtils.getDoubleValue(place, "lng");
                }
            }
            catch (Exception e) {
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // 0 is treated as "no position", so a real coordinate of exactly 0 latitude or
            // longitude is ignored and the listener is not called.
            if (lat != 0 && lng != 0) {
                SSShop shop = new SSShop();
                shop.setLatitude(lat);
                shop.setLongitude(lng);
                reloadShopMarkers(shop, true);

                if (onGetAdresseForMapTaskListener != null) {
                    onGetAdresseForMapTaskListener.success(this, adresse, lat, lng);
                }
            }
        }
    }

    /**
     * Loads the Edenred meal-ticket account into edenredCustomer and redraws the grey view.
     */
    private class EdenredTask extends SSAsyncTask {
        @Override
        protected Void doInBackground(Void... params) {
            try {
                edenredCustomer = SSWebServices.edenred(activity);
            }
            catch (Exception e) {
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // The fragment may have lost its view while the request ran; touching views then would
            // fail.
            if (getView() == null) {
                return;
            }

            reloadGreyView();
        }
    }

    /**
     * Logs out of Edenred, refetches the account, then restarts the connect flow.
     */
    private class TicketDisconnectTask extends SSAsyncTask {
        private boolean taskResult = false;
        private JSONObject edenred;

        @Override
        protected Void doInBackground(Void... params) {
            try {
                JSONObject object = SSWebServices.logoutEdenred(activity);
                if (object != null) {
                    if (SSJSONUtils.getStringValue(object, "status").contentEquals("success")) {
                        edenred = SSWebServices.edenred(activity);
                        taskResult = true;
                    }
                }
            }
            catch (Exception e) {
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result)
        {
            super.onPostExecute(result);

            if (getView() == null) {
                return;
            }

            activity.showLoader(false);

            // Applied even on failure, so edenredCustomer can become null when logout fails.
            edenredCustomer = edenred;
            reloadGreyView();

            if (taskResult) {
                ticketConnectAction();
            }
            else {
                activity.showAlertDialog(getString(R.string.action_impossible), getString(R.string.veuillez_reessayer_ulterieurement), getString(R.string.ok), null);
            }
        }
    }

    /**
     * Replaces the list of out-of-stock product ids for the current address's store; nothing is
     * shown in the UI.
     */
    private class UpdateStockoutProductTask extends SSAsyncTask {
        @Override
        protected Void doInBackground(Void... params) {
            try {
                JSONObject adresse = SSGeolocation.shared().getCurrentAdresse();
                if (adresse != null) {
                    String idStore = SSJSONUtils.getStringValue(adresse, "id_store");
                    JSONObject object = SSWebServices.stockoutproduct(activity, idStore);
                    if (object != null) {
                        JSONArray products = SSJSONUtils.getJSONArray(object, "products");
                        if (products != null) {
                            int value;
                            String stringValue;
                            // Cleared only once a products array has arrived, so a failed request
                            // keeps the previous list.
                            SSGeolocation.shared().getUnavailableProducts().clear();
                            for (int i = 0 ; i < products.length() ; i++){
                                stringValue = SSJSONUtils.getStringValue(products, i);
                                try {
                                    // Entries that are not integers are logged and skipped,
                                    // without stopping the loop.
                                    value = Integer.parseInt(stringValue);
                                    SSGeolocation.shared().getUnavailableProducts().add(value);
                                }
                                catch (Exception e) {
                                    SSUtils.log("SSFinalisationFragment", "Error UpdateStockoutProductTask : " + e.getMessage());
                                }
                            }
                        }
                    }
                }
            }
            catch (Exception e) {
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }
    }

    /**
     * Saves profile changes, reloads the customer and, when asked, carries on to placing the
     * order.
     */
    private class UpdateProfilTask extends SSAsyncTask {
        private boolean taskResult = false, mustValidateCommand = false;
        private JSONObject informations, createdAddress;

        private void setInformations(JSONObject informations) {
            this.informations = informations;
        }

        public void setMustValidateCommand(boolean mustValidateCommand) {
            this.mustValidateCommand = mustValidateCommand;
        }

        public void setCreatedAddress(JSONObject createdAddress) {
            this.createdAddress = createdAddress;
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // When validating an order with a just-created address, that address becomes the
                // primary one before saving.
                if (mustValidateCommand && createdAddress != null) {
                    SSJSONUtils.setValue(informations, "id_address_primary", SSJSONUtils.getStringValue(createdAddress, "id_address"));
                }
                JSONObject object = SSWebServices.current(activity, informations);
                if (object != null) {
                    // Success needs an id_customer both in the update response and in the reloaded
                    // customer.
                    if (SSJSONUtils.getStringValue(object, "id_customer").length() > 0) {
                        object = SSWebServices.customer(activity);
                        if (object != null) {
                            if (SSJSONUtils.getStringValue(object, "id_customer").length() > 0) {
                                customer = object;
                                taskResult = true;
                            }
                        }
                    }
                }
            }
            catch (Exception e) {
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result)
        {
            super.onPostExecute(result);

            if (getView() == null) {
                return;
            }

            activity.showLoader(false);

            if (taskResult) {
                EventBus.getDefault().post(new SSBusMessage(3, customer));
                // Continues to the order only after a successful save; on failure the loader is
                // hidden with no message.
                if (mustValidateCommand) {
                    commanderAction();
                }
            }
        }
    }

    /**
     * Removes the first discount from the server cart, goes back to the cart, and re-enters that
     * discount's name there unless cancelled.
     */
    private class FavoriteProductMissingTask extends SSAsyncTask {
        private String error = "", name;
        private boolean cancel = false;
        private JSONObject discountRemove;

        public void setCancel(boolean cancel) {
            this.cancel = cancel;
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                JSONObject cart = SSWebServices.cart(activity);
                if (cart != null) {
                    JSONArray discounts = SSJSONUtils.getJSONArray(cart, "discounts");
                    if (discounts != null && discounts.length() > 0) {
                        JSONObject jsonObject = SSJSONUtils.getJSONObject(discounts, 0);
                        if (jsonObject != null) {
                            name = SSJSONUtils.getStringValue(jsonObject, "name");
                            int idCartDiscount = SSJSONUtils.getIntValue(jsonObject, "id_cart_discount");
                            // Removal is only tried when the discount has both a name and a
                            // positive id.
                            if (name.length() > 0 && idCartDiscount > 0) {
                                JSONObject newObject = SSWebServices.discountRemove(activity, idCartDiscount);
                                discountRemove = newObject;
                                if (discountRemove != null) {
                                    error = SSJSONUtils.getStringValue(discountRemove, "error");
                                }
                            }
                        }
                    }
                }
            }
            catch (Exception e) {
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result)
        {
            super.onPostExecute(result);

            if (getView() == null) {
                return;
            }

            activity.showLoader(false);

            // An empty error also covers the case where no discount was removed; discountRemove is
            // then null and is still posted.
            if (error.length() > 0) {
                activity.showAlertDialog(getString(R.string.action_impossible), error, getString(R.string.ok), null);
                SSTracking.trackEvent(activity, "erreur", getString(R.string.action_impossible), error, "panier/total");
            }
            else {
                EventBus.getDefault().post(new SSBusMessage(1, discountRemove));

                activity.backToFragment(SSPanierFragment.class.getName(), true);

                // The discount is reapplied only if the top of the history is the cart fragment
                // after backToFragment.
                if (!cancel && activity.historyFragment != null && activity.historyFragment.size() > 0 && activity.historyFragment.get(activity.historyFragment.size() - 1) instanceof SSPanierFragment) {
                    ((SSPanierFragment)activity.historyFragment.get(activity.historyFragment.size() - 1)).reductionAction(null, name);
                }
            }
        }
    }
}
