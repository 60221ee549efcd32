/*
 * Runs the payment step of checkout. It loads the cart, shows the pickup or delivery slot and
 * address on a static map, and lets the user combine a payment mode or saved card with a ticket
 * balance and a loyalty pot (cagnotte) before submitting the order. Cart and customer JSON arrive
 * as EventBus messages that feed loadCart and loadCustomer. reloadGreyView and
 * changeCommanderButton then rebuild the screen from shared fields such as total, fraisGestion,
 * selectedPaiement, selectedCarte and edenredSwitchOn. CommanderTask sends the payment request,
 * and its answer leads to a CVC prompt, a secure page, an external payment activity, an error
 * dialog, an SMS code or SuccessTask.
 */
package com.ixdavan.common.fragments.carte.panier;
import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.lamudi.phonefield.PhoneInputLayout;
import com.ixdavan.common.R;
import com.ixdavan.common.dialogs.carte.panier.SSLivraisonSansContactDialog;
import com.ixdavan.common.fragments.SSFragmentParent;
import com.ixdavan.common.fragments.SSSupportMapFragment;
import com.ixdavan.common.models.carte.SSProduit;
import com.ixdavan.common.models.commons.SSComeInStatus;
import com.ixdavan.common.models.commons.SSPaiement;
import com.ixdavan.common.sqlite.SSCarteDAO;
import com.ixdavan.common.sqlite.SSSetupDAO;
import com.ixdavan.common.tracking.SSTracking;
import com.ixdavan.common.utils.SSBusMessage;
import com.ixdavan.common.utils.SSFiscalUtils;
import com.ixdavan.common.utils.SSFormatters;
import com.ixdavan.common.utils.SSGeolocation;
import com.ixdavan.common.utils.SSJSONUtils;
import com.ixdavan.common.utils.SSMapUtils;
import com.ixdavan.common.utils.SSUtils;
import com.ixdavan.common.view.carte.SSFilArianeView;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;
import com.bumptech.glide.Glide;
import com.ixdavan.common.models.commons.SSPictureType;
import com.ixdavan.common.utils.SSFonts;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.Log;
import com.ixdavan.common.models.shop.SSShop;
import com.ixdavan.common.sqlite.SSShopDAO;
import com.ixdavan.common.utils.SSFormattersTemplate;
import android.graphics.Bitmap;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.ixdavan.common.activities.SSAjoutCarteActivity;
import com.ixdavan.common.activities.SSEdenredActivity;
import com.ixdavan.common.adapter.carte.SSPaiementPagerAdapter;
import com.ixdavan.common.cart.payment.OgoneDirectFragment;
import com.ixdavan.common.dialogs.carte.panier.SSComeInDialog;
import com.ixdavan.common.models.commons.SSMarque;
import com.ixdavan.common.ordermode.OrderModeFragment;
import com.ixdavan.common.utils.SSAsyncTask;
import com.ixdavan.common.view.carte.panier.SSCagnotteView;
import com.ixdavan.common.view.shop.MarkerShopView;
import com.ixdavan.common.webservices.SSWebServices;
import java.util.Calendar;
import android.app.AlertDialog;
import android.webkit.WebView;
import com.ixdavan.common.recaptcha.SSRecaptchaHelper;
import com.ixdavan.common.view.carte.panier.SSCommentaireView;
import com.ixdavan.common.view.carte.panier.SSCvcView;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.ixdavan.common.account.AccountFragment;
import com.ixdavan.common.account.orders.OrdersFragment;
import com.ixdavan.common.fragments.commande.SSCommandeSuiviFragment;
import android.graphics.Point;
import android.util.Base64;
import android.view.Display;
import com.ixdavan.common.models.commons.SSAliasType;
import java.nio.charset.StandardCharsets;
import java.util.TimeZone;
import com.ixdavan.common.activities.SSOgoneActivity;
import com.ixdavan.common.fragments.carte.SSCustomBoxFragment;
import com.ixdavan.common.fragments.carte.SSProduitFragment;
import com.ixdavan.common.fragments.compte.adresse.SSRechercheFragment;
import com.ixdavan.common.ordermode.AdresseFormulaireFragment;
import com.ixdavan.common.view.carte.panier.SSSmsCodeView;

/**
 * Child, non-modal screen of the host activity. Every dialog, loader, popup and navigation call
 * goes through the `activity` reference supplied by the parent class, and every inner task reads
 * and writes this fragment's fields directly.
 */
public class SSFinalisationFragment extends SSFragmentParent {

    /**
     * View references bound in construct. They stay null until construct has run, so
     * reloadGreyView, changeCommanderButton and the setters that touch them must not be reached
     * earlier.
     */
    private TextView finalisationLivraisonTitleTextView;
    private TextView finalisationLivraisonTextView;
    private TextView finalisationAdresseTextView;

    private EditText finalisationDataEditText;

    private PhoneInputLayout finalisationTelephoneInputLayout;
    private TextView finalisationTelephoneHintTextView;

    private LinearLayout finalisationFiscalLayout;
    private EditText finalisationFiscalEditText;

    private LinearLayout finalisationCagnotteLayout;
    private TextView finalisationCagnotteBalanceTextView;
    private Button finalisationCagnotteAmountButton;
    private ImageButton finalisationCagnotteSwitchButton;

    private Button finalisationPreTicketButton;
    private LinearLayout finalisationTicketLayout;
    private Button finalisationTicketButton;
    private LinearLayout finalisationTicketEdenredLayout;
    private TextView finalisationTicketEdenredTextView;
    private TextView finalisationTicketEdenredSoldeTextView;
    private ImageButton finalisationTicketEdenredSwitchButton;
    private TextView finalisationTicketAvertissementTextView;

    private Button finalisationPreModeButton;
    private LinearLayout finalisationModeLayout;
    private ImageView finalisationModeImageView;
    private TextView finalisationModeTextView;
    private TextView finalisationModeAvertissementTextView;

    private TextView finalisationMontantTextView;
    private LinearLayout finalisationTotalTicketLayout;
    private TextView finalisationMontantTicketTextView;
    private LinearLayout finalisationTotalAutreLayout;
    private TextView finalisationTotalAutreTextView;
    private TextView finalisationMontantAutreTextView;

    private TextView finalisationMessageTextView;

    private TextView finalisationCommanderQuantiteTextView;
    private TextView finalisationCommanderTitleTextView;
    private TextView finalisationCommanderPrixTextView;

    private TextView finalisationCagnottageTextView;
    private TextView finalisationCagnotteTitleTextView;

    private LinearLayout finalisationLivraisonSansContactLayout;
    private ImageButton finalisationLivraisonSansContactSwitchButton;

    /**
     * Filled asynchronously by getMapAsync. reloadShopMarkers returns at once while it is null, so
     * a marker asked for before the map is ready is never drawn.
     */
    private GoogleMap googleMap;

    /**
     * Map from payment mode id to an eligibility flag for the cart's restricted products, rebuilt
     * by loadCart. A missing key means no product restriction. A false value marks the mode as not
     * usable. A true value is also treated as blocked whenever the current shop accepts more than
     * one payment mode.
     */
    private HashMap<Integer, Boolean> restrictions = new HashMap<>();
    /**
     * Text of the shop message as displayed. It holds the placeholder string message_au_shop when
     * the user leaves it empty, and CommanderTask maps that placeholder to an empty "informations"
     * value.
     */
    private String commentaire = "";
    /**
     * True for a click-and-collect cart and false for delivery, read from the cart's "vae" flag.
     * It chooses the warning strings, the slot texts, the address source and the shop restriction
     * lookup.
     */
    private boolean cartVae = true;
    /**
     * Cart lines enriched with local product data by loadCart. Lines whose product is not found
     * locally are left out. commanderAction scans it for unavailable accompaniments, and the
     * cross-selling dialog searches it for the failing line.
     */
    private JSONArray produits = new JSONArray();
    /**
     * Product used for the contactless delivery option. It is replaced in construct only when the
     * feature is configured and the product exists for the current day and hour.
     */
    private SSProduit contactLessProduit = new SSProduit();
    /**
     * Name of the first discount in the cart. It is only sent to the order tracking calls.
     */
    private String coupon = "";
    /**
     * Cart total including tax, parsed from "total_price_ttc". The amount due everywhere is this
     * value minus the cagnotte held by SSGeolocation.
     */
    private double total = 0;
    /**
     * Change the customer asked for with cash on delivery, set by selectCash. It is shown next to
     * the mode name and sent as "return_money"; 0 shows the "no change needed" text.
     */
    private double monnaie = 0;
    /**
     * Fee taken from the cart's single non-free extra price, reset to 0 at every loadCart. When
     * the ticket mode does not allow fees, the part above the cagnotte must be paid by another
     * mode.
     */
    private double fraisGestion = 0;
    private boolean preventInfobulle = false;
    /**
     * Set by SuccessTask before it posts the refreshed customer, so this fragment ignores every
     * bus message once the order is placed.
     */
    private boolean stopNotifications = false;

    /**
     * Read once in construct to show or hide the tax number block, so it has to be set before the
     * view is built.
     */
    private boolean fiscalVisible = false;
    /**
     * Local state of the cagnotte switch. Only cagnotteSwitchAction flips it, and the amount
     * really used lives in SSGeolocation.
     */
    private boolean cagnotteSwitchOn = false;

    private SSPaiement selectedTicketRestaurant = null;
    /**
     * Chosen payment mode. Every place that changes it also clears cvc and ogoneEncryptedFields,
     * so stale card data is not sent with another mode.
     */
    private SSPaiement selectedPaiement = null;

    /**
     * Becomes false once the user declines to enter delivery instructions. From then on
     * commanderAction skips that check for the life of this fragment.
     */
    private boolean validationDatafield = true;

    /**
     * Customer JSON given through setCustomer, the bus, UpdateProfilTask or activity result 99. It
     * may be null until one of these sets it.
     */
    private JSONObject customer;
    /**
     * Saved or brand-only card JSON. loadCustomer and selectMarque add the marque_* and
     * id_payment_mode keys that reloadGreyView, changeCarte and CommanderTask read.
     */
    private JSONObject selectedCarte = null;
    /**
     * The customer's saved cards after filterValidCards. It is null until a customer with a "card"
     * array is loaded, and it is handed to the payment picker.
     */
    private JSONArray cartesEnregistrees = null;

    /**
     * Mode for "ZeroProvider", selected by loadCart when nothing is left to pay. It stays null if
     * setup has no such mode.
     */
    private SSPaiement zeroPaiement = null;
    /**
     * Mode for the ticket provider. When it is null the ticket block is hidden and every ticket
     * path is skipped.
     */
    private SSPaiement edenredPaiement = null;
    /**
     * Ticket account JSON with "auth", "login", "availableAmount" and "authUrl". It is replaced by
     * EdenredTask, activity result 97 and TicketDisconnectTask. It can become null after a failed
     * logout, which hides the ticket block.
     */
    private JSONObject edenredCustomer = new JSONObject();

    /**
     * Data returned by OgoneDirectFragment. Non-empty encrypted fields take priority in the mode
     * row and are sent as "encryptedCustomerInput".
     */
    private String ogoneMaskedCard;
    private String ogoneEncryptedFields;
    private Drawable ogoneMarqueImage;
    /**
     * Whether the ticket balance is used for this order. It should be changed only through
     * setEdenredSwitchOn so the switch image always matches.
     */
    private boolean edenredSwitchOn = false;
    /**
     * CVC typed in an SSCvcView popup. It is cleared whenever the mode or card changes and sent as
     * "params[cvc]" only when non-empty.
     */
    private String cvc = "";

    /**
     * Whether the contactless product is in the cart. It decides whether the next tap adds or
     * removes that product.
     */
    private boolean livraisonSansContactSwitchOn = false;

    /**
     * One-shot SMS confirmation values. CommanderTask puts them into the next request and resets
     * them right away, so a retry never resends an old code.
     */
    private boolean smsAccept = false;
    private String smsCode = "";

    /**
     * Last token from SSRecaptchaHelper. Each CommanderTask also receives the token through its
     * own setter.
     */
    private String reCaptchaToken = "";

    /**
     * Status derived from the customer JSON. It picks the title style in loadCustomer.
     */
    private SSComeInStatus comeInStatus = SSComeInStatus.none;

    /**
     * True when the configuration key "_MY_SUSHI_SHOP_ENABLED_" equals "1". It picks the cagnotte
     * titles and suppresses the "you will earn" cagnotte message in loadCart.
     */
    private boolean isMySushi = false;

    /**
     * Should be called before the fragment loads. LoadDatasTask replays loadCustomer only when
     * this field is already non-null.
     */
    public void setCustomer(JSONObject customer) {
        this.customer = customer;
    }

    /**
     * Takes effect only if called before construct, which reads the flag once.
     */
    public void setFiscalVisible(boolean fiscalVisible) {
        this.fiscalVisible = fiscalVisible;
    }

