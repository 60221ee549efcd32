/*
 * Builds the discover page as a list of item holders and keeps a delivery header and an
 * order-tracking widget up to date above it. On each resume the SSInstance list is reloaded from
 * SSCmsDAO for the current day, hour, date and vae flag, and reloadDatas maps each instance to a
 * holder class in the list the adapter shows. The header text comes from a cart JSON, which
 * arrives from the cached value, from LoadCartTask, or from type-1 bus messages. A handler
 * runnable polls the orders every 10 seconds and stores the in-progress one in SSGeolocation. Taps
 * on a CTA or a category open deep links or a web page.
 */
package com.ixdavan.common.explore;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixdavan.common.R;
import com.ixdavan.common.account.orders.OrdersFragment;
import com.ixdavan.common.activities.SSWebActivity;
import com.ixdavan.common.databinding.FragmentExploreBinding;
import com.ixdavan.common.fragments.SSFragmentParent;
import com.ixdavan.common.models.cms.SSInstance;
import com.ixdavan.common.models.shop.SSShop;
import com.ixdavan.common.ordermode.OrderModeFragment;
import com.ixdavan.common.sqlite.SSCmsDAO;
import com.ixdavan.common.sqlite.SSShopDAO;
import com.ixdavan.common.tracking.SSTracking;
import com.ixdavan.common.utils.SSAsyncTask;
import com.ixdavan.common.utils.SSBusMessage;
import com.ixdavan.common.utils.SSFormatters;
import com.ixdavan.common.utils.SSFormattersTemplate;
import com.ixdavan.common.utils.SSGeolocation;
import com.ixdavan.common.utils.SSJSONUtils;
import com.ixdavan.common.utils.SSUtils;
import com.ixdavan.common.webservices.SSWebServices;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

public class ExploreFragment extends SSFragmentParent {

    /**
     * Set in onCreateView and cleared in onDestroy; reloadCart and loadOrderTrackingWidget use it,
     * which is why the async callbacks check getView first.
     */
    private FragmentExploreBinding binding;
    /**
     * Mixed list of Explore*Item holders. The same list object is handed to ExploreAdapter, and
     * reloadDatas refills it in place before notifying.
     */
    private final List<Object> datas = new ArrayList<>();
    private ExploreAdapter exploreAdapter;
    /**
     * Source for reloadDatas, refilled from SSCmsDAO on every resume.
     */
    private final List<SSInstance> instances = new ArrayList<>();
    private final Handler handler = new Handler();
    /**
     * Created in construct and removed in onDestroyView; each run reposts itself.
     */
    private Runnable refreshRunnable;

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_explore;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentExploreBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void construct(@Nullable Bundle savedInstanceState) {
        // With no view there is nothing to bind, so no listener, adapter or polling is set up.
        if (getView() == null) {
            return;
        }
        // Runs again on each requestApplyInsets from loadOrderTrackingWidget. While an order is
        // tracked the top margin is just SSUtils.getValueInDP(activity, 16). Otherwise the
        // status-bar inset is added: for example, with a top inset of 24 and a converted value of
        // 32, the margin is 56.
        ViewCompat.setOnApplyWindowInsetsListener(binding.deliveryLayout, (v, insets) -> {
            JSONObject order = SSGeolocation.shared().getOrderTracking();
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            if (order != null) {
                mlp.topMargin = SSUtils.getValueInDP(activity, 16);
            } else {
                mlp.topMargin = systemBars.top + SSUtils.getValueInDP(activity, 16);
            }
            v.setLayoutParams(mlp);
            // Consuming the insets stops them from being dispatched further down to the layout's
            // children.
            return WindowInsetsCompat.CONSUMED;
        });
        binding.deliveryLayout.setOnClickListener(v -> deliveryAction());
        binding.exploreRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter reports taps through this listener, which forwards them to ctaAction and
        // categoryAction.
        exploreAdapter = new ExploreAdapter(datas, new ExploreAdapter.OnExploreAdapterListener() {
            @Override
            public void ctaSelected(SSInstance instance) {
                ctaAction(instance);
            }

            @Override
            public void categorySelected(JSONObject category) {
                categoryAction(category);
            }
        });
        binding.exploreRecyclerView.setAdapter(exploreAdapter);
        // Polls the order tracking every 10 seconds while the view exists
        refreshRunnable = new Runnable() {
            @Override
            public void run() {
                // Once the view is gone the run returns without reposting, so the loop ends even
                // if the callback was never removed.
                if (getView() == null) {
                    return;
                }
                LoadOrderTrackingTask loadOrderTracking = new LoadOrderTrackingTask();
                loadOrderTracking.startTask();
                handler.postDelayed(this, 10000);
            }
        };
        // The first run is posted at once, so tracking loads without waiting 10 seconds.
        handler.post(refreshRunnable);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the pending poll so no new tracking request starts once the view is destroyed.
        handler.removeCallbacks(refreshRunnable);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is paired with unregister in onStop, so cart messages arrive only while the
        // fragment is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        activity.showNavigationBar(false);
        activity.showFooter(true);
        int currentJour = SSGeolocation.shared().currentJour(activity);
        int currentHeure = SSGeolocation.shared().currentHeure(activity);
        Date currentDate = SSGeolocation.shared().currentDate(activity);
        boolean currentVae = SSGeolocation.shared().isVae();
        // Cleared first so repeated resumes don't stack duplicate instances.
        instances.clear();
        instances.addAll(SSCmsDAO.instances(activity, "discover-page", currentJour, currentHeure, currentDate, currentVae));
        reloadDatas();
        // The cached cart fills the header at once, and LoadCartTask replaces it when the fresh
        // cart arrives.
        if (SSGeolocation.shared().getCart() != null) {
            reloadCart(SSGeolocation.shared().getCart());
        }
        LoadCartTask loadCart = new LoadCartTask();
        loadCart.startTask();
        loadOrderTrackingWidget(SSGeolocation.shared().getOrderTracking());
    }

