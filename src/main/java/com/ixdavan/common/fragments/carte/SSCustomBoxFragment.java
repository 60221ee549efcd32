/*
 * Shows one product made of side dishes grouped into tabs, lets the user pick sub-products in each
 * tab within per-tab and per-product limits, and sends the result to the cart web service.
 * construct binds the views and calls reloadDatas, which loads the side dishes and, 200 ms later,
 * builds the tabs, adds immutable products and restores any earlier selection. Every add or remove
 * goes through addProduct or removeProduct, which update the shared quantites map, the visible
 * tab's buttons, the box view and the main button. The main button calls addAction once every tab
 * meets its minimum. addAction then opens preorder, shows an alert, or starts AddTask, which posts
 * the cart and can delete a cart item the new one replaces.
 */
package com.ixdavan.common.fragments.carte;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.ixdavan.common.R;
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
import com.ixdavan.common.view.SSSegmentedMultipleView;
import com.ixdavan.common.view.carte.SSFilArianeView;
import com.ixdavan.common.view.carte.custombox.SSCustomBoxView;
import com.ixdavan.common.view.carte.custombox.SSMiniFicheView;
import com.ixdavan.common.view.carte.panier.SSCrossSellingButton;
import com.ixdavan.common.view.navigationbar.SSNavigationBarView;
import com.ixdavan.common.webservices.SSWebServices;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 
 * CustomBox Fragment 
 * 
 */
public class SSCustomBoxFragment extends SSFragmentParent {

    //------------- ATTRIBUTS -------------//

    private static boolean CUSTOM_BOX_OPEN_TUTO = true;

    /**
     * Used for the title when no product is set, and passed to quantity tracking after a
     * successful add.
     */
    private SSCategorie categorie;
    /**
     * The product being composed; reloadDatas does nothing while it is null, and the main-button
     * checks read its dates, hours and sale modes.
     */
    private SSProduit produit;
    private SSNavigationBarView customBoxNavigationBar;
    private SSFilArianeView customBoxFilArianeView;
    private SSCustomBoxView customBoxView;
    private SSSegmentedMultipleView customBoxSegmentedMultipleView;
    private LinearLayout customBoxCrossSellingsLayout;
    private Button customBoxAddButton;
    /**
     * Read once in construct; "1" means the top-level side dishes are the tabs, any other value
     * means the children of the first side dish are the tabs.
     */
    private String compatVersion;

    /**
     * Cart item deleted by AddTask only after the new composition has been added; it is set to
     * null once the delete succeeds.
     */
    private JSONObject produitToDelete;
    /**
     * Earlier selection as a JSON array of objects with "id_product" and "quantity", used once by
     * reloadDatas to prefill counts; randomAction sets it to null.
     */
    private JSONArray selectedAccompagnements;

    /**
     * Holds only the buttons of the tab last built by reloadCrossSellings, so button updates by
     * product id reach only products in that tab.
     */
    private final List<SSCrossSellingButton> crossSellingsButtons = new ArrayList<>();
    /**
     * Side dishes for the product as returned by the DAO; the tabs come from this list or from its
     * first element's children, depending on compatVersion.
     */
    private final List<SSAccompagnement> accompagnements = new ArrayList<>();
    private boolean mustReloadAfterPreorder = false;
    /**
     * Count chosen per sub-product across all tabs, keyed by SSProduit, so lookups depend on
     * SSProduit equality; a product decremented to zero keeps an entry of 0.
     */
    private final HashMap<SSProduit, Integer> quantites = new HashMap<>();


    //------------- PUBLIC METHODS -------------//

    public void setCategorie(SSCategorie categorie) {
        // Must be called before the fragment is shown, since onResume reads it for the title.
        this.categorie = categorie;
    }

    public void setProduit(SSProduit produit) {
        // Must be set before construct runs, since reloadDatas returns at once when it is null.
        this.produit = produit;
    }

    /**
     * Only read by the delayed step in reloadDatas, so it must be set before construct.
     */
    public void setSelectedAccompagnements(JSONArray accompagnements) {
        selectedAccompagnements = accompagnements;
    }

    public void setProduitToDelete(JSONObject produit) {
        // AddTask deletes this item only after its own add succeeds.
        this.produitToDelete = produit;
    }


    //------------- OVERRIDE METHODS -------------//

