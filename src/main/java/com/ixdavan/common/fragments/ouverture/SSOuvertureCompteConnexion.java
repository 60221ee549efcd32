/*
 * Runs the account sign-in screen: email and password login, Facebook and Google login, password
 * reset, and skipping straight to ordering. SignInTask hands over to CustomerTask, while
 * FacebookLoginTask and GoogleLoginTask fetch the customer profile themselves. All three then call
 * checkRgpd, which either starts CartTask at once or first shows a mandatory RGPD popup. The
 * signin and customer fields are the state these tasks share: they are written on background
 * threads and read afterwards on the main thread. CartTask ends the flow by showing a due
 * splashscreen or the products screen. Every resume also runs ConfigurationTask, which blocks the
 * app with an update dialog when the installed version is below the configured minimum.
 */
package com.ixdavan.common.fragments.ouverture;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.batch.android.Batch;
import com.batch.android.BatchMessage;
import com.batch.android.BatchUserDataEditor;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.ixdavan.common.R;
import com.ixdavan.common.connection.SplashscreensFragment;
import com.ixdavan.common.custom.SSEditText;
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
import com.ixdavan.common.utils.SSJSONUtils;
import com.ixdavan.common.utils.SSUtils;
import com.ixdavan.common.view.carte.panier.SSRgpdView;
import com.ixdavan.common.webservices.SSWebServices;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 */
public class SSOuvertureCompteConnexion extends SSFragmentModaleFragment {
    /**
     * Both fields are read and trimmed only when an action runs; an invalid email or an empty
     * password stops connexionAction and mdpOublieAction before any request is sent.
     */
    private SSEditText emailEditText;
    private SSEditText mdpEditText;

    //==============================================================================================
    // MARK: - FacebookButton

    private LoginButton facebookLoginButton;

    /**
     * Created in construct and registered on facebookLoginButton there; until construct has run it
     * is null, so the getter below returns null too.
     */
    private CallbackManager facebookCallbackManager;

    public CallbackManager getFacebookCallbackManager() {
        return facebookCallbackManager;
    }

    //==============================================================================================
    // MARK: - SignIn SignInGoogleButton

    private GoogleSignInClient googleSignInClient;

    //==============================================================================================
    // Results

    private JSONObject signin;
    /**
     * Shared between tasks: SignInTask stores the raw sign-in response in signin, and
     * CustomerTask, FacebookLoginTask and GoogleLoginTask store the profile in customer, which
     * checkRgpd and CartTask then read. The RGPD popup listener can replace customer with the
     * edited profile.
     */
    private JSONObject customer;

    //==============================================================================================
    // Animation

    private AnimationDrawable connexionAnimationDrawable;
    /**
     * Spinner driven by the animation built in loadDatas; CustomerTask stops it only once a valid
     * customer id is confirmed.
     */
    private ImageView connexionSpinnerImageView;

    //==============================================================================================
    // Constructor

    public SSOuvertureCompteConnexion() {
        // Required empty public constructor
    }

    //==============================================================================================
    // MARK: - View LifeCycle

    @Override
    protected String getModaleTitle()
    {
        return null;
    }

    @Override
    public boolean isChildren() {
        return false;
    }

    @Override
    protected int getModaleViewLayout() {
        return R.layout.fragment_ouverture_compte_connexion;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The same layout as getModaleViewLayout is inflated here, so construct can find all its
        // views through getView.
        return inflater.inflate(R.layout.fragment_ouverture_compte_connexion, container, false);
    }

