/*
 * Shows the cart's accompaniment step: a grid of consommables with free and extra quantities, a
 * popup to change those quantities, three rows of cross-selling products under a tabbed header,
 * and an order button that leads to login, the RGPD form or finalisation. construct looks up the
 * views, then initCrossSellings, reloadDatas and loadCrossSellings build them from the local DAOs,
 * and LoadDatasTask fetches the cart and posts it on the EventBus. onBusEventReceived, registered
 * only between onStart and onStop, sends type 1 messages to reloadCart and type 3 messages to
 * reloadCustomer on the UI thread. Every quantity change runs a task that calls a web service and
 * posts the returned cart the same way, and reloadCart then resets quantities and recomputes
 * supplements through quantiteAction.
 */
package com.ixdavan.common.fragments.carte.panier;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.OnSwipeTouchListener;
import com.ixdavan.common.custom.SSCustomHorizontalScrollView;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueBoldButton;
import com.ixdavan.common.fragments.SSFragmentParent;
import com.ixdavan.common.fragments.carte.connexion.SSPanierConnexionFragment;
import com.ixdavan.common.models.carte.SSConsommable;
import com.ixdavan.common.models.carte.SSProduit;
import com.ixdavan.common.models.commons.SSComeInStatus;
import com.ixdavan.common.sqlite.SSCarteDAO;
import com.ixdavan.common.sqlite.SSSetupDAO;
import com.ixdavan.common.tracking.SSTracking;
import com.ixdavan.common.utils.SSAsyncTask;
import com.ixdavan.common.utils.SSBusMessage;
import com.ixdavan.common.utils.SSFormatters;
import com.ixdavan.common.utils.SSGeolocation;
import com.ixdavan.common.utils.SSJSONUtils;
import com.ixdavan.common.utils.SSUtils;
import com.ixdavan.common.view.carte.SSFilArianeView;
import com.ixdavan.common.view.carte.panier.SSBaguetteView;
import com.ixdavan.common.view.carte.panier.SSConnexionPopupView;
import com.ixdavan.common.view.carte.panier.SSConsommableQuantiteView;
import com.ixdavan.common.view.carte.panier.SSConsommableQuantitesView;
import com.ixdavan.common.view.carte.panier.SSConsommableView;
import com.ixdavan.common.view.carte.panier.SSCrossSellingButton;
import com.ixdavan.common.view.carte.panier.SSRgpdView;
import com.ixdavan.common.webservices.SSWebServices;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Screen state lives in the fields below: data lists loaded from SSCarteDAO, the views built from
 * them, and flags that tie the cross-selling header, its swipe overlay and the scrolling product
 * row together.
 */
public class SSAccompagnementFragment extends SSFragmentParent {
    private TextView accompagnementSaucesTextView;
    private GridLayout accompagnementConsommablesGridLayout;
    private TextView accompagnementOrderQuantiteTextView;
    private TextView accompagnementOrderPrixTextView;
    private HorizontalScrollView accompagnementCrossHeaderScrollView;
    private LinearLayout accompagnementCrossHeaderLayout;
    private View accompagnementCrossSwipeOverlayView;
    private SSCustomHorizontalScrollView accompagnementCrossContentScrollView;
    private LinearLayout accompagnementCrossLayout;
    private SSConsommableQuantitesView consommableQuantitesView;
    /**
     * Filled by reloadDatas from SSCarteDAO; each item is also the tag of its grid view, and
     * reloadCart changes its free, max and quantity values in place.
     */
    private final List<SSConsommable> consommables = new ArrayList<>();
    /**
     * Grid views in the same order as consommables; reloadCart walks this list to reset
     * quantities, and the sauce branch of quantiteAction searches it for the opposite sauce.
     */
    private final List<SSConsommableView> consommablesViews = new ArrayList<>();
    /**
     * Copy of the popup's own quantity views; QuantiteTask reads every entry to build the category
     * request, and quantiteAction searches it for the opposite sauce.
     */
    private final List<SSConsommableQuantiteView> consommableQuantiteViews = new ArrayList<>();
    /**
     * One button per product of cross1, cross2 and cross3, in that order; each button's tag is its
     * SSProduit, which reloadCart and setCrossSelectedPage read back.
     */
    private final List<SSCrossSellingButton> crossSellingsButtons = new ArrayList<>();
    /**
     * Products for the side dish, drink and dessert categories; their order matches header index
     * 0, 1 and 2 in setCrossSelectedPage.
     */
    private final List<SSProduit> cross1 = new ArrayList<>();
    private final List<SSProduit> cross2 = new ArrayList<>();
    private final List<SSProduit> cross3 = new ArrayList<>();
    /**
     * Set by reloadCustomer and handed to SSFinalisationFragment by orderAction.
     */
    private boolean fiscalVisible = false;
    /**
     * Can be set before the view exists through setCustomer; onResume applies it, and the RGPD
     * popup can replace it with the customer it returns.
     */
    private JSONObject customer;
    private final List<Button> headerButtons = new ArrayList<>();
    /**
     * Selected header index; setCrossSelectedPage keeps it between 0 and the last header, and
     * initCrossSellings passes its initial value to the swipe listener.
     */
    private int currentCrossHeaderPosition = 0;
    private OnSwipeTouchListener onSwipeTouchListener;
    /**
     * Decides in orderAction whether the login popup is shown; only reloadCustomer changes it.
     */
    private boolean isUserConnected = false;
    /**
     * Page last derived from the content scroll position; only the scroll listener in construct
     * updates it, so clicks on headers do not change it.
     */
    private int crossSellingsCurrentPage = 0;
    /**
     * Product counts of cross1, cross2 and cross3, used by the scroll listener to turn a scroll
     * offset into a header page.
     */
    private final List<Integer> crossCount = new ArrayList<>();
    /**
     * Raised before a header jump so the scroll listener ignores the smooth scroll that follows;
     * setCrossSelectedPage lowers it again 500 ms later.
     */
    private boolean blockScrollEvent = false;
    /**
     * Set by reloadDatas when the configured reusable chopsticks product is in the consommables
     * and available; onResume uses it to decide on the warning popup.
     */
    private boolean baguetteReutilisablePresente = false;
    private boolean isMySushi = false;

    // -------------------------------------------------------------------------------------------------------------------------------
    // Setups
    // -------------------------------------------------------------------------------------------------------------------------------
    public void setCustomer(JSONObject value) {
        // Only stores the value; onResume passes it to reloadCustomer, so a customer given before
        // the fragment resumes is applied when it resumes.
        customer = value;
    }

    // -------------------------------------------------------------------------------------------------------------------------------
    // Abstract
    // -------------------------------------------------------------------------------------------------------------------------------
    @Override
    protected String getNavigationBarTitle() {
        // Empty here; construct and reloadCustomer set the real title on the navigation bar.
        return "";
    }

    @Override
    protected int getViewLayout() {
        // Same layout that onCreateView inflates.
        return R.layout.fragment_accompagnement;
    }

    @Override
    public boolean isChildren() {
        return true;
    }

    @Override
    public boolean isModale() {
        return false;
    }

