/*
 * Drives the checkout screen: onResume asks the Google Pay client whether the device can pay, then
 * filters payment modes for the current store, applies the customer's saved cards and the cart
 * held in SSGeolocation, and starts LoadDatasTask to fetch both again. Each state change ends in
 * reloadDatas, which rebuilds the flat datas list PaymentAdapter renders, and
 * changeCommanderButton, which styles the order button from paymentItem, resteDu and the edenred
 * fields. orderAction validates the choice, may ask for a CVC or a Google Pay token, then runs
 * CommanderTask, whose reply leads to a 3-D Secure page, SSOgoneActivity, an error dialog or
 * SuccessTask.
 */
package com.ixdavan.common.cart.payment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;
import android.util.SparseIntArray;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.wallet.IsReadyToPayRequest;
import com.google.android.gms.wallet.PaymentData;
import com.google.android.gms.wallet.PaymentDataRequest;
import com.google.android.gms.wallet.PaymentsClient;
import com.google.android.gms.wallet.Wallet;
import com.google.android.gms.wallet.WalletConstants;
import com.google.android.gms.wallet.button.ButtonOptions;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.ixdavan.common.R;
import com.ixdavan.common.account.AccountFragment;
import com.ixdavan.common.account.orders.OrdersFragment;
import com.ixdavan.common.account.profile.AccountProfilePhoneFragment;
import com.ixdavan.common.account.profile.EditionAdresseFragment;
import com.ixdavan.common.activities.SSEdenredActivity;
import com.ixdavan.common.activities.SSOgoneActivity;
import com.ixdavan.common.cart.CartEndServiceItem;
import com.ixdavan.common.cart.CartFragment;
import com.ixdavan.common.cart.CartHappyHourItem;
import com.ixdavan.common.cart.TimerItem;
import com.ixdavan.common.databinding.FragmentPaymentBinding;
import com.ixdavan.common.fragments.SSFragmentParent;
import com.ixdavan.common.fragments.carte.panier.SSPanierFragment;
import com.ixdavan.common.models.adresse.SSAdresse;
import com.ixdavan.common.models.carte.SSConsommable;
import com.ixdavan.common.models.carte.SSProduit;
import com.ixdavan.common.models.commons.SSAliasType;
import com.ixdavan.common.models.commons.SSMarque;
import com.ixdavan.common.models.commons.SSPaiement;
import com.ixdavan.common.models.commons.SSPictureType;
import com.ixdavan.common.models.shop.SSHoraire;
import com.ixdavan.common.models.shop.SSShop;
import com.ixdavan.common.ordermode.OrderModeFragment;
import com.ixdavan.common.product.CustomBoxFragment;
import com.ixdavan.common.product.ProductFragment;
import com.ixdavan.common.products.ProductsFragment;
import com.ixdavan.common.recaptcha.SSRecaptchaHelper;
import com.ixdavan.common.sqlite.SSCarteDAO;
import com.ixdavan.common.sqlite.SSSetupDAO;
import com.ixdavan.common.sqlite.SSShopDAO;
import com.ixdavan.common.tracking.SSTracking;
import com.ixdavan.common.utils.GooglePayUtils;
import com.ixdavan.common.utils.SSAsyncTask;
import com.ixdavan.common.utils.SSBusMessage;
import com.ixdavan.common.utils.SSFormatters;
import com.ixdavan.common.utils.SSGeolocation;
import com.ixdavan.common.utils.SSJSONUtils;
import com.ixdavan.common.utils.SSUtils;
import com.ixdavan.common.webservices.SSWebServices;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.TimeZone;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fields below hold all checkout state; the inner SSAsyncTask subclasses read and write them
 * directly (LoadEdenredTask assigns edenredCustomer from doInBackground), and the tasks that
 * rebuild the list do so from onPostExecute after checking getView().
 */
public class PaymentFragment extends SSFragmentParent {

    /**
     * Created in onCreateView and set to null in onDestroy; construct, changeCommanderButton and
     * the task callbacks check getView() before using it.
     */
    private FragmentPaymentBinding binding;

    /**
     * Registered by initLaunchers from onCreateView, because the Activity Result API only accepts
     * registration before the fragment is STARTED, not at launch time.
     */
    private ActivityResultLauncher<Intent> edenredLauncher;
    private ActivityResultLauncher<Intent> ogoneLauncher;
    private ActivityResultLauncher<IntentSenderRequest> googlePayLauncher;

    /**
     * Built once in construct over the datas list; its row callbacks route back into the *Action
     * methods of this fragment.
     */
    private PaymentAdapter paymentAdapter;

    /**
     * The same list instance is handed to PaymentAdapter, so reloadDatas clears and refills it
     * instead of replacing it, then notifies the adapter.
     */
    private final List<Object> datas = new ArrayList<>();
    /**
     * Cart product JSON objects kept by reloadCart and enriched with "nom" and "picture"; products
     * unknown to the local catalogue are left out. The first entry is the row whose tap toggles
     * showAllProducts.
     */
    private final List<JSONObject> produits = new ArrayList<>();
    /**
     * Cart discounts with a non-empty name, an id_cart_discount above 0 and "auto" false;
     * reloadDatas draws a fee row per entry unless it is forced.
     */
    private final List<JSONObject> discounts = new ArrayList<>();
    /**
     * Maps product id to quantity from the cart's "consumables" array; SparseIntArray.get returns
     * 0 for ids not present, which reloadDatas reads as "not in the cart".
     */
    private final SparseIntArray consumables2 = new SparseIntArray();
    /**
     * Maps product id to the quantity summed over every schedule of the cart's "consumables_qty"
     * object, filled by reloadCart.
     */
    private final SparseIntArray consumables3 = new SparseIntArray();

    // datas
    private PaymentItem paymentItem = new PaymentItem();
    /**
     * Management fee from the cart's single extraPrice entry, reset to 0 when that entry is free
     * or the cart has zero or several entries; edenredSwitchAction and orderAction compare it with
     * the cagnotte to decide whether edenredPaiement may pay it.
     */
    private double fraisGestion = 0.0;
    /**
     * Free text for the shop, edited through CommentaireView; CommanderTask sends it as
     * "informations", blanked when it equals the instructions_au_shop string.
     */
    private String instructions = "";
    /**
     * When false, reloadDatas lists only the first three product and consumable rows.
     */
    private boolean showAllProducts = false;

    // Edenred
    private JSONObject edenredCustomer = null;
    /**
     * Set from the adapter's switch callback, which stores the inverse of the isChecked value it
     * receives; also turned off when the chosen mode cannot share the payment
     * (isCanUseInMultiPayment false).
     */
    private boolean edenredEnabled = false;
    /**
     * Part of the amount due charged to edenredPaiement; computed in edenredSwitchAction and 0
     * while the switch is off.
     */
    private double edenredAmount = 0.0;
    /**
     * Amount left to pay. reloadResteDu sets it to total_price_ttc minus the cagnotte and runs at
     * the start of reloadDatas and changeCommanderButton; edenredSwitchAction lowers it by
     * edenredAmount.
     */
    private double resteDu = 0.0;

    // Paiements
    private SSPaiement zeroPaiement = null;
    /**
     * The mode with provider "EdenredProvider", found in initPaiements and set back to null when
     * the store's list for the current order mode does not contain its id; null hides every
     * edenred row in reloadDatas.
     */
    private SSPaiement edenredPaiement = null;
    /**
     * Mode ids the selected address's store allows for the current order mode (vae or not);
     * paiementsAutorisesOther holds the ids allowed for the other order mode. Both stay empty when
     * no address with a store is selected.
     */
    private final List<Integer> paiementsAutorises = new ArrayList<>();
    private final List<Integer> paiementsAutorisesOther = new ArrayList<>();
    /**
     * Comma-separated names of the on-delivery and PaytabsProvider modes, rebuilt by
     * initPaiements.
     */
    private final StringBuilder onDeliverySubtitle = new StringBuilder();

    // vars
    private boolean validationDatafield = true;
    /**
     * One-shot flag: set when the user accepts SMS confirmation, sent as sms_accept by
     * CommanderTask and reset there so the next attempt does not resend it.
     */
    private boolean smsAccept = false;
    /**
     * Code typed in SmsCodeView; sent once as sms_code, then cleared by CommanderTask.
     */
    private String smsCode = "";
    /**
     * Name of the first discount in the cart, of any type; used only as the coupon value in
     * purchase tracking.
     */
    private String coupon = "";
    private double totalDiscount = 0.0;
    /**
     * Skips the loader on the first onResume; later resumes show it while LoadDatasTask refreshes.
     */
    private boolean firstLoad = true;
    /**
     * Answer of the Google Pay isReadyToPay check made in onResume; initPaiements offers Google
     * Pay modes only when it is true, which is why initPaiements runs inside that check's
     * callback.
     */
    private boolean googlePayCanMakePaiements = false;
    /**
     * Store id seen by the last initPaiements; a different id clears the selected mode and card,
     * since they may not apply to the new store.
     */
    private String previousIdStore = "";

