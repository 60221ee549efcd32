/*
 * Runs the app's main screen. It owns the shared chrome (top banners, order-tracking strip, cart
 * bar, footer tabs, side menu, popup layer and loader) and swaps content fragments through the
 * historyFragment list it inherits, whose last element the code treats as the visible screen.
 * onCreate wires views and listeners, then onResume uses the last pause time to decide whether to
 * run BackgroundUpdateTask, which refreshes customer, setup, messages and localization off the UI
 * thread and then picks the first screen. handleIntent turns custom-scheme links, and web links
 * via universal links, into fragment pushes. Customer and cart updates arrive as EventBus messages
 * of type 3 and type 1 and go to reloadCustomer and reloadCart, which keep the static mainCustomer
 * and mainCart current.
 */
package com.ixdavan.common.activities;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.GradientDrawable;
import android.location.GnssMeasurementsEvent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustDeeplink;
import com.batch.android.Batch;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixdavan.common.R;
import com.ixdavan.common.SSApplication;
import com.ixdavan.common.SSLocaleManager;
import com.ixdavan.common.account.AccountFragment;
import com.ixdavan.common.account.AccountHomeFragment;
import com.ixdavan.common.account.mysushi.MySushiFragment;
import com.ixdavan.common.account.orders.OrderHelp.OrderHelpFormFragment;
import com.ixdavan.common.account.orders.OrdersFragment;
import com.ixdavan.common.account.profile.AccountProfileFragment;
import com.ixdavan.common.account.support.SupportDetailFragment;
import com.ixdavan.common.account.support.SupportFragment;
import com.ixdavan.common.account.support.SupportSectionFragment;
import com.ixdavan.common.cart.CartFragment;
import com.ixdavan.common.connection.AuthenticationConnexionForgotPasswordFragment;
import com.ixdavan.common.connection.AuthenticationConnexionFragment;
import com.ixdavan.common.connection.AuthenticationResetPasswordFragment;
import com.ixdavan.common.connection.SplashscreenCarouselFragment;
import com.ixdavan.common.connection.SplashscreensFragment;
import com.ixdavan.common.custom.fonts.SofiaProExpandableTextView;
import com.ixdavan.common.explore.ExploreFragment;
import com.ixdavan.common.fragments.SSFragmentParent;
import com.ixdavan.common.fragments.actualites.SSInstagramFragment;
import com.ixdavan.common.fragments.carte.SSCarteFragment;
import com.ixdavan.common.fragments.carte.SSCategorieFragment;
import com.ixdavan.common.fragments.carte.connexion.SSPanierConnexionFragment;
import com.ixdavan.common.fragments.carte.livraison.SSLivraisonFragment;
import com.ixdavan.common.fragments.commande.SSCommandesFragment;
import com.ixdavan.common.fragments.commande.connexion.SSCommandeConnexionFragment;
import com.ixdavan.common.fragments.compte.SSCompteFragment;
import com.ixdavan.common.fragments.compte.connexion.SSCompteConnexionFragment;
import com.ixdavan.common.fragments.compte.connexion.SSComptePasswordFragment;
import com.ixdavan.common.fragments.compte.paiement.SSPaiementFragment;
import com.ixdavan.common.fragments.menu.SSMentionsLegalesFragment;
import com.ixdavan.common.fragments.menu.cgv.SSCgvFragment;
import com.ixdavan.common.fragments.menu.recrutement.SSRecrutementFragment;
import com.ixdavan.common.fragments.ouverture.SSPaysSwitchFragment;
import com.ixdavan.common.landingpage.LandingPageAdrienCachotFragment;
import com.ixdavan.common.models.carte.SSProduit;
import com.ixdavan.common.models.cms.SSActualite;
import com.ixdavan.common.models.cms.SSInstagram;
import com.ixdavan.common.models.cms.SSSplashscreen;
import com.ixdavan.common.models.commons.SSPictureType;
import com.ixdavan.common.models.commons.SSUniversalLink;
import com.ixdavan.common.models.shop.SSMessage;
import com.ixdavan.common.models.zendesk.ZDCategorie;
import com.ixdavan.common.models.zendesk.ZDSection;
import com.ixdavan.common.ordermode.OrderModeFragment;
import com.ixdavan.common.products.ProductsFragment;
import com.ixdavan.common.sqlite.SSCarteDAO;
import com.ixdavan.common.sqlite.SSCmsDAO;
import com.ixdavan.common.sqlite.SSSetupDAO;
import com.ixdavan.common.sqlite.SSShopDAO;
import com.ixdavan.common.sqlite.SSZendeskDAO;
import com.ixdavan.common.tracking.SSTracking;
import com.ixdavan.common.utils.SSAsyncTask;
import com.ixdavan.common.utils.SSBusMessage;
import com.ixdavan.common.utils.SSFormatters;
import com.ixdavan.common.utils.SSGeolocation;
import com.ixdavan.common.utils.SSJSONUtils;
import com.ixdavan.common.utils.SSLocalization;
import com.ixdavan.common.utils.SSUtils;
import com.ixdavan.common.view.commande.SSCommandeEtapeView;
import com.ixdavan.common.view.footer.SSNavigationFooterView;
import com.ixdavan.common.view.menu.SSMenuView;
import com.ixdavan.common.view.navigationbar.SSNavigationBarView;
import com.ixdavan.common.webservices.SSWebServices;
import com.ixdavan.common.welcome.BienvenueFragment;
import com.ixdavan.common.welcome.ConsentementSettingsFragment;
import com.ixdavan.common.welcome.CountriesFragment;
import com.ixdavan.common.welcome.Welcome1Fragment;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.transitionseverywhere.Fade;
import com.transitionseverywhere.Slide;
import com.transitionseverywhere.TransitionManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Extends SSActivity and implements Serializable. The instance fields hold UI state for this
 * activity, while the static mainCustomer and mainCart outlive any single instance and can be read
 * without a reference to one.
 */
public class BaseActivity extends SSActivity implements Serializable {

    /**
     * Minutes of absence after which onResume reloads everything. onResume converts it with
     * TimeUnit.MINUTES, so 20 gives 1,200,000 ms: a resume 25 minutes after onPause takes the
     * reload path, and one after 5 minutes does not.
     */
    private static final Integer TIMEOUT_APP = 20;

    private RelativeLayout mainLayout;
    private LinearLayout mainLinearLayout;

    /**
     * Order-tracking strip. loadOrderTracking fills the status text and rebuilds one progress
     * segment per order step inside orderTrackingContentLayout, and a tap on the strip opens the
     * orders list.
     */
    private ConstraintLayout orderTrackingLayout;
    private TextView orderTrackingStatusTextView;
    private LinearLayout orderTrackingContentLayout;

    /**
     * Top banner that shows either a shop message (loadMessage) or a happy-hour message
     * (loadHappyHourMessage). The inset listener on topSafeAreaView reads its visibility.
     */
    private RelativeLayout messageLayout;
    private SofiaProExpandableTextView expandableMessageTextView;
    private ImageButton messageCollapseButton;

    /**
     * Spacer whose top margin the inset listener in onCreate sets to the system-bar height or to
     * zero. Every method that shows or hides a banner calls requestApplyInsets on it, so that
     * margin is recomputed.
     */
    private View topSafeAreaView;

    private SSNavigationBarView navigationBar;
    private SSNavigationFooterView navigationFooterView;

    private RelativeLayout cartLayout;
    private TextView cartQuantiteTextView;
    private TextView cartTitleTextView;
    private TextView cartPrixTextView;

    private RelativeLayout popupLayout;
    private RelativeLayout popupBackgroundLayout;
    private View popupBackgroundView;
    private RelativeLayout popupContentLayout;

    /**
     * Side menu. sizeMenu is its measured width and the distance it slides, and isMenuOpened
     * records the last state passed to showMenu.
     */
    private SSMenuView menuView;
    private View menuOpenOverlayView;
    private int sizeMenu;
    private boolean isMenuOpened;

    /**
     * Customer JSON whose names make up the title of the account-switch dialog. reloadCustomer
     * sets it to the same object as mainCustomer.
     */
    private JSONObject customer;

    /**
     * Written by reloadCustomer and GetCustomerTask. showCompte and showCommandes treat null as
     * "not fetched yet" and a non-empty id_customer as a logged-in customer.
     */
    public static JSONObject mainCustomer;
    /**
     * Written by reloadCart on every cart bus message, including a null result.
     */
    public static JSONObject mainCart;

    /**
     * Both are derived in reloadCart. cartEmpty stays true unless the cart has at least one
     * product line. canShowPanier needs a store id above zero for vae carts, or a current address
     * with a non-empty description for the others.
     */
    private boolean cartEmpty = true;
    private boolean canShowPanier = false;

    /**
     * The intent that launched the activity. BackgroundUpdateTask checks its data for an
     * activation link, which sends a customer who is not logged in to the splash-screen path.
     */
    private Intent externalIntent = null;

    /**
     * Set true when BackgroundUpdateTask starts and back to false only after its result is
     * applied. A refresh that fails or is interrupted therefore makes the next onResume reload
     * again, whatever time has passed.
     */
    private boolean forceReload = false;
    /**
     * While true, the next showAlertDialog call shows nothing and resets the flag, so each set
     * swallows exactly one dialog.
     */
    private boolean autoDeconnexion = false;
    private String deeplinkToken = "";

    /**
     * Flipped on every showMenu call; showMenuNavBar passes it as the requested state.
     */
    private boolean showMenuNext;

    /**
     * isAnimate guards showMenu against re-entry. isLoading is set by showLoader, and the back
     * callback ignores presses while it is true.
     */
    private boolean isAnimate;
    private boolean isLoading;
    private int messageTopMargin = 0;

    /**
     * Set true when location updates are requested and false on the first callback result.
     */
    private boolean isLocating = false;
    private long lastLocatingTime = 0L;

    /**
     * Kept so that initLocation can remove the previous fused-location and GNSS callbacks before
     * registering new ones, and so that onDestroy can unregister both.
     */
    private FusedLocationProviderClient fusedLocationProviderClient;
    private LocationCallback locationCallback;
    private GnssMeasurementsEvent.Callback gnssMeasurementsCallback;

    /**
     * Reused across calls so showStoreClosedAlert can check isShowing and avoid stacking a second
     * dialog on a visible one.
     */
    private AlertDialog storeClosedAlertDialog;

    /**
     * Loader overlay. loaderAnimationDrawable is assigned near the end of onCreate, and showLoader
     * changes nothing while it is null.
     */
    private LinearLayout loaderAnimationLayout;
    private AnimationDrawable loaderAnimationDrawable;


    public String getDeeplinkToken() {
        return deeplinkToken;
    }

    public void setDeeplinkToken(String deeplinkToken) {
        this.deeplinkToken = deeplinkToken;
    }

    public void setAutoDeconnexion(boolean autoDeconnexion) {
        this.autoDeconnexion = autoDeconnexion;
    }

    /**
     * Both are built once in onCreate. The options request an ID token for the configured client
     * id plus the email address, and the getters below expose the options and the API client to
     * other classes.
     */
    private GoogleSignInOptions googleSignInOptions;
    private GoogleApiClient googleApiClient;

    public GoogleSignInOptions getGoogleSignInOptions() {
        return googleSignInOptions;
    }

    public GoogleApiClient getGoogleApiClient() {
        return googleApiClient;
    }

    /**
     * Reflects the last cart processed by reloadCart; it is true before any cart message has
     * arrived.
     */
    public boolean isCartEmpty() {
        return cartEmpty;
    }

    public SSMenuView getMenuView() {
        return menuView;
    }

    public void setMenuView(SSMenuView menuView) {
        this.menuView = menuView;
    }

    public SSNavigationBarView getNavigationBar() {
        return navigationBar;
    }

    public SSNavigationFooterView getNavigationFooterView() {
        return navigationFooterView;
    }

    public Intent getExternalIntent() {
        return externalIntent;
    }

    public void setExternalIntent(Intent externalIntent) {
        this.externalIntent = externalIntent;
    }

    public RelativeLayout getMainLayout() {
        return mainLayout;
    }

