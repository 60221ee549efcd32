/*
 * Lets the user choose between delivery to an address and pickup at a shop, pick a time slot, and
 * send that choice to the cart before the screen closes. construct binds the views and wires the
 * listeners, then reloadDatas starts LoadDatasTask, which fetches store closures, the cart and the
 * saved addresses off the UI thread and then sets the mode tab, the time labels and the shop
 * carousel. Choosing an address runs SelectAdresseTask, which asks the delivery-options service
 * for the serving store and stores it in cartShop; tapping a shop card sets cartShop directly.
 * performValiderAction runs ValiderTask, which sends cartNow, cartDate and the store through
 * SSGeolocation.cartSetBackground, then shows the dialog the reply calls for or notifies the
 * listener and goes back. cartNow, cartDate and cartShop are shared by the tasks, the time picker
 * and the dialogs, so each step reads what the step before it left there.
 */
package com.ixdavan.common.fragments.carte.livraison;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.ixdavan.common.R;
import com.ixdavan.common.adapter.carte.SSLivraisonAdapter;
import com.ixdavan.common.custom.SSCustomHorizontalPagingScrollView;
import com.ixdavan.common.fragments.SSFragmentParent;
import com.ixdavan.common.fragments.SSSupportMapFragment;
import com.ixdavan.common.fragments.compte.adresse.SSRechercheFragment;
import com.ixdavan.common.models.carte.SSProduit;
import com.ixdavan.common.models.shop.SSShop;
import com.ixdavan.common.ordermode.AdresseFormulaireFragment;
import com.ixdavan.common.ordermode.ZoneFormulaireFragment;
import com.ixdavan.common.sqlite.SSCarteDAO;
import com.ixdavan.common.sqlite.SSSetupDAO;
import com.ixdavan.common.sqlite.SSShopDAO;
import com.ixdavan.common.tracking.SSTracking;
import com.ixdavan.common.utils.SSAsyncTask;
import com.ixdavan.common.utils.SSFonts;
import com.ixdavan.common.utils.SSFormatters;
import com.ixdavan.common.utils.SSFormattersTemplate;
import com.ixdavan.common.utils.SSGeolocation;
import com.ixdavan.common.utils.SSJSONUtils;
import com.ixdavan.common.utils.SSMapUtils;
import com.ixdavan.common.utils.SSUtils;
import com.ixdavan.common.view.carte.SSShopButton;
import com.ixdavan.common.view.carte.livraison.SSDateHeureBlurView;
import com.ixdavan.common.view.carte.livraison.SSDateHeureView;
import com.ixdavan.common.view.shop.MarkerShopView;
import com.ixdavan.common.webservices.SSWebServices;
import com.transitionseverywhere.ArcMotion;
import com.transitionseverywhere.ChangeBounds;
import com.transitionseverywhere.TransitionManager;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import jp.wasabeef.blurry.Blurry;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Shown as a modal child screen, since isChildren and isModale both return true. Which content
 * layout is visible (livraisonLivraisonContentLayout or livraisonShopContentLayout) is the mode
 * flag that the validation, the time picker and the tracking paths all read.
 */
public class SSLivraisonFragment extends SSFragmentParent {
    private LinearLayout livraisonCagnotteLayout;
    private TextView livraisonCagnotteTextView;
    private RelativeLayout livraisonLivraisonContentLayout;
    private LinearLayout livraisonShopContentLayout;
    private LinearLayout livraisonLivraisonLayout;
    private LinearLayout livraisonShopLayout;
    private ImageView livraisonLivraisonImageView;
    private ImageView livraisonShopImageView;
    private TextView livraisonLivraisonTextView;
    private TextView livraisonShopTextView;
    /**
     * Sprite animations for the two mode tabs. They are started and stopped when the tab changes,
     * and every use checks for null, so a sprite that fails to load only loses the animation.
     */
    private AnimationDrawable livraisonAnimationDrawable;
    private AnimationDrawable clickCollectAnimationDrawable;
    /**
     * Frame in which the spike image is moved between START and END gravity to point at the active
     * tab, with a bounds transition.
     */
    private FrameLayout livraisonSpikeLayout;
    private ImageView livraisonSpikeLeftImageView;
    private ListView livraisonAdressesListView;
    private TextView livraisonHoraireTitleTextView;
    private TextView livraisonHoraireLabelTextView;
    private ImageView livraisonProximiteImageView;
    private TextView livraisonProximiteTextView;
    private TextView livraisonProximiteLabelTextView;
    private EditText livraisonChooseShopEditText;
    private LinearLayout livraisonShopsContentLayout;
    /**
     * Carousel of shop cards. Its paging callback snaps to a whole card and moves the map camera
     * to that shop.
     */
    private SSCustomHorizontalPagingScrollView livraisonShopsHorizontalScrollView;
    /**
     * Stays null until getMapAsync delivers the map, so marker and camera code checks it before
     * use. A shop list loaded earlier gets its markers from the map-loaded callback instead.
     */
    private GoogleMap googleMap;
    private TextView livraisonValidateButton;

    /**
     * Adapter over the same adresses list the tasks rebuild, so every change to the list or to an
     * entry's "selected" flag needs notifyDataSetChanged before the rows update.
     */
    private SSLivraisonAdapter adresseAdapter;
    /**
     * Time mode sent with the cart. refreshHeureLivraison reads 1 as "as soon as possible", 0 as a
     * slot later today and -1 as a slot on another day; the server's "now" value sets it, and the
     * preorder path, the time picker and the defer button overwrite it.
     */
    private int cartNow;
    /**
     * Chosen slot, parsed from the cart's order_date and order_time. For a preorder product it is
     * pushed forward to the product's availability window before the labels are built.
     */
    private Date cartDate;
    /**
     * Store id for the current choice; 0 means none yet. onClickHoraire refuses to open the picker
     * until it is positive, and it is filled by LoadDatasTask, SelectAdresseTask or a shop card
     * tap.
     */
    private int cartShop = 0;
    /**
     * When true, a finished SelectAdresseTask goes straight on to validation instead of just
     * hiding the loader. A tap on an address row or on the proximity row sets it.
     */
    private boolean selectToken = false;
    /**
     * When true, a successful validation also calls activity.cartAction after going back.
     */
    private boolean cartToken = false;
    /**
     * Session addresses followed by the server addresses not marked deleted, in sorted order.
     * Index 0 is where a newly chosen or cart address is swapped to before selecting it, and the
     * "selected" key on each entry marks the row ValiderTask will use.
     */
    private final List<JSONObject> adresses = new ArrayList<>();
    /**
     * Shops in carousel order; position i here matches the Integer tag of the i-th entry in
     * shopButtons, which the paging, marker and click code rely on.
     */
    private final List<SSShop> shops = new ArrayList<>();
    private final List<SSShopButton> shopButtons = new ArrayList<>();
    /**
     * Closure list fetched by LoadDatasTask; loadShops marks a card closed from the first entry
     * whose id_store matches. It is null until the first fetch returns.
     */
    private JSONArray shopsClosure;

    private OnLivraisonFragmentListener onLivraisonFragmentListener;
    /**
     * Tooltip overlay added by loadInfobulle; removeInfobulle removes it and sets this back to
     * null.
     */
    private SSDateHeureBlurView dateHeureBlurView;
    /**
     * Blocks the first-visit tooltip. ajout raises it for two seconds while another screen opens,
     * and a successful validation raises it so a late tooltip does not appear over the next
     * screen.
     */
    private boolean preventInfobulle = false;

    /**
     * When set, the mode may be forced to one tab, the slot is moved to the product's
     * availability, the validate button text changes and the time picker opens after loading.
     */
    private SSProduit preorderProduit = null;
    /**
     * One-shot request to open the time picker once data has loaded; LoadDatasTask clears it after
     * using it.
     */
    private boolean showHoraires = false;
    /**
     * Lets the search box's watcher reload shops. It is set to false only while LoadDatasTask
     * clears the box, so that clearing does not trigger a reload that would drop the preferred
     * store from the front.
     */
    private boolean autoReloadShops = true;

    /**
     * Called after a successful validation, just before the screen goes back, so the host can
     * react to the new store or mode.
     */
    public interface OnLivraisonFragmentListener {
        void shopChanged(SSLivraisonFragment livraisonFragment);
    }

    public void setOnLivraisonFragmentListener(OnLivraisonFragmentListener onLivraisonFragmentListener) {
        this.onLivraisonFragmentListener = onLivraisonFragmentListener;
    }

    public void setCartToken(boolean cartToken) {
        this.cartToken = cartToken;
    }

    public void setPreorderProduit(SSProduit preorderProduit) {
        this.preorderProduit = preorderProduit;
    }

    public void setShowHoraires(boolean showHoraires) {
        this.showHoraires = showHoraires;
    }

    // ==============================================================================================
    // BASE FUNCTIONS
    // ==============================================================================================

