/*
 * Presents the sign-in screen with Facebook, Google, email and account-creation entry points, and
 * drives what follows sign-in. The two social routes go through a reCAPTCHA step and then a
 * background login task, which calls the web services, stores the returned customer in the shared
 * SSGeolocation singleton and posts it on the EventBus. A successful social login ends in
 * checkRgpd, which either shows a mandatory consent popup or goes straight to CartTask; closing
 * the screen skips login and starts CartTask directly. CartTask prepares the cart, then opens at
 * most one due splashscreen, or else the products screen followed by any pending deep link. Each
 * resume also checks the configured minimum app version and can block the app with an update
 * dialog.
 */
package com.ixdavan.common.connection;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.batch.android.Batch;
import com.batch.android.BatchMessage;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.ixdavan.common.R;
import com.ixdavan.common.databinding.FragmentAuthenticationBinding;
import com.ixdavan.common.fragments.SSFragmentModaleFragment;
import com.ixdavan.common.models.cms.SSSplashscreen;
import com.ixdavan.common.products.ProductsFragment;
import com.ixdavan.common.recaptcha.SSRecaptchaHelper;
import com.ixdavan.common.sqlite.SSCmsDAO;
import com.ixdavan.common.sqlite.SSSetupDAO;
import com.ixdavan.common.tracking.SSTracking;
import com.ixdavan.common.utils.SSAsyncTask;
import com.ixdavan.common.utils.SSBusMessage;
import com.ixdavan.common.utils.SSGeolocation;
import com.ixdavan.common.utils.SSImageUtils;
import com.ixdavan.common.utils.SSJSONUtils;
import com.ixdavan.common.utils.SSUtils;
import com.ixdavan.common.view.carte.panier.SSRgpdView;
import com.ixdavan.common.webservices.SSWebServices;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Uses the inherited activity field for loaders, dialogs, popups and navigation throughout.
 */
public class AuthenticationConnexionFragment extends SSFragmentModaleFragment {
    /**
     * The view binding is inflated in onCreateView, and construct and the async callbacks read
     * views through it, so they rely on onCreateView having run first.
     */
    private FragmentAuthenticationBinding binding;
    /**
     * Built in construct from the activity's sign-in options, so googleAction needs construct to
     * have run first.
     */
    private GoogleSignInClient googleSignInClient;
    private CallbackManager facebookCallbackManager;
    /**
     * When true, CartTask may show a splashscreen before the products screen. It is read only when
     * CartTask finishes, so it must be set before that point, and it is passed on to the email
     * login fragment.
     */
    private boolean showSplashscreen = false;

    public AuthenticationConnexionFragment() {
    }

    /**
     * The Facebook SDK delivers the login button's result to the registered callback only when
     * activity results are forwarded to this manager, so the host needs access to it. It stays
     * null until construct runs.
     */
    public CallbackManager getFacebookCallbackManager() {
        return this.facebookCallbackManager;
    }

    public void setShowSplashscreen(boolean showSplashscreen){
        this.showSplashscreen = showSplashscreen;
    }

    /**
     * MARK: Modale
     */

    protected int getModaleViewLayout() {
        return R.layout.fragment_authentication;
    }

    protected String getModaleTitle() {
        // No title is supplied for this modal.
        return null;
    }

    public boolean isChildren() {
        return false;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with the fragment's own inflater rather than the one passed in, and keeps the
        // binding for construct and the async callbacks.
        this.binding = FragmentAuthenticationBinding.inflate(this.getLayoutInflater());
        return this.binding.getRoot();
    }

    /**
     * MARK: Construct
     */