    /**
     * Sets things up in a fixed order. The locale comes before setContentView, then system bars,
     * view lookups, inset and back handlers, sign-in, footer, cart bar, popup, menu and loader,
     * and last the launch link and location. No content fragment is chosen here; onResume does
     * that.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before setContentView, so whatever it configures is already in place when the
        // layout and its strings inflate.
        SSLocaleManager.setLocale(this);

        setContentView(R.layout.activity_main);

        // From API 30 the window's insets controller sets the bar appearance. Older releases fall
        // back to the decor-view system UI flags in the else branch.
        if (Build.VERSION.SDK_INT >= 30) {
            WindowInsetsController insetsController = getWindow().getInsetsController();
            if (insetsController != null) {
                // Icônes de la barre de statut sombres sur fond blanc
                insetsController.setSystemBarsAppearance(
                        WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                        WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                );
                getWindow().setStatusBarColor(Color.WHITE);
            }
        } else {
            // Clearing SYSTEM_UI_FLAG_LIGHT_STATUS_BAR keeps light status icons, which stay
            // readable on the black bar set next.
            View decor = getWindow().getDecorView();
            int flags = decor.getSystemUiVisibility();
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            getWindow().setStatusBarColor(Color.BLACK);
            decor.setSystemUiVisibility(flags);
        }


        Batch.Messaging.setDoNotDisturbEnabled(true);

        showLoader(true);

        // Clears the values stored under the ShopFragment keys and lastExitDate. As a result, the
        // first onResume after creation sees lastExitDate == 0 and always runs the full reload.
        deleteSharedPreferences();

        loaderAnimationLayout = findViewById(R.id.loaderAnimationLayout);
        ImageView loaderImageView = findViewById(R.id.loaderImageView);

        menuOpenOverlayView = findViewById(R.id.menuOpenOverlayView);
        menuView = findViewById(R.id.menuView);
        mainLayout = findViewById(R.id.mainLayout);
        mainLinearLayout = findViewById(R.id.mainLinearLayout);

        orderTrackingLayout = findViewById(R.id.orderTrackingLayout);
        orderTrackingStatusTextView = findViewById(R.id.orderTrackingStatusTextView);
        orderTrackingContentLayout = findViewById(R.id.orderTrackingContentLayout);

        messageLayout = findViewById(R.id.messageLayout);
        expandableMessageTextView = findViewById(R.id.expandableMessageTextView);
        messageCollapseButton = findViewById(R.id.messageCollapseButton);

        topSafeAreaView = findViewById(R.id.topSafeAreaView);

        navigationBar = findViewById(R.id.navigationBar);

        // Installs a process-wide, in-memory cookie store that java.net URL connections use to
        // keep and resend cookies, so cookies last only as long as the process.
        CookieManager cookieManager = new CookieManager();
        CookieHandler.setDefault(cookieManager);

        // Recomputes the spacer's top margin each time insets are applied. It re-queries the shop
        // message with the two top-banner keys and the current day, hour, date and vae flag, and
        // takes the happy-hour text into account only while ProductsFragment is on top. Returning
        // CONSUMED stops the insets from being dispatched further down this view.
        ViewCompat.setOnApplyWindowInsetsListener(topSafeAreaView, (v, insets) -> {
            JSONObject orderTracking = SSGeolocation.shared().getOrderTracking();

            int jour = SSGeolocation.shared().currentJour(BaseActivity.this);
            int heure = SSGeolocation.shared().currentHeure(BaseActivity.this);
            Date date = SSGeolocation.shared().currentDate(BaseActivity.this);
            boolean isVae = SSGeolocation.shared().isVae();

            List<String> messageKeys = new ArrayList<>();
            messageKeys.add(SSMessage.SSMessageLocationListingTopBanner);
            messageKeys.add(SSMessage.SSMessageLocationHomeTopBanner);

            SSMessage message = SSShopDAO.message(BaseActivity.this, messageKeys, jour, heure, date, isVae);

            JSONObject happyHour = SSGeolocation.shared().getHappyHour();
            boolean isNowHappyHour = SSJSONUtils.getBooleanValue(happyHour, "is_now_happy_hour");
            JSONObject messages = SSJSONUtils.getJSONObject(happyHour, "messages");
            String happyHourMessage = "";
            // Happy-hour text counts only while ProductsFragment is on top, the same condition as
            // the early return in loadHappyHourMessage.
            if (!historyFragment.isEmpty() && historyFragment.get(historyFragment.size() - 1) instanceof ProductsFragment) {
                if (isNowHappyHour && messages != null) {
                    JSONObject listingDefault = SSJSONUtils.getJSONObject(messages, "listing_default");
                    if (listingDefault != null) {
                        happyHourMessage = SSJSONUtils.getStringValue(listingDefault, "message");
                    }
                }
            }

            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) v.getLayoutParams();

            // The margin becomes the system-bar top inset only when Products or Explore is on top
            // and some banner is both visible and has content. For example, Explore on top with
            // the message banner visible and a message found gives topMargin = systemBars.top. Any
            // other screen on top gives 0, even while a banner is still shown.
            if (!historyFragment.isEmpty() && (
                    historyFragment.get(historyFragment.size() - 1) instanceof ProductsFragment
                    || historyFragment.get(historyFragment.size() - 1) instanceof ExploreFragment
            )) {
                if (
                        (messageLayout.getVisibility() == View.VISIBLE && message != null) ||
                        (happyHourMessage != null && !happyHourMessage.isEmpty()) ||
                        (orderTrackingLayout.getVisibility() == View.VISIBLE && orderTracking != null)
                ) {
                    mlp.topMargin = systemBars.top;
                } else {
                    mlp.topMargin = 0;
                }
            } else {
                mlp.topMargin = 0;
            }
            v.setLayoutParams(mlp);

            return WindowInsetsCompat.CONSUMED;
        });

        // Back presses are handled in order. Nothing happens while the loader runs. An open popup
        // closes next. The authentication screen gets its own closeAction. Only otherwise does the
        // inherited back(true) run.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (isLoading) return;

                if (popupBackgroundView.getVisibility() == View.VISIBLE) {
                    hidePopupView();
                    return;
                }

                if (!historyFragment.isEmpty() && historyFragment.get(historyFragment.size() - 1) instanceof AuthenticationConnexionFragment) {
                    AuthenticationConnexionFragment connexionFragment = (AuthenticationConnexionFragment) historyFragment.get(historyFragment.size() - 1);
                    connexionFragment.closeAction();

                    return;
                }

                back(true);
            }
        };

        // Registered with this activity as lifecycle owner, so the dispatcher calls it only while
        // the activity is at least started.
        getOnBackPressedDispatcher().addCallback(this, callback);

        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // Analytics collection is switched off on every creation of the activity.
        firebaseAnalytics.setAnalyticsCollectionEnabled(false);

        googleSignInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.google_client_id))
                .requestEmail()
                .build();

        // enableAutoManage ties the client's connect and disconnect to this activity's lifecycle.
        // Passing null means no listener is told about unresolved connection failures.
        googleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, null)
                .addApi(Auth.GOOGLE_SIGN_IN_API, googleSignInOptions)
                .build();

        // A tap on the tracking strip selects the account tab, sets AccountFragment as root and
        // pushes the orders list on top.
        orderTrackingLayout.setOnClickListener(view -> {
            getNavigationFooterView().selectAccount();
            setFragment(new AccountFragment());
            addFragmentToBackStack(new OrdersFragment(), false);
        });

        expandableMessageTextView.setAnimationDuration(200);

        messageCollapseButton.setOnClickListener(view -> {
            collapseMessage();
        });

        // The navigation-bar action opens the account-switch confirmation built in changeAction.
        navigationBar.setOnNavigationBarViewListener(view -> changeAction());

        navigationFooterView = findViewById(R.id.navigationFooterView);
        // Each tab handler acts only when the stack is non-empty and the target screen is not
        // already on top, so repeated taps do not stack duplicates. The cart tab pushes
        // CartFragment once the cart is prepared, and OrderModeFragment otherwise.
        navigationFooterView.setOnNavigationFooterViewListener(new SSNavigationFooterView.OnNavigationFooterViewListener() {
            @Override
            public void selectExplore(SSNavigationFooterView view) {
                if (historyFragment!=null && !historyFragment.isEmpty()) {
                    if (!(historyFragment.get(historyFragment.size() - 1) instanceof ExploreFragment)) {
                        setFragment(new ExploreFragment());
                    }
                }
            }

            @Override
            public void selectProducts(SSNavigationFooterView view) {
                if (historyFragment!=null && !historyFragment.isEmpty()) {
                    if (!(historyFragment.get(historyFragment.size() - 1) instanceof ProductsFragment)) {
                        setFragment(new ProductsFragment());
                    }
                }
            }

            @Override
            public void selectCart(SSNavigationFooterView view) {
                if (historyFragment!=null && !historyFragment.isEmpty()) {
                    if (!(historyFragment.get(historyFragment.size() - 1) instanceof CartFragment) &&
                            !(historyFragment.get(historyFragment.size() - 1) instanceof OrderModeFragment)) {
                        if (SSGeolocation.shared().isCartPrepared()) {
                            SSFragmentParent fragment = new CartFragment();
                            addFragmentToBackStack(fragment, true, true);
                        } else {
                            SSFragmentParent fragment = new OrderModeFragment();
                            addFragmentToBackStack(fragment, true, true);
                        }
                    }
                }
            }

            @Override
            public void selectAccount(SSNavigationFooterView view) {
                if (historyFragment!=null && !historyFragment.isEmpty()) {
                    if (!(historyFragment.get(historyFragment.size() - 1) instanceof AccountFragment) &&
                            !(historyFragment.get(historyFragment.size() - 1) instanceof AccountHomeFragment)) {
                        showCompte();
                    }
                }
            }
        });
        // The footer takes the system-bar bottom inset as its bottom margin, so it sits above the
        // system navigation bar. CONSUMED keeps its children from applying the same inset again.
        ViewCompat.setOnApplyWindowInsetsListener(navigationFooterView, (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            mlp.bottomMargin = systemBars.bottom;
            v.setLayoutParams(mlp);

            return WindowInsetsCompat.CONSUMED;
        });



        cartLayout = findViewById(R.id.cartLayout);
        cartLayout.setOnClickListener(view -> cartAction());
        cartQuantiteTextView = findViewById(R.id.cartQuantiteTextView);
        cartTitleTextView = findViewById(R.id.cartTitleTextView);

        // The quantity badge gets a dark rounded background; the 16 dp corner radius is converted
        // to pixels by SSUtils.getValueInDP.
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(ContextCompat.getColor(this, R.color.ss_color_dark));
        gd.setCornerRadius(SSUtils.getValueInDP(this, 16));
        cartQuantiteTextView.setBackground(gd);

        cartPrixTextView = findViewById(R.id.cartPrixTextView);

        popupLayout = findViewById(R.id.popupLayout);
        // A tap anywhere on the popup container closes it through hidePopupView.
        popupLayout.setOnClickListener(view -> hidePopupView());

        popupBackgroundLayout = findViewById(R.id.popupBackgroundLayout);

        popupBackgroundView = findViewById(R.id.popupBackgroundView);

        popupContentLayout = findViewById(R.id.popupContentLayout);

        // While the menu is open, this overlay catches taps outside the menu and closes it with
        // animation.
        menuOpenOverlayView.setOnClickListener(view -> {
            showMenu(false, true);
        });

        // Runs once the menu knows its width. It fixes that width, stores it as sizeMenu and
        // reapplies the current open state with zero duration, so the translation matches the new
        // width. It then parks the menu off-screen with a right margin of minus that width.
        menuView.setOnMeasured(width -> {
            menuView.getLayoutParams().width = width;
            sizeMenu = width;
            showMenu(isMenuOpened, false);
            ((RelativeLayout.LayoutParams) menuView.getLayoutParams()).rightMargin = -sizeMenu;
            menuView.requestLayout();
        });

        isMenuOpened = false;

        Point size = new Point();
        this.getWindowManager().getDefaultDisplay().getSize(size);
        // From this assignment on, showLoader starts and stops the loader animation.
        loaderAnimationDrawable = SSUtils.getAnimationDrawable(this, loaderImageView, "ss_sprite_logo.png", 70, 80, 80, 28);

        // The launch intent is kept for BackgroundUpdateTask, and its data is passed to Adjust.
        // handleIntent is not called from onCreate.
        if (getIntent() != null) {
            externalIntent = getIntent();
            Uri data = getIntent().getData();
            AdjustDeeplink adjustDeeplink = new AdjustDeeplink(data);
            Adjust.processDeeplink(adjustDeeplink, getApplicationContext());
        } else {
            externalIntent = null;
        }

        // Registers nothing unless the fine-location permission is already granted; see
        // initLocation.
        initLocation();
    }

    /**
     * A link delivered to the running activity goes to Batch and Adjust first, then to
     * handleIntent for routing.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        Batch.onNewIntent(this, intent);

        Uri data = intent.getData();
        Adjust.processDeeplink(new AdjustDeeplink(data), getApplicationContext());

        handleIntent(intent);
    }

    /**
     * Routes a link to screens. Custom-scheme links are dispatched on the host, and for the
     * account host also on a path prefix. Each branch selects a footer tab, sets a root fragment
     * and may push a detail fragment. Web links are handled only when they start with one of the
     * known base URLs. A host that matches no branch, or a branch whose parameter is missing, ends
     * without navigating.
     */
    public void handleIntent(Intent intent) {
        if (intent != null && intent.getData() != null) {

            Adjust.processDeeplink(new AdjustDeeplink(intent.getData()), getApplicationContext());

            Uri uri = intent.getData();

            // Get the urls absolute path for further processing
            final String absolutePath = uri.toString();
            String scheme = uri.getScheme();
            String host = uri.getHost();
            String path = uri.getPath();
            // A missing path becomes empty, so the startsWith checks below never see null.
            if (path == null) path = "";
            Log.d("TODO:", "TODO: handleIntent scheme : " + scheme + "   host : " + host + "   path : "+ path);

            if (scheme != null && scheme.contentEquals("ixdavan")) {
                if (host != null && !host.isEmpty()) {
                    if (host.contentEquals("default")) {
                        // Runs 500 ms later on a handler for the current thread's looper, then
                        // sets the products root without pushing onto the history.
                        new Handler().postDelayed(() -> {
                            navigationFooterView.selectProducts();
                            SSFragmentParent fragment = new ProductsFragment();
                            setFragment(fragment, false);
                        }, 500);
                        return;
                    } else if (host.contentEquals("category")) {
                        // id_category wins when present. Otherwise link_rewrite is resolved to an
                        // id from the local catalogue, and whatever that returns, null included,
                        // is handed to ProductsFragment.
                        String id_category = uri.getQueryParameter("id_category");
                        String link_rewrite = uri.getQueryParameter("link_rewrite");
                        if ((id_category == null || id_category.isEmpty()) && link_rewrite != null && !link_rewrite.isEmpty()) {
                            id_category = SSCarteDAO.idCategorie(BaseActivity.this, link_rewrite);
                        }

                        final String finalId_category = id_category;
                        new Handler().postDelayed(() -> {
                            navigationFooterView.selectProducts();
                            SSFragmentParent fragment = new ProductsFragment();
                            ((ProductsFragment) fragment).setSelectedIdCategory(finalId_category);
                            setFragment(fragment, false);
                        }, 500);
                        return;
                    } else if (host.contentEquals("product")) {
                        // Without id_product this branch does not return and reaches the end of
                        // the method with no navigation.
                        String idProduit = uri.getQueryParameter("id_product");
                        if (idProduit!=null && !idProduit.isEmpty()) {
                            // After 500 ms the products root is set and the product is looked up
                            // with the current day, hour and date. A product found is selected 600
                            // ms later, 1,100 ms after the link arrived. A non-numeric id throws
                            // NumberFormatException, which is caught and logged.
                            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                                navigationFooterView.selectProducts();
                                SSFragmentParent fragment = new ProductsFragment();
                                setFragment(fragment, false);

                                int jour = SSGeolocation.shared().currentJour(BaseActivity.this);
                                int heure = SSGeolocation.shared().currentHeure(BaseActivity.this);
                                Date date = SSGeolocation.shared().currentDate(BaseActivity.this);

                                try {
                                    SSProduit produit = SSCarteDAO.produit(BaseActivity.this, Integer.parseInt(idProduit), jour, heure, date);
                                    if (produit != null) {
                                        new Handler().postDelayed(() -> ((ProductsFragment) fragment).selectProduit(produit), 600);
                                    }
                                } catch (Exception e) {
                                    SSUtils.log("BaseActivity", "Error handleIntent : " + e.getMessage());
                                }
                            }, 500);
                            return;
                        }
                    } else if (host.contentEquals("livraison")) {
                        // Opens products, then pushes the order-mode screen on top. It also
                        // records the address-search event, noting whether an address was already
                        // preset.
                        new Handler().postDelayed(() -> {
                            navigationFooterView.selectProducts();
                            setFragment(new ProductsFragment(), false);

                            SSFragmentParent fragment = new OrderModeFragment();
                            addFragmentToBackStack(fragment, true, true);

                            SSTracking.trackEvent(BaseActivity.this, "adresse de livraison", "recherche", SSGeolocation.shared().isPresetAdresse() ? "oui" : "non", "carte/cat\u00e9gorie");
                        }, 500);
                        return;
                    } else if (host.contentEquals("clic_collect")) {
                        // First goes back to the delivery fragment. Then, 3,000 ms later, it sets
                        // the products root and pushes the order-mode screen.
                        backToFragment(SSLivraisonFragment.class.getName(), true);

                        new Handler().postDelayed(() -> {
                            navigationFooterView.selectProducts();
                            setFragment(new ProductsFragment(), false);

                            SSFragmentParent fragment = new OrderModeFragment();
                            addFragmentToBackStack(fragment, true, true);
                        }, 3000);
                        return;
                    } else if (host.contentEquals("news")) {
                        // A path starting with /liste opens Explore. Otherwise Explore opens only
                        // when a news id, taken from id_news or resolved from link_rewrite, is
                        // non-empty. Neither case returns, so control reaches the end of the
                        // method.
                        if (path.startsWith("/liste")) {
                            navigationFooterView.selectExplore();
                            SSFragmentParent fragment = new ExploreFragment();
                            addFragmentToBackStack(fragment, false);
                        } else {
                            String idNews = uri.getQueryParameter("id_news");
                            if (idNews == null || idNews.isEmpty()) {
                                String linkRewrite = uri.getQueryParameter("link_rewrite");
                                idNews = SSCmsDAO.idActualite(BaseActivity.this, linkRewrite);
                            }
                            if (idNews != null && !idNews.isEmpty()) {
                                navigationFooterView.selectExplore();
                                SSFragmentParent fragment = new ExploreFragment();
                                addFragmentToBackStack(fragment, false);
                            }
                        }
                    } else if (host.contentEquals("landing")) {
                        // Landing links prefer local content: when the widget-group slug has
                        // collections, the landing-page fragment shows them. Otherwise a page
                        // opens in SSWebActivity, taken from url if isAppUrl accepts it, else from
                        // the app base URL plus "/" and the slug. A URL without "?" gets
                        // "?plateform=android" and one with a query gets "&plateform=android". In
                        // both cases "&app_version=" and the version string follow.
                        String landingURLString = "";
                        String urlParameter = uri.getQueryParameter("url");
                        String widgetGroupLinkRewrite = uri.getQueryParameter("widgetgroup_link_rewrite");
                        if (urlParameter != null && !urlParameter.isEmpty() && isAppUrl(urlParameter)) {
                            landingURLString = urlParameter;
                        } else if (widgetGroupLinkRewrite != null && !widgetGroupLinkRewrite.isEmpty()) {
                            landingURLString = SSUtils.getSSAppBaseUrl(BaseActivity.this) + '/' + widgetGroupLinkRewrite;
                        }

                        if (!SSCmsDAO.collections(BaseActivity.this, widgetGroupLinkRewrite).isEmpty()) {
                            SSFragmentParent fragment = new LandingPageAdrienCachotFragment();
                            ((LandingPageAdrienCachotFragment) fragment).setSlug(widgetGroupLinkRewrite);
                            addFragmentToBackStack(fragment, true, true);
                            return;
                        } else if (!landingURLString.isEmpty()) {
                            if (landingURLString.contains("?")) {
                                landingURLString += "&plateform=android";
                            } else {
                                landingURLString += "?plateform=android";
                            }
                            landingURLString += "&app_version=" + SSUtils.getAppVersionString(BaseActivity.this);

                            Intent intent2 = new Intent(BaseActivity.this, SSWebActivity.class);
                            intent2.putExtra("urlString", landingURLString);
                            startActivity(intent2);
                            return;
                        }
                    } else if (host.contentEquals("instagram")) {
                        // Only posts that carry products are offered. The index is the requested
                        // post's position in that filtered list, or 0 when it is not among them. A
                        // non-numeric id_post is caught and logged.
                        String idPost = uri.getQueryParameter("id_post");
                        if (idPost != null && !idPost.isEmpty()) {
                            try {
                                SSInstagram instagram = SSCmsDAO.instagram(BaseActivity.this, Integer.parseInt(idPost));

                                List<SSInstagram> instagrams = SSCmsDAO.instagrams(BaseActivity.this, 0);
                                List<SSInstagram> finalInstagrams = new ArrayList<>();
                                for (SSInstagram insta : instagrams) {
                                    if (insta.getProduits().length() > 0) finalInstagrams.add(insta);
                                }
                                int index = 0;
                                for (SSInstagram insta : finalInstagrams) {
                                    if (instagram.getIdPost() == insta.getIdPost()) {
                                        index = finalInstagrams.indexOf(insta);
                                        break;
                                    }
                                }

                                if (instagram != null) {
                                    SSFragmentParent fragment = new SSInstagramFragment();
                                    ((SSInstagramFragment) fragment).setInstagrams(finalInstagrams);
                                    ((SSInstagramFragment) fragment).setIndex(index);

                                    addFragmentToBackStack(fragment, true, true);
                                }
                            } catch (Exception e) {
                                SSUtils.log("BaseActivity", "Error handleIntent : " + e.getMessage());
                            }
                        }
                    } else if (host.contentEquals("parrainage-landing") || host.contentEquals("parrainage")) {
                        // Both referral hosts open the account tab. A logged-in customer gets the
                        // account root with MySushiFragment pushed and setShowSponsorship(true);
                        // anyone else gets the account home.
                        getNavigationFooterView().selectAccount();

                        if (SSGeolocation.shared().isConnected()) {
                            setFragment(new AccountFragment());
                            SSFragmentParent mySushiFragment = new MySushiFragment();
                            ((MySushiFragment) mySushiFragment).setShowSponsorship(true);
                            addFragmentToBackStack(mySushiFragment, true);
                        } else {
                            setFragment(new AccountHomeFragment());
                        }
                        return;
                    } else if (host.contentEquals("login")) {
                        // A logged-in customer stays on the current screen; otherwise the account
                        // tab opens on the account home.
                        if (SSGeolocation.shared().isConnected()) {
                            return;
                        } else {
                            getNavigationFooterView().selectAccount();
                            setFragment(new AccountHomeFragment());
                            return;
                        }
                    } else if (host.contentEquals("reset_password")) {
                        // The account home is set only for a logged-out customer. The reset
                        // fragment is then pushed over whatever is showing, provided the link
                        // parameter is present.
                        if (!SSGeolocation.shared().isConnected()) {
                            getNavigationFooterView().selectAccount();
                            setFragment(new AccountHomeFragment());
                        }
                        String link = uri.getQueryParameter("link");
                        if (link != null && !link.isEmpty()) {
                            SSFragmentParent fragment = new AuthenticationResetPasswordFragment();
                            ((AuthenticationResetPasswordFragment) fragment).setLink(link);
                            addFragmentToBackStack(fragment, false);
                            return;
                        }
                    } else if (host.contentEquals("compte") && path.startsWith("/service_client")) {
                        getNavigationFooterView().selectAccount();
                        if (SSGeolocation.shared().isConnected()) {
                            setFragment(new AccountFragment());
                        } else {
                            setFragment(new AccountHomeFragment());
                        }

                        // Any configuration value other than "0" enables the in-app support
                        // screens. When they are disabled and a support path is configured, the
                        // code builds base URL, language and path joined by "/" and fires it as a
                        // custom-scheme landing link. If that link reaches handleIntent, the
                        // landing branch accepts the url only when isAppUrl matches its host.
                        boolean use_zendesk_contact = SSSetupDAO.configuration(this, "_USE_ZENDESK_CONTACT_").contentEquals("0") ? false : true;
                        if (!use_zendesk_contact) {
                            String support_center_base_url = SSSetupDAO.configuration(this, "_SUPPORT_CENTER_BASE_URL_");
                            if (!support_center_base_url.isEmpty()) {
                                String url_support = SSUtils.getSSAppBaseUrl(this) + '/' + SSUtils.getSSAppLanguage(BaseActivity.this) + '/' + support_center_base_url;

                                Intent supportIntent = new Intent(Intent.ACTION_VIEW);
                                supportIntent.setData(Uri.parse("ixdavan://landing?url=" + url_support));
                                startActivity(supportIntent);
                                return;
                            }
                        } else {
                            // SupportFragment is pushed first. Then the category, section and
                            // article ids are tried in that order, and the first one given may
                            // push a deeper screen. A category with exactly one section skips the
                            // section list and opens that section's detail; an unknown category
                            // pushes nothing more.
                            SSFragmentParent fragment = new SupportFragment();
                            addFragmentToBackStack(fragment, true);

                            String idCategory = uri.getQueryParameter("id_category");
                            String idSection = uri.getQueryParameter("id_section");
                            String idArticle = uri.getQueryParameter("id_article");

                            if (idCategory != null && !idCategory.isEmpty()) {
                                List<ZDCategorie> categories = SSZendeskDAO.categories(this);
                                for (ZDCategorie zdCategorie : categories) {
                                    if (zdCategorie.getIdCategorie().contentEquals(idCategory)) {
                                        ArrayList<ZDSection> sections = SSZendeskDAO.sectionsInCategorie(this, idCategory);
                                        if (sections.size() == 1) {
                                            ZDSection section = sections.get(0);
                                            SSFragmentParent fragmentC = new SupportDetailFragment();
                                            ((SupportDetailFragment) fragmentC).setSection(section);
                                            addFragmentToBackStack(fragmentC, true);
                                        } else {
                                            SSFragmentParent fragmentC = new SupportSectionFragment();
                                            ((SupportSectionFragment) fragmentC).setCategorie(zdCategorie);
                                            ((SupportSectionFragment) fragmentC).setSections(sections);

                                            addFragmentToBackStack(fragmentC, true);
                                        }
                                        return;
                                    }
                                }
                            } else if (idSection != null && !idSection.isEmpty()) {
                                ZDSection section = SSZendeskDAO.section(this, idSection);
                                if (section != null) {
                                    SSFragmentParent fragmentC = new SupportDetailFragment();
                                    ((SupportDetailFragment) fragmentC).setSection(section);
                                    addFragmentToBackStack(fragmentC, true);
                                    return;
                                }
                            } else if (idArticle != null && !idArticle.isEmpty()) {
                                ZDSection section = SSZendeskDAO.sectionFromArticle(this, idArticle);
                                if (section != null) {
                                    SSFragmentParent fragmentC = new SupportDetailFragment();
                                    ((SupportDetailFragment) fragmentC).setSection(section);

                                    addFragmentToBackStack(fragmentC, true);
                                    return;
                                }
                            }
                        }
                    } else if (host.contentEquals("compte") && path.startsWith("/profile")) {
                        // The profile, activation, come_in, payment and orders_history paths share
                        // one shape. The account tab is selected; logged-in customers get a root
                        // plus a pushed screen, others only the account home. The profile path
                        // alone uses AccountHomeFragment as its root.
                        getNavigationFooterView().selectAccount();
                        if (SSGeolocation.shared().isConnected()) {
                            setFragment(new AccountHomeFragment());
                            SSFragmentParent fragmentP = new AccountProfileFragment();
                            addFragmentToBackStack(fragmentP, true);
                        } else {
                            setFragment(new AccountHomeFragment());
                        }
                        return;
                    } else if (host.contentEquals("compte") && path.startsWith("/activation")) {
                        getNavigationFooterView().selectAccount();
                        if (SSGeolocation.shared().isConnected()) {
                            setFragment(new AccountFragment());
                            SSFragmentParent fragmentP = new MySushiFragment();
                            addFragmentToBackStack(fragmentP, true);
                        } else {
                            String comeIn = uri.getQueryParameter("come_in");
                            if (comeIn != null && !comeIn.isEmpty()) {
                                setFragment(new AccountHomeFragment());
                            } else {
                                setFragment(new AccountHomeFragment());
                            }
                        }
                        return;
                    } else if (host.contentEquals("compte") && path.startsWith("/come_in")) {
                        getNavigationFooterView().selectAccount();
                        if (SSGeolocation.shared().isConnected()) {
                            setFragment(new AccountFragment());
                            SSFragmentParent fragmentP = new MySushiFragment();
                            addFragmentToBackStack(fragmentP, true);
                        } else {
                            setFragment(new AccountHomeFragment());
                        }
                        return;
                    } else if (host.contentEquals("compte") && path.startsWith("/payment")) {
                        getNavigationFooterView().selectAccount();
                        if (SSGeolocation.shared().isConnected()) {
                            setFragment(new AccountFragment());
                            SSFragmentParent fragmentP = new SSPaiementFragment();
                            addFragmentToBackStack(fragmentP, true);
                        } else {
                            setFragment(new AccountHomeFragment());
                        }
                        return;
                    } else if (host.contentEquals("compte") && path.startsWith("/orders_history")) {
                        getNavigationFooterView().selectAccount();
                        if (SSGeolocation.shared().isConnected()) {
                            setFragment(new AccountFragment());
                            SSFragmentParent fragmentP = new OrdersFragment();
                            addFragmentToBackStack(fragmentP, false);
                        } else {
                            setFragment(new AccountHomeFragment());
                        }
                        return;
                    } else if (host.contentEquals("checkout") && path.startsWith("/confirmation")) {
                        getNavigationFooterView().selectAccount();
                        if (SSGeolocation.shared().isConnected()) {
                            setFragment(new AccountFragment());
                            SSFragmentParent fragmentP = new OrdersFragment();
                            addFragmentToBackStack(fragmentP, false);
                        } else {
                            setFragment(new AccountHomeFragment());
                        }
                        return;
                    } else if (host.contentEquals("compte")) {
                        getNavigationFooterView().selectAccount();
                        if (SSGeolocation.shared().isConnected()) {
                            setFragment(new AccountFragment());
                        } else {
                            setFragment(new AccountHomeFragment());
                        }
                        return;
                    } else if (host.contentEquals("recrutement")) {
                        SSFragmentParent fragment = new SSRecrutementFragment();
                        addFragmentToBackStack(fragment, true, true);
                        return;
                    } else if (host.contentEquals("cgv")) {
                        SSFragmentParent fragment = new SSCgvFragment();
                        addFragmentToBackStack(fragment, true, true);
                        SSTracking.trackScreen(this, "mentions legales", "cgv");
                        return;
                    } else if (host.contentEquals("mention")) {
                        SSFragmentParent fragment = new SSMentionsLegalesFragment();
                        addFragmentToBackStack(fragment, true, true);
                        SSTracking.trackScreen(this, "mentions legales", "mentions legales");
                        return;
                    } else if (host.contentEquals("rgpd")) {
                        SSFragmentParent fragment = new ConsentementSettingsFragment();

                        addFragmentToBackStack(fragment, true, true);
                        return;
                    }
                }
            } else if (scheme != null && (scheme.contentEquals("http") || scheme.contentEquals("https"))) {

                //URL matching
                if (absolutePath.startsWith(SSUtils.getSSAppBaseUrl(this)) || absolutePath.startsWith(getString(R.string.base_url)) || absolutePath.startsWith("https://www.takeaway.example")) {
                    // Each stored universal link tries to rewrite the web URL into a custom-scheme
                    // link. The first non-empty result is launched as a view intent and the
                    // remaining links are skipped; when none matches, nothing happens.
                    List<SSUniversalLink> universalLinks = SSSetupDAO.universalLinks(this);

                    String deeplinkString;
                    for (SSUniversalLink universalLink : universalLinks) {
                        deeplinkString = universalLink.matchAndConvert(absolutePath);
                        if (deeplinkString != null && !deeplinkString.isEmpty()) {
                            Intent intent2 = new Intent(Intent.ACTION_VIEW);
                            intent2.setData(Uri.parse(deeplinkString));
                            startActivity(intent2);
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Accepts a URL only when its scheme is http or https and its host equals, ignoring case, the
     * host of one of the three base URLs; null or empty bases are skipped. Hosts are compared
     * whole, so a host that only starts with a base host, or a subdomain of it, is rejected. The
     * web-link branch above uses a prefix test instead.
     */
    private boolean isAppUrl(String urlString) {
        Uri candidate = Uri.parse(urlString);
        String candidateScheme = candidate.getScheme();
        String candidateHost = candidate.getHost();
        if (candidateScheme == null || candidateHost == null) return false;
        if (!candidateScheme.equalsIgnoreCase("https") && !candidateScheme.equalsIgnoreCase("http")) return false;
        String[] bases = {SSUtils.getSSAppBaseUrl(this), getString(R.string.base_url), "https://www.takeaway.example"};
        for (String base : bases) {
            if (base == null || base.isEmpty()) continue;
            String baseHost = Uri.parse(base).getHost();
            if (baseHost != null && baseHost.equalsIgnoreCase(candidateHost)) return true;
        }
        return false;
    }

    /**
     * Can be called again. Each call unregisters the callbacks from the previous call before
     * registering new ones, so at most one GNSS callback and one fused-location callback are
     * active. Without the fine-location permission it does nothing.
     */
    public void initLocation() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            if (locationManager != null) {
                if (gnssMeasurementsCallback != null) {
                    locationManager.unregisterGnssMeasurementsCallback(gnssMeasurementsCallback);
                }
                gnssMeasurementsCallback = new GnssMeasurementsEvent.Callback() {
                    @Override
                    public void onGnssMeasurementsReceived(GnssMeasurementsEvent eventArgs) {
                        super.onGnssMeasurementsReceived(eventArgs);
                    }
                };
                locationManager.registerGnssMeasurementsCallback(gnssMeasurementsCallback);
            }
            // When location is active, the last stored coordinates seed the user location before
            // the first fix arrives. They are stored as floats, and a stored 0 for either
            // coordinate counts as no value.
            if (SSGeolocation.isLocationActive(this)) {
                double lat0 = SSUtils.getSharedPreferenceFloatValue(this, "default_user_location_latitude");
                double lon0 = SSUtils.getSharedPreferenceFloatValue(this, "default_user_location_longitude");
                if (lat0 != 0 && lon0 != 0) {
                    Location loc = new Location("LOCATION");
                    loc.setLatitude(lat0);
                    loc.setLongitude(lon0);
                    SSGeolocation.shared().setUserLocation(loc);
                }

                if (fusedLocationProviderClient != null && locationCallback != null) {
                    fusedLocationProviderClient.removeLocationUpdates(locationCallback);
                }
                fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this);

                // Updates are requested every 10 s at high accuracy. The callback stays registered
                // until the activity is destroyed.
                LocationRequest locationRequest = new LocationRequest();

                // Mise à jour de la position toutes les 10 secondes
                locationRequest.setInterval(10 * 1000);
                locationRequest.setFastestInterval(10 * 1000);
                locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

                isLocating = true;

                // Each fix is saved to preferences, which seed the next initLocation call, and is
                // published to SSGeolocation and Batch. An address preload starts only while no
                // current address is set. A result with no location clears the user location and
                // address and refreshes a map screen on top.
                locationCallback = new LocationCallback() {
                    @Override
                    public void onLocationResult(LocationResult locationResult) {
                        isLocating = false;

                        if (locationResult.getLastLocation() != null) {
                            SSUtils.setSharedPreferenceValue(BaseActivity.this, "default_user_location_latitude", (float) locationResult.getLastLocation().getLatitude());
                            SSUtils.setSharedPreferenceValue(BaseActivity.this, "default_user_location_longitude", (float) locationResult.getLastLocation().getLongitude());

                            SSGeolocation.shared().setUserLocation(locationResult.getLastLocation());

                            Batch.User.trackLocation(locationResult.getLastLocation());

                            if (SSGeolocation.shared().getCurrentAdresse() == null) {
                                SSGeolocation.shared().preloadLocation(BaseActivity.this);
                            }
                        } else {
                            SSGeolocation.shared().setUserLocation(null);
                            SSGeolocation.shared().setCurrentAdresse(null);
                            resumeFragmentForLocation();
                        }
                    }
                };
                // Looper.myLooper() delivers the callbacks on the calling thread's looper, which
                // is the main thread when called from onCreate.
                fusedLocationProviderClient.requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper());
            } else {
                // With location inactive, the user location and address are cleared so screens
                // stop using stale values, and the top screen is refreshed.
                SSGeolocation.shared().setUserLocation(null);
                SSGeolocation.shared().setCurrentAdresse(null);
                resumeFragmentForLocation();
            }
        }
    }

