/*
 * Drives the cart screen: the product lines, piece count, fees, discounts, loyalty advantages,
 * cashback text and the order button. It also lets the user change quantities, delete lines, add
 * or remove vouchers and move on to ordering. Background tasks call the web services and post cart
 * JSON (bus type 1) and customer JSON (bus type 3) on the EventBus. onBusEventReceived moves each
 * payload to the UI thread and hands it to reloadCart or reloadCustomer, which rebuild the views
 * and refresh fields such as total, cartVae, avantages and isUserConnected that the click actions
 * later read. construct must bind the views before any reload runs. The current address, the
 * cashback amount and the unavailable-product lists live in the shared SSGeolocation instance and
 * are read and written here.
 */
package com.ixdavan.common.fragments.carte.panier;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixdavan.common.R;
import com.ixdavan.common.custom.SSCustomHorizontalPagingScrollView;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueButton;
import com.ixdavan.common.dialogs.carte.panier.SSComeInDialog;
import com.ixdavan.common.fragments.SSFragmentParent;
import com.ixdavan.common.fragments.carte.connexion.SSPanierConnexionFragment;
import com.ixdavan.common.models.carte.SSAccompagnement;
import com.ixdavan.common.models.carte.SSProduit;
import com.ixdavan.common.models.commons.SSComeInStatus;
import com.ixdavan.common.models.commons.SSPictureType;
import com.ixdavan.common.models.shop.SSShop;
import com.ixdavan.common.sqlite.SSCarteDAO;
import com.ixdavan.common.sqlite.SSSetupDAO;
import com.ixdavan.common.sqlite.SSShopDAO;
import com.ixdavan.common.tracking.SSTracking;
import com.ixdavan.common.utils.SSAsyncTask;
import com.ixdavan.common.utils.SSBusMessage;
import com.ixdavan.common.utils.SSFormatters;
import com.ixdavan.common.utils.SSGeolocation;
import com.ixdavan.common.utils.SSJSONUtils;
import com.ixdavan.common.utils.SSUtils;
import com.ixdavan.common.view.SSPagerControlView;
import com.ixdavan.common.view.carte.MySushiWidget;
import com.ixdavan.common.view.carte.SSFilArianeView;
import com.ixdavan.common.view.carte.SSPanierProduitView;
import com.ixdavan.common.view.carte.panier.SSAvantageTileView;
import com.ixdavan.common.view.carte.panier.SSConnexionPopupView;
import com.ixdavan.common.view.carte.panier.SSQuantityView;
import com.ixdavan.common.view.carte.panier.SSReductionView;
import com.ixdavan.common.webservices.SSWebServices;
import com.transitionseverywhere.AutoTransition;
import com.transitionseverywhere.Rotate;
import com.transitionseverywhere.Transition;
import com.transitionseverywhere.TransitionManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Screen state is split between the bound views, the lists rebuilt on each reload and a few flags;
 * reloadCart and reloadCustomer are the only methods that repopulate them from server JSON, and
 * the click handlers only read them.
 */
public class SSPanierFragment extends SSFragmentParent {
    private LinearLayout panierContentLayout, panierProduitsContentLayout, panierCollapseLayout, panierAvantageLayout, panierAvantagesScrollLayout, panierAvantagesContentLayout,
            panierReductionsContentLayout, panierReductionLayout;
    private TextView panierAvantageEmptyTextView, panierOrderQuantiteTextView, panierOrderPrixTextView, panierReductionTextView, panierFraisTextView, panierPieceTextView,
            panierTotalTextView, panierCagnottageTextView;
    private Button panierCollapseButton, panierReductionButton;
    private ImageView panierCollapseImageView;
    private SSPagerControlView panierAvantagesPagerControlView;
    private MySushiWidget panierMySushiWidget;

    /**
     * Cart product JSON objects from the last reloadCart, in the server's order, each enriched
     * with the local catalog's name, picture and deposit; server lines whose id_product is not
     * found in the local catalog are dropped here and never displayed.
     */
    private final List<JSONObject> produits = new ArrayList<>();
    /**
     * Product line views built by reloadPanierProducts in the same order as produits, so
     * collapseAction can apply the collapse limit by list index without looking at the JSON.
     */
    private final List<SSPanierProduitView> panierProduitViews = new ArrayList<>();
    /**
     * Advantage tiles, each tagged with its Integer index in avantages; the scroll listener
     * compares that tag with the snapped page to dim the others, and reloadCart matches tiles to
     * cart discounts by voucher code.
     */
    private final List<SSAvantageTileView> avantagesButtons = new ArrayList<>();

    /**
     * Filtered advantages built by reloadCustomer; it stays null until the first customer payload
     * arrives and is replaced by a fresh array on every call.
     */
    private JSONArray avantages;
    /**
     * Page width of the advantage carousel, set in reloadCustomer to two thirds of the screen
     * width, rounded: a 1080 px wide screen gives 720 px tiles.
     */
    private int tileWidth;
    private SSReductionView reductionView;
    private JSONObject customer;
    /**
     * Copied from the cart's "vae" flag at the start of each reloadCart; when false, orderAction
     * enforces the store's minimum order and the cashback text uses the alternative message, and
     * the flag is also passed to the cashback dialog.
     */
    private boolean cartVae = true;
    /**
     * Number of product lines shown while the list is collapsed; the collapse toggle only appears
     * when the cart holds more lines than this.
     */
    private final int collapseLimit = 6;
    private boolean isCollapseSelected = false;
    /**
     * Cart total parsed from "total_price_ttc" by reloadCart, 0 when unparseable; used for the
     * displayed totals, the minimum-order check, the cashback amount, tracking and the loyalty
     * widget.
     */
    private double total = 0;
    private boolean isUserConnected = false;
    /**
     * One-shot voucher token: applied by reloadCustomer once a customer is loaded and then reset
     * to an empty string so later customer reloads do not submit it again.
     */
    private String discountToken;
    private boolean isMySushi = false;
    /**
     * Total bonus steps for the loyalty widget; keeps this default of 4 unless construct reads an
     * integer from configuration.
     */
    private int orderBonusCount = 4;

    /**
     * Must be called before the customer payload arrives for the token to be picked up, since only
     * reloadCustomer reads it.
     */
    public void setDiscountToken(String discountToken) {
        this.discountToken = discountToken;
    }

