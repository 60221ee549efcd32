/*
 * Android screen that lets the user fill a box product with items picked from groups of side
 * products, then sends the composed box to the cart. The setters must run before the fragment is
 * shown; construct wires the listeners and calls reloadDatas, which loads the groups from the
 * local catalogue, pre-fills fixed and earlier chosen items, and builds one segment per group. The
 * quantites map is the shared state: addProduct and removeProduct change it, and they also update
 * the visible buttons and the box drawing. refreshAjouterButton derives the add button from that
 * map, and AddTask turns it into the cart request. When the meiji setting equals "1" the groups
 * are the top-level list; otherwise they are the children of its first entry.
 */
package com.ixdavan.common.product;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.ixdavan.common.R;
import com.ixdavan.common.databinding.FragmentCustomBoxBinding;
import com.ixdavan.common.dialogs.carte.custombox.SSTutoCustomBoxDialog;
import com.ixdavan.common.fragments.SSFragmentParent;
import com.ixdavan.common.models.carte.SSAccompagnement;
import com.ixdavan.common.models.carte.SSCategorie;
import com.ixdavan.common.models.carte.SSProduit;
import com.ixdavan.common.ordermode.OrderModeFragment;
import com.ixdavan.common.sqlite.SSCarteDAO;
import com.ixdavan.common.sqlite.SSSetupDAO;
import com.ixdavan.common.tracking.SSTracking;
import com.ixdavan.common.utils.SSAsyncTask;
import com.ixdavan.common.utils.SSBusMessage;
import com.ixdavan.common.utils.SSGeolocation;
import com.ixdavan.common.utils.SSJSONUtils;
import com.ixdavan.common.utils.SSUtils;
import com.ixdavan.common.view.carte.panier.SSCrossSellingButton;
import com.ixdavan.common.webservices.SSWebServices;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

public class CustomBoxFragment extends SSFragmentParent {

    // Variables
    private String meiji;

    // Objects
    private SSCategorie categorie;
    /**
     * The box product itself. reloadDatas does nothing while it is null, but refreshAjouterButton
     * reads it without a null check.
     */
    private SSProduit produit;
    /**
     * Earlier selection used to pre-fill the box: objects carrying "id_product" and "quantity".
     * randomAction sets it to null so a reload starts empty.
     */
    private JSONArray selectedAccompagnements;
    /**
     * Cart entry passed to cartDelete only after the new box was added successfully; it is cleared
     * once that delete succeeds.
     */
    private JSONObject produitToDelete;
    /**
     * Holds only the buttons of the group currently displayed, because reloadCrossSellings clears
     * and rebuilds it. Count updates for products of other groups find no button here and reach
     * only the map and the box view.
     */
    private final List<SSCrossSellingButton> crossSellingsButtons = new ArrayList<>();
    /**
     * Groups returned by the catalogue for the current day, hour, date and mode; reloadDatas
     * clears and refills it.
     */
    private final List<SSAccompagnement> accompagnements = new ArrayList<>();
    /**
     * Set to true whenever this screen opens the order-mode screen.
     */
    private boolean mustReloadAfterPreorder = false;
    /**
     * Static, so the tutorial dialog opens at most once per process, whichever instance reaches it
     * first.
     */
    private static boolean CUSTOM_BOX_OPEN_TUTO = true;
    /**
     * Units chosen per side product, keyed by the product objects taken from the groups' product
     * lists. A removal stores 0 rather than deleting the key, so a product can stay in the map
     * with a count of zero.
     */
    private final HashMap<SSProduit, Integer> quantites = new HashMap<>();

    // Binding
    private FragmentCustomBoxBinding binding;
    /**
     * Configuration arrives through the setters below rather than through arguments; construct and
     * onResume read what they stored.
     */
    public CustomBoxFragment() {}

    public void setCategorie(SSCategorie categorie) {
        this.categorie = categorie;
    }

    public void setProduit(SSProduit produit) {
        this.produit = produit;
    }

    public void setSelectedAccompagnements(JSONArray selectedAccompagnements) {
        this.selectedAccompagnements = selectedAccompagnements;
    }

    public void setProduitToDelete(JSONObject produit) {
        this.produitToDelete = produit;
    }

    // ----> SSFragmentParent
    @Override
    protected String getNavigationBarTitle() {
        return this.activity.getString(R.string.carte);
    }

