/*
 * Shows the tracking screen for one order: a progress bar of steps, the state and next step, an
 * estimated time, a map, the address, the product list, the total, the piece count and loyalty
 * widgets. construct binds the views, sets up a static map, queues reloadDatas and starts
 * refreshTimer, which runs a LoadDatasTask every 60 seconds. In the background the task fetches
 * the customer, resolves the delivery address or the store, and re-fetches the order, filling in
 * its lines from the local catalog. onPostExecute then redraws the map, address and products and
 * calls reloadDatas. Both paths share the commande, client, shop, livraison and loyalty fields.
 */
package com.ixdavan.common.fragments.commande;

import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.ixdavan.common.R;
import com.ixdavan.common.account.support.SupportFragment;
import com.ixdavan.common.fragments.SSFragmentParent;
import com.ixdavan.common.fragments.compte.comein.SSComeInFragment;
import com.ixdavan.common.models.carte.SSProduit;
import com.ixdavan.common.models.commons.SSComeInStatus;
import com.ixdavan.common.models.commons.SSPictureType;
import com.ixdavan.common.models.shop.SSShop;
import com.ixdavan.common.sqlite.SSCarteDAO;
import com.ixdavan.common.sqlite.SSSetupDAO;
import com.ixdavan.common.sqlite.SSShopDAO;
import com.ixdavan.common.tracking.SSTracking;
import com.ixdavan.common.utils.SSAsyncTask;
import com.ixdavan.common.utils.SSFormatters;
import com.ixdavan.common.utils.SSFormattersTemplate;
import com.ixdavan.common.utils.SSJSONUtils;
import com.ixdavan.common.utils.SSMapUtils;
import com.ixdavan.common.utils.SSUtils;
import com.ixdavan.common.view.carte.MySushiWidget;
import com.ixdavan.common.view.carte.MySushiWidgetSuivi;
import com.ixdavan.common.view.carte.MySushiWidgetSuiviCompleted;
import com.ixdavan.common.view.commande.SSCommandeEtapeView;
import com.ixdavan.common.view.commande.SSCommandeProduitView;
import com.ixdavan.common.view.shop.MarkerShopView;
import com.ixdavan.common.webservices.SSWebServices;
import com.transitionseverywhere.AutoTransition;
import com.transitionseverywhere.Transition;
import com.transitionseverywhere.TransitionManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SSCommandeSuiviFragment extends SSFragmentParent {
    /**
     * The order being tracked, set through setCommande. Each LoadDatasTask pass whose fetched
     * order has a positive id_order replaces it with that order, with product names, pictures and
     * a total_piece count added.
     */
    private JSONObject commande;
    /**
     * Customer object, kept once a fetch returns a non-empty id_customer. While it stays null,
     * each task pass fetches the customer again and reports an error.
     */
    private JSONObject client;
    /**
     * True on the screen shown after checkout. It hides the footer and cart, greets the customer
     * by first name, selects the confirmation tracking and is required for the loyalty widgets.
     */
    private boolean showCloseButton;
    /**
     * Store of the order, looked up by id_store in reloadDatas. An unknown or empty id gives a
     * blank SSShop, so later getters always have an object to call.
     */
    private SSShop shop;
    private TextView commandeEstimationTextView;
    private LinearLayout commandeEtapesLayout;
    private TextView commandeEtatTextView;
    private TextView commandeProchaineEtapeTextView;
    private TextView commandeSuiviAdresseTextView;
    private LinearLayout commandeSuiviCagnottageLayout;
    private TextView commandeSuiviCagnottageTextView;
    private TextView commandeSuiviCagnottageTitleTextView;
    private TextView commandeSuiviCagnotteTextView;
    private Button commandeSuiviCollapseButton;
    private LinearLayout commandeSuiviCollapseLayout;
    private TextView commandeSuiviCommandeTextView;
    private ImageView commandeSuiviModeImageView;
    private RelativeLayout commandeSuiviModeLayout;
    private MySushiWidget commandeSuiviMySushiWidget;
    private MySushiWidgetSuivi commandeSuiviMySushiWidgetSuivi;
    private MySushiWidgetSuiviCompleted commandeSuiviMySushiWidgetSuiviCompleted;
    private TextView commandeSuiviPieceTextView;
    private LinearLayout commandeSuiviProduitsAnimationLayout;
    private LinearLayout commandeSuiviProduitsLayout;
    private TextView commandeSuiviRemerciementTextView;
    private LinearLayout commandeSuiviTotalLayout;
    private TextView commandeSuiviTotalTextView;
    private TextView commandeSuiviTotalTitleTextView;
    private TextView commandeTitreSuiviTextView;
    /**
     * Assigned only in the async map callback, so reloadShopMarkers and onPostExecute skip map
     * work while it is still null.
     */
    private GoogleMap googleMap;
    private SupportMapFragment supportMapFragment;
    /**
     * Order lines shown in the list, rebuilt from commande's detail array on every onPostExecute.
     */
    private final List<JSONObject> produits = new ArrayList<>();
    /**
     * Delivery when true, pickup when false. It is set to false in reloadDatas when the order's
     * vae flag is true and is never set back. It selects the sprite, the cancel-state key, the
     * step count, the state labels, the title and the address source.
     */
    private boolean livraison = true;
    /**
     * Row views created by reloadProduits, kept in list order so collapseAction can toggle their
     * visibility by index.
     */
    private final List<SSCommandeProduitView> commandeProduitViews = new ArrayList<>();
    /**
     * Number of product rows shown while collapsed; rows at index 4 and beyond are hidden.
     */
    private final int collapseLimit = 4;
    /**
     * Flipped by collapseAction; true means every row is shown and the button reads "show less".
     */
    private boolean isCollapseSelected = false;
    private boolean isMySushi = false;
    /**
     * Bonus counter from the customer params. The widget progress is orderBonusCount - countBonus
     * + 1, and a zero from the server is replaced by orderBonusCount.
     */
    private int countBonus = 4;
    /**
     * Points already held according to the customer params. reloadDatas adds the points of this
     * order before comparing the sum with the tier threshold.
     */
    private int nbPoints = 0;
    /**
     * From the customer params. Zero selects the first-order variant of the widgets and always
     * leads to the completed widget.
     */
    private int countOrderFidBonus = 0;
    /**
     * Defaults to 4 and is replaced in construct when the configured value parses as an integer.
     */
    private int orderBonusCount = 4;
    /**
     * Set by the task from the customer. Together with comein, it decides which loyalty widgets
     * reloadDatas shows.
     */
    private SSComeInStatus comeInStatus = SSComeInStatus.none;
    private boolean comein = false;
    /**
     * Bound to the main looper, so each refresh pass and its view work run on the UI thread.
     * onDestroyView clears it.
     */
    private final Handler refreshHandler = new Handler(Looper.getMainLooper());

    /**
     * Without a commande, reloadDatas draws nothing and onResume sets an empty title.
     */
    public void setCommande(JSONObject commande) {
        this.commande = commande;
    }

    public void setShowCloseButton(boolean showCloseButton) {
        this.showCloseButton = showCloseButton;
    }

    // region Override
    @Override
    protected String getNavigationBarTitle() {
        // Left empty because onResume sets the title itself, using the order number.
        return "";
    }

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_commande_suivi;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the same layout that getViewLayout names. construct then finds every view
        // through getView.
        return inflater.inflate(R.layout.fragment_commande_suivi, container, false);
    }

    @Override
    public void construct(Bundle savedInstanceState) {
        // Every lookup below goes through the inflated view, so construct does nothing when there
        // is none.
        if(this.getView() == null)
            return;

        String isMySushiConfig = SSSetupDAO.configuration(this.activity, "_MY_SUSHI_SHOP_ENABLED_");
        // Only the exact value "1" enables this flag. It hides the cagnotte shortcut and the
        // cashback block and allows the loyalty widgets.
        isMySushi = isMySushiConfig.contentEquals("1");

        String orderBonusCountConfig = SSSetupDAO.configuration(this.activity, "_MY_SUSHI_SHOP_ORDER_BONUS_COUNT_");
        // A missing or non-numeric value keeps the default of 4.
        try {
            orderBonusCount = Integer.parseInt(orderBonusCountConfig);
        } catch (Exception ignored) {
            // do nothing
        }

        commandeSuiviModeLayout = (RelativeLayout) this.getView().findViewById(R.id.commandeSuiviModeLayout);
        commandeSuiviModeImageView = (ImageView) this.getView().findViewById(R.id.commandeSuiviModeImageView);
        commandeSuiviRemerciementTextView = (TextView) this.getView().findViewById(R.id.commandeSuiviRemerciementTextView);
        commandeSuiviCommandeTextView = (TextView) this.getView().findViewById(R.id.commandeSuiviCommandeTextView);
        commandeSuiviCagnottageLayout = (LinearLayout) this.getView().findViewById(R.id.commandeSuiviCagnottageLayout);
        commandeSuiviCagnottageTextView = (TextView) this.getView().findViewById(R.id.commandeSuiviCagnottageTextView);
        commandeSuiviCagnottageTitleTextView = (TextView) this.getView().findViewById(R.id.commandeSuiviCagnottageTitleTextView);
        commandeSuiviMySushiWidget = (MySushiWidget) this.getView().findViewById(R.id.commandeSuiviMySushiWidget);
        commandeSuiviMySushiWidgetSuivi = (MySushiWidgetSuivi) this.getView().findViewById(R.id.commandeSuiviMySushiWidgetSuivi);
        commandeSuiviMySushiWidgetSuiviCompleted = (MySushiWidgetSuiviCompleted) this.getView().findViewById(R.id.commandeSuiviMySushiWidgetSuiviCompleted);
        commandeTitreSuiviTextView = (TextView) this.getView().findViewById(R.id.commandeTitreSuiviTextView);
        commandeEstimationTextView = (TextView) this.getView().findViewById(R.id.commandeEstimationTextView);
        commandeEtapesLayout = (LinearLayout) this.getView().findViewById(R.id.commandeEtapesLayout);
        commandeEtatTextView = (TextView) this.getView().findViewById(R.id.commandeEtatTextView);
        commandeProchaineEtapeTextView = (TextView) this.getView().findViewById(R.id.commandeProchaineEtapeTextView);
        commandeSuiviProduitsAnimationLayout = (LinearLayout) this.getView().findViewById(R.id.commandeSuiviProduitsAnimationLayout);
        commandeSuiviProduitsLayout = (LinearLayout) this.getView().findViewById(R.id.commandeSuiviProduitsLayout);
        commandeSuiviCollapseLayout = (LinearLayout) this.getView().findViewById(R.id.commandeSuiviCollapseLayout);
        commandeSuiviCollapseButton = (Button) this.getView().findViewById(R.id.commandeSuiviCollapseButton);
        commandeSuiviPieceTextView = (TextView) this.getView().findViewById(R.id.commandeSuiviPieceTextView);
        commandeSuiviTotalLayout = (LinearLayout) this.getView().findViewById(R.id.commandeSuiviTotalLayout);
        commandeSuiviTotalTitleTextView = (TextView) this.getView().findViewById(R.id.commandeSuiviTotalTitleTextView);
        commandeSuiviTotalTextView = (TextView) this.getView().findViewById(R.id.commandeSuiviTotalTextView);
        commandeSuiviAdresseTextView = (TextView) this.getView().findViewById(R.id.commandeSuiviAdresseTextView);
        LinearLayout commandeSuiviCagnotteLayout = (LinearLayout) this.getView().findViewById(R.id.commandeSuiviCagnotteLayout);
        commandeSuiviCagnotteTextView = (TextView) this.getView().findViewById(R.id.commandeSuiviCagnotteTextView);
        LinearLayout commandeSuiviAideLayout = (LinearLayout) this.getView().findViewById(R.id.commandeSuiviAideLayout);
        ImageView commandeSuiviAideImageView = (ImageView) this.getView().findViewById(R.id.commandeSuiviAideImageView);

        // Rounded, transparent outline drawn behind the delivery or pickup animation. Radius and
        // stroke are converted from dp to pixels.
        GradientDrawable modeLayoutDrawable = new GradientDrawable();
        modeLayoutDrawable.setColor(Color.TRANSPARENT);
        modeLayoutDrawable.setCornerRadius(SSUtils.getValueInDP(this.activity, 33));
        modeLayoutDrawable.setStroke(SSUtils.getValueInDP(this.activity, 1), ContextCompat.getColor(this.activity, R.color.ss_color_quarter_gray));
        this.commandeSuiviModeLayout.setBackground(modeLayoutDrawable);

        this.supportMapFragment = new SupportMapFragment();
        // The map lives in a child fragment added to the container. onDestroyView removes it with
        // the same commit that tolerates a lost state.
        this.getChildFragmentManager().beginTransaction().add(R.id.commandeSuiviMapContainer, this.supportMapFragment).commitAllowingStateLoss();
        if(supportMapFragment != null) {
            // Runs once the map is ready. Every gesture and control is turned off, so the map only
            // shows the positions the code moves the camera to.
            supportMapFragment.getMapAsync(googleMap -> {
                this.googleMap = googleMap;
                this.googleMap.getUiSettings().setCompassEnabled(false);
                this.googleMap.getUiSettings().setZoomGesturesEnabled(false);
                this.googleMap.getUiSettings().setZoomControlsEnabled(false);
                this.googleMap.getUiSettings().setMapToolbarEnabled(false);
                this.googleMap.getUiSettings().setMyLocationButtonEnabled(false);
                this.googleMap.getUiSettings().setScrollGesturesEnabled(false);
                // The location dot is enabled only if fine location permission was already
                // granted; nothing here requests it.
                if (ActivityCompat.checkSelfPermission(this.activity, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
                    this.googleMap.setMyLocationEnabled(true);
                // Fixed starting camera at zoom 12. The task later moves it to the delivery
                // address or the store when one is known.
                this.googleMap.moveCamera(SSMapUtils.getMapCameraUpdate(48.854997, 2.347949, 12.0F));
            });
        }

        // Black pill backgrounds for the cashback amount, the cagnotte balance and the help icon,
        // each with a 35 dp radius and a 1 dp dark border.
        GradientDrawable commandeSuiviCagnottageTextViewDrawable = new GradientDrawable();
        commandeSuiviCagnottageTextViewDrawable.setColor(Color.BLACK);
        commandeSuiviCagnottageTextViewDrawable.setCornerRadius(SSUtils.getValueInDP(this.activity, 35));
        commandeSuiviCagnottageTextViewDrawable.setStroke(SSUtils.getValueInDP(this.activity, 1), ContextCompat.getColor(this.activity, R.color.ss_color_dark));
        this.commandeSuiviCagnottageTextView.setBackground(commandeSuiviCagnottageTextViewDrawable);

        this.commandeSuiviCollapseButton.setOnClickListener(v -> this.collapseAction());

        GradientDrawable commandeSuiviCagnotteTextViewDrawable = new GradientDrawable();
        commandeSuiviCagnotteTextViewDrawable.setColor(Color.BLACK);
        commandeSuiviCagnotteTextViewDrawable.setCornerRadius(SSUtils.getValueInDP(this.activity, 35));
        commandeSuiviCagnotteTextViewDrawable.setStroke(SSUtils.getValueInDP(this.activity, 1), ContextCompat.getColor(this.activity, R.color.ss_color_dark));
        this.commandeSuiviCagnotteTextView.setBackground(commandeSuiviCagnotteTextViewDrawable);

        GradientDrawable commandeSuiviAideImageViewDrawable = new GradientDrawable();
        commandeSuiviAideImageViewDrawable.setColor(Color.BLACK);
        commandeSuiviAideImageViewDrawable.setCornerRadius(SSUtils.getValueInDP(this.activity, 35));
        commandeSuiviAideImageViewDrawable.setStroke(SSUtils.getValueInDP(this.activity, 1), ContextCompat.getColor(this.activity, R.color.ss_color_dark));
        commandeSuiviAideImageView.setBackground(commandeSuiviAideImageViewDrawable);

        // The cagnotte shortcut appears only when the isMySushi flag is off.
        commandeSuiviCagnotteLayout.setVisibility(isMySushi ? View.GONE : View.VISIBLE);

        commandeSuiviCagnotteLayout.setOnClickListener(v -> cagnotteAction());
        commandeSuiviAideLayout.setOnClickListener(v -> aideAction());

        // reloadDatas is posted on the widget, so it runs on the UI thread after construct
        // returns. The loader stays up until the first task pass reaches onPostExecute, and
        // refreshTimer starts that pass right away.
        commandeSuiviMySushiWidget.post(this::reloadDatas);
        this.activity.showLoader(true);
        this.refreshTimer();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.getChildFragmentManager().beginTransaction().remove(this.supportMapFragment).commitAllowingStateLoss();
        // The pending refresh is dropped with the view; construct starts a new loop.
        this.refreshHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        this.activity.showNavigationBar(true);
        this.activity.getNavigationBar().hideMenu();

        if(this.commande != null) {
            String id_order = SSJSONUtils.getStringValue(this.commande, "id_order");
            // The order number replaces the {{0}} placeholder in the title string.
            this.activity.getNavigationBar().setTitle(getString(R.string.commande_n_x).replace("{{0}}", id_order));
        }
        else {
            this.activity.getNavigationBar().setTitle("");
        }

        // After checkout, the footer and cart are hidden. When the screen is reached from the
        // order history, the footer is shown instead.
        if(this.showCloseButton) {
            this.activity.showFooter(false);
            this.activity.showCart(false);
        }
        else {
            this.activity.showFooter(true, true);
        }

        // The screen is tracked either as the cart confirmation or as order tracking, matching the
        // event path onPostExecute uses.
        if(this.showCloseButton)
            SSTracking.trackScreen(this.activity, "panier", "confirmation", true);
        else
            SSTracking.trackScreen(this.activity, "mes commandes", "suivi");
    }

    @Override
    public boolean isChildren() {
        return true;
    }

    @Override
    public boolean isModale() {
        return false;
    }
    // endregion

    // region Logic
    private void refreshTimer() {
        // This view check stops the self-rescheduling loop when no view is present; onDestroyView
        // also removes the pending pass.
        if(this.getView() == null)
            return;

        LoadDatasTask loadDatasTask = new LoadDatasTask();
        loadDatasTask.startTask();

        // The refresh reschedules itself every 60 000 ms on the main looper and stops when the
        // fragment has no view or the view is destroyed, so each pass starts one LoadDatasTask
        // and queues the next pass.
        this.refreshHandler.postDelayed(this::refreshTimer, 60000);
    }

    /**
     * Redraws every part of the screen that depends only on commande and the cached loyalty
     * fields. It runs once from construct and again at the end of each task pass. Each call
     * rebuilds the step bar from scratch and sets or hides most blocks again. With a null commande
     * it leaves the views as they are.
     */
    private void reloadDatas() {
        if(this.commande != null) {
            // A true vae flag switches the screen to pickup mode.
            if(SSJSONUtils.getBooleanValue(this.commande, "vae"))
                this.livraison = false;

            String id_store = SSJSONUtils.getStringValue(this.commande, "id_store");
            if(!id_store.isEmpty()) {
                // The local store table is queried by id. A missing row still yields a blank
                // SSShop.
                this.shop = SSShopDAO.shop(this.activity, Integer.parseInt(id_store));
                if(this.shop == null)
                    this.shop = new SSShop();
            }
            else {
                this.shop = new SSShop();
            }

            this.commandeSuiviModeLayout.setVisibility(View.VISIBLE);
            AnimationDrawable animationDrawable;
            // Delivery and pickup use different sprite sheets. A null drawable leaves the image
            // static.
            if(this.livraison)
                animationDrawable = SSUtils.getAnimationDrawable(this.activity, this.commandeSuiviModeImageView, "ss_sprite_livraison.png", 24, 140, 140);
            else
                animationDrawable = SSUtils.getAnimationDrawable(this.activity, this.commandeSuiviModeImageView, "ss_sprite_clickcollect.png", 20, 120, 120);
            if(animationDrawable != null)
                animationDrawable.start();

            if(this.showCloseButton) {
                // The first name stored in shared preferences fills the {{0}} of the thank-you
                // text.
                this.commandeSuiviRemerciementTextView.setText(getString(R.string.merci_n_pour_votre_commande).replace("{{0}}", SSUtils.getSharedPreferenceValue(this.activity, "prenom")));
            }
            else {
                this.commandeSuiviRemerciementTextView.setText(getString(R.string.suivi_de_commande));
            }
            this.commandeSuiviCommandeTextView.setText(getString(R.string.nous_vous_informons_que_votre_commande_a_ete_validee));

            this.commandeSuiviCagnottageLayout.setVisibility(View.GONE);
            // total_paid_real is preferred, and zero falls back to total_paid. The resulting total
            // drives the cashback, the loyalty points and the total row.
            double total = SSJSONUtils.getDoubleValue(this.commande, "total_paid_real");
            if(total == 0) {
                total = SSJSONUtils.getDoubleValue(this.commande, "total_paid");
            }
            // The cashback block shows only when isMySushi is off, the store supports comein and
            // the total is positive. The configured value is a percentage: 5 with a total of 30.00
            // shows 1.50. For delivery the label says what takeaway would have earned. A parse
            // error keeps the block hidden, because it was set to GONE just above.
            if(!this.isMySushi && this.shop.isComein() && total > 0) {
                try {
                    double cagnotte = Double.parseDouble(SSSetupDAO.configuration(this.activity, "_COMEIN_RECUP_VALUE_"));
                    if (cagnotte > 0) {
                        this.commandeSuiviCagnottageLayout.setVisibility(View.VISIBLE);
                        this.commandeSuiviCagnottageTextView.setText(SSFormatters.prix(cagnotte * total / 100));
                        if (this.livraison)
                            this.commandeSuiviCagnottageTitleTextView.setText(getString(R.string.si_vous_aviez_commande_a_emporter_vous_auriez_cagnotte_ce_montant));
                        else
                            this.commandeSuiviCagnottageTitleTextView.setText(getString(R.string.somme_cagnottee_sur_cette_commande));
                    }
                } catch (Exception e) {
                    Log.d("SSCommandeSuiviFragment", "Error reloadDatas : " + e.getMessage());
                }
            }

            // Loyalty bonus
            if(this.isMySushi && this.showCloseButton && this.comein) {
                // Progress position for the widget. With orderBonusCount 4, a countBonus of 4
                // gives 1 and a countBonus of 1 gives 4.
                int items = this.orderBonusCount - this.countBonus + 1;
                String myCurrencyStr = SSSetupDAO.configuration(this.activity, "_MY_IXDAVAN_CURRENCY_RATE_");
                double myCurrency = 1;
                try {
                    myCurrency = Double.parseDouble(myCurrencyStr);
                }
                catch (Exception ignored) {
                    // ignored
                }
                // This local nbPoints shadows the field and holds the points earned by this order:
                // rate times total, rounded. The rate defaults to 1, so a total of 25.40 gives 25.
                int nbPoints = (int) Math.round(myCurrency * total);

                this.commandeSuiviMySushiWidget.setVisibility(View.VISIBLE);
                this.commandeSuiviMySushiWidget.setProgress(items, false, true, this.countOrderFidBonus == 0, total);

                String minimumAmountStr = SSSetupDAO.configuration(this.activity, "_MY_IXDAVAN_ORDER_BONUS_MIN_TOTAL_PRICE_");
                // The minimum order amount defaults to 20 when the key is missing or not numeric.
                double minimumAmount = 20;
                try {
                    minimumAmount = Double.parseDouble(minimumAmountStr);
                } catch (Exception e) {
                    // ignored
                }

                // Tier widgets need a status other than san and a total at or above the minimum.
                // Only ichi and ni have a configured start threshold; any other status gives 0 and
                // skips the widgets.
                if(this.comeInStatus != SSComeInStatus.san && total >= minimumAmount) {
                    int points;
                    try {
                        switch (this.comeInStatus) {
                            case ichi:
                                // A configuration value that is not a number gives 0 points, so
                                // the tier widgets are not updated.
                                points = Integer.parseInt(SSSetupDAO.configuration(this.activity, "_MY_IXDAVAN_GOURMET_START_POINT_"));
                                break;
                            case ni:
                                points = Integer.parseInt(SSSetupDAO.configuration(this.activity, "_MY_IXDAVAN_EPICURIEN_START_POINT_"));
                                break;
                            default:
                                points = 0;
                                break;
                        }
                    } catch (Exception e) {
                        points = 0;
                    }

                    if (points > 0) {
                        // Points still missing before the threshold. A start of 500, held points
                        // of 300 and 25 for this order leave 175. A positive remainder after an
                        // earlier bonus order shows the progress widget. A zero or negative
                        // remainder, or a first bonus order, shows the completed widget instead.
                        points -= (this.nbPoints + nbPoints);
                        if (points > 0 && this.countOrderFidBonus != 0) {
                            this.commandeSuiviMySushiWidgetSuivi.setDatas(this.comeInStatus, nbPoints, points, false);
                            this.commandeSuiviMySushiWidgetSuivi.setVisibility(View.VISIBLE);
                            this.commandeSuiviMySushiWidgetSuiviCompleted.setVisibility(View.GONE);
                        } else {
                            this.commandeSuiviMySushiWidgetSuivi.setVisibility(View.GONE);

                            this.commandeSuiviMySushiWidgetSuiviCompleted.setDatas(this.comeInStatus, this.countOrderFidBonus == 0, false, 1, true);
                            this.commandeSuiviMySushiWidgetSuiviCompleted.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
            else {
                // Outside the loyalty case, all three widgets are hidden, so a later pass cannot
                // leave one showing.
                this.commandeSuiviMySushiWidget.setVisibility(View.GONE);
                this.commandeSuiviMySushiWidgetSuivi.setVisibility(View.GONE);
                this.commandeSuiviMySushiWidgetSuiviCompleted.setVisibility(View.GONE);
            }

            // canceledId stays 0 when the key is missing or not numeric, and then matches an order
            // whose id_order_state is 0.
            int canceledId = 0;
            String configurationStr;
            if (this.livraison) {
                configurationStr = SSSetupDAO.configuration(this.activity, "_ORDER_STATE_CANCELED_DELIVERY_");
            } else {
                configurationStr = SSSetupDAO.configuration(this.activity, "_ORDER_STATE_CANCELED_PICKUP_");
            }
            try {
                canceledId = Integer.parseInt(configurationStr);
            } catch (Exception e) {
                // ignored
            }
            // Progress from 0 to 100 sent with the order. At 100 the order counts as finished for
            // the title, the estimate and the state text.
            int percent = SSJSONUtils.getIntValue(this.commande, "pourcent");
            int id_order_state = SSJSONUtils.getIntValue(this.commande, "id_order_state");
            if (id_order_state == canceledId) {
                this.commandeTitreSuiviTextView.setText(getString(R.string.votre_commande_a_ete_annulee));
            } else {
                if (percent == 100) {
                    this.commandeTitreSuiviTextView.setText(getString(R.string.bonne_degustation_et_a_bientot_chez_sushi_shop));
                } else {
                    String id_address_delivery = SSJSONUtils.getStringValue(this.commande, "id_address_delivery");
                    // For delivery, the client's address list is searched by id_address, and the
                    // match's description fills the title. With no match, or no client, the title
                    // keeps its previous text.
                    if (this.livraison && !id_address_delivery.isEmpty()) {
                        JSONArray jsonArray = SSJSONUtils.getJSONArray(this.client, "address");
                        if (jsonArray != null) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = SSJSONUtils.getJSONObject(jsonArray, i);
                                if (SSJSONUtils.getStringValue(jsonObject, "id_address").contentEquals(id_address_delivery)) {
                                    String title = SSJSONUtils.getStringValue(jsonObject, "description");
                                    this.commandeTitreSuiviTextView.setText(getString(R.string.livraison_prevue_a_n)
                                            .replace("{{0}}", title));
                                    break;
                                }
                            }
                        }
                    } else {
                        // For pickup, the store name is inserted after removing backslashes and
                        // replacing one character sequence.
                        this.commandeTitreSuiviTextView.setText(getString(R.string.la_commande_sera_disponible_au_n)
                                .replace("{{0}}", this.shop.getNom())
                                .replace("\\", "")
                                .replace("\ufffd\ufffd", "\u00e9"));
                    }
                }
            }
            // The estimate appears only for orders that are neither canceled nor finished.
            if (id_order_state != canceledId && percent < 100) { // not canceled
                // estimated delay
                this.commandeEstimationTextView.setVisibility(View.VISIBLE);
                String deliveryDateDesiredMin = SSJSONUtils.getStringValue(this.commande, "delivery_date_desired_min");
                String deliveryDateDesiredMax = SSJSONUtils.getStringValue(this.commande, "delivery_date_desired_max");
                Date deliveryDateDesiredMinDate = SSFormatters.date(this.activity, deliveryDateDesiredMin, SSFormattersTemplate.yyyyMMddHHmmss, true);
                Date deliveryDateDesiredMaxDate = SSFormatters.date(this.activity, deliveryDateDesiredMax, SSFormattersTemplate.yyyyMMddHHmmss, true);
                String deliveryDateDesired = SSJSONUtils.getStringValue(this.commande, "delivery_date_desired");
                Date deliveryDate = SSFormatters.date(this.activity, deliveryDateDesired, SSFormattersTemplate.yyyyMMddHHmmss, true);
                // A min/max window is shown as "min - max", in 12 or 24 hour form following the
                // device setting. Otherwise a single desired date shows its time, prefixed by day
                // and month when it is not today. With neither date, the view stays visible with
                // its earlier text.
                if (deliveryDateDesiredMinDate != null && deliveryDateDesiredMaxDate != null) {
                    String minHour;
                    String maxHour;
                    if (SSFormatters.is12HoursFormat(this.activity)) {
                        minHour = SSFormatters.string(this.activity, deliveryDateDesiredMinDate, SSFormattersTemplate.hhmma);
                        maxHour = SSFormatters.string(this.activity, deliveryDateDesiredMaxDate, SSFormattersTemplate.hhmma);
                    } else {
                        minHour = SSFormatters.string(this.activity, deliveryDateDesiredMinDate, SSFormattersTemplate.HH_mm);
                        maxHour = SSFormatters.string(this.activity, deliveryDateDesiredMaxDate, SSFormattersTemplate.HH_mm);
                    }
                    String hours = minHour + " - " + maxHour;
                    this.commandeEstimationTextView.setText(hours);
                } else if (deliveryDate != null) {
                    String customDate = SSFormatters.string(this.activity, deliveryDate, SSFormattersTemplate.ddMM);
                    String currentDate = SSFormatters.string(this.activity, new Date(), SSFormattersTemplate.ddMM);
                    String timeDate;
                    if (SSFormatters.is12HoursFormat(this.activity))
                        timeDate = SSFormatters.string(this.activity, deliveryDate, SSFormattersTemplate.hhmma);
                    else
                        timeDate = SSFormatters.string(this.activity, deliveryDate, SSFormattersTemplate.HH_mm);
                    if(!customDate.contentEquals(currentDate)) {
                        timeDate = customDate + " - " + timeDate;
                    }
                    this.commandeEstimationTextView.setText(timeDate);
                }
            } else {
                this.commandeEstimationTextView.setVisibility(View.GONE);
            }

            // Etapes
            int etapes;
            // Delivery has four steps and pickup three, matching the four and three state bands
            // below.
            if (this.livraison) {
                etapes = 4;
            } else {
                etapes = 3;
            }
            int margin = SSUtils.getValueInDP(this.activity, 10);
            // The bar is cleared first, so repeated reloadDatas calls never stack segments.
            this.commandeEtapesLayout.removeAllViews();
            for (int i = 0; i < etapes; i++) {
                SSCommandeEtapeView commandeEtapeView = new SSCommandeEtapeView(this.activity);
                // Zero width with weight 1 gives equal segment widths, each 4 dp high, with a 10
                // dp gap before every segment but the first.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, SSUtils.getValueInDP(this.activity, 4), 1);
                layoutParams.setMargins(i > 0 ? margin : 0, 0, 0, 0);
                commandeEtapeView.setLayoutParams(layoutParams);
                // A segment is green once percent reaches its upper bound; the segment whose lower
                // bound is reached animates. With four steps and percent 60: bounds 25 and 50 are
                // green, the third segment animates (60 ≥ 50) and the fourth stays gray. For three
                // steps, integer division gives bounds 33, 66 and 100.
                if (percent >= (i + 1) * 100 / etapes) {
                    commandeEtapeView.setBackgroundColor(ContextCompat.getColor(this.activity, R.color.ss_color_green));
                } else {
                    if (percent >= i * 100 / etapes) {
                        commandeEtapeView.setBackgroundColor(ContextCompat.getColor(this.activity, R.color.ss_color_gray));
                        commandeEtapeView.animates();
                    } else {
                        commandeEtapeView.setBackgroundColor(ContextCompat.getColor(this.activity, R.color.ss_color_gray));
                    }
                }
                this.commandeEtapesLayout.addView(commandeEtapeView);
            }

            // Commande état
            String comeInText = "";
            if (id_order_state == canceledId) {
                this.commandeEtatTextView.setText(getString(R.string.annulee));
            } else if (percent != 100) {
                // Delivery bands: below 25 validated, below 50 in preparation, below 75 shipped,
                // otherwise out for delivery. Each band also names the next step, for example 40
                // gives "in preparation" with "shipped" coming next.
                if (this.livraison) {
                    if (percent < 25) {
                        this.commandeEtatTextView.setText(getString(R.string.commande_validee));
                        comeInText = getString(R.string.commande_en_preparation);
                    } else if (percent < 50) {
                        this.commandeEtatTextView.setText(getString(R.string.commande_en_preparation));
                        comeInText = getString(R.string.commande_expediee);
                    } else if (percent < 75) {
                        this.commandeEtatTextView.setText(getString(R.string.commande_expediee));
                        comeInText = getString(R.string.commande_en_cours_de_livraison);
                    } else {
                        this.commandeEtatTextView.setText(getString(R.string.commande_en_cours_de_livraison));
                        comeInText = getString(R.string.commande_livree);
                    }
                } else {
                    // Pickup bands: below 33 validated, below 66 in preparation, otherwise ready.
                    // The last band names "collected" as the next step.
                    if (percent < 33) {
                        this.commandeEtatTextView.setText(getString(R.string.commande_validee));
                        comeInText = getString(R.string.commande_en_preparation);
                    } else if (percent < 66) {
                        this.commandeEtatTextView.setText(getString(R.string.commande_en_preparation));
                        comeInText = getString(R.string.commande_prete);
                    } else {
                        this.commandeEtatTextView.setText(getString(R.string.commande_prete));
                        comeInText = getString(R.string.commande_retiree);
                    }
                }
            } else {
                this.commandeEtatTextView.setText(getString(R.string.terminee));
            }
            // The next-step line is hidden for canceled and finished orders, since those leave
            // comeInText empty.
            if(!comeInText.isEmpty()) {
                this.commandeProchaineEtapeTextView.setVisibility(View.VISIBLE);
                this.commandeProchaineEtapeTextView.setText(getString(R.string.etape_a_venir_n).replace("{{0}}", comeInText));
            }
            else {
                this.commandeProchaineEtapeTextView.setVisibility(View.GONE);
            }

            // Total
            String totalPiece = SSJSONUtils.getStringValue(this.commande, "total_piece");
            try {
                if (Integer.parseInt(totalPiece) == 1)
                    this.commandeSuiviPieceTextView.setText(getString(R.string.une_seule_piece));
                else
                    this.commandeSuiviPieceTextView.setText(getString(R.string.x_pieces).replace("{{0}}", totalPiece));
            } catch (Exception e) {
                this.commandeSuiviPieceTextView.setText("");
            }

            String title = getString(R.string.total) + " : ";
            this.commandeSuiviTotalTitleTextView.setText(title);
            // The total row is hidden when both paid amounts are zero.
            if (total > 0.0) {
                this.commandeSuiviTotalLayout.setVisibility(View.VISIBLE);
                this.commandeSuiviTotalTextView.setText(SSFormatters.prix(total));
            } else {
                this.commandeSuiviTotalLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Rebuilds one row per order line in list order. Each new row gets the collapsed visibility:
     * only the first collapseLimit rows are shown.
     */
    private void reloadProduits() {
        this.commandeSuiviProduitsLayout.removeAllViews();
        this.commandeProduitViews.clear();
        for(int i = 0; i < this.produits.size(); i++) {
            JSONObject jsonObject = this.produits.get(i);
            SSCommandeProduitView commandeProduitView = new SSCommandeProduitView(this.activity);
            commandeProduitView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            commandeProduitView.loadProduit(jsonObject);
            commandeProduitView.setVisibility(i < this.collapseLimit ? View.VISIBLE : View.GONE);
            this.commandeSuiviProduitsLayout.addView(commandeProduitView);
            this.commandeProduitViews.add(commandeProduitView);
        }
    }

    /**
     * Clears every marker on the map and draws the store as a marker built from a rendered
     * MarkerShopView. The marker is stored on the shop. The camera then centers on the store at
     * zoom 14, or falls back to the default view.
     */
    private void reloadShopMarkers(SSShop shop) {
        if(this.googleMap == null || shop == null)
            return;

        this.googleMap.clear();

        // A latitude or longitude of exactly 0.0 counts as no position.
        if(shop.getLatitude() != 0.0 && shop.getLongitude() != 0.0) {
            MarkerShopView markerShopView = new MarkerShopView(this.activity, shop);
            Bitmap bitmap = SSUtils.createDrawableFromView(this.activity, markerShopView);
            Marker marker = this.googleMap.addMarker(new MarkerOptions()
                    .position(new LatLng(shop.getLatitude(), shop.getLongitude()))
                    .icon(BitmapDescriptorFactory.fromBitmap(bitmap)));
            shop.setMarker(marker);
        }

        if(shop.getLatitude() != 0 && shop.getLongitude() != 0)
            this.googleMap.moveCamera(SSMapUtils.getMapCameraUpdate(shop.getLatitude(), shop.getLongitude(), 14.0F));
        else
            this.googleMap.moveCamera(SSMapUtils.getMapCameraUpdate(48.854997, 2.347949, 12.0F));
    }
    // endregion

    // region Actions
    private void avantagesAction() {
        this.activity.addFragmentToBackStack(new SSComeInFragment(), true);
    }

    /**
     * Toggles between showing all rows and only the first collapseLimit rows. A 200 ms
     * AutoTransition, started on the wrapping layout before the changes, animates the rows
     * appearing or disappearing. The button label follows the new state.
     */
    public void collapseAction() {
        this.isCollapseSelected = !this.isCollapseSelected;

        Transition transition = new AutoTransition();
        transition.setDuration(200);
        TransitionManager.beginDelayedTransition(this.commandeSuiviProduitsAnimationLayout, transition);
        for(int i = 0; i < this.commandeProduitViews.size(); i++) {
            SSCommandeProduitView commandeProduitView = this.commandeProduitViews.get(i);
            if (this.isCollapseSelected)
                commandeProduitView.setVisibility(View.VISIBLE);
            else
                commandeProduitView.setVisibility(i < this.collapseLimit ? View.VISIBLE : View.GONE);
        }

        this.commandeSuiviCollapseButton.setText(getString(this.isCollapseSelected ? R.string.voir_moins : R.string.afficher_tout));
    }

    public void cagnotteAction() {
        this.activity.addFragmentToBackStack(new SSComeInFragment(), true);
    }

    public void aideAction() {
        // Both shortcuts push a new screen onto the activity back stack.
        this.activity.addFragmentToBackStack(new SupportFragment(), true);
    }
    // endregion

    // region Inner Class
    @SuppressLint("StaticFieldLeak")
    private class LoadDatasTask extends SSAsyncTask {
        /**
         * Formatted cagnotte balance. It stays empty when the customer id or balance is unusable,
         * which blanks the text view.
         */
        private String cagnotteString = "";
        private int totalPieces = 0;
        /**
         * Address text for the address view. It stays null when no matching address was found, and
         * the view then keeps its text.
         */
        private StringBuilder adresseString;
        private String errorMessage = "";
        /**
         * Delivery coordinates. Zero in either one means none were found, and onPostExecute then
         * falls back to the store marker.
         */
        private double lat = 0, lng = 0;
        /**
         * Set only in pickup mode. It shadows the outer shop and tells onPostExecute to draw the
         * store marker.
         */
        private SSShop shop = null;

        @Override
        protected Void doInBackground(Void... commands) {
            try {
                // Skips all network work once the fragment has lost its view.
                if (getView() == null)
                    return null;

                // The customer is requested only while none is cached. The comein flags and bonus
                // counters are read from that same response, even when it has no id_customer.
                if (client == null) {
                    JSONObject customer = SSWebServices.customer(activity);
                    if(customer != null) {
                        String id_customer = SSJSONUtils.getStringValue(customer, "id_customer");
                        if (!id_customer.isEmpty()) {
                            client = customer;
                        }

                        // get user comein status
                        comeInStatus = SSComeInStatus.getSSComeInStatus(customer);
                        comein = SSJSONUtils.getBooleanValue(customer, "comein");

                        JSONObject neolaneParams = SSJSONUtils.getJSONObject(customer, "NeolaneParams");
                        if (neolaneParams != null) {
                            countBonus = SSJSONUtils.getIntValue(neolaneParams, "countBonus");
                            if (countBonus == 0) countBonus = orderBonusCount;

                            nbPoints = SSJSONUtils.getIntValue(neolaneParams, "nbPoints");

                            countOrderFidBonus = SSJSONUtils.getIntValue(neolaneParams, "countOrderFidBonus");
                        }
                    }
                }

                if (client != null) {
                    String id_customer = SSJSONUtils.getStringValue(client, "id_customer");
                    // The balance is formatted only for a positive numeric customer id; a bad
                    // balance leaves the string empty.
                    if (!id_customer.isEmpty() && Integer.parseInt(id_customer) > 0) {
                        try {
                            cagnotteString = SSFormatters.prix(Double.parseDouble(SSJSONUtils.getStringValue(client, "customer_loyalty_cagnotte")));
                        } catch (Exception ignored) {
                            // ignored
                        }
                    }

                    // For delivery, the address matching the order's id_address_delivery is used.
                    // Stored coordinates win. Otherwise a non-empty place_id is resolved through
                    // the place web service, using the first non-empty of description,
                    // formatted_address and formated_address.
                    if (livraison) {
                        String id_address = SSJSONUtils.getStringValue(commande, "id_address_delivery");
                        JSONArray jsonArray = SSJSONUtils.getJSONArray(client, "address");
                        if (jsonArray != null) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                if (SSJSONUtils.getStringValue(jsonObject, "id_address").contentEquals(id_address)) {
                                    String place_id = SSJSONUtils.getStringValue(jsonObject, "place_id");
                                    String latitude = SSJSONUtils.getStringValue(jsonObject, "latitude");
                                    String longitude = SSJSONUtils.getStringValue(jsonObject, "longitude");
                                    if (!latitude.isEmpty() && !longitude.isEmpty()) {
                                        lat = Double.parseDouble(latitude);
                                        lng = Double.parseDouble(longitude);
                                    } else {
                                        if (!place_id.isEmpty()) {
                                            String description = "";
                                            String d1 = SSJSONUtils.getStringValue(jsonObject, "description");
                                            String d2 = SSJSONUtils.getStringValue(jsonObject, "formatted_address");
                                            String d3 = SSJSONUtils.getStringValue(jsonObject, "formated_address");
                                            if (!d1.isEmpty())
                                                description = d1;
                                            else if (!d2.isEmpty())
                                                description = d2;
                                            else if (!d3.isEmpty())
                                                description = d3;

                                            JSONObject result = SSWebServices.place(activity, place_id, description);
                                            if (result != null) {
                                                lat = SSJSONUtils.getDoubleValue(result, "lat");
                                                lng = SSJSONUtils.getDoubleValue(result, "lng");
                                            }
                                        }
                                    }
                                    // The alias is appended first, even when empty. Description
                                    // and data each get a newline only if the text is already
                                    // non-empty, so an empty alias with description "A" gives "A"
                                    // and no leading blank line.
                                    adresseString = new StringBuilder();
                                    String alias = SSJSONUtils.getStringValue(jsonObject, "alias");
                                    String description = SSJSONUtils.getStringValue(jsonObject, "description");
                                    String data = SSJSONUtils.getStringValue(jsonObject, "data");
                                    adresseString.append(alias);
                                    if (!description.isEmpty()) {
                                        if (adresseString.length() > 0) adresseString.append("\n");
                                        adresseString.append(description);
                                    }
                                    if (!data.isEmpty()) {
                                        if (adresseString.length() > 0) adresseString.append("\n");
                                        adresseString.append(data);
                                    }
                                    break;
                                }
                            }
                        }
                    } else {
                        // For pickup, the address text is the store name, street, then city and
                        // postcode, read from the store chosen in reloadDatas.
                        shop = SSCommandeSuiviFragment.this.shop;
                        adresseString = new StringBuilder();
                        adresseString.append(SSCommandeSuiviFragment.this.shop.getNom());
                        adresseString.append("\n");
                        adresseString.append(SSCommandeSuiviFragment.this.shop.getAdresse());
                        adresseString.append("\n");
                        adresseString.append(SSCommandeSuiviFragment.this.shop.getVille());
                        adresseString.append(" ");
                        adresseString.append(SSCommandeSuiviFragment.this.shop.getPostcode());
                    }

                    String orderId = SSJSONUtils.getStringValue(commande, "id_order");
                    // The order is fetched again by id. commande is replaced only if the reply has
                    // a positive id_order; otherwise the previous order stays on screen. The error
                    // message is set only when the local id is missing or not positive.
                    if (!orderId.isEmpty() && Integer.parseInt(orderId) > 0) {
                        // order detail
                        JSONObject order = SSWebServices.order(activity, orderId);
                        orderId = SSJSONUtils.getStringValue(order, "id_order");
                        if (!orderId.isEmpty() && Integer.parseInt(orderId) > 0) {
                            commande = order;
                            // All product ids are collected first and resolved with one catalog
                            // lookup. Lines whose product is not in the local catalog are dropped
                            // from the rebuilt detail.
                            JSONArray jsonArray = SSJSONUtils.getJSONArray(commande, "detail");
                            if (jsonArray != null) {
                                JSONArray array = new JSONArray();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    String idProduct = SSJSONUtils.getStringValue(jsonObject, "id_product");
                                    if (!idProduct.isEmpty()) {
                                        array.put(idProduct);
                                    }
                                }
                                if (array.length() > 0) {
                                    HashMap<String, SSProduit> produitHashMap = SSCarteDAO.produitsWithIds(activity, array);
                                    JSONArray details = new JSONArray();
                                    totalPieces = 0;
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                                        String idProduct = SSJSONUtils.getStringValue(jsonObject, "id_product");
                                        if (!idProduct.isEmpty()) {
                                            SSProduit produit = produitHashMap.get(idProduct);
                                            if (produit != null) {
                                                SSJSONUtils.setValue(jsonObject, "nom", produit.getNom());
                                                SSJSONUtils.setValue(jsonObject, "picture", produit.pictureURL(activity, SSPictureType.produitListe));
                                                SSJSONUtils.setValue(jsonObject, "macaron", produit.getMacaronOrDiscount().getNom());
                                                details.put(jsonObject);
                                                String qStr = SSJSONUtils.getStringValue(jsonObject, "quantity");
                                                int quantity = 0;
                                                try {
                                                    quantity = Integer.parseInt(qStr);
                                                } catch (Exception ignored) {
                                                    // ignored
                                                }
                                                // Pieces add up as the line quantity times the
                                                // product's own count: 2 of a product counting 6 add
                                                // 12. A non-numeric quantity counts as 0.
                                                totalPieces += quantity * produit.getQuantity();
                                            }
                                        }
                                    }
                                    // detail is replaced by the filtered, enriched lines, and
                                    // total_piece is stored as text for reloadDatas.
                                    SSJSONUtils.setValue(commande, "detail", details);
                                    SSJSONUtils.setValue(commande, "total_piece", String.valueOf(totalPieces));
                                }
                            }
                        }
                    } else {
                        errorMessage = getString(R.string.veuillez_reessayer_ulterieurement);
                    }
                } else {
                    errorMessage = getString(R.string.veuillez_reessayer_ulterieurement);
                }
            } catch (Exception ignored) {
                // ignored
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void ignored) {
            super.onPostExecute(ignored);
            // Nothing is drawn once the view is gone.
            if (getView() == null)
                return;

            activity.showLoader(false);

            commandeSuiviCagnotteTextView.setText(cagnotteString);
            // Found delivery coordinates move the camera to zoom 14 without a marker. Otherwise a
            // pickup store is drawn as a marker, and with neither the map stays where it was.
            if (lat != 0 && lng != 0) {
                if (googleMap != null)
                    googleMap.moveCamera(SSMapUtils.getMapCameraUpdate(lat, lng, 14.0F));
            } else {
                if (shop != null) {
                    reloadShopMarkers(shop);
                }
            }

            if(adresseString != null)
                commandeSuiviAdresseTextView.setText(adresseString.toString());

            // The list is rebuilt from commande's current detail. An absent or empty array leaves
            // it empty.
            produits.clear();
            try {
                JSONArray jsonArray = SSJSONUtils.getJSONArray(commande, "detail");
                if (jsonArray != null && jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        produits.add(jsonObject);
                    }
                }
            } catch (Exception e) {
                SSUtils.log("SSCommandeSuiviFragment", "Error reloadDatas : " + e.getMessage());
            }
            reloadProduits();

            // INVISIBLE rather than GONE keeps the button's space when there are four rows or
            // fewer.
            commandeSuiviCollapseLayout.setVisibility(produits.size() <= collapseLimit ? View.INVISIBLE : View.VISIBLE);

            // Overrides the piece text only for a positive count. reloadDatas, called right after,
            // reads total_piece, which holds the same count when the lines were enriched.
            if (totalPieces > 0) {
                if (totalPieces == 1)
                    commandeSuiviPieceTextView.setText(getString(R.string.une_seule_piece));
                else
                    commandeSuiviPieceTextView.setText(getString(R.string.x_pieces).replace("{{0}}", String.valueOf(totalPieces)));
            }

            // The dialog always shows the same retry message. The error event is tagged with the
            // same screen path that onResume tracks.
            if (!errorMessage.isEmpty()) {
                activity.showAlertDialog(
                        getString(R.string.action_impossible),
                        getString(R.string.veuillez_reessayer_ulterieurement),
                        getString(R.string.ok),
                        null
                );

                SSTracking.trackEvent(activity, "erreur", getString(R.string.action_impossible), getString(R.string.veuillez_reessayer_ulterieurement), (showCloseButton ? "panier/confirmation" : "mes commandes/suivi"));
            }

            // Runs last, so the title, state, steps and loyalty widgets reflect the freshly
            // fetched order and customer fields.
            reloadDatas();
        }
    }
    // endregion
}