    /**
     * Main-looper handler, so timerRunnable runs on the thread that may touch the adapter.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Refreshes the countdown row once per second: each run re-posts itself 1000 ms later,
     * onResume starts it and onPause removes it, so the loop only runs while the screen is
     * resumed.
     */
    private final Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {
            // Mettre à jour le compteur de l'interface utilisateur
            if (paymentAdapter != null) {
                // NO_POSITION means no timer row is in datas; nothing is redrawn but the loop
                // keeps going.
                int timerPosition = paymentAdapter.getTimerItemPosition();
                if (timerPosition != RecyclerView.NO_POSITION) {
                    paymentAdapter.notifyItemChanged(timerPosition);
                }
            }

            handler.postDelayed(this, 1000);
        }
    };

    @Override
    protected int getViewLayout() {
        // Layout id for the parent class; onCreateView below inflates through the view binding
        // instead.
        return R.layout.fragment_payment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Launchers are registered here because registration is only allowed before the fragment
        // is STARTED.
        initLaunchers();
        // Inflated without a parent; the returned root becomes the fragment view, so getView() is
        // non-null from here until the view is destroyed.
        binding = FragmentPaymentBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void construct(final Bundle fromActivity) {
        // construct can be called before the view exists; every step below uses binding views, so
        // it stops early then.
        if (getView() == null) {
            return;
        }

        // top view
        binding.backImageButton.setOnClickListener(view -> backAction());

        // list of payment options
        paymentAdapter = new PaymentAdapter(datas, new PaymentAdapter.OnPaymentAdapterListener() {

            @Override
            public void addressSelected() {
                // The address row and the delivery message row both lead to addressAction.
                addressAction();
            }

            @Override
            public void deliveryMessageSelected() {
                addressAction();
            }

            @Override
            public void phoneSelected() {
                phoneAction();
            }

            @Override
            public void instructionsSelected() {
                instructionsAction();
            }

            @Override
            public void productSelected(JSONObject produit) {
                // Only the first product row acts as a toggle: its id_product is compared with
                // produits.get(0), and a match flips showAllProducts and rebuilds the list.
                String idProduct = SSJSONUtils.getStringValue(produit, "id_product");
                if (!produits.isEmpty() && idProduct.contentEquals(SSJSONUtils.getStringValue(produits.get(0), "id_product"))) {
                    showAllProducts = !showAllProducts;
                    reloadDatas();
                }
            }

            @Override
            public void closeSidedishSelected(JSONObject produit) {
                // show_detail is written into the shared product JSON, which the adapter reads
                // when reloadDatas rebuilds the rows.
                SSJSONUtils.setValue(produit, "show_detail", false);
                reloadDatas();
            }

            @Override
            public void moreSelected(JSONObject produit) {
                SSJSONUtils.setValue(produit, "show_detail", true);
                reloadDatas();
            }

            @Override
            public void showMoreSelected(boolean seeMore) {
                // Stores the inverse of the value the row passes back; the row was built in
                // reloadDatas with the current showAllProducts.
                showAllProducts = !seeMore;
                reloadDatas();
            }

            @Override
            public void cagnotteSelected() {
                cagnotteAmountAction();
            }

            @Override
            public void paiementSelected(SSPaiement paiement) {
                // The tapped mode is not used here; the full selection screen opens and its result
                // replaces paymentItem.
                showPaymentModeSelection();
            }

            @Override
            public void directLinkSelected(SSPaiement paiement) {
                // Opens card entry for a direct-link mode with the order total and the store's
                // allowed brands. The callback stores the encrypted fields both as entered and as
                // selected and clears the saved card and Google Pay token, so CommanderTask sends
                // encryptedCustomerInput without card parameters.
                OgoneDirectFragment ogoneDirectFragment = new OgoneDirectFragment();
                ogoneDirectFragment.setPaiement(paiement);
                ogoneDirectFragment.setTotal(paymentItem.getTotal());
                ogoneDirectFragment.setMarquesAutorises(paymentItem.getMarquesAutorises());
                ogoneDirectFragment.setOnOgoneDirectFragmentListener((fragment, paymentModeSelected, encryptedFields, maskedCard, marqueImage, expireDate) -> {
                    paymentItem.setSelectedPaiement(paymentModeSelected);
                    paymentItem.setSelectedCarte(null);
                    paymentItem.setOgoneEncryptedFields(encryptedFields);
                    paymentItem.setSelectedOgoneEncryptedFields(encryptedFields);
                    paymentItem.setGooglePayToken("");
                    paymentItem.setOgoneMaskedCard(maskedCard);
                    paymentItem.setOgoneMarqueImage(marqueImage);
                    paymentItem.setOgoneExpireDate(expireDate);
                    changeCommanderButton();

                    reloadDatas();
                });
                activity.addFragmentToBackStack(ogoneDirectFragment, true, true);
            }

            @Override
            public void addCardSelected(SSPaiement paiement) {
            }

            @Override
            public void cardSelected(JSONObject carte) {
                // A saved card, an entered card or the empty payment row all reopen the selection
                // screen instead of applying the tapped choice here.
                showPaymentModeSelection();
            }

            @Override
            public void ogoneCardSelected(String ogoneEncryptedFields, String maskedCard, Drawable marqueImage, String expireDate) {
                showPaymentModeSelection();
            }

            @Override
            public void edenredOffSelected() {
                // Both edenred rows go through ticketConnectAction, which logs out an
                // authenticated customer and opens the login page otherwise.
                ticketConnectAction();
            }

            @Override
            public void disconnectEdenredSelected() {
                ticketConnectAction();
            }

            @Override
            public void edenredSwitchValueChanged(boolean isChecked) {
                // Stores the inverse of isChecked, then edenredSwitchAction recomputes
                // edenredAmount, the button and the rows.
                edenredEnabled = !isChecked;
                edenredSwitchAction();
            }

            @Override
            public void noPaymentSelected() {
                showPaymentModeSelection();
            }

        });
        binding.paymentRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        binding.paymentRecyclerView.setAdapter(paymentAdapter);
        // Change animations are turned off so the per-second notifyItemChanged from timerRunnable
        // redraws the countdown row in place.
        RecyclerView.ItemAnimator itemAnimator = binding.paymentRecyclerView.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }

        // bottom view
        binding.orderButton.setOnClickListener(view -> orderAction());
        // Google Pay button built with the same allowed payment methods JSON that GooglePayUtils
        // builds for requests; the 27 dp radius matches the bg_btn_*_27 drawables used on
        // orderButton. Theme and type values are passed as they stand.
        binding.googlePayButton.initialize(
                ButtonOptions.newBuilder()
                        .setButtonTheme(1)
                        .setButtonType(1)
                        .setCornerRadius(SSUtils.getValueInDP(activity, 27))
                        .setAllowedPaymentMethods(GooglePayUtils.getPaymentMethods(activity).toString())
                        .build());
        // Both buttons enter the same orderAction flow; changeCommanderButton shows only one of
        // them at a time.
        binding.googlePayButton.setOnClickListener(v -> orderAction());
    }

    private void initLaunchers() {
        // SSEdenredActivity returns the customer JSON in the "edenred" extra; it replaces
        // edenredCustomer and the rows are rebuilt. A cancelled result, a missing extra or JSON
        // that fails to parse leaves the previous state.
        edenredLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == Activity.RESULT_OK) {
                Intent data = result.getData();
                if (data != null) {
                    String edenredString = data.getStringExtra("edenred");
                    if (edenredString != null && !edenredString.isEmpty()) {
                        try {
                            edenredCustomer = new JSONObject(edenredString);
                            reloadDatas();
                        } catch (Exception e) {
                            SSUtils.log("PaymentFragment", "Error edenredLauncher : " + e.getMessage());
                        }
                    }
                }
            }
        });
        // SSOgoneActivity result: OK shows the loader and starts SuccessTask to load the placed
        // order; result code 99 opens the retry dialog; any other code does nothing.
        ogoneLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == Activity.RESULT_OK) {
                activity.showLoader(true);
                SuccessTask task = new SuccessTask();
                task.startTask();
            } else if (result.getResultCode() == 99) {
                showOgoneDirectErrorDialog();
            }
        });
        // After a Google Pay resolution, an OK result carries the PaymentData that
        // googlePayHandlePaymentSuccess turns into a token; other results are dropped.
        googlePayLauncher = registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(), result -> {
            if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                PaymentData paymentData = PaymentData.getFromIntent(result.getData());
                if (paymentData != null) {
                    googlePayHandlePaymentSuccess(paymentData);
                }
            } else {
                int statusCode = result.getResultCode();
            }
        });
    }

    /**
     * Payment modes
     */
    private void initPaiements() {
        // Rebuilds the payment groups in paymentItem from the local setup tables: card modes,
        // other modes, the allowed brands, and the zero and edenred modes. It must run before
        // reloadCustomer, which picks a default from getOtherPaiements().
        String idStore = SSJSONUtils.getStringValue(SSGeolocation.shared().getCart(), "id_store");
        // A first run or a store change drops the previous selection.
        if (previousIdStore.isEmpty() || !previousIdStore.contentEquals(idStore)) {
            previousIdStore = idStore;
            paymentItem.setSelectedPaiement(null);
            paymentItem.setSelectedCarte(null);
        }
        // The lookup is limited to the EdenredProvider provider; if several such modes exist, the
        // last one returned wins.
        List<String> providers = new ArrayList<>();
        providers.add("EdenredProvider");
        for (SSPaiement paiement : SSSetupDAO.paiements(activity, providers)) {
            if (paiement.getProvider().contentEquals("EdenredProvider")) {
                edenredPaiement = paiement;
            }
        }
        // _ID_FREE_PAYMENT_ names the mode used when nothing is left to pay; a missing,
        // non-numeric or non-positive value leaves zeroPaiement as it was.
        String idFreePayment = SSSetupDAO.configuration(activity, "_ID_FREE_PAYMENT_");
        if (idFreePayment != null && !idFreePayment.isEmpty()) {
            int idPaiement = 0;
            try {
                idPaiement = Integer.parseInt(idFreePayment);
            } catch (Exception ignored) {
            }
            if (idPaiement > 0) {
                List<SSPaiement> zeroPaiements = SSSetupDAO.paiements(activity, null, idPaiement);
                if (!zeroPaiements.isEmpty()) {
                    zeroPaiement = zeroPaiements.get(0);
                }
            }
        }
        String edenredDisplayInContext = SSSetupDAO.configuration(activity, "_EDENRED_DISPLAY_IN_CONTEXT_");
        // The three lists are cleared before refilling so repeated resumes do not pile up ids.
        paymentItem.getMarquesAutorises().clear();
        paiementsAutorisesOther.clear();
        paiementsAutorises.clear();
        boolean vae = SSGeolocation.shared().isVae();
        JSONObject adresseSelected = SSGeolocation.shared().getCurrentAdresse();
        // Restrictions come from the store of the selected address. Without one, all three lists
        // stay empty, so the filter below only passes an EdenredProvider mode when
        // _EDENRED_DISPLAY_IN_CONTEXT_ is "0", and no mode ends up in either group.
        if (adresseSelected != null) {
            int idStoreAddr = SSJSONUtils.getIntValue(adresseSelected, "id_store");
            if (idStoreAddr > 0) {
                paiementsAutorises.addAll(SSSetupDAO.paiementsRestrictions(activity, idStoreAddr, vae));
                paiementsAutorisesOther.addAll(SSSetupDAO.paiementsRestrictions(activity, idStoreAddr, !vae));
                paymentItem.getMarquesAutorises().addAll(SSSetupDAO.marquesRestrictions(activity, idStoreAddr));
                // edenredPaiement survives only if the store accepts it for the current order
                // mode; paiementsAutorisesOther is not consulted here.
                if (edenredPaiement != null) {
                    boolean autorise = false;
                    for (int p : paiementsAutorises) {
                        if (p == edenredPaiement.getIdPaiement()) {
                            autorise = true;
                            break;
                        }
                    }
                    if (!autorise) {
                        edenredPaiement = null;
                    }
                }
            }
        }
        List<SSPaiement> paiements = SSSetupDAO.paiements(activity);
        paymentItem.getCardPaiements().clear();
        paymentItem.getOgoneSubtitle().setLength(0);
        paymentItem.getOtherPaiements().clear();
        onDeliverySubtitle.setLength(0);
        for (int i = 0; i < paiements.size(); i++) {
            SSPaiement p = paiements.get(i);
            // The zero-amount mode is never listed; reloadCart and orderAction select it
            // automatically when nothing is due.
            if (p.getProvider().contentEquals("ZeroProvider")) {
                continue;
            }
            boolean marqueOk = true;
            // A direct-link card mode is kept only when at least one of its brands is in the
            // store's allowed brands.
            if (p.getProvider().contentEquals("OgoneDirectProvider")) {
                marqueOk = false;
                List<SSMarque> marques = SSSetupDAO.marques(activity, p.getIdPaiement());
                List<SSMarque> marquesTmp = new ArrayList<>();
                for (SSMarque marque : marques) {
                    if (paymentItem.getMarquesAutorises().contains(marque.getIdMarque())) {
                        marquesTmp.add(marque);
                    }
                }
                if (!marquesTmp.isEmpty()) {
                    marqueOk = true;
                }
            }
            // The second clause reduces to paiementsAutorisesOther containing the id, since the
            // first already failed; a mode passes when either order mode allows it, or when it is
            // the EdenredProvider mode and _EDENRED_DISPLAY_IN_CONTEXT_ is "0". Example: id 4
            // allowed only for the non-vae mode still passes while vae is true.
            if (marqueOk && (paiementsAutorises.contains(p.getIdPaiement()) || (!paiementsAutorises.contains(p.getIdPaiement()) && paiementsAutorisesOther.contains(p.getIdPaiement())) || (p.getProvider().contentEquals("EdenredProvider") && edenredDisplayInContext.contentEquals("0")))) {
                // A direct-link mode with a directlink brand and no Google Pay brand goes to the
                // card group with all its brand names in ogoneSubtitle; with a Google Pay brand it
                // joins the other group only when the device can pay and a merchant id exists;
                // with no directlink brand it joins the other group.
                if (p.getProvider().contentEquals("OgoneDirectProvider")) {
                    boolean isDirectLink = false;
                    boolean isGooglePay = false;
                    List<SSMarque> marques = SSSetupDAO.marques(activity, p.getIdPaiement());
                    for (SSMarque marque : marques) {
                        if (marque.isDirectlink()) {
                            isDirectLink = true;
                        }
                        if (marque.isGooglePay()) {
                            isGooglePay = true;
                        }
                    }
                    p.setDirectLink(isDirectLink);
                    p.setGooglePay(isGooglePay);
                    if (isDirectLink && !isGooglePay) {
                        for (SSMarque marque : marques) {
                            if (paymentItem.getOgoneSubtitle().length() > 0) {
                                paymentItem.getOgoneSubtitle().append(", ");
                            }
                            paymentItem.getOgoneSubtitle().append(marque.getName());
                        }
                        paymentItem.getCardPaiements().add(p);
                    } else if (isDirectLink) {
                        // The shop's own ogone id, when set, overrides the
                        // _GOOGLE_PAY_MERCHANT_ID_ configuration; only whether the result is empty
                        // matters here.
                        String ogoneId = SSSetupDAO.configuration(activity, "_GOOGLE_PAY_MERCHANT_ID_");
                        int idStoreAddr = SSJSONUtils.getIntValue(SSGeolocation.shared().getCurrentAdresse(), "id_store");
                        SSShop shop = SSShopDAO.shop(activity, idStoreAddr);
                        if (!shop.getOgoneId().isEmpty()) {
                            ogoneId = shop.getOgoneId();
                        }
                        if (googlePayCanMakePaiements && !ogoneId.isEmpty()) {
                            paymentItem.getOtherPaiements().add(p);
                        }
                    } else {
                        paymentItem.getOtherPaiements().add(p);
                    }
                } else if (p.getProvider().contentEquals("CBOnDeliveryProvider") || p.getProvider().contentEquals("CashOnDeliveryProvider") || p.getProvider().contentEquals("PaytabsProvider")) {
                    // On-delivery and PaytabsProvider modes join the other group and their names
                    // feed onDeliverySubtitle; passing modes of any other provider,
                    // EdenredProvider included, are added to neither group.
                    if (onDeliverySubtitle.length() > 0) {
                        onDeliverySubtitle.append(", ");
                    }
                    onDeliverySubtitle.append(p.getName());
                    paymentItem.getOtherPaiements().add(p);
                }
            }
        }
        // Group titles come from SSCarteDAO, based on the modes each group ended up with.
        paymentItem.setCardPaiementsTitle(SSCarteDAO.getPaiementGroupTitle(activity, paymentItem.getCardPaiements()));
        paymentItem.setOtherPaiementsTitle(SSCarteDAO.getPaiementGroupTitle(activity, paymentItem.getOtherPaiements()));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the binding reference held since onCreateView.
        binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the navigation bar and footer, tracks the screen and starts the countdown loop
        // that onPause stops.
        activity.showNavigationBar(false);
        activity.showFooter(false);
        SSTracking.trackScreen(activity, "panier", "paiement", true);
        handler.post(timerRunnable);

        // Any package other than com.ixdavan.fr talks to the Google Pay test environment.
        Wallet.WalletOptions walletOptions = new Wallet.WalletOptions.Builder()
                .setEnvironment(!activity.getPackageName().contentEquals("com.ixdavan.fr") ? WalletConstants.ENVIRONMENT_TEST : WalletConstants.ENVIRONMENT_PRODUCTION)
                .build();
        PaymentsClient paymentsClient = Wallet.getPaymentsClient(activity, walletOptions);
        // Everything that depends on Google Pay availability runs in the completion listener, so
        // the payment groups are built only once the answer is known; a failed check counts as
        // "cannot pay" and logs the status code of an ApiException.
        IsReadyToPayRequest isReadyToPayRequest = IsReadyToPayRequest.fromJson(GooglePayUtils.getIsReadyToPayRequest(activity).toString());
        Task<Boolean> task = paymentsClient.isReadyToPay(isReadyToPayRequest);
        task.addOnCompleteListener(onCompleteTask -> {
            if (onCompleteTask.isSuccessful()) {
                googlePayCanMakePaiements = onCompleteTask.getResult();
            } else {
                googlePayCanMakePaiements = false;
                Exception exception = onCompleteTask.getException();
                if (exception instanceof ApiException) {
                    Log.e("GooglePay", "Error GooglePay Status code: " + ((ApiException) exception).getStatusCode());
                }
            }
            // Order matters: initPaiements fills the groups reloadCustomer picks a default from,
            // reloadCart then applies the zero-payment rule and rebuilds the rows, and
            // LoadDatasTask refetches customer and cart from the server and repeats the last two
            // steps with fresh data.
            initPaiements();
            reloadCustomer(SSGeolocation.shared().getCustomer());
            reloadCart(SSGeolocation.shared().getCart());
            changeCommanderButton();
            // No loader on the first load, since the cached customer and cart were just rendered.
            if (!firstLoad) {
                activity.showLoader(true);
            }
            LoadDatasTask loadDatasTask = new LoadDatasTask();
            loadDatasTask.startTask();
            firstLoad = false;
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the per-second refresh while the fragment is paused.
        handler.removeCallbacks(timerRunnable);
    }

    /**
     * Derives the totals from the cart: paymentItem total is total_price_ttc plus total_discount,
     * the cagnotte is capped at what remains after discounts, and resteDu is total_price_ttc minus
     * the cagnotte. Example: total_price_ttc 20, total_discount 5, cagnotte 30 gives total 25,
     * cagnotte capped to 20, resteDu 0. A null cart leaves every value as it was.
     */
    private void reloadResteDu() {
        JSONObject cart = SSGeolocation.shared().getCart();
        if (cart != null) {
            totalDiscount = SSJSONUtils.getDoubleValue(cart, "total_discount");
            paymentItem.setTotal(SSJSONUtils.getDoubleValue(cart, "total_price_ttc") + totalDiscount);
            if (SSGeolocation.shared().getCagnotte() > paymentItem.getTotal() - totalDiscount) {
                SSGeolocation.shared().setCagnotte(paymentItem.getTotal() - totalDiscount);
            }
            resteDu = SSJSONUtils.getDoubleValue(cart, "total_price_ttc") - SSGeolocation.shared().getCagnotte();
        }
    }

    /**
     * Rebuilds every row in display order: service banner, payment header, fee rows and total, the
     * split between edenredPaiement and the other mode, the selected mode block, edenred rows,
     * order details, products and consumables, and the see-more toggle. Amounts come from
     * reloadResteDu, called first.
     */
    private void reloadDatas() {
        reloadResteDu();
        datas.clear();

        // si providers est en ligne, pas de compte à rebours
        Set<String> ongoingPaymentProviders = new HashSet<>(Arrays.asList(
                "OgoneDirectProvider",
                "OgoneDirect",
                "EdenredProvider",
                "PaytabsProvider"
        ));
        // The countdown is hidden in the happy-hour banner when the selected mode's provider is in
        // the set above; no selection keeps it visible.
        boolean canShowTimer = !Optional.ofNullable(paymentItem.getSelectedPaiement())
                .map(paiement -> ongoingPaymentProviders.contains(paiement.getProvider()))
                .orElse(false);

        // cart services
        JSONObject happyHour = SSGeolocation.shared().getHappyHour();
        // A running happy-hour timer takes precedence over the end-of-service timer; its banner
        // needs a non-empty messages.payment_info.message, so a running timer without that message
        // shows neither banner.
        if (ProductsFragment.happyHourTimerItem != null && ProductsFragment.happyHourTimerItem.getRemainingTimeMillis() > 0) {
            String messageInfo = "";
            if (happyHour != null) {
                JSONObject happyHourMessage = SSJSONUtils.getJSONObject(happyHour, "messages");
                if (happyHourMessage != null) {
                    JSONObject payment_info = SSJSONUtils.getJSONObject(happyHourMessage, "payment_info");
                    if (payment_info != null) {
                        messageInfo = SSJSONUtils.getStringValue(payment_info, "message");
                    }
                }
            }
            if (!messageInfo.isEmpty()) {
                datas.add(new CartHappyHourItem(messageInfo, ProductsFragment.happyHourTimerItem, canShowTimer));
            }
        } else {
            if (CartFragment.timerItem != null && CartFragment.timerItem.getRemainingTimeMillis() > 0) {
                // We have to show timer
                datas.add(new CartEndServiceItem(CartFragment.timerItem));
            }
        }

        // comment souhaitez vous payer
        datas.add(new PaymentMarginItem(ContextCompat.getColor(activity, R.color.background_light)));
        datas.add(new PaymentSectionHeaderItem(getString(R.string.comment_souhaitez_vous_payer), ContextCompat.getColor(activity, R.color.background_light)));

        // separator
        datas.add(new PaymentSeparatorLineItem());

        // fees
        datas.add(new PaymentMarginItem(ContextCompat.getColor(activity, R.color.background_light)));

        // Fees come from extraPrice only when it has exactly one entry; a free entry shows its
        // freeLabel, or the offerts string when that is empty, and counts 0. Any other count also
        // counts 0 and shows offerts.
        JSONArray extraPrices = SSJSONUtils.getJSONArray(SSGeolocation.shared().getCart(), "extraPrice");
        String deliveryFees;
        double foodFees;
        if (extraPrices != null && extraPrices.length() == 1) {
            JSONObject extraPrice0 = SSJSONUtils.getJSONObject(extraPrices, 0);
            fraisGestion = SSJSONUtils.getDoubleValue(extraPrice0, "price_ttc");
            if (!SSJSONUtils.getBooleanValue(extraPrice0, "free")) {
                foodFees = fraisGestion;
                deliveryFees = SSFormatters.prix(foodFees);
            } else {
                fraisGestion = 0.0;
                deliveryFees = SSJSONUtils.getStringValue(extraPrice0, "freeLabel");
                if (deliveryFees.isEmpty()) {
                    deliveryFees = getString(R.string.offerts);
                }
                foodFees = 0.0;
            }
        } else {
            fraisGestion = 0.0;
            foodFees = 0.0;
            deliveryFees = getString(R.string.offerts);
        }
        double echoTaxes = SSJSONUtils.getDoubleValue(SSGeolocation.shared().getCart(), "price_eco_tax");
        // The sub-total leaves out the fee and the eco tax. Example: total 25, fee 2, eco tax 0.5
        // gives 22.5.
        datas.add(new PaymentFeesItem(getString(R.string.sous_total), SSFormatters.prix(paymentItem.getTotal() - foodFees - echoTaxes), ContextCompat.getColor(activity, R.color.text_secondary), ContextCompat.getColor(activity, R.color.background_light)));
        if (echoTaxes > 0.0) {
            datas.add(new PaymentFeesItem(getString(R.string.ecotax), SSFormatters.prix(echoTaxes), ContextCompat.getColor(activity, R.color.text_secondary), ContextCompat.getColor(activity, R.color.background_light)));
        }
        datas.add(new PaymentFeesItem(getString(R.string.frais_de_gestion), deliveryFees, ContextCompat.getColor(activity, R.color.text_secondary), ContextCompat.getColor(activity, R.color.background_light)));
        // Discounts with force_cart_apear "1" and an id above 0 are skipped; each other discount
        // row shows the whole totalDiscount, not an amount of its own, and only when it is
        // positive.
        for (JSONObject discount : discounts) {
            String forceCartApear = SSJSONUtils.getStringValue(discount, "force_cart_apear");
            int id = SSJSONUtils.getIntValue(discount, "id_cart_discount");
            if (forceCartApear.contentEquals("1") && id > 0) {
                continue;
            }
            if (totalDiscount > 0.0) {
                datas.add(new PaymentFeesItem(getString(R.string.reduction_code) + " " + SSJSONUtils.getStringValue(discount, "name"), SSFormatters.prix(-totalDiscount), ContextCompat.getColor(activity, R.color.text_secondary), ContextCompat.getColor(activity, R.color.background_light)));
            }
        }
        if (SSGeolocation.shared().getCagnotte() > 0.0) {
            datas.add(new PaymentFeesItem(getString(R.string.utilisation_de_la_cagnotte), SSFormatters.prix(-SSGeolocation.shared().getCagnotte()), ContextCompat.getColor(activity, R.color.text_secondary), ContextCompat.getColor(activity, R.color.background_light)));
        }
        // Total shown is total minus cagnotte minus totalDiscount. Example: total 25, cagnotte 3,
        // discount 5 gives 17.
        datas.add(new PaymentTotalItem(paymentItem.getTotal() - SSGeolocation.shared().getCagnotte() - totalDiscount));

        // calc payment options
        boolean edenredWithAmount = edenredPaiement != null && edenredEnabled && edenredAmount > 0.0;
        // The edenredPaiement row is shown only when the mode exists, the switch is on and a
        // positive amount was computed.
        if (edenredWithAmount) {
            datas.add(new PaymentFeesItem(getString(R.string.edenred), SSFormatters.prix(edenredAmount), ContextCompat.getColor(activity, R.color.text_default), ContextCompat.getColor(activity, R.color.background_light)));
        }
        // The second-mode row appears when edenredPaiement pays nothing or less than resteDu; its
        // label comes, in this order, from an entered card, a selected mode other than
        // ZeroProvider, or a saved card, and it shows resteDu minus edenredAmount.
        if (!edenredWithAmount || edenredAmount < resteDu) {
            if (paymentItem.getOgoneEncryptedFields() != null && !paymentItem.getOgoneEncryptedFields().isEmpty()) {
                String cardNumber = getString(R.string.carte) + " " + paymentItem.getOgoneMaskedCard();
                datas.add(new PaymentFeesItem(cardNumber, SSFormatters.prix(resteDu - edenredAmount), ContextCompat.getColor(activity, R.color.text_default), ContextCompat.getColor(activity, R.color.background_light)));
            } else if (paymentItem.getSelectedPaiement() != null && !paymentItem.getSelectedPaiement().getProvider().contentEquals("ZeroProvider")) {
                datas.add(new PaymentFeesItem(getString(R.string.regle_par_n).replace("{{0}}", paymentItem.getSelectedPaiement().getName()), SSFormatters.prix(resteDu - edenredAmount), ContextCompat.getColor(activity, R.color.text_default), ContextCompat.getColor(activity, R.color.background_light)));
            } else if (paymentItem.getSelectedCarte() != null) {
                String cardNumber = getString(R.string.carte) + " " + SSJSONUtils.getStringValue(paymentItem.getSelectedCarte(), "marque_nom") + " " + SSJSONUtils.getStringValue(paymentItem.getSelectedCarte(), "cardNum");
                datas.add(new PaymentFeesItem(cardNumber, SSFormatters.prix(resteDu - edenredAmount), ContextCompat.getColor(activity, R.color.text_default), ContextCompat.getColor(activity, R.color.background_light)));
            }
        }

        // spacer
        datas.add(new PaymentMarginItem(ContextCompat.getColor(activity, R.color.background_light)));

        // comein
        if (SSJSONUtils.getBooleanValue(SSGeolocation.shared().getCustomer(), "comein")) {
            // Customers flagged "comein" get the cagnotte row.
            datas.add(new PaymentCagnotteItem());
        }
        // Exact double comparisons: the nothing-to-pay row appears only when resteDu is 0 and the
        // cagnotte equals the whole total; otherwise the selected payment block and edenred rows
        // follow.
        if (resteDu == 0.0 && SSGeolocation.shared().getCagnotte() == paymentItem.getTotal()) {
            datas.add(new PaymentNothingToPayItem());
        } else {
            // payment options
            if (paymentItem.getSelectedPaiement() == null && paymentItem.getSelectedCarte() == null && (paymentItem.getSelectedOgoneEncryptedFields() == null || paymentItem.getSelectedOgoneEncryptedFields().isEmpty())) {
                // Entered card fields win over a selected mode, which wins over a saved card; with
                // none of the three, the empty-payment row invites the user to pick one.
                datas.add(new PaymentNoPaymentItem());
            } else if (paymentItem.getSelectedOgoneEncryptedFields() != null && !paymentItem.getSelectedOgoneEncryptedFields().isEmpty()) {

                // spacer
                datas.add(new PaymentMarginItem(ContextCompat.getColor(activity, R.color.background_light)));
                datas.add(new PaymentModeBlockCardItem(paymentItem.getOgoneEncryptedFields(), paymentItem.getOgoneMaskedCard(), paymentItem.getOgoneMarqueImage(), paymentItem.getOgoneExpireDate(), !paymentItem.getSelectedOgoneEncryptedFields().isEmpty(), true, ContextCompat.getColor(activity, R.color.background_light), true));

                // spacer
                datas.add(new PaymentMarginItem(ContextCompat.getColor(activity, R.color.background_light)));


            } else if (paymentItem.getSelectedPaiement() != null) {

                // spacer
                datas.add(new PaymentMarginItem(ContextCompat.getColor(activity, R.color.background_light)));

                datas.add(new PaymentModeBlockItem(paymentItem.getSelectedPaiement(), true, true, ContextCompat.getColor(activity, R.color.background_light), true));

                // spacer
                datas.add(new PaymentMarginItem(ContextCompat.getColor(activity, R.color.background_light)));

            } else if (paymentItem.getSelectedCarte() != null) {

                // spacer
                datas.add(new PaymentMarginItem(ContextCompat.getColor(activity, R.color.background_light)));

                datas.add(new PaymentModeBlockCardItem(paymentItem.getSelectedCarte(), true, true, ContextCompat.getColor(activity, R.color.background_light), true));

                // spacer
                datas.add(new PaymentMarginItem(ContextCompat.getColor(activity, R.color.background_light)));

            }

            // EdenRed
            if (edenredPaiement != null) {
                // The edenred row depends on edenredCustomer: authenticated shows the amount and
                // the switch, not authenticated shows the connect row, and null (LoadEdenredTask
                // not finished or failed) shows a loader.
                if (edenredCustomer != null) {
                    if (SSJSONUtils.getBooleanValue(edenredCustomer, "auth")) {
                        datas.add(new PaymentEdenredOnItem(edenredCustomer, edenredAmount, resteDu, edenredEnabled));
                    } else {
                        datas.add(new PaymentEdenredOffItem());
                    }
                } else {
                    datas.add(new PaymentLoaderItem());
                }
            }
        }

        // separator
        datas.add(new PaymentSeparatorItem(false, Color.WHITE));

        // spacer
        datas.add(new PaymentMarginItem(Color.WHITE));

        // spacer
        datas.add(new PaymentMarginItem(Color.WHITE));

        // order details title
        datas.add(new PaymentSectionHeaderItem(getString(R.string.detail_de_la_commande), Color.WHITE));

        // order details datas
        datas.add(new PaymentOrderDetailsItem(SSGeolocation.shared().getCustomer(), SSGeolocation.shared().getCart(), instructions));

        // separator
        datas.add(new PaymentSeparatorItem(true, Color.WHITE));

        // mes produits
        datas.add(new PaymentSectionHeaderItem(getString(R.string.mes_produits), Color.WHITE));
        // Products at indexes 0 to 2 are always listed; later ones only when expanded.
        int idxProduit = 0;
        for (JSONObject produit : produits) {
            if (idxProduit <= 2) {
                datas.add(new PaymentProductItem(produit));
            } else if (showAllProducts) {
                datas.add(new PaymentProductItem(produit));
            }
            idxProduit++;
        }

        // consommables
        JSONArray productsCart = SSJSONUtils.getJSONArray(SSGeolocation.shared().getCart(), "products");
        // Consumable quantities come from three sources by type: consumables2 for _BAGUETTES_,
        // consumables3 for the sauce, ginger and wasabi types, and the cart's products array for
        // _CONSUMABLE_CATEGORY_ID_, where the quantity is also copied into the consumable object.
        int idxConsommable = 0;
        List<SSConsommable> consommables = new ArrayList<>(SSCarteDAO.consommables(activity));
        for (SSConsommable consommable : consommables) {
            int quantity = 0;
            if (consommable.getType().contentEquals("_BAGUETTES_")) {
                quantity = consumables2.get(consommable.getIdProduit());
            } else if (consommable.getType().contentEquals("_SAUCE_SUCREE_") || consommable.getType().contentEquals("_SAUCE_SALEE_") || consommable.getType().contentEquals("_GINGEMBRE_") || consommable.getType().contentEquals("_WASABI_")) {
                quantity = consumables3.get(consommable.getIdProduit());
            } else if (consommable.getType().contentEquals("_CONSUMABLE_CATEGORY_ID_")) {
                for (int a = 0; a < productsCart.length(); a++) {
                    JSONObject pAcc = SSJSONUtils.getJSONObject(productsCart, a);
                    String idProduct = SSJSONUtils.getStringValue(pAcc, "id_product");
                    if (consommable.getIdProduit() == Integer.parseInt(idProduct)) {
                        quantity = SSJSONUtils.getIntValue(pAcc, "quantity");
                        consommable.setQuantity(quantity);
                        consommable.setQuantiteOrigine(quantity);
                    }
                }
            }
            if (quantity > 0) {
                // Consumables continue the product numbering for the three-row limit. Example:
                // with 2 products the first consumable sits at position 2 and is shown, the second
                // at 3 needs showAllProducts.
                if (produits.size() + idxConsommable <= 2) {
                    datas.add(new PaymentProductItem(consommable, quantity));
                } else if (showAllProducts) {
                    datas.add(new PaymentProductItem(consommable, quantity));
                }
                idxConsommable++;
            }
        }

        // voir plus / voir moins
        if (produits.size() + idxConsommable > 3) {
            // The toggle appears only when there are more than three rows to fold.
            datas.add(new PaymentSeeMoreItem(showAllProducts));
        }

        // spacer
        datas.add(new PaymentMarginItem(Color.WHITE));

        // spacer
        datas.add(new PaymentMarginItem(Color.WHITE));

        // reload datas
        paymentAdapter.notifyDataSetChanged();
    }

    /**
     * Reload customer & cards
     *
     * @param customerJSON SSCustomer
     */
    private void reloadCustomer(JSONObject customerJSON) {
        // Stores the customer globally, then, for a customer with an id above 0 and a "card"
        // array, picks a default payment, annotates the saved cards and reorders them. Otherwise
        // paymentItem keeps its current cards and selection.
        SSGeolocation.shared().setCustomer(customerJSON);
        int idCustomer = SSJSONUtils.getIntValue(customerJSON, "id_customer");
        if (idCustomer > 0) {
            JSONArray cartesEnregistrees = SSJSONUtils.getJSONArray(customerJSON, "card");
            if (cartesEnregistrees != null) {
                paymentItem.setCartesEnregistrees(cartesEnregistrees);
                // Default when nothing is chosen: the other-group mode with the highest priority
                // above 0. A card JSON built from that mode's first brand is selected with it, so
                // CommanderTask can send brand parameters without an id_card; CVC, entered fields
                // and token are cleared.
                if (paymentItem.getSelectedPaiement() == null && paymentItem.getSelectedCarte() == null) {
                    List<SSPaiement> paiementsTmp = paymentItem.getOtherPaiements().stream()
                            .filter(pTmp -> pTmp.getPriority() > 0)
                            .sorted((a, b) -> Integer.compare(b.getPriority(), a.getPriority()))
                            .collect(Collectors.toList());
                    if (!paiementsTmp.isEmpty()) {
                        SSPaiement p = paiementsTmp.get(0);
                        paymentItem.setSelectedPaiement(p);
                        List<SSMarque> marques = SSSetupDAO.marques(activity, p.getIdPaiement());
                        if (!marques.isEmpty()) {
                            SSMarque m = marques.get(0);
                            JSONObject carteTmp = new JSONObject();
                            SSJSONUtils.setValue(carteTmp, "id_payment_mode", p.getIdPaiement());
                            SSJSONUtils.setValue(carteTmp, "id_payment_method_brand", p.getIdPaiement());
                            SSJSONUtils.setValue(carteTmp, "marque_id", m.getIdMarque());
                            SSJSONUtils.setValue(carteTmp, "marque_id_paiement", m.getIdPaiement());
                            SSJSONUtils.setValue(carteTmp, "marque_image_url", m.pictureURL(activity, SSPictureType.paiement));
                            SSJSONUtils.setValue(carteTmp, "marque_nom", m.getName());
                            SSJSONUtils.setValue(carteTmp, "brand", m.getBrand());
                            SSJSONUtils.setValue(carteTmp, "id_brand", m.getIdMarque());
                            SSJSONUtils.setValue(carteTmp, "direct_link", m.isDirectlink());
                            paymentItem.setSelectedCarte(carteTmp);
                            paymentItem.setCvc("");
                            paymentItem.setOgoneEncryptedFields("");
                            paymentItem.setSelectedOgoneEncryptedFields("");
                            paymentItem.setGooglePayToken("");
                        }
                    }
                }
                // Each saved card whose brand matches a known brand gets its brand id, mode id,
                // image and name; id_payment_mode is set only when the store allows the brand. The
                // first such card with a valid expiry is selected when the edenred switch is off
                // and nothing was chosen yet, including by the priority default above.
                if (paymentItem.getCartesEnregistrees().length() > 0) {
                    List<SSMarque> marques = SSSetupDAO.allMarques(activity);
                    List<Integer> marquesAutorisees = new ArrayList<>();
                    JSONObject adresseTmp = SSGeolocation.shared().getCurrentAdresse();
                    if (adresseTmp != null) {
                        int idStore = SSJSONUtils.getIntValue(adresseTmp, "id_store");
                        marquesAutorisees = SSSetupDAO.marquesRestrictions(activity, idStore);
                    }
                    for (int idx = 0; idx < paymentItem.getCartesEnregistrees().length(); idx++) {
                        JSONObject carteEnregistree = SSJSONUtils.getJSONObject(paymentItem.getCartesEnregistrees(), idx);
                        if (carteEnregistree != null) {
                            String brand = SSJSONUtils.getStringValue(carteEnregistree, "brand");
                            if (!brand.isEmpty()) {
                                for (SSMarque marque : marques) {
                                    if (marque.getBrand().contentEquals(brand)) {
                                        String marqueImageURL = marque.pictureURL(activity, SSPictureType.paiement);
                                        SSJSONUtils.setValue(carteEnregistree, "marque_id", marque.getIdMarque());
                                        SSJSONUtils.setValue(carteEnregistree, "marque_id_paiement", marque.getIdPaiement());
                                        SSJSONUtils.setValue(carteEnregistree, "marque_image_url", marqueImageURL);
                                        SSJSONUtils.setValue(carteEnregistree, "marque_nom", marque.getName());
                                        if (marquesAutorisees.contains(marque.getIdMarque())) {
                                            SSJSONUtils.setValue(carteEnregistree, "id_payment_mode", marque.getIdPaiement());
                                            if (SSUtils.isCardValid(SSJSONUtils.getStringValue(carteEnregistree, "expiryDate"))) {
                                                if (!edenredEnabled && paymentItem.getSelectedPaiement() == null && paymentItem.getSelectedCarte() == null) {
                                                    paymentItem.setSelectedCarte(carteEnregistree);
                                                    paymentItem.setCvc("");
                                                    paymentItem.setOgoneEncryptedFields("");
                                                    paymentItem.setSelectedOgoneEncryptedFields("");
                                                    paymentItem.setGooglePayToken("");
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                List<JSONObject> cartesList = new ArrayList<>();
                for (int idx = 0; idx < paymentItem.getCartesEnregistrees().length(); idx++) {
                    JSONObject carteEnregistree = SSJSONUtils.getJSONObject(paymentItem.getCartesEnregistrees(), idx);
                    if (carteEnregistree != null) {
                        cartesList.add(carteEnregistree);
                    }
                }
                // Cards with an id_payment_mode above 0, usable at this store, move first;
                // List.sort is stable, so each group keeps its server order.
                cartesList.sort((a, b) -> {
                    boolean selected1 = SSJSONUtils.getIntValue(a, "id_payment_mode") > 0;
                    boolean selected2 = SSJSONUtils.getIntValue(b, "id_payment_mode") > 0;
                    return Boolean.compare(selected2, selected1);
                });
                JSONArray traielist = new JSONArray();
                for (JSONObject t : cartesList) {
                    traielist.put(t);
                }
                paymentItem.setCartesEnregistrees(traielist);
            }
        }
    }

    /**
     * Reload cart & discounts & consumables & end of service timer
     *
     * @param cartJSON SSCart
     */
    private void reloadCart(JSONObject cartJSON) {
        // Stores the cart, recomputes resteDu, and switches to zeroPaiement when nothing is due or
        // away from it when something is.
        SSGeolocation.shared().setCart(cartJSON);
        reloadResteDu();
        // Example: a cagnotte covering the whole cart gives resteDu 0, so zeroPaiement (null when
        // not configured) becomes the selected mode and the card is dropped.
        if (resteDu <= 0.0) {
            paymentItem.setSelectedPaiement(zeroPaiement);
            paymentItem.setSelectedCarte(null);
        } else if (paymentItem.getSelectedPaiement() != null && zeroPaiement != null && paymentItem.getSelectedPaiement().getIdPaiement() == zeroPaiement.getIdPaiement()) {
            paymentItem.setSelectedPaiement(null);
        }
        // Ids of every product and side dish are collected first so the local catalogue is queried
        // once.
        JSONArray productsCart = SSJSONUtils.getJSONArray(cartJSON, "products");
        if (productsCart != null) {
            JSONArray idProducts = new JSONArray();
            for (int idx = 0; idx < productsCart.length(); idx++) {
                JSONObject produitCart = SSJSONUtils.getJSONObject(productsCart, idx);
                String idProduct = SSJSONUtils.getStringValue(produitCart, "id_product");
                int quantity = SSJSONUtils.getIntValue(produitCart, "quantity");
                idProducts.put(idProduct);

                JSONArray accompagnements = SSJSONUtils.getJSONArray(produitCart, "accompagnements");
                if (accompagnements != null) {
                    for (int a = 0; a < accompagnements.length(); a++) {
                        JSONObject pAcc = SSJSONUtils.getJSONObject(accompagnements, a);
                        String idProduct_ = SSJSONUtils.getStringValue(pAcc, "id_product");
                        idProducts.put(idProduct_);
                    }
                }
            }
            produits.clear();
            if (idProducts.length() > 0) {
                // Products missing from produitsLoaded are left out of produits but stay in the
                // cart JSON.
                HashMap<String, SSProduit> produitsLoaded = SSCarteDAO.produitsWithIds(activity, idProducts, true);
                for (int idx = 0; idx < productsCart.length(); idx++) {
                    JSONObject produitCart = SSJSONUtils.getJSONObject(productsCart, idx);
                    SSProduit produit = produitsLoaded.get(SSJSONUtils.getStringValue(produitCart, "id_product"));
                    if (produit != null) {
                        SSJSONUtils.setValue(produitCart, "nom", produit.getNom());
                        SSJSONUtils.setValue(produitCart, "picture", produit.pictureURL(activity, SSPictureType.produitListe));
                        // Side dishes known locally get type, name and unit price; unknown ones
                        // are removed from the product's array. The type, sync and deleted flags
                        // are set only on products that have an accompagnements array.
                        JSONArray accompagnements = SSJSONUtils.getJSONArray(produitCart, "accompagnements");
                        if (accompagnements != null) {
                            JSONArray accompagnementsTmp = new JSONArray();
                            for (int a = 0; a < accompagnements.length(); a++) {
                                JSONObject pAcc = SSJSONUtils.getJSONObject(accompagnements, a);
                                SSProduit produitAcc = produitsLoaded.get(SSJSONUtils.getStringValue(pAcc, "id_product"));
                                if (produitAcc != null) {
                                    SSJSONUtils.setValue(pAcc, "type", "accompagnements");
                                    SSJSONUtils.setValue(pAcc, "nom", produitAcc.getNom());
                                    SSJSONUtils.setValue(pAcc, "total_price_ttc", produitAcc.prix());
                                    accompagnementsTmp.put(pAcc);
                                }
                            }
                            SSJSONUtils.setValue(produitCart, "accompagnements", accompagnementsTmp);
                            SSJSONUtils.setValue(produitCart, "type", "products");
                            SSJSONUtils.setValue(produitCart, "sync", true);
                            SSJSONUtils.setValue(produitCart, "deleted", false);
                        }
                        produits.add(produitCart);
                    }
                }
            }
        }
        // Discounts are rebuilt from scratch; coupon takes the first discount's name even when it
        // is automatic or unnamed.
        discounts.clear();
        JSONArray discountsCart = SSJSONUtils.getJSONArray(cartJSON, "discounts");
        if (discountsCart != null && discountsCart.length() > 0) {
            for (int idx = 0; idx < discountsCart.length(); idx++) {
                JSONObject d = SSJSONUtils.getJSONObject(discountsCart, idx);
                if (idx == 0) {
                    coupon = SSJSONUtils.getStringValue(d, "name");
                }
                String name = SSJSONUtils.getStringValue(d, "name");
                boolean auto = SSJSONUtils.getBooleanValue(d, "auto");
                int idDiscount = SSJSONUtils.getIntValue(d, "id_cart_discount");
                if (!name.isEmpty() && idDiscount > 0 && !auto) {
                    discounts.add(d);
                }
            }
        }
        // consumables2 is rebuilt; entries without id_product are skipped.
        JSONArray consommables2Cart = SSJSONUtils.getJSONArray(cartJSON, "consumables");
        consumables2.clear();
        if (consommables2Cart != null) {
            for (int idx = 0; idx < consommables2Cart.length(); idx++) {
                JSONObject consommableJSON = SSJSONUtils.getJSONObject(consommables2Cart, idx);
                String idProduct = SSJSONUtils.getStringValue(consommableJSON, "id_product");
                if (!idProduct.isEmpty()) {
                    int quantity = SSJSONUtils.getIntValue(consommableJSON, "quantity");
                    consumables2.append(Integer.parseInt(idProduct), quantity);
                }
            }
        }
        // Keys of each schedule's "list" look like "<id>-…"; the part before the first "-" is the
        // product id and values are summed across keys and schedules. Example: "12-a": "2" in one
        // schedule and "12-b": "3" in another give consumables3[12] = 5. When the string read is
        // empty, the value is read again as an int.
        consumables3.clear();
        JSONObject consommablesQtyCart = SSJSONUtils.getJSONObject(cartJSON, "consumables_qty");
        if (consommablesQtyCart != null) {
            Iterator<String> iterator = consommablesQtyCart.keys();
            while (iterator.hasNext()) {
                String bScheduleKey = iterator.next();
                JSONObject bSchedule = SSJSONUtils.getJSONObject(consommablesQtyCart, bScheduleKey);
                JSONObject list = SSJSONUtils.getJSONObject(bSchedule, "list");
                if (list != null) {
                    Iterator<String> iterator2 = list.keys();
                    while (iterator2.hasNext()) {
                        String key = iterator2.next();
                        String value = SSJSONUtils.getStringValue(list, key);
                        if (!value.isEmpty()) {
                            int idProduit = Integer.parseInt(key.split(Pattern.quote("-"))[0]);
                            if (consumables3.get(idProduit) > 0) {
                                consumables3.put(idProduit, consumables3.get(idProduit) + Integer.parseInt(value));
                            } else {
                                consumables3.put(idProduit, Integer.parseInt(value));
                            }
                        } else {
                            int quantity = SSJSONUtils.getIntValue(list, key);
                            int idProduit = Integer.parseInt(key.split(Pattern.quote("-"))[0]);
                            if (consumables3.get(idProduit) > 0) {
                                consumables3.put(idProduit, consumables3.get(idProduit) + quantity);
                            } else {
                                consumables3.put(idProduit, quantity);
                            }
                        }
                    }
                }
            }
        }

        // timer
        boolean now = (SSJSONUtils.getIntValue(cartJSON, "now") == 1);
        boolean vae = SSJSONUtils.getBooleanValue(cartJSON, "vae");
        int idShop = 0;
        // A missing or non-numeric id_store leaves idShop 0, which skips the countdown.
        String idStore = SSJSONUtils.getStringValue(cartJSON, "id_store");
        try {
            idShop = Integer.parseInt(idStore);
        } catch (Exception ignored) {
        }
        // compte à rebours
        if (CartFragment.timerItem == null && now && idShop > 0) {
            try {
	            SimpleDateFormat hourFormat = new SimpleDateFormat("HH", Locale.getDefault());
	            SimpleDateFormat minuteFormat = new SimpleDateFormat("mm", Locale.getDefault());
	            int jour = SSGeolocation.shared().currentJour(activity);
	            int heureActuelle = Integer.parseInt(hourFormat.format(new Date()));
                // Current time in minutes since midnight, e.g. 13:45 gives 825.
                int minutesActuelles = (heureActuelle * 60) + Integer.parseInt(minuteFormat.format(new Date()));
	            // Warning window in minutes from _END_OF_SERVICE_DELAY_SECOND_WARNING_; a missing
	            // or non-numeric value gives 0, and then only the AM check can match, at the exact
	            // closing minute.
	            String configDelay = SSSetupDAO.configuration(activity, "_END_OF_SERVICE_DELAY_SECOND_WARNING_");
	            int delayMinutes = 0;
	            try {
		            delayMinutes = Integer.parseInt(configDelay);
	            } catch (Exception ignored) {
	            }

                SSHoraire horaire = SSShopDAO.creneaux(activity, idShop, jour, vae, true);
                // An hour of 0 (00:00 to 00:59) skips the countdown, as does a missing schedule.
                if (heureActuelle > 0 && horaire != null) {
	                boolean hasTimerAm = false;
                    if (!horaire.isClosedAm()) {
                        // Closing times are HHMM integers: 1430 gives 14 × 60 + 30 = 870. With now
                        // 825 and a 60-minute window, the difference 45 creates TimerItem(45).
                        int closeAmMinutes = (horaire.getTimeClosingAm() / 100 * 60) + (horaire.getTimeClosingAm() - (horaire.getTimeClosingAm() / 100 * 100));
                        int differenceMinutesAm = closeAmMinutes - minutesActuelles;
                        // The AM check accepts a difference of 0; the PM check below needs at
                        // least 1 minute.
                        if (differenceMinutesAm >= 0 && differenceMinutesAm <= delayMinutes) {
                            CartFragment.timerItem = new TimerItem(differenceMinutesAm);
	                        hasTimerAm = true;
                        }
                    }
                    // The PM closing is checked only when the AM check created no timer.
                    if (!(CartFragment.timerItem != null) && !horaire.isClosedPm()) {
                        int closePmMinutes = (horaire.getTimeClosingPm() / 100 * 60) + (horaire.getTimeClosingPm() - (horaire.getTimeClosingPm() / 100 * 100));
                        int differenceMinutesPm = closePmMinutes - minutesActuelles;
                        if (differenceMinutesPm > 0 && differenceMinutesPm <= delayMinutes) {
                            CartFragment.timerItem = new TimerItem(differenceMinutesPm);
                        }
                    }
                    // When the AM closing equals the PM opening the two slots touch, so the AM
                    // timer created above is removed again.
                    if (hasTimerAm && horaire.getTimeClosingAm().equals(horaire.getTimeOpeningPm())) {
                        CartFragment.timerItem = null;
                    }
                }
            } catch (Exception ignored) {
            }
        }

        // edenredSwitchAction recomputes the split for the new cart and rebuilds the rows itself;
        // the reloadDatas below rebuilds them once more.
        edenredSwitchAction();

        // reload
        reloadDatas();
    }

    /**
     * Payment mode selection
     */
    private void showPaymentModeSelection() {
        // The selection screen edits a copy, so leaving it without choosing keeps paymentItem; its
        // callback replaces paymentItem with the edited object.
        PaymentModeFragment fragment = new PaymentModeFragment();
        fragment.setPaymentItem(paymentItem.copy());
        fragment.setOnPaymentModeFragmentListener((paymentFragment, paymentItem) -> {
            this.paymentItem = paymentItem;
            // A new choice that cannot share the payment turns the edenred switch off; for a saved
            // card the mode is found through its marque_id_paiement.
            if(edenredEnabled) {
                if (this.paymentItem.getSelectedPaiement() != null) {
                    if(!this.paymentItem.getSelectedPaiement().isCanUseInMultiPayment()) {
                        edenredEnabled = false;
                        edenredSwitchAction();
                    }
                } else if (this.paymentItem.getSelectedCarte() != null) {
                    int idPaiement = SSJSONUtils.getIntValue(this.paymentItem.getSelectedCarte(), "marque_id_paiement");
                    if (idPaiement > 0) {
                        for (SSPaiement p : SSSetupDAO.paiements(activity)) {
                            if (idPaiement == p.getIdPaiement()) {
                                if(!p.isCanUseInMultiPayment()) {
                                    edenredEnabled = false;
                                    edenredSwitchAction();
                                }
                                break;
                            }
                        }
                    }
                }
            }
            reloadDatas();
        });
        activity.addFragmentToBackStack(fragment, true);
    }

    /**
     * choix du paiement (carte, EdenRed, etc.)
     */
    private void edenredSwitchAction() {
        // Splits resteDu between edenredPaiement and the selected mode. A null edenredCustomer or
        // a missing availableAmount skips the computation and only refreshes the button and rows.
        Double montantEdenred = null;
        if (edenredCustomer != null) {
            montantEdenred = SSJSONUtils.getNullableDoubleValue(edenredCustomer, "availableAmount");
        }
        if (montantEdenred != null) {
            if (edenredEnabled) {
                // Turning the switch on drops a selection that cannot share the payment, together
                // with its CVC, entered fields and token, so the user picks a combinable mode.
                if (paymentItem.getSelectedPaiement() != null) {
                    if(!paymentItem.getSelectedPaiement().isCanUseInMultiPayment()) {
                        paymentItem.setSelectedPaiement(null);
                        paymentItem.setSelectedCarte(null);
                        paymentItem.setCvc("");
                        paymentItem.setOgoneEncryptedFields("");
                        paymentItem.setSelectedOgoneEncryptedFields("");
                        paymentItem.setGooglePayToken("");
                        changeCommanderButton();
                    }
                } else if (paymentItem.getSelectedCarte() != null) {
                    int idPaiement = SSJSONUtils.getIntValue(paymentItem.getSelectedCarte(), "marque_id_paiement");
                    if (idPaiement > 0) {
                        for (SSPaiement p : SSSetupDAO.paiements(activity)) {
                            if (idPaiement == p.getIdPaiement()) {
                                if(!p.isCanUseInMultiPayment()) {
                                    paymentItem.setSelectedPaiement(null);
                                    paymentItem.setSelectedCarte(null);
                                    paymentItem.setGooglePayToken("");
                                    changeCommanderButton();
                                }
                                break;
                            }
                        }
                    }
                }

                // calc la quantité max a utiliser et le montant restant a payer
	            if (edenredPaiement.isAllowFees()) {
		            // When fees may be paid this way, edenredAmount is the smaller of the
		            // available amount and resteDu. Example: resteDu 20, available 15 gives 15
		            // used and 5 left; available 30 gives 20 used and 0 left.
		            if (montantEdenred > resteDu) {
			            edenredAmount = resteDu;
			            resteDu -= resteDu;
		            } else {
			            edenredAmount = montantEdenred;
			            resteDu -= montantEdenred;
		            }
	            } else {
		            // frais <= cagnotte
		            if (fraisGestion <= SSGeolocation.shared().getCagnotte()) {
			            // Fees that cannot be paid this way but are covered by the cagnotte are
			            // handled like the case above.
			            if (montantEdenred > resteDu) {
				            edenredAmount = resteDu;
				            resteDu -= resteDu;
			            } else {
				            edenredAmount = montantEdenred;
				            resteDu -= montantEdenred;
			            }
		            } else {
			            // les frais ne sont pas payables en Edenred
			            resteDu -= fraisGestion;
			            // The fee is taken out before the comparison and added back after.
			            // Example: resteDu 20, fee 2, available 30 gives 18 used and resteDu
			            // ending at 2 for another mode.
			            if (montantEdenred > resteDu) {
				            edenredAmount = resteDu;
				            resteDu -= resteDu;
			            } else {
				            edenredAmount = montantEdenred;
				            resteDu -= montantEdenred;
			            }
			            resteDu += fraisGestion;
		            }
	            }
            } else {
                // Switch off: nothing is charged to edenredPaiement.
                edenredAmount = 0.0;
            }
        }
        // Both run even when the available amount was unknown.
        changeCommanderButton();
        reloadDatas();
    }

    /**
     * commander button
     */
    private void changeCommanderButton() {
        // Called from callbacks that can arrive after the view is gone.
        if (getView() == null) {
            return;
        }

        // The label below shows the freshly computed resteDu.
        reloadResteDu();

        boolean authTicket = false;
        double ticketAmount = 0.0;
        if (edenredCustomer != null) {
            authTicket = SSJSONUtils.getBooleanValue(edenredCustomer, "auth");
            ticketAmount = SSJSONUtils.getDoubleValue(edenredCustomer, "availableAmount");
        }
        // Disabled, asking for the other mode: the switch is on and authenticated but cannot pay
        // everything (available below resteDu, or a fee it may not pay that the cagnotte does not
        // cover) and no mode, saved card or entered card is chosen.
        if (edenredEnabled && authTicket
                && (ticketAmount < resteDu || (!edenredPaiement.isAllowFees() && fraisGestion > SSGeolocation.shared().getCagnotte()))
                && paymentItem.getSelectedPaiement() == null
                && paymentItem.getSelectedCarte() == null
                && (paymentItem.getSelectedOgoneEncryptedFields() == null || paymentItem.getSelectedOgoneEncryptedFields().isEmpty())) {
            binding.orderButton.setText(getString(R.string.choisissez_l_autre_mode_de_paiement));
            binding.orderButton.setBackgroundResource(R.drawable.bg_btn_disabled_27);
            binding.orderButton.setTextColor(ContextCompat.getColor(activity, R.color.brown));
            binding.orderButton.setClickable(false);
            binding.orderButton.setFocusable(false);
        } else if (!edenredEnabled
                && paymentItem.getSelectedPaiement() == null
                && paymentItem.getSelectedCarte() == null
                && (paymentItem.getSelectedOgoneEncryptedFields() == null || paymentItem.getSelectedOgoneEncryptedFields().isEmpty())) {
            // Disabled, asking for a mode: the switch is off and nothing is chosen.
            binding.orderButton.setText(getString(R.string.choisissez_votre_mode_de_paiement));
            binding.orderButton.setBackgroundResource(R.drawable.bg_btn_disabled_27);
            binding.orderButton.setTextColor(ContextCompat.getColor(activity, R.color.brown));
            binding.orderButton.setClickable(false);
            binding.orderButton.setFocusable(false);
        } else {
            // Otherwise enabled, labelled with the finaliser_la_commande string, a bullet and the
            // formatted resteDu.
            String label = getString(R.string.finaliser_la_commande) + " \u2022 " + SSFormatters.prix(resteDu);
            binding.orderButton.setText(label);
            binding.orderButton.setBackgroundResource(R.drawable.bg_btn_default_27);
            binding.orderButton.setTextColor(Color.WHITE);
            binding.orderButton.setClickable(true);
            binding.orderButton.setFocusable(true);
        }

        // A direct-link Google Pay mode swaps the plain button for the Google Pay button; both
        // call orderAction.
        SSPaiement paiement = paymentItem.getSelectedPaiement();
        if (paiement != null && paiement.isDirectLink() && paiement.isGooglePay()) {
            binding.orderButton.setVisibility(View.GONE);
            binding.googlePayButton.setVisibility(View.VISIBLE);
        } else {
            binding.orderButton.setVisibility(View.VISIBLE);
            binding.googlePayButton.setVisibility(View.GONE);
        }
    }

    /**
     * ticket edenred
     */
    private void ticketConnectAction() {
        // With authentication the session is logged out by TicketDisconnectTask, which calls back
        // here afterwards; without it, the authUrl page opens in SSEdenredActivity and its result
        // comes back through edenredLauncher. A null customer or an empty authUrl does nothing.
        if (edenredCustomer != null) {
            boolean auth = SSJSONUtils.getBooleanValue(edenredCustomer, "auth");
            String authUrl = SSJSONUtils.getStringValue(edenredCustomer, "authUrl");
            if (auth) {
                activity.showLoader(true);
                TicketDisconnectTask task = new TicketDisconnectTask();
                task.startTask();
            } else {
                if (!authUrl.isEmpty()) {
                    Intent intent = new Intent(activity, SSEdenredActivity.class);
                    intent.putExtra("urlString", authUrl);
                    edenredLauncher.launch(intent);
                }
            }
        }
    }

    /**
     * filter valid credit cards
     *
     * @param allCards JsonArray
     * @return valid card
     */
    private JSONArray filterValidCards(JSONArray allCards) {
        JSONArray validCards = new JSONArray();
        for (int idx = 0; idx < allCards.length(); idx++) {
            JSONObject card = SSJSONUtils.getJSONObject(allCards, idx);
            if (SSUtils.isCardValid(SSJSONUtils.getStringValue(card, "expiryDate"))) {
                validCards.put(card);
            }
        }
        return validCards;
    }

    private void backAction() {
        activity.back(true);
    }

    // addressAction
    private void addressAction() {
        // vae ? select address, else go directly to address edit
        if (SSJSONUtils.getBooleanValue(SSGeolocation.shared().getCart(), "vae")) {
            // For vae orders the order-mode screen handles the choice of address.
            OrderModeFragment orderModeFragment = new OrderModeFragment();
            activity.addFragmentToBackStack(orderModeFragment, true, true);
        } else {
            // For delivery, the edit screen opens only for a saved address (id_address) or one
            // marked "new"; after saving it continues to the order-mode screen.
            JSONObject adresse = SSGeolocation.shared().getCurrentAdresse();
            if (adresse != null) {
                String idAddress = SSJSONUtils.getStringValue(adresse, "id_address");
                String idAddressDelivery = SSJSONUtils.getStringValue(adresse, "id_address_delivery");
                if (!idAddress.isEmpty() || idAddressDelivery.contentEquals("new")) {
                    EditionAdresseFragment fragment = new EditionAdresseFragment();
                    fragment.setFromPayment(true);
                    fragment.setAddress(new SSAdresse(adresse));
                    fragment.setOnEditionAdresseFromPaymentFragmentListener(editionAdresseFromPaymentFragment -> {
                        OrderModeFragment orderModeFragment = new OrderModeFragment();
                        activity.addFragmentToBackStack(orderModeFragment, true, true);
                    });
                    activity.addFragmentToBackStack(fragment, true);
                }
            }
        }
    }

    // phoneAction
    private void phoneAction() {
        // After a phone change, customer and cart are reloaded through LoadDatasTask.
        AccountProfilePhoneFragment fragment = new AccountProfilePhoneFragment();
        fragment.setCustomer(SSGeolocation.shared().getCustomer());
        fragment.setOnAccountProfilePhoneFragmentListener(accountProfilePhoneFragment -> profileUpdated());
        activity.addFragmentToBackStack(fragment, true);
    }

    private void profileUpdated() {
        LoadDatasTask task = new LoadDatasTask();
        task.startTask();
    }

    // instructionsAction
    private void instructionsAction() {
        // Bottom popup; the default instructions_au_shop text is shown as empty so the field
        // starts blank.
        CommentaireView view = new CommentaireView(activity);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        view.setLayoutParams(params);

        String instructionsTmp = instructions.contentEquals(getString(R.string.instructions_au_shop)) ? "" : instructions;

        view.setMessage(instructionsTmp);
        view.setOnCommentaireViewListener((commentaireView, commentaire) -> {
            this.instructions = commentaire;
            reloadDatas();
        });
        activity.showPopupView(view);
    }

    // cagnotteAmountAction
    private void cagnotteAmountAction() {
        // Without a cart nothing opens. An empty available cagnotte shows and tracks an info
        // alert; otherwise CagnotteFragment edits the amount and its callback re-runs reloadCart,
        // so the zero-payment rule, the edenred split and the rows follow the new cagnotte.
        if (SSGeolocation.shared().getCart() == null) {
            return;
        }
        if (SSGeolocation.shared().getCagnotteDisponible() == 0.0) {
            activity.showAlertDialog(getString(R.string.votre_cagnotte_my_sushi), getString(R.string.actuellement_votre_cagnotte_est_vide), getString(R.string.ok), null);
            SSTracking.trackEvent(activity, "erreur", getString(R.string.votre_cagnotte_my_sushi), getString(R.string.actuellement_votre_cagnotte_est_vide), "panier/paiement");
        } else {
            CagnotteFragment fragment = new CagnotteFragment();
            fragment.setTotal(SSJSONUtils.getDoubleValue(SSGeolocation.shared().getCart(), "total_price_ttc"));
            fragment.setOnCagnotteFragmentListener(cagnotteFragment -> reloadCart(SSGeolocation.shared().getCart()));
            activity.addFragmentToBackStack(fragment, true);
        }
    }

    // commanderAction
    private void orderAction(final boolean cvcIsValid) {

        // Entry point of ordering; each blocking check shows a dialog and returns, and the CVC and
        // Google Pay steps call back into this method to continue.
        SSUtils.hideKeyboard(activity);
        // This local amount leaves out edenredAmount and drives the checks below; the CVC check
        // and the Google Pay total further down read the field PaymentFragment.this.resteDu
        // instead.
        double resteDu = paymentItem.getTotal() - SSGeolocation.shared().getCagnotte();
        boolean authTicket = SSJSONUtils.getBooleanValue(edenredCustomer, "auth");
        double ticketAmount = SSJSONUtils.getDoubleValue(edenredCustomer, "availableAmount");
        // Same blocking case as the disabled button in changeCommanderButton, tested on the
        // entered card fields: the list scrolls to the edenred row and an alert asks for a second
        // mode.
        if (edenredEnabled && authTicket
                && (ticketAmount < resteDu || (!edenredPaiement.isAllowFees() && fraisGestion > SSGeolocation.shared().getCagnotte()))
                && paymentItem.getSelectedPaiement() == null
                && paymentItem.getSelectedCarte() == null
                && (paymentItem.getOgoneEncryptedFields() == null || paymentItem.getOgoneEncryptedFields().isEmpty())
        ) {
            binding.paymentRecyclerView.post(() -> {
                for (int idx = 0; idx < datas.size(); idx++) {
                    if (datas.get(idx) instanceof PaymentEdenredOnItem) {
                        ((LinearLayoutManager) Objects.requireNonNull(binding.paymentRecyclerView.getLayoutManager())).scrollToPositionWithOffset(idx, 0);
                        break;
                    }
                }
            });
            activity.showAlertDialog(getString(R.string.action_impossible), getString(R.string.merci_de_selectionner_une_methode_de_paiement), getString(R.string.ok), null);
            SSTracking.trackEvent(activity, "erreur", getString(R.string.action_impossible), getString(R.string.merci_de_selectionner_une_methode_de_paiement), "panier/paiement");
            return;
        } else if (!edenredEnabled
                && paymentItem.getSelectedPaiement() == null
                && paymentItem.getSelectedCarte() == null
                && (paymentItem.getOgoneEncryptedFields() == null || paymentItem.getOgoneEncryptedFields().isEmpty())
                && resteDu > 0.0) {
            binding.paymentRecyclerView.post(() -> {
                for (int idx = 0; idx < datas.size(); idx++) {
                    if (datas.get(idx) instanceof PaymentAdapter.PaymentModeEdenredOnViewHolder) {
                        ((LinearLayoutManager) Objects.requireNonNull(binding.paymentRecyclerView.getLayoutManager())).scrollToPositionWithOffset(idx, 0);
                        break;
                    }
                }
            });
            // Nothing chosen, switch off and an amount due: the order is blocked with the same
            // alert.
            activity.showAlertDialog(getString(R.string.action_impossible), getString(R.string.merci_de_selectionner_une_methode_de_paiement), getString(R.string.ok), null);
            SSTracking.trackEvent(activity, "erreur", getString(R.string.action_impossible), getString(R.string.merci_de_selectionner_une_methode_de_paiement), "panier/paiement");
            return;
        }

        // With nothing due, the zero mode is set just before sending.
        if (resteDu <= 0.0) {
            paymentItem.setSelectedPaiement(zeroPaiement);
        }

        // delivery address CI
        boolean vae = SSJSONUtils.getBooleanValue(SSGeolocation.shared().getCart(), "vae");
        JSONObject adresseSelected = SSGeolocation.shared().getCurrentAdresse();
        String adresseData = adresseSelected != null ? SSJSONUtils.getStringValue(adresseSelected, "data") : "";
        String dataRequired = SSSetupDAO.configuration(activity, "_CHECKOUT_ADDRESS_DATA_REQUIRED_");
        // Delivery orders require the address "data" field when _CHECKOUT_ADDRESS_DATA_REQUIRED_
        // is "1"; the dialog cannot be cancelled, and "modifier" opens the edit screen for a saved
        // address. Ordering stops either way.
        if (!vae && dataRequired.contentEquals("1") && adresseData.isEmpty()) {
            AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
            alertDialog.setCancelable(false);
            alertDialog.setTitle(getString(R.string.attention));
            alertDialog.setMessage(getString(R.string.aucune_instruction_de_livraison_n_a_ete_saisie_interphone_code_etage));
            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.modifier), (dialog, which) -> {
                JSONObject adresse = SSGeolocation.shared().getCurrentAdresse();
                if (adresse != null) {
                    String idAddress = SSJSONUtils.getStringValue(adresse, "id_address");
                    if (!idAddress.isEmpty()) {
                        EditionAdresseFragment fragment = new EditionAdresseFragment();
                        fragment.setFromPayment(true);
                        fragment.setAddress(new SSAdresse(adresse));
                        fragment.setOnEditionAdresseFromPaymentFragmentListener(editionAdresseFromPaymentFragment -> {
                            OrderModeFragment orderModeFragment = new OrderModeFragment();
                            activity.addFragmentToBackStack(orderModeFragment, true, true);
                        });
                        activity.addFragmentToBackStack(fragment, true);
                    }
                }
            });
            alertDialog.show();
            return;
        }

        // check available options
        try {
            // The first side dish marked not visible stops the order: the unavailable-product list
            // is refreshed in the background and the dialog's "modifier" returns to the cart and
            // selects that product there.
            for (JSONObject produit : produits) {
                JSONArray accompagnements = SSJSONUtils.getJSONArray(produit, "accompagnements");
                if (accompagnements != null) {
                    for (int idx = 0; idx < accompagnements.length(); idx++) {
                        JSONObject acc = accompagnements.getJSONObject(idx);
                        boolean visible = SSJSONUtils.getBooleanValue(acc, "visible");
                        if (!visible) {
                            UpdateStockoutProductTask updateStockoutProductTask = new UpdateStockoutProductTask();
                            updateStockoutProductTask.startTask();
                            activity.showAlertDialog(getString(R.string.action_impossible), getString(R.string.certaines_options_de_produits_de_votre_panier_ne_sont_pas_disponibles), getString(R.string.annuler), null, getString(R.string.modifier), (dialog, which) -> {
                                activity.backToFragment(SSPanierFragment.class.getName(), true);
                                if (activity.historyFragment != null && !activity.historyFragment.isEmpty()) {
                                    if (activity.historyFragment.get(activity.historyFragment.size() - 1) instanceof SSPanierFragment) {
                                        SSPanierFragment panierFragment = (SSPanierFragment) activity.historyFragment.get(activity.historyFragment.size() - 1);
                                        panierFragment.selectProduit(produit);
                                    }
                                }
                            });
                            SSTracking.trackEvent(activity, "erreur", getString(R.string.action_impossible), getString(R.string.certaines_options_de_produits_de_votre_panier_ne_sont_pas_disponibles), "panier/total");
                            return;
                        }
                    }
                }
            }
        } catch (Exception e) {
            // A malformed side-dish array is logged and the order continues.
            SSUtils.log("PaymentFragment", "Error commanderAction : " + e.getMessage());
        }

        // A CVC is asked for a saved card whose charge is not fully covered by edenredPaiement,
        // until the popup restarts this method with cvcIsValid true. The default is 3 digits, 4
        // when the brand's getIdProductOgone() is 2; an unknown brand keeps both flags true and so
        // skips the popup, as do Google Pay brands.
        if (paymentItem.getSelectedCarte() != null && !cvcIsValid && (edenredPaiement == null || !edenredEnabled || !(edenredAmount > 0.0) || edenredAmount < this.resteDu)) {
            int tailleCVC = 3;
            boolean isDirectLink = true;
            boolean isGooglePay = true;
            List<SSMarque> marques = SSSetupDAO.marques(activity);
            int marqueId = SSJSONUtils.getIntValue(paymentItem.getSelectedCarte(), "marque_id");
            for (SSMarque marque : marques) {
                if (marque.getIdMarque() == marqueId) {
                    isDirectLink = marque.isDirectlink();
                    if (marque.getIdProductOgone() == 2) {
                        tailleCVC = 4;
                    }
                    isGooglePay = marque.isGooglePay();
                    break;
                }
            }
            if (isDirectLink && !isGooglePay) {
                // put cvc
                CvcView view = new CvcView(activity, tailleCVC);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                view.setLayoutParams(params);
                // The entered code is kept on paymentItem for CommanderTask, and the second pass
                // skips this prompt.
                view.setOnCvcViewListener((cvcView, code) -> {
                    paymentItem.setCvc(code);
                    orderAction(true);
                });
                activity.showPopupView(view);
                return;
            }
        }
        // Google Pay without a token: after a fresh readiness check, payment data is requested for
        // resteDu rounded to cents (9.999 becomes 10.0). Success stores the token through
        // googlePayHandlePaymentSuccess and re-enters here past this branch; a resolvable failure
        // goes through googlePayLauncher, others alert. A failed readiness check does nothing.
        if (paymentItem.getSelectedPaiement() != null && paymentItem.getSelectedPaiement().isDirectLink() && paymentItem.getSelectedPaiement().isGooglePay() && (paymentItem.getGooglePayToken().isEmpty())) {
            Wallet.WalletOptions walletOptions = new Wallet.WalletOptions.Builder()
                    .setEnvironment(activity.getPackageName().contentEquals("com.ixdavan.fr") ? WalletConstants.ENVIRONMENT_PRODUCTION : WalletConstants.ENVIRONMENT_TEST)
                    .build();
            PaymentsClient client = Wallet.getPaymentsClient(activity, walletOptions);
            IsReadyToPayRequest readyToPayRequest = IsReadyToPayRequest.fromJson(GooglePayUtils.getIsReadyToPayRequest(activity).toString());
            Task<Boolean> isReadyToPayTask = client.isReadyToPay(readyToPayRequest);
            isReadyToPayTask.addOnCompleteListener(taskReadyToPay -> {
                if (taskReadyToPay.isSuccessful()) {
                    double total = Math.round((PaymentFragment.this.resteDu) * 100.0) / 100.0;
                    PaymentDataRequest paymentDataRequest = PaymentDataRequest.fromJson(GooglePayUtils.getPaymentDataRequest(activity, total).toString());
                    client.loadPaymentData(paymentDataRequest)
                            .addOnSuccessListener(this::googlePayHandlePaymentSuccess)
                            .addOnFailureListener(e -> {
                                if (e instanceof ResolvableApiException) {
                                    try {
                                        ResolvableApiException apiException = (ResolvableApiException) e;
                                        IntentSenderRequest intentSenderRequest = new IntentSenderRequest.Builder(apiException.getResolution()).build();
                                        googlePayLauncher.launch(intentSenderRequest);
                                    } catch (Exception ex) {
                                        activity.showAlertDialog(getString(R.string.erreur), getString(R.string.veuillez_reessayer_ulterieurement), getString(R.string.ok), null);
                                    }
                                } else {
                                    activity.showAlertDialog(getString(R.string.erreur), getString(R.string.veuillez_reessayer_ulterieurement), getString(R.string.ok), null);
                                }
                            });
                }
            });
            return;
        }

        // The order goes out after the SSRecaptchaHelper check: success sends its token, notActive
        // sends without one, failure hides the loader and alerts. Each callback first checks the
        // view.
        activity.showLoader(true);
        SSRecaptchaHelper.start(activity, "_RECAPTCHA_ANDROID_ORDER_", new SSRecaptchaHelper.OnRecaptchaHelperListener() {
            @Override
            public void success(String reCaptchaToken) {
                // reCaptcha OK
                if (getView() == null) {
                    return;
                }
                CommanderTask task = new CommanderTask();
                task.setTelephone(SSJSONUtils.getStringValue(SSGeolocation.shared().getCustomer(), "phone").replace(" ", ""));
                task.setData(instructions);
                // A new WebView supplies the user agent string sent in extraParams.
                task.setUserAgent(new WebView(activity).getSettings().getUserAgentString());
                task.setReCaptchaToken(reCaptchaToken);
                task.startTask();
            }

            @Override
            public void failure() {
                // reCaptcha failure
                if (PaymentFragment.this.getView() == null) {
                    return;
                }
                activity.showLoader(false);
                activity.showAlertDialog(getResources().getString(R.string.connexion_impossible), getResources().getString(R.string.veuillez_reessayer_ulterieurement), getResources().getString(R.string.ok), null);
            }

            @Override
            public void notActive() {
                // reCaptcha not active
                if (PaymentFragment.this.getView() == null) {
                    return;
                }
                CommanderTask task = new CommanderTask();
                task.setTelephone(SSJSONUtils.getStringValue(SSGeolocation.shared().getCustomer(), "phone").replace(" ", ""));
                task.setData(instructions);
                task.setUserAgent(new WebView(activity).getSettings().getUserAgentString());
                task.startTask();
            }
        });
    }

    /**
     * GooglePay handle payment success
     *
     * @param paymentData PaymentData
     */
    private void googlePayHandlePaymentSuccess(PaymentData paymentData) {
        // The token is read from paymentMethodData.tokenizationData.token in the PaymentData JSON,
        // stored on paymentItem, and orderAction runs again so CommanderTask sends it; a missing
        // key alerts instead.
        try {
            String paymentInformation = paymentData.toJson();
            JSONObject paymentMethodData = new JSONObject(paymentInformation).getJSONObject("paymentMethodData");
            String token = paymentMethodData.getJSONObject("tokenizationData").getString("token");
            paymentItem.setGooglePayToken(token);
            orderAction();
        } catch (JSONException e) {
            activity.showAlertDialog(getString(R.string.erreur), getString(R.string.veuillez_reessayer_ulterieurement), getString(R.string.ok), null);
        }
    }

    /**
     * Order
     */
    private void orderAction() {
        // Button entry point, starting with no CVC entered.
        orderAction(false);
    }

    /**
     * Ogone direct payment error
     */
    private void showOgoneDirectErrorDialog() {
        // "Close" drops the selection and entered card so the user chooses again. "Retry" reopens
        // card entry for the same mode, then clears the selection at once, so only the card entry
        // callback restores it.
        activity.showAlertDialog(getString(R.string.action_impossible), getString(R.string.paiement_refuse), getString(R.string.fermer), (dialog, which) -> {
            paymentItem.setSelectedPaiement(null);
            paymentItem.setSelectedCarte(null);
            paymentItem.setOgoneEncryptedFields("");
            paymentItem.setSelectedOgoneEncryptedFields("");
            paymentItem.setGooglePayToken("");
            changeCommanderButton();
            reloadDatas();
        }, getString(R.string.reessayer), (dialog, which) -> {
            // Retry needs the mode that failed.
            if (paymentItem.getSelectedPaiement() == null) {
                return;
            }
            OgoneDirectFragment ogoneDirectFragment = new OgoneDirectFragment();
            ogoneDirectFragment.setPaiement(paymentItem.getSelectedPaiement());
            ogoneDirectFragment.setTotal(paymentItem.getTotal());
            ogoneDirectFragment.setMarquesAutorises(paymentItem.getMarquesAutorises());
            ogoneDirectFragment.setOnOgoneDirectFragmentListener((fragment, paymentModeSelected, encryptedFields, maskedCard, marqueImage, expireDate) -> {
                paymentItem.setSelectedPaiement(paymentModeSelected);
                paymentItem.setSelectedCarte(null);
                paymentItem.setOgoneEncryptedFields(encryptedFields);
                paymentItem.setSelectedOgoneEncryptedFields(encryptedFields);
                paymentItem.setGooglePayToken("");
                paymentItem.setOgoneMaskedCard(maskedCard);
                paymentItem.setOgoneMarqueImage(marqueImage);
                changeCommanderButton();

                reloadDatas();
            });
            activity.addFragmentToBackStack(ogoneDirectFragment, true);

            paymentItem.setSelectedPaiement(null);
            paymentItem.setSelectedCarte(null);
            paymentItem.setOgoneEncryptedFields("");
            paymentItem.setSelectedOgoneEncryptedFields("");
            paymentItem.setGooglePayToken("");
            changeCommanderButton();
            reloadDatas();
        });
    }

    @Override
    protected String getNavigationBarTitle() {
        return null;
    }

    @Override
    public boolean isChildren() {
        return true;
    }


    // Service LoadDatasTask
    private class LoadDatasTask extends SSAsyncTask {

        /**
         * Filled in doInBackground; a null left here means that fetch failed.
         */
        private JSONObject cartJSON;
        private JSONObject customerJSON;

        @Override
        protected Void doInBackground(Void... params) {
            // Customer first, then cart; an exception leaves the remaining field null.
            try {
                customerJSON = SSWebServices.customer(activity);
                cartJSON = SSWebServices.cart(activity);
            } catch (Exception e) {
                // ignore
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The loader belongs to the activity, so it is hidden even when the view is gone.
            activity.showLoader(false);
            if (getView() == null) {
                return;
            }
            // Fresh data goes through reloadCustomer then reloadCart, the same order as onResume;
            // the edenred fetch starts in every case.
            if (customerJSON == null || cartJSON == null) {
                activity.showAlertDialog(getString(R.string.recuperation_des_donnees_impossible), getString(R.string.veuillez_reessayer_ulterieurement), getString(R.string.ok), null);
                SSTracking.trackEvent(activity, "erreur", getString(R.string.recuperation_des_donnees_impossible), getString(R.string.veuillez_reessayer_ulterieurement), "panier/paiement");
            } else {
                // Track Adjust
                SSTracking.trackCheckout(activity, cartJSON, 1, "");

                reloadCustomer(customerJSON);
                reloadCart(cartJSON);
            }
            LoadEdenredTask task = new LoadEdenredTask();
            task.startTask();
        }
    }

    // Service LoadEdenredTask
    private class LoadEdenredTask extends SSAsyncTask {

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // Assigns the field from the background thread; onPostExecute then rebuilds the
                // rows, replacing the loader row. An exception leaves the previous value.
                edenredCustomer = SSWebServices.edenred(activity);
            } catch (Exception e) {
                // ignore
            }
            return super.doInBackground(params);
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (getView() == null) {
                return;
            }
            reloadDatas();
        }
    }

    // Service TicketDisconnectTask
    private class TicketDisconnectTask extends SSAsyncTask {

        /**
         * True only when the logout reply had status "success" and the customer was fetched again.
         */
        private boolean taskResult = false;
        private JSONObject edenred;

        @Override
        protected Void doInBackground(Void... params) {
            try {
                JSONObject data = SSWebServices.logoutEdenred(activity);
                if (data != null && SSJSONUtils.getStringValue(data, "status").contentEquals("success")) {
                    edenred = SSWebServices.edenred(activity);
                    taskResult = true;
                }
            } catch (Exception e) {
                // ignore
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (getView() == null) {
                return;
            }
            activity.showLoader(false);

            // The refetched customer replaces edenredCustomer even when logout failed, in which
            // case it is null and the loader row shows. On success ticketConnectAction runs again
            // with the refreshed customer.
            edenredCustomer = edenred;
            reloadDatas();

            if (taskResult) {
                ticketConnectAction();
            } else {
                activity.showAlertDialog(getString(R.string.action_impossible), getString(R.string.veuillez_reessayer_ulterieurement), getString(R.string.ok), null);
            }
        }
    }

    // Service UpdateStockoutProductTask
    private class UpdateStockoutProductTask extends SSAsyncTask {

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // Replaces SSGeolocation's unavailable products with the store's stockout list;
                // the old list is cleared only when a products array comes back, and non-numeric
                // ids are logged and skipped. No screen update follows.
                JSONObject adresseTmp = SSGeolocation.shared().getCurrentAdresse();
                if (adresseTmp != null) {
                    String idStore = SSJSONUtils.getStringValue(adresseTmp, "id_store");
                    JSONObject stockoutProductJSON = SSWebServices.stockoutproduct(activity, idStore);
                    if (stockoutProductJSON != null) {
                        JSONArray products = SSJSONUtils.getJSONArray(stockoutProductJSON, "products");
                        if (products != null) {
                            SSGeolocation.shared().getUnavailableProducts().clear();
                            for (int idx = 0; idx < products.length(); idx++) {
                                String value = SSJSONUtils.getStringValue(products, idx);
                                try {
                                    int idProduit = Integer.parseInt(value);
                                    SSGeolocation.shared().getUnavailableProducts().add(idProduit);
                                } catch (Exception e) {
                                    SSUtils.log("PaymentFragment", "Error UpdateStockoutProductTask : " + e.getMessage());
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // ignore
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }
    }

    // Service CommanderTask
    private class CommanderTask extends SSAsyncTask {

        /**
         * Outcome fields filled in doInBackground; onPostExecute tests them in a fixed order and
         * acts on the first one set, so one outcome is shown per run.
         */
        private int status = -1;
        private int needCvc = 0;
        private String statusHtmlString = "";
        private JSONObject form = null;
        private String ogoneUrl = "";
        private String errorMessage = "";

        // para
        private String telephone;
        private String data;
        private String userAgent;
        private String reCaptchaToken;
        private String type = "";

        // cross selling
        private String crossSellingError = "";
        private String crossSellingIdCartProduct = "";

        // stockout products
        private String stockoutProductError = "";
        private JSONArray stockoutProducts = null;

        // favorite product
        private String favoriteProductMissingError = "";

        // SMS
        private String acceptSmsConfirmationCodeMessage = "";
        private String smsConfirmationMessage = "";
        private int codeSize = 0;

        private void setTelephone(String value) {
            telephone = value;
        }

        private void setData(String value) {
            data = value;
        }

        public void setUserAgent(String userAgent) {
            this.userAgent = userAgent;
        }

        public void setReCaptchaToken(String reCaptchaToken) {
            this.reCaptchaToken = reCaptchaToken;
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // update address
                JSONObject adresse = SSGeolocation.shared().getCurrentAdresse();
                // A delivery address still marked "new" is created on the server and attached to
                // the cart before paying; source is sent as "2" only when the address says "2",
                // otherwise "1". A failed creation ends the task with the paiement_refuse message.
                if (adresse != null && !SSJSONUtils.getBooleanValue(adresse, "vae") && SSJSONUtils.getStringValue(adresse, "id_address_delivery").contentEquals("new")) {
                    JSONObject addressCreateParams = new JSONObject();
                    SSJSONUtils.setValue(addressCreateParams, "deleted", "0");
                    String type = SSJSONUtils.getStringValue(adresse, "type");
                    SSJSONUtils.setValue(addressCreateParams, "type", type.isEmpty() ? SSAliasType.defaut.toString() : type);
                    SSJSONUtils.setValue(addressCreateParams, "alias", SSJSONUtils.getStringValue(adresse, "alias"));
                    SSJSONUtils.setValue(addressCreateParams, "place_id", SSJSONUtils.getStringValue(adresse, "place_id"));
                    SSJSONUtils.setValue(addressCreateParams, "description", SSJSONUtils.getStringValue(adresse, "formatted_address"));
                    SSJSONUtils.setValue(addressCreateParams, "formatted_address", SSJSONUtils.getStringValue(adresse, "formatted_address"));
                    SSJSONUtils.setValue(addressCreateParams, "id_postcode", SSJSONUtils.getStringValue(adresse, "id_postcode"));
                    SSJSONUtils.setValue(addressCreateParams, "id_district", SSJSONUtils.getStringValue(adresse, "id_district"));
                    SSJSONUtils.setValue(addressCreateParams, "number", SSJSONUtils.getStringValue(adresse, "number"));
                    SSJSONUtils.setValue(addressCreateParams, "street", SSJSONUtils.getStringValue(adresse, "street"));
                    SSJSONUtils.setValue(addressCreateParams, "postcode", SSJSONUtils.getStringValue(adresse, "postcode"));
                    SSJSONUtils.setValue(addressCreateParams, "city", SSJSONUtils.getStringValue(adresse, "city"));
                    SSJSONUtils.setValue(addressCreateParams, "source", SSJSONUtils.getStringValue(adresse, "source").contentEquals("2") ? "2" : "1");
                    SSJSONUtils.setValue(addressCreateParams, "phone", telephone);
                    SSJSONUtils.setValue(addressCreateParams, "data", SSJSONUtils.getStringValue(adresse, "data"));
                    SSJSONUtils.setValue(addressCreateParams, "attach_to_cart", 1);
                    JSONObject newAddress = SSWebServices.addressCreate(activity, addressCreateParams);
                    if (newAddress != null) {
                        String idAddress = SSJSONUtils.getStringValue(newAddress, "id_address");
                        // The new id replaces "new" on the current address, so a retry does not
                        // create it twice; cached session addresses are cleared.
                        SSJSONUtils.setValue(SSGeolocation.shared().getCurrentAdresse(), "id_address_delivery", idAddress);
                        SSGeolocation.shared().getSessionAdresses().clear();
                    } else {
                        errorMessage = getString(R.string.paiement_refuse);
                        return null;
                    }
                }

                // paiementParams
                JSONObject paiementParams = new JSONObject();

                // edenredPaiement pays alone when its available amount exceeds total minus
                // cagnotte and it may pay the fee (allowFees, or fee at most the cagnotte);
                // otherwise a multiple payment sends the available amount plus the other chosen
                // mode. Example: total 25, cagnotte 0, allowFees: available 30 gives single,
                // available 10 gives multiple.
                double ticketAmount = SSJSONUtils.getDoubleValue(edenredCustomer, "availableAmount");
                if (edenredEnabled && edenredCustomer != null && ticketAmount > 0.0) {
                    if (ticketAmount > (paymentItem.getTotal() - SSGeolocation.shared().getCagnotte()) && (edenredPaiement.isAllowFees() || (fraisGestion <= SSGeolocation.shared().getCagnotte()))) {
                        SSJSONUtils.setValue(paiementParams, "use_multiple_payment", "false");
                        SSJSONUtils.setValue(paiementParams, "id_payment_mode", String.valueOf(edenredPaiement.getIdPaiement()));
                    } else {
                        SSJSONUtils.setValue(paiementParams, "use_multiple_payment", "true");
                        SSJSONUtils.setValue(paiementParams, "multiple_payment_available_amount", String.valueOf(ticketAmount));
                        SSJSONUtils.setValue(paiementParams, "multiple_id_payment_mode", String.valueOf(edenredPaiement.getIdPaiement()));
                        if (paymentItem.getSelectedPaiement() != null) {
                            SSJSONUtils.setValue(paiementParams, "id_payment_mode", String.valueOf(paymentItem.getSelectedPaiement().getIdPaiement()));
                            // PaytabsProvider needs brand parameters built from the mode itself.
                            if (paymentItem.getSelectedPaiement().getProvider().contentEquals("PaytabsProvider")) {
                                SSJSONUtils.setValue(paiementParams, "params[id_payment_method_brand]", String.valueOf(paymentItem.getSelectedPaiement().getIdPaiement()));
                                SSJSONUtils.setValue(paiementParams, "params[brand]", "Paytabs");
                                SSJSONUtils.setValue(paiementParams, "params[directlink]", "0");
                            }
                        } else if (paymentItem.getSelectedCarte() != null) {
                            SSJSONUtils.setValue(paiementParams, "id_payment_mode", SSJSONUtils.getStringValue(paymentItem.getSelectedCarte(), "id_payment_mode"));
                        }
                    }
                } else {
                    // Without the edenred share, only the chosen mode's id or the saved card's
                    // id_payment_mode is sent.
                    SSJSONUtils.setValue(paiementParams, "use_multiple_payment", "false");
                    if (paymentItem.getSelectedPaiement() != null) {
                        SSJSONUtils.setValue(paiementParams, "id_payment_mode", String.valueOf(paymentItem.getSelectedPaiement().getIdPaiement()));
                        if (paymentItem.getSelectedPaiement().getProvider().contentEquals("PaytabsProvider")) {
                            SSJSONUtils.setValue(paiementParams, "params[id_payment_method_brand]", String.valueOf(paymentItem.getSelectedPaiement().getIdPaiement()));
                            SSJSONUtils.setValue(paiementParams, "params[brand]", "Paytabs");
                            SSJSONUtils.setValue(paiementParams, "params[directlink]", "0");
                        }
                    } else if (paymentItem.getSelectedCarte() != null) {
                        SSJSONUtils.setValue(paiementParams, "id_payment_mode", SSJSONUtils.getStringValue(paymentItem.getSelectedCarte(), "id_payment_mode"));
                    }
                }

                // extraParams
                SSJSONUtils.setValue(paiementParams, "extraParams[browserJavaEnabled]", "true");
                // Offset of the default time zone in minutes (milliseconds / 1000 / 60), taken at
                // the instant 15 ms after the epoch.
                SSJSONUtils.setValue(paiementParams, "extraParams[browserTimeZone]", String.valueOf(TimeZone.getDefault().getOffset(15L) / 1000 / 60));
                SSJSONUtils.setValue(paiementParams, "extraParams[browserColorDepth]", "32");
                SSJSONUtils.setValue(paiementParams, "extraParams[browserLanguage]", SSUtils.getSSAppLanguage(activity).toLowerCase() + "-" + SSUtils.getSSAppCountry(activity).toUpperCase());
                Display display = activity.getWindowManager().getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
                int x = size.x;
                int y = size.y;
                // Screen size is sent in dp, converted from the pixels of the default display.
                SSJSONUtils.setValue(paiementParams, "extraParams[browserScreenWidth]", String.valueOf(SSUtils.getValueInDPFromPixels(activity, x)));
                SSJSONUtils.setValue(paiementParams, "extraParams[browserScreenHeight]", String.valueOf(SSUtils.getValueInDPFromPixels(activity, y)));
                SSJSONUtils.setValue(paiementParams, "extraParams[browserUserAgent]", userAgent);
                // The CVC is only sent once the popup filled it.
                if (!paymentItem.getCvc().isEmpty()) {
                    SSJSONUtils.setValue(paiementParams, "params[cvc]", paymentItem.getCvc());
                }
                if (paymentItem.getSelectedCarte() != null) {
                    String idCard = SSJSONUtils.getStringValue(paymentItem.getSelectedCarte(), "id_card");
                    String idPaymentMethodBrand = SSJSONUtils.getStringValue(paymentItem.getSelectedCarte(), "id_payment_method_brand");
                    String brand = SSJSONUtils.getStringValue(paymentItem.getSelectedCarte(), "brand");
                    String idBrand = SSJSONUtils.getStringValue(paymentItem.getSelectedCarte(), "id_brand");
                    boolean directLink = SSJSONUtils.getBooleanValue(paymentItem.getSelectedCarte(), "direct_link");
                    // A stored card is sent by id_card; the card built in reloadCustomer has none
                    // and is sent as a brand choice instead, with directlink as "1" or "0".
                    if (!idCard.isEmpty()) {
                        SSJSONUtils.setValue(paiementParams, "params[id_card]", idCard);
                        SSJSONUtils.setValue(paiementParams, "params[used]", "true");
                    } else if (!idPaymentMethodBrand.isEmpty() && !brand.isEmpty()) {
                        SSJSONUtils.setValue(paiementParams, "params[id_payment_method_brand]", idPaymentMethodBrand);
                        SSJSONUtils.setValue(paiementParams, "params[brand]", brand);
                        SSJSONUtils.setValue(paiementParams, "brand", brand);
                        SSJSONUtils.setValue(paiementParams, "params[directlink]", directLink ? "1" : "0");
                        SSJSONUtils.setValue(paiementParams, "id_brand", idBrand);
                    }
                }
                // Amount sent is total minus cagnotte minus totalDiscount, the same value as the
                // total row.
                SSJSONUtils.setValue(paiementParams, "total_price_ttc", String.valueOf(paymentItem.getTotal() - SSGeolocation.shared().getCagnotte() - totalDiscount));
                SSJSONUtils.setValue(paiementParams, "phone", telephone.replace(" ", ""));
                SSJSONUtils.setValue(paiementParams, "useasphonecustomer", "1");
                SSJSONUtils.setValue(paiementParams, "informations", instructions.contentEquals(getString(R.string.instructions_au_shop)) ? "" : instructions);
                SSJSONUtils.setValue(paiementParams, "cagnotte", String.valueOf(SSGeolocation.shared().getCagnotte()));
                SSJSONUtils.setValue(paiementParams, "amountReduce", String.valueOf(SSGeolocation.shared().getCagnotte()));
                SSJSONUtils.setValue(paiementParams, "return_money", String.valueOf(paymentItem.getMonnaie()));
                // The SMS flags are consumed here, so each travels with one request.
                if (smsAccept) {
                    SSJSONUtils.setValue(paiementParams, "sms_accept", "1");
                    smsAccept = false;
                }
                if (!smsCode.isEmpty()) {
                    SSJSONUtils.setValue(paiementParams, "sms_code", smsCode);
                    smsCode = "";
                }
                if (reCaptchaToken != null && !reCaptchaToken.isEmpty()) {
                    SSJSONUtils.setValue(paiementParams, "token", reCaptchaToken);
                }
                // Entered card fields take precedence over a Google Pay token; a token that is not
                // valid JSON is left out.
                if (paymentItem.getOgoneEncryptedFields() != null && !paymentItem.getOgoneEncryptedFields().isEmpty()) {
                    SSJSONUtils.setValue(paiementParams, "encryptedCustomerInput", paymentItem.getOgoneEncryptedFields());
                } else if (paymentItem.getGooglePayToken() != null && !paymentItem.getGooglePayToken().isEmpty()) {
                    try {
                        SSJSONUtils.setValue(paiementParams, "params[googlePayEncryptedDatas]", new JSONObject(paymentItem.getGooglePayToken()));
                    } catch (Exception e) {
                        // ignore
                    }
                }

                // Reply handling order: need_cvc, NoValidAddress, then for status -1 the type
                // (Print, SubmitForm, Redirect and the error types), then status 1 as success,
                // then a non-empty error. A null reply, an unhandled case or an exception ends
                // with the paiement_refuse message.
                JSONObject result = SSWebServices.paiement(activity, paiementParams);
                if (result != null) {
                    status = SSJSONUtils.getIntValue(result, "status");
                    needCvc = SSJSONUtils.getIntValue(result, "need_cvc");
                    if (needCvc == 1) {
                        return null;
                    }
                    type = SSJSONUtils.getStringValue(result, "type");
                    String error = SSJSONUtils.getStringValue(result, "error");
                    if (error.contentEquals("NoValidAddress")){
                        errorMessage = getString(R.string.merci_de_nous_indiquer_votre_adresse_de_facturation_pour_proceder_au_paiement_en_ligne);
                        return null;
                    }
                    if (status == -1) {
                        String t = SSJSONUtils.getStringValue(result, "type");
                        if (t.contentEquals("Print")) {
                            JSONObject printJSON = SSJSONUtils.getJSONObject(result, "print");
                            if (printJSON != null) {
                                String print = SSJSONUtils.getStringValue(printJSON, "content");
                                if (!print.isEmpty()) {
                                    // Print carries an HTML page as Base64 text, decoded as UTF-8
                                    // for Payment3DSecureFragment.
                                    byte[] decodedBytes = Base64.decode(print, android.util.Base64.DEFAULT);
                                    String str = new String(decodedBytes, StandardCharsets.UTF_8);
                                    statusHtmlString = str;
                                    return null;
                                }
                            }
                        } else if (t.contentEquals("SubmitForm")) {
                            // SubmitForm and Redirect both continue in SSOgoneActivity, one with a
                            // form JSON, the other with a URL.
                            form = SSJSONUtils.getJSONObject(result, "form");
                            return null;
                        } else if (t.contentEquals("Redirect")) {
                            ogoneUrl = SSJSONUtils.getStringValue(result, "redirect");
                            return null;
                        } else if (t.contentEquals("CrossSellingError")) {
                            // Only the first id_cart_product of the error list is kept; the
                            // unavailable-product list is refreshed for the address's store, as in
                            // the two error types below.
                            crossSellingError = SSJSONUtils.getStringValue(result, "error");
                            JSONArray crossSellingProductArray = SSJSONUtils.getJSONArray(result, "cross_selling_products_errors");
                            if (!crossSellingError.isEmpty() && crossSellingProductArray != null && crossSellingProductArray.length() > 0) {
                                crossSellingIdCartProduct = crossSellingProductArray.getString(0);
                                if (adresse != null) {
                                    String idStore = SSJSONUtils.getStringValue(adresse, "id_store");
                                    JSONObject stockoutProductJSON = SSWebServices.stockoutproduct(activity, idStore);
                                    if (stockoutProductJSON != null) {
                                        JSONArray products = SSJSONUtils.getJSONArray(stockoutProductJSON, "products");
                                        if (products != null) {
                                            SSGeolocation.shared().getUnavailableProducts().clear();
                                            for (int idx = 0; idx < products.length(); idx++) {
                                                String value = SSJSONUtils.getStringValue(products, idx);
                                                try {
                                                    int idProduit = Integer.parseInt(value);
                                                    SSGeolocation.shared().getUnavailableProducts().add(idProduit);
                                                } catch (Exception e) {
                                                    SSUtils.log("PaymentFragment", "Error CommanderTask : " + e.getMessage());
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // fin cross selling
                            return null;
                        } else if (t.contentEquals("StockoutProductError")) {
                            // stockout products
                            stockoutProductError = SSJSONUtils.getStringValue(result, "error");
                            stockoutProducts = SSJSONUtils.getJSONArray(result, "stockout_products");
                            if (adresse != null) {
                                String idStore = SSJSONUtils.getStringValue(adresse, "id_store");
                                JSONObject stockoutProductJSON = SSWebServices.stockoutproduct(activity, idStore);
                                if (stockoutProductJSON != null) {
                                    JSONArray products = SSJSONUtils.getJSONArray(stockoutProductJSON, "products");
                                    if (products != null) {
                                        SSGeolocation.shared().getUnavailableProducts().clear();
                                        for (int idx = 0; idx < products.length(); idx++) {
                                            String value = SSJSONUtils.getStringValue(products, idx);
                                            try {
                                                int idProduit = Integer.parseInt(value);
                                                SSGeolocation.shared().getUnavailableProducts().add(idProduit);
                                            } catch (Exception e) {
                                                SSUtils.log("PaymentFragment", "Error CommanderTask : " + e.getMessage());
                                            }
                                        }
                                    }
                                }
                            }
                            // end stockout products
                            return null;
                        } else if (t.contentEquals("FavoriteProductMissingError")) {
                            // favorite products
                            favoriteProductMissingError = SSJSONUtils.getStringValue(result, "error");
                            if (adresse != null) {
                                String idStore = SSJSONUtils.getStringValue(adresse, "id_store");
                                JSONObject stockoutProductJSON = SSWebServices.stockoutproduct(activity, idStore);
                                if (stockoutProductJSON != null) {
                                    JSONArray products = SSJSONUtils.getJSONArray(stockoutProductJSON, "products");
                                    if (products != null) {
                                        SSGeolocation.shared().getUnavailableProducts().clear();
                                        for (int idx = 0; idx < products.length(); idx++) {
                                            String value = SSJSONUtils.getStringValue(products, idx);
                                            try {
                                                int idProduit = Integer.parseInt(value);
                                                SSGeolocation.shared().getUnavailableProducts().add(idProduit);
                                            } catch (Exception e) {
                                                SSUtils.log("PaymentFragment", "Error CommanderTask : " + e.getMessage());
                                            }
                                        }
                                    }
                                }
                            }
                            // end favorite products
                            return null;
                        } else if (t.contentEquals("AcceptSmsConfirmationCode")) {
                            // sms accept
                            acceptSmsConfirmationCodeMessage = SSJSONUtils.getStringValue(result, "error");
                            // end sms accept
                            return null;
                        } else if (t.contentEquals("NeedSmsConfirmationCode") || t.contentEquals("InvalidSmsConfirmationCode")) {
                            // sms code
                            smsConfirmationMessage = SSJSONUtils.getStringValue(result, "error");
                            // Length of the SMS code SmsCodeView expects.
                            codeSize = SSJSONUtils.getIntValue(result, "code_size");
                            // end sms code
                            return null;
                        }
                    }
                    if (status == 1) {
                        return null;
                    }
                    if (!error.isEmpty()) {
                        errorMessage = error;
                        return null;
                    }
                }
                errorMessage = getString(R.string.paiement_refuse);
            } catch (Exception e) {
                errorMessage = getString(R.string.paiement_refuse);
            }
            return null;
        }


        @Override
        protected void onPostExecute(Void result) {
            // Returns without hiding the loader when the view is gone.
            super.onPostExecute(result);
            if (getView() == null) {
                return;
            }
            // The server asked for a CVC: the popup, at its default length, stores it and restarts
            // ordering.
            if (needCvc == 1) {

                // put cvc
                CvcView view = new CvcView(activity);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                view.setLayoutParams(params);
                view.setOnCvcViewListener((cvcView, code) -> {
                    paymentItem.setCvc(code);
                    orderAction();
                });
                activity.showPopupView(view);

            } else if (!statusHtmlString.isEmpty()) {

                // The mode is the selected one, or for a saved card the single mode matching its
                // id_payment_mode; the page's completion listener shows the loader and runs
                // SuccessTask.
                Payment3DSecureFragment fragment = new Payment3DSecureFragment();
                fragment.setParent(getParent(activity));
                fragment.setHtmlString(statusHtmlString);
                if (paymentItem.getSelectedPaiement() != null) {
                    fragment.setPaiement(paymentItem.getSelectedPaiement());
                } else if (paymentItem.getSelectedCarte() != null) {
                    int idPaiement = SSJSONUtils.getIntValue(paymentItem.getSelectedCarte(), "id_payment_mode");
                    if (idPaiement > 0) {
                        List<SSPaiement> pL = SSSetupDAO.paiements(activity, null, idPaiement);
                        if (pL.size() == 1) {
                            fragment.setPaiement(pL.get(0));
                        }
                    }
                }
                fragment.setOn3DSecureFragmentListener(payment3DSecureFragment -> {
                    activity.showLoader(true);
                    SuccessTask task = new SuccessTask();
                    task.startTask();
                });
                activity.addFragmentToBackStack(fragment, true, true);

            } else if (form != null) {

                // The form is posted inside SSOgoneActivity with the messages as extras; the
                // result returns to ogoneLauncher.
                Intent intent = new Intent(activity, SSOgoneActivity.class);
                intent.putExtra("form", form.toString());
                intent.putExtra("pending_message", getString(R.string.pending_message));
                intent.putExtra("pending_message_warn", getString(R.string.pending_message_warn));
                intent.putExtra("payment_error_message", getString(R.string.erreur_lors_de_la_validation_de_votre_paiement));
                intent.putExtra("no_app_title", getString(R.string.erreur));
                intent.putExtra("no_app_message", getString(R.string.vous_n_avez_pas_l_application_sur_votre_telephone));
                ogoneLauncher.launch(intent);

            } else if (this.ogoneUrl != null && !this.ogoneUrl.isEmpty()) {

                // The redirect case also hands the selected mode to SSOgoneActivity.
                Intent intent = new Intent(activity, SSOgoneActivity.class);
                intent.putExtra("url", this.ogoneUrl);
                intent.putExtra("pending_message", getString(R.string.pending_message));
                intent.putExtra("pending_message_warn", getString(R.string.pending_message_warn));
                intent.putExtra("payment_error_message", getString(R.string.erreur_lors_de_la_validation_de_votre_paiement));
                intent.putExtra("no_app_title", getString(R.string.erreur));
                intent.putExtra("no_app_message", getString(R.string.vous_n_avez_pas_l_application_sur_votre_telephone));
		        intent.putExtra("paiement", paymentItem.getSelectedPaiement());

                ogoneLauncher.launch(intent);

            } else if (this.crossSellingError != null && !this.crossSellingError.isEmpty()) {

                AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
                alertDialog.setTitle(getString(R.string.action_impossible));
                alertDialog.setMessage(this.crossSellingError);
                alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.annuler), (dialog, which) -> {
                });
                // "modifier" finds the cart product named by the error, strips quantity and
                // deposit from its JSON and reopens it in CustomBoxFragment or ProductFragment
                // with the old line marked for deletion; products without side dishes or missing
                // locally are passed over.
                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.modifier), (dialog, which) -> {
                    for (JSONObject produitCart : produits) {
                        String idCartProduct = SSJSONUtils.getStringValue(produitCart, "id_cart_product");
                        int idProduct = SSJSONUtils.getIntValue(produitCart, "id_product");
                        JSONArray accompagnements = SSJSONUtils.getJSONArray(produitCart, "accompagnements");
                        if (!idCartProduct.contentEquals(crossSellingIdCartProduct) || idProduct <= 0 || accompagnements == null) {
                            continue;
                        }
                        int jour = SSGeolocation.shared().currentJour(activity);
                        int heure = SSGeolocation.shared().currentHeure(activity);
                        Date date = SSGeolocation.shared().currentDate(activity);
                        SSProduit produit = SSCarteDAO.produit(activity, idProduct, jour, heure, date);
                        if (produit != null) {
                            produitCart.remove("quantity");
                            produitCart.remove("deposit");
                            if (SSCarteDAO.isCustomBox(activity, idProduct)) {
                                CustomBoxFragment customBoxFragment = new CustomBoxFragment();
                                customBoxFragment.setProduit(produit);
                                customBoxFragment.setCategorie(null);
                                customBoxFragment.setProduitToDelete(produitCart);
                                activity.addFragmentToBackStack(customBoxFragment, true, false);
                            } else {
                                ProductFragment productFragment = new ProductFragment();
                                productFragment.setProduct(produit);
                                productFragment.setSelectedAccompagnements(accompagnements);
                                productFragment.setProduitToDelete(produitCart);
                                activity.addFragmentToBackStack(productFragment, true, true);
                            }
                            SSTracking.trackViewItem(activity, produit, null);
                        }
                        break;
                    }
                });
                alertDialog.show();
                SSTracking.trackEvent(activity, "erreur", getString(R.string.action_impossible), this.crossSellingError, "panier/paiement");

            } else if (stockoutProductError != null && !stockoutProductError.isEmpty() && stockoutProducts != null) {

                // The question is singular for one product and plural otherwise; "supprimer"
                // removes them through StockoutProductTask.
                String msg = stockoutProductError + "\n";
                if (stockoutProducts.length() == 1) {
                    msg += getString(R.string.souhaitez_vous_retirer_le_produit_du_panier);
                } else {
                    msg += getString(R.string.souhaitez_vous_les_retirer_du_panier);
                }
                AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
                alertDialog.setTitle(getString(R.string.action_impossible));
                alertDialog.setMessage(msg);
                alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.annuler), (dialog, which) -> {
                });
                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.supprimer), (dialog, which) -> {
                    activity.showLoader(true);
                    StockoutProductTask task = new StockoutProductTask();
                    task.setStockoutProducts(stockoutProducts);
                    task.startTask();
                });
                alertDialog.show();
                SSTracking.trackEvent(activity, "erreur", getString(R.string.action_impossible), this.stockoutProductError, "panier/paiement");

            } else if (this.favoriteProductMissingError != null && !this.favoriteProductMissingError.isEmpty()) {

                AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
                alertDialog.setTitle(getString(R.string.action_impossible));
                alertDialog.setMessage(this.favoriteProductMissingError);
                // Both buttons remove the cart's first discount through FavoriteProductMissingTask
                // and return to the cart; only "verifier" then re-applies the discount name there.
                alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.annuler), (dialog, which) -> {
                    activity.showLoader(true);
                    FavoriteProductMissingTask task = new FavoriteProductMissingTask();
                    task.setCancel(true);
                    task.startTask();
                });
                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.verifier), (dialog, which) -> {
                    activity.showLoader(true);
                    FavoriteProductMissingTask task = new FavoriteProductMissingTask();
                    task.setCancel(false);
                    task.startTask();
                });
                alertDialog.show();
                SSTracking.trackEvent(activity, "erreur", getString(R.string.action_impossible), this.favoriteProductMissingError, "panier/paiement");

            } else if (this.acceptSmsConfirmationCodeMessage != null && !this.acceptSmsConfirmationCodeMessage.isEmpty()) {

                AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
                alertDialog.setTitle(getString(R.string.action_impossible));
                alertDialog.setMessage(this.acceptSmsConfirmationCodeMessage);
                alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.modifier), (dialog, which) -> {
                });
                // "ok" sets smsAccept and orders again; "modifier" only closes the dialog.
                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.ok), (dialog, which) -> {
                    smsAccept = true;
                    orderAction();
                });
                alertDialog.show();
                SSTracking.trackEvent(activity, "erreur", getString(R.string.action_impossible), this.acceptSmsConfirmationCodeMessage, "panier/paiement");

            } else if (this.smsConfirmationMessage != null && !this.smsConfirmationMessage.isEmpty()) {

                SmsCodeView view = new SmsCodeView(activity, smsConfirmationMessage, codeSize);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                view.setLayoutParams(params);
                // askCode re-sends with sms_accept to request a code; validateCode sends the typed
                // code with the next order.
                view.setOnSmsCodeViewListener(new SmsCodeView.OnSmsCodeViewListener() {
                    @Override
                    public void askCode(SmsCodeView smsCodeView) {
                        smsAccept = true;
                        orderAction();
                    }

                    @Override
                    public void validateCode(SmsCodeView smsCodeView, String code) {
                        smsCode = code;
                        orderAction();
                    }
                });
                activity.showPopupView(view);

            } else if (errorMessage != null && !errorMessage.isEmpty()) {
                // The Google Pay token is cleared on any error, so the next attempt requests a new
                // one.
                paymentItem.setGooglePayToken("");
                if(errorMessage.contentEquals(getString(R.string.merci_de_nous_indiquer_votre_adresse_de_facturation_pour_proceder_au_paiement_en_ligne))){
                    activity.showAlertDialog(getString(R.string.action_impossible), errorMessage ,getString(R.string.ok),
                            (dialog, which) -> {

                            });
                } else if (type.contentEquals("OgoneDirectResponseException") && paymentItem.getOgoneEncryptedFields() != null && !paymentItem.getOgoneEncryptedFields().isEmpty()) {
                    // A direct card refusal with entered fields opens the retry dialog instead of
                    // the plain alert.
                    showOgoneDirectErrorDialog();
                } else {
                    activity.showAlertDialog(getString(R.string.action_impossible), errorMessage, getString(R.string.ok), null);
                    SSTracking.trackEvent(activity, "erreur", getString(R.string.action_impossible), errorMessage, "panier/paiement");
                    SSTracking.trackEvent(activity, "commander", "paiement", "KO", "panier/paiement");
                }

            } else if (status == 1) {

                // Success keeps the loader on and returns early, skipping the hide below;
                // SuccessTask hides it.
                activity.showLoader(true);
                SuccessTask task = new SuccessTask();
                task.startTask();
                return;

            }
            activity.showLoader(false);
        }
    }

    // Service SuccessTask
    private class SuccessTask extends SSAsyncTask {

        private JSONArray ordering;
        private JSONObject commande = null;
        private JSONObject order = null;
        private String idOrder = "";
        private String marque = "";
        private String errorMessage = "";

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // Refetches the customer, resets session cards, cagnotte and unavailable products,
                // notifies listeners over EventBus and prepares a new cart; the first "ordering"
                // entry is taken as the placed order and its details fetched when its id is
                // positive. No customer or no ordering sets the retry message.
                JSONObject customer = SSWebServices.customer(activity);
                if (customer != null) {
                    if (instructions != null && !instructions.isEmpty()) {
                        SSTracking.trackEvent(activity, "Message shop", "clic", "", "panier/paiement");
                    }
                    SSGeolocation.shared().getSessionCartes().clear();
                    SSGeolocation.shared().setCagnotte(0.0);
                    SSGeolocation.shared().setCagnotteDisponible(0.0);
                    EventBus.getDefault().post(new SSBusMessage(3, customer));
                    SSGeolocation.shared().getUnavailableProductsInCart().clear();
                    SSGeolocation.shared().prepareCart(activity, customer);
                    ordering = SSJSONUtils.getJSONArray(customer, "ordering");
                    if (ordering != null && ordering.length() > 0) {
                        commande = ordering.getJSONObject(0);
                        idOrder = SSJSONUtils.getStringValue(commande, "id_order");
                        if (Integer.parseInt(idOrder) > 0) {
                            order = SSWebServices.order(activity, idOrder);
                        }
                        return null;
                    }
                }
                errorMessage = getString(R.string.veuillez_reessayer_ulterieurement);
            } catch (Exception e) {
                // ignore
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Hidden without a view check, since the loader belongs to the activity.
            activity.showLoader(false);
            if (!errorMessage.isEmpty()) {
                activity.showAlertDialog(getString(R.string.action_impossible), this.errorMessage, getString(R.string.ok), null);
                SSTracking.trackEvent(activity, "erreur", getString(R.string.action_impossible), this.errorMessage, "panier/paiement");
            } else if (commande != null) {
                // On success the account tab becomes the root with OrdersFragment on top in
                // confirmation mode.
                activity.getNavigationFooterView().selectAccount();
                activity.setFragment(new AccountFragment());
                OrdersFragment mesCommandesFragment = new OrdersFragment();
                mesCommandesFragment.setConfirm(true);
                activity.addFragmentToBackStack(mesCommandesFragment, false);

                // Ask for in-app rating
                ReviewManager reviewManager = ReviewManagerFactory.create(activity);
                // Play in-app review: the request time is saved under last_review_request before
                // launching, and the flow's completion is not used.
                Task<ReviewInfo> reviewInfoTask = reviewManager.requestReviewFlow();
                reviewInfoTask.addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        SSUtils.setSharedPreferenceValue(activity, "last_review_request", System.currentTimeMillis());
                        ReviewInfo reviewInfo = task.getResult();
                        Task<Void> flow = reviewManager.launchReviewFlow(activity, reviewInfo);
                        flow.addOnCompleteListener(taskFlow -> {});
                    }
                });

                SSTracking.trackEvent(activity, "commander", "paiement", "OK", "panier/paiement");

                if (order != null) {

                    // Track Adjust
                    Bundle params = new Bundle();
                    // The purchase value uses total_paid_real, then total_paid, then "0.0".
                    params.putString("transaction_id", idOrder);
                    String total = SSJSONUtils.getStringValue(order, "total_paid_real");
                    if (total.isEmpty()) {
                        total = SSJSONUtils.getStringValue(order, "total_paid");
                    }
                    params.putString("value", total.isEmpty() ? "0.0" : total);
                    SSTracking.trackAdjust(activity, "Purchase", params);

                    // Orders are counted from ordering plus the customer's past "orders"; more
                    // than one marks the order as not first. Example: 1 in ordering and none past
                    // gives first-Order "1".
                    int count = ordering != null ? ordering.length() : 0;
                    JSONArray pastOrders = SSJSONUtils.getJSONArray(SSGeolocation.shared().getCustomer(), "orders");
                    if (pastOrders != null) {
                        count += pastOrders.length();
                    }
                    params.clear();
                    params.putString("transaction_id", idOrder);
                    params.putString("first-Order", count > 1 ? "0" : "1");
                    SSTracking.trackAdjust(activity, "First-Order", params);

                    try {
                        boolean vae = SSJSONUtils.getStringValue(commande, "vae").contentEquals("1");
                        // The order-details event lists the ordered product ids comma-separated,
                        // with the parsed total as revenue (0 when missing or not numeric).
                        List<String> products = new ArrayList<>();
                        JSONArray detail = SSJSONUtils.getJSONArray(order, "detail");
                        if (detail != null) {
                            for (int idx = 0; idx < detail.length(); idx++) {
                                JSONObject dv = detail.getJSONObject(idx);
                                String idProduct = SSJSONUtils.getStringValue(dv, "id_product");
                                if (!idProduct.isEmpty()) {
                                    products.add(idProduct);
                                }
                            }
                        }
                        String totalOrder = SSJSONUtils.getStringValue(order, "total_paid_real");
                        if (totalOrder.isEmpty()) {
                            totalOrder = SSJSONUtils.getStringValue(order, "total_paid");
                        }
                        double revenue = 0;
                        if (!totalOrder.isEmpty()) {
                            try {
                                revenue = Double.parseDouble(totalOrder);
                            } catch (Exception e) {
                                // ignore
                            }
                        }
                        params.clear();
                        params.putString("transaction_id", idOrder);
                        params.putString("cid", idOrder);
                        params.putString("value", totalOrder.isEmpty() ? "0.0" : totalOrder);
                        params.putString("currency", SSUtils.getSSAppCurrency(activity));
                        params.putString("affiliation", SSJSONUtils.getStringValue(order, "id_store"));
                        params.putString("coupon", coupon);
                        StringBuilder productsID = new StringBuilder();
                        for (String idProduct : products) {
                            if (productsID.length() > 0) {
                                productsID.append(", ");
                            }
                            productsID.append(idProduct);
                        }
                        params.putString("products_ID", productsID.toString());
                        params.putString("vae", vae ? "1" : "0");
                        SSTracking.trackAdjust(activity, "Order-Details", params, null, revenue);
                    } catch (Exception e) {
                        SSUtils.log("PaymentFragment", "Error SuccessTask : " + e.getMessage());
                    }

                    SSTracking.trackPurchase(activity, order, coupon, SSGeolocation.shared().getCagnotte(), marque);
                }
            }
        }
    }

    // Service FavoriteProductMissingTask
    private class FavoriteProductMissingTask extends SSAsyncTask {

        private JSONObject discountRemove;
        private String error = "";
        private String name;
        private boolean cancel = false;

        public void setCancel(boolean cancel) {
            this.cancel = cancel;
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // Refetches the cart and removes its first discount when that has a name and an id
                // above 0; the reply's "error" decides the outcome.
                JSONObject cart = SSWebServices.cart(activity);
                if (cart != null) {
                    JSONArray discounts = SSJSONUtils.getJSONArray(cart, "discounts");
                    if (discounts != null && discounts.length() > 0) {
                        JSONObject d = SSJSONUtils.getJSONObject(discounts, 0);
                        if (d != null) {
                            name = SSJSONUtils.getStringValue(d, "name");
                            int idCartDiscount = SSJSONUtils.getIntValue(d, "id_cart_discount");
                            if (!name.isEmpty() && idCartDiscount > 0) {
                                discountRemove = SSWebServices.discountRemove(activity, idCartDiscount);
                                if (discountRemove != null) {
                                    error = SSJSONUtils.getStringValue(discountRemove, "error");
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // ignore
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (getView() != null) {
                activity.showLoader(false);
                // An empty error counts as success: the cart screen is told through EventBus and
                // shown again, and unless cancelled it gets the discount name to re-apply.
                if (!error.isEmpty()) {
                    activity.showAlertDialog(getString(R.string.action_impossible), error, getString(R.string.ok), null);
                    SSTracking.trackEvent(activity, "erreur", getString(R.string.action_impossible), error, "panier/total");
                } else {
                    EventBus.getDefault().post(new SSBusMessage(1, discountRemove));
                    activity.backToFragment(SSPanierFragment.class.getName(), true);
                    if (!cancel) {
                        if (activity.historyFragment != null && !activity.historyFragment.isEmpty()) {
                            if (activity.historyFragment.get(activity.historyFragment.size() - 1) instanceof SSPanierFragment) {
                                SSPanierFragment panierFragment = (SSPanierFragment) activity.historyFragment.get(activity.historyFragment.size() - 1);
                                panierFragment.reductionAction(null, name);
                            }
                        }
                    }
                }
            }
        }
    }

    // Service StockoutProductTask
    private class StockoutProductTask extends SSAsyncTask {

        private JSONArray stockoutProducts;

        private void setStockoutProducts(JSONArray value) {
            this.stockoutProducts = value;
        }

        @Override
        protected Void doInBackground(Void... params) {
            // For each stockout id, every matching entry of the cart's unavailable_products is
            // deleted on the server after dropping quantity and deposit, and each reply is posted
            // on EventBus.
            try {
                JSONObject root = SSWebServices.cart(activity);
                if (root != null) {
                    JSONArray unavailableProducts = SSJSONUtils.getJSONArray(root, "unavailable_products");
                    if (unavailableProducts != null && stockoutProducts != null) {
                        for (int i = 0; i < stockoutProducts.length(); i++) {
                            int idProduct = SSJSONUtils.getIntValue(stockoutProducts, i);
                            for (int idx = 0; idx < unavailableProducts.length(); idx++) {
                                JSONObject produit = SSJSONUtils.getJSONObject(unavailableProducts, idx);
                                if (produit != null && SSJSONUtils.getIntValue(produit, "id_product") == idProduct) {
                                    produit.remove("quantity");
                                    produit.remove("deposit");
                                    JSONObject data = SSWebServices.cartDelete(activity, produit);
                                    if (data != null) {
                                        EventBus.getDefault().post(new SSBusMessage(1, data));
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // ignore
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (getView() == null) {
                return;
            }

            activity.showLoader(false);
        }
    }

}
