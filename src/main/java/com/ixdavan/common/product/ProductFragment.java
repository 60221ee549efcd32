/*
 * Shows one product's detail screen as a scrolling list and drives adding that product to the
 * cart. The list holds a photo and favorite header, collapsible ingredient and nutrition sections,
 * side-dish groups and legal mentions. construct wires the adapter callbacks; onResume reloads
 * side-dish groups from SSCarteDAO, zeroes their quantities, rebuilds rows through reloadDatas and
 * replays an existing cart line through loadFromCart. Selection state lives in each
 * SSAccompagnement's added-index list and each SSProduit's quantity; updateQuantity changes it,
 * and reloadDatas, refreshAjouterButton, addAction and AjoutTask read it. addAction checks
 * availability, required choices and a possible boost popup, then hands off to a listener or to
 * AjoutTask.
 */
package com.ixdavan.common.product;

import android.content.Intent;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdavan.common.R;
import com.ixdavan.common.databinding.FragmentProductBinding;
import com.ixdavan.common.fragments.SSFragmentParent;
import com.ixdavan.common.models.carte.SSAccompagnement;
import com.ixdavan.common.models.carte.SSBoost;
import com.ixdavan.common.models.carte.SSIngredient;
import com.ixdavan.common.models.carte.SSProduit;
import com.ixdavan.common.models.carte.SSTag;
import com.ixdavan.common.ordermode.OrderModeFragment;
import com.ixdavan.common.products.ProductItem;
import com.ixdavan.common.products.ProductsFragment;
import com.ixdavan.common.sqlite.SSCarteDAO;
import com.ixdavan.common.sqlite.SSSetupDAO;
import com.ixdavan.common.tracking.SSTracking;
import com.ixdavan.common.utils.CustomerUtils;
import com.ixdavan.common.utils.SSAsyncTask;
import com.ixdavan.common.utils.SSBusMessage;
import com.ixdavan.common.utils.SSFormatters;
import com.ixdavan.common.utils.SSGeolocation;
import com.ixdavan.common.utils.SSJSONUtils;
import com.ixdavan.common.utils.SSUtils;
import com.ixdavan.common.view.carte.SSBoostView;
import com.ixdavan.common.webservices.SSWebServices;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Modal child fragment for one SSProduit. construct calls product.getIdProduit() without a null
 * check, so setProduct must run before the fragment is constructed; the other setters are optional
 * and change the add flow.
 */
public class ProductFragment extends SSFragmentParent {
    /**
     * Built in construct around the same datas list instance; reloadDatas mutates that list in
     * place and then sends range notifications, so the adapter never receives a new list.
     */
    private ProductAdapter productAdapter;
    /**
     * Count of this product already in the cart, re-read from SSGeolocation on every reloadDatas.
     * Its parity drives the BOGO rule: when it is even, an add sends 2 units and the label shows
     * getnBy(); when it is odd, an add sends 1.
     */
    private int cartQuantity = 0;
    /**
     * AjoutTask reads this field and sends it as "quantity", so it must be set before the task
     * starts. Every add path, including the edit path (produitToDelete != null), assigns it first.
     */
    private int quantityToAdd = 0;
    /**
     * Rows shown by the adapter, rebuilt from scratch by reloadDatas. The ProductItem header is
     * always at index 0, which is why reloadDatas starts its change notifications at position 1.
     */
    private List<Object> datas = new ArrayList<>();
    private SSProduit product;
    public void setProduct(SSProduit product) { this.product = product; }
    /**
     * Top-level side-dish groups of the product. Groups whose template is "grouped_list" keep
     * their sub-groups in getFils(). Picks are stored inside these objects, so clearing and
     * refilling this list in onResume discards the previous picks.
     */
    private List<SSAccompagnement> accompagnements = new ArrayList<>();
    /**
     * Cart line being edited. While it is set, addAction always goes straight to AjoutTask, which
     * copies its "id_cart_product" into the request and then sets this field back to null.
     */
    private JSONObject produitToDelete;
    public void setProduitToDelete(JSONObject produitToDelete) { this.produitToDelete = produitToDelete; }
    /**
     * Side-dish picks as JSON objects with "id_cross_selling", "id_product" and "quantity",
     * replayed by loadFromCart on each onResume. When it is set together with produitToDelete, the
     * button shows the modify label instead of a price.
     */
    private JSONArray selectedAccompagnements;
    public void setSelectedAccompagnements(JSONArray selectedAccompagnements) { this.selectedAccompagnements = selectedAccompagnements; }
    /**
     * Set before opening OrderModeFragment, from preorderAction and from addAction when the cart
     * is not prepared. The next onResume clears it and re-reads the product from SSCarteDAO for
     * the current day, hour and date.
     */
    private boolean mustReloadAfterPreorder = false;
    /**
     * Id of the first required side-dish group found with no pick; 0 means no error. reloadDatas
     * marks that group's header and smooth-scrolls to it. addAction resets it before validating,
     * and updateQuantity clears it on any choice.
     */
    private int idAccompagnementError = 0;
    /**
     * Expanded state of the ingredients section (header section 0). Toggled by
     * ingredientsHeaderSelected; read by reloadDatas to decide whether the ingredient and tag rows
     * are added.
     */
    private boolean showIngredients = false;
    /**
     * Expanded state of the nutrition section (header section 1); when true, reloadDatas adds an
     * IngredientsDetailsItem under its header.
     */
    private boolean showIngredientsInfo = false;
    /**
     * Passed to the first IngredientsTagsItem built while the ingredients section is expanded;
     * reloadDatas sets it to false after that first expanded build, so later tag rows get false.
     */
    private boolean ingredientsFirstLoad = true;
    /**
     * When set, a normal add that is not an edit calls addQuantity and closes the screen, instead
     * of running AjoutTask here. boostSelect passes this same listener on to the fragment it
     * opens.
     */
    private OnProductFragmentListener onProductFragmentListener;
    public void setOnProductFragmentListener(OnProductFragmentListener onProductFragmentListener) { this.onProductFragmentListener = onProductFragmentListener; }
    /**
     * When set and no cart line is being edited, addAction serialises the picks to a sidedishes
     * JSON object and passes it to finaliserProduitOffert, then goes back; no cart request is sent
     * from this fragment.
     */
    private OnProductFragmentOffertListener onProductFragmentOffertListener;
    public void setOnProductFragmentOffertListener(OnProductFragmentOffertListener onProductFragmentOffertListener) { this.onProductFragmentOffertListener = onProductFragmentOffertListener; }
    /**
     * Photo ids of the product, refilled in construct and shared by reference with the header
     * ProductItem built in reloadDatas.
     */
    private final List<Integer> photos = new ArrayList<>();
    /**
     * Set in onCreateView and set to null in onDestroy. reloadDatas and releasePagerAdapter test
     * it because tasks may finish after the view is gone.
     */
    private FragmentProductBinding binding;

    /**
     * Callback that takes over adding the product with its groups and a computed quantity; the
     * caller receives this fragment as the first argument.
     */
    public interface OnProductFragmentListener {
        void addQuantity(ProductFragment productFragment, SSProduit product, List<SSAccompagnement> accompagnements, int quantity, boolean show);
    }