    @Override
    public void construct(Bundle savedInstanceState) {
        super.construct(savedInstanceState);
        // Without a view there is nothing for the binding-based wiring below to attach to, so
        // construct stops here.
        if (this.getView() == null) {
            return;
        }

        // Images
        SSImageUtils.setImageFromConfiguration(this.activity, this.binding.authenticationBackgroundImageView, "_AUTH_BACKGROUND_ID_PICTURE_", SSImageUtils.getScreenWidth(this.activity),SSImageUtils.getScreenHeight(this.activity));
        // Posted so it runs after layout, because the target height is read from the measured view
        // and would be 0 before the first layout pass. A width of 0 is passed with it.
        this.binding.authenticationIllustrationImageView.post(() -> SSImageUtils.setImageFromConfiguration(this.activity, this.binding.authenticationIllustrationImageView, "_AUTH_FOREGROUND_ID_PICTURE_", 0, this.binding.authenticationIllustrationImageView.getHeight()));

        // Actions
        this.binding.closeImageButton.setOnClickListener(view -> this.closeAction());
        this.binding.authenticationFacebookButton.setOnClickListener(view -> this.facebookAction());
        // The permissions must be set before the button is clicked, since facebookAction clicks
        // this button from code.
        this.binding.authenticationFacebookLoginButton.setReadPermissions("public_profile", "user_birthday", "email");
        // Created here and registered on the button below; getFacebookCallbackManager returns this
        // same instance.
        this.facebookCallbackManager = CallbackManager.Factory.create();
        // On success, facebookLogin re-reads the token from AccessToken.getCurrentAccessToken
        // instead of taking it from loginResult. Cancel and error leave the screen as it is.
        this.binding.authenticationFacebookLoginButton.registerCallback(this.facebookCallbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                facebookLogin();
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(@NonNull FacebookException error) {
            }
        });

        this.binding.authenticationGoogleButton.setOnClickListener(view -> this.googleAction());
        this.googleSignInClient = GoogleSignIn.getClient(activity, activity.getGoogleSignInOptions());