    @Override
    public void construct(Bundle savedInstanceState) {
        super.construct(savedInstanceState);
        // Every view below is looked up through getView, so without a view construct stops here
        // and leaves the listeners, login clients and animation unset.
        if (getView() == null) return ;

        // UI
        Button ignorerButton = getView().findViewById(R.id.ignorerButton);
        final Button mdpOublieButton = getView().findViewById(R.id.mdpOublieButton);
        Button connexionButton = getView().findViewById(R.id.connexionButton);
        Button passerCommandeButton = getView().findViewById(R.id.passerCommandeButton);
        connexionSpinnerImageView = getView().findViewById(R.id.connexionSpinnerImageView);
        emailEditText = getView().findViewById(R.id.emailEditText);
        mdpEditText = getView().findViewById(R.id.mdpEditText);
        // facebookAction triggers this LoginButton with performClick, so the custom layout set up
        // below acts as the Facebook entry point.
        facebookLoginButton = getView().findViewById(R.id.facebookLoginButton);

        LinearLayout facebookButtonLayout = getView().findViewById(R.id.facebookButtonLayout);
        LinearLayout googleButtonLayout = getView().findViewById(R.id.googleButtonLayout);

        // Actions
        ignorerButton.setOnClickListener(v -> ignorerAction());
        mdpOublieButton.setOnClickListener(v -> mdpOublieAction());
        connexionButton.setOnClickListener(v -> connexionAction());
        passerCommandeButton.setOnClickListener(v -> passerCommandeAction());

        //==========================================================================================
        // MARK: - Facebook button customized
        facebookLoginButton.setReadPermissions("public_profile", "user_birthday", "email");

        // The manager must exist before registerCallback below, because the button delivers its
        // login result through it.
        facebookCallbackManager = CallbackManager.Factory.create();

        // Only success moves the flow on; cancel and error are empty, so the screen simply stays
        // as it was.
        facebookLoginButton.registerCallback(facebookCallbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // facebookLogin reads the SDK's current access token rather than loginResult,
                // which the SDK has stored by the time onSuccess is called.
                facebookLogin();
            }
            @Override
            public void onCancel() {}
            @Override
            public void onError(FacebookException exception) {}
        });

        // MARK: - google button customized
        googleSignInClient = GoogleSignIn.getClient(activity, activity.getGoogleSignInOptions());

        // MARK: - facebook button customized
        GradientDrawable facebookBackground = new GradientDrawable();
        facebookBackground.setColor(ContextCompat.getColor(activity, R.color.ss_color_blue_facebook));
        facebookBackground.setCornerRadius(SSUtils.getValueInDP(activity, 2));
        facebookButtonLayout.setBackground(facebookBackground);
        // Taps on this layout go through facebookAction, which clears any live Facebook session
        // and then clicks the LoginButton.
        facebookButtonLayout.setOnClickListener(v -> facebookAction());

        // MARK: - google button customized
        GradientDrawable googleBackground = new GradientDrawable();
        googleBackground.setColor(Color.WHITE);
        googleBackground.setCornerRadius(SSUtils.getValueInDP(activity, 2));
        googleButtonLayout.setBackground(googleBackground);
        // Google taps start the sign-in intent in googleAction; the outcome comes back through
        // handleGoogleSignInResult.
        googleButtonLayout.setOnClickListener(v -> googleAction());

        // Load datas
        loadDatas();
    }

    @Override
    public void onResume() {
        super.onResume();
        // UI
        activity.showNavigationBar(false);
        activity.showFooter(false);
        // Runs on every resume, not only the first display, so returning from another screen
        // re-checks the minimum version.
        new ConfigurationTask().execute();
        // Tracking
        SSTracking.trackScreen(activity, "connexion", "identification");

    }

    private void loadDatas()
    {
        // Gif anim
        connexionAnimationDrawable = SSUtils.getAnimationDrawable(activity, connexionSpinnerImageView,
                                                                    "ss_sprite_logo.png", 70,
                                                                    80, 80, 28);
        // The helper may return null; the spinner then stays static, and the later stop in
        // CustomerTask is skipped by its own null check.
        if (connexionAnimationDrawable != null) connexionAnimationDrawable.start();
    }

    /**
     * Decides whether the profile is complete enough to go on: first name, last name, birthday and
     * phone must be non-blank and optin must be true. Otherwise a mandatory popup collects the
     * missing data before the cart step.
     */
    private void checkRgpd() {
        boolean valid = true;

        String firstname = SSJSONUtils.getStringValue(customer,"firstname");
        String lastname = SSJSONUtils.getStringValue(customer,"lastname");
        String birthday = SSJSONUtils.getStringValue(customer, "birthday");
        String phone = SSJSONUtils.getStringValue(customer, "phone");
        boolean optin = SSJSONUtils.getBooleanValue(customer, "optin");

        // Test data
        if (firstname.trim().isEmpty()) valid = false;
        if (lastname.trim().isEmpty()) valid = false;
        // A birthday stored as the all-zero placeholder date counts as missing, the same as a
        // blank one.
        if (birthday.trim().isEmpty() || birthday.trim().contentEquals("0000-00-00")) valid = false;
        if (phone.trim().isEmpty()) valid = false;
        // A false optin alone forces the popup, even when every text field is filled.
        if (!optin) valid = false;

        if (valid) {
            // Complete profile: go straight to cart preparation and the next screen.
            new CartTask().startTask();
        }
        else {
            SSRgpdView rgpdView = new SSRgpdView(activity, customer);
            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            rgpdView.setLayoutParams(params1);
            rgpdView.setMandatory(true);
            // The listener only continues when it receives a profile; on null nothing more happens
            // from here. A non-null profile replaces the shared customer first, so CartTask
            // prepares the cart with the updated data.
            rgpdView.setOnRgpdViewListener((customerView, custo) -> {
                if (custo != null) {
                    customer = custo;
                    new CartTask().startTask();
                }
            });
            activity.showPopupView(rgpdView);
        }
    }

    //==============================================================================================
    // TASKS
    //==============================================================================================
    private class ConfigurationTask extends SSAsyncTask
    {
        /**
         * Minimum app version read from local setup data. It stays null when the lookup throws;
         * the parse in onPostExecute then fails and leaves 0.
         */
        String version;

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                version = SSSetupDAO.configuration(activity, "_APP_ANDROID_REQUIRED_VERSION_");
            }
            catch (Exception e) {
                SSUtils.log("SSOuvertureCompteConnexion", "Error ConfigurationTask : " + e.getMessage());
            }
            return super.doInBackground(voids);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            PackageInfo pInfo;
            try {
                // The installed versionCode comes from the package manager; if the package cannot
                // be found, the catch below only prints the trace and no dialog appears.
                pInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
                int versionNumber = 0;
                try { versionNumber = Integer.parseInt(version); }
                catch (Exception e) { /* throw an exception when empty or a string is in input version */}
                // A required version of 0 disables the check, which covers an empty, missing or
                // non-numeric setting. Example: a setting of "120" with versionCode 118 shows the
                // dialog; the same setting with versionCode 120 shows nothing.
                if (versionNumber > 0 && pInfo.versionCode < versionNumber) {
                    // show dialog
                    AlertDialog dateDlg = new AlertDialog.Builder(activity)
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .setTitle(getString(R.string.version_obsolete))
                            .setCancelable(false)
                            .setMessage(getString(R.string.pour_continuer_d_utiliser_correctement_sushi_shop_android_mandatory))
                            .setPositiveButton(R.string.telecharger_la_mise_a_jour, (dialog, which) -> {
                                // The dialog is not cancelable, so this button is the only way
                                // out: it opens the store page for this package and finishes the
                                // activity.
                                final String appName = activity.getPackageName();
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appName)));
                                activity.finish();
                            })
                            .show();
                }
            }
            catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    private class CartTask extends SSAsyncTask {
        private Integer resultInt;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // Any exception is swallowed so that onPostExecute still runs and moves the user
                // on, even when the cart could not be prepared.
                resultInt = SSGeolocation.shared().prepareCart(activity, customer);
            }
            catch (Exception e) {
            }
            return super.doInBackground(voids);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // Hides the loader started by ignorerAction or by the login flows before navigating
            // away.
            activity.showLoader(false);

            List<SSSplashscreen> splashscreens = SSCmsDAO.splashscreens(activity);
            long actualTimestamp = System.currentTimeMillis(); // in milliseconds
            // At most one splashscreen is shown per run: the return below skips the products
            // screen and the deep-link handling.
            for (SSSplashscreen splashscreen : splashscreens) {
                // Key is the prefix plus the banner id and is written at the next step; a value of
                // 0 means this splashscreen was never shown.
                double previousTimestamp = SSUtils.getSharedPreferenceLongValue(activity, "splascreen_" + splashscreen.getIdBanniere());
                // Due when never shown, or when its visibility period in days has elapsed, at
                // 86,400,000 ms per day. Example: shown at time T with 3 days, it becomes due
                // again once now is past T + 259,200,000.
                if (previousTimestamp == 0 || previousTimestamp + splashscreen.getNbrVisibilityDay() * 86400000.0 < actualTimestamp) {
                    SplashscreensFragment splashscreensFragment = new SplashscreensFragment();
                    splashscreensFragment.setSplashscreen(splashscreen);
                    // The timestamp is saved before the fragment is added, so the same
                    // splashscreen is not offered again within its period, even if the user leaves
                    // it at once.
                    SSUtils.setSharedPreferenceValue(activity,"splascreen_" + splashscreen.getIdBanniere(), actualTimestamp);
                    activity.addFragmentToBackStack(splashscreensFragment, true);
                    return;
                }
            }

            // action after splashcreens
            activity.getNavigationFooterView().selectProducts();

            // Default destination when no splashscreen is due: select the products tab in the
            // footer and show the products fragment.
            ProductsFragment productsFragment = new ProductsFragment();
            activity.setFragment(productsFragment, true);

            // A pending deep-link token is opened as a VIEW intent on top of the products screen;
            // an empty token skips this block.
            if (!activity.getDeeplinkToken().isEmpty()) {
                Intent launchIntent = new Intent(Intent.ACTION_VIEW);
                launchIntent.setData(Uri.parse(activity.getDeeplinkToken()));
                startActivity(launchIntent);

                // A pending Batch in-app message is shown only on this deep-link path; when none
                // is pending, nothing is displayed.
                BatchMessage msg = Batch.Messaging.popPendingMessage();
                if (msg != null) {
                    Batch.Messaging.show(activity, msg);
                }
            }
        }
    }

    /**
     * Requests a password reset for one email address and reports the server's answer in a dialog;
     * it is started by mdpOublieAction and by the need_reset_password prompt in SignInTask.
     */
    private class OubliePasswordTask extends AsyncTask<String, Void, JSONObject> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The loader is shown here, so callers do not need to; onPostExecute hides it on every
            // path.
            activity.showLoader(true);
        }

        @Override
        protected JSONObject doInBackground(String... strings) {
            JSONObject resetPassword = null;
            // Anything but exactly one argument skips the request and returns null, which
            // onPostExecute reports as a generic failure.
            if (strings != null && strings.length == 1) {
                resetPassword = SSWebServices.resetPassword(activity, strings[0]);
            }
            return resetPassword;
        }

        @Override
        protected void onPostExecute(JSONObject jsonObject) {
            super.onPostExecute(jsonObject);
            activity.showLoader(false);
            // null covers both a request that returned nothing and one that was skipped for a
            // wrong argument count.
            if (jsonObject == null) {
                activity.showAlertDialog(getResources().getString(R.string.action_impossible),
                        getResources().getString(R.string.veuillez_reessayer_ulterieurement),
                        getResources().getString(R.string.ok), null);
                SSTracking.trackEvent(activity, "erreur", getString(R.string.action_impossible), getString(R.string.veuillez_reessayer_ulterieurement), "connexion/identification");
            }
            else {
                // message takes precedence over error: a response carrying both shows only the
                // message. An empty message or error shows no dialog, and only the error branch is
                // tracked.
                if (SSJSONUtils.getNullableStringValue(jsonObject, "message") != null) {
                    String message = SSJSONUtils.getStringValue(jsonObject, "message");
                    if (message.length() > 0) {
                        activity.showAlertDialog(getResources().getString(R.string.mot_de_passe_oublie),
                                message,
                                getResources().getString(R.string.ok), null);
                    }
                } else if (SSJSONUtils.getNullableStringValue(jsonObject, "error") != null) {
                    String error = SSJSONUtils.getStringValue(jsonObject, "error");
                    if (error.length() > 0) {
                        activity.showAlertDialog(getResources().getString(R.string.mot_de_passe_oublie),
                                error,
                                getResources().getString(R.string.ok), null);
                        SSTracking.trackEvent(activity, "erreur", getString(R.string.action_impossible), error, "connexion/identification");
                    }
                }
            }
        }
    }

    /**
     * Posts email, password and reCAPTCHA token to the sign-in service. A confirmed connection
     * chains into CustomerTask; any other answer ends in an alert with the loader hidden.
     */
    private class SignInTask extends AsyncTask<String, Void, JSONObject> {
        /**
         * The email is kept so the need_reset_password prompt in onPostExecute can reuse it for
         * OubliePasswordTask.
         */
        String email;
        String password;
        String reCaptchaToken;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            activity.showLoader(true);
        }

        @Override
        protected JSONObject doInBackground(String... strings) {
            // Arguments arrive in the order email, password, token, as connexionAction passes
            // them; the token is null when reCAPTCHA is not active. The response is also kept in
            // the shared signin field.
            if (strings.length >= 2) {
                email = strings[0];
                password = strings[1];
                reCaptchaToken = strings[2];
                signin = SSWebServices.signin(activity, email, password, reCaptchaToken);
            }
            else {
                try {
                    throw new Exception("Two parameters expected, " + strings.length + " found.");
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }
            return signin;
        }

        @Override
        protected void onPostExecute(JSONObject jsonObject) {
            if (jsonObject != null) {
                // On success the loader stays visible here; CustomerTask hides it when it
                // finishes.
                if (SSJSONUtils.getBooleanValue(jsonObject, "connectionStatus")) {
                    try {
                        // Attributes and Events
                        BatchUserDataEditor editor = Batch.User.editor();
                        editor.setAttribute("first_connexion", 1L);
                        editor.save();
                        new CustomerTask().execute();

                    } catch (Exception e) {
                        activity.showAlertDialog(getResources().getString(R.string.connexion_impossible),
                                getResources().getString(R.string.veuillez_reessayer_ulterieurement),
                                getResources().getString(R.string.ok), null);
                        SSTracking.trackEvent(activity, "erreur", getString(R.string.connexion_impossible), getString(R.string.veuillez_reessayer_ulterieurement), "connexion/identification");
                        activity.showLoader(false);
                    }
                }
                else if (SSJSONUtils.getNullableStringValue(signin, "message") != null) {
                    String error = SSJSONUtils.getStringValue(signin, "error");
                    // need_reset_password turns the alert into a two-button prompt: cancel only
                    // closes it, while OK shows the loader and starts OubliePasswordTask with the
                    // submitted email.
                    if (error.contentEquals("need_reset_password")) {
                        activity.showAlertDialog(getResources().getString(R.string.connexion_impossible),
                                SSJSONUtils.getNullableStringValue(signin, "message"),
                                    getString(R.string.annuler),
                                    null,
                                    getString(R.string.ok),
                                    (dialog, id) -> {
                                activity.showLoader(true);
                                new OubliePasswordTask().execute(email);
                            }
                        );
                    }
                    else {
                        activity.showAlertDialog(getResources().getString(R.string.connexion_impossible),
                                SSJSONUtils.getNullableStringValue(signin, "message"),
                                getResources().getString(R.string.ok), null);
                    }
                    // Both message branches are tracked with the server message and hide the
                    // loader.
                    SSTracking.trackEvent(activity, "erreur", getString(R.string.connexion_impossible), SSJSONUtils.getNullableStringValue(signin, "message"), "connexion/identification");
                    activity.showLoader(false);
                }
                else {
                    String error = SSJSONUtils.getStringValue(signin, "error");
                    // With no message, a non-empty error code is shown as a credentials problem
                    // and an empty one as a temporary failure.
                    String errorMessage = getString(error.length() > 0 ? R.string.veuillez_verifier_vos_identifiants : R.string.veuillez_reessayer_ulterieurement);
                    activity.showAlertDialog(getString(R.string.connexion_impossible),
                            errorMessage,
                            getString(R.string.ok), null);
                    SSTracking.trackEvent(activity, "erreur", getString(R.string.connexion_impossible), errorMessage, "connexion/identification");
                    activity.showLoader(false);
                }
            }
            else {
                activity.showAlertDialog(getResources().getString(R.string.connexion_impossible),
                        getResources().getString(R.string.veuillez_reessayer_ulterieurement),
                        getResources().getString(R.string.ok), null);
                SSTracking.trackEvent(activity, "erreur", getString(R.string.connexion_impossible), getString(R.string.veuillez_reessayer_ulterieurement), "connexion/identification");
                activity.showLoader(false);
            }
        }
    }

    /**
     * Fetches the profile after SignInTask has confirmed the connection and stores it in the
     * shared customer field. For a valid id it tracks the login, publishes the profile and hands
     * over to checkRgpd.
     */
    private class CustomerTask extends AsyncTask<Void, Void, JSONObject> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected JSONObject doInBackground(Void... voids) {
            // The shared field is written on the background thread; onPostExecute reads the field
            // instead of jsonObject, which holds the same value.
            customer = SSWebServices.customer(activity);
            if (customer != null) {
                return customer;
            }
            else return null;
        }

        @Override
        protected void onPostExecute(JSONObject jsonObject) {
            super.onPostExecute(jsonObject);
            if (customer != null) {
                String idCustomer = SSJSONUtils.getStringValue(customer,"id_customer");
                // The id must be non-empty and parse to a positive number; for example "0" is
                // rejected with the verify-credentials alert.
                if (idCustomer.length() > 0 && Integer.parseInt(idCustomer) > 0) {
                    SSTracking.trackAdjust(activity, "Login", new Bundle(), idCustomer);
                    // The extra Connection event needs a non-empty account value in the nested
                    // object; without it only the Login event is sent.
                    JSONObject neolaneParams = SSJSONUtils.getJSONObject(customer, "NeolaneParams");
                    if (neolaneParams != null) {
                        String neolaneId = SSJSONUtils.getStringValue(neolaneParams,"account");
                        if (neolaneId.length() > 0) {
                            Bundle params = new Bundle();
                            params.putString("user_id_customer_neolane", neolaneId);
                            params.putString("ev_connexion_method", "connexion");
                            SSTracking.trackAdjust(activity, "Connection", params, idCustomer);
                        }
                    }
                    // The profile is posted on the EventBus before checkRgpd, so subscribers
                    // receive it even when the RGPD popup then keeps the user on this screen.
                    EventBus.getDefault().post(new SSBusMessage(3, customer));
                    checkRgpd();

                    if (connexionAnimationDrawable != null) connexionAnimationDrawable.stop();
                }
                else activity.showAlertDialog(getResources().getString(R.string.connexion_impossible),
                        getResources().getString(R.string.veuillez_verifier_vos_identifiants),
                        getResources().getString(R.string.ok), null);
            }
            else {
                activity.showAlertDialog(activity.getResources().getString(R.string.recuperation_des_donnees_impossible),
                        activity.getResources().getString(R.string.veuillez_reessayer_ulterieurement),
                        activity.getResources().getString(R.string.ok), null);
            }
            // Hides the loader on every path, including right after checkRgpd has started
            // CartTask.
            activity.showLoader(false);
        }
    }

    /**
     * Signs in with a Facebook access token and an optional reCAPTCHA token, then fetches the
     * profile in the same background run; every dialog and navigation step waits for
     * onPostExecute.
     */
    private class FacebookLoginTask extends SSAsyncTask {
        private String idCustomer = "";
        /**
         * A non-empty errorMessage means an alert is shown; a non-empty idCustomer means the
         * profile arrived with an id. Both start empty.
         */
        private String errorMessage = "";
        private String facebookToken;
        /**
         * Defaults to empty and stays so when facebookLogin's notActive path skips
         * setReCaptchaToken.
         */
        private String reCaptchaToken = "";

        private void setFacebookToken(String facebookToken) {
            this.facebookToken = facebookToken;
        }

        private void setReCaptchaToken(String reCaptchaToken) {
            this.reCaptchaToken = reCaptchaToken;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // The tokens must be set through the setters before startTask, because this line
                // reads them on the background thread.
                JSONObject result = SSWebServices.signinFacebook(activity, facebookToken, reCaptchaToken);
                if (result != null) {
                    String message = SSJSONUtils.getStringValue(result,"message");
                    String error = SSJSONUtils.getStringValue(result, "error");
                    // When connectionStatus is true the profile is fetched; an empty or missing id
                    // afterwards becomes a retry-later error.
                    if (SSJSONUtils.getBooleanValue(result, "connectionStatus")) {
                        customer = SSWebServices.customer(activity);
                        if (customer != null) {
                            idCustomer = SSJSONUtils.getStringValue(customer,"id_customer");
                            if (idCustomer.length() > 0) {
                                // Posted from the background thread here, whereas CustomerTask
                                // posts from onPostExecute.
                                EventBus.getDefault().post(new SSBusMessage(3, customer));
                            }
                        }
                        if (idCustomer.length() == 0) errorMessage = getString(R.string.veuillez_reessayer_ulterieurement);
                    }
                    else {
                        // For a refused sign-in, a server message is shown as it is; otherwise a
                        // non-empty error code maps to the verify-credentials text. With neither,
                        // errorMessage stays empty.
                        if (message.length() > 0) errorMessage = message;
                        else if (error.length() > 0) errorMessage = getString(R.string.veuillez_verifier_vos_identifiants);
                    }
                }
                else errorMessage = getString(R.string.veuillez_reessayer_ulterieurement);
            }
            catch (Exception e) {
                // Any exception during the request or the profile fetch becomes a retry-later
                // error.
                errorMessage = getString(R.string.veuillez_reessayer_ulterieurement);
            }

            return super.doInBackground(voids);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // If the view is gone by the time the request ends, only the loader is hidden: no
            // dialog, tracking or cart step runs.
            if (getView() == null) {
                activity.showLoader(false);
                return;
            }

            activity.showLoader(false);

            // UI
            if (errorMessage.length() > 0) {
                // An error ends the flow here; checkRgpd is reached only when errorMessage is
                // empty.
                activity.showAlertDialog(getString(R.string.connexion_impossible),
                        errorMessage,
                        getString(R.string.ok), null);
                SSTracking.trackEvent(activity, "erreur", getString(R.string.connexion_impossible), errorMessage, "connexion/identification");
                return;
            }
            else if (idCustomer != null && idCustomer.length() > 0) {
                // Same Login and Connection tracking as CustomerTask, sent only when an id was
                // obtained.
                SSTracking.trackAdjust(activity, "Login", new Bundle(), idCustomer);
                JSONObject neolaneParams = SSJSONUtils.getJSONObject(customer, "NeolaneParams");
                if (neolaneParams != null) {
                    String neolaneId = SSJSONUtils.getStringValue(neolaneParams,"account");
                    if (neolaneId.length() > 0) {
                        Bundle params = new Bundle();
                        params.putString("user_id_customer_neolane", neolaneId);
                        params.putString("ev_connexion_method", "connexion");
                        SSTracking.trackAdjust(activity, "Connection", params, idCustomer);
                    }
                }
            }

            // This is reached even when idCustomer stayed empty, for example when the sign-in
            // was refused without a message or an error code. In that case checkRgpd runs on
            // whatever customer holds.
            checkRgpd();
        }
    }

    /**
     * Google counterpart of FacebookLoginTask with the same response rules; its onPostExecute,
     * however, does not check getView before showing dialogs or calling checkRgpd.
     */
    private class GoogleLoginTask extends SSAsyncTask {
        private String googleIdToken;
        /**
         * Stays null, not empty, when the notActive path skips setReCaptchaToken, and is passed to
         * signinGoogle as null.
         */
        private String reCaptchaToken;
        private String idCustomer = "";
        private String errorMessage = "";

        private void setGoogleIdToken(String googleIdToken) {
            this.googleIdToken = googleIdToken;
        }

        private void setReCaptchaToken(String reCaptchaToken) {
            this.reCaptchaToken = reCaptchaToken;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                JSONObject result = SSWebServices.signinGoogle(activity, googleIdToken, reCaptchaToken);
                if (result != null) {
                    String message = SSJSONUtils.getStringValue(result,"message");
                    String error = SSJSONUtils.getStringValue(result, "error");
                    if (SSJSONUtils.getBooleanValue(result, "connectionStatus")) {
                        customer = SSWebServices.customer(activity);
                        if (customer != null) {
                            idCustomer = SSJSONUtils.getStringValue(customer,"id_customer");
                            if (idCustomer.length() > 0) {
                                EventBus.getDefault().post(new SSBusMessage(3, customer));
                            }
                        }
                        if (idCustomer.length() == 0) errorMessage = getString(R.string.veuillez_reessayer_ulterieurement);
                    }
                    else {
                        if (message.length() > 0) errorMessage = message;
                        else if (error.length() > 0) errorMessage = getString(R.string.veuillez_verifier_vos_identifiants);
                    }
                }
                else errorMessage = getString(R.string.veuillez_reessayer_ulterieurement);
            }
            catch (Exception e) {
                errorMessage = getString(R.string.veuillez_reessayer_ulterieurement);
            }

            return super.doInBackground(voids);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // The loader is hidden first, so the alert or the RGPD popup appears without it.
            activity.showLoader(false);

            // UI
            if (errorMessage.length() > 0) {
                activity.showAlertDialog(getString(R.string.connexion_impossible),
                        errorMessage,
                        getString(R.string.ok), null);
                SSTracking.trackEvent(activity, "erreur", getString(R.string.connexion_impossible), errorMessage, "connexion/identification");
                return;
            }
            else if (idCustomer != null && idCustomer.length() > 0) {
                SSTracking.trackAdjust(activity, "Login", new Bundle(), idCustomer);
                JSONObject neolaneParams = SSJSONUtils.getJSONObject(customer, "NeolaneParams");
                if (neolaneParams != null) {
                    String neolaneId = SSJSONUtils.getStringValue(neolaneParams,"account");
                    if (neolaneId.length() > 0) {
                        Bundle params = new Bundle();
                        params.putString("user_id_customer_neolane", neolaneId);
                        params.putString("ev_connexion_method", "connexion");
                        SSTracking.trackAdjust(activity, "Connection", params, idCustomer);
                    }
                }
            }

            // As in FacebookLoginTask, this runs whenever errorMessage is empty.
            checkRgpd();
        }
    }

    //==============================================================================================
    // MARK: - Private Methods
    //==============================================================================================

    private void connexionAction(String email, String password, String reCaptchaToken) {
        // The loader is shown before SignInTask starts; the task's own onPreExecute shows it
        // again, and its outcome decides which step hides it.
        activity.showLoader(true);
        new SignInTask().execute(email, password, reCaptchaToken);
    }

    //==============================================================================================
    // MARK: - Actions
    //==============================================================================================

    public void ignorerAction() {
        // Skipping login still runs CartTask, so splashscreens and deep links are handled as after
        // a login, with customer left as it is.
        SSUtils.hideKeyboard(activity);
        activity.showLoader(true);
        new CartTask().startTask();
    }

    public void mdpOublieAction() {
        String email = "";
        // A null Editable counts as an empty address, which fails the email check.
        if (emailEditText.getText() != null) email = emailEditText.getText().toString().trim();
        if (SSUtils.isValidEmail(email)) {
            // There is no reCAPTCHA step for the reset; OubliePasswordTask shows its own loader.
            new OubliePasswordTask().execute(email);
        }
        else {
            activity.showAlertDialog(getResources().getString(R.string.action_impossible),
                    getResources().getString(R.string.le_format_de_l_adresse_email_n_est_pas_correct),
                    getResources().getString(R.string.ok), null);
            SSTracking.trackEvent(activity, "erreur", getString(R.string.action_impossible), getString(R.string.le_format_de_l_adresse_email_n_est_pas_correct), "connexion/identification");
        }
    }

    public void connexionAction() {

        SSUtils.hideKeyboard(activity);

        // Tracked before validation, so rejected attempts are counted too.
        SSTracking.trackEvent(activity, "compte", "connexion", "Mail", "connexion/identification");

        String email = "";
        if (emailEditText.getText() != null) email = emailEditText.getText().toString().trim();

        if (SSUtils.isValidEmail(email)) {
            String password = "";
            if (mdpEditText.getText() != null) password = mdpEditText.getText().toString().trim();
            // The password is trimmed, so one made only of spaces counts as empty.
            if (!password.isEmpty()) {
                // The loader covers the reCAPTCHA step, and each callback hides it before deciding
                // what to do next.
                activity.showLoader(true);
                final String email_test = email;
                final String password_test = password;
                // email_test and password_test are the final copies the listener captures.
                SSRecaptchaHelper.start(activity, SSRecaptchaHelper.RECAPTCHA_TYPE.LOGIN, new SSRecaptchaHelper.OnRecaptchaHelperListener() {
                    @Override
                    public void success(String reCaptchaToken) {
                        activity.showLoader(false);
                        connexionAction(email_test, password_test, reCaptchaToken);
                    }

                    @Override
                    public void failure() {
                        activity.showLoader(false);
                        activity.showAlertDialog(getResources().getString(R.string.connexion_impossible),
                                getResources().getString(R.string.veuillez_reessayer_ulterieurement),
                                getResources().getString(R.string.ok), null);
                        SSTracking.trackEvent(activity, "erreur", getString(R.string.connexion_impossible), getString(R.string.veuillez_reessayer_ulterieurement), "connexion/identification");
                    }

                    @Override
                    public void notActive() {
                        activity.showLoader(false);
                        // When reCAPTCHA is not active, sign-in goes ahead with a null token.
                        connexionAction(email_test, password_test, null);
                    }
                });
            }
            else {
                activity.showAlertDialog(getResources().getString(R.string.connexion_impossible),
                        getResources().getString(R.string.tous_les_champs_doivent_etre_renseignes),
                        getResources().getString(R.string.ok),null);
                SSTracking.trackEvent(activity, "erreur", getString(R.string.connexion_impossible), getString(R.string.tous_les_champs_doivent_etre_renseignes), "connexion/identification");
            }
        }
        else {
            activity.showAlertDialog(getResources().getString(R.string.connexion_impossible),
                    getResources().getString(R.string.le_format_de_l_adresse_email_n_est_pas_correct),
                    getResources().getString(R.string.ok),null);
            SSTracking.trackEvent(activity, "erreur", getString(R.string.connexion_impossible), getString(R.string.le_format_de_l_adresse_email_n_est_pas_correct), "connexion/identification");
        }
    }

    public void passerCommandeAction() {
        // Goes to products directly, without CartTask, so this path skips the splashscreen check
        // and the deep-link handling.
        activity.getNavigationFooterView().selectProducts();

        ProductsFragment productsFragment = new ProductsFragment();
        activity.setFragment(productsFragment, true);
    }

    //==============================================================================================
    // MARK: - Social Methods
    //==============================================================================================

    public void facebookAction() {
        SSTracking.trackEvent(activity, "compte", "connexion", "Facebook", "connexion/identification");

        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        // An unexpired session is logged out first, so that the click below starts a fresh login
        // that reaches onSuccess, instead of acting on the existing token.
        if (accessToken != null) {
            if (!accessToken.isExpired()) {
                LoginManager.getInstance().logOut();
            }
        }

        activity.saveLastExitAppDate();
        // Drives the real LoginButton; its result comes back through facebookCallbackManager to
        // facebookLogin.
        facebookLoginButton.performClick();
    }

    public void googleAction() {
        SSTracking.trackEvent(activity, "compte", "connexion", "Google", "connexion/identification");
        // The loader is shown before the Google screen opens; handleGoogleSignInResult or
        // GoogleLoginTask hides it later.
        activity.showLoader(true);
        // Any previous session on the activity's API client is signed out first; with no client
        // this step is skipped.
        if (activity.getGoogleApiClient() != null)
            Auth.GoogleSignInApi.signOut(activity.getGoogleApiClient());
        Intent signInIntent = googleSignInClient.getSignInIntent();
        // The intent is started on the activity, so the result is delivered to the activity with
        // request code 99, not to this fragment; handleGoogleSignInResult expects the completed
        // sign-in task from there.
        activity.startActivityForResult(signInIntent, 99);
    }

    /**
     * Continues a successful Facebook login. With a current token it obtains a reCAPTCHA token and
     * starts FacebookLoginTask; without one it only shows an alert.
     */
    private void facebookLogin() {
        final AccessToken accessToken = AccessToken.getCurrentAccessToken();
        if (accessToken != null) {
            activity.showLoader(true);
            SSRecaptchaHelper.start(activity, SSRecaptchaHelper.RECAPTCHA_TYPE.FACEBOOK, new SSRecaptchaHelper.OnRecaptchaHelperListener() {
                @Override
                public void success(String reCaptchaToken) {
                    // On success the loader stays visible until FacebookLoginTask hides it in
                    // onPostExecute.
                    FacebookLoginTask facebookLoginTask = new FacebookLoginTask();
                    facebookLoginTask.setFacebookToken(accessToken.getToken());
                    facebookLoginTask.setReCaptchaToken(reCaptchaToken);
                    facebookLoginTask.startTask();
                }

                @Override
                public void failure() {
                    activity.showLoader(false);
                    activity.showAlertDialog(getResources().getString(R.string.connexion_impossible),
                            getResources().getString(R.string.veuillez_reessayer_ulterieurement),
                            getResources().getString(R.string.ok), null);
                }

                @Override
                public void notActive() {
                    // notActive hides the loader and still starts the task, which then runs
                    // without a loader and with an empty reCAPTCHA token.
                    activity.showLoader(false);
                    FacebookLoginTask facebookLoginTask = new FacebookLoginTask();
                    facebookLoginTask.setFacebookToken(accessToken.getToken());
                    facebookLoginTask.startTask();
                }
            });
        }
        else {
            activity.showAlertDialog(getString(R.string.connexion_impossible),
                    getString(R.string.veuillez_reessayer_ulterieurement),
                    getString(R.string.ok), null);
        }
    }

    /**
     * Public entry point for the Google sign-in result. getResult throws ApiException when the
     * sign-in failed; that and any other exception end in the generic alert with the loader
     * hidden.
     */
    public void handleGoogleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            final GoogleSignInAccount account = completedTask.getResult(ApiException.class);

            // An account without a non-empty ID token is treated as a failure, because
            // signinGoogle needs that token.
            if (account != null && account.getIdToken() != null && account.getIdToken().length() > 0) {
                activity.showLoader(true);

                SSRecaptchaHelper.start(activity, SSRecaptchaHelper.RECAPTCHA_TYPE.GOOGLE, new SSRecaptchaHelper.OnRecaptchaHelperListener() {
                    @Override
                    public void success(String reCaptchaToken) {
                        GoogleLoginTask googleLoginTask = new GoogleLoginTask();
                        googleLoginTask.setGoogleIdToken(account.getIdToken());
                        googleLoginTask.setReCaptchaToken(reCaptchaToken);
                        googleLoginTask.startTask();
                    }

                    @Override
                    public void failure() {
                        activity.showLoader(false);
                        activity.showAlertDialog(getResources().getString(R.string.connexion_impossible),
                                getResources().getString(R.string.veuillez_reessayer_ulterieurement),
                                getResources().getString(R.string.ok), null);
                    }

                    @Override
                    public void notActive() {
                        // As in the Facebook flow, the task then runs without a loader and leaves
                        // its reCAPTCHA token null.
                        activity.showLoader(false);
                        GoogleLoginTask googleLoginTask = new GoogleLoginTask();
                        googleLoginTask.setGoogleIdToken(account.getIdToken());
                        googleLoginTask.startTask();
                    }
                });
            }
            else {
                activity.showLoader(false);
                activity.showAlertDialog(getString(R.string.connexion_impossible),
                        getString(R.string.veuillez_reessayer_ulterieurement),
                        getString(R.string.ok), null);
            }
        } catch (Exception e) {
            activity.showLoader(false);
            activity.showAlertDialog(getString(R.string.connexion_impossible),
                    getString(R.string.veuillez_reessayer_ulterieurement),
                    getString(R.string.ok), null);
        }
    }
}
