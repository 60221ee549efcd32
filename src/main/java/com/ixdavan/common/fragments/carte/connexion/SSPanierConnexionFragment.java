/*
 * Lets the user continue from one email field, or through Facebook or Google sign-in. On the email
 * path, a checked panierConnexionMotDePasseRadioButton pushes SSComptePasswordFragment; otherwise
 * ConnexionTask asks the server whether the address is taken and, if it is free, pushes
 * SSCompteFormulaireFragment. The social paths run SSRecaptchaHelper, then a background task that
 * signs in and stores the fetched profile in the shared customer field. Most successful paths end
 * in checkRgpd, which notifies the listener and pops this screen, showing a mandatory SSRgpdView
 * first when profile fields or opt-in are missing; the password path notifies and pops directly.
 * construct must run on an existing view, because it finds every widget and creates the Facebook
 * and Google clients that the actions use.
 */
package com.ixdavan.common.fragments.carte.connexion;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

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
import com.ixdavan.common.fragments.SSFragmentParent;
import com.ixdavan.common.fragments.compte.connexion.SSCompteFormulaireFragment;
import com.ixdavan.common.fragments.compte.connexion.SSComptePasswordFragment;
import com.ixdavan.common.recaptcha.SSRecaptchaHelper;
import com.ixdavan.common.tracking.SSTracking;
import com.ixdavan.common.utils.SSAsyncTask;
import com.ixdavan.common.utils.SSBusMessage;
import com.ixdavan.common.utils.SSJSONUtils;
import com.ixdavan.common.utils.SSUtils;
import com.ixdavan.common.view.carte.panier.SSRgpdView;
import com.ixdavan.common.webservices.SSWebServices;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class SSPanierConnexionFragment extends SSFragmentParent {
    private EditText panierConnexionEmailEditText;
    private Button panierConnexionConnexionButton;
    private RadioButton panierConnexionMotDePasseRadioButton;
    private RadioButton panierConnexionPasDeMotDePasseRadioButton;

    // App Social Sign In
    private LoginButton facebookLoginButton;
    /**
     * Created in construct. The Facebook SDK only delivers login results to this manager when the
     * activity result is passed to its onActivityResult, which is why getFacebookCallbackManager
     * exposes it.
     */
    private CallbackManager facebookCallbackManager;
    private GoogleSignInClient googleSignInClient;

    // item
    private JSONObject customer;

    // fromCart
    private boolean fromCart;

    /**
     * Read only by reloadDatas: true preselects panierConnexionPasDeMotDePasseRadioButton and
     * labels the button creer_mon_compte.
     */
    private boolean isInscription;

    /**
     * Every call site checks this for null, so leaving it unset only skips the connected
     * notification; the screen still pops.
     */
    private OnPanierConnexionFragmentListener onPanierConnexionFragmentListener;

    public interface OnPanierConnexionFragmentListener {
        void connected(SSPanierConnexionFragment fragment);
    }

    /**
     * Both flags live only in fields. A fragment the system rebuilds through this constructor
     * therefore starts again with fromCart and isInscription false.
     */
    public SSPanierConnexionFragment() {
        // Required empty public constructor
        this.fromCart = false;
        this.isInscription = false;
    }

    public void setFromCart(boolean fromCart) {
        this.fromCart = fromCart;
    }

    public void setInscription(boolean inscription) {
        this.isInscription = inscription;
    }

    /**
     * Returns null until construct has run.
     */
    public CallbackManager getFacebookCallbackManager() {
        return facebookCallbackManager;
    }

    // listener
    public void setOnPanierConnexionFragmentListener(OnPanierConnexionFragmentListener onPanierConnexionFragmentListener) {
        this.onPanierConnexionFragmentListener = onPanierConnexionFragmentListener;
    }

    /*
     *
     * Override
     */

    @Override
    protected String getNavigationBarTitle() {
        return "";
    }

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_panier_connexion;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates the same layout that getViewLayout reports, without attaching it to the
        // container.
        return inflater.inflate(R.layout.fragment_panier_connexion, container, false);
    }

    @Override
    public void construct(Bundle savedInstanceState) {
        // Every widget lookup below goes through getView. With no view the method returns at once,
        // so no listeners, Facebook callback or Google client get created.
        if (getView() == null) {
            return;
        }

        panierConnexionEmailEditText = getView().findViewById(R.id.panierConnexionEmailEditText);
        panierConnexionMotDePasseRadioButton = getView().findViewById(R.id.panierConnexionMotDePasseRadioButton);
        panierConnexionPasDeMotDePasseRadioButton = getView().findViewById(R.id.panierConnexionPasDeMotDePasseRadioButton);

        // App Social Sign In
        facebookLoginButton = getView().findViewById(R.id.facebookLoginButton);
        LinearLayout facebookButtonLayout = getView().findViewById(R.id.facebookButtonLayout);
        LinearLayout googleButtonLayout = getView().findViewById(R.id.googleButtonLayout);

        panierConnexionConnexionButton = getView().findViewById(R.id.panierConnexionConnexionButton);

        // Mot de passe
        panierConnexionMotDePasseRadioButton.setOnClickListener(view -> {
            panierConnexionConnexionButton.setText(R.string.me_connecter);
            SSTracking.trackScreen(activity, "compte", "connexion","connexion/mdp");
        });

        // Pas de mot de passe
        panierConnexionPasDeMotDePasseRadioButton.setOnClickListener(view -> {
            panierConnexionConnexionButton.setText(R.string.creer_mon_compte);
            SSTracking.trackScreen(activity, "compte", "connexion","connexion/inscription");
        });

        // App Social Sign In
        // Facebook
        facebookLoginButton.setReadPermissions("public_profile", "user_birthday", "email");
        facebookCallbackManager = CallbackManager.Factory.create();
        // Only onSuccess does anything. It calls facebookLogin, which rereads the SDK's current
        // access token instead of using loginResult. Cancel and error are ignored, so they show no
        // alert and no loader.
        facebookLoginButton.registerCallback(facebookCallbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                facebookLogin();
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException exception) {
            }
        });

        // Google
        googleSignInClient = GoogleSignIn.getClient(activity, activity.getGoogleSignInOptions());

        // Facebook
        GradientDrawable facebookDrawable = new GradientDrawable();
        facebookDrawable.setColor(ContextCompat.getColor(activity, R.color.ss_color_blue_facebook));
        facebookDrawable.setCornerRadius(SSUtils.getValueInDP(activity, 2));

        facebookButtonLayout.setBackground(facebookDrawable);
        // The visible Facebook and Google buttons are these styled layouts, with a 2 dp corner
        // radius converted by SSUtils. The Facebook one forwards to the SDK LoginButton through
        // facebookAction.
        facebookButtonLayout.setOnClickListener(view -> facebookAction());

        // Google
        GradientDrawable googleDrawable = new GradientDrawable();
        googleDrawable.setColor(Color.WHITE);
        googleDrawable.setCornerRadius(SSUtils.getValueInDP(activity, 2));

        googleButtonLayout.setBackground(googleDrawable);
        googleButtonLayout.setOnClickListener(view -> googleAction());

        // Connexion
        panierConnexionConnexionButton.setOnClickListener(view -> connexionAction());

        // Applies isInscription to the radio and the button label. setInscription therefore has to
        // be called before construct for the mode to show.
        this.reloadDatas();
    }

    /*
     *
     * Composition
     */

    private void reloadDatas() {
        // Only panierConnexionPasDeMotDePasseRadioButton is set. When isInscription is false it is
        // unchecked, and panierConnexionMotDePasseRadioButton keeps whatever state the layout
        // gives it.
        panierConnexionPasDeMotDePasseRadioButton.setChecked(this.isInscription);
        panierConnexionConnexionButton.setText(this.getString(this.isInscription ? R.string.creer_mon_compte : R.string.me_connecter));
    }

    /**
     * Uses this.customer as left by a sign-in task or by the account form. Values are trimmed, so
     * a blank string counts as missing, and a birthday of 0000-00-00 also counts as missing. For
     * example, a customer with every field filled but optin false still gets the popup rather than
     * finishing.
     */
    private void checkRgpd() {
        /*
            customer item
            0 : firstname
            1 : lastname
            2 : birthday
            3 : phone
            4 : optin
         */
        String firstNameString = SSJSONUtils.getStringValue(this.customer, "firstname").trim();
        String lastNameString = SSJSONUtils.getStringValue(this.customer, "lastname").trim();
        String dateString = SSJSONUtils.getStringValue(this.customer, "birthday").trim();
        String phoneString = SSJSONUtils.getStringValue(this.customer, "phone").trim();
        boolean optIn = SSJSONUtils.getBooleanValue(this.customer, "optin");

        if (!firstNameString.isEmpty() && !lastNameString.isEmpty() && !dateString.isEmpty() && !dateString.contentEquals("0000-00-00") && !phoneString.isEmpty() && optIn) {
            if (this.onPanierConnexionFragmentListener != null) {
                this.onPanierConnexionFragmentListener.connected(SSPanierConnexionFragment.this);
            }

            activity.back(false);
        }
        else {
            // The popup is pinned full width to the bottom and marked mandatory. Its listener
            // finishes only when it returns a non-null customer: that object replaces
            // this.customer, the listener is notified and the screen pops. A null result does
            // nothing here.
            SSRgpdView rgpdView = new SSRgpdView(activity, customer);
            RelativeLayout.LayoutParams rgpdParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            rgpdParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            rgpdView.setLayoutParams(rgpdParams);
            rgpdView.setMandatory(true);
            rgpdView.setOnRgpdViewListener((view, customerJSONObject) -> {
                if (customerJSONObject != null) {
                    SSPanierConnexionFragment.this.customer = customerJSONObject;

                    if (SSPanierConnexionFragment.this.onPanierConnexionFragmentListener != null) {
                        SSPanierConnexionFragment.this.onPanierConnexionFragmentListener.connected(SSPanierConnexionFragment.this);
                    }

                    activity.back(false);
                }
            });
            activity.showPopupView(rgpdView);
        }
    }

    /*
     *
     * Social Signe In
     */

    private void facebookLogin() {
        // With no token stored by the SDK, only the generic failure alert is shown, and the loader
        // is never turned on.
        AccessToken facebookToken = AccessToken.getCurrentAccessToken();

        if (facebookToken != null) {
            activity.showLoader(true);

            // The loader stays on through reCAPTCHA and the task, and onPostExecute hides it.
            // failure hides it and stops. notActive hides it and still signs in, but without
            // setting a reCAPTCHA token, so the task sends null and the request runs with the
            // loader off.
            SSRecaptchaHelper.start(this.activity, SSRecaptchaHelper.RECAPTCHA_TYPE.FACEBOOK, new SSRecaptchaHelper.OnRecaptchaHelperListener() {
                @Override
                public void success(@NonNull String recaptchaToken) {
                    FacebookLoginTask facebookLoginTask = new FacebookLoginTask();
                    facebookLoginTask.setFacebookToken(facebookToken.getToken());
                    facebookLoginTask.setReCaptchaToken(recaptchaToken);
                    facebookLoginTask.startTask();
                }

                @Override
                public void failure() {
                    activity.showLoader(false);
                    activity.showAlertDialog(SSPanierConnexionFragment.this.getResources().getString(R.string.connexion_impossible), SSPanierConnexionFragment.this.getResources().getString(R.string.veuillez_reessayer_ulterieurement), SSPanierConnexionFragment.this.getResources().getString(R.string.ok), null);
                }

                @Override
                public void notActive() {
                    activity.showLoader(false);
                    FacebookLoginTask facebookLoginTask = new FacebookLoginTask();
                    facebookLoginTask.setFacebookToken(facebookToken.getToken());
                    facebookLoginTask.startTask();
                }
            });
        }
        else {
            activity.showAlertDialog(getString(R.string.connexion_impossible), getString(R.string.veuillez_reessayer_ulterieurement), getString(R.string.ok), null);
        }
    }

    // Google handle SignIn Result
    public void handleGoogleSignInResult(Task<GoogleSignInAccount> completedTask) {
        // Expects the completed task of the sign-in intent started by googleAction. getResult
        // throws ApiException when sign-in failed or was cancelled, and the catch turns that into
        // the generic alert. An account with a missing or empty ID token gets the same alert. The
        // loader that googleAction turned on is hidden on every branch except reCAPTCHA success,
        // where GoogleLoginTask hides it.
        try {
            final GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            if (account != null && account.getIdToken() != null && account.getIdToken().length() > 0) {
                activity.showLoader(true);

                // start test recaptcha
                SSRecaptchaHelper.start(this.activity, SSRecaptchaHelper.RECAPTCHA_TYPE.GOOGLE, new SSRecaptchaHelper.OnRecaptchaHelperListener() {
                    @Override
                    public void success(@NonNull String recaptchaToken) {
                        GoogleLoginTask googleLoginTask = new GoogleLoginTask();
                        googleLoginTask.setGoogleIdToken(account.getIdToken());
                        googleLoginTask.setReCaptchaToken(recaptchaToken);
                        googleLoginTask.startTask();
                    }

                    @Override
                    public void failure() {
                        activity.showLoader(false);
                        activity.showAlertDialog(SSPanierConnexionFragment.this.getResources().getString(R.string.connexion_impossible), SSPanierConnexionFragment.this.getResources().getString(R.string.veuillez_reessayer_ulterieurement), SSPanierConnexionFragment.this.getResources().getString(R.string.ok), null);
                    }

                    @Override
                    public void notActive() {
                        // As on the Facebook path, sign-in goes ahead with a null reCAPTCHA token
                        // while the loader is already hidden.
                        activity.showLoader(false);

                        GoogleLoginTask googleLoginTask = new GoogleLoginTask();
                        googleLoginTask.setGoogleIdToken(account.getIdToken());
                        googleLoginTask.startTask();
                    }
                });
            }
            else {
                activity.showLoader(false);
                activity.showAlertDialog(getString(R.string.connexion_impossible), getString(R.string.veuillez_reessayer_ulterieurement), getString(R.string.ok), null);
            }
        } catch (Exception e) {
            activity.showLoader(false);
            activity.showAlertDialog(getString(R.string.connexion_impossible), getString(R.string.veuillez_reessayer_ulterieurement), getString(R.string.ok), null);
        }
    }

    /*
     *
     * Cycle de vie
     */

    @Override
    public void onResume() {
        super.onResume();
        activity.showNavigationBar(true);

        // From the cart the bar shows a close button and an empty title and the footer is hidden.
        // Otherwise there is no close button, the title is R.string.compte and the footer is
        // shown.
        if (fromCart) {
            activity.getNavigationBar().showClose();
            activity.getNavigationBar().setTitle("");
            activity.showFooter(false);
        }
        else {
            activity.getNavigationBar().hideClose();
            activity.getNavigationBar().setTitle(this.getString(R.string.compte));
            activity.showFooter(true, true);
        }

        // Logs connexion/mdp on every resume, whichever radio is selected.
        SSTracking.trackScreen(activity, "compte", "connexion","connexion/mdp");
    }

    /*
     *
     * Actions
     */

    // Facebook
    public void facebookAction() {
        // A live, unexpired session is logged out first, so the LoginButton click starts a login
        // instead of acting on the existing session. performClick hands off to the SDK button
        // whose callback construct registered.
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        if ((accessToken != null) && !accessToken.isExpired()) {
            LoginManager.getInstance().logOut();
        }

        activity.saveLastExitAppDate();

        facebookLoginButton.performClick();
    }

    // Google
    public void googleAction() {
        // The loader goes on before the sign-in UI and stays on until handleGoogleSignInResult
        // resolves. Any earlier Google session is signed out first through the activity's API
        // client, when one exists.
        activity.showLoader(true);

        /*
            Google disconnect
         */
        if (activity.getGoogleApiClient() != null) {
            Auth.GoogleSignInApi.signOut(activity.getGoogleApiClient());
        }

        // google Sign In
        Intent signInIntent = googleSignInClient.getSignInIntent();
        // Because the activity starts the intent, the result arrives at the activity's
        // onActivityResult under request code 99, not at this fragment.
        activity.startActivityForResult(signInIntent, 99);
    }

    public void connexionAction() {
        // Validation uses the trimmed email, but the untrimmed text is what is passed to
        // SSComptePasswordFragment and ConnexionTask. The tracked error names the mode from
        // panierConnexionMotDePasseRadioButton.
        if (!SSUtils.isValidEmail(this.panierConnexionEmailEditText.getText().toString().trim())) {
            activity.showAlertDialog(this.getString(R.string.connexion_impossible), this.getString(R.string.le_format_de_l_adresse_email_n_est_pas_correct), this.getString(R.string.ok), null);
            SSTracking.trackEvent(activity, "erreur", this.getString(R.string.connexion_impossible), this.getString(R.string.le_format_de_l_adresse_email_n_est_pas_correct), this.panierConnexionMotDePasseRadioButton.isChecked() ? "compte/connexion/mdp" : "compte/connexion/inscription");
        }
        else {
            // Whenever panierConnexionMotDePasseRadioButton is not checked, including when neither
            // radio is checked, the flow takes the ConnexionTask path.
            if (this.panierConnexionMotDePasseRadioButton.isChecked()) {
                SSComptePasswordFragment fragment = new SSComptePasswordFragment();
                fragment.setEmail(this.panierConnexionEmailEditText.getText().toString());
                fragment.setFromCart(fromCart);
                // Success on the password screen notifies the listener and pops this screen
                // directly, without passing through checkRgpd.
                fragment.setOnComptePasswordFragmentListener(fragment1 -> {
                    if (SSPanierConnexionFragment.this.onPanierConnexionFragmentListener != null) {
                        SSPanierConnexionFragment.this.onPanierConnexionFragmentListener.connected(SSPanierConnexionFragment.this);
                    }

                    activity.back(false);
                });
                activity.addFragmentToBackStack(fragment, true);
            }
            else {
                // The loader stays on until ConnexionTask.onPostExecute hides it.
                activity.showLoader(true);

                ConnexionTask connexionTask = new ConnexionTask();
                connexionTask.setEmailString(this.panierConnexionEmailEditText.getText().toString());
                connexionTask.startTask();
            }
        }
    }

    @Override
    public boolean isChildren() {
        return true;
    }

    @Override
    public boolean isModale() {
        return true;
    }

    /*
     *
     * Inner Class
     */

    // Connexion
    private class ConnexionTask extends SSAsyncTask {
        /**
         * An empty errorMessage means the address is free. An existing address (exist true), a
         * null response or any exception fills it instead.
         */
        private String emailString = "";
        private String errorMessage = "";

        // configure
        private void setEmailString(String emailString) {
            this.emailString = emailString;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                JSONObject result = SSWebServices.emailValidation(SSPanierConnexionFragment.this.activity, emailString);

                if (result != null) {
                    if (SSJSONUtils.getBooleanValue(result, "exist")) {
                        errorMessage = SSPanierConnexionFragment.this.getString(R.string.l_adresse_email_saisie_est_deja_utilisee_par_un_autre_utilisateur);
                    }
                }
                else {
                    errorMessage = SSPanierConnexionFragment.this.getString(R.string.veuillez_reessayer_ulterieurement);
                }
            } catch (Exception e) {
                errorMessage = SSPanierConnexionFragment.this.getString(R.string.veuillez_reessayer_ulterieurement);
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            SSPanierConnexionFragment.this.activity.showLoader(false);

            if (!errorMessage.isEmpty()) {
                SSPanierConnexionFragment.this.activity.showAlertDialog(SSPanierConnexionFragment.this.getString(R.string.action_impossible), errorMessage, SSPanierConnexionFragment.this.getString(R.string.ok), null);
                SSTracking.trackEvent(activity, "erreur", SSPanierConnexionFragment.this.getString(R.string.action_impossible), errorMessage, "compte/connexion/inscription");
            }
            else {
                // Only a free address reaches the form, which is always given fromCart true,
                // whatever this screen's fromCart is, and an empty numero. The customer it returns
                // replaces this.customer and goes through checkRgpd.
                SSCompteFormulaireFragment  compteFormulaireFragment = new SSCompteFormulaireFragment();
                compteFormulaireFragment.setFromCart(true);
                compteFormulaireFragment.setEmail(SSPanierConnexionFragment.this.panierConnexionEmailEditText.getText().toString());
                compteFormulaireFragment.setNumero("");
                compteFormulaireFragment.setOnCompteFormulaireFragmentListener((fragment, customer) -> {
                    SSPanierConnexionFragment.this.customer = customer;
                    SSPanierConnexionFragment.this.checkRgpd();
                });
                SSPanierConnexionFragment.this.activity.addFragmentToBackStack(compteFormulaireFragment, true);
            }
        }
    }

    // google login
    private class GoogleLoginTask extends SSAsyncTask {
        private String googleIdToken;
        private String reCaptchaToken;
        /**
         * Empty means success to onPostExecute. Only a null response, an exception, or a refused
         * sign-in with a message or error field fills it.
         */
        private String errorMessage = "";

        // setup
        private void setGoogleIdToken(String googleIdToken) {
            this.googleIdToken = googleIdToken;
        }

        private void setReCaptchaToken(String reCaptchaToken) {
            this.reCaptchaToken = reCaptchaToken;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                JSONObject result = SSWebServices.signinGoogle(SSPanierConnexionFragment.this.activity, googleIdToken, reCaptchaToken);

                if (result != null) {
                    String messageString = SSJSONUtils.getStringValue(result, "message");
                    String errorString = SSJSONUtils.getStringValue(result, "error");

                    // On success the profile is fetched into the fragment's customer field. It is
                    // posted on the default EventBus as SSBusMessage code 3 only when it has a
                    // non-empty id_customer. errorMessage stays empty even if the fetch returns
                    // null, so onPostExecute still calls checkRgpd.
                    if (SSJSONUtils.getBooleanValue(result, "connectionStatus")) {
                        customer = SSWebServices.customer(activity);

                        if (customer != null && SSJSONUtils.getStringValue(customer, "id_customer").length() > 0) {
                            EventBus.getDefault().post(new SSBusMessage(3, customer));
                        }
                    }
                    else {
                        // A server message is shown as sent. With only an error field, the generic
                        // check-your-credentials text is used. With neither, errorMessage stays
                        // empty and onPostExecute goes on to checkRgpd with the customer field
                        // unchanged.
                        if (messageString.length() > 0) {
                            errorMessage = messageString;
                        }
                        else if (errorString.length() > 0) {
                            errorMessage = SSPanierConnexionFragment.this.getString(R.string.veuillez_verifier_vos_identifiants);
                        }
                    }
                }
                else {
                    errorMessage = SSPanierConnexionFragment.this.getString(R.string.veuillez_reessayer_ulterieurement);
                }
            } catch (Exception e) {
                errorMessage = SSPanierConnexionFragment.this.getString(R.string.veuillez_reessayer_ulterieurement);
            }

            return super.doInBackground(voids);
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            activity.showLoader(false);

            // The alert title is connexion_impossible, while the tracked event uses
            // action_impossible. With no error, checkRgpd decides between finishing and the
            // SSRgpdView popup.
            if (errorMessage.length() > 0) {
                activity.showAlertDialog(getString(R.string.connexion_impossible), errorMessage, getString(R.string.ok), null);
                SSTracking.trackEvent(activity, "erreur", SSPanierConnexionFragment.this.getString(R.string.action_impossible), errorMessage, "compte/connexion/inscription");
            }
            else {
                SSPanierConnexionFragment.this.checkRgpd();
            }
        }
    }

    /*
     *
     * Facebook
     */

    private class FacebookLoginTask extends SSAsyncTask {
        private String facebookToken;
        private String reCaptchaToken;
        /**
         * Same flow as GoogleLoginTask, with the Facebook access token string in place of the ID
         * token. The reCAPTCHA token is null when SSRecaptchaHelper reported notActive.
         */
        private String errorMessage = "";

        // setup
        private void setFacebookToken(String facebookToken) {
            this.facebookToken = facebookToken;
        }

        private void setReCaptchaToken(String reCaptchaToken) {
            this.reCaptchaToken = reCaptchaToken;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                JSONObject result = SSWebServices.signinFacebook(SSPanierConnexionFragment.this.activity, facebookToken,reCaptchaToken);

                if (result != null) {
                    String messageString = SSJSONUtils.getStringValue(result, "message");
                    String errorString = SSJSONUtils.getStringValue(result, "error");

                    if (SSJSONUtils.getBooleanValue(result, "connectionStatus")) {
                        // Same success rule as the Google task: customer is overwritten with the
                        // fetched profile, posted as SSBusMessage code 3 only with a non-empty
                        // id_customer, and errorMessage stays empty either way.
                        customer = SSWebServices.customer(SSPanierConnexionFragment.this.activity);
                        if (customer != null && SSJSONUtils.getStringValue(customer, "id_customer").length() > 0) {
                            EventBus.getDefault().post(new SSBusMessage(3, customer));
                        }
                    }
                    else {
                        if (messageString.length() > 0) {
                            errorMessage = messageString;
                        }
                        else if (errorString.length() > 0) {
                            errorMessage = SSPanierConnexionFragment.this.getString(R.string.veuillez_verifier_vos_identifiants);
                        }
                    }
                }
                else {
                    errorMessage = SSPanierConnexionFragment.this.getString(R.string.veuillez_reessayer_ulterieurement);
                }
            }
            catch (Exception e) {
                errorMessage = SSPanierConnexionFragment.this.getString(R.string.veuillez_reessayer_ulterieurement);
            }

            return super.doInBackground(voids);
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);

            // If the view is gone when the request ends, only the loader is cleared. No alert,
            // tracking or checkRgpd popup is raised for a screen that is no longer shown.
            if (SSPanierConnexionFragment.this.getView() == null) {
                activity.showLoader(false);
                return;
            }

            activity.showLoader(false);

            if (!errorMessage.isEmpty()) {
                activity.showAlertDialog(SSPanierConnexionFragment.this.getString(R.string.connexion_impossible), errorMessage, SSPanierConnexionFragment.this.getString(R.string.ok), null);
                SSTracking.trackEvent(activity, "erreur", SSPanierConnexionFragment.this.getString(R.string.action_impossible), errorMessage, "compte/connexion/inscription");
            }
            else {
                SSPanierConnexionFragment.this.checkRgpd();
            }
        }
    }
}