    @Override
    protected String getNavigationBarTitle() {
        return null;
    }

    @Override
    public boolean isChildren() {
        return true;
    }

    // EVENT BUS

    @Subscribe
    public void onBusEventReceived(SSBusMessage busMessage) {
        // Only type-1 messages carrying a JSONObject count as cart updates. EventBus calls a
        // default subscriber on the posting thread, hence runOnUiThread before the views are
        // touched. Unlike LoadCartTask, this path does not store the cart in SSGeolocation.
        if (busMessage != null) {
            if (busMessage.getType() == 1) {
                if (busMessage.getObject() instanceof JSONObject) {
                    JSONObject cart = (JSONObject) busMessage.getObject();
                    activity.runOnUiThread(() -> reloadCart(cart));
                }
            }
        }
    }

    // ORDER TRACKING

    private void loadOrderTrackingWidget(JSONObject order) {
        // Re-runs the inset listener so the header margin follows whether tracking is shown.
        ViewCompat.requestApplyInsets(binding.deliveryLayout);
        if (order != null) {
            activity.loadOrderTracking(order);
        } else {
            activity.hideOrderTracking();
        }
    }

    // CART

    private class LoadCartTask extends SSAsyncTask {

        /**
         * Stays null when the request throws.
         */
        private JSONObject cart;

        @Override
        protected Void doInBackground(Void... args) {
            try {
                cart = SSWebServices.cart(activity);
            } catch (Exception e) {
                // The exception is swallowed; both paths return the same result, so onPostExecute
                // sees a null cart.
                return super.doInBackground(args);
            }
            return super.doInBackground(args);
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (getView() == null) {
                return;
            }
            // A failed request leaves the cached cart and its summary as they are.
            if (cart == null) {
                return;
            }
            // Becomes the cached cart that the next onResume shows first.
            SSGeolocation.shared().setCart(cart);
            reloadCart(cart);
        }
    }

