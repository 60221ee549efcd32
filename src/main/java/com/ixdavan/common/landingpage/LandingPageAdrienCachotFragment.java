/*
 * Builds a scrolling landing page from the CMS instances loaded for a slug and the current
 * weekday, hour, date and vae flag. Each instance's "template" param turns it into zero or more
 * row items in the shared datas list. onResume reloads the instances, and reloadDatas then
 * rebuilds datas, refreshes the adapter and tells the StackLayoutManager which positions stack; it
 * relies on the adapter that construct creates. Adapter callbacks send call-to-action taps through
 * ctaAction, which opens a product screen, adds a product to the cart in the background, or opens
 * a web page. The footer's navigation and badge follow the cart held by SSGeolocation.
 */
package com.ixdavan.common.landingpage;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdavan.common.R;
import com.ixdavan.common.account.AccountFragment;
import com.ixdavan.common.account.AccountHomeFragment;
import com.ixdavan.common.activities.SSWebActivity;
import com.ixdavan.common.cart.CartFragment;
import com.ixdavan.common.databinding.FragmentLandingPageAdrienCachotBinding;
import com.ixdavan.common.explore.ExploreFragment;
import com.ixdavan.common.fragments.SSFragmentParent;
import com.ixdavan.common.models.carte.SSCategorie;
import com.ixdavan.common.models.carte.SSDiscount;
import com.ixdavan.common.models.carte.SSProduit;
import com.ixdavan.common.models.cms.SSInstance;
import com.ixdavan.common.ordermode.OrderModeFragment;
import com.ixdavan.common.product.CustomBoxFragment;
import com.ixdavan.common.product.ProductFragment;
import com.ixdavan.common.products.ProductsFragment;
import com.ixdavan.common.sqlite.SSCarteDAO;
import com.ixdavan.common.sqlite.SSCmsDAO;
import com.ixdavan.common.utils.SSAsyncTask;
import com.ixdavan.common.utils.SSBusMessage;
import com.ixdavan.common.utils.SSGeolocation;
import com.ixdavan.common.utils.SSJSONUtils;
import com.ixdavan.common.view.footer.SSNavigationFooterView;
import com.ixdavan.common.webservices.SSWebServices;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

public class LandingPageAdrienCachotFragment extends SSFragmentParent {

    /**
     * Immutable holder for one of the six product slots read from an innovations instance; every
     * value stays raw, so product is an id as text that reloadDatas and ctaAction parse later, and
     * actionProduct and link decide what ctaAction does.
     */
    public static class Innovation {
        public final String product;
        public final boolean displayPrice;
        public final boolean displayFromMention;
        public final String name;
        public final String description;
        public final String videoSlug;
        public final String image;
        public final String actionProduct;
        public final String link;

        public Innovation(String product, boolean displayPrice, boolean displayFromMention,
                          String name, String description, String videoSlug, String image,
                          String actionProduct, String link) {
            this.product = product;
            this.displayPrice = displayPrice;
            this.displayFromMention = displayFromMention;
            this.name = name;
            this.description = description;
            this.videoSlug = videoSlug;
            this.image = image;
            this.actionProduct = actionProduct;
            this.link = link;
        }
    }

    /**
     * Set in onCreateView and cleared in onDestroy, so code that runs after destruction must not
     * touch it.
     */
    private FragmentLandingPageAdrienCachotBinding binding;
    /**
     * Selects which CMS instances onResume loads, so it has to be set before the fragment resumes.
     */
    private String slug;
    /**
     * Mixed list of row items handed to the adapter in construct; reloadDatas clears and refills
     * this same list, and its indices are the positions used by updateStackPositions and the
     * pin-height lookup.
     */
    private final List<Object> datas = new ArrayList<>();
    private LandingPageAdrienCachotAdapter landingPageAdrienCachotAdapter;
    /**
     * Instances cached by onResume; reloadDatas reads them without querying again.
     */
    private final List<SSInstance> instances = new ArrayList<>();

