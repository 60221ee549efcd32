/*
 * Shows the shopping cart held in SSGeolocation.shared() as a RecyclerView list, and handles
 * quantity changes, vouchers, loyalty advantages and the step into ordering. onResume passes the
 * shared customer and then the shared cart to reloadCustomer and reloadCart, which fill the
 * produits, avantages and vouchers lists. reloadDatas turns those lists into row items in datas,
 * the list that CartAdapter displays. Adapter callbacks start SSAsyncTask subclasses that call
 * SSWebServices in doInBackground, store the returned cart in the shared holder and call
 * reloadCart again in onPostExecute. While the screen is resumed, a main-looper handler redraws
 * the list every second so countdown rows stay current.
 */
package com.ixdavan.common.cart;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixdavan.common.R;
import com.ixdavan.common.cart.upsell.UpsellFragment;
import com.ixdavan.common.connection.AuthenticationConnexionCreateAccountFragment;
import com.ixdavan.common.connection.AuthenticationConnexionFragment;
import com.ixdavan.common.databinding.FragmentCartBinding;
import com.ixdavan.common.fragments.SSFragmentParent;
import com.ixdavan.common.models.carte.SSAccompagnement;
import com.ixdavan.common.models.carte.SSCategorie;
import com.ixdavan.common.models.carte.SSDiscount;
import com.ixdavan.common.models.carte.SSProduit;
import com.ixdavan.common.models.commons.SSComeInStatus;
import com.ixdavan.common.models.commons.SSPictureType;
import com.ixdavan.common.models.shop.SSHoraire;
import com.ixdavan.common.models.shop.SSShop;
import com.ixdavan.common.product.CustomBoxFragment;
import com.ixdavan.common.product.ProductFragment;
import com.ixdavan.common.products.DiscountPushFragment;
import com.ixdavan.common.products.ProductsFragment;
import com.ixdavan.common.sqlite.SSCarteDAO;
import com.ixdavan.common.sqlite.SSSetupDAO;
import com.ixdavan.common.sqlite.SSShopDAO;
import com.ixdavan.common.tracking.SSTracking;
import com.ixdavan.common.utils.ProductUtils;
import com.ixdavan.common.utils.SSAsyncTask;
import com.ixdavan.common.utils.SSBusMessage;
import com.ixdavan.common.utils.SSFormatters;
import com.ixdavan.common.utils.SSGeolocation;
import com.ixdavan.common.utils.SSJSONUtils;
import com.ixdavan.common.utils.SSUtils;
import com.ixdavan.common.webservices.SSWebServices;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import kotlin.Triple;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Row actions arrive through the CartAdapter listener built in construct. Before an ActualiserTask
 * is created, the produit field must hold the touched cart line, because the task copies that
 * field into its own ligne field when it is constructed.
 */
public class CartFragment extends SSFragmentParent {

    private FragmentCartBinding binding;
    /**
     * Static, so one end-of-service countdown is shared by every instance and outlives this
     * fragment. reloadCart only builds it while it is null and clears it once it has run out, so
     * returning to the cart shows the same countdown instead of starting a new one.
     */
    public static TimerItem timerItem = null;
    /**
     * This is the same list object that construct hands to CartAdapter. reloadDatas clears and
     * refills it in place and then notifies the adapter, so it must keep the same identity; if it
     * were reassigned, the adapter would keep showing the old list.
     */
    private final List<Object> datas = new ArrayList<>();
    private CartAdapter cartAdapter;
    @Override
    protected int getViewLayout() { return R.layout.fragment_cart; }

    @Override
    public View onCreateView( LayoutInflater inflater,  ViewGroup container,  Bundle savedInstanceState) {
        // Inflates with the fragment's own layout inflater instead of the inflater argument and
        // does not attach to the container. The binding is kept until onDestroy, and every view
        // access in construct and in the reload methods goes through it.
        this.binding = FragmentCartBinding.inflate(this.getLayoutInflater());
        return this.binding.getRoot();
    }