    /**
     * Calls onResume directly on the top fragment when it is an SSCarteFragment or
     * SSCategorieFragment, so it reads the cleared location again. Other screens are left alone.
     */
    private void resumeFragmentForLocation() {
        if (historyFragment != null && !historyFragment.isEmpty() && historyFragment.get(historyFragment.size() - 1) instanceof SSCarteFragment) {
            ((SSCarteFragment) historyFragment.get(historyFragment.size() - 1)).onResume();
        } else if (historyFragment != null && !historyFragment.isEmpty() && historyFragment.get(historyFragment.size() - 1) instanceof SSCategorieFragment) {
            ((SSCategorieFragment) historyFragment.get(historyFragment.size() - 1)).onResume();
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // After the default handling, results are forwarded with the request code to
        // BaseActivityPermissionsDispatcher.
        BaseActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Re-reads language-dependent texts. BackgroundUpdateTask calls it after refreshing
     * localization.
     */
    private void updateLanguage(){
        cartTitleTextView.setText(getString(R.string.voir_le_panier));

        navigationFooterView.updateLanguage();
    }

    /**
     * Shows and fills the tracking strip for a non-null tracking object and hides it for null. The
     * status text checks the cancelled state first, then 100 for finished. Non-vae orders use
     * quarter bands (below 25 validated, below 50 preparing, below 75 shipped, else out for
     * delivery). vae orders use thirds (below 33, below 66, else ready).
     */
    public void loadOrderTracking(JSONObject tracking){
        if (tracking != null) {
            orderTrackingLayout.setVisibility(View.VISIBLE);

            boolean isVae = SSJSONUtils.getBooleanValue(tracking, "vae");

            int canceledStateId = 0;
            try {
                // The cancelled-state id comes from the setup configuration, using the pickup key
                // for vae orders and the delivery key otherwise. An unparsable value leaves it at
                // 0.
                canceledStateId = Integer.parseInt(SSSetupDAO.configuration(this, isVae ? "_ORDER_STATE_CANCELED_PICKUP_" : "_ORDER_STATE_CANCELED_DELIVERY_"));
            } catch (Exception ignored) {}

            int pourcent = SSJSONUtils.getIntValue(tracking, "pourcent");
            int orderStateId = SSJSONUtils.getIntValue(tracking, "id_order_state");

            // vae orders show 3 progress segments and the others 4.
            int stateNumb = isVae ? 3 : 4;

            int px10 = SSUtils.getValueInDP(this, 10);

            if (orderStateId == canceledStateId) {
                orderTrackingStatusTextView.setText(getString(R.string.annulee));
            } else if (pourcent == 100) {
                orderTrackingStatusTextView.setText(getString(R.string.terminee));
            } else if (!isVae) {
                if (pourcent < 25) {
                    orderTrackingStatusTextView.setText(getString(R.string.commande_validee));
                } else if (pourcent < 50) {
                    orderTrackingStatusTextView.setText(getString(R.string.commande_en_preparation));
                } else if (pourcent < 75) {
                    orderTrackingStatusTextView.setText(getString(R.string.commande_expediee));
                } else {
                    orderTrackingStatusTextView.setText(getString(R.string.commande_en_cours_de_livraison));
                }
            } else {
                if (pourcent < 33) {
                    orderTrackingStatusTextView.setText(getString(R.string.commande_validee));
                } else if (pourcent < 66) {
                    orderTrackingStatusTextView.setText(getString(R.string.commande_en_preparation));
                } else {
                    orderTrackingStatusTextView.setText(getString(R.string.commande_prete));
                }
            }

            orderTrackingContentLayout.removeAllViews();
            // Segment i is filled when pourcent >= (i+1)*100/stateNumb and animated when pourcent
            // >= i*100/stateNumb, using integer division; otherwise it stays plain. A non-vae
            // order at 60 has thresholds 25, 50, 75 and 100, giving segments 1 and 2 filled, 3
            // animated and 4 plain. A vae order at 50 has thresholds 33, 66 and 100, giving 1
            // filled, 2 animated and 3 plain.
            for (int i = 0; i < stateNumb; i++) {
                SSCommandeEtapeView view = new SSCommandeEtapeView(this);

                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, SSUtils.getValueInDP(this, 4), 1.0f);
                // Equal-weight segments 4 dp high, with a 10 dp gap before every segment except
                // the first.
                lp.setMargins(i > 0 ? px10 : 0, 0, 0, 0);
                view.setLayoutParams(lp);
                if (pourcent >= (i + 1) * 100 / stateNumb) {
                    view.setBackgroundResource(R.drawable.bg_btn_tracking_2);
                } else if (pourcent >= i * 100 / stateNumb) {
                    view.setBackgroundResource(R.drawable.bg_btn_textfield_border_2);
                    view.animates();
                } else {
                    view.setBackgroundResource(R.drawable.bg_btn_textfield_border_2);
                }

                orderTrackingContentLayout.addView(view);
            }

        } else {
            orderTrackingLayout.setVisibility(View.GONE);
        }
        // The strip's visibility may have changed, so the spacer margin is recomputed.
        ViewCompat.requestApplyInsets(topSafeAreaView);
    }

    /**
     * Picks the shop message matching the given keys for the current day, hour, date and vae flag,
     * and hides the banner when none matches. The background uses the message colour, or brown
     * when the colour is empty or Color.parseColor rejects it.
     */
    public void loadMessage(List<String> messageKeys) {
        SSMessage message = SSShopDAO.message(BaseActivity.this, messageKeys, SSGeolocation.shared().currentJour(BaseActivity.this), SSGeolocation.shared().currentHeure(BaseActivity.this), SSGeolocation.shared().currentDate(BaseActivity.this), SSGeolocation.shared().isVae());

        if (message != null) {
            messageLayout.setVisibility(View.VISIBLE);

            if (!message.getColor().isEmpty()) {
                try {
                    expandableMessageTextView.setBackgroundColor(Color.parseColor(message.getColor()));
                } catch (Exception ignored) {
                    expandableMessageTextView.setBackgroundResource(R.color.brown);
                }
            } else {
                expandableMessageTextView.setBackgroundResource(R.color.brown);
            }

            // The message is rendered as HTML, and LinkMovementMethod makes the links inside it
            // tappable.
            expandableMessageTextView.setText(Html.fromHtml(message.getMessage(), Html.FROM_HTML_MODE_LEGACY));
            expandableMessageTextView.setMovementMethod(LinkMovementMethod.getInstance());

            // When the message has a link, a tap on the banner follows it. App web links go
            // through the universal-link table as in handleIntent, custom-scheme links are
            // launched directly, and other links are ignored. Without a link, any listener left by
            // a previous message is cleared.
            if (!message.getLien().isEmpty()) {
                expandableMessageTextView.setOnClickListener(v -> {
                    String urlString = message.getLien();

                    if (urlString.startsWith(SSUtils.getSSAppBaseUrl(BaseActivity.this)) || urlString.startsWith("https://www.takeaway.example")) {
                        List<SSUniversalLink> universalLinks = SSSetupDAO.universalLinks(BaseActivity.this);

                        String deeplinkString;
                        for (SSUniversalLink universalLink : universalLinks) {
                            deeplinkString = universalLink.matchAndConvert(urlString);
                            if (deeplinkString != null && !deeplinkString.isEmpty()) {
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse(deeplinkString));
                                startActivity(intent);

                                break;
                            }
                        }
                    } else if (urlString.startsWith("ixdavan://")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(urlString));
                        startActivity(intent);
                    }
                });
            } else {
                expandableMessageTextView.setOnClickListener(null);
            }
        } else {
            messageLayout.setVisibility(View.GONE);
        }
        ViewCompat.requestApplyInsets(topSafeAreaView);
    }

    /**
     * Returns early for a null argument or when a screen other than ProductsFragment is on top; an
     * empty stack does not return. An active happy hour with a listing_default message is shown on
     * brown. Otherwise the banner falls back to the top-banner shop message through loadMessage.
     */
    public void loadHappyHourMessage(JSONObject happyHour) {
        if (happyHour == null || !historyFragment.isEmpty() && !(historyFragment.get(historyFragment.size() - 1) instanceof ProductsFragment)) return;

        boolean isNowHappyHour = SSJSONUtils.getBooleanValue(happyHour, "is_now_happy_hour");
        JSONObject messages = SSJSONUtils.getJSONObject(happyHour, "messages");
        String happyHourMessage = "";
        if (isNowHappyHour && messages != null) {
            JSONObject listingDefault = SSJSONUtils.getJSONObject(messages, "listing_default");
            if (listingDefault != null) {
                happyHourMessage = SSJSONUtils.getStringValue(listingDefault, "message");
            }
        }

       if (happyHourMessage != null && !happyHourMessage.isEmpty()) {
            messageLayout.setVisibility(View.VISIBLE);
            expandableMessageTextView.setBackgroundResource(R.color.brown);

            expandableMessageTextView.setText(Html.fromHtml(happyHourMessage, Html.FROM_HTML_MODE_LEGACY));
            expandableMessageTextView.setMovementMethod(LinkMovementMethod.getInstance());
           expandableMessageTextView.setOnClickListener(null);
        } else {
            messageLayout.setVisibility(View.GONE);

           List<String> messageKeys = new ArrayList<>();
           messageKeys.add(SSMessage.SSMessageLocationListingTopBanner);
           messageKeys.add(SSMessage.SSMessageLocationHomeTopBanner);
           loadMessage(messageKeys);
        }

        ViewCompat.requestApplyInsets(topSafeAreaView);
    }

    /**
     * Toggles expansion and turns the arrow 180° while expanded and back to 0° when collapsed.
     */
    public void collapseMessage() {
        expandableMessageTextView.toggle();
        messageCollapseButton.setRotation(expandableMessageTextView.isExpanded() ? 180f : 0f);
    }

    public void hideOrderTracking() {
        orderTrackingLayout.setVisibility(View.GONE);
        ViewCompat.requestApplyInsets(topSafeAreaView);
    }

    public void hideMessage() {
        messageLayout.setVisibility(View.GONE);
        ViewCompat.requestApplyInsets(topSafeAreaView);
    }

    /**
     * The confirmation dialog is titled with the first and last name only when id_customer parses
     * above zero; otherwise the title is blank. Confirming shows the loader and starts ChangeTask;
     * cancelling does nothing.
     */
    private void changeAction(){
        String nom = "";
        if (customer != null) {
            String idCustomer = SSJSONUtils.getStringValue(customer, "id_customer");

            if (!idCustomer.isEmpty() && Integer.parseInt(idCustomer) > 0) {
                nom = SSJSONUtils.getStringValue(customer, "firstname")+" "+SSJSONUtils.getStringValue(customer, "lastname");
            }
        }

        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle(nom);
        alertDialog.setMessage(getResources().getString(R.string.etes_vous_sur_de_vouloir_changer_de_compte));

        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.annuler),
                (dialog, which) -> {

                });
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.changer),
                (dialog, which) -> {
                    showLoader(true);
                    new ChangeTask().startTask();
                });
        alertDialog.show();
    }

    /**
     * Signs out. On a "success" status it marks the customer as disconnected and fetches the new
     * customer and cart. Afterwards it posts the customer as type 3 and the cart as type 1 for
     * reloadCustomer and reloadCart. It then pushes the cart connection screen, even when the
     * fetches failed and nothing was posted.
     */
    private class ChangeTask extends SSAsyncTask {
        private JSONObject customer;
        private JSONObject cart;

        @Override
        protected Void doInBackground(Void... params) {
            try {
                JSONObject signoutJSON = SSWebServices.signout(BaseActivity.this);
                if (signoutJSON != null) {
                    String status = SSJSONUtils.getStringValue(signoutJSON, "status");
                    if (status.contentEquals("success")) {
                        SSWebServices.customerConnected = false;

                        customer = SSWebServices.customer(BaseActivity.this);
                        SSGeolocation.shared().setCustomer(customer);

                        cart = SSWebServices.cart(BaseActivity.this);
                        SSGeolocation.shared().setCart(cart);
                    }
                }
            } catch (Exception ignored) {}
            return super.doInBackground(params);
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // The loader is hidden whether or not the sign-out succeeded.
            showLoader(false);

            if (customer != null) {
                SSBusMessage message2 = new SSBusMessage(3, customer);
                EventBus.getDefault().post(message2);
            }

            if (cart != null) {
                SSBusMessage message2 = new SSBusMessage(1, cart);
                EventBus.getDefault().post(message2);
            }

            SSFragmentParent fragment = new SSPanierConnexionFragment();
            ((SSPanierConnexionFragment) fragment).setFromCart(true);
            addFragmentToBackStack(fragment, true, true);
        }
    }

    /**
     * The alert is allowed unless the authentication, welcome, splash or forgot-password screen is
     * on top; an empty stack allows it. It is skipped while already showing and limited to once
     * per 10,000 ms through the store_closed_last_time preference. Shown at time t, a call at t+4
     * s does nothing and one at t+11 s shows again. The limit survives restarts because it is
     * stored.
     */
    public void showStoreClosedAlert() {
        if (historyFragment == null || historyFragment.isEmpty() ||
                !(historyFragment.get(historyFragment.size() - 1) instanceof AuthenticationConnexionFragment) &&
                        !(historyFragment.get(historyFragment.size() - 1) instanceof BienvenueFragment) &&
                        !(historyFragment.get(historyFragment.size() - 1) instanceof SplashscreensFragment) &&
                        !(historyFragment.get(historyFragment.size() - 1) instanceof AuthenticationConnexionForgotPasswordFragment)) {

            if (storeClosedAlertDialog == null || !storeClosedAlertDialog.isShowing()) {
                long lastTime = SSUtils.getSharedPreferenceLongValue(this, "store_closed_last_time");
                if (lastTime == 0 || (System.currentTimeMillis() - lastTime) > (1000 * 10)) {
                    SSUtils.setSharedPreferenceValue(this, "store_closed_last_time", System.currentTimeMillis());

                    if (storeClosedAlertDialog == null) {
                        storeClosedAlertDialog = new AlertDialog.Builder(BaseActivity.this).create();
                    }
                    storeClosedAlertDialog.setCancelable(false);
                    storeClosedAlertDialog.setMessage(getString(R.string.cher_client_malheureusement_votre_shop_a_ferme));
                    storeClosedAlertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.annuler),
                            (dialog, which) -> {

                            });

                    // The positive button starts a deferred order. With OrderModeFragment on top
                    // it calls horaireAction directly; otherwise it fires the livraison
                    // custom-scheme link.
                    storeClosedAlertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.passer_une_commande_differee),
                            (dialog, which) -> {
                                if (historyFragment != null && !historyFragment.isEmpty() && historyFragment.get(historyFragment.size() - 1) instanceof OrderModeFragment) {
                                    ((OrderModeFragment) historyFragment.get(historyFragment.size() - 1)).horaireAction();
                                } else {
                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    intent.setData(Uri.parse("ixdavan://livraison"));
                                    startActivity(intent);
                                }
                            });
                    storeClosedAlertDialog.show();
                }
            }
        }
    }

    /**
     * Uses the cached mainCustomer when present: a non-empty id opens the account, anything else
     * the account home. When it is null, the loader is shown and GetCustomerTask fetches the
     * customer and chooses the same way.
     */
    public void showCompte() {
        if (mainCustomer != null) {
            String idCustomer = SSJSONUtils.getStringValue(mainCustomer, "id_customer");
            if (idCustomer != null && !idCustomer.isEmpty()) {
                setFragment(new AccountFragment(), false);
            } else {
                setFragment(new AccountHomeFragment(), false);
            }
        } else {
            showLoader(true);
            new GetCustomerTask().startTask();
        }
    }

    /**
     * Unlike showCompte, a null mainCustomer triggers no fetch. The account root and the orders
     * list open straight away.
     */
    public void showCommandes(){
        if (mainCustomer != null) {
            String idCustomer = SSJSONUtils.getStringValue(mainCustomer, "id_customer");
            if (idCustomer != null && !idCustomer.isEmpty()) {
                setFragment(new AccountFragment());
                addFragmentToBackStack(new OrdersFragment(), false);
            } else {
                setFragment(new AccountHomeFragment());
            }
        } else {
            setFragment(new AccountFragment());
            addFragmentToBackStack(new OrdersFragment(), false);
        }
    }

    /**
     * Fetches the customer and stores it both in the static mainCustomer and in the task's field.
     * A fetch that throws leaves both unchanged, and the customer is then treated as logged out.
     */
    private class GetCustomerTask extends SSAsyncTask {
        private JSONObject customer;

        @Override
        protected Void doInBackground(Void... params) {
            try {
                mainCustomer = customer = SSWebServices.customer(BaseActivity.this);
            } catch (Exception ignored) {}
            return super.doInBackground(params);
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            String idCustomer = "";
            if (customer != null) {
                idCustomer = SSJSONUtils.getStringValue(customer, "id_customer");
            }

            if (idCustomer != null && !idCustomer.isEmpty()) {
                SSFragmentParent fragment = new AccountFragment();
                setFragment(fragment, false);
            } else {
                SSFragmentParent fragment = new AccountHomeFragment();
                setFragment(fragment, false);
            }
        }
    }

    /**
     * Changes nothing until loaderAnimationDrawable exists. isLoading follows the visible state,
     * and the back callback reads it.
     */
    public void showLoader(boolean show) {
        if (loaderAnimationDrawable != null) {
            if (show) {
                loaderAnimationLayout.setVisibility(View.VISIBLE);
                loaderAnimationDrawable.start();
                isLoading = true;
            } else {
                loaderAnimationDrawable.stop();
                loaderAnimationLayout.setVisibility(View.GONE);
                isLoading = false;
            }
        }
    }

    /**
     * Returns true only when the permission is already granted. Otherwise it may request the
     * permission and returns false, and the outcome arrives later in onRequestPermissionsResult.
     * In the default branch a request is made only when no rationale should be shown.
     */
    public boolean manageLocationPermission(int requestCode) {
        boolean result = false;
        switch (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            case PackageManager.PERMISSION_DENIED:
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, requestCode);
                break;
            case PackageManager.PERMISSION_GRANTED:
                result = true;
                break;
            default:
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.ACCESS_FINE_LOCATION)) {
                    //When permission is not obtained, permission request is displayed
                    ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        requestCode);
                }
                break;
        }
        return result;
    }

    /**
     * Fills in missing language and country with "fr", currency with "EUR" and the base URL with
     * the bundled resource value; values already stored are kept.
     */
    private void getDefaultLanguageValues(Context context) {
        String language = SSUtils.getSharedPreferenceValue(context, context.getString(R.string.SSLanguageKey));
        if (SSUtils.isNullOrEmpty(language)) {
            SSUtils.setSharedPreferenceValue(context, context.getString(R.string.SSLanguageKey), "fr");
        }

        String country = SSUtils.getSharedPreferenceValue(context, context.getString(R.string.SSCountryKey));
        if (SSUtils.isNullOrEmpty(country)) {
            SSUtils.setSharedPreferenceValue(context, context.getString(R.string.SSCountryKey), "fr");
        }

        String currency = SSUtils.getSharedPreferenceValue(context, context.getString(R.string.SSCurrencyKey));
        if (SSUtils.isNullOrEmpty(currency)) {
            SSUtils.setSharedPreferenceValue(context, context.getString(R.string.SSCurrencyKey), "EUR");
        }

        String baseUrl = SSUtils.getSharedPreferenceValue(context, context.getString(R.string.SSBaseUrlKey));
        if (SSUtils.isNullOrEmpty(baseUrl)) {
            String baseURLString = getString(R.string.base_url);

            SSUtils.setSharedPreferenceValue(context, context.getString(R.string.SSBaseUrlKey), baseURLString);
        }
    }

    /**
     * Finishes this instance and starts a new one 500 ms later. The new instance's onCreate clears
     * lastExitDate, so its first onResume does the full reload.
     */
    public void restart(){
        this.finish();
        new Handler().postDelayed(() -> startActivity(new Intent(BaseActivity.this, BaseActivity.class)), 500);
    }

    /**
     * Runs the full reload when forceReload is set, when there has been no pause since creation
     * (lastExitDate is cleared in onCreate), or after more than TIMEOUT_APP minutes away. With no
     * base URL configured, the country picker opens; otherwise the welcome screen shows and
     * BackgroundUpdateTask starts. Libraries are loaded on every resume whichever path runs.
     */
    @Override
    public void onResume() {
        super.onResume();

        Adjust.onResume();

        long now = Calendar.getInstance().getTimeInMillis();
        long lastExitDate = SSUtils.getSharedPreferenceLongValue(this, "lastExitDate");
        if (forceReload || lastExitDate == 0 || (now - lastExitDate) >  TimeUnit.MINUTES.toMillis(TIMEOUT_APP)) {
            if (SSUtils.getSSAppBaseUrl(BaseActivity.this).length() == 0) {
                SSFragmentParent fragment = new CountriesFragment();
                setFragment(fragment, false);

                SSApplication.loadLibraries(this);
            } else {
                showBienvenue();

                // Two tooltip flags are cleared on every reload. The fifth tooltip's flags are
                // cleared only when it has no display timestamp or the timestamp is more than 30
                // days old (2,592,000,000 ms).
                SSUtils.deleteSharedPreferenceValue(this, "infobulle2_carte");
                SSUtils.deleteSharedPreferenceValue(this, "infobulle4_carte");
                lastExitDate = SSUtils.getSharedPreferenceLongValue(this, "infobulle5_display");
                if (lastExitDate == 0 || (now - lastExitDate) > TimeUnit.DAYS.toMillis(30)) {
                    SSUtils.deleteSharedPreferenceValue(this, "infobulle5_display");
                    SSUtils.deleteSharedPreferenceValue(this, "infobulle5_carte");
                }

                updateBackgroundDatas();
            }
        }

        SSApplication.loadLibraries(this);
    }

    public void showBienvenue(){
        SSFragmentParent fragment = new BienvenueFragment();
        setFragment(fragment, false);
    }

    public void updateBackgroundDatas(){
        new BackgroundUpdateTask().startTask();
    }

    public boolean isMenuOpened() {
        return isMenuOpened;
    }

    /**
     * Removes the values stored under the five ShopFragment keys and lastExitDate. It runs in both
     * onCreate and onDestroy.
     */
    private void deleteSharedPreferences() {
        SSUtils.deleteSharedPreferenceValue(this, "latitudeShopFragment");
        SSUtils.deleteSharedPreferenceValue(this, "longitudeShopFragment");
        SSUtils.deleteSharedPreferenceValue(this, "zoomShopFragment");
        SSUtils.deleteSharedPreferenceValue(this, "tiltShopFragment");
        SSUtils.deleteSharedPreferenceValue(this, "bearingShopFragment");

        SSUtils.deleteSharedPreferenceValue(this, "lastExitDate");
    }


    /**
     * Called from onPause; onResume compares the current time against this value to decide on a
     * reload.
     */
    public void saveLastExitAppDate() {
        long lastExitDate = Calendar.getInstance().getTimeInMillis();

        SSUtils.setSharedPreferenceValue(this, "lastExitDate", lastExitDate);
    }

    /**
     * Refreshes data off the UI thread, then picks the first screen. The background part fetches
     * the customer (null means no connection), updates setup (failure means no data), then
     * refreshes currency and messages. It posts the customer, prepares the cart, chooses a
     * fragment and refreshes localization. A non-empty error makes onPostExecute offer a retry
     * instead of navigating.
     */
    private class BackgroundUpdateTask extends SSAsyncTask {
        private Integer resultInt;
        private String error = "";

        @SuppressLint("StaticFieldLeak")
        private SSFragmentParent fragment = null;

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // Set before any network work, so an interrupted or failed run leaves the next
                // onResume forced to reload.
                forceReload = true;

                JSONObject customerJSON = SSWebServices.customer(BaseActivity.this);
                if (customerJSON == null) {
                    error = getString(R.string.l_application_necessite_une_connexion_internet_pour_fonctionner);
                    return null;
                } else {
                        boolean successSetup = SSSetupDAO.updateSetup(BaseActivity.this);
                        if (!successSetup) {
                            error = getString(R.string.nous_n_avons_pas_reussi_a_recuperer_les_donnees_de_l_application);
                            return null;
                        } else {
                            SSFormatters.refreshDevise(BaseActivity.this);

                            SSShopDAO.updateMessages(BaseActivity.this);

                            String id_customer = SSJSONUtils.getStringValue(customerJSON, "id_customer");

                            // Posted from the background thread; onBusEventReceived moves the work
                            // to the UI thread.
                            SSBusMessage message = new SSBusMessage(3, customerJSON);
                            EventBus.getDefault().post(message);

                            resultInt = SSGeolocation.shared().prepareCart(BaseActivity.this, customerJSON);

                            // Splash screens are considered for a customer whose id parses to
                            // non-zero, or when the launch link is an activation come_in link.
                            // Anyone else gets the authentication screen, asked to show its splash
                            // screen.
                            if (!id_customer.isEmpty() && Integer.parseInt(id_customer) != 0 ||
                                    ((externalIntent != null) && externalIntent.getData() != null && externalIntent.getData().toString().startsWith("ixdavan://compte/activation?come_in="))) {

                                List<SSSplashscreen> splashscreens = SSCmsDAO.splashscreens(BaseActivity.this);
                                long now = System.currentTimeMillis();
                                // Picks the first splash screen whose last showing is older than
                                // its visibility days and stores the current time for it before
                                // display. With 2 days (172,800,000 ms), one shown 1 day ago is
                                // skipped and one shown 3 days ago is picked. A splash screen with
                                // videos uses the carousel fragment.
                                for (SSSplashscreen splashscreen : splashscreens) {
                                    double showTime = SSUtils.getSharedPreferenceLongValue(BaseActivity.this, "splascreen_" + splashscreen.getIdBanniere());
                                    if (showTime == 0 || (showTime  + (splashscreen.getNbrVisibilityDay() * 86400000.0)) < now) {
                                        SSUtils.setSharedPreferenceValue(BaseActivity.this, "splascreen_" + splashscreen.getIdBanniere(), now);

                                        splashscreen.setBannerCarouselItems(SSCmsDAO.bannerCarouselItems(BaseActivity.this, splashscreen.getIdBanniere()));

                                        if (splashscreen.getBannerVideos().isEmpty()) {
                                            fragment = new SplashscreensFragment();
                                            ((SplashscreensFragment) fragment).setSplashscreen(splashscreen);
                                        } else {
                                            fragment = new SplashscreenCarouselFragment();
                                            ((SplashscreenCarouselFragment) fragment).setSplashscreen(splashscreen);
                                        }

                                        break;
                                    }
                                }

                            } else if (fragment == null) {
                                AuthenticationConnexionFragment fragment2 = new AuthenticationConnexionFragment();
                                fragment2.setShowSplashscreen(true);

                                fragment = fragment2;
                            }

                            // Update Localization
                            String localizationJSONString = SSWebServices.localization(BaseActivity.this, SSUtils.getSSAppLanguage(BaseActivity.this));
                            // Localization is refreshed only when the response is non-empty, so a
                            // failed fetch keeps the previous strings.
                            if (localizationJSONString != null && !localizationJSONString.isEmpty()) {
                                SSLocalization.refresh(localizationJSONString);
                            }
                        }
                }
            } catch (Exception ignored) {}
            return super.doInBackground(params);
        }

        /**
         * On error, shows a retry dialog whose OK starts a fresh task, and records the error
         * event. On success, a chosen SSPaysSwitchFragment replaces the stack, while any other
         * chosen fragment is pushed only if the welcome screen is still on top. With no fragment
         * chosen, the products root opens. forceReload is cleared only on this success path, and
         * the support and news tasks then start.
         */
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            try {
                if (!error.isEmpty()) {
                    showAlertDialog(getString(R.string.app_name), error, getString(R.string.ok), (dialog, which) -> new BackgroundUpdateTask().startTask());
                    SSTracking.trackEvent(BaseActivity.this, "erreur", "Takeaway App", getString(R.string.l_application_necessite_une_connexion_internet_pour_fonctionner), "connexion/bienvenue");
                } else {
                    if (fragment != null) {
                        if (fragment instanceof SSPaysSwitchFragment) {
                            addFragmentToBackStackAndRemoveOther(fragment, true);
                        } else if (!historyFragment.isEmpty() && historyFragment.get(historyFragment.size() - 1) instanceof BienvenueFragment) {
                            addFragmentToBackStack(fragment, true);
                        }

                        SSApplication.loadTracking(BaseActivity.this);
                        SSApplication.loadBatch(BaseActivity.this);
                        // The privacy onboarding screen is pushed whenever the PRIVACY_ASK
                        // preference is not true.
                        if (!SSUtils.getSharedPreferenceBooleanValue(BaseActivity.this, "PRIVACY_ASK")) {
                            SSFragmentParent fragment2 = new Welcome1Fragment();
                            addFragmentToBackStack(fragment2, true);
                        }
                    } else {
                        getNavigationFooterView().selectProducts();
                        SSFragmentParent fragment = new ProductsFragment();
                        setFragment(fragment, true);
                    }

                    updateLanguage();

                    forceReload = false;

                    new UpdateZendeskTask().startTask();
                    new LoadActualitesBackgroundsTask().startTask();
                }
            } catch (Exception e) {
                SSUtils.log("BaseActivity", "Error BackgroundUpdateTask : " + e.getMessage());
            }
        }
    }

    /**
     * Stops both location callbacks and clears the stored ShopFragment values and lastExitDate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (fusedLocationProviderClient != null && locationCallback != null) {
            fusedLocationProviderClient.removeLocationUpdates(locationCallback);
        }
        if (gnssMeasurementsCallback != null) {
            ((LocationManager) getSystemService(Context.LOCATION_SERVICE)).unregisterGnssMeasurementsCallback(gnssMeasurementsCallback);
        }

        deleteSharedPreferences();
    }

    /**
     * Single-button, non-cancelable dialog; a set autoDeconnexion suppresses one call and clears
     * the flag.
     */
    public void showAlertDialog(String title, String messageString, String positiveButtonTitle, DialogInterface.OnClickListener positiveOnClickListener){
        if (autoDeconnexion) {
            autoDeconnexion = false;
            return;
        }

        new AlertDialog.Builder(this)
                .setTitle(title)
                .setCancelable(false)
                .setMessage(messageString)
                .setPositiveButton(positiveButtonTitle, positiveOnClickListener)
                .show();
    }

    /**
     * Two-button variant with the same one-shot suppression by autoDeconnexion.
     */
    public void showAlertDialog(String title, String messageString, String negativeButtonTitle, DialogInterface.OnClickListener negativeOnClickListener, String positiveButtonTitle, DialogInterface.OnClickListener positiveOnClickListener){
        if (autoDeconnexion) {
            autoDeconnexion = false;
            return;
        }

        new AlertDialog.Builder(this)
                .setTitle(title)
                .setCancelable(false)
                .setMessage(messageString)
                .setNegativeButton(negativeButtonTitle, negativeOnClickListener)
                .setPositiveButton(positiveButtonTitle, positiveOnClickListener)
                .show();
    }

    /**
     * Marks the splash screen as shown with a boolean under "splashscreen_" plus its id. This key
     * differs from the "splascreen_" timestamp key that BackgroundUpdateTask checks.
     */
    public void startSplashscreensFragment(SSSplashscreen splashscreen) {
        if (splashscreen != null) {
            SplashscreensFragment fragment = new SplashscreensFragment();
            fragment.setSplashscreen(splashscreen);
            SSUtils.setSharedPreferenceValue(this, "splashscreen_" + splashscreen.getIdBanniere(), true);
            addFragmentToBackStack(fragment, false);
        }
    }

    /**
     * Builds one blurred background JPEG per home news item in the cache directory, named after
     * its id. Existing files are skipped, so each image is downloaded once while the cache keeps
     * it. A write failure is logged and the loop goes on; any other exception ends the loop.
     */
    private class LoadActualitesBackgroundsTask extends SSAsyncTask {
        @Override
        protected Void doInBackground(Void... params) {
            try {
                List<SSActualite> actualites = SSCmsDAO.actualitesInHome(BaseActivity.this);
                if (!actualites.isEmpty()) {
                    File dest;
                    for (SSActualite actualite : actualites) {
                        dest = new File(getCacheDir(), "actualite_blur_image_" + actualite.getIdActualite() + ".jpg");
                        if (!dest.exists()) {
                            String downloadUrl = actualite.picture2URL(BaseActivity.this, SSPictureType.actualiteBackground);
                            Bitmap image = SSUtils.getBitmapFromURL(downloadUrl);
                            if (image != null) {
                                image = SSUtils.fastblur(image, 1, 5);
                                if (image != null) {
                                    try {
                                        FileOutputStream fos = new FileOutputStream(dest);
                                        // The blurred bitmap is compressed at JPEG quality 80 into
                                        // the destination file.
                                        image.compress(Bitmap.CompressFormat.JPEG, 80, fos);
                                    } catch (Exception e) {
                                        SSUtils.log("BaseActivity", "Error LoadActualitesBackgroundsTask : " + e.getMessage());
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                SSUtils.log("BaseActivity", "Error LoadActualitesBackgroundsTask : " + e.getMessage());
            }
            return super.doInBackground(params);
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }
    }

    /**
     * Refreshes the local support data after BackgroundUpdateTask succeeds; any error is logged
     * and otherwise ignored.
     */
    private class UpdateZendeskTask extends SSAsyncTask {
        @Override
        protected Void doInBackground(Void... params) {
            try {
                SSZendeskDAO.updateZendesk(BaseActivity.this);
            } catch (Exception e) {
                SSUtils.log("BaseActivity", "Error UpdateZendeskTask : " + e.getMessage());
            }
            return super.doInBackground(params);
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }
    }


    /**
     * Passes the state stored in showMenuNext.
     */
    public void showMenuNavBar(){
        showMenu(showMenuNext, true);
    }


    /**
     * Moves the menu and the main content together. With sizeMenu 300, opening slides the menu's
     * translationX from 300 to 0 while the main layout moves to -261 (300 × 0.87) and scales to
     * 0.8. Closing reverses both. A false isVisibleAnimation uses a duration of 0, so the change
     * happens at once.
     */
    public void showMenu(boolean show, boolean isVisibleAnimation) {

        // showMenuNext flips on every call, even when an animation is already running and the call
        // returns early. showMenuNavBar passes the value from before the flip, so successive taps
        // alternate between open and close.
        showMenuNext = !showMenuNext;
        if (isAnimate) {
            return;
        }

        isAnimate = true;

        int durationAnimation = isVisibleAnimation ? 300 : 0;

        ObjectAnimator objectAnimator;
        // The menu starts fully off to the right (translationX = sizeMenu) when opening and ends
        // there when closing.
        float startX = show ? sizeMenu : 0;
        float endX = show ? 0 : sizeMenu;
        PropertyValuesHolder pvhTX = PropertyValuesHolder.ofFloat("translationX", startX, endX);
        objectAnimator = ObjectAnimator.ofPropertyValuesHolder(menuView, pvhTX);
        objectAnimator.setDuration(durationAnimation);
        objectAnimator.start();
        isMenuOpened = show;
        if (show) {
            menuOpenOverlayView.setVisibility(View.VISIBLE);
            menuView.reloadLangues();
            menuView.reloadDatas();
            // Posted so the right margin drops to 0 after the current layout pass, putting the
            // menu back inside the parent while it is open.
            menuView.post(() -> {
                ((RelativeLayout.LayoutParams) menuView.getLayoutParams()).rightMargin = 0;
                menuView.requestLayout();
            });
            float target = -sizeMenu * 0.87f;
            pvhTX = PropertyValuesHolder.ofFloat("translationX", 0f, target);
            PropertyValuesHolder pvhTY = PropertyValuesHolder.ofFloat("translationY", 0f, 0.3f);

            PropertyValuesHolder pvhSY = PropertyValuesHolder.ofFloat("scaleY", .8f);
            PropertyValuesHolder pvhSX = PropertyValuesHolder.ofFloat("scaleX", 0.8f);
            objectAnimator = ObjectAnimator.ofPropertyValuesHolder(mainLinearLayout, pvhTX, pvhSY, pvhSX, pvhTY);
            objectAnimator.setDuration(durationAnimation);
            objectAnimator.start();
            // While open, a tap on the shrunken main content closes the menu. On close this
            // listener is replaced with an empty one.
            mainLinearLayout.setOnClickListener(v -> showMenu(false, true));
            menuView.startAnim();
        } else {
            menuOpenOverlayView.setVisibility(View.GONE);
            // After closing, the menu is parked off-screen again by the same negative margin used
            // in the measure callback.
            menuView.post(() -> ((RelativeLayout.LayoutParams) menuView.getLayoutParams()).rightMargin = -sizeMenu);
            float source = -sizeMenu * 0.87f;
            pvhTX = PropertyValuesHolder.ofFloat("translationX", source, 0f);
            PropertyValuesHolder pvhSY = PropertyValuesHolder.ofFloat("scaleY", 0.8f, 1f);
            PropertyValuesHolder pvhSX = PropertyValuesHolder.ofFloat("scaleX", 0.8f, 1f);
            PropertyValuesHolder pvhTY = PropertyValuesHolder.ofFloat("translationY", 0.3f, 1f);
            objectAnimator = ObjectAnimator.ofPropertyValuesHolder(mainLinearLayout, pvhTX, pvhSY, pvhSX, pvhTY);
            objectAnimator.setDuration(durationAnimation);
            objectAnimator.start();
            mainLinearLayout.setOnClickListener(view -> {

            });
        }
        menuView.getLayoutParams();

        isMenuOpened = show;
        isAnimate = false;
    }

    public void showCart(boolean show) {
    }

    /**
     * Opens the cart from the cart bar after hiding the tracking strip and the banner; it expects
     * a non-empty stack. When the cart is prepared, CartFragment gets the parent of the top
     * fragment, or the top fragment itself when that has none. Otherwise the order-mode screen
     * opens with the cart token set.
     */
    public void cartAction() {
        hideOrderTracking();
        hideMessage();

        SSFragmentParent lastFragment = historyFragment.get(historyFragment.size() - 1);
        if (SSGeolocation.shared().isCartPrepared()) {
            SSFragmentParent fragment = new CartFragment();
            ((CartFragment) fragment).setParent(lastFragment.getParent(BaseActivity.this));
            if (((CartFragment) fragment).getParent(BaseActivity.this) == null) {
                ((CartFragment) fragment).setParent(lastFragment);
            }
            addFragmentToBackStack(fragment, true, true);
        } else {
            // With location inactive, the user location is cleared before the order-mode screen
            // reads it.
            if (!SSGeolocation.isLocationActive(this)) {
                SSGeolocation.shared().setUserLocation(null);
            }

            SSFragmentParent fragment = new OrderModeFragment();
            ((OrderModeFragment) fragment).setCartToken(true);

            addFragmentToBackStack(fragment, true, true);

            SSTracking.trackEvent(BaseActivity.this, "adresse de livraison", "recherche", SSGeolocation.shared().isPresetAdresse() ? "oui" : "non", "carte/cat\u00e9gorie");
        }
    }

    public void showNavigationBar(boolean show) {
        navigationBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void showFooter(boolean show, boolean withAnimation) {
        if (show) {
            navigationFooterView.setVisibility(View.VISIBLE);
        } else {
            navigationFooterView.setVisibility(View.GONE);
        }
    }

    public void showFooter(boolean show) {
        showFooter(show, false);
    }

    public int getNavigationFooterHeight() {
        return navigationFooterView.getHeight();
    }

    /**
     * Replaces the popup content with the given view. The background fades in and the content
     * slides in, each over 200 ms. The back callback treats a visible background view as an open
     * popup.
     */
    public void showPopupView(View view) {
        popupLayout.setVisibility(View.VISIBLE);
        popupContentLayout.removeAllViews();
        popupContentLayout.addView(view);

        Fade fadeTransition = new Fade();
        fadeTransition.setDuration(200);

        TransitionManager.beginDelayedTransition(popupBackgroundLayout, fadeTransition);
        popupBackgroundView.setVisibility(View.VISIBLE);

        Slide slideTransition = new Slide();
        slideTransition.setDuration(200);

        TransitionManager.beginDelayedTransition(popupContentLayout, slideTransition);
        popupContentLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Switches the soft input mode to adjust-pan and hides the keyboard before animating out. The
     * container itself is hidden 200 ms later, once both 200 ms transitions have run.
     */
    public void hidePopupView() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        SSUtils.hideKeyboard(this);

        Fade fadeTransition = new Fade();
        fadeTransition.setDuration(200);

        TransitionManager.beginDelayedTransition(popupBackgroundLayout, fadeTransition);
        popupBackgroundView.setVisibility(View.INVISIBLE);

        Slide slideTransition = new Slide();
        slideTransition.setDuration(200);

        TransitionManager.beginDelayedTransition(popupContentLayout, slideTransition);
        popupContentLayout.setVisibility(View.INVISIBLE);

        new Handler().postDelayed(() -> popupLayout.setVisibility(View.INVISIBLE), 200);
    }

    /**
     * Opens the cropper with guidelines and a fixed aspect ratio. The result is resized to fit
     * inside 500 × 500 and saved as JPEG at quality 80, and it comes back to onActivityResult with
     * CROP_IMAGE_ACTIVITY_REQUEST_CODE.
     */
    private void startCropImageActivity (Uri imageUri) {
        CropImage.activity(imageUri)
                .setGuidelines(CropImageView.Guidelines.ON)
                .setRequestedSize(500, 500, CropImageView.RequestSizeOptions.RESIZE_INSIDE)
                .setOutputCompressQuality(80)
                .setFixAspectRatio(true)
                .setOutputCompressFormat(Bitmap.CompressFormat.JPEG)
                .setCropShape(CropImageView.CropShape.RECTANGLE)
                .setCropMenuCropButtonTitle(getString(R.string.explorer_les_documents))
                .start(this);
    }

    /**
     * Dispatches results by request code to whichever fragment is on top. A picked image goes on
     * to cropping, and cropped images, files and images go to the screen that asked for them. Code
     * 99 goes to Google sign-in, and any other code goes to the top connection screen's callback
     * manager.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picked image is not delivered directly; it is sent to the cropper, whose result comes
        // back under the crop request code.
        if ((requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE) && (resultCode == Activity.RESULT_OK)) {
            Uri imageUri = CropImage.getPickImageResultUri(this, data);
            startCropImageActivity(imageUri);
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            // The cropped image goes to the support-detail or order-help form when one is on top;
            // otherwise it is dropped.
            if (resultCode == Activity.RESULT_OK && (!historyFragment.isEmpty())) {
                SSFragmentParent lastFragment = historyFragment.get(historyFragment.size() - 1);

                if (lastFragment instanceof SupportDetailFragment) {
                    ((SupportDetailFragment) lastFragment).loadPhotoUri(result.getUri());
                } else if (lastFragment instanceof OrderHelpFormFragment) {
                    ((OrderHelpFormFragment) lastFragment).loadImageUri(result.getUri());
                }
            }
        } else if (requestCode == 98) {
            // Code 98 hands the chosen file's URI to the recruitment screen when it is on top.
            if (resultCode == Activity.RESULT_OK && (historyFragment.get(historyFragment.size() - 1) instanceof SSRecrutementFragment)) {
                Uri uri = data.getData();
                ((SSRecrutementFragment) historyFragment.get(historyFragment.size() - 1)).loadFileUri(uri);
            }
        } else if (requestCode == 100) {
            // Code 100 hands a chosen image straight to the order-help form, without cropping.
            if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null && !historyFragment.isEmpty()) {
                SSFragmentParent lastFragment = historyFragment.get(historyFragment.size() - 1);
                if (lastFragment instanceof OrderHelpFormFragment) {
                    ((OrderHelpFormFragment) lastFragment).loadImageUri(data.getData());
                }
            }
        } else if (requestCode == 99) {
            // Code 99 turns the result into a Google sign-in task and passes it to whichever of
            // the five connection screens is on top.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);

            if (historyFragment.get(historyFragment.size() - 1) instanceof AuthenticationConnexionFragment) {
                ((AuthenticationConnexionFragment) historyFragment.get(historyFragment.size() - 1)).handleGoogleSignInResult(task);
            } else if (historyFragment.get(historyFragment.size() - 1) instanceof SSComptePasswordFragment) {
                ((SSComptePasswordFragment) historyFragment.get(historyFragment.size() - 1)).handleGoogleSignInResult(task);
            } else if (historyFragment.get(historyFragment.size() - 1) instanceof SSCompteConnexionFragment) {
                ((SSCompteConnexionFragment) historyFragment.get(historyFragment.size() - 1)).handleGoogleSignInResult(task);
            } else if (historyFragment.get(historyFragment.size() - 1) instanceof SSPanierConnexionFragment) {
                ((SSPanierConnexionFragment) historyFragment.get(historyFragment.size() - 1)).handleGoogleSignInResult(task);
            } else if (historyFragment.get(historyFragment.size() - 1) instanceof SSCommandeConnexionFragment) {
                ((SSCommandeConnexionFragment) historyFragment.get(historyFragment.size() - 1)).handleGoogleSignInResult(task);
            }
        } else if (historyFragment != null && !historyFragment.isEmpty()) {
            // For every other code, the result goes to the callback manager returned by
            // getFacebookCallbackManager on the connection screen on top.
            if (historyFragment.get(historyFragment.size() - 1) instanceof AuthenticationConnexionFragment) {
                ((AuthenticationConnexionFragment) historyFragment.get(historyFragment.size() - 1)).getFacebookCallbackManager().onActivityResult(requestCode, resultCode, data);
            } else if (historyFragment.get(historyFragment.size() - 1) instanceof SSComptePasswordFragment) {
                ((SSComptePasswordFragment) historyFragment.get(historyFragment.size() - 1)).getFacebookCallbackManager().onActivityResult(requestCode, resultCode, data);
            } else if (historyFragment.get(historyFragment.size() - 1) instanceof SSCompteConnexionFragment) {
                ((SSCompteConnexionFragment) historyFragment.get(historyFragment.size() - 1)).getFacebookCallbackManager().onActivityResult(requestCode, resultCode, data);
            } else if (historyFragment.get(historyFragment.size() - 1) instanceof SSPanierConnexionFragment) {
                ((SSPanierConnexionFragment) historyFragment.get(historyFragment.size() - 1)).getFacebookCallbackManager().onActivityResult(requestCode, resultCode, data);
            } else if (historyFragment.get(historyFragment.size() - 1) instanceof SSCommandeConnexionFragment) {
                ((SSCommandeConnexionFragment) historyFragment.get(historyFragment.size() - 1)).getFacebookCallbackManager().onActivityResult(requestCode, resultCode, data);
            }
        }

    }

    /**
     * Registered only between onStart and onStop, so bus messages posted while the activity is
     * stopped are not received.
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

    @Override
    public void onPause() {
        super.onPause();

        Adjust.onPause();

        // Disables the activity transition animation when pausing.
        this.overridePendingTransition(0, 0);

        // Stores the pause time that onResume compares against TIMEOUT_APP.
        saveLastExitAppDate();
    }


    /**
     * Accepts only type 1 (cart) and type 3 (customer) messages carrying a JSONObject. Senders
     * such as BackgroundUpdateTask post from a background thread, so the view updates are moved
     * onto the UI thread.
     */
    @Subscribe
    public void onBusEventReceived(SSBusMessage message) {
        if (message != null && (message.getType() == 1 || message.getType() == 3) && message.getObject() instanceof JSONObject) {
            if (message.getType() == 1) {
                JSONObject robobaleBTCart = (JSONObject) message.getObject();

                runOnUiThread(() -> {
                    reloadCart(robobaleBTCart);
                });
            } else if (message.getType() == 3) {
                JSONObject robobaleBTCustomer = (JSONObject) message.getObject();

                runOnUiThread(() -> {
                    reloadCustomer(robobaleBTCustomer);
                });
            }
        }
    }


    /**
     * Stores the cart as mainCart even when it is null, then derives the badge, price and flags.
     * Product quantities 2 and 3 give a badge of 5, and the price is formatted from
     * total_price_ttc. An empty product list sets cartEmpty and a badge of 0. Any exception, such
     * as an unparsable price or store id, sets cartEmpty, and canShowPanier keeps the false set at
     * the start.
     */
    private void reloadCart(JSONObject result) {
        String shopID = "";
        mainCart = result;

        SSTracking.refreshCartDatas(this, result);

        try {
            canShowPanier = false;

            if (result != null) {
                String totalPriceTTCString = SSJSONUtils.getStringValue(result, "total_price_ttc");

                JSONArray productsJSONArray = SSJSONUtils.getJSONArray(result, "products");
                if (productsJSONArray == null) productsJSONArray = new JSONArray();
                int totalQuantity = 0;
                for (int i=0;i<productsJSONArray.length();i++) {
                    JSONObject productJSONObject = productsJSONArray.getJSONObject(i);
                    totalQuantity += SSJSONUtils.getIntValue(productJSONObject, "quantity");
                }

                if (productsJSONArray.length() > 0) {
                    cartEmpty = false;
                    cartQuantiteTextView.setText(String.valueOf(totalQuantity));
                    navigationFooterView.setCommandeBadgeValue(totalQuantity);

                    cartPrixTextView.setText(SSFormatters.prix(Double.parseDouble(totalPriceTTCString)));

                } else {
                    cartEmpty = true;
                    navigationFooterView.setCommandeBadgeValue(0);
                }

                if (SSJSONUtils.getBooleanValue(result, "vae")) {
                    shopID = SSJSONUtils.getStringValue(result, "id_store");
                    if (shopID.length() > 0 && (Integer.parseInt(shopID) > 0)) {
                        canShowPanier = true;
                    }
                } else {
                    JSONObject currentAddressJSONObject = SSGeolocation.shared().getCurrentAdresse();
                    if (currentAddressJSONObject != null && !SSJSONUtils.getStringValue(currentAddressJSONObject, "description").isEmpty()) {
                        canShowPanier = true;
                    }
                }
            } else {
                cartEmpty = true;
            }
        } catch (Exception e) {
            cartEmpty = true;
        }
    }

    /**
     * Stores the customer as mainCustomer and customer, and updates the menu, tracking and
     * SSGeolocation groups and balance. Any non-empty id_customer counts as connected. If an
     * account or orders screen is on top, it is rebuilt through showCompte or showCommandes to
     * match the new state; this expects a non-empty stack.
     */
    public void reloadCustomer(JSONObject result) {
        mainCustomer = result;

        customer = mainCustomer;

        menuView.setComein(SSJSONUtils.getBooleanValue(mainCustomer, "comein"));
        menuView.reloadCustomer(customer);
        SSTracking.refreshCustomerDatas(this, result);

        SSGeolocation.shared().updateGroupes(customer);
        SSGeolocation.shared().updateCagnotte(customer);

        String id_customer = SSJSONUtils.getStringValue(customer, "id_customer");
        SSGeolocation.shared().setConnected((!id_customer.isEmpty()));

        menuView.reloadCustomer(result);

        if (historyFragment.get(historyFragment.size() - 1) instanceof SSCompteFragment || historyFragment.get(historyFragment.size() - 1) instanceof SSCompteConnexionFragment) {
            showCompte();
        } else if (historyFragment.get(historyFragment.size() - 1) instanceof SSCommandesFragment || historyFragment.get(historyFragment.size() - 1) instanceof SSCommandeConnexionFragment) {
            showCommandes();
        }
    }

}