    public void setSlug(String slug) {
        this.slug = slug;
    }

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_landing_page_adrien_cachot;
    }

    @Override
    protected String getNavigationBarTitle() {
        // No title is needed because onResume hides the navigation bar.
        return null;
    }

    @Override
    public boolean isChildren() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated with the fragment's own inflater and not attached to the container;
        // its root becomes the fragment view.
        binding = FragmentLandingPageAdrienCachotBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void construct(Bundle bundle) {
        // Without a view nothing is set up, so the adapter stays null and a later reloadDatas
        // would have no adapter to notify.
        if (getView() == null) {
            return;
        }

        StackLayoutManager stackLayoutManager = new StackLayoutManager(activity);
        binding.adrienCachotRecyclerView.setLayoutManager(stackLayoutManager);

        landingPageAdrienCachotAdapter = new LandingPageAdrienCachotAdapter(datas, new LandingPageAdrienCachotAdapter.OnLandingPageAdrienCachotAdapterListener() {
            @Override
            public void headerNextSelected() {
                // A second row is needed to scroll to, and position 1 is the row right after the
                // first one.
                if (datas.size() >= 2) {
                    LinearSmoothScroller smoothScroller = new LinearSmoothScroller(binding.adrienCachotRecyclerView.getContext()) {
                        @Override
                        protected int getVerticalSnapPreference() {
                            // Aligns the target row's top with the top of the list rather than
                            // with the nearest edge.
                            return LinearSmoothScroller.SNAP_TO_START;
                        }
                    };
                    smoothScroller.setTargetPosition(1);
                    if (binding.adrienCachotRecyclerView.getLayoutManager() != null) {
                        binding.adrienCachotRecyclerView.getLayoutManager().startSmoothScroll(smoothScroller);
                    }
                }
            }

            @Override
            public void carteSelected() {
                // Leave the landing page and reopen the app through the default deep link
                activity.back(true);
                Intent startIntent = new Intent(Intent.ACTION_VIEW);
                startIntent.setData(Uri.parse("ixdavan://default"));
                startActivity(startIntent);
            }

            @Override
            public void ctaSelected(SSInstance instance, SSProduit product, Innovation innovation) {
                ctaAction(instance, product, innovation);
            }
        });
        binding.adrienCachotRecyclerView.setAdapter(landingPageAdrienCachotAdapter);

        binding.adrienCachotRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Recomputed on every scroll event so highlight rows fade smoothly while they
                // move.
                updateHighlightMaskAlpha(recyclerView);
            }
        });

        // Apply bottom inset so the footer clears the system navigation bar
        ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), (v, windowInsets) -> {
            Insets bars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
            // The top system-bar inset becomes root padding so content starts below the status
            // bar; bottom padding is zero because the bottom inset goes into the footer margin
            // instead.
            v.setPadding(v.getPaddingLeft(), bars.top, v.getPaddingRight(), 0);
            int margin = (int) getResources().getDimension(R.dimen.margin_medium);
            ConstraintLayout.LayoutParams lp =
                    (ConstraintLayout.LayoutParams) binding.navigationFooterView.getLayoutParams();
            // For example, a margin_medium of 16 px and a bottom bar inset of 48 px give a 64 px
            // footer margin.
            lp.bottomMargin = margin + bars.bottom;
            binding.navigationFooterView.setLayoutParams(lp);
            return windowInsets;
        });

        // After first layout pass, use the height of the first visible innovation item as pinHeight
        binding.adrienCachotRecyclerView.post(() -> {
            for (int i = 0; i < binding.adrienCachotRecyclerView.getChildCount(); i++) {
                // Child index i is mapped to an adapter position by adding the first visible
                // position, which assumes the children are laid out in adapter order.
                int dataIndex = stackLayoutManager.findFirstVisibleItemPosition() + i;
                if (dataIndex < datas.size() && datas.get(dataIndex) instanceof LandingPageAdrienCachotInnovationItem) {
                    android.view.View child = binding.adrienCachotRecyclerView.getChildAt(i);
                    if (child != null) {
                        // The first innovation child on screen sets the pin height and the loop
                        // stops; if none is on screen, the pin height is left as it was.
                        stackLayoutManager.setPinHeight(child.getHeight());
                        break;
                    }
                }
            }
        });

        binding.navigationFooterView.applyDarkTheme();
        binding.navigationFooterView.setOnNavigationFooterViewListener(new SSNavigationFooterView.OnNavigationFooterViewListener() {
            @Override
            public void selectExplore(SSNavigationFooterView navigationFooterView) {
                // Each footer action first pops this landing page before it switches screens.
                activity.back(true);
                activity.getNavigationFooterView().selectExplore();
                activity.setFragment(new ExploreFragment(), false);
            }

            @Override
            public void selectProducts(SSNavigationFooterView navigationFooterView) {
                activity.back(true);
                activity.getNavigationFooterView().selectProducts();
                activity.setFragment(new ProductsFragment(), false);
            }

            @Override
            public void selectCart(SSNavigationFooterView navigationFooterView) {
                activity.back(true);
                // Without a prepared cart the user is sent to order-mode selection instead of the
                // cart.
                if (SSGeolocation.shared().isCartPrepared()) {
                    activity.addFragmentToBackStack(new CartFragment(), true, true);
                } else {
                    activity.addFragmentToBackStack(new OrderModeFragment(), true, true);
                }
            }

            @Override
            public void selectAccount(SSNavigationFooterView navigationFooterView) {
                activity.back(true);
                activity.getNavigationFooterView().selectAccount();
                // Connected users get the account screen, others the account home screen.
                if (SSGeolocation.shared().isConnected()) {
                    activity.setFragment(new AccountFragment());
                } else {
                    activity.setFragment(new AccountHomeFragment());
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();

        // This page shows its own footer view, so the activity's bar and footer are hidden while
        // it is on screen.
        activity.showNavigationBar(false);
        activity.showFooter(false);

        int weekday = SSGeolocation.shared().currentJour(activity);
        int hour = SSGeolocation.shared().currentHeure(activity);
        Date currentDate = SSGeolocation.shared().currentDate(activity);
        boolean vae = SSGeolocation.shared().isVae();

        // Cleared and refilled on each resume so the rows follow the current day, hour and date.
        instances.clear();
        instances.addAll(SSCmsDAO.instances(activity, slug, weekday, hour, currentDate, vae));

        reloadDatas();
        reloadFooterBadge();
    }

    /**
     * Walks the instances in order and appends rows by template; unknown templates add nothing,
     * and products are looked up for the current weekday, hour and date, so a row whose product
     * lookup returns null is left out.
     */
    private void reloadDatas() {
        int weekday = SSGeolocation.shared().currentJour(activity);
        int hour = SSGeolocation.shared().currentHeure(activity);
        Date currentDate = SSGeolocation.shared().currentDate(activity);
        boolean vae = SSGeolocation.shared().isVae();

        datas.clear();

        for (SSInstance instance : instances) {
            String template = SSJSONUtils.getStringValue(instance.getInstanceParams(), "template");
            switch (template) {
                case "header-adrien-cachot": {
                    datas.add(new LandingPageAdrienCachotHeaderItem(instance));
                    break;
                }
                case "video-slider-adrien-cachot": {
                    datas.add(new LandingPageAdrienCachotVideoSliderItem(instance));
                    break;
                }
                case "signature-chef": {
                    int idProduct;
                    try {
                        // An id_product that fails to parse falls back to 0, and the row is added
                        // only if the lookup returns a product.
                        idProduct = Integer.parseInt(SSJSONUtils.getStringValue(instance.getInstanceParams(), "id_product"));
                    } catch (Exception e) {
                        idProduct = 0;
                    }
                    SSProduit produit = SSCarteDAO.produit(activity, idProduct, weekday, hour, currentDate);
                    if (produit != null) {
                        datas.add(new LandingPageAdrienCachotSignatureItem(instance, produit));
                    }
                    break;
                }
                case "innovations-adrien-cachot": {
                    // buildInnovations returns one entry for each of its six slots, and only slots
                    // whose product resolves become rows under the title row.
                    List<Innovation> innovations = buildInnovations(instance);
                    if (!innovations.isEmpty()) {
                        datas.add(new LandingPageAdrienCachotTitleItem(SSJSONUtils.getStringValue(instance.getInstanceParams(), "title")));
                    }
                    for (Innovation innovation : innovations) {
                        int idProduct;
                        try {
                            idProduct = Integer.parseInt(innovation.product);
                        } catch (Exception e) {
                            idProduct = 0;
                        }
                        SSProduit produit = SSCarteDAO.produit(activity, idProduct, weekday, hour, currentDate);
                        if (produit != null) {
                            datas.add(new LandingPageAdrienCachotInnovationItem(innovation, produit));
                        }
                    }
                    break;
                }
                case "highlight-product-adrien-cachot": {
                    int idProduct;
                    try {
                        idProduct = Integer.parseInt(SSJSONUtils.getStringValue(instance.getInstanceParams(), "id_product"));
                    } catch (Exception e) {
                        idProduct = 0;
                    }
                    SSProduit produit = SSCarteDAO.produit(activity, idProduct, weekday, hour, currentDate);
                    if (produit != null) {
                        List<SSProduit> extraProducts = new ArrayList<>();
                        // Spaces are stripped so "34, 12" splits into the ids 34 and 12.
                        String boxProductsStr = SSJSONUtils.getStringValue(instance.getInstanceParams(), "box_products").replace(" ", "");
                        if (!boxProductsStr.isEmpty()) {
                            List<String> boxProductIds = Arrays.asList(boxProductsStr.split(","));
                            // Products come back grouped by category, so one product can appear
                            // more than once; seenIds keeps only its first occurrence.
                            List<SSCategorie> boxCategories = SSCarteDAO.produits(activity, false, false, null, null, null, boxProductIds, weekday, hour, currentDate, vae);
                            Set<Integer> seenIds = new HashSet<>();
                            for (SSCategorie cat : boxCategories) {
                                for (SSProduit prod : cat.getProduits()) {
                                    if (seenIds.add(prod.getIdProduit())) extraProducts.add(prod);
                                }
                            }
                            // Preserve order from box_products param
                            android.util.SparseIntArray orderMap = new android.util.SparseIntArray();
                            for (int i = 0; i < boxProductIds.size(); i++) {
                                // Positions come from the param list, e.g. "34,12" gives 34→0 and
                                // 12→1, so 34 sorts first; a non-numeric id here is skipped and
                                // gets no position.
                                try {
                                    orderMap.put(Integer.parseInt(boxProductIds.get(i)), i);
                                } catch (NumberFormatException ignored) {
                                }
                            }
                            // Sorts by position in the param list; products without a position get
                            // Integer.MAX_VALUE and go last, and List.sort is stable, so they keep
                            // their query order among themselves.
                            extraProducts.sort((p1, p2) -> Integer.compare(
                                    orderMap.indexOfKey(p1.getIdProduit()) >= 0 ? orderMap.get(p1.getIdProduit()) : Integer.MAX_VALUE,
                                    orderMap.indexOfKey(p2.getIdProduit()) >= 0 ? orderMap.get(p2.getIdProduit()) : Integer.MAX_VALUE
                            ));
                        }
                        // The highlight row is added even when no extra products were found, so
                        // the list can be empty.
                        datas.add(new LandingPageAdrienCachotHighlightItem(instance, produit, extraProducts));
                    }
                    break;
                }
                case "about-adrien-cachot": {
                    datas.add(new LandingPageAdrienCachotAboutItem(instance));
                    break;
                }
                case "footer-adrien-cachot": {
                    datas.add(new LandingPageAdrienCachotFooterItem(instance));
                    break;
                }
            }
        }

        // A full refresh, because the rows were rebuilt from scratch.
        landingPageAdrienCachotAdapter.notifyDataSetChanged();
        // Must run after the rebuild, because stack positions are indices into the new datas.
        updateStackPositions();
    }

    /**
     * Collects the indices of header and innovation rows; for example, header, video, title,
     * innovation, innovation gives {0, 3, 4}.
     */
    private void updateStackPositions() {
        if (!(binding.adrienCachotRecyclerView.getLayoutManager() instanceof StackLayoutManager))
            return;
        StackLayoutManager lm = (StackLayoutManager) binding.adrienCachotRecyclerView.getLayoutManager();
        java.util.Set<Integer> stackPositions = new java.util.HashSet<>();
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i) instanceof LandingPageAdrienCachotInnovationItem
                    || datas.get(i) instanceof LandingPageAdrienCachotHeaderItem) {
                stackPositions.add(i);
            }
        }
        lm.setStackPositions(stackPositions);
    }

    private void updateHighlightMaskAlpha(RecyclerView recyclerView) {
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            RecyclerView.ViewHolder vh = recyclerView.getChildViewHolder(child);
            if (vh instanceof LandingPageAdrienCachotAdapter.LandingPageAdrienCachotHighlightViewHolder) {
                int top = child.getTop();
                int half = child.getHeight() / 2;
                // The mask starts once the row's top rises above half its height. With a height of
                // 400 (half 200), a top of 200 gives 0, a top of 100 gives 0.5, and a top of -50
                // gives 250/200, capped at 1.
                float alpha = top >= half ? 0f : Math.min(1f, (float) (half - top) / half);
                ((LandingPageAdrienCachotAdapter.LandingPageAdrienCachotHighlightViewHolder) vh).setMaskAlpha(alpha);
            }
        }
    }

    /**
     * Sums the "quantity" of every cart product into the footer badge; for example, quantities 2
     * and 3 show 5. With no cart the badge is left untouched, and any exception is swallowed,
     * which also leaves the badge as it was.
     */
    private void reloadFooterBadge() {
        try {
            JSONObject json = SSGeolocation.shared().getCart();
            if (json != null) {
                JSONArray products = SSJSONUtils.getJSONArray(json, "products");
                if (products == null)
                    products = new JSONArray();
                int quantity = 0;
                for (int i = 0; i < products.length(); i++) {
                    JSONObject product = SSJSONUtils.getJSONObject(products, i);
                    quantity += SSJSONUtils.getIntValue(product, "quantity");
                }
                // An empty products array shows 0.
                binding.navigationFooterView.setCommandeBadgeValue(products.length() > 0 ? quantity : 0);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Reads slots 1 to 6 from keys that carry the slot number, such as "product_3" and
     * "name_product_3", and returns all six in slot order, empty slots included; reloadDatas drops
     * the slots whose product does not resolve.
     */
    private List<Innovation> buildInnovations(SSInstance instance) {
        List<Innovation> innovations = new ArrayList<>();
        for (int i = 1; i <= 6; i++) {
            String product = SSJSONUtils.getStringValue(instance.getInstanceParams(), "product_" + i);
            boolean displayPrice = SSJSONUtils.getBooleanValue(instance.getInstanceParams(), "product_" + i + "_display_price");
            boolean displayFromMention = SSJSONUtils.getBooleanValue(instance.getInstanceParams(), "product_" + i + "_display_from_mention");
            String name = SSJSONUtils.getStringValue(instance.getInstanceParams(), "name_product_" + i);
            String description = SSJSONUtils.getStringValue(instance.getInstanceParams(), "description_product_" + i);
            String videoSlug = SSJSONUtils.getStringValue(instance.getInstanceParams(), "video_product_" + i);
            String image = SSJSONUtils.getStringValue(instance.getInstanceParams(), "image_product_" + i);
            String actionProduct = SSJSONUtils.getStringValue(instance.getInstanceParams(), "action_product_" + i);
            String link = SSJSONUtils.getStringValue(instance.getInstanceParams(), "link_product_" + i);
            innovations.add(new Innovation(product, displayPrice, displayFromMention, name, description, videoSlug, image, actionProduct, link));
        }
        return innovations;
    }

    /**
     * Takes its values from the instance when one is given, otherwise from the innovation.
     * "cta_action" falls back to "action", and the checks run in order: add to cart, then product
     * card, then link. For example, "add_to_cart" with an empty id skips both product branches and
     * opens the link if there is one.
     */
    private void ctaAction(SSInstance instance, SSProduit product, Innovation innovation) {
        if (instance == null && product == null && innovation == null)
            return;
        String action = "";
        String idProduct = "";
        String url = "";
        if (instance != null) {
            action = SSJSONUtils.getStringValue(instance.getInstanceParams(), "cta_action");
            if (action.isEmpty()) {
                action = SSJSONUtils.getStringValue(instance.getInstanceParams(), "action");
            }
            idProduct = SSJSONUtils.getStringValue(instance.getInstanceParams(), "id_product");
            url = SSJSONUtils.getStringValue(instance.getInstanceParams(), "link");
        } else if (innovation != null) {
            action = innovation.actionProduct;
            idProduct = innovation.product;
            url = innovation.link;
        }
        // The add-to-cart and product-card branches both need a product id; without one, control
        // falls through to the link.
        if (action.contentEquals("add_to_cart") && !idProduct.isEmpty()) {
            // Without a prepared cart nothing is added, and order-mode selection opens instead.
            if (!SSGeolocation.shared().isCartPrepared()) {
                activity.addFragmentToBackStack(new OrderModeFragment(), true, true);
            } else {
                int weekday = SSGeolocation.shared().currentJour(activity);
                int hour = SSGeolocation.shared().currentHeure(activity);
                Date currentDate = SSGeolocation.shared().currentDate(activity);
                boolean vae = SSGeolocation.shared().isVae();
                int idProductInt;
                try {
                    idProductInt = Integer.parseInt(idProduct);
                } catch (Exception e) {
                    idProductInt = 0;
                }
                // A product with accompaniments opens its product screen so the user can choose
                // them; otherwise it is added directly with quantity 1.
                if (!SSCarteDAO.accompagnements(activity, idProductInt, 0, weekday, hour, currentDate, vae).isEmpty()) {
                    selectProduct(idProduct);
                } else {
                    // The loader shown here is hidden in AddProductTask.onPostExecute.
                    activity.showLoader(true);
                    AddProductTask task = new AddProductTask();
                    task.setIdProduct(idProduct);
                    task.startTask();
                }
            }
        } else if (action.contentEquals("product_card") && !idProduct.isEmpty()) {
            selectProduct(idProduct);
        } else if (!url.isEmpty()) {
            Intent intent = new Intent(activity, SSWebActivity.class);
            // The web activity reads the address from the "urlString" extra.
            intent.putExtra("urlString", url);
            startActivity(intent);
        }
    }

    /**
     * Parses the id (0 on failure), looks up the product for the current time, attaches each
     * discount whose trigger or target products include the id, then pushes the custom-box screen
     * or the plain product screen; nothing opens if the lookup returns null.
     */
    private void selectProduct(String pIdProduct) {
        int idProduct;
        try {
            idProduct = Integer.parseInt(pIdProduct);
        } catch (Exception e) {
            idProduct = 0;
        }
        try {
            int weekday = SSGeolocation.shared().currentJour(activity);
            int hour = SSGeolocation.shared().currentHeure(activity);
            Date currentDate = SSGeolocation.shared().currentDate(activity);
            // The cart's "now" value decides the boolean passed to discounts, which is true only
            // when it equals 1.
            int orderMode = SSJSONUtils.getIntValue(SSGeolocation.shared().getCart(), "now");
            boolean vae = SSGeolocation.shared().isVae();
            SSProduit produit = SSCarteDAO.produit(activity, idProduct, weekday, hour, currentDate);
            if (produit != null) {
                for (SSDiscount d : SSCarteDAO.discounts(activity, weekday, hour, currentDate, orderMode == 1, vae)) {
                    if (d.getTriggerProductsId().contains(String.valueOf(pIdProduct)) || d.getTargetProductsId().contains(String.valueOf(pIdProduct))) {
                        // Called for every matching discount, in the order the discounts are
                        // returned.
                        produit.setDiscountKxm(d);
                    }
                }
                if (SSCarteDAO.isCustomBox(activity, idProduct)) {
                    CustomBoxFragment fragment = new CustomBoxFragment();
                    // Opened from the landing page, so there is no category.
                    fragment.setCategorie(null);
                    fragment.setProduit(produit);
                    activity.addFragmentToBackStack(fragment, true, true);
                } else {
                    ProductFragment fragment = new ProductFragment();
                    fragment.setProduct(produit);
                    activity.addFragmentToBackStack(fragment, true, true);
                }
            }
        } catch (Exception e) {
            // Any failure is only logged, and no screen opens.
            Log.d("LandingPageAdrienCachotFragment", "selectProduct error : " + e.getMessage());
        }
    }

    /**
     * Sends the product id with quantity 1 to cartAdd off the main thread; on success it stores
     * the returned cart and posts it on the EventBus, otherwise it records an error message.
     * onPostExecute then hides the loader that ctaAction showed, shows an alert on error and
     * refreshes the footer badge.
     */
    private class AddProductTask extends SSAsyncTask {
        private String idProduct;
        /**
         * Stays empty on success; any other value triggers the alert in onPostExecute.
         */
        private String errorMessage = "";

        private void setIdProduct(String idProduct) {
            this.idProduct = idProduct;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                JSONObject jsonObject = new JSONObject();
                SSJSONUtils.setValue(jsonObject, "id_product", idProduct);
                SSJSONUtils.setValue(jsonObject, "quantity", 1);
                JSONObject cart = SSWebServices.cartAdd(activity, jsonObject);
                if (cart != null) {
                    // The stored cart is what reloadFooterBadge and the cart checks read
                    // afterwards.
                    SSGeolocation.shared().setCart(cart);
                    EventBus.getDefault().post(new SSBusMessage(1, cart));
                } else {
                    errorMessage = getString(R.string.veuillez_reessayer_ulterieurement);
                }
            } catch (Exception e) {
                errorMessage = getString(R.string.veuillez_reessayer_ulterieurement);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            activity.showLoader(false);
            if (!errorMessage.isEmpty()) {
                activity.showAlertDialog(getString(R.string.action_impossible), errorMessage, getString(R.string.ok), null);
            }
            // Runs after failures too, so the badge shows whatever cart is currently stored.
            reloadFooterBadge();
        }
    }
}