    @Override
    public void construct(Bundle args) {
        // Every listener set below needs the binding's views, so nothing is wired up until a view
        // exists.
        if (this.getView() == null) {
            return;
        }

        this.binding.closeImageButton.setOnClickListener(v -> closeAction());
        // Each callback routes one row action to a fragment method. The flag toggles only rebuild
        // the rows locally, while the quantity, voucher and advantage actions start tasks whose
        // results come back through reloadCart.
        this.cartAdapter = new CartAdapter(this.datas, new CartAdapter.OnCartAdapterListener() {
            @Override
            public void productSelected(JSONObject json) {
                selectProduct(json);
            }

            @Override
            public void closeSidedishSelected(JSONObject json) {
                // The flag is written onto the row's product JSON itself, not kept in the adapter.
                // reloadDatas rebuilds the rows from produits, so the flag lasts until reloadCart
                // fills produits from another cart object.
                SSJSONUtils.setValue(json, "show_detail", false);
                reloadDatas();
            }

            @Override
            public void moreSelected(JSONObject json) {
                SSJSONUtils.setValue(json, "show_detail", true);
                reloadDatas();
            }

            @Override
            public void minusSelected(JSONObject produit, int quantiteNew) {
                // This must happen before new ActualiserTask() below, because the task reads this
                // field in its field initializer. If it were assigned after construction, the task
                // would change the quantity of the previously touched line.
                CartFragment.this.produit = produit;
                String price = SSJSONUtils.getStringValue(produit, "total_price_with_reduction");
                if (price.isEmpty()) {
                    price = SSJSONUtils.getStringValue(produit, "total_price_ttc");
                }
                // The line counts as free only when the price string is exactly "0". For example,
                // total_price_with_reduction is "" so the code falls back to total_price_ttc "0",
                // and the confirmation popup is shown. A value such as "0.00" would skip the popup
                // and update the quantity directly.
                boolean suppresable = price.contentEquals("0");

                if (suppresable) {
                    // A free line asks for confirmation at the bottom of the screen first. Its
                    // delete listener runs the same quantity update as the else branch, with the
                    // quantiteNew captured from this call.
                    DeleteAdvantageProductView deleteAdvantageProductView = new DeleteAdvantageProductView(activity, produit);
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                    deleteAdvantageProductView.setLayoutParams(layoutParams);
                    deleteAdvantageProductView.setOnDeleteAdvantageProductViewListener((view, json) -> {
                        ActualiserTask actualiserTask = new ActualiserTask();
                        actualiserTask.setQuantity(String.valueOf(quantiteNew));
                        actualiserTask.startTask();
                    });
                    activity.showPopupView(deleteAdvantageProductView);
                }
                else {
                    ActualiserTask actualiserTask = new ActualiserTask();
                    actualiserTask.setQuantity(String.valueOf(quantiteNew));
                    actualiserTask.startTask();
                }
            }

            @Override
            public void plusSelected(JSONObject produit, int quantiteNew) {
                CartFragment.this.produit = produit;

                // Increases start the task at once, with no confirmation. The task itself decides
                // whether to add a new unit or change the existing line.
                ActualiserTask actualiserTask = new ActualiserTask();
                actualiserTask.setQuantity(String.valueOf(quantiteNew));
                actualiserTask.startTask();
            }

            @Override
            public void addProductsSelected() {
                // Leaves the cart screen first and then opens the product list.
                activity.back(true);
                ProductsFragment productsFragment = new ProductsFragment();
                activity.setFragment(productsFragment, true);
            }

            @Override
            public void advantageSelected(JSONObject avantage) {
                boolean selected = SSJSONUtils.getBooleanValue(avantage, "selected");
                boolean refuse = SSJSONUtils.getBooleanValue(avantage, "refuse_by_customer");

                // Toggle rule. An advantage that is selected and not refused is removed from the
                // cart. Any other state, meaning unselected or selected but refused by the
                // customer, is sent again by voucher code through activateAdvantageAction.
                if (selected && !refuse) {
                    removeAdvantageAction(avantage);
                }
                else {
                    activateAdvantageAction(avantage);
                }
            }

            @Override
            public void addVoucherSelected() {
                // Passing null opens the voucher entry popup for connected users, or the login
                // prompt for anonymous ones.
                discountAction(null, null);
            }

            @Override
            public void voucherSelected(JSONObject voucher) {
                // A non-null voucher takes the removal branch of discountAction.
                discountAction(voucher, null);
            }

            @Override
            public void discountKxmSelected(Triple<SSDiscount, Integer, List<JSONObject>> triple) {
                // Sums quantities per product id across all cart lines, because one product can
                // sit in several lines with different side dishes. For example, two lines for id
                // 12 with quantities 2 and 1 give quantities.get(12) = 0 + 2, then 2 + 1 = 3,
                // since SparseIntArray.get returns 0 for an absent key.
                JSONArray products = SSJSONUtils.getJSONArray(SSGeolocation.shared().getCart(), "products");
                SparseIntArray quantities = new SparseIntArray();
                if (products != null && products.length() > 0) {
                    for (int i = 0; i < products.length(); i++) {
                        JSONObject json = SSJSONUtils.getJSONObject(products, i);
                        int idProduct = Integer.parseInt(SSJSONUtils.getStringValue(json, "id_product"));
                        int quantity = SSJSONUtils.getIntValue(json, "quantity");
                        quantities.put(idProduct, quantities.get(idProduct)+ quantity);
                    }
                }
                DiscountPushFragment discountPushFragment = new DiscountPushFragment();
                // Only the discount part of the triple is passed on here; the Integer and the list
                // of lines are not used by this callback.
                discountPushFragment.setDiscount(triple.getFirst());
                discountPushFragment.setProductsCart(quantities);
                activity.addFragmentToBackStack(discountPushFragment, true);
            }
        });
        this.binding.cartRecyclerView.setLayoutManager(new LinearLayoutManager(this.activity));
        this.binding.cartRecyclerView.setAdapter(this.cartAdapter);
        this.binding.emptyCartButton.setOnClickListener(view -> {
            activity.setFragment(new ProductsFragment());
        });
        this.binding.voucherButton.setOnClickListener(view1 -> {
            discountAction(null, null);
        });
        this.binding.orderButton.setOnClickListener(view1 -> {
            orderAction();
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.binding = null;
    }

    /**
     * Bound to the main looper, so the runnable below touches the adapter on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Re-posts itself every 1000 ms and calls notifyDataSetChanged on every row, which is what
     * makes countdown rows such as the happy-hour and end-of-service items redraw. It runs only
     * between onResume and onPause.
     */
    private final Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            if (cartAdapter != null) {
                cartAdapter.notifyDataSetChanged();
            }
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        this.activity.showNavigationBar(false);
        this.activity.getNavigationBar().hideMenu();
        this.activity.showFooter(false);
        this.activity.showCart(false);
        this.activity.hideOrderTracking();
        this.activity.hideMessage();

        // Removing before posting keeps a single loop when onResume runs again without an onPause
        // in between; posting twice would double the refresh rate.
        handler.removeCallbacks(timerRunnable);
        handler.post(timerRunnable);
        // The customer must be loaded before the cart. reloadCustomer rebuilds avantages, and
        // reloadCart then marks as selected those advantages whose voucher is among the cart
        // discounts; reversing the order would lose those selected flags.
        reloadCustomer(SSGeolocation.shared().getCustomer());
        reloadCart(SSGeolocation.shared().getCart());

        SSTracking.trackScreen(activity, "panier", "total", true);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the one-second loop so it does not keep redrawing, or keep a reference to this
        // fragment, while the screen is not visible.
        handler.removeCallbacks(timerRunnable);
    }

    private void closeAction() {
        this.activity.back(true);
    }

    /**
     * Rows are added in a fixed order: an optional banner, the product lines, either an
     * offered-discount row or a discount row, the add-products row, the loyalty widget, the
     * advantages section, a separator, the discount total, the manual vouchers, the add-voucher
     * row and the totals. With an empty produits list, the method shows the empty layout and
     * returns before clearing datas or notifying the adapter.
     */
    private void reloadDatas() {
        if (produits.isEmpty()) {
            binding.emptyLayout.setVisibility(View.VISIBLE);
            return;
        }
        else {
            binding.emptyLayout.setVisibility(View.GONE);
        }
        datas.clear();
        JSONObject happyHour = SSGeolocation.shared().getHappyHour();

        // At most one banner is shown, and the happy hour takes priority. It needs a running
        // happy-hour timer from ProductsFragment and a happy-hour object in the shared holder.
        if (ProductsFragment.happyHourTimerItem != null
                && ProductsFragment.happyHourTimerItem.getRemainingTimeMillis() > 0
                && happyHour != null)
        {

                JSONObject messages = SSJSONUtils.getJSONObject(happyHour, "messages");
                JSONObject cartInfo = messages != null ? SSJSONUtils.getJSONObject(messages, "cart_info") : null;
                // The text comes from messages.cart_info.message. Each missing level turns into
                // "", and an empty message means no banner.
                String happyHourstring = cartInfo != null ? SSJSONUtils.getStringValue(cartInfo, "message") : "";
                if (!happyHourstring.isEmpty()) {
                    datas.add(new CartHappyHourItem(happyHourstring, ProductsFragment.happyHourTimerItem, false));
                }


        } else if (CartFragment.timerItem != null &&  CartFragment.timerItem.getRemainingTimeMillis() > 0) {
            // Reached only when the happy-hour condition as a whole is false. If a happy hour is
            // running but its message is empty, neither banner is added.
            datas.add(new CartEndServiceItem(CartFragment.timerItem));
        }
        for (JSONObject produit: produits) {
            // Each product row receives the list of non-eligible products and the vouchers, so it
            // can work out its own eligibility display.
            datas.add(new CartProductItem(produit, listProductNotEligible, vouchers));
        }
        // The offered discount can only be shown when every voucher of the cart is automatic
        boolean canAddDiscountOffer = true;
        for (JSONObject voucher: vouchers) {
            if (!SSJSONUtils.getBooleanValue(voucher, "auto")) {
                canAddDiscountOffer = false;
                break;
            }
        }
        // Tracks whether the offered-discount row was added, because it and the discount row below
        // are mutually exclusive.
        boolean discountOfferAdded = false;
        if (canAddDiscountOffer) {
            if (SSGeolocation.shared().getDiscountOffered() != null && SSGeolocation.shared().getCart() != null) {
                double totalCartPriceTTC = SSJSONUtils.getDoubleValue(SSGeolocation.shared().getCart(), "total_price_ttc");
                double difference =  SSGeolocation.shared().getDiscountOffered().getOrderTotalMinimum() - totalCartPriceTTC;
                // The row is added only while the cart is below the offer's minimum. For example,
                // a minimum of 25 and total_price_ttc of 18.5 give a difference of 6.5, so the row
                // is shown; at 25 or above, the difference is not positive and no row is added.
                if (difference > 0) {
                    datas.add(new CartDiscountOfferedItem(SSGeolocation.shared().getDiscountOffered()));
                    discountOfferAdded = true;
                }
            }
        }
        // This branch is reached when no offered-discount row was added, including the case where
        // a non-automatic voucher blocked the offer.
        if (!discountOfferAdded) {
            int jour = SSGeolocation.shared().currentJour(activity);
            int heure = SSGeolocation.shared().currentHeure(activity);
            Date date = SSGeolocation.shared().currentDate(activity);

            JSONObject cart = SSGeolocation.shared().getCart();
            int now = SSJSONUtils.getIntValue(cart, "now");
            boolean isvae = SSGeolocation.shared().isVae();

            // Menu categories and discounts are loaded for the current day, hour and date and for
            // the shared vae mode. The discounts are also filtered by whether the cart's now value
            // is 1.
            List<SSCategorie> categories = SSCarteDAO.produits(this.activity, false, true, new ArrayList<>(), new ArrayList<>(), null, jour, heure, date, isvae);
            List<SSDiscount> discounts = SSCarteDAO.discounts(this.activity , jour, heure, date, now == 1, isvae);
            for (SSCategorie categorie: categories) {
                for (SSProduit produit: categorie.getProduits()) {
                    for (SSDiscount discount: discounts) {
                        // Ids are compared as strings against the discount's trigger and target id
                        // lists. A product matched by several discounts gets setDiscountKxm called
                        // once per match, in discount list order.
                        if (discount.getTriggerProductsId().contains(String.valueOf(produit.getIdProduit())) || discount.getTargetProductsId().contains(String.valueOf(produit.getIdProduit()))) {
                            produit.setDiscountKxm(discount);
                        }
                    }
                }
            }

            // Works on the categories tagged above; a null result means no discount row.
            Triple<SSDiscount, Integer, List<JSONObject>> discountQuantity = SSGeolocation.shared().getCartDiscountQuantity(categories);

            if (discountQuantity != null) {
                datas.add(new CartDiscountKxmItem(discountQuantity));
            }
        }
        datas.add(new CartAddProductsItem());

        // The loyalty widget appears only for comein customers whose status is not none. It shows
        // orderBonusCount - countBonus; for example, 5 - 3 = 2. When reloadCustomer found
        // countBonus at 0, it copied orderBonusCount into it, so the count becomes 0.
        if (this.comein && this.comeInStatus != SSComeInStatus.none) {
            int count = this.orderBonusCount - this.countBonus;
            datas.add(new CartMySushiWidgetItem(count, true, false, this.countOrderFidBonus == 0, this.total));
        }
        // Keeps only the advantages whose voucher code matches the name of a discount in the cart,
        // and copies that discount's refuse_by_customer flag onto the advantage. If two cart
        // discounts share the name, the advantage is added twice.
        List<JSONObject> avantagesFinal = new ArrayList<>();
        for (JSONObject avantage: avantages) {
            for (JSONObject d: vouchers) {
                String name = SSJSONUtils.getStringValue(avantage, "voucher");
                String nameD = SSJSONUtils.getStringValue(d, "name");
                if (name.contentEquals(nameD)) {
                    SSJSONUtils.setValue(avantage, "refuse_by_customer", SSJSONUtils.getBooleanValue(d, "refuse_by_customer"));
                    avantagesFinal.add(avantage);
                }
            }
        }
        if (!avantagesFinal.isEmpty()) {
            // The section header is added only when at least one advantage matched.
            datas.add(new CartSectionHeaderItem(getString(R.string.mes_avantages_fidelite)));
            for (JSONObject json: avantagesFinal) {
                datas.add(new CartAdvantageItem(json));
            }
        }

        datas.add(new CartSeparatorItem());
        // A discount row appears only when total_discount is positive.
        if (this.discount > 0) {
            datas.add(new CartDiscountItem(this.discount));
        }
        // Automatic vouchers and those refused by the customer get no row, although the automatic
        // ones still counted in the offered-discount check above.
        for (JSONObject json: vouchers) {
            if (!SSJSONUtils.getBooleanValue(json, "refuse_by_customer") && !SSJSONUtils.getBooleanValue(json, "auto")) {
                datas.add(new CartVoucherItem(json));
            }
        }
        datas.add(new CartAddVoucherItem());
        // The totals row reads the shared cart directly, not the total or discount fields of this
        // fragment.
        datas.add(new CartTotalItem(SSGeolocation.shared().getCart()));

        this.cartAdapter.notifyDataSetChanged();
    }

    /**
     * Loyalty state written by reloadCustomer and read by reloadDatas when building the widget
     * row.
     */
    private boolean comein;
    private SSComeInStatus comeInStatus;
    private int countOrderFidBonus;
    private int orderBonusCount;
    private int countBonus;

    private void reloadCustomer(JSONObject customer) {
        SSGeolocation.shared().setCustomer(customer);
        // Reads the customer back from the shared holder, so the rest of the method works on the
        // object the holder keeps.
        customer = SSGeolocation.shared().getCustomer();

        String idCustomer = SSJSONUtils.getStringValue(customer, "id_customer");
        // A customer counts as connected only when id_customer is non-empty and parses to a value
        // above 0; for example, "0" gives not connected.
        this.isUserConnected = !idCustomer.isEmpty() && Integer.parseInt(idCustomer) > 0;

        this.comein = SSJSONUtils.getBooleanValue(customer, "comein");
        this.comeInStatus = SSComeInStatus.getSSComeInStatus(customer);

        JSONObject neolaneParams = SSJSONUtils.getJSONObject(customer, "NeolaneParams");

        // Loyalty counters are filled only for a connected customer who has the NeolaneParams
        // object. Otherwise every loyalty field is reset, and comeInStatus set to none hides the
        // widget in reloadDatas.
        if (this.isUserConnected && neolaneParams != null) {
            String string = SSSetupDAO.configuration(this.activity, "_MY_SUSHI_SHOP_ORDER_BONUS_COUNT_");
            // If the configuration value does not parse, orderBonusCount keeps the value from the
            // previous call, which is 0 the first time.
            try {
                this.orderBonusCount = Integer.parseInt(string);
            } catch (Exception ignored) {}

            this.countOrderFidBonus = SSJSONUtils.getIntValue(neolaneParams, "countOrderFidBonus");
            this.countBonus = SSJSONUtils.getIntValue(neolaneParams, "countBonus");

            // A zero countBonus is replaced by orderBonusCount. For example, with a configured
            // count of 5 and countBonus 0, countBonus becomes 5 and the widget count becomes 5 - 5
            // = 0.
            if (this.countBonus == 0) {
                this.countBonus = this.orderBonusCount;
            }
        }
        else {
            this.comein = false;
            this.comeInStatus = SSComeInStatus.none;
            this.countOrderFidBonus = 0;
            this.orderBonusCount = 0;
            this.countBonus = 0;
        }

        // Rebuilt from scratch on each call. The selected and idDiscount flags are set afterwards
        // by reloadCart, which is why onResume calls this method first.
        this.avantages.clear();

        JSONArray advantages = SSJSONUtils.getJSONArray(customer, "advantageGroups");
        if (advantages != null) {
            for (int i = 0; i < advantages.length(); i++) {
                JSONArray groups = SSJSONUtils.getJSONArray(SSJSONUtils.getJSONObject(advantages, i), "advantages");

                if (groups != null) {
                    for (int j = 0; j < groups.length(); j++) {
                        JSONObject advantage = SSJSONUtils.getJSONObject(groups, j);
                        boolean current = SSJSONUtils.getBooleanValue(advantage, "current");
                        boolean available = SSJSONUtils.getBooleanValue(advantage, "available");

                        // Advantages are nested as advantageGroups[i].advantages[j]. An advantage
                        // is kept only when it is current, available, has a non-empty voucher code
                        // and is not flagged hide_on_cart.
                        if (current && available && !SSJSONUtils.getStringValue(advantage, "voucher").isEmpty() && !SSJSONUtils.getBooleanValue(advantage, "hide_on_cart")) {
                            JSONArray stores = SSJSONUtils.getJSONArray(advantage, "allowed_stores");
                            // A missing or empty allowed_stores list means any store is allowed.
                            // Otherwise the current address's id_store must equal one of the
                            // entries, compared as strings; with no current address, or an empty
                            // store id, the advantage is left out.
                            boolean add = stores == null || stores.length() == 0;
                            if (!add) {
                                JSONObject currentAddress = SSGeolocation.shared().getCurrentAdresse();
                                if (currentAddress != null) {
                                    String idStore = SSJSONUtils.getStringValue(currentAddress, "id_store");
                                    if (idStore != null && !idStore.isEmpty()) {
                                        for (int k = 0; k < stores.length(); k++) {
                                            String string = SSJSONUtils.getStringValue(stores, k);
                                            if (string.contentEquals(idStore)) {
                                                add = true;
                                                break;
                                            }
                                        }
                                    }
                                }
                            }

                            if (add) {
                                this.avantages.add(advantage);
                            }
                        }
                    }
                }
            }
        }
        // A pending code given through setDiscountToken is applied only once the user is
        // connected. discountAction opens the voucher popup with no code, so the popup stays
        // visible while validerAction submits the token.
        if (this.isUserConnected && this.discountToken != null && !this.discountToken.isEmpty()) {
            discountAction(null, null);
            if (this.discountView != null) {
                this.discountView.setDiscountToken(this.discountToken);
                this.discountView.validerAction();
            }
            // Clearing the token stops the next reload from submitting it again. While the user is
            // anonymous, the token is kept until a later call finds them connected.
            this.discountToken = "";
        }

        this.reloadDatas();
    }

    private void reloadCart(JSONObject cart) {
        // Without a view the method returns before even storing the cart in the shared holder.
        if (this.getView() == null) {
            return;
        }
        SSGeolocation.shared().setCart(cart);

        JSONArray products = SSJSONUtils.getJSONArray(cart, "products");
        boolean vae = SSJSONUtils.getBooleanValue(cart, "vae");
        JSONArray extraPrice = SSJSONUtils.getJSONArray(cart, "extraPrice");
        int now = SSJSONUtils.getIntValue(cart, "now");

        this.cartVae = vae;
        // total is reset to 0 and set again only when both products and extraPrice are arrays. If
        // either is missing, total stays 0 and produits is not cleared, so it keeps the lines from
        // the previous call.
        this.total = 0;

        if (products != null && extraPrice != null) {
            this.total = SSJSONUtils.getDoubleValue(cart, "total_price_ttc");

            // Product ids and side-dish ids are gathered into a single array so that one
            // produitsWithIds lookup covers both levels. Repeated ids are put once per occurrence.
            JSONArray ids = new JSONArray();
            for (int i = 0; i < products.length(); i++) {
                JSONObject jsonI = SSJSONUtils.getJSONObject(products, i);
                String id = SSJSONUtils.getStringValue(jsonI, "id_product");
                int quantite  = SSJSONUtils.getIntValue(jsonI, "quantity");
                ids.put(id);

                JSONArray accompagnements = SSJSONUtils.getJSONArray(jsonI, "accompagnements");

                if (accompagnements != null) {
                    for (int j = 0; j < accompagnements.length(); j++) {
                        JSONObject json  = SSJSONUtils.getJSONObject(accompagnements, j);
                        String idAcc = SSJSONUtils.getStringValue(json, "id_product");
                        ids.put(idAcc);
                    }
                }
            }

            this.produits.clear();
            // A cart with no products leaves produits empty, which makes reloadDatas show the
            // empty layout.
            if (ids.length() > 0) {
                HashMap<String, SSProduit> dico = SSCarteDAO.produitsWithIds(this.activity, ids, true);

                for (int i = 0; i < products.length(); i++) {
                    JSONObject json = SSJSONUtils.getJSONObject(products, i);
                    String id = SSJSONUtils.getStringValue(json, "id_product");

                    SSProduit produit = dico.get(id);
                    // Lines whose product is not in the local menu are left out of produits and
                    // are not displayed, even though they stay in the cart JSON.
                    if (produit != null) {
                        // Enriches the cart line in place with the local name, the list picture
                        // and the not_use_min_voucher flag, which the rows and the order checks
                        // read later.
                        SSJSONUtils.setValue(json, "nom", produit.getNom());
                        SSJSONUtils.setValue(json, "picture_url", produit.pictureURL(activity, SSPictureType.produitListe));
                        SSJSONUtils.setValue(json, "not_use_min_voucher", produit.isNotUseMinVoucher());

                        JSONArray accompagnements = SSJSONUtils.getJSONArray(json, "accompagnements");

                        if (accompagnements != null) {
                            // Side dishes are rebuilt into a new array. Those unknown to the local
                            // menu are dropped, and each kept one gets its type, name and
                            // total_price_ttc from the local menu price. The line's type, sync and
                            // deleted keys are set only when the line had an accompagnements
                            // array.
                            JSONArray allA = new JSONArray();
                            for (int j = 0; j < accompagnements.length(); j++) {
                                JSONObject jsonA = SSJSONUtils.getJSONObject(accompagnements, j);
                                String idAcc = SSJSONUtils.getStringValue(jsonA, "id_product");
                                SSProduit produitAcc = dico.get(idAcc);

                                if (produitAcc != null) {
                                    SSJSONUtils.setValue(jsonA, "type", "accompagnements");
                                    SSJSONUtils.setValue(jsonA, "nom",produitAcc.getNom());
                                    SSJSONUtils.setValue(jsonA, "total_price_ttc",produitAcc.prix());
                                    allA.put(jsonA);
                                }
                            }
                            SSJSONUtils.setValue(json, "accompagnements", allA);
                            SSJSONUtils.setValue(json, "type", "products");
                            SSJSONUtils.setValue(json, "sync", true);
                            SSJSONUtils.setValue(json, "deleted", false);
                        }
                        this.produits.add(json);
                    }
                }
            }
        }

        // Cart discounts with a non-empty name and a positive id_cart_discount become vouchers.
        // All advantages are first unselected, then every advantage whose voucher equals a
        // discount name is marked selected and given that idDiscount, which removeAdvantageAction
        // later sends to the server. When the cart has no discounts, the flags are left as they
        // are.
        this.vouchers.clear();
        JSONArray discounts = SSJSONUtils.getJSONArray(cart, "discounts");
        if (discounts != null && discounts.length() > 0) {
            for (JSONObject d: this.avantages) {
                SSJSONUtils.setValue(d, "selected", false);
            }

            for (int i = 0; i < discounts.length(); i++) {
                JSONObject d = SSJSONUtils.getJSONObject(discounts, i);
                String name = SSJSONUtils.getStringValue(d, "name");
                int idDiscount  = SSJSONUtils.getIntValue(d, "id_cart_discount");

                if (!name.isEmpty() && idDiscount > 0 ) {

                    for (JSONObject discount: this.avantages) {
                        if (discount != null
                                && SSJSONUtils.getStringValue(discount, "voucher").contentEquals(name)) {
                            SSJSONUtils.setValue(discount, "idDiscount", idDiscount);
                            SSJSONUtils.setValue(discount, "selected", true);
                        }
                    }
                    this.vouchers.add(d);
                }
            }
        }

        this.discount = SSJSONUtils.getDoubleValue(cart, "total_discount");

        //init JSONArray of JSONObject (listProductNotEligible)
        listProductNotEligible = SSJSONUtils.getJSONArray(cart, "listProductNotEligible");
        // The key is accepted either as an array or as a single object, which is wrapped into a
        // one-element array. When the key is missing, an empty array is used.
        if (listProductNotEligible == null) {
            listProductNotEligible = new JSONArray();
            JSONObject object = SSJSONUtils.getJSONObject(cart, "listProductNotEligible");
            if (object != null) {
                listProductNotEligible.put(object);
            }
        }

        // The shared cagnotte is capped at the cart total. For example, a cagnotte of 30 with a
        // total of 22 is lowered to 22, and the order button then shows the price of 22 - 22 = 0.
        if (SSGeolocation.shared().getCagnotte() > this.total) {
            double cagnotte = this.total;
            SSGeolocation.shared().setCagnotte(cagnotte);
        }

        String title = this.getString(R.string.commander) + " • " + SSFormatters.prix(this.total - SSGeolocation.shared().getCagnotte());
        this.binding.orderButton.setText(title);

        JSONObject currentAddress = SSGeolocation.shared().getCurrentAdresse();
        JSONArray unavailableProducts = SSJSONUtils.getJSONArray(cart, "unavailable_products");
        // The unavailable-products alert is shown at most once, until something sets the flag
        // back. The flag is cleared before the product ids are checked, so it stays off even when
        // none of them qualify.
        if (SSGeolocation.shared().isCanShowUnavailableProductsAlert() && unavailableProducts != null && unavailableProducts.length() > 0) {
            SSGeolocation.shared().setCanShowUnavailableProductsAlert(false);

            String string = SSSetupDAO.configuration(this.activity, "_CONTACTLESS_DELIVERY_PRODUCT_");
            int idProduitPourboire = 0;
            // If the configured id does not parse, it stays 0; since only ids above 0 are
            // considered below, nothing is excluded in that case.
            try {
                idProduitPourboire = Integer.parseInt(string);
            } catch (Exception ignored) {}

            List<Integer> inconnus = new ArrayList<>();
            JSONArray ids = new JSONArray();
            for (int i = 0; i < unavailableProducts.length(); i++) {

                JSONObject json = SSJSONUtils.getJSONObject(unavailableProducts, i);
                int idProduct = SSJSONUtils.getIntValue(json, "id_product");
                // Ids already in getUnavailableProductsInCart and the configured product id are
                // skipped. Each remaining id goes both into inconnus, for the count and the stock
                // task, and into ids, for the name lookup.
                if (idProduct > 0 && !SSGeolocation.shared().getUnavailableProductsInCart().contains(idProduct) && idProduct != idProduitPourboire) {
                    inconnus.add(idProduct);
                    ids.put(String.valueOf(idProduct));
                }
            }

            if (!inconnus.isEmpty() && currentAddress != null) {
                int idStore = SSJSONUtils.getIntValue(currentAddress, "id_store");
                SSShop shop = SSShopDAO.shop(this.activity, idStore);

                StringBuilder string1 = new StringBuilder();
                // Names are quoted and joined with ", ". Ids missing from the local menu add no
                // name, and the order follows the HashMap's key order rather than the cart's.
                HashMap<String, SSProduit> dico = SSCarteDAO.produitsWithIds(this.activity, ids);
                for (String key: dico.keySet()) {
                    SSProduit produit = dico.get(key);
                    if (produit != null) {
                        if (string1.length() > 0) {
                            string1.append(", ");
                        }
                        string1.append("\"").append(produit.getNom()).append("\"");
                    }
                }

                String message;
                // The plural or singular message is chosen from the number of ids in inconnus, not
                // from the number of names found. For example, two unknown ids give the plural
                // text even when only one name resolved. {{0}} is replaced by the names and {{1}}
                // by the shop name.
                if (inconnus.size() > 1) {
                    message = this.getString(R.string.les_produits_x_sont_temporairement_indisponibles_sur_la_boutique_y)
                            .replace("{{0}}", string1).replace("{{1}}", shop.getNom());
                } else {
                    message = this.getString(R.string.le_produit_x_est_temporairement_indisponible_sur_la_boutique_y)
                            .replace("{{0}}", string1).replace("{{1}}", shop.getNom());
                }

                this.activity.showAlertDialog("", message, this.getString(R.string.ok), null);
                SSTracking.trackEvent(this.activity, "erreur", "", message, "panier/total");

                // Refreshes the shared stockout list in the background; its result is not shown on
                // this screen.
                ManageStockTask stockTask = new ManageStockTask();
                stockTask.setInconnus(inconnus);
                stockTask.setIdStore(String.valueOf(idStore));
                stockTask.startTask();
            }
        }

        String string = SSJSONUtils.getStringValue(cart, "id_store");
        // A missing or non-numeric id_store leaves idStore at 0, which prevents the end-of-service
        // timer from being built.
        int idStore = 0;
        try {
            idStore = Integer.parseInt(string);
        } catch (Exception ignored) { }

        // A countdown is considered only when none exists yet, the order is for now (now == 1) and
        // the store is known.
        if (timerItem == null && now == 1 && idStore > 0) {
            try {
                SimpleDateFormat sdfh = new SimpleDateFormat("HH", Locale.getDefault());
                SimpleDateFormat sdfm = new SimpleDateFormat("mm", Locale.getDefault());

                int jour = SSGeolocation.shared().currentJour(this.activity);
                int heureCourant = Integer.parseInt(sdfh.format(new Date()));
                // Despite its name, minuteCourant is minutes since midnight. For example, 14:35
                // gives 14 * 60 + 35 = 875.
                int minuteCourant = heureCourant * 60 + Integer.parseInt(sdfm.format(new Date()));

                String s = SSSetupDAO.configuration(this.activity, "_END_OF_SERVICE_DELAY_SECOND_WARNING_");

                // warningTime is compared with diff, which is in minutes. If the configuration
                // value does not parse, it stays 0, and then only a diff of exactly 0 in the
                // morning check can start a timer.
                int warningTime = 0;
                try {
                    warningTime = Integer.parseInt(s);
                } catch (Exception ignored) {}

                SSHoraire creneaux = SSShopDAO.creneaux(this.activity, idStore, jour, vae, true);
                // Before 01:00 heureCourant is 0, and no timer is built.
                if (heureCourant > 0 && creneaux != null) {
                    boolean open = false;
                    if (!creneaux.isClosedAm()) {
                        // Closing times are HHMM integers. For example, 1430 gives h = 14 and m =
                        // 1430 - 1400 = 30, so 870 minutes. At 14:20 (860 minutes) the diff is 10,
                        // and with a warningTime of 15 the timer starts with 10.
                        int h = creneaux.getTimeClosingAm() / 100;
                        int m = creneaux.getTimeClosingAm() - (h * 100);

                        int minuteFermeture = h * 60 + m;
                        int diff = minuteFermeture - minuteCourant;

                        // The morning check accepts a diff of 0, while the afternoon check below
                        // needs a diff above 0.
                        if (diff >= 0 && diff <= warningTime) {
                            timerItem = new TimerItem(diff);
                            open = true;
                        }
                    }

                    // The afternoon closing is checked only when the morning check built no timer.
                    if (timerItem == null && !creneaux.isClosedPm()) {
                        int h = creneaux.getTimeClosingPm() / 100;
                        int m = creneaux.getTimeClosingPm() - (h * 100);

                        int minuteFermeture = h * 60 + m;
                        int diff = minuteFermeture - minuteCourant;

                        if (diff > 0 && diff <= warningTime) {
                            timerItem = new TimerItem(diff);
                        }
                    }

                    // When the morning closing equals the afternoon opening, service continues
                    // through midday, so a timer built from the morning closing is dropped.
                    if (open && creneaux.getTimeClosingAm().equals(creneaux.getTimeOpeningPm())) {
                        timerItem = null;
                    }
                }
            } catch (Exception ignored) {
            }
        } else {
            // Reached when a timer already exists, or when the order is not for now or has no
            // store. An expired timer is cleared so that a later reload can build a new one.
            if (timerItem != null && timerItem.getRemainingTimeMillis() <= 0) {
                timerItem = null;
            }
        }
        this.reloadDatas();
    }

    /**
     * Opens the editor for a cart line whose id_product is not 0. The product is loaded for the
     * current day, hour and date and tagged with any discount that lists it. The editor receives
     * the line's side dishes and a copy of the line without quantity and deposit as the line to
     * replace. A line without an accompagnements array makes the length call throw, and the catch
     * only logs it, so nothing opens.
     */
    private void selectProduct(JSONObject product) {
        int idProduct = SSJSONUtils.getIntValue(product, "id_product");
        if (idProduct != 0)
        {
            try {
                JSONArray selectedAccompagnements = SSJSONUtils.getJSONArray(product, "accompagnements");
                int jour = SSGeolocation.shared().currentJour(this.activity);
                int heure = SSGeolocation.shared().currentHeure(this.activity);
                Date date = SSGeolocation.shared().currentDate(this.activity);
                JSONObject cart = SSGeolocation.shared().getCart();
                int orderNow = SSJSONUtils.getIntValue(cart, "now");
                boolean orderVae = SSGeolocation.shared().isVae();

                SSProduit produit = SSCarteDAO.produit(activity, idProduct, jour, heure, date);
                if (produit != null) {

                    List<SSDiscount> discounts = SSCarteDAO.discounts(this.activity, jour, heure, date, orderNow == 1, orderVae);
                    for (SSDiscount discount: discounts) {
                        if (discount.getTriggerProductsId().contains(String.valueOf(idProduct)) || discount.getTargetProductsId().contains(String.valueOf(idProduct))) {
                            produit.setDiscountKxm(discount);
                        }
                    }

                    // Building a new JSONObject from the string keeps the removals below off the
                    // line object the adapter is showing.
                    JSONObject produitToDelete = new JSONObject(product.toString());
                    produitToDelete.remove("quantity");
                    produitToDelete.remove("deposit");
                    // Custom boxes always get the line to replace. A regular ProductFragment gets
                    // it only when the line has at least one side dish.
                    if (SSCarteDAO.isCustomBox(activity, idProduct)) {
                        CustomBoxFragment customBoxFragment = new CustomBoxFragment();
                        customBoxFragment.setCategorie(null);
                        customBoxFragment.setProduit(produit);
                        customBoxFragment.setSelectedAccompagnements(selectedAccompagnements);
                        customBoxFragment.setProduitToDelete(produitToDelete);
                        activity.addFragmentToBackStack(customBoxFragment, true, true);
                    } else {
                        ProductFragment productFragment = new ProductFragment();
                        productFragment.setProduct(produit);
                        if (selectedAccompagnements.length() > 0)
                            productFragment.setProduitToDelete(produitToDelete);
                        productFragment.setSelectedAccompagnements(selectedAccompagnements);
                        activity.addFragmentToBackStack(productFragment, true, true);
                    }
                }
            }
            catch (Exception e) {
                Log.d("CartFragment", "selectProduct error : " + e.getMessage());
            }
        }
    }

    private void selectFreeProduct(JSONArray freeProducts, JSONObject discount) {
        // Ajout le popup de choix de produit gratuit.
        ProduitOffertFragment produitOffertFragment = new ProduitOffertFragment();
        // Opens a product picker for a free-product discount. A cart returned by the picker goes
        // through reloadCart; on error, the discount is removed again with RemoveReductionTask
        // after a 500 ms delay on the main thread.
        produitOffertFragment.setParent(getParent(activity));
        produitOffertFragment.setCategoriesParam(freeProducts);
        produitOffertFragment.setDiscount(discount);
        produitOffertFragment.setOnProduitOfferFragmentListener(new ProduitOffertFragment.OnProduitOfferFragmentListener() {
            @Override
            public void loadCart(ProduitOffertFragment produitOffertFragment, JSONObject cart) {
                reloadCart(cart);
            }

            @Override
            public void error(ProduitOffertFragment produitOffertFragment, JSONObject discount) {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(() -> {
                    activity.showLoader(true);
                    RemoveReductionTask task = new RemoveReductionTask();
                    task.setDiscount(discount);
                    task.startTask();
                }, 500);
            }
        });
        this.activity.addFragmentToBackStack(produitOffertFragment, true);
    }

    /**
     * Three cases are handled. A non-null discount is removed from the cart; with no discount, an
     * anonymous user gets a login prompt; a connected user gets the voucher popup, which is kept
     * in discountView so that reloadCustomer can hand it a pending token.
     */
    public void discountAction(JSONObject discount, String code) {

        if (discount != null) {
            this.activity.showLoader(true);
            RemoveReductionTask task = new RemoveReductionTask();
            task.setDiscount(discount);
            task.startTask();
        } else {
            if (!this.isUserConnected) {
                ConnexionPopupView connexionPopupView = new ConnexionPopupView(this.activity);
                RelativeLayout.LayoutParams relativeLayout = new RelativeLayout.LayoutParams(SSUtils.getValueInDP(this.activity, 305), RelativeLayout.LayoutParams.WRAP_CONTENT);
                relativeLayout.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                connexionPopupView.setLayoutParams(relativeLayout);

                connexionPopupView.setTitle(this.getString(R.string.bon_de_reduction));
                connexionPopupView.setDescription(this.getString(R.string.merci_de_vous_connecter_pour_pouvoir_utiliser_votre_bon_de_reduction));
                connexionPopupView.setOnConnexionPopupViewListener(new ConnexionPopupView.OnConnexionPopupViewListener() {

                    @Override
                    public void connexion(ConnexionPopupView view) {
                        AuthenticationConnexionFragment connexionFragment = new AuthenticationConnexionFragment();
                        activity.addFragmentToBackStack(connexionFragment, true, true);
                    }

                    @Override
                    public void inscription(ConnexionPopupView view) {
                        // The login screen is pushed first and the account-creation screen on top
                        // of it, so going back from account creation lands on the login screen.
                        AuthenticationConnexionFragment connexionFragment = new AuthenticationConnexionFragment();
                        activity.addFragmentToBackStack(connexionFragment, false, true);

                        AuthenticationConnexionCreateAccountFragment createAccountFragment = new AuthenticationConnexionCreateAccountFragment();
                        activity.addFragmentToBackStack(createAccountFragment, true);
                    }
                });

                this.activity.showPopupView(connexionPopupView);

                SSTracking.trackEvent(this.activity, "push", "impression", "connexion", getString(R.string.action_impossible), "panier/total");
            } else {
                this.discountView = new DiscountView(this.activity, code);
                RelativeLayout.LayoutParams relativeLayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                relativeLayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                this.discountView.setLayoutParams(relativeLayout);
                this.discountView.setOnDiscountViewListener(new DiscountView.OnDiscountViewListener() {
                     @Override
                    public void selectFreeProduct(DiscountView discountView, JSONArray favoritesProducts, JSONObject discount) {
                        CartFragment.this.selectFreeProduct(favoritesProducts, discount);
                    }

                    @Override
                    public void loadCart(DiscountView cartView, JSONObject cart) {
                        // The cart may be delivered off the UI thread, so the reload is posted to
                        // the UI thread.
                        activity.runOnUiThread(() -> reloadCart(cart));
                    }
                });

                // When a code is given, the popup is still added to the screen but is not visible.
                if (code != null && !code.isEmpty()) {
                    this.discountView.setVisibility(View.INVISIBLE);
                }
                this.activity.showPopupView(this.discountView);
            }
        }
    }

    /**
     * Ordering passes three gates in order, and a failing gate shows an alert and returns. The
     * gates are the delivery minimum for non-vae carts, side dishes not marked visible, and
     * required side dishes missing from free lines. Only then does the upsell screen open.
     */
    private void orderAction() {
        SSTracking.trackEvent(this.activity, "panier", "commander", String.valueOf(this.total), "panier/total");

        if (!this.cartVae) {
            JSONObject currentAddress = SSGeolocation.shared().getCurrentAdresse();

            if (currentAddress != null) {
                String string = SSJSONUtils.getStringValue(currentAddress, "minimum_shipping");
                double minimum = 0;
                try {
                    // Any "-" is stripped before parsing, so "-15" reads as 15; an unparsable
                    // value leaves the minimum at 0, which blocks nothing. For example, a total of
                    // 12 against a minimum of 15 shows the alert with the formatted 15.
                    minimum = Double.parseDouble(string.replace("-", ""));
                } catch (Exception e) { }

                if (this.total < minimum) {
                    String message = this.getString(R.string.la_boutique_selectionnee_livre_votre_lieu_d_habitation).replace("{{0}}", SSFormatters.prix(minimum));

                    this.activity.showAlertDialog(this.getString(R.string.action_impossible), message, this.getString(R.string.ok), null);
                    SSTracking.trackEvent(this.activity, "erreur", this.getString(R.string.action_impossible), message, "panier/total");
                    return;
                }
            }
        }

        try {
            for (int i = 0; i < produits.size(); i++) {
                JSONObject produit = produits.get(i);
                JSONArray accompagnements = SSJSONUtils.getJSONArray(produit, "accompagnements");
                if (accompagnements != null) {
                    for (int j = 0; j < accompagnements.length(); j++) {
                        JSONObject jsonA = accompagnements.getJSONObject(j);
                        boolean visible = SSJSONUtils.getBooleanValue(jsonA, "visible");
                        // The first side dish not marked visible stops the order. It refreshes the
                        // shared stockout list in the background and offers to edit that line
                        // through selectProduct.
                        if (!visible) {

                            UpdateStockoutProductTask task = new UpdateStockoutProductTask();
                            task.startTask();

                            this.activity.showAlertDialog(this.getString(R.string.action_impossible), this.getString(R.string.certaines_options_de_produits_de_votre_panier_ne_sont_pas_disponibles), this.getString(R.string.annuler), null, this.getString(R.string.modifier), (dialog, b) -> selectProduct(produit));

                            SSTracking.trackEvent(this.activity, "erreur", this.getString(R.string.action_impossible), this.getString(R.string.certaines_options_de_produits_de_votre_panier_ne_sont_pas_disponibles), "panier/total");
                            return;
                        }
                    }
                }
            }
        }
        catch (Exception e) {
            // Parsing failures in the side-dish scan are only logged, and the remaining gates
            // still run.
            SSUtils.log("CartFragment", "Error onClickPanierOrder : " + e.getMessage());
        }

        for (JSONObject prd: this.produits) {

            String id = SSJSONUtils.getStringValue(prd, "id_product");
            int idP = 0;
            try {
                idP = Integer.parseInt(id);
            }
            catch (Exception e) { }

            String nom = SSJSONUtils.getStringValue(prd, "nom");
            final JSONArray accompagnements = SSJSONUtils.getJSONArray(prd, "accompagnements");
            String total = SSJSONUtils.getStringValue(prd, "total_price_ttc");
            // Only lines whose total_price_ttc is exactly "0" are checked for required side
            // dishes.
            if (total.contentEquals("0")) {
                int jour = SSGeolocation.shared().currentJour(this.activity);
                int heure = SSGeolocation.shared().currentHeure(this.activity);
                Date date = SSGeolocation.shared().currentDate(this.activity);
                boolean vae = SSGeolocation.shared().isVae();

                // Copied into a final local so the dialog's click lambda can capture it.
                final int finalIdP = idP;
                List<SSAccompagnement> list = SSCarteDAO.accompagnements(this.activity, idP, 0, jour, heure, date, vae);
                List<SSAccompagnement> listN = new ArrayList<>(list);

                // A missing accompagnements array counts as no side dishes chosen.
                if (!listN.isEmpty() && (accompagnements == null || accompagnements.length() == 0) && listN.stream().anyMatch(SSAccompagnement::isRequired)) {

                    AlertDialog alertDialog = new AlertDialog.Builder(this.activity).create();
                    alertDialog.setTitle(this.getString(R.string.attention));
                    alertDialog.setMessage(this.getString(R.string.veuillez_selectionnez_vos_accompagnements_obligatoires_sur_le_produit_x).replace("{{0}}", nom));
                    alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, this.getString(R.string.annuler), (dialog, which) -> {});
                    // Modifier opens ProductFragment with a copy of the line, minus quantity and
                    // deposit, as the line to replace. Any exception there is ignored and nothing
                    // opens.
                    alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, this.getString(R.string.modifier), (dialog, which) -> {
                        try {
                            SSProduit produit = SSCarteDAO.produit(this.activity, finalIdP, jour, heure, date);
                            JSONObject produitToDelete = new JSONObject(prd.toString());
                            produitToDelete.remove("quantity");
                            produitToDelete.remove("deposit");
                            ProductFragment productFragment = new ProductFragment();
                            productFragment.setProduct(produit);
                            productFragment.setSelectedAccompagnements(accompagnements);
                            productFragment.setProduitToDelete(produitToDelete);
                            this.activity.addFragmentToBackStack(productFragment, true, true);
                        }
                        catch (Exception ignored) {}
                    });
                    alertDialog.show();
                    // Only the first free line missing its required side dishes is reported.
                    return;
                }
            }
        }