        this.binding.authenticationEmailConnectionButton.setOnClickListener(v -> this.emailConnectionAction());
        this.binding.authenticationCreateAccountButton.setOnClickListener(v -> this.createAccountAction());
    }

    @Override
    public void onResume() {
        super.onResume();
        // The navigation bar and footer are hidden each time the screen resumes.
        this.activity.showNavigationBar(false);
        this.activity.showFooter(false);

        // Tracking
        SSTracking.trackScreen(this.activity, "connexion", "identification");

        // Fetch data
        new ConfigurationTask().startTask();
    }

    /**
     * MARK: Privates
     */

    private void checkRgpd() {
        // Si les données du client et l'optin ne sont pas complètes afficher la vue d'optin sinon continuer la procédure
        JSONObject customer = SSGeolocation.shared().getCustomer();
        // Each field is trimmed, so a value made only of spaces counts as missing in the check
        // below.
        String idGender = SSJSONUtils.getStringValue(customer, "id_gender").trim();
        String firstname = SSJSONUtils.getStringValue(customer, "firstname").trim();
        String lastname = SSJSONUtils.getStringValue(customer, "lastname").trim();
        String birthday = SSJSONUtils.getStringValue(customer, "birthday").trim();
        String phone = SSJSONUtils.getStringValue(customer, "phone").trim();
        boolean optin = SSJSONUtils.getBooleanValue(customer, "optin");

        // Reject si données incomplètes ou optin inexistante
        if (idGender.isEmpty() || firstname.isEmpty() || lastname.isEmpty() || birthday.isEmpty() || birthday.contentEquals("0000-00-00") || phone.isEmpty() || !optin) {
            SSRgpdView rgpdView = new SSRgpdView(this.activity, customer);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            rgpdView.setLayoutParams(layoutParams);
            // Marked mandatory, full width and pinned to the bottom of its parent.
            rgpdView.setMandatory(true);

            // Create rgpd listener
            rgpdView.setOnRgpdViewListener((ratingRgpdView1, customer1) -> {
                // A null customer from the popup stops the flow here. A non-null one replaces the
                // shared customer before CartTask prepares the cart with it.
                if (customer1 != null) {
                    SSGeolocation.shared().setCustomer(customer1);
                    new CartTask().startTask();
                }
            });
            this.activity.showPopupView(rgpdView);
        } else {
            new CartTask().startTask();
        }
    }

    private void facebookLogin() {
        // Reads the SDK's current token. If none is set, the user gets the connection error alert
        // instead.
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        if (accessToken != null) {
            this.activity.showLoader(true);
            // The reCAPTCHA outcome decides how the login request is sent: success attaches its
            // token, notActive sends the Facebook token alone, and failure hides the loader and
            // shows the retry-later alert.
            SSRecaptchaHelper.start(activity, SSRecaptchaHelper.RECAPTCHA_TYPE.FACEBOOK, new SSRecaptchaHelper.OnRecaptchaHelperListener() {
                @Override
                public void success(String token) {
                    activity.showLoader(true);
                    FacebookLoginTask facebookLoginTask = new FacebookLoginTask();
                    facebookLoginTask.setFacebookToken(accessToken.getToken());
                    facebookLoginTask.setReCaptchaToken(token);
                    facebookLoginTask.startTask();
                }

                @Override
                public void failure() {
                    activity.showLoader(false);
                    activity.showAlertDialog(getResources().getString(R.string.connexion_impossible), getResources().getString(R.string.veuillez_reessayer_ulterieurement), getResources().getString(R.string.ok), null);
                }

                @Override
                public void notActive() {
                    activity.showLoader(true);
                    FacebookLoginTask facebookLoginTask = new FacebookLoginTask();
                    facebookLoginTask.setFacebookToken(accessToken.getToken());
                    facebookLoginTask.startTask();
                }
            });
        } else {
            this.activity.showAlertDialog(getString(R.string.connexion_impossible), getString(R.string.veuillez_reessayer_ulterieurement), getString(R.string.ok), null);
        }
    }

    /**
     * MARK: Public
     */

    public void handleGoogleSignInResult(Task<GoogleSignInAccount> completedTask) {
        // Receives the task from the Google sign-in intent started in googleAction. The loader
        // shown there stays up until a login task or one of the error paths below hides it.
        try {
            // getResult throws ApiException when sign-in failed or was cancelled. The catch below
            // turns that, and any other exception, into the generic alert.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            // The server login needs an ID token, so an account without a non-empty one is handled
            // like a failure.
            if (account != null && account.getIdToken() != null && !account.getIdToken().isEmpty()) {
                activity.showLoader(true);
                SSRecaptchaHelper.start(activity, SSRecaptchaHelper.RECAPTCHA_TYPE.GOOGLE, new SSRecaptchaHelper.OnRecaptchaHelperListener() {
                    @Override
                    public void success(String token) {
                        // The reCAPTCHA callback can arrive after this fragment's view is gone. In
                        // that case the loader is hidden and the result is dropped.
                        if (getView() == null) {
                            activity.showLoader(false);
                            return;
                        }
                        activity.showLoader(true);
                        GoogleLoginTask googleLoginTask = new GoogleLoginTask();
                        googleLoginTask.setGoogleIdToken(account.getIdToken());
                        googleLoginTask.setReCaptchaToken(token);
                        googleLoginTask.startTask();
                    }

                    @Override
                    public void failure() {
                        // Hides the loader before the view check, as the login tasks do.
                        activity.showLoader(false);
                        if (getView() == null) {
                            return;
                        }
                        activity.showAlertDialog(getResources().getString(R.string.connexion_impossible), getResources().getString(R.string.veuillez_reessayer_ulterieurement), getResources().getString(R.string.ok), null);
                    }

                    @Override
                    public void notActive() {
                        // Without reCAPTCHA, the request is sent with only the Google ID token,
                        // and the task's reCaptchaToken stays null.
                        if (getView() == null) {
                            return;
                        }
                        activity.showLoader(true);
                        GoogleLoginTask googleLoginTask = new GoogleLoginTask();
                        googleLoginTask.setGoogleIdToken(account.getIdToken());
                        googleLoginTask.startTask();
                    }
                });
            } else {
                this.activity.showLoader(false);
                this.activity.showAlertDialog(getString(R.string.connexion_impossible), getString(R.string.veuillez_reessayer_ulterieurement), getString(R.string.ok), null);
            }
        } catch (Exception ignored) {
            this.activity.showLoader(false);
            this.activity.showAlertDialog(getString(R.string.connexion_impossible), getString(R.string.veuillez_reessayer_ulterieurement), getString(R.string.ok), null);
        }
    }

    /**
     * MARK: Actions
     */

    public void closeAction() {
        // Hide Keyboard
        SSUtils.hideKeyboard(this.activity);

        // Continue Carts Process
        this.activity.showLoader(true);
        // Closing skips sign-in. The cart is prepared for whatever customer is currently stored,
        // and CartTask then moves on to a splashscreen or the products screen.
        new CartTask().startTask();
    }

    public void facebookAction() {
        // Tracking
        SSTracking.trackEvent(this.activity, "compte", "connexion", "Facebook", "connexion/identification");

        // Disconnect Facebook if a valid session exists
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        // An unexpired session is logged out first, so the login button starts a new login instead
        // of reusing it.
        if (accessToken != null && !accessToken.isExpired()) {
            LoginManager.getInstance().logOut();
        }

        // Save last exit app date
        this.activity.saveLastExitAppDate();

        // Trigger the Facebook login button
        this.binding.authenticationFacebookLoginButton.performClick();
    }

    public void googleAction() {
        // Tracking
        SSTracking.trackEvent(this.activity, "compte", "connexion", "Google", "connexion/identification");
        // The loader shown here is hidden by handleGoogleSignInResult or by the login task it
        // starts.
        this.activity.showLoader(true);

        // Disconnect Google if connected
        if (this.activity.getGoogleApiClient() != null) {
            // Signs out the session on the activity's API client, if there is one, before the new
            // sign-in intent is built.
            Auth.GoogleSignInApi.signOut(this.activity.getGoogleApiClient());
        }

        Intent signInIntent = googleSignInClient.getSignInIntent();
        // Started on the activity, so the result comes back to the activity's onActivityResult
        // with request code 99, not to this fragment.
        this.activity.startActivityForResult(signInIntent, 99);
    }

    private void emailConnectionAction() {
        AuthenticationConnexionLoginFragment fragment = new AuthenticationConnexionLoginFragment();
        // Passes the splashscreen flag on so the email login path can honour it too.
        fragment.setShowSplashscreen(this.showSplashscreen);
        this.activity.addFragmentToBackStack(fragment, true);
    }

    private void createAccountAction() {
        this.activity.addFragmentToBackStack(new AuthenticationConnexionCreateAccountFragment(), true);
    }

    /**
     * MARK: SSAsyncTask
     */

    private class ConfigurationTask extends SSAsyncTask {
        /**
         * Stays null if the configuration lookup throws, which onPostExecute treats as having no
         * required version.
         */
        String version;

        @Override
        protected Void doInBackground(Void... params) {
            try {
                this.version = SSSetupDAO.configuration(activity, "_APP_ANDROID_REQUIRED_VERSION_");
            } catch (Exception e) {
                SSUtils.log("AuthenticationConnexionFragment", "Error ConfigurationTask : " + e.getMessage());
            }
            return super.doInBackground(params);
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                PackageInfo packageInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
                // Any value that is not a positive integer, including null, leaves versionCode at
                // 0 and turns the check off. For example, a required 42 with an installed
                // versionCode of 40 shows the dialog, while a required 40 does not.
                int versionCode = 0;
                try {
                    versionCode = Integer.parseInt(this.version);
                } catch (Exception ignored) {
                }
                if (versionCode > 0 && packageInfo.versionCode < versionCode) {
                    // The dialog cannot be cancelled and has a single button, so the only way
                    // forward is the store page, after which the activity is finished.
                    new AlertDialog.Builder(activity)
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .setTitle(getString(R.string.version_obsolete))
                            .setCancelable(false)
                            .setMessage(getString(R.string.pour_continuer_d_utiliser_correctement_sushi_shop_android_mandatory))
                            .setPositiveButton(R.string.telecharger_la_mise_a_jour, (dialog, which) -> {
                                String packageName = activity.getPackageName();
                                // Opens the Google Play details page for this app's own package
                                // name.
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                                activity.finish();
                            }).show();
                }
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
    }

    /**
     * Ends every path out of this screen: checkRgpd after a login, the consent popup, and
     * closeAction.
     */
    private class CartTask extends SSAsyncTask {
        private Integer resultInt;

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // prepareCart runs with the customer stored in SSGeolocation. Exceptions are
                // swallowed so that the navigation in onPostExecute still happens.
                this.resultInt = SSGeolocation.shared().prepareCart(activity, SSGeolocation.shared().getCustomer());
            } catch (Exception ignored) {
            }
            return super.doInBackground(params);
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The loader is hidden before either navigation branch.
            activity.showLoader(false);

            // Show splash screen
            if(showSplashscreen) {
                // Splashscreens are read from the CMS database on the main thread here and checked
                // in list order.
                List<SSSplashscreen> splashscreens = SSCmsDAO.splashscreens(activity);
                long dateNow = System.currentTimeMillis();
                for (SSSplashscreen splashscreen : splashscreens) {
                    double splashscreenLastDateVisibility = SSUtils.getSharedPreferenceLongValue(activity, "splascreen_" + splashscreen.getIdBanniere());
                    // One day in milliseconds: 1000*60*60*24 = 86,400,000, which fits in an int
                    // before being widened to double.
                    double a1Day = 1000 * 60 * 60 * 24;
                    // A splashscreen is due if its stored date is 0, or if its last showing plus
                    // its visibility days is before now. For example, last shown at T with
                    // getNbrVisibilityDay 2, it becomes due again once now passes T + 172,800,000
                    // ms.
                    boolean show = splashscreenLastDateVisibility == 0 || (splashscreenLastDateVisibility + (a1Day * splashscreen.getNbrVisibilityDay()) < dateNow);
                    if (show) {
                        // The show date is saved before navigating, so the same splashscreen stays
                        // hidden for its whole window even if the user dismisses it at once.
                        SSUtils.setSharedPreferenceValue(activity, "splascreen_" + splashscreen.getIdBanniere(), dateNow);
                        splashscreen.setBannerCarouselItems(SSCmsDAO.bannerCarouselItems(activity, splashscreen.getIdBanniere()));
                        // A splashscreen with no videos uses SplashscreensFragment; any video
                        // switches to the carousel fragment.
                        if (splashscreen.getBannerVideos().isEmpty()) {
                            SplashscreensFragment fragment = new SplashscreensFragment();
                            fragment.setSplashscreen(splashscreen);
                            activity.addFragmentToBackStack(fragment, true);
                        } else {
                            SplashscreenCarouselFragment fragment = new SplashscreenCarouselFragment();
                            fragment.setSplashscreen(splashscreen);
                            activity.addFragmentToBackStack(fragment, true);
                        }
                        // Returning after the first due splashscreen shows at most one per run and
                        // skips the products screen and deep link below.
                        return;
                    }
                }
            }

            // Show products
            activity.getNavigationFooterView().selectProducts();
            ProductsFragment fragment = new ProductsFragment();
            activity.setFragment(fragment, true);
            // A non-empty deep link token is opened as a VIEW intent on top of the products
            // screen, and any pending Batch in-app message is then displayed.
            if(!activity.getDeeplinkToken().isEmpty()) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(activity.getDeeplinkToken()));
                startActivity(intent);
                BatchMessage message = Batch.Messaging.popPendingMessage();
                if (message != null) {
                    Batch.Messaging.show(activity, message);
                }
            }
        }
    }

    private class FacebookLoginTask extends SSAsyncTask {
        private String facebookToken;
        /**
         * Defaults to empty so that the notActive path can send the request without a reCAPTCHA
         * token.
         */
        private String reCaptchaToken = "";
        private String idCustomer = "";
        /**
         * Empty means no error; onPostExecute shows an alert only when this is non-empty.
         */
        private String errorMessage = "";
        private JSONObject customer;

        private void setFacebookToken(String token) {
            this.facebookToken = token;
        }

        private void setReCaptchaToken(String reCaptchaToken) {
            this.reCaptchaToken = reCaptchaToken;
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // Runs the network call on the background thread. A null response or any exception
                // sets the retry-later message.
                JSONObject json = SSWebServices.signinFacebook(activity, this.facebookToken, this.reCaptchaToken);
                if (json != null) {
                    String message = SSJSONUtils.getStringValue(json, "message");
                    String error = SSJSONUtils.getStringValue(json, "error");
                    boolean connectionStatus = SSJSONUtils.getBooleanValue(json, "connectionStatus");
                    // On success, the full customer is fetched separately and written to
                    // SSGeolocation even if it is null, and the bus message is posted only with a
                    // non-empty id_customer. A failed response prefers the server's message, then
                    // a check-your-credentials text when only error is set. With neither,
                    // errorMessage stays empty and onPostExecute goes on to checkRgpd.
                    if (connectionStatus) {
                        this.customer = SSWebServices.customer(activity);
                        SSGeolocation.shared().setCustomer(this.customer);
                        if (this.customer != null) {
                            this.idCustomer = SSJSONUtils.getStringValue(this.customer, "id_customer");
                            if(!this.idCustomer.isEmpty()) {
                                SSBusMessage busMessage = new SSBusMessage(3, this.customer);
                                EventBus.getDefault().post(busMessage);
                            }
                        }
                    } else if (!message.isEmpty()) {
                        this.errorMessage = message;
                    } else if (!error.isEmpty()) {
                        this.errorMessage = activity.getString(R.string.veuillez_verifier_vos_identifiants);
                    }
                } else {
                    this.errorMessage = activity.getString(R.string.veuillez_reessayer_ulterieurement);
                }
            } catch (Exception e) {
                this.errorMessage = activity.getString(R.string.veuillez_reessayer_ulterieurement);
            }
            return super.doInBackground(params);
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The loader is hidden before the view check, so it is not left showing when the
            // fragment's view is gone.
            activity.showLoader(false);
            if (getView() == null) {
                return;
            }

            // Errors stop here with an alert and an error event, and checkRgpd is not reached.
            if (!this.errorMessage.isEmpty()) {
                activity.showAlertDialog(getString(R.string.connexion_impossible), this.errorMessage, getString(R.string.ok), null);
                SSTracking.trackEvent(activity, "erreur", getString(R.string.connexion_impossible), this.errorMessage, "connexion/identification");
                return;
            }

            // Login tracking is sent only with a known customer id. The extra connection event
            // also needs a non-empty account inside the customer's nested params object.
            if (this.idCustomer != null && !this.idCustomer.isEmpty()) {
                // Adjust Login
                SSTracking.trackAdjust(activity, "Login", new Bundle(), this.idCustomer);

                // Adjust Login With Account ID
                JSONObject neolaneParams = SSJSONUtils.getJSONObject(customer, "NeolaneParams");
                if (neolaneParams != null) {
                    String account = SSJSONUtils.getStringValue(neolaneParams, "account");
                    if (!account.isEmpty()) {
                        Bundle bundle = new Bundle();
                        bundle.putString("user_id_customer_neolane", account);
                        bundle.putString("ev_connexion_method", "connexion");
                        SSTracking.trackAdjust(activity, "Connection", bundle, this.idCustomer);
                    }
                }
            }

            // Success continues to the consent check, which leads to CartTask.
            checkRgpd();
        }
    }

    private class GoogleLoginTask extends SSAsyncTask {
        private String googleIdToken;
        /**
         * Left null unless setReCaptchaToken is called, so it stays null on the notActive path.
         */
        private String reCaptchaToken;
        private String idCustomer = "";
        private String errorMessage = "";
        private JSONObject customer;

        private void setGoogleIdToken(String token) {
            this.googleIdToken = token;
        }

        private void setReCaptchaToken(String reCaptchaToken) {
            this.reCaptchaToken = reCaptchaToken;
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // Uses the same request and response handling as FacebookLoginTask, with the
                // Google ID token in place of the Facebook token.
                JSONObject jsonObject = SSWebServices.signinGoogle(activity, this.googleIdToken, reCaptchaToken);
                if (jsonObject != null) {
                    String message = SSJSONUtils.getStringValue(jsonObject, "message");
                    String error = SSJSONUtils.getStringValue(jsonObject, "error");
                    boolean connectionStatus = SSJSONUtils.getBooleanValue(jsonObject, "connectionStatus");
                    if (connectionStatus) {
                        this.customer = SSWebServices.customer(activity);
                        SSGeolocation.shared().setCustomer(this.customer);
                        if (this.customer != null) {
                            this.idCustomer = SSJSONUtils.getStringValue(this.customer, "id_customer");
                            if(!this.idCustomer.isEmpty()) {
                                SSBusMessage busMessage = new SSBusMessage(3, this.customer);
                                EventBus.getDefault().post(busMessage);
                            }
                        }
                    } else if (!message.isEmpty()) {
                        this.errorMessage = message;
                    } else if (!error.isEmpty()) {
                        this.errorMessage = activity.getString(R.string.veuillez_verifier_vos_identifiants);
                    }
                } else {
                    this.errorMessage = activity.getString(R.string.veuillez_reessayer_ulterieurement);
                }
            } catch (Exception e) {
                this.errorMessage = activity.getString(R.string.veuillez_reessayer_ulterieurement);
            }
            return super.doInBackground(params);
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            activity.showLoader(false);
            // Like FacebookLoginTask, the result is dropped if the view was destroyed while the
            // request was running.
            if (getView() == null) {
                return;
            }
            if (!this.errorMessage.isEmpty()) {
                activity.showAlertDialog(getString(R.string.connexion_impossible), this.errorMessage, getString(R.string.ok), null);
                SSTracking.trackEvent(activity, "erreur", getString(R.string.connexion_impossible), this.errorMessage, "connexion/identification");
                return;
            }

            // Tracks the login and, when the customer's nested params carry an account, a second
            // connection event, as FacebookLoginTask does.
            if (this.idCustomer != null && !this.idCustomer.isEmpty()) {
                // Adjust Login
                SSTracking.trackAdjust(activity, "Login", new Bundle(), this.idCustomer);

                // Adjust Login With Account ID
                JSONObject neolaneParams = SSJSONUtils.getJSONObject(customer, "NeolaneParams");
                if (neolaneParams != null) {
                    String account = SSJSONUtils.getStringValue(neolaneParams, "account");
                    if (!account.isEmpty()) {
                        Bundle bundle = new Bundle();
                        bundle.putString("user_id_customer_neolane", account);
                        bundle.putString("ev_connexion_method", "connexion");
                        SSTracking.trackAdjust(activity, "Connection", bundle, this.idCustomer);
                    }
                }
            }

            // Continues to the consent check and then to CartTask.
            checkRgpd();
        }
    }
}