    @Override
    public boolean isChildren() {
        return true;
    }

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_custom_box;
    }

    // ----> Fragment
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The passed inflater and container are not used. Every later view access goes through
        // this binding, so it has to exist before construct runs.
        this.binding = FragmentCustomBoxBinding.inflate(getLayoutInflater());
        return this.binding.getRoot();
    }

    @Override
    public boolean isModale() {
        return true;
    }

    // ----> SSFragmentParent
    @Override
    public void construct(Bundle savedInstanceState) {
        // Without an inflated view the binding's views cannot be wired, so nothing is set up.
        if (this.getView() == null) { return; }

        // VERSIONING
        this.meiji = SSSetupDAO.configuration(this.activity, "_MEIJI_COMPAT_VERSION_");

        // Action
        this.binding.closeImageButton.setOnClickListener(view -> this.activity.back(true));

        // Custom box
        this.binding.customBoxView.setOnCustomBoxViewListener((view, produit) -> {
            // Runs when a product is tapped inside the box drawing. It finds the group holding
            // that product, switches the segment to it and clicks the product's button. -1 means
            // no group matched, and then nothing happens.
            int indexToCheck = -1;

            List<SSAccompagnement> asToCheck = new ArrayList<>();
            if (this.meiji.contentEquals("1")) {
                asToCheck.addAll(this.accompagnements);
            }
            else {
                asToCheck.addAll(this.accompagnements.get(0).getFils());
            }

            // Each group is checked first against its fixed ids, which are strings, and then
            // against its product list, which holds int ids. For product 42 the string "42" is
            // compared. The first group that matches wins.
            if (!asToCheck.isEmpty()) {
                for (SSAccompagnement a : asToCheck) {
                    for (String s : a.getProductsImmutable()) {
                        if (s.contentEquals(String.valueOf(produit.getIdProduit()))) {
                            indexToCheck = asToCheck.indexOf(a);
                            break;
                        }
                    }

                    if (indexToCheck >= 0) { break; }

                    for (SSProduit p : a.getProduits()) {
                        if (p.getIdProduit() == produit.getIdProduit()) {
                            indexToCheck = asToCheck.indexOf(a);
                            break;
                        }
                    }

                    if (indexToCheck >= 0) { break; }
                }
            }

            if (indexToCheck >= 0) {
                // The segment changes before the button search. The search only finds the product
                // if the matched group's buttons are the ones currently built.
                this.binding.customBoxSegmentedMultipleView.itemAction(indexToCheck);

                for (SSCrossSellingButton button : this.crossSellingsButtons) {
                    if (button.getProduit().getIdProduit() == produit.getIdProduit()) {
                        button.performClick();
                        break;
                    }
                }
            }
        });

        // Random
        SSUtils.setCustomBackground(this.binding.customBoxRandomButton, 0, SSUtils.getValueInDP(this.activity, 12), SSUtils.getValueInDP(this.activity, 1), ContextCompat.getColor(this.activity, R.color.ss_color_light));
        // The random fill replaces the whole current selection; see randomAction.
        this.binding.customBoxRandomButton.setOnClickListener(view -> CustomBoxFragment.this.randomAction());

        // Segmented view
        this.binding.customBoxSegmentedMultipleView.setOnSegmentedMultipleViewListener((view, selectedItem) -> CustomBoxFragment.this.reloadCrossSellings(selectedItem));

        // Datas
        this.reloadDatas();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The screen is modal, so the navigation bar, footer, cart and order tracking are hidden
        // while it is visible.
        this.activity.showNavigationBar(false);
        this.activity.showFooter(false);
        this.activity.showCart(false);
        this.activity.hideOrderTracking();
        this.activity.hideMessage();

        // The title prefers the product name and falls back to the category name; with neither
        // set, the title text is left unchanged.
        if (this.produit != null) {
            this.binding.titleTextView.setText(this.produit.getNom());
        }
        else if (this.categorie != null) {
            this.binding.titleTextView.setText(this.categorie.getNom());
        }

        SSTracking.trackScreen(this.activity, "carte", "fiche/custom_box", true);
    }

    // Datas
    private void reloadDatas() {
        // Nothing can be loaded without a product to read groups for.
        if (this.produit == null) { return; }

        // Day, hour, date and mode are passed to the catalogue query so that only the groups
        // offered at this moment are returned.
        int idJour = SSGeolocation.shared().currentJour(this.activity);
        int heure = SSGeolocation.shared().currentHeure(this.activity);
        Date currentDate = SSGeolocation.shared().currentDate(this.activity);
        boolean isVae = SSGeolocation.shared().isVae();

        // Accompagnements
        this.accompagnements.clear();
        // 0 is passed as the parent group id to get the top-level groups. The children of the
        // first group are loaded the same way, with that group's id as the parent.
        this.accompagnements.addAll(SSCarteDAO.accompagnements(this.activity, this.produit.getIdProduit(), 0, idJour, heure, currentDate, isVae));

        // The tutorial only opens when the first group asks for it with tutorial == 1 and the
        // static flag is still set. The flag is cleared before the dialog is shown.
        if (!this.accompagnements.isEmpty() && this.accompagnements.get(0).getTutorial() == 1 && CUSTOM_BOX_OPEN_TUTO) {
            CUSTOM_BOX_OPEN_TUTO = false;

            // Popup tuto
            new SSTutoCustomBoxDialog(this.activity).show();
        }

        // Custom box
        this.binding.customBoxView.loadProduit(this.produit);

        // Without a prepared cart the button only leads to order mode, and no segments, buttons or
        // pre-filled items are created.
        if (!SSGeolocation.shared().isCartPrepared()) {
            this.binding.addButton.setOnClickListener(view -> showOrderMode());
            this.binding.addButton.setText(getString(R.string.commander));

            return;
        }

        if (!this.accompagnements.isEmpty()) {
            // AS to check
            List<SSAccompagnement> asToCheck = new ArrayList<>();
            if (this.meiji.contentEquals("1")) {
                asToCheck.addAll(this.accompagnements);
            }
            else {
                // AS
                SSAccompagnement accompagnement = this.accompagnements.get(0);

                // Engagement
                if (accompagnement.getTemplate().contentEquals("custom_box_42") && accompagnement.getFils().isEmpty()) {
                    // Children are fetched lazily, only for this template, and only once, since a
                    // non-empty child list skips the query.
                    accompagnement.setFils(SSCarteDAO.accompagnements(this.activity, this.produit.getIdProduit(), accompagnement.getIdAccompagnement(), idJour, heure, currentDate, isVae));
                }

                asToCheck.addAll(accompagnement.getFils());
            }

            // The pre-fill and segment setup run on this thread's looper 200 ms later, using the
            // group list captured here. randomAction's 1000 ms delay counts on this work having
            // already run.
            new Handler().postDelayed(() -> {
                // Segments
                List<String> segments = new ArrayList<>();

                for (SSAccompagnement a : asToCheck) {
                    segments.add(a.getNom());

                    // Each fixed id adds one unit of the first product with that id, unless the
                    // product is unavailable. addProduct still applies the group maximum, so fixed
                    // items beyond it are dropped.
                    for (String s : a.getProductsImmutable()) {
                        for (SSProduit p : a.getProduits()) {
                            if (String.valueOf(p.getIdProduit()).contentEquals(s)) {
                                // Produit check
                                if (!SSGeolocation.shared().getUnavailableProducts().contains(p.getIdProduit())) {
                                    this.addProduct(p, a);
                                }
                                break;
                            }
                        }
                    }

                    // Has produits
                    if (this.selectedAccompagnements != null) {
                        for(int i = 0; i < this.selectedAccompagnements.length(); i++) {
                            JSONObject p = SSJSONUtils.getJSONObject(this.selectedAccompagnements, i);
                            int idProduit = SSJSONUtils.getIntValue(p, "id_product");

                            for (SSProduit produit : a.getProduits()) {
                                if (produit.getIdProduit() == idProduit) {
                                    // Quantity
                                    int quantity = SSJSONUtils.getIntValue(p, "quantity");
                                    // continue only moves on to the group's next product, so a
                                    // zero or negative quantity adds nothing for this id.
                                    if (quantity <= 0) { continue; }

                                    // Immutables
                                    if (a.getProductsImmutable().contains(String.valueOf(idProduit))) {
                                        quantity--;
                                    }

                                    for (int j = 0; j < quantity; j++) {
                                        this.addProduct(produit, a);
                                    }

                                    break;
                                }
                            }
                        }
                    }
                }

                // No buttons existed during the adds above, so only the map and the box drawing
                // were updated. reloadCrossSellings(0) then builds the first group's buttons from
                // the map counts.
                this.binding.customBoxSegmentedMultipleView.loadWithSegments(segments);
                this.reloadCrossSellings(0);
            }, 200);
        }
    }

    /**
     * Rebuilds the row of product buttons for the group at selectedItem. An empty list or an index
     * past the end leaves the current row untouched.
     */
    private void reloadCrossSellings(int selectedItem) {
        if (this.accompagnements.isEmpty()) { return; }

        // AS to check
        List<SSAccompagnement> asToCheck = new ArrayList<>();
        if (this.meiji.contentEquals("1")) {
            asToCheck.addAll(this.accompagnements);
        }
        else {
            asToCheck.addAll(this.accompagnements.get(0).getFils());
        }

        if (asToCheck.isEmpty()) { return; }
        if (selectedItem >= asToCheck.size()) { return; }

        // Cross-sell
        this.binding.customBoxCrossSellingsLayout.removeAllViews();
        this.crossSellingsButtons.clear();

        // Accompagnement
        SSAccompagnement accompagnement = asToCheck.get(selectedItem);

        // Produits
        List<SSProduit> produits = accompagnement.getProduits();
        for (int i = 0; i < produits.size(); i++) {
            SSProduit produit = produits.get(i);

            // Cross-sell
            SSCrossSellingButton crossSellingButton = new SSCrossSellingButton(this.activity);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(SSUtils.getValueInDP(this.activity, 150), LinearLayout.LayoutParams.MATCH_PARENT);
            // Each button gets a 16 dp start margin, and only the last one also gets a 16 dp end
            // margin. With 3 products, only index 2 has the end margin.
            layoutParams.setMargins(SSUtils.getValueInDP(this.activity, 16), 0, (i >= (produits.size() - 1)) ? SSUtils.getValueInDP(this.activity, 16) : 0, 0);
            crossSellingButton.setLayoutParams(layoutParams);

            crossSellingButton.setTag(produit);
            // A product is fixed when its id, as a string, appears in the group's fixed-id list.
            crossSellingButton.setImmutable(accompagnement.getProductsImmutable().contains(String.valueOf(produit.getIdProduit())));
            crossSellingButton.loadProduit(produit, false, false);
            crossSellingButton.showPlusButton(false);
            crossSellingButton.setAllowQuantityClick(true);

            // Plus enabled
            boolean plusEnabled = this.getQuantite(accompagnement) < accompagnement.getQuantiteMax();
            crossSellingButton.enablePlusButton(plusEnabled);

            // Quantity max
            int quantityMax = 0;
            // Per-product limit. In meiji "1" mode it comes from the product. Otherwise it counts
            // how often the product id appears in the group's limit list: ["7","7","9"] gives
            // product 7 a limit of 2, product 9 a limit of 1 and every other product 0.
            if (this.meiji.contentEquals("1")) {
                quantityMax = produit.getQuantityMax();
            }
            else {
                for (String s : accompagnement.getProductMax()) {
                    if (s.contentEquals(String.valueOf(produit.getIdProduit()))) {
                        quantityMax++;
                    }
                }
            }
            crossSellingButton.setQuantiteMax(quantityMax);

            // Quantity
            Integer quantiteProduit = this.quantites.get(produit);
            // A product never added has no map entry and shows 0.
            crossSellingButton.setQuantite(quantiteProduit != null ? quantiteProduit : 0, true);

            // Action
            crossSellingButton.setOnCrossSellingButtonListener(new SSCrossSellingButton.OnCrossSellingButtonListener() {
                @Override
                public void remove(SSCrossSellingButton button) {
                    SSProduit produit = (SSProduit) button.getTag();
                    CustomBoxFragment.this.removeProduct(produit, accompagnement);
                }

                @Override
                public void add(SSCrossSellingButton button) {
                    SSProduit produit = (SSProduit) button.getTag();
                    CustomBoxFragment.this.addProduct(produit, accompagnement);
                }
            });

            this.binding.customBoxCrossSellingsLayout.addView(crossSellingButton);
            this.crossSellingsButtons.add(crossSellingButton);
        }

        // Resyncs the add button and plus buttons with the group now shown.
        this.refreshAjouterButton(accompagnement);
    }

    /**
     * Decrements the product count with a floor of 0, then syncs the visible button, the add
     * button and the box drawing. removeSubProduit is still called when the count was already 0.
     */
    private void removeProduct(SSProduit produit, SSAccompagnement accompagnement) {
        Integer quantiteProduit = this.quantites.get(produit);
        quantiteProduit = ((quantiteProduit == null) || (quantiteProduit <= 0)) ? 0 : quantiteProduit - 1;
        this.quantites.put(produit, quantiteProduit);

        for (SSCrossSellingButton button : this.crossSellingsButtons) {
            if (button.getProduit().getIdProduit() == produit.getIdProduit()) {
                button.setQuantite(quantiteProduit, true);
                break;
            }
        }

        this.refreshAjouterButton(accompagnement);

        // Remove from box
        this.binding.customBoxView.removeSubProduit(produit, accompagnement);
    }

    /**
     * Refuses any add once the group's total reaches its maximum. Per-product limits are not
     * checked here; randomAction checks them itself before calling.
     */
    private void addProduct(SSProduit produit, SSAccompagnement accompagnement) {
        if (this.getQuantite(accompagnement) >= accompagnement.getQuantiteMax()) { return; }

        Integer quantiteProduit = this.quantites.get(produit);
        quantiteProduit = (quantiteProduit != null) ? quantiteProduit + 1 : 1;
        this.quantites.put(produit, quantiteProduit);

        // Only a button in the displayed row gets the new count; other groups pick it up from the
        // map when their row is rebuilt.
        for (SSCrossSellingButton button : this.crossSellingsButtons) {
            if (button.getProduit().getIdProduit() == produit.getIdProduit()) {
                button.setQuantite(quantiteProduit, true);
                break;
            }
        }

        this.refreshAjouterButton(accompagnement);

        // Add to box
        this.binding.customBoxView.addSubProduit(produit, accompagnement);
    }

    /**
     * Clears the selection and reloads, so fixed items are placed again by reloadDatas' 200 ms
     * task. After 1000 ms it fills every group at random up to its maximum. The loader stays
     * visible until the fill is done.
     */
    private void randomAction() {
        if (this.accompagnements.isEmpty()) { return; }

        // Cleans up
        this.selectedAccompagnements = null;
        this.quantites.clear();
        this.binding.customBoxView.clear();

        // Image
        this.reloadDatas();

        // AS to check
        List<SSAccompagnement> asToCheck = new ArrayList<>();
        if (this.meiji.contentEquals("1")) {
            asToCheck.addAll(this.accompagnements);
        }
        else {
            asToCheck.addAll(this.accompagnements.get(0).getFils());
        }

        this.activity.showLoader(true);
        new Handler().postDelayed(() -> {
            // The fragment may have been closed during the second of waiting, so nothing is
            // touched without a view.
            if (CustomBoxFragment.this.getView() == null) { return; }

            // For each
            for (int i = (asToCheck.size() - 1); i >= 0; i--) {
                SSAccompagnement accompagnement = asToCheck.get(i);

                // This loop ends when the group reaches its maximum, or when no product of the
                // group can still be added.
                while (CustomBoxFragment.this.getQuantite(accompagnement) < accompagnement.getQuantiteMax() && CustomBoxFragment.this.canAddRandom(accompagnement)) {
                    // A draw that hits an unavailable or capped product adds nothing, and the loop
                    // draws again. The loop only runs while canAddRandom finds an eligible
                    // product, so an empty product list never reaches nextInt(0).
                    int index = new Random().nextInt(accompagnement.getProduits().size());
                    SSProduit produit = accompagnement.getProduits().get(index);

                    Integer quantiteProduit = CustomBoxFragment.this.quantites.get(produit);
                    quantiteProduit = (quantiteProduit == null) ? 0 : quantiteProduit;

                    int quantityMax = 0;
                    if (CustomBoxFragment.this.meiji.contentEquals("1")) {
                        quantityMax = produit.getQuantityMax();
                    }
                    else {
                        for (String s : accompagnement.getProductMax()) {
                            if (s.contentEquals(String.valueOf(produit.getIdProduit()))) {
                                quantityMax++;
                            }
                        }
                    }

                    // A per-product limit of 0 is treated as no limit. The product is added only
                    // if it is available and below its limit.
                    if (!SSGeolocation.shared().getUnavailableProducts().contains(produit.getIdProduit()) && (quantityMax == 0 || quantiteProduit < quantityMax)) {
                        CustomBoxFragment.this.addProduct(produit, accompagnement);
                    }
                }
            }

            CustomBoxFragment.this.activity.showLoader(false);
        }, 1000);
    }

    /**
     * True when at least one of the group's products is available and below its own limit, using
     * the same limit rule as the random fill, where 0 means no limit. False for a group with no
     * products.
     */
    private boolean canAddRandom(SSAccompagnement accompagnement) {
        for (SSProduit p : accompagnement.getProduits()) {
            Integer quantiteProduit = this.quantites.get(p);
            int quantityMax = 0;
            if (this.meiji.contentEquals("1")) {
                quantityMax = p.getQuantityMax();
            }
            else {
                for (String s : accompagnement.getProductMax()) {
                    if (s.contentEquals(String.valueOf(p.getIdProduit()))) {
                        quantityMax++;
                    }
                }
            }
            if (!SSGeolocation.shared().getUnavailableProducts().contains(p.getIdProduit()) && (quantityMax == 0 || (quantiteProduit == null ? 0 : quantiteProduit) < quantityMax)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sum of the counts of the group's products. If the map holds A=2 and B=1 and the group lists
     * A, B and C, the result is 3. A null group gives 0.
     */
    private int getQuantite(SSAccompagnement accompagnement) {
        int quantite = 0;

        if (accompagnement != null) {
            for (SSProduit produit : accompagnement.getProduits()) {
                Integer quantiteProduit = this.quantites.get(produit);

                if (quantiteProduit != null) {
                    quantite += quantiteProduit;
                }
            }
        }

        return quantite;
    }

    // Enable plus buttons
    private void enablePlusButtons(boolean enabled) {
        for (SSCrossSellingButton crossSellingButton : this.crossSellingsButtons) {
            crossSellingButton.enablePlusButton(enabled);
        }
    }

    // Add
    private void refreshAjouterButton(SSAccompagnement accompagnement) {
        int selectedProducts = this.getQuantite(accompagnement);

        // Date
        Date currentDate = SSGeolocation.shared().currentDate(this.activity);

        // Heure
        int heure = SSGeolocation.shared().currentHeure(this.activity);

        // Opacity is reset first so an earlier greyed state does not persist when the checks pass.
        this.binding.addButton.setAlpha(1f);

        // Unavailable
        if (SSGeolocation.shared().getUnavailableProducts().contains(this.produit.getIdProduit())) {
            this.binding.addButton.setText(this.getString(R.string.victime_de_son_succes));
            this.binding.addButton.setAlpha(0.5f);

            return;
        }

        // Date
        if (!((currentDate.getTime() >= this.produit.getDateFrom().getTime()) && (currentDate.getTime() <= this.produit.getDateTo().getTime()))) {
            // Precommande
            if ((currentDate.getTime() < this.produit.getDateFrom().getTime()) && this.produit.getPreorderType() != SSProduit.SSPreorderType.NONE) {
                this.binding.addButton.setText(this.getString(R.string.precommander));
                this.binding.addButton.setOnClickListener(view -> CustomBoxFragment.this.preorderAction());
                return;
            }

            // Indisponible
            this.binding.addButton.setText(this.getString(R.string.ce_produit_n_est_pas_disponible_actuellement));
            this.binding.addButton.setAlpha(0.5f);

            return;
        }

        // Heure
        if (!((heure >= this.produit.getVisibiliteFrom()) && (heure <= this.produit.getVisibiliteTo()))) {
            // Precommande
            if (this.produit.getPreorderType() != SSProduit.SSPreorderType.NONE) {
                this.binding.addButton.setText(this.getString(R.string.precommander));
                this.binding.addButton.setOnClickListener(view -> CustomBoxFragment.this.preorderAction());
                return;
            }

            // Indisponible
            this.binding.addButton.setText(this.produit.getVisibiliteMessage().isEmpty() ? this.getString(R.string.ce_produit_n_est_pas_disponible_actuellement) : this.produit.getVisibiliteMessage());
            this.binding.addButton.setAlpha(0.5f);

            return;
        }

        // NV
        if (!this.produit.isEnableVae() && SSGeolocation.shared().isVae()) {
            if (this.produit.getPreorderType() == SSProduit.SSPreorderType.VADONLY) {
                this.binding.addButton.setText(this.getString(R.string.precommander));
            }
            else {
                this.binding.addButton.setText(this.produit.getVisibiliteMessage().isEmpty() ? this.getString(R.string.ce_produit_n_est_pas_disponible_actuellement) : this.produit.getVisibiliteMessage());
                this.binding.addButton.setAlpha(0.5f);
            }

            return;
        }

        // V
        if (!this.produit.isEnableVad() && !SSGeolocation.shared().isVae()) {
            if (this.produit.getPreorderType() == SSProduit.SSPreorderType.VAEONLY) {
                this.binding.addButton.setText(this.getString(R.string.precommander));
            }
            else {
                this.binding.addButton.setText(this.produit.getVisibiliteMessage().isEmpty() ? this.getString(R.string.ce_produit_n_est_pas_disponible_actuellement) : this.produit.getVisibiliteMessage());
                this.binding.addButton.setAlpha(0.5f);
            }

            return;
        }

        // Plus enabled
        this.enablePlusButtons(selectedProducts < accompagnement.getQuantiteMax());

        // Under min
        if (selectedProducts < accompagnement.getQuantiteMin()) {
            // With a minimum of 4 and 1 selected, missingProducts is 3 and the plural string gets
            // "3" in place of {{0}}; a count of 1 uses the singular string. The click listener is
            // removed so the button does nothing until the minimum is reached.
            int missingProducts = accompagnement.getQuantiteMin() - selectedProducts;
            this.binding.addButton.setText(this.getString((missingProducts > 1) ? R.string.ajoutez_encore_x_produits : R.string.ajoutez_encore_x_produit).replace("{{0}}", String.valueOf(missingProducts)));
            this.binding.addButton.setOnClickListener(null);

            this.binding.addButton.setAlpha(0.5f);
        }
        // Add
        else {
            // The label comes from the group's own text, and the click submits using this group.
            this.binding.addButton.setText(accompagnement.getButtonOk());
            this.binding.addButton.setOnClickListener(view -> CustomBoxFragment.this.addAction(accompagnement));
        }
    }

    // Action
    private void preorderAction() {
        CustomBoxFragment.this.mustReloadAfterPreorder = true;

        OrderModeFragment orderModeFragment = new OrderModeFragment();
        orderModeFragment.setPreorderProduit(this.produit);

        this.activity.addFragmentToBackStack(orderModeFragment, true, true);

        SSTracking.trackEvent(this.activity, "adresse de livraison", "recherche", SSGeolocation.shared().isPresetAdresse() ? "oui" : "non", "carte/fiche/custom_box");
    }

    /**
     * Opens order mode with no product attached; used when the cart has not been prepared.
     */
    private void showOrderMode() {
        CustomBoxFragment.this.mustReloadAfterPreorder = true;

        OrderModeFragment orderModeFragment = new OrderModeFragment();
        this.activity.addFragmentToBackStack(orderModeFragment, true, true);
    }

    /**
     * Validates every group against its minimum before repeating refreshAjouterButton's
     * availability checks, this time with alert dialogs and tracking. When everything passes, it
     * starts AddTask.
     */
    private void addAction(SSAccompagnement accompagnement) {
        if (this.produit == null) { return; }
        if (this.accompagnements.isEmpty()) { return; }
        if (accompagnement == null) { return; }

        // AS to check
        List<SSAccompagnement> accompagnementsToCheck = new ArrayList<>();
        if (this.meiji.contentEquals("1")) {
            accompagnementsToCheck.addAll(this.accompagnements);
        }
        else {
            accompagnementsToCheck.addAll(this.accompagnements.get(0).getFils());
        }

        int index = 0;
        // The first group below its minimum is selected and displayed instead of submitting. index
        // matches the segment order because both come from the same list.
        for (SSAccompagnement a : accompagnementsToCheck) {
            int quantite = this.getQuantite(a);

            if (quantite < a.getQuantiteMin()) {
                this.binding.customBoxSegmentedMultipleView.selectItem(index);
                this.reloadCrossSellings(index);

                return;
            }

            index++;
        }

        SSTracking.trackEvent(this.activity, "commander", "ajouter au panier", this.produit.getNom(), "carte/fiche/custom_box");

        // Current date
        Date currentDate = SSGeolocation.shared().currentDate(this.activity);

        // Current time
        int currentTime = SSGeolocation.shared().currentHeure(this.activity);

        // Unavailable
        if (SSGeolocation.shared().getUnavailableProducts().contains(this.produit.getIdProduit())) {
            // Si n'est pas disponible affiche un message
            this.activity.showAlertDialog(this.getString(R.string.action_impossible), this.getString(R.string.ce_produit_n_est_pas_disponible_actuellement), this.getString(R.string.ok), null);
            SSTracking.trackEvent(this.activity, "erreur", this.getString(R.string.action_impossible), this.getString(R.string.ce_produit_n_est_pas_disponible_actuellement), "carte/fiche/custom_box");

            return;
        }

        // Date
        if (!((currentDate.getTime() >= this.produit.getDateFrom().getTime()) && (currentDate.getTime() <= this.produit.getDateTo().getTime()))) {
            // Precommande
            if ((currentDate.getTime() < this.produit.getDateFrom().getTime()) && this.produit.getPreorderType() != SSProduit.SSPreorderType.NONE) {
                this.preorderAction();
                return;
            }

            // Si n'est pas diponible affiche un message
            this.activity.showAlertDialog(this.getString(R.string.action_impossible), this.produit.getVisibiliteMessage().isEmpty() ? this.getString(R.string.ce_produit_n_est_pas_disponible_actuellement) : this.produit.getVisibiliteMessage(), this.getString(R.string.ok), null);
            SSTracking.trackEvent(this.activity, "erreur", this.getString(R.string.action_impossible), this.produit.getVisibiliteMessage().isEmpty() ? this.getString(R.string.ce_produit_n_est_pas_disponible_actuellement) : this.produit.getVisibiliteMessage(), "carte/fiche/custom_box");

            return;
        }

        // Heure
        if (!((currentTime >= this.produit.getVisibiliteFrom()) && (currentTime <= this.produit.getVisibiliteTo()))) {
            // Precommande
            if (this.produit.getPreorderType() != SSProduit.SSPreorderType.NONE) {
                this.preorderAction();
                return;
            }

            // Si n'est pas diponible affiche un message
            this.activity.showAlertDialog(this.getString(R.string.action_impossible), this.produit.getVisibiliteMessage().isEmpty() ? this.getString(R.string.ce_produit_n_est_pas_disponible_actuellement) : this.produit.getVisibiliteMessage(), this.getString(R.string.ok), null);
            SSTracking.trackEvent(this.activity, "erreur", this.getString(R.string.action_impossible), this.produit.getVisibiliteMessage().isEmpty() ? this.getString(R.string.ce_produit_n_est_pas_disponible_actuellement) : this.produit.getVisibiliteMessage(), "carte/fiche/custom_box");

            return;
        }

        // NV
        if (!this.produit.isEnableVae() && SSGeolocation.shared().isVae()) {
            // Precommande
            if (this.produit.getPreorderType() == SSProduit.SSPreorderType.VADONLY) {
                this.preorderAction();
                return;
            }

            // Si n'est pas diponible affiche un message
            this.activity.showAlertDialog(this.getString(R.string.action_impossible), this.produit.getVisibiliteMessage().isEmpty() ? this.getString(R.string.ce_produit_n_est_pas_disponible_actuellement) : this.produit.getVisibiliteMessage(), this.getString(R.string.ok), null);
            SSTracking.trackEvent(this.activity, "erreur", this.getString(R.string.action_impossible), this.produit.getVisibiliteMessage().isEmpty() ? this.getString(R.string.ce_produit_n_est_pas_disponible_actuellement) : this.produit.getVisibiliteMessage(), "carte/fiche/custom_box");

            return;
        }

        // V
        if (!this.produit.isEnableVad() && !SSGeolocation.shared().isVae()) {
            // Precommande
            if (this.produit.getPreorderType() == SSProduit.SSPreorderType.VAEONLY) {
                this.preorderAction();
                return;
            }

            // Si n'est pas diponible affiche un message
            this.activity.showAlertDialog(this.getString(R.string.action_impossible), this.produit.getVisibiliteMessage().isEmpty() ? this.getString(R.string.ce_produit_n_est_pas_disponible_actuellement) : this.produit.getVisibiliteMessage(), this.getString(R.string.ok), null);
            SSTracking.trackEvent(this.activity, "erreur", this.getString(R.string.action_impossible), this.produit.getVisibiliteMessage().isEmpty() ? this.getString(R.string.ce_produit_n_est_pas_disponible_actuellement) : this.produit.getVisibiliteMessage(), "carte/fiche/custom_box");

            return;
        }

        // Action
        this.activity.showLoader(true);

        CustomBoxFragment.AddTask task = new CustomBoxFragment.AddTask();
        task.setIdProduit(this.produit.getIdProduit());
        task.startTask();
    }

    // ###############################
    // ###############################
    // ############ TASKS ############
    // ###############################
    // ###############################

    // ----> ADD
    private class AddTask extends SSAsyncTask {
        private int idProduit;
        private boolean taskResult = false, cartDeleteError = false;

        public void setIdProduit(int idProduit) {
            this.idProduit = idProduit;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                this.taskResult = false;

                // The request carries the box id as a string and quantity 1, plus a "sidedish"
                // object keyed by group id. With product 7 counted twice in group 12, the entry is
                // "12": [{"id":"7","quantity":2}]. Products whose count fell back to 0 are still
                // sent with quantity 0.
                JSONObject param = new JSONObject();
                SSJSONUtils.setValue(param, "id_product", String.valueOf(this.idProduit));
                SSJSONUtils.setValue(param, "quantity", 1);

                // With no groups nothing is sent, taskResult stays false, and the user sees the
                // error dialog.
                if (!CustomBoxFragment.this.accompagnements.isEmpty()) {
                    List<SSAccompagnement> asToCheck = new ArrayList<>();
                    if (CustomBoxFragment.this.meiji.contentEquals("1")) {
                        asToCheck.addAll(CustomBoxFragment.this.accompagnements);
                    }
                    else {
                        asToCheck.addAll(CustomBoxFragment.this.accompagnements.get(0).getFils());
                    }

                    JSONObject sideDishes = new JSONObject();

                    for (SSAccompagnement a : asToCheck) {
                        // Side dishes
                        JSONArray sideDishesParam = new JSONArray();

                        for (SSProduit p : CustomBoxFragment.this.quantites.keySet()) {
                            for (SSProduit p2 : a.getProduits()) {
                                if (p.getIdProduit() == p2.getIdProduit()) {
                                    // Quantité
                                    Integer quantite = CustomBoxFragment.this.quantites.get(p);

                                    if (quantite != null) {
                                        JSONObject sideDishParam = new JSONObject();
                                        SSJSONUtils.setValue(sideDishParam, "id", String.valueOf(p.getIdProduit()));
                                        SSJSONUtils.setValue(sideDishParam, "quantity", quantite.intValue());

                                        sideDishesParam.put(sideDishParam);
                                    }

                                    break;
                                }
                            }
                        }

                        SSJSONUtils.setValue(sideDishes, String.valueOf(a.getIdAccompagnement()), sideDishesParam);
                    }

                    SSJSONUtils.setValue(param, "sidedish", sideDishes);

                    JSONObject response = SSWebServices.cartAdd(CustomBoxFragment.this.activity, param);
                    // A non-null response counts as success. It is broadcast on the event bus with
                    // code 1 before the flag is set.
                    if (response != null) {
                        // Success
                        EventBus.getDefault().post(new SSBusMessage(1, response));

                        this.taskResult = true;
                    }
                }

                // Delete produit
                if (this.taskResult && CustomBoxFragment.this.produitToDelete != null) {
                    if (SSWebServices.cartDelete(CustomBoxFragment.this.activity, CustomBoxFragment.this.produitToDelete) != null) {
                        CustomBoxFragment.this.produitToDelete = null;
                    }
                    else {
                        this.cartDeleteError = true;
                        SSTracking.trackEvent(CustomBoxFragment.this.activity, "erreur", CustomBoxFragment.this.getString(R.string.action_impossible), CustomBoxFragment.this.getString(R.string.veuillez_reessayer_ulterieurement), "carte/fiche/custom_box");
                    }
                }
            }
            catch (Exception ignored) {}

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // Stop loader
            CustomBoxFragment.this.activity.showLoader(false);

            // If cart error
            if (this.cartDeleteError) {
                CustomBoxFragment.this.activity.showAlertDialog(CustomBoxFragment.this.getString(R.string.action_impossible), CustomBoxFragment.this.getString(R.string.veuillez_reessayer_ulterieurement), CustomBoxFragment.this.getString(R.string.ok), null);
                return;
            }

            // Erreur
            if (!this.taskResult) {
                CustomBoxFragment.this.activity.showAlertDialog(CustomBoxFragment.this.getString(R.string.action_impossible), CustomBoxFragment.this.getString(R.string.veuillez_reessayer_ulterieurement), CustomBoxFragment.this.getString(R.string.ok), null);
                SSTracking.trackEvent(CustomBoxFragment.this.activity, "erreur", CustomBoxFragment.this.getString(R.string.action_impossible), CustomBoxFragment.this.getString(R.string.veuillez_reessayer_ulterieurement), "carte/fiche/custom_box");

                return;
            }

            // Suivi adjust
            Bundle adjustParams = new Bundle();
            adjustParams.putString("product_ID", String.valueOf(this.idProduit));
            SSTracking.trackAdjust(CustomBoxFragment.this.activity, "Add-To-Cart", adjustParams);

            // Tracking quantity item
            SSTracking.trackQuantityItem(CustomBoxFragment.this.activity, CustomBoxFragment.this.produit, CustomBoxFragment.this.categorie, 1);

            // Close
            CustomBoxFragment.this.activity.back(true);
        }
    }
}