        // Reached only when every gate passed.
        UpsellFragment upsellFragment = new UpsellFragment();
        this.activity.addFragmentToBackStack(upsellFragment, true);
    }

    public void activateAdvantageAction(JSONObject advantage) {

        try {
            // An advantage without a voucher code cannot be sent, so a retry alert is shown
            // instead.
            String voucher = SSJSONUtils.getStringValue(advantage, "voucher");
            if (!voucher.isEmpty()) {
                this.activity.showLoader(true);
                ValidateAdvantageTask task = new ValidateAdvantageTask();
                task.setVoucher(voucher);
                task.startTask();
            } else {
                this.activity.showAlertDialog(this.getString(R.string.action_impossible), this.getString(R.string.veuillez_reessayer_ulterieurement), this.getString(R.string.ok), null);
            }
        }
        catch (Exception e) {
            SSUtils.log("CartFragment", "Error onClickValider : " + e.getMessage());
        }
    }

    public void removeAdvantageAction(JSONObject avantage) {

        try {
            // idDiscount was written onto the advantage by reloadCart when its voucher matched a
            // cart discount.
            int idDiscount = SSJSONUtils.getIntValue(avantage, "idDiscount");

            this.activity.showLoader(true);
            RemoveReductionAdvantageTask task = new RemoveReductionAdvantageTask();
            task.setIdDiscount(idDiscount);
            task.startTask();
        }
        catch (Exception e) {
            SSUtils.log("CartFragment", "Error onClickValider : " + e.getMessage());
        }
    }

    // Change quantite task
    private class ActualiserTask extends SSAsyncTask {
        /**
         * Decimal string form of the requested quantity; doInBackground parses it, and a
         * non-numeric value ends in the error alert because taskResult stays false.
         */
        private String quantity = "";
        private JSONArray selectedAccompagnements;
        private boolean showQuantityView = false;
        private JSONObject cart = null;
        private boolean taskResult = false;
        private int diff;
        private JSONObject produitMutable;
        private SSProduit produit;
        private SSProduit taskProduit;
        /**
         * Taken from the fragment's produit at construction, so later taps on other lines do not
         * change which line this task works on.
         */
        private final JSONObject ligne = CartFragment.this.produit;

        private void setQuantity(String q) {
            this.quantity = q;
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                int quantiteNew = Integer.parseInt(this.quantity);

                String id = SSJSONUtils.getStringValue(this.ligne, "id_product");
                int idProduit = 0;
                try {
                    idProduit = Integer.parseInt(id);
                } catch (Exception ignored) {}

                String idCart = SSJSONUtils.getStringValue(this.ligne, "id_cart_product");

                int quantiteOld = SSJSONUtils.getIntValue(this.ligne, "quantity");
                this.selectedAccompagnements = SSJSONUtils.getJSONArray(this.ligne, "accompagnements");
                final boolean isCrossSelling = SSCarteDAO.isActiveCrossSelling(activity, idProduit);

                String s = SSSetupDAO.configuration(CartFragment.this.activity, "_VOD_PRODUCT_ID_");
                int idProduitPourboire = 0;
                try {
                    idProduitPourboire = Integer.parseInt(s);
                } catch (Exception ignored) {}

                int id_product = SSJSONUtils.getIntValue(this.ligne, "id_product");
                boolean isTittre = (id_product == idProduitPourboire);

                // diff is the requested change. For example, going from 3 to 1 gives -2, and going
                // from 2 to 3 gives 1.
                this.diff = quantiteNew - quantiteOld;

                if (diff != 0) {
                    // For cross-selling products, and for the product configured under
                    // _VOD_PRODUCT_ID_, any change other than -1 adds exactly one new unit with
                    // the same side dishes, whatever the size of diff.
                    if (diff != -1 && (isCrossSelling || isTittre)) {

                        JSONObject produitAdd = ProductUtils.getCartProductToAdd(activity, idProduit, this.selectedAccompagnements, 1);
                        JSONObject retour = SSWebServices.cartAdd(activity, produitAdd);

                        if (retour != null) {
                            // Every successful path stores the returned cart in the shared holder
                            // and posts it with SSBusMessage code 1 before onPostExecute reloads
                            // this screen.
                            SSGeolocation.shared().setCart(retour);
                            this.cart = retour;

                            JSONArray array = new JSONArray();
                            array.put(id);
                            HashMap<String, SSProduit> produits = SSCarteDAO.produitsWithIds(CartFragment.this.activity, array);
                            this.taskProduit = produits.get(id);

                            EventBus.getDefault().post(new SSBusMessage(1, retour));
                            this.taskResult = true;
                        }
                    } else {
                        String price = SSJSONUtils.getStringValue(this.ligne, "total_price_with_reduction");
                        if (price.isEmpty()) {
                            price = SSJSONUtils.getStringValue(this.ligne, "total_price_ttc");
                        }
                        // A decrease of exactly one deletes the whole line when the product is
                        // cross-selling or the line costs exactly "0". Any other change updates
                        // the line.
                        boolean suppresable = (diff == -1) && (isCrossSelling || price.contentEquals("0"));

                        if (suppresable) {
                            // Copied through its string form so the keys removed next leave the
                            // JSON the adapter is showing untouched.
                            JSONObject produitToDelete = new JSONObject(this.ligne.toString());
                            SSJSONUtils.removeValue(produitToDelete, "quantity");
                            SSJSONUtils.removeValue(produitToDelete, "deposit");
                            JSONObject retour = SSWebServices.cartDelete(CartFragment.this.activity, produitToDelete);
                            if (retour != null) {
                                SSGeolocation.shared().setCart(retour);
                                this.cart = retour;
                                EventBus.getDefault().post(new SSBusMessage(1, retour));
                                this.taskResult = true;
                            }
                        } else {
                            JSONObject produitUpdate = new JSONObject();
                            SSJSONUtils.setValue(produitUpdate, "id_product", id);
                            SSJSONUtils.setValue(produitUpdate, "id_cart_product", idCart);
                            // The update sends the signed difference, not the new total. For
                            // example, going from 3 to 1 sends quantity -2 for this
                            // id_cart_product.
                            SSJSONUtils.setValue(produitUpdate, "quantity", this.diff);

                            JSONObject retour = SSWebServices.cartAdd(CartFragment.this.activity, produitUpdate);

                            if (retour != null) {
                                SSGeolocation.shared().setCart(retour);
                                this.cart = retour;

                                JSONArray array = new JSONArray();
                                array.put(id);
                                HashMap<String, SSProduit> produits = SSCarteDAO.produitsWithIds(CartFragment.this.activity, array);
                                this.taskProduit = produits.get(id);

                                EventBus.getDefault().post(new SSBusMessage(1, retour));
                                this.taskResult = true;
                            }
                        }
                    }
                }
                else {

                    // With no change, a cross-selling line with side dishes is prepared for the
                    // editor: this.produit is the task's own SSProduit, not the fragment's JSON
                    // field, and the line copy becomes the line to replace. Any other unchanged
                    // line sets taskResult with no cart, which leads to the retry alert in
                    // onPostExecute.
                    if (isCrossSelling && this.selectedAccompagnements != null) {
                        int jour = SSGeolocation.shared().currentJour(activity);
                        int heure = SSGeolocation.shared().currentHeure(activity);
                        Date date = SSGeolocation.shared().currentDate(activity);

                        if (idProduit > 0) {
                            this.produit = SSCarteDAO.produit(activity, idProduit, jour, heure, date);
                            if (this.produit != null) {

                                JSONObject produit = new JSONObject(this.ligne.toString());
                                produit.remove("quantity");
                                produit.remove("deposit");

                                this.produitMutable = produit;
                            }
                        }
                    } else {
                        this.taskResult = true;
                    }
                }
            }
            catch (Exception ignored) {}
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // Only one outcome runs: the editor for a prepared cross-selling line, a cart reload
            // with quantity tracking by diff, or the retry alert.
            if (this.showQuantityView) {
                CartFragment.this.selectProduct(CartFragment.this.produit);
                CartFragment.this.reloadDatas();
            }
            else if (this.produit != null && this.produitMutable != null) {
                if (SSCarteDAO.isCustomBox(activity, this.produit.getIdProduit())) {
                    CustomBoxFragment customBoxFragment = new CustomBoxFragment();
                    customBoxFragment.setCategorie(null);
                    customBoxFragment.setProduit(this.produit);
                    customBoxFragment.setSelectedAccompagnements(this.selectedAccompagnements);
                    customBoxFragment.setProduitToDelete(this.produitMutable);
                    activity.addFragmentToBackStack(customBoxFragment, true, true);
                } else {
                    ProductFragment productFragment = new ProductFragment();
                    productFragment.setProduct(this.produit);
                    productFragment.setSelectedAccompagnements(this.selectedAccompagnements);
                    productFragment.setProduitToDelete(this.produitMutable);
                    activity.addFragmentToBackStack(productFragment, true, true);
                }
                SSTracking.trackViewItem(activity, this.produit, null);
            }
            else if (this.taskResult) {
                if (this.cart != null) {
                    CartFragment.this.reloadCart(this.cart);
                    if (this.taskProduit != null) {
                        SSTracking.trackQuantityItem(activity, this.taskProduit, null, this.diff);
                    }
                }
                else {
                    CartFragment.this.activity.showAlertDialog(CartFragment.this.getString(R.string.action_impossible), CartFragment.this.getString(R.string.veuillez_reessayer_ulterieurement), CartFragment.this.getString(R.string.ok), null);
                    SSTracking.trackEvent(CartFragment.this.activity, "erreur", CartFragment.this.getString(R.string.action_impossible), CartFragment.this.getString(R.string.veuillez_reessayer_ulterieurement), "panier/total");
                }
            } else {
                CartFragment.this.activity.showAlertDialog(CartFragment.this.getString(R.string.action_impossible), CartFragment.this.getString(R.string.veuillez_reessayer_ulterieurement), CartFragment.this.getString(R.string.ok), null);
                SSTracking.trackEvent(CartFragment.this.activity, "erreur", CartFragment.this.getString(R.string.action_impossible), CartFragment.this.getString(R.string.veuillez_reessayer_ulterieurement), "panier/total");
            }
        }
    }

    // Suppression produit task
    private class DeleteProduitTask extends SSAsyncTask {
        /**
         * Deletes a whole line and reloads the cart, reporting a failed delete through
         * errorMessage.
         */
        private JSONObject produit;
        private String errorMessage = "";
        private JSONObject cartDelete;

        private void setProduit(JSONObject p) {
            this.produit = p;
        }

        @Override
        protected Void doInBackground(Void... params) {

            try {
                // The quantity is set to 0 on the passed object itself before the call, so the
                // tracking in onPostExecute reads 0 back from it.
                SSJSONUtils.setValue(this.produit, "quantity", 0);

                this.cartDelete = SSWebServices.cartDelete(CartFragment.this.activity, this.produit);
                if (this.cartDelete != null) {
                    SSGeolocation.shared().setCart(this.cartDelete);

                    EventBus.getDefault().post(new SSBusMessage(1, this.cartDelete));
                }
                else {
                    // A null response becomes the retry message. An exception leaves errorMessage
                    // empty, so onPostExecute takes the success branch with whatever cartDelete
                    // holds.
                    this.errorMessage = CartFragment.this.getString(R.string.veuillez_reessayer_ulterieurement);
                }

            }
            catch (Exception ignored) { }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            CartFragment.this.activity.showLoader(false);

            if (!this.errorMessage.isEmpty()) {
                CartFragment.this.activity.showAlertDialog(CartFragment.this.getString(R.string.action_impossible), this.errorMessage, CartFragment.this.getString(R.string.ok), null);
                SSTracking.trackEvent(CartFragment.this.activity, "erreur", CartFragment.this.getString(R.string.action_impossible), this.errorMessage, "panier/total");
            }
            else {
                String id = SSJSONUtils.getStringValue(this.produit, "id_product");
                int quantity = SSJSONUtils.getIntValue(this.produit, "quantity");

                if (!id.isEmpty()) {
                    JSONArray array = new JSONArray();
                    array.put(id);
                    HashMap<String, SSProduit> produits = SSCarteDAO.produitsWithIds(CartFragment.this.activity, array);
                    SSProduit produit = produits.get(id);

                    if (produit != null) {
                        SSTracking.trackQuantityItem(activity, produit, null, quantity);
                    }
                }
                CartFragment.this.reloadCart(this.cartDelete);
            }
        }
    }

    private boolean isUserConnected = false;

    // Reduction task
    private class RemoveReductionTask extends SSAsyncTask {
        /**
         * Removes one cart discount by its id_cart_discount, then fetches the customer again so
         * the advantages match the new cart.
         */
        private JSONObject discount;
        private String errorMessage = "";
        private JSONObject discountRemove;
        private JSONObject customer;

        private void setDiscount(JSONObject d) {
            this.discount = d;
        }

        @Override
        protected Void doInBackground(Void... params) {

            try {
                this.discountRemove = SSWebServices.discountRemove(CartFragment.this.activity, SSJSONUtils.getIntValue(this.discount, "id_cart_discount"));
                if (this.discountRemove != null) {
                    // The returned cart is stored in the shared holder before its error field is
                    // checked, so a server error still replaces the shared cart.
                    SSGeolocation.shared().setCart(this.discountRemove);
                    this.customer = SSWebServices.customer(CartFragment.this.activity);

                    String s = SSJSONUtils.getStringValue(this.discountRemove, "error");

                    if (!s.isEmpty()) {
                        this.errorMessage = s;
                    }
                } else {
                    this.errorMessage = CartFragment.this.getString(R.string.veuillez_reessayer_ulterieurement);
                }
            }
            catch (Exception ignored) {}
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            CartFragment.this.activity.showLoader(false);
            // Results are applied only while the fragment still has a view. The customer is
            // reloaded before the cart so the selected advantage flags are set from the new cart
            // discounts.
            if (CartFragment.this.getView() != null) {
                if (this.errorMessage.isEmpty() && this.discountRemove != null) {
                    if (this.customer != null) {
                        CartFragment.this.reloadCustomer(this.customer);
                    }
                    CartFragment.this.reloadCart(this.discountRemove);

                    // Posted only after this screen has reloaded; RemoveReductionAdvantageTask
                    // does not post this event.
                    SSBusMessage event = new SSBusMessage(1, this.discountRemove);
                    EventBus.getDefault().post(event);
                }
                else {
                    CartFragment.this.activity.showLoader(false);
                    CartFragment.this.activity.showAlertDialog(CartFragment.this.getString(R.string.action_impossible), this.errorMessage, CartFragment.this.getString(R.string.ok), null);
                    SSTracking.trackEvent(CartFragment.this.activity, "erreur", CartFragment.this.getString(R.string.action_impossible), this.errorMessage, "panier/total");
                }
            }
        }
    }

    // Validate Advantage Task
    private class ValidateAdvantageTask extends SSAsyncTask {
        /**
         * Applies a voucher code through SSWebServices.discount, whose response is used as the new
         * cart.
         */
        private JSONObject discount;
        private String voucher;
        private String errorMessage = "";
        private JSONArray favoriteProductOfforedCategory;
        private JSONObject discountJSON;

        private void setVoucher(String v) {
            this.voucher = v;
        }

        @Override
        protected Void doInBackground(Void... params) {

            try {
                this.discount = SSWebServices.discount(CartFragment.this.activity, this.voucher);

                if (this.discount != null) {
                    String error = SSJSONUtils.getStringValue(this.discount, "error");

                    if (!error.isEmpty()) {
                        this.errorMessage = error;
                    } else {
                        JSONArray discounts = SSJSONUtils.getJSONArray(this.discount, "discounts");

                        if (discounts != null) {
                            for (int i = 0; i < discounts.length(); i++) {
                                JSONObject jsonD = discounts.getJSONObject(i);
                                String nomDiscount = SSJSONUtils.getStringValue(jsonD, "name");

                                // Only the discount whose name equals the sent voucher is
                                // inspected. If its force_cart_apear is "1", the
                                // favorite_product_offored_category array is kept to open the
                                // free-product picker.
                                if (nomDiscount.contentEquals(this.voucher)) {
                                    String favorite = SSJSONUtils.getStringValue(jsonD, "force_cart_apear");
                                    if (favorite.contentEquals("1")) {
                                        this.favoriteProductOfforedCategory = SSJSONUtils.getJSONArray(this.discount, "favorite_product_offored_category");
                                        this.discountJSON = jsonD;
                                    }
                                    break;
                                }
                            }
                        }
                    }
                }
            }
            catch (Exception e) {
                // Unlike the removal tasks, an exception here turns into the retry message rather
                // than being ignored.
                this.errorMessage = CartFragment.this.getString(R.string.veuillez_reessayer_ulterieurement);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            CartFragment.this.activity.showLoader(false);
            if (!this.errorMessage.isEmpty()) {
                CartFragment.this.activity.showAlertDialog(CartFragment.this.getString(R.string.action_impossible), this.errorMessage, CartFragment.this.getString(R.string.ok), null);
                SSTracking.trackEvent(CartFragment.this.activity, "erreur", CartFragment.this.getString(R.string.action_impossible), this.errorMessage, "panier/réduction");
            }
            else {
                // The free-product picker is pushed before the cart reload, and the reload runs in
                // both cases.
                if (this.favoriteProductOfforedCategory != null && this.favoriteProductOfforedCategory.length() > 0) {
                    CartFragment.this.selectFreeProduct(this.favoriteProductOfforedCategory, this.discountJSON);
                }
                CartFragment.this.reloadCart(this.discount);
            }
        }
    }

    // RemoveReductionAdvantageTask
    private class RemoveReductionAdvantageTask extends SSAsyncTask {
        /**
         * Removes a loyalty advantage's discount by the idDiscount that reloadCart stored on the
         * advantage, then reloads the customer and the cart as RemoveReductionTask does, but
         * without posting a bus event.
         */
        private int idDiscount = 0;
        private JSONObject discountRemove;
        private String errorMessage = "";
        private JSONObject customer;

        private void setIdDiscount(int i) {
            this.idDiscount = i;
        }

        @Override
        protected Void doInBackground(Void... params) {

            try {
                this.discountRemove = SSWebServices.discountRemove(CartFragment.this.activity, this.idDiscount);
                if (this.discountRemove != null) {
                    SSGeolocation.shared().setCart(this.discountRemove);
                    this.customer = SSWebServices.customer(CartFragment.this.activity);

                    String s = SSJSONUtils.getStringValue(this.discountRemove, "error");

                    if (!s.isEmpty()) {
                        this.errorMessage = s;
                    }
                } else {
                    this.errorMessage = CartFragment.this.getString(R.string.veuillez_reessayer_ulterieurement);
                }
            }
            catch (Exception ignored) {}
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            CartFragment.this.activity.showLoader(false);
            if (CartFragment.this.getView() != null) {
                if (this.errorMessage.isEmpty() && this.discountRemove != null) {
                    if (this.customer != null) {
                        CartFragment.this.reloadCustomer(customer);
                    }
                    CartFragment.this.reloadCart(this.discountRemove);
                }
                else {
                    CartFragment.this.activity.showAlertDialog(CartFragment.this.getString(R.string.action_impossible), this.errorMessage, CartFragment.this.getString(R.string.ok), null);
                    SSTracking.trackEvent(CartFragment.this.activity, "erreur", CartFragment.this.getString(R.string.action_impossible), this.errorMessage, "panier/total");
                }
            }
        }
    }

    /**
     * Kept so reloadCustomer can pass a pending token to the popup that discountAction just
     * opened.
     */
    private DiscountView discountView;
    /**
     * Cart lines that reloadCart found in the local menu, enriched with name and picture. They are
     * the source of the product rows and of the order checks.
     */
    private final List<JSONObject> produits = new ArrayList<>();
    /**
     * Advantages of the customer that pass the filters in reloadCustomer, each carrying the
     * selected and idDiscount flags set by reloadCart.
     */
    private final List<JSONObject> avantages = new ArrayList<>();
    /**
     * Cart discounts with a name and a positive id, in cart order.
     */
    private final List<JSONObject> vouchers = new ArrayList<>();
    /**
     * Pending voucher code, applied and cleared by reloadCustomer once the user is connected.
     */
    private String discountToken = "";
    private JSONArray listProductNotEligible;

    public void setDiscountToken(String code) {
        this.discountToken = code;
    }

    /**
     * Read from the cart's vae key; when it is false, orderAction enforces the delivery minimum.
     */
    private boolean cartVae = false;
    private double discount = 0;
    /**
     * Cart total_price_ttc set by reloadCart, or 0 when the cart lacks its products or extraPrice
     * arrays. It is used for the button label, the cagnotte cap, the minimum check and the loyalty
     * widget.
     */
    private double total = 0;
    /**
     * The cart line last touched by the minus or plus callbacks. ActualiserTask copies it when
     * constructed.
     */
    private JSONObject produit;

    @Override
    protected String getNavigationBarTitle() {
        return null;
    }

    @Override
    public boolean isChildren() {
        return true;
    }

    @Override
    public boolean isModale() {
        return true;
    }

    // Update Stock Task
    private class UpdateStockoutProductTask extends SSAsyncTask {

        @Override
        protected Void doInBackground(Void... params) {

            try {
                // Refreshes the shared unavailable-products list for the current address's store.
                // This list is separate from getUnavailableProductsInCart.
                JSONObject currentAddress = SSGeolocation.shared().getCurrentAdresse();

                if (currentAddress != null) {
                    String idStore = SSJSONUtils.getStringValue(currentAddress, "id_store");
                    JSONObject stockoutProduct = SSWebServices.stockoutproduct(CartFragment.this.activity, idStore);

                    if (stockoutProduct != null) {
                        JSONArray products = SSJSONUtils.getJSONArray(stockoutProduct, "products");

                        if (products != null) {
                            // The list is cleared only when the response has a products array.
                            // Entries that are not numeric are logged and skipped.
                            SSGeolocation.shared().getUnavailableProducts().clear();

                            for (int i = 0; i < products.length(); i++) {
                                String id = SSJSONUtils.getStringValue(products, i);
                                try {
                                    int idProduct = Integer.parseInt(id);
                                    SSGeolocation.shared().getUnavailableProducts().add(idProduct);
                                }
                                catch (Exception e) {
                                    SSUtils.log("CartFragment", "Error UpdateStockoutProductTask : " + e.getMessage());
                                }
                            }
                        }
                    }
                }
            }
            catch (Exception ignored) { }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }
    }

    // Manage Stockout product task
    private class ManageStockTask extends SSAsyncTask {
        /**
         * Defaults to an empty list, in which case doInBackground does nothing.
         */
        private List<Integer> inconnus = new ArrayList<>();
        private String idStore;

        private void setInconnus(List<Integer> i) {
            this.inconnus = i;
        }

        private void setIdStore(String i) {
            this.idStore = i;
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // A single refresh of the stockout list is enough once one unknown product is found
                for (int id: this.inconnus) {
                    // A fetch happens only when some id is not yet in the shared list. For
                    // example, with inconnus [4, 9] where 4 is already known, id 9 triggers one
                    // fetch and the break then ends the loop, even when that fetch returned
                    // nothing.
                    if (!SSGeolocation.shared().getUnavailableProducts().contains(id)) {

                        JSONObject stockoutProduct = SSWebServices.stockoutproduct(CartFragment.this.activity, this.idStore);

                        if (stockoutProduct != null) {
                            JSONArray products = SSJSONUtils.getJSONArray(stockoutProduct, "products");

                            if (products != null) {
                                SSGeolocation.shared().getUnavailableProducts().clear();

                                for (int i = 0; i < products.length(); i++) {
                                    try {
                                        // Each entry is read as a string and parsed; entries that
                                        // do not parse are logged and skipped, while the rest are
                                        // added to the cleared shared list.
                                        String string = products.getString(i);
                                        int idProduct = Integer.parseInt(string);
                                        SSGeolocation.shared().getUnavailableProducts().add(idProduct);
                                    }
                                    catch (Exception e) {
                                        SSUtils.log("CartFragment", "Error ManageStockTask : " + e.getMessage());
                                    }
                                }
                            }
                        }
                        break;
                    }
                }
            }
            catch (Exception ignored) { }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }
    }
}
