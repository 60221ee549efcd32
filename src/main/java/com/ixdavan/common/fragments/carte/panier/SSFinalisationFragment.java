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

public class SSFinalisationFragment extends SSFragmentParent {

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

    private GoogleMap googleMap;

    /**
     * Holds restriction flags by integer key.
     */
    private HashMap<Integer, Boolean> restrictions = new HashMap<>();
    private String commentaire = "";
    /**
     * Starts true, before any cart has been loaded.
     */
    private boolean cartVae = true;
    private JSONArray produits = new JSONArray();
    private SSProduit contactLessProduit = new SSProduit();
    private String coupon = "";
    private double total = 0;
    private double monnaie = 0;
    private double fraisGestion = 0;
    /**
     * Flag that stops the info bubble from being shown while it is set.
     */
    private boolean preventInfobulle = false;
    /**
     * While true, onBusEventReceived ignores every bus message.
     */
    private boolean stopNotifications = false;

    private boolean fiscalVisible = false;
    private boolean cagnotteSwitchOn = false;

    private SSPaiement selectedTicketRestaurant = null;
    private SSPaiement selectedPaiement = null;

    /**
     * Starts true, before the data field has been checked.
     */
    private boolean validationDatafield = true;

    private JSONObject customer;
    private JSONObject selectedCarte = null;
    private JSONArray cartesEnregistrees = null;

    private SSPaiement zeroPaiement = null;
    private SSPaiement edenredPaiement = null;
    private JSONObject edenredCustomer = new JSONObject();

    private String ogoneMaskedCard;
    private String ogoneEncryptedFields;
    private Drawable ogoneMarqueImage;
    private boolean edenredSwitchOn = false;
    private String cvc = "";

    private boolean livraisonSansContactSwitchOn = false;

    private boolean smsAccept = false;
    private String smsCode = "";

    private String reCaptchaToken = "";

    /**
     * Starts at none until a status is loaded.
     */
    private SSComeInStatus comeInStatus = SSComeInStatus.none;

    private boolean isMySushi = false;

    /**
     * The customer can be set before the view is built; the phone listener writes into it without
     * a null check.
     */
    public void setCustomer(JSONObject customer) {
        this.customer = customer;
    }

    /**
     * Read once in construct, so set it before the view is built for it to affect the fiscal
     * field.
     */
    public void setFiscalVisible(boolean fiscalVisible) {
        this.fiscalVisible = fiscalVisible;
    }

