/*
 * Runs the account sign-in screen, where the user enters an email, chooses between signing in with
 * a password or creating an account, or signs in through Facebook or Google. construct wires the
 * views; valider sends an email-based choice to the password or sign-up fragment; facebookAction
 * and googleAction start the social flows. Each social flow gets a reCAPTCHA token through
 * SSRecaptchaHelper, then runs a background task that posts the provider token to the web service
 * and loads the customer. The customer is stored in the shared customer field. checkRgpd then
 * opens the account or forces the RGPD popup before doing so.
 */
package com.ixdavan.common.fragments.compte.connexion;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.ixdavan.common.products.ProductsFragment;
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

/**
 * Both inner login tasks write the customer and read the host's view and activity, so their
 * results are only shown while this fragment still has a view.
 */
public class SSCompteConnexionFragment extends SSFragmentParent {

    /**
     * Tracks which radio button was last tapped, which decides where valider sends the typed
     * email.
     */
    enum SelectedOptions {
        OUI_MDP,
        NON_INSCRIPTION
    }

    /**
     * The default matches the "connexion/mdp" screen tracked in onResume, so the first press of
     * valider without touching a radio goes to the password fragment.
     */
    private SelectedOptions selectedOption = SelectedOptions.OUI_MDP;
    private EditText emailEditText;
    private Button validerButton;
    /**
     * The Facebook SDK fires the registered FacebookCallback only when this manager receives the
     * login activity result, which is why the getter below exposes it.
     */
    private CallbackManager facebookCallbackManager;
    private LoginButton facebookLoginButton;
    private GoogleSignInClient googleSignInClient;
    /**
     * Written by the background login tasks, then read on the main thread by onPostExecute and
     * checkRgpd, and replaced by the RGPD popup's updated customer.
     */
    private JSONObject customer;

    /**
     * Exposed so the code that gets the Facebook login activity result can forward it here;
     * without that forwarding, onSuccess never runs.
     */
    public CallbackManager getFacebookCallbackManager() {
        return facebookCallbackManager;
    }