    /**
     * Callback for the offered-product flow; it receives the product id as a string and the
     * sidedishes object keyed by group id.
     */
    public interface OnProductFragmentOffertListener {
        void finaliserProduitOffert(ProductFragment productFragment, String id, JSONObject sidedishes);
    }

    @Override
    protected int getViewLayout() { return R.layout.fragment_product; }

    @Override
    public boolean isModale() { return true; }

    @Override
    public boolean isChildren() { return true; }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is kept in a field because construct, reloadDatas, refreshAjouterButton and
        // releasePagerAdapter all reach views through it.
        binding = FragmentProductBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    /************/
    /* ANDROID  */
    /************/

    @Override
    public void construct(Bundle params) {
        // Nothing is wired without a view, because every step below uses binding views.
        if (getView() == null) { return; }

        // The adapter reports taps through this listener. All side-dish taps funnel into
        // updateQuantity with +1 or -1, and that method rebuilds the rows.
        productAdapter = new ProductAdapter(datas, new ProductAdapter.OnProductAdapterListener() {
            @Override
            public void backSelected(SSProduit product) { activity.back(true); }

            @Override
            public void favoriteSelected(SSProduit product) {
                // The loader stays visible across ToggleFavoriteTask and the LoadDatasTask it
                // starts; LoadDatasTask.onPostExecute hides the loader and rebuilds the header
                // with the refreshed favorite state.
                activity.showLoader(true);
                ToggleFavoriteTask task = new ToggleFavoriteTask();
                task.setIdProduct(String.valueOf(product.getIdProduit()));
                task.startTask();
            }

            @Override
            public void ingredientsHeaderSelected(int section) {
                // reloadDatas creates the ingredients header with section 0 and the nutrition
                // header with section 1, so any value other than 0 toggles the nutrition section.
                if (section == 0) { showIngredients = !showIngredients; }
                else { showIngredientsInfo = !showIngredientsInfo; }
                reloadDatas();
                // Only when the product has no side-dish groups, the list scrolls to the first
                // IngredientsItem or IngredientsDetailsItem row. The post defers this until after
                // the RecyclerView has processed the new rows. For example, with ingredients
                // collapsed and nutrition just opened, the first match is the details row, which
                // is placed at the top.
                if (accompagnements.isEmpty()) {
                    binding.productRecyclerView.post(() -> {
                        for (int i = 0; i < datas.size(); i++) {
                            if (datas.get(i) instanceof IngredientsItem || datas.get(i) instanceof IngredientsDetailsItem) {
                                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) Objects.requireNonNull(binding.productRecyclerView.getLayoutManager());
                                linearLayoutManager.scrollToPositionWithOffset(i, 0);
                                break;
                            }
                        }
                    });
                }
            }

            @Override
            public void allergensSelected() { allergensAction(); }

            @Override
            public void accompagnementProductSelected(SSAccompagnement accompagnement, SSProduit produit) { updateQuantity(accompagnement, produit, 1); }

            @Override
            public void accompagnementProductMinusSelected(SSAccompagnement accompagnement, SSProduit produit) { updateQuantity(accompagnement, produit, -1); }

            @Override
            public void accompagnementProductPlusSelected(SSAccompagnement accompagnement, SSProduit produit) { updateQuantity(accompagnement, produit, 1); }
        });
        binding.productRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        binding.productRecyclerView.setAdapter(productAdapter);
        // With no item animator, the range notifications sent on every rebuild redraw rows in
        // place without change animations.
        binding.productRecyclerView.setItemAnimator(null);
        binding.addButton.setOnClickListener(view -> addAction());

        // photos
        photos.clear();
        photos.addAll(SSCarteDAO.photos(activity, product.getIdProduit()));

        // load datas
        if (SSGeolocation.shared().getCustomer() == null) {
            activity.showLoader(true);
            new LoadDatasTask().startTask();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs before binding is set to null, because releasePagerAdapter reaches the header
        // holder through binding.
        releasePagerAdapter();
        binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();

        // ui
        activity.showNavigationBar(false);
        activity.showFooter(false);
        activity.showCart(false);
        activity.hideOrderTracking();
        activity.hideMessage();

        // produit
        if (mustReloadAfterPreorder) {
            mustReloadAfterPreorder = false;
            int jour = SSGeolocation.shared().currentJour(activity);
            int heure = SSGeolocation.shared().currentHeure(activity);
            Date date = SSGeolocation.shared().currentDate(activity);
            if (product != null) {
                product = SSCarteDAO.produit(activity, product.getIdProduit(), jour, heure, date);
            }
        }

        // accompagnement
        int jour = SSGeolocation.shared().currentJour(activity);
        int heure = SSGeolocation.shared().currentHeure(activity);
        Date date = SSGeolocation.shared().currentDate(activity);
        boolean vae = SSGeolocation.shared().isVae();
        accompagnements.clear();
        if (product != null) {
            accompagnements.addAll(SSCarteDAO.accompagnements(activity, product.getIdProduit(), 0, jour, heure, date, vae));
            for (SSAccompagnement accompagnement : accompagnements) {
                // Sub-groups of a "grouped_list" group are fetched with the parent's own id as the
                // parent argument. This happens only when the parent has no children yet, and the
                // zeroing of child quantities is done only in that case.
                if (accompagnement.getTemplate().contentEquals("grouped_list")) {
                    if (accompagnement.getFils().isEmpty()) {
                        accompagnement.setFils(SSCarteDAO.accompagnements(activity, product.getIdProduit(), accompagnement.getIdAccompagnement(), jour, heure, date, vae));
                        for (SSAccompagnement fils : accompagnement.getFils()) {
                            for (SSProduit produit : fils.getProduits()) {
                                produit.setQuantity(0);
                            }
                        }
                    }
                }
                for (SSProduit produit : accompagnement.getProduits()) {
                    produit.setQuantity(0);
                }
            }
        }

        // load
        reloadDatas();

        // from cart
        if (selectedAccompagnements != null) {
            loadFromCart();
        }
    }