    private void reloadCart(JSONObject cart) {
        boolean vae = SSJSONUtils.getBooleanValue(cart, "vae");
        int now = SSJSONUtils.getIntValue(cart, "now");
        String info = getString((vae == true) ? R.string.a_emporter : R.string.en_livraison) + ", ";
        if (now == 1) {
            if (vae) {
                int min = SSJSONUtils.getIntValue(cart, "delay_min_vae");
                int max = SSJSONUtils.getIntValue(cart, "delay_max_vae");
                // A missing or non-positive bound in either field falls back to the aujourd_hui +
                // au_plus_vite text.
                if (min <= 0 || max <= 0) {
                    info += getString(R.string.aujourd_hui).toLowerCase() + " " + getString(R.string.au_plus_vite).toLowerCase();
                } else {
                    info += getString(R.string.entre_x_et_y_min).replace("{{0}}", String.valueOf(min)).replace("{{1}}", String.valueOf(max)).toLowerCase();
                }
            } else {
                int min = SSJSONUtils.getIntValue(cart, "delay_min_vad");
                int max = SSJSONUtils.getIntValue(cart, "delay_max_vad");
                if (min <= 0 || max <= 0) {
                    info += getString(R.string.aujourd_hui).toLowerCase() + " " + getString(R.string.au_plus_vite).toLowerCase();
                } else {
                    info += getString(R.string.entre_x_et_y_min).replace("{{0}}", String.valueOf(min)).replace("{{1}}", String.valueOf(max)).toLowerCase();
                }
            }
        } else {
            String orderDate = SSJSONUtils.getStringValue(cart, "order_date");
            String orderTime = SSJSONUtils.getStringValue(cart, "order_time");
            if (!orderDate.isEmpty() && !orderTime.isEmpty()) {
                String dateString = orderDate + " " + orderTime;
                Date date = SSFormatters.date(activity, dateString, SSFormattersTemplate.yyyyMMddHHmmss);
                if (date != null) {
                    if (now == 0) {
                        String temp = SSFormatters.string(activity, date, SSFormattersTemplate.HHmmss);
                        if (temp.isEmpty()) {
                            temp = "00:00:00";
                        }
                        // This is a string comparison, so it orders times correctly only for
                        // zero-padded values: 09:30:00 takes the first template pair and 18:15:00
                        // the second. An empty format becomes 00:00:00 and takes the first pair.
                        if (temp.compareTo("16:00:00") < 0) {
                            if (SSFormatters.is12HoursFormat(activity)) {
                                info += SSFormatters.string(activity, date, SSFormattersTemplate.CemidiaHHmma).toLowerCase();
                            } else {
                                info += SSFormatters.string(activity, date, SSFormattersTemplate.CemidiaHHhmm).toLowerCase();
                            }
                        } else {
                            if (SSFormatters.is12HoursFormat(activity)) {
                                info += SSFormatters.string(activity, date, SSFormattersTemplate.Cesoirahhmma).toLowerCase();
                            } else {
                                info += SSFormatters.string(activity, date, SSFormattersTemplate.CesoiraHHhmm).toLowerCase();
                            }
                        }
                    } else if (now == -1) {
                        // With now -1 a day-and-month template is used, picked like the others by
                        // the device's 12- or 24-hour setting.
                        if (SSFormatters.is12HoursFormat(activity)) {
                            info += SSFormatters.string(activity, date, SSFormattersTemplate.LedMMMMahhmma).toLowerCase();
                        } else {
                            info += SSFormatters.string(activity, date, SSFormattersTemplate.LedMMMMaHHhmm).toLowerCase();
                        }
                    }
                }
            }
        }
        binding.deliveryLine1TextView.setText(info);
        // Default text, kept when no shop or no address description is found.
        String line2Text = getString(R.string.ajouter_une_adresse_de_livraison);
        if (vae) {
            String idStore = SSJSONUtils.getStringValue(cart, "id_store");
            if (!idStore.isEmpty()) {
                // id_store must be a decimal integer string, or parseInt throws.
                SSShop shop = SSShopDAO.shop(activity, Integer.parseInt(idStore));
                if (shop != null) {
                    line2Text = shop.getNom();
                }
            }
        } else {
            // Delivery uses the current address held by SSGeolocation, not a field of the cart.
            if (SSGeolocation.shared().getCurrentAdresse() != null) {
                if (SSGeolocation.shared().getCurrentAdresse().has("description")) {
                    line2Text = SSJSONUtils.getStringValue(SSGeolocation.shared().getCurrentAdresse(), "description");
                }
            }
        }
        binding.deliveryLine2TextView.setText(line2Text);
    }

    // ORDERS TRACKING

    private class LoadOrderTrackingTask extends SSAsyncTask {

        /**
         * Stays null when no order is in progress, and storing that null clears the tracking.
         */
        private JSONObject order = null;

