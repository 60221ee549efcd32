/*
 * Shows up to twelve suggested products in a two-column grid and lets the user add them to the
 * cart or take them out. The suggestions are discount targets followed by a configured side-dish
 * category. The cart JSON kept by SSGeolocation is the shared state: reloadCart sums its
 * quantities per product id into productsCart, and reloadDatas rebuilds the list and copies those
 * quantities onto the products. An add tap passes through performAjouterAction, which checks
 * dates, hours and sale mode before it runs AjoutTask, opens the product page or shows an alert.
 * Both tasks post the new cart on the EventBus as type 1, and this fragment receives that while
 * started and feeds it back into reloadCart.
 */
package com.ixdavan.common.cart.upsell;

import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import com.ixdavan.common.R;
import com.ixdavan.common.cart.accompagnement.CartAccompagnementFragment;
import com.ixdavan.common.databinding.FragmentUpsellBinding;
import com.ixdavan.common.fragments.SSFragmentParent;
import com.ixdavan.common.models.carte.SSAccompagnement;
import com.ixdavan.common.models.carte.SSBoost;
import com.ixdavan.common.models.carte.SSCategorie;
import com.ixdavan.common.models.carte.SSDiscount;
import com.ixdavan.common.models.carte.SSProduit;
import com.ixdavan.common.product.CustomBoxFragment;
import com.ixdavan.common.product.ProductFragment;
import com.ixdavan.common.products.DiscountPushGridSpacingItemDecoration;
import com.ixdavan.common.sqlite.SSCarteDAO;
import com.ixdavan.common.sqlite.SSSetupDAO;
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
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

public class UpsellFragment extends SSFragmentParent {

//region Variables
    private FragmentUpsellBinding binding;
//endregion

//region Variables
    private UpsellAdapter upsellAdapter;
    /**
     * Flat list of products shown in the grid, without duplicates and with at most 12 entries. The
     * instance is handed to UpsellAdapter once in construct. reloadDatas clears and refills this
     * same instance, then calls notifyDataSetChanged.
     */
    private final List<SSProduit> products = new ArrayList<>();
    /**
     * Suggestion categories come first, then the side-dish category. The same product id can
     * appear in more than one category, which is why reloadDatas removes duplicates when it builds
     * products.
     */
    private final List<SSCategorie> categories = new ArrayList<>();
    /**
     * Read by AjoutTask in the background when it builds the article, so it must be set before
     * performAjouterAction runs. It holds 1 for a plain add, 1 or 2 for a BOGO product, -1 for
     * removing a product that is not cross-selling, or the quantity chosen on the product page.
     */
    private int quantityToAdd = 0;
    /**
     * When true, AjoutTask does not look for a push boost. It is set by boostSkip or by the
     * product page callback. AjoutTask resets it to false once it goes ahead with a plain add.
     */
    private boolean skipBoost = false;
    /**
     * The product of the latest add or remove action. boostSelect and boostSkip act on it after
     * the boost popup is shown, and each returns without action while it is null.
     */
    private SSProduit currentProduit;
    /**
     * Maps each product id to its total quantity across all cart lines. SparseIntArray.get returns
     * 0 for an id that is not in the cart.
     */
    private final SparseIntArray productsCart = new SparseIntArray();
//endregion

//region SSFragmentParent
    @Override
    protected int getViewLayout() {
        return R.layout.fragment_upsell;

    }

    @Override
    protected String getNavigationBarTitle() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // binding is set here and set back to null in onDestroy. construct and every listener
        // below reach the views through it.
        binding = FragmentUpsellBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public boolean isChildren() {
        return true;
    }

