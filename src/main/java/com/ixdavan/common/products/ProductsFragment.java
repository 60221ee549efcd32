/*
 * Shows the ordering menu: a horizontal strip of category tabs above a RecyclerView of category
 * titles, products and banners, plus delivery, discount, happy-hour and end-of-service banners.
 * loadCategories fills `categories` from the local DAOs, and reloadCart merges the current cart's
 * quantities into those products. didRefreshPublicsDatas then flattens them into `datas` and
 * records each category's row range, which the scroll listener and updateBackgroundViews use to
 * keep the tabs and background images in step with the list. Add and remove actions run background
 * tasks that call the cart web services and post the new cart on the EventBus; onBusEventReceived
 * hands it back to reloadCart.
 */
package com.ixdavan.common.products;

import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.batch.android.Batch;
import com.batch.android.BatchMessage;
import com.ixdavan.common.R;
import com.ixdavan.common.account.orders.OrdersFragment;
import com.ixdavan.common.activities.BaseActivity;
import com.ixdavan.common.activities.SSWebActivity;
import com.ixdavan.common.cart.CartFragment;
import com.ixdavan.common.cart.TimerItem;
import com.ixdavan.common.custom.fonts.SofiaProTextView;
import com.ixdavan.common.databinding.FragmentProductsBinding;
import com.ixdavan.common.fragments.SSFragmentParent;
import com.ixdavan.common.models.carte.MarginItem;
import com.ixdavan.common.models.carte.SSAccompagnement;
import com.ixdavan.common.models.carte.SSAllergene;
import com.ixdavan.common.models.carte.SSBoost;
import com.ixdavan.common.models.carte.SSCategorie;
import com.ixdavan.common.models.carte.SSDiscount;
import com.ixdavan.common.models.carte.SSDiscountOffered;
import com.ixdavan.common.models.carte.SSProduit;
import com.ixdavan.common.models.carte.SSTag;
import com.ixdavan.common.models.cms.SSBanniere;
import com.ixdavan.common.models.cms.SSListingPush;
import com.ixdavan.common.models.commons.SSUniversalLink;
import com.ixdavan.common.models.shop.SSHoraire;
import com.ixdavan.common.models.shop.SSMessage;
import com.ixdavan.common.models.shop.SSShop;
import com.ixdavan.common.ordermode.OrderModeFragment;
import com.ixdavan.common.product.CustomBoxFragment;
import com.ixdavan.common.product.ProductFragment;
import com.ixdavan.common.sqlite.SSCarteDAO;
import com.ixdavan.common.sqlite.SSCmsDAO;
import com.ixdavan.common.sqlite.SSSetupDAO;
import com.ixdavan.common.sqlite.SSShopDAO;
import com.ixdavan.common.tracking.SSTracking;
import com.ixdavan.common.utils.CustomerUtils;
import com.ixdavan.common.utils.SSAsyncTask;
import com.ixdavan.common.utils.SSBusMessage;
import com.ixdavan.common.utils.SSFormatters;
import com.ixdavan.common.utils.SSFormattersTemplate;
import com.ixdavan.common.utils.SSGeolocation;
import com.ixdavan.common.utils.SSImageUtils;
import com.ixdavan.common.utils.SSJSONUtils;
import com.ixdavan.common.utils.SSUtils;
import com.ixdavan.common.view.carte.EndServicePopUpView;
import com.ixdavan.common.view.carte.SSBoostView;
import com.ixdavan.common.webservices.SSWebServices;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import kotlin.Triple;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Relies on the inherited `activity` for navigation, loaders, alerts and popups. Three lists share
 * one tab index, the one held in selectedIndex: categories, categoriesLayouts and
 * categoriesTextViews. A main-thread handler runs two loops, one reloading the cart and order
 * tracking and one ticking the happy-hour timer.
 */
public class ProductsFragment extends SSFragmentParent {

    /**
     * Created in onCreateView and set to null in onDestroy. Callbacks that may run later (posted
     * runnables, animators, task results) check getView() or binding before touching views.
     */
    private FragmentProductsBinding binding;

    /**
     * Menu categories as returned by SSCarteDAO.produits, rebuilt on every loadCategories call.
     * Each category's product list also holds SSBanniere entries that loadBanners inserts, so code
     * walking getProduits() sees banners as well as products.
     */
    private final List<SSCategorie> categories = new ArrayList<>();
    private final List<SSListingPush> listingPushes = new ArrayList<>();
    /**
     * Passed to SSCarteDAO.produits as exclusion filters when the menu is loaded; the listing-push
     * lookup in selectListingPush passes empty lists instead.
     */
    private final List<SSTag> excludedTags = new ArrayList<>();
    private final List<SSAllergene> excludedAllergenes = new ArrayList<>();
    /**
     * Maps a product id to its total quantity in the cart, summed across cart lines. Rebuilt in
     * reloadCart. SparseIntArray.get returns 0 for ids that are absent, which the BOGO quantity
     * rule and reloadProduitsCart depend on.
     */
    private final SparseIntArray productsCart = new SparseIntArray();
    /**
     * Flattened adapter rows. ProductsAdapter is built on this same list, so code clears and
     * refills it in place and then calls notifyDataSetChanged; positions in categoryItemPositions
     * index into it.
     */
    private final List<Object> datas = new ArrayList<>();
    /**
     * Tab containers in the same order as categories; each one's tag holds its index, which the
     * shared click listener passes to categoryAction.
     */
    private final List<RelativeLayout> categoriesLayouts = new ArrayList<>();
    /**
     * Tab labels, parallel to categoriesLayouts; the tab colouring loops look up each label's
     * position with indexOf.
     */
    private final List<TextView> categoriesTextViews = new ArrayList<>();
    /**
     * Custom-box contents by product. The discount and aspirational-selection screens receive it,
     * and AddTask reads it when it builds the side dishes for a custom_box_42 accompaniment.
     */
    private final HashMap<SSProduit, Integer> customBoxQuantites = new HashMap<>();

    /**
     * Product of the latest add or remove. The boost popup callbacks use it to know which add to
     * resume or skip.
     */
    private SSProduit currentProduit = null;
    /**
     * When true, the next AddTask without side dishes ignores any boost and posts the add
     * directly. AddTask resets it to false once it has used it.
     */
    private boolean skipBoost = false;
    /**
     * Quantity for the next AddTask. AddTask copies it into quantityPost when the task object is
     * created, so it has to be set before performAjouterAction runs. -1 removes one unit of a
     * product without cross-selling.
     */
    private int quantityToAdd = 0;
    /**
     * Lets onResume open the order-mode screen automatically only on the first resume of this
     * instance.
     */
    private boolean firstLoad = true;

    /**
     * Static, so one countdown is shared across fragment instances. loadHappyHourMessage creates
     * it and drops it once it has run out; timerRunnable redraws the banner from it each second.
     */
    public static TimerItem happyHourTimerItem;

    /**
     * Holds the end-of-service popup once it is shown, so reloadCart does not add a second one.
     * onResume clears it so the popup can appear again on a later visit.
     */
    private EndServicePopUpView endServicePopUpView = null;
    /**
     * Set by addQuantityAction when a detail screen confirms an add. The following onResume skips
     * LoadResumeDatasTask once and clears the flag.
     */
    private boolean addingProduct = false;