    // -------------------------------------------------------------------------------------------------------------------------------
    // Life Cycle
    // -------------------------------------------------------------------------------------------------------------------------------
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_accompagnement, container, false);
    }

    @Override
    public void construct(Bundle savedInstance) {
        // Vérifications
        if(getView() == null) return;

        // Composants
        isMySushi = SSSetupDAO.configuration(activity, "_MY_SUSHI_SHOP_ENABLED_").contentEquals("1");
        // getView() is known to be non-null here because construct returns early otherwise; every
        // id below must exist in fragment_accompagnement.
        SSFilArianeView filArianeView = getView().findViewById(R.id.accompagnementFilArianeView);
        accompagnementConsommablesGridLayout = getView().findViewById(R.id.accompagnementConsommablesGridLayout);
        accompagnementSaucesTextView = getView().findViewById(R.id.accompagnementSaucesTextView);
        Button accompagnementModifierQuantitesButton = getView().findViewById(R.id.accompagnementModifierQuantitesButton);
        LinearLayout accompagnementOrderLayout = getView().findViewById(R.id.accompagnementOrderLayout);
        accompagnementOrderQuantiteTextView = getView().findViewById(R.id.accompagnementOrderQuantiteTextView);
        View accompagnementOrderDotView = getView().findViewById(R.id.accompagnementOrderDotView);
        accompagnementOrderPrixTextView = getView().findViewById(R.id.accompagnementOrderPrixTextView);
        accompagnementCrossHeaderScrollView = getView().findViewById(R.id.accompagnementCrossHeaderScrollView);
        accompagnementCrossHeaderLayout = getView().findViewById(R.id.accompagnementCrossHeaderLayout);
        accompagnementCrossSwipeOverlayView = getView().findViewById(R.id.accompagnementCrossSwipeOverlayView);
        accompagnementCrossContentScrollView = getView().findViewById(R.id.accompagnementCrossContentScrollView);
        accompagnementCrossLayout = getView().findViewById(R.id.accompagnementCrossLayout);

        // Navigation bar
        activity.getNavigationBar().setTitle("");

        // Fil d'Ariane
        filArianeView.load(getString(R.string.accompagnements), 3, 1);
        filArianeView.setOnFilArianeViewListener(new SSFilArianeView.OnFilArianeViewListener() {
            @Override
            public void next(int position) {
                // ..
            }

            @Override
            public void back(int position) {
                // Goes back position times and passes true only on the last call; with position 2
                // this calls back(false) then back(true).
                for(int i = 0; i < position; i++) activity.back(i == (position - 1));
            }
        });

        // Actions
        accompagnementConsommablesGridLayout.setOnClickListener(v -> modifierQuantitesAction());

        // Lecture du swipe
        accompagnementCrossContentScrollView.setOnCustomHorizontalScrollViewListener((v, l, t, oldL, oldT) -> {
            // Vérifications
            if(blockScrollEvent) return;

            // Numérotation
            double pixels = SSUtils.getValueInDPFromPixels(activity, l);
            // Scroll offset is turned into an item number by counting whole blocks of 150 dp; for
            // example 320 dp gives floor(320 / 150) = 2.
            double moduloPixels = 150;
            int currentNumber = (int) Math.floor(pixels / moduloPixels);

            // Page en cours
            int currentPage = 0;
            // Subtracts each category's count until the item number falls inside one; with
            // crossCount [4, 3, 5] and item 6, 6 is not below 4 so it becomes 2 on page 1, and 2
            // is below 3 so page 1 is kept. A category with 0 products is always skipped, and an
            // item past the end (12 or more here) ends beyond the last page and is sent back to
            // page 0.
            for(int i = 0; i < crossCount.size(); i++) {
                if(currentNumber < crossCount.get(i)) break;
                else {
                    currentNumber -= crossCount.get(i);
                    currentPage++;
                }
            }
            // Au-delà de la dernière page, retour à la première
            if(currentPage >= crossCount.size()) currentPage = 0;

            // Selection
            if(currentPage != crossSellingsCurrentPage) {
                // Only a change of page reaches setCrossSelectedPage, and false there keeps the
                // content row still so this listener does not trigger itself; the header row is
                // still scrolled to the new tab.
                crossSellingsCurrentPage = currentPage;
                setCrossSelectedPage(crossSellingsCurrentPage, false);
            }
        });

        // Actions
        accompagnementOrderLayout.setOnClickListener(view -> orderAction());

        // Custom
        SSUtils.setCustomBackground(accompagnementOrderQuantiteTextView, ContextCompat.getColor(activity, R.color.ss_color_dark), SSUtils.getValueInDP(activity, 16));
        // Rounded backgrounds for the quantity badge, the dot and the modify button, with sizes
        // converted from dp.
        SSUtils.setCustomBackground(accompagnementOrderDotView, Color.WHITE, SSUtils.getValueInDP(activity, 2));
        SSUtils.setCustomBackground(accompagnementModifierQuantitesButton, ContextCompat.getColor(activity, R.color.ss_color_medium), SSUtils.getValueInDP(activity, 17));
        // The modify button and the grid both open the same quantity popup.
        accompagnementModifierQuantitesButton.setOnClickListener(view -> modifierQuantitesAction());

        // Cross selling headers
        initCrossSellings();

        // Datas
        reloadDatas();

        // Cross sellings
        loadCrossSellings();

        // Datas
        activity.showLoader(true);
        // The loader shown here is hidden in LoadDatasTask.onPostExecute. The cart comes back
        // through the bus, so reloadDatas and loadCrossSellings must have built the views, the
        // popup and the button lists before reloadCart can fill them.
        new LoadDatasTask().startTask();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration lasts from onStart to onStop, so carts posted while the fragment is stopped
        // do not reach reloadCart and the screen waits for the next post.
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
        // The footer is hidden on this step and the navigation bar is shown each time the fragment
        // resumes.
        activity.showNavigationBar(true);
        activity.showFooter(false);

        // Client
        if(customer != null) reloadCustomer(customer);

        // Modale baguettes
        String warnModal = SSSetupDAO.configuration(activity, "_BAGUETTES_REUTILISABLES_WARN_MODAL_");
        // Accepts "1" or "true" in any case, with surrounding spaces ignored; any other value
        // disables the popup.
        boolean warnEnabled = warnModal.trim().contentEquals("1") || warnModal.trim().toLowerCase().contentEquals("true");
        if(baguetteReutilisablePresente && warnEnabled) {
            // Delay is read in days and turned into seconds: "2" gives 2 * 24 * 60 * 60 = 172800.
            String values = SSSetupDAO.configuration(activity, "_BAGUETTES_REUTILISABLES_WARN_DELAY_");
            // Stays 0 if the delay is not a number, so the popup then shows on any resume that is
            // at least one second after the last one.
            long daysInSeconds = 0;
            try {
                daysInSeconds = Long.parseLong(values) * 24 * 60 * 60;
            } catch (Exception ignored) {}
            // Time in seconds of the last time the popup was shown, written just below after it is
            // shown.
            long lastData = SSUtils.getSharedPreferenceLongValue(activity, "baguettes_modal_last_view");

            // abs makes a clock moved backwards count as elapsed time too; with a one-day delay
            // (86400 s) and a last view 90000 s ago, the popup is shown.
            if(Math.abs(System.currentTimeMillis()/1000 - lastData) > daysInSeconds) {
                // Découpage
                SSBaguetteView baguetteView = new SSBaguetteView(activity);
                // Full width, pinned to the bottom of the parent popup container.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                baguetteView.setLayoutParams(layoutParams);

                // Affichage
                activity.showPopupView(baguetteView);

                // Saved only after the popup is shown, which starts the next waiting period from
                // now.
                long now = System.currentTimeMillis()/1000;
                SSUtils.setSharedPreferenceValue(activity, "baguettes_modal_last_view", now);
            }
        }

        // Tracking
        SSTracking.trackScreen(activity, "panier", "accompagnements", true);
    }

    // -------------------------------------------------------------------------------------------------------------------------------
    // Bus
    // -------------------------------------------------------------------------------------------------------------------------------
    @Subscribe
    public void onBusEventReceived(SSBusMessage message) {
        // Vérifications
        if(message == null) return;
        // Type 1 carries a cart and type 3 a customer; every other type is ignored.
        if(message.getType() != 1 && message.getType() != 3) return;
        // instanceof also rejects a null object, so both reload methods always get a non-null
        // JSONObject.
        if(!(message.getObject() instanceof JSONObject)) return;

        // Panier ou client
        JSONObject object = (JSONObject) message.getObject();
        // Messages can be posted from a task's doInBackground, so view updates are moved to the UI
        // thread.
        if(message.getType() == 1) activity.runOnUiThread(() -> reloadCart(object));
        else activity.runOnUiThread(() -> reloadCustomer(object));
    }

    // -------------------------------------------------------------------------------------------------------------------------------
    // Init
    // -------------------------------------------------------------------------------------------------------------------------------
    private void initCrossSellings() {
        // Récupérations des labels à charger
        List<String> labels = new ArrayList<>();
        // For each of the three categories, the tab label is the category short name looked up
        // from the configured id; a non-numeric id or any failure in the lookup falls back to a
        // fixed string resource. All labels are upper-cased.
        String accompagnementName;
        try {
            String _SIDEDISH_CROSS_SELLING_CATEGORY_ID_ = SSSetupDAO.configuration(activity, "_SIDEDISH_CROSS_SELLING_CATEGORY_ID_");
            accompagnementName = SSCarteDAO.categorieShortName(activity, Integer.parseInt(_SIDEDISH_CROSS_SELLING_CATEGORY_ID_)).toUpperCase();
        } catch (Exception ignored) {
            accompagnementName = getString(R.string.envie_d_un_accompagnement).toUpperCase();
        }
        // The order labels are added in sets the header indices: 0 side dish, 1 drink, 2 dessert,
        // matching cross1, cross2 and cross3.
        labels.add(accompagnementName);
        String boissonName;
        try {
            String _DRINK_CROSS_SELLING_CATEGORY_ID_ = SSSetupDAO.configuration(activity, "_DRINK_CROSS_SELLING_CATEGORY_ID_");
            boissonName = SSCarteDAO.categorieShortName(activity, Integer.parseInt(_DRINK_CROSS_SELLING_CATEGORY_ID_)).toUpperCase();
        } catch (Exception ignored) {
            boissonName = getString(R.string.envie_d_une_boisson).toUpperCase();
        }
        labels.add(boissonName);
        String dessertName;
        try {
            String _DESSERT_CROSS_SELLING_CATEGORY_ID_ = SSSetupDAO.configuration(activity, "_DESSERT_CROSS_SELLING_CATEGORY_ID_");
            dessertName = SSCarteDAO.categorieShortName(activity, Integer.parseInt(_DESSERT_CROSS_SELLING_CATEGORY_ID_)).toUpperCase();
        } catch (Exception ignored) {
            dessertName = getString(R.string.envie_d_un_dessert).toUpperCase();
        }
        labels.add(dessertName);

        // Reset
        headerButtons.clear();
        // Clearing first lets this method rebuild the header without keeping old buttons.
        accompagnementCrossHeaderLayout.removeAllViews();

        // Action
        View.OnClickListener onClickListener = view -> {
            // Blocking scroll events first stops the content scroll listener from picking a page
            // while the jump animates.
            blockScrollEvent = true;
            setCrossSelectedPage((int) view.getTag(), true);
        };

        // Création des labels
        for(int i = 0; i < labels.size(); i++) {
            // Récupération du texte à afficher
            String text = labels.get(i);

            // Création
            SSHelveticaNeueBoldButton headerButton = new SSHelveticaNeueBoldButton(activity);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // The first tab gets a 15 dp left margin, and the last a 2000 dp right margin that
            // leaves room for the header to scroll even the last tab to its left edge.
            layoutParams.setMargins((i == 0)? SSUtils.getValueInDP(activity, 15) : 0, 0, (i == (labels.size() - 1))? SSUtils.getValueInDP(activity, 2000) : 0, 0);
            headerButton.setLayoutParams(layoutParams);
            // The index tag is what both the click listener and clickedOnCrossHeader pass to
            // setCrossSelectedPage.
            headerButton.setTag(i);
            headerButton.setPadding(SSUtils.getValueInDP(activity, 20), 0, 0, 0);
            headerButton.setBackgroundColor(0);
            headerButton.setGravity(Gravity.CENTER);
            headerButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            // Tab 0 starts highlighted, matching the initial value of currentCrossHeaderPosition.
            headerButton.setTextColor(ContextCompat.getColor(activity, (i == 0)? R.color.ss_color_light : android.R.color.white));
            headerButton.setAllCaps(true);
            headerButton.setText(text);
            headerButton.setOnClickListener(onClickListener);

            // Ajout
            accompagnementCrossHeaderLayout.addView(headerButton);
            headerButtons.add(headerButton);
        }

        // Custom swipe
        onSwipeTouchListener = new OnSwipeTouchListener(activity, this, currentCrossHeaderPosition);
        // Touches on the overlay above the header go to this listener, built with this fragment
        // and the current tab; clickedOnCrossHeader accepts only calls made for this overlay view,
        // and setCrossSelectedPage keeps the listener's position in sync.
        onSwipeTouchListener.setParentView(accompagnementCrossSwipeOverlayView);
        accompagnementCrossSwipeOverlayView.setOnTouchListener(onSwipeTouchListener);
    }

    // -------------------------------------------------------------------------------------------------------------------------------
    // Datas
    // -------------------------------------------------------------------------------------------------------------------------------
    private void reloadDatas() {
        // Datas
        consommables.clear();
        // The list is rebuilt from SSCarteDAO, and the same list feeds both the grid and the
        // quantity popup.
        consommables.addAll(SSCarteDAO.consommables(activity));

        // Recherche si la baguette reutilisable est présente
        String baguetteReutilisableId = SSSetupDAO.configuration(activity, "_BAGUETTES_REUTILISABLES_");
        // A non-numeric configured id throws here, is logged, and leaves the flag as it was.
        try {
            int brId = Integer.parseInt(baguetteReutilisableId);
            for(SSConsommable consommable : consommables) {
                if(consommable.getIdProduit() == brId) {
                    // The flag is raised only when the matching product is not in the unavailable
                    // list; the loop stops at the first id match either way.
                    if(!SSGeolocation.shared().getUnavailableProducts().contains(consommable.getIdProduit())) baguetteReutilisablePresente = true;
                    break;
                }
            }
        } catch (Exception e) {
            SSUtils.log("SSAccompagnementFragment", "Error reloadDatas : " + e.getMessage());
        }

        // Conteneur
        accompagnementConsommablesGridLayout.removeAllViews();
        // The view list is cleared together with the grid so the two stay in the same order.
        consommablesViews.clear();

        // Vues
        for(int i = 0; i < consommables.size(); i++) {
            // Récupération du consommable
            SSConsommable consommable = consommables.get(i);

            // Création de la vue
            SSConsommableView consommableView = new SSConsommableView(activity);
            // Weight 1 on both row and column specs gives each cell an equal share of the grid.
            consommableView.setLayoutParams(new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED, 1f), GridLayout.spec(GridLayout.UNDEFINED, 1f)));
            consommableView.setTag(consommable);
            // The boolean is false for every third item (indices 2, 5, 8...) and true for the
            // others; with i = 4 it is true.
            consommableView.loadConsommable(consommable, (i % 3) != 2);

            // Ajout
            accompagnementConsommablesGridLayout.addView(consommableView);
            consommablesViews.add(consommableView);
        }

        // Quantités
        consommableQuantitesView = new SSConsommableQuantitesView(activity, consommables);
        // A new popup is built on every reloadDatas, bottom-aligned and full width.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // The popup reports a change as a delta; quantiteAction gets the new total with isFinish
        // false, and the request is sent only when it accepts the value (not below 0 and not above
        // the max). For sauces this path returns before any supplement is computed, and the
        // supplement is set later when the returned cart reaches reloadCart.
        consommableQuantitesView.setOnConsommableQuantitesViewListener((consommableQuantiteView, consommable, quantityChange) -> {
            // Modifier les quantités
            if(quantiteAction(null, consommableQuantiteView, consommableQuantiteView.getQuantite() + quantityChange, false)) {
                // Requete
                activity.showLoader(true);
                QuantiteTask quantiteTask = new QuantiteTask();
                quantiteTask.setConsommableQuantiteView(consommableQuantiteView);
                quantiteTask.setConsommable(consommable);
                quantiteTask.startTask();
            }
        });
        consommableQuantitesView.setLayoutParams(layoutParams);
        consommableQuantiteViews.clear();
        // The list is copied from the new popup so later lookups use its views and not those of an
        // older popup.
        consommableQuantiteViews.addAll(consommableQuantitesView.getConsommableQuantiteViews());
    }

    /**
     * Builds one scrolling row of product buttons for the three categories plus the counts the
     * scroll listener needs; each tap or remove sends a +1 or -1 cart change.
     */
    private void loadCrossSellings() {
        // Datas
        cross1.clear();
        cross2.clear();
        cross3.clear();

        // Datas
        cross1.addAll(SSCarteDAO.crossSellings(activity, "_SIDEDISH_CROSS_SELLING_CATEGORY_ID_"));
        // Each list comes from SSCarteDAO for the given configuration key; the order of the three
        // calls must match the header order.
        cross2.addAll(SSCarteDAO.crossSellings(activity, "_DRINK_CROSS_SELLING_CATEGORY_ID_"));
        cross3.addAll(SSCarteDAO.crossSellings(activity, "_DESSERT_CROSS_SELLING_CATEGORY_ID_"));

        // Affichage
        List<SSProduit> gridProducts = new ArrayList<>(cross1);
        // The row is the three lists joined one after another, which is what lets crossCount turn
        // a scroll position into a category.
        gridProducts.addAll(cross2);
        gridProducts.addAll(cross3);

        // Compteurs
        crossCount.clear();
        // Counts are kept in the same order as the lists joined above.
        crossCount.add(cross1.size());
        crossCount.add(cross2.size());
        crossCount.add(cross3.size());

        // Conteneur
        accompagnementCrossLayout.removeAllViews();
        crossSellingsButtons.clear();

        // Action
        View.OnClickListener onClickListener = view -> {
            // Produit
            SSProduit produit = (SSProduit) view.getTag();

            // Requete
            activity.showLoader(true);
            // A tap adds one unit of the product through the cart; the quantity shown is updated
            // when the returned cart reaches reloadCart.
            CrossSellingQuantityTask crossSellingQuantityTask = new CrossSellingQuantityTask();
            crossSellingQuantityTask.setIdProduit(produit.getIdProduit());
            crossSellingQuantityTask.setQuantite(1);
            crossSellingQuantityTask.startTask();
        };

        // Vues
        for (SSProduit produit : gridProducts) {
            // Création de la vue
            SSCrossSellingButton crossSellingButton = new SSCrossSellingButton(activity);
            // Each button is 130 dp wide with a 15 dp gap on its left.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(SSUtils.getValueInDP(activity, 130), ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.setMargins(SSUtils.getValueInDP(activity, 15), 0, 0, 0);
            crossSellingButton.setLayoutParams(layoutParams);
            crossSellingButton.setTag(produit);
            crossSellingButton.loadProduit(produit);
            crossSellingButton.setOnClickListener(onClickListener);
            // Only remove does something: it sends -1 for the button's product, the opposite of a
            // tap.
            crossSellingButton.setOnCrossSellingButtonListener(new SSCrossSellingButton.OnCrossSellingButtonListener() {
                @Override
                public void add(SSCrossSellingButton crossSellingButton) {
                    // ..
                }

                @Override
                public void remove(SSCrossSellingButton crossSellingButton) {
                    // Produit
                    SSProduit produit = (SSProduit) crossSellingButton.getTag();

                    // Requete
                    activity.showLoader(true);
                    CrossSellingQuantityTask crossSellingQuantityTask = new CrossSellingQuantityTask();
                    crossSellingQuantityTask.setIdProduit(produit.getIdProduit());
                    crossSellingQuantityTask.setQuantite(-1);
                    crossSellingQuantityTask.startTask();
                }
            });

            // Ajout
            accompagnementCrossLayout.addView(crossSellingButton);
            crossSellingsButtons.add(crossSellingButton);
        }
    }

    /**
     * A missing or empty id_customer, or a value of 0 or less, marks the user as logged out and
     * clears the title; a non-numeric id throws, is logged, and leaves the login state unchanged.
     * When logged in, it also sets fiscalVisible, which is true only when
     * tax_indentification_number is present and holds a String, so a JSON null or a number gives
     * false.
     */
    private void reloadCustomer(JSONObject customer) {
        try {
            // Data
            this.customer = customer;

            // Id client
            String id_customer = SSJSONUtils.getStringValue(this.customer, "id_customer");
            // For example "0" or "" makes the user count as logged out, and "42" as logged in.
            if(id_customer.isEmpty() || Integer.parseInt(id_customer) <= 0) {
                // Déconnecté
                activity.getNavigationBar().setTitle("");
                isUserConnected = false;
                return;
            }

            // Connecté
            isUserConnected = true;

            // Navbar
            SSComeInStatus comeInStatus = SSComeInStatus.getSSComeInStatus(this.customer);
            String firstName = SSJSONUtils.getStringValue(this.customer, "firstname");
            // The special come-in title is used only when the comein flag is true and the status
            // is not none; otherwise the title is just the first name.
            if(SSJSONUtils.getBooleanValue(this.customer, "comein") && comeInStatus != SSComeInStatus.none) {
                if(isMySushi) activity.getNavigationBar().setMySushiTitle(activity, comeInStatus, firstName, true);
                else activity.getNavigationBar().setComeInTitle(comeInStatus, firstName, true);
            } else activity.getNavigationBar().setTitle(firstName);

            // Fiscal
            if(this.customer.has("tax_indentification_number")) fiscalVisible = this.customer.get("tax_indentification_number") instanceof String;
            else fiscalVisible = false;
        } catch (Exception e){
            SSUtils.log("SSAccompagnementFragment", "");
        }
    }

    /**
     * Rebuilds the cart totals, the free and max quantities with their supplements for every
     * consommable view in both the grid and the popup, and the quantity shown on each
     * cross-selling button, all from one cart JSON.
     */
    private void reloadCart(JSONObject cart) {
        try {
            // Params
            JSONArray products = SSJSONUtils.getJSONArray(cart, "products");
            // Read as a string here and parsed only at the end, after the consommables are
            // updated.
            String total_price_ttc = SSJSONUtils.getStringValue(cart, "total_price_ttc");
            JSONArray consumables = SSJSONUtils.getJSONArray(cart, "consumables");

            // Datas
            if(products == null) return;
            // Without both products and consumables nothing is updated, not even the totals.
            if(consumables == null) return;

            // Quantité produit
            int globalQuantity = 0;
            // Only products are counted, not consumables; two products with quantities 2 and 1
            // give a total of 3.
            for(int p = 0;p < products.length();p++) {
                JSONObject product = products.getJSONObject(p);
                globalQuantity += SSJSONUtils.getIntValue(product, "quantity");
            }

            // Consommables
            JSONArray consumablesIdProducts = new JSONArray();
            for(int c = 0;c < consumables.length();c++) {
                JSONObject consummable = consumables.getJSONObject(c);
                String id_product = SSJSONUtils.getStringValue(consummable, "id_product");
                consumablesIdProducts.put(id_product);
            }

            // Baguettes
            SparseIntArray baguettesArray = new SparseIntArray(); // key=id, value=quantité
            // Quantities taken from the consumables array by product id; entries with an empty id
            // are skipped. Only the chopsticks branch below reads this map.
            for(int c = 0;c < consumables.length();c++) {
                JSONObject consummable = consumables.getJSONObject(c);
                String id_product_s = SSJSONUtils.getStringValue(consummable, "id_product");
                if(id_product_s.length() > 0) {
                    int quantity = SSJSONUtils.getIntValue(consummable, "quantity");
                    int id_product = Integer.parseInt(id_product_s);
                    baguettesArray.append(id_product, quantity);
                }
            }

            // Autres
            SparseIntArray othersConsumables = new SparseIntArray(); // key=id, value=quantité unités de produits
            // consumables_qty holds objects, each with a "list" object whose keys start with a
            // product id before the first "-"; every value is added to that id across all entries.
            JSONObject consumables_qty = SSJSONUtils.getJSONObject(cart, "consumables_qty");
            if(consumables_qty != null) {
                Iterator<String> keys = consumables_qty.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    // An entry without a list object adds nothing.
                    JSONObject array = SSJSONUtils.getJSONObject(consumables_qty.getJSONObject(key), "list");

                    if(array != null) {
                        Iterator<String> arrayKeys = array.keys();
                        while(arrayKeys.hasNext()) {
                            String arrayKey = arrayKeys.next();
                            String stringValue = SSJSONUtils.getStringValue(array, arrayKey);

                            // The value is parsed from its string form when that is not empty,
                            // otherwise read as an int; a string that is not a number throws and
                            // ends the whole update.
                            if(stringValue.length() > 0) {
                                int value = Integer.parseInt(stringValue);
                                // The id is the part before the first "-"; for "12-3" it is 12.
                                String[] valueKey = arrayKey.split(Pattern.quote("-"));
                                int id_product = Integer.parseInt(valueKey[0]);
                                // SparseIntArray.get returns 0 for a missing key, so both branches
                                // add up; keys "12-3" = 2 and "12-7" = 1 give 3 for id 12.
                                if(othersConsumables.get(id_product) > 0) othersConsumables.put(id_product, othersConsumables.get(id_product) + value);
                                else othersConsumables.put(id_product, value);
                            } else {
                                int value = SSJSONUtils.getIntValue(array, arrayKey);
                                String[] valueKey = arrayKey.split(Pattern.quote("-"));
                                int id_product = Integer.parseInt(valueKey[0]);
                                if(othersConsumables.get(id_product) > 0) othersConsumables.put(id_product, othersConsumables.get(id_product) + value);
                                else othersConsumables.put(id_product, value);
                            }
                        }
                    }
                }
            }

            // Quantités gratuites
            JSONObject presetConsumables = SSJSONUtils.getJSONObject(cart, "presetConsumables");
            // Without presetConsumables the consommable views keep their old quantities and
            // supplements; only the totals and cross-selling buttons below are refreshed.
            if(presetConsumables != null) {
                // Free counts for this cart; one sauce count is shared by sweet and salty sauces.
                int available_nb_sauce = SSJSONUtils.getIntValue(presetConsumables, "available_nb_sauce");
                int available_nb_baguettes = SSJSONUtils.getIntValue(presetConsumables, "available_nb_baguettes");
                int available_nb_gingembre = SSJSONUtils.getIntValue(presetConsumables, "available_nb_gingembre");
                int available_nb_wasabi = SSJSONUtils.getIntValue(presetConsumables, "available_nb_wasabi");

                // Sauces
                if(available_nb_sauce == 0) {
                    // 0 clears the sauce text, 1 uses the singular string, and any other count
                    // fills "{{0}}" in the plural template, for example 3.
                    accompagnementSaucesTextView.setText("");
                    consommableQuantitesView.setSauceText("");
                } else if(available_nb_sauce == 1) {
                    accompagnementSaucesTextView.setText(getString(R.string.une_sauce_offerte));
                    consommableQuantitesView.setSauceText(getString(R.string.une_sauce_offerte));
                } else {
                    // The same text goes to the grid label and to the popup so both show it.
                    accompagnementSaucesTextView.setText(getString(R.string.n_sauces_offertes).replace("{{0}}", String.valueOf(available_nb_sauce)));
                    consommableQuantitesView.setSauceText(getString(R.string.n_sauces_offertes).replace("{{0}}", String.valueOf(available_nb_sauce)));
                }

                // Each grid view is set to 0 and given new free and max values, then
                // quantiteAction with isFinish true applies the cart quantity and recomputes the
                // supplement. Views whose quantity in the cart is 0 are left at 0 and are not
                // passed to quantiteAction.
                for(SSConsommableView consommableView : consommablesViews) {
                    SSConsommable consommable = (SSConsommable) consommableView.getTag();
                    if(consommable.getType().contentEquals("_SAUCE_SUCREE_")) {
                        consommableView.setQuantite(0);
                        consommable.setQuantiteFree(available_nb_sauce);
                        // Sauces allow 5 above the free count: with 2 free the max is 7.
                        consommable.setQuantiteMax(available_nb_sauce + 5);
                        // Sweet and salty sauces take their quantity from othersConsumables.
                        if(othersConsumables.get(consommable.getIdProduit()) > 0) {
                            quantiteAction(consommableView, othersConsumables.get(consommable.getIdProduit()));
                        }
                    } else if(consommable.getType().contentEquals("_SAUCE_SALEE_")) {
                        consommableView.setQuantite(0);
                        consommable.setQuantiteFree(available_nb_sauce);
                        consommable.setQuantiteMax(available_nb_sauce + 5);
                        if(othersConsumables.get(consommable.getIdProduit()) > 0) {
                            quantiteAction(consommableView, othersConsumables.get(consommable.getIdProduit()));
                        }
                    } else if(consommable.getType().contentEquals("_BAGUETTES_")) {
                        consommableView.setQuantite(0);
                        consommable.setQuantiteFree(available_nb_baguettes);
                        // Chopsticks are capped at exactly the free count, so extra chopsticks are
                        // never allowed.
                        consommable.setQuantiteMax(available_nb_baguettes);
                        // Chopsticks are the only type read from the consumables array instead of
                        // consumables_qty.
                        if(baguettesArray.get(consommable.getIdProduit()) > 0) {
                            quantiteAction(consommableView, baguettesArray.get(consommable.getIdProduit()));
                        }
                    } else if(consommable.getType().contentEquals("_GINGEMBRE_")) {
                        consommableView.setQuantite(0);
                        consommable.setQuantiteFree(available_nb_gingembre);
                        // Ginger and wasabi allow 4 above the free count: with 1 free the max is
                        // 5.
                        consommable.setQuantiteMax(available_nb_gingembre + 4);
                        if(othersConsumables.get(consommable.getIdProduit()) > 0) {
                            quantiteAction(consommableView, othersConsumables.get(consommable.getIdProduit()));
                        }
                    } else if(consommable.getType().contentEquals("_WASABI_")) {
                        consommableView.setQuantite(0);
                        consommable.setQuantiteFree(available_nb_wasabi);
                        consommable.setQuantiteMax(available_nb_wasabi + 4);
                        if(othersConsumables.get(consommable.getIdProduit()) > 0) {
                            quantiteAction(consommableView, othersConsumables.get(consommable.getIdProduit()));
                        }
                    } else if(consommable.getType().contentEquals("_CONSUMABLE_CATEGORY_ID_")) {
                        // Category consommables have no free quantity and no cap; their quantity
                        // and starting quantity are taken from the products array.
                        consommable.setQuantity(0);
                        consommable.setQuantiteOrigine(0);
                        consommable.setQuantiteFree(0);
                        // Integer.MAX_VALUE means the max check in quantiteAction never rejects
                        // these.
                        consommable.setQuantiteMax(Integer.MAX_VALUE);
                        for(int c = 0;c < products.length();c++) {
                            JSONObject consummable = products.getJSONObject(c);
                            String id_product = SSJSONUtils.getStringValue(consummable, "id_product");
                            // If several products share the id, the last one wins; an empty or
                            // non-numeric id_product throws and ends the update.
                            if(consommable.getIdProduit() == Integer.parseInt(id_product)) {
                                int quantity = SSJSONUtils.getIntValue(consummable, "quantity");
                                consommable.setQuantity(quantity);
                                consommable.setQuantiteOrigine(quantity);
                            }
                        }
                        // Called even for a quantity of 0, so the supplement is always recomputed;
                        // with 0 free it is quantity times price.
                        quantiteAction(consommableView, consommable.getQuantity());
                    }
                }

                // Repeats the same reset on the popup's views so the popup and the grid show the
                // same quantities, limits and supplements.
                for(SSConsommableQuantiteView consommableQuantiteView : consommableQuantiteViews) {
                    SSConsommable consommable = consommableQuantiteView.getConsommable();
                    if(consommable.getType().contentEquals("_SAUCE_SUCREE_")) {
                        consommableQuantiteView.setQuantite(0);
                        consommable.setQuantiteFree(available_nb_sauce);
                        consommable.setQuantiteMax(available_nb_sauce + 5);
                        if(othersConsumables.get(consommable.getIdProduit()) > 0) {
                            quantiteAction(consommableQuantiteView, othersConsumables.get(consommable.getIdProduit()));
                        }
                    } else if(consommable.getType().contentEquals("_SAUCE_SALEE_")) {
                        consommableQuantiteView.setQuantite(0);
                        consommable.setQuantiteFree(available_nb_sauce);
                        consommable.setQuantiteMax(available_nb_sauce + 5);
                        if(othersConsumables.get(consommable.getIdProduit()) > 0) {
                            quantiteAction(consommableQuantiteView, othersConsumables.get(consommable.getIdProduit()));
                        }
                    } else if(consommable.getType().contentEquals("_BAGUETTES_")) {
                        consommableQuantiteView.setQuantite(0);
                        consommable.setQuantiteFree(available_nb_baguettes);
                        consommable.setQuantiteMax(available_nb_baguettes);
                        if(baguettesArray.get(consommable.getIdProduit()) > 0) {
                            quantiteAction(consommableQuantiteView, baguettesArray.get(consommable.getIdProduit()));
                        }
                    } else if(consommable.getType().contentEquals("_GINGEMBRE_")) {
                        consommableQuantiteView.setQuantite(0);
                        consommable.setQuantiteFree(available_nb_gingembre);
                        consommable.setQuantiteMax(available_nb_gingembre + 4);
                        if(othersConsumables.get(consommable.getIdProduit()) > 0) {
                            quantiteAction(consommableQuantiteView, othersConsumables.get(consommable.getIdProduit()));
                        }
                    } else if(consommable.getType().contentEquals("_WASABI_")) {
                        consommableQuantiteView.setQuantite(0);
                        consommable.setQuantiteFree(available_nb_wasabi);
                        consommable.setQuantiteMax(available_nb_wasabi + 4);
                        if(othersConsumables.get(consommable.getIdProduit()) > 0) {
                            quantiteAction(consommableQuantiteView, othersConsumables.get(consommable.getIdProduit()));
                        }
                    } else if(consommable.getType().contentEquals("_CONSUMABLE_CATEGORY_ID_")) {
                        consommable.setQuantity(0);
                        consommable.setQuantiteOrigine(0);
                        consommable.setQuantiteFree(0);
                        consommable.setQuantiteMax(Integer.MAX_VALUE);
                        for(int c = 0;c < products.length();c++) {
                            JSONObject consummable = products.getJSONObject(c);
                            String id_product = SSJSONUtils.getStringValue(consummable, "id_product");
                            if(consommable.getIdProduit() == Integer.parseInt(id_product)) {
                                int quantity = SSJSONUtils.getIntValue(consummable, "quantity");
                                consommable.setQuantity(quantity);
                                consommable.setQuantiteOrigine(quantity);
                            }
                        }
                        quantiteAction(consommableQuantiteView, consommable.getQuantity());
                    }
                }
            }

            // Quantité / prix
            accompagnementOrderQuantiteTextView.setText(String.valueOf(globalQuantity));
            // A non-numeric total throws here and stops the update before the total and the
            // cross-selling buttons change.
            double priceValue = Double.parseDouble(total_price_ttc);
            // The cagnotte stored in SSGeolocation is lowered to the price when larger, so the
            // shown total never goes below zero: price 12.50 with a cagnotte of 20 shows 0 and
            // keeps 12.50, while a cagnotte of 5 shows 7.50.
            if(SSGeolocation.shared().getCagnotte() > priceValue) SSGeolocation.shared().setCagnotte(priceValue);
            // The displayed total is the cart total minus the cagnotte.
            accompagnementOrderPrixTextView.setText(SSFormatters.prix(priceValue - SSGeolocation.shared().getCagnotte()));

            // Cross selling
            for(SSCrossSellingButton crossSellingButton : crossSellingsButtons) {
                // Produit
                SSProduit product = (SSProduit) crossSellingButton.getTag();

                // Quantité
                int quantity = 0;
                // Uses the first product whose id matches, and 0 when the product is not in the
                // cart.
                for(int c = 0;c < products.length();c++) {
                    JSONObject consummable = products.getJSONObject(c);
                    String id_product = SSJSONUtils.getStringValue(consummable, "id_product");
                    if(product.getIdProduit() == Integer.parseInt(id_product)) {
                        quantity = SSJSONUtils.getIntValue(consummable, "quantity");
                        break;
                    }
                }
                
                // Every button is set, including those at 0, so items removed from the cart show 0
                // again.
                crossSellingButton.setQuantite(quantity);
            }

        } catch (Exception e) {
            // Any JSON or parse error stops here, leaving whatever was already updated above as it
            // is.
            SSUtils.log("SSPanierFragment", "Error reloadCart : " + e.getMessage());
        }
    }

    // -------------------------------------------------------------------------------------------------------------------------------
    // Service
    // -------------------------------------------------------------------------------------------------------------------------------
    private class LoadDatasTask extends SSAsyncTask {
        /**
         * Set only when the web service returned a cart, which decides between tracking and the
         * error alert.
         */
        private boolean taskResult = false;
        private JSONObject cart = null;

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // Requete
                cart = SSWebServices.cart(activity);
                // A null cart or any exception leaves taskResult false, which leads to the error
                // alert.
                if(cart != null) {
                    // The cart reaches reloadCart through the bus, which needs the fragment to be
                    // registered, so it is not applied while the fragment is stopped.
                    EventBus.getDefault().post(new SSBusMessage(1, cart));
                    taskResult = true;
                }
            } catch (Exception ignored) {}

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // Requéte terminé
            activity.showLoader(false);

            // Continue
            if(taskResult) {
                // Checkout tracking gets the cart that was just fetched.
                SSTracking.trackCheckout(activity, cart, 2, "");
                return;
            }

            // Erreur
            activity.showAlertDialog(getString(R.string.action_impossible), getString(R.string.veuillez_reessayer_ulterieurement), getString(R.string.ok), null);
            // The error alert and the error event use the same strings.
            SSTracking.trackEvent(activity, "erreur", getString(R.string.action_impossible), getString(R.string.veuillez_reessayer_ulterieurement), "panier/accompagnements");
        }
    }

    /**
     * Sends one quantity change from the popup: a plain product is sent as a difference from its
     * starting quantity, while category consommables are sent as the current quantity of every
     * keyed popup view. The returned cart is posted on the bus.
     */
    private class QuantiteTask extends SSAsyncTask {
        private SSConsommableQuantiteView consommableQuantiteView;
        private boolean taskResult = false;
        private SSConsommable consommable;

        public void setConsommableQuantiteView(SSConsommableQuantiteView value) {
            consommableQuantiteView = value;
        }

        private void setConsommable(SSConsommable value) {
            consommable = value;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // Si ce n'est pas une categorie
                if(consommable.key().length() == 0) {
                    // An empty key means a plain product sent through cartAdd.
                    JSONObject asyncRequest = new JSONObject();
                    SSJSONUtils.setValue(asyncRequest, "id_product", String.valueOf(consommable.getIdProduit()));
                    // The difference from the quantity the cart had: with a view at 5 and a
                    // starting quantity of 3 this sends 2, and going from 3 down to 1 sends -2.
                    SSJSONUtils.setValue(asyncRequest, "quantity", consommableQuantiteView.getQuantite() - consommable.getQuantiteOrigine());
                    JSONObject jsonResult = SSWebServices.cartAdd(activity, asyncRequest);

                    if(jsonResult != null) {
                        EventBus.getDefault().post(new SSBusMessage(1, jsonResult));
                        taskResult = true;
                        return null;
                    }
                }

                // Si c'est une categorie
                JSONObject asyncRequest = new JSONObject();
                // Every popup view with a non-empty key is included with its current quantity, not
                // just the one that changed, for example {"keyA": 2, "keyB": 0}.
                for(SSConsommableQuantiteView view : consommableQuantiteViews) {
                    SSConsommable consommable = view.getConsommable();
                    if(consommable.key().length() > 0) asyncRequest.put(consommable.key(), view.getQuantite());
                }
                // One call sends all those quantities at once; a non-null result is posted as a
                // cart.
                JSONObject jsonResult = SSWebServices.consummable(activity, asyncRequest);

                if(jsonResult != null) {
                    EventBus.getDefault().post(new SSBusMessage(1, jsonResult));
                    taskResult = true;
                }
            } catch (Exception ignored) {}

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // Requéte terminé
            activity.showLoader(false);

            // Continue
            if(taskResult) {
                // Tracking
                Bundle extra = new Bundle();
                extra.putString("product_ID", String.valueOf(consommable.getIdProduit()));
                SSTracking.trackAdjust(activity, "Add-To-Cart", extra);
                // Tracks the same difference that was sent for a plain product.
                SSTracking.trackQuantityItem(activity, consommable, null, consommableQuantiteView.getQuantite() - consommable.getQuantiteOrigine());
                return;
            }

            // Erreur
            activity.showAlertDialog(getString(R.string.action_impossible), getString(R.string.veuillez_reessayer_ulterieurement), getString(R.string.ok), null);
            SSTracking.trackEvent(activity, "erreur", getString(R.string.action_impossible), getString(R.string.veuillez_reessayer_ulterieurement), "panier/accompagnements");
        }
    }

    /**
     * Adds or removes units of one cross-selling product through cartAdd; quantite is +1 from a
     * tap and -1 from remove, and the returned cart is posted on the bus.
     */
    private class CrossSellingQuantityTask extends SSAsyncTask {
        private int idProduit;
        private int quantite;
        private boolean taskResult = false;

        public void setIdProduit(int value) {
            idProduit = value;
        }

        public void setQuantite(int value) {
            quantite = value;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                JSONObject asyncRequest = new JSONObject();
                SSJSONUtils.setValue(asyncRequest, "id_product", String.valueOf(idProduit));
                // The quantity is sent as a difference, like a plain consommable change.
                SSJSONUtils.setValue(asyncRequest, "quantity", quantite);
                JSONObject jsonResult = SSWebServices.cartAdd(activity, asyncRequest);

                if(jsonResult != null) {
                    EventBus.getDefault().post(new SSBusMessage(1, jsonResult));
                    taskResult = true;
                }
            } catch (Exception ignored) {}

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // Requéte terminé
            activity.showLoader(false);

            // Continue
            if(taskResult) {
                // Tracking
                Bundle extra = new Bundle();
                extra.putString("product_ID", String.valueOf(idProduit));
                SSTracking.trackAdjust(activity, "Add-To-Cart", extra);

                JSONArray ids = new JSONArray();
                ids.put(String.valueOf(idProduit));
                // Item tracking needs the full product, looked up by id in the local DAO, and is
                // skipped when the DAO has no product for that id.
                SSProduit produit = SSCarteDAO.produitsWithIds(activity, ids).get(String.valueOf(idProduit));
                if(produit != null) SSTracking.trackQuantityItem(activity, produit, null, quantite);
                return;
            }

            // Erreur
            activity.showAlertDialog(getString(R.string.action_impossible), getString(R.string.veuillez_reessayer_ulterieurement), getString(R.string.ok), null);
            SSTracking.trackEvent(activity, "erreur", getString(R.string.action_impossible), getString(R.string.veuillez_reessayer_ulterieurement), "panier/accompagnements");
        }
    }

    // -------------------------------------------------------------------------------------------------------------------------------
    // Actions
    // -------------------------------------------------------------------------------------------------------------------------------
    private void modifierQuantitesAction() {
        // Always shows the popup instance built by the last reloadDatas.
        activity.showPopupView(consommableQuantitesView);
    }

    /**
     * Sets the quantity on whichever view is given and recomputes its supplement from the
     * consommable's free count, max and price. It returns false for a negative quantity, when both
     * views are null, or when the quantity is above the max, but the view already shows the new
     * quantity before the max check. The two short overloads always pass isFinish true.
     */
    private boolean quantiteAction(SSConsommableView consommableView, SSConsommableQuantiteView consommableQuantiteView, int quantity, boolean isFinish) {
        // Vérification
        if(quantity < 0) return false;

        // Consommable
        SSConsommable consommable;
        // The grid view takes priority; the popup view is used only when no grid view is given.
        if(consommableView != null) {
            consommable = (SSConsommable) consommableView.getTag();
            consommableView.setQuantite(quantity);
        } else if(consommableQuantiteView != null) {
            consommable = consommableQuantiteView.getConsommable();
            consommableQuantiteView.setQuantite(quantity);
        } else return false;

        // Vérification
        if(quantity > consommable.getQuantiteMax()) return false;

        // The free sauce count is shared, so a sauce's supplement depends on the opposite sauce's
        // quantity too.
        if(consommable.getType().contentEquals("_SAUCE_SUCREE_") || consommable.getType().contentEquals("_SAUCE_SALEE_")) { // Cas sauces
            // Changes from the popup stop here with only the quantity set; supplements come when
            // the returned cart is applied.
            if(!isFinish) return true;
            // Sweet pairs with salty and salty with sweet.
            String contraryType = consommable.getType().contentEquals("_SAUCE_SUCREE_")? "_SAUCE_SALEE_" : "_SAUCE_SUCREE_";

            // Recherche la sauce apposé
            if(consommableView != null) {
                for(SSConsommableView _consommableView : consommablesViews) {
                    SSConsommable _consommable = (SSConsommable) _consommableView.getTag();
                    if(_consommable.getType().contentEquals(contraryType)) {

                        // Both sides use the current sauce's free count, which reloadCart sets to
                        // the same value for both sauce types.
                        if(consommableView.getQuantite() + _consommableView.getQuantite() > consommable.getQuantiteFree()) {
                            int total = consommableView.getQuantite() + _consommableView.getQuantite();
                            // The number of paid sauces: with 2 free, 3 sweet and 1 salty, the
                            // total is 4 and the paid count is 2.
                            int price = total - consommable.getQuantiteFree();

                            // Paid units are charged to the current sauce first; in the example 2
                            // ≤ 3, so sweet pays 2 times its price and salty pays 0.
                            if(price <= consommableView.getQuantite()) {
                                // La quantité de la sauce actuelle contient le prix
                                consommableView.setSupplement(price * consommable.prix());
                                _consommableView.setSupplement(0.0);
                            } else {
                                // Les quantités complémentaires de la sauce restant dans la carte contiennent tout aussi le supplément
                                consommableView.setSupplement(consommableView.getQuantite() * consommable.prix());
                                // When the current sauce cannot hold every paid unit, all of it is
                                // paid and the rest goes to the other sauce at that sauce's price:
                                // with 2 free, 1 sweet and 3 salty, the paid count is 2, sweet
                                // pays 1 and salty pays 1.
                                _consommableView.setSupplement((price - consommableView.getQuantite()) * _consommable.prix());
                            }
                        } else {
                            // Si la quantité est inférieur à la quantité gratuite
                            consommableView.setSupplement(0.0);
                            _consommableView.setSupplement(0.0);
                        }

                        // Only the first view of the opposite type is used.
                        break;
                    }
                }
            } else if(consommableQuantiteView != null) {
                // Same split as above, applied to the popup's views instead of the grid.
                for(SSConsommableQuantiteView _consommableQuantiteView : consommableQuantiteViews) {
                    SSConsommable _consommable = _consommableQuantiteView.getConsommable();
                    if(_consommable.getType().contentEquals(contraryType)) {
                        if(consommableQuantiteView.getQuantite() + _consommableQuantiteView.getQuantite() > consommable.getQuantiteFree()) {
                            int total = consommableQuantiteView.getQuantite() + _consommableQuantiteView.getQuantite();
                            int price = total - consommable.getQuantiteFree();

                            if(price <= consommableQuantiteView.getQuantite()) {
                                // La quantité de la sauce actuelle contient le prix
                                consommableQuantiteView.setSupplement(price * consommable.prix());
                                _consommableQuantiteView.setSupplement(0.0);
                            } else {
                                // Les quantités complémentaires de la sauce restant dans la carte contiennent tout aussi le supplément
                                consommableQuantiteView.setSupplement(consommableQuantiteView.getQuantite() * consommable.prix());
                                _consommableQuantiteView.setSupplement((price - consommableQuantiteView.getQuantite()) * _consommable.prix());
                            }
                        } else {
                            // Si la quantité est inférieur à la quantité gratuite
                            consommableQuantiteView.setSupplement(0.0);
                            _consommableQuantiteView.setSupplement(0.0);
                        }

                        break;
                    }
                }
            }

        } else { // Cas basique
            if(consommableView != null) {
                // Only units above the free count are charged: with 5 units and 3 free, the
                // supplement is 2 times the price.
                if(consommableView.getQuantite() > consommable.getQuantiteFree()) consommableView.setSupplement((consommableView.getQuantite() - consommable.getQuantiteFree()) * consommable.prix());
                else consommableView.setSupplement(0.0);
            } else if(consommableQuantiteView != null) {
                if(consommableQuantiteView.getQuantite() > consommable.getQuantiteFree()) consommableQuantiteView.setSupplement((consommableQuantiteView.getQuantite() - consommable.getQuantiteFree()) * consommable.prix());
                else consommableQuantiteView.setSupplement(0.0);
            }
        }

        return true;
    }

    /**
     * Used by reloadCart for grid views, with isFinish true so sauce supplements are computed.
     */
    private boolean quantiteAction(SSConsommableView consommableView, int quantity) {
        return quantiteAction(consommableView, null, quantity, true);
    }

    /**
     * Used by reloadCart for popup views, with isFinish true as well.
     */
    private boolean quantiteAction(SSConsommableQuantiteView consommableQuantiteView, int quantity) {
        return quantiteAction(null, consommableQuantiteView, quantity, true);
    }

    /**
     * Receives a tap on the header overlay and selects the tab under it; calls for any other view
     * are ignored.
     */
    public void clickedOnCrossHeader(View view, int x, int y) {
        // Vérification
        if(getView() == null) return;
        if(view != accompagnementCrossSwipeOverlayView) return;

        // Recherche le header
        int _x = x + accompagnementCrossHeaderScrollView.getScrollX();
        // The tap x is shifted by the header scroll so it matches the tabs' positions: x 50 with
        // scrollX 100 gives 150, which hits a tab spanning 120 to 220. Taps exactly on a tab edge
        // match no tab.
        for(Button headerButton : headerButtons) {
            // The tab's x and width give its span in the header row.
            if(_x > (int) headerButton.getX() && _x < (int) (headerButton.getX() + headerButton.getWidth())) {
                blockScrollEvent = true;
                setCrossSelectedPage((int) headerButton.getTag(), true);
                break;
            }
        }
    }

    /**
     * Clamps the index to the tabs (-1 becomes 0, 5 becomes 2 with three tabs), syncs the swipe
     * listener, highlights the tab and scrolls the header to it. With scrollToFirstElement it also
     * scrolls the product row to that category's first product. Any call clears blockScrollEvent
     * 500 ms later, which ends the block set before header jumps. initCrossSellings must have run
     * first because this uses headerButtons and onSwipeTouchListener.
     */
    public void setCrossSelectedPage(int value, boolean scrollToFirstElement) {
        // Mise à jour de valeur
        currentCrossHeaderPosition = value;

        // Vérification
        if(currentCrossHeaderPosition < 0) currentCrossHeaderPosition = 0;
        else if(currentCrossHeaderPosition > (headerButtons.size() - 1)) currentCrossHeaderPosition = headerButtons.size() - 1;

        // Mise à jour des index
        onSwipeTouchListener.setCurrentPosition(currentCrossHeaderPosition);

        // Mise à jour de la sélection
        for(int i = 0;i < headerButtons.size();i++) {
            // Exactly one tab gets the light color and the others white.
            Button headerButton = headerButtons.get(i);
            headerButton.setTextColor(ContextCompat.getColor(activity, (i == currentCrossHeaderPosition)? R.color.ss_color_light : android.R.color.white));
        }

        // Scroll au header
        Button headerButton = headerButtons.get(currentCrossHeaderPosition);
        // The selected tab ends up 15 dp from the left, the same as the first tab's left margin.
        accompagnementCrossHeaderScrollView.smoothScrollTo(((int) headerButton.getX() - SSUtils.getValueInDP(activity, 15)), 0);

        // Scroll
        if(scrollToFirstElement) {
            // The index picks the list: 0 side dish, 1 drink, 2 dessert; an empty category leaves
            // the product row where it is.
            List<SSProduit> crossSellings = null;
            if(currentCrossHeaderPosition == 0) crossSellings = cross1;
            else if(currentCrossHeaderPosition == 1) crossSellings = cross2;
            else if(currentCrossHeaderPosition == 2) crossSellings = cross3;

            if(crossSellings != null && crossSellings.size() > 0) {
                SSProduit firstCrossSelling = crossSellings.get(0);

                // Finds the button of the category's first product by id; the first button with
                // that id is used.
                for(SSCrossSellingButton crossSellingButton : crossSellingsButtons) {
                    SSProduit produit = (SSProduit) crossSellingButton.getTag();
                    if(firstCrossSelling.getIdProduit() == produit.getIdProduit()) {
                        // The product row is scrolled to that button's x plus 15 dp.
                        accompagnementCrossContentScrollView.smoothScrollTo((int) crossSellingButton.getX() + SSUtils.getValueInDP(activity, 15), 0);
                        break;
                    }
                }
            }
        }

        // Anti bug de scroll
        new Handler().postDelayed(() -> blockScrollEvent = false, 500);
    }

    /**
     * Opens the login screen from the cart and retries the order after it reports back.
     */
    private void showConnexion() {
        // Création
        SSPanierConnexionFragment connexionFragment = new SSPanierConnexionFragment();
        connexionFragment.setFromCart(true);
        // Waits 400 ms on the main looper and retries only if this fragment still has a view;
        // orderAction checks isUserConnected again, which changes only through reloadCustomer.
        connexionFragment.setOnPanierConnexionFragmentListener(panierConnexionFragment -> {
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                if(getView() == null) return;
                orderAction();
            }, 400);
        });

        // Ajout
        activity.addFragmentToBackStack(connexionFragment, true, true);

        // Tracking
        SSTracking.trackEvent(activity, "commander", "connexion", "connexion", "panier/accompagnements");
    }

    /**
     * Same as showConnexion but opens the screen in sign-up mode.
     */
    private void showInscription() {
        // Création
        SSPanierConnexionFragment connexionFragment = new SSPanierConnexionFragment();
        connexionFragment.setFromCart(true);
        // The only difference from showConnexion is this sign-up flag.
        connexionFragment.setInscription(true);
        connexionFragment.setOnPanierConnexionFragmentListener(panierConnexionFragment -> {
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                if(getView() == null) return;
                orderAction();
            }, 400);
        });

        // Ajout
        activity.addFragmentToBackStack(connexionFragment, true, true);

        // Tracking
        SSTracking.trackEvent(activity, "commander", "connexion", "inscription", "panier/accompagnements");
    }

    /**
     * Has three outcomes in order: a login popup when logged out, the mandatory RGPD form when
     * customer details are incomplete, and otherwise the finalisation screen.
     */
    public void orderAction() {
        // Vérification
        if(!isUserConnected) {
            // Popup is 305 dp wide and centered, and offers login or sign-up.
            SSConnexionPopupView connexionPopupView = new SSConnexionPopupView(activity);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(SSUtils.getValueInDP(activity, 305), ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            connexionPopupView.setLayoutParams(layoutParams);
            connexionPopupView.setTitle(getString(R.string.action_impossible));
            connexionPopupView.setDescription(getString(R.string.merci_de_vous_connecter_pour_pouvoir_valider_votre_commande));
            connexionPopupView.setOnConnexionPopupViewListener(new SSConnexionPopupView.OnConnexionPopupViewListener() {
                @Override
                public void connexion(SSConnexionPopupView o) {
                    showConnexion();
                }

                @Override
                public void inscription(SSConnexionPopupView o) {
                    showInscription();
                }
            });

            // Affichage
            activity.showPopupView(connexionPopupView);

            // Tracking
            SSTracking.trackEvent(activity, "push", "impression", "connexion", getString(R.string.action_impossible), "panier/accompagnements");
            return;
        }

        // Verification des informations
        String firstname = SSJSONUtils.getStringValue(customer, "firstname").trim();
        // All fields are trimmed first, so a name made only of spaces counts as missing.
        String lastname = SSJSONUtils.getStringValue(customer, "lastname").trim();
        String birthday = SSJSONUtils.getStringValue(customer, "birthday").trim();
        String phone = SSJSONUtils.getStringValue(customer, "phone").trim();
        boolean optin = SSJSONUtils.getBooleanValue(customer, "optin");

        // Il en manque
        if(firstname.isEmpty() || lastname.isEmpty() || birthday.isEmpty() || birthday.contentEquals("0000-00-00") || phone.isEmpty() || !optin) {
            // On ouvre le RGPD
            SSRgpdView rgpdView = new SSRgpdView(activity, customer);
            // The form is needed when the first name, last name, birthday or phone is empty, when
            // the birthday is "0000-00-00", or when optin is false.
            RelativeLayout.LayoutParams rgpdLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rgpdLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            rgpdView.setLayoutParams(rgpdLayoutParams);
            rgpdView.setMandatory(true);
            // A non-null customer from the form replaces the stored one and runs orderAction
            // again, so the checks repeat; a null customer leaves things as they are.
            rgpdView.setOnRgpdViewListener((popupView, customer) -> {
                if(customer != null) {
                    this.customer = customer;
                    orderAction();
                }
            });

            // Affichage
            activity.showPopupView(rgpdView);
        } else {
            // On lance la vérification de la commande
            SSFinalisationFragment commandeConfirmationFragment = new SSFinalisationFragment();
            // The finalisation screen gets the customer and the fiscalVisible flag from
            // reloadCustomer.
            commandeConfirmationFragment.setCustomer(customer);
            commandeConfirmationFragment.setFiscalVisible(fiscalVisible);
            // Pushed onto the back stack, so going back returns to this screen.
            activity.addFragmentToBackStack(commandeConfirmationFragment, true);
        }
    }
}