    @Override
    public void construct(Bundle savedInstanceState) {
        // construct works only on binding views, so it stops when no view has been created.
        if (getView() == null) {
            return;
        }

        // Back
        binding.backImageButton.setOnClickListener(v -> activity.back(true));

        // Products
        binding.productsRecyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
        // The span of 2 matches the GridLayoutManager above. Both spacing values are in dp and go
        // through SSUtils.getValueInDP before the decoration receives them.
        binding.productsRecyclerView.addItemDecoration(new DiscountPushGridSpacingItemDecoration(2, SSUtils.getValueInDP(activity, 16), SSUtils.getValueInDP(activity, 32)));

        upsellAdapter = new UpsellAdapter(activity, products);
        upsellAdapter.setOnUpsellAdapterListener(new UpsellAdapter.OnUpsellAdapterListener() {
            @Override
            public void removeButtonSelected(SSProduit produit, List<SSAccompagnement> accompagnements) {
                // While the cart is not prepared, a tap on remove or add is dropped with no
                // message.
                if (!SSGeolocation.shared().isCartPrepared()) {
                    return;
                }
                currentProduit = produit;
                // A cross-selling product is removed by deleting its cart line through
                // DeleteProduitTask. Any other product is decremented by an add with quantity -1.
                if (SSCarteDAO.isActiveCrossSelling(activity, produit.getIdProduit())) {
                    // This local products array holds the cart lines and hides the field of the
                    // same name inside this block.
                    JSONArray products = SSJSONUtils.getJSONArray(SSGeolocation.shared().getCart(), "products");
                    if (products != null && products.length() > 0) {
                        for (int i = 0; i < products.length(); i++) {
                            JSONObject produit1 = SSJSONUtils.getJSONObject(products, i);
                            // Only the first cart line whose id_product string equals the product
                            // id is deleted, because of the break below. If no line matches,
                            // nothing is sent and the busy state is never set.
                            if (SSJSONUtils.getStringValue(produit1, "id_product").contentEquals(String.valueOf(currentProduit.getIdProduit()))) {
                                // The busy state shown by the adapter stays on until
                                // DeleteProduitTask.onPostExecute clears it.
                                currentProduit.setAdding(true);
                                upsellAdapter.notifyDataSetChanged();

                                DeleteProduitTask task = new DeleteProduitTask();
                                task.setProduct(currentProduit);
                                task.setProduit(produit1);
                                task.startTask();
                                break;
                            }
                        }
                    }
                }
                else {
                    // A removal still goes through every availability check in
                    // performAjouterAction. A product outside its dates, hours or sale mode
                    // therefore shows the alert instead of being decremented.
                    quantityToAdd = -1;
                    performAjouterAction(produit, new ArrayList<>());
                }
            }

            @Override
            public void addButtonSelected(SSProduit produit, List<SSAccompagnement> accompagnements) {
                if (!SSGeolocation.shared().isCartPrepared()) {
                    return;
                }

                // If any accompaniment is required or attached, options must be chosen, so the
                // product page or custom box opens instead of adding at once.
                if (!accompagnements.isEmpty() && accompagnements.stream().anyMatch(accompagnement -> accompagnement.isRequired() || accompagnement.isAttached())) {
                    selectProduit(produit, products.indexOf(produit));
                } else {
                    currentProduit = produit;
                    if (currentProduit.getDiscountKxm() != null && currentProduit.getDiscountKxm().isBogo()) {
                        int cartQuantity = productsCart.get(currentProduit.getIdProduit());
                        // A BOGO offer is added in pairs. With 0 or 2 units in the cart, the even
                        // count adds 2. With 1 or 3 units, the odd count adds 1 to complete the
                        // pair.
                        quantityToAdd = (cartQuantity % 2 == 0) ? 2 : 1;
                    }
                    else {
                        quantityToAdd = 1;
                    }
                    // The accompaniment list is empty, so AjoutTask takes its boost-checking
                    // branch.
                    performAjouterAction(produit, new ArrayList<>());
                }
            }
        });
        binding.productsRecyclerView.setAdapter(upsellAdapter);

        // Continue
        binding.continueButton.setOnClickListener(v -> activity.addFragmentToBackStack(new CartAccompagnementFragment(), true));

        // Reload
        reloadCart(SSGeolocation.shared().getCart());
        reloadDatas();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the view binding. Any later use of binding would throw.
        binding = null;
    }
//endregion

//region Lifecycle
    @Override
    public void onStart() {
        super.onStart();
        // Registration lasts only from onStart to onStop. Cart messages posted while the fragment
        // is stopped are not delivered here.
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
        // Each time the fragment resumes it hides the activity's navigation bar, footer, cart,
        // order tracking and message. It supplies its own back and continue buttons.
        activity.showNavigationBar(false);
        activity.showFooter(false);
        activity.showCart(false);
        activity.hideOrderTracking();
        activity.hideMessage();
    }
//endregion

//region EventBus
    @Subscribe
    public void onBusEventReceived(SSBusMessage message) {
        if (message == null) {
            return;
        }
        // Type 1 carries the cart JSON. AjoutTask posts it from doInBackground, and an EventBus
        // @Subscribe method with the default thread mode runs on the posting thread. That is why
        // the reload is sent to the UI thread.
        if (message.getType() == 1) {
            // Cart
            if (message.getObject() instanceof JSONObject) {
                JSONObject cart = (JSONObject)message.getObject();
                activity.runOnUiThread(() -> reloadCart(cart));
            }
        }
    }
//endregion

//region Méthodes privées
    private void reloadProduitsCart() {
        // Force reload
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

    private void reloadCart(JSONObject cart) {
        // The cart is stored first, so reloadDatas reads its "now" flag from this same cart.
        SSGeolocation.shared().setCart(cart);
        try {
            JSONArray produits = SSJSONUtils.getJSONArray(cart, "products");
            // Cleared before summing, so lines removed from the cart do not keep their old
            // quantities.
            productsCart.clear();
            if (produits != null && produits.length() > 0) {
                for (int i = 0; i < produits.length(); i++) {
                    JSONObject produit = produits.getJSONObject(i);
                    // parseInt throws on a non-numeric id. The catch then logs the error and stops
                    // reading the remaining lines, leaving productsCart partly filled. reloadDatas
                    // still runs after the catch.
                    int idProduit = Integer.parseInt(SSJSONUtils.getStringValue(produit, "id_product"));
                    int quantity = SSJSONUtils.getIntValue(produit, "quantity");
                    int productQuantity = productsCart.get(idProduit);
                    // Quantities for the same id are added together. Two lines for product 42 with
                    // quantities 1 and 2 give 3.
                    productsCart.put(idProduit, productQuantity + quantity);
                }
            }

            reloadProduitsCart();
        }
        catch (Exception e) {
            SSUtils.log("AspirationalSelectionFragment", "Error AspirationalSelectionFragment : " + e.getMessage());
        }
        // Runs outside the try, so the list is rebuilt even when the cart could not be read.
        reloadDatas();
    }

    private void reloadDatas() {
        int currentJour = SSGeolocation.shared().currentJour(activity);
        int currentHeure = SSGeolocation.shared().currentHeure(activity);
        Date currentDate = SSGeolocation.shared().currentDate(activity);
        // The cart's "now" value counts as true only when it equals 1. That flag is then passed to
        // the discount query.
        int nowOffset = SSJSONUtils.getIntValue(SSGeolocation.shared().getCart(), "now");
        boolean isVae = SSGeolocation.shared().isVae();
        // The side-dish category comes from a configuration entry and becomes the only category id
        // in the second product query.
        String idCategorie = SSSetupDAO.configuration(activity, "_SIDEDISH_CATEGORY_ID_");
        List<String> idCategories = new ArrayList<>();
        idCategories.add(idCategorie);
        // Discounts
        List<SSDiscount> discounts = SSCarteDAO.discounts(activity, currentJour, currentHeure, currentDate, (nowOffset == 1), isVae);
        // Collects the target products of all active discounts. The list may hold the same id more
        // than once.
        List<String> idSuggestions = new ArrayList<>();
        for (SSDiscount discount : discounts) {
            idSuggestions.addAll(discount.getTargetProductsId());
        }
        // Suggestions / SideDishes
        categories.clear();
        // The first query selects by product id (the discount targets) and the second by category
        // id. The order puts suggestions ahead of side dishes in the grid.
        categories.addAll(SSCarteDAO.produits(activity, false, false, new ArrayList<>(), new ArrayList<>(), null, idSuggestions, currentJour, currentHeure, currentDate, isVae));
        categories.addAll(SSCarteDAO.produits(activity, false, false, new ArrayList<>(), new ArrayList<>(), idCategories, null, currentJour, currentHeure, currentDate, isVae));

        // Cart quantities are copied onto the freshly loaded products before their discounts are
        // set.
        reloadProduitsCart();

        // Check discounts
        for (SSCategorie categories : categories) {
            for (SSProduit produit : categories.getProduits()) {
                for (SSDiscount discount : discounts) {
                    // A product matches when it is a trigger or a target of the discount. If
                    // several discounts match, the last one in the list stays, because
                    // setDiscountKxm is called for each match.
                    if (discount.getTriggerProductsId().contains(String.valueOf(produit.getIdProduit())) ||
                            discount.getTargetProductsId().contains(String.valueOf(produit.getIdProduit()))) {
                        produit.setDiscountKxm(discount);
                    }
                }
            }
        }

        // Data source
        products.clear();
        Set<Integer> seenProductIds = new HashSet<>();
        for (SSCategorie category : categories) {
            for (SSProduit productItem : category.getProduits()) {
                // Set.add returns false for an id seen before. Only the first instance of each
                // product id is kept, so a product present in both queries is taken from the
                // suggestion categories.
                if (seenProductIds.add(productItem.getIdProduit())) {
                    products.add(productItem);
                }
            }
        }

        // Send to adapter
        if (products.size() > 12) {
            // Clearing the subList removes the tail in place. With 15 products, indexes 12 to 14
            // are dropped and 12 remain.
            products.subList(12, products.size()).clear();
        }
        upsellAdapter.notifyDataSetChanged();
    }

    /**
     * Opens the custom box screen or the product page for the product and reports the selection to
     * tracking. position comes from products.indexOf, which is -1 when the product is not in the
     * list. A product page's result comes back through addQuantityAction.
     */
    public void selectProduit(SSProduit produit, int position) {
        if (SSCarteDAO.isCustomBox(activity, produit.getIdProduit())) {
            CustomBoxFragment customBoxActivity = new CustomBoxFragment();
            customBoxActivity.setCategorie(produit.getCategory());
            customBoxActivity.setProduit(produit);
            activity.addFragmentToBackStack(customBoxActivity, true, true);
        } else {
            ProductFragment productActivity = new ProductFragment();
            productActivity.setProduct(produit);
            // The product page's quantity and skip flag come back here and are checked for
            // availability again before anything is added.
            productActivity.setOnProductFragmentListener((fragment, p, a, quantity, force) -> addQuantityAction(p, a, quantity, force));
            activity.addFragmentToBackStack(productActivity, true, true);
        }
        SSTracking.trackSelectContent(activity, produit, produit.getCategory(), position);
        SSTracking.trackViewItem(activity, produit, produit.getCategory());
    }

    /*
     * Vérifie la disponibilité du produit (dates, horaires, mode de vente)
     * puis lance l'ajout au panier, ou ouvre la fiche du produit,
     * ou affiche un message d'indisponibilité.
     */
    private void performAjouterAction(SSProduit produit, List<SSAccompagnement> accompagnements) {
        currentProduit = produit;
        Date date = SSGeolocation.shared().currentDate(activity);
        int heure = SSGeolocation.shared().currentHeure(activity);

        // Both ends of the date range are inclusive and are compared as epoch milliseconds.
        if (date.getTime() >= currentProduit.getDateFrom().getTime() && date.getTime() <= currentProduit.getDateTo().getTime()) {
            // The visibility range is inclusive at both ends. Outside it, a product with a
            // preorder type opens its page and any other product shows the alert.
            if (heure >= currentProduit.getVisibiliteFrom() && heure <= currentProduit.getVisibiliteTo()) {
                // When the product is not sold in VAE mode and the session is VAE, only a VADONLY
                // preorder product opens its page. Any other product gets the alert.
                if (!currentProduit.isEnableVae() && SSGeolocation.shared().isVae()) {
                    if (currentProduit.getPreorderType() != SSProduit.SSPreorderType.VADONLY) {
                        String title = getString(R.string.action_impossible);
                        // The product's own visibility message is shown when it has one. Otherwise
                        // the generic "not available" string is used, and the same text goes to
                        // the error tracking event.
                        String message = (currentProduit.getVisibiliteMessage().isEmpty()) ? getString(R.string.ce_produit_n_est_pas_disponible_actuellement) : currentProduit.getVisibiliteMessage();
                        String action = getString(R.string.ok);
                        activity.showAlertDialog(title, message, action, null);
                        SSTracking.trackEvent(activity, "erreur", getString(R.string.action_impossible), (currentProduit.getVisibiliteMessage().isEmpty()) ? getString(R.string.ce_produit_n_est_pas_disponible_actuellement) : currentProduit.getVisibiliteMessage(), "carte/liste produits");
                    } else {
                        selectProduit(produit, products.indexOf(produit));
                    }
                } else if (!currentProduit.isEnableVad() && !SSGeolocation.shared().isVae()) {
                    if (currentProduit.getPreorderType() != SSProduit.SSPreorderType.VAEONLY) {
                        String title = getString(R.string.action_impossible);
                        String message = (currentProduit.getVisibiliteMessage().isEmpty()) ? getString(R.string.ce_produit_n_est_pas_disponible_actuellement) : currentProduit.getVisibiliteMessage();
                        String action = getString(R.string.ok);
                        activity.showAlertDialog(title, message, action, null);
                        SSTracking.trackEvent(activity, "erreur", getString(R.string.action_impossible), (currentProduit.getVisibiliteMessage().isEmpty()) ? getString(R.string.ce_produit_n_est_pas_disponible_actuellement) : currentProduit.getVisibiliteMessage(), "carte/liste produits");
                    } else {
                        selectProduit(produit, products.indexOf(produit));
                    }
                } else {
                    // Every check passed, so the product is put in its busy state and the add
                    // starts. AjoutTask.onPostExecute clears the busy state.
                    currentProduit.setAdding(true);
                    upsellAdapter.notifyDataSetChanged();

                    AjoutTask ajoutTask = new AjoutTask();
                    ajoutTask.setProduit(currentProduit);
                    ajoutTask.setAccompagnements(accompagnements);
                    ajoutTask.startTask();
                }
            } else {
                if (currentProduit.getPreorderType() != SSProduit.SSPreorderType.NONE) {
                    selectProduit(produit, products.indexOf(produit));
                } else {
                    String title = getString(R.string.action_impossible);
                    String message = (currentProduit.getVisibiliteMessage().isEmpty()) ? getString(R.string.ce_produit_n_est_pas_disponible_actuellement) : currentProduit.getVisibiliteMessage();
                    String action = getString(R.string.ok);
                    activity.showAlertDialog(title, message, action, null);
                    SSTracking.trackEvent(activity, "erreur", getString(R.string.action_impossible), (currentProduit.getVisibiliteMessage().isEmpty()) ? getString(R.string.ce_produit_n_est_pas_disponible_actuellement) : currentProduit.getVisibiliteMessage(), "carte/liste produits");
                }
            }
        } else {
            // Before the start date with a preorder type, the product page opens; after the end
            // date, or with no preorder, the alert is shown.
            if (date.getTime() < currentProduit.getDateFrom().getTime() && currentProduit.getPreorderType() != SSProduit.SSPreorderType.NONE) {
                selectProduit(produit, products.indexOf(produit));
            } else {
                String title = getString(R.string.action_impossible);
                String message = (currentProduit.getVisibiliteMessage().isEmpty()) ? getString(R.string.ce_produit_n_est_pas_disponible_actuellement) : currentProduit.getVisibiliteMessage();
                String action = getString(R.string.ok);
                activity.showAlertDialog(title, message, action, null);
                SSTracking.trackEvent(activity, "erreur", getString(R.string.action_impossible), (currentProduit.getVisibiliteMessage().isEmpty()) ? getString(R.string.ce_produit_n_est_pas_disponible_actuellement) : currentProduit.getVisibiliteMessage(), "carte/liste produits");
            }
        }
    }

    /**
     * Callback from ProductFragment. It stores the chosen quantity and skip flag in the fields
     * AjoutTask reads, then runs the same availability checks as a grid tap.
     */
    private void addQuantityAction(SSProduit produit, List<SSAccompagnement> accompagnements, int quantity, boolean skipBoost) {
        currentProduit = produit;
        quantityToAdd = quantity;
        this.skipBoost = skipBoost;
        performAjouterAction(currentProduit, accompagnements);
    }

    /**
     * Opens the boost target's product page. The tapped product itself is not added on this path.
     * It returns with no message when the target product cannot be loaded or is in the unavailable
     * list.
     */
    private void boostSelect(SSBoostView view, SSBoost boost) {
        if (currentProduit == null || boost == null) {
            return;
        }
        int currentJour = SSGeolocation.shared().currentJour(activity);
        int currentHeure = SSGeolocation.shared().currentHeure(activity);
        Date currentDate = SSGeolocation.shared().currentDate(activity);
        boolean isVae = SSGeolocation.shared().isVae();
        // Produit
        SSProduit produit = SSCarteDAO.produit(activity, boost.getTarget(), currentJour, currentHeure, currentDate);
        if (produit == null || SSGeolocation.shared().getUnavailableProducts().contains(produit.getIdProduit())) {
            return;
        }
        JSONArray accompagnements = new JSONArray();
        // A non-zero mapping preselects that product as one unit in the target's first
        // accompaniment group, under that group's id_cross_selling. If the target has no groups,
        // nothing is preselected.
        if (boost.getMapping() != 0) {
            List<SSAccompagnement> subAccompagnements = SSCarteDAO.accompagnements(activity, produit.getIdProduit(), 0, currentJour, currentHeure, currentDate, isVae);
            if (!subAccompagnements.isEmpty()) {
                SSAccompagnement ssSubAccompagnement = subAccompagnements.get(0);
                JSONObject accompagnement = new JSONObject();
                SSJSONUtils.setValue(accompagnement, "id_cross_selling", ssSubAccompagnement.getIdAccompagnement().intValue());
                SSJSONUtils.setValue(accompagnement, "id_product", boost.getMapping());
                SSJSONUtils.setValue(accompagnement, "quantity", 1);
                accompagnements.put(accompagnement);
            }
        }
        ProductFragment productActivity = new ProductFragment();
        productActivity.setProduct(produit);
        productActivity.setSelectedAccompagnements(accompagnements);
        productActivity.setOnProductFragmentListener((fragment, p, a, quantity, force) -> addQuantityAction(p, a, quantity, force));
        activity.addFragmentToBackStack(productActivity, true, true);
        SSTracking.trackViewItem(activity, produit, null);
    }

    /**
     * Sets skipBoost and runs the add again for the product that raised the popup. quantityToAdd
     * still holds the value from the first attempt, and AjoutTask skips the boost lookup this
     * time.
     */
    private void boostSkip(SSBoostView view, SSBoost boost) {
        if (currentProduit == null) {
            return;
        }
        skipBoost = true;
        performAjouterAction(currentProduit, new ArrayList<>());
    }
//endregion

//region Tâches asynchrones
    /*
     * Ajout d'un produit (ou plusieurs) et ses accompagnements
     * dans le panier.
     */
    private class AjoutTask extends SSAsyncTask {

        // Produit à ajouter.
        private SSProduit produit;
        private void setProduit(SSProduit produit) {
            this.produit = produit;
        }
        // Liste des sélections sur les accompagnements du produit.
        private List<SSAccompagnement> accompagnements;
        public void setAccompagnements(List<SSAccompagnement> accompagnements) {
            this.accompagnements = accompagnements;
        }

        // Indique si afficher le détail du produit ou non. Par défaut à faux.
        private boolean showProduit = false;

        // Propose des options supplémentaires.
        private SSBoost boost = null;
        /**
         * Stays empty on success. It gets the generic retry text when cartAdd returns null or any
         * step throws, and onPostExecute then shows it in an alert.
         */
        private String errorMessage = "";

        /**
         * Runs in one of two ways. With accompaniments, it builds a sidedish object and adds at
         * once. Without them, it first looks for a push boost and sends the add only when no boost
         * applies.
         */
        @Override
        protected Void doInBackground(Void... params) {
            try {
                int currentJour = SSGeolocation.shared().currentJour(activity);
                int currentHeure = SSGeolocation.shared().currentHeure(activity);
                Date currentDate = SSGeolocation.shared().currentDate(activity);
                boolean isVae = SSGeolocation.shared().isVae();

                if (!accompagnements.isEmpty()) {
                    JSONObject sidedish = new JSONObject();
                    for (SSAccompagnement accompagnement : accompagnements) {
                        // Enfant
                        for (SSAccompagnement subAccompagnement : accompagnement.getFils()) {
                            // Groups that allow several units per product with a maximum above 1
                            // send {id, quantity} objects. Other groups send bare id strings, so
                            // group 7 with products 12 and 15 chosen becomes "7": ["12", "15"].
                            if (subAccompagnement.isMultipleByProduct() && subAccompagnement.getQuantiteMax() > 1) {
                                JSONArray values = new JSONArray();
                                for (int index : subAccompagnement.getAddedIndex()) {
                                    SSProduit subProduit = subAccompagnement.getProduits().get(index);
                                    JSONObject value = new JSONObject();
                                    SSJSONUtils.setValue(value, "id", String.valueOf(subProduit.getIdProduit()));
                                    SSJSONUtils.setValue(value, "quantity", subProduit.getQuantity());
                                    values.put(value);
                                }
                                // The key is the group id. A group id met twice overwrites the
                                // earlier array.
                                SSJSONUtils.setValue(sidedish, String.valueOf(subAccompagnement.getIdAccompagnement()), values);
                            } else {
                                JSONArray values = new JSONArray();
                                for (int index : subAccompagnement.getAddedIndex()) {
                                    values.put(String.valueOf(subAccompagnement.getProduits().get(index).getIdProduit()));
                                }
                                SSJSONUtils.setValue(sidedish, String.valueOf(subAccompagnement.getIdAccompagnement()), values);
                            }
                        }

                        // Parent
                        if (!accompagnement.getAddedIndex().isEmpty()) {
                            if (accompagnement.isMultipleByProduct() && accompagnement.getQuantiteMax() > 1) {
                                JSONArray values = new JSONArray();
                                for (int index : accompagnement.getAddedIndex()) {
                                    SSProduit subProduit = accompagnement.getProduits().get(index);
                                    JSONObject value = new JSONObject();
                                    SSJSONUtils.setValue(value, "id", String.valueOf(subProduit.getIdProduit()));
                                    SSJSONUtils.setValue(value, "quantity", subProduit.getQuantity());
                                    values.put(value);
                                }
                                SSJSONUtils.setValue(sidedish, String.valueOf(accompagnement.getIdAccompagnement()), values);
                            } else {
                                JSONArray values = new JSONArray();
                                for (int index : accompagnement.getAddedIndex()) {
                                    values.put(String.valueOf(accompagnement.getProduits().get(index).getIdProduit()));
                                }
                                SSJSONUtils.setValue(sidedish, String.valueOf(accompagnement.getIdAccompagnement()), values);
                            }
                        }
                    }
                    JSONObject article = new JSONObject();
                    SSJSONUtils.setValue(article, "sidedish", sidedish);
                    SSJSONUtils.setValue(article, "id_product", String.valueOf(produit.getIdProduit()));
                    // quantityToAdd is read from the fragment field when this line runs, not when
                    // the task was created.
                    SSJSONUtils.setValue(article, "quantity", quantityToAdd);

                    JSONObject cart = SSWebServices.cartAdd(activity, article);
                    if (cart != null) {
                        // On success the new cart is stored and posted as type 1.
                        // onBusEventReceived then rebuilds the grid on the UI thread.
                        SSGeolocation.shared().setCart(cart);
                        EventBus.getDefault().post(new SSBusMessage(1, cart));
                    } else {
                        errorMessage = getString(R.string.veuillez_reessayer_ulterieurement);
                    }
                } else {
                    // Vérifier si le produit propose des options de vente supplémentaire.
                    JSONObject adresse = SSGeolocation.shared().getCurrentAdresse();
                    // The store id is 0 when there is no current address, and that 0 is passed to
                    // the boost query.
                    int noStore = (adresse != null) ? SSJSONUtils.getIntValue(adresse, "id_store") : 0;
                    SSBoost boost = SSCarteDAO.boost(activity, produit.getIdProduit(), currentJour, currentHeure, currentDate, isVae, noStore);
                    // A boost is only kept when it is a push boost, skipBoost is false and its
                    // target is available. In that case no cartAdd is sent in this run, and
                    // onPostExecute shows the popup.
                    if (boost != null && boost.isPush() && (!skipBoost) && !SSGeolocation.shared().getUnavailableProducts().contains(boost.getTarget())) {
                        this.boost = boost;
                    } else {
                        // Reset here so that the next add looks for boosts again.
                        skipBoost = false;

                        JSONObject article = new JSONObject();
                        SSJSONUtils.setValue(article, "id_product", String.valueOf(produit.getIdProduit()));
                        SSJSONUtils.setValue(article, "quantity", quantityToAdd);

                        JSONObject cart = SSWebServices.cartAdd(activity, article);
                        if (cart != null) {
                            SSGeolocation.shared().setCart(cart);
                            EventBus.getDefault().post(new SSBusMessage(1, cart));
                        } else {
                            errorMessage = getString(R.string.veuillez_reessayer_ulterieurement);
                        }
                    }
                }
            }
            catch (Exception e) {
                // Any exception, including a failure while building the JSON, ends in the same
                // generic retry message.
                errorMessage = getString(R.string.veuillez_reessayer_ulterieurement);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            activity.showLoader(false);
            // Revenir à l'état initial.
            produit.setAdding(false);
            // Clears the busy state set before the task started, whatever the outcome.
            upsellAdapter.notifyDataSetChanged();

            // Récupérer la catégorie du produit.
            SSCategorie categorie = SSUtils.getCategoryFromProduit(categories, produit);

            // Afficher le détail du produit.
            if (showProduit) {
                if (categorie != null) {
                    // Launch product
                    if (SSCarteDAO.isCustomBox(activity, produit.getIdProduit())) {
                        CustomBoxFragment customBoxActivity = new CustomBoxFragment();
                        customBoxActivity.setCategorie(categorie);
                        customBoxActivity.setProduit(produit);
                        activity.addFragmentToBackStack(customBoxActivity, true, true);
                    } else {
                        ProductFragment productActivity = new ProductFragment();
                        productActivity.setProduct(produit);
                        productActivity.setOnProductFragmentListener((fragment, p, a, quantity, force) -> addQuantityAction(p, a, quantity, force));
                        activity.addFragmentToBackStack(productActivity, true, true);
                    }

                    SSTracking.trackEvent(activity, "commander", "ajouter au panier", produit.getNom(), "carte/liste produits");
                } else {
                    String title = getString(R.string.action_impossible);
                    String message = errorMessage;
                    String action = getString(R.string.ok);
                    activity.showAlertDialog(title, message, action, null);
                    SSTracking.trackEvent(activity, "erreur", getString(R.string.action_impossible), errorMessage, "carte/liste produits");
                }
            }
            // Afficher les options supplémentaires du produit ajouté.
            else if (boost != null) {
                // The boost popup is anchored to the bottom of its parent at full width. Its two
                // buttons lead to the fragment's boostSelect and boostSkip.
                SSBoostView boostView = new SSBoostView(activity, boost);
                RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                boostView.setOnBoostViewListener(new SSBoostView.OnBoostViewListener() {
                    @Override
                    public void boostSelect(SSBoostView view, SSBoost boost) {
                        UpsellFragment.this.boostSelect(view, boost);
                    }

                    @Override
                    public void boostSkip(SSBoostView view, SSBoost boost) {
                        UpsellFragment.this.boostSkip(view, boost);
                    }
                });
                boostView.setLayoutParams(layout);
                activity.showPopupView(boostView);
            }
            // Le produit a été ajouté.
            else if (errorMessage.isEmpty()) {
                // Success is tracked with quantityToAdd as it stands, together with the category
                // found in categories for this product.
                SSTracking.trackEvent(activity, "commander", "ajouter au panier", produit.getNom(), "carte/liste produits");
                SSTracking.trackQuantityItem(activity, produit, categorie, quantityToAdd);

                // Tracking
                Bundle extra = new Bundle();
                extra.putString("product_ID", String.valueOf(produit.getIdProduit()));
                SSTracking.trackAdjust(activity, "Add-To-Cart", extra);
            }
            // L'ajout a échoué.
            else {
                // Reached only when there is no boost and errorMessage is not empty.
                String title = getString(R.string.action_impossible);
                String action = getString(R.string.ok);
                activity.showAlertDialog(title, errorMessage, action, null);
                SSTracking.trackEvent(activity, "erreur", getString(R.string.action_impossible), errorMessage, "carte/liste produits");
            }
        }
    }
    /**
     * Deletes one cart line. It sends the line's JSON, without its quantity and deposit fields, to
     * cartDelete, then stores and broadcasts the cart that comes back.
     */
    private class DeleteProduitTask extends SSAsyncTask {

        // Produit à supprimer.
        private SSProduit product;
        private JSONObject produit;
        private void setProduct(SSProduit product) {
            this.product = product;
        }
        private void setProduit(JSONObject produit) {
            this.produit = produit;
        }

        // Resultat.
        private JSONObject cartDelete;

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // Only the remaining fields of the cart line go to cartDelete.
                produit.remove("quantity");
                produit.remove("deposit");
                // Any exception is swallowed and leaves cartDelete null. In that case
                // onPostExecute only clears the busy state and shows no error.
                this.cartDelete = SSWebServices.cartDelete(activity, produit);
            } catch (Exception ignored) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Revenir à l'état initial.
            if (product != null) {
                // product is null only if setProduct was not called. In that case the busy state
                // is left as it is.
                product.setAdding(false);
                upsellAdapter.notifyDataSetChanged();
            }

            // Afficher le nouveau panier.
            if (cartDelete != null) {
                // The returned cart becomes the shared cart and is posted as type 1, which reloads
                // the grid through onBusEventReceived.
                SSGeolocation.shared().setCart(cartDelete);
                EventBus.getDefault().post(new SSBusMessage(1, cartDelete));
            }
        }
    }
//endregion

}
