/*
 * Modal screen that lets the user pick order filters by type, delivery mode and invoice year,
 * keeping the choices in a JSONObject. Callers pass the orders and current filters through the
 * setters before construct runs. construct builds fixed type items, collects years from the orders
 * and calls reloadDatas, which rebuilds the shared row list from the filters object. Each tap or
 * reset edits that object, rebuilds the rows and sends the object to the listener at once, so
 * validating needs no extra step.
 */
package com.ixdavan.common.account.orders.filters;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixdavan.common.R;
import com.ixdavan.common.databinding.FragmentOrdersFiltersBinding;
import com.ixdavan.common.fragments.SSFragmentParent;
import com.ixdavan.common.utils.SSFormatters;
import com.ixdavan.common.utils.SSFormattersTemplate;
import com.ixdavan.common.utils.SSJSONUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

public class OrdersFiltersFragment extends SSFragmentParent {

    public interface OnOrdersFiltersFragmentListener {
        void filtersUpdated(OrdersFiltersFragment fragment, JSONObject filters);
    }

    private FragmentOrdersFiltersBinding binding;
    private final List<Object> datas = new ArrayList<>();
    private FilterAdapter filterAdapter;
    private List<JSONObject> orders = new ArrayList<>();
    /**
     * Shape used here: a type key maps to "1" when on and is removed when off. The years key holds
     * an object mapping each selected year to "1".
     */
    private JSONObject filters = new JSONObject();
    private final List<String> years = new ArrayList<>();
    private FilterItem shopOrderFilterItem;
    private FilterItem webOrderFilterItem;
    private FilterItem mobileOrderFilterItem;
    private FilterItem deliveryFilterItem;
    private FilterItem vaeFilterItem;
    private OnOrdersFiltersFragmentListener onOrdersFiltersFragmentListener;

    private static class Filters {
        public static final String SHOP_ORDER = "shopOrder";
        public static final String WEB_ORDER = "webOrder";
        public static final String MOBILE_ORDER = "mobileOrder";
        public static final String DELIVERY_ORDER = "deliveryOrder";
        public static final String VAE_ORDER = "vaeOrder";
        public static final String YEARS = "years";
    }

    // MARK: - Set Orders and Filters

    public void setOrders(List<JSONObject> orders) {
        this.orders = orders;
    }

    /**
     * The object is kept by reference. selectFilter later edits it in place, while resetAction
     * swaps in a new one.
     */
    public void setFilters(JSONObject filters) {
        this.filters = filters;
    }