    @Override
    protected String getNavigationBarTitle() {
        return activity.getString(R.string.compte);
    }

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_compte_connexion;
    }

    /**
     * Inflates the same layout that getViewLayout reports, with attachToRoot false so the fragment
     * manager attaches it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_compte_connexion, container, false);
    }

    /**
     * Rebuilds all listeners and the Facebook and Google clients each time it runs, so the fields
     * always refer to the views of the current layout.
     */
    @Override
    public void construct(Bundle savedInstanceState) {
        // Guard: with no inflated view, every findViewById below would fail, so nothing is wired.
        if (this.getView() == null) { return; }

        activity.showLoader(false);

        RadioButton jaiMdpRadioButton = this.getView().findViewById(R.id.jaiMdpRadioButton);
        RadioButton pasDeMotDePasseRadioButton = this.getView().findViewById(R.id.pasDeMotDePasseRadioButton);
        validerButton = this.getView().findViewById(R.id.validerButton);
        emailEditText = this.getView().findViewById(R.id.emailEditText);
        TextView commandeLabel = this.getView().findViewById(R.id.commandeLabel);
        facebookLoginButton = this.getView().findViewById(R.id.facebookLoginButton);
        LinearLayout loginFacebookLayout = this.getView().findViewById(R.id.facebookButtonLayout);
        LinearLayout loginGoogleLayout = this.getView().findViewById(R.id.googleButtonLayout);

        // Each radio both relabels the submit button and changes selectedOption, keeping the
        // button text consistent with what valider will do.
        jaiMdpRadioButton.setOnClickListener(v -> {
            validerButton.setText(activity.getString(R.string.me_connecter));
            selectedOption = SelectedOptions.OUI_MDP;
            SSTracking.trackScreen(activity, "compte", "connexion", "connexion/mdp");
        });

        pasDeMotDePasseRadioButton.setOnClickListener(v -> {
            validerButton.setText(activity.getString(R.string.creer_mon_compte));
            selectedOption = SelectedOptions.NON_INSCRIPTION;
            SSTracking.trackScreen(activity, "compte", "connexion", "connexion/inscription");
        });

        // Underlines the label's whole text, from 0 to its length, so it reads as a link; the text
        // comes from the layout, not from code.
        SpannableString spannableString = new SpannableString(commandeLabel.getText().toString());
        spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), 0);
        commandeLabel.setText(spannableString);

        // Selects the products tab in the footer before swapping in a new ProductsFragment, so the
        // footer state matches the shown screen.
        commandeLabel.setOnClickListener(view -> {
            activity.getNavigationFooterView().selectProducts();
            ProductsFragment productsFragment = new ProductsFragment();
            activity.setFragment(productsFragment);
        });

        validerButton.setOnClickListener(view -> this.valider());

        // Login Facebook
        facebookLoginButton.setReadPermissions("public_profile", "user_birthday", "email");
        // A new manager is made on each construct and registered on the button right away; the
        // getter returns whichever one was created last.
        facebookCallbackManager = CallbackManager.Factory.create();
        // Cancel and error are left without handling, so a dismissed or failed Facebook dialog
        // leaves the screen as it was.
        facebookLoginButton.registerCallback(facebookCallbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // onSuccess ignores loginResult and reads the token back through
                // AccessToken.getCurrentAccessToken in facebookLogin.
                facebookLogin();
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(FacebookException error) {

            }
        });

        // Login Google
        googleSignInClient = GoogleSignIn.getClient(activity, activity.getGoogleSignInOptions());

        // The Facebook row gets a filled brand-colour background with 2 dp rounded corners; a
        // fresh drawable is built for the Google row below so the two backgrounds do not share one
        // mutable object.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(ContextCompat.getColor(activity, R.color.ss_color_blue_facebook));
        gradientDrawable.setCornerRadius(SSUtils.getValueInDP(activity, 2));
        loginFacebookLayout.setBackground(gradientDrawable);
        loginFacebookLayout.setOnClickListener(v -> facebookAction());

        gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.WHITE);
        gradientDrawable.setCornerRadius(SSUtils.getValueInDP(activity, 2));
        loginGoogleLayout.setBackground(gradientDrawable);
        loginGoogleLayout.setOnClickListener(v -> googleAction());
    }

    /**
     * Restores the bar and footer state for a top-level screen each time the fragment comes back,
     * including after the password or sign-up fragment is popped.
     */
    @Override
    public void onResume() {
        super.onResume();

        activity.showNavigationBar(true);
        activity.getNavigationBar().hideClose();
        activity.getNavigationBar().showBack(false);
        activity.getNavigationBar().setTitle(this.getString(R.string.compte));
        activity.showFooter(true, true);

        // Always tracks the password variant here, whichever radio was chosen before the pause.
        SSTracking.trackScreen(activity, "compte", "connexion", "connexion/mdp");
    }

    /**
     * Decides whether the signed-in customer's profile is complete enough to open the account
     * screen or whether the RGPD form must be filled first.
     */
    private void checkRgpd() {
        String firstName = SSJSONUtils.getStringValue(customer, "firstname").trim();
        String lastName = SSJSONUtils.getStringValue(customer, "lastname").trim();
        String birthday = SSJSONUtils.getStringValue(customer, "birthday").trim();
        String phone = SSJSONUtils.getStringValue(customer, "phone").trim();
        boolean optin = SSJSONUtils.getBooleanValue(customer, "optin");

        // All of first name, last name, birthday, phone and opt-in must be present, and a birthday
        // of "0000-00-00" counts as missing; for example, a customer with every field set but
        // optin false gets the popup.
        if (!firstName.isEmpty() && !lastName.isEmpty() && !birthday.isEmpty() && !birthday.contentEquals("0000-00-00") && !phone.isEmpty() && optin) {
            activity.showCompte();
        } else {
            // The popup is pinned to the parent's bottom, full width and content height, and is
            // made mandatory.
            SSRgpdView rgpdView = new SSRgpdView(activity, customer);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            rgpdView.setLayoutParams(params);
            rgpdView.setMandatory(true);
            // The listener opens the account only when a non-null customer comes back; with null,
            // the popup result leaves the user on this screen.
            rgpdView.setOnRgpdViewListener((view, newCustomer) -> {
                if (newCustomer != null) {
                    customer = newCustomer;
                    activity.showCompte();
                }
            });
            // checkRgpd only adds the popup; the account is opened later from the listener, not
            // here.
            activity.showPopupView(rgpdView);
        }
    }

    @Override
    public boolean isChildren() {
        return false;
    }

    /**
     * Uses the token already stored by the Facebook SDK; with no current token the user gets the
     * generic error and an "erreur" event is tracked.
     */
    private void facebookLogin() {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        if (accessToken != null) {
            activity.showLoader(true);

            // The reCAPTCHA helper has three outcomes: a token, in which case the task sends it;
            // failure, which stops the login; or notActive, in which case the task runs without a
            // reCAPTCHA token.
            SSRecaptchaHelper.start(activity, SSRecaptchaHelper.RECAPTCHA_TYPE.FACEBOOK, new SSRecaptchaHelper.OnRecaptchaHelperListener() {

                // The loader shown above stays up through the background task and is hidden in its
                // onPostExecute.
                @Override
                public void success(String token) {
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

                // On this path the loader is hidden before the task starts, so the web call runs
                // with no loader shown.
                @Override
                public void notActive() {
                    activity.showLoader(false);
                    FacebookLoginTask facebookLoginTask = new FacebookLoginTask();
                    facebookLoginTask.setFacebookToken(accessToken.getToken());
                    facebookLoginTask.startTask();
                }
            });

        } else {
            activity.showAlertDialog(this.getString(R.string.connexion_impossible), this.getString(R.string.veuillez_reessayer_ulterieurement), this.getString(R.string.ok), null);
            SSTracking.trackEvent(activity, "erreur", this.getString(R.string.connexion_impossible), this.getString(R.string.veuillez_reessayer_ulterieurement), "compte/connexion");
        }
    }

    /**
     * Signs in on the server with the Facebook token, then fetches the customer; all outcomes are
     * turned into either a non-empty errorMessage or a usable idCustomer for onPostExecute.
     */
    private class FacebookLoginTask extends SSAsyncTask {
        private String facebookToken;
        private String reCaptchaToken;
        /**
         * Starts empty; it stays empty unless the customer call returns an id, and onPostExecute
         * tracks Login with whatever value it holds.
         */
        private String idCustomer = "";
        /**
         * Empty means success for onPostExecute; any non-empty value is shown to the user as the
         * alert message.
         */
        private String errorMessage = "";

        private void setFacebookToken(String facebookToken) {
            this.facebookToken = facebookToken;
        }

        private void setReCaptchaToken(String reCaptchaToken) {
            this.reCaptchaToken = reCaptchaToken;
        }

        /**
         * Runs off the main thread; it only sets fields, and every UI effect is left to
         * onPostExecute.
         */
        @Override
        protected Void doInBackground(final Void... params) {
            // If the fragment lost its view before the task ran, it returns without a web call;
            // errorMessage stays empty.
            if (getView() == null) { return null; }

            try
            {
                JSONObject json = SSWebServices.signinFacebook(activity, this.facebookToken, this.reCaptchaToken);
                if (json != null) {
                    String message = SSJSONUtils.getStringValue(json, "message");
                    String error = SSJSONUtils.getStringValue(json, "error");

                    // The server's connectionStatus decides the branch: true loads the customer,
                    // false falls back to the server message, then to a generic credentials error
                    // when only "error" is set.
                    boolean connectionStatus = SSJSONUtils.getBooleanValue(json, "connectionStatus");
                    if (connectionStatus) {
                        // Replaces the shared customer even when the call yields no id, so later
                        // reads see the new response.
                        customer = SSWebServices.customer(activity);
                        if (customer != null) {
                            idCustomer = SSJSONUtils.getStringValue(customer, "id_customer");
                            if (!idCustomer.isEmpty()) {
                                // Broadcasts the loaded customer on the default EventBus only when
                                // it has an id.
                                EventBus.getDefault().post(new SSBusMessage(3, customer));
                            }
                        }
                        // Covers both a null customer and one with no id_customer: signed in on
                        // the server but no usable customer means a retry message.
                        if (idCustomer.isEmpty()) {
                            errorMessage = getString(R.string.veuillez_reessayer_ulterieurement);
                        }
                    } else if (!message.isEmpty()) {
                        // The server's own text is shown as is and takes priority over the error
                        // field.
                        errorMessage = message;
                    } else if (!error.isEmpty()) {
                        // The error field's content is not shown; its presence only selects the
                        // generic credentials text.
                        errorMessage = getString(R.string.veuillez_verifier_vos_identifiants);
                    }
                } else {
                    // A null response, with no JSON to read, is reported as a retry-later error.
                    errorMessage = getString(R.string.veuillez_reessayer_ulterieurement);
                }
            } catch (Exception ignored) {
                // Any exception in the web calls becomes the retry message and skips the super
                // call below.
                errorMessage = activity.getString(R.string.veuillez_reessayer_ulterieurement);
                return null;
            }
            // Only the paths that reach the end of the try delegate to the parent task; both early
            // returns above skip it.
            return super.doInBackground(params);
        }

        /**
         * Runs on the main thread; hides the loader on every path, including when the fragment no
         * longer has a view.
         */
        @Override
        protected void onPostExecute(final Void unused) {
            super.onPostExecute(unused);

            // With no view, neither the alert nor checkRgpd is attempted after the loader is
            // hidden.
            if (SSCompteConnexionFragment.this.getView() == null) {
                activity.showLoader(false);
                return;
            }
            activity.showLoader(false);

            // Failures are shown in an alert and also tracked as an "erreur" event carrying the
            // same message.
            if (!errorMessage.isEmpty()) {
                activity.showAlertDialog(getString(R.string.connexion_impossible), errorMessage, SSCompteConnexionFragment.this.getString(R.string.ok), null);
                SSTracking.trackEvent(activity, "erreur", SSCompteConnexionFragment.this.getString(R.string.connexion_impossible), errorMessage, "compte/connexion");

            } else {
                // Login is tracked with the customer id, which is empty when the sign-in was
                // refused without a message or an error code.
                SSTracking.trackAdjust(activity, "Login", new Bundle(), idCustomer);

                // A second "Connection" event is sent only when the customer holds a NeolaneParams
                // object with a non-empty account.
                JSONObject neolaneParamsJSON = SSJSONUtils.getJSONObject(customer, "NeolaneParams");
                if (neolaneParamsJSON != null) {
                    String account = SSJSONUtils.getStringValue(neolaneParamsJSON, "account"); // Neolane ID
                    if (!account.isEmpty()) {
                        Bundle params = new Bundle();
                        params.putString("user_id_customer_neolane", account);
                        params.putString("ev_connexion_method", "connexion");
                        SSTracking.trackAdjust(activity, "Connection", params);
                    }
                }

                // Success ends in checkRgpd, which either opens the account or shows the mandatory
                // RGPD popup.
                checkRgpd();
            }
        }
    }

    /**
     * Takes the finished Google sign-in task started by googleAction and turns its ID token into a
     * server login; every failure path hides the loader that googleAction showed.
     */
    public void handleGoogleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {

            // getResult with ApiException.class rethrows a failed sign-in as an exception, which
            // is handled by the catch at the end like any other error.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            // An account with a null or empty ID token cannot be sent to the server, so it is
            // reported as a failed sign-in.
            if (account != null && account.getIdToken() != null && !account.getIdToken().isEmpty()) {

                activity.showLoader(true);
                // Same three reCAPTCHA outcomes as the Facebook flow: send with a token, stop on
                // failure, or send without a token when notActive.
                SSRecaptchaHelper.start(activity, SSRecaptchaHelper.RECAPTCHA_TYPE.GOOGLE, new SSRecaptchaHelper.OnRecaptchaHelperListener() {

                    @Override
                    public void success(String token) {
                        GoogleLoginTask googleLoginTask = new GoogleLoginTask();
                        googleLoginTask.setGoogleIdToken(account.getIdToken());
                        googleLoginTask.setReCaptchaToken(token);
                        googleLoginTask.startTask();
                    }

                    @Override
                    public void failure() {
                        activity.showLoader(false);
                        activity.showAlertDialog(getResources().getString(R.string.connexion_impossible), getResources().getString(R.string.veuillez_reessayer_ulterieurement), getResources().getString(R.string.ok), null);
                    }

                    // As in the Facebook flow, the loader is hidden before this task starts, so no
                    // loader is shown during the web call.
                    @Override
                    public void notActive() {
                        activity.showLoader(false);
                        GoogleLoginTask googleLoginTask = new GoogleLoginTask();
                        googleLoginTask.setGoogleIdToken(account.getIdToken());
                        googleLoginTask.startTask();
                    }
                });

            } else {
                activity.showLoader(false);
                activity.showAlertDialog(this.getString(R.string.connexion_impossible), this.getString(R.string.veuillez_reessayer_ulterieurement), this.getString(R.string.ok), null);
                SSTracking.trackEvent(activity, "erreur", this.getString(R.string.connexion_impossible), this.getString(R.string.veuillez_reessayer_ulterieurement), "compte/connexion");
            }

        } catch (Exception ignored) {
            // Any exception, including a cancelled or failed sign-in, gets the generic alert and
            // an "erreur" event.
            activity.showLoader(false);
            activity.showAlertDialog(this.getString(R.string.connexion_impossible), this.getString(R.string.veuillez_reessayer_ulterieurement), this.getString(R.string.ok), null);
            SSTracking.trackEvent(activity, "erreur", this.getString(R.string.connexion_impossible), this.getString(R.string.veuillez_reessayer_ulterieurement), "compte/connexion");
        }
    }

    /**
     * Same parsing and outcomes as FacebookLoginTask, but posts the Google ID token through
     * signinGoogle.
     */
    private class GoogleLoginTask extends SSAsyncTask {
        private String googleIdToken;
        private String reCaptchaToken;
        private String idCustomer = "";
        private String errorMessage = "";

        private void setGoogleIdToken(String googleIdToken) {
            this.googleIdToken = googleIdToken;
        }

        private void setReCaptchaToken(String reCaptchaToken) {
            this.reCaptchaToken = reCaptchaToken;
        }

        /**
         * Any exception or a missing view returns null without calling the parent; otherwise the
         * result comes from super.doInBackground.
         */
        @Override
        protected Void doInBackground(final Void... params) {
            if (getView() == null) { return null; }

            try
            {
                JSONObject json = SSWebServices.signinGoogle(activity, this.googleIdToken, this.reCaptchaToken);
                if (json != null) {
                    String message = SSJSONUtils.getStringValue(json, "message");
                    String error = SSJSONUtils.getStringValue(json, "error");

                    boolean connectionStatus = SSJSONUtils.getBooleanValue(json, "connectionStatus");
                    if (connectionStatus) {
                        customer = SSWebServices.customer(activity);
                        if (customer != null) {
                            idCustomer = SSJSONUtils.getStringValue(customer, "id_customer");
                            if (!idCustomer.isEmpty()) {
                                EventBus.getDefault().post(new SSBusMessage(3, customer));
                            }
                        }
                        if (idCustomer.isEmpty()) {
                            errorMessage = getString(R.string.veuillez_reessayer_ulterieurement);
                        }
                    } else if (!message.isEmpty()) {
                        errorMessage = message;
                    } else if (!error.isEmpty()) {
                        errorMessage = getString(R.string.veuillez_verifier_vos_identifiants);
                    }
                } else {
                    errorMessage = getString(R.string.veuillez_reessayer_ulterieurement);
                }
            } catch (Exception ignored) {
                errorMessage = activity.getString(R.string.veuillez_reessayer_ulterieurement);
                return null;
            }
            return super.doInBackground(params);
        }

        /**
         * Unlike the Facebook task, the loader is hidden before the view check, with the same
         * effect: it is hidden on every path.
         */
        @Override
        protected void onPostExecute(final Void unused) {
            super.onPostExecute(unused);

            // Hidden here so the view check below cannot leave the loader showing.
            activity.showLoader(false);

            // Stops before the alert or checkRgpd when the fragment has lost its view.
            if (SSCompteConnexionFragment.this.getView() == null) { return; }

            if (!errorMessage.isEmpty()) {
                activity.showAlertDialog(getString(R.string.connexion_impossible), errorMessage, SSCompteConnexionFragment.this.getString(R.string.ok), null);
                SSTracking.trackEvent(activity, "erreur", SSCompteConnexionFragment.this.getString(R.string.connexion_impossible), errorMessage, "compte/connexion");

            } else {
                SSTracking.trackAdjust(activity, "Login", new Bundle(), idCustomer);

                JSONObject neolaneParamsJSON = SSJSONUtils.getJSONObject(customer, "NeolaneParams");
                if (neolaneParamsJSON != null) {
                    String account = SSJSONUtils.getStringValue(neolaneParamsJSON, "account"); // Neolane ID
                    if (!account.isEmpty()) {
                        Bundle params = new Bundle();
                        params.putString("user_id_customer_neolane", account);
                        params.putString("ev_connexion_method", "connexion");
                        SSTracking.trackAdjust(activity, "Connection", params);
                    }
                }

                checkRgpd();
            }
        }
    }

    /**
     * Checks the email format first; only a valid address moves on to the next screen, and the
     * radio choice picks which one.
     */
    private void valider() {
        if (SSUtils.isValidEmail(emailEditText.getText())) {

            // An email error is tracked under the screen of the current choice, so the event
            // matches the password or sign-up variant.
            switch (selectedOption)
            {
                case OUI_MDP: {
                    SSComptePasswordFragment comptePasswordFragment = new SSComptePasswordFragment();
                    comptePasswordFragment.setEmail(emailEditText.getText().toString());
                    // When the password fragment reports success, its listener opens the account
                    // screen directly; checkRgpd is not called on this path.
                    comptePasswordFragment.setOnComptePasswordFragmentListener(comptePasswordFragment1 -> activity.showCompte());
                    activity.addFragmentToBackStack(comptePasswordFragment, true);
                    break;
                }

                case NON_INSCRIPTION: {
                    SSCompteFormulaireFragment compteFormulaireFragment = new SSCompteFormulaireFragment();
                    compteFormulaireFragment.setFromCart(false);
                    compteFormulaireFragment.setEmail(emailEditText.getText().toString());
                    // An empty numero is passed because the sign-up form is not opened from the
                    // cart here, matching setFromCart(false).
                    compteFormulaireFragment.setNumero("");
                    activity.addFragmentToBackStack(compteFormulaireFragment, true);
                    break;
                }
            }

        } else {
            activity.showAlertDialog(this.getString(R.string.connexion_impossible), this.getString(R.string.le_format_de_l_adresse_email_n_est_pas_correct), this.getString(R.string.ok), null);
            // "compte/connexion/mdp" for the password choice, otherwise
            // "compte/connexion/inscription".
            String screenReference = selectedOption == SelectedOptions.OUI_MDP ? "compte/connexion/mdp" : "compte/connexion/inscription";
            SSTracking.trackEvent(activity, "erreur", this.getString(R.string.connexion_impossible), this.getString(R.string.le_format_de_l_adresse_email_n_est_pas_correct), screenReference);
        }
    }

    /**
     * Runs the Facebook login from the custom row by clicking the SDK LoginButton, so its
     * registered callback gets the result.
     */
    public void facebookAction() {
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        // A still-valid session is logged out first, so the click starts a fresh login; an expired
        // token is left as is.
        if (accessToken != null && !accessToken.isExpired()) {
            LoginManager.getInstance().logOut();
        }

        activity.saveLastExitAppDate();
        // performClick runs the LoginButton's own login flow with the read permissions set in
        // construct.
        facebookLoginButton.performClick();
    }

    /**
     * Shows the loader, clears any previous Google session, and launches the sign-in screen;
     * handleGoogleSignInResult hides the loader once it gets the completed task.
     */
    public void googleAction() {
        activity.showLoader(true);

        // Signs out only when a GoogleApiClient is available, so the account chooser is offered
        // again instead of reusing the last account.
        if (activity.getGoogleApiClient() != null) {
            Auth.GoogleSignInApi.signOut(activity.getGoogleApiClient());
        }

        Intent signInIntent = googleSignInClient.getSignInIntent();
        // Started on the activity with request code 99, so the result goes to the activity, not to
        // this fragment; the public handleGoogleSignInResult takes the completed task.
        activity.startActivityForResult(signInIntent, 99);
    }
}