    /**
     * The photo pager adapter lives in the header holder at adapter position 0.
     * findViewHolderForAdapterPosition returns null when that row is not laid out, and in that
     * case nothing is released.
     */
    private void releasePagerAdapter() {
        if (binding == null) { return; }
        RecyclerView.ViewHolder holder = binding.productRecyclerView.findViewHolderForAdapterPosition(0);
        if (holder instanceof ProductAdapter.HeaderViewHolder) {
            ProductPhotoPagerAdapter adapter = ((ProductAdapter.HeaderViewHolder) holder).getPagerAdapter();
            if (adapter != null) {
                adapter.release();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releasing on pause as well as on destroy means the pager does not keep running while the
        // fragment is covered, for example by OrderModeFragment.
        releasePagerAdapter();
    }

    @Override
    protected String getNavigationBarTitle() { return null; }

    /**********/
    /* DATAS  */
    /**********/

    private void reloadDatas() {
        // Tasks can call back after the view is destroyed; stopping here keeps the code below from
        // touching a null binding.
        if (getView() == null || binding == null) {
            return;
        }
        if (product == null) {
            return;
        }
        // The ingredient lists fetched with flags 0 and 1 are merged, with the flag-1 list
        // appended after the flag-0 list. The ingredients header is added only when the merged
        // list is not empty.
        List<SSIngredient> ingredients = SSCarteDAO.ingredientsInProduit(activity, product.getIdProduit(), 0);
        List<SSIngredient> allergenes = SSCarteDAO.ingredientsInProduit(activity, product.getIdProduit(), 1);
        ingredients.addAll(allergenes);
        List<SSTag> tags = SSCarteDAO.tagsInProduit(activity, product.getIdProduit());
        // Refreshed here so that refreshAjouterButton, which runs at the end of this method, and
        // addAction both use the current cart count.
        cartQuantity = SSGeolocation.shared().getCartProductQuantity(product.getIdProduit());

        // Length before the rebuild, used below to pick change, insert or remove notifications.
        int previousLen = datas.size();
        datas.clear();
        datas.add(new ProductItem(product, product.getCategory(), CustomerUtils.isFavorite(SSGeolocation.shared().getCustomer(), String.valueOf(product.getIdProduit())), photos));
        if (!ingredients.isEmpty()) {
            datas.add(new IngredientsHeaderItem(getString(R.string.ingredients_et_saveurs), showIngredients, 0, false));
            if (showIngredients) {
                datas.add(new IngredientsItem(ingredients));
                if (!tags.isEmpty()) {
                    datas.add(new IngredientsTagsItem(tags, ingredientsFirstLoad));
                }
                // Cleared only once the expanded ingredient rows have been built, so a collapsed
                // first load leaves it true.
                ingredientsFirstLoad = false;
            }
        }
        // The nutrition header is always present; its last argument is true while the section is
        // collapsed.
        datas.add(new IngredientsHeaderItem(getString(R.string.informations_nutritionnelles), showIngredientsInfo, 1, !showIngredientsInfo));
        if (showIngredientsInfo) {
            datas.add(new IngredientsDetailsItem(product));
        }
        // Adapter index of the header of the group named by idAccompagnementError; it stays null
        // when no group is flagged or no side-dish rows are built.
        Integer positionErrorCounter = null;
        // Side-dish rows appear only once the cart is prepared; otherwise the list ends with the
        // nutrition section and, when it applies, the legal mentions row.
        if (SSGeolocation.shared().isCartPrepared()) {
            for (SSAccompagnement accompagnement : accompagnements) {
                // When configuration "_MEIJI_COMPAT_VERSION_" equals "1", every top-level group is
                // listed flat with its own products and "grouped_list" children are not shown.
                // Otherwise each child of a "grouped_list" group gets its own header and rows, and
                // the grouped parent itself gets no header.
                if (SSSetupDAO.configuration(activity, "_MEIJI_COMPAT_VERSION_").contentEquals("1")) {
                    datas.add(new AccompagnementHeaderItem(accompagnement, idAccompagnementError == accompagnement.getIdAccompagnement()));
                    if (idAccompagnementError == accompagnement.getIdAccompagnement()) {
                        positionErrorCounter = datas.size() - 1;
                    }
                    for (SSProduit produit : accompagnement.getProduits()) {
                        datas.add(new AccompagnementProductItem(accompagnement, produit));
                    }
                }
                else if (accompagnement.getTemplate().contentEquals("grouped_list")) {
                    if (!accompagnement.getFils().isEmpty()) {
                        for (SSAccompagnement fils : accompagnement.getFils()) {
                            datas.add(new AccompagnementHeaderItem(fils, idAccompagnementError == fils.getIdAccompagnement()));
                            if (idAccompagnementError == fils.getIdAccompagnement()) {
                                positionErrorCounter = datas.size() - 1;
                            }
                            for (SSProduit produit : fils.getProduits()) {
                                datas.add(new AccompagnementProductItem(fils, produit));
                            }
                        }
                    }
                }
                else {
                    datas.add(new AccompagnementHeaderItem(accompagnement, idAccompagnementError == accompagnement.getIdAccompagnement()));
                    if (idAccompagnementError == accompagnement.getIdAccompagnement()) {
                        positionErrorCounter = datas.size() - 1;
                    }
                    for (SSProduit produit : accompagnement.getProduits()) {
                        datas.add(new AccompagnementProductItem(accompagnement, produit));
                    }
                }
            }
        }
        // A legal mentions row is added when both the trigger and target id lists hold more than
        // one id, or when the conditions text is not empty. For example, 2 trigger ids, 1 target
        // id and empty text add no row.
        if (product.getDiscountKxm() != null) {
            if ((product.getDiscountKxm().getTriggerProductsId().size() > 1 && product.getDiscountKxm().getTargetProductsId().size() > 1) ||
                !product.getDiscountKxm().getConditionsText().isEmpty()) {
                datas.add(new ProductLegalMentionsItem(product));
            }
        }
        // Worked cases: with 5 rows before and 7 after, rows 1 to 4 are changed and 2 are inserted
        // at 5; with 7 before and 5 after, rows 1 to 4 are changed and 2 are removed at 5. Row 0
        // is left out of every change range.
        int currentLen = datas.size();
        if (previousLen == currentLen) {
            productAdapter.notifyItemRangeChanged(1, currentLen - 1);
        }
        else {
            productAdapter.notifyItemRangeChanged(1, Math.min(previousLen, currentLen) - 1);
            if (currentLen > previousLen) { productAdapter.notifyItemRangeInserted(previousLen, currentLen - previousLen); }
            else { productAdapter.notifyItemRangeRemoved(currentLen, previousLen - currentLen); }

        }
        refreshAjouterButton();

        // error scroller
        if (positionErrorCounter != null) {
            // The scroller snaps the flagged header to the top of the list, so the missing
            // required group is shown first.
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) binding.productRecyclerView.getLayoutManager();
            if (linearLayoutManager != null) {
                RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(ProductFragment.this.activity) {
                    @Override
                    public PointF computeScrollVectorForPosition(int targetPosition) { return linearLayoutManager.computeScrollVectorForPosition(targetPosition); }

                    @Override
                    protected int getVerticalSnapPreference() { return LinearSmoothScroller.SNAP_TO_START; }
                };
                smoothScroller.setTargetPosition(positionErrorCounter);
                linearLayoutManager.startSmoothScroll(smoothScroller);
            }
        }

        // refresh
        refreshAjouterButton();
    }

    /**
     * Replays cart picks into the loaded groups. Each selection with an "id_cross_selling" above 0
     * marks at most one product: the first group and product that match get their index added to
     * getAddedIndex(), plus the quantity when the group is multiple by product, and the labelled
     * break then moves on to the next selection. An exception is logged and stops the remaining
     * selections; the rows are rebuilt in every case.
     */
    public void loadFromCart() {
        if (selectedAccompagnements == null) { return; }
        try {
            for (int idx = 0; idx < selectedAccompagnements.length(); ++idx) {
                JSONObject selectedAccompagnement = selectedAccompagnements.getJSONObject(idx);
                int idAccompagnement = SSJSONUtils.getIntValue(selectedAccompagnement, "id_cross_selling");
                if (idAccompagnement > 0) {
                    accompagnementsLoop:
                    for (SSAccompagnement accompagnement : this.accompagnements) {
                        // Children of a "grouped_list" group are loaded here when still empty,
                        // because this method can match a selection against a child group.
                        if (accompagnement.getTemplate().contentEquals("grouped_list")) {
                            if (accompagnement.getFils().isEmpty()) {
                                int jour = SSGeolocation.shared().currentJour(activity);
                                int heure = SSGeolocation.shared().currentHeure(activity);
                                Date date = SSGeolocation.shared().currentDate(activity);
                                boolean vae = SSGeolocation.shared().isVae();
                                accompagnement.setFils(SSCarteDAO.accompagnements(activity, product.getIdProduit(), accompagnement.getIdAccompagnement(), jour, heure, date, vae));
                            }
                        }
                        // This branch mirrors the flat layout that reloadDatas uses for the same
                        // configuration value, so only top-level group ids can match.
                        if (SSSetupDAO.configuration(activity, "_MEIJI_COMPAT_VERSION_").contentEquals("1")) {
                            if (accompagnement.getIdAccompagnement() == idAccompagnement) {
                                int idProduct = SSJSONUtils.getIntValue(selectedAccompagnement, "id_product");
                                int quantity = SSJSONUtils.getIntValue(selectedAccompagnement, "quantity");
                                for (int idxFind = 0; idxFind < accompagnement.getProduits().size(); ++idxFind) {
                                    SSProduit produit = accompagnement.getProduits().get(idxFind);
                                    if (produit.getIdProduit() == idProduct) {
                                        accompagnement.getAddedIndex().add(idxFind);
                                        if (accompagnement.isMultipleByProduct()) {
                                            produit.setQuantity(quantity);
                                        }
                                        break accompagnementsLoop;
                                    }
                                }
                            }
                        }
                        else {
                            if (accompagnement.getTemplate().contentEquals("grouped_list")) {
                                for (SSAccompagnement fils : accompagnement.getFils()) {
                                    if (fils.getIdAccompagnement() == idAccompagnement) {
                                        int idProduct = SSJSONUtils.getIntValue(selectedAccompagnement, "id_product");
                                        int quantity = SSJSONUtils.getIntValue(selectedAccompagnement, "quantity");
                                        // In the grouped path an "id_product" of 0 or less is
                                        // skipped; the other two paths compare it against product
                                        // ids directly.
                                        if (idProduct > 0) {
                                            for (int idxFind = 0; idxFind < fils.getProduits().size(); ++idxFind) {
                                                SSProduit produit = fils.getProduits().get(idxFind);
                                                if (produit.getIdProduit() == idProduct) {
                                                    fils.getAddedIndex().add(idxFind);
                                                    if (fils.isMultipleByProduct()) {
                                                        produit.setQuantity(quantity);
                                                    }
                                                    break accompagnementsLoop;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            else {
                                if (accompagnement.getIdAccompagnement() == idAccompagnement) {
                                    int idProduct = SSJSONUtils.getIntValue(selectedAccompagnement, "id_product");
                                    for (int idxFind = 0; idxFind < accompagnement.getProduits().size(); ++idxFind) {
                                        SSProduit produit = accompagnement.getProduits().get(idxFind);
                                        if (produit.getIdProduit() == idProduct) {
                                            int quantity = SSJSONUtils.getIntValue(selectedAccompagnement, "quantity");
                                            if (accompagnement.isMultipleByProduct()) {
                                                produit.setQuantity(quantity);
                                            }
                                            accompagnement.getAddedIndex().add(idxFind);
                                            break accompagnementsLoop;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        catch (Exception ex) {
            SSUtils.log("SSProduitFragment", "Error loadFromCart : " + ex.getMessage());
        }
        reloadDatas();
    }

    /**
     * Extra price of the picks is summed over groups whose isDisplayPlus() is true and whose
     * product price is above 0. In groups that are multiple by product with getQuantiteMax() above
     * 1, each product counts quantity times price; in other groups it counts its price once if its
     * index is in getAddedIndex(). For example, a counted group holding one 0.5 product with
     * quantity 3 adds 1.5.
     */
    private void refreshAjouterButton() {
        Date date = SSGeolocation.shared().currentDate(activity);
        int heure = SSGeolocation.shared().currentHeure(activity);
        double price = 0.0;
        for (SSAccompagnement accompagnement : accompagnements) {
            // For "grouped_list" groups only the children are summed; the parent's own products
            // are not counted.
            if (accompagnement.getTemplate().contentEquals("grouped_list")) {
                for (SSAccompagnement fils : accompagnement.getFils()) {
                    boolean isByQuantity = fils.isMultipleByProduct() && fils.getQuantiteMax() > 1;
                    for (int idx = 0; idx < fils.getProduits().size(); ++idx) {
                        SSProduit produit = fils.getProduits().get(idx);
                        if (fils.isDisplayPlus() && produit.prix() > 0.0) {
                            if (isByQuantity) {
                                if (produit.getQuantity() > 0) {
                                    price += (produit.getQuantity() * produit.prix());
                                }
                            }
                            else {
                                if (fils.getAddedIndex().contains(idx)) {
                                    price += produit.prix();
                                }
                            }

                        }
                    }
                }
            }
            else {
                boolean isByQuantity = accompagnement.isMultipleByProduct() && accompagnement.getQuantiteMax() > 1;
                for (int idx = 0; idx < accompagnement.getProduits().size(); ++idx) {
                    SSProduit produit = accompagnement.getProduits().get(idx);
                    if (accompagnement.isDisplayPlus() && produit.prix() > 0.0) {
                        if (isByQuantity) {
                            if (produit.getQuantity() > 0) {
                                price += (produit.getQuantity() * produit.prix());
                            }
                        }
                        else {
                            if (accompagnement.getAddedIndex().contains(idx)) {
                                price += produit.prix();
                            }
                        }
                    }
                }
            }
        }

        // The default background is restored on every call, because the branches below may have
        // switched it to the black one earlier.
        binding.addButton.setBackgroundResource(R.drawable.bg_btn_default_27);
        // The product price comes first, then the side-dish extras; both the add label and the
        // preorder label use this total.
        price = product.prix() + price;
        String addText = getString(R.string.ajouter) + " • " + SSFormatters.prix(price);
        double originPrice = product.prixBarre();
        // For a BOGO deal, an even cartQuantity labels the add with getnBy() units and strikes
        // through twice the price. An odd count labels 1 unit and sets the original price to 0,
        // which skips the strikethrough. For example, price 5.0 with cartQuantity 0 strikes
        // through 10.0.
        boolean dealKxm = product.getDiscountKxm() != null && product.getDiscountKxm().isBogo();
        if (dealKxm) {
            addText = getString(R.string.ajouter) + " " + (cartQuantity % 2 == 0 ? product.getDiscountKxm().getnBy() : 1) + " • ";
            addText = addText + SSFormatters.prix(price);
            originPrice = (cartQuantity % 2 == 0 ? (price * 2) : 0.0);
        }
        // The current and original prices are separated by two spaces; both parts are coloured
        // white and the original part is struck through. If building the spans throws, the plain
        // add text is shown instead.
        if (originPrice > 0.0) {
            String originPriceStr = SSFormatters.prix(originPrice);
            String originText = addText + "  " + originPriceStr;
            if (addText.length() + 2 + originPriceStr.length() <= originText.length()) {
                try {
                    SpannableString spannableString = new SpannableString(originText);
                    spannableString.setSpan(new ForegroundColorSpan(0xFFFFFFFF), 0, addText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new ForegroundColorSpan(0xFFFFFFFF), addText.length() + 2, originText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new StrikethroughSpan(), addText.length() + 2, originText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    binding.addButton.setText(spannableString);
                }
                catch (Exception ex) {
                    binding.addButton.setText(addText);
                }
            }
            else { binding.addButton.setText(addText); }
        }
        else { binding.addButton.setText(addText); }
        // While the cart is not prepared, the button shows the order label and the preorder label
        // loses its price. The checks below can still overwrite it with the preorder or
        // unavailable text.
        String preoderText = getString(R.string.precommander) + " • " + SSFormatters.prix(price);
        if (!SSGeolocation.shared().isCartPrepared()) {
            binding.addButton.setText(getString(R.string.commander));
            preoderText = getString(R.string.precommander);
        }
        // When a cart line is being edited with picks, the uppercase modify label is shown and
        // none of the availability checks below are applied.
        if (selectedAccompagnements != null && produitToDelete != null) {
            binding.addButton.setText(getString(R.string.modifier).toUpperCase(Locale.getDefault()));
        }
        else {
            // Products in the session's unavailable list take the black button and the sold-out
            // label before any date or hour check is made.
            if (SSGeolocation.shared().getUnavailableProducts().contains(product.getIdProduit())) {
                binding.addButton.setBackgroundResource(R.drawable.bg_btn_black_27);
                binding.addButton.setText(getString(R.string.victime_de_son_succes));
            }
            else {
                // Both date bounds and both hour bounds are inclusive; an hour equal to
                // getVisibiliteTo() still counts as visible. These branches match addAction, so
                // the label predicts what a tap will do.
                if (date.getTime() >= product.getDateFrom().getTime() && date.getTime() <= product.getDateTo().getTime()) {
                    if (heure >= product.getVisibiliteFrom() && heure <= product.getVisibiliteTo()) {
                        // config
                        if ((!product.isEnableVae() && SSGeolocation.shared().isVae())) {
                            if (product.getPreorderType() == SSProduit.SSPreorderType.VADONLY) {
                                binding.addButton.setText(preoderText);
                            }
                            else {
                                binding.addButton.setBackgroundResource(R.drawable.bg_btn_black_27);
                                binding.addButton.setText(product.getVisibiliteMessage().isEmpty() ? getString(R.string.ce_produit_n_est_pas_disponible_actuellement) : product.getVisibiliteMessage());
                            }
                        } else if ((!product.isEnableVad() && !SSGeolocation.shared().isVae())) {
                            if (product.getPreorderType() == SSProduit.SSPreorderType.VAEONLY) {
                                binding.addButton.setText(preoderText);
                            }
                            else {
                                binding.addButton.setBackgroundResource(R.drawable.bg_btn_black_27);
                                binding.addButton.setText(product.getVisibiliteMessage().isEmpty() ? getString(R.string.ce_produit_n_est_pas_disponible_actuellement) : product.getVisibiliteMessage());
                            }
                        }
                    } else {
                        // Outside the hour window, any preorder type other than NONE offers
                        // preorder.
                        if (product.getPreorderType() != SSProduit.SSPreorderType.NONE) {
                            binding.addButton.setText(preoderText);
                        } else {
                            binding.addButton.setBackgroundResource(R.drawable.bg_btn_black_27);
                            binding.addButton.setText(product.getVisibiliteMessage().isEmpty() ? getString(R.string.ce_produit_n_est_pas_disponible_actuellement) : product.getVisibiliteMessage());
                        }
                    }
                } else {
                    // Outside the date range, preorder is offered only before the start date;
                    // after the end date the product is always shown as unavailable.
                    if (date.getTime() < product.getDateFrom().getTime() && product.getPreorderType() != SSProduit.SSPreorderType.NONE) {
                        binding.addButton.setText(preoderText);
                    } else {
                        binding.addButton.setBackgroundResource(R.drawable.bg_btn_black_27);
                        binding.addButton.setText(getString(R.string.ce_produit_n_est_pas_disponible_actuellement));
                    }
                }
            }
        }
    }

    /**
     * Opens the configured "_ALLERGEN_LINK_" as a PDF through an ACTION_VIEW intent. Any
     * exception, such as no activity able to handle the intent, is ignored and nothing is shown.
     */
    private void allergensAction() {
        try {
            String link = SSSetupDAO.configuration(activity, "_ALLERGEN_LINK_");
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.parse(link), "application/pdf");
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        catch (Exception ex) { }
    }

    /**
     * Locates the product by id inside the group and then applies one of three rules. In counted
     * groups, multiple by product with max above 1, the quantity changes by the given amount and
     * the index follows it. In multi-pick groups, max above 1, the pick toggles. In single-pick
     * groups, a pick replaces the selection and a second tap clears it. Every path that does not
     * return early clears the error flag and rebuilds the rows.
     */
    public void updateQuantity(SSAccompagnement accompagnement, SSProduit produit, int quantity) {
        int idx = -1;
        for (int idxProduit = 0; idxProduit < accompagnement.getProduits().size(); ++idxProduit) {
            SSProduit found = accompagnement.getProduits().get(idxProduit);
            if (found.getIdProduit() == produit.getIdProduit()) {
                idx = idxProduit;
                break;
            }
        }
        if (idx != -1) {
            if (accompagnement.isMultipleByProduct() && accompagnement.getQuantiteMax() > 1) {
                // A change that would take quantite() past the group's maximum is dropped, and the
                // method returns without rebuilding. For example, with quantite() at 3 and a
                // maximum of 3, a +1 gives 4 and is ignored.
                if (accompagnement.quantite() + quantity > accompagnement.getQuantiteMax()) {
                    return;
                }
                else {
                    produit.setQuantity(produit.getQuantity() + quantity);
                    // When the count falls to 0 or below, the product's index leaves
                    // getAddedIndex(); it is added back only if it is not already there.
                    if (produit.getQuantity() <= 0) {
                        int pIdx = accompagnement.getAddedIndex().indexOf(idx);
                        if (pIdx != -1) {
                            accompagnement.getAddedIndex().remove(pIdx);
                        }
                    }
                    else {
                        if (!accompagnement.getAddedIndex().contains(idx)) {
                            accompagnement.getAddedIndex().add(idx);
                        }
                    }
                }
            }
            else {
                if (accompagnement.getQuantiteMax() > 1) {
                    int pIdx = accompagnement.getAddedIndex().indexOf(idx);
                    if (pIdx != -1) {
                        accompagnement.getAddedIndex().remove(pIdx);
                    }
                    else {
                        // A new pick in a multi-pick group is accepted only while quantite() is
                        // below the maximum; removing a pick is always allowed.
                        if (accompagnement.quantite() < accompagnement.getQuantiteMax()) {
                            accompagnement.getAddedIndex().add(idx);
                        }
                    }
                }
                else {
                    if (accompagnement.getAddedIndex().contains(idx)) {
                        accompagnement.setAddedIndex(new ArrayList<>());
                    }
                    else {
                        // In a single-pick group the whole selection is replaced with this one
                        // index, which drops any other pick.
                        accompagnement.setAddedIndex(Collections.singletonList(idx));
                    }
                }
            }
        }
        // Any choice clears the required-group error, so the red header goes away on the next
        // rebuild.
        idAccompagnementError = 0;
        reloadDatas();
    }

    /*************/
    /* ACTIONS  */
    /*************/

    private void preorderAction() {
        // Sets the reload flag so that onResume re-reads the product after order mode has possibly
        // changed the day, hour or mode. The product is handed to OrderModeFragment as the
        // preorder target.
        mustReloadAfterPreorder = true;
        OrderModeFragment fragment = new OrderModeFragment();
        fragment.setPreorderProduit(product);
        activity.addFragmentToBackStack(fragment, true, true);
        SSTracking.trackEvent(activity, "adresse de livraison", "recherche", SSGeolocation.shared().isPresetAdresse() ? "oui" : "non", "fiche/description");
    }

    /**
     * Decides what a tap on the add button does. It checks, in this order, a prepared cart, the
     * unavailable list, the date range, the hour window, the vae and vad flags, the required
     * groups and a pushable boost. Only then is the product added, through AjoutTask, the offered
     * listener or the add listener.
     */
    private void addAction() {
        if (product == null) {
            return;
        }

        // not prepared cart
        if (!SSGeolocation.shared().isCartPrepared()) {
            mustReloadAfterPreorder = true;
            OrderModeFragment fragment = new OrderModeFragment();
            activity.addFragmentToBackStack(fragment, true, true);
            return;
        }

        // valid
        SSTracking.trackEvent(activity, "commander", "ajouter au panier", product.getNom(), "carte/fiche");
        Date date = SSGeolocation.shared().currentDate(activity);
        int heure = SSGeolocation.shared().currentHeure(activity);
        if (SSGeolocation.shared().getUnavailableProducts().contains(product.getIdProduit())) {
            activity.showAlertDialog(getString(R.string.action_impossible), getString(R.string.ce_produit_n_est_pas_disponible_actuellement), getString(R.string.ok), null);
            SSTracking.trackEvent(activity, "erreur", getString(R.string.action_impossible), getString(R.string.ce_produit_n_est_pas_disponible_actuellement), "carte/fiche");
            return;
        }
        if (date.getTime() >= product.getDateFrom().getTime() && date.getTime() <= product.getDateTo().getTime()) {
            if (heure >= product.getVisibiliteFrom() && heure <= product.getVisibiliteTo()) {
                // product config
                if ((!product.isEnableVae() && SSGeolocation.shared().isVae())) {
                    if (product.getPreorderType() == SSProduit.SSPreorderType.VADONLY) {
                        preorderAction();
                    }
                    else {
                        activity.showAlertDialog(getString(R.string.action_impossible), product.getVisibiliteMessage().isEmpty() ? getString(R.string.ce_produit_n_est_pas_disponible_actuellement) : product.getVisibiliteMessage(), getString(R.string.ok), null);
                        SSTracking.trackEvent(activity, "erreur", getString(R.string.action_impossible), product.getVisibiliteMessage().isEmpty() ? getString(R.string.ce_produit_n_est_pas_disponible_actuellement) : product.getVisibiliteMessage(), "carte/fiche");
                    }
                }
                else if ((!product.isEnableVad() && !SSGeolocation.shared().isVae())) {
                    if (product.getPreorderType() == SSProduit.SSPreorderType.VAEONLY) {
                        preorderAction();
                    }
                    else {
                        activity.showAlertDialog(getString(R.string.action_impossible), product.getVisibiliteMessage().isEmpty() ? getString(R.string.ce_produit_n_est_pas_disponible_actuellement) : product.getVisibiliteMessage(), getString(R.string.ok), null);
                        SSTracking.trackEvent(activity, "erreur", getString(R.string.action_impossible), product.getVisibiliteMessage().isEmpty() ? getString(R.string.ce_produit_n_est_pas_disponible_actuellement) : product.getVisibiliteMessage(), "carte/fiche");
                    }
                }

                // product available
                else {
                    // check accompagnement
                    if (!accompagnements.isEmpty()) {
                        idAccompagnementError = 0;
                        List<SSAccompagnement> allAccompagnements = new ArrayList<>(accompagnements);
                        for (SSAccompagnement accompagnement : accompagnements) {
                            allAccompagnements.addAll(accompagnement.getFils());
                        }
                        for (SSAccompagnement accompagnement : allAccompagnements) {
                            if (accompagnement.isRequired()) {
                                if (accompagnement.getAddedIndex().isEmpty()) {
                                    if (idAccompagnementError == 0) {
                                        idAccompagnementError = accompagnement.getIdAccompagnement();
                                    }
                                    reloadDatas();
                                    SSTracking.trackEvent(activity, "erreur", getString(R.string.action_impossible), getString(R.string.vous_devez_selectionner_un_produit), "carte/fiche" + accompagnement.getNom());
                                    return;
                                }
                            }
                        }
                    }

                    // has boost ?
                    int jour = SSGeolocation.shared().currentJour(activity);
                    boolean vae = SSGeolocation.shared().isVae();
                    JSONObject adresse = SSGeolocation.shared().getCurrentAdresse();
                    int idStore = adresse != null ? SSJSONUtils.getIntValue(adresse, "id_store") : 0;
                    SSBoost boost = SSCarteDAO.boost(activity, product.getIdProduit(), jour, heure, date, vae, idStore);
                    if (boost != null && boost.isPush() && !SSGeolocation.shared().getUnavailableProducts().contains(boost.getTarget())) {
                        SSBoostView sBoostView = new SSBoostView(activity, boost);
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                        sBoostView.setOnBoostViewListener(new SSBoostView.OnBoostViewListener() {
                            @Override
                            public void boostSelect(SSBoostView sender, SSBoost boost) { ProductFragment.this.boostSelect(sender, boost); }

                            @Override
                            public void boostSkip(SSBoostView sender, SSBoost boost) { ProductFragment.this.boostSkip(sender, boost); }
                        });
                        sBoostView.setLayoutParams(layoutParams);
                        activity.showPopupView(sBoostView);
                        return;
                    }

                    // add
                    if (produitToDelete != null) {
                        // BOGO rule: an even cartQuantity sends 2 units and an odd one sends 1, so
                        // 0 in the cart sends 2 and 1 in the cart sends 1. Any other product sends
                        // 1.
                        quantityToAdd = (product.getDiscountKxm() != null && product.getDiscountKxm().isBogo()) ? (cartQuantity % 2 == 0 ? 2 : 1) : 1;
                        activity.showLoader(true);
                        AjoutTask task = new AjoutTask();
                        task.setProduit(product);
                        task.setAccompagnements(accompagnements);
                        task.startTask();
                    }
                    else {
                        if (onProductFragmentOffertListener != null) {
                            // Same shape as the AjoutTask "sidedish" object. Every child group is
                            // written under its id, even with an empty array, while top-level
                            // groups are written only when they have picks. Counted groups hold
                            // {"id","quantity"} objects and other groups hold id strings; for
                            // example, group 12 with product 34 picked gives "12": ["34"].
                            JSONObject sidedishes = new JSONObject();
                            for (SSAccompagnement accompagnement : accompagnements) {
                                for (SSAccompagnement fils : accompagnement.getFils()) {
                                    if (fils.isMultipleByProduct() && fils.getQuantiteMax() > 1) {
                                        JSONArray pArray = new JSONArray();
                                        for (int idx : fils.getAddedIndex()) {
                                            SSProduit produit = fils.getProduits().get(idx);
                                            JSONObject pJSON = new JSONObject();
                                            SSJSONUtils.setValue(pJSON, "id", String.valueOf(produit.getIdProduit()));
                                            SSJSONUtils.setValue(pJSON, "quantity", produit.getQuantity());
                                            pArray.put(pJSON);
                                        }
                                        SSJSONUtils.setValue(sidedishes, String.valueOf(fils.getIdAccompagnement()), pArray);
                                    }
                                    else {
                                        JSONArray pArray = new JSONArray();
                                        for (int idx : fils.getAddedIndex()) {
                                            SSProduit produit = fils.getProduits().get(idx);
                                            pArray.put(String.valueOf(produit.getIdProduit()));
                                        }
                                        SSJSONUtils.setValue(sidedishes, String.valueOf(fils.getIdAccompagnement()), pArray);
                                    }
                                }

                                if (!accompagnement.getAddedIndex().isEmpty()) {
                                    if (accompagnement.isMultipleByProduct() && accompagnement.getQuantiteMax() > 1) {
                                        JSONArray pArray = new JSONArray();
                                        for (int idx : accompagnement.getAddedIndex()) {
                                            SSProduit produit = accompagnement.getProduits().get(idx);
                                            JSONObject pJSON = new JSONObject();
                                            SSJSONUtils.setValue(pJSON, "id", String.valueOf(produit.getIdProduit()));
                                            SSJSONUtils.setValue(pJSON, "quantity", produit.getQuantity());
                                            pArray.put(pJSON);
                                        }
                                        SSJSONUtils.setValue(sidedishes, String.valueOf(accompagnement.getIdAccompagnement()), pArray);
                                    }
                                    else {
                                        JSONArray pArray = new JSONArray();
                                        for (int idx : accompagnement.getAddedIndex()) {
                                            SSProduit produit = accompagnement.getProduits().get(idx);
                                            pArray.put(String.valueOf(produit.getIdProduit()));
                                        }
                                        SSJSONUtils.setValue(sidedishes, String.valueOf(accompagnement.getIdAccompagnement()), pArray);
                                    }
                                }
                            }
                            if (onProductFragmentOffertListener != null) {
                                onProductFragmentOffertListener.finaliserProduitOffert(this, String.valueOf(product.getIdProduit()), sidedishes);
                            }
                        }

                        else {
                            // Without an add listener the request is sent here, and the method
                            // returns so that AjoutTask.onPostExecute decides whether to go back
                            // or to show the error.
                            quantityToAdd = (product.getDiscountKxm() != null && product.getDiscountKxm().isBogo()) ? (cartQuantity % 2 == 0 ? 2 : 1) : 1;
                            if (onProductFragmentListener != null) {
                                onProductFragmentListener.addQuantity(this, product, accompagnements, quantityToAdd, true);
                            }
                            else {
                                activity.showLoader(true);
                                AjoutTask task = new AjoutTask();
                                task.setProduit(product);
                                task.setAccompagnements(accompagnements);
                                task.startTask();
                                return;
                            }
                        }
                        // Reached after either listener handoff; the screen closes at once,
                        // without waiting for any result.
                        activity.back(true);
                    }
                }
            } else {
                // product not visible
                if (product.getPreorderType() != SSProduit.SSPreorderType.NONE) {
                    preorderAction();
                }
                else {
                    activity.showAlertDialog(getString(R.string.action_impossible), product.getVisibiliteMessage().isEmpty() ? getString(R.string.ce_produit_n_est_pas_disponible_actuellement) : product.getVisibiliteMessage(), getString(R.string.ok), null);
                    SSTracking.trackEvent(activity, "erreur", getString(R.string.action_impossible), product.getVisibiliteMessage().isEmpty() ? getString(R.string.ce_produit_n_est_pas_disponible_actuellement) : product.getVisibiliteMessage(), "carte/fiche");
                }
            }
        } else {
            // outside the product's date range
            if (date.getTime() < product.getDateFrom().getTime() && product.getPreorderType() != SSProduit.SSPreorderType.NONE) {
                preorderAction();
            }
            else {
                activity.showAlertDialog(getString(R.string.action_impossible), product.getVisibiliteMessage().isEmpty() ? getString(R.string.ce_produit_n_est_pas_disponible_actuellement) : product.getVisibiliteMessage(), getString(R.string.ok), null);
                SSTracking.trackEvent(activity, "erreur", getString(R.string.action_impossible), product.getVisibiliteMessage().isEmpty() ? getString(R.string.ce_produit_n_est_pas_disponible_actuellement) : product.getVisibiliteMessage(), "carte/fiche");
            }
        }
    }

    /* BOOST */

    private void boostSelect(SSBoostView sender, SSBoost boost) {
        // Accepting a boost opens the target product instead of adding this one. When getMapping()
        // is not 0, one preselection is built against the target's first top-level group, with the
        // mapped product and quantity 1; the new fragment's loadFromCart replays it on resume. The
        // target is skipped when it cannot be loaded or is in the unavailable list.
        if (boost != null) {
            int jour = SSGeolocation.shared().currentJour(activity);
            int heure = SSGeolocation.shared().currentHeure(activity);
            Date date = SSGeolocation.shared().currentDate(activity);
            boolean vae = SSGeolocation.shared().isVae();
            SSProduit produitBst = SSCarteDAO.produit(activity, boost.getTarget(), jour, heure, date);
            if (produitBst != null) {
                if (!SSGeolocation.shared().getUnavailableProducts().contains(boost.getTarget())) {
                    JSONArray selectedAccompagnements = new JSONArray();
                    if (boost.getMapping() != 0) {
                        List<SSAccompagnement> accompagnements = SSCarteDAO.accompagnements(activity, produitBst.getIdProduit(), 0, jour, heure, date, vae);
                        if (!accompagnements.isEmpty()) {
                            SSAccompagnement accompagnement = accompagnements.get(0);
                            JSONObject sdJSON = new JSONObject();
                            SSJSONUtils.setValue(sdJSON, "id_cross_selling", accompagnement.getIdAccompagnement().intValue());
                            SSJSONUtils.setValue(sdJSON, "id_product", boost.getMapping());
                            SSJSONUtils.setValue(sdJSON, "quantity", 1);
                            selectedAccompagnements.put(sdJSON);
                        }
                    }
                    ProductFragment productFragment = new ProductFragment();
                    productFragment.setProduct(produitBst);
                    productFragment.setSelectedAccompagnements(selectedAccompagnements);
                    // Only the add listener is passed on; the new fragment gets no offered
                    // listener and no cart line to edit.
                    productFragment.setOnProductFragmentListener(onProductFragmentListener);
                    // The back stack is first taken back to the entry named after
                    // ProductsFragment, and the new fragment is then pushed on top of it.
                    activity.backToFragment(ProductsFragment.class.getName(), false);
                    activity.addFragmentToBackStack(productFragment, true, true);
                    SSTracking.trackViewItem(activity, produitBst, null);
                }
            }
        }
    }

    /**
     * Declining the boost sends the current product to onProductFragmentListener when one is set,
     * using the same BOGO quantity rule as addAction. The screen is closed in every case.
     */
    private void boostSkip(SSBoostView sender, SSBoost boost) {
        if (onProductFragmentListener != null) {
            quantityToAdd = (product.getDiscountKxm() != null && product.getDiscountKxm().isBogo()) ? (cartQuantity % 2 == 0 ? 2 : 1) : 1;
            onProductFragmentListener.addQuantity(this, product, accompagnements, quantityToAdd, true);
        }
        activity.back(true);
    }

    /*************/
    /*   TASK    */
    /*************/

    private class LoadDatasTask extends SSAsyncTask {
        @Override
        protected Void doInBackground(Void... params) {
            try {
                JSONObject customer = SSWebServices.customer(activity);
                SSGeolocation.shared().setCustomer(customer);
            }
            catch (Exception ex) { return super.doInBackground(params); }
            return super.doInBackground(params);
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The fragment may be gone by the time the fetch returns; without a view, the loader
            // and the rows are left alone.
            if (getView() == null) {
                return;
            }
            activity.showLoader(false);
            ProductFragment.this.reloadDatas();
        }
    }

    /**
     * Sends the cart add for the product and groups set before startTask, with the fragment's
     * quantityToAdd. A successful response replaces the stored cart and is broadcast; a null
     * response or an exception leaves a retry message for onPostExecute to show.
     */
    private class AjoutTask extends SSAsyncTask {
        private SSProduit produit;
        private void setProduit(SSProduit produit) {
            this.produit = produit;
        }

        private List<SSAccompagnement> accompagnements;
        public void setAccompagnements(List<SSAccompagnement> accompagnements) {
            this.accompagnements = accompagnements;
        }

        private String errorMessage = "";
        @Override
        protected Void doInBackground(Void... params) {
            try {
                // With groups, the body carries "sidedish", "id_product", "quantity" and, when
                // editing, "id_cart_product". Without groups it carries only "id_product" and
                // "quantity".
                if (!accompagnements.isEmpty()) {
                    JSONObject sidedishes = new JSONObject();
                    for (SSAccompagnement accompagnement : accompagnements) {
                        // Child groups are always written under their id, even with an empty
                        // array; top-level groups only when they have picks. Counted groups write
                        // {"id","quantity"} objects and the others write id strings.
                        for (SSAccompagnement fils : accompagnement.getFils()) {
                            if (fils.isMultipleByProduct() && fils.getQuantiteMax() > 1) {
                                JSONArray pArray = new JSONArray();
                                for (int idx : fils.getAddedIndex()) {
                                    SSProduit produit = fils.getProduits().get(idx);
                                    JSONObject pJSON = new JSONObject();
                                    SSJSONUtils.setValue(pJSON, "id", String.valueOf(produit.getIdProduit()));
                                    SSJSONUtils.setValue(pJSON, "quantity", produit.getQuantity());
                                    pArray.put(pJSON);
                                }
                                SSJSONUtils.setValue(sidedishes, String.valueOf(fils.getIdAccompagnement()), pArray);
                            }
                            else {
                                JSONArray pArray = new JSONArray();
                                for (int idx : fils.getAddedIndex()) {
                                    SSProduit produit = fils.getProduits().get(idx);
                                    pArray.put(String.valueOf(produit.getIdProduit()));
                                }
                                SSJSONUtils.setValue(sidedishes, String.valueOf(fils.getIdAccompagnement()), pArray);
                            }
                        }

                        if (!accompagnement.getAddedIndex().isEmpty()) {
                            if (accompagnement.isMultipleByProduct() && accompagnement.getQuantiteMax() > 1) {
                                JSONArray pArray = new JSONArray();
                                for (int idx : accompagnement.getAddedIndex()) {
                                    SSProduit produit = accompagnement.getProduits().get(idx);
                                    JSONObject pJSON = new JSONObject();
                                    SSJSONUtils.setValue(pJSON, "id", String.valueOf(produit.getIdProduit()));
                                    SSJSONUtils.setValue(pJSON, "quantity", produit.getQuantity());
                                    pArray.put(pJSON);
                                }
                                SSJSONUtils.setValue(sidedishes, String.valueOf(accompagnement.getIdAccompagnement()), pArray);
                            }
                            else {
                                JSONArray pArray = new JSONArray();
                                for (int idx : accompagnement.getAddedIndex()) {
                                    SSProduit produit = accompagnement.getProduits().get(idx);
                                    pArray.put(String.valueOf(produit.getIdProduit()));
                                }
                                SSJSONUtils.setValue(sidedishes, String.valueOf(accompagnement.getIdAccompagnement()), pArray);
                            }
                        }
                    }
                    JSONObject json = new JSONObject();
                    SSJSONUtils.setValue(json, "sidedish", sidedishes);
                    SSJSONUtils.setValue(json, "id_product", String.valueOf(produit.getIdProduit()));
                    SSJSONUtils.setValue(json, "quantity", quantityToAdd);
                    if (produitToDelete != null) {
                        SSJSONUtils.setValue(json, "id_cart_product", SSJSONUtils.getStringValue(produitToDelete, "id_cart_product"));
                        // Cleared once copied into the body, so any later add from this fragment
                        // is treated as a new cart line.
                        produitToDelete = null;
                    }
                    JSONObject cart = SSWebServices.cartAdd(activity, json);
                    if (cart != null) {
                        SSGeolocation.shared().setCart(cart);
                        // The returned cart is stored first and then posted on the default
                        // EventBus as an SSBusMessage with code 1.
                        EventBus.getDefault().post(new SSBusMessage(1, cart));
                    }
                    else {
                        errorMessage = getString(R.string.veuillez_reessayer_ulterieurement);
                    }
                }
                else {
                    JSONObject json = new JSONObject();
                    SSJSONUtils.setValue(json, "id_product", String.valueOf(produit.getIdProduit()));
                    SSJSONUtils.setValue(json, "quantity", quantityToAdd);
                    JSONObject cart = SSWebServices.cartAdd(activity, json);
                    if (cart != null) {
                        SSGeolocation.shared().setCart(cart);
                        EventBus.getDefault().post(new SSBusMessage(1, cart));
                    }
                    else {
                        errorMessage = getString(R.string.veuillez_reessayer_ulterieurement);
                    }
                }
            }
            catch (Exception ex) {
                errorMessage = getString(R.string.veuillez_reessayer_ulterieurement);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            activity.showLoader(false);
            // On error the alert is shown and the screen stays open with its picks; on success the
            // screen closes.
            if (!errorMessage.isEmpty()) {
                activity.showAlertDialog(getString(R.string.action_impossible), errorMessage, getString(R.string.ok), null);
                return;
            }
            activity.back(true);
        }
    }

    /**
     * Toggles the favorite for one product id on the server; the outcome is not checked, and the
     * customer data is reloaded in every case.
     */
    private class ToggleFavoriteTask extends SSAsyncTask {
        private String idProduct;
        public void setIdProduct(String idProduct) { this.idProduct = idProduct; }

        @Override
        protected Void doInBackground(Void... params) {
            try { SSWebServices.toggleFavorite(activity, idProduct); }
            catch (Exception ex) { return super.doInBackground(params); }
            return super.doInBackground(params);
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // LoadDatasTask refreshes the customer so the header's favorite state follows the
            // server, and it hides the loader shown by favoriteSelected.
            new LoadDatasTask().startTask();
        }
    }
}
