/*
 * Shows a modal two-column grid of the products a discount targets and lets the user add them to
 * or remove them from the server cart. construct wires the grid adapter's add and remove
 * callbacks. Adds go through performAjouterAction, which checks the date, hour and VAE/VAD
 * availability and then either opens a product screen, shows an alert or starts AjoutTask;
 * removals start DeleteProduitTask. On success both tasks store the returned cart in SSGeolocation
 * and post a type-1 SSBusMessage, which this fragment receives while started and uses to rebuild
 * cart quantities and the grid. The fields currentProduit, quantityToAdd and skipBoost carry
 * context from a tap, through the product or boost screens, into the next task.
 */
package com.ixdavan.common.products;

import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import com.ixdavan.common.R;
import com.ixdavan.common.databinding.FragmentDiscountPushBinding;
import com.ixdavan.common.fragments.SSFragmentParent;
import com.ixdavan.common.models.carte.SSAccompagnement;
import com.ixdavan.common.models.carte.SSBoost;
import com.ixdavan.common.models.carte.SSCategorie;
import com.ixdavan.common.models.carte.SSDiscount;
import com.ixdavan.common.models.carte.SSProduit;
import com.ixdavan.common.product.CustomBoxFragment;
import com.ixdavan.common.product.ProductFragment;
import com.ixdavan.common.sqlite.SSCarteDAO;
import com.ixdavan.common.tracking.SSTracking;
import com.ixdavan.common.utils.SSAsyncTask;
import com.ixdavan.common.utils.SSBusMessage;
import com.ixdavan.common.utils.SSGeolocation;
import com.ixdavan.common.utils.SSJSONUtils;
import com.ixdavan.common.utils.SSUtils;
import com.ixdavan.common.view.carte.SSBoostView;
import com.ixdavan.common.webservices.SSWebServices;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kotlin.Triple;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

public class DiscountPushFragment extends SSFragmentParent {

    // region Properties
    private FragmentDiscountPushBinding binding;
    /**
     * Flattened list of the discount's target products, with duplicates removed, handed to the
     * adapter at construction. It is final and only refilled in place by reloadDatas, followed by
     * notifyDataSetChanged.
     */
    private final List<SSProduit> products = new ArrayList<>();
    /**
     * Categories from the last catalogue query in reloadDatas. Cart quantities, discount
     * assignment, the cart discount banner and AjoutTask's category lookup all read from here.
     */
    private final List<SSCategorie> categories = new ArrayList<>();
    private DiscountPushAdapter discountPushAdapter;
    /**
     * Discount whose target products are listed. While it is null, reloadDatas returns at once, so
     * it must be set before the view is constructed.
     */
    private SSDiscount discount;
    /**
     * Last product acted on. boostSelect and boostSkip return early while it is null, and
     * boostSkip re-adds this product.
     */
    private SSProduit currentProduit;
    /**
     * Signed quantity sent to cartAdd by AjoutTask: 1 from the add button, -1 from remove when the
     * product has no active cross selling, or whatever ProductFragment returns. Each AjoutTask
     * keeps a copy of this field taken when the task is created.
     */
    private int quantityToAdd = 0;
    /**
     * When true, AjoutTask posts the product directly instead of offering a push boost. It is set
     * from a ProductFragment result or by boostSkip. AjoutTask reads the live field rather than a
     * copy, and resets it to false once it posts without a boost.
     */
    private boolean skipBoost = false;
    /**
     * Maps product id to the total quantity of that product in the cart. reloadCart rebuilds it
     * and reloadProduitsCart copies it onto each product.
     */
    private SparseIntArray productsCart;
    /**
     * Quantities chosen per product for a custom box. AjoutTask reads it only for accompagnements
     * using the custom box template.
     */
    private HashMap<SSProduit, Integer> customBoxQuantites;
    // endregion

    // region Setters
    public void setDiscount(SSDiscount discount) {
        this.discount = discount;
    }

    public void setProductsCart(SparseIntArray productsCart) {
        this.productsCart = productsCart;
    }

    public void setCustomBoxQuantites(HashMap<SSProduit, Integer> customBoxQuantites) {
        this.customBoxQuantites = customBoxQuantites;
    }
    // endregion

    // region Fragment system
    @Override
    protected int getViewLayout() {
        return R.layout.fragment_discount_push;
    }