    @Override
    protected String getNavigationBarTitle() {
        return this.activity.getString(R.string.choisissez_votre_mode_de_livraison);
    }

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_livraison;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the same layout that getViewLayout names; construct then looks views up through
        // getView().
        return inflater.inflate(R.layout.fragment_livraison, container, false);
    }

    @Override
    public void construct(Bundle savedInstanceState) {
        // Every lookup below goes through getView(), so there is nothing to bind until the view
        // exists.
        if (this.getView() == null) {
            return;
        }

        this.livraisonCagnotteLayout = this.getView().findViewById(R.id.livraisonCagnotteLayout);
        this.livraisonCagnotteTextView = this.getView().findViewById(R.id.livraisonCagnotteTextView);
        this.livraisonLivraisonImageView = this.getView().findViewById(R.id.livraisonLivraisonImageView);
        this.livraisonLivraisonTextView = this.getView().findViewById(R.id.livraisonLivraisonTextView);
        this.livraisonShopImageView = this.getView().findViewById(R.id.livraisonShopImageView);
        this.livraisonShopTextView = this.getView().findViewById(R.id.livraisonShopTextView);
        this.livraisonSpikeLayout = this.getView().findViewById(R.id.livraisonSpikeLayout);
        this.livraisonValidateButton = this.getView().findViewById(R.id.livraisonValidateButton);
        this.livraisonSpikeLeftImageView = this.getView().findViewById(R.id.livraisonSpikeLeftImageView);
        this.livraisonLivraisonLayout = this.getView().findViewById(R.id.livraisonLivraisonLayout);
        this.livraisonShopLayout = this.getView().findViewById(R.id.livraisonShopLayout);
        this.livraisonLivraisonContentLayout = this.getView().findViewById(R.id.livraisonLivraisonContentLayout);
        this.livraisonAdressesListView = this.getView().findViewById(R.id.livraisonAdressesListView);
        this.livraisonHoraireTitleTextView = this.getView().findViewById(R.id.livraisonHoraireTitleTextView);
        this.livraisonHoraireLabelTextView = this.getView().findViewById(R.id.livraisonHoraireLabelTextView);
        this.livraisonShopContentLayout = this.getView().findViewById(R.id.livraisonShopContentLayout);
        this.livraisonChooseShopEditText = this.getView().findViewById(R.id.livraisonChooseShopEditText);
        this.livraisonShopsHorizontalScrollView = this.getView().findViewById(R.id.livraisonShopsHorizontalScrollView);
        this.livraisonShopsContentLayout = this.getView().findViewById(R.id.livraisonShopsContentLayout);

        // Kept local because only its click listener is needed; the time labels inside it are held
        // separately.
        LinearLayout livraisonHoraireLayout = this.getView().findViewById(R.id.livraisonHoraireLayout);

        this.livraisonLivraisonLayout.setOnClickListener(view -> onClickLivraison());
        this.livraisonShopLayout.setOnClickListener(view -> onClickShop());
        livraisonHoraireLayout.setOnClickListener(view -> onClickHoraire());
        this.livraisonValidateButton.setOnClickListener(view -> onClickValidate());

        // The null checks in onClickLivraison and onClickShop allow either sprite to come back
        // null.
        this.livraisonAnimationDrawable = SSUtils.getAnimationDrawable(this.activity, this.livraisonLivraisonImageView, "ss_sprite_livraison.png", 24, 140, 140);
        this.clickCollectAnimationDrawable = SSUtils.getAnimationDrawable(this.activity, this.livraisonShopImageView, "ss_sprite_clickcollect.png", 20, 120, 120);

        // Puts the screen in delivery mode without tracking; LoadDatasTask later switches to the
        // shop tab if the cart is a pickup order.
        this.onClickLivraison(false);

        // Must run before reloadDatas, which writes to livraisonProximiteLabelTextView and relies
        // on adresseAdapter, both of which come from initLivraison's header and adapter setup.
        this.initLivraison();
        this.initShop();

        this.reloadDatas();
    }

    @Override
    public void onDestroyView() {
        // Looks up the map fragment by its layout id and, if it is resumed, removes it in a new
        // transaction on the activity's fragment manager; a map fragment that is not resumed is
        // left in place.
        super.onDestroyView();

        if (this.getFragmentManager() == null) {
            return;
        }

        Fragment fragment = this.getFragmentManager().findFragmentById(R.id.livraisonShopsMapFragment);
        if (fragment != null && fragment.isResumed()) {
            FragmentTransaction fragmentTransaction = this.activity.getSupportFragmentManager().beginTransaction();
            fragmentTransaction.remove(fragment);
            fragmentTransaction.commit();
        }
    }

    private void initLivraison() {
        // ListView counts the header as position 0, so position 1 is adresses index 0. The header
        // is added as non-selectable, so taps on it do not reach this listener and the index never
        // goes below 0.
        this.livraisonAdressesListView.setOnItemClickListener((adapterView, view, postion, id) -> {
            this.selectToken = true;
            this.selectAdresseAtIndex(postion - 1);
        });

        // The header holds the "add address" row and the "near me" row, whose label reloadDatas
        // fills with the reverse-geocoded address.
        View listHeader = this.activity.getLayoutInflater().inflate(R.layout.list_header_livraison_view, this.livraisonAdressesListView, false);
        this.livraisonAdressesListView.addHeaderView(listHeader, null, false);

        LinearLayout livraisonAjoutLayout = listHeader.findViewById(R.id.livraisonAjoutLayout);
        LinearLayout livraisonProximiteLayout = listHeader.findViewById(R.id.livraisonProximiteLayout);
        this.livraisonProximiteImageView = listHeader.findViewById(R.id.livraisonProximiteImageView);
        this.livraisonProximiteTextView = listHeader.findViewById(R.id.livraisonProximiteTextView);
        this.livraisonProximiteLabelTextView = listHeader.findViewById(R.id.livraisonProximiteLabelTextView);

        livraisonAjoutLayout.setOnClickListener(view -> this.ajout());
        livraisonProximiteLayout.setOnClickListener(view -> this.proximite());

        // The adapter and the tasks share the adresses list itself, so rebuilding it in
        // LoadDatasTask shows up after notifyDataSetChanged.
        this.adresseAdapter = new SSLivraisonAdapter(this.activity, this.adresses);
        this.livraisonAdressesListView.setAdapter(this.adresseAdapter);
    }

    private void initShop() {
        this.livraisonChooseShopEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // NFD splits accented letters into a base letter plus combining marks, and
                // removing non-ASCII then drops the marks. For example "Café  Gare" becomes "CAFE
                // GARE": accent removed, upper-cased, the double space reduced to one and the ends
                // trimmed.
                String intermediate = Normalizer.normalize(s.toString(), Normalizer.Form.NFD);
                String query = intermediate.replaceAll("[^\\p{ASCII}]", "").toUpperCase(Locale.getDefault()).replace("  ", " ").trim();

                // Filtering always starts with no preferred store (0), so the cart's store is only
                // put first by LoadDatasTask's own call.
                if (autoReloadShops) {
                    loadShops(0, query);
                }
            }
        });

        this.livraisonShopsHorizontalScrollView.setSmoothScrollingEnabled(true);
        // Snaps the carousel to the nearest card. Cards are 235 dp wide after a 20 dp left margin,
        // so a scroll of 300 dp gives round((300 - 20) / 235) = round(1.19) = 1 and snaps back to
        // 20 + 235 = 255 dp.
        this.livraisonShopsHorizontalScrollView.setOnCustomHorizontalPagingScrollViewListener(view -> {
            float screenOffset = SSUtils.getValueInDPFromPixels(this.activity, this.livraisonShopsHorizontalScrollView.getScrollX());
            int index = Math.round((screenOffset - 20.0f) / 235.0f);

            // Clamps to the list. With no shops the second clamp gives -1, the alpha loop has no
            // buttons, and the bounds check below skips the camera move.
            if (index < 0) {
                index = 0;
            }
            if (index >= this.shops.size()) {
                index = this.shops.size() - 1;
            }

            // Same 20 + 235·index layout as the division above, converted back to pixels for
            // smoothScrollTo.
            this.livraisonShopsHorizontalScrollView.smoothScrollTo((SSUtils.getValueInDP(this.activity, 20)) + (SSUtils.getValueInDP(this.activity, 235) * index), 0);

            for (SSShopButton shopButton : this.shopButtons) {
                // Each button's tag is its position in shops, set in loadShops, so only the
                // centred card is fully opaque.
                shopButton.setAlpha((Integer) shopButton.getTag() == index ? 1.0f : 0.4f);
            }

            if (index >= 0 && index < this.shops.size()) {
                SSShop shop = this.shops.get(index);
                // A shop with a zero latitude or longitude has no map position; reloadShopMarkers
                // applies the same test and gives it no marker.
                if (shop.getLatitude() != 0 && shop.getLongitude() != 0) {
                    if (this.googleMap != null) {
                        this.googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(shop.getLatitude(), shop.getLongitude()), 14.0f));
                    }
                }
            }
        });

        // The map fragment is found through the activity's fragment manager. getMapAsync hands the
        // map over later, so googleMap stays null until this callback runs.
        SupportMapFragment mapFragment = (SSSupportMapFragment) this.activity.getSupportFragmentManager().findFragmentById(R.id.livraisonShopsMapFragment);
        if (mapFragment != null) {
            mapFragment.getMapAsync(googleMap -> {
                this.googleMap = googleMap;

                this.googleMap.getUiSettings().setCompassEnabled(false);
                // Zoom gestures and controls are off, so the camera is driven only by the
                // carousel, marker taps and reloadShopMarkers.
                this.googleMap.getUiSettings().setZoomGesturesEnabled(false);
                this.googleMap.getUiSettings().setZoomControlsEnabled(false);
                this.googleMap.getUiSettings().setMapToolbarEnabled(false);
                this.googleMap.getUiSettings().setMyLocationButtonEnabled(false);

                // setMyLocationEnabled needs the fine location permission, so the blue-dot layer
                // is turned on only when it is already granted.
                if (ActivityCompat.checkSelfPermission(this.activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    this.googleMap.setMyLocationEnabled(true);
                }

                // Draws markers once the map has rendered, centred on the first shop, which covers
                // shops loaded before the map was ready.
                this.googleMap.setOnMapLoadedCallback(() -> reloadShopMarkers(this.shops.size() > 0 ? this.shops.get(0) : null));

                // Finds the shop whose stored marker has the tapped marker's id and scrolls the
                // carousel to its card. Returning false keeps the map's default marker behaviour.
                this.googleMap.setOnMarkerClickListener(marker -> {
                    for (int i = 0; i < shops.size(); i++) {
                        SSShop tmp = shops.get(i);

                        if (tmp.getMarker() != null && tmp.getMarker().getId().contentEquals(marker.getId())) {
                            livraisonShopsHorizontalScrollView.smoothScrollTo((SSUtils.getValueInDP(this.activity, 20)) + (SSUtils.getValueInDP(this.activity, 235) * i), 0);

                            for (SSShopButton shopButton : this.shopButtons) {
                                shopButton.setAlpha((Integer) shopButton.getTag() == i ? 1.0f : 0.4f);
                            }

                            break;
                        }
                    }

                    return false;
                });
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs each time the fragment comes back, for example from the address form, so the title,
        // hidden menu, footer and cart button are set again.
        this.activity.showNavigationBar(true);
        this.activity.getNavigationBar().setTitle(this.getString(R.string.choisissez_votre_mode_de_livraison));
        this.activity.getNavigationBar().hideMenu();
        this.activity.showFooter(false);
        this.activity.showCart(false);
    }

    // ==============================================================================================
    // WEB SERVICES
    // ==============================================================================================

    private void reloadDatas() {
        // The points banner shows only when the flag is "1" and the value parses to a positive
        // integer. For example "50" puts 50 into the {{0}} placeholder; a non-number stays 0 and
        // hides the banner.
        if (SSSetupDAO.configuration(this.activity, "_COMEIN_TOOLTIP_ON_AUTOCOMPLETE_").contentEquals("1")) {
            int points = 0;
            try {
                points = Integer.parseInt(SSSetupDAO.configuration(this.activity, "_COMEIN_RECUP_VALUE_"));
            } catch (Exception ignore) {
            }

            if (points > 0) {
                this.livraisonCagnotteLayout.setVisibility(View.VISIBLE);
                this.livraisonCagnotteTextView.setText(this.getString(R.string.cagnottez_n_en_click_collect).replace("{{0}}", String.valueOf(points)));
            } else {
                this.livraisonCagnotteLayout.setVisibility(View.GONE);
            }
        } else {
            this.livraisonCagnotteLayout.setVisibility(View.GONE);
        }

        // Fills the "near me" row. Without a location, without a reverse-geocoded address, or with
        // an empty formatted_address, it shows the geolocation-failure text instead.
        Location location = SSGeolocation.shared().getUserLocation();
        if (location != null) {
            SSGeolocation.shared().adresseWithCoordinate(this.activity, location, (location1, adresse) -> {
                if (adresse == null) {
                    this.livraisonProximiteLabelTextView.setText(this.getString(R.string.geolocalisation_impossible));
                    return;
                }

                String address = SSJSONUtils.getStringValue(adresse, "formatted_address");
                if (address.length() > 0) {
                    this.livraisonProximiteLabelTextView.setText(address);
                } else {
                    this.livraisonProximiteLabelTextView.setText(this.getString(R.string.geolocalisation_impossible));
                }
            });
        } else {
            this.livraisonProximiteLabelTextView.setText(this.getString(R.string.geolocalisation_impossible));
        }

        // VADONLY forces delivery and dims the shop tab; VAEONLY forces pickup and dims the
        // delivery tab. Any other preorder type keeps both tabs and shows the generic message. The
        // dialog appears before the data has loaded.
        if (this.preorderProduit != null) {
            String message = this.getString(R.string.il_vous_suffit_de_choisir_un_creneau_auquel_vous_souhaitez_vous_faire_livrer_ou_retirer_votre_commande);

            if (preorderProduit.getPreorderType() == SSProduit.SSPreorderType.VADONLY) {
                this.onClickLivraison();
                this.livraisonShopLayout.setEnabled(false);
                this.livraisonShopLayout.setAlpha(0.3f);
                message = this.getString(R.string.il_vous_suffit_de_choisir_un_creneau_auquel_vous_souhaitez_vous_faire_livrer_votre_commande_pour_ce_produit_disponible_en_livraison_uniquement);
            } else if (preorderProduit.getPreorderType() == SSProduit.SSPreorderType.VAEONLY) {
                this.onClickShop();
                this.livraisonLivraisonLayout.setEnabled(false);
                this.livraisonLivraisonLayout.setAlpha(0.3f);
                message = this.getString(R.string.il_vous_suffit_de_choisir_un_creneau_auquel_vous_souhaitez_retirer_votre_commande_pour_ce_produit_disponible_en_click_collect_uniquement);
            }

            this.activity.showAlertDialog(this.getString(R.string.precommandez_c_est_facile), message, this.getString(R.string.ok), null);
        }

        // The loader stays up until LoadDatasTask.onPostExecute hides it. Tracking is on for this
        // first load so the tab it selects is logged as a screen view.
        this.activity.showLoader(true);

        LoadDatasTask loadDatasTask = new LoadDatasTask();
        loadDatasTask.setTracking(true);
        loadDatasTask.startTask();
    }

    /**
     * Fetches closures, the cart and addresses off the UI thread, works out the mode, slot and
     * labels, and rebuilds adresses; onPostExecute applies them to the views. The task fields vae
     * and the two label strings carry results between the two halves, and vae true selects the
     * shop tab.
     */
    private class LoadDatasTask extends SSAsyncTask {
        private JSONObject cartJSON;

        private boolean vae = false;
        private String horaireButtonString;
        private String horaireLabelString;
        private boolean tracking = false;

        public void setTracking(boolean tracking) {
            this.tracking = tracking;
        }

        /**
         * Lets addAdresse and ajout run their own selection step after the normal onPostExecute
         * work has finished.
         */
        private void setOnLoadDatasTaskListener(OnLoadDatasTaskListener onLoadDatasTaskListener) {
            this.onLoadDatasTaskListener = onLoadDatasTaskListener;
        }

        public LoadDatasTask() {
            super();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // Local store id, copied to the fragment field only at the end of the try block,
                // so a failure part-way leaves the fragment's previous cartShop unchanged.
                int cartShop = 0;

                shopsClosure = SSWebServices.storesClosure(activity);
                cartJSON = SSWebServices.cart(activity);
                JSONArray adressesJSONArray = SSWebServices.address(activity);

                // Without the cart or the address list the task returns early and onPostExecute
                // runs with the labels unset and vae false.
                if (cartJSON == null || adressesJSONArray == null) {
                    return null;
                }

                vae = SSJSONUtils.getBooleanValue(cartJSON, "vae");
                int now = SSJSONUtils.getIntValue(cartJSON, "now");
                String cartOrderDate = SSJSONUtils.getStringValue(cartJSON, "order_date");
                String cartOrderTime = SSJSONUtils.getStringValue(cartJSON, "order_time");
                // Starts from the server's now value; the preorder block below may replace it with
                // 0 or -1.
                cartNow = now;

                String idStore = SSJSONUtils.getStringValue(cartJSON, "id_store");
                // A missing or non-numeric id_store leaves 0, and with no store the pickup mode is
                // turned off.
                try {
                    cartShop = Integer.parseInt(idStore);
                } catch (Exception ignore) {
                }

                if (cartShop == 0) {
                    vae = false;
                }

                // Joins date and time with a space and parses them with the yyyyMMddHHmmss
                // template into the slot the picker and validation use.
                String str = cartOrderDate + " " + cartOrderTime;
                cartDate = SSFormatters.date(activity, str, SSFormattersTemplate.yyyyMMddHHmmss);

                if (preorderProduit != null) {
                    // Views may only be changed on the UI thread, so the button text is posted
                    // there from the background work.
                    activity.runOnUiThread(() -> livraisonValidateButton.setText(getString(R.string.valider_pour_precommander_le_produit)));

                    // A preorder type that allows only one mode overrides the cart's own mode.
                    if (preorderProduit.getPreorderType() == SSProduit.SSPreorderType.VADONLY) {
                        vae = false;
                    }

                    if (preorderProduit.getPreorderType() == SSProduit.SSPreorderType.VAEONLY) {
                        vae = true;
                    }

                    // The slot may not be earlier than the product's first available date.
                    if (cartDate.getTime() < preorderProduit.getDateFrom().getTime()) {
                        cartDate = preorderProduit.getDateFrom();
                    }

                    // Each visibility entry holds jour_id and visibility_from/visibility_to as
                    // HHmm integers; the hour is from/100 and the minute is the remainder. The
                    // first pass walks the entries in array order and stops at a window on the
                    // current day that has not ended or at any later weekday; entries with from
                    // equal to to are skipped.
                    JSONArray visibilitesJSONArray = SSCarteDAO.visibilites(activity, preorderProduit.getIdProduit());
                    if (visibilitesJSONArray.length() > 0) {
                        int currentDayOfWeek = SSFormatters.dayOfWeek(cartDate);
                        String currentHHmmString = SSFormatters.string(activity, cartDate, SSFormattersTemplate.HHmm);
                        // For example a slot at 09:45 gives "0945", which parses to 945 and
                        // compares directly with the HHmm window bounds.
                        int currentHHmm = Integer.parseInt(currentHHmmString);

                        boolean found = false;
                        for (int i = 0; i < visibilitesJSONArray.length(); i++) {
                            JSONObject visibilite = visibilitesJSONArray.getJSONObject(i);
                            if (!visibilite.has("jour_id")) {
                                continue;
                            }

                            int jourID = SSJSONUtils.getIntValue(visibilite, "jour_id");
                            if (jourID == currentDayOfWeek) {
                                int from = SSJSONUtils.getIntValue(visibilite, "visibility_from");
                                int to = SSJSONUtils.getIntValue(visibilite, "visibility_to");
                                if (from == to) {
                                    continue;
                                }

                                // Before today's window the slot moves to its start: from = 1130
                                // gives "11" and "30", so the slot becomes the same date at
                                // 11:30:00. Inside the window the slot is kept, and after it the
                                // search goes on.
                                if (currentHHmm < from) {
                                    found = true;
                                    cartDate = SSFormatters.date(activity, SSFormatters.string(activity, cartDate, SSFormattersTemplate.yyyyMMdd) + " " + String.format(Locale.getDefault(), "%02d", from/100) + ":" + String.format(Locale.getDefault(), "%02d", from-((from/100)*100)) + ":00", SSFormattersTemplate.yyyyMMddHHmmss);
                                    break;
                                } else if (currentHHmm > to) {
                                } else {
                                    found = true;
                                    break;
                                }
                            } else if (jourID > currentDayOfWeek) {
                                int from = SSJSONUtils.getIntValue(visibilite, "visibility_from");
                                int to = SSJSONUtils.getIntValue(visibilite, "visibility_to");
                                if (from == to) {
                                    continue;
                                }

                                found = true;
                                // A later weekday adds the day difference in milliseconds and then
                                // sets the time to that window's start. For example day 2 to
                                // jour_id 4 adds two days.
                                Date date = new Date(cartDate.getTime() + ((jourID - currentDayOfWeek) * 86400000));
                                cartDate = SSFormatters.date(activity, SSFormatters.string(activity, date, SSFormattersTemplate.yyyyMMdd) + " " + String.format(Locale.getDefault(), "%02d", from/100) + ":" + String.format(Locale.getDefault(), "%02d", from-((from/100)*100)) + ":00", SSFormattersTemplate.yyyyMMddHHmmss);
                                break;
                            }
                        }

                        // Nothing left this week: the first valid entry is taken one week on,
                        // adding (jour_id - today + 7) days. For example today 5 and jour_id 2
                        // moves the slot 4 days ahead, at that window's start.
                        if (!found) {
                            for (int i = 0; i < visibilitesJSONArray.length(); i++) {
                                JSONObject visibilite = visibilitesJSONArray.getJSONObject(i);
                                if (!visibilite.has("jour_id")) {
                                    continue;
                                }

                                int jourID = SSJSONUtils.getIntValue(visibilite, "jour_id");
                                int from = SSJSONUtils.getIntValue(visibilite, "visibility_from");
                                int to = SSJSONUtils.getIntValue(visibilite, "visibility_to");
                                if (from == to) {
                                    continue;
                                }

                                Date date = new Date((cartDate.getTime() + (((jourID - currentDayOfWeek) + 7) * 86400000)));
                                cartDate = SSFormatters.date(activity, SSFormatters.string(activity, date, SSFormattersTemplate.yyyyMMdd) + " " + String.format(Locale.getDefault(), "%02d", from/100) + ":" + String.format(Locale.getDefault(), "%02d", from-((from/100)*100)) + ":00", SSFormattersTemplate.yyyyMMddHHmmss);
                                break;
                            }
                        }
                    }

                    // Only the day of month is compared: a slot with the same day number as today
                    // counts as today (0), any other day as another day (-1).
                    Calendar cal1 = Calendar.getInstance();
                    cal1.setTime(cartDate);

                    Calendar cal2 = Calendar.getInstance();
                    if (cal2.get(Calendar.DAY_OF_MONTH) == cal1.get(Calendar.DAY_OF_MONTH)) {
                        cartNow = 0;
                    } else {
                        cartNow = -1;
                    }
                }

                // The "as soon as possible" labels follow the server's now value; the other two
                // cases follow cartNow, which the preorder block may have changed.
                if (now == 1) {
                    horaireButtonString = getString(R.string.des_que_possible);
                    horaireLabelString = "";

                    // Pickup and delivery read different delay keys. Both bounds must be positive.
                    // For example min 20 and max 40 show "between" now plus 20 minutes and now
                    // plus 40 minutes, in 12- or 24-hour format by device setting.
                    if (vae) {
                        int minValue = SSJSONUtils.getIntValue(cartJSON, "delay_min_vae");
                        int maxValue = SSJSONUtils.getIntValue(cartJSON, "delay_max_vae");

                        if (minValue > 0 && maxValue > 0) {
                            Date dateMin = new Date(System.currentTimeMillis() + (minValue * 60 * 1000));
                            Date dateMax = new Date(System.currentTimeMillis() + (maxValue * 60 * 1000));

                            if (SSFormatters.is12HoursFormat(activity)) {
                                horaireLabelString = getString(R.string.entre_x_et_y).replace("{{0}}", SSFormatters.string(activity, dateMin, SSFormattersTemplate.hhmma)).replace("{{1}}", SSFormatters.string(activity, dateMax, SSFormattersTemplate.hhmma));
                            } else {
                                horaireLabelString = getString(R.string.entre_x_et_y).replace("{{0}}", SSFormatters.string(activity, dateMin, SSFormattersTemplate.HHhmm)).replace("{{1}}", SSFormatters.string(activity, dateMax, SSFormattersTemplate.HHhmm));
                            }
                        }
                    } else {
                        int minValue = SSJSONUtils.getIntValue(cartJSON, "delay_min_vad");
                        int maxValue = SSJSONUtils.getIntValue(cartJSON, "delay_max_vad");

                        if (minValue > 0 && maxValue > 0) {
                            Date dateMin = new Date(System.currentTimeMillis() + (minValue * 60 * 1000));
                            Date dateMax = new Date(System.currentTimeMillis() + (maxValue * 60 * 1000));

                            if (SSFormatters.is12HoursFormat(activity)) {
                                horaireLabelString = getString(R.string.entre_x_et_y).replace("{{0}}", SSFormatters.string(activity, dateMin, SSFormattersTemplate.hhmma)).replace("{{1}}", SSFormatters.string(activity, dateMax, SSFormattersTemplate.hhmma));
                            } else {
                                horaireLabelString = getString(R.string.entre_x_et_y).replace("{{0}}", SSFormatters.string(activity, dateMin, SSFormattersTemplate.HHhmm)).replace("{{1}}", SSFormatters.string(activity, dateMax, SSFormattersTemplate.HHhmm));
                            }
                        }
                    }
                } else if (cartNow == 0) {
                    // Both sides are zero-padded HH:mm:ss strings, so string order equals time
                    // order: "11:45:00" sorts before "16:00:00" and gives the midday title,
                    // "18:00:00" the evening one.
                    if (SSFormatters.string(activity, cartDate, SSFormattersTemplate.HHmmss).compareTo("16:00:00") < 0) {
                        horaireButtonString = getString(R.string.ce_midi);
                    } else {
                        horaireButtonString = getString(R.string.ce_soir);
                    }

                    if (SSFormatters.is12HoursFormat(activity)) {
                        horaireLabelString = SSFormatters.string(activity, cartDate, SSFormattersTemplate.ahhmma);
                    } else {
                        horaireLabelString = SSFormatters.string(activity, cartDate, SSFormattersTemplate.aHHhmm);
                    }
                } else if (cartNow == -1) {
                    horaireButtonString = SSFormatters.string(activity, cartDate, SSFormattersTemplate.LedMMMM);

                    if (SSFormatters.is12HoursFormat(activity)) {
                        horaireLabelString = SSFormatters.string(activity, cartDate, SSFormattersTemplate.ahhmma);
                    } else {
                        horaireLabelString = SSFormatters.string(activity, cartDate, SSFormattersTemplate.aHHhmm);
                    }
                }

                // Session addresses go in first, then server addresses whose deleted value is the
                // Integer 0 or the String "0"; any other type or value leaves the address out.
                adresses.clear();
                adresses.addAll(SSGeolocation.shared().getSessionAdresses());

                for (int i = 0; i < adressesJSONArray.length(); i++) {
                    JSONObject adresse = adressesJSONArray.getJSONObject(i);

                    // JSONObject.get throws when "deleted" is absent, which ends the rest of the
                    // task body, including the sort and the cartShop update, through the outer
                    // catch.
                    Object objet = adresse.get("deleted");
                    if (objet instanceof Integer) {
                        if ((Integer) objet == 0) {
                            adresses.add(adresse);
                        }
                    } else if (objet instanceof String) {
                        if (((String) objet).contentEquals("0")) {
                            adresses.add(adresse);
                        }
                    }
                }

                // Addresses with an alias come first, ordered by alias and then by description
                // when aliases are equal; the rest follow ordered by description. For example
                // aliases "Work" and "Home" plus one without an alias sort as Home, Work, then the
                // unnamed one.
                Collections.sort(adresses, (adresse, t1) -> {
                    String alias = SSJSONUtils.getStringValue(adresse, "alias");
                    if (alias.length() > 0) {
                        String alias2 = SSJSONUtils.getStringValue(t1, "alias");
                        if (alias2.length() > 0) {
                            if (alias.contentEquals(alias2)) {
                                String description = SSJSONUtils.getStringValue(adresse, "description");
                                String description2 = SSJSONUtils.getStringValue(t1, "description");

                                return description.compareTo(description2);
                            }

                            return alias.compareTo(alias2);
                        } else {
                            return -1;
                        }
                    } else {
                        String alias2 = SSJSONUtils.getStringValue(t1, "alias");
                        if (alias2.length() > 0) {
                            return 1;
                        }

                        String description = SSJSONUtils.getStringValue(adresse, "description");
                        String description2 = SSJSONUtils.getStringValue(t1, "description");
                        return description.compareTo(description2);
                    }
                });

                // The qualified name is needed because the local cartShop hides the fragment field
                // inside this method.
                SSLivraisonFragment.this.cartShop = cartShop;
            } catch (Exception ignore) {
            }

            return null;
        }

        /**
         * Applies the background results on the UI thread. The search box is cleared with
         * autoReloadShops off so its watcher does not reload shops; the branches below load them
         * with the right preferred store.
         */
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            activity.showLoader(false);
            livraisonHoraireTitleTextView.setText(horaireButtonString);
            livraisonHoraireLabelTextView.setText(horaireLabelString);
            adresseAdapter.notifyDataSetChanged();
            autoReloadShops = false;
            livraisonChooseShopEditText.setText("");
            autoReloadShops = true;

            // Pickup carts open the shop tab with the cart's store moved to the front of the
            // carousel.
            if (vae) {
                onClickShop(this.tracking);
                loadShops(cartShop, "");
            } else {
                onClickLivraison(this.tracking);

                // The cart's delivery address is swapped to position 0 and selected there. It is a
                // swap, not a move: with the match at 3, the old first entry goes to 3. Selecting
                // it runs SelectAdresseTask, which fills cartShop.
                String idAddressDelivery = SSJSONUtils.getStringValue(cartJSON, "id_address_delivery");
                if (idAddressDelivery.length() > 0) {
                    int index = 0;
                    for (JSONObject adresse : adresses) {
                        String idAddress = SSJSONUtils.getStringValue(adresse, "id_address");
                        if (idAddress.contentEquals(idAddressDelivery)) {
                            if (index > 0) {
                                Collections.swap(adresses, index, 0);
                                adresseAdapter.notifyDataSetChanged();
                            }

                            selectAdresseAtIndex(0);
                            break;
                        }

                        index++;
                    }
                } else {
                    // Without a cart address, the session's current address is matched on
                    // id_address_session instead; if nothing matches, no row is selected.
                    JSONObject currentAdresse = SSGeolocation.shared().getCurrentAdresse();
                    if (currentAdresse != null) {
                        String sessionAdresse = SSJSONUtils.getStringValue(currentAdresse, "id_address_session");
                        if (sessionAdresse.length() > 0) {
                            int index = 0;
                            for (JSONObject adresse : adresses) {
                                String idAddressSession = SSJSONUtils.getStringValue(adresse, "id_address_session");
                                if (idAddressSession.contentEquals(sessionAdresse)) {
                                    if (index > 0) {
                                        Collections.swap(adresses, index, 0);
                                        adresseAdapter.notifyDataSetChanged();
                                    }

                                    selectAdresseAtIndex(0);
                                    break;
                                }

                                index++;
                            }
                        }
                    }
                }

                // Shops are loaded in delivery mode too, so the pickup tab is ready if the user
                // switches.
                loadShops(0, "");

                // The tooltip is shown until it has been dismissed once, which stores the flag,
                // and not while preventInfobulle is up.
                boolean infoShown = SSUtils.getSharedPreferenceBooleanValue(activity, "infobulle5_livraison");
                if (!infoShown && !preventInfobulle) {
                    loadInfobulle();
                }
            }

            // Opens the time picker after the labels and cartShop are set; showHoraires is cleared
            // first so the picker opens once per request.
            if (preorderProduit != null || showHoraires) {
                showHoraires = false;
                onClickHoraire();
            }

            // Runs last, so the callers in addAdresse and ajout see the rebuilt adresses list and
            // the mode already applied.
            if (this.onLoadDatasTaskListener != null) {
                this.onLoadDatasTaskListener.loadDatasTaskFinished(this);
            }
        }

        private OnLoadDatasTaskListener onLoadDatasTaskListener;
    }

    private interface OnLoadDatasTaskListener {
        void loadDatasTaskFinished(LoadDatasTask loadDatasTask);
    }

    /**
     * Rebuilds the carousel from the local shop list filtered by text and ordered with the user's
     * location. A positive preference removes that store if listed and inserts the store read by
     * id at the front, so a store filtered out still appears first. Markers are redrawn 200 ms
     * later on the rebuilt list.
     */
    private void loadShops(int preference, String filterText) {
        List<SSShop> shops = SSShopDAO.shops(activity, SSGeolocation.shared().getUserLocation(), filterText, true);
        this.shops.clear();
        this.shops.addAll(shops);

        if (preference > 0) {
            SSShop shop = SSShopDAO.shop(activity, preference);

            for (SSShop tmp : this.shops) {
                if (tmp.getIdShop() == shop.getIdShop()) {
                    this.shops.remove(tmp);
                    break;
                }
            }

            this.shops.add(0, shop);
        }

        this.livraisonShopsContentLayout.removeAllViews();
        this.shopButtons.clear();

        // 135 dp on small screens and 185 dp otherwise, matching the smaller labels set on each
        // card below.
        this.livraisonShopsHorizontalScrollView.getLayoutParams().height = SSUtils.getValueInDP(this.activity, SSUtils.isSmallScreen(this.activity) ? 135 : 185);

        // A card tap takes the store from the card's Integer tag, marks only that card selected
        // and goes straight to validation.
        View.OnClickListener onClickListener = v -> {
            int selectedIndex = (int) v.getTag();
            cartShop = this.shops.get(selectedIndex).getIdShop();

            for (SSShopButton shopButton : shopButtons) {
                shopButton.setSelected(shopButton == v);
            }

            performValiderAction();
        };

        for (int i = 0; i < this.shops.size(); i++) {
            SSShop shop = this.shops.get(i);
            boolean isClosed = false;

            // The first closure entry with the same id_store decides whether the card is drawn as
            // closed; shops with no entry are shown open.
            if (this.shopsClosure != null && this.shopsClosure.length() > 0) {
                for (int j = 0; j < this.shopsClosure.length(); j++) {
                    JSONObject obj = SSJSONUtils.getJSONObject(this.shopsClosure, j);
                    int idStore = SSJSONUtils.getIntValue(obj, "id_store");

                    if (idStore == shop.getIdShop()) {
                        isClosed = SSJSONUtils.getBooleanValue(obj, "closed");
                        break;
                    }
                }
            }

            SSShopButton shopButton = new SSShopButton(this.activity);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(SSUtils.getValueInDP(this.activity, 235), LinearLayout.LayoutParams.MATCH_PARENT);
            // Only the first card gets the 20 dp left margin and only the last the 300 dp right
            // margin, which gives space after it for the 20 + 235·index scroll offset.
            params.setMargins(i == 0 ? SSUtils.getValueInDP(this.activity, 20) : 0, 0, (i == this.shops.size() - 1 ? SSUtils.getValueInDP(this.activity, 300) : 0), 0);

            shopButton.setLayoutParams(params);
            // The first card starts selected and fully opaque, matching the camera that
            // reloadShopMarkers centres on the first shop.
            shopButton.setSelected(i == 0);
            shopButton.setTag(i);
            shopButton.setAlpha(i == 0 ? 1.0f : 0.4f);
            shopButton.loadShop(shop, isClosed);
            shopButton.setLabelSize(SSUtils.isSmallScreen(this.activity));

            shopButton.setOnClickListener(onClickListener);

            this.livraisonShopsContentLayout.addView(shopButton);
            this.shopButtons.add(shopButton);
        }

        // Skipped when the view has gone in the meantime.
        new Handler().postDelayed(() -> {
            if (getView() == null) {
                return;
            }

            reloadShopMarkers(this.shops.size() > 0 ? this.shops.get(0) : null);
        }, 200);
    }

    /**
     * Clears the map, adds a marker drawn from MarkerShopView for each shop with coordinates and
     * stores it on the shop for the marker-click lookup. The camera goes to the preferred shop at
     * zoom 14, or to a fixed default coordinate at zoom 12 when there is none or it has no
     * position.
     */
    private void reloadShopMarkers(SSShop preference) {
        if (this.googleMap != null) {
            this.googleMap.clear();

            for (SSShop shop : this.shops) {
                if (shop.getLatitude() != 0 && shop.getLongitude() != 0) {
                    MarkerShopView markerShopView = new MarkerShopView(this.activity, shop);
                    Marker marker =
                            this.googleMap.addMarker(
                                    new MarkerOptions()
                                            .position(new LatLng(shop.getLatitude(), shop.getLongitude()))
                                            .icon(BitmapDescriptorFactory.fromBitmap(SSUtils.createDrawableFromView(this.activity, markerShopView)))
                            );

                    shop.setMarker(marker);
                }
            }

            if (preference != null && preference.getLatitude() != 0 && preference.getLongitude() != 0) {
                this.googleMap.moveCamera(SSMapUtils.getMapCameraUpdate(preference.getLatitude(), preference.getLongitude(), 14f));
            } else {
                this.googleMap.moveCamera(SSMapUtils.getMapCameraUpdate(48.854997, 2.347949, 12f));
            }
        }
    }

    /**
     * Shows the first-visit tooltip after 200 ms. preventInfobulle is checked again after the
     * delay, since ajout or a validation may have raised it meanwhile; the main layout is blurred
     * and the overlay copies the current time labels.
     */
    private void loadInfobulle() {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (getView() == null) {
                return;
            }

            if (preventInfobulle) {
                return;
            }

            Blurry.with(this.activity)
                    .radius(25)
                    .sampling(2)
                    .animate(300)
                    .onto(activity.getMainLayout());

            this.dateHeureBlurView = new SSDateHeureBlurView(this.activity);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            this.dateHeureBlurView.setLayoutParams(layoutParams);
            this.dateHeureBlurView.setText(this.getString(R.string.choisissez_votre_heure_de_livraison));
            this.dateHeureBlurView.setDateHeureTitle(this.livraisonHoraireTitleTextView.getText().toString());
            this.dateHeureBlurView.setDateHeureLabel(this.livraisonHoraireLabelTextView.getText().toString());

            // Dismissing stores the shown flag, so LoadDatasTask does not show it again, then
            // removes the overlay and the blur.
            this.dateHeureBlurView.setOnClickListener(view -> {
                SSUtils.setSharedPreferenceValue(activity, "infobulle5_livraison", true);
                this.activity.getMainLayout().removeView(view);
                Blurry.delete(this.activity.getMainLayout());
            });

            this.activity.getMainLayout().addView(dateHeureBlurView);
        }, 200);
    }

    /**
     * Dismisses the tooltip from code and stores the shown flag, just as a tap would; any error is
     * logged and ignored.
     */
    private void removeInfobulle() {
        try {
            if (this.dateHeureBlurView != null) {
                SSUtils.setSharedPreferenceValue(this.activity, "infobulle5_livraison", true);
                this.activity.getMainLayout().removeView(this.dateHeureBlurView);
                Blurry.delete(this.activity.getMainLayout());
                this.dateHeureBlurView = null;
            }
        } catch (Exception e) {
            SSUtils.log("SSCarteFragment", "Error removeInfobulle: " + e.getMessage());
        }
    }

    /**
     * Dims the delivery tab and stops it taking clicks; it does not change which content layout is
     * visible.
     */
    public void disableLivraison() {
        this.livraisonLivraisonLayout.setAlpha(0.3f);
        this.livraisonLivraisonLayout.setClickable(false);
        this.livraisonLivraisonLayout.setFocusable(false);
    }

    // ==============================================================================================
    // GESTION DES ADRESSES + ADRESSE ACTIVE
    // ==============================================================================================
    private void addAdresse(JSONObject adresse) {
        LoadDatasTask loadDatasTask = new LoadDatasTask();
        loadDatasTask.setTracking(false);
        loadDatasTask.setOnLoadDatasTaskListener(datasTask -> {
            onClickLivraison(false);

            String idAddress = SSJSONUtils.getStringValue(adresse, "id_address");
            if (idAddress.length() > 0) {
                int index = 0;
                boolean found = false;

                for (JSONObject address : adresses) {
                    String tmp = SSJSONUtils.getStringValue(address, "id_address");

                    if (tmp.length() > 0 && idAddress.contentEquals(tmp)) {
                        found = true;
                        if (index > 0) {
                            Collections.swap(adresses, index, 0);
                            adresseAdapter.notifyDataSetChanged();
                        }

                        new Handler(Looper.getMainLooper()).postDelayed(() -> selectAdresseAtIndex(0), 500);
                        break;
                    }

                    index++;
                }

                if (found) {
                    return;
                }
            } else {
                String idAddressSession = SSJSONUtils.getStringValue(adresse, "id_address_session");
                if (idAddressSession.length() > 0) {
                    int index = 0;
                    boolean found = false;

                    for (JSONObject address : adresses) {
                        String tmp = SSJSONUtils.getStringValue(address, "id_address_session");

                        if (tmp.length() > 0 && idAddressSession.contentEquals(tmp)) {
                            found = true;
                            if (index > 0) {
                                Collections.swap(adresses, index, 0);
                                adresseAdapter.notifyDataSetChanged();
                            }

                            new Handler(Looper.getMainLooper()).postDelayed(() -> selectAdresseAtIndex(0), 500);
                            break;
                        }

                        index++;
                    }

                    if (found) {
                        return;
                    }
                }
            }

            new Handler(Looper.getMainLooper()).postDelayed(() -> selectAdresseAtIndex(-1), 500);
        });
        loadDatasTask.startTask();
    }

    /**
     * Suppresses the tooltip for two seconds while the next screen opens. Manual mode opens the
     * address form with addAdresse as its callback; otherwise the search screen's callback repeats
     * the same reload-and-select steps inline.
     */
    private void ajout() {
        this.removeInfobulle();

        this.preventInfobulle = true;
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (this.getView() == null) {
                return;
            }

            preventInfobulle = false;
        }, 2000);

        String mode = SSSetupDAO.configuration(this.activity, "_ADDRESS_AUTOCOMPLETE_MODE_");
        if (mode.contentEquals("manual")) {
            AdresseFormulaireFragment adresseFormulaireFragment = new AdresseFormulaireFragment();
            adresseFormulaireFragment.setManualMode(true);
            adresseFormulaireFragment.setOnAdresseFormulaireFragmentForLivraisonListener((adresseFormulaireFragment1, adresse) -> addAdresse(adresse));
            this.activity.addFragmentToBackStack(adresseFormulaireFragment, true, true);
        } else {
            SSRechercheFragment rechercheFragment = new SSRechercheFragment();
            rechercheFragment.setParent(getParent(this.activity));
            rechercheFragment.setOnRechercheFragmentListener((rechercheFragment1, adresse) -> {
                LoadDatasTask loadDatasTask = new LoadDatasTask();
                loadDatasTask.setTracking(false);
                loadDatasTask.setOnLoadDatasTaskListener(datasTask -> {
                    onClickLivraison(false);

                    String idAddress = SSJSONUtils.getStringValue(adresse, "id_address");
                    if (idAddress.length() > 0) {
                        int index = 0;
                        boolean found = false;

                        for (JSONObject address : adresses) {
                            String tmp = SSJSONUtils.getStringValue(address, "id_address");

                            if (tmp.length() > 0 && idAddress.contentEquals(tmp)) {
                                found = true;
                                if (index > 0) {
                                    Collections.swap(adresses, index, 0);
                                    adresseAdapter.notifyDataSetChanged();
                                }

                                new Handler(Looper.getMainLooper()).postDelayed(() -> selectAdresseAtIndex(0), 500);
                                break;
                            }

                            index++;
                        }

                        if (found) {
                            return;
                        }
                    } else {
                        String idAddressSession = SSJSONUtils.getStringValue(adresse, "id_address_session");
                        if (idAddressSession.length() > 0) {
                            int index = 0;
                            boolean found = false;

                            for (JSONObject address : adresses) {
                                String tmp = SSJSONUtils.getStringValue(address, "id_address_session");

                                if (tmp.length() > 0 && idAddressSession.contentEquals(tmp)) {
                                    found = true;
                                    if (index > 0) {
                                        Collections.swap(adresses, index, 0);
                                        adresseAdapter.notifyDataSetChanged();
                                    }

                                    new Handler(Looper.getMainLooper()).postDelayed(() -> selectAdresseAtIndex(0), 500);
                                    break;
                                }

                                index++;
                            }

                            if (found) {
                                return;
                            }
                        }
                    }

                    new Handler(Looper.getMainLooper()).postDelayed(() -> selectAdresseAtIndex(-1), 500);
                });
                loadDatasTask.startTask();
            });
            this.activity.addFragmentToBackStack(rechercheFragment, true);
        }
    }

    /**
     * Asks the delivery-options service which store serves an address and keeps it in cartShop.
     * Index -1 uses the reverse-geocoded current address passed in with setCurrentAdresse; any
     * other index uses that entry of adresses. An address without a postcode stops early and
     * leaves cartShop unchanged.
     */
    private class SelectAdresseTask extends SSAsyncTask {
        private void setIndex(int index) {
            this.index = index;
        }

        private void setCurrentAdresse(JSONObject currentAdresse) {
            this.currentAdresse = currentAdresse;
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                if (this.index == -1) {
                    Location location = SSGeolocation.shared().getUserLocation();
                    if (location == null) {
                        return null;
                    }

                    if (this.currentAdresse == null) {
                        return null;
                    }

                    String codePostalString = SSJSONUtils.getStringValue(this.currentAdresse, "postcode");
                    if (codePostalString.isEmpty()) {
                        return null;
                    }

                    SSFormatters.dayOfWeek(cartDate);
                    SSFormatters.string(activity, cartDate, SSFormattersTemplate.HHmm);

                    String mode = SSSetupDAO.configuration(activity, "_ADDRESS_AUTOCOMPLETE_MODE_");
                    double latitudeDouble = SSJSONUtils.getDoubleValue(this.currentAdresse, "lat");
                    double longitudeDouble = SSJSONUtils.getDoubleValue(this.currentAdresse, "lng");

                    // Manual mode always sends the address; otherwise it is sent only when both
                    // coordinates are non-zero. In both cases lat/lng are copied into the string
                    // "latitude"/"longitude" keys first.
                    if (mode.contentEquals("manual")) {
                        SSJSONUtils.setValue(this.currentAdresse, "latitude", String.valueOf(latitudeDouble));
                        SSJSONUtils.setValue(this.currentAdresse, "longitude", String.valueOf(longitudeDouble));

                        JSONObject jsonObject = SSWebServices.deliveryoptions(activity, this.currentAdresse,true);
                        if (jsonObject != null) {
                            cartShop = SSJSONUtils.getIntValue(jsonObject, "id_store");
                        }
                    } else {
                        if (latitudeDouble != 0 && longitudeDouble != 0) {
                            Location location2 = new Location("LOCATION");
                            location2.setLatitude(latitudeDouble);
                            location2.setLongitude(longitudeDouble);

                            SSJSONUtils.setValue(this.currentAdresse, "latitude", String.valueOf(latitudeDouble));
                            SSJSONUtils.setValue(this.currentAdresse, "longitude", String.valueOf(longitudeDouble));

                            JSONObject jsonObject = SSWebServices.deliveryoptions(activity, this.currentAdresse,true);
                            if (jsonObject != null) {
                                cartShop = SSJSONUtils.getIntValue(jsonObject, "id_store");
                            }
                        }
                    }
                } else {
                    JSONObject adresse = adresses.get(this.index);
                    String codePostalString = SSJSONUtils.getStringValue(adresse, "postcode");
                    String place = SSJSONUtils.getStringValue(adresse, "place_id");

                    if (codePostalString.isEmpty()) {
                        return null;
                    }

                    String address = "";
                    String description = SSJSONUtils.getStringValue(adresse, "description");
                    String formated_address = SSJSONUtils.getStringValue(adresse, "formatted_address");
                    String formated_address2 = SSJSONUtils.getStringValue(adresse, "formated_address");

                    // The label prefers description, then formatted_address, then
                    // formated_address; both spellings are read.
                    if (!description.isEmpty()) {
                        address = description;
                    } else if (!formated_address.isEmpty()) {
                        address = formated_address;
                    } else if (!formated_address2.isEmpty()) {
                        address = formated_address2;
                    }

                    SSFormatters.dayOfWeek(cartDate);
                    SSFormatters.string(activity, cartDate, SSFormattersTemplate.HHmm);

                    String mode = SSSetupDAO.configuration(activity, "_ADDRESS_AUTOCOMPLETE_MODE_");
                    double latitudeDouble = SSJSONUtils.getDoubleValue(this.currentAdresse, "lat");
                    double longitudeDouble = SSJSONUtils.getDoubleValue(this.currentAdresse, "lng");

                    if (mode.contentEquals("manual")) {
                        JSONObject jsonObject = SSWebServices.deliveryoptions(activity, adresse, true);

                        if (jsonObject != null) {
                            cartShop = SSJSONUtils.getIntValue(jsonObject, "id_store");
                        }
                    } else {
                        // Fallback order: known coordinates send the entry as is; without a place
                        // id or a label the entry is flagged ignore_geo_validation = "1" and sent;
                        // otherwise the place service resolves the place and its lat/lng are sent.
                        if (latitudeDouble != 0 && longitudeDouble != 0) {
                            JSONObject jsonObject = SSWebServices.deliveryoptions(activity, adresse,true);
                            if (jsonObject != null) {
                                cartShop = SSJSONUtils.getIntValue(jsonObject, "id_store");
                            }
                        } else if (place.isEmpty() || address.isEmpty()) {
                            SSJSONUtils.setValue(adresse, "ignore_geo_validation", "1");
                            JSONObject temp = SSWebServices.deliveryoptions(activity, adresse,true);

                            if (temp != null) {
                                int idShop = SSJSONUtils.getIntValue(temp, "id_store");
                                cartShop = idShop;
                            }
                        } else {
                            JSONObject temp = SSWebServices.place(activity, place, address);

                            if (temp != null) {
                                double lat = SSJSONUtils.getDoubleValue(temp, "lat");
                                double lng = SSJSONUtils.getDoubleValue(temp, "lng");

                                if (lat != 0 && lng != 0) {
                                    SSJSONUtils.setValue(temp, "latitude", String.valueOf(lat));
                                    SSJSONUtils.setValue(temp, "longitude", String.valueOf(lng));

                                    JSONObject jsonObject = SSWebServices.deliveryoptions(activity, temp,true);
                                    if (jsonObject != null) {
                                        cartShop = SSJSONUtils.getIntValue(jsonObject, "id_store");
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Exception ignore) {
            }

            return null;
        }

        /**
         * Index -1 highlights the "near me" row and clears every "selected" flag; any other index
         * greys that row and flags only the chosen entry. ValiderTask later relies on these flags
         * to pick between address and location.
         */
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            if (this.index == -1) {
                livraisonProximiteTextView.setTextColor(ContextCompat.getColor(activity, R.color.ss_color_medium));
                livraisonProximiteTextView.setTypeface(SSFonts.getHelveticaneueMedium(activity));
                livraisonProximiteImageView.setColorFilter(ContextCompat.getColor(activity, R.color.ss_color_medium));

                for (JSONObject adresse : adresses) {
                    SSJSONUtils.setValue(adresse, "selected", false);
                }
            } else {
                livraisonProximiteTextView.setTextColor(ContextCompat.getColor(activity, R.color.ss_color_half_gray));
                livraisonProximiteTextView.setTypeface(SSFonts.getHelveticaneue(activity));
                livraisonProximiteImageView.setColorFilter(ContextCompat.getColor(activity, R.color.ss_color_half_gray));

                for (int i = 0; i < adresses.size(); i++) {
                    SSJSONUtils.setValue(adresses.get(i), "selected", (i == this.index));
                }
            }

            adresseAdapter.notifyDataSetChanged();

            // With selectToken set the loader stays up and validation follows; otherwise the
            // loader opened by selectAdresseAtIndex is hidden here.
            if (selectToken) {
                performValiderAction();
            } else {
                activity.showLoader(false);
            }
        }

        private JSONObject currentAdresse;
        private int index = 0;
    }

    /**
     * Shows the loader, which SelectAdresseTask hides or hands on to validation. Index -1
     * reverse-geocodes the user location first and passes the result in; other indexes start the
     * task at once.
     */
    private void selectAdresseAtIndex(int index) {
        this.activity.showLoader(true);

        // If the location is missing, or geocoding fails, no task runs, and the loader is hidden
        // again.
        if (index == -1) {
            Location location = SSGeolocation.shared().getUserLocation();
            if (location != null) {
                SSGeolocation.shared().adresseWithCoordinate(this.activity, location, (location1, adresse) -> {
                    if (adresse == null) {
                        this.activity.showLoader(false);
                        return;
                    }

                    SelectAdresseTask selectAdresseTask = new SelectAdresseTask();
                    selectAdresseTask.setIndex(index);
                    selectAdresseTask.setCurrentAdresse(adresse);
                    selectAdresseTask.startTask();
                });
            } else {
                this.activity.showLoader(false);
            }
        } else {
            SelectAdresseTask selectAdresseTask = new SelectAdresseTask();
            selectAdresseTask.setIndex(index);
            selectAdresseTask.startTask();
        }
    }

    // ==============================================================================================
    // GESTION LIVRAISON VS SHOP
    // ==============================================================================================
    private void proximite() {
        if (SSGeolocation.shared().getUserLocation() == null) {
            this.activity.showAlertDialog(
                    this.getString(R.string.geolocalisation_impossible),
                    this.getString(R.string.veuillez_verifier_les_reglages_de_votre_appareil),
                    this.getString(R.string.non_merci),
                    (dialog, which) -> {
                    },
                    this.getString(R.string.acceder_aux_parametres),
                    (dialog, which) -> startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + this.activity.getPackageName())))
            );

            SSTracking.trackEvent(this.activity, "erreur", this.getString(R.string.geolocalisation_impossible), this.getString(R.string.veuillez_verifier_les_reglages_de_votre_appareil), "livraison/livraison");
            return;
        }

        selectToken = true;
        selectAdresseAtIndex(-1);
    }

    /**
     * Reads the selected card and the delivery layout's visibility here on the UI thread and
     * passes them to the task, whose background work uses them to choose the delivery or pickup
     * path.
     */
    private void performValiderAction() {
        SSUtils.hideKeyboard(this.activity);
        this.activity.showLoader(true);

        int selectedShopIndex = -1;

        // The first selected card wins; -1 means none, which ValiderTask reports in pickup mode.
        for (SSShopButton shopButton : this.shopButtons) {
            if (shopButton.isSelected()) {
                selectedShopIndex = this.shopButtons.indexOf(shopButton);
                break;
            }
        }

        ValiderTask validerTask = new ValiderTask();
        validerTask.setLivraisonLivraisonContentVisibility(this.livraisonLivraisonContentLayout.getVisibility());
        validerTask.setShopSelectedIndex(selectedShopIndex);
        validerTask.startTask();
    }

    /**
     * Checks the chosen address or shop with the server and then sets the cart. Any error text
     * makes onPostExecute show a dialog, whose buttons depend on postAction. An empty errorMessage
     * closes the screen, unless the task failed before getting a reply.
     */
    private class ValiderTask extends SSAsyncTask {
        private void setLivraisonLivraisonContentVisibility(int livraisonLivraisonContentVisibility) {
            this.livraisonLivraisonContentVisibility = livraisonLivraisonContentVisibility;
        }

        private void setShopSelectedIndex(int shopSelectedIndex) {
            this.shopSelectedIndex = shopSelectedIndex;
        }

        /**
         * The next opening as "date time", kept for the defer button; an empty value or "0" makes
         * that button do nothing.
         */
        private String closing = "";

        @Override
        protected Void doInBackground(Void... params) {
            try {
                int idStore = 0;

                // Delivery mode: a flagged address is completed, sent for its store and made the
                // current address. With no flagged row the user location is reverse-geocoded
                // instead.
                if (this.livraisonLivraisonContentVisibility == View.VISIBLE) {
                    int adresseIndex = -1;

                    for (JSONObject adresse : adresses) {
                        if (SSJSONUtils.getBooleanValue(adresse, "selected")) {
                            adresseIndex = adresses.indexOf(adresse);
                            break;
                        }
                    }

                    if (adresseIndex != -1) {
                        JSONObject adresse = adresses.get(adresseIndex);
                        JSONObject completed = SSGeolocation.shared().getAdresseWithAdresseBackground(activity, adresse);

                        JSONObject livraisonOptions = SSWebServices.deliveryoptions(activity, completed,true);
                        if (livraisonOptions != null) {
                            idStore = SSJSONUtils.getIntValue(livraisonOptions, "id_store");
                        }

                        SSGeolocation.shared().setCurrentAdresse(completed);
                    } else {
                        Location location = SSGeolocation.shared().getUserLocation();
                        if (location == null) {
                            geolocationError = true;
                            errorTitle = getString(R.string.geolocalisation_impossible);
                            errorMessage = getString(R.string.veuillez_verifier_les_reglages_de_votre_appareil);
                            return null;
                        }

                        // Starts true, so a failed geocode, a missing postcode or no options reply
                        // still goes on to the cart call with store 0; only an explicit
                        // "no_store_zone" reply stops here.
                        boolean zone = true;

                        JSONObject currentAdresse = SSGeolocation.shared().getAdresseWithCoordinatesBackground(activity, location);
                        if (currentAdresse != null) {
                            String codePostalString = SSJSONUtils.getStringValue(currentAdresse, "postcode");

                            if (!codePostalString.isEmpty()) {
                                codePostal = codePostalString;

                                // Numeric lat/lng and string latitude/longitude are both written,
                                // the same pairs SelectAdresseTask sends.
                                SSJSONUtils.setValue(currentAdresse, "lat", location.getLatitude());
                                SSJSONUtils.setValue(currentAdresse, "lng", location.getLongitude());
                                SSJSONUtils.setValue(currentAdresse, "latitude", String.valueOf(location.getLatitude()));
                                SSJSONUtils.setValue(currentAdresse, "longitude", String.valueOf(location.getLongitude()));

                                SSGeolocation.shared().setCurrentAdresse(currentAdresse);

                                JSONObject livraisonOptions = SSWebServices.deliveryoptions(activity, currentAdresse,true);

                                if (livraisonOptions != null) {
                                    idStore = SSJSONUtils.getIntValue(livraisonOptions, "id_store");

                                    String type = SSJSONUtils.getStringValue(livraisonOptions, "type");
                                    zone = !type.contentEquals("no_store_zone");
                                }
                            }
                        }

                        // Out of zone: the postcode is registered with subscribePostcode and
                        // onPostExecute opens the zone form for it. codePostal is non-empty here,
                        // since zone only becomes false after a postcode was read.
                        if (!zone) {
                            showZoneFormulaire = true;

                            SSWebServices.subscribePostcode(activity, "", codePostal);

                            errorTitle = getString(R.string.livraison_impossible);
                            errorMessage = getString(R.string.livraison_impossible_a_cette_adresse);
                            return null;
                        }
                    }
                } else {
                    // Pickup mode needs a selected card; its index is valid in shops because the
                    // cards were built in list order.
                    if (this.shopSelectedIndex == -1) {
                        errorTitle = getString(R.string.action_impossible);
                        errorMessage = getString(R.string.vous_devez_selectioner_une_boutique);
                        return null;
                    } else {
                        idStore = shops.get(this.shopSelectedIndex).getIdShop();
                    }
                }

                // The fourth argument is true when delivery content is hidden, that is for pickup.
                // A null reply clears the preset address and sets failed; with errorMessage still
                // empty, onPostExecute then just hides the loader.
                JSONObject cartSet = SSGeolocation.shared().cartSetBackground(activity, cartNow, cartDate, this.livraisonLivraisonContentVisibility != View.VISIBLE, idStore, true);
                if (cartSet == null) {
                    SSGeolocation.shared().setPresetAdresse(false);
                    failed = true;
                    return null;
                }

                // Cleared before reading the reply, so an empty errorMessage afterwards means
                // success.
                errorMessage = "";
                postAction = 0;
                closing = "";

                if (cartSet.has("error")) {
                    errorMessage = SSJSONUtils.getStringValue(cartSet, "error");
                    postAction = SSJSONUtils.getIntValue(cartSet, "post_alert_action");

                    String type = SSJSONUtils.getStringValue(cartSet, "type");

                    // For "require_next_opening" with no action given, the action becomes 1 (offer
                    // to defer) and the server message becomes the title; for a closed store the
                    // title is the closure string. With a next opening and action 1, the message
                    // becomes a question naming that slot.
                    if (type.contentEquals("require_next_opening") || type.contentEquals("store_exceptional_closed")) {
                        if (type.contentEquals("require_next_opening") && postAction == 0) {
                            postAction = 1;
                            errorTitle = errorMessage;
                        }

                        if (type.contentEquals("store_exceptional_closed")) {
                            errorTitle = getString(R.string.fermeture_exceptionnelle);
                        }

                        JSONObject nextOpening = SSJSONUtils.getJSONObject(cartSet, "next_opening");
                        if (nextOpening != null) {
                            String nextOrderDate = SSJSONUtils.getStringValue(nextOpening, "order_date");
                            String nextOrderTime = SSJSONUtils.getStringValue(nextOpening, "order_time");

                            if (!nextOrderDate.isEmpty() && !nextOrderTime.isEmpty()) {
                                closing = nextOrderDate + " " + nextOrderTime;
                                Date nextOpeningDate = SSFormatters.date(activity, closing, SSFormattersTemplate.yyyyMMddHHmmss, true);

                                if (nextOpeningDate != null) {
                                    String dateString;

                                    if (SSFormatters.is12HoursFormat(activity)) {
                                        dateString = SSFormatters.string(activity, nextOpeningDate, SSFormattersTemplate.LedMMMMahhmma);
                                    } else {
                                        dateString = SSFormatters.string(activity, nextOpeningDate, SSFormattersTemplate.LedMMMMaHHhmm);
                                    }

                                    if (!dateString.isEmpty() && postAction == 1) {
                                        errorMessage = getString(R.string.souhaitez_vous_que_votre_commande_soit_basculee_sur_le_prochain_creneau_disponible_x).replace("{{0}}", dateString);
                                    }
                                }
                            }
                        }
                    }
                }

                // Fills a default title, "delivery impossible" or "pickup impossible" by mode,
                // when none was set above; onPostExecute reads it only when there is a message.
                errorTitle = !errorTitle.isEmpty() ? errorTitle : getString(livraisonLivraisonContentVisibility == View.VISIBLE ? R.string.livraison_impossible : R.string.retrait_impossible);
            } catch (Exception ignore) {
                // A thrown error marks failure; if a message was already set, onPostExecute still
                // shows it.
                failed = true;
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Handled in order: silent failure, geolocation dialog, zone form, then the reply
            // dialog whose buttons depend on postAction (0 OK, 1 cancel or defer, 2 switch to
            // delivery, 3 switch to pickup). With no message the screen closes.
            super.onPostExecute(aVoid);
            activity.showLoader(false);

            if (failed && errorMessage.isEmpty()) {
                return;
            }

            if (!errorMessage.isEmpty()) {
                // The "near me" row is greyed on any error, so it no longer looks chosen.
                livraisonProximiteTextView.setTextColor(ContextCompat.getColor(activity, R.color.ss_color_half_gray));
                livraisonProximiteLabelTextView.setTextColor(ContextCompat.getColor(activity, R.color.ss_color_half_gray));
                livraisonProximiteImageView.setColorFilter(ContextCompat.getColor(activity, R.color.ss_color_half_gray));

                if (geolocationError) {
                    activity.showAlertDialog(errorTitle, errorMessage, getString(R.string.non_merci), (dialog, which) -> {
                    }, getString(R.string.acceder_aux_parametres), (dialog, which) -> startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.getPackageName()))));
                    SSTracking.trackEvent(activity, "erreur", "geolocalisation_impossible", getString(R.string.veuillez_verifier_les_reglages_de_votre_appareil), "livraison/livraison");
                    return;
                }

                if (showZoneFormulaire) {
                    // Opens the zone form for the postcode; without one, a plain "delivery
                    // impossible" dialog is shown and tracked instead.
                    if (codePostal != null && !codePostal.isEmpty()) {
                        ZoneFormulaireFragment fragment = new ZoneFormulaireFragment();
                        fragment.setCodePostal(codePostal);
                        activity.addFragmentToBackStack(fragment, true, true);
                    } else {
                        activity.showAlertDialog(getString(R.string.action_impossible), getString(R.string.livraison_impossible_a_cette_adresse), getString(R.string.ok), null);
                        SSTracking.trackEvent(activity, "erreur", getString(R.string.action_impossible), getString(R.string.livraison_impossible_a_cette_adresse), "livraison/livraison");
                    }

                    return;
                }

                AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
                alertDialog.setTitle(errorTitle);
                alertDialog.setMessage(errorMessage);

                if (postAction == 0) {
                    alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL, getString(R.string.ok), (dialog, which) -> {
                    });
                } else if (postAction == 1) {
                    alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.annuler), (dialog, which) -> {
                    });

                    alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.differer), (dialog, which) -> {
                        // Defers to the next opening: cartNow is worked out by the same
                        // day-of-month check, cartDate is set one minute after that opening
                        // (11:30:00 becomes 11:31:00), the labels are refreshed and validation
                        // runs again.
                        if (closing == null || closing.isEmpty() || closing.contentEquals("0")) {
                            return;
                        }

                        Date date = SSFormatters.date(activity, closing, SSFormattersTemplate.yyyyMMddHHmmss);

                        Calendar cal1 = Calendar.getInstance();
                        cal1.setTime(date);

                        Calendar cal2 = Calendar.getInstance();
                        if (cal2.get(Calendar.DAY_OF_MONTH) == cal1.get(Calendar.DAY_OF_MONTH)) {
                            cartNow = 0;
                        } else {
                            cartNow = -1;
                        }

                        cartDate = new Date(date.getTime() + (60 * 1000));
                        refreshHeureLivraison();

                        performValiderAction();
                    });
                } else if (postAction == 2) {
                    alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.annuler), (dialog, which) -> {
                    });

                    alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.passer_en_livraison), (dialog, which) -> onClickLivraison());
                } else if (postAction == 3) {
                    alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.annuler), (dialog, which) -> {
                    });

                    alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.passer_en_click_collect), (dialog, which) -> onClickShop());
                }

                alertDialog.show();
                SSTracking.trackEvent(activity, "erreur", getString(R.string.livraison_impossible), errorMessage, "livraison/livraison");
            } else {
                // Success: the tooltip is dismissed and blocked, the listener is told, the screen
                // goes back, and the cart opens afterwards when cartToken is set.
                removeInfobulle();

                preventInfobulle = true;
                if (onLivraisonFragmentListener != null) {
                    onLivraisonFragmentListener.shopChanged(SSLivraisonFragment.this);
                }

                activity.back(true);

                if (cartToken) {
                    activity.cartAction();
                }
            }
        }

        private int shopSelectedIndex;
        private int livraisonLivraisonContentVisibility;

        /**
         * Start empty so the default title at the end of doInBackground applies unless a path sets
         * one.
         */
        private String errorTitle = "";
        private String errorMessage = "";
        private int postAction = 0;
        private boolean geolocationError = false;
        private String codePostal = "";
        private boolean showZoneFormulaire = false;
        private boolean failed = false;
    }

    /**
     * Rebuilds the labels from cartNow and cartDate after the picker or defer button changes them.
     * "As soon as possible" returns early with an empty label; the other modes show the exact slot
     * time, not the delay range LoadDatasTask shows.
     */
    private void refreshHeureLivraison() {
        if (cartNow == 1) {
            livraisonHoraireTitleTextView.setText(getString(R.string.des_que_possible));
            livraisonHoraireLabelTextView.setText("");
            return;
        } else if (cartNow == 0) {
            if (SSFormatters.string(activity, cartDate, SSFormattersTemplate.HHmmss).compareTo("16:00:00") < 0) {
                livraisonHoraireTitleTextView.setText(getString(R.string.ce_midi));
            } else {
                livraisonHoraireTitleTextView.setText(getString(R.string.ce_soir));
            }
        } else if (cartNow == -1) {
            livraisonHoraireTitleTextView.setText(SSFormatters.string(activity, cartDate, SSFormattersTemplate.LedMMMM));
        }

        if (SSFormatters.is12HoursFormat(this.activity)) {
            livraisonHoraireLabelTextView.setText(SSFormatters.string(activity, cartDate, SSFormattersTemplate.ahhmma));
        } else {
            livraisonHoraireLabelTextView.setText(SSFormatters.string(activity, cartDate, SSFormattersTemplate.aHHhmm));
        }
    }

    /**
     * Switches to delivery: starts its sprite, stops the pickup one, recolours both tabs, slides
     * the spike to START along an arc, and shows the address content.
     */
    public void onClickLivraison(boolean tracking) {
        if (tracking) {
            SSTracking.trackScreen(this.activity, "livraison", "livraison", true);
            SSTracking.trackEvent(this.activity, "commander", "livraison", "Livraison", "livraison/click & collect");
        }

        if (this.livraisonAnimationDrawable != null) {
            this.livraisonAnimationDrawable.start();
        }

        this.livraisonLivraisonImageView.setColorFilter(ContextCompat.getColor(this.activity, R.color.ss_color_light));
        this.livraisonLivraisonTextView.setTextColor(ContextCompat.getColor(this.activity, R.color.ss_color_light));

        if (this.clickCollectAnimationDrawable != null) {
            this.clickCollectAnimationDrawable.stop();
        }

        this.livraisonShopImageView.setColorFilter(ContextCompat.getColor(this.activity, R.color.ss_color_half_gray));
        this.livraisonShopTextView.setTextColor(ContextCompat.getColor(this.activity, R.color.ss_color_half_gray));

        TransitionManager.beginDelayedTransition(this.livraisonSpikeLayout, new ChangeBounds().setPathMotion(new ArcMotion()).setDuration(300));

        FrameLayout.LayoutParams spikeLayoutParams = (FrameLayout.LayoutParams) this.livraisonSpikeLeftImageView.getLayoutParams();
        spikeLayoutParams.gravity = Gravity.START;
        this.livraisonSpikeLeftImageView.setLayoutParams(spikeLayoutParams);

        // This visibility is the mode flag read by performValiderAction, onClickHoraire and
        // ValiderTask's default title.
        this.livraisonLivraisonContentLayout.setVisibility(View.VISIBLE);
        this.livraisonShopContentLayout.setVisibility(View.GONE);
    }

    public void onClickLivraison() {
        onClickLivraison(true);
    }

    /**
     * Mirror of onClickLivraison for pickup: the spike moves to END, without the arc path, and the
     * shop content is shown.
     */
    public void onClickShop(boolean tracking) {
        if (tracking) {
            SSTracking.trackScreen(this.activity, "livraison", "click & collect", true);
            SSTracking.trackEvent(this.activity, "commander", "livraison", "Click&Collect", "livraison/livraison");
        }

        if (this.livraisonAnimationDrawable != null) {
            this.livraisonAnimationDrawable.stop();
        }

        this.livraisonLivraisonImageView.setColorFilter(ContextCompat.getColor(this.activity, R.color.ss_color_half_gray));
        this.livraisonLivraisonTextView.setTextColor(ContextCompat.getColor(this.activity, R.color.ss_color_half_gray));

        if (this.clickCollectAnimationDrawable != null) {
            this.clickCollectAnimationDrawable.start();
        }

        this.livraisonShopImageView.setColorFilter(ContextCompat.getColor(this.activity, R.color.ss_color_light));
        this.livraisonShopTextView.setTextColor(ContextCompat.getColor(this.activity, R.color.ss_color_light));

        TransitionManager.beginDelayedTransition(this.livraisonSpikeLayout, new ChangeBounds().setDuration(300));

        FrameLayout.LayoutParams spikeLayoutParams = (FrameLayout.LayoutParams) this.livraisonSpikeLeftImageView.getLayoutParams();
        spikeLayoutParams.gravity = Gravity.END;
        this.livraisonSpikeLeftImageView.setLayoutParams(spikeLayoutParams);

        this.livraisonLivraisonContentLayout.setVisibility(View.GONE);
        this.livraisonShopContentLayout.setVisibility(View.VISIBLE);
    }

    public void onClickShop() {
        onClickShop(true);
    }

    // ==============================================================================================
    // EVENEMENTS
    // ==============================================================================================
    public void onClickHoraire() {
        if (cartShop > 0) {
            SSDateHeureView dateHeureView = new SSDateHeureView(this.activity);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, SSUtils.getValueInDP(this.activity, 450));
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            dateHeureView.setLayoutParams(layoutParams);
            dateHeureView.setPreorderProduit(preorderProduit);
            dateHeureView.loadWithDate(cartDate, cartShop, livraisonLivraisonContentLayout.getVisibility() == View.VISIBLE);
            dateHeureView.setOnDateHeureViewListener((view, now, date, update, validate) -> {
                cartNow = now;
                cartDate = date;

                if (update) {
                    refreshHeureLivraison();
                }

                if (validate) {
                    performValiderAction();
                }
            });

            this.activity.showPopupView(dateHeureView);
        } else {
            this.activity.showAlertDialog(
                    this.getString(R.string.action_impossible),
                    this.getString(R.string.vous_devez_d_abord_selectionner_une_adresse_ou_un_store),
                    this.getString(R.string.ok),
                    null
            );

            // The tracked screen path follows the visible mode.
            SSTracking.trackEvent(this.activity, "erreur", this.getString(R.string.action_impossible), this.getString(R.string.vous_devez_d_abord_selectionner_une_adresse_ou_un_store), livraisonLivraisonContentLayout.getVisibility() == View.VISIBLE ? "livraison/livraison" : "livraison/click & collect");
        }
    }

    public void onClickValidate() {
        performValiderAction();
    }

    // ==============================================================================================
    // ABSTRACT FUNCTIONS
    // ==============================================================================================
    @Override
    public boolean isChildren() {
        return true;
    }

    @Override
    public boolean isModale() {
        return true;
    }
}