    @Override
    protected String getNavigationBarTitle() {
        // Left empty because loadCustomer later writes the customer's first name or the loyalty
        // title straight into the navigation bar.
        return "";
    }

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_finalisation;
    }

    /**
     * Inflates the same layout that getViewLayout reports, without attaching it to the container.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_finalisation, container, false);
    }

    /**
     * Binds the views, reads setup, wires the listeners and starts the first cart load.
     * reloadGreyView and changeCommanderButton run before any data arrives, so the screen first
     * shows the "add a payment mode" prompts and the cart values fill in when LoadDatasTask
     * completes.
     */
    @Override
    public void construct(Bundle savedInstanceState) {

        // construct depends on the inflated view; without it no field can be bound and nothing
        // else is set up.
        if(getView() == null) {
            return;
        }

        // Compared as a string, so any value other than exactly "1" counts as disabled.
        isMySushi = SSSetupDAO.configuration(activity, "_MY_SUSHI_SHOP_ENABLED_").contentEquals("1");

        SSFilArianeView finalisationFilArianeView = (SSFilArianeView)getView().findViewById(R.id.finalisationFilArianeView);
        LinearLayout finalisationLivraisonLayout = (LinearLayout)getView().findViewById(R.id.finalisationLivraisonLayout);
        finalisationLivraisonTitleTextView = (TextView)getView().findViewById(R.id.finalisationLivraisonTitleTextView);
        finalisationLivraisonTextView = (TextView)getView().findViewById(R.id.finalisationLivraisonTextView);
        finalisationAdresseTextView = (TextView)getView().findViewById(R.id.finalisationAdresseTextView);
        finalisationCagnottageTextView = (TextView)getView().findViewById(R.id.finalisationCagnottageTextView);
        finalisationCagnotteTitleTextView = (TextView)getView().findViewById(R.id.finalisationCagnotteTitleTextView);
        LinearLayout finalisationAdresseLayout = (LinearLayout)getView().findViewById(R.id.finalisationAdresseLayout);

        finalisationDataEditText = (EditText)getView().findViewById(R.id.finalisationDataEditText);

        finalisationLivraisonSansContactLayout = getView().findViewById(R.id.finalisationLivraisonSansContactLayout);
        finalisationLivraisonSansContactSwitchButton = getView().findViewById(R.id.finalisationLivraisonSansContactSwitchButton);
        TextView finalisationLivraisonSansContactTextView = getView().findViewById(R.id.finalisationLivraisonSansContactTextView);
        ImageView finalisationLivraisonSansContactImageView = getView().findViewById(R.id.finalisationLivraisonSansContactImageView);

        finalisationTelephoneInputLayout = getView().findViewById(R.id.finalisationTelephoneInputLayout);
        finalisationTelephoneHintTextView = getView().findViewById(R.id.finalisationTelephoneHintTextView);

        finalisationFiscalLayout = getView().findViewById(R.id.finalisationFiscalLayout);
        finalisationFiscalEditText = getView().findViewById(R.id.finalisationFiscalEditText);

        finalisationCagnotteLayout = getView().findViewById(R.id.finalisationCagnotteLayout);
        finalisationCagnotteBalanceTextView = getView().findViewById(R.id.finalisationCagnotteBalanceTextView);
        finalisationCagnotteAmountButton = getView().findViewById(R.id.finalisationCagnotteAmountButton);
        finalisationCagnotteSwitchButton = getView().findViewById(R.id.finalisationCagnotteSwitchButton);

        finalisationTicketLayout = getView().findViewById(R.id.finalisationTicketLayout);
        finalisationTicketButton = getView().findViewById(R.id.finalisationTicketButton);
        finalisationTicketEdenredLayout = getView().findViewById(R.id.finalisationTicketEdenredLayout);
        finalisationTicketEdenredTextView = getView().findViewById(R.id.finalisationTicketEdenredTextView);
        finalisationTicketEdenredSoldeTextView = getView().findViewById(R.id.finalisationTicketEdenredSoldeTextView);
        finalisationTicketEdenredSwitchButton = getView().findViewById(R.id.finalisationTicketEdenredSwitchButton);
        finalisationTicketAvertissementTextView = getView().findViewById(R.id.finalisationTicketAvertissementTextView);
        finalisationPreTicketButton = getView().findViewById(R.id.finalisationPreTicketButton);

        finalisationPreModeButton = getView().findViewById(R.id.finalisationPreModeButton);
        finalisationModeLayout = getView().findViewById(R.id.finalisationModeLayout);
        finalisationModeImageView = getView().findViewById(R.id.finalisationModeImageView);
        finalisationModeTextView = getView().findViewById(R.id.finalisationModeTextView);
        finalisationModeAvertissementTextView = getView().findViewById(R.id.finalisationModeAvertissementTextView);

        finalisationMontantTextView = getView().findViewById(R.id.finalisationMontantTextView);
        finalisationTotalTicketLayout = getView().findViewById(R.id.finalisationTotalTicketLayout);
        finalisationMontantTicketTextView = getView().findViewById(R.id.finalisationMontantTicketTextView);
        finalisationTotalAutreLayout = getView().findViewById(R.id.finalisationTotalAutreLayout);
        finalisationTotalAutreTextView = getView().findViewById(R.id.finalisationTotalAutreTextView);
        finalisationMontantAutreTextView = getView().findViewById(R.id.finalisationMontantAutreTextView);

        LinearLayout finalisationMessageLayout = (LinearLayout)getView().findViewById(R.id.finalisationMessageLayout);
        finalisationMessageTextView = (TextView)getView().findViewById(R.id.finalisationMessageTextView);

        RelativeLayout finalisationCommanderLayout = (RelativeLayout)getView().findViewById(R.id.finalisationCommanderLayout);
        finalisationCommanderQuantiteTextView = (TextView)getView().findViewById(R.id.finalisationCommanderQuantiteTextView);
        finalisationCommanderTitleTextView = (TextView)getView().findViewById(R.id.finalisationCommanderTitleTextView);
        finalisationCommanderPrixTextView = (TextView)getView().findViewById(R.id.finalisationCommanderPrixTextView);

        // Only the two providers needed for special handling are looked up. If setup lists a
        // provider twice, the last match wins.
        List<String> providers = new ArrayList<String>();
        providers.add("EdenredProvider");
        providers.add("ZeroProvider");

        List<SSPaiement> paiements = SSSetupDAO.paiements(activity, providers);
        for (SSPaiement paiement:paiements) {
            if(paiement.getProvider().contentEquals("EdenredProvider")) {
                edenredPaiement = paiement;
            } else if(paiement.getProvider().contentEquals("ZeroProvider")) {
                zeroPaiement = paiement;
            }
        }

        finalisationFilArianeView.load(getString(R.string.paiement), 3, 2);
        finalisationFilArianeView.setOnFilArianeViewListener(new SSFilArianeView.OnFilArianeViewListener() {
            @Override
            public void next(int step) {
            }

            // Pops `step` screens. Only the last pop passes true; for step 2 the calls are
            // back(false) and then back(true).
            @Override
            public void back(int step) {
                for(int i = 0; i < step; i++) {
                    activity.back(i == (step - 1));
                }
            }

        });

        // Both rows open OrderModeFragment. The slot row asks it to show opening hours, and the
        // address row does not.
        finalisationLivraisonLayout.setOnClickListener(v -> modifierAction(true));
        finalisationAdresseLayout.setOnClickListener(v -> modifierAction(false));

        // The map fragment is found in the activity's fragment manager. onDestroyView removes it
        // from that same manager.
        SupportMapFragment supportMapFragment = (SSSupportMapFragment)activity.getSupportFragmentManager().findFragmentById(R.id.finalisationMapFragment);
        if(supportMapFragment != null) {
            supportMapFragment.getMapAsync(googleMap -> {
                this.googleMap = googleMap;

                // Every gesture and control is switched off, so the map only serves as a fixed
                // preview of the shop or delivery point.
                this.googleMap.getUiSettings().setCompassEnabled(false);
                this.googleMap.getUiSettings().setZoomGesturesEnabled(false);
                this.googleMap.getUiSettings().setZoomControlsEnabled(false);
                this.googleMap.getUiSettings().setMapToolbarEnabled(false);
                this.googleMap.getUiSettings().setMyLocationButtonEnabled(false);
                this.googleMap.getUiSettings().setScrollGesturesEnabled(false);

                // The my-location layer is enabled only when fine location is already granted. No
                // permission is requested here.
                if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    this.googleMap.setMyLocationEnabled(true);
                }

                // Fallback camera at zoom 12 until a shop or address is known. reloadShopMarkers
                // uses the same fallback when coordinates are zero.
                CameraUpdate cameraUpdate = SSMapUtils.getMapCameraUpdate(48.854997, 2.347949, 12);
                this.googleMap.moveCamera(cameraUpdate);
            });
        }

        /**
         * Préparation du contactless
         */

        // Verifier si le produit contactless est disponible?
        String contactLessProduitPublic = SSSetupDAO.configuration(activity, "_CONTACTLESS_DELIVERY_ENABLED_");
        // currentJour's value is passed as the day argument of SSCarteDAO.produit, together with
        // the current hour and date.
        int produitId = SSGeolocation.shared().currentJour(activity);
        int heureId = SSGeolocation.shared().currentHeure(activity);
        Date date = SSGeolocation.shared().currentDate(activity);

        // A missing or non-numeric product id leaves 0, and the check below then hides the
        // contactless block.
        int contactLessProduitId = 0;
        try {
            contactLessProduitId = Integer.parseInt(SSSetupDAO.configuration(activity, "_CONTACTLESS_DELIVERY_PRODUCT_"));
        } catch (Exception ignore) {}

        // The block shows only when the flag is "1", the id is positive and the product exists
        // right now. loadCart may still hide it depending on the product's isEnableVae or
        // isEnableVad.
        SSProduit produit = SSCarteDAO.produit(activity, contactLessProduitId, produitId, heureId, date);
        if(contactLessProduitPublic.contentEquals("1") && contactLessProduitId > 0 && produit != null) {
            this.contactLessProduit = produit;
            finalisationLivraisonSansContactLayout.setVisibility(View.VISIBLE);
        } else {
            finalisationLivraisonSansContactLayout.setVisibility(View.GONE);
        }

        // The switch toggles the product in the cart, while the label and icon only open the
        // explanation dialog.
        finalisationLivraisonSansContactSwitchButton.setOnClickListener(v -> livraisonSansContactAction());
        finalisationLivraisonSansContactTextView.setOnClickListener(v -> livraisonSansContactInfoAction());
        finalisationLivraisonSansContactImageView.setOnClickListener(v -> livraisonSansContactInfoAction());

        // Styling for the dark background. The default country comes from the device locale
        // through SSFormatters.
        finalisationTelephoneInputLayout.setTextColor(Color.WHITE);
        finalisationTelephoneInputLayout.getEditText().setHint(getString(R.string.telephone));
        finalisationTelephoneInputLayout.getEditText().setTextColor(Color.WHITE);
        finalisationTelephoneInputLayout.getEditText().setHintTextColor(ContextCompat.getColor(activity, R.color.ss_mid_gray));
        finalisationTelephoneInputLayout.setDefaultCountry(SSFormatters.getLocaleCountry());
        // Swaps the placeholder for a separate label while focused. After focus leaves, the label
        // stays only if a number was typed, so hint and label are never shown together.
        finalisationTelephoneInputLayout.getEditText().setOnFocusChangeListener((v, hasFocus) -> {

            if(hasFocus) {
                finalisationTelephoneInputLayout.getEditText().setHint("");
                finalisationTelephoneHintTextView.setVisibility(View.VISIBLE);
            } else {
                finalisationTelephoneInputLayout.getEditText().setHint(getString(R.string.telephone));
                finalisationTelephoneHintTextView.setVisibility(finalisationTelephoneInputLayout.getEditText().getText().length() > 0 ? View.VISIBLE : View.GONE);
            }

            // Every focus change copies the current number into the customer JSON, so later
            // profile updates carry it.
            SSJSONUtils.setValue(customer,"phone", finalisationTelephoneInputLayout.getPhoneNumber());
        });

        // Fixed for the life of the view, since fiscalVisible is read only here.
        finalisationFiscalLayout.setVisibility(fiscalVisible ? View.VISIBLE : View.GONE);
        // Checked and saved only when focus leaves. An invalid number is neither stored nor sent,
        // and commanderAction later refuses to order while it stays invalid.
        finalisationFiscalEditText.setOnFocusChangeListener((v, hasFocus) -> {
            if(!hasFocus) {
                // A valid number is written under "tax_indentification_number" and pushed to the
                // server at once through UpdateProfilTask. This needs a loaded customer.
                if(SSFiscalUtils.isFiscalNumberValide(finalisationFiscalEditText.getText().toString())) {
                    if(customer != null) {
                        SSJSONUtils.setValue(customer,"tax_indentification_number", finalisationFiscalEditText.getText().toString());

                        UpdateProfilTask task = new UpdateProfilTask();
                        task.setInformations(customer);
                        task.startTask();
                    }
                }
            }
        });

        // The amount button opens the partial-amount popup, and the switch applies or removes the
        // whole available cagnotte.
        finalisationCagnotteAmountButton.setOnClickListener(v -> cagnotteAmountAction());

        finalisationCagnotteSwitchButton.setOnClickListener(v -> cagnotteSwitchAction());

        finalisationPreTicketButton.setOnClickListener(v -> ticketConnectAction());
        finalisationTicketButton.setOnClickListener(v -> ticketConnectAction());
        finalisationTicketEdenredLayout.setOnClickListener(v -> ticketAction());

        finalisationTicketEdenredSwitchButton.setOnClickListener(v -> ticketSwitchAction());

        finalisationPreModeButton.setOnClickListener(v -> modeAction());
        finalisationModeLayout.setOnClickListener(v -> modeAction());

        // Gives the mode logo a 4dp rounded light-gray background.
        SSUtils.setCustomBackground(finalisationModeImageView, ContextCompat.getColor(activity, R.color.ss_color_gray_light), SSUtils.getValueInDP(activity, 4));

        finalisationMessageLayout.setOnClickListener(v -> messageAction());
        finalisationCommanderLayout.setOnClickListener(v -> commanderAction());

        // Design du TextView de la quantité
        GradientDrawable bgShape = new GradientDrawable();
        // Rounded pill behind the item count; the 16dp radius keeps short counts circular.
        bgShape.setColor(ContextCompat.getColor(activity, R.color.ss_color_dark));
        bgShape.setCornerRadius(SSUtils.getValueInDP(activity, 16));
        finalisationCommanderQuantiteTextView.setBackground(bgShape);

        // Smaller text on small screens keeps the title and price on the order button readable.
        if(SSUtils.isSmallScreen(activity)) {
            finalisationCommanderTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            finalisationCommanderPrixTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

        } else {
            finalisationCommanderTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            finalisationCommanderPrixTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        }

        reloadGreyView();
        changeCommanderButton();

        // The loader stays until LoadDatasTask's post-step hides it, whether the load worked or
        // not.
        activity.showLoader(true);

        LoadDatasTask task = new LoadDatasTask();
        task.startTask();
    }

    /**
     * Bus registration follows the visible lifecycle. Messages posted while the fragment is
     * stopped are not delivered here.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    // Ecouteur du bus : type 1 = panier, type 3 = client
    @Subscribe
    public void onBusEventReceived(SSBusMessage busMessage) {

        // After SuccessTask has started, cart and customer refreshes must no longer rewrite this
        // screen.
        if(stopNotifications) {
            return;
        }

        if(busMessage == null) {
            return;
        }

        // Types other than 1 and 3, and payloads that are not JSONObject, are dropped. A message
        // wrapping null is therefore ignored.
        if(busMessage.getType() == 1 || busMessage.getType() == 3) {
            if(busMessage.getObject() instanceof JSONObject) {

                if(busMessage.getType() == 1) {
                    JSONObject panier = (JSONObject) busMessage.getObject();
                    // Posters such as LoadDatasTask send from their background step, so the view
                    // updates are moved onto the UI thread.
                    activity.runOnUiThread(() -> loadCart(panier));
                } else {
                    JSONObject customer = (JSONObject) busMessage.getObject();
                    activity.runOnUiThread(() -> loadCustomer(customer));
                }
            }
        }
    }

    /**
     * Runs on every return to this screen, including the return from the payment and login
     * activities.
     */
    @Override
    public void onResume() {
        super.onResume();

        activity.showNavigationBar(true);
        activity.showFooter(false);
        SSTracking.trackScreen(activity, "panier", "paiement", true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //Supprime la map
        if (getFragmentManager() != null) {
            // The map fragment is removed only while it is resumed. Otherwise it is left to the
            // fragment manager.
            Fragment fragment = getFragmentManager().findFragmentById(R.id.finalisationMapFragment);
            FragmentTransaction fragmentManager;
            if (fragment != null && fragment.isResumed()) {
                fragmentManager = activity.getSupportFragmentManager().beginTransaction();
                fragmentManager.remove(fragment);
                fragmentManager.commit();
            }
        }
    }

    /**
     * Request codes used here are 99 for the card-adding activity, 98 for the external payment
     * activity and 97 for the ticket login activity. A result without an Intent is ignored, so a
     * cancelled payment with no data shows no error.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(data != null) {
            if (resultCode == Activity.RESULT_OK) {
                // Mise à jour du profil
                if (requestCode == 99) {
                    // The customer is applied before the card, because changeCarte triggers a
                    // redraw that reads the customer's loyalty state.
                    String customerInformations = data.getStringExtra("customer");
                    if (customerInformations != null && !customerInformations.isEmpty()) {
                        try {
                            JSONObject customerUpdate = new JSONObject(customerInformations);
                            loadCustomer(customerUpdate);
                        } catch (Exception error) {
                            SSUtils.log("SSFinalisationFragment", "Error onActivityResult : "+error.getMessage());
                        }
                    }

                    // A card returned from the card-adding screen replaces any selected mode,
                    // since changeCarte clears selectedPaiement.
                    String carteInformations = data.getStringExtra("carte");
                    if (carteInformations != null && !carteInformations.isEmpty()) {
                        try {
                            JSONObject carteUpdate = new JSONObject(carteInformations);
                            changeCarte(carteUpdate);
                        } catch (Exception error) {
                            SSUtils.log("SSFinalisationFragment", "Error onActivityResult : "+error.getMessage());
                        }
                    }

                } else if (requestCode == 98) {
                    // The payment page reported success. SuccessTask confirms the order by
                    // refetching the customer.
                    activity.showLoader(true);

                    SuccessTask task = new SuccessTask();
                    task.startTask();
                } else if (requestCode == 97) {
                    // The new account JSON replaces the old one wholesale, and reloadGreyView
                    // redraws the ticket block from it.
                    String edenredInformations = data.getStringExtra("edenred");
                    if (edenredInformations != null && !edenredInformations.isEmpty()) {
                        try {
                            edenredCustomer = new JSONObject(edenredInformations);
                            reloadGreyView();
                        } catch (Exception error) {
                            SSUtils.log("SSFinalisationFragment", "Error onActivityResult : "+error.getMessage());
                        }
                    }
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                // A cancelled payment page only shows an error. Without direct-entry data it is a
                // plain alert; with it, the user may retry or close.
                if (requestCode == 98) {
                    showOgoneDirectError();
                }
            }
        }
    }

    /**
     * The contactless product id comes from setup, and an empty value makes the tap do nothing.
     * The current switch state decides the operation: on means remove, off means add. The new cart
     * returns through the bus into loadCart.
     */
    private void livraisonSansContactAction() {

        String livraisonSanscontactProduitId = SSSetupDAO.configuration(activity, "_CONTACTLESS_DELIVERY_PRODUCT_");
        if(livraisonSanscontactProduitId.isEmpty()) {
            return;
        }

        activity.showLoader(true);

        LivraisonSansContactTask task = new LivraisonSansContactTask();
        task.setLivraisonSansContactId(livraisonSanscontactProduitId);
        task.setRemove(livraisonSansContactSwitchOn);
        task.startTask();
    }

    /**
     * Opens the explanation only. The cart is not changed.
     */
    private void livraisonSansContactInfoAction() {

        SSLivraisonSansContactDialog livraisonSansContactDialog = new SSLivraisonSansContactDialog(activity);
        livraisonSansContactDialog.show();
    }

    /**
     * Livraison sans contact ------------------------------------------------------------------------------------------------------------------
     */

    private void setLivraisonSansContactSwitchOn(boolean livraisonSansContactSwitchOn) {
        // Keeps the field and the switch image in step. It is called by loadCart when the product
        // is found in the cart, and by LivraisonSansContactTask after a successful change.
        this.livraisonSansContactSwitchOn = livraisonSansContactSwitchOn;
        finalisationLivraisonSansContactSwitchButton.setImageResource(livraisonSansContactSwitchOn ? R.drawable.ss_switch_on : R.drawable.ss_switch_off);
    }

    // ------------------------------------------- //
    // -------- Toggle Edenred Switch  ------------ //
    // ------------------------------------------- //
    private void setEdenredSwitchOn(boolean value) {
        // Single place that changes edenredSwitchOn, so the image always matches the state read by
        // the totals and the request builder.
        edenredSwitchOn = value;
        finalisationTicketEdenredSwitchButton.setImageResource(edenredSwitchOn ? R.drawable.ss_switch_on : R.drawable.ss_switch_off);
    }

    /**
     * Picking the ticket provider from the list never becomes selectedPaiement. With a logged-in
     * account the switch is forced off and then flipped on by ticketSwitchAction; without one the
     * login flow starts. Any other mode is selected, and it turns the ticket switch off if it
     * cannot be combined with it. Both paths clear the card, then redraw.
     */
    private void changeMode(SSPaiement paiement) {
        if (paiement.getProvider().contentEquals("EdenredProvider")) {
            // Generic Ticket Selection
            if (edenredPaiement != null) {
                // ticketSwitchAction runs while the previous mode and card are still set, so it
                // may clear them itself. The lines below clear them in any case.
                if (SSJSONUtils.getBooleanValue(edenredCustomer, "auth")) {
                    setEdenredSwitchOn(false);
                    ticketSwitchAction();
                } else {
                    ticketConnectAction();
                }
            }
            selectedPaiement = null;
            cvc = "";
            ogoneEncryptedFields = "";
        } else {
            // Normal Mode Selection
            selectedPaiement = paiement;
            cvc = "";
            ogoneEncryptedFields = "";
            // Keeps the selection consistent: a mode that refuses multi-payment cannot stay paired
            // with the ticket balance.
            if (edenredSwitchOn && !paiement.isCanUseInMultiPayment()) {
                setEdenredSwitchOn(false);
            }
        }
        // A mode choice replaces any saved card. The reverse is handled in changeCarte.
        selectedCarte = null;
        reloadGreyView();
        changeCommanderButton();
    }

    /**
     * Card-only selection: the second overload receives null, so any selected mode is cleared.
     */
    private void changeCarte(JSONObject carte) {
        changeCarte(carte, null);
    }

    /**
     * A card replaces the current mode and the direct-entry data. selectMarque passes its mode
     * here, so a brand-only card and its mode can be selected together.
     */
    private void changeCarte(JSONObject carte, SSPaiement paiement) {
        selectedPaiement = paiement;
        cvc = "";
        ogoneEncryptedFields = "";
        selectedCarte = carte;

        // Only relevant while the ticket balance is used. A card without "marque_id_paiement", or
        // with a value of 0, skips the check and keeps the switch on.
        if (edenredSwitchOn) {
            int paymentID = SSJSONUtils.getIntValue(carte, "marque_id_paiement");
            if (paymentID > 0) {
                // Only the first matching paiement is checked
                for (SSPaiement p : SSSetupDAO.paiements(activity)) {
                    if (paymentID == p.getIdPaiement()) {
                        if (!p.isCanUseInMultiPayment()) {
                            setEdenredSwitchOn(false);
                        }
                        break;
                    }
                }
            }
        }

        reloadGreyView();
        changeCommanderButton();
    }

    /**
     * Rebuilds the cagnotte, ticket, mode and split-total blocks from the current fields. It may
     * clear selectedPaiement or selectedCarte when the shop or the cart forbids them, but it does
     * not refresh the order button, so callers run changeCommanderButton as well.
     */
    private void reloadGreyView() {
        // Restrictions come from the store of the current address. Without an address or with a
        // store id of 0 both lists stay empty, every mode other than ZeroProvider then fails the
        // checks below, and its selection is dropped.
        List<Integer> shopPaiementRestrictions = new ArrayList<>();
        List<Integer> shopMarqueRestrictions = new ArrayList<>();
        JSONObject adresse = SSGeolocation.shared().getCurrentAdresse();
        if (adresse != null) {
            int shopID = SSJSONUtils.getIntValue(adresse, "id_store");
            if (shopID > 0) {
                shopPaiementRestrictions = SSSetupDAO.paiementsRestrictions(activity, shopID, cartVae);
                shopMarqueRestrictions = SSSetupDAO.marquesRestrictions(activity, shopID);
            }
        }

        // The cagnotte block shows only for customers flagged "comein". The amount button shows
        // the deducted amount as a negative price, for example a cagnotte of 5 is formatted from
        // -5.0.
        if (SSJSONUtils.getBooleanValue(customer, "comein")) {
            // Cagnotte
            finalisationCagnotteLayout.setVisibility(View.VISIBLE);
            finalisationCagnotteTitleTextView.setText(getString(isMySushi ? R.string.votre_cagnotte_my_sushi : R.string.cagnotte_come_in));
            finalisationCagnotteBalanceTextView.setText(getString(R.string.solde_x).replace("{{0}}", SSFormatters.prix(SSGeolocation.shared().getCagnotteDisponible())));
            if (SSGeolocation.shared().getCagnotte() > 0) {
                finalisationCagnotteAmountButton.setText(getString(R.string.montant_a_deduire_n).replace("{{0}}", SSFormatters.prix(-SSGeolocation.shared().getCagnotte())));
            } else {
                finalisationCagnotteAmountButton.setText(getString(R.string.saisir_un_autre_montant));
            }
        } else {
            // Cagnotte
            finalisationCagnotteLayout.setVisibility(View.GONE);
        }

        // The ticket block needs both the configured mode and an account JSON.
        if (edenredPaiement != null && edenredCustomer != null) {
            // Ticket Switcher
            finalisationTicketLayout.setVisibility(View.VISIBLE);
            // Logged-in account: shows the login and balance, then decides which warning applies.
            // The first matching rule wins.
            if (SSJSONUtils.getBooleanValue(edenredCustomer, "auth")) {
                // Eden connected ticket restaurant
                finalisationPreTicketButton.setText(getString(R.string.modifier));
                finalisationTicketButton.setVisibility(View.GONE);
                finalisationTicketEdenredLayout.setVisibility(View.VISIBLE);
                finalisationTicketEdenredTextView.setText(SSJSONUtils.getStringValue(edenredCustomer, "login"));
                double solde = SSJSONUtils.getDoubleValue(edenredCustomer, "availableAmount");
                String soldeString = getString(R.string.solde_n).replace("{{0}}", SSFormatters.prix(solde));
                finalisationTicketEdenredSoldeTextView.setText(soldeString);
                // Amount the ticket would have to cover. For a total of 20 and a cagnotte of 5 it
                // is 15, so a balance of 12 shows the insufficient-balance warning.
                double montant = total - SSGeolocation.shared().getCagnotte();
                // Same product rule as for other modes: a true flag counts as blocked when the
                // shop accepts more than one mode.
                Boolean useEdenRedInContext = restrictions.get(edenredPaiement.getIdPaiement());
                if (useEdenRedInContext != null && useEdenRedInContext && shopPaiementRestrictions.size() > 1) {
                    useEdenRedInContext = false;
                }

                // The shop must accept the ticket mode and the setting must not be "0". Otherwise
                // the switch is forced off and the row disabled.
                String inContextSetting = SSSetupDAO.configuration(activity, "_EDENRED_DISPLAY_IN_CONTEXT_");
                if (shopPaiementRestrictions.contains(edenredPaiement.getIdPaiement()) && !inContextSetting.contentEquals("0")) {
                    // A product that cannot be paid by ticket forces the switch off and disables
                    // the row.
                    if (useEdenRedInContext != null && !useEdenRedInContext) {
                        // Au moins un produit n'est pas eligible
                        finalisationTicketAvertissementTextView.setVisibility(View.VISIBLE);
                        finalisationTicketAvertissementTextView.setText(getString(R.string.au_moins_un_produit_present_dans_votre_panier_n_est_pas_eligible_avec_ce_mode_de_paiement));
                        setEdenredSwitchOn(false);
                        finalisationTicketEdenredLayout.setEnabled(false);
                    } else if (solde < montant) {
                        // Solde insuffissant
                        finalisationTicketAvertissementTextView.setVisibility(View.VISIBLE);
                        finalisationTicketAvertissementTextView.setText(getString(R.string.solde_insuffisant_pour_passer_la_commande));
                    } else {
                        // Fees that the ticket cannot pay are only warned about here. The switch
                        // stays on, and the other mode has to cover the fees, as the split below
                        // shows.
                        if (!edenredPaiement.isAllowFees() && fraisGestion > SSGeolocation.shared().getCagnotte()) {
                            // Frais non autorise
                            finalisationTicketAvertissementTextView.setVisibility(View.VISIBLE);
                            finalisationTicketAvertissementTextView.setText(getString(R.string.les_frais_de_gestion_ne_peuvent_pas_etre_regles_avec_ce_moyen_de_paiement));
                        } else {
                            // Everything Fine
                            finalisationTicketAvertissementTextView.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // The shop does not accept the ticket mode, so the switch is forced off and
                    // the row disabled.
                    finalisationTicketAvertissementTextView.setVisibility(View.VISIBLE);
                    finalisationTicketAvertissementTextView.setText(getString(R.string.vous_ne_pouvez_pas_utiliser_le_ticket_restaurant));
                    setEdenredSwitchOn(false);
                    finalisationTicketEdenredLayout.setEnabled(false);
                }
            } else {
                // Not logged in: the add button and login link show, with no balance. The whole
                // block is hidden if the shop does not accept the ticket mode.
                finalisationPreTicketButton.setText(getString(R.string.ajouter));
                finalisationTicketButton.setVisibility(View.VISIBLE);
                finalisationTicketEdenredLayout.setVisibility(View.GONE);
                finalisationTicketAvertissementTextView.setVisibility(View.GONE);
                if (!shopPaiementRestrictions.contains(edenredPaiement.getIdPaiement())) {
                    finalisationTicketLayout.setVisibility(View.GONE);
                } else {
                    finalisationTicketLayout.setVisibility(View.VISIBLE);
                }
            }
        } else {
            finalisationTicketLayout.setVisibility(View.GONE);
        }

        // Mode Custom
        finalisationModeLayout.setClickable(true);
        // The mode row is made clickable again on each redraw, because the ZeroProvider branch
        // below switches it off. With nothing chosen the row shows the muted prompt style.
        if (selectedPaiement == null && selectedCarte == null) {
            finalisationPreModeButton.setText(getString(R.string.ajouter));
            finalisationPreModeButton.setVisibility(View.VISIBLE);
            finalisationModeImageView.setVisibility(View.GONE);
            finalisationModeTextView.setText(getString(R.string.vous_pouvez_ajouter_un_mode_de_paiement));
            finalisationModeTextView.setTextColor(ContextCompat.getColor(activity, R.color.ss_color_half_gray));
            finalisationModeTextView.setTypeface(SSFonts.getHelveticaneue(activity));
            finalisationModeTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        } else {
            // Card data typed into the direct-entry form takes priority over any mode or saved
            // card in what the row shows.
            if (ogoneEncryptedFields != null && !ogoneEncryptedFields.isEmpty()) {
                finalisationModeTextView.setText(ogoneMaskedCard);
                finalisationModeTextView.setTextColor(Color.BLACK);
                finalisationModeTextView.setTypeface(SSFonts.getHelveticaneueMedium(activity));
                finalisationModeTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                finalisationModeImageView.setVisibility(View.VISIBLE);
                finalisationModeImageView.setImageDrawable(ogoneMarqueImage);
            } else if (selectedPaiement != null) {
                finalisationPreModeButton.setText(getString(R.string.modifier));
                finalisationPreModeButton.setVisibility(View.VISIBLE);
                String paiementString = selectedPaiement.getName();
                String urlMarque = selectedPaiement.pictureURL(activity, SSPictureType.paiement);

                // Cash on delivery adds the change note only for delivery. A monnaie of 0 adds the
                // no-change text; any other amount adds monnaie_a_prevoir_x with the formatted
                // amount.
                if (selectedPaiement.getProvider().contentEquals("CashOnDeliveryProvider")) {
                    // COD
                    if (!cartVae) {
                        paiementString += ((monnaie == 0) ? " (" + getString(R.string.pas_de_monnaie_a_prevoir) : " (" + getString(R.string.monnaie_a_prevoir_x).replace("{{0}}", SSFormatters.prix(monnaie))) + ")";
                    }
                } else if (selectedPaiement.getProvider().contentEquals("ZeroProvider")) {
                    // Consomation de cagnotte
                    finalisationPreModeButton.setVisibility(View.GONE);
                    // Nothing is left to pay, so there is nothing to change: the button is hidden
                    // and the row stops reacting.
                    finalisationModeLayout.setClickable(false);
                } else if (selectedPaiement.getProvider().contentEquals("OgoneDirectProvider")) {
                    //Ogone Provider
                    if (selectedCarte != null) {
                        // A direct-entry mode paired with a saved card shows the card brand's name
                        // and image instead of the mode's own.
                        String carteNom = SSJSONUtils.getStringValue(selectedCarte, "marque_nom");
                        if (carteNom != null && !carteNom.isEmpty()) {
                            paiementString = carteNom;
                        }
                        urlMarque = SSJSONUtils.getStringValue(selectedCarte, "marque_image_url");
                    }
                }
                finalisationModeImageView.setVisibility(View.VISIBLE);
                // Glide loads the logo asynchronously. Without a URL the old image is cleared, so
                // no stale logo remains.
                if (urlMarque != null && !urlMarque.isEmpty()) {
                    Glide.with(activity).load(urlMarque).into(finalisationModeImageView);
                } else {
                    finalisationModeImageView.setImageDrawable(null);
                }
                finalisationModeTextView.setText(paiementString);
                finalisationModeTextView.setTextColor(Color.BLACK);
                finalisationModeTextView.setTypeface(SSFonts.getHelveticaneueMedium(activity));
                finalisationModeTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                // Product restriction for the chosen mode, with the same rule that blocks a true
                // flag when the shop accepts several modes.
                Boolean useInFlash = restrictions.get(selectedPaiement.getIdPaiement());
                if (useInFlash != null && useInFlash && shopPaiementRestrictions.size() > 1) {
                    useInFlash = false;
                }
                // ZeroProvider skips the shop check, since loadCart selects it by itself when
                // nothing is due. Any other mode the shop refuses gets a warning that depends on
                // the cart type, and the mode is dropped together with its card data.
                if (!selectedPaiement.getProvider().contentEquals("ZeroProvider") && !shopPaiementRestrictions.contains(selectedPaiement.getIdPaiement())) {
                    finalisationModeAvertissementTextView.setVisibility(View.VISIBLE);
                    finalisationModeAvertissementTextView.setText(getString(cartVae ? R.string.ce_shop_n_accepte_pas_ce_moyen_de_paiement_en_click_collect : R.string.ce_shop_n_accepte_pas_ce_moyen_de_paiement_en_livraison));
                    selectedPaiement = null;
                    cvc = "";
                    ogoneEncryptedFields = "";
                } else if (useInFlash != null && !useInFlash) {
                    // At least one cart product forbids this mode, so the mode is dropped.
                    finalisationModeAvertissementTextView.setVisibility(View.VISIBLE);
                    finalisationModeAvertissementTextView.setText(getString(R.string.au_moins_un_produit_present_dans_votre_panier_n_est_pas_eligible_avec_ce_mode_de_paiement));
                    selectedPaiement = null;
                    cvc = "";
                    ogoneEncryptedFields = "";
                } else {
                    finalisationModeAvertissementTextView.setVisibility(View.GONE);
                }
            } else {
                // Saved-card display. It happens only when the card has a masked number and a
                // positive "id_payment_mode"; otherwise the row keeps what it showed before.
                finalisationPreModeButton.setText(getString(R.string.modifier));
                finalisationPreModeButton.setVisibility(View.VISIBLE);
                int marqueID = SSJSONUtils.getIntValue(selectedCarte, "marque_id");
                int paiementID = SSJSONUtils.getIntValue(selectedCarte, "marque_id_paiement");
                String marqueURL = SSJSONUtils.getStringValue(selectedCarte, "marque_image_url");
                String maskedCard = SSJSONUtils.getStringValue(selectedCarte, "cardNum");
                int idPayment = SSJSONUtils.getIntValue(selectedCarte, "id_payment_mode");
                // Checks run in order: brand accepted by the shop, then payment mode accepted by
                // the shop, then product restriction. The first failure shows its warning and
                // drops the card.
                if (!maskedCard.isEmpty() && idPayment > 0) {
                    finalisationModeTextView.setText(maskedCard);
                    finalisationModeTextView.setTextColor(Color.BLACK);
                    finalisationModeTextView.setTypeface(SSFonts.getHelveticaneueMedium(activity));
                    finalisationModeTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    finalisationModeImageView.setVisibility(View.VISIBLE);
                    if (marqueURL != null && !marqueURL.isEmpty()) {
                        Glide.with(activity).load(marqueURL).into(finalisationModeImageView);
                    } else {
                        finalisationModeImageView.setImageDrawable(null);
                    }
                    Boolean useOgoneInFlash = restrictions.get(idPayment);
                    if (useOgoneInFlash != null && useOgoneInFlash && shopPaiementRestrictions.size() > 1) {
                        useOgoneInFlash = false;
                    }
                    if (!shopMarqueRestrictions.contains(marqueID)) {
                        finalisationModeAvertissementTextView.setVisibility(View.VISIBLE);
                        finalisationModeAvertissementTextView.setText(getString(cartVae ? R.string.ce_shop_n_accepte_pas_ce_type_de_carte_en_click_collect : R.string.ce_shop_n_accepte_pas_ce_type_de_carte_en_livraison));
                        selectedCarte = null;
                    } else if (!shopPaiementRestrictions.contains(paiementID)) {
                        finalisationModeAvertissementTextView.setVisibility(View.VISIBLE);
                        finalisationModeAvertissementTextView.setText(getString(cartVae ? R.string.ce_shop_n_accepte_pas_ce_moyen_de_paiement_en_click_collect : R.string.ce_shop_n_accepte_pas_ce_moyen_de_paiement_en_livraison));
                        selectedCarte = null;
                    } else if (useOgoneInFlash != null && !useOgoneInFlash) {
                        finalisationModeAvertissementTextView.setVisibility(View.VISIBLE);
                        finalisationModeAvertissementTextView.setText(getString(R.string.au_moins_un_produit_present_dans_votre_panier_n_est_pas_eligible_avec_ce_mode_de_paiement));
                        selectedCarte = null;
                    } else {
                        finalisationModeAvertissementTextView.setVisibility(View.GONE);
                    }
                }
            }
        }
        // Totaux ticket / autre mode
        Double montantEdenred = SSJSONUtils.getNullableDoubleValue(edenredCustomer, "availableAmount");
        // The split between ticket and other mode shows only while the ticket row is visible,
        // another mode or card is chosen and the balance is known.
        if (finalisationTicketEdenredLayout.getVisibility() == View.VISIBLE && (selectedPaiement != null || selectedCarte != null) && montantEdenred != null) {
            finalisationTotalTicketLayout.setVisibility(View.VISIBLE);
            finalisationTotalAutreLayout.setVisibility(View.VISIBLE);
            // Starts from the full total. The branches below subtract the ticket share, the fees
            // and the cagnotte in different orders.
            double montantEdenredInContext = total;
            double montantNormalInContext = 0;
            if (edenredSwitchOn) {
                // Eden ticket utilise
                if (edenredPaiement.isAllowFees()) {
                    // When fees are allowed, total 30 with balance 40 gives ticket 30 and other 0.
                    // With balance 20 it gives ticket 20, and other 30 − 20 − cagnotte.
                    if (montantEdenred > montantEdenredInContext) {
                        // Edenred
                        finalisationMontantTicketTextView.setText(SSFormatters.prix(montantEdenredInContext));
                        montantNormalInContext = 0;
                    } else {
                        // Diff
                        finalisationMontantTicketTextView.setText(SSFormatters.prix(montantEdenred));
                        montantNormalInContext = (montantEdenredInContext - montantEdenred) - SSGeolocation.shared().getCagnotte();
                    }
                } else {
                    // Fees above the cagnotte cannot go on the ticket. Total 30, fees 2, cagnotte
                    // 0 and balance 20 give a ticket share of 20 on the remaining 28, and other 8
                    // + 2 = 10.
                    if (fraisGestion > SSGeolocation.shared().getCagnotte()) {
                        // Frais + diff
                        double montantMinusFraisGestion = montantEdenredInContext - fraisGestion;
                        if (montantEdenred > montantMinusFraisGestion) {
                            // Edenred
                            finalisationMontantTicketTextView.setText(SSFormatters.prix(montantMinusFraisGestion));
                            montantNormalInContext = 0;
                        } else {
                            // Edenred + diff
                            finalisationMontantTicketTextView.setText(SSFormatters.prix(montantEdenred));
                            montantNormalInContext = (montantMinusFraisGestion - montantEdenred);
                        }
                        montantNormalInContext += (fraisGestion - SSGeolocation.shared().getCagnotte());
                    } else {
                        // Full Edenred + Diff
                        double fullTotalInContext = montantEdenredInContext - SSGeolocation.shared().getCagnotte();
                        // Fees covered by the cagnotte: total 30, cagnotte 5 and balance 20 give a
                        // due of 25, ticket 20 and other 5.
                        if (montantEdenred > fullTotalInContext) {
                            // Edenred
                            finalisationMontantTicketTextView.setText(SSFormatters.prix(fullTotalInContext));
                            montantNormalInContext = 0;
                        } else {
                            // Edenred + diff
                            finalisationMontantTicketTextView.setText(SSFormatters.prix(montantEdenred));
                            montantNormalInContext = (fullTotalInContext - montantEdenred);
                        }
                    }
                }
            } else {
                // Eden ticket non utilise
                finalisationMontantTicketTextView.setText(SSFormatters.prix(montantNormalInContext));
                // Switch off: the ticket share shows 0, because the variable is still 0 here, and
                // the other mode carries total minus cagnotte.
                montantNormalInContext = (montantEdenredInContext) - SSGeolocation.shared().getCagnotte();
            }
            // The label names whichever mode or card will pay the remainder.
            if (selectedPaiement != null) {
                finalisationTotalAutreTextView.setText(getString(R.string.regle_par_n).replace("{{0}}", selectedPaiement.getName()));
            } else if (selectedCarte != null) {
                String nom = SSJSONUtils.getStringValue(selectedCarte, "marque_nom");
                finalisationTotalAutreTextView.setText(getString(R.string.regle_par_n).replace("{{0}}", nom));
            }
            finalisationMontantAutreTextView.setText(SSFormatters.prix(montantNormalInContext));
        } else {
            finalisationTotalTicketLayout.setVisibility(View.GONE);
            finalisationTotalAutreLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the order button from the current selection. While the ticket is used but cannot cover
     * everything, a second mode is required. Without the ticket, some mode, card or direct-entry
     * data is required. Otherwise the count and price show.
     */
    private void changeCommanderButton() {
        // Due after cagnotte. For due 15 and balance 10 with the switch on, the button asks for
        // the other mode.
        double montant = total - SSGeolocation.shared().getCagnotte();
        boolean connectedEdenred = false;
        double soldeEdenred = 0;
        if (edenredCustomer != null) {
            connectedEdenred = SSJSONUtils.getBooleanValue(edenredCustomer, "auth");
            soldeEdenred = SSJSONUtils.getDoubleValue(edenredCustomer, "availableAmount");
        }
        // The ticket falls short when its balance is below the due amount, or when fees are not
        // allowed and exceed the cagnotte. In both cases the order needs another mode as well.
        if (edenredSwitchOn && connectedEdenred && (soldeEdenred < montant || (!edenredPaiement.isAllowFees() && fraisGestion > SSGeolocation.shared().getCagnotte()))) {
            if (selectedPaiement == null && selectedCarte == null && (ogoneEncryptedFields == null || ogoneEncryptedFields.isEmpty())) {
                finalisationCommanderTitleTextView.setText(getString(R.string.choisissez_l_autre_mode_de_paiement));
                finalisationCommanderQuantiteTextView.setVisibility(View.GONE);
                finalisationCommanderPrixTextView.setVisibility(View.GONE);
                return;
            }
        }
        // If the switch is on and the balance covers everything, the ticket alone is enough, so no
        // mode is asked for.
        if (!edenredSwitchOn && selectedPaiement == null && selectedCarte == null && (ogoneEncryptedFields == null || ogoneEncryptedFields.isEmpty())) {
            finalisationCommanderTitleTextView.setText(getString(R.string.choisissez_votre_mode_de_paiement));
            finalisationCommanderQuantiteTextView.setVisibility(View.GONE);
            finalisationCommanderPrixTextView.setVisibility(View.GONE);
        } else {
            finalisationCommanderTitleTextView.setText(getString(R.string.finaliser_la_commande));
            finalisationCommanderQuantiteTextView.setVisibility(View.VISIBLE);
            finalisationCommanderPrixTextView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Applies one cart JSON to the whole screen: contactless state, product list, restrictions,
     * totals, fees, cagnotte message, slot text, address and map. Any exception stops the rest of
     * the method, which is only logged, so the views may stay partly updated.
     */
    private void loadCart(JSONObject jsonObject) {

        try {

            // "products" holds the server cart lines. Their local names and pictures are added
            // further down.
            JSONArray serverProduits = SSJSONUtils.getJSONArray(jsonObject, "products");
            // "now": 1 = as soon as possible, 0 = today at the given time, -1 = another day
            int now = SSJSONUtils.getIntValue(jsonObject, "now");

            // Read first, because the contactless block, the cagnotte message and the address
            // source all branch on it.
            this.cartVae = SSJSONUtils.getBooleanValue(jsonObject,"vae");
            String totalTTC = SSJSONUtils.getStringValue(jsonObject,"total_price_ttc");
            String orderDate = SSJSONUtils.getStringValue(jsonObject, "order_date");
            String orderTime = SSJSONUtils.getStringValue(jsonObject, "order_time");

            // The contactless block's visibility now depends on the product being allowed for this
            // cart type, overriding what construct decided.
            boolean enable = (this.cartVae) ? this.contactLessProduit.isEnableVae() : this.contactLessProduit.isEnableVad();
            this.finalisationLivraisonSansContactLayout.setClickable(enable);
            this.finalisationLivraisonSansContactLayout.setFocusable(enable);
            this.finalisationLivraisonSansContactLayout.setVisibility((enable) ? View.VISIBLE : View.GONE);
            this.finalisationLivraisonSansContactSwitchButton.setClickable(enable);
            this.finalisationLivraisonSansContactSwitchButton.setFocusable(enable);

            // Reset before parsing, so a cart without an extra price clears any earlier fee.
            this.fraisGestion = 0;

            // Date and time are joined with a space and parsed with the yyyyMMddHHmmss template.
            // The result feeds the "today" and "other day" slot texts.
            String strDate =
                    orderDate
                            + " "
                            + orderTime;
            Date dtOrderDate = SSFormatters.date(this.activity,
                    strDate,
                    SSFormattersTemplate.yyyyMMddHHmmss);

            // First pass: sums the quantities and collects product and accompaniment ids, so one
            // database lookup serves the enrichment below.
            JSONArray serverIdProducts = new JSONArray();
            int qty = 0;
            for (int i = 0 ; i < serverProduits.length() ; i++) {

                JSONObject serverProduit = serverProduits.getJSONObject(i);
                qty += SSJSONUtils.getIntValue(serverProduit, "quantity");
                String idProductStr = SSJSONUtils.getStringValue(serverProduit, "id_product");
                serverIdProducts.put(idProductStr);

                // A non-numeric id stays 0 and never matches the contactless product.
                int idProduct = 0;
                try {
                    idProduct = Integer.parseInt(idProductStr);
                }
                catch (Exception ignored) { }

                // The switch turns on only when the block is enabled for this cart type, because
                // it copies the layout's clickable state.
                if (idProduct == this.contactLessProduit.getIdProduit()) {

                    this.setLivraisonSansContactSwitchOn(this.finalisationLivraisonSansContactLayout.isClickable());
                }

                JSONArray accompagnements = SSJSONUtils.getJSONArray(serverProduit, "accompagnements");
                if (accompagnements != null) {
                    for (int i1 = 0 ; i1 < accompagnements.length() ; i1++) {

                        JSONObject accompagnement = accompagnements.getJSONObject(i1);
                        serverIdProducts.put(SSJSONUtils.getStringValue(accompagnement, "id_product"));
                    }
                }
            }

            // Second pass: rebuilds the product list from scratch. Lines whose product is missing
            // locally are left out, and so are accompaniments without a local product.
            this.produits = new JSONArray();
            if (serverIdProducts.length() > 0) {

                HashMap<String, SSProduit> produitHashMap = SSCarteDAO.produitsWithIds(this.activity, serverIdProducts);

                for (int i = 0 ; i < serverProduits.length() ; i++) {

                    JSONObject serverProduit = serverProduits.getJSONObject(i);
                    String idProductStr = SSJSONUtils.getStringValue(serverProduit, "id_product");
                    // An empty id cannot be looked up, so that line is skipped.
                    if (idProductStr.length() > 0) {

                        SSProduit produit = produitHashMap.get(idProductStr);
                        if (produit != null) {

                            SSJSONUtils.setValue(serverProduit, "nom", produit.getNom());
                            SSJSONUtils.setValue(serverProduit, "picture", produit.pictureURL(this.activity, SSPictureType.produitListe));
                            SSJSONUtils.setValue(serverProduit, "deposit", produit.getDeposit());

                            // The type, sync and deleted flags are written only for lines that
                            // carry an accompaniments array.
                            JSONArray accompagnements = SSJSONUtils.getJSONArray(serverProduit, "accompagnements");
                            if (accompagnements != null) {

                                JSONArray cartAccompagnements = new JSONArray();
                                for (int i1 = 0; i1 < accompagnements.length(); i1++) {

                                    JSONObject accompagnement = accompagnements.getJSONObject(i1);
                                    String idProductAccompagnementStr = SSJSONUtils.getStringValue(accompagnement, "id_product");
                                    if (idProductAccompagnementStr.length() > 0) {

                                        SSProduit produitAccompagnement = produitHashMap.get(idProductAccompagnementStr);
                                        if (produitAccompagnement != null) {

                                            SSJSONUtils.setValue(accompagnement, "type", "accompagnements");
                                            SSJSONUtils.setValue(accompagnement, "nom", produitAccompagnement.getNom());
                                            SSJSONUtils.setValue(accompagnement, "total_price_ttc", produitAccompagnement.prix());

                                            cartAccompagnements.put(accompagnement);
                                        }
                                    }
                                }
                                // Replaces the server array with the filtered one, so later scans
                                // see only known accompaniments.
                                SSJSONUtils.setValue(serverProduit, "accompagnements", cartAccompagnements);

                                SSJSONUtils.setValue(serverProduit, "type", "products");
                                SSJSONUtils.setValue(serverProduit, "sync", true);
                                SSJSONUtils.setValue(serverProduit, "deleted", false);
                            }

                            produits.put(serverProduit);
                        }
                    }
                }
            }

            // Restrictions are rebuilt from scratch on each cart. Only products flagged with
            // payment restrictions are sent to the restriction lookup, and if none are flagged the
            // map stays empty.
            this.restrictions.clear();
            List<String> idProduits = new ArrayList<>();
            HashMap<String, SSProduit> produitHashMap = SSCarteDAO.produitsWithIds(this.activity, serverIdProducts);
            for (String idProduit : produitHashMap.keySet()) {

                SSProduit produit = produitHashMap.get(idProduit);
                if (produit != null && produit.isHasPaymentRestrictions()) {

                    idProduits.add(String.valueOf(produit.getIdProduit()));
                }
            }
            if (idProduits.size() > 0) {

                this.restrictions = SSCarteDAO.produitsRestrictionsWithIds(this.activity, idProduits);
            }

            // Only the first discount's name is kept, and only for tracking.
            JSONArray couponsArray = SSJSONUtils.getJSONArray(jsonObject, "discounts");
            if (couponsArray != null && couponsArray.length() > 0) {

                JSONObject couponArray = couponsArray.getJSONObject(0);
                this.coupon = SSJSONUtils.getStringValue(couponArray, "name");
            }

            this.finalisationCommanderQuantiteTextView.setText(String.valueOf(qty));
            // A missing or non-numeric total throws into the outer catch, so the fees, amounts and
            // address below are not refreshed.
            this.total = Double.parseDouble(totalTTC);

            // A fee is kept only when there is exactly one extra price, it is not free and it
            // parses. For example [{price_ttc:"1.50", free:false}] gives 1.5, while two entries
            // leave 0.
            JSONArray extraPrices = SSJSONUtils.getJSONArray(jsonObject,"extraPrice");
            if (extraPrices != null && extraPrices.length() == 1) {
                JSONObject extraPrice = SSJSONUtils.getJSONObject(extraPrices, 0);
                if (extraPrice != null) {

                    String prixStr = SSJSONUtils.getStringValue(extraPrice, "price_ttc");
                    boolean free = SSJSONUtils.getBooleanValue(extraPrice, "free");
                    if (prixStr.length() > 0 && !free) {
                        try {
                            this.fraisGestion = Double.parseDouble(prixStr);
                        } catch (Exception ignored) {
                            this.fraisGestion = 0.0;
                        }
                    }
                }
            }

            // Caps the cagnotte at the total. A cagnotte of 25 on a total of 20 becomes 20, making
            // the due amount exactly 0.
            if (SSGeolocation.shared().getCagnotte() > this.total) {

                SSGeolocation.shared().setCagnotte(this.total);
            }

            final double montant = this.total - SSGeolocation.shared().getCagnotte();
            this.finalisationMontantTextView.setText(SSFormatters.prix(montant));
            this.finalisationCommanderPrixTextView.setText(SSFormatters.prix(montant));

            // Exact zero comparison; the cap above makes total − cagnotte exactly 0 when they
            // match. The zero mode is selected automatically, and it stays null if setup has none.
            if (montant == 0.0) {
                this.selectedPaiement = this.zeroPaiement;
                this.cvc = "";
                this.ogoneEncryptedFields = "";
            }

            this.changeCommanderButton();

            // The cagnotte message starts hidden and shows only when every check below passes.
            this.finalisationCagnottageTextView.setVisibility(View.GONE);
            JSONObject currentAdresse = SSGeolocation.shared().getCurrentAdresse();
            // Skipped for isMySushi, and also when there is no current address.
            if (!this.isMySushi &&
                    currentAdresse != null) {

                this.finalisationCagnottageTextView.setVisibility(View.GONE);
                int idShop = SSJSONUtils.getIntValue(currentAdresse, "id_store");
                // The percentage comes from setup. A value that does not parse throws into the
                // outer catch and stops the rest of loadCart.
                double comeInRecupValue = Double.parseDouble(SSSetupDAO.configuration(this.activity, "_COMEIN_RECUP_VALUE_"));
                // Percentage of the total: 40 at 5 gives 2.0.
                double cagnotte = this.total * comeInRecupValue / 100;

                this.finalisationCagnottageTextView.setVisibility(View.GONE);
                // A store id, a positive percentage and a shop that participates are all required.
                if (idShop > 0 &&
                        comeInRecupValue > 0) {

                    SSShop shop = SSShopDAO.shop(this.activity, idShop);
                    if (shop != null) {
                        if (shop.isComein()) {

                            // Click-and-collect gets the "you will earn" text. Delivery gets the
                            // "would have earned in click-and-collect" text built the same way.
                            if (this.cartVae) {

                                String comein = this.getString(R.string.come_in);
                                String montantCagnotte = SSFormatters.prix(cagnotte);

                                // Five trailing spaces leave room for the info icon spanned over
                                // the last three of them.
                                String message = this.getString(R.string.en_passant_cette_commande_vous_cagnotterez_n_grace_a_come_in)
                                        .replace("{{0}}", montantCagnotte) + "     ";
                                SpannableStringBuilder ssb = new SpannableStringBuilder(message);

                                // Only the first occurrence of the come_in label is colored, and
                                // nothing is colored if the template lacks it.
                                int index = message.indexOf(comein);
                                if (index >= 0) {
                                    ssb.setSpan(
                                            new ForegroundColorSpan(ContextCompat.getColor(this.activity, R.color.ss_color_yellow)),
                                            index,
                                            index + comein.length(),
                                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                }

                                // Same coloring for the amount, matched as the formatted price
                                // string.
                                index = message.indexOf(montantCagnotte);
                                if (index >= 0) {
                                    ssb.setSpan(
                                            new ForegroundColorSpan(ContextCompat.getColor(this.activity, R.color.ss_color_yellow)),
                                            index,
                                            index + montantCagnotte.length(),
                                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                }

                                // The icon is 20dp and tinted like the highlights. If the drawable
                                // is missing, the text shows without it.
                                Drawable drawableIcon = ContextCompat.getDrawable(this.activity, R.drawable.ss_comein_info);
                                if (drawableIcon != null) {
                                    drawableIcon.setBounds(0, 0, SSUtils.getValueInDP(this.activity, 20), SSUtils.getValueInDP(this.activity, 20));
                                    drawableIcon.setTint(ContextCompat.getColor(this.activity, R.color.ss_color_yellow));
                                    ImageSpan imageSpan = new ImageSpan(drawableIcon, DynamicDrawableSpan.ALIGN_BASELINE);
                                    // Covers the last three spaces, so the icon sits after a
                                    // two-space gap.
                                    ssb.setSpan(imageSpan, ssb.length() - 3, ssb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                }
                                this.finalisationCagnottageTextView.setText(ssb);

                                // Tapping opens SSComeInDialog with the same amount, recomputed by
                                // cagnottageAction.
                                this.finalisationCagnottageTextView.setOnClickListener(v -> {

                                    this.cagnottageAction();
                                });
                            }
                            else {

                                String comein = this.getString(R.string.come_in);
                                String montantCagnotte = SSFormatters.prix(cagnotte);

                                // Delivery variant: same spans and icon, only the sentence
                                // differs.
                                String message = this.getString(R.string.en_clic_collect_le_montant_cagnotte_pour_cette_commande_aurait_ete_de_n_grace_a_come_in)
                                        .replace("{{0}}", montantCagnotte) + "     ";
                                SpannableStringBuilder ssb = new SpannableStringBuilder(message);

                                int index = message.indexOf(comein);
                                if (index >= 0) {
                                    ssb.setSpan(
                                            new ForegroundColorSpan(ContextCompat.getColor(this.activity, R.color.ss_color_yellow)),
                                            index,
                                            index + comein.length(),
                                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                }

                                index = message.indexOf(montantCagnotte);
                                if (index >= 0) {
                                    ssb.setSpan(
                                            new ForegroundColorSpan(ContextCompat.getColor(this.activity, R.color.ss_color_yellow)),
                                            index,
                                            index + montantCagnotte.length(),
                                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                }

                                Drawable drawableIcon = ContextCompat.getDrawable(this.activity, R.drawable.ss_comein_info);
                                if (drawableIcon != null) {
                                    drawableIcon.setBounds(0, 0, SSUtils.getValueInDP(this.activity, 20), SSUtils.getValueInDP(this.activity, 20));
                                    drawableIcon.setTint(ContextCompat.getColor(this.activity, R.color.ss_color_yellow));
                                    ImageSpan imageSpan = new ImageSpan(drawableIcon, DynamicDrawableSpan.ALIGN_BASELINE);
                                    ssb.setSpan(imageSpan, ssb.length() - 3, ssb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                }
                                this.finalisationCagnottageTextView.setText(ssb);

                                this.finalisationCagnottageTextView.setOnClickListener(v -> {

                                    this.cagnottageAction();
                                });
                            }

                            // Made visible only after all checks above have passed.
                            this.finalisationCagnottageTextView.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            // Both texts must be non-empty for the slot row to show. A "now" value outside 1, 0
            // and -1 leaves them empty and clears the row.
            String textLivraison = "";
            String textLivraisonTitle = "";
            if (this.cartVae) {

                // As soon as possible: the window is now plus the cart's minute delays, so
                // delay_min_vae 20 gives now + 1,200,000 ms. The hour format follows the device's
                // 12- or 24-hour setting.
                if (now == 1) {
                    int delayMinVae = SSJSONUtils.getIntValue(jsonObject, "delay_min_vae");
                    int delayMaxVae = SSJSONUtils.getIntValue(jsonObject, "delay_max_vae");
                    Date deliveryMin = new Date(System.currentTimeMillis() + delayMinVae * 60000);
                    Date deliveryMax = new Date(System.currentTimeMillis() + delayMaxVae * 60000);

                    if (SSFormatters.is12HoursFormat(this.activity)) {
                        textLivraison = this.getString(R.string.disponible_entre_x_et_y)
                                .replace("{{0}}", SSFormatters.string(activity, deliveryMin, SSFormattersTemplate.hhmma))
                                .replace("{{1}}", SSFormatters.string(activity, deliveryMax, SSFormattersTemplate.hhmma));
                    } else {
                        textLivraison = this.getString(R.string.disponible_entre_x_et_y)
                                .replace("{{0}}", SSFormatters.string(activity, deliveryMin, SSFormattersTemplate.HHhmm))
                                .replace("{{1}}", SSFormatters.string(activity, deliveryMax, SSFormattersTemplate.HHhmm));
                    }
                    textLivraisonTitle = this.getString(R.string.disponible_entre_blanc);
                }
                else if (now == 0) {

                    // Plain string comparison on the zero-padded order time: "12:30:00" sorts
                    // before "16:00:00" and gets the midday text, while "19:00:00" gets the
                    // evening text.
                    if (orderTime.compareTo("16:00:00") < 0) {

                        if (SSFormatters.is12HoursFormat(this.activity)) {
                            textLivraison = this.getString(R.string.disponible_ce_midi_a_x)
                                    .replace("{{0}}", SSFormatters.string(this.activity, dtOrderDate, SSFormattersTemplate.hhmma));
                        } else {
                            textLivraison = this.getString(R.string.disponible_ce_midi_a_x)
                                    .replace("{{0}}", SSFormatters.string(this.activity, dtOrderDate, SSFormattersTemplate.HHhmm));
                        }
                        textLivraisonTitle = this.getString(R.string.disponible_ce_midi_blanc);
                    }
                    else {

                        if (SSFormatters.is12HoursFormat(this.activity)) {
                            textLivraison = this.getString(R.string.disponible_ce_soir_a_x)
                                    .replace("{{0}}", SSFormatters.string(this.activity, dtOrderDate, SSFormattersTemplate.hhmma));
                        } else {
                            textLivraison = this.getString(R.string.disponible_ce_soir_a_x)
                                    .replace("{{0}}", SSFormatters.string(this.activity, dtOrderDate, SSFormattersTemplate.HHhmm));
                        }
                        textLivraisonTitle = this.getString(R.string.disponible_ce_soir_blanc);
                    }
                }
                else if (now == -1) {

                    // Another day: the whole sentence comes from a date template, and the title is
                    // its date-only form.
                    if (SSFormatters.is12HoursFormat(this.activity)) {
                        textLivraison = SSFormatters.string(this.activity, dtOrderDate, SSFormattersTemplate.DisponibleledMMMMahhmma);
                    } else {
                        textLivraison = SSFormatters.string(this.activity, dtOrderDate, SSFormattersTemplate.DisponibleledMMMMaHHmm);
                    }
                    textLivraisonTitle = SSFormatters.string(this.activity, dtOrderDate, SSFormattersTemplate.DisponibleledMMMM);
                }

                // The shop comes from the cart's "id_store". A non-numeric id throws into the
                // outer catch.
                String idShop = SSJSONUtils.getStringValue(jsonObject, "id_store");
                if (idShop != null) {
                    SSShop shop = SSShopDAO.shop(this.activity, Integer.parseInt(idShop));
                    if (shop != null) {

                        // One marker for the shop, with the camera centred on it at zoom 14.
                        this.reloadShopMarkers(shop);

                        String adresseShop =
                                shop.getNom() + "\n" +
                                        shop.getAdresse() + "\n" +
                                        shop.getVille() + " " + shop.getPostcode();

                        this.finalisationAdresseTextView.setText(adresseShop);

                        // Pickup needs no delivery instructions. The field is cleared and made
                        // INVISIBLE so it keeps its space, and commanderAction's
                        // empty-instructions check, which needs VISIBLE, does not fire.
                        this.finalisationDataEditText.setText("");
                        this.finalisationDataEditText.setVisibility(View.INVISIBLE);
                    }
                }
            } else {

                // Same slot logic as pickup, with delivery strings and "vad" delays.
                if (now == 1) {
                    int delayMinVad = SSJSONUtils.getIntValue(jsonObject, "delay_min_vad");
                    int delayMaxVad = SSJSONUtils.getIntValue(jsonObject, "delay_max_vad");
                    Date deliveryMin = new Date(System.currentTimeMillis() + delayMinVad * 60000);
                    Date deliveryMax = new Date(System.currentTimeMillis() + delayMaxVad * 60000);

                    if (SSFormatters.is12HoursFormat(this.activity)) {
                        textLivraison = this.getString(R.string.livraison_entre_x_et_y)
                                .replace("{{0}}", SSFormatters.string(activity, deliveryMin, SSFormattersTemplate.hhmma))
                                .replace("{{1}}", SSFormatters.string(activity, deliveryMax, SSFormattersTemplate.hhmma));
                    }
                    else {
                        textLivraison = this.getString(R.string.livraison_entre_x_et_y)
                                .replace("{{0}}", SSFormatters.string(activity, deliveryMin, SSFormattersTemplate.HHhmm))
                                .replace("{{1}}", SSFormatters.string(activity, deliveryMax, SSFormattersTemplate.HHhmm));
                    }
                    textLivraisonTitle = this.getString(R.string.livraison_entre_blanc);
                }
                else if (now == 0) {

                    if (orderTime.compareTo("16:00:00") < 0) {

                        if (SSFormatters.is12HoursFormat(this.activity)) {
                            textLivraison = this.getString(R.string.livraison_ce_midi_a_x)
                                    .replace("{{0}}", SSFormatters.string(this.activity, dtOrderDate, SSFormattersTemplate.hhmma));
                        } else {
                            textLivraison = this.getString(R.string.livraison_ce_midi_a_x)
                                    .replace("{{0}}", SSFormatters.string(this.activity, dtOrderDate, SSFormattersTemplate.HHhmm));
                        }
                        textLivraisonTitle = this.getString(R.string.livraison_ce_midi_blanc);
                    }
                    else {

                        if (SSFormatters.is12HoursFormat(this.activity)) {
                            textLivraison = this.getString(R.string.livraison_ce_soir_a_x)
                                    .replace("{{0}}", SSFormatters.string(this.activity, dtOrderDate, SSFormattersTemplate.hhmma));
                        } else {
                            textLivraison = this.getString(R.string.livraison_ce_soir_a_x)
                                    .replace("{{0}}", SSFormatters.string(this.activity, dtOrderDate, SSFormattersTemplate.HHhmm));
                        }
                        textLivraisonTitle = this.getString(R.string.livraison_ce_soir_blanc);
                    }
                }
                else if (now == -1) {

                    if (SSFormatters.is12HoursFormat(this.activity)) {
                        textLivraison = SSFormatters.string(this.activity, dtOrderDate, SSFormattersTemplate.LivraisonledMMMMahhmma);
                    } else {
                        textLivraison = SSFormatters.string(this.activity, dtOrderDate, SSFormattersTemplate.LivraisonledMMMMaHHmm);
                    }
                    textLivraisonTitle = SSFormatters.string(this.activity, dtOrderDate, SSFormattersTemplate.LivraisonledMMMM);
                }

                // Address sources are tried in order: the cart's delivery id among the customer's
                // saved addresses, then the session address, then the coordinates of the current
                // address, then a place lookup.
                String idAddresseDelivery = SSJSONUtils.getStringValue(jsonObject, "id_address_delivery");
                JSONArray addresses = SSJSONUtils.getJSONArray(this.customer, "address");

                // Needs both an id and the customer's "address" array. A saved address that is not
                // found leaves the address row as it was.
                if (idAddresseDelivery.length() > 0 &&
                        addresses != null) {

                    for (int i = 0; i < addresses.length(); i++) {

                        JSONObject address = addresses.getJSONObject(i);
                        if (SSJSONUtils.getStringValue(address, "id_address").contentEquals(idAddresseDelivery)) {

                            String placeId = SSJSONUtils.getStringValue(address, "place_id");

                            // The map is resolved asynchronously from the place id, while the text
                            // below is set at once.
                            GetAdresseForMapTask task = new GetAdresseForMapTask();
                            task.setPlaceId(placeId);
                            task.setAdresse(address);
                            task.startTask();

                            String adresse = SSJSONUtils.getStringValue(address, "alias");
                            // Alias first, then the description on the next line. Without an alias
                            // there is no leading line break.
                            adresse += ((adresse.length() > 0) ? "\n" : "") + SSJSONUtils.getStringValue(address, "description");

                            this.finalisationAdresseTextView.setText(adresse);

                            String extraText = SSJSONUtils.getStringValue(address, "data");

                            this.finalisationDataEditText.setText(extraText);
                            this.finalisationDataEditText.setVisibility(View.VISIBLE);
                            break;
                        }
                    }
                } else {

                    // Session addresses are those created during this session and not yet saved to
                    // the account.
                    String idAddresseSession = SSJSONUtils.getStringValue(currentAdresse, "id_address_session");
                    if (currentAdresse != null && idAddresseSession.length() > 0) {

                        // The first session address with the same session id is used.
                        for (JSONObject address : SSGeolocation.shared().getSessionAdresses()) {

                            if (SSJSONUtils.getStringValue(address, "id_address_session").contentEquals(idAddresseSession)) {

                                String placeId = SSJSONUtils.getStringValue(address, "place_id");

                                GetAdresseForMapTask task = new GetAdresseForMapTask();
                                task.setPlaceId(placeId);
                                task.setAdresse(address);
                                task.startTask();

                                String adresse = SSJSONUtils.getStringValue(address, "alias");
                                adresse += ((adresse.length() > 0) ? "\n" : "") + SSJSONUtils.getStringValue(address, "description");

                                this.finalisationAdresseTextView.setText(adresse);

                                String extraText = SSJSONUtils.getStringValue(address, "data");

                                this.finalisationDataEditText.setText(extraText);
                                this.finalisationDataEditText.setVisibility(View.VISIBLE);
                                break;
                            }
                        }
                    } else {

                        // Zero latitude or longitude is treated as missing, which leads to the
                        // place lookup below.
                        double lat = SSJSONUtils.getDoubleValue(SSGeolocation.shared().getCurrentAdresse(), "lat");
                        double lng = SSJSONUtils.getDoubleValue(SSGeolocation.shared().getCurrentAdresse(), "lng");

                        if (lat != 0.0 && lng != 0.0) {

                            SSShop shop = new SSShop();
                            shop.setLatitude(lat);
                            shop.setLongitude(lng);
                            this.reloadShopMarkers(shop, true);

                            String adresse = SSJSONUtils.getStringValue(SSGeolocation.shared().getCurrentAdresse(), "alias");
                            adresse += ((adresse.length() > 0) ? "\n" : "") + SSJSONUtils.getStringValue(SSGeolocation.shared().getCurrentAdresse(), "description");

                            this.finalisationAdresseTextView.setText(adresse);

                            this.finalisationDataEditText.setText("");
                            this.finalisationDataEditText.setVisibility(View.VISIBLE);
                        }
                        else {

                            // The last resort resolves coordinates from the cart's "place_id". The
                            // address text is filled only from the listener.
                            String placeId = SSJSONUtils.getStringValue(jsonObject, "place_id");
                            GetAdresseForMapTask task = new GetAdresseForMapTask();
                            task.setPlaceId(placeId);
                            task.setAdresse(SSGeolocation.shared().getCurrentAdresse());
                            // Called only when the lookup returns non-zero coordinates. Otherwise
                            // the text stays as before.
                            task.setOnGetAdresseForMapTaskListener((task1, adresse, adresseLat, adresseLng) -> {

                                String fullAdresse = SSJSONUtils.getStringValue(adresse, "alias");
                                fullAdresse += ((fullAdresse.length() > 0) ? "\n" : "") + SSJSONUtils.getStringValue(adresse, "description");

                                this.finalisationAdresseTextView.setText(fullAdresse);

                                this.finalisationDataEditText.setText("");
                                this.finalisationDataEditText.setVisibility(View.VISIBLE);
                            });

                            task.startTask();
                        }
                    }
                }
            }

            if (textLivraison.length() > 0 &&
                    textLivraisonTitle.length() > 0) {

                this.finalisationLivraisonTitleTextView.setText(textLivraisonTitle);
                // The title shows apart and is cut from the full text; for text "A B" and title "A
                // " the second line shows "B".
                this.finalisationLivraisonTextView.setText(textLivraison.replace(textLivraisonTitle, ""));
            }
            else {
                this.finalisationLivraisonTitleTextView.setText("");
                this.finalisationLivraisonTextView.setText("");
            }

            // Runs last, so the shop restrictions and the totals use this cart's values.
            this.reloadGreyView();
        }
        catch (Exception e) {
            // JSON and parsing errors are only logged, and the screen keeps whatever was applied
            // before the failure.
            Log.d("SSFinalisationFragment", "Error loadCart : " + e.getMessage());
        }
    } // image du brand de la carte
    //endregion


    //region Customer
    private void loadCustomer(JSONObject customer) {
        // Stores the customer, refreshes the ticket account, then fills the title, phone, tax
        // number and saved cards. A return inside the card loop ends the whole method at the first
        // usable card.
        try {
            this.customer = customer;
            // Every customer update also starts a ticket account fetch, which redraws when it
            // completes.
            new EdenredTask().startTask();

            String idCustomerString = SSJSONUtils.getStringValue(this.customer, "id_customer");
            // A customer without a positive id gets an empty title and nothing else. A non-numeric
            // id throws into the catch and is logged.
            if (idCustomerString.isEmpty() || Integer.parseInt(idCustomerString) <= 0) {
                activity.getNavigationBar().setTitle("");
                return;
            }

            // The loyalty title is used only for "comein" customers with a known status. The other
            // customers get their first name.
            this.comeInStatus = SSComeInStatus.getSSComeInStatus(customer);
            String customerFirstname = SSJSONUtils.getStringValue(customer, "firstname");

            boolean comein = SSJSONUtils.getBooleanValue(customer, "comein");
            if (comein && comeInStatus != SSComeInStatus.none) {
                if (isMySushi) {
                    activity.getNavigationBar().setMySushiTitle(activity, comeInStatus, customerFirstname, true);
                } else {
                    activity.getNavigationBar().setComeInTitle(comeInStatus, customerFirstname, true);
                }
            } else {
                // Mise à jour nom de la page/titre cart
                activity.getNavigationBar().setTitle(customerFirstname);
            }

            // Fills the phone field with the same hint and label handling as the focus listener.
            String telephone = SSJSONUtils.getStringValue(this.customer, "phone");
            setPhoneNumber(telephone);

            // The tax field is filled even when hidden. commanderAction reads it only when
            // visible.
            String tinNumber = SSJSONUtils.getStringValue(customer, "tax_indentification_number");
            finalisationFiscalEditText.setText(tinNumber);

            // Expired cards are removed before use. Preselection happens only when nothing is
            // chosen and the ticket switch is off, and it sets selectedCarte without redrawing, so
            // callers such as LoadDatasTask refresh afterwards.
            JSONArray cartesEnregistrees = SSJSONUtils.getJSONArray(this.customer, "card");
            if (cartesEnregistrees != null) {
                // Filtrer les cartes selon la date d'expiration
                this.cartesEnregistrees = filterValidCards(cartesEnregistrees);
                // Préselection de la première carte valide dont la marque est autorisée
                if (this.cartesEnregistrees.length() > 0 && !edenredSwitchOn && selectedPaiement == null && selectedCarte == null) {
                    // Charger les marques
                    List<SSMarque> marques = SSSetupDAO.marques(activity);
                    // Allowed brand ids for the current store. Without a current address the list
                    // stays empty and no card is preselected.
                    List<Integer> idMarques = new ArrayList<>();
                    // Marques autorisées pour le restaurant courant
                    JSONObject selectedAdresse = SSGeolocation.shared().getCurrentAdresse();
                    if (selectedAdresse != null) {
                        int selectedAdresseIdStore = SSJSONUtils.getIntValue(selectedAdresse, "id_store");
                        idMarques = SSSetupDAO.marquesRestrictions(activity, selectedAdresseIdStore);
                    }
                    int index = 0;
                    while (index < this.cartesEnregistrees.length()) {
                        JSONObject carte = SSJSONUtils.getJSONObject(this.cartesEnregistrees, index);
                        if (carte != null) {
                            String brand = SSJSONUtils.getStringValue(carte, "brand");
                            if (!brand.isEmpty()) {
                                // A brand must match by name and be allowed for the store. A
                                // matching brand that is not allowed is skipped, and the search
                                // goes on.
                                for (SSMarque marque : marques) {
                                    if (marque.getBrand().contentEquals(brand)) {
                                        if (idMarques.contains(marque.getIdMarque())) {
                                            String marqueImageUrl = marque.pictureURL(activity, SSPictureType.paiement);
                                            // Adds the marque_* and id_payment_mode keys that
                                            // reloadGreyView and changeCarte read from the card.
                                            SSJSONUtils.setValue(carte, "marque_id", marque.getIdMarque());
                                            SSJSONUtils.setValue(carte, "marque_id_paiement", marque.getIdPaiement());
                                            SSJSONUtils.setValue(carte, "marque_image_url", marqueImageUrl);
                                            SSJSONUtils.setValue(carte, "marque_nom", marque.getName());
                                            SSJSONUtils.setValue(carte, "id_payment_mode", marque.getIdPaiement());
                                            this.selectedCarte = carte;
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                        index++;
                    }
                }
            }
        } catch (Exception e) {
            // Any failure while reading the customer is swallowed with an empty log message.
            SSUtils.log("SSFinalisationFragment", "");
        }
    }

    /**
     * Expects "MMYY". For "0526" the month is 5 and the year 26. The card is valid when its year
     * is later than the current two-digit year, or the same year with a month not yet passed.
     * Null, a wrong length or non-digits give false.
     */
    private boolean isCardValid(String expiryDate) {
        if (expiryDate == null || expiryDate.length() != 4) {
            return false;
        }

        try {
            int month = Integer.parseInt(expiryDate.substring(0, 2));
            int year = Integer.parseInt(expiryDate.substring(2, 4));

            // Récupérer date actuelle
            Calendar currentDate = Calendar.getInstance();
            // Two-digit year so it compares with the card's "YY". Calendar months start at 0, so
            // the month is shifted by 1.
            int currentYear = currentDate.get(Calendar.YEAR) % 100;  // Année sur 2 chiffres
            int currentMonth = currentDate.get(Calendar.MONTH) + 1; // Mois commence à 0

            // Vérifier si la carte n'a pas expiré
            if (year > currentYear) {
                return true;
            } else if (year == currentYear && month >= currentMonth) {
                return true;
            }

        } catch (NumberFormatException e) {
            // Gérer le cas où parsing échoue
            return false;
        }

        return false;
    }

    /**
     * Returns a new array of the cards that pass isCardValid, in their original order. The input
     * array is left as it is.
     */
    private JSONArray filterValidCards(JSONArray cards) {
        JSONArray validCards = new JSONArray();
        for (int i = 0; i < cards.length(); i++) {
            JSONObject card = SSJSONUtils.getJSONObject(cards, i);
            String expiryDate = SSJSONUtils.getStringValue(card, "expiryDate");
            // Cards without a usable "expiryDate" fail the length check and are dropped.
            if (isCardValid(expiryDate)) {
                validCards.put(card);
            }
        }
        return validCards;
    }
    //endregion


    // region Private Methods
    private void setPhoneNumber(String telephone) {
        // Programmatic fill mirrors the focus listener: with a number, the label shows and the
        // hint is cleared.
        if (telephone.length() > 0) {
            finalisationTelephoneInputLayout.getEditText().setHint("");
            finalisationTelephoneHintTextView.setVisibility(View.VISIBLE);
        } else {
            finalisationTelephoneInputLayout.getEditText().setHint(getString(R.string.telephone));
            finalisationTelephoneHintTextView.setVisibility(View.GONE);
        }
        finalisationTelephoneInputLayout.getEditText().setText(telephone);
    }

    /**
     * Clears every marker first, so only one point is shown. Non-zero coordinates get a marker and
     * zoom 14; otherwise the camera goes to the zoom-12 fallback.
     */
    private void reloadShopMarkers(SSShop shop, boolean isDisponible) {
        if (googleMap == null) {
            return;
        }

        // Removing all overlays keeps earlier shop or address markers from piling up.
        googleMap.clear();

        // The marker is drawn from MarkerShopView turned into a bitmap, and isDisponible changes
        // its look. The marker is stored on the shop object.
        if (shop.getLatitude() != 0 && shop.getLongitude() != 0) {
            MarkerShopView markerShopView = new MarkerShopView(activity, shop, isDisponible);
            Bitmap icon = SSUtils.createDrawableFromView(activity, markerShopView);
            Marker marker = googleMap.addMarker(new MarkerOptions().position(new LatLng(shop.getLatitude(), shop.getLongitude())).icon(BitmapDescriptorFactory.fromBitmap(icon)));
            shop.setMarker(marker);
        }

        if (shop.getLatitude() != 0 && shop.getLongitude() != 0) {
            CameraUpdate cameraUpdate = SSMapUtils.getMapCameraUpdate(shop.getLatitude(), shop.getLongitude(), 14);
            googleMap.moveCamera(cameraUpdate);
        } else {
            CameraUpdate cameraUpdate = SSMapUtils.getMapCameraUpdate(48.854997, 2.347949, 12);
            googleMap.moveCamera(cameraUpdate);
        }
    }

    /**
     * Shop markers from the cart use the false variant; address points and place lookups pass
     * true.
     */
    private void reloadShopMarkers(SSShop shop) {
        reloadShopMarkers(shop, false);
    }

    /**
     * Recomputes the amount shown by loadCart's message: a total of 40 at a setup value of 5 gives
     * 2.0. A setup value that does not parse throws here.
     */
    private void cagnottageAction() {
        String cagnottageString = SSSetupDAO.configuration(activity, "_COMEIN_RECUP_VALUE_");
        double cagnottage = Double.parseDouble(cagnottageString);
        // Percentage of the full total, before any cagnotte or ticket share is taken off.
        double montantCagnotte = (total * cagnottage) / 100;

        SSComeInDialog dialog = new SSComeInDialog(activity, montantCagnotte, cartVae);
        dialog.show();
    }

    /**
     * The keyboard is hidden before the order-mode screen covers this one.
     */
    private void modifierAction(boolean showHoraires) {
        SSUtils.hideKeyboard(activity);
        OrderModeFragment fragment = new OrderModeFragment();
        fragment.setShowHoraires(showHoraires);
        activity.addFragmentToBackStack(fragment, true, true);
    }

    /**
     * With an empty pot it shows an alert and leaves the switch unchanged. Turning it on uses the
     * whole available amount, capped at the total. Turning it off sets the used amount to 0 and
     * drops the selected mode. The cart is then reloaded so that loadCart recomputes the amount
     * due.
     */
    private void cagnotteSwitchAction() {
        // Exact zero check on the available pot; any positive amount allows the switch.
        if (SSGeolocation.shared().getCagnotteDisponible() == 0) {
            String popupTitle = isMySushi ? getString(R.string.votre_cagnotte_my_sushi) : getString(R.string.cagnotte_come_in);
            activity.showAlertDialog(popupTitle, getString(R.string.actuellement_votre_cagnotte_est_vide), getString(R.string.ok), null);
            SSTracking.trackEvent(activity, "erreur", popupTitle, getString(R.string.actuellement_votre_cagnotte_est_vide), "panier/paiement");
            return;
        }

        cagnotteSwitchOn = !cagnotteSwitchOn;

        int drawableId = cagnotteSwitchOn ? R.drawable.ss_switch_on : R.drawable.ss_switch_off;
        finalisationCagnotteSwitchButton.setImageResource(drawableId);

        // Available 30 on a total of 20 is capped to 20, which lets loadCart select the zero mode.
        if (cagnotteSwitchOn) {
            SSGeolocation.shared().setCagnotte(SSGeolocation.shared().getCagnotteDisponible());
            if (SSGeolocation.shared().getCagnotte() > total) {
                SSGeolocation.shared().setCagnotte(total);
            }
        } else {
            // The current mode may be the automatic zero mode chosen while the pot covered
            // everything, so it is dropped with its card data.
            SSGeolocation.shared().setCagnotte(0);
            // Annuler paiement carte
            selectedPaiement = null;
            cvc = "";
            ogoneEncryptedFields = "";
        }

        // The reload posts the new cart on the bus, and loadCart then recomputes the due amount
        // and the zero-mode choice.
        activity.showLoader(true);
        new LoadDatasTask().startTask();
    }

    /**
     * Empty pot gives the same alert as the switch. Otherwise a bottom popup lets the user pick an
     * amount within the total.
     */
    private void cagnotteAmountAction() {
        if (SSGeolocation.shared().getCagnotteDisponible() == 0) {
            String popupTitle = isMySushi ? getString(R.string.votre_cagnotte_my_sushi) : getString(R.string.cagnotte_come_in);
            activity.showAlertDialog(popupTitle, getString(R.string.actuellement_votre_cagnotte_est_vide), getString(R.string.ok), null);
            SSTracking.trackEvent(activity, "erreur", popupTitle, getString(R.string.actuellement_votre_cagnotte_est_vide), "panier/paiement");
            return;
        }

        SSCagnotteView view = new SSCagnotteView(activity);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);

        // The popup gets the total so it can bound the amount. Applying the chosen amount happens
        // outside this method.
        view.loadWithCagnotte(total);
        view.setLayoutParams(layoutParams);
        activity.showPopupView(view);
    }

    /**
     * Tapping the ticket row acts like tapping its switch.
     */
    private void ticketAction() {
        ticketSwitchAction();
    }

    /**
     * Flips the switch and, when another mode or card is chosen and the balance is known, updates
     * the two split amounts directly. It ends by refreshing the order button.
     */
    private void ticketSwitchAction() {
        setEdenredSwitchOn(!edenredSwitchOn);

        // Without another mode or card the split rows are hidden by reloadGreyView, so only the
        // button needs refreshing.
        if (selectedPaiement != null || selectedCarte != null) {
            Double availableAmount = SSJSONUtils.getNullableDoubleValue(edenredCustomer, "availableAmount");
            if (availableAmount != null) {
                double finalTotal = total;

                // A mode or card that refuses multi-payment is dropped. The method then redraws
                // and returns, and the switch stays on.
                if (edenredSwitchOn) {
                    if (selectedPaiement != null) {
                        if (!selectedPaiement.isCanUseInMultiPayment()) {
                            selectedPaiement = null;
                            cvc = "";
                            ogoneEncryptedFields = "";
                            changeCommanderButton();
                            reloadGreyView();
                            return;
                        }
                    } else if (selectedCarte != null) {
                        // A card's mode is looked up by "marque_id_paiement" among all configured
                        // modes, and only the first match is checked.
                        int marqueIdPaiement = SSJSONUtils.getIntValue(selectedCarte, "marque_id_paiement");
                        if (marqueIdPaiement > 0) {
                            List<SSPaiement> paiements = SSSetupDAO.paiements(activity);
                            for (SSPaiement paiement : paiements) {
                                if (marqueIdPaiement == paiement.getIdPaiement()) {
                                    if (!paiement.isCanUseInMultiPayment()) {
                                        selectedCarte = null;
                                        changeCommanderButton();
                                        reloadGreyView();
                                        return;
                                    }
                                    break;
                                }
                            }
                        }
                    }

                    // Fees allowed: total 30 with balance 20 shows 20 on the ticket and leaves 30
                    // − 20 − cagnotte for the other mode.
                    if (edenredPaiement.isAllowFees()) {
                        if (availableAmount > total) {
                            finalisationMontantTicketTextView.setText(SSFormatters.prix(total));
                            finalTotal = 0;
                        } else {
                            finalisationMontantTicketTextView.setText(SSFormatters.prix(availableAmount));
                            finalTotal = total - availableAmount;
                            finalTotal -= SSGeolocation.shared().getCagnotte();
                        }
                    } else {
                        // Fees covered by the cagnotte: total 30, cagnotte 5 and balance 20 give
                        // 25 due, 20 on the ticket and 5 left.
                        if (fraisGestion <= SSGeolocation.shared().getCagnotte()) {
                            finalTotal = total - SSGeolocation.shared().getCagnotte();
                            if (availableAmount > finalTotal) {
                                finalisationMontantTicketTextView.setText(SSFormatters.prix(finalTotal));
                                finalTotal = 0;
                            } else {
                                finalisationMontantTicketTextView.setText(SSFormatters.prix(availableAmount));
                                finalTotal = finalTotal - availableAmount;
                            }
                        } else {
                            // Fees above the cagnotte are kept off the ticket. Total 30, fees 2
                            // and balance 20 leave 8, then add 2 − cagnotte.
                            finalTotal = total - fraisGestion;
                            if (availableAmount > finalTotal) {
                                finalisationMontantTicketTextView.setText(SSFormatters.prix(finalTotal));
                                finalTotal = 0;
                            } else {
                                finalisationMontantTicketTextView.setText(SSFormatters.prix(availableAmount));
                                finalTotal = finalTotal - availableAmount;
                            }
                            finalTotal += fraisGestion - SSGeolocation.shared().getCagnotte();
                        }
                    }
                } else {
                    // Switch off: the ticket shows 0 and the other mode shows the full total,
                    // because finalTotal was never reduced.
                    finalisationMontantTicketTextView.setText(SSFormatters.prix(0.0));
                }

                // One write covers every branch above, because each branch leaves its remainder in
                // finalTotal.
                finalisationMontantAutreTextView.setText(SSFormatters.prix(finalTotal));
            }
        }

        changeCommanderButton();
    }

    /**
     * A logged-in account is logged out first. TicketDisconnectTask calls back here on success,
     * and with the refreshed account no longer logged in the login page opens, so this acts as
     * "switch account". Without a login URL, or without account JSON, nothing happens.
     */
    private void ticketConnectAction() {
        if (edenredCustomer != null) {
            boolean edenredAuth = SSJSONUtils.getBooleanValue(edenredCustomer, "auth");
            String edenredAuthUrl = SSJSONUtils.getStringValue(edenredCustomer, "authUrl");

            if (edenredAuth) {
                activity.showLoader(true);
                new TicketDisconnectTask().startTask();
            } else if (edenredAuthUrl.length() > 0) {
                // The login page returns the new account JSON under "edenred" as result 97.
                Intent intent = new Intent(activity, SSEdenredActivity.class);
                intent.putExtra("urlString", edenredAuthUrl);
                startActivityForResult(intent, 97);
            }
        }
    }

    private void modeAction() {
        // Full-size pager shown as a popup. It lists the payment modes, the saved cards and the
        // current product restrictions.
        final ViewPager2 viewPager = new ViewPager2(activity);
        ViewGroup.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        viewPager.setLayoutParams(layoutParams);

        // Modes
        SSPaiementPagerAdapter paiementPagerAdapter = new SSPaiementPagerAdapter(activity, activity, viewPager, cartesEnregistrees, this.restrictions);
        // Each callback hides the popup, except selectCarte when dismiss is false, and routes to
        // changeCarte, changeMode or a card-entry screen.
        paiementPagerAdapter.setOnPaiementPagerAdapterListener(new SSPaiementPagerAdapter.OnPaiementPagerAdapterListener() {
            @Override
            public void selectCarte(SSPaiementPagerAdapter paiementPagerAdapter, JSONObject carte, boolean dismiss) {
                // Some card picks keep the popup open. The selection is applied in either case.
                if (dismiss) {
                    activity.hidePopupView();
                }

                changeCarte(carte);
            }

            @Override
            public void selectPaiement(SSPaiementPagerAdapter paiementPagerAdapter, SSPaiement paiement) {
                // Cache popupview
                activity.hidePopupView();

                // Direct card entry opens a form. Its callback stores the encrypted data and
                // masked number, takes the mode and drops any saved card.
                if (paiement.getProvider().contentEquals("OgoneDirectProvider")) {
                    // Ouvrir formulaire
                    OgoneDirectFragment fragment = new OgoneDirectFragment();
                    fragment.setPaiement(paiement);
                    fragment.setTotal(total);
                    fragment.setOnOgoneDirectFragmentListener((ogoneDirectFragment, ogonePaiement, encryptedFields, maskedCard, marqueImage, ignored) -> {
                        selectedPaiement = ogonePaiement;
                        selectedCarte = null;
                        ogoneEncryptedFields = encryptedFields;
                        ogoneMaskedCard = maskedCard;
                        ogoneMarqueImage = marqueImage;
                        changeCommanderButton();
                        reloadGreyView();
                    });
                    activity.addFragmentToBackStack(fragment, true);
                } else {
                    // Every other mode goes through changeMode, including the ticket provider
                    // picked from the list.
                    changeMode(paiement);
                }
            }

            @Override
            public void selectCash(SSPaiementPagerAdapter paiementPagerAdapter, SSPaiement paiement, double monnaie) {
                // The change amount is stored before changeMode redraws, so the cash label shows
                // it.
                activity.hidePopupView();

                // Enregistrer la monnaie
                SSFinalisationFragment.this.monnaie = monnaie;

                // Selectionner le mode
                changeMode(paiement);
            }

            @Override
            public void selectMarque(SSPaiementPagerAdapter paiementPagerAdapter, SSPaiement paiement, SSMarque marque) {
                // Cache popupview
                activity.hidePopupView();

                // A direct-link brand needs a store id from the current address. Without one the
                // tap does nothing after the popup closes.
                if (marque.isDirectlink()) {
                    JSONObject info = SSGeolocation.shared().getCurrentAdresse();
                    if (info != null) {
                        String idStore = SSJSONUtils.getStringValue(info, "id_store");
                        if (!idStore.isEmpty()) {
                            if (paiement.getProvider().contentEquals("OgoneDirectProvider")) {
                                // Ouvrir formulaire
                                OgoneDirectFragment fragment = new OgoneDirectFragment();
                                fragment.setPaiement(paiement);
                                fragment.setTotal(total);
                                fragment.setOnOgoneDirectFragmentListener((ogoneDirectFragment, ogonePaiement, encryptedFields, maskedCard, marqueImage, ignored) -> {
                                    selectedPaiement = ogonePaiement;
                                    selectedCarte = null;
                                    ogoneEncryptedFields = encryptedFields;
                                    ogoneMaskedCard = maskedCard;
                                    ogoneMarqueImage = marqueImage;
                                    changeCommanderButton();
                                    reloadGreyView();
                                });
                                activity.addFragmentToBackStack(fragment, true);
                            } else {
                                // Card entry happens in a separate activity. It returns the
                                // customer and card as result 99, and the store id goes in as an
                                // int.
                                Intent intent = new Intent(activity, SSAjoutCarteActivity.class);
                                intent.putExtra("idShop", Integer.parseInt(idStore));
                                intent.putExtra("showSavePreference", true);
                                intent.putExtra("paiement", paiement);
                                intent.putExtra("marque", marque);
                                startActivityForResult(intent, 99);
                            }
                        }
                    }
                } else {
                    // Enregistrer la carte
                    JSONObject carte = new JSONObject();
                    // Brand-only card with no "id_card". CommanderTask therefore sends the brand
                    // parameters instead of a saved-card reference, and "cardNum" holds the brand
                    // name for display.
                    SSJSONUtils.setValue(carte, "id_payment_mode", String.valueOf(paiement.getIdPaiement()));
                    SSJSONUtils.setValue(carte, "cardNum", marque.getName());
                    SSJSONUtils.setValue(carte, "id_payment_method_brand", String.valueOf(marque.getIdMarque()));
                    SSJSONUtils.setValue(carte, "brand", marque.getBrand());

                    String marqueImage = marque.pictureURL(activity, SSPictureType.paiement);
                    SSJSONUtils.setValue(carte, "marque_id", marque.getIdMarque());
                    SSJSONUtils.setValue(carte, "marque_id_paiement", marque.getIdPaiement());
                    SSJSONUtils.setValue(carte, "marque_image_url", marqueImage);
                    SSJSONUtils.setValue(carte, "marque_nom", marque.getName());

                    // The session keeps only this pseudo card. SuccessTask clears the session
                    // cards after an order.
                    SSGeolocation.shared().getSessionCartes().clear();
                    SSGeolocation.shared().getSessionCartes().add(carte);

                    // Passes the mode as well, so both selectedPaiement and selectedCarte are set,
                    // and the mode row shows the mode's branch.
                    changeCarte(carte, paiement);
                }
            }
        });
        // The adapter is attached only after the listener is in place, so no page can report a
        // choice unheard.
        viewPager.setAdapter(paiementPagerAdapter);

        activity.showPopupView(viewPager);
    }
    //endregion


    // region EdenredTask
    private class EdenredTask extends SSAsyncTask {

        /**
         * Fetches the ticket account. A failure keeps the previous value silently.
         */
        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // Written from the background step, and read on the UI thread once onPostExecute
                // redraws.
                JSONObject flowRequest = SSWebServices.edenred(activity);
                edenredCustomer = flowRequest;
            } catch (Exception e) {
                // Ignorer l'erreur
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void voids) {
            super.onPostExecute(voids);

            // The fragment may have lost its view while the request ran, and redrawing would then
            // touch unbound views.
            if (getView() == null) {
                return;
            }

            // Only the grey view is redrawn. The order button keeps its state until another
            // refresh.
            reloadGreyView();
        }
    }

    /**
     * Opens the message popup. The placeholder is passed as empty text so the user does not edit
     * it.
     */
    public void messageAction() {
        SSCommentaireView commentaireView = new SSCommentaireView(activity);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
        commentaireView.setLayoutParams(params);
        commentaireView.setMessage((finalisationMessageTextView.getText().toString().contentEquals(getString(R.string.message_au_shop)) ? "" : finalisationMessageTextView.getText().toString()));
        // An empty message puts the placeholder back. commentaire stores the displayed text,
        // placeholder included.
        commentaireView.setOnCommentaireViewListener((view, message) -> {
            finalisationMessageTextView.setText((message.length() > 0 ? message : getString(R.string.message_au_shop)));
            commentaire = finalisationMessageTextView.getText().toString();
        });
        activity.showPopupView(commentaireView);
    }

    /**
     * Gate sequence before paying: a payment choice, delivery instructions (declinable once), a
     * valid tax number, available accompaniments and a CVC for direct-link saved cards. Then
     * reCAPTCHA runs and CommanderTask starts. withcvc is true after a CVC was entered, so that
     * prompt is skipped.
     */
    private void commanderAction(boolean withcvc) {
        // The keyboard is hidden so the dialogs and the loader are fully visible.
        SSUtils.hideKeyboard(activity);

        // Vérifier qu'une méthode de paiement est sélectionnée sinon erreur
        double result = total - SSGeolocation.shared().getCagnotte();
        // Mirrors changeCommanderButton: these two checks cover what the button label asks for, in
        // case it was tapped anyway.
        boolean edenredAuth = SSJSONUtils.getBooleanValue(edenredCustomer, "auth");
        double availableAmount = SSJSONUtils.getDoubleValue(edenredCustomer, "availableAmount");
        // The ticket cannot cover everything and no other mode is chosen, so the order is refused.
        if (edenredSwitchOn && edenredAuth && (availableAmount < result || (!edenredPaiement.isAllowFees() && fraisGestion > SSGeolocation.shared().getCagnotte())) && selectedPaiement == null && selectedCarte == null && (ogoneEncryptedFields == null || ogoneEncryptedFields.isEmpty())) {
            activity.showAlertDialog(getString(R.string.action_impossible), getString(R.string.merci_de_selectionner_une_methode_de_paiement), getString(R.string.ok), null);
            SSTracking.trackEvent(activity, "erreur", getString(R.string.action_impossible), getString(R.string.merci_de_selectionner_une_methode_de_paiement), "panier/paiement");
            return;
        }
        // Without the ticket, some mode, card or direct-entry data is required.
        if (!edenredSwitchOn && selectedPaiement == null && selectedCarte == null && (ogoneEncryptedFields == null || ogoneEncryptedFields.isEmpty())) {
            activity.showAlertDialog(getString(R.string.action_impossible), getString(R.string.merci_de_selectionner_une_methode_de_paiement), getString(R.string.ok), null);
            SSTracking.trackEvent(activity, "erreur", getString(R.string.action_impossible), getString(R.string.merci_de_selectionner_une_methode_de_paiement), "panier/paiement");
            return;
        }

        // Vérifier qu'au moins un champ de texte livraison à été saisi
        if (validationDatafield && finalisationDataEditText.getVisibility() == View.VISIBLE && finalisationDataEditText.getText().length() == 0) {
            // Fires only while the instructions field is visible, which happens only for delivery.
            // Modify returns focus with the keyboard; "no thanks" disables this check and starts
            // again.
            AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
            alertDialog.setTitle(getString(R.string.action_impossible));
            alertDialog.setMessage(getString(R.string.vous_n_avez_saisi_aucune_instruction_de_livraison));
            alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.modifier), (dialog, which) -> {
                finalisationDataEditText.requestFocus();
                SSUtils.showKeyboard(activity);
            });
            // Re-entering with withcvc false runs every earlier gate again, and this gate is now
            // off.
            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.non_merci), (dialog, which) -> {
                validationDatafield = false;
                commanderAction();
            });
            alertDialog.show();
            return;
        }
        // Vérifier la validation du numéro fiscal si besoin
        if (finalisationFiscalLayout.getVisibility() == View.VISIBLE && !SSFiscalUtils.isFiscalNumberValide(finalisationFiscalEditText.getText().toString())) {
            // A visible but invalid tax number blocks the order with only an OK button.
            AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
            alertDialog.setTitle(getString(R.string.action_impossible));
            alertDialog.setMessage(getString(R.string.ce_numero_fiscal_n_est_pas_valide));
            alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, getString(R.string.ok), (dialog, which) -> {
            });
            alertDialog.show();
            SSTracking.trackEvent(activity, "erreur", getString(R.string.action_impossible), getString(R.string.ce_numero_fiscal_n_est_pas_valide), "panier/paiement");
            return;
        }

        // Vérifier que les accompagnement des produits sont bien disponibles
        try {
            // Looks for the first accompaniment marked not "visible". Scanning errors are logged
            // and the order goes on.
            for (int i = 0; i < produits.length(); i++) {
                final JSONObject produit = produits.getJSONObject(i);
                JSONArray accompagnements = SSJSONUtils.getJSONArray(produit, "accompagnements");
                if (accompagnements != null) {
                    for (int j = 0; j < accompagnements.length(); j++) {
                        JSONObject accompagnement = accompagnements.getJSONObject(j);

                        // Unavailable option: the stockout list is refreshed in the background,
                        // and the alert's modify button goes back to the cart with that product
                        // selected.
                        if (!SSJSONUtils.getBooleanValue(accompagnement, "visible")) {
                            //Produit non disponible
                            new UpdateStockoutProductTask().startTask();
                            activity.showAlertDialog(getString(R.string.action_impossible), getString(R.string.certaines_options_de_produits_de_votre_panier_ne_sont_pas_disponibles), getString(R.string.annuler), null, getString(R.string.modifier), (dialog, which) -> {
                                activity.backToFragment(SSPanierFragment.class.getName(), true);
                                // After going back, the top of the history is checked to be the
                                // cart screen before it is asked to select the product.
                                if (activity.historyFragment != null && activity.historyFragment.size() > 0 && activity.historyFragment.get((activity.historyFragment.size() - 1)) instanceof SSPanierFragment) {
                                    final SSPanierFragment panierFragment = (SSPanierFragment) activity.historyFragment.get((activity.historyFragment.size() - 1));
                                    panierFragment.selectProduit(produit);
                                }
                            });
                            SSTracking.trackEvent(activity, "erreur", getString(R.string.action_impossible), getString(R.string.certaines_options_de_produits_de_votre_panier_ne_sont_pas_disponibles), "panier/total");
                            return;
                        }
                    }
                }
            }
        } catch (Exception e) {
            // A scan failure does not block ordering. It is only logged.
            SSUtils.log("SSFinalisationFragment", "Error commanderAction : " + e.getMessage());
        }

        // Saved cards need a CVC unless their brand is not direct-link. A brand missing from setup
        // keeps directlink true, so the prompt shows.
        if (selectedCarte != null && !withcvc) {
            final List<SSMarque> marques = SSSetupDAO.marques(activity);
            boolean directlink = true;
            // The popup takes 3 by default and 4 when the brand's getIdProductOgone() is 2.
            int ideproduct = 3;
            final int marque_id = SSJSONUtils.getIntValue(selectedCarte, "marque_id");
            for (SSMarque marque : marques) {
                if (marque.getIdMarque() == marque_id) {
                    directlink = marque.isDirectlink();

                    if (marque.getIdProductOgone() == 2) {
                        ideproduct = 4;
                    }
                    break;
                }
            }

            if (directlink) {
                final SSCvcView cvcView = new SSCvcView(activity, ideproduct);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
                cvcView.setLayoutParams(params);
                // The entered CVC is stored, and the whole gate sequence runs again with withcvc
                // true so this prompt is not repeated.
                cvcView.setOnCvcViewListener((v, cvc) -> {
                    SSFinalisationFragment.this.cvc = cvc;
                    commanderAction(true);
                });
                activity.showPopupView(cvcView);
                return;
            }
        }

        // The loader covers the reCAPTCHA check and the request. Every CommanderTask outcome hides
        // it except success, which hands over to SuccessTask.
        activity.showLoader(true);

        // Success and notActive both build the same CommanderTask; only success adds a token.
        // Failure hides the loader and shows a connection error.
        SSRecaptchaHelper.start(activity, "_RECAPTCHA_ANDROID_ORDER_", new SSRecaptchaHelper.OnRecaptchaHelperListener() {
            @Override
            public void success(String reCaptchaToken) {
                SSFinalisationFragment.this.reCaptchaToken = reCaptchaToken;
                CommanderTask commanderTask = new CommanderTask();
                commanderTask.setTelephone(finalisationTelephoneInputLayout.getPhoneNumber());
                commanderTask.setData(finalisationDataEditText.getText().toString());
                commanderTask.setFiscal((finalisationFiscalLayout.getVisibility() == View.VISIBLE ? finalisationFiscalEditText.getText().toString() : ""));
                // A throwaway WebView supplies the default browser user agent sent with the
                // payment request.
                commanderTask.setUserAgent(new WebView(activity).getSettings().getUserAgentString());
                commanderTask.setReCaptchaToken(reCaptchaToken);
                commanderTask.startTask();
            }

            @Override
            public void failure() {
                // The stored token is cleared so it is not reused by a later attempt.
                reCaptchaToken = "";
                activity.showLoader(false);
                activity.showAlertDialog(getResources().getString(R.string.connexion_impossible), getResources().getString(R.string.veuillez_reessayer_ulterieurement), getResources().getString(R.string.ok), null);
            }

            @Override
            public void notActive() {
                // reCAPTCHA is not active for this key, so the order goes out without a token.
                reCaptchaToken = "";
                CommanderTask commanderTask = new CommanderTask();
                commanderTask.setTelephone(finalisationTelephoneInputLayout.getPhoneNumber());
                commanderTask.setData(finalisationDataEditText.getText().toString());
                commanderTask.setFiscal((finalisationFiscalLayout.getVisibility() == View.VISIBLE ? finalisationFiscalEditText.getText().toString() : ""));
                commanderTask.setUserAgent(new WebView(activity).getSettings().getUserAgentString());
                commanderTask.startTask();
            }
        });
    }

    /**
     * Entry point for the button and for the retries from dialogs and popups, all of which restart
     * at the first gate.
     */
    private void commanderAction() {
        this.commanderAction(false);
    }

    /**
     * Without direct-entry data the alert only informs. With it, Close drops the current choice,
     * and Retry opens the form again for the same mode.
     */
    private void showOgoneDirectError() {
        if (ogoneEncryptedFields == null || ogoneEncryptedFields.isEmpty()) {
            activity.showAlertDialog(getString(R.string.action_impossible), getString(R.string.erreur_lors_de_la_validation_de_votre_paiement), getString(R.string.ok), (dialog, which) -> {
            });
            return;
        }

        // Close drops the mode, the card and the encrypted data, then redraws.
        activity.showAlertDialog(getString(R.string.action_impossible), getString(R.string.erreur_lors_de_la_validation_de_votre_paiement), getString(R.string.fermer), (dialog, which) -> {
            selectedPaiement = null;
            selectedCarte = null;
            ogoneEncryptedFields = "";
            changeCommanderButton();
            reloadGreyView();
        }, getString(R.string.reessayer), (dialog, which) -> {
            // Retry needs the mode that failed. Without it the dialog just closes.
            if (selectedPaiement == null) {
                return;
            }
            // The form is created from the current mode before that mode is cleared below. Its
            // callback sets the new selection.
            final OgoneDirectFragment ogoneDirectFragment = new OgoneDirectFragment();
            ogoneDirectFragment.setPaiement(selectedPaiement);
            ogoneDirectFragment.setTotal(total);
            ogoneDirectFragment.setOnOgoneDirectFragmentListener((fragment, paiement, encryptedFields, maskedCard, marqueImage, saveCard) -> {
                selectedPaiement = paiement;
                selectedCarte = null;
                ogoneEncryptedFields = encryptedFields;
                ogoneMaskedCard = maskedCard;
                ogoneMarqueImage = marqueImage;
                changeCommanderButton();
                reloadGreyView();
            });
            activity.addFragmentToBackStack(ogoneDirectFragment, true);

            // The failed data is dropped right away, so until the form returns the screen asks for
            // a payment mode again.
            selectedPaiement = null;
            selectedCarte = null;
            ogoneEncryptedFields = "";
            changeCommanderButton();
            reloadGreyView();
        });
    }

    @Override
    public boolean isChildren() {
        return true;
    }

    @Override
    public boolean isModale() {
        return false;
    }

    // *********************************************************************************************
    // ****** Class to load datas
    // *********************************************************************************************

    private class LoadDatasTask extends SSAsyncTask {
        /**
         * Cart fetched in the background. taskResult is true only when a cart came back.
         */
        private JSONObject cartJSON;
        private boolean taskResult = false;

        @Override
        protected Void doInBackground(Void... params) {
            // Panier
            try {
                // Any exception leaves taskResult false, which shows the load error alert.
                cartJSON = SSWebServices.cart(activity);
                if (cartJSON != null) {
                    // The cart is applied through the bus; onBusEventReceived moves loadCart to
                    // the UI thread. If the fragment is stopped when this posts, it does not
                    // receive it.
                    EventBus.getDefault().post(new SSBusMessage(1, cartJSON));
                    taskResult = true;
                }
            } catch (Exception e) {
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void v) {
            super.onPostExecute(v);
            // The loader is hidden in both outcomes.
            activity.showLoader(false);

            if (taskResult) {
                // Tracks checkout step 3 with the loaded cart.
                SSTracking.trackCheckout(activity, cartJSON, 3, "");

                // Replays the known customer so the title, phone and card preselection reflect it,
                // then redraws both areas.
                if (customer != null) {
                    loadCustomer(customer);
                }
                reloadGreyView();
                changeCommanderButton();
            } else {
                // Failure leaves the screen in its empty state and only shows and tracks the
                // error.
                activity.showAlertDialog(getString(R.string.recuperation_des_donnees_impossible), getString(R.string.veuillez_reessayer_ulterieurement), getString(R.string.ok), null);
                SSTracking.trackEvent(activity, "erreur", getString(R.string.recuperation_des_donnees_impossible), getString(R.string.veuillez_reessayer_ulterieurement), "panier/paiement");
            }
        }
    }

    // Checkout fragment: the background tasks that place an order,
    // manage the contactless delivery option, look up map addresses, load Edenred
    // ticket data, refresh stockouts, update the profile and remove discounts.

    private class SuccessTask extends SSAsyncTask {
        /**
         * commande is the first order in the customer's "ordering" list; order is its detail,
         * fetched only when its id is positive.
         */
        private JSONObject commande = null, order = null;
        private String idOrder = "", marque = "", errorMessage = "";
        private JSONArray ordering;

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // A null customer leads to the retry message below; an exception before the order
                // is found leads to the same message.
                JSONObject object = SSWebServices.customer(activity);
                // A missing customer sets the retry message, and onPostExecute shows it instead of
                // navigating.
                if (object != null) {
                    // A message to the shop is tracked as a separate event.
                    if (commentaire != null && commentaire.length() > 0) {
                        SSTracking.trackEvent(activity, "Message shop", "clic", "", "panier/paiement");
                    }

                    // Set before the customer message is posted, so this fragment's own subscriber
                    // ignores it.
                    stopNotifications = true;

                    // The order is placed, so session cards and the cagnotte amounts are reset for
                    // the next cart.
                    SSGeolocation.shared().getSessionCartes().clear();

                    SSGeolocation.shared().setCagnotte(0.0);
                    SSGeolocation.shared().setCagnotteDisponible(0.0);

                    // Other subscribers receive the refreshed customer. prepareCart then starts
                    // the next cart from it.
                    EventBus.getDefault().post(new SSBusMessage(3, object));
                    SSGeolocation.shared().getUnavailableProductsInCart().clear();
                    SSGeolocation.shared().prepareCart(activity, object);

                    ordering = SSJSONUtils.getJSONArray(object, "ordering");
                    if (ordering != null && ordering.length() > 0) {
                        commande = ordering.getJSONObject(0);
                        idOrder = SSJSONUtils.getStringValue(commande, "id_order");
                        // An empty or non-numeric id throws. commande is already set, so the catch
                        // leaves no error, and the success path runs without order details.
                        if (Integer.parseInt(idOrder) > 0) {
                            order = SSWebServices.order(activity, idOrder);
                        }

                        // Returning here skips the retry message below, which only applies when no
                        // order was found.
                        return null;
                    }
                }

                errorMessage = getString(R.string.veuillez_reessayer_ulterieurement);
            }
            catch (Exception e) {
                // Errors after the order was identified are ignored, so navigation to tracking
                // still happens.
                if (commande == null) {
                    errorMessage = getString(R.string.veuillez_reessayer_ulterieurement);
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // The loader is hidden before either the error alert or the navigation.
            activity.showLoader(false);

            if (errorMessage.length() > 0) {
                activity.showAlertDialog(getString(R.string.action_impossible), errorMessage, getString(R.string.ok), null);

                SSTracking.trackEvent(activity, "erreur", getString(R.string.action_impossible), errorMessage, "panier/paiement");
            }
            else if (commande != null) {
                // Rebuilds the stack as account, then orders, then tracking on top, so closing
                // tracking lands on the order list.
                activity.getNavigationFooterView().selectAccount();

                activity.setFragment(new AccountFragment());
                activity.addFragmentToBackStack(new OrdersFragment(), false);

                // The tracking screen gets the placed order and a close button.
                SSCommandeSuiviFragment fragment = new SSCommandeSuiviFragment();
                fragment.setParent(getParent(activity));
                fragment.setCommande(commande);
                fragment.setShowCloseButton(true);
                activity.addFragmentToBackStack(fragment, true);

                // Compares with the last time a review was requested. The timestamp is saved only
                // when the request succeeds, so a failed request is tried again after the next
                // order.
                long lastReviewRequestTime = SSUtils.getSharedPreferenceLongValue(activity, "last_review_request");
                long currentTime = System.currentTimeMillis();

                // Ask for a review at most about every six months
                if ((currentTime - lastReviewRequestTime) > 1.57788E10) {
                    ReviewManager manager = ReviewManagerFactory.create(activity);
                    manager.requestReviewFlow().addOnCompleteListener(task -> {
                        if (task.isSuccessful()) {
                            SSUtils.setSharedPreferenceValue(activity, "last_review_request", System.currentTimeMillis());
                            ReviewInfo reviewInfo = task.getResult();
                            manager.launchReviewFlow(activity, reviewInfo).addOnCompleteListener(task1 -> {});
                        }
                    });
                }

                SSTracking.trackEvent(activity, "commander", "paiement", "OK", "panier/paiement");

                // Purchase events are sent only when the order details could be loaded.
                if (order != null) {
                    Bundle parameters = new Bundle();
                    parameters.putString("transaction_id", idOrder);

                    // The paid amount prefers "total_paid_real" and falls back to "total_paid",
                    // then "0.0".
                    String value = SSJSONUtils.getStringValue(order, "total_paid_real");
                    if (value.length() == 0) {
                        value = SSJSONUtils.getStringValue(order, "total_paid");
                    }

                    parameters.putString("value", value.length() > 0 ? value : "0.0");
                    SSTracking.trackAdjust(activity, "Purchase", parameters);

                    // New orders plus the customer's earlier orders; the customer field still
                    // holds the pre-order data. One new and zero earlier gives 1, sent as
                    // first-order "1".
                    int orderCount = ordering != null ? ordering.length() : 0;
                    JSONArray orders = SSJSONUtils.getJSONArray(customer, "orders");
                    orderCount += orders != null ? orders.length() : 0;
                    parameters.clear();
                    parameters.putString("transaction_id", idOrder);
                    parameters.putString("first-Order", orderCount > 1 ? "0" : "1");
                    SSTracking.trackAdjust(activity, "First-Order", parameters);

                    try {
                        // The order's own "vae" flag is read, not the cart's, and "1" means
                        // click-and-collect.
                        boolean vae = SSJSONUtils.getStringValue(commande, "vae").contentEquals("1");

                        // Collects the detail product ids, later joined with ", ", for example
                        // "12, 40".
                        List<String> productsIds = new ArrayList<>();
                        JSONArray detail = SSJSONUtils.getJSONArray(order, "detail");
                        if (detail != null) {
                            JSONObject object;
                            String idProduct;
                            for (int i = 0 ; i < detail.length() ; i++) {
                                object = detail.getJSONObject(i);
                                idProduct = SSJSONUtils.getStringValue(object, "id_product");
                                if (idProduct.length() > 0) {
                                    productsIds.add(idProduct);
                                }
                            }
                        }

                        // Same amount fallback, parsed to a number for the revenue. A value that
                        // does not parse leaves 0.
                        value = SSJSONUtils.getStringValue(order, "total_paid_real");
                        if (value.length() == 0) {
                            value = SSJSONUtils.getStringValue(order, "total_paid");
                        }
                        double revenue = 0;
                        if (value.length() > 0) {
                            try {
                                revenue = Double.parseDouble(value);
                            }
                            catch (Exception e) {
                            }
                        }

                        parameters.clear();
                        parameters.putString("transaction_id", idOrder);
                        parameters.putString("cid", idOrder);
                        parameters.putString("value", value.length() > 0 ? value : "0.0");
                        parameters.putString("currency", SSUtils.getSSAppCurrency(activity));
                        parameters.putString("affiliation", SSJSONUtils.getStringValue(order, "id_store"));
                        parameters.putString("coupon", coupon);
                        // The ids are joined without a trailing separator.
                        StringBuilder productId = new StringBuilder();
                        for(String id : productsIds) {
                            if (productId.length() > 0) {
                                productId.append(", ");
                            }
                            productId.append(id);
                        }
                        parameters.putString("products_ID", productId.toString());
                        parameters.putString("vae", vae ? "1" : "0");
                        SSTracking.trackAdjust(activity, "Order-Details", parameters, null, revenue);
                    }
                    catch (Exception e) {
                        SSUtils.log("SSFinalisationFragment", "Error SuccessTask : " + e.getMessage());

                    }

                    SSTracking.trackPurchase(activity, order, coupon, SSGeolocation.shared().getCagnotte(), marque);
                }
            }
        }
    }

    private class LivraisonSansContactTask extends SSAsyncTask {
        /**
         * taskResult records success; remove chooses between deleting and adding the product.
         */
        private boolean taskResult = false, remove = false;
        private String livraisonSansContactId;

        private void setLivraisonSansContactId(String livraisonSansContactId) {
            this.livraisonSansContactId = livraisonSansContactId;
        }

        public void setRemove(boolean remove) {
            this.remove = remove;
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                JSONObject object = new JSONObject();
                SSJSONUtils.setValue(object, "id_product", livraisonSansContactId);
                // Removal sends a zeroed cart line keyed by the product id. Addition sends
                // quantity 1.
                if (remove) {
                    // The cart line id is set to the same value as the product id.
                    SSJSONUtils.setValue(object, "id_cart_product", livraisonSansContactId);
                    SSJSONUtils.setValue(object, "id_cart_discount", 0);
                    SSJSONUtils.setValue(object, "total_price_ttc", "0");
                    SSJSONUtils.setValue(object, "total_cart_price_ht_without_accompagnements", "0");
                    SSJSONUtils.setValue(object, "total_cart_price_ttc_without_accompagnements", "0");
                    SSJSONUtils.setValue(object, "price_ttc", "0.00");
                    SSJSONUtils.setValue(object, "is_product_express", false);
                    SSJSONUtils.setValue(object, "total_price_ht", "0");
                    SSJSONUtils.setValue(object, "accompagnements", new JSONArray());
                }
                else {
                    SSJSONUtils.setValue(object, "quantity", 1);
                }
                // Both calls return the updated cart, which is posted for loadCart to apply.
                JSONObject newObject = remove ? SSWebServices.cartDelete(activity, object) : SSWebServices.cartAdd(activity, object);

                // A null answer counts as a failure, and the switch is left unchanged.
                if (newObject != null) {
                    EventBus.getDefault().post(new SSBusMessage(1, newObject));
                    taskResult = true;
                }
                else {
                    taskResult = false;
                }
            }
            catch (Exception e) {
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result)
        {
            super.onPostExecute(result);

            // The loader started by livraisonSansContactAction is hidden in both outcomes.
            activity.showLoader(false);

            if (taskResult) {
                // The switch follows the operation that succeeded, not the cart contents.
                setLivraisonSansContactSwitchOn(!remove);

                // The add-to-cart event is sent for both adding and removing.
                Bundle parameters = new Bundle();
                parameters.putString("product_ID", livraisonSansContactId);
                SSTracking.trackAdjust(activity, "Add-To-Cart", parameters);
            }
            else {
                // A failure only alerts. The user can tap the switch again to retry.
                activity.showAlertDialog(getString(R.string.action_impossible), getString(R.string.veuillez_reessayer_ulterieurement), getString(R.string.ok), null);
            }
        }
    }

    /**
     * Called only when the lookup returned non-zero coordinates, with the address it was given.
     */
    private interface OnGetAdresseForMapTaskListener {
        void success(GetAdresseForMapTask task, JSONObject adresse, double latitude, double longitude);
    }

    /**
     * Resolves coordinates for an address, marks them on the map and then calls the optional
     * listener. The request is skipped silently when an exception occurs.
     */
    private class GetAdresseForMapTask extends SSAsyncTask {
        /**
         * Either input may be empty. The lookup receives whatever is set.
         */
        private String placeId = null;
        private JSONObject adresse = null;
        private double lng = 0, lat = 0;
        private OnGetAdresseForMapTaskListener onGetAdresseForMapTaskListener;

        private void setPlaceId(String placeId) {
            this.placeId = placeId;
        }

        private void setAdresse(JSONObject adresse) {
            this.adresse = adresse;
        }

        private void setOnGetAdresseForMapTaskListener(OnGetAdresseForMapTaskListener onGetAdresseForMapTaskListener ) {
            this.onGetAdresseForMapTaskListener = onGetAdresseForMapTaskListener;
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // The text sent with the place id prefers "description", then "formatted_address",
                // then "formated_address".
                String adr = "";
                String description = SSJSONUtils.getStringValue(adresse, "description");
                String formattedAdresse = SSJSONUtils.getStringValue(adresse, "formatted_address");
                String formatedAdresse = SSJSONUtils.getStringValue(adresse, "formated_address");
                if (description.length() > 0) {
                    adr = description;
                }
                else if (formattedAdresse.length() > 0) {
                    adr = formattedAdresse;
                }
                else if (formatedAdresse.length() > 0) {
                    adr = formatedAdresse;
                }

                // A null answer leaves lat and lng at 0, which onPostExecute treats as not found.
                JSONObject place = SSWebServices.place(activity, placeId, adr);
                if (place != null) {
                    lat = SSJSONUtils.getDoubleValue(place, "lat");
                    lng = SSJSONUtils.getDoubleValue(place, "lng");
                }
            }
            catch (Exception e) {
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // Zero in either coordinate means not found: no marker and no listener call.
            if (lat != 0 && lng != 0) {
                SSShop shop = new SSShop();
                shop.setLatitude(lat);
                shop.setLongitude(lng);
                reloadShopMarkers(shop, true);

                // The listener is optional. Saved and session addresses set their text before the
                // task starts.
                if (onGetAdresseForMapTaskListener != null) {
                    onGetAdresseForMapTaskListener.success(this, adresse, lat, lng);
                }
            }
        }
    }

    private class TicketDisconnectTask extends SSAsyncTask {
        private boolean taskResult = false;
        private JSONObject edenred;

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // Logs out, and only after a "success" status refetches the account.
                JSONObject object = SSWebServices.logoutEdenred(activity);
                if (object != null) {
                    // Any other status leaves edenred null and taskResult false.
                    if (SSJSONUtils.getStringValue(object, "status").contentEquals("success")) {
                        edenred = SSWebServices.edenred(activity);
                        taskResult = true;
                    }
                }
            }
            catch (Exception e) {
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result)
        {
            super.onPostExecute(result);

            // The view may be gone when the logout returns.
            if (getView() == null) {
                return;
            }

            activity.showLoader(false);

            // The refetched account replaces the old one. After a failed logout it is null, and
            // the ticket block hides.
            edenredCustomer = edenred;
            reloadGreyView();

            // On success the login flow starts again with the refreshed account.
            if (taskResult) {
                ticketConnectAction();
            }
            else {
                activity.showAlertDialog(getString(R.string.action_impossible), getString(R.string.veuillez_reessayer_ulterieurement), getString(R.string.ok), null);
            }
        }
    }

    private class UpdateStockoutProductTask extends SSAsyncTask {
        @Override
        protected Void doInBackground(Void... params) {
            try {
                // Refreshes the shared unavailable-product set for the current store. It does
                // nothing without a current address.
                JSONObject adresse = SSGeolocation.shared().getCurrentAdresse();
                if (adresse != null) {
                    String idStore = SSJSONUtils.getStringValue(adresse, "id_store");
                    JSONObject object = SSWebServices.stockoutproduct(activity, idStore);
                    if (object != null) {
                        JSONArray products = SSJSONUtils.getJSONArray(object, "products");
                        if (products != null) {
                            int value;
                            String stringValue;
                            // The set is cleared only when a products array came back, so a failed
                            // call keeps the previous list.
                            SSGeolocation.shared().getUnavailableProducts().clear();
                            for (int i = 0 ; i < products.length() ; i++){
                                stringValue = SSJSONUtils.getStringValue(products, i);
                                try {
                                    // Non-numeric ids are logged and skipped, and the rest are
                                    // still added.
                                    value = Integer.parseInt(stringValue);
                                    SSGeolocation.shared().getUnavailableProducts().add(value);
                                }
                                catch (Exception e) {
                                    SSUtils.log("SSFinalisationFragment", "Error UpdateStockoutProductTask : " + e.getMessage());
                                }
                            }
                        }
                    }
                }
            }
            catch (Exception e) {
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }
    }

    private class UpdateProfilTask extends SSAsyncTask {
        /**
         * mustValidateCommand retries the order after a successful update, using createdAddress as
         * the new primary address.
         */
        private boolean taskResult = false, mustValidateCommand = false;
        private JSONObject informations, createdAddress;

        private void setInformations(JSONObject informations) {
            this.informations = informations;
        }

        public void setMustValidateCommand(boolean mustValidateCommand) {
            this.mustValidateCommand = mustValidateCommand;
        }

        public void setCreatedAddress(JSONObject createdAddress) {
            this.createdAddress = createdAddress;
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // The new address becomes the primary address before the profile is sent.
                if (mustValidateCommand && createdAddress != null) {
                    SSJSONUtils.setValue(informations, "id_address_primary", SSJSONUtils.getStringValue(createdAddress, "id_address"));
                }
                // Both the update answer and the refetched customer must carry "id_customer" to
                // count as success.
                JSONObject object = SSWebServices.current(activity, informations);
                if (object != null) {
                    if (SSJSONUtils.getStringValue(object, "id_customer").length() > 0) {
                        object = SSWebServices.customer(activity);
                        if (object != null) {
                            if (SSJSONUtils.getStringValue(object, "id_customer").length() > 0) {
                                // Assigned in the background step, then posted from onPostExecute.
                                customer = object;
                                taskResult = true;
                            }
                        }
                    }
                }
            }
            catch (Exception e) {
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result)
        {
            super.onPostExecute(result);

            // A view that is gone ends the task silently, and the loader is left as it was.
            if (getView() == null) {
                return;
            }

            activity.showLoader(false);

            if (taskResult) {
                // The refreshed customer goes through the bus, so loadCustomer applies it unless
                // stopNotifications is set.
                EventBus.getDefault().post(new SSBusMessage(3, customer));
                // Retrying the order runs all of commanderAction's gates again with the updated
                // profile.
                if (mustValidateCommand) {
                    commanderAction();
                }
            }
        }
    }

    private class FavoriteProductMissingTask extends SSAsyncTask {
        /**
         * name is the discount's name, reused to reopen the discount entry. error holds the
         * server's message.
         */
        private String error = "", name;
        private boolean cancel = false;
        private JSONObject discountRemove;

        public void setCancel(boolean cancel) {
            this.cancel = cancel;
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // Removes the cart's first discount when it has a name and a positive id.
                // Otherwise discountRemove stays null.
                JSONObject cart = SSWebServices.cart(activity);
                if (cart != null) {
                    JSONArray discounts = SSJSONUtils.getJSONArray(cart, "discounts");
                    if (discounts != null && discounts.length() > 0) {
                        JSONObject jsonObject = SSJSONUtils.getJSONObject(discounts, 0);
                        if (jsonObject != null) {
                            name = SSJSONUtils.getStringValue(jsonObject, "name");
                            int idCartDiscount = SSJSONUtils.getIntValue(jsonObject, "id_cart_discount");
                            if (name.length() > 0 && idCartDiscount > 0) {
                                JSONObject newObject = SSWebServices.discountRemove(activity, idCartDiscount);
                                discountRemove = newObject;
                                if (discountRemove != null) {
                                    // A non-empty "error" in the answer turns the result into an
                                    // alert.
                                    error = SSJSONUtils.getStringValue(discountRemove, "error");
                                }
                            }
                        }
                    }
                }
            }
            catch (Exception e) {
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result)
        {
            super.onPostExecute(result);

            if (getView() == null) {
                return;
            }

            activity.showLoader(false);

            // On error the user stays here with an alert.
            if (error.length() > 0) {
                activity.showAlertDialog(getString(R.string.action_impossible), error, getString(R.string.ok), null);
                SSTracking.trackEvent(activity, "erreur", getString(R.string.action_impossible), error, "panier/total");
            }
            else {
                // Without a removed discount the posted object is null, and onBusEventReceived's
                // type check ignores it.
                EventBus.getDefault().post(new SSBusMessage(1, discountRemove));

                // The user returns to the cart screen after the discount is removed.
                activity.backToFragment(SSPanierFragment.class.getName(), true);

                // Check leads to the cart's discount entry, prefilled with the removed name.
                // Cancel stops at the cart.
                if (!cancel && activity.historyFragment != null && activity.historyFragment.size() > 0 && activity.historyFragment.get(activity.historyFragment.size() - 1) instanceof SSPanierFragment) {
                    ((SSPanierFragment)activity.historyFragment.get(activity.historyFragment.size() - 1)).reductionAction(null, name);
                }
            }
        }
    }

    private class StockoutProductTask extends SSAsyncTask {
        private JSONArray stockoutProducts;

        private void setStockoutProducts(JSONArray stockoutProducts) {
            this.stockoutProducts = stockoutProducts;
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // Deletes every unavailable cart line whose product is in the stockout list,
                // posting the cart after each deletion.
                JSONObject WSCart = SSWebServices.cart(activity);
                if (WSCart != null) {
                    JSONArray unavailableProducts = SSJSONUtils.getJSONArray(WSCart, "unavailable_products");
                    if (unavailableProducts != null && stockoutProducts != null){
                        // Nested matching, so one stockout id removes every unavailable line with
                        // that product.
                        for (int i = 0; i < stockoutProducts.length(); i++) {
                            int intIdProduct = SSJSONUtils.getIntValue(stockoutProducts, i);
                            for (int j = 0; j < unavailableProducts.length(); j++) {
                                JSONObject product = SSJSONUtils.getJSONObject(unavailableProducts, j);
                                if (product != null && SSJSONUtils.getIntValue(product, "id_product") == intIdProduct){
                                    // Quantity and deposit are stripped before the line is sent
                                    // for deletion.
                                    product.remove("quantity");
                                    product.remove("deposit");
                                    JSONObject WSCartDelete = SSWebServices.cartDelete(activity, product);
                                    if (WSCartDelete != null){
                                        // Each successful deletion posts the new cart, and the
                                        // last one posted is what loadCart shows.
                                        EventBus.getDefault().post(new SSBusMessage(1, WSCartDelete));
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Exception ignored) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            //au cas où !
            if (getView() == null) {
                return;
            }

            activity.showLoader(false);
        }

    }

    /**
     * Places the order: it may create or update the delivery address, builds one payment request
     * and sorts the answer into exactly one outcome field. onPostExecute then handles the first
     * outcome present, in a fixed order.
     */
    private class CommanderTask extends SSAsyncTask {
        /**
         * Server status: 1 means paid, -1 means another step is needed as described by "type".
         */
        private int status = -1;
        /**
         * 1 when the server asks for a CVC before anything else.
         */
        private int needCvc = 0;
        /**
         * Decoded page shown in SS3DSecureFragment.
         */
        private String statusHtmlString = "";
        /**
         * The form and the URL below both open the external payment activity with request code 98.
         */
        private JSONObject form = null;
        private String ogoneUrl = "";
        private String crossSellingError = "";
        private String crossSellingIdCartProduct = "";
        private String stockoutProductError = "";
        private JSONArray stockoutProducts = null;
        private String favoriteProductMissingError = "";
        private String acceptSmsConfirmationCodeMessage = "";
        private String smsConfirmationMessage = "";
        /**
         * Number of digits expected by the SMS code popup.
         */
        private int codeSize = 0;

        /**
         * Values captured from the UI on the main thread before the task starts.
         */
        private String telephone;
        private String data;
        private String fiscal;
        private String userAgent;
        private String reCaptchaToken;
        /**
         * Generic failure message. It is also checked against the billing-address message.
         */
        private String errorMessage = "";

        private void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        private void setData(String data) {
            this.data = data;
        }

        private void setFiscal(String fiscal) {
            this.fiscal = fiscal;
        }
        public void setUserAgent(String userAgent){
            this.userAgent = userAgent;
        }
        public void setReCaptchaToken(String token){
            this.reCaptchaToken = token;
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // Only delivery carts touch the address. A current address with
                // "id_address_delivery" equal to "new" is created on the server first.
                JSONObject WSAdresseDelivery = SSGeolocation.shared().getCurrentAdresse();
                if (WSAdresseDelivery != null) {
                    if (!SSJSONUtils.getBooleanValue(WSAdresseDelivery, "vae")) {
                        if (SSJSONUtils.getStringValue(WSAdresseDelivery, "id_address_delivery").contentEquals("new")) {
                            // The new address copies the session fields, gets the typed phone and
                            // instructions, and is attached to the cart.
                            JSONObject address = new JSONObject();
                            SSJSONUtils.setValue(address, "deleted", "0");

                            String type = SSJSONUtils.getStringValue(WSAdresseDelivery, "type");
                            if (type.length() == 0) {
                                type = SSAliasType.defaut.toString();
                            }
                            SSJSONUtils.setValue(address, "type", type);

                            String alias = SSJSONUtils.getStringValue(WSAdresseDelivery, "alias");
                            SSJSONUtils.setValue(address, "alias", alias);

                            String placeId = SSJSONUtils.getStringValue(WSAdresseDelivery, "place_id");
                            SSJSONUtils.setValue(address, "place_id", placeId);

                            String description = SSJSONUtils.getStringValue(WSAdresseDelivery, "formatted_address");
                            SSJSONUtils.setValue(address, "description", description);

                            String formatted_address = SSJSONUtils.getStringValue(WSAdresseDelivery, "formatted_address");
                            SSJSONUtils.setValue(address, "formatted_address", formatted_address);

                            String id_postcode = SSJSONUtils.getStringValue(WSAdresseDelivery, "id_postcode");
                            SSJSONUtils.setValue(address, "id_postcode", id_postcode);

                            String id_district = SSJSONUtils.getStringValue(WSAdresseDelivery, "id_district");
                            SSJSONUtils.setValue(address, "id_district", id_district);

                            String strNumber = SSJSONUtils.getStringValue(WSAdresseDelivery, "number");
                            SSJSONUtils.setValue(address, "number", strNumber);

                            String strStreet = SSJSONUtils.getStringValue(WSAdresseDelivery, "street");
                            SSJSONUtils.setValue(address, "street", strStreet);

                            String strPostcode = SSJSONUtils.getStringValue(WSAdresseDelivery, "postcode");
                            SSJSONUtils.setValue(address, "postcode", strPostcode);

                            String strCity = SSJSONUtils.getStringValue(WSAdresseDelivery, "city");
                            SSJSONUtils.setValue(address, "city", strCity);

                            String strSource = SSJSONUtils.getStringValue(WSAdresseDelivery, "source");
                            // The source is kept as "2" when it is "2"; any other value becomes
                            // "1".
                            SSJSONUtils.setValue(address, "source", strSource.contentEquals("2") ? "2" : "1");
                            SSJSONUtils.setValue(address, "phone", telephone);
                            SSJSONUtils.setValue(address, "data", data);
                            SSJSONUtils.setValue(address, "attach_to_cart", 1);

                            // A failed creation stops the order with the retry message.
                            JSONObject WSAddressCreate = SSWebServices.addressCreate(activity, address);
                            if (WSAddressCreate == null) {
                                errorMessage = getString(R.string.veuillez_reessayer_ulterieurement);
                                return null;
                            }

                            // The created id is stored in the session address, and the session
                            // list is cleared now that the address is saved.
                            String idAddressDelivery = SSJSONUtils.getStringValue(WSAddressCreate, "id_address");
                            JSONObject sessionAdresse = SSGeolocation.shared().getCurrentAdresse();
                            SSJSONUtils.setValue(sessionAdresse, "id_address_delivery", idAddressDelivery);
                            SSGeolocation.shared().getSessionAdresses().clear();
                        } else {
                            // Existing address: it is updated only when the instructions changed,
                            // and the session copy is kept in step.
                            if (!data.contentEquals(SSJSONUtils.getStringValue(WSAdresseDelivery, "data"))) {
                                SSJSONUtils.setValue(WSAdresseDelivery, "data", data);

                                String idAddressDelivery = SSJSONUtils.getStringValue(WSAdresseDelivery, "id_address");
                                JSONObject WSAddressUpdate = SSWebServices.addressUpdate(activity, idAddressDelivery, WSAdresseDelivery);
                                if (WSAddressUpdate == null) {
                                    errorMessage = getString(R.string.veuillez_reessayer_ulterieurement);
                                    return null;
                                }

                                SSJSONUtils.setValue(SSGeolocation.shared().getCurrentAdresse(), "data", data);
                            }
                        }
                    }
                }

                // This JSON carries the whole payment request, not only ticket data.
                JSONObject edenredEligibility = new JSONObject();
                double edenredAvailableAmount = SSJSONUtils.getDoubleValue(edenredCustomer, "availableAmount");
                // The ticket is part of the payment only when its row is visible, the switch is on
                // and the balance is positive.
                if (finalisationTicketEdenredLayout.getVisibility() == View.VISIBLE && edenredSwitchOn && edenredAvailableAmount > 0.0d) {
                    // Split payment when the balance does not exceed the due amount or the fees
                    // cannot go on the ticket. Due 25 with balance 20 splits; balance 30 with fees
                    // allowed pays by ticket alone.
                    if (edenredAvailableAmount <= (total - SSGeolocation.shared().getCagnotte()) || !edenredPaiement.isAllowFees() && fraisGestion > SSGeolocation.shared().getCagnotte()) {
                        SSJSONUtils.setValue(edenredEligibility, "use_multiple_payment", "true");
                        SSJSONUtils.setValue(edenredEligibility, "multiple_payment_available_amount", String.valueOf(edenredAvailableAmount));
                        SSJSONUtils.setValue(edenredEligibility, "multiple_id_payment_mode", String.valueOf(edenredPaiement.getIdPaiement()));
                        // The second mode is the chosen mode, or the card's mode id.
                        if (selectedPaiement != null) {
                            SSJSONUtils.setValue(edenredEligibility, "id_payment_mode", String.valueOf(selectedPaiement.getIdPaiement()));
                            // This provider also needs brand parameters, filled from the mode id
                            // with directlink "0".
                            if (selectedPaiement.getProvider().contentEquals("PaytabsProvider")) {
                                SSJSONUtils.setValue(edenredEligibility, "params[id_payment_method_brand]", String.valueOf(selectedPaiement.getIdPaiement()));
                                SSJSONUtils.setValue(edenredEligibility, "params[brand]", "Paytabs");
                                SSJSONUtils.setValue(edenredEligibility, "params[directlink]", "0");
                            }
                        } else if (selectedCarte != null) {
                            SSJSONUtils.setValue(edenredEligibility, "id_payment_mode", SSJSONUtils.getStringValue(selectedCarte, "id_payment_mode"));
                        }
                    } else {
                        // The ticket covers everything, so its mode is the only one sent.
                        SSJSONUtils.setValue(edenredEligibility, "use_multiple_payment", "false");
                        SSJSONUtils.setValue(edenredEligibility, "id_payment_mode", String.valueOf(edenredPaiement.getIdPaiement()));
                    }
                } else {
                    // No ticket: a single payment with the chosen mode or card.
                    SSJSONUtils.setValue(edenredEligibility, "use_multiple_payment", "false");
                    if (selectedPaiement != null) {
                        SSJSONUtils.setValue(edenredEligibility, "id_payment_mode", String.valueOf(selectedPaiement.getIdPaiement()));
                        if (selectedPaiement.getProvider().contentEquals("PaytabsProvider")) {
                            SSJSONUtils.setValue(edenredEligibility, "params[id_payment_method_brand]", String.valueOf(selectedPaiement.getIdPaiement()));
                            SSJSONUtils.setValue(edenredEligibility, "params[brand]", "Paytabs");
                            SSJSONUtils.setValue(edenredEligibility, "params[directlink]", "0");
                        }
                    } else if (selectedCarte != null) {
                        SSJSONUtils.setValue(edenredEligibility, "id_payment_mode", SSJSONUtils.getStringValue(selectedCarte, "id_payment_mode"));
                    }
                }

                // Browser details for card authentication. Some are fixed values, others come from
                // the device.
                SSJSONUtils.setValue(edenredEligibility, "extraParams[browserJavaEnabled]", "true");
                // Offset in minutes: UTC+1 gives 3,600,000 ms, which becomes 60.
                SSJSONUtils.setValue(edenredEligibility, "extraParams[browserTimeZone]", String.valueOf(TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1000 / 60));
                SSJSONUtils.setValue(edenredEligibility, "extraParams[browserColorDepth]", "32");
                // Language and country joined as in "fr-FR", lower then upper case.
                SSJSONUtils.setValue(edenredEligibility, "extraParams[browserLanguage]", SSUtils.getSSAppLanguage(activity).toLowerCase() + "-" + SSUtils.getSSAppCountry(activity).toUpperCase());

                // Screen size converted from pixels to dp before being sent.
                Display currentDisplay = activity.getWindowManager().getDefaultDisplay();
                Point point = new Point();
                currentDisplay.getSize(point);
                int width = point.x;
                int height = point.y;
                // Width and height are sent as dp strings.
                SSJSONUtils.setValue(edenredEligibility, "extraParams[browserScreenWidth]", String.valueOf(SSUtils.getValueInDPFromPixels(activity, width)));
                SSJSONUtils.setValue(edenredEligibility, "extraParams[browserScreenHeight]", String.valueOf(SSUtils.getValueInDPFromPixels(activity, height)));
                SSJSONUtils.setValue(edenredEligibility, "extraParams[browserUserAgent]", userAgent);

                // Only a non-empty CVC is sent, and it is cleared elsewhere on every mode change.
                if (cvc.length() > 0) {
                    SSJSONUtils.setValue(edenredEligibility, "params[cvc]", cvc);
                }

                // A saved card is referenced by "id_card" with used "true". A brand-only card
                // sends its brand parameters instead.
                if (selectedCarte != null) {
                    String strIdCard = SSJSONUtils.getStringValue(selectedCarte, "id_card");
                    String strIdPaymentMethodBrand = SSJSONUtils.getStringValue(selectedCarte, "id_payment_method_brand");
                    String strBrand = SSJSONUtils.getStringValue(selectedCarte, "brand");
                    if (strIdCard.length() > 0) {
                        SSJSONUtils.setValue(edenredEligibility, "params[id_card]", strIdCard);
                        SSJSONUtils.setValue(edenredEligibility, "params[used]", "true");
                    } else {
                        // Brand parameters need both the id and the name. Otherwise neither is
                        // sent.
                        if (strIdPaymentMethodBrand.length() > 0 && strBrand.length() > 0) {
                            SSJSONUtils.setValue(edenredEligibility, "params[id_payment_method_brand]", strIdPaymentMethodBrand);
                            SSJSONUtils.setValue(edenredEligibility, "params[brand]", strBrand);
                            SSJSONUtils.setValue(edenredEligibility, "brand", strBrand);
                            SSJSONUtils.setValue(edenredEligibility, "params[directlink]", "0");
                        }
                    }
                }

                // Due rounded to cents: total 19.999 with no cagnotte gives round(1999.9) = 2000,
                // so 20.0.
                SSJSONUtils.setValue(edenredEligibility, "total_price_ttc", String.valueOf((double)Math.round((total - SSGeolocation.shared().getCagnotte()) * 100.0) / 100.0));
                // Spaces are removed from the typed phone number.
                SSJSONUtils.setValue(edenredEligibility, "phone", telephone.replace(" ",""));
                SSJSONUtils.setValue(edenredEligibility, "useasphonecustomer", "1");

                // The placeholder text is never sent as a message.
                if (commentaire.contentEquals(getString(R.string.message_au_shop))) {
                    SSJSONUtils.setValue(edenredEligibility, "informations", "");
                } else {
                    SSJSONUtils.setValue(edenredEligibility, "informations", commentaire);
                }
                // The used cagnotte is sent under two keys.
                SSJSONUtils.setValue(edenredEligibility, "cagnotte", String.valueOf(SSGeolocation.shared().getCagnotte()));
                SSJSONUtils.setValue(edenredEligibility, "amountReduce", String.valueOf(SSGeolocation.shared().getCagnotte()));
                // Change requested for cash, 0 when none.
                SSJSONUtils.setValue(edenredEligibility, "return_money", String.valueOf(monnaie));

                if (fiscal != null && fiscal.length() > 0) {
                    SSJSONUtils.setValue(edenredEligibility, "tax_identification_number", fiscal);
                }

                // Sent once and then reset, so only the retry that follows the SMS dialog carries
                // it.
                if (smsAccept) {
                    SSJSONUtils.setValue(edenredEligibility, "sms_accept", "1");
                    smsAccept = false;
                }

                // The code is consumed by this request only.
                if (smsCode.length() > 0) {
                    SSJSONUtils.setValue(edenredEligibility, "sms_code", smsCode);
                    smsCode = "";
                }

                // notActive sends no token, so the key is left out.
                if (reCaptchaToken != null && reCaptchaToken.length() > 0) {
                    SSJSONUtils.setValue(edenredEligibility, "token", reCaptchaToken);
                }
                // Direct-entry card data travels encrypted as entered in the form.
                if (ogoneEncryptedFields != null && !ogoneEncryptedFields.isEmpty()) {
                    SSJSONUtils.setValue(edenredEligibility, "encryptedCustomerInput", ogoneEncryptedFields);
                }

                // The answer is read in order: CVC request, missing billing address, the status -1
                // types, status 1, then any error. A null answer or an unhandled case falls to the
                // retry message.
                JSONObject WSPaiement = SSWebServices.paiement(activity, edenredEligibility);
                if (WSPaiement != null) {
                    status = SSJSONUtils.getIntValue(WSPaiement, "status");
                    needCvc = SSJSONUtils.getIntValue(WSPaiement, "need_cvc");
                    // A CVC request wins over everything else.
                    if (needCvc == 1) {
                        return null;
                    }
                    String strError = SSJSONUtils.getStringValue(WSPaiement, "error");
                    // A known error code is mapped to the billing-address message, which
                    // onPostExecute recognises and handles.
                    if (strError.contentEquals("NoValidAddress")) {
                        errorMessage = getString(R.string.merci_de_nous_indiquer_votre_adresse_de_facturation_pour_proceder_au_paiement_en_ligne);
                        return null;
                    } else if (status == -1) {
                        // Each handled type fills one outcome field and returns. An unknown type
                        // falls through to the later checks.
                        String strType = SSJSONUtils.getStringValue(WSPaiement, "type");
                        if (strType.contentEquals("Print")) {
                            JSONObject print = SSJSONUtils.getJSONObject(WSPaiement, "print");
                            if (print != null) {
                                String content = SSJSONUtils.getStringValue(print, "content");
                                if (content.length() > 0) {
                                    // The page arrives base64-encoded and is decoded as UTF-8
                                    // HTML.
                                    byte[] arrayStatus = Base64.decode(content, Base64.DEFAULT);
                                    statusHtmlString = new String(arrayStatus, StandardCharsets.UTF_8);
                                    return null;
                                }
                            }
                        } else if (strType.contentEquals("SubmitForm")) {
                            // Form that the external payment activity submits.
                            form = SSJSONUtils.getJSONObject(WSPaiement, "form");
                            return null;
                        } else if (strType.contentEquals("Redirect")) {
                            // URL that the external payment activity opens.
                            ogoneUrl = SSJSONUtils.getStringValue(WSPaiement, "redirect");
                            return null;
                        } else if (strType.contentEquals("CrossSellingError")) {
                            // Keeps the first failing cart line id and refreshes the shared
                            // unavailable-product list for the store.
                            crossSellingError = SSJSONUtils.getStringValue(WSPaiement, "error");
                            JSONArray cross_selling_products_errors = SSJSONUtils.getJSONArray(WSPaiement, "cross_selling_products_errors");
                            if (crossSellingError.length() > 0 && cross_selling_products_errors != null && cross_selling_products_errors.length() > 0) {
                                // Only the first listed line is offered for editing.
                                crossSellingIdCartProduct = cross_selling_products_errors.getString(0);
                                if (WSAdresseDelivery != null) {
                                    String strIdStore = SSJSONUtils.getStringValue(WSAdresseDelivery, "id_store");
                                    JSONObject WSStockoutProduct = SSWebServices.stockoutproduct(activity, strIdStore);
                                    if (WSStockoutProduct != null) {
                                        JSONArray arrayProduct = SSJSONUtils.getJSONArray(WSStockoutProduct, "products");
                                        if (arrayProduct != null) {
                                            // The list is cleared only when the store answer has
                                            // products. Bad ids are logged and skipped.
                                            SSGeolocation.shared().getUnavailableProducts().clear();
                                            for (int i = 0; i < arrayProduct.length(); i++) {
                                                String strIdProduct = SSJSONUtils.getStringValue(arrayProduct, i);
                                                try {
                                                    Integer intIdProduct = Integer.parseInt(strIdProduct);
                                                    SSGeolocation.shared().getUnavailableProducts().add(intIdProduct);
                                                } catch (Exception e) {
                                                    SSUtils.log("SSFinalisationFragment", "Error CommanderTask : " + e.getMessage());
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            return null;
                        } else if (strType.contentEquals("StockoutProductError")) {
                            // Keeps the server message and the stockout ids, then refreshes the
                            // same shared list.
                            stockoutProductError = SSJSONUtils.getStringValue(WSPaiement, "error");
                            stockoutProducts = SSJSONUtils.getJSONArray(WSPaiement, "stockout_products");
                            if (WSAdresseDelivery != null) {
                                String strIdStore = SSJSONUtils.getStringValue(WSAdresseDelivery, "id_store");
                                JSONObject WSStockoutProduct = SSWebServices.stockoutproduct(activity, strIdStore);
                                if (WSStockoutProduct != null) {
                                    JSONArray products = SSJSONUtils.getJSONArray(WSStockoutProduct, "products");
                                    if (products != null) {
                                        SSGeolocation.shared().getUnavailableProducts().clear();
                                        for (int i = 0; i < products.length(); i++) {
                                            String strIdProduct = SSJSONUtils.getStringValue(products, i);
                                            try {
                                                Integer intIdProduct = Integer.parseInt(strIdProduct);
                                                SSGeolocation.shared().getUnavailableProducts().add(intIdProduct);
                                            } catch (Exception e) {
                                                SSUtils.log("SSFinalisationFragment", "Error CommanderTask : " + e.getMessage());
                                            }
                                        }
                                    }
                                }
                            }
                            return null;
                        } else if (strType.contentEquals("FavoriteProductMissingError")) {
                            // A missing favorite product: same refresh, and the dialog offers to
                            // remove the discount.
                            favoriteProductMissingError = SSJSONUtils.getStringValue(WSPaiement, "error");
                            if (WSAdresseDelivery != null) {
                                String strIdStore = SSJSONUtils.getStringValue(WSAdresseDelivery, "id_store");
                                JSONObject WSStockoutProduct = SSWebServices.stockoutproduct(activity, strIdStore);
                                if (WSStockoutProduct != null) {
                                    JSONArray products = SSJSONUtils.getJSONArray(WSStockoutProduct, "products");
                                    if (products != null) {
                                        SSGeolocation.shared().getUnavailableProducts().clear();
                                        for (int i = 0; i < products.length(); i++) {
                                            String strIdProduct = SSJSONUtils.getStringValue(products, i);
                                            try {
                                                Integer intIdProduct = Integer.parseInt(strIdProduct);
                                                SSGeolocation.shared().getUnavailableProducts().add(intIdProduct);
                                            } catch (Exception e) {
                                                SSUtils.log("SSFinalisationFragment", "Error CommanderTask : " + e.getMessage());
                                            }
                                        }
                                    }
                                }
                            }
                            return null;
                        } else if (strType.contentEquals("AcceptSmsConfirmationCode")) {
                            // The server wants consent before sending an SMS code.
                            acceptSmsConfirmationCodeMessage = SSJSONUtils.getStringValue(WSPaiement, "error");
                            return null;
                        } else if (strType.contentEquals("NeedSmsConfirmationCode") || strType.contentEquals("InvalidSmsConfirmationCode")) {
                            // Both a first request and a wrong code show the code popup, with the
                            // expected length.
                            smsConfirmationMessage = SSJSONUtils.getStringValue(WSPaiement, "error");
                            codeSize = SSJSONUtils.getIntValue(WSPaiement, "code_size");
                            return null;
                        }
                    }

                    // Paid without further steps.
                    if (status == 1) {
                        return null;
                    }

                    // A server error is shown as is.
                    if (strError.length() > 0) {
                        errorMessage = strError;
                        return null;
                    }
                }

                // Reached when there is no answer or no handled outcome.
                errorMessage = getString(R.string.veuillez_reessayer_ulterieurement);
            } catch (Exception e) {
                // Any exception, address steps included, ends with the retry message.
                errorMessage = getString(R.string.veuillez_reessayer_ulterieurement);
            }

            return null;
        }


        // Picks the next step of the order from the server answer
        @Override
        protected void onPostExecute(Void v) {
            // Only the first non-empty outcome is handled, in the order checked below.
            super.onPostExecute(v);

            // The answer is dropped if the screen was torn down meanwhile.
            if (SSFinalisationFragment.this.getView() == null) {
                return;
            }

            // The CVC popup stores the code and restarts the gate sequence.
            if (needCvc == 1) {
                SSCvcView smsView = new SSCvcView(activity);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                smsView.setLayoutParams(params);
                // The popup's callback reuses the fragment's cvc field, which the next request
                // sends.
                smsView.setOnCvcViewListener((cvcView, s) -> {
                    cvc = s;

                    commanderAction();
                });
                activity.showPopupView(smsView);
            } else if (statusHtmlString.length() > 0) {
                // The secure page receives the HTML and, when known, the payment mode. When it
                // completes, SuccessTask confirms the order.
                SS3DSecureFragment ss3DSecureFragment = new SS3DSecureFragment();
                ss3DSecureFragment.setParent(SSFinalisationFragment.this.getParent(activity));
                ss3DSecureFragment.setHtmlString(statusHtmlString);
                // A card's mode is looked up by "id_payment_mode" and attached only when exactly
                // one mode matches.
                if (selectedPaiement!=null) {
                    ss3DSecureFragment.setPaiement(selectedPaiement);
                } else if (selectedCarte!=null) {
                    int id_payment_mode = SSJSONUtils.getIntValue(selectedCarte, "id_payment_mode");
                    if (id_payment_mode>0) {
                        // Configured modes are filtered by id only, with no provider filter.
                        List<SSPaiement> paiements = SSSetupDAO.paiements(activity, null, id_payment_mode);
                        if (paiements.size()==1) {
                            ss3DSecureFragment.setPaiement(paiements.get(0));
                        }
                    }
                }
                // The loader comes back while SuccessTask checks the order.
                ss3DSecureFragment.setOn3DSecureFragmentListener(fragment -> {
                    activity.showLoader(true);
                    new SuccessTask().startTask();
                });
                activity.addFragmentToBackStack(ss3DSecureFragment, true, true);
            } else if (form != null) {
                // The external payment result comes back through onActivityResult with code 98.
                Intent i = new Intent(activity, SSOgoneActivity.class);
                i.putExtra("form", form.toString());
                i.putExtra("pending_message", SSFinalisationFragment.this.getString(R.string.pending_message));
                i.putExtra("pending_message_warn", SSFinalisationFragment.this.getString(R.string.pending_message_warn));
                i.putExtra("payment_error_message", SSFinalisationFragment.this.getString(R.string.erreur_lors_de_la_validation_de_votre_paiement));
                i.putExtra("no_app_title", SSFinalisationFragment.this.getString(R.string.erreur));
                i.putExtra("no_app_message", SSFinalisationFragment.this.getString(R.string.vous_n_avez_pas_l_application_sur_votre_telephone));
                SSFinalisationFragment.this.startActivityForResult(i, 98);
            } else if (ogoneUrl != null && !ogoneUrl.isEmpty()) {
                // The redirect variant also passes the selected mode.
                Intent i = new Intent(activity, SSOgoneActivity.class);
                i.putExtra("url", ogoneUrl);
                i.putExtra("pending_message", SSFinalisationFragment.this.getString(R.string.pending_message));
                i.putExtra("pending_message_warn", SSFinalisationFragment.this.getString(R.string.pending_message_warn));
                i.putExtra("payment_error_message", SSFinalisationFragment.this.getString(R.string.erreur_lors_de_la_validation_de_votre_paiement));
                i.putExtra("no_app_title", SSFinalisationFragment.this.getString(R.string.erreur));
                i.putExtra("no_app_message", SSFinalisationFragment.this.getString(R.string.vous_n_avez_pas_l_application_sur_votre_telephone));
                // May be null when a saved card is used without a mode.
                i.putExtra("paiement", selectedPaiement);
                SSFinalisationFragment.this.startActivityForResult(i, 98);
            } else if (crossSellingError != null && !crossSellingError.isEmpty()) {
                AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
                alertDialog.setTitle(getString(R.string.action_impossible));
                alertDialog.setMessage(crossSellingError);
                // Cancel only closes. Modify opens the product editor for the failing line.
                alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.annuler), (dialog, which) -> {

                });
                // Finds the cart line whose "id_cart_product" matches. Custom boxes open their own
                // editor, and other products open with their current options. The old line is
                // handed over for deletion.
                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.modifier), (dialog, which) -> {
                    for (int i = 0; i < produits.length(); i++) {
                        JSONObject item = SSJSONUtils.getJSONObject(produits, i);
                        String id_cart_product = SSJSONUtils.getStringValue(item, "id_cart_product");
                        int id_product = SSJSONUtils.getIntValue(item, "id_product");
                        JSONArray accompagnements = SSJSONUtils.getJSONArray(item, "accompagnements");
                        // The line must have a positive product id and an accompaniments array,
                        // and the product must exist for the current day and hour.
                        if (id_cart_product.contentEquals(crossSellingIdCartProduct)) {
                            if (id_product>0 && accompagnements!=null) {
                                int id_jour = SSGeolocation.shared().currentJour(activity);
                                int heure = SSGeolocation.shared().currentHeure(activity);
                                Date date = SSGeolocation.shared().currentDate(activity);

                                SSProduit produit = SSCarteDAO.produit(activity, id_product, id_jour, heure, date);
                                if (produit != null) {
                                    // Quantity and deposit are stripped from the line handed over
                                    // for deletion.
                                    item.remove("quantity");
                                    item.remove("deposit");
                                    // Custom box products use a dedicated editor, and the options
                                    // are not preset.
                                    if (SSCarteDAO.isCustomBox(activity, id_product)) {
                                        SSCustomBoxFragment customBoxFragment = new SSCustomBoxFragment();
                                        customBoxFragment.setProduit(produit);
                                        customBoxFragment.setCategorie(null);
                                        customBoxFragment.setProduitToDelete(item);
                                        activity.addFragmentToBackStack(customBoxFragment, true, true);
                                    } else {
                                        SSProduitFragment produitFragment = new SSProduitFragment();
                                        produitFragment.setProduit(produit);
                                        produitFragment.setCategorie(null);
                                        produitFragment.setSelectedAccompagnements(accompagnements);
                                        produitFragment.setProduitToDelete(item);
                                        activity.addFragmentToBackStack(produitFragment, true, true);
                                    }

                                    SSTracking.trackViewItem(activity, produit, null);

                                    return;
                                }

                                // Product not found: the search stops and the dialog just closes.
                                break;
                            }
                        }
                    }
                });
                alertDialog.show();

                SSTracking.trackEvent(activity, "erreur", getString(R.string.action_impossible), crossSellingError, "panier/paiement");
            } else if (stockoutProductError != null && stockoutProductError.length() > 0 && stockoutProducts != null) {
                // The question switches between singular and plural with the number of stockout
                // products.
                String message = stockoutProductError + "\n";
                if (stockoutProducts.length() == 1) {
                    message += SSFinalisationFragment.this.getString(R.string.souhaitez_vous_retirer_le_produit_du_panier);
                } else {
                    message += SSFinalisationFragment.this.getString(R.string.souhaitez_vous_les_retirer_du_panier);
                }

                AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
                alertDialog.setTitle(getString(R.string.action_impossible));
                alertDialog.setMessage(message);
                alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.annuler), (dialog, which) -> {

                });
                // Delete runs StockoutProductTask under the loader.
                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.supprimer), (dialog, which) -> {
                    activity.showLoader(true);

                    StockoutProductTask task = new StockoutProductTask();
                    task.setStockoutProducts(stockoutProducts);
                    task.startTask();
                });
                alertDialog.show();

                SSTracking.trackEvent(activity, "erreur", getString(R.string.action_impossible), stockoutProductError, "panier/paiement");
            } else if (favoriteProductMissingError != null && favoriteProductMissingError.length() > 0) {
                AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
                alertDialog.setTitle(getString(R.string.action_impossible));
                alertDialog.setMessage(favoriteProductMissingError);
                // Both buttons remove the discount. Cancel only returns to the cart, and check
                // also reopens the discount entry.
                alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.annuler), (dialog, which) -> {
                    activity.showLoader(true);

                    FavoriteProductMissingTask task = new FavoriteProductMissingTask();
                    task.setCancel(true);
                    task.startTask();
                });
                // Check passes cancel false, so the discount entry reopens with the removed name.
                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.verifier), (dialog, which) -> {
                    activity.showLoader(true);

                    FavoriteProductMissingTask task = new FavoriteProductMissingTask();
                    task.setCancel(false);
                    task.startTask();
                });
                alertDialog.show();

                SSTracking.trackEvent(activity, "erreur", getString(R.string.action_impossible), favoriteProductMissingError, "panier/paiement");
            } else if (acceptSmsConfirmationCodeMessage.length() > 0) {
                AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
                alertDialog.setTitle(getString(R.string.action_impossible));
                alertDialog.setMessage(acceptSmsConfirmationCodeMessage);
                alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.modifier), (dialog, which) -> {

                });
                // Consent sets smsAccept and restarts the sequence, and the next request carries
                // "sms_accept".
                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.ok), (dialog, which) -> {
                    smsAccept = true;

                    commanderAction();
                });
                alertDialog.show();

                SSTracking.trackEvent(activity, "erreur", getString(R.string.action_impossible), acceptSmsConfirmationCodeMessage, "panier/paiement");
            } else if (smsConfirmationMessage.length() > 0) {
                // The popup either asks for a new code, by resending with consent, or validates a
                // typed code.
                SSSmsCodeView smsView = new SSSmsCodeView(activity, smsConfirmationMessage, codeSize);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                smsView.setLayoutParams(params);
                smsView.setOnSmsCodeViewListener(new SSSmsCodeView.OnSmsCodeViewListener() {
                    @Override
                    public void askCode(SSSmsCodeView smsCodeView) {
                        // Asking again resends consent so the server sends a new code.
                        smsAccept = true;

                        commanderAction();
                    }

                    @Override
                    public void validateCode(SSSmsCodeView smsCodeView, String code) {
                        // The code is sent once by the next request, then cleared.
                        smsCode = code;

                        commanderAction();
                    }
                });
                activity.showPopupView(smsView);
            } else if (!errorMessage.isEmpty()) {
                if (errorMessage.contentEquals(getString(R.string.merci_de_nous_indiquer_votre_adresse_de_facturation_pour_proceder_au_paiement_en_ligne))) {
                    activity.showAlertDialog(
                            getString(R.string.action_impossible),
                            errorMessage,
                            getString(R.string.ok),
                            (dialog, which) -> {
                                // The setup key decides between the manual address form and
                                // address search. Both create an address, save it as primary and
                                // retry the order.
                                if (SSSetupDAO.configuration(activity, "_ADDRESS_AUTOCOMPLETE_MODE_").contentEquals("manual")) {
                                    AdresseFormulaireFragment addressFragment = new AdresseFormulaireFragment();
                                    addressFragment.setManualMode(true);
                                    addressFragment.setOnAdresseFormulaireFragmentForCreationListener((fragment, adresse) -> {
                                        activity.showLoader(true);

                                        // The update then replays commanderAction, with every
                                        // gate.
                                        UpdateProfilTask task = new UpdateProfilTask();
                                        task.setInformations(customer);
                                        task.setMustValidateCommand(true);
                                        task.setCreatedAddress(adresse);
                                        task.startTask();
                                    });
                                    activity.addFragmentToBackStack(addressFragment, true, true);
                                } else {
                                    SSRechercheFragment rechercheFragment = new SSRechercheFragment();
                                    rechercheFragment.setOnRechercheFragmentForCreationListener((fragment, adresse) -> {
                                        activity.showLoader(true);

                                        UpdateProfilTask task = new UpdateProfilTask();
                                        task.setInformations(customer);
                                        task.setMustValidateCommand(true);
                                        task.setCreatedAddress(adresse);
                                        task.startTask();
                                    });
                                    activity.addFragmentToBackStack(rechercheFragment, true, true);
                                }
                            }
                    );
                } else if (ogoneEncryptedFields != null && !ogoneEncryptedFields.isEmpty()) {
                    // Direct-entry payments get the retry or close dialog instead of a plain
                    // alert.
                    showOgoneDirectError();
                } else {
                    activity.showAlertDialog(
                            getString(R.string.action_impossible),
                            errorMessage,
                            getString(R.string.ok),
                            null
                    );

                    // Other errors are tracked as an error and as a failed order.
                    SSTracking.trackEvent(activity, "erreur", getString(R.string.action_impossible), errorMessage, "panier/paiement");
                    SSTracking.trackEvent(activity, "commander", "paiement", "KO", "panier/paiement");
                }
            } else if (status == 1) {
                // Paid: the loader stays on and SuccessTask loads the confirmed order.
                activity.showLoader(true);

                new SuccessTask().startTask();

                // Returning keeps the loader shown for SuccessTask.
                return;
            }

            // Every other outcome hides the loader once its popup, dialog or screen is shown.
            activity.showLoader(false);
        }
    }
}