    public void setOnOrdersFiltersFragmentListener(OnOrdersFiltersFragmentListener onOrdersFiltersFragmentListener) {
        this.onOrdersFiltersFragmentListener = onOrdersFiltersFragmentListener;
    }

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_orders_filters;
    }

    @Override
    protected String getNavigationBarTitle() {
        return null;
    }

    @Override
    public boolean isChildren() {
        return false;
    }

    @Override
    public boolean isModale() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentOrdersFiltersBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void construct(Bundle savedInstanceState) {
        // Without a view there is nothing to bind, so no items or listeners are set up.
        if (getView() == null) {
            return;
        }

        // Initialisation
        shopOrderFilterItem = new FilterItem(getString(R.string.commande_en_boutique), Filters.SHOP_ORDER, false, false);
        webOrderFilterItem = new FilterItem(getString(R.string.commande_web), Filters.WEB_ORDER, false, false);
        mobileOrderFilterItem = new FilterItem(getString(R.string.commande_mobile), Filters.MOBILE_ORDER, false, false);
        deliveryFilterItem = new FilterItem(getString(R.string.en_livraison), Filters.DELIVERY_ORDER, false, false);
        vaeFilterItem = new FilterItem(getString(R.string.a_emporter), Filters.VAE_ORDER, false, false);

        // Listeners
        binding.closeImageButton.setOnClickListener(view -> activity.back(true));
        binding.resetButton.setOnClickListener(view -> resetAction());
        // Validate only closes the screen, because every change was already sent to the listener
        // when it was made.
        binding.validateButton.setOnClickListener(view -> activity.back(true));

        // Datas
        filterAdapter = new FilterAdapter(datas, this::selectFilter);
        binding.filtersRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        binding.filtersRecyclerView.setAdapter(filterAdapter);

        // Years
        if (orders != null) {
            Set<String> yearSet = new HashSet<>();
            // Only orders with a non-empty invoice date count. The year is parsed from the
            // yyyyMMddHHmmss form and added to a set, so several orders in the same year give one
            // entry.
            for (JSONObject order : orders) {
                try {
                    String invoiceDateStr = SSJSONUtils.getStringValue(order, "invoice_date");
                    if (!invoiceDateStr.isEmpty()) {
                        Date invoiceDate = SSFormatters.date(activity, invoiceDateStr, SSFormattersTemplate.yyyyMMddHHmmss);
                        String year = SSFormatters.string(activity, invoiceDate, SSFormattersTemplate.yyyy);
                        yearSet.add(year);
                    }
                } catch (Exception ignored) {}
            }
            
            years.clear();
            years.addAll(yearSet);
            // Reverse string order puts the newest four-digit year first.
            years.sort(Collections.reverseOrder());
        }

        reloadDatas();
    }

    @Override
    public void onResume() {
        super.onResume();
        activity.showNavigationBar(false);
        activity.showFooter(false);
    }

    // MARK: - Class Methods

    private void reloadDatas() {
        // Type
        shopOrderFilterItem.setChecked(SSJSONUtils.getStringValue(filters, Filters.SHOP_ORDER).contentEquals("1"));
        webOrderFilterItem.setChecked(SSJSONUtils.getStringValue(filters, Filters.WEB_ORDER).contentEquals("1"));
        mobileOrderFilterItem.setChecked(SSJSONUtils.getStringValue(filters, Filters.MOBILE_ORDER).contentEquals("1"));
        deliveryFilterItem.setChecked(SSJSONUtils.getStringValue(filters, Filters.DELIVERY_ORDER).contentEquals("1"));
        vaeFilterItem.setChecked(SSJSONUtils.getStringValue(filters, Filters.VAE_ORDER).contentEquals("1"));

        // The list is rebuilt in place because the adapter holds this same instance.
        datas.clear();

        // Order types
        datas.add(new FilterTitleItem(getString(R.string.type_de_commande)));
        datas.add(shopOrderFilterItem);
        datas.add(webOrderFilterItem);
        datas.add(mobileOrderFilterItem);

        datas.add(new FilterSeparatorItem());

        datas.add(new FilterTitleItem(getString(R.string.mode_de_livraison)));
        datas.add(deliveryFilterItem);
        datas.add(vaeFilterItem);

        // Years
        if (!years.isEmpty()) {
            datas.add(new FilterSeparatorItem());
            datas.add(new FilterTitleItem(getString(R.string.annee)));
            for (String year : years) {
                JSONObject filterYears = SSJSONUtils.getJSONObject(filters, Filters.YEARS);
                boolean isChecked = filterYears != null && SSJSONUtils.getStringValue(filterYears, year).contentEquals("1");
                // Year items are made anew on each reload, with the year as both title and tag.
                // Their state comes from the years object, not from the previous item.
                FilterItem item = new FilterItem(year, year, true, isChecked);
                datas.add(item);
            }
        }
        
        filterAdapter.notifyDataSetChanged();
    }

    private void selectFilter(FilterItem filterItem, boolean isChecked) {
        if (filterItem.isYear()) {
            JSONObject filterYears = SSJSONUtils.getJSONObject(filters, Filters.YEARS);
            // When there is no years object yet, a new one is made and stored back under the years
            // key below. So the first year choice creates it.
            if (filterYears == null) {
                filterYears = new JSONObject();
            }
            
            if (isChecked) {
                SSJSONUtils.setValue(filterYears, filterItem.getTag(), "1");
            } else {
                // Unchecking removes the key instead of storing another value, so an unchecked
                // choice leaves no key behind.
                SSJSONUtils.removeValue(filterYears, filterItem.getTag());
            }
            SSJSONUtils.setValue(filters, Filters.YEARS, filterYears);
        } else {
            if (isChecked) {
                SSJSONUtils.setValue(filters, filterItem.getTag(), "1");
            } else {
                SSJSONUtils.removeValue(filters, filterItem.getTag());
            }
        }
        
        // Rows are rebuilt from the filters object before the listener runs, so each checkbox
        // shows the stored state.
        reloadDatas();
        
        if (onOrdersFiltersFragmentListener != null) {
            onOrdersFiltersFragmentListener.filtersUpdated(this, filters);
        }
    }

    private void resetAction() {
        // A new empty object replaces the one from setFilters, which is left as it was. The
        // listener receives the new object.
        filters = new JSONObject();
        reloadDatas();
        
        if (onOrdersFiltersFragmentListener != null) {
            onOrdersFiltersFragmentListener.filtersUpdated(this, filters);
        }
    }
}