    @Override
    protected String getNavigationBarTitle() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentDiscountPushBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void construct(Bundle savedInstanceState) {
        // binding is created in onCreateView, so nothing below can run without a view.
        if(getView() == null) {
            return;
        }

        // Events
        binding.closeImageButton.setOnClickListener(v -> activity.back(true));

        // Setup the recyclerview
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 2);
        binding.productsRecyclerView.setLayoutManager(gridLayoutManager);
        binding.productsRecyclerView.addItemDecoration(new DiscountPushGridSpacingItemDecoration(2, SSUtils.getValueInDP(activity, 16), SSUtils.getValueInDP(activity, 32)));
        discountPushAdapter = new DiscountPushAdapter(activity, discount, products);
        discountPushAdapter.setOnDiscountPushAdapterListener(new DiscountPushAdapter.OnDiscountPushAdapterListener() {
            // Does nothing until the cart is prepared. A product without active cross selling is
            // sent to AjoutTask with quantity -1, so it goes through the same availability checks
            // as an add. Otherwise the first cart line with the same product id is deleted
            // outright by DeleteProduitTask. If no line matches, nothing happens.
            @Override
            public void removeButtonSelected(SSProduit produit, List<SSAccompagnement> accompagnements) {
                if (SSGeolocation.shared().isCartPrepared()) {
                    currentProduit = produit;

                    if (!SSCarteDAO.isActiveCrossSelling(activity, produit.getIdProduit())) {
                        quantityToAdd = -1;
                        performAjouterAction(produit, new ArrayList<>());
                        return;
                    }

                    // This local array holds the cart's JSON lines and shadows the fragment's
                    // products field inside this method.
                    JSONArray products = SSJSONUtils.getJSONArray(SSGeolocation.shared().getCart(), "products");
                    if(products != null && products.length() > 0) {
                        for(int i = 0; i < products.length(); i++) {
                            JSONObject produitJson = SSJSONUtils.getJSONObject(products, i);
                            // Cart lines hold id_product as a string, so the id is compared as
                            // text: product 42 matches "42".
                            if(SSJSONUtils.getStringValue(produitJson, "id_product").contentEquals(String.valueOf(currentProduit.getIdProduit()))) {
                                DeleteProduitTask deleteProduitTask = new DeleteProduitTask();
                                // Puts the cell in its loading state;
                                // DeleteProduitTask.onPostExecute clears it whatever the result.
                                currentProduit.setAdding(true);
                                discountPushAdapter.notifyDataSetChanged();
                                deleteProduitTask.setProduct(currentProduit);
                                deleteProduitTask.setProduit(produitJson);
                                deleteProduitTask.startTask();
                                return;
                            }
                        }
                    }
                }
            }

            @Override
            public void addButtonSelected(SSProduit produit, List<SSAccompagnement> accompagnements) {
                if(!SSGeolocation.shared().isCartPrepared()) {
                    return;
                }

                // A product with any required or attached accompagnement must be configured first,
                // so its product or custom box screen opens. Otherwise one unit is added directly
                // with no side dishes.
                if(!accompagnements.isEmpty() && accompagnements.stream().anyMatch(accompagnement -> accompagnement.isRequired() || accompagnement.isAttached())) {
                    // The index is the product's position in the grid list, used only for
                    // tracking; indexOf returns -1 if the product is absent.
                    selectProduit(produit, products.indexOf(produit));
                }
                else {
                    currentProduit = produit;
                    quantityToAdd = 1;
                    performAjouterAction(produit, new ArrayList<>());
                }
            }
        });
        binding.productsRecyclerView.setAdapter(discountPushAdapter);

        // Buttons
        binding.continueButton.setOnClickListener(v -> activity.back(true));