    @Override
    protected String getNavigationBarTitle() {
        return "";
    }

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_panier;
    }

    /**
     * Inflates the same layout that getViewLayout reports, without attaching it to the container,
     * so the fragment machinery adds it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_panier, container, false);
    }

    @Override
    public void construct(Bundle savedInstanceState) {
        // Every lookup below goes through getView(), so without an inflated view nothing can be
        // bound and the method stops.
        if (getView() == null) {
            return;
        }

        // Only the exact configuration value "1" enables the loyalty mode; any other value,
        // including an empty one, leaves it off.
        isMySushi = SSSetupDAO.configuration(activity, "_MY_SUSHI_SHOP_ENABLED_").contentEquals("1");
        String orderBonusCountStr = SSSetupDAO.configuration(activity, "_MY_SUSHI_SHOP_ORDER_BONUS_COUNT_");
        // A missing or non-numeric value throws here and is swallowed, leaving orderBonusCount at
        // its default of 4.
        try {
            orderBonusCount = Integer.parseInt(orderBonusCountStr);
        }
        catch (Exception ignored) {

        }

        panierContentLayout = getView().findViewById(R.id.panierContentLayout);
        SSFilArianeView panierFilArianeView = getView().findViewById(R.id.panierFilArianeView);
        panierProduitsContentLayout = getView().findViewById(R.id.panierProduitsContentLayout);
        panierCollapseLayout = getView().findViewById(R.id.panierCollapseLayout);
        panierCollapseButton = getView().findViewById(R.id.panierCollapseButton);
        panierCollapseImageView = getView().findViewById(R.id.panierCollapseImageView);
        panierMySushiWidget = getView().findViewById(R.id.panierMySushiWidget);
        panierAvantageLayout = getView().findViewById(R.id.panierAvantageLayout);
        TextView panierAvantageTitleTextView = getView().findViewById(R.id.panierAvantageTitleTextView);
        panierAvantagesScrollLayout = getView().findViewById(R.id.panierAvantagesScrollLayout);
        SSCustomHorizontalPagingScrollView panierAvantagesScrollView = getView().findViewById(R.id.panierAvantagesScrollView);
        panierAvantagesContentLayout = getView().findViewById(R.id.panierAvantagesContentLayout);
        panierAvantagesPagerControlView = getView().findViewById(R.id.panierAvantagesPagerControlView);
        panierAvantageEmptyTextView = getView().findViewById(R.id.panierAvantageEmptyTextView);
        panierReductionsContentLayout = getView().findViewById(R.id.panierReductionsContentLayout);
        panierReductionButton = getView().findViewById(R.id.panierReductionButton);
        panierReductionLayout = getView().findViewById(R.id.panierReductionLayout);
        panierReductionTextView = getView().findViewById(R.id.panierReductionTextView);
        panierFraisTextView = getView().findViewById(R.id.panierFraisTextView);
        panierPieceTextView = getView().findViewById(R.id.panierPieceTextView);
        panierTotalTextView = getView().findViewById(R.id.panierTotalTextView);
        panierCagnottageTextView = getView().findViewById(R.id.panierCagnottageTextView);
        panierOrderQuantiteTextView = getView().findViewById(R.id.panierOrderQuantiteTextView);
        panierOrderPrixTextView = getView().findViewById(R.id.panierOrderPrixTextView);
        View panierOrderDotView = getView().findViewById(R.id.panierOrderDotView);
        LinearLayout panierOrderLayout = getView().findViewById(R.id.panierOrderLayout);

        // The title is cleared here and later set by reloadCustomer from the customer's first name
        // or loyalty status.
        activity.getNavigationBar().setTitle("");
        panierFilArianeView.load(getString(R.string.panier), 3, 0);
        // Passing null means "add a voucher" rather than "remove discount with this id", see
        // reductionAction.
        panierReductionButton.setOnClickListener(view -> reductionAction(null));
        panierCollapseButton.setOnClickListener(view -> collapseAction());
        // Initial visibility only; reloadCustomer hides the widget again and shows it only for a
        // loyalty customer with a status.
        panierMySushiWidget.setVisibility(isMySushi ? View.VISIBLE : View.GONE);

        String useAvantages = SSSetupDAO.configuration(activity, "_USE_ADVANTAGES_");
        // The advantage block is hidden only when the setting is present, non-empty and false; a
        // missing or empty setting keeps it visible and clickable.
        if (useAvantages != null && !useAvantages.isEmpty() && !SSUtils.getBooleanValue(useAvantages)) {
            panierAvantageLayout.setVisibility(View.GONE);
        }
        else {
            panierAvantageLayout.setVisibility(View.VISIBLE);
            panierAvantageLayout.setOnClickListener(view -> avantageAction());
        }

        panierAvantagesScrollView.setSmoothScrollingEnabled(true);
        // Snap the scroll to the nearest advantage tile and highlight it
        panierAvantagesScrollView.setOnCustomHorizontalPagingScrollViewListener(paginHorizontalScrollView -> {
            // Converts the scroll offset into the nearest page: with 720 px tiles and a scroll of
            // 1000 px, 1000 / 720 = 1.39 rounds to page 1, which is then snapped to offset 720.
            int page = Math.round(((float) panierAvantagesScrollView.getScrollX()) / ((float) tileWidth));
            if (page < 0) {
                page = 0;
            }
            // Keeps the page inside the advantage list so setSelected and the tile alpha loop
            // never point past the last tile.
            if (page >= avantages.length()) {
                page = avantages.length() - 1;
            }
            panierAvantagesPagerControlView.setSelected(page);
            panierAvantagesPagerControlView.update();
            panierAvantagesPagerControlView.create();

            int pos = tileWidth * page;
            panierAvantagesScrollView.smoothScrollTo(pos, 0);

            // The selected tile is fully opaque and every other tile drops to 0.4 alpha, using the
            // index stored as each tile's tag.
            for (View button : avantagesButtons) {
                int index = (int) button.getTag();
                button.setAlpha((index == page) ? 1.0f : 0.4f);
            }
        });

        if (isMySushi) {
            panierAvantageTitleTextView.setText(getString(R.string.mes_avantages_fidelite));
        }
        else {
            // Colors the "Come In" substring of the localized title yellow; if a translation does
            // not contain it, the title is shown without any span.
            String avantageTitle = getString(R.string.utiliser_mes_avantages_come_in);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(avantageTitle);
            int start = avantageTitle.indexOf("Come In");
            if (start >= 0) {
                spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.ss_color_yellow)),
                        start, start + "Come In".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            panierAvantageTitleTextView.setText(spannableStringBuilder);
        }

        SSUtils.setCustomBackground(panierOrderQuantiteTextView, ContextCompat.getColor(activity, R.color.ss_color_dark), SSUtils.getValueInDP(activity, 16));
        SSUtils.setCustomBackground(panierOrderDotView, Color.WHITE, SSUtils.getValueInDP(activity, 2));
        // Tapping the order bar runs orderAction, which checks the minimum order and unavailable
        // options before moving on.
        panierOrderLayout.setOnClickListener(view -> orderAction());
    }

    @Override
    public void onStart() {
        super.onStart();
        // The fragment only receives bus events while started; cart or customer payloads posted
        // after onStop are not delivered here.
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
        activity.showNavigationBar(true);
        activity.getNavigationBar().hideMenu();
        activity.showFooter(false);
        activity.showCart(false);

        // Data is reloaded only when this fragment is the last entry in the activity's history;
        // the loader shown here is hidden by LoadDatasTask's onPostExecute.
        if (activity.historyFragment != null && !activity.historyFragment.isEmpty()
                && activity.historyFragment.get(activity.historyFragment.size() - 1) instanceof SSPanierFragment) {
            activity.showLoader(true);
            LoadDatasTask loadDatasTask = new LoadDatasTask();
            loadDatasTask.startTask();
        }

        SSTracking.trackScreen(activity, "panier", "total", true);
    }

    @Subscribe
    public void onBusEventReceived(SSBusMessage event) {
        // Only type 1 (cart) and type 3 (customer) messages are handled, and only with a
        // JSONObject payload; anything else is ignored.
        if (event == null || (event.getType() != 1 && event.getType() != 3)) {
           return;
        }
        if (event.getObject() == null || !(event.getObject() instanceof JSONObject)) {
            return;
        }

        // Messages are posted from background tasks and EventBus delivers on the posting thread by
        // default, so both reloads are moved to the UI thread before touching views.
        if (event.getType() == 1) {
            JSONObject cart = (JSONObject) event.getObject();
            activity.runOnUiThread(() -> reloadCart(cart));
        }
        else if (event.getType() == 3) {
            JSONObject customer = (JSONObject) event.getObject();
            activity.runOnUiThread(() -> reloadCustomer(customer));
        }
    }

    /**
     * Rebuilds every product line from produits rather than patching existing views, so it must
     * run after produits has been refilled by reloadCart.
     */
    private void reloadPanierProducts() {
        panierProduitsContentLayout.removeAllViews();
        panierProduitViews.clear();
        // With 8 products and a limit of 6, the "see all" toggle is shown; with 6 or fewer it is
        // hidden.
        panierCollapseLayout.setVisibility((produits.size() > collapseLimit) ? View.VISIBLE : View.GONE);

        // One shared listener reads the product JSON back from the tapped view's tag and opens the
        // quantity popup for it.
        View.OnClickListener onClickListener = view -> selectProduit((JSONObject) view.getTag());
        // Long press asks for confirmation and then deletes the line through DeleteProduitTask,
        // which sends the product with quantity 0.
        View.OnLongClickListener onLongListener = view -> {
            JSONObject produit = (JSONObject) view.getTag();

            AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
            alertDialog.setTitle(SSJSONUtils.getStringValue(produit, "nom"));
            alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.annuler),
                    (dialog, which) -> {
                    });
            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.supprimer),
                    (dialog, which) -> {
                        activity.showLoader(true);
                        DeleteProduitTask deleteProduitTask = new DeleteProduitTask();
                        deleteProduitTask.setProduit(produit);
                        deleteProduitTask.startTask();
                    });
            alertDialog.show();
            return true;
        };

        for (int i = 0; i < produits.size(); i++) {
            JSONObject produit = produits.get(i);
            int idProduit = SSJSONUtils.getIntValue(produit, "id_product");
            boolean freeFirst = false;

            // For custom box products the accompaniments for the current day, hour, date and vae
            // mode are queried, and only the first one's free flag is passed to the line view.
            if (SSCarteDAO.isCustomBox(activity, idProduit)) {
                int jour = SSGeolocation.shared().currentJour(activity);
                int heure = SSGeolocation.shared().currentHeure(activity);
                Date date = SSGeolocation.shared().currentDate(activity);
                boolean vae = SSGeolocation.shared().isVae();
                List<SSAccompagnement> items = SSCarteDAO.accompagnements(activity, idProduit, 0, jour, heure, date, vae);
                if (!items.isEmpty()) {
                    freeFirst = items.get(0).isFree();
                }
            }

            String prix = SSJSONUtils.getStringValue(produit, "total_price_ttc");
            SSPanierProduitView panierProduitView = new SSPanierProduitView(activity);
            panierProduitView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            panierProduitView.setPadding(SSUtils.getValueInDP(activity, 20), 0, 0, 0);
            panierProduitView.setTag(produit);
            panierProduitView.loadProduit(produit, freeFirst);
            panierProduitView.setVisibility((isCollapseSelected || i < collapseLimit) ? View.VISIBLE : View.GONE);
            panierProduitView.showGradient(!isCollapseSelected && i == (collapseLimit - 1) && produits.size() > collapseLimit);

            // Lines priced at the exact string "0" get no click or long-click handlers, so they
            // can be neither edited nor deleted from here.
            if (!prix.contentEquals("0")) {
                panierProduitView.setOnClickListener(onClickListener);
                panierProduitView.setOnLongClickListener(onLongListener);
            }
            panierProduitsContentLayout.addView(panierProduitView);
            panierProduitViews.add(panierProduitView);
        }
    }

    /**
     * Records the customer, rebuilds the filtered advantage list and tiles, updates the title and
     * loyalty widget, and finally applies any pending discount token.
     */
    private void reloadCustomer(JSONObject customer) {
        try {
            this.customer = customer;
            String idCustomer = SSJSONUtils.getStringValue(customer, "id_customer");
            // Reset before each rebuild, so advantages from a previous customer never survive a
            // reload.
            avantages = new JSONArray();

            // An empty or non-positive id_customer is treated as a guest; a non-numeric id throws
            // here and is caught at the end of the method, skipping the rest.
            if (idCustomer.isEmpty() || Integer.parseInt(idCustomer) <= 0) {
                isUserConnected = false;
                activity.getNavigationBar().setTitle("");
                panierMySushiWidget.setVisibility(View.GONE);
                panierAvantageLayout.setVisibility(View.GONE);
                panierAvantagesScrollLayout.setVisibility(View.GONE);
                panierAvantageEmptyTextView.setVisibility(View.VISIBLE);
                panierAvantageEmptyTextView.setText(getString(R.string.merci_de_vous_connecter_pour_pouvoir_utiliser_vos_avantages));
            }
            else {
                SSComeInStatus comeInStatus = SSComeInStatus.getSSComeInStatus(this.customer);
                String firstname = SSJSONUtils.getStringValue(this.customer, "firstname");
                panierMySushiWidget.setVisibility(View.GONE);
                // The status title is used only when the customer has "comein" set and a status
                // other than none; otherwise the plain first name becomes the title.
                if (SSJSONUtils.getBooleanValue(this.customer, "comein") && comeInStatus != SSComeInStatus.none) {
                    if (isMySushi) {
                        activity.getNavigationBar().setMySushiTitle(activity, comeInStatus, firstname, false);
                        panierMySushiWidget.setVisibility(View.VISIBLE);
                    }
                    else {
                        activity.getNavigationBar().setComeInTitle(comeInStatus, firstname, false);
                    }
                }
                else {
                    activity.getNavigationBar().setTitle(firstname);
                }

                isUserConnected = true;
                JSONArray advantageGroups = SSJSONUtils.getJSONArray(customer, "advantageGroups");
                if (advantageGroups != null) {
                    for (int i = 0; i < advantageGroups.length(); i++) {
                        JSONObject advantageGroup = advantageGroups.getJSONObject(i);
                        JSONArray allAvantages = SSJSONUtils.getJSONArray(advantageGroup, "advantages");
                        if (allAvantages != null) {
                            for (int j = 0; j < allAvantages.length(); j++) {
                                JSONObject avantage = allAvantages.getJSONObject(j);
                                boolean current = SSJSONUtils.getBooleanValue(avantage, "current");
                                boolean available = SSJSONUtils.getBooleanValue(avantage, "available");
                                String voucher = SSJSONUtils.getStringValue(avantage, "voucher");
                                boolean hideOnCart = SSJSONUtils.getBooleanValue(avantage, "hide_on_cart");

                                // An advantage becomes a tile only if it is current, available,
                                // has a voucher code and is not flagged hide_on_cart.
                                if (current && available && !voucher.isEmpty() && !hideOnCart) {
                                    // Store-restricted advantages are kept only for the current store
                                    JSONArray allowedStores = SSJSONUtils.getJSONArray(avantage, "allowed_stores");
                                    // An empty or absent allowed_stores list means no restriction;
                                    // otherwise the current address's id_store must match one
                                    // entry as a string, and with no current address or store id
                                    // the advantage is dropped.
                                    boolean addIt = true;
                                    if (allowedStores != null && allowedStores.length() > 0) {
                                        addIt = false;
                                        JSONObject adresseInfos = SSGeolocation.shared().getCurrentAdresse();
                                        if (adresseInfos != null) {
                                            String currentIdStore = SSJSONUtils.getStringValue(adresseInfos, "id_store");
                                            if (currentIdStore != null && !currentIdStore.isEmpty()) {
                                                for (int s = 0; s < allowedStores.length(); s++) {
                                                    if (allowedStores.getString(s).contentEquals(currentIdStore)) {
                                                        addIt = true;
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    if (addIt) {
                                        avantages.put(avantage);
                                    }
                                }
                            }
                        }
                    }
                }

                if (avantages != null && avantages.length() > 0) {
                    panierAvantageLayout.setVisibility(View.VISIBLE);
                    panierAvantagesScrollLayout.setVisibility(View.VISIBLE);
                    panierAvantageEmptyTextView.setVisibility(View.GONE);
                    panierAvantagesContentLayout.removeAllViews();
                    avantagesButtons.clear();
                    // With a 1080 px screen, 1080 / 1.5 = 720 px per tile; the same width is the
                    // page size used by the scroll listener.
                    tileWidth = (int) Math.round(SSUtils.getScreenWidth(activity) / 1.5);
                    panierAvantagesPagerControlView.setNbItem(avantages.length());
                    // The pager is reset to the first tile whenever the tiles are rebuilt.
                    panierAvantagesPagerControlView.setSelected(0);
                    panierAvantagesPagerControlView.update();
                    panierAvantagesPagerControlView.create();

                    SSAvantageTileView.OnAvantageTileViewListener listener = new SSAvantageTileView.OnAvantageTileViewListener() {
                        @Override
                        public void use(SSAvantageTileView view, JSONObject avantage, boolean remove) {

                        }

                        @Override
                        public void selectFreeProduct(SSAvantageTileView avantageTileView, JSONArray categoriesParam) {
                            SSPanierFragment.this.selectFreeProduct(categoriesParam);
                        }

                        @Override
                        public void loadCart(SSAvantageTileView avantageTileView, JSONObject cart) {
                            activity.runOnUiThread(() -> reloadCart(cart));
                        }
                    };

                    for (int i = 0; i < avantages.length(); i++) {
                        JSONObject avantage = SSJSONUtils.getJSONObject(avantages, i);
                        SSAvantageTileView avantageTileView = new SSAvantageTileView(activity);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(tileWidth, LinearLayout.LayoutParams.MATCH_PARENT);
                        // Each tile gets a 20 dp left margin; the last one also gets a 300 dp
                        // right margin, giving the row enough trailing room for the scroll to
                        // reach the last tile's snap offset.
                        layoutParams.setMargins(SSUtils.getValueInDP(activity, 20), 0, (i == (avantages.length() - 1)) ? SSUtils.getValueInDP(activity, 300) : 0, 0);
                        avantageTileView.setLayoutParams(layoutParams);
                        avantageTileView.setBackgroundColor(Color.GREEN);
                        avantageTileView.setAvantageSelected(false);
                        // The index tag is what the scroll listener compares with the current page
                        // when setting tile alpha.
                        avantageTileView.setTag(i);
                        avantageTileView.loadWithAvantage(avantage);
                        avantageTileView.setOnAvantageTileViewListener(listener);
                        panierAvantagesContentLayout.addView(avantageTileView);
                        avantagesButtons.add(avantageTileView);
                    }
                }
                else {
                    panierAvantageLayout.setVisibility(View.GONE);
                    panierAvantagesScrollLayout.setVisibility(View.GONE);
                    panierAvantageEmptyTextView.setVisibility(View.VISIBLE);
                    if (isUserConnected) {
                        panierAvantageEmptyTextView.setText(getString(R.string.actuellement_vous_n_avez_aucun_avantage_disponible));
                    }
                    else {
                        panierAvantageEmptyTextView.setText(getString(R.string.merci_de_vous_connecter_pour_pouvoir_utiliser_vos_avantages));
                    }
                }
            }

            // Loyalty progress is the total steps minus the remaining count: with 4 steps and
            // countBonus 1 the widget shows 3; a countBonus of 0 is replaced by 4, giving 0.
            if (isMySushi) {
                JSONObject neoLaneParams = SSJSONUtils.getJSONObject(this.customer, "NeolaneParams");
                if (neoLaneParams != null) {
                    int countOrderFidBonus = SSJSONUtils.getIntValue(neoLaneParams, "countOrderFidBonus");
                    int count = SSJSONUtils.getIntValue(neoLaneParams, "countBonus");
                    if (count == 0) {
                        count = orderBonusCount;
                    }
                    // The last flag is true when countOrderFidBonus is 0, and the current cart
                    // total is passed along for the widget to display.
                    panierMySushiWidget.setProgress(orderBonusCount - count, true, false, countOrderFidBonus == 0, total);
                }
            }

            // reductionAction(null) builds reductionView only for a connected customer; the token
            // is then filled in and validated, and cleared afterwards so it is applied a single
            // time.
            if (discountToken != null && !discountToken.isEmpty()) {
                reductionAction(null);
                if (reductionView != null) {
                    reductionView.setDiscountToken(discountToken);
                    reductionView.validerAction();
                }
                discountToken = "";
            }
        }
        catch (Exception e) {
            SSUtils.log("SSPanierFragment", "Error reloadCustomer : " + e.getMessage());
        }
    }

    /**
     * Turns a cart payload into the screen: enriches products from the local catalog, updates
     * counts, totals, discounts, fees and cashback text, reports newly unavailable products, then
     * rebuilds the product lines.
     */
    private void reloadCart(JSONObject cart) {
        try {
            JSONArray cartProduits = SSJSONUtils.getJSONArray(cart, "products");
            boolean vae = SSJSONUtils.getBooleanValue(cart, "vae");
            JSONArray cartExtraPrices = SSJSONUtils.getJSONArray(cart, "extraPrice");

            // cartVae is updated even when the payload turns out to be incomplete below.
            cartVae = vae;

            // Without both the products and extraPrice arrays nothing else on the screen is
            // refreshed.
            if (cartProduits == null || cartExtraPrices == null) {
                return;
            }
            String total_piece = SSJSONUtils.getStringValue(cart, "total_piece");
            String total_price_ttc = SSJSONUtils.getStringValue(cart, "total_price_ttc");

            // Main product ids and their accompaniment ids are gathered together so the local
            // catalog is queried once for all of them.
            JSONArray idsProduits = new JSONArray();
            int nb = 0;
            for (int i = 0; i < cartProduits.length(); i++) {
                JSONObject cartProduit = cartProduits.getJSONObject(i);
                String idProduit = SSJSONUtils.getStringValue(cartProduit, "id_product");
                int quantite = SSJSONUtils.getIntValue(cartProduit, "quantity");

                // The order button badge shows the summed quantities: lines with quantities 2 and
                // 1 show 3, independently of the server's total_piece count.
                nb += quantite;
                idsProduits.put(idProduit);

                JSONArray accompagnements = SSJSONUtils.getJSONArray(cartProduit, "accompagnements");
                if (accompagnements != null) {
                    for (int j = 0; j < accompagnements.length(); j++) {
                        JSONObject accompagnement = accompagnements.getJSONObject(j);
                        idsProduits.put(SSJSONUtils.getStringValue(accompagnement, "id_product"));
                    }
                }
            }

            produits.clear();
            if (idsProduits.length() > 0) {
                // The result is keyed by id string, matching the string ids read from the cart
                // lines below.
                HashMap<String, SSProduit> produitsMap = SSCarteDAO.produitsWithIds(activity, idsProduits, true);
                for (int i = 0; i < cartProduits.length(); i++) {
                    JSONObject cartProduit = cartProduits.getJSONObject(i);
                    String idProduit = SSJSONUtils.getStringValue(cartProduit, "id_product");
                    SSProduit produitObject = produitsMap.get(idProduit);
                    if (produitObject != null) {
                        SSJSONUtils.setValue(cartProduit, "nom", produitObject.getNom());
                        SSJSONUtils.setValue(cartProduit, "picture", produitObject.pictureURL(activity, SSPictureType.produitListe));
                        SSJSONUtils.setValue(cartProduit, "deposit", produitObject.getDeposit());

                        // Accompaniments missing from the local catalog are dropped, and those
                        // kept get their local name and price; type, sync and deleted are only set
                        // on products that carry an accompaniments array.
                        JSONArray accompagnements = SSJSONUtils.getJSONArray(cartProduit, "accompagnements");
                        if (accompagnements != null) {
                            JSONArray newAccompagnements = new JSONArray();
                            for (int j = 0; j < accompagnements.length(); j++) {
                                JSONObject accompagnement = accompagnements.getJSONObject(j);
                                String idAccompagnement = SSJSONUtils.getStringValue(accompagnement, "id_product");
                                SSProduit accompagnementObject = produitsMap.get(idAccompagnement);
                                if (accompagnementObject != null) {
                                    SSJSONUtils.setValue(accompagnement, "type", "accompagnements");
                                    SSJSONUtils.setValue(accompagnement, "nom", accompagnementObject.getNom());
                                    SSJSONUtils.setValue(accompagnement, "total_price_ttc", accompagnementObject.prix());
                                    newAccompagnements.put(accompagnement);
                                }
                            }
                            SSJSONUtils.setValue(cartProduit, "accompagnements", newAccompagnements);

                            SSJSONUtils.setValue(cartProduit, "type", "products");
                            SSJSONUtils.setValue(cartProduit, "sync", true);
                            SSJSONUtils.setValue(cartProduit, "deleted", false);
                        }

                        produits.add(cartProduit);
                    }
                }
            }

            panierOrderQuantiteTextView.setText(String.valueOf(nb));
            // Piece label: 0 or an unparseable total_piece gives the "no piece" text, 1 the
            // singular text, and for example 12 replaces {{0}} with 12.
            int quantite = 0;
            try {
                quantite = Integer.parseInt(total_piece);
            } catch (Exception ignored) {

            }
            if (quantite == 0) {
                panierPieceTextView.setText(getString(R.string.aucune_piece));
            }
            else if (quantite == 1) {
                panierPieceTextView.setText(getString(R.string.une_seule_piece));
            }
            else {
                panierPieceTextView.setText(getString(R.string.x_pieces).replace("{{0}}", String.valueOf(quantite)));
            }
            try {
                total = Double.parseDouble(total_price_ttc);
            } catch (Exception ignored) {
                total = 0;
            }
            // The shared cashback amount is capped at the cart total so the displayed amount never
            // goes negative: with 12.00 stored and a 10.00 total it becomes 10.00 and 0.00 is
            // shown.
            if (SSGeolocation.shared().getCagnotte() > total) {
                SSGeolocation.shared().setCagnotte(total);
            }

            panierTotalTextView.setText(SSFormatters.prix(total - SSGeolocation.shared().getCagnotte()));
            panierOrderPrixTextView.setText(SSFormatters.prix(total - SSGeolocation.shared().getCagnotte()));

            String totalDiscounts = SSJSONUtils.getStringValue(cart, "total_discount");
            // An unparseable total_discount throws here, and the outer catch then skips every step
            // below, including the product list rebuild.
            double discount = Double.parseDouble(totalDiscounts);
            if (discount > 0) {
                panierReductionLayout.setVisibility(View.VISIBLE);
                panierReductionTextView.setText(SSFormatters.prix(discount));
            }
            else {
                panierReductionLayout.setVisibility(View.GONE);
            }

            // Discount rows are rebuilt from scratch on each reload, one "remove voucher" row per
            // qualifying discount.
            panierReductionsContentLayout.removeAllViews();
            JSONArray cartDiscounts = SSJSONUtils.getJSONArray(cart, "discounts");
            if (cartDiscounts != null && cartDiscounts.length() > 0) {
                // All tiles are unselected first so only vouchers still present in this cart end
                // up highlighted.
                for (SSAvantageTileView avantageTileView : avantagesButtons) {
                    avantageTileView.setAvantageSelected(false);
                }

                for (int i = 0; i < cartDiscounts.length(); i++) {
                    JSONObject cartDiscount = SSJSONUtils.getJSONObject(cartDiscounts, i);
                    String voucher = SSJSONUtils.getStringValue(cartDiscount, "name");
                    boolean auto = SSJSONUtils.getBooleanValue(cartDiscount, "auto");
                    int idCartDiscount = SSJSONUtils.getIntValue(cartDiscount, "id_cart_discount");
                    // Only named, manually applied discounts with a positive id get a remove row
                    // and a highlighted tile; automatic discounts are counted in the total but not
                    // listed.
                    if (!voucher.isEmpty() && idCartDiscount > 0 && !auto) {
                        for (SSAvantageTileView avantageTileView : avantagesButtons) {
                            JSONObject avantage = avantageTileView.getAvantage();
                            if (avantage != null) {
                                String avantageVoucher = SSJSONUtils.getStringValue(avantage, "voucher");
                                if (avantageVoucher.contentEquals(voucher)) {
                                    avantageTileView.setIdDiscount(idCartDiscount);
                                    avantageTileView.setAvantageSelected(true);
                                }
                            }
                        }

                        SSHelveticaNeueButton button = new SSHelveticaNeueButton(activity);
                        button.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, SSUtils.getValueInDP(activity, 50)));
                        // The row's tag carries the cart discount id, which its click handler
                        // passes to reductionAction to remove that discount.
                        button.setTag(idCartDiscount);
                        button.setBackgroundColor(Color.TRANSPARENT);
                        button.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                        button.setAllCaps(false);
                        button.setTextColor(ContextCompat.getColor(activity, R.color.ss_color_light));
                        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                        // The voucher name fills the {{0}} placeholder and any backslashes are
                        // stripped from the resulting text.
                        button.setText(getString(R.string.retirer_le_bon_de_reduction_n).replace("{{0}}", voucher).replace("\\", ""));
                        button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Integer tag = (Integer) view.getTag();
                                reductionAction(tag);
                            }
                        });
                        panierReductionsContentLayout.addView(button);
                    }
                }
            }
            else {
                panierReductionButton.setText(getString(R.string.vous_avez_un_bon_de_reduction));
                panierReductionButton.setTag(null);
            }

            // Fees are shown only when the cart reports exactly one extra price; zero or several
            // entries display a zero amount.
            if (cartExtraPrices.length() == 1) {
                String extraPriceStr = SSJSONUtils.getStringValue(cartExtraPrices.getJSONObject(0), "price_ttc");
                boolean free = SSJSONUtils.getBooleanValue(cartExtraPrices.getJSONObject(0), "free");
                // A free fee shows the server's freeLabel when present, falling back to the
                // localized "offered" text.
                if (free) {
                    String freeLabel = SSJSONUtils.getStringValue(cartExtraPrices.getJSONObject(0), "freeLabel");
                    if (!freeLabel.isEmpty()) {
                        panierFraisTextView.setText(freeLabel);
                    }
                    else {
                        panierFraisTextView.setText(getString(R.string.offerts));
                    }
                }
                else {
                    panierFraisTextView.setText(SSFormatters.prix(Double.parseDouble(extraPriceStr)));
                }
            }
            else {
                panierFraisTextView.setText(SSFormatters.prix(0));
            }

            // The cashback line appears only when the current address's store has the cashback
            // program; any failure in the lookup hides it.
            JSONObject adresseInfos = SSGeolocation.shared().getCurrentAdresse();
            if (adresseInfos != null) {
                try {
                    String idShop = SSJSONUtils.getStringValue(adresseInfos, "id_store");
                    SSShop shop = SSShopDAO.shop(activity, Integer.parseInt(idShop));
                    if (shop.isComein()) {
                        String comeInValue = SSSetupDAO.configuration(activity, "_COMEIN_RECUP_VALUE_");
                        double conversion = Double.parseDouble(comeInValue);
                        // The configured value is a percentage of the cart total: a 40.00 total
                        // with a value of 5 gives 40 * 5 / 100 = 2.00.
                        double cagnotte = total * conversion / 100;
                        // In loyalty mode the cashback line is always hidden; otherwise its
                        // wording depends on cartVae.
                        if (isMySushi) {
                            panierCagnottageTextView.setVisibility(View.GONE);
                        }
                        else {
                            if (cartVae) {
                                String comein = getString(R.string.come_in);
                                String cagnotteFormat = SSFormatters.prix(cagnotte);
                                // Five trailing spaces are appended so the info icon can replace
                                // the last three of them without covering any text.
                                String cagnotteText = getString(R.string.en_passant_cette_commande_vous_cagnotterez_n_grace_a_come_in).replace("{{0}}", cagnotteFormat) + "     ";
                                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(cagnotteText);

                                // The brand word and the formatted amount are each colored yellow
                                // if found in the localized message.
                                int start = cagnotteText.indexOf(comein);
                                if (start >= 0) {
                                    spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.ss_color_yellow)),
                                            start, start + comein.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                }
                                start = cagnotteText.indexOf(cagnotteFormat);
                                if (start >= 0) {
                                    spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.ss_color_yellow)),
                                            start, start + cagnotteFormat.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                }

                                Drawable cagnotteImage = ContextCompat.getDrawable(activity, R.drawable.ss_comein_info);
                                if (cagnotteImage != null) {
                                    cagnotteImage.setBounds(0, 0, SSUtils.getValueInDP(activity, 20), SSUtils.getValueInDP(activity, 20));
                                    cagnotteImage.setTint(ContextCompat.getColor(activity, R.color.ss_color_yellow));
                                    // The icon span covers the last three characters, which are
                                    // the trailing spaces added above.
                                    spannableStringBuilder.setSpan(new ImageSpan(cagnotteImage, DynamicDrawableSpan.ALIGN_BASELINE), spannableStringBuilder.length() - 3, spannableStringBuilder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                }

                                panierCagnottageTextView.setText(spannableStringBuilder);
                                // Tapping the line opens the cashback dialog computed from the
                                // same formula.
                                panierCagnottageTextView.setOnClickListener(view -> cagnottageAction());
                            }
                            else {
                                String cagnotteFormat = SSFormatters.prix(cagnotte);
                                String comein = getString(R.string.come_in);
                                String cagnotteText = getString(R.string.en_clic_collect_le_montant_cagnotte_pour_cette_commande_aurait_ete_de_n_grace_a_come_in).replace("{{0}}", cagnotteFormat) + "     ";
                                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(cagnotteText);

                                int start = cagnotteText.indexOf(comein);
                                if (start >= 0) {
                                    spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.ss_color_yellow)),
                                            start, start + comein.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                }
                                start = cagnotteText.indexOf(cagnotteFormat);
                                if (start >= 0) {
                                    spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.ss_color_yellow)),
                                            start, start + cagnotteFormat.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                }

                                Drawable cagnotteImage = ContextCompat.getDrawable(activity, R.drawable.ss_comein_info);
                                if (cagnotteImage != null) {
                                    cagnotteImage.setBounds(0, 0, SSUtils.getValueInDP(activity, 20), SSUtils.getValueInDP(activity, 20));
                                    cagnotteImage.setTint(ContextCompat.getColor(activity, R.color.ss_color_yellow));
                                    spannableStringBuilder.setSpan(new ImageSpan(cagnotteImage, DynamicDrawableSpan.ALIGN_BASELINE), spannableStringBuilder.length() - 3, spannableStringBuilder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                }

                                panierCagnottageTextView.setText(spannableStringBuilder);
                                panierCagnottageTextView.setOnClickListener(view -> cagnottageAction());
                            }
                            panierCagnottageTextView.setVisibility(View.VISIBLE);
                        }
                    }
                    else {
                        panierCagnottageTextView.setVisibility(View.GONE);
                    }
                }
                catch (Exception e) {
                    Log.d("SSPanierFragment", "Error reloadCart : " + e.getMessage());
                    panierCagnottageTextView.setVisibility(View.GONE);
                }
            }
            else {
                panierCagnottageTextView.setVisibility(View.GONE);
            }

            // Unavailable products reported by the server are shown in an alert only the first
            // time they appear in the cart.
            JSONArray produitsUnavailable = SSJSONUtils.getJSONArray(cart, "unavailable_products");
            if (produitsUnavailable != null && produitsUnavailable.length() > 0) {
                int productContactlessId = 0;
                try {
                    // The configured contactless delivery product is never reported; a missing or
                    // non-numeric setting leaves the id at 0, which the positive-id filter already
                    // excludes.
                    String temp = SSSetupDAO.configuration(activity, "_CONTACTLESS_DELIVERY_PRODUCT_");
                    productContactlessId = Integer.parseInt(temp);
                }
                catch (Exception ignored) {
                }

                List<Integer> productMayManques = new ArrayList<>();
                JSONArray productIdsStr = new JSONArray();
                for (int i = 0; i < produitsUnavailable.length(); i++) {
                    JSONObject object = SSJSONUtils.getJSONObject(produitsUnavailable, i);
                    int idProduit = SSJSONUtils.getIntValue(object, "id_product");
                    // Ids already listed in the shared in-cart unavailable list are skipped, which
                    // is what prevents repeating the same alert on every reload.
                    if (idProduit > 0 && !SSGeolocation.shared().getUnavailableProductsInCart().contains(idProduit)) {
                        if (idProduit != productContactlessId) {
                            productMayManques.add(idProduit);
                            productIdsStr.put(String.valueOf(idProduit));
                        }
                    }
                }

                // The alert needs the current store for its name, so nothing is reported without a
                // current address.
                if (!productMayManques.isEmpty() && adresseInfos != null) {
                    int idStore = SSJSONUtils.getIntValue(adresseInfos, "id_store");
                    SSShop shop = SSShopDAO.shop(activity, idStore);
                    StringBuilder productsNoms = new StringBuilder();
                    HashMap<String, SSProduit> temps = SSCarteDAO.produitsWithIds(activity, productIdsStr);
                    // Names are wrapped in double quotes and joined with commas, in the map's
                    // iteration order rather than the cart order.
                    for (String key : temps.keySet()) {
                        SSProduit produit = temps.get(key);
                        if (produit != null) {
                            if (productsNoms.length() > 0) {
                                productsNoms.append(", ");
                            }
                            productsNoms.append("\"");
                            productsNoms.append(produit.getNom());
                            productsNoms.append("\"");
                        }
                    }
                    String message;
                    // Two or more products use the plural message; a single product uses the
                    // singular one.
                    if (productMayManques.size() > 1) {
                        message = getString(R.string.les_produits_x_sont_temporairement_indisponibles_sur_la_boutique_y).replace("{{0}}", productsNoms).replace("{{1}}", shop.getNom());
                    }
                    else {
                        message = getString(R.string.le_produit_x_est_temporairement_indisponible_sur_la_boutique_y).replace("{{0}}", productsNoms).replace("{{1}}", shop.getNom());
                    }
                    activity.showAlertDialog("", message, getString(R.string.ok), null);
                    SSTracking.trackEvent(activity, "erreur", "", message, "panier/total");

                    // ManageStockTask records these ids as already reported and refreshes the
                    // store's stockout list if needed.
                    ManageStockTask manageStockTask = new ManageStockTask();
                    manageStockTask.setInconnus(productMayManques);
                    manageStockTask.setIdStore(String.valueOf(idStore));
                    manageStockTask.startTask();
                }
            }

            // Done last so the product lines reflect the produits list that was just refilled
            // above.
            reloadPanierProducts();
        }
        catch (Exception e) {
            SSUtils.log("SSPanierFragment", "Error reloadCart : " + e.getMessage());
        }
    }

    /**
     * Opens the login screen in cart mode; showInscription differs only by switching it to
     * sign-up.
     */
    private void showConnexion() {
        SSPanierConnexionFragment panierConnexionFragment = new SSPanierConnexionFragment();
        panierConnexionFragment.setFromCart(true);
        activity.addFragmentToBackStack(panierConnexionFragment, true, true);
        SSTracking.trackEvent(activity, "commander", "connexion", "connexion", "panier/total");
    }

    private void showInscription() {
        SSPanierConnexionFragment panierConnexionFragment = new SSPanierConnexionFragment();
        panierConnexionFragment.setFromCart(true);
        panierConnexionFragment.setInscription(true);
        activity.addFragmentToBackStack(panierConnexionFragment, true, true);
        SSTracking.trackEvent(activity, "commander", "connexion", "inscription", "panier/total");
    }

    /**
     * Opens the free product picker for the given categories; a successful pick reloads the cart
     * with the returned payload.
     */
    private void selectFreeProduct(JSONArray categoriesParam) {
        SSProduitOffertFragment produitOffertFragment = new SSProduitOffertFragment();
        produitOffertFragment.setParent(getParent(activity));
        produitOffertFragment.setCategoriesParam(categoriesParam);
        produitOffertFragment.setOnProduitOfferFragmentListener(new SSProduitOffertFragment.OnProduitOfferFragmentListener() {
            @Override
            public void loadCart(SSProduitOffertFragment produitOffertFragment, JSONObject cart) {
                reloadCart(cart);
            }

            @Override
            public void error(SSProduitOffertFragment offertFragment) {
                // On failure the voucher whose id is stored in the reduction button's tag is
                // removed after a 500 ms delay on the main looper, with the loader shown
                // meanwhile.
                if (panierReductionButton.getTag() != null) {
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.postDelayed(() -> {
                        activity.showLoader(true);
                        RemoveReductionTask removeReductionTask = new RemoveReductionTask();
                        removeReductionTask.setIdDiscount((int) panierReductionButton.getTag());
                        removeReductionTask.startTask();
                    }, 500);
                }
            }
        });
        activity.addFragmentToBackStack(produitOffertFragment, true);
    }

    /**
     * Toggles between showing every product line and only the first six, animating the list and
     * rotating the arrow.
     */
    public void collapseAction() {
        isCollapseSelected = !isCollapseSelected;

        Transition transitionProd = new AutoTransition();
        transitionProd.setDuration(200);
        TransitionManager.beginDelayedTransition(panierContentLayout, transitionProd);

        for (int i = 0; i < panierProduitViews.size(); i++) {
            SSPanierProduitView panierProduitView = panierProduitViews.get(i);
            // Expanded shows all lines without gradient; collapsed hides lines from index 6 on and
            // puts the gradient on index 5.
            if (isCollapseSelected) {
                panierProduitView.setVisibility(View.VISIBLE);
                panierProduitView.showGradient(false);
            }
            else {
                panierProduitView.setVisibility((i < collapseLimit) ? View.VISIBLE : View.GONE);
                panierProduitView.showGradient(i == (collapseLimit - 1));
            }
        }

        Transition transition = new Rotate();
        transition.setDuration(200);
        TransitionManager.beginDelayedTransition(panierCollapseLayout, transition);
        // The arrow sits at 0 degrees when expanded and 180 when collapsed, and the Rotate
        // transition animates between them.
        panierCollapseImageView.setRotation(isCollapseSelected ? 0 : 180);
        panierCollapseButton.setText(getString(isCollapseSelected ? R.string.en_voir_moins : R.string.voir_tous_les_produits));
    }

    /**
     * A guest gets the login or sign-up popup; a connected customer with no advantages gets an
     * alert; otherwise the tiles already on screen handle the interaction.
     */
    public void avantageAction() {
        if (!isUserConnected) {
            SSConnexionPopupView connexionPopupView = new SSConnexionPopupView(activity);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(SSUtils.getValueInDP(activity, 305), RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            connexionPopupView.setLayoutParams(layoutParams);
            connexionPopupView.setTitle(getString(R.string.mes_avantages));
            connexionPopupView.setDescription(getString(R.string.merci_de_vous_connecter_pour_pouvoir_utiliser_vos_avantages));
            connexionPopupView.setOnConnexionPopupViewListener(new SSConnexionPopupView.OnConnexionPopupViewListener() {
                @Override
                public void connexion(SSConnexionPopupView connexionPopupView) {
                    showConnexion();
                }

                @Override
                public void inscription(SSConnexionPopupView connexionPopupView) {
                    showInscription();
                }
            });
            activity.showPopupView(connexionPopupView);
            SSTracking.trackEvent(activity, "push", "impression", "connexion", getString(R.string.action_impossible), "panier/total");
        }
        else if (avantages.length() == 0) {
            activity.showAlertDialog(getString(R.string.mes_avantages), getString(R.string.actuellement_vous_n_avez_aucun_avantage_disponible), getString(R.string.ok), null);
            SSTracking.trackEvent(activity, "erreur", getString(R.string.mes_avantages), getString(R.string.actuellement_vous_n_avez_aucun_avantage_disponible), "panier/total");
        }
    }

    /**
     * A non-null idDiscount removes that cart discount right away; null opens the voucher entry
     * popup, or the login popup for a guest.
     */
    public void reductionAction(Integer idDiscount, String token) {
        if (idDiscount != null) {
            activity.showLoader(true);
            RemoveReductionTask removeReductionTask = new RemoveReductionTask();
            removeReductionTask.setIdDiscount(idDiscount);
            removeReductionTask.startTask();
        }
        else {
            if (!isUserConnected) {
                SSConnexionPopupView connexionPopupView = new SSConnexionPopupView(activity);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(SSUtils.getValueInDP(activity, 305), RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                connexionPopupView.setLayoutParams(layoutParams);
                connexionPopupView.setTitle(getString(R.string.bon_de_reduction));
                connexionPopupView.setDescription(getString(R.string.merci_de_vous_connecter_pour_pouvoir_utiliser_votre_bon_de_reduction));
                connexionPopupView.setOnConnexionPopupViewListener(new SSConnexionPopupView.OnConnexionPopupViewListener() {
                    @Override
                    public void connexion(SSConnexionPopupView connexionPopupView) {
                        showConnexion();
                    }

                    @Override
                    public void inscription(SSConnexionPopupView connexionPopupView) {
                        showInscription();
                    }
                });
                activity.showPopupView(connexionPopupView);
                SSTracking.trackEvent(activity, "push", "impression", "connexion", getString(R.string.action_impossible), "panier/total");
            }
            else {
                // The view is kept in a field so reloadCustomer can hand it a pending token and
                // trigger validation.
                reductionView = new SSReductionView(activity, token);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                reductionView.setLayoutParams(layoutParams);
                reductionView.setOnReductionViewListener(new SSReductionView.OnReductionViewListener() {
                    @Override
                    public void selectFreeProduct(SSReductionView reductionView, JSONArray categoriesParam) {
                        SSPanierFragment.this.selectFreeProduct(categoriesParam);
                    }

                    @Override
                    public void loadCart(SSReductionView reductionView, JSONObject cart) {
                        activity.runOnUiThread(() -> reloadCart(cart));
                    }
                });
                // When a token is supplied the popup is added but kept invisible, so the voucher
                // can be processed without showing the entry form.
                if (token != null && !token.isEmpty()) {
                    reductionView.setVisibility(View.INVISIBLE);
                }
                activity.showPopupView(reductionView);
            }
        }
    }

    /**
     * Shorthand with no token, used by the voucher button and the remove rows.
     */
    public void reductionAction(Integer idDiscount) {
        reductionAction(idDiscount, null);
    }

    /**
     * Recomputes the cashback with the same percentage formula as reloadCart, using the current
     * total, and shows it in a dialog along with cartVae.
     */
    private void cagnottageAction() {
        String comeInValue = SSSetupDAO.configuration(activity, "_COMEIN_RECUP_VALUE_");
        double conversion = Double.parseDouble(comeInValue);
        double cagnotte = total * conversion / 100;
        SSComeInDialog cagnotteDialog = new SSComeInDialog(activity, cagnotte, cartVae);
        cagnotteDialog.show();
    }

    /**
     * Checks the delivery minimum and unavailable product options before pushing the next ordering
     * step with the loaded customer.
     */
    public void orderAction() {
        SSTracking.trackEvent(activity, "panier", "commander", String.valueOf(total), "panier/total");
        // The minimum order applies only when cartVae is false, and only if a current address is
        // known.
        if (!cartVae) {
            JSONObject adresseInfos = SSGeolocation.shared().getCurrentAdresse();
            if (adresseInfos != null) {
                String stockMinimumStr = SSJSONUtils.getStringValue(adresseInfos, "minimum_shipping");
                double stockMinimum = 0;
                try {
                    // Minus signs are stripped before parsing, so "-15" and "15" both give a
                    // minimum of 15; an empty or invalid value leaves 0, which never blocks.
                    stockMinimum = Double.parseDouble(stockMinimumStr.replace("-", ""));
                } catch (Exception ignored) {
                }

                if (total < stockMinimum) {
                    activity.showAlertDialog(getString(R.string.action_impossible), getString(R.string.la_boutique_selectionnee_livre_votre_lieu_d_habitation).replace("{{0}}", SSFormatters.prix(stockMinimum)), getString(R.string.ok), null);
                    SSTracking.trackEvent(activity, "erreur", getString(R.string.action_impossible), getString(R.string.la_boutique_selectionnee_livre_votre_lieu_d_habitation).replace("{{0}}", SSFormatters.prix(stockMinimum)), "panier/total");
                    return;
                }
            }
        }

        // Any accompaniment flagged as not visible stops the order: the stockout list is refreshed
        // and an alert offers to edit the first affected product.
        try {
            for (int i = 0; i < produits.size(); i++) {
                JSONObject produit = produits.get(i);
                JSONArray accompagnements = SSJSONUtils.getJSONArray(produit, "accompagnements");
                if (accompagnements != null) {
                    for (int y = 0; y < accompagnements.length(); y++) {
                        JSONObject accompagnement = accompagnements.getJSONObject(y);
                        boolean visible = SSJSONUtils.getBooleanValue(accompagnement, "visible");
                        if (!visible) {
                            UpdateStockoutProductTask updateStockoutProductTask = new UpdateStockoutProductTask();
                            updateStockoutProductTask.startTask();
                            activity.showAlertDialog(getString(R.string.action_impossible), getString(R.string.certaines_options_de_produits_de_votre_panier_ne_sont_pas_disponibles), getString(R.string.annuler), null, getString(R.string.modifier),
                                    (dialog, which) -> selectProduit(produit));
                            SSTracking.trackEvent(activity, "erreur", getString(R.string.action_impossible), getString(R.string.certaines_options_de_produits_de_votre_panier_ne_sont_pas_disponibles), "panier/total");
                            return;
                        }
                    }
                }
            }
        }
        catch (Exception e) {
            SSUtils.log("SSPanierFragment", "Error onClickPanierOrder : " + e.getMessage());
        }

        // Reached only when both checks pass; a JSON failure in the options loop is logged and
        // also falls through to here.
        SSAccompagnementFragment accompagnementFragment = new SSAccompagnementFragment();
        accompagnementFragment.setParent(getParent(activity));
        accompagnementFragment.setCustomer(customer);
        activity.addFragmentToBackStack(accompagnementFragment, true);
    }

    /**
     * Opens the quantity popup for a product line; any cart it returns is rendered through
     * reloadCart on the UI thread.
     */
    public void selectProduit(JSONObject produit) {
        SSQuantityView quantityView = new SSQuantityView(activity);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        quantityView.setLayoutParams(layoutParams);
        quantityView.loadProduit(produit);
        quantityView.setOnQuantityViewListener((quantityAccompagnementView, cart) -> activity.runOnUiThread(() -> reloadCart(cart)));
        activity.showPopupView(quantityView);
    }

    @Override
    public boolean isChildren() {
        return true;
    }

    @Override
    public boolean isModale() {
        return true;
    }

    /**
     * Fetches the customer, then the cart, and posts the cart, the customer, then the cart again
     * on the bus: the customer's loyalty widget reads the cart total, and the cart marks the
     * applied advantages on the tiles that the customer rebuilds. Success requires both; any
     * exception counts as failure.
     */
    private class LoadDatasTask extends SSAsyncTask {
        /**
         * Becomes true only when both the customer and the cart calls return non-null.
         */
        private boolean taskResult = false;
        /**
         * Kept after the background work so onPostExecute can pass the cart to checkout tracking.
         */
        private JSONObject cartJSON;

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                JSONObject customerJSON = SSWebServices.customer(activity);
                if (customerJSON != null) {
                    cartJSON = SSWebServices.cart(activity);
                    if (cartJSON != null) {
                        EventBus.getDefault().post(new SSBusMessage(1, cartJSON));
                        EventBus.getDefault().post(new SSBusMessage(3, customerJSON));
                        EventBus.getDefault().post(new SSBusMessage(1, cartJSON));
                        taskResult = true;
                    }
                }
            }
            catch (Exception ignored) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            activity.showLoader(false);
            if (taskResult) {
                SSTracking.trackCheckout(activity, cartJSON, 1, "");
            }
            else {
                activity.showAlertDialog(getString(R.string.recuperation_des_donnees_impossible), getString(R.string.veuillez_reessayer_ulterieurement), getString(R.string.ok), null);
                SSTracking.trackEvent(activity, "erreur", getString(R.string.recuperation_des_donnees_impossible), getString(R.string.veuillez_reessayer_ulterieurement), "panier/total");
            }
        }
    }

    /**
     * Removes a cart line by sending it with quantity 0, then tracks the quantity change and
     * renders the returned cart.
     */
    private class DeleteProduitTask extends SSAsyncTask {
        private JSONObject produit, cartDelete;
        private String errorMessage = "";
        private void setProduit(JSONObject produit) {
            this.produit = produit;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // This writes into the same JSON object held in produits, so the quantity read
                // back in onPostExecute is 0.
                SSJSONUtils.setValue(produit, "quantity", 0);
                cartDelete = SSWebServices.cartDelete(activity, produit);
                if (cartDelete != null) {
                    // The returned cart is posted on the bus here and is also rendered directly by
                    // onPostExecute.
                    EventBus.getDefault().post(new SSBusMessage(1, cartDelete));
                }
                else {
                    // Only a null response sets the message; onPostExecute uses a non-empty
                    // message to choose the error branch.
                    errorMessage = getString(R.string.veuillez_reessayer_ulterieurement);
                }
            }
            catch (Exception ignored) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            activity.showLoader(false);
            if (!errorMessage.isEmpty()) {
                activity.showAlertDialog(getString(R.string.action_impossible), errorMessage, getString(R.string.ok), null);
                SSTracking.trackEvent(activity, "erreur", getString(R.string.action_impossible), errorMessage, "panier/total");
            }
            else {
                // The removed product is looked up again in the local catalog so the tracking call
                // gets a full product object.
                String idProduit = SSJSONUtils.getStringValue(produit, "id_product");
                int quantity = SSJSONUtils.getIntValue(produit, "quantity");
                if (!idProduit.isEmpty()) {
                    JSONArray ids = new JSONArray();
                    ids.put(idProduit);
                    HashMap<String, SSProduit> produits = SSCarteDAO.produitsWithIds(activity, ids);
                    SSProduit produitObject = produits.get(idProduit);
                    if (produitObject != null) {
                        SSTracking.trackQuantityItem(activity, produitObject, null, quantity);
                    }
                }
                reloadCart(cartDelete);
            }
        }
    }

    /**
     * Removes one cart discount by id; an "error" field in the response or a null response becomes
     * the message shown to the user.
     */
    private class RemoveReductionTask extends SSAsyncTask {
        private int idDiscount = 0;
        private JSONObject discountRemove;
        private String errorMessage = "";
        private void setIdDiscount(int idDiscount) {
            this.idDiscount = idDiscount;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                discountRemove = SSWebServices.discountRemove(activity, idDiscount);
                if (discountRemove != null) {
                    String validation = SSJSONUtils.getStringValue(discountRemove, "error");
                    if (!validation.isEmpty()) {
                        errorMessage = validation;
                    }
                }
                else {
                    errorMessage = getString(R.string.veuillez_reessayer_ulterieurement);
                }
            }
            catch (Exception ignored) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            // On success the returned cart is rendered and posted, then a full LoadDatasTask
            // reloads customer and cart; that task also hides the loader left on.
            if (errorMessage.isEmpty() && discountRemove != null) {
                reloadCart(discountRemove);
                EventBus.getDefault().post(new SSBusMessage(1, discountRemove));
                LoadDatasTask loadDatasTask = new LoadDatasTask();
                loadDatasTask.startTask();
            }
            else {
                // On failure the loader is hidden here, since no further task is started.
                activity.showLoader(false);
                activity.showAlertDialog(getString(R.string.action_impossible), errorMessage, getString(R.string.ok), null);
                SSTracking.trackEvent(activity, "erreur", getString(R.string.action_impossible), errorMessage, "panier/total");
            }
        }
    }

    /**
     * Records newly reported unavailable product ids for the current cart and refreshes the
     * store's stockout list if any of them is not yet in it.
     */
    private class ManageStockTask extends SSAsyncTask {
        private List<Integer> inconnus = new ArrayList<>();
        private String idStore;
        private void setInconnus(List<Integer> inconnus) {
            this.inconnus = inconnus;
        }

        private void setIdStore(String idStore) {
            this.idStore = idStore;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // Added before anything else so a later reloadCart skips these ids even if the
                // stockout refresh below fails.
                SSGeolocation.shared().getUnavailableProductsInCart().addAll(inconnus);
                // Refresh the stockout list once if any product is not known as unavailable yet
                for (int productId : inconnus) {
                    if (!SSGeolocation.shared().getUnavailableProducts().contains(productId)) {
                        JSONObject stockoutproduct = SSWebServices.stockoutproduct(activity, idStore);
                        if (stockoutproduct != null) {
                            JSONArray products = SSJSONUtils.getJSONArray(stockoutproduct, "products");
                            if (products != null) {
                                // The shared stockout list is replaced wholesale with the server's
                                // list; entries that do not parse as integers are logged and
                                // skipped.
                                SSGeolocation.shared().getUnavailableProducts().clear();
                                for (int i = 0; i < products.length(); i++) {
                                    try {
                                        int pid = Integer.parseInt(products.getString(i));
                                        SSGeolocation.shared().getUnavailableProducts().add(pid);
                                    }
                                    catch (Exception e) {
                                        SSUtils.log("SSPanierFragment", "Error ManageStockTask : " + e.getMessage());
                                    }
                                }
                            }
                        }
                        break;
                    }
                }
            }
            catch (Exception ignored) {
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);

        }
    }

    /**
     * Replaces the shared stockout list with the current store's list from the server; it runs
     * with no result handling and fails quietly when there is no current address.
     */
    private class UpdateStockoutProductTask extends SSAsyncTask {
        @Override
        protected Void doInBackground(Void... voids) {
            try {
                JSONObject adresseInfos = SSGeolocation.shared().getCurrentAdresse();
                if (adresseInfos != null) {
                    String idStore = SSJSONUtils.getStringValue(adresseInfos, "id_store");
                    JSONObject stockoutproduct = SSWebServices.stockoutproduct(activity, idStore);
                    if (stockoutproduct != null) {
                        JSONArray products = SSJSONUtils.getJSONArray(stockoutproduct, "products");
                        if (products != null) {
                            SSGeolocation.shared().getUnavailableProducts().clear();
                            for (int i = 0; i < products.length(); i++) {
                                String pidstr = SSJSONUtils.getStringValue(products, i);
                                try {
                                    int pid = Integer.parseInt(pidstr);
                                    SSGeolocation.shared().getUnavailableProducts().add(pid);
                                }
                                catch (Exception e) {
                                    SSUtils.log("SSPanierFragment", "Error UpdateStockoutProductTask : " + e.getMessage());
                                }
                            }
                        }
                    }
                }
            }
            catch (Exception ignored) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
        }
    }
}