        @Override
        protected Void doInBackground(Void... args) {
            try {
                JSONArray orders = SSWebServices.orders(activity);
                // The break makes the first in-progress order the only one tracked.
                for (int i = 0; i < orders.length(); i++) {
                    JSONObject orderObject = SSJSONUtils.getJSONObject(orders, i);
                    boolean inProgress = SSJSONUtils.getBooleanValue(orderObject, "in_progress");
                    if (inProgress == true) {
                        order = OrdersFragment.getUpdatedOrderWithProducts(activity, orderObject);
                        // A failed detail fetch returns an object without id_order; the order is kept.
                        if (SSJSONUtils.getStringValue(order, "id_order").isEmpty()) { order = orderObject; }
                        // The raw order set here is overwritten just after the loop by order,
                        // which is either the detailed version or the same raw object.
                        SSGeolocation.shared().setOrderTracking(orderObject);
                        break;
                    }
                }
                SSGeolocation.shared().setOrderTracking(order);
            } catch (Exception e) {
                // An exception before that store leaves the tracking held in SSGeolocation
                // unchanged.
                return super.doInBackground(args);
            }
            return super.doInBackground(args);
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (getView() == null) {
                return;
            }
            // The widget changes only when an ExploreFragment is the last entry of
            // historyFragment, so a poll that finishes under another screen does not show or hide
            // it there.
            if (activity.historyFragment != null && !activity.historyFragment.isEmpty() && activity.historyFragment.get(activity.historyFragment.size() - 1) instanceof ExploreFragment) {
                loadOrderTrackingWidget(order);
            }
        }
    }

    // DATAS

    private void reloadDatas() {
        // Keeps instance order and skips unknown templates. For example, [x6-categories,
        // banner-app/two-side, other] becomes [ExploreCategoriesItem, ExploreTwoSideItem].
        datas.clear();
        for (SSInstance instance : instances) {
            String template = SSJSONUtils.getStringValue(instance.getInstanceParams(), "template");
            if (template.contentEquals("x6-categories")) {
                datas.add(new ExploreCategoriesItem(instance));
            } else if (template.contentEquals("banner-app")) {
                String templateBanner = SSJSONUtils.getStringValue(instance.getInstanceParams(), "template_banner");
                switch (templateBanner) {
                    case "full-screen":
                        datas.add(new ExploreFullscreenItem(instance));
                        break;
                    case "two-side":
                        datas.add(new ExploreTwoSideItem(instance));
                        break;
                    case "square-text-top":
                        datas.add(new ExploreSquareTopItem(instance));
                        break;
                    case "square-text-bottom":
                        datas.add(new ExploreSquareBottomItem(instance));
                        break;
                    // A banner-app with an empty or unrecognised template_banner becomes a theme
                    // item.
                    default:
                        datas.add(new ExploreThemeItem(instance));
                        break;
                }
            }
        }
        exploreAdapter.notifyDataSetChanged();
    }

    // ACTIONS

    private void deliveryAction() {
        if (getView() == null) {
            return;
        }
        // With location services off, the stored user location is cleared before the order-mode
        // screen opens.
        if (SSGeolocation.isLocationActive(activity) == false) {
            SSGeolocation.shared().setUserLocation(null);
        }
        activity.addFragmentToBackStack(new OrderModeFragment(), true, true);
        activity.hideOrderTracking();
        activity.hideMessage();
        // The third value records whether a preset address exists.
        SSTracking.trackEvent(activity, "adresse de livraison", "recherche", SSGeolocation.shared().isPresetAdresse() ? "oui" : "non", "carte/catégorie");
    }

    private void ctaAction(SSInstance instance) {
        // Only the first non-empty target is used, in this order: category id, product id, link.
        // If all are empty, nothing happens.
        if (instance != null) {
            String idCategory = SSJSONUtils.getStringValue(instance.getInstanceParams(), "btn_cta_link__category");
            String idProduct = SSJSONUtils.getStringValue(instance.getInstanceParams(), "btn_cta_link__product");
            String link = SSJSONUtils.getStringValue(instance.getInstanceParams(), "btn_cta_link__text");
            if (!idCategory.isEmpty()) {
                String deeplink = "ixdavan://category?id_category=" + idCategory;
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse(deeplink)));
            } else if (!idProduct.isEmpty()) {
                String deeplink = "ixdavan://product?id_product=" + idProduct;
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse(deeplink)));
            } else if (!link.isEmpty()) {
                // Links with the app's own scheme go out as a VIEW intent; any other link opens in
                // SSWebActivity under the urlString extra.
                if (link.startsWith("ixdavan://")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(link));
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(activity, SSWebActivity.class);
                    intent.putExtra("urlString", link);
                    startActivity(intent);
                }
            }
        }
    }

    private void categoryAction(JSONObject category) {
        if (category != null) {
            // Category cells use the key idCategory, not the CTA key.
            String idCategory = SSJSONUtils.getStringValue(category, "idCategory");
            if (!idCategory.isEmpty()) {
                String deeplink = "ixdavan://category?id_category=" + idCategory;
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse(deeplink)));
            }
        }
    }
}