    @Override
    protected String getNavigationBarTitle() {
        return activity.getString(R.string.carte);
    }

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_custom_box_old;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the same layout that getViewLayout returns, without attaching it to the
        // container.
        return inflater.inflate(R.layout.fragment_custom_box_old, container, false);
    }

    @Override
    public void construct(Bundle savedInstanceState) {
        // All the lookups below need the inflated view, so nothing is set up without it.
        if (getView() == null) return;

        //Get view
        customBoxNavigationBar = getView().findViewById(R.id.customBoxNavigationBar);
        customBoxFilArianeView = getView().findViewById(R.id.customBoxFilArianeView);
        customBoxView = getView().findViewById(R.id.customBoxView);
        Button customBoxRandomButton = getView().findViewById(R.id.customBoxRandomButton);
        customBoxSegmentedMultipleView = getView().findViewById(R.id.customBoxSegmentedMultipleView);
        customBoxCrossSellingsLayout = getView().findViewById(R.id.customBoxCrossSellingsLayout);
        customBoxAddButton = getView().findViewById(R.id.customBoxAddButton);

        // Every later split between flat and nested side dishes depends on this value, so it is
        // read before any listener can run.
        compatVersion = SSSetupDAO.configuration(activity, "_MEIJI_COMPAT_VERSION_");

        //Buttons
        customBoxNavigationBar.showClose();
        customBoxNavigationBar.hideMenu();

        //CustomBoxView
        customBoxView.setOnCustomBoxViewListener((customBoxView1, produit) -> {
            //Compatibilité
            int position = -1;
            List<SSAccompagnement> accompagnements1 = new ArrayList<>();
            // Builds the tab list the same way reloadDatas does, so that position matches a
            // segment index.
            if(compatVersion.contentEquals("1")) {
                accompagnements1.addAll(accompagnements);
            } else {
                accompagnements1.addAll(accompagnements.get(0).getFils());
            }
            if (!accompagnements1.isEmpty()) {
                for(SSAccompagnement a : accompagnements1) {
                    boolean isImmutable = false;
                    // Immutable ids are strings, so the numeric product id is turned into a string
                    // before comparing.
                    for(String id : a.getProductsImmutable()) {
                        if (id.contentEquals(String.valueOf(produit.getIdProduit()))) {
                            isImmutable = true;
                            break;
                        }
                    }
                    if (isImmutable) {
                        // An immutable match wins at once; otherwise the loop goes on to test this
                        // side dish's product list.
                        position = accompagnements1.indexOf(a);
                        break;
                    } else {
                        //on vérifie si le produit envoyé correspond à un produit de l'acc associé
                        for(SSProduit p : a.getProduits()) {
                            if (p.getIdProduit() == produit.getIdProduit()) {
                                position = accompagnements1.indexOf(a);
                                break;
                            }
                        }
                        // Leaves the outer loop as soon as the inner product loop has found the
                        // side dish.
                        if (position >= 0) {
                            break;
                        }
                    }
                }
            }
            if (position >= 0) {
                // Position stays -1 when no side dish holds the product, and then no tab changes
                // and no button is clicked.
                customBoxSegmentedMultipleView.itemAction(position);

                // The button search looks in crossSellingsButtons as it stands after itemAction.
                for(SSCrossSellingButton csb : crossSellingsButtons) {
                    if (csb.getProduit().getIdProduit() == produit.getIdProduit()) {
                        // performClick runs the mini-fiche listener that reloadCrossSellings
                        // attached to each button.
                        csb.performClick();
                        break;
                    }
                }
            }
        });

        //buttons
        SSUtils.setCustomBackground(customBoxRandomButton, 0, SSUtils.getValueInDP(activity, 12), SSUtils.getValueInDP(activity,1),ContextCompat.getColor(activity, R.color.ss_color_light));
        customBoxRandomButton.setOnClickListener(v -> randomAction());
        // Choosing a segment rebuilds the product buttons for that tab index.
        customBoxSegmentedMultipleView.setOnSegmentedMultipleViewListener((segmentedView, position) -> reloadCrossSellings(position));

        // Runs last, after all views and listeners are bound, because the data load fills those
        // views.
        reloadDatas();
    }

    @Override
    public void onResume() {
        super.onResume();
        //Nav Bar
        activity.showNavigationBar(false);
        activity.showFooter(false);
        activity.showCart(false);

        //Title
        if (produit != null) {
            customBoxNavigationBar.setTitle(produit.getNom());
        } else if (categorie != null) {
            customBoxNavigationBar.setTitle(categorie.getNom());
        }

        //Tracking
        SSTracking.trackScreen(activity, "carte", "fiche/custom_box", true);

    }

    @Override
    public boolean isChildren() {
        return true;
    }

    @Override
    public boolean isModale() {
        return true;
    }


    //------------- PRIVATE METHODS -------------//

    /**
     * Chargement des données
     */
    private void reloadDatas() {
        if (produit == null) return;

        //get datas
        int currentJour = SSGeolocation.shared().currentJour(activity);
        int currentHeure = SSGeolocation.shared().currentHeure(activity);
        Date currentDate = SSGeolocation.shared().currentDate(activity);
        boolean isVAE = SSGeolocation.shared().isVae();

        accompagnements.clear();
        // The time, date and sale-mode values filter which side dishes the DAO returns; 0 takes
        // the place that later receives a side dish id to fetch that dish's children.
        accompagnements.addAll(SSCarteDAO.accompagnements(activity, produit.getIdProduit(), 0, currentJour, currentHeure, currentDate, isVAE));
        //Tuto
        if(!accompagnements.isEmpty() && accompagnements.get(0).getTutorial() == 1) {
            //montrer le tuto une seule fois
            if(CUSTOM_BOX_OPEN_TUTO) {
                // The flag is static, so the tutorial opens at most once for all instances of this
                // fragment while the class stays loaded, and only when the first side dish has
                // tutorial set to 1.
                CUSTOM_BOX_OPEN_TUTO = false;
                new SSTutoCustomBoxDialog(activity).show();
            }
        }

        // The breadcrumb view is hidden here each time data reloads.
        customBoxFilArianeView.setVisibility(View.GONE);
        // The box view gets the main product before any sub-product is added to it by the delayed
        // step below.
        customBoxView.loadProduit(produit);

        if(!accompagnements.isEmpty()) {
            //Compatibilité
            List<SSAccompagnement> accompagnements1 = new ArrayList<>();
            if(compatVersion.contentEquals("1")) {
                accompagnements1.addAll(accompagnements);
            } else {
                SSAccompagnement accompagnement = accompagnements.get(0);
                // A "custom_box_42" side dish with no loaded children gets them from the DAO here,
                // using its own id as the parent; the fetched list is stored on the cached object,
                // so later tab lists see it.
                if(accompagnement.getTemplate().contentEquals("custom_box_42") && accompagnement.getFils().isEmpty()) {
                    accompagnement.setFils(SSCarteDAO.accompagnements(activity, produit.getIdProduit(), accompagnement.getIdAccompagnement(), currentJour, currentHeure, currentDate, isVAE));
                }
                accompagnements1.addAll(accompagnement.getFils());
            }

            //segmented view
            Handler h = new Handler();
            // Runs 200 ms later on the Handler's looper. randomAction relies on this step having
            // run before its own 1000 ms step, so the immutable products are counted before random
            // filling starts.
            h.postDelayed(() -> {
                List<String> segments = new ArrayList<>();
                for(SSAccompagnement a : accompagnements1) {
                    segments.add(a.getNom());
                    //products immutables
                    for(String p : a.getProductsImmutable()) {
                        for(SSProduit produit1 : a.getProduits()) {
                            if (String.valueOf(produit1.getIdProduit()).contentEquals(p)) {
                                if(!SSGeolocation.shared().getUnavailableProducts().contains(produit1.getIdProduit())) {
                                    addProduct(produit1, a);
                                }
                                break;
                            }
                        }
                    }

                    if (selectedAccompagnements != null) {
                        // Restores the earlier selection: each JSON entry is matched by id against
                        // this tab's products, and entries matching no product in this tab are
                        // ignored.
                        for(int j=0; j<selectedAccompagnements.length(); j++) {
                          JSONObject produitObj2 = SSJSONUtils.getJSONObject(selectedAccompagnements, j);
                          int id = SSJSONUtils.getIntValue(produitObj2, "id_product");

                          for(SSProduit p : a.getProduits()) {
                            if (p.getIdProduit() == id) {
                              int quantite = SSJSONUtils.getIntValue(produitObj2, "quantity");
                              if (quantite > 0) {
                                //on enlève du nombre, les immutables s'ajoutent automatiquement
                                if(a.getProductsImmutable().contains(String.valueOf(id))) {
                                  // The immutable product was already added once above, so one is
                                  // taken off. For example, an immutable product with quantity 3
                                  // gets 2 more adds, for a total of 3.
                                  quantite--;
                                }
                                for(int i=0; i<quantite; i++) {
                                  addProduct(p, a);
                                }
                              }
                              break;
                            }
                          }
                        }
                    }
                }

                // The segment titles follow the tab order, and tab 0 is then shown.
                customBoxSegmentedMultipleView.loadWithSegments(segments);
                reloadCrossSellings(0);
            }, 200);
        }
    }

    /**
     * Rafraichissement des produits à vendre
     */
    private void reloadCrossSellings(int tab) {
        // Also called from the segment listener and addAction, so it guards against empty data and
        // a tab index past the end.
        if(accompagnements.isEmpty()) return;

        //Compatibilité
        List<SSAccompagnement> accompagnements1 = new ArrayList<>();
        if(compatVersion.contentEquals("1")) {
            accompagnements1.addAll(accompagnements);
        } else {
            accompagnements1.addAll(accompagnements.get(0).getFils());
        }

        if (accompagnements1.isEmpty()) return;
        if(tab >= accompagnements1.size()) return;

        // Old buttons are removed from both the layout and the list, so updates by product id
        // reach only this tab's buttons.
        customBoxCrossSellingsLayout.removeAllViews();
        crossSellingsButtons.clear();

        final SSAccompagnement accompagnement = accompagnements1.get(tab);
        List<SSProduit> produits = accompagnement.getProduits();

        // Shared by every button of this tab; the product comes from the button's tag, and plus
        // and minus in the popup go through addProduct and removeProduct.
        View.OnClickListener miniFicheClickListener = view -> {
            SSProduit produit1 = (SSProduit) view.getTag();
            int maxQuantite = 0;
            // The per-product cap is how many times the product id occurs in getProductMax. For
            // example, ["12","12","7"] gives 2 for product 12 and 0 for product 5, where 0 means
            // no per-product cap in the random checks.
            for(String str : accompagnement.getProductMax()) {
                if (str.contentEquals(String.valueOf(produit1.getIdProduit()))) {
                    maxQuantite++;
                }
            }
            // The popup receives the shared quantites map and whether this product is immutable in
            // this side dish.
            SSMiniFicheView miniFicheView = new SSMiniFicheView(activity, accompagnement, produit1, quantites,
                accompagnement.getProductsImmutable().contains(String.valueOf(produit1.getIdProduit())), maxQuantite);

            RelativeLayout.LayoutParams rel_btn = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // -1 is the value of RelativeLayout.TRUE, so the popup sits at the bottom of its
            // parent.
            rel_btn.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
            miniFicheView.setLayoutParams(rel_btn);

            miniFicheView.setOnMiniFicheViewListener(new SSMiniFicheView.OnMiniFicheViewListener() {
                @Override
                public void moins(SSMiniFicheView miniFicheView, SSProduit produit) {
                    removeProduct(produit, accompagnement);
                }

                @Override
                public void plus(SSMiniFicheView miniFicheView, SSProduit produit) {
                    addProduct(produit, accompagnement);
                }
            });



            activity.showPopupView(miniFicheView);
        };

        //Refresh products
        for(int i=0; i<produits.size(); i++) {
            SSProduit produit = produits.get(i);

            SSCrossSellingButton crossSellingButton = new SSCrossSellingButton(activity);
            LinearLayout.LayoutParams lay_btn = new LinearLayout.LayoutParams(SSUtils.getValueInDP(activity, 150), LinearLayout.LayoutParams.MATCH_PARENT);
            // Buttons are 150 dp wide, with a 15 dp left margin on every button after the first.
            lay_btn.setMargins(i > 0 ? SSUtils.getValueInDP(activity, 15) : 0, 0, 0, 0);
            crossSellingButton.setLayoutParams(lay_btn);
            crossSellingButton.setTag(produit);
            crossSellingButton.setImmutable(accompagnement.getProductsImmutable().contains(String.valueOf(produit.getIdProduit())));
            crossSellingButton.loadProduit(produit, false, false);
            crossSellingButton.showPlusButton(true);
            crossSellingButton.setAllowQuantityClick(true);
            // Plus is enabled only while the tab's total is below its maximum;
            // refreshAjouterButton sets this again after each change.
            crossSellingButton.enablePlusButton(getQuantite(accompagnement) < accompagnement.getQuantiteMax());

            int maxQuantite = 0;
            for(String str : accompagnement.getProductMax()) {
                if (str.contentEquals(String.valueOf(produit.getIdProduit()))) {
                    maxQuantite++;
                }
            }

            crossSellingButton.setQuantiteMax(maxQuantite);
            Integer quantite = quantites.get(produit);
            // A product with no entry in the map shows 0.
            crossSellingButton.setQuantite(quantite != null ? quantite : 0, true);
            crossSellingButton.setOnClickListener(miniFicheClickListener);

            // The button's own plus and minus read the product from the tag, so they act on the
            // same object used as the map key.
            crossSellingButton.setOnCrossSellingButtonListener(new SSCrossSellingButton.OnCrossSellingButtonListener() {
                @Override
                public void remove(SSCrossSellingButton crossSellingButton) {
                    SSProduit p = (SSProduit) crossSellingButton.getTag();
                    removeProduct(p, accompagnement);
                }

                @Override
                public void add(SSCrossSellingButton crossSellingButton) {
                    SSProduit p = (SSProduit) crossSellingButton.getTag();
                    addProduct(p, accompagnement);
                }
            });

            customBoxCrossSellingsLayout.addView(crossSellingButton);
            //Enregistrement de la view dans la liste des produits à vendre
            crossSellingsButtons.add(crossSellingButton);
        }

        // Brings the main button in line with this tab's totals and limits.
        refreshAjouterButton(accompagnement);
    }

    private void removeProduct(SSProduit produit, SSAccompagnement accompagnement) {
        // A missing or zero count stays 0 and never goes below; 0 is still stored, so AddTask can
        // send the product with quantity 0.
        Integer quantite = quantites.get(produit);
        int newQuantite = 0;
        if(quantite != null && quantite > 0) {
            newQuantite = quantite - 1;
        }
        quantites.put(produit, newQuantite);

        //update cross selling view
        for(SSCrossSellingButton v : crossSellingsButtons) {
            if(v.getProduit().getIdProduit() == produit.getIdProduit()) {
                v.setQuantite(newQuantite, true);
                break;
            }
        }

        //Refresh du bouton principal
        refreshAjouterButton(accompagnement);
        customBoxView.removeSubProduit(produit, accompagnement);
    }

    private void addProduct(SSProduit produit, SSAccompagnement accompagnement) {
        // A missing entry becomes 1. No limit is checked here, so callers decide whether an add is
        // allowed.
        Integer quantite1 = quantites.get(produit);
        int newQuantite = 1;
        if(quantite1 != null) {
            newQuantite = quantite1 + 1;
        }
        quantites.put(produit, newQuantite);

        //update cross selling views
        for(SSCrossSellingButton v : crossSellingsButtons) {
            if(v.getProduit().getIdProduit() == produit.getIdProduit()) {
                v.setQuantite(newQuantite, true);
                break;
            }
        }

        //Refresh du bouton principal
        refreshAjouterButton(accompagnement);
        // The box view is updated after the count and the button, for the same product and side
        // dish.
        customBoxView.addSubProduit(produit, accompagnement);
    }

    /**
     * Remplissage aléatoire des accompagnements
     */
    private void randomAction() {
        // Nothing happens until reloadDatas has loaded side dishes.
        if (accompagnements.isEmpty()) return;

        // Cleared so the reload below does not restore the earlier selection, leaving only the
        // immutable products before random filling.
        selectedAccompagnements = null;

        quantites.clear();
        customBoxView.clear();

        // Rebuilds the tabs and schedules the re-adding of immutable products after 200 ms, before
        // the fill step below.
        reloadDatas();

        //Compatibilité
        List<SSAccompagnement> accompagnements1 = new ArrayList<>();
        if(compatVersion.contentEquals("1")) {
            accompagnements1.addAll(accompagnements);
        } else {
            accompagnements1.addAll(accompagnements.get(0).getFils());
        }

        // The loader stays up until the delayed fill ends.
        activity.showLoader(true);

        Handler handler = new Handler();
        handler.postDelayed(() -> {
            // The fragment may have left its view during the one-second wait, and then nothing is
            // filled.
            if (getView() == null) return;

            // Tabs are filled from last to first, each until its total reaches getQuantiteMax or
            // no product can still be added.
            for(int i=accompagnements1.size()-1; i>=0; i--) {
                SSAccompagnement accompagnement = accompagnements1.get(i);
                // The loop stops early when no product of the side dish can still be added:
                // every product is unavailable or at its cap, or the side dish has no products.
                while(getQuantite(accompagnement) < accompagnement.getQuantiteMax()) {
                    boolean possible = false;
                    for (SSProduit p : accompagnement.getProduits()) {
                        if (canAddRandom(p, accompagnement)) {
                            possible = true;
                            break;
                        }
                    }
                    if (!possible) break;
                    // A product is drawn uniformly from the whole list, so a draw that fails the
                    // checks below adds nothing and the loop draws again.
                    int randomNumber = new Random().nextInt(accompagnement.getProduits().size());
                    SSProduit produit = accompagnement.getProduits().get(randomNumber);

                    Integer quantite = quantites.get(produit);
                    if (quantite == null) quantite = 0;

                    int maxQuantite = 0;
                    for(String str : accompagnement.getProductMax()) {
                        if (str.contentEquals(String.valueOf(produit.getIdProduit()))) {
                            maxQuantite++;
                        }
                    }

                    if(!SSGeolocation.shared().getUnavailableProducts().contains(produit.getIdProduit())) {
                        // The same test as canAddRandom: unlisted products have no cap, and listed
                        // ones stop at their count. For example, a cap of 2 with 1 chosen allows
                        // one more.
                        if(maxQuantite == 0 || quantite < maxQuantite) {
                            addProduct(produit, accompagnement);
                        }
                    }
                }
            }

            // Runs on the same posted step after all tabs are filled, so the loader hides only
            // once the adds are done.
            activity.showLoader(false);
        }, 1000);
    }

    /**
     * True when the product is available and under its getProductMax cap; the while loop above
     * uses it to stop when no draw could ever succeed.
     */
    private boolean canAddRandom(SSProduit produit, SSAccompagnement accompagnement) {
        if (SSGeolocation.shared().getUnavailableProducts().contains(produit.getIdProduit())) return false;
        Integer quantite = quantites.get(produit);
        int maxQuantite = 0;
        for (String str : accompagnement.getProductMax()) {
            if (str.contentEquals(String.valueOf(produit.getIdProduit()))) {
                maxQuantite++;
            }
        }
        return maxQuantite == 0 || (quantite == null ? 0 : quantite) < maxQuantite;
    }

    /**
     * Sums the counts of this side dish's products only; a null side dish gives 0.
     */
    private int getQuantite(SSAccompagnement accompagnement) {
        int quantite = 0;
        if (accompagnement != null) {
            for (SSProduit p : accompagnement.getProduits()) {
                Integer q = quantites.get(p);
                if (q != null) {
                    quantite = quantite + q;
                }
            }
        }
        return quantite;
    }

    /**
     * Acts only on the buttons of the visible tab.
     */
    private void enablePlusButtons(boolean enable) {
        for(SSCrossSellingButton v : crossSellingsButtons) {
            v.enablePlusButton(enable);
        }
    }

    /**
     * Mise à jour du texte du bouton principal
     */
    private void refreshAjouterButton(final SSAccompagnement accompagnement) {
        // Checks run in a fixed order and the first match sets the text: unavailable product, date
        // range, hour range, VAE mode, VAD mode, then the tab's quantity limits.
        int quantite = getQuantite(accompagnement);
        Date currentDate = SSGeolocation.shared().currentDate(activity);
        int currentHeure = SSGeolocation.shared().currentHeure(activity);

        //par défaut
        customBoxAddButton.setBackgroundColor(ContextCompat.getColor(activity, R.color.ss_color_medium));

        //Unavailable
        if(SSGeolocation.shared().getUnavailableProducts().contains(produit.getIdProduit())) {
            customBoxAddButton.setText(getString(R.string.victime_de_son_succes));
            customBoxAddButton.setTextColor(ContextCompat.getColor(activity, R.color.ss_color_light));
            customBoxAddButton.setBackgroundColor(Color.BLACK);
        } else if(currentDate.getTime() < produit.getDateFrom().getTime() || currentDate.getTime() > produit.getDateTo().getTime()) {
            // Before the start date with any preorder type the button offers preorder; after the
            // end date it always shows the unavailable text.
            if(currentDate.getTime() < produit.getDateFrom().getTime() && produit.getPreorderType() != SSProduit.SSPreorderType.NONE) {
                customBoxAddButton.setText(getString(R.string.precommander));
                customBoxAddButton.setTextColor(Color.WHITE);
            } else {
                customBoxAddButton.setText(getString(R.string.ce_produit_n_est_pas_disponible_actuellement));
                customBoxAddButton.setTextColor(ContextCompat.getColor(activity, R.color.ss_color_light));
                customBoxAddButton.setBackgroundColor(Color.BLACK);
            }
        } else if(currentHeure < produit.getVisibiliteFrom() || currentHeure > produit.getVisibiliteTo()) {
            if(produit.getPreorderType() != SSProduit.SSPreorderType.NONE) {
                customBoxAddButton.setText(getString(R.string.precommander));
                customBoxAddButton.setTextColor(Color.WHITE);
            } else {
                customBoxAddButton.setText(produit.getVisibiliteMessage().isEmpty() ? getString(R.string.ce_produit_n_est_pas_disponible_actuellement) : produit.getVisibiliteMessage());
                customBoxAddButton.setTextColor(ContextCompat.getColor(activity, R.color.ss_color_light));
                customBoxAddButton.setBackgroundColor(Color.BLACK);
            }
        } else if(!produit.isEnableVae() && SSGeolocation.shared().isVae()) {
            if (produit.getPreorderType() == SSProduit.SSPreorderType.VADONLY) {
                customBoxAddButton.setText(getString(R.string.precommander));
                customBoxAddButton.setTextColor(Color.WHITE);
            } else {
                customBoxAddButton.setText(produit.getVisibiliteMessage().isEmpty() ? getString(R.string.ce_produit_n_est_pas_disponible_actuellement) : produit.getVisibiliteMessage());
                customBoxAddButton.setTextColor(ContextCompat.getColor(activity, R.color.ss_color_light));
                customBoxAddButton.setBackgroundColor(Color.BLACK);
            }
        } else if(!produit.isEnableVad() && !SSGeolocation.shared().isVae()) {
            if (produit.getPreorderType() == SSProduit.SSPreorderType.VAEONLY) {
                customBoxAddButton.setText(getString(R.string.precommander));
                customBoxAddButton.setTextColor(Color.WHITE);
            } else {
                customBoxAddButton.setText(produit.getVisibiliteMessage().isEmpty() ? getString(R.string.ce_produit_n_est_pas_disponible_actuellement) : produit.getVisibiliteMessage());
                customBoxAddButton.setTextColor(ContextCompat.getColor(activity, R.color.ss_color_light));
                customBoxAddButton.setBackgroundColor(Color.BLACK);
            }
        } else {
            //buttons
            enablePlusButtons(quantite < accompagnement.getQuantiteMax());

            if (quantite < accompagnement.getQuantiteMin()) {
                // Number still needed to reach the minimum. For example, a minimum of 3 with 1
                // chosen gives 2, picks the plural string and replaces "{{0}}" with "2"; with 2
                // chosen it gives 1 and picks the singular string.
                int togo = accompagnement.getQuantiteMin() - quantite;
                customBoxAddButton.setText(getString(togo > 1 ? R.string.ajoutez_encore_x_produits : R.string.ajoutez_encore_x_produit).replace("{{0}}", String.valueOf(togo)));
                customBoxAddButton.setTextColor(ContextCompat.getColor(activity, R.color.ss_color_light));
                customBoxAddButton.setBackgroundColor(Color.BLACK);

                // With the minimum not reached the button has no click action.
                customBoxAddButton.setOnClickListener(null);

            } else {
                customBoxAddButton.setText(accompagnement.getButtonOk());
                customBoxAddButton.setTextColor(Color.WHITE);

                // The button runs addAction with the tab that was current when this refresh ran.
                customBoxAddButton.setOnClickListener(view -> {
                        addAction(accompagnement);
                });

            }
        }
    }

    private void preorderAction() {
        // The flag is set before the order-mode screen is pushed with the product to preorder.
        mustReloadAfterPreorder = true;
        OrderModeFragment f = new OrderModeFragment();
        f.setPreorderProduit(produit);
        activity.addFragmentToBackStack(f, true, true);
        // Records whether a preset address exists as "oui" or "non".
        SSTracking.trackEvent(activity, "adresse de livraison", "recherche", SSGeolocation.shared().isPresetAdresse() ? "oui" : "non", "carte/fiche/custom_box");
    }

    /**
     * Ajout au panier
     */
    private void addAction(final SSAccompagnement accompagnement) {
        if (produit == null) return;
        // Guards against an add before data is loaded or without a tab.
        if(accompagnements.isEmpty() || accompagnement == null) return;

        int index = 0;

        //Compatibilité
        List<SSAccompagnement> accompagnements1 = new ArrayList<>();
        if(compatVersion.contentEquals("1")) {
            accompagnements1.addAll(accompagnements);
        } else {
            accompagnements1.addAll(accompagnements.get(0).getFils());
        }

        // Every tab is checked, not only the visible one; the first tab below its minimum is
        // selected and rebuilt, and the add stops there.
        for (SSAccompagnement a : accompagnements1) {
            if (getQuantite(a) < a.getQuantiteMin()) {
                customBoxSegmentedMultipleView.selectItem(index);
                reloadCrossSellings(index);
                return;
            }
            index++;
        }

        SSTracking.trackEvent(activity, "commander", "ajouter au panier", produit.getNom(), "carte/fiche/custom_box");

        Date currentDate = SSGeolocation.shared().currentDate(activity);
        int currentHeure = SSGeolocation.shared().currentHeure(activity);

        //Unavailable
        if(SSGeolocation.shared().getUnavailableProducts().contains(produit.getIdProduit())) {
            activity.showAlertDialog(getString(R.string.action_impossible), getString(R.string.ce_produit_n_est_pas_disponible_actuellement), getString(R.string.ok), null);
            SSTracking.trackEvent(activity, "erreur", getString(R.string.action_impossible), getString(R.string.ce_produit_n_est_pas_disponible_actuellement), "carte/fiche/custom_box");
        } else if(currentDate.getTime() < produit.getDateFrom().getTime() || currentDate.getTime() > produit.getDateTo().getTime()) {
            if(currentDate.getTime() < produit.getDateFrom().getTime() && produit.getPreorderType() != SSProduit.SSPreorderType.NONE) {
                preorderAction();
            } else {
                activity.showAlertDialog(getString(R.string.action_impossible), produit.getVisibiliteMessage().isEmpty() ? getString(R.string.ce_produit_n_est_pas_disponible_actuellement) : produit.getVisibiliteMessage(), getString(R.string.ok), null);
                SSTracking.trackEvent(activity, "erreur", getString(R.string.action_impossible), produit.getVisibiliteMessage().isEmpty() ? getString(R.string.ce_produit_n_est_pas_disponible_actuellement) : produit.getVisibiliteMessage(), "carte/fiche/custom_box");
            }
        } else if(currentHeure < produit.getVisibiliteFrom() || currentHeure > produit.getVisibiliteTo()) {
            if(produit.getPreorderType() != SSProduit.SSPreorderType.NONE) {
                preorderAction();
            } else {
                activity.showAlertDialog(getString(R.string.action_impossible), produit.getVisibiliteMessage().isEmpty() ? getString(R.string.ce_produit_n_est_pas_disponible_actuellement) : produit.getVisibiliteMessage(), getString(R.string.ok), null);
                SSTracking.trackEvent(activity, "erreur", getString(R.string.action_impossible), produit.getVisibiliteMessage().isEmpty() ? getString(R.string.ce_produit_n_est_pas_disponible_actuellement) : produit.getVisibiliteMessage(), "carte/fiche/custom_box");
            }
        } else if(!produit.isEnableVae() && SSGeolocation.shared().isVae()) {
            if (produit.getPreorderType() == SSProduit.SSPreorderType.VADONLY) {
                preorderAction();
            } else {
                activity.showAlertDialog(getString(R.string.action_impossible), produit.getVisibiliteMessage().isEmpty() ? getString(R.string.ce_produit_n_est_pas_disponible_actuellement) : produit.getVisibiliteMessage(), getString(R.string.ok), null);
                SSTracking.trackEvent(activity, "erreur", getString(R.string.action_impossible), produit.getVisibiliteMessage().isEmpty() ? getString(R.string.ce_produit_n_est_pas_disponible_actuellement) : produit.getVisibiliteMessage(), "carte/fiche/custom_box");
            }
        } else if(!produit.isEnableVad() && !SSGeolocation.shared().isVae()) {
            if (produit.getPreorderType() == SSProduit.SSPreorderType.VAEONLY) {
                preorderAction();
            } else {
                activity.showAlertDialog(getString(R.string.action_impossible), produit.getVisibiliteMessage().isEmpty() ? getString(R.string.ce_produit_n_est_pas_disponible_actuellement) : produit.getVisibiliteMessage(), getString(R.string.ok), null);
                SSTracking.trackEvent(activity, "erreur", getString(R.string.action_impossible), produit.getVisibiliteMessage().isEmpty() ? getString(R.string.ce_produit_n_est_pas_disponible_actuellement) : produit.getVisibiliteMessage(), "carte/fiche/custom_box");
            }
        } else {
            // The loader is hidden in AddTask.onPostExecute.
            activity.showLoader(true);

            AddTask task = new AddTask();
            task.setIdProduit(produit.getIdProduit());
            task.startTask();
        }
    }


    //------------- PRIVATE CLASSES -------------//

    /**
     * Cart add Task
     */
    private class AddTask extends SSAsyncTask {
        /**
         * Id of the main product sent to the cart; set before startTask.
         */
        private int idProduit;
        /**
         * Set to true only when cartAdd returns a cart; reset at the start of doInBackground.
         */
        private boolean taskResult = false;
        /**
         * Set when the add succeeded but deleting the replaced item failed.
         */
        private boolean cartDeleteError = false;

        public void setIdProduit(int idProduit) {
            this.idProduit = idProduit;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                taskResult = false;

                // The payload is {"id_product": "<id>", "quantity": 1, "sidedish": {"<side dish
                // id>": [{"id": "<sub-product id>", "quantity": n}, ...]}}, with one key per tab.
                JSONObject produit = new JSONObject();
                SSJSONUtils.setValue(produit, "id_product", String.valueOf(idProduit));
                SSJSONUtils.setValue(produit, "quantity", 1);

                // With no side dishes nothing is sent and taskResult stays false, so onPostExecute
                // shows the retry alert.
                if(!accompagnements.isEmpty()) {
                    List<SSAccompagnement> accompagnements1 = new ArrayList<>();
                    if(compatVersion.contentEquals("1")) {
                        accompagnements1.addAll(accompagnements);
                    } else {
                        accompagnements1.addAll(accompagnements.get(0).getFils());
                    }

                    JSONObject arrays = new JSONObject();
                    for (SSAccompagnement accompagnement : accompagnements1) {
                        JSONArray subproduits = new JSONArray();
                        // Goes through every product with an entry in the map and keeps those in
                        // this tab, matched by id; entries with 0 are sent as well.
                        for (SSProduit p : quantites.keySet()) {
                            for (SSProduit p1 : accompagnement.getProduits()) {
                                if (p.getIdProduit() == p1.getIdProduit()) {
                                    Integer q = quantites.get(p);
                                    if (q != null) {
                                        JSONObject sub = new JSONObject();
                                        SSJSONUtils.setValue(sub, "id", String.valueOf(p.getIdProduit()));
                                        SSJSONUtils.setValue(sub, "quantity", q.intValue());

                                        subproduits.put(sub);
                                    }
                                    break;
                                }
                            }
                        }
                        // A tab with no chosen products still gets its key, with an empty array.
                        SSJSONUtils.setValue(arrays, String.valueOf(accompagnement.getIdAccompagnement()), subproduits);
                    }
                    SSJSONUtils.setValue(produit, "sidedish", arrays);

                    //Ajout au panier
                    JSONObject cart = SSWebServices.cartAdd(activity, produit);

                    if (cart != null) {
                        // Posts the returned cart on the default EventBus with code 1.
                        EventBus.getDefault().post(new SSBusMessage(1, cart));

                        taskResult = true;
                    }
                }

                // The delete runs only when the add succeeded. On success the item is cleared so it
                // is not deleted twice.
                if(taskResult && produitToDelete != null) {
                    JSONObject cart = SSWebServices.cartDelete(activity, produitToDelete);
                    if (cart != null) {
                      produitToDelete = null;
                    } else {
                      cartDeleteError = true;
                      SSTracking.trackEvent(activity, "erreur", getString(R.string.action_impossible), getString(R.string.veuillez_reessayer_ulterieurement), "carte/fiche/custom_box");
                    }
                }

            } catch (Exception e) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            activity.showLoader(false);
            // A failed delete comes first: the alert shows and the screen stays open even though
            // the add succeeded.
            if (cartDeleteError) {
                activity.showAlertDialog(getString(R.string.action_impossible), getString(R.string.veuillez_reessayer_ulterieurement), getString(R.string.ok), null);
                return;
            }
            //Success
            if (taskResult) {
                // On success Adjust tracks the product id, quantity tracking records 1, and the
                // modal screen is closed with back.
                Bundle pars = new Bundle();
                pars.putString("product_ID", String.valueOf(idProduit));
                SSTracking.trackAdjust(activity, "Add-To-Cart",  pars);
                SSTracking.trackQuantityItem(activity, produit, categorie, 1);
                activity.back(true);
            } else {
                //error
                activity.showAlertDialog(getString(R.string.action_impossible), getString(R.string.veuillez_reessayer_ulterieurement), getString(R.string.ok), null);
                SSTracking.trackEvent(activity, "erreur", getString(R.string.action_impossible), getString(R.string.veuillez_reessayer_ulterieurement), "carte/fiche/custom_box");
            }
        }
    }
}