    @Override
    protected String getNavigationBarTitle() {
        return "";
    }

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_finalisation;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_finalisation, container, false);
    }

    @Override
    public void construct(Bundle savedInstanceState) {

        // construct can run before the view exists; every findViewById below dereferences
        // getView(), so it bails out rather than throwing on a null view.
        if(getView() == null) {
            return;
        }

        // My Sushi mode is on only when the setting is exactly "1".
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

        List<String> providers = new ArrayList<String>();
        providers.add("EdenredProvider");
        providers.add("ZeroProvider");

        List<SSPaiement> paiements = SSSetupDAO.paiements(activity, providers);
        for (SSPaiement paiement:paiements) {
            // Only the Edenred and Zero providers are requested; when several match, the last one
            // of each kind in the list wins, and a provider not returned leaves its field null.
            if(paiement.getProvider().contentEquals("EdenredProvider")) {
                edenredPaiement = paiement;
            } else if(paiement.getProvider().contentEquals("ZeroProvider")) {
                zeroPaiement = paiement;
            }
        }

        // Breadcrumb loaded with 3 and 2 for the payment step.
        finalisationFilArianeView.load(getString(R.string.paiement), 3, 2);
        finalisationFilArianeView.setOnFilArianeViewListener(new SSFilArianeView.OnFilArianeViewListener() {
            @Override
            public void next(int step) {
            }

            @Override
            public void back(int step) {
                // Pops one screen per breadcrumb step back. Only the last pop passes true, so
                // whatever that flag triggers happens once, at the end; going back 2 steps calls
                // back(false) then back(true).
                for(int i = 0; i < step; i++) {
                    activity.back(i == (step - 1));
                }
            }

        });

        finalisationLivraisonLayout.setOnClickListener(v -> modifierAction(true));
        finalisationAdresseLayout.setOnClickListener(v -> modifierAction(false));

        // The map is a child fragment declared in the layout; when it is absent the map setup is
        // skipped and googleMap stays null.
        SupportMapFragment supportMapFragment = (SSSupportMapFragment)activity.getSupportFragmentManager().findFragmentById(R.id.finalisationMapFragment);
        if(supportMapFragment != null) {
            // getMapAsync calls back later, so googleMap is only set inside the callback; code
            // that runs before it must allow googleMap to be null.
            supportMapFragment.getMapAsync(googleMap -> {
                this.googleMap = googleMap;

                this.googleMap.getUiSettings().setCompassEnabled(false);
                this.googleMap.getUiSettings().setZoomGesturesEnabled(false);
                this.googleMap.getUiSettings().setZoomControlsEnabled(false);
                this.googleMap.getUiSettings().setMapToolbarEnabled(false);
                this.googleMap.getUiSettings().setMyLocationButtonEnabled(false);
                // Zoom, scroll and the map buttons are all turned off so the map stays a fixed
                // preview.
                this.googleMap.getUiSettings().setScrollGesturesEnabled(false);

                // setMyLocationEnabled throws a SecurityException without the location permission,
                // so it is only enabled when the permission is already granted.
                if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    this.googleMap.setMyLocationEnabled(true);
                }

                // Initial camera at fixed coordinates with zoom 12, shown until a real location
                // replaces it.
                CameraUpdate cameraUpdate = SSMapUtils.getMapCameraUpdate(48.854997, 2.347949, 12);
                this.googleMap.moveCamera(cameraUpdate);
            });
        }

        /**
         * Préparation du contactless
         */

        // Verifier si le produit contactless est disponible?
        String contactLessProduitPublic = SSSetupDAO.configuration(activity, "_CONTACTLESS_DELIVERY_ENABLED_");
        // These three values give the current day, hour and date so the product lookup matches
        // what is on sale right now.
        int produitId = SSGeolocation.shared().currentJour(activity);
        int heureId = SSGeolocation.shared().currentHeure(activity);
        Date date = SSGeolocation.shared().currentDate(activity);

        int contactLessProduitId = 0;
        // A missing or non-numeric product setting leaves the id at 0, which the check below
        // treats as "no contactless product".
        try {
            contactLessProduitId = Integer.parseInt(SSSetupDAO.configuration(activity, "_CONTACTLESS_DELIVERY_PRODUCT_"));
        } catch (Exception ignore) {}

        SSProduit produit = SSCarteDAO.produit(activity, contactLessProduitId, produitId, heureId, date);
        // The contactless option is shown only when all three hold: the feature flag is exactly
        // "1", the id is positive and the product exists for the current day, hour and date.
        // Otherwise contactLessProduit keeps its empty default.
        if(contactLessProduitPublic.contentEquals("1") && contactLessProduitId > 0 && produit != null) {
            this.contactLessProduit = produit;
            finalisationLivraisonSansContactLayout.setVisibility(View.VISIBLE);
        } else {
            finalisationLivraisonSansContactLayout.setVisibility(View.GONE);
        }

        finalisationLivraisonSansContactSwitchButton.setOnClickListener(v -> livraisonSansContactAction());
        finalisationLivraisonSansContactTextView.setOnClickListener(v -> livraisonSansContactInfoAction());
        finalisationLivraisonSansContactImageView.setOnClickListener(v -> livraisonSansContactInfoAction());

        finalisationTelephoneInputLayout.setTextColor(Color.WHITE);
        finalisationTelephoneInputLayout.getEditText().setHint(getString(R.string.telephone));
        finalisationTelephoneInputLayout.getEditText().setTextColor(Color.WHITE);
        finalisationTelephoneInputLayout.getEditText().setHintTextColor(ContextCompat.getColor(activity, R.color.ss_mid_gray));
        finalisationTelephoneInputLayout.setDefaultCountry(SSFormatters.getLocaleCountry());
        finalisationTelephoneInputLayout.getEditText().setOnFocusChangeListener((v, hasFocus) -> {

            if(hasFocus) {
                finalisationTelephoneInputLayout.getEditText().setHint("");
                finalisationTelephoneHintTextView.setVisibility(View.VISIBLE);
            } else {
                finalisationTelephoneInputLayout.getEditText().setHint(getString(R.string.telephone));
                // On losing focus, the small hint above the field stays visible only while a
                // number is typed; an empty field goes back to the inline hint.
                finalisationTelephoneHintTextView.setVisibility(finalisationTelephoneInputLayout.getEditText().getText().length() > 0 ? View.VISIBLE : View.GONE);
            }

            // The phone is copied into customer on every focus change, gained or lost. This
            // assumes customer is not null at that point, unlike the fiscal listener which checks.
            SSJSONUtils.setValue(customer,"phone", finalisationTelephoneInputLayout.getPhoneNumber());
        });

        finalisationFiscalLayout.setVisibility(fiscalVisible ? View.VISIBLE : View.GONE);
        finalisationFiscalEditText.setOnFocusChangeListener((v, hasFocus) -> {
            // The tax number is checked and saved only when the field loses focus. An invalid
            // number, or no customer yet, is not saved and triggers no profile update.
            if(!hasFocus) {
                if(SSFiscalUtils.isFiscalNumberValide(finalisationFiscalEditText.getText().toString())) {
                    if(customer != null) {
                        // The key is spelled "tax_indentification_number"; keep that spelling,
                        // since it is the key written into the customer object sent with the
                        // profile update.
                        SSJSONUtils.setValue(customer,"tax_indentification_number", finalisationFiscalEditText.getText().toString());

                        UpdateProfilTask task = new UpdateProfilTask();
                        task.setInformations(customer);
                        task.startTask();
                    }
                }
            }
        });

        finalisationCagnotteAmountButton.setOnClickListener(v -> cagnotteAmountAction());

        finalisationCagnotteSwitchButton.setOnClickListener(v -> cagnotteSwitchAction());

        finalisationPreTicketButton.setOnClickListener(v -> ticketConnectAction());
        finalisationTicketButton.setOnClickListener(v -> ticketConnectAction());
        finalisationTicketEdenredLayout.setOnClickListener(v -> ticketAction());

        finalisationTicketEdenredSwitchButton.setOnClickListener(v -> ticketSwitchAction());

        finalisationPreModeButton.setOnClickListener(v -> modeAction());
        finalisationModeLayout.setOnClickListener(v -> modeAction());

        SSUtils.setCustomBackground(finalisationModeImageView, ContextCompat.getColor(activity, R.color.ss_color_gray_light), SSUtils.getValueInDP(activity, 4));

        finalisationMessageLayout.setOnClickListener(v -> messageAction());
        finalisationCommanderLayout.setOnClickListener(v -> commanderAction());

        // Design du TextView de la quantité
        GradientDrawable bgShape = new GradientDrawable();
        bgShape.setColor(ContextCompat.getColor(activity, R.color.ss_color_dark));
        bgShape.setCornerRadius(SSUtils.getValueInDP(activity, 16));
        finalisationCommanderQuantiteTextView.setBackground(bgShape);

        // Small screens get 12sp order button text so the title and price fit; others get 14sp.
        if(SSUtils.isSmallScreen(activity)) {
            finalisationCommanderTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            finalisationCommanderPrixTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

        } else {
            finalisationCommanderTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            finalisationCommanderPrixTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        }

        // The grey view and order button are set from the initial state before the async load,
        // then refreshed once the data arrives.
        reloadGreyView();
        changeCommanderButton();

        // The loader stays up until LoadDatasTask finishes.
        activity.showLoader(true);

        LoadDatasTask task = new LoadDatasTask();
        task.startTask();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is paired with unregister in onStop, so the fragment only receives bus
        // events while started; registering twice without that pairing would make EventBus throw.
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

        // While stopNotifications is set, cart and customer updates from the bus are ignored
        // entirely, not queued for later.
        if(stopNotifications) {
            return;
        }

        if(busMessage == null) {
            return;
        }

        // Only types 1 (cart) and 3 (customer) carrying a JSONObject are handled; anything else,
        // including a type 1 with a non-JSON payload, is dropped silently.
        if(busMessage.getType() == 1 || busMessage.getType() == 3) {
            if(busMessage.getObject() instanceof JSONObject) {

                if(busMessage.getType() == 1) {
                    JSONObject panier = (JSONObject) busMessage.getObject();
                    // The bus may deliver off the main thread, so the UI reload is posted to the
                    // UI thread rather than run inline.
                    activity.runOnUiThread(() -> loadCart(panier));
                } else {
                    JSONObject customer = (JSONObject) busMessage.getObject();
                    activity.runOnUiThread(() -> loadCustomer(customer));
                }
            }
        }
    }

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
            Fragment fragment = getFragmentManager().findFragmentById(R.id.finalisationMapFragment);
            FragmentTransaction fragmentManager;
            // The map fragment is removed by hand when the view is destroyed; it is only removed
            // while it is resumed, and a fragment in any other state is left alone.
            if (fragment != null && fragment.isResumed()) {
                fragmentManager = activity.getSupportFragmentManager().beginTransaction();
                fragmentManager.remove(fragment);
                fragmentManager.commit();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data is ignored whatever its code, so a cancel that comes back with no
        // Intent never reaches the card-payment error below.
        if(data != null) {
            if (resultCode == Activity.RESULT_OK) {
                // Mise à jour du profil
                if (requestCode == 99) {
                    String customerInformations = data.getStringExtra("customer");
                    if (customerInformations != null && !customerInformations.isEmpty()) {
                        try {
                            JSONObject customerUpdate = new JSONObject(customerInformations);
                            loadCustomer(customerUpdate);
                        } catch (Exception error) {
                            SSUtils.log("SSFinalisationFragment", "Error onActivityResult : "+error.getMessage());
                        }
                    }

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
                    activity.showLoader(true);

                    SuccessTask task = new SuccessTask();
                    task.startTask();
                } else if (requestCode == 97) {
                    // Request 97 brings back the Edenred account as JSON. It replaces
                    // edenredCustomer and redraws the grey view, but only if the extra is present
                    // and parses.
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
                if (requestCode == 98) {
                    showOgoneDirectError();
                }
            }
        }
    }

    private void livraisonSansContactAction() {

        String livraisonSanscontactProduitId = SSSetupDAO.configuration(activity, "_CONTACTLESS_DELIVERY_PRODUCT_");
        // An empty product setting means there is nothing to add or remove, so the action stops
        // before showing the loader.
        if(livraisonSanscontactProduitId.isEmpty()) {
            return;
        }

        activity.showLoader(true);

        LivraisonSansContactTask task = new LivraisonSansContactTask();
        task.setLivraisonSansContactId(livraisonSanscontactProduitId);
        // The switch state at click time decides the direction: when it is already on, the task
        // removes the product, otherwise it adds it.
        task.setRemove(livraisonSansContactSwitchOn);
        task.startTask();
    }

    private void livraisonSansContactInfoAction() {

        SSLivraisonSansContactDialog livraisonSansContactDialog = new SSLivraisonSansContactDialog(activity);
        livraisonSansContactDialog.show();
    }

    /**
     * Livraison sans contact ------------------------------------------------------------------------------------------------------------------
     */

    private void setLivraisonSansContactSwitchOn(boolean livraisonSansContactSwitchOn) {
        // Keeps the flag and the switch image in step; set the state through this method so the
        // two never disagree.
        this.livraisonSansContactSwitchOn = livraisonSansContactSwitchOn;
        finalisationLivraisonSansContactSwitchButton.setImageResource(livraisonSansContactSwitchOn ? R.drawable.ss_switch_on : R.drawable.ss_switch_off);
    }
}