        // Initial fill of the grid; later fills follow cart messages.
        reloadDatas();
    }

    @Override
    public boolean isChildren() {
        return true;
    }

    @Override
    public boolean isModale() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the binding reference so the view hierarchy is not kept alive by the fragment.
        binding = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration in onStart is paired with unregistration in onStop, so cart messages reach
        // this fragment only while it is started.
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
        // Hides the surrounding activity chrome while this modal screen is shown.
        activity.showNavigationBar(false);
        activity.showFooter(false);
        activity.showCart(false);
        activity.hideOrderTracking();
        activity.hideMessage();
    }

    /**
     * With EventBus's default posting thread mode, the handler runs on whatever thread posted.
     * AjoutTask posts from doInBackground, so the cart reload is moved to the UI thread.
     */
    @Subscribe
    public void onBusEventReceived(SSBusMessage result) {
        if (result != null) {
            switch (result.getType()) {
                // Type 1 carries the cart JSON returned by the cart web services; other message
                // types are ignored here.
                case 1:
                    if (result.getObject() instanceof JSONObject) {
                        JSONObject cart = (JSONObject) result.getObject();
                        activity.runOnUiThread(() -> reloadCart(cart));
                    }
                    break;
            }
        }
    }
    // endregion

    // region Datas 
    private void reloadProduitsCart() {
        // SparseIntArray.get returns 0 for ids not in the cart. If productsCart was never set, the
        // exception is caught and the quantity falls back to 0.
        for (SSCategorie categorie : categories) {
            for (SSProduit produit : categorie.getProduits()) {
                try {
                    produit.setCartQuantity(productsCart.get(produit.getIdProduit()));
                } catch (Exception e) {
                    produit.setCartQuantity(0);
                }
            }
        }
    }

    /**
     * Stores the new cart, rebuilds productsCart by summing the lines that share a product id,
     * then rebuilds the grid. For example, two lines of product 7 with quantities 1 and 2 give 7
     * -> 3.
     */
    private void reloadCart(JSONObject cart) {
        SSGeolocation.shared().setCart(cart);

        try {
            JSONArray products = SSJSONUtils.getJSONArray(cart, "products");
            productsCart.clear();
            if(products != null && products.length() > 0) {
                for(int i = 0; i < products.length(); i++) {
                    JSONObject produit = products.getJSONObject(i);
                    // A non-numeric id throws here and skips the remaining lines into the catch;
                    // reloadDatas still runs afterwards.
                    int id = Integer.parseInt(SSJSONUtils.getStringValue(produit, "id_product"));
                    int quantity = SSJSONUtils.getIntValue(produit, "quantity");
                    int currentQuantity = productsCart.get(id);
                    productsCart.put(id, currentQuantity + quantity);
                }
            }
            reloadProduitsCart();
        }
        catch (Exception e) {
            SSUtils.log("AspirationalSelectionFragment", "Error AspirationalSelectionFragment : "+e.getMessage());
        }
        // Runs even when parsing failed, so the grid is redrawn with whatever quantities were set.
        reloadDatas();
    }

    /**
     * Rebuilds categories and the grid for the current day, hour, date and VAE mode. The query is
     * limited to the discount's target product ids.
     */
    private void reloadDatas() {
        if(discount == null) {
            return;
        }

        // Initialization
        int jour = SSGeolocation.shared().currentJour(activity);
        int heure = SSGeolocation.shared().currentHeure(activity);
        Date date = SSGeolocation.shared().currentDate(activity);
        // The cart's "now" flag is passed to the discount query as a boolean, true only when it
        // equals 1.
        int now = SSJSONUtils.getIntValue(SSGeolocation.shared().getCart(), "now");
        boolean isVae = SSGeolocation.shared().isVae();

        // Produits
        categories.clear();
        categories.addAll(SSCarteDAO.produits(activity, false, true, new ArrayList<>(), new ArrayList<>(), null, discount.getTargetProductsId(), jour, heure, date, isVae));
        reloadProduitsCart();
        
        // Discounts
        List<SSDiscount> discounts = SSCarteDAO.discounts(activity, jour, heure, date, now == 1, isVae);

        // Assign the matching discounts to the produits
        for (SSCategorie categorie : categories) {
            for (SSProduit produit : categorie.getProduits()) {
                // Each matching discount overwrites the previous one, so a product ends up with
                // the last match in list order. For example, if discounts A and B both trigger on
                // product 5, B wins.
                for (SSDiscount d : discounts) {
                    if (d.getTriggerProductsId().contains(String.valueOf(produit.getIdProduit())) || d.getTargetProductsId().contains(String.valueOf(produit.getIdProduit()))) {
                        produit.setDiscountKxm(d);
                    }
                }
            }
        }

        // Setup the view for the cart discount
        Triple<SSDiscount, Integer, List<JSONObject>> cartDiscountQuantity = SSGeolocation.shared().getCartDiscountQuantity(categories, discount);
        // A null result hides the cart discount banner.
        if(cartDiscountQuantity != null) {
            binding.discountKxmView.setVisibility(View.VISIBLE);
            binding.discountKxmView.load(cartDiscountQuantity);
        }
        else {
            binding.discountKxmView.setVisibility(View.GONE);
        }

        // Produits
        products.clear();
        // A product listed in several categories appears once, in the position of its first
        // occurrence. Every occurrence still gets the discount set.
        Set<Integer> alreadyIds = new HashSet<>();
        for (SSCategorie categorie : categories) {
            for (SSProduit produit : categorie.getProduits()) {
                produit.setDiscountKxm(discount);
                if(alreadyIds.add(produit.getIdProduit())) {
                    products.add(produit);
                }
            }
        }
        discountPushAdapter.notifyDataSetChanged();
    }
    // endregion

    // region Actions
    public void selectProduit(SSProduit produit, int index) {
        // A custom box opens CustomBoxFragment, which has no result listener here. Any other
        // product opens ProductFragment, whose chosen quantity and sides come back through
        // addQuantityAction. Both cases are tracked.
        if (SSCarteDAO.isCustomBox(activity, produit.getIdProduit())) {
            CustomBoxFragment customBoxFragment = new CustomBoxFragment();

            // Setup data
            customBoxFragment.setCategorie(produit.getCategory());
            customBoxFragment.setProduit(produit);

            // Show the fragment
            activity.addFragmentToBackStack(customBoxFragment, true, true);
        }
        else {
            ProductFragment productFragment = new ProductFragment();
            productFragment.setProduct(produit);
            productFragment.setOnProductFragmentListener((productFragment1, produit1, accompagnements1, quantity1, skipBoost1) -> addQuantityAction(produit1, accompagnements1, quantity1, skipBoost1));

            // Show the fragment
            activity.addFragmentToBackStack(productFragment, true, true);
        }
        SSTracking.trackSelectContent(activity, produit, produit.getCategory(), index);
        SSTracking.trackViewItem(activity, produit, produit.getCategory());
    }

    /**
     * Adds the product only if the current date lies within dateFrom..dateTo and the hour within
     * visibiliteFrom..visibiliteTo, both bounds inclusive. For example, hour 14 with a window of
     * 11..15 passes and hour 16 fails. Failures open the product screen when a pre-order type
     * allows it, and otherwise show the product's visibility message or a default text.
     */
    private void performAjouterAction(SSProduit produit, List<SSAccompagnement> accompagnements) {
        this.currentProduit = produit;

        // Initialization
        Date date = SSGeolocation.shared().currentDate(activity);
        int heure = SSGeolocation.shared().currentHeure(activity);

        if (date.getTime() >= produit.getDateFrom().getTime() && date.getTime() <= produit.getDateTo().getTime()) {
            if (heure >= produit.getVisibiliteFrom() && heure <= produit.getVisibiliteTo()) {
                // If the product is not enabled for vae and we are in vae
                if(!produit.isEnableVae() && SSGeolocation.shared().isVae()) {
                    if(produit.getPreorderType() == SSProduit.SSPreorderType.VADONLY) {
                        selectProduit(produit, products.indexOf(produit));
                    }
                    else {
                        activity.showAlertDialog(getString(R.string.action_impossible), produit.getVisibiliteMessage().isEmpty() ? getString(R.string.ce_produit_n_est_pas_disponible_actuellement) : produit.getVisibiliteMessage(), getString(R.string.ok), null);
                        SSTracking.trackEvent(activity, "erreur", getString(R.string.action_impossible), produit.getVisibiliteMessage().isEmpty() ? getString(R.string.ce_produit_n_est_pas_disponible_actuellement) : produit.getVisibiliteMessage(), "carte/liste produits");
                    }
                    return;
                }
                // If the product is not enabled for vad and we are not in vae
                else if(!produit.isEnableVad() && !SSGeolocation.shared().isVae()) {
                    if(produit.getPreorderType() == SSProduit.SSPreorderType.VAEONLY) {
                        selectProduit(produit, products.indexOf(produit));
                    }
                    else {
                        activity.showAlertDialog(getString(R.string.action_impossible), produit.getVisibiliteMessage().isEmpty() ? getString(R.string.ce_produit_n_est_pas_disponible_actuellement) : produit.getVisibiliteMessage(), getString(R.string.ok), null);
                        SSTracking.trackEvent(activity, "erreur", getString(R.string.action_impossible), produit.getVisibiliteMessage().isEmpty() ? getString(R.string.ce_produit_n_est_pas_disponible_actuellement) : produit.getVisibiliteMessage(), "carte/liste produits");
                    }
                    return;
                }
                
                // Add product to update UI
                produit.setAdding(true);
                discountPushAdapter.notifyDataSetChanged();

                // Add produit to the cart
                AjoutTask ajoutTask = new AjoutTask();
                ajoutTask.setProduit(produit);
                ajoutTask.setAccompagnements(accompagnements);
                ajoutTask.startTask();
            }
            else {
                // Within the date range but outside the hours, any pre-order type opens the
                // product screen instead of alerting.
                if(produit.getPreorderType() != SSProduit.SSPreorderType.NONE) {
                    selectProduit(produit, products.indexOf(produit));
                }
                else {
                    activity.showAlertDialog(getString(R.string.action_impossible), produit.getVisibiliteMessage().isEmpty() ? getString(R.string.ce_produit_n_est_pas_disponible_actuellement) : produit.getVisibiliteMessage(), getString(R.string.ok), null);
                    SSTracking.trackEvent(activity, "erreur", getString(R.string.action_impossible), produit.getVisibiliteMessage().isEmpty() ? getString(R.string.ce_produit_n_est_pas_disponible_actuellement) : produit.getVisibiliteMessage(), "carte/liste produits");
                }
            }
        }
        else {
            // Before the start date, the product screen opens only when there is a pre-order
            // type. After the end date, or before it without a pre-order type, the alert is shown.
            if(date.getTime() < produit.getDateFrom().getTime() && produit.getPreorderType() != SSProduit.SSPreorderType.NONE) {
                selectProduit(produit, products.indexOf(produit));
            }
            else {
                activity.showAlertDialog(getString(R.string.action_impossible), produit.getVisibiliteMessage().isEmpty() ? getString(R.string.ce_produit_n_est_pas_disponible_actuellement) : produit.getVisibiliteMessage(), getString(R.string.ok), null);
                SSTracking.trackEvent(activity, "erreur", getString(R.string.action_impossible), produit.getVisibiliteMessage().isEmpty() ? getString(R.string.ce_produit_n_est_pas_disponible_actuellement) : produit.getVisibiliteMessage(), "carte/liste produits");
            }
        }
    }

    /**
     * Receives the ProductFragment result and stores its quantity and boost choice for the next
     * AjoutTask. It then repeats the availability checks before posting.
     */
    private void addQuantityAction(SSProduit produit, List<SSAccompagnement> accompagnements, int quantity, boolean skipBoost) {
        this.currentProduit = produit;
        this.quantityToAdd = quantity;
        this.skipBoost = skipBoost;

        // Process add to the cart
        performAjouterAction(produit, accompagnements);
    }

    /**
     * Opens the boost's target product unless it is missing or listed as unavailable. A non-zero
     * mapping preselects one side dish: the mapped product with quantity 1, in the target's first
     * accompagnement. The ProductFragment result then goes through addQuantityAction like any
     * other add.
     */
    private void boostSelect(SSBoostView boostView, SSBoost boost) {
        if(currentProduit == null || boost == null) {
            return;
        }

        // Initialization
        int jour = SSGeolocation.shared().currentJour(activity);
        int heure = SSGeolocation.shared().currentHeure(activity);
        Date date = SSGeolocation.shared().currentDate(activity);
        boolean isVae = SSGeolocation.shared().isVae();

        // Recherche du produit target
        SSProduit produitTarget = SSCarteDAO.produit(activity, boost.getTarget(), jour, heure, date);
        if(produitTarget != null && !SSGeolocation.shared().getUnavailableProducts().contains(produitTarget.getIdProduit())) {
            JSONArray accompagnements = new JSONArray();

            // Mapping ?
            if(boost.getMapping() != 0) {
                List<SSAccompagnement> accompagnementsTemp = SSCarteDAO.accompagnements(activity, produitTarget.getIdProduit(), 0, jour, heure, date, isVae);
                if(!accompagnementsTemp.isEmpty()) {
                    SSAccompagnement accompagnement = accompagnementsTemp.get(0);
                    JSONObject accJson = new JSONObject();
                    SSJSONUtils.setValue(accJson, "id_cross_selling", accompagnement.getIdAccompagnement().intValue());
                    SSJSONUtils.setValue(accJson, "id_product", boost.getMapping());
                    SSJSONUtils.setValue(accJson, "quantity", 1);
                    accompagnements.put(accJson);
                }
            }

            // Show product
            ProductFragment productFragment = new ProductFragment();
            productFragment.setProduct(produitTarget);
            productFragment.setSelectedAccompagnements(accompagnements);
            productFragment.setOnProductFragmentListener((productFragment1, produit1, accompagnements1, quantity1, skipBoost1) -> addQuantityAction(produit1, accompagnements1, quantity1, skipBoost1));
            activity.addFragmentToBackStack(productFragment, true, true);
            SSTracking.trackViewItem(activity, produitTarget, null);
        }
    }

    /**
     * Re-adds the product the boost was offered for, with no side dishes. skipBoost is set so
     * AjoutTask posts directly instead of offering the boost again. quantityToAdd keeps the value
     * from the original tap.
     */
    private void boostSkip(SSBoostView boostView, SSBoost boost) {
        if(currentProduit == null) {
            return;
        }

        // Skip boost
        skipBoost = true;
        performAjouterAction(currentProduit, new ArrayList<>());
    }
    // endregion

    // region AsyncTask
    private class AjoutTask extends SSAsyncTask {

        // region Properties
        private SSProduit produit;
        private List<SSAccompagnement> accompagnements;
        private boolean showProduit = false;
        private SSBoost boost = null;
        private String errorMessage = "";
        /**
         * Taken when the task is created, so a later change to quantityToAdd does not affect a
         * task already built. It can be negative, e.g. -1 from remove.
         */
        private final int quantityPost = quantityToAdd;
        // endregion

        // region Setters
        private void setProduit(SSProduit produit) {
            this.produit = produit;
        }

        public void setAccompagnements(List<SSAccompagnement> accompagnements) {
            this.accompagnements = accompagnements;
        }
        // endregion

        // region Override methods
        @Override
        protected Void doInBackground(Void... params) {
            try {
                int jour = SSGeolocation.shared().currentJour(activity);
                int heure = SSGeolocation.shared().currentHeure(activity);
                Date date = SSGeolocation.shared().currentDate(activity);
                boolean isVae = SSGeolocation.shared().isVae();

                // Any accompagnements ?
                if(!accompagnements.isEmpty()) {
                    JSONObject side_dish = new JSONObject();
                    for (SSAccompagnement accompagnement : accompagnements) {
                        // Si c'est une custom box
                        if (accompagnement.getTemplate().contentEquals("custom_box_42") && (customBoxQuantites != null && !customBoxQuantites.keySet().isEmpty())) {
                            for (SSAccompagnement accompagnementChild : accompagnement.getFils()) {
                                JSONArray existProduits = new JSONArray();

                                // Process
                                for (SSProduit produit : customBoxQuantites.keySet()) {
                                    for (SSProduit produit1 : accompagnementChild.getProduits()) {
                                        if (produit.getIdProduit() == produit1.getIdProduit()) {
                                            Integer quantite = customBoxQuantites.get(produit);
                                            if (quantite != null) {
                                                JSONObject produitJson = new JSONObject();
                                                SSJSONUtils.setValue(produitJson, "id", String.valueOf(produit.getIdProduit()));
                                                SSJSONUtils.setValue(produitJson, "quantity", quantite.intValue());
                                                existProduits.put(produitJson);
                                            }
                                            // Stops at the first matching child product, so each
                                            // boxed product is written at most once per child
                                            // group.
                                            break;
                                        }
                                    }
                                }
                                SSJSONUtils.setValue(side_dish, String.valueOf(accompagnementChild.getIdAccompagnement()), existProduits);
                            }
                        }
                        else {
                            for (SSAccompagnement accompagnementChild : accompagnement.getFils()) {
                                // Groups allowing several units per product send {id, quantity}
                                // objects; other groups send bare id strings. getAddedIndex holds
                                // positions in getProduits.
                                if (accompagnementChild.isMultipleByProduct() && accompagnementChild.getQuantiteMax() > 1) {
                                    JSONArray existProduits = new JSONArray();
                                    for (int index : accompagnementChild.getAddedIndex()) {
                                        SSProduit produit = accompagnementChild.getProduits().get(index);
                                        JSONObject produitJson = new JSONObject();
                                        SSJSONUtils.setValue(produitJson, "id", String.valueOf(produit.getIdProduit()));
                                        SSJSONUtils.setValue(produitJson, "quantity", produit.getQuantity());
                                        existProduits.put(produitJson);
                                    }
                                    SSJSONUtils.setValue(side_dish, String.valueOf(accompagnementChild.getIdAccompagnement()), existProduits);
                                }
                                else {
                                    JSONArray existProduits = new JSONArray();
                                    for (int index : accompagnementChild.getAddedIndex()) {
                                        SSProduit produit = accompagnementChild.getProduits().get(index);
                                        existProduits.put(String.valueOf(produit.getIdProduit()));
                                    }
                                    SSJSONUtils.setValue(side_dish, String.valueOf(accompagnementChild.getIdAccompagnement()), existProduits);
                                }
                            }
                        }

                        // Si l'accompagnement est multiple est que la quantité max est supérieur à 1, alors il faut ajouter un objet { id, quantity }
                        if (!accompagnement.getAddedIndex().isEmpty()) {
                            if (accompagnement.isMultipleByProduct() && accompagnement.getQuantiteMax() > 1) {
                                JSONArray existProduits = new JSONArray();
                                for (int index : accompagnement.getAddedIndex()) {
                                    SSProduit produit = accompagnement.getProduits().get(index);
                                    JSONObject produitJson = new JSONObject();
                                    SSJSONUtils.setValue(produitJson, "id", String.valueOf(produit.getIdProduit()));
                                    SSJSONUtils.setValue(produitJson, "quantity", produit.getQuantity());
                                    existProduits.put(produitJson);
                                }
                                SSJSONUtils.setValue(side_dish, String.valueOf(accompagnement.getIdAccompagnement()), existProduits);
                            }
                            else {
                                JSONArray existProduits = new JSONArray();
                                for (int index : accompagnement.getAddedIndex()) {
                                    SSProduit produit = accompagnement.getProduits().get(index);
                                    existProduits.put(String.valueOf(produit.getIdProduit()));
                                }
                                SSJSONUtils.setValue(side_dish, String.valueOf(accompagnement.getIdAccompagnement()), existProduits);
                            }
                        }
                    }

                    // Add product to the cart
                    JSONObject produitPost = new JSONObject();
                    SSJSONUtils.setValue(produitPost, "sidedish", side_dish);
                    SSJSONUtils.setValue(produitPost, "id_product", String.valueOf(produit.getIdProduit()));
                    SSJSONUtils.setValue(produitPost, "quantity", quantityPost);

                    // On success the cart is stored and broadcast, which triggers reloadCart here.
                    // A null response leaves the generic retry message for onPostExecute.
                    JSONObject jsonObject = SSWebServices.cartAdd(activity, produitPost);
                    if (jsonObject != null) {
                        SSGeolocation.shared().setCart(jsonObject);
                        EventBus.getDefault().post(new SSBusMessage(1, jsonObject));
                    } else {
                        errorMessage = getString(R.string.veuillez_reessayer_ulterieurement);
                    }
                }
                else {
                    JSONObject currentStore = SSGeolocation.shared().getCurrentAdresse();
                    // With no current address, store id 0 is passed to the boost lookup.
                    int idStore = currentStore != null ? SSJSONUtils.getIntValue(currentStore, "id_store") : 0;
                    SSBoost boost = SSCarteDAO.boost(activity, produit.getIdProduit(), jour, heure,date, isVae, idStore);
                    // A boost is offered only when it is a push boost, the user has not skipped
                    // boosts, and its target is not unavailable. Choosing it leads to boostSelect
                    // and skipping it to boostSkip, which reruns this task with skipBoost set.
                    if (boost != null && boost.isPush() && !skipBoost && !SSGeolocation.shared().getUnavailableProducts().contains(boost.getTarget())) {
                        // The boost is shown once the task is done
                        this.boost = boost;
                    } else {
                        // Reset so the next plain add can offer a boost again.
                        skipBoost = false;

                        // Add product to the cart
                        JSONObject produitPost = new JSONObject();
                        SSJSONUtils.setValue(produitPost, "id_product", String.valueOf(produit.getIdProduit()));
                        SSJSONUtils.setValue(produitPost, "quantity", quantityPost);
                        JSONObject jsonObject = SSWebServices.cartAdd(activity, produitPost);
                        if (jsonObject != null) {
                            SSGeolocation.shared().setCart(jsonObject);
                            EventBus.getDefault().post(new SSBusMessage(1, jsonObject));
                        } else {
                            errorMessage = getString(R.string.veuillez_reessayer_ulterieurement);
                        }
                    }
                }
            }
            catch (Exception e) {
                // Any failure while building or posting ends in the generic retry message.
                errorMessage = getString(R.string.veuillez_reessayer_ulterieurement);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Outcomes are checked in order: show product, then boost popup, then error alert,
            // then success tracking. Only one of them runs.
            super.onPostExecute(aVoid);

            // Hide loader
            activity.showLoader(false);

            // Remove loader
            produit.setAdding(false);
            discountPushAdapter.notifyDataSetChanged();

            // Retrieve category
            SSCategorie categorie = SSUtils.getCategoryFromProduit(categories, produit);

            // If the produit has to be shown, we show the product fragment
            if(showProduit) {
                if (categorie != null) {
                    // Custom box ?
                    if (SSCarteDAO.isCustomBox(activity, produit.getIdProduit())) {
                        CustomBoxFragment customBoxFragment = new CustomBoxFragment();

                        // Setup data
                        customBoxFragment.setCategorie(categorie);
                        customBoxFragment.setProduit(produit);

                        // Show the fragment
                        activity.addFragmentToBackStack(customBoxFragment, true, true);
                    }
                    else {
                        ProductFragment productFragment = new ProductFragment();
                        productFragment.setProduct(produit);
                        productFragment.setOnProductFragmentListener((productFragment1, produit1, accompagnements1, quantity, skipBoost) -> addQuantityAction(produit1, accompagnements1, quantity, skipBoost));

                        // Show the fragment
                        activity.addFragmentToBackStack(productFragment, true, true);
                    }
                    SSTracking.trackEvent(activity, "commander", "ajouter au panier", produit.getNom(), "carte/liste produits");
                }
                else {
                    activity.showAlertDialog(getString(R.string.action_impossible), errorMessage, getString(R.string.ok), null);
                    SSTracking.trackEvent(activity, "erreur", getString(R.string.action_impossible), errorMessage, "carte/liste produits");
                }
            }
            // If we have a boosts, we add it
            else if(boost != null) {
                // The boost popup spans the full width and sits at the bottom of its parent.
                SSBoostView boostView = new SSBoostView(activity, boost);
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                boostView.setOnBoostViewListener(new SSBoostView.OnBoostViewListener() {
                    @Override
                    public void boostSelect(SSBoostView boostView, SSBoost boost) {
                        DiscountPushFragment.this.boostSelect(boostView, boost);
                    }

                    @Override
                    public void boostSkip(SSBoostView boostView, SSBoost boost) {
                        DiscountPushFragment.this.boostSkip(boostView, boost);
                    }
                });
                boostView.setLayoutParams(lp);
                activity.showPopupView(boostView);
            }
            // If an error occured, it is shown and nothing is tracked
            else if(!errorMessage.isEmpty()) {
                // An error shows an alert, and no add-to-cart tracking is sent.
                activity.showAlertDialog(getString(R.string.action_impossible), errorMessage, getString(R.string.ok), null);
            }
            // Else, we track the add to the cart
            else {
                // Log event
                SSTracking.trackEvent(activity, "commander", "ajouter au panier", produit.getNom(), "carte/liste produits");

                // Track the added quantity
                SSTracking.trackQuantityItem(activity, produit, categorie, quantityPost);

                // Track events with Adjust
                Bundle vars = new Bundle();
                vars.putString("product_ID", String.valueOf(produit.getIdProduit()));
                SSTracking.trackAdjust(activity, "Add-To-Cart", vars);
            }
        }
        // endregion
    }

    /**
     * Deletes a whole cart line, whatever its quantity, then refreshes the cart through the same
     * bus message as AjoutTask.
     */
    private class DeleteProduitTask extends SSAsyncTask {

        // region Properties
        private SSProduit product;
        private JSONObject produit;
        private JSONObject cartDelete;
        // endregion

        // region Setters
        private void setProduct(SSProduit product) {
            this.product = product;
        }

        private void setProduit(JSONObject produit) {
            this.produit = produit;
        }
        // endregion

        // region Override methods
        @Override
        protected Void doInBackground(Void... params) {
            try {
                // Edits the JSONObject given to setProduit, without copying it, so only the line's
                // identifying fields are sent to cartDelete.
                JSONObject produitRemove = this.produit;
                produitRemove.remove("quantity");
                produitRemove.remove("deposit");

                // Any exception leaves cartDelete null, which onPostExecute treats as failure.
                cartDelete = SSWebServices.cartDelete(activity, produitRemove);
            } catch (Exception e) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // The loading state is cleared whether or not the deletion succeeded.
            if (product != null) {
                product.setAdding(false);
                discountPushAdapter.notifyDataSetChanged();
            }

            // Only a successful response replaces the stored cart and is broadcast; on failure the
            // grid keeps its previous quantities.
            if (cartDelete != null) {
                SSGeolocation.shared().setCart(cartDelete);
                EventBus.getDefault().post(new SSBusMessage(1, cartDelete));
            }
        }
        // endregion
    }
    // endregion
}