    /**
     * Index of the highlighted tab in categories. categoryAction and the scroll listener change
     * it; loadCategories reads it for tab margins and colours.
     */
    private int selectedIndex;
    private ProductsAdapter productsAdapter;
    /**
     * While true, scrolling does not change the selected tab. Programmatic jumps set it and clear
     * it after a delay (300 ms or 1000 ms), so the list passing through other categories does not
     * move the tab back.
     */
    private boolean isScrolling;
    /**
     * Repeats every 10 seconds once construct posts it. It stops when the view is gone, because it
     * then returns without posting again, and onDestroyView removes it.
     */
    private Runnable refreshRunnable;
    /**
     * Category id to the full-width background image added behind the RecyclerView. Old images are
     * removed from their parent before each rebuild.
     */
    private final HashMap<Integer, ImageView> categoryBackgroundViews = new HashMap<>();
    /**
     * Category id to {first, last} positions of that category's rows in datas, recomputed by
     * didRefreshPublicsDatas.
     */
    private final HashMap<Integer, int[]> categoryItemPositions = new HashMap<>();
    /**
     * Ids of categories whose rows, measured when both the first and the last were laid out, were
     * shorter than the RecyclerView. Cleared whenever datas is rebuilt.
     */
    private final java.util.HashSet<Integer> smallCategories = new java.util.HashSet<>();
    /**
     * Measured total row height of each small category, kept so its background can be sized when
     * only one end of the category is on screen.
     */
    private final java.util.HashMap<Integer, Integer> smallCategoryHeights = new java.util.HashMap<>();
    /**
     * Bound to the main looper, so runnables posted here run on the UI thread and can touch views.
     */
    private final android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());
    /**
     * Redraws the happy-hour banner every second while a countdown exists and posts itself again.
     * onPause removes it and onResume posts it again, so one chain runs while the fragment is
     * resumed.
     */
    private final Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            if (happyHourTimerItem != null) {
                binding.happyHourView.load(happyHourTimerItem);
            }
            handler.postDelayed(this, 1000);
        }
    };
    /**
     * Category to jump to once the tab strip is laid out. Cleared to "" after the jump; if no
     * category matches, it stays set and is tried again on the next loadCategories.
     */
    private String selectedIdCategory = "";
    private String selectedIdProduct = "";

    /**
     * Set this before the fragment resumes; loadCategories looks it up when it builds the tabs.
     */
    public void setSelectedIdCategory(String idCategory) {
        selectedIdCategory = idCategory;
    }

    public void setSelectedIdProduct(String idProduct) {
        selectedIdProduct = idProduct;
    }

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_products;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates through the generated view binding with the fragment's own inflater, ignoring
        // the passed inflater and container; the root becomes the fragment view.
        binding = FragmentProductsBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void construct(Bundle savedInstanceState) {
        if (getView() == null) {
            return;
        }

        // Recomputes the delivery bar's top margin from the window insets. The status-bar height
        // is added only when nothing is shown above the bar: no top-banner message, no happy-hour
        // listing message and no order tracking.
        ViewCompat.setOnApplyWindowInsetsListener(binding.deliveryLayout, (v, insets) -> {
            JSONObject orderTracking = SSGeolocation.shared().getOrderTracking();
            List<String> messageLocations = new ArrayList<>();
            messageLocations.add(SSMessage.SSMessageLocationListingTopBanner);
            messageLocations.add(SSMessage.SSMessageLocationHomeTopBanner);
            // Looks up the message for the same two locations that onResume passes to
            // activity.loadMessage, so the margin matches what the activity actually shows.
            SSMessage message = SSShopDAO.message(activity, messageLocations, SSGeolocation.shared().currentJour(activity), SSGeolocation.shared().currentHeure(activity), SSGeolocation.shared().currentDate(activity), SSGeolocation.shared().isVae());
            JSONObject happyHour = SSGeolocation.shared().getHappyHour();
            boolean isNowHappyHour = SSJSONUtils.getBooleanValue(happyHour, "is_now_happy_hour");
            JSONObject happyHourMessages = SSJSONUtils.getJSONObject(happyHour, "messages");
            String happyHourMessage = "";
            if (isNowHappyHour && happyHourMessages != null) {
                JSONObject listingDefault = SSJSONUtils.getJSONObject(happyHourMessages, "listing_default");
                if (listingDefault != null) {
                    happyHourMessage = SSJSONUtils.getStringValue(listingDefault, "message");
                }
            }
            androidx.core.graphics.Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            // Example: status bar inset 63 px and 16dp = 42 px give a margin of 105 px with no
            // banner, and only 42 px when any banner is present.
            if (message == null && (happyHourMessage == null || happyHourMessage.isEmpty()) && orderTracking == null) {
                params.topMargin = systemBars.top + SSUtils.getValueInDP(activity, 16);
            } else {
                params.topMargin = SSUtils.getValueInDP(activity, 16);
            }
            v.setLayoutParams(params);
            // Returning CONSUMED stops the insets from being passed on to the bar's children.
            return WindowInsetsCompat.CONSUMED;
        });

        productsAdapter = new ProductsAdapter(datas, new ProductsAdapter.OnProductsAdapterListener() {

            @Override
            public void productSelected(SSProduit produit) {
                // The index comes from datas.indexOf and is used only for select-content tracking;
                // it is -1 when the product is not a row of the list.
                selectProduit(produit, datas.indexOf(produit));
            }

            @Override
            public void favoriteSelected(SSProduit produit) {
                // ToggleFavoriteTask hides this loader in onPostExecute, even when the view is
                // gone by then.
                activity.showLoader(true);
                ToggleFavoriteTask toggleFavoriteTask = new ToggleFavoriteTask();
                toggleFavoriteTask.setIdProduct(String.valueOf(produit.getIdProduit()));
                toggleFavoriteTask.startTask();
            }

            @Override
            public void removeButtonSelected(SSProduit produit, List<SSAccompagnement> accompagnements) {
                // Until the order mode (delivery or pickup, time) is set, any add or remove opens
                // the order-mode screen instead.
                if (!SSGeolocation.shared().isCartPrepared()) {
                    deliveryAction();
                } else {
                    currentProduit = produit;
                    // Without active cross-selling, one unit is removed by sending quantity -1
                    // through the normal add path. With it, the first cart line for this product
                    // is deleted through DeleteProduitTask.
                    if (!SSCarteDAO.isActiveCrossSelling(activity, produit.getIdProduit())) {
                        quantityToAdd = -1;
                        performAjouterAction(produit, new ArrayList<>());
                    } else {
                        JSONArray products = SSJSONUtils.getJSONArray(SSGeolocation.shared().getCart(), "products");
                        if (products != null && products.length() > 0) {
                            for (int i = 0; i < products.length(); ++i) {
                                JSONObject cartProduit = SSJSONUtils.getJSONObject(products, i);
                                String idProduct = SSJSONUtils.getStringValue(cartProduit, "id_product");
                                // Compared as strings because id_product is read from the cart
                                // JSON with getStringValue.
                                if (idProduct.contentEquals(String.valueOf(currentProduit.getIdProduit()))) {
                                    // Marks the product busy so the adapter can show progress;
                                    // DeleteProduitTask.onPostExecute clears the mark.
                                    currentProduit.setAdding(true);
                                    productsAdapter.notifyDataSetChanged();
                                    DeleteProduitTask deleteProduitTask = new DeleteProduitTask();
                                    deleteProduitTask.setProduct(currentProduit);
                                    deleteProduitTask.setProduit(cartProduit);
                                    deleteProduitTask.startTask();
                                    break;
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void addButtonSelected(SSProduit produit, List<SSAccompagnement> accompagnements) {
                if (!SSGeolocation.shared().isCartPrepared()) {
                    deliveryAction();
                } else {
                    if (!accompagnements.isEmpty()) {
                        // True when any side dish is required or attached. The product then opens
                        // its detail screen; otherwise it is added straight away with no side
                        // dishes.
                        boolean hasOptionalSideDishes = accompagnements.stream().anyMatch(accompagnement -> accompagnement.isRequired() || accompagnement.isAttached());
                        if (hasOptionalSideDishes) {
                            selectProduit(produit, datas.indexOf(produit));
                        } else {
                            currentProduit = produit;
                            // BOGO products are topped up to an even count. Example: 0 in the cart
                            // adds 2, giving 2; 3 in the cart adds 1, giving 4.
                            if (currentProduit.getDiscountKxm() != null && currentProduit.getDiscountKxm().isBogo()) {
                                int nbInBox = productsCart.get(currentProduit.getIdProduit());
                                quantityToAdd = nbInBox % 2 == 0 ? 2 : 1;
                            } else {
                                quantityToAdd = 1;
                            }
                            performAjouterAction(produit, new ArrayList<>());
                        }
                    } else {
                        // No side dishes at all: same quantity rule and direct add as the branch
                        // above.
                        currentProduit = produit;
                        if (currentProduit.getDiscountKxm() != null && currentProduit.getDiscountKxm().isBogo()) {
                            int nbInBox = productsCart.get(currentProduit.getIdProduit());
                            quantityToAdd = nbInBox % 2 == 0 ? 2 : 1;
                        } else {
                            quantityToAdd = 1;
                        }
                        performAjouterAction(produit, new ArrayList<>());
                    }
                }
            }

            @Override
            public void bannerSelected(SSBanniere banniere) {
                selectBanner(banniere);
            }

            @Override
            public void listingPushSelected(SSListingPush listingPush) {
                selectListingPush(listingPush);
            }
        });
        binding.productsRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        binding.productsRecyclerView.setAdapter(productsAdapter);
        binding.productsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Background images are placed again on every scroll step, so they follow the rows
                // pixel by pixel.
                updateBackgroundViews();

                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;

                    // Récupérer les positions visibles (première et dernière)
                    int firstVisible = linearLayoutManager.findFirstVisibleItemPosition();

                    // Éviter RecyclerView. NO_POSITION et vérifier que la position est dans les limites
                    if (firstVisible < 0 || firstVisible >= datas.size()) {
                        return;
                    }
                    int lastVisible = linearLayoutManager.findLastVisibleItemPosition();
                    if (lastVisible < 0 || lastVisible >= datas.size()) {
                        return;
                    }

                    // Créer une map pour collecter les catégories et leurs indices
                    LinkedHashMap<Integer, int[]> categoryMap = new LinkedHashMap<>();

                    // Inclure la catégorie de la première position visible
                    SSCategorie categoryForFirst = getCategoryFromItem(datas.get(firstVisible));
                    if (categoryForFirst != null) {
                        int idCategorieFirst = categoryForFirst.getIdCategorie();
                        int[] indicesFirst = categoryItemPositions.get(idCategorieFirst);
                        if (indicesFirst != null) {
                            categoryMap.put(idCategorieFirst, indicesFirst);
                        }
                    }

                    // Parcourir les catégories visibles
                    for (int i = firstVisible; i <= lastVisible; i++) {
                        Object item = datas.get(i);
                        SSCategorie category = getCategoryFromItem(item);
                        if (category != null) {
                            int idCategorie = category.getIdCategorie();
                            if (!categoryMap.containsKey(idCategorie)) {
                                int[] indices = categoryItemPositions.get(idCategorie);
                                if (indices != null) {
                                    categoryMap.put(idCategorie, indices);
                                }
                            }
                        }
                    }

                    // Tab sync is skipped during a programmatic jump, and when the top row has no
                    // category (margin or listing-push rows).
                    if (isScrolling || categoryForFirst == null) {
                        return;
                    }

                    // Sélectionner l'onglet de la catégorie affichée en haut de la liste
                    int idCategorieFirst = categoryForFirst.getIdCategorie();
                    // Finds the tab for the top row's category. The strip is scrolled and the
                    // indicator animated only when the index actually changes.
                    for (int i = 0; i < categories.size(); i++) {
                        if (categories.get(i).getIdCategorie() == idCategorieFirst) {
                            if (selectedIndex != i) {
                                selectedIndex = i;
                                for (TextView textView : categoriesTextViews) {
                                    textView.setTextColor(ContextCompat.getColor(activity, selectedIndex == categoriesTextViews.indexOf(textView) ? R.color.text_default : R.color.text_secondary));
                                }
                                RelativeLayout categoryContentLayout = categoriesLayouts.get(selectedIndex);
                                // Scrolls the strip so the tab sits 16dp from its left edge; the
                                // indicator is moved to the same x.
                                binding.categoriesScrollView.smoothScrollTo((int) categoryContentLayout.getX() - SSUtils.getValueInDP(activity, 16), 0);
                                int targetX = (int) categoryContentLayout.getX() - SSUtils.getValueInDP(activity, 16);
                                int newWidth = categoryContentLayout.getWidth();
                                float startX = binding.categorySelectionView.getTranslationX();
                                int startWidth = binding.categorySelectionView.getWidth();
                                // After a 200 ms delay and over 200 ms, the indicator's width and
                                // translation go from their current values to the tab's. Example:
                                // width 100 to 160 at fraction 0.5 gives 130.
                                ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 1f);
                                valueAnimator.setDuration(200);
                                valueAnimator.setStartDelay(200);
                                valueAnimator.addUpdateListener(animation -> {
                                    // The fragment may be destroyed before the animation ends;
                                    // binding is then null.
                                    if (binding == null) {
                                        return;
                                    }
                                    float fraction = (float) animation.getAnimatedValue();
                                    ViewGroup.LayoutParams selectionLayoutParams = binding.categorySelectionView.getLayoutParams();
                                    selectionLayoutParams.width = (int) (startWidth + (newWidth - startWidth) * fraction);
                                    binding.categorySelectionView.setLayoutParams(selectionLayoutParams);
                                    binding.categorySelectionView.setTranslationX(startX + (targetX - startX) * fraction);
                                });
                                valueAnimator.start();
                                // Blocks further tab changes for 300 ms so the strip scroll and
                                // animation can start without being retriggered. The Handler is
                                // created on the UI thread and posts there.
                                isScrolling = true;
                                new Handler().postDelayed(() -> isScrolling = false, 300);
                            }
                            return;
                        }
                    }
                }
            }
        });

        // Opens the discount push screen for the discount shown in the banner, passing the shared
        // cart and custom-box maps. Does nothing if the banner has no discount.
        binding.discountKxmView.setOnClickListener(v -> {
            SSDiscount discount = binding.discountKxmView.getDiscount();
            if (discount == null) {
                return;
            }
            DiscountPushFragment discountPushFragment = new DiscountPushFragment();
            discountPushFragment.setDiscount(discount);
            discountPushFragment.setProductsCart(productsCart);
            discountPushFragment.setCustomBoxQuantites(customBoxQuantites);
            activity.addFragmentToBackStack(discountPushFragment, true, true);
        });

        // Refreshes the customer in the background and then re-renders through reloadCart.
        new LoadDatasTask().startTask();

        refreshRunnable = new Runnable() {
            @Override
            public void run() {
                if (getView() == null) return;
                LoadOrderTrackingTask loadOrderTrackingTask = new LoadOrderTrackingTask();
                loadOrderTrackingTask.startTask();
                reloadCart(SSGeolocation.shared().getCart());
                // The loop reloads order tracking and re-applies the stored cart, so delivery text
                // and end-of-service warnings follow the clock.
                handler.postDelayed(this, 10000); // reexecute toutes les 10 secondes
            }
        };
        handler.post(refreshRunnable);
    }

    @Nullable
    private SSCategorie getCategoryFromItem(Object item) {
        if (item instanceof CategoryTitleItem) {
            return ((CategoryTitleItem) item).getCategory();
        }
        if (item instanceof ProductItem) {
            return ((ProductItem) item).getCategory();
        }
        if (item instanceof ProductLargeItem) {
            return ((ProductLargeItem) item).getCategory();
        }
        if (item instanceof BannerItem) {
            return ((BannerItem) item).getCategory();
        }
        if (item instanceof BannerThemeItem) {
            return ((BannerThemeItem) item).getCategory();
        }
        if (item instanceof BannerSquareTopItem) {
            return ((BannerSquareTopItem) item).getCategory();
        }
        if (item instanceof BannerSquareBottomItem) {
            return ((BannerSquareBottomItem) item).getCategory();
        }
        if (item instanceof BannerTwoSideItem) {
            return ((BannerTwoSideItem) item).getCategory();
        }
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The binding is released only here; onDestroyView only stops the refresh loop, and async
        // work checks binding or getView() first.
        binding = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the 10-second refresh; the one-second happy-hour timer is stopped in onPause
        // instead.
        handler.removeCallbacks(refreshRunnable);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered from onStart to onStop, so cart updates posted by tasks reach the fragment
        // only while it is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the activity-level order-tracking and message widgets; onResume loads them again.
        activity.hideOrderTracking();
        activity.hideMessage();
        handler.removeCallbacks(timerRunnable);
    }

    @Override
    public void onResume() {
        super.onResume();

        activity.showNavigationBar(false);
        activity.showFooter(true);

        // Starts the one-second happy-hour redraw; onPause removes it.
        handler.post(timerRunnable);

        // Allows Batch in-app messages again and shows any message that was queued while they were
        // held back.
        Batch.Messaging.setDoNotDisturbEnabled(false);
        BatchMessage message = Batch.Messaging.popPendingMessage();
        if (message != null) {
            Batch.Messaging.show(activity, message);
        }

        binding.deliveryLayout.setOnClickListener(v -> deliveryAction());

        // reloadCart stores its argument as the current cart, so when mainCart exists it becomes
        // the cart that loadCategories and the later reloadCart read.
        if (BaseActivity.mainCart != null) {
            reloadCart(BaseActivity.mainCart);
        }

        // Must run before the second reloadCart. It replaces categories, and that reloadCart then
        // writes cart quantities into the new products and builds datas from them.
        loadCategories();

        reloadCart(SSGeolocation.shared().getCart());

        // Clearing the reference lets reloadCart show the end-of-service popup again during this
        // visit.
        if (endServicePopUpView != null) {
            endServicePopUpView = null;
        }

        List<String> messageLocations = new ArrayList<>();
        messageLocations.add(SSMessage.SSMessageLocationListingTopBanner);
        messageLocations.add(SSMessage.SSMessageLocationHomeTopBanner);
        activity.loadMessage(messageLocations);

        // Runs the insets listener again now that the message state may have changed.
        ViewCompat.requestApplyInsets(binding.deliveryLayout);

        // An intent received from outside is handled once and then cleared.
        if (activity.getExternalIntent() != null) {
            activity.handleIntent(activity.getExternalIntent());
            activity.setExternalIntent(null);
        }

        (new ConfigurationTask()).startTask();

        SSTracking.trackScreen(activity, "carte", "catégorie", true);

        // On the first resume without a prepared cart, the order-mode screen opens after one
        // second. firstLoad is cleared either way, so later resumes never do this.
        if (firstLoad && !SSGeolocation.shared().isCartPrepared()) {
            firstLoad = false;
            binding.getRoot().postDelayed(this::deliveryAction, 1000);
        }
        firstLoad = false;
        loadOrderTrackingWidget(SSGeolocation.shared().getOrderTracking());
        loadHappyHourMessage(SSGeolocation.shared().getHappyHour());
        // Coming back from a detail screen that just added a product skips the resume refresh
        // once.
        if (!addingProduct) {
            LoadResumeDatasTask loadResumeDatasTask = new LoadResumeDatasTask();
            loadResumeDatasTask.startTask();
        } else {
            addingProduct = false;
        }
    }

    @Subscribe
    public void onBusEventReceived(SSBusMessage message) {
        if (message == null) {
            return;
        }

        switch (message.getType()) {
            case 1: {
                if (!(message.getObject() instanceof JSONObject)) {
                    return;
                }
                JSONObject cart = (JSONObject) message.getObject();
                activity.runOnUiThread(() -> reloadCart(cart));
                break;
            }
        }
    }

    private void loadOrderTrackingWidget(JSONObject orderTracking) {
        // Insets are requested again because the top margin depends on whether order tracking is
        // shown.
        ViewCompat.requestApplyInsets(binding.deliveryLayout);

        if (orderTracking != null) {
            activity.loadOrderTracking(orderTracking);
        } else {
            activity.hideOrderTracking();
        }
    }

    private void loadHappyHourMessage(JSONObject happyHour) {
        // The warning banner starts hidden on each call. It is shown only when happy hour is on
        // now with a non-empty listing_default message, end_date parses, listing_warn has a
        // message, under 20 minutes remain, the user has not closed it, and a live countdown
        // exists.
        if (getView() == null) {
            return;
        }

        activity.loadHappyHourMessage(happyHour);

        // Set when the user closes the listing warning; while set, the warning stays hidden.
        boolean listingClosed = SSUtils.getSharedPreferenceBooleanValue(activity, "happy_hour_listing_closed");
        binding.happyHourView.setVisibility(View.GONE);

        boolean isNowHappyHour = SSJSONUtils.getBooleanValue(happyHour, "is_now_happy_hour");
        JSONObject happyHourMessages = SSJSONUtils.getJSONObject(happyHour, "messages");
        String happyHourMessage = "";
        if (isNowHappyHour && happyHourMessages != null) {
            JSONObject listingDefault = SSJSONUtils.getJSONObject(happyHourMessages, "listing_default");
            if (listingDefault != null) {
                happyHourMessage = SSJSONUtils.getStringValue(listingDefault, "message");
            }
        }
        if (happyHourMessage == null || happyHourMessage.isEmpty()) {
            return;
        }
        String endDateString = SSJSONUtils.getStringValue(happyHour, "end_date");
        Date endDate = SSFormatters.date(activity, endDateString, SSFormattersTemplate.yyyyMMddHHmmss);

        JSONObject listingWarn = SSJSONUtils.getJSONObject(happyHourMessages, "listing_warn");
        String warnMessage = "";
        if (listingWarn != null) {
            warnMessage = SSJSONUtils.getStringValue(listingWarn, "message");
        }
        if (endDate == null || warnMessage.isEmpty()) {
            return;
        }
        // Minutes left, truncated by integer division. Example: 1,190,000 ms left gives 19
        // minutes, which is under 20, so the warning shows; 25 minutes would hide it.
        long diff = endDate.getTime() - System.currentTimeMillis();
        long minutesRemaining = diff / 60000;
        // The countdown is created once and kept across calls. When it reaches zero it is dropped,
        // and the next call creates a new one from the fresh end date.
        if (happyHourTimerItem == null) {
            happyHourTimerItem = new TimerItem(minutesRemaining);
        } else {
            if (happyHourTimerItem.getRemainingTimeMillis() <= 0) {
                happyHourTimerItem = null;
            }
        }
        if (minutesRemaining < 20 && !listingClosed && happyHourTimerItem != null) {
            binding.happyHourView.load(warnMessage, happyHourTimerItem);
            binding.happyHourView.setVisibility(View.VISIBLE);
            // The end-of-service banner is hidden while the happy-hour warning shows; reloadCart
            // likewise shows it only while the happy-hour view is gone.
            binding.endServiceView.setVisibility(View.GONE);
        }
    }

    private void loadCategories() {
        // Loads listing pushes and categories for the current day, time, date and mode, inserts
        // banners, applies cart quantities and discounts, creates category background images, then
        // rebuilds the tab strip and handles a pending category jump.
        int jour = SSGeolocation.shared().currentJour(activity);
        int heureMinutes = SSGeolocation.shared().currentHeure(activity);
        Date date = SSGeolocation.shared().currentDate(activity);
        JSONObject cart = SSGeolocation.shared().getCart();
        int now = SSJSONUtils.getIntValue(cart, "now");
        boolean vae = SSGeolocation.shared().isVae();

        listingPushes.clear();
        listingPushes.addAll(SSCmsDAO.listingPushes(activity, jour, heureMinutes, date));
        categories.clear();
        // Loads with the exclusion filters and no category restriction; the boolean flags and
        // argument order follow SSCarteDAO.produits.
        categories.addAll(SSCarteDAO.produits(activity, false, true, excludedTags, excludedAllergenes, null, jour, heureMinutes, date, vae));
        // Banners can only be inserted once the categories exist, since each banner is placed into
        // its category's product list.
        loadBanners(jour, heureMinutes, date, vae);
        reloadProduitsCart();

        // Removes the previous background images from the layout; without this, each resume would
        // stack another set behind the list.
        for (ImageView imageView : categoryBackgroundViews.values()) {
            ((ViewGroup) imageView.getParent()).removeView(imageView);
        }
        categoryBackgroundViews.clear();

        // Each product gets a discount whose trigger or target ids contain its id. When several
        // match, the last one in the list wins because each match overwrites.
        List<SSDiscount> discounts = SSCarteDAO.discounts(activity, jour, heureMinutes, date, now == 1, vae);
        for (SSCategorie categorie : categories) {
            for (SSProduit produit : categorie.getProduits()) {
                for (SSDiscount discount : discounts) {
                    if (discount.getTriggerProductsId().contains(String.valueOf(produit.getIdProduit())) || discount.getTargetProductsId().contains(String.valueOf(produit.getIdProduit()))) {
                        produit.setDiscountKxm(discount);
                    }
                }
            }
            // Categories without a background image get none; the discount loop above has already
            // run for them.
            String background = categorie.getBackgroundMobile();
            if (background == null || background.isEmpty()) {
                continue;
            }
            ImageView imageView = new ImageView(activity);
            imageView.setLayoutParams(
                    new android.widget.FrameLayout.LayoutParams(
                            android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                            android.view.ViewGroup.LayoutParams.WRAP_CONTENT
                    )
            );
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Hidden until updateBackgroundViews decides that its category is on screen.
            imageView.setVisibility(View.GONE);
            SSImageUtils.setImage(activity, imageView, background, SSImageUtils.getScreenWidth(activity), 0, 0, true, "90");
            // Ajouter la vue au layout parent au fond (derrière le RecyclerView)
            binding.contentLayout.addView(imageView, 0);
            categoryBackgroundViews.put(categorie.getIdCategorie(), imageView);
        }

        // Recalculer les fonds après la mise en page
        binding.productsRecyclerView.post(() -> {
            if (getView() != null && binding != null) {
                updateBackgroundViews();
            }
        });

        binding.categoriesLayout.removeAllViews();
        categoriesLayouts.clear();
        categoriesTextViews.clear();

        // One listener for all tabs; the view's tag is the tab index.
        View.OnClickListener categoryClick = v -> categoryAction((Integer) v.getTag());

        for (int i = 0; i < categories.size(); ++i) {
            SSCategorie categorie = categories.get(i);
            final RelativeLayout categoryContentLayout = new RelativeLayout(activity);
            RelativeLayout.LayoutParams categoryLayoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT
            );
            // The selected tab gets a 24dp left margin, the others 16dp.
            categoryLayoutParams.setMargins(SSUtils.getValueInDP(activity, i == selectedIndex ? 24 : 16), 0, 0, 0);
            categoryContentLayout.setLayoutParams(categoryLayoutParams);
            categoryContentLayout.setTag(i);
            categoryContentLayout.setOnClickListener(categoryClick);
            binding.categoriesLayout.addView(categoryContentLayout);
            categoriesLayouts.add(categoryContentLayout);

            SofiaProTextView categoryTextView = new SofiaProTextView(activity);
            categoryTextView.setLayoutParams(new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    SSUtils.getValueInDP(activity, 30)
            ));
            categoryTextView.setMaxLines(1);
            categoryTextView.setGravity(Gravity.CENTER);
            categoryTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            // An empty or white title colour uses the theme colours, default for the selected tab
            // and secondary for the others. Any other value is parsed as a colour, and an
            // unparseable one leaves the view's default text colour.
            if (categorie.getTitleColor().isEmpty() || categorie.getTitleColor().toUpperCase().contentEquals("#FFFFFF")) {
                categoryTextView.setTextColor(ContextCompat.getColor(activity, i == selectedIndex ? R.color.text_default : R.color.text_secondary));
            } else {
                try {
                    categoryTextView.setTextColor(Color.parseColor(categorie.getTitleColor()));
                } catch (Exception ignored) {}
            }
            categoryTextView.setText(categorie.getNom());
            categoryContentLayout.addView(categoryTextView);
            categoriesTextViews.add(categoryTextView);
        }

        // Guards against a selectedIndex left over from a longer category list.
        if (!categoriesLayouts.isEmpty() && selectedIndex < categoriesLayouts.size()) {
            RelativeLayout categoryContentLayout = categoriesLayouts.get(selectedIndex);
            categoryContentLayout.post(() -> {
                if (getView() == null || binding == null) {
                    return;
                }
                ViewGroup.LayoutParams selectionLayoutParams = binding.categorySelectionView.getLayoutParams();
                assert selectionLayoutParams != null;
                // The indicator is widened by 16dp for the first tab.
                selectionLayoutParams.width = categoryContentLayout.getWidth() + SSUtils.getValueInDP(activity, selectedIndex == 0 ? 16 : 0);
            });
        }

        if (!categoriesLayouts.isEmpty()) {
            // After layout, a 16dp spacer is added at the end of the strip, and a pending category
            // id is matched to a tab.
            binding.categoriesLayout.post(() -> {
                if (getView() == null || binding == null) {
                    return;
                }

                Space space = new Space(activity);
                space.setLayoutParams(new RelativeLayout.LayoutParams(SSUtils.getValueInDP(activity, 16), RelativeLayout.LayoutParams.MATCH_PARENT));
                binding.categoriesLayout.addView(space);

                // The jump runs 600 ms later, after the list and tabs have settled, then clears
                // the pending id.
                if (selectedIdCategory != null && !selectedIdCategory.isEmpty()) {
                    for (int i = 0; i < categories.size(); ++i) {
                        SSCategorie categorie = categories.get(i);
                        if (String.valueOf(categorie.getIdCategorie()).contentEquals(selectedIdCategory)) {
                            selectedIndex = i;
                            binding.categoriesLayout.postDelayed(() -> {
                                if (getView() == null) {
                                    return;
                                }
                                categoryAction(selectedIndex);
                                selectedIdCategory = "";
                            }, 600);
                            break;
                        }
                    }
                }
            });
        }
    }

    private void updateBackgroundViews() {
        // Finds which categories have rows on screen, hides every background image, then shows and
        // positions the image of each such category. Short categories are clipped to their row
        // height; long ones slide up with the list as their last rows scroll out.
        RecyclerView recyclerView = binding.productsRecyclerView;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

        if (!(layoutManager instanceof LinearLayoutManager)) return;

        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
        int firstVisible = linearLayoutManager.findFirstVisibleItemPosition();
        // Returns when there are no visible rows or the layout manager reports positions beyond
        // datas, for example right after datas was cleared.
        if (firstVisible < 0 || firstVisible >= datas.size()) {
            return;
        }
        int lastVisible = linearLayoutManager.findLastVisibleItemPosition();
        if (lastVisible < 0 || lastVisible >= datas.size()) {
            return;
        }

        LinkedHashMap<Integer, int[]> categoryMap = new LinkedHashMap<>();

        // The top row's category is added first, so its image is handled even when the top row is
        // only partly visible.
        SSCategorie categoryForFirst = getCategoryFromItem(datas.get(firstVisible));
        if (categoryForFirst != null) {
            int idCategorieFirst = categoryForFirst.getIdCategorie();
            int[] indicesFirst = categoryItemPositions.get(idCategorieFirst);
            if (indicesFirst != null) {
                categoryMap.put(idCategorieFirst, indicesFirst);
            }
        }

        for (int i = firstVisible; i <= lastVisible; i++) {
            Object item = datas.get(i);
            SSCategorie category = getCategoryFromItem(item);
            if (category != null) {
                int idCategorie = category.getIdCategorie();
                if (!categoryMap.containsKey(idCategorie)) {
                    int[] indices = categoryItemPositions.get(idCategorie);
                    if (indices != null) {
                        categoryMap.put(idCategorie, indices);
                    }
                }
            }
        }

        // All images are hidden before the visible ones are shown again, so images of categories
        // that scrolled away disappear.
        for (ImageView backgroundView : categoryBackgroundViews.values()) {
            backgroundView.setVisibility(View.GONE);
        }

        for (java.util.Map.Entry<Integer, int[]> entry : categoryMap.entrySet()) {
            int idCategorie = entry.getKey();
            int firstPositionItem = entry.getValue()[0];
            int lastPositionItem = entry.getValue()[1];

            ImageView backgroundView = categoryBackgroundViews.get(idCategorie);
            if (backgroundView == null) continue;

            backgroundView.setVisibility(View.VISIBLE);

            float backgroundHeight = backgroundView.getHeight();
            int recyclerViewHeight = recyclerView.getHeight();

            View firstCategoryItemView = linearLayoutManager.findViewByPosition(firstPositionItem);
            View lastCategoryItemView = linearLayoutManager.findViewByPosition(lastPositionItem);

            // Both end rows must be laid out to measure the category; then "small" means its rows
            // fit within the RecyclerView height.
            if (firstCategoryItemView != null && lastCategoryItemView != null) {
                float totalCategoryHeight = lastCategoryItemView.getBottom() - firstCategoryItemView.getTop();
                if (totalCategoryHeight < recyclerViewHeight) {
                    smallCategories.add(idCategorie);
                }
            }

            if (smallCategories.contains(idCategorie)) {
                if (firstCategoryItemView != null && lastCategoryItemView != null) {
                    int totalCategoryHeight = lastCategoryItemView.getBottom() - firstCategoryItemView.getTop();
                    smallCategoryHeights.put(idCategorie, totalCategoryHeight);
                    // The image is cut to the category's height and placed at its first row, so it
                    // covers exactly those rows.
                    backgroundView.setClipBounds(new Rect(0, 0, backgroundView.getWidth(), totalCategoryHeight));
                    backgroundView.setTranslationY(firstCategoryItemView.getTop());
                } else if (lastCategoryItemView != null) {
                    Integer storedHeight = smallCategoryHeights.get(idCategorie);
                    if (storedHeight != null) {
                        backgroundView.setClipBounds(new Rect(0, 0, backgroundView.getWidth(), storedHeight));
                        backgroundView.setTranslationY(lastCategoryItemView.getBottom() - storedHeight);
                    }
                } else if (firstCategoryItemView != null) {
                    Integer storedHeight = smallCategoryHeights.get(idCategorie);
                    if (storedHeight != null) {
                        backgroundView.setClipBounds(new Rect(0, 0, backgroundView.getWidth(), storedHeight));
                        backgroundView.setTranslationY(firstCategoryItemView.getTop());
                    }
                }
            } else {
                // Long category: the clip is removed and the image is moved only as far as needed.
                backgroundView.setClipBounds(null);
                float computedTranslationY = 0f;

                if (lastPositionItem >= 0) {
                    if (lastCategoryItemView != null) {
                        int lastItemBottom = lastCategoryItemView.getBottom();
                        if (lastItemBottom <= recyclerViewHeight) {
                            // Last row on screen: the image is pulled up by the empty space below
                            // it. Example: height 1000 and last bottom 600 give -401.
                            int desiredTranslationY = -(recyclerViewHeight - lastItemBottom + 1);
                            computedTranslationY = desiredTranslationY;
                        }
                    } else if (firstCategoryItemView != null) {
                        // Only the first row is laid out: its bottom, capped at 0. Example: top
                        // -500 and height 200 give -300; a positive bottom gives 0.
                        int firstItemBottom = firstCategoryItemView.getTop() + firstCategoryItemView.getHeight();
                        computedTranslationY = Math.min(firstItemBottom, 0);
                    }
                }

                if (firstPositionItem >= 0 && firstCategoryItemView != null) {
                    int firstItemTop = firstCategoryItemView.getTop();
                    // When the category's first row starts below the top, the image is pushed down
                    // to start there. Example: top 120 raises the translation to at least 120.
                    if (firstItemTop > 0) {
                        computedTranslationY = Math.max(computedTranslationY, firstItemTop);
                    }
                }

                // Never moves the image up by more than its own height. Example: height 400 and
                // computed -600 give -400.
                backgroundView.setTranslationY(Math.max(computedTranslationY, -backgroundHeight));
            }
        }
    }

    private void deliveryAction() {
        // Opens the order-mode screen. The stored user location is cleared first when location is
        // not active. Top widgets are hidden, and the event records whether an address was preset.
        if (getView() == null) {
            return;
        }
        if (!SSGeolocation.isLocationActive(activity)) {
            SSGeolocation.shared().setUserLocation(null);
        }

        activity.addFragmentToBackStack(new OrderModeFragment(), true, true);

        activity.hideOrderTracking();
        activity.hideMessage();

        SSTracking.trackEvent(activity, "adresse de livraison", "recherche", SSGeolocation.shared().isPresetAdresse() ? "oui" : "non", "carte/catégorie");
    }

    public void categoryAction(int index) {
        // Selects a tab and jumps the list to that category's first row. selectedIndex is stored
        // even when the index is out of range, and the method then returns without doing anything
        // else.
        selectedIndex = index;

        if (selectedIndex < 0 || selectedIndex >= categories.size()) {
            return;
        }

        for (TextView textView : categoriesTextViews) {
            int viewIndex = categoriesTextViews.indexOf(textView);
            // Labels are coloured by the same title-colour rule as in loadCategories; labels
            // without a matching category get only the selection colours.
            if (viewIndex < categories.size()) {
                SSCategorie categorie = categories.get(viewIndex);
                if (categorie.getTitleColor().isEmpty() || categorie.getTitleColor().toUpperCase().contentEquals("#FFFFFF")) {
                    textView.setTextColor(ContextCompat.getColor(activity, selectedIndex == categoriesTextViews.indexOf(textView) ? R.color.text_default : R.color.text_secondary));
                } else {
                    try {
                        textView.setTextColor(Color.parseColor(categorie.getTitleColor()));
                    } catch (Exception ignored) {}
                }
            } else {
                textView.setTextColor(ContextCompat.getColor(activity, selectedIndex == categoriesTextViews.indexOf(textView) ? R.color.text_default : R.color.text_secondary));
            }
        }

        RelativeLayout categoryContentLayout = categoriesLayouts.get(selectedIndex);

        // Example: tab x of 200 px with 16dp = 40 px: the indicator slides to 160 and the strip
        // scrolls to 120.
        int scrollX = (int) categoryContentLayout.getX() - SSUtils.getValueInDP(activity, 16);
        int newWidth = categoryContentLayout.getWidth();

        binding.categoriesScrollView.smoothScrollTo(scrollX - SSUtils.getValueInDP(activity, 16), 0);

        float startX = binding.categorySelectionView.getTranslationX();
        int startWidth = binding.categorySelectionView.getWidth();

        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 1f);
        valueAnimator.setDuration(200);
        valueAnimator.setStartDelay(200);
        valueAnimator.addUpdateListener(animation -> {
            if (getView() == null) {
                return;
            }
            float fraction = (float) animation.getAnimatedValue();

            ViewGroup.LayoutParams selectionLayoutParams = binding.categorySelectionView.getLayoutParams();
            assert selectionLayoutParams != null;
            selectionLayoutParams.width = (int) (startWidth + (newWidth - startWidth) * fraction);
            binding.categorySelectionView.setLayoutParams(selectionLayoutParams);
            binding.categorySelectionView.setTranslationX(startX + (scrollX - startX) * fraction);
        });
        valueAnimator.start();

        SSCategorie categorie = categories.get(selectedIndex);

        // Scrolls the first row of the category to the top with zero offset. isScrolling is held
        // for one second so the scroll listener does not select other tabs on the way.
        LinearLayoutManager layoutManager = (LinearLayoutManager) binding.productsRecyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }

        for (int i = 0; i < datas.size(); i++) {
            Object item = datas.get(i);
            // Rows without a category keep 0 here. The category is read through each row's product
            // or banner, not through the row's own category.
            int categoryId = 0;

            if (item instanceof CategoryTitleItem) {
                categoryId = ((CategoryTitleItem) item).getCategory().getIdCategorie();
            } else if (item instanceof ProductItem) {
                categoryId = ((ProductItem) item).getProduct().getCategory().getIdCategorie();
            } else if (item instanceof ProductLargeItem) {
                categoryId = ((ProductLargeItem) item).getProduct().getCategory().getIdCategorie();
            } else if (item instanceof BannerItem) {
                categoryId = ((BannerItem) item).getBanner().getCategory().getIdCategorie();
            } else if (item instanceof BannerThemeItem) {
                categoryId = ((BannerThemeItem) item).getBanner().getCategory().getIdCategorie();
            } else if (item instanceof BannerSquareTopItem) {
                categoryId = ((BannerSquareTopItem) item).getBanner().getCategory().getIdCategorie();
            } else if (item instanceof BannerSquareBottomItem) {
                categoryId = ((BannerSquareBottomItem) item).getBanner().getCategory().getIdCategorie();
            } else if (item instanceof BannerTwoSideItem) {
                categoryId = ((BannerTwoSideItem) item).getBanner().getCategory().getIdCategorie();
            }

            if (categoryId == categorie.getIdCategorie()) {
                isScrolling = true;

                // Fait défiler pour placer l'élément en haut de la liste
                layoutManager.scrollToPositionWithOffset(i, 0);

                new Handler().postDelayed(() -> {
                    isScrolling = false;
                }, 1000);

                break;
            }
        }
    }

    private void reloadProduitsCart() {
        // Copies the quantities from productsCart into every entry of every category, banners
        // included; ids that are absent get 0.
        for (SSCategorie categorie : categories) {
            for (SSProduit produit : categorie.getProduits()) {
                try {
                    produit.setCartQuantity(productsCart.get(produit.getIdProduit()));
                } catch (Exception ignored) {
                    produit.setCartQuantity(0);
                }
            }
        }
    }

    private void loadBanners(int jour, int heureMinutes, Date date, boolean vae) {
        // Inserts each banner into its category's list at its position, or appends it when the
        // position is past the end. Example: 5 entries and position 2 insert at index 2; position
        // 7 appends. Banners whose category is not loaded are dropped.
        List<SSBanniere> bannieres = SSCmsDAO.bannieres(activity, jour, heureMinutes, date, vae);
        for (SSBanniere banniere : bannieres) {
            for (SSCategorie categorie : categories) {
                if (banniere.getIdCategorie() == categorie.getIdCategorie()) {
                    if (categorie.getProduits().size() > banniere.getPosition()) {
                        categorie.getProduits().add(banniere.getPosition(), banniere);
                    } else {
                        categorie.getProduits().add(banniere);
                    }
                    break;
                }
            }
        }
    }

    private void didRefreshPublicsDatas() {
        // Rebuilds the adapter rows, recalculates each category's row range, resets the
        // small-category state and sets border types for product rows, then refreshes the whole
        // list.
        datas.clear();
        // The listing pushes form one row, framed by 16dp margin rows at the top of the list.
        if (!listingPushes.isEmpty()) {
            datas.add(new MarginItem(SSUtils.getValueInDP(activity, 16)));
            datas.add(new ListingPushItem(listingPushes));
            datas.add(new MarginItem(SSUtils.getValueInDP(activity, 16)));
        }

        for (int i = 0; i < categories.size(); ++i) {
            SSCategorie categorie = categories.get(i);
            datas.add(new CategoryTitleItem(categorie));

            for (SSProduit produit : categorie.getProduits()) {
                // Each entry is given its category here, which selectProduit, tracking and
                // categoryAction read later.
                produit.setCategory(categorie);
                if (produit instanceof SSBanniere) {
                    SSBanniere banniere = (SSBanniere) produit;
                    // The banner's row count picks its row type: 3 theme, 4 square bottom, 5
                    // square top, 6 two-side, any other value a plain banner.
                    switch (banniere.getNbRows()) {
                        case 3:
                            datas.add(new BannerThemeItem(banniere, categorie));
                            break;
                        case 4:
                            datas.add(new BannerSquareBottomItem(banniere, categorie));
                            break;
                        case 5:
                            datas.add(new BannerSquareTopItem(banniere, categorie));
                            break;
                        case 6:
                            datas.add(new BannerTwoSideItem(banniere, categorie));
                            break;
                        default:
                            datas.add(new BannerItem(banniere, categorie));
                            break;
                    }
                } else {
                    // Products in the "large" mobile format get the large row; both kinds carry
                    // the favourite flag from the current customer.
                    if (produit.getMobileFormat().contentEquals("large")) {
                        datas.add(new ProductLargeItem(produit, categorie, CustomerUtils.isFavorite(SSGeolocation.shared().getCustomer(), String.valueOf(produit.getIdProduit()))));
                    } else {
                        datas.add(new ProductItem(produit, categorie, CustomerUtils.isFavorite(SSGeolocation.shared().getCustomer(), String.valueOf(produit.getIdProduit())), null));
                    }
                }
            }
        }

        // Example: [margin, push, margin, title A, p1, p2, title B, p3] gives A → [3, 5] and B →
        // [6, 7]. The ranges are contiguous because rows are added category by category.
        categoryItemPositions.clear();
        for (int i = 0; i < datas.size(); ++i) {
            SSCategorie category = getCategoryFromItem(datas.get(i));
            if (category != null) {
                int idCategorie = category.getIdCategorie();
                if (!categoryItemPositions.containsKey(idCategorie)) {
                    categoryItemPositions.put(idCategorie, new int[]{i, i});
                } else {
                    int[] indices = categoryItemPositions.get(idCategorie);
                    if (indices != null) {
                        indices[1] = i;
                    }
                }
            }
        }

        // Row positions and heights have changed, so earlier small-category measurements no longer
        // apply.
        smallCategories.clear();
        smallCategoryHeights.clear();

        // Runs of consecutive color_and_border products share one frame. Example: three in a row
        // get 2, 3 and 4; a single one gets 1. Only regular product rows join a run, so a large
        // row or banner ends it.
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i) instanceof ProductItem) {
                ProductItem currentProductItem = (ProductItem) datas.get(i);
                // Get adjacent items to determine the border type
                Object previousItem = i > 0 ? datas.get(i - 1) : null;
                Object nextItem = i < datas.size() - 1 ? datas.get(i + 1) : null;

                // Get products for comparison
                com.ixdavan.common.models.carte.SSProduit currentProduct = currentProductItem.getProduct();
                com.ixdavan.common.models.carte.SSProduit previousProduct = previousItem instanceof ProductItem ? ((ProductItem) previousItem).getProduct() : null;
                com.ixdavan.common.models.carte.SSProduit nextProduct = nextItem instanceof ProductItem ? ((ProductItem) nextItem).getProduct() : null;

                // Determine border type
                int borderType = 0; // none
                if (currentProduct.getMacaronOrDiscount().getTemplate().contentEquals("color_and_border")) {
                    if (previousProduct != null && previousProduct.getMacaronOrDiscount().getTemplate().contentEquals("color_and_border")) {
                        if (nextProduct != null && nextProduct.getMacaronOrDiscount().getTemplate().contentEquals("color_and_border")) {
                            borderType = 3; // both (middle)
                        } else {
                            borderType = 4; // bottom (last)
                        }
                    } else {
                        if (nextProduct != null && nextProduct.getMacaronOrDiscount().getTemplate().contentEquals("color_and_border")) {
                            borderType = 2; // top (first)
                        } else {
                            borderType = 1; // full (alone)
                        }
                    }
                }

                currentProductItem.setBorderType(borderType);
            }
        }

        productsAdapter.notifyDataSetChanged();
    }

    private void reloadCart(JSONObject cart) {
        // Stores the cart as current, then renders the delivery text, cart quantities and
        // end-of-service warnings. Exceptions from that part are logged only; the discount banners
        // and the row rebuild below run in every case.
        SSGeolocation.shared().setCart(cart);
        try {
            boolean vae = SSJSONUtils.getBooleanValue(cart, "vae");
            int now = SSJSONUtils.getIntValue(cart, "now");
            JSONArray products = SSJSONUtils.getJSONArray(cart, "products");

            String deliveryLine1 = getString(vae ? R.string.a_emporter : R.string.en_livraison) + ", ";
            // For now == 1 (as soon as possible), the pickup or delivery delays of the current
            // mode are used. Both above 0 give the "between {{0}} and {{1}} min" text, for example
            // 20 and 30; otherwise "today as soon as possible".
            if (now == 1) {
                if (vae) {
                    int delayMin = SSJSONUtils.getIntValue(cart, "delay_min_vae");
                    int delayMax = SSJSONUtils.getIntValue(cart, "delay_max_vae");
                    if (delayMin > 0 && delayMax > 0) {
                        deliveryLine1 += getString(R.string.entre_x_et_y_min).replace("{{0}}", String.valueOf(delayMin)).replace("{{1}}", String.valueOf(delayMax)).toLowerCase();
                    } else {
                        deliveryLine1 += getString(R.string.aujourd_hui).toLowerCase() + " " + getString(R.string.au_plus_vite).toLowerCase();
                    }
                } else {
                    int delayMin = SSJSONUtils.getIntValue(cart, "delay_min_vad");
                    int delayMax = SSJSONUtils.getIntValue(cart, "delay_max_vad");
                    if (delayMin > 0 && delayMax > 0) {
                        deliveryLine1 += getString(R.string.entre_x_et_y_min).replace("{{0}}", String.valueOf(delayMin)).replace("{{1}}", String.valueOf(delayMax)).toLowerCase();
                    } else {
                        deliveryLine1 += getString(R.string.aujourd_hui).toLowerCase() + " " + getString(R.string.au_plus_vite).toLowerCase();
                    }
                }
            } else {
                // For other values of now, the order date and time are parsed together. now == 0
                // uses "this noon" or "this evening" wording, now == -1 a day-and-month wording,
                // each in 12- or 24-hour form.
                String orderDate = SSJSONUtils.getStringValue(cart, "order_date");
                String orderTime = SSJSONUtils.getStringValue(cart, "order_time");
                if (!orderDate.isEmpty() && !orderTime.isEmpty()) {
                    Date date = SSFormatters.date(activity, orderDate + " " + orderTime, SSFormattersTemplate.yyyyMMddHHmmss);
                    if (date != null) {
                        if (now == 0) {
                            String todayHHmmss = SSFormatters.string(activity, date, SSFormattersTemplate.HHmmss);
                            // An empty formatted time becomes midnight, which falls on the "noon"
                            // side of the 16:00 split.
                            if (todayHHmmss.isEmpty()) {
                                todayHHmmss = "00:00:00";
                            }
                            // Zero-padded HH:mm:ss strings compare in time order. Example:
                            // "12:30:00" sorts before "16:00:00", so the noon wording is used.
                            if (todayHHmmss.compareTo("16:00:00") < 0) {
                                if (SSFormatters.is12HoursFormat(activity)) {
                                    deliveryLine1 += SSFormatters.string(activity, date, SSFormattersTemplate.CemidiaHHmma).toLowerCase();
                                } else {
                                    deliveryLine1 += SSFormatters.string(activity, date, SSFormattersTemplate.CemidiaHHhmm).toLowerCase();
                                }
                            } else {
                                if (SSFormatters.is12HoursFormat(activity)) {
                                    deliveryLine1 += SSFormatters.string(activity, date, SSFormattersTemplate.Cesoirahhmma).toLowerCase();
                                } else {
                                    deliveryLine1 += SSFormatters.string(activity, date, SSFormattersTemplate.CesoiraHHhmm).toLowerCase();
                                }
                            }
                        } else if (now == -1) {
                            if (SSFormatters.is12HoursFormat(activity)) {
                                deliveryLine1 += SSFormatters.string(activity, date, SSFormattersTemplate.LedMMMMahhmma).toLowerCase();
                            } else {
                                deliveryLine1 += SSFormatters.string(activity, date, SSFormattersTemplate.LedMMMMaHHhmm).toLowerCase();
                            }
                        }
                    }
                }
            }
            binding.deliveryLine1TextView.setText(deliveryLine1);

            // Quantities are summed per product id. Example: two lines for id 42 with quantities 1
            // and 2 give 3. A non-numeric id_product throws, and the outer catch skips the rest of
            // this block.
            productsCart.clear();
            if (products != null && products.length() > 0) {
                for (int i = 0; i < products.length(); i++) {
                    JSONObject cartProduit = products.getJSONObject(i);
                    int idProduct = Integer.parseInt(SSJSONUtils.getStringValue(cartProduit, "id_product"));
                    int quantity = SSJSONUtils.getIntValue(cartProduit, "quantity");
                    int currentQuantity = productsCart.get(idProduct);
                    productsCart.put(idProduct, currentQuantity + quantity);
                }
            }

            reloadProduitsCart();

            String deliveryLine2 = getString(R.string.ajouter_une_adresse_de_livraison);
            if (vae) {
                String storeId = SSJSONUtils.getStringValue(cart, "id_store");
                if (!storeId.isEmpty()) {
                    int idStore = Integer.parseInt(storeId);
                    SSShop shop = SSShopDAO.shop(activity, idStore);
                    if (shop != null) deliveryLine2 = shop.getNom();
                }
            } else {
                if (SSGeolocation.shared().getCurrentAdresse() != null && SSGeolocation.shared().getCurrentAdresse().has("description")) {
                    deliveryLine2 = SSJSONUtils.getStringValue(SSGeolocation.shared().getCurrentAdresse(), "description");
                }
            }
            binding.deliveryLine2TextView.setText(deliveryLine2);

            // Flags set when the user closed each end-of-service warning; they are reset below
            // once there is no ASAP order with a store.
            boolean endServiceFirstWarningClosed = SSUtils.getSharedPreferenceBooleanValue(activity, "end_service_first_warning_closed");
            boolean endServiceSecondWarningClosed = SSUtils.getSharedPreferenceBooleanValue(activity, "end_service_second_warning_closed");
            boolean endServiceThirdWarningClosed = SSUtils.getSharedPreferenceBooleanValue(activity, "end_service_third_warning_closed");

            String storeId = SSJSONUtils.getStringValue(cart, "id_store");
            // An id_store that is missing or not numeric leaves 0, which takes the reset branch
            // below.
            int idStore = 0;
            try {
                idStore = Integer.parseInt(storeId);
            } catch (Exception ignored) {
            }

            // Hidden by default on each reload; only the checks below can show it again.
            binding.endServiceView.setVisibility(View.GONE);

            // Warnings apply only to ASAP orders with a store. Otherwise, or if the check throws,
            // the closed flags are reset so warnings can appear for a later ASAP order.
            if (now == 1 && idStore > 0) {
                try {
                    SimpleDateFormat hourFormat = new SimpleDateFormat("HH", Locale.getDefault());
                    SimpleDateFormat minuteFormat = new SimpleDateFormat("mm", Locale.getDefault());

                    int jour = SSGeolocation.shared().currentJour(activity);
                    int hour = Integer.parseInt(hourFormat.format(new Date()));
                    int minute = Integer.parseInt(minuteFormat.format(new Date()));
                    // Minutes since midnight, for example 14:35 gives 875.
                    int heure = hour * 60 + minute;
                    // The three delays come from local configuration; a value that does not parse
                    // stays 0, so that warning only matches a delta of exactly 0.
                    String firstWarningConfiguration = SSSetupDAO.configuration(activity, "_END_OF_SERVICE_DELAY_FIRST_WARNING_");
                    int firstWarningDelay = 0;
                    try {
                        firstWarningDelay = Integer.parseInt(firstWarningConfiguration);
                    } catch (Exception ignored) {}
                    String secondWarningConfiguration = SSSetupDAO.configuration(activity, "_END_OF_SERVICE_DELAY_SECOND_WARNING_");
                    int secondWarningDelay = 0;
                    try {
                        secondWarningDelay = Integer.parseInt(secondWarningConfiguration);
                    } catch (Exception ignored) {}
                    String thirdWarningConfiguration = SSSetupDAO.configuration(activity, "_END_OF_SERVICE_DELAY_THIRD_WARNING_");
                    int thirdWarningDelay = 0;
                    try {
                        thirdWarningDelay = Integer.parseInt(thirdWarningConfiguration);
                    } catch (Exception ignored) {}

                    SSHoraire horaire = SSShopDAO.creneaux(activity, idStore, jour, vae, true);
                    // No warnings are computed during the 00 hour or when the store has no slot
                    // for today.
                    if (hour > 0 && horaire != null) {
                        int deltaAM = 0;
                        boolean showPopup = false;
                        boolean modifyViews = false;
                        // Set when the morning closing is within a warning delay; the evening closing is then skipped
                        boolean pmDone = false;
                        if (!horaire.isClosedAm()) {
                            // Turns an HHMM closing time into minutes. Example: 1430 gives 14 × 60
                            // + 30 = 870; at 850 the delta is 20.
                            int amHourToMinutes = (horaire.getTimeClosingAm() / 100) * 60 + (horaire.getTimeClosingAm() - ((horaire.getTimeClosingAm() / 100) * 100));
                            deltaAM = amHourToMinutes - heure;
                            // The second-warning window is tested before the first. Example: with
                            // second 15 and first 30, a delta of 10 gives the second style and 20
                            // the first.
                            if (deltaAM >= 0 && deltaAM <= secondWarningDelay) {
                                if (!endServiceSecondWarningClosed) {
                                    binding.endServiceView.setSecond(true);
                                    modifyViews = true;
                                }
                                pmDone = true;
                            } else if (deltaAM >= 0 && deltaAM <= firstWarningDelay) {
                                if (!endServiceFirstWarningClosed) {
                                    binding.endServiceView.setSecond(false);
                                    modifyViews = true;
                                }
                                pmDone = true;
                            }
                            // The third-warning popup is tested apart from the banner, so both can
                            // be triggered together.
                            if (!endServiceThirdWarningClosed && deltaAM >= 0 && deltaAM <= thirdWarningDelay) {
                                showPopup = true;
                                pmDone = true;
                            }
                        }

                        // The evening closing is checked only when no morning warning matched. Its
                        // banner checks need a delta above 0, while the morning ones accept 0.
                        if (!pmDone && !horaire.isClosedPm()) {
                            int pmHourToMinutes = (horaire.getTimeClosingPm() / 100) * 60 + (horaire.getTimeClosingPm() - ((horaire.getTimeClosingPm() / 100) * 100));
                            // deltaAM is reused for the evening delta, and whichever delta was
                            // computed last is what the views display.
                            deltaAM = pmHourToMinutes - heure;
                            if (!endServiceSecondWarningClosed && deltaAM > 0 && deltaAM <= secondWarningDelay) {
                                binding.endServiceView.setSecond(true);
                                modifyViews = true;
                            } else if (!endServiceFirstWarningClosed && deltaAM > 0 && deltaAM <= firstWarningDelay) {
                                binding.endServiceView.setSecond(false);
                                modifyViews = true;
                            }
                            if (!endServiceThirdWarningClosed && deltaAM >= 0 && deltaAM <= thirdWarningDelay) {
                                showPopup = true;
                            }
                        }

                        // When the morning closing equals the evening opening, the morning
                        // warnings are cancelled. equals compares the boxed values.
                        if (pmDone && horaire.getTimeClosingAm().equals(horaire.getTimeOpeningPm())) {
                            modifyViews = false;
                            showPopup = false;
                        }

                        // The delta is loaded even without a warning. The banner is visible only
                        // if a warning matched and the happy-hour warning is hidden.
                        binding.endServiceView.load(deltaAM);
                        binding.endServiceView.setVisibility(modifyViews && binding.happyHourView.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);

                        // The popup is added at most once until onResume clears
                        // endServicePopUpView.
                        if (showPopup && endServicePopUpView == null) {
                            endServicePopUpView = new EndServicePopUpView(activity);

                            RelativeLayout.LayoutParams endServicePopUpViewLayoutParams = new RelativeLayout.LayoutParams(
                                    RelativeLayout.LayoutParams.MATCH_PARENT,
                                    RelativeLayout.LayoutParams.WRAP_CONTENT
                            );
                            endServicePopUpViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                            endServicePopUpView.setLayoutParams(endServicePopUpViewLayoutParams);
                            endServicePopUpView.load(deltaAM);

                            activity.showPopupView(endServicePopUpView);
                        }

                        // At or past closing, the store-closed alert shows once; the shared flag
                        // is cleared so later reloads do not repeat it.
                        if (SSGeolocation.shared().isCanShowStoreClosedAlert() && deltaAM <= 0) {
                            SSGeolocation.shared().setCanShowStoreClosedAlert(false);
                            activity.runOnUiThread(() -> activity.showStoreClosedAlert());
                        }
                    }
                } catch (Exception exception) {
                    SSUtils.setSharedPreferenceValue(activity, "end_service_first_warning_closed", false);
                    SSUtils.setSharedPreferenceValue(activity, "end_service_second_warning_closed", false);
                    SSUtils.setSharedPreferenceValue(activity, "end_service_third_warning_closed", false);
                }
            } else {
                SSUtils.setSharedPreferenceValue(activity, "end_service_first_warning_closed", false);
                SSUtils.setSharedPreferenceValue(activity, "end_service_second_warning_closed", false);
                SSUtils.setSharedPreferenceValue(activity, "end_service_third_warning_closed", false);
            }
        } catch (Exception exception) {
            SSUtils.log("ProductsFragment", "Error ProductsFragment : " + exception.getMessage());
        }

        // The offered-discount banner shows while the cart total is below its minimum. Example:
        // minimum 25 and total 18.5 leave 6.5, so it shows. Otherwise the quantity-discount banner
        // is shown or hidden from getCartDiscountQuantity.
        SSDiscountOffered discountOffered = SSGeolocation.shared().getDiscountOffered();
        JSONObject cartGeoloc = SSGeolocation.shared().getCart();
        binding.discountOfferedView.setVisibility(View.GONE);
        if (discountOffered != null && cartGeoloc != null) {
            double totalPriceTtc = SSJSONUtils.getDoubleValue(SSGeolocation.shared().getCart(), "total_price_ttc");
            double diff = discountOffered.getOrderTotalMinimum() - totalPriceTtc;
            if (diff > 0) {
                binding.discountOfferedView.setVisibility(View.VISIBLE);
                binding.discountOfferedView.load(discountOffered);
            }
        }
        if (binding.discountOfferedView.getVisibility() == View.GONE) {
            Triple<SSDiscount, Integer, List<JSONObject>> cartDiscountOffered = SSGeolocation.shared().getCartDiscountQuantity(categories);
            if (cartDiscountOffered != null) {
                binding.discountKxmView.setVisibility(View.VISIBLE);
                binding.discountKxmView.load(cartDiscountOffered);
            } else {
                binding.discountKxmView.setVisibility(View.GONE);
            }
        }

        // Rows are rebuilt last so they reflect the new quantities and discounts.
        didRefreshPublicsDatas();
    }

    private void performAjouterAction(SSProduit produit, List<SSAccompagnement> accompagnements) {
        // Checks the product's date range, its time window in minutes and whether it is enabled
        // for the current mode. An available product is added through AddTask; otherwise its
        // preorder type decides between the detail screen and an "action impossible" alert.
        currentProduit = produit;

        Date date = SSGeolocation.shared().currentDate(activity);
        int heureMinutes = SSGeolocation.shared().currentHeure(activity);
        // Both ends are inclusive: a date equal to getDateTo still counts as in range.
        if (date.getTime() >= produit.getDateFrom().getTime() && date.getTime() <= produit.getDateTo().getTime()) {
            if (heureMinutes >= produit.getVisibiliteFrom() && heureMinutes <= produit.getVisibiliteTo()) {
                // Not enabled for vae while in vae mode: a VADONLY preorder product opens its
                // detail screen, anything else gets the alert. The next branch mirrors this for
                // vad with VAEONLY.
                if (!produit.isEnableVae() && SSGeolocation.shared().isVae()) {
                    if (produit.getPreorderType() == SSProduit.SSPreorderType.VADONLY) {
                        selectProduit(produit, datas.indexOf(produit));
                    } else {
                        activity.showAlertDialog(getString(R.string.action_impossible), produit.getVisibiliteMessage().isEmpty() ? getString(R.string.ce_produit_n_est_pas_disponible_actuellement) : produit.getVisibiliteMessage(), getString(R.string.ok), null);
                        SSTracking.trackEvent(activity, "erreur", getString(R.string.action_impossible), produit.getVisibiliteMessage().isEmpty() ? getString(R.string.ce_produit_n_est_pas_disponible_actuellement) : produit.getVisibiliteMessage(), "carte/liste produits");
                    }
                } else if (!produit.isEnableVad() && !SSGeolocation.shared().isVae()) {
                    if (produit.getPreorderType() == SSProduit.SSPreorderType.VAEONLY) {
                        selectProduit(produit, datas.indexOf(produit));
                    } else {
                        activity.showAlertDialog(getString(R.string.action_impossible), produit.getVisibiliteMessage().isEmpty() ? getString(R.string.ce_produit_n_est_pas_disponible_actuellement) : produit.getVisibiliteMessage(), getString(R.string.ok), null);
                        SSTracking.trackEvent(activity, "erreur", getString(R.string.action_impossible), produit.getVisibiliteMessage().isEmpty() ? getString(R.string.ce_produit_n_est_pas_disponible_actuellement) : produit.getVisibiliteMessage(), "carte/liste produits");
                    }
                } else {
                    // The busy mark drives the adapter's progress state; AddTask.onPostExecute
                    // clears it. quantityToAdd must already hold the quantity, since AddTask
                    // copies it when created.
                    produit.setAdding(true);
                    productsAdapter.notifyDataSetChanged();
                    AddTask addTask = new AddTask();
                    addTask.setProduit(produit);
                    addTask.setAccompagnements(accompagnements);
                    addTask.startTask();
                }
            } else {
                // Outside the time window, any preorder type opens the detail screen; NONE gets
                // the alert.
                if (produit.getPreorderType() != SSProduit.SSPreorderType.NONE) {
                    selectProduit(produit, datas.indexOf(produit));
                } else {
                    activity.showAlertDialog(getString(R.string.action_impossible), produit.getVisibiliteMessage().isEmpty() ? getString(R.string.ce_produit_n_est_pas_disponible_actuellement) : produit.getVisibiliteMessage(), getString(R.string.ok), null);
                    SSTracking.trackEvent(activity, "erreur", getString(R.string.action_impossible), produit.getVisibiliteMessage().isEmpty() ? getString(R.string.ce_produit_n_est_pas_disponible_actuellement) : produit.getVisibiliteMessage(), "carte/liste produits");
                }
            }
        } else {
            // A product not yet available but with a preorder type opens its detail screen;
            // without one, or later than its end date, it shows the alert.
            if (date.getTime() < produit.getDateFrom().getTime() && produit.getPreorderType() != SSProduit.SSPreorderType.NONE) {
                selectProduit(produit, datas.indexOf(produit));
            } else {
                activity.showAlertDialog(getString(R.string.action_impossible), produit.getVisibiliteMessage().isEmpty() ? getString(R.string.ce_produit_n_est_pas_disponible_actuellement) : produit.getVisibiliteMessage(), getString(R.string.ok), null);
                SSTracking.trackEvent(activity, "erreur", getString(R.string.action_impossible), produit.getVisibiliteMessage().isEmpty() ? getString(R.string.ce_produit_n_est_pas_disponible_actuellement) : produit.getVisibiliteMessage(), "carte/liste produits");
            }
        }
    }

    public void selectProduit(SSProduit produit, int index) {
        // Custom boxes open CustomBoxFragment once the cart is prepared, and the order-mode screen
        // otherwise. Other products open ProductFragment, whose confirmation goes to
        // addQuantityAction. Both tracking calls run in every case, including the order-mode
        // redirect.
        if (SSCarteDAO.isCustomBox(activity, produit.getIdProduit())) {
            if (SSGeolocation.shared().isCartPrepared()) {
                CustomBoxFragment customBoxFragment = new CustomBoxFragment();
                customBoxFragment.setCategorie(produit.getCategory());
                customBoxFragment.setProduit(produit);
                activity.addFragmentToBackStack(customBoxFragment, true, true);
            } else {
                deliveryAction();
            }
        } else {
            ProductFragment productFragment = new ProductFragment();
            productFragment.setProduct(produit);
            productFragment.setOnProductFragmentListener((fragment, product, accompagnements, quantity, skip) -> addQuantityAction(product, accompagnements, quantity, skip));
            activity.addFragmentToBackStack(productFragment, true, true);
        }

        SSTracking.trackSelectContent(activity, produit, produit.getCategory(), index);
        SSTracking.trackViewItem(activity, produit, produit.getCategory());
    }

    public void selectProduit(SSProduit produit) {
        // Index taken from datas; -1 when the product is not a row of the list.
        selectProduit(produit, datas.indexOf(produit));
    }

    private void selectBanner(SSBanniere banniere) {
        // Display mode 0 opens a link, 1 adds the linked product, 2 opens its detail screen, 3
        // opens the cart with the banner's discount token. Other modes do nothing.
        if (banniere.getModeDisplay() == 0) {
            // Web links on the app's own hosts are converted by the universal-link rules; the
            // first rule giving a non-empty URL is opened, and if none does, nothing happens.
            if (banniere.getLink().startsWith(SSUtils.getSSAppBaseUrl(activity)) || banniere.getLink().startsWith("https://www.shop.example")) {
                List<SSUniversalLink> universalLinks = SSSetupDAO.universalLinks(activity);
                for (SSUniversalLink universalLink : universalLinks) {
                    String url = universalLink.matchAndConvert(banniere.getLink());
                    if (url != null && !url.isEmpty()) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        activity.startActivity(intent);
                        return;
                    }
                }
            } else if (banniere.getLink().startsWith("ixdavan://")) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(banniere.getLink()));
                startActivity(intent);
            }
        } else if (banniere.getModeDisplay() == 1) {
            // The product is looked up in the loaded categories; if it is not there, nothing
            // happens. The add uses the quantity already held in quantityToAdd.
            if (banniere.getIdProduct() > 0) {
                for (int i = 0; i < categories.size(); ++i) {
                    SSCategorie categorie = categories.get(i);
                    for (int y = 0; y < categorie.getProduits().size(); ++y) {
                        SSProduit produit = categorie.getProduits().get(y);
                        if (produit.getIdProduit() == banniere.getIdProduct()) {
                            performAjouterAction(produit, new ArrayList<>());
                            return;
                        }
                    }
                }
            }
        } else if (banniere.getModeDisplay() == 2) {
            if (banniere.getIdProduct() > 0) {
                for (int i = 0; i < categories.size(); ++i) {
                    SSCategorie categorie = categories.get(i);
                    for (int y = 0; y < categorie.getProduits().size(); ++y) {
                        SSProduit produit = categorie.getProduits().get(y);
                        if (produit.getIdProduit() == banniere.getIdProduct()) {
                            selectProduit(produit, datas.indexOf(produit));
                            return;
                        }
                    }
                }
            }
        } else if (banniere.getModeDisplay() == 3) {
            if (!banniere.getDiscount().isEmpty()) {
                CartFragment cartFragment = new CartFragment();
                cartFragment.setDiscountToken(banniere.getDiscount());
                activity.addFragmentToBackStack(cartFragment, true, true);
            }
        }
    }

    private void selectListingPush(SSListingPush listingPush) {
        // Type 1 opens its URL in SSWebActivity under the "urlString" extra. Type 2 loads its
        // category alone: aspirational selections open their own screen, other categories jump to
        // the matching tab. Other types and a null push do nothing.
        if (listingPush == null) {
            return;
        }
        if (listingPush.getType() == 1 && !listingPush.getUrl().isEmpty()) {
            Intent intent = new Intent(activity, SSWebActivity.class);
            intent.putExtra("urlString", listingPush.getUrl());
            startActivity(intent);
        } else if (listingPush.getType() == 2) {
            if (listingPush.getIdCategory() > 0) {
                int jour = SSGeolocation.shared().currentJour(activity);
                int heureMinutes = SSGeolocation.shared().currentHeure(activity);
                Date date = SSGeolocation.shared().currentDate(activity);
                boolean vae = SSGeolocation.shared().isVae();

                List<String> idCategories = new ArrayList<>();
                idCategories.add(String.valueOf(listingPush.getIdCategory()));
                // Loaded with empty exclusion lists and limited to the push's category id, only to
                // read its isAspirationalSelections flag.
                List<SSCategorie> categoriesTemp = SSCarteDAO.produits(activity, false, false, new ArrayList<>(), new ArrayList<>(), idCategories, jour, heureMinutes, date, vae);
                if (!categoriesTemp.isEmpty()) {
                    if (categoriesTemp.get(0).isAspirationalSelections()) {
                        AspirationalSelectionFragment fragment = new AspirationalSelectionFragment();
                        fragment.setListingPush(listingPush);
                        fragment.setProductsCart(productsCart);
                        fragment.setCustomBoxQuantites(customBoxQuantites);
                        activity.addFragmentToBackStack(fragment, true);
                    } else {
                        for (int i = 0; i < categories.size(); ++i) {
                            SSCategorie categorie = categories.get(i);
                            if (categorie.getIdCategorie() == listingPush.getIdCategory()) {
                                categoryAction(i);
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    private void boostSelect(SSBoostView boostView, SSBoost boost) {
        // Opens the detail screen of the boost's target product instead of adding the current one.
        // When the boost has a mapping, the target's first accompaniment is preselected with the
        // mapped product at quantity 1.
        if (currentProduit == null) {
            return;
        }
        if (boost == null) {
            return;
        }

        int jour = SSGeolocation.shared().currentJour(activity);
        int heureMinutes = SSGeolocation.shared().currentHeure(activity);
        Date date = SSGeolocation.shared().currentDate(activity);
        boolean vae = SSGeolocation.shared().isVae();
        SSProduit produit = SSCarteDAO.produit(activity, boost.getTarget(), jour, heureMinutes, date);
        // Returns when the target is not in the local menu or is listed as unavailable.
        if (produit == null) {
            return;
        }
        if (SSGeolocation.shared().getUnavailableProducts().contains(produit.getIdProduit())) {
            return;
        }

        JSONArray selectedCrossSellings = new JSONArray();
        if (boost.getMapping() != 0) {
            List<SSAccompagnement> accompagnements = SSCarteDAO.accompagnements(activity, produit.getIdProduit(), 0, jour, heureMinutes, date, vae);
            if (!accompagnements.isEmpty()) {
                SSAccompagnement accompagnement = accompagnements.get(0);
                JSONObject crossSelling = new JSONObject();
                SSJSONUtils.setValue(crossSelling, "id_cross_selling", (int) accompagnement.getIdAccompagnement());
                SSJSONUtils.setValue(crossSelling, "id_product", boost.getMapping());
                SSJSONUtils.setValue(crossSelling, "quantity", 1);
                selectedCrossSellings.put(crossSelling);
            }
        }

        ProductFragment productFragment = new ProductFragment();
        productFragment.setProduct(produit);
        productFragment.setSelectedAccompagnements(selectedCrossSellings);
        productFragment.setOnProductFragmentListener((productsFragment, product, accompagnements, quantity, skip) -> addQuantityAction(product, accompagnements, quantity, skip));
        activity.addFragmentToBackStack(productFragment, true, true);

        SSTracking.trackViewItem(activity, produit, null);
    }

    private void boostSkip(SSBoostView boostView, SSBoost boost) {
        // The user turned the boost down: the same product is added again with skipBoost set, so
        // AddTask skips the boost lookup. quantityToAdd still holds the value from the first
        // attempt.
        if (currentProduit == null) {
            return;
        }
        skipBoost = true;
        performAjouterAction(currentProduit, new ArrayList<>());
    }

    private void addQuantityAction(SSProduit produit, List<SSAccompagnement> accompagnements, int quantity, boolean skip) {
        // Called when a detail screen confirms an add. addingProduct tells the following onResume
        // not to run LoadResumeDatasTask.
        currentProduit = produit;
        quantityToAdd = quantity;
        skipBoost = skip;
        addingProduct = true;
        performAjouterAction(currentProduit, accompagnements);
    }

    @Override
    protected String getNavigationBarTitle() {
        return null;
    }

    @Override
    public boolean isChildren() {
        return true;
    }

    // Tasks

    private class LoadDatasTask extends SSAsyncTask {

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                JSONObject customer = SSWebServices.customer(activity);
                if (customer != null) {
                    SSGeolocation.shared().setCustomer(customer);
                }
            } catch (Exception ignored) {
            }

            return super.doInBackground(voids);
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);

            if (getView() == null) {
                return;
            }

            reloadCart(SSGeolocation.shared().getCart());
        }
    }

    private class ConfigurationTask extends SSAsyncTask {

        /**
         * Raw required-version string from configuration; parsed on the UI thread.
         */
        String version;

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                version = SSSetupDAO.configuration(activity, "_APP_ANDROID_REQUIRED_VERSION_");
            } catch (Exception exception) {
                SSUtils.log("ProductsFragment", "Error ConfigurationTask : " + exception.getMessage());
            }
            return super.doInBackground(voids);
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            try {
                int version = 0;
                PackageInfo pInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
                try {
                    version = Integer.parseInt(this.version);
                } catch (Exception ignored) {
                }
                if (version > 0 && pInfo.versionCode < version) {
                    new AlertDialog.Builder(activity)
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .setTitle(getString(R.string.version_obsolete))
                            .setCancelable(false)
                            .setMessage(getString(R.string.pour_continuer_d_utiliser_correctement_sushi_shop_android_mandatory))
                            .setPositiveButton(R.string.telecharger_la_mise_a_jour, (dialog, which) -> {
                                final String appPackageName = activity.getPackageName();
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                                activity.finish();
                            })
                            .show();
                }
            } catch (PackageManager.NameNotFoundException exception) {
                SSUtils.log("ProductsFragment", "Error ConfigurationTask : " + exception.getMessage());
            }
        }
    }

    private class LoadResumeDatasTask extends SSAsyncTask {

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                String storeContextExpireDate = SSUtils.getSharedPreferenceValue(activity, "store_context_expire_date");
                Date expireDate = SSFormatters.date(activity, storeContextExpireDate, SSFormattersTemplate.yyyyMMddHHmmss);
                if (expireDate.before(new Date()) && SSGeolocation.shared().getCart() != null) {
                    int now = SSJSONUtils.getIntValue(SSGeolocation.shared().getCart(), "now");
                    boolean vae = SSJSONUtils.getBooleanValue(SSGeolocation.shared().getCart(), "vae");
                    String orderDate = SSJSONUtils.getStringValue(SSGeolocation.shared().getCart(), "order_date");
                    String orderTime = SSJSONUtils.getStringValue(SSGeolocation.shared().getCart(), "order_time");
                    int idStore = SSJSONUtils.getIntValue(SSGeolocation.shared().getCurrentAdresse(), "id_store");
                    if (idStore > 0) {
                        // The slot is sent as order_date, "-", then the time's HH:mm with ":"
                        // replaced. Example: order_time "12:30:00" adds "12-30".
                        String orderDateTime = orderDate + "-";
                        if (orderTime.length() >= 5) {
                            orderDateTime += orderTime.substring(0, 5).replace(":", "-");
                        }
                        JSONObject storeContext = SSWebServices.storeContext(activity, String.valueOf(idStore), vae, now == 1, orderDateTime);
                        if (storeContext != null) {
                            String expireDateString = SSJSONUtils.getStringValue(storeContext, "expire_date");
                            if (!expireDateString.isEmpty()) {
                                // A new expiry is stored only when the response has one, so an
                                // empty answer makes the next resume try again.
                                SSUtils.setSharedPreferenceValue(activity, "store_context_expire_date", expireDateString);
                            }
                        }
                        SSWebServices.discountOffered(activity);
                    }
                }
                SSGeolocation.shared().setHappyHour(SSWebServices.happyHour(activity));
            } catch (Exception ignored) {
            }

            return super.doInBackground(voids);
        }

        @Override
        protected void onPostExecute(Void unused) {
            // Refreshes the happy-hour banner from the new data and rebuilds the rows.
            super.onPostExecute(unused);

            if (getView() == null) {
                return;
            }

            loadHappyHourMessage(SSGeolocation.shared().getHappyHour());
            didRefreshPublicsDatas();
        }
    }

    /**
     * Posts an add to the cart service on a worker thread. With side dishes it builds the sidedish
     * JSON; without, it first checks for a boost, which replaces the add. The result is a new cart
     * posted on the EventBus, an error text, or a boost for the popup.
     */
    private class AddTask extends SSAsyncTask {

        private SSProduit produit;
        private List<SSAccompagnement> accompagnements;
        private boolean showProduit = false;
        private SSBoost boost = null;
        private String error = "";
        /**
         * Copied from quantityToAdd when the task is created; later changes to that field do not
         * affect this add.
         */
        private final int quantityPost = quantityToAdd;

        private void setProduit(SSProduit produit) {
            this.produit = produit;
        }

        public void setAccompagnements(List<SSAccompagnement> accompagnements) {
            this.accompagnements = accompagnements;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                int jour = SSGeolocation.shared().currentJour(activity);
                int heureMinutes = SSGeolocation.shared().currentHeure(activity);
                Date date = SSGeolocation.shared().currentDate(activity);
                boolean vae = SSGeolocation.shared().isVae();

                // The sidedish object is keyed by accompaniment id. Each value lists product ids,
                // or {id, quantity} objects when the group allows several of one product and its
                // maximum is above 1.
                if (!accompagnements.isEmpty()) {
                    JSONObject sideDishes = new JSONObject();

                    for (SSAccompagnement accompagnement : accompagnements) {
                        // For a custom_box_42 group with box contents, each child group gets the
                        // boxed products it offers, with their quantities. Example: a box with
                        // product 7 ×3 in a child group offering 7 gives [{id:"7", quantity:3}].
                        if (accompagnement.getTemplate().contentEquals("custom_box_42") && customBoxQuantites != null && !customBoxQuantites.keySet().isEmpty()) {
                            for (SSAccompagnement fils : accompagnement.getFils()) {
                                JSONArray filsProducts = new JSONArray();

                                for (SSProduit produit : customBoxQuantites.keySet()) {
                                    for (SSProduit produit1 : fils.getProduits()) {
                                        if (produit.getIdProduit() == produit1.getIdProduit()) {
                                            Integer quantity = customBoxQuantites.get(produit);
                                            if (quantity != null) {
                                                JSONObject product = new JSONObject();
                                                SSJSONUtils.setValue(product, "id", String.valueOf(produit.getIdProduit()));
                                                SSJSONUtils.setValue(product, "quantity", (int) quantity);
                                                filsProducts.put(product);
                                            }
                                            break;
                                        }
                                    }
                                }
                                SSJSONUtils.setValue(sideDishes, String.valueOf(fils.getIdAccompagnement()), filsProducts);
                            }
                        } else {
                            for (SSAccompagnement fils : accompagnement.getFils()) {
                                if (fils.isMultipleByProduct() && fils.getQuantiteMax() > 1) {
                                    JSONArray filsProducts = new JSONArray();
                                    for (int filsIndex : fils.getAddedIndex()) {
                                        SSProduit produit = fils.getProduits().get(filsIndex);
                                        JSONObject product = new JSONObject();
                                        SSJSONUtils.setValue(product, "id", String.valueOf(produit.getIdProduit()));
                                        SSJSONUtils.setValue(product, "quantity", produit.getQuantity());
                                        filsProducts.put(product);
                                    }
                                    SSJSONUtils.setValue(sideDishes, String.valueOf(fils.getIdAccompagnement()), filsProducts);
                                } else {
                                    JSONArray filsProducts = new JSONArray();
                                    for (int filsIndex : fils.getAddedIndex()) {
                                        filsProducts.put(String.valueOf(fils.getProduits().get(filsIndex).getIdProduit()));
                                    }
                                    SSJSONUtils.setValue(sideDishes, String.valueOf(fils.getIdAccompagnement()), filsProducts);
                                }
                            }
                        }

                        // The parent accompaniment's own selections are added under its own id,
                        // next to its child groups.
                        if (!accompagnement.getAddedIndex().isEmpty()) {
                            if (accompagnement.isMultipleByProduct() && accompagnement.getQuantiteMax() > 1) {
                                JSONArray filsProducts = new JSONArray();
                                for (int accompagnementIndex : accompagnement.getAddedIndex()) {
                                    SSProduit produit = accompagnement.getProduits().get(accompagnementIndex);
                                    JSONObject product = new JSONObject();
                                    SSJSONUtils.setValue(product, "id", String.valueOf(produit.getIdProduit()));
                                    SSJSONUtils.setValue(product, "quantity", produit.getQuantity());
                                    filsProducts.put(product);
                                }
                                SSJSONUtils.setValue(sideDishes, String.valueOf(accompagnement.getIdAccompagnement()), filsProducts);
                            } else {
                                JSONArray filsProducts = new JSONArray();
                                for (int accompagnementIndex : accompagnement.getAddedIndex()) {
                                    filsProducts.put(String.valueOf(accompagnement.getProduits().get(accompagnementIndex).getIdProduit()));
                                }
                                SSJSONUtils.setValue(sideDishes, String.valueOf(accompagnement.getIdAccompagnement()), filsProducts);
                            }
                        }
                    }

                    JSONObject object = new JSONObject();
                    SSJSONUtils.setValue(object, "sidedish", sideDishes);
                    SSJSONUtils.setValue(object, "id_product", String.valueOf(produit.getIdProduit()));
                    SSJSONUtils.setValue(object, "quantity", quantityPost);

                    // A non-empty "error" in the response becomes the shown error. Otherwise the
                    // cart is stored and broadcast as a type-1 bus message, which reloadCart
                    // handles; a null response gives the retry message.
                    JSONObject jsonObject = SSWebServices.cartAdd(activity, object);
                    if (jsonObject != null) {
                        String error = SSJSONUtils.getStringValue(jsonObject, "error");
                        if (!error.isEmpty()) {
                            this.error = error;
                        } else {
                            SSGeolocation.shared().setCart(jsonObject);
                            EventBus.getDefault().post(new SSBusMessage(1, jsonObject));
                        }
                    } else {
                        this.error = getString(R.string.veuillez_reessayer_ulterieurement);
                    }
                } else {
                    JSONObject splashCart = SSGeolocation.shared().getCurrentAdresse();
                    int storeId = 0;
                    if (splashCart != null) {
                        storeId = SSJSONUtils.getIntValue(splashCart, "id_store");
                    }
                    // The boost lookup uses the store id of the current address, or 0 without one.
                    SSBoost boost = SSCarteDAO.boost(activity, produit.getIdProduit(), jour, heureMinutes, date, vae, storeId);
                    // The product is added directly when there is no boost, it is not a push, the
                    // user skipped it, or its target is unavailable. Otherwise the boost is kept
                    // for the popup and nothing is added yet.
                    if (boost == null ||
                        !boost.isPush() ||
                        skipBoost ||
                        SSGeolocation.shared().getUnavailableProducts().contains(boost.getTarget())) {
                        skipBoost = false;

                        JSONObject object = new JSONObject();
                        SSJSONUtils.setValue(object, "id_product", String.valueOf(produit.getIdProduit()));
                        SSJSONUtils.setValue(object, "quantity", quantityPost);
                        JSONObject jsonObject = SSWebServices.cartAdd(activity, object);
                        if (jsonObject != null) {
                            String error = SSJSONUtils.getStringValue(jsonObject, "error");
                            if (!error.isEmpty()) {
                                this.error = error;
                            } else {
                                SSGeolocation.shared().setCart(jsonObject);
                                EventBus.getDefault().post(new SSBusMessage(1, jsonObject));
                            }
                        } else {
                            this.error = getString(R.string.veuillez_reessayer_ulterieurement);
                        }
                    } else {
                        this.boost = boost;
                    }
                }
            } catch (Exception exception) {
                // Any exception, parsing included, turns into the generic retry message.
                this.error = getString(R.string.veuillez_reessayer_ulterieurement);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);

            activity.showLoader(false);

            produit.setAdding(false);
            productsAdapter.notifyDataSetChanged();

            SSCategorie categorie = SSUtils.getCategoryFromProduit(categories, produit);
            if (showProduit) {
                if (categorie != null) {
                    if (SSCarteDAO.isCustomBox(activity, produit.getIdProduit())) {
                        if (SSGeolocation.shared().isCartPrepared()) {
                            CustomBoxFragment customBoxFragment = new CustomBoxFragment();
                            customBoxFragment.setCategorie(categorie);
                            customBoxFragment.setProduit(produit);
                            activity.addFragmentToBackStack(customBoxFragment, true, true);
                        } else {
                            deliveryAction();
                        }
                    } else {
                        ProductFragment productFragment = new ProductFragment();
                        productFragment.setProduct(produit);
                        productFragment.setOnProductFragmentListener((fragment, product, accompagnements, quantity, skip) -> addQuantityAction(product, accompagnements, quantity, skip));
                        activity.addFragmentToBackStack(productFragment, true, true);
                    }
                    SSTracking.trackEvent(activity, "commander", "ajouter au panier", produit.getNom(), "carte/liste produits");
                } else {
                    activity.showAlertDialog(getString(R.string.action_impossible), error, getString(R.string.ok), null);
                    SSTracking.trackEvent(activity, "erreur", getString(R.string.action_impossible), error, "carte/liste produits");
                }
            } else {
                // The popup's choices route to boostSelect and boostSkip; the product has not been
                // added yet at this point.
                if (boost != null) {
                    SSBoostView boostView = new SSBoostView(activity, boost);
                    RelativeLayout.LayoutParams productPopUpViewLayoutParams = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT
                    );
                    productPopUpViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                    boostView.setOnBoostViewListener(new SSBoostView.OnBoostViewListener() {

                        @Override
                        public void boostSelect(SSBoostView boostView, SSBoost boost) {
                            ProductsFragment.this.boostSelect(boostView, boost);
                        }

                        @Override
                        public void boostSkip(SSBoostView boostView, SSBoost boost) {
                            ProductsFragment.this.boostSkip(boostView, boost);
                        }
                    });
                    boostView.setLayoutParams(productPopUpViewLayoutParams);
                    activity.showPopupView(boostView);
                } else {
                    // A failed add shows the service's error; a successful one sends the
                    // add-to-cart events with the posted quantity.
                    if (!error.isEmpty()) {
                        activity.showAlertDialog(getString(R.string.attention), error, getString(R.string.ok), null);
                    } else {
                        SSTracking.trackEvent(activity, "commander", "ajouter au panier", produit.getNom(), "carte/liste produits");
                        SSTracking.trackQuantityItem(activity, produit, categorie, quantityPost);

                        Bundle adjustValues = new Bundle();
                        adjustValues.putString("product_ID", String.valueOf(produit.getIdProduit()));
                        SSTracking.trackAdjust(activity, "Add-To-Cart", adjustValues);
                    }
                }
            }
        }
    }

    private class ToggleFavoriteTask extends SSAsyncTask {

        private String idProduct;

        public void setIdProduct(String idProduct) {
            this.idProduct = idProduct;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                SSWebServices.toggleFavorite(activity, idProduct);
                JSONObject customer = SSWebServices.customer(activity);
                SSGeolocation.shared().setCustomer(null);
                if (customer != null && SSJSONUtils.getIntValue(customer, "id_customer") > 0) {
                    SSGeolocation.shared().setCustomer(customer);
                }
            } catch (Exception ignored) {
            }

            return super.doInBackground(voids);
        }

        @Override
        protected void onPostExecute(Void unused) {
            // The loader is hidden before the view check so it does not stay on screen; reloadCart
            // then rebuilds the rows with the new favourite flags.
            super.onPostExecute(unused);

            activity.showLoader(false);

            if (getView() == null) {
                return;
            }

            reloadCart(SSGeolocation.shared().getCart());
        }
    }

    private class LoadOrderTrackingTask extends SSAsyncTask {

        private JSONObject order = null;

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                JSONArray orders = SSWebServices.orders(activity);
                for (int i = 0; i < orders.length(); ++i) {
                    JSONObject order = SSJSONUtils.getJSONObject(orders, i);
                    boolean inProgress = SSJSONUtils.getBooleanValue(order, "in_progress");
                    if (inProgress) {
                        this.order = OrdersFragment.getUpdatedOrderWithProducts(activity, order);
                        // A failed detail fetch returns an object without id_order; the order is kept.
                        if (SSJSONUtils.getStringValue(this.order, "id_order").isEmpty()) { this.order = order; }
                        SSGeolocation.shared().setOrderTracking(order);
                        break;
                    }
                }
            } catch (Exception ignored) {
            }

            return super.doInBackground(voids);
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);

            if (getView() == null) {
                return;
            }

            if (activity.historyFragment == null || activity.historyFragment.isEmpty()) {
                return;
            }

            if (activity.historyFragment.get(activity.historyFragment.size() - 1) instanceof ProductsFragment) {
                loadOrderTrackingWidget(this.order);
            }
        }
    }

    private class DeleteProduitTask extends SSAsyncTask {

        private SSProduit product;
        private JSONObject produit;
        private JSONObject cartDelete;

        private void setProduct(SSProduit product) {
            this.product = product;
        }

        private void setProduit(JSONObject produit) {
            this.produit = produit;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                JSONObject object = this.produit;
                object.remove("quantity");
                object.remove("deposit");
                cartDelete = SSWebServices.cartDelete(activity, object);
            } catch (Exception ignored) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            if (product != null) {
                product.setAdding(false);
                productsAdapter.notifyDataSetChanged();
            }
            if (cartDelete != null) {
                SSGeolocation.shared().setCart(cartDelete);
                EventBus.getDefault().post(new SSBusMessage(1, cartDelete));
            }
        }
    }
}
