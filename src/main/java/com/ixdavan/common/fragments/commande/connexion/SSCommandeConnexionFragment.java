/*
 * Signs a customer in before showing their orders, by email and password, Facebook or Google, and
 * sends each sign-in through SSRecaptchaHelper first. construct wires the buttons. connexionAction
 * validates the fields and then runs SignInTask; when the server reports connectionStatus,
 * CustomerTask loads the profile. FacebookLoginTask and GoogleLoginTask sign in and fetch the
 * profile in a single background step. Every path that gets a profile ends in checkRgpd: a
 * complete, opted-in profile goes straight to CartTask and the account and orders screens, and any
 * other profile first gets a mandatory SSRgpdView popup. The customer and signin fields are shared
 * between the tasks; doInBackground writes them and later main-thread callbacks read them.
 */
package com.ixdavan.common.fragments.commande.connexion;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.batch.android.Batch;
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
import com.ixdavan.common.account.AccountFragment;
import com.ixdavan.common.account.orders.OrdersFragment;
import com.ixdavan.common.custom.SSEditText;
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
 * activity is not declared in this class and comes from SSFragmentParent; every task, listener and
 * callback below reaches the host screen, loader, dialogs and navigation through it.
 */
public class SSCommandeConnexionFragment extends SSFragmentParent {

    private SSEditText emailEditText;
    private SSEditText mdpEditText;
    private LoginButton facebookLoginButton;
    private CallbackManager facebookCallbackManager;
    private GoogleSignInClient googleSignInClient;
    /**
     * Latest customer profile, written by CustomerTask, FacebookLoginTask or GoogleLoginTask, or
     * replaced by the RGPD popup listener; checkRgpd reads it, so it must hold the freshly fetched
     * profile before checkRgpd runs.
     */
    private JSONObject customer;
    /**
     * Raw email sign-in response; SignInTask assigns it in doInBackground and also returns the
     * same object, so onPostExecute can read message and error from this field and from its
     * argument interchangeably.
     */
    private JSONObject signin;

    /**
     * The Facebook SDK delivers login results only when the host forwards its activity results to
     * this CallbackManager, so the manager created in construct is exposed here; it is null until
     * construct has run.
     */
    public CallbackManager getFacebookCallbackManager() {
        return facebookCallbackManager;
    }

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_commande_connexion;
    }

    @Override
    protected String getNavigationBarTitle() {
        return activity.getString(R.string.commandes);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the same layout that getViewLayout reports, without attaching it to the
        // container.
        return inflater.inflate(R.layout.fragment_commande_connexion, container, false);
    }

    /**
     * Assigns the fields that every action method later uses (the two text fields, the Facebook
     * button and the Google client), so construct must run before any click can be handled.
     */
    @Override
    public void construct(Bundle savedInstanceState) {
        // All lookups below go through getView(), so with no view there is nothing to wire and the
        // method stops.
        if (getView() == null) {
            return;
        }

        Button mdpOublieButton = (Button) getView().findViewById(R.id.mdpOublieButton);
        Button connexionButton = (Button) getView().findViewById(R.id.connexionButton);

        RelativeLayout connexionFacebookLayout = (RelativeLayout) getView().findViewById(R.id.connexionFacebookLayout);
        RelativeLayout connexionGoogleLayout = (RelativeLayout) getView().findViewById(R.id.connexionGoogleLayout);

        emailEditText = (SSEditText) getView().findViewById(R.id.emailEditText);
        mdpEditText = (SSEditText) getView().findViewById(R.id.mdpEditText);

        facebookLoginButton = (LoginButton) getView().findViewById(R.id.facebookLoginButton);

        LinearLayout facebookButtonLayout = (LinearLayout) getView().findViewById(R.id.facebookButtonLayout);
        LinearLayout googleButtonLayout = (LinearLayout) getView().findViewById(R.id.googleButtonLayout);

        Button passerCommandeButton = (Button) getView().findViewById(R.id.passerCommandeButton);

        // click
        mdpOublieButton.setOnClickListener(v -> mdpOublieAction());
        connexionButton.setOnClickListener(v -> connexionAction());
        // The styled Facebook and Google rows do not sign in themselves; they call facebookAction
        // and googleAction, which drive the SDK button or the sign-in intent.
        connexionFacebookLayout.setOnClickListener(v -> facebookAction());
        connexionGoogleLayout.setOnClickListener(v -> googleAction());

        // facebook
        facebookLoginButton.setReadPermissions("public_profile", "user_birthday", "email");
        // The manager must exist before registerCallback; the same instance must later receive the
        // forwarded activity result, otherwise the callback below never fires.
        facebookCallbackManager = CallbackManager.Factory.create();
        facebookLoginButton.registerCallback(facebookCallbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // The LoginResult is ignored; facebookLogin reads the token the SDK has just
                // stored through AccessToken.getCurrentAccessToken().
                facebookLogin();
            }

            // No loader is shown before the SDK flow starts, so a cancelled login has nothing to
            // undo and the screen stays as it was.
            @Override
            public void onCancel() {

            }

            // SDK errors are dropped silently, with no alert and no tracking event.
            @Override
            public void onError(FacebookException error) {

            }
        });

        // google
        googleSignInClient = GoogleSignIn.getClient(activity, activity.getGoogleSignInOptions());

        // couleurs facebook & google
        GradientDrawable faceBookDrawable = new GradientDrawable();
        faceBookDrawable.setColor(ContextCompat.getColor(activity, R.color.ss_color_blue_facebook));
        // A 2 dp corner radius is converted to pixels by SSUtils.getValueInDP, so the rounding
        // looks the same on every screen density.
        faceBookDrawable.setCornerRadius(SSUtils.getValueInDP(activity, 2));
        facebookButtonLayout.setBackground(faceBookDrawable);
        GradientDrawable googleDrawable = new GradientDrawable();
        googleDrawable.setColor(ContextCompat.getColor(activity, android.R.color.white));
        googleDrawable.setCornerRadius(SSUtils.getValueInDP(activity, 2));
        googleButtonLayout.setBackground(googleDrawable);

        // souligné
        SpannableString content = new SpannableString(passerCommandeButton.getText().toString());
        // The underline spans the whole label, from index 0 to its length, and keeps the text set
        // in the layout.
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        passerCommandeButton.setText(content);
        // Leaves the sign-in flow and opens the product list instead.
        passerCommandeButton.setOnClickListener(v -> passerCommandeAction());
    }

    @Override
    public void onResume() {
        super.onResume();

        // Resets the navigation bar on every resume: the title is set, close and back are hidden
        // and the menu is shown, so any screen that changed the bar is overridden when this one
        // returns.
        activity.showNavigationBar(true);
        activity.getNavigationBar().setTitle(getString(R.string.commandes));
        activity.getNavigationBar().hideClose();
        activity.getNavigationBar().showMenu();
        activity.getNavigationBar().showBack(false);

        activity.showFooter(true, true);

        // Screen tracking runs on each resume, not only on first display.
        SSTracking.trackScreen(activity, "mes commandes", "connexion");
    }

    // Rgpd

    private void checkRgpd() {
        // The values are trimmed, so a field that holds only spaces counts as missing.
        String firstname = SSJSONUtils.getStringValue(customer, "firstname").trim();
        String lastname = SSJSONUtils.getStringValue(customer, "lastname").trim();
        String birthday = SSJSONUtils.getStringValue(customer, "birthday").trim();
        String editPhone = SSJSONUtils.getStringValue(customer, "phone").trim();
        boolean optin = SSJSONUtils.getBooleanValue(customer, "optin");

        boolean useRgpd = false;

        // The first check that fails sets the flag and skips the rest. Example: firstname "Ana",
        // lastname "B", birthday "0000-00-00" → the birthday literal matches, useRgpd becomes true
        // and the popup is shown even when phone and optin are fine.
        if (firstname.isEmpty()) {
            useRgpd = true;
        } else if (lastname.isEmpty()) {
            useRgpd = true;
        } else if (birthday.isEmpty()) {
            useRgpd = true;
        } else if (birthday.contentEquals("0000-00-00")) {
            useRgpd = true;
        } else if (editPhone.isEmpty()) {
            useRgpd = true;
        } else if (!optin) {
            useRgpd = true;
        }

        // Only a profile with all four fields filled, a real birthday and optin true skips the
        // popup and goes straight to CartTask.
        if (!useRgpd) {
            // commande
            new CartTask().startTask();
        } else {
            // rgpd
            SSRgpdView rgpdView = new SSRgpdView(activity, customer);

            // layoutParams
            RelativeLayout.LayoutParams rgpdViewLayoutParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            // The popup spans the full width and sits at the bottom of its parent, sized to its
            // own content.
            rgpdViewLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            rgpdView.setLayoutParams(rgpdViewLayoutParam);

            // force
            rgpdView.setMandatory(true);

            // listener
            rgpdView.setOnRgpdViewListener((rgpdView1, customer) -> {
                // Only a non-null customer from the popup continues to CartTask; a null one leaves
                // the user on this screen.
                if (customer != null) {
                    // Replaces the shared profile so that later reads see the data edited in the
                    // popup rather than the stale server copy.
                    SSCommandeConnexionFragment.this.customer = customer;

                    // commande
                    new CartTask().startTask();
                }
            });

            // affiche
            activity.showPopupView(rgpdView);
        }
    }

    // Facebook

    private void facebookLogin() {
        // Reads the token stored by the SDK after onSuccess; with no token the user only gets the
        // generic failure alert.
        final AccessToken accessToken = AccessToken.getCurrentAccessToken();

        if (accessToken != null) {
            // The loader shown here is hidden on every branch below: directly on failure and
            // notActive, and by FacebookLoginTask.onPostExecute once the task runs.
            activity.showLoader(true);

            SSRecaptchaHelper.start(activity, SSRecaptchaHelper.RECAPTCHA_TYPE.FACEBOOK, new SSRecaptchaHelper.OnRecaptchaHelperListener() {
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
                    activity.showAlertDialog(getResources().getString(R.string.connexion_impossible),
                            getResources().getString(R.string.veuillez_reessayer_ulterieurement), getResources().getString(R.string.ok), null);
                }

                // With reCAPTCHA not active the task runs without setReCaptchaToken, so it sends a
                // null captcha token.
                @Override
                public void notActive() {
                    activity.showLoader(false);

                    FacebookLoginTask facebookLoginTask = new FacebookLoginTask();
                    facebookLoginTask.setFacebookToken(accessToken.getToken());
                    facebookLoginTask.startTask();
                }
            });
        } else {
            activity.showAlertDialog(getString(R.string.connexion_impossible), getString(R.string.veuillez_reessayer_ulterieurement),
                    getString(R.string.ok), null);
        }
    }

    // Google

    public void handleGoogleSignInResult(Task<GoogleSignInAccount> task) {
        // getResult(ApiException.class) throws when Google sign-in failed; the catch takes every
        // exception and turns it into the same generic alert, also hiding the loader that
        // googleAction showed.
        try {
            final GoogleSignInAccount googleSignInAccount = task.getResult(ApiException.class);

            // The server sign-in needs a non-empty ID token; a missing account, a null token or an
            // empty token all give the generic alert.
            if (googleSignInAccount != null && googleSignInAccount.getIdToken() != null && googleSignInAccount.getIdToken().length() > 0) {
                activity.showLoader(true);

                // As in facebookLogin, success passes the captcha token, notActive runs the task
                // without one, and failure hides the loader and alerts.
                SSRecaptchaHelper.start(activity, SSRecaptchaHelper.RECAPTCHA_TYPE.GOOGLE, new SSRecaptchaHelper.OnRecaptchaHelperListener() {
                    @Override
                    public void success(String token) {
                        GoogleLoginTask loginGoogleTask = new GoogleLoginTask();
                        loginGoogleTask.setGoogleIdToken(googleSignInAccount.getIdToken());
                        loginGoogleTask.setReCaptchaToken(token);
                        loginGoogleTask.startTask();
                    }

                    @Override
                    public void failure() {
                        activity.showLoader(false);
                        activity.showAlertDialog(getResources().getString(R.string.connexion_impossible),
                                getResources().getString(R.string.veuillez_reessayer_ulterieurement), getResources().getString(R.string.ok), null);
                    }

                    @Override
                    public void notActive() {
                        activity.showLoader(false);

                        GoogleLoginTask loginGoogleTask = new GoogleLoginTask();
                        loginGoogleTask.setGoogleIdToken(googleSignInAccount.getIdToken());
                        loginGoogleTask.startTask();
                    }
                });
            } else {
                activity.showLoader(false);
                activity.showAlertDialog(getString(R.string.connexion_impossible), getString(R.string.veuillez_reessayer_ulterieurement),
                        getString(R.string.ok), null);
            }
        } catch (Exception exception) {
            activity.showLoader(false);
            activity.showAlertDialog(getString(R.string.connexion_impossible), getString(R.string.veuillez_reessayer_ulterieurement),
                    getString(R.string.ok), null);
        }
    }

    // action

    private void connexionAction(String email, String mdp, String reCaptchaToken) {
        // Receives already validated credentials; the loader stays visible until SignInTask or the
        // CustomerTask it starts hides it.
        activity.showLoader(true);

        SignInTask signInTask = new SignInTask();
        // The argument order email, password, captcha token is the order SignInTask.doInBackground
        // reads; the token is null when reCAPTCHA is not active.
        signInTask.execute(email, mdp, reCaptchaToken);
    }

    public void mdpOublieAction() {
        // Uses whatever is typed in the email field; no password is needed to ask for a reset.
        String email = emailEditText.getText().toString().trim();

        // An invalid address never reaches the server: the user gets the format alert and a
        // tracking event instead.
        if (SSUtils.isValidEmail(email)) {
            new OubliePasswordTask().execute(email);
        } else {
            activity.showAlertDialog(getResources().getString(R.string.action_impossible),
                    getResources().getString(R.string.le_format_de_l_adresse_email_n_est_pas_correct), getResources().getString(R.string.ok), null);

            SSTracking.trackEvent(activity, "erreur", getString(R.string.action_impossible),
                    getString(R.string.le_format_de_l_adresse_email_n_est_pas_correct), "connexion/identification");
        }
    }

    public void connexionAction() {
        SSUtils.hideKeyboard(activity);

        // The attempt is tracked before validation, so attempts rejected for format or empty
        // fields are counted too.
        SSTracking.trackEvent(activity, "compte", "connexion", "Mail", "connexion/identification");

        final String email = emailEditText.getText().toString().trim();

        if (SSUtils.isValidEmail(email)) {
            // The password is trimmed as well, so a password of only spaces is rejected as empty,
            // and any surrounding spaces are never sent.
            final String mdp = mdpEditText.getText().toString().trim();

            if (!mdp.isEmpty()) {
                // Each helper outcome leads to one of three results: success signs in with the
                // token, notActive signs in with null, and failure alerts and tracks the error
                // without signing in.
                SSRecaptchaHelper.start(activity, SSRecaptchaHelper.RECAPTCHA_TYPE.LOGIN, new SSRecaptchaHelper.OnRecaptchaHelperListener() {
                    @Override
                    public void success(String token) {
                        // The loader is hidden here and shown again straight away by the private
                        // connexionAction overload.
                        activity.showLoader(false);
                        connexionAction(email, mdp, token);
                    }

                    @Override
                    public void failure() {
                        activity.showLoader(false);
                        activity.showAlertDialog(getResources().getString(R.string.connexion_impossible),
                                getResources().getString(R.string.veuillez_reessayer_ulterieurement), getResources().getString(R.string.ok), null);
                        SSTracking.trackEvent(activity, "erreur", getString(R.string.connexion_impossible),
                                getString(R.string.veuillez_reessayer_ulterieurement), "connexion/identification");
                    }

                    @Override
                    public void notActive() {
                        activity.showLoader(false);
                        connexionAction(email, mdp, null);
                    }
                });
            } else {
                activity.showAlertDialog(getResources().getString(R.string.connexion_impossible),
                        getResources().getString(R.string.tous_les_champs_doivent_etre_renseignes), getResources().getString(R.string.ok), null);

                SSTracking.trackEvent(activity, "erreur", getString(R.string.connexion_impossible),
                        getString(R.string.tous_les_champs_doivent_etre_renseignes), "connexion/identification");
            }
        } else {
            activity.showAlertDialog(getResources().getString(R.string.connexion_impossible),
                    getResources().getString(R.string.le_format_de_l_adresse_email_n_est_pas_correct), getResources().getString(R.string.ok), null);

            SSTracking.trackEvent(activity, "erreur", getString(R.string.connexion_impossible),
                    getString(R.string.le_format_de_l_adresse_email_n_est_pas_correct), "connexion/identification");
        }
    }

    public void passerCommandeAction() {
        // The footer selection is changed before the fragment swap, so the products tab is already
        // highlighted when the new screen appears.
        activity.getNavigationFooterView().selectProducts();

        // produit
        activity.setFragment(new ProductsFragment(), false);
    }

    public void facebookAction() {
        // The attempt is tracked before the SDK is involved, so it is counted even when the user
        // later cancels.
        SSTracking.trackEvent(activity, "compte", "connexion", "Facebook", "connexion/identification");

        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        // Only a present, unexpired token counts as a session; logging it out makes performClick
        // start a fresh login, whose onSuccess then runs facebookLogin.
        boolean isLoggedIn = accessToken != null && !accessToken.isExpired();

        if (isLoggedIn) {
            LoginManager.getInstance().logOut();
        }

        activity.saveLastExitAppDate();

        // Starts the SDK login through the LoginButton so that the permissions set in construct
        // and the registered callback apply.
        facebookLoginButton.performClick();
    }

    public void googleAction() {
        SSTracking.trackEvent(activity, "compte", "connexion", "Google", "connexion/identification");
        // This loader stays up while the Google sign-in screen is shown and is only hidden by
        // handleGoogleSignInResult or by GoogleLoginTask.
        activity.showLoader(true);

        // déconnexion
        if (activity.getGoogleApiClient() != null) {
            // Any previous Google session is signed out through the host's GoogleApiClient when it
            // has one, before a new sign-in starts.
            Auth.GoogleSignInApi.signOut(activity.getGoogleApiClient());
        }

        // intent
        Intent intent = googleSignInClient.getSignInIntent();
        // The sign-in result comes back through the host activity's onActivityResult with request
        // code 99; that code must match wherever the result is routed to handleGoogleSignInResult.
        activity.startActivityForResult(intent, 99);
    }

    // cart task

    private class CartTask extends SSAsyncTask {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // The background step only defers to SSAsyncTask; the task exists for the navigation
            // done in onPostExecute.
            return super.doInBackground(params);
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // Hides the loader for the paths that reach CartTask with it still visible, such as
            // the RGPD popup listener.
            activity.showLoader(false);

            // compte
            activity.getNavigationFooterView().selectAccount();

            // The account screen is set first and OrdersFragment is then added through
            // addFragmentToBackStack, so the orders screen opens over the account screen.
            activity.setFragment(new AccountFragment());
            activity.addFragmentToBackStack(new OrdersFragment(), false);
        }
    }

    // oubliePassword task

    private class OubliePasswordTask extends AsyncTask<String, Void, JSONObject> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Showing the loader in onPreExecute covers both callers: mdpOublieAction and the
            // reset button of the need_reset_password dialog.
            activity.showLoader(true);
        }

        @Override
        protected JSONObject doInBackground(String... params) {
            // Exactly one email is expected; any other count returns null, which onPostExecute
            // reports as a failed request.
            if (params != null && params.length == 1) {
                String email = params[0];
                return SSWebServices.resetPassword(activity, email);
            }
            return null;
        }

        @Override
        protected void onPostExecute(JSONObject response) {
            super.onPostExecute(response);

            activity.showLoader(false);

            if (response != null) {
                // A message key takes precedence over error; when the chosen value is an empty
                // string no dialog appears, but the loader has already been hidden.
                if (SSJSONUtils.getNullableStringValue(response, "message") != null) {
                    String message = SSJSONUtils.getStringValue(response, "message");

                    if (message.length() > 0) {
                        activity.showAlertDialog(getResources().getString(R.string.mot_de_passe_oublie), message, getResources().getString(R.string.ok),
                                null);
                    }
                } else if (SSJSONUtils.getNullableStringValue(response, "error") != null) {
                    String error = SSJSONUtils.getStringValue(response, "error");

                    if (error.length() > 0) {
                        activity.showAlertDialog(getResources().getString(R.string.mot_de_passe_oublie), error, getResources().getString(R.string.ok),
                                null);
                        SSTracking.trackEvent(activity, "erreur", getString(R.string.action_impossible), error, "connexion/identification");
                    }
                }
            } else {
                // A null response means the request failed or the parameters were wrong, and the
                // user gets the generic retry alert.
                activity.showAlertDialog(getResources().getString(R.string.action_impossible),
                        getResources().getString(R.string.veuillez_reessayer_ulterieurement), getResources().getString(R.string.ok), null);
                SSTracking.trackEvent(activity, "erreur", getString(R.string.action_impossible),
                        getString(R.string.veuillez_reessayer_ulterieurement), "connexion/identification");
            }
        }
    }

    // login task

    private class SignInTask extends AsyncTask<String, Void, JSONObject> {
        /**
         * The three values are kept on the task so that the need_reset_password dialog in
         * onPostExecute can reuse the email for the reset request.
         */
        String email;
        String mdp;
        String reCaptchaToken;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            activity.showLoader(true);
        }

        @Override
        protected JSONObject doInBackground(String... params) {
            // connexionAction always passes three values: email, password and a captcha token that
            // may be null.
            if (params.length >= 2) {
                email = params[0];
                mdp = params[1];
                reCaptchaToken = params[2];

                // The response is stored in the shared signin field and also returned, so
                // onPostExecute sees the same object through both.
                signin = SSWebServices.signin(activity, email, mdp, reCaptchaToken);
                return signin;
            }

            // Too few parameters only log a stack trace and fall through to null, which
            // onPostExecute treats as a failed request.
            try {
                throw new Exception("Two parameters expected, " + params.length + " found.");
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(JSONObject response) {
            // A null response means the request itself failed; a non-null one is a successful
            // connection, a server message or a generic refusal.
            if (response != null) {
                // On a successful connection the Batch user attribute first_connexion is set to 1
                // and saved before the profile is fetched; the loader stays up until CustomerTask
                // finishes.
                if (SSJSONUtils.getBooleanValue(response, "connectionStatus")) {
                    try {
                        BatchUserDataEditor editor = Batch.User.editor();
                        editor.setAttribute("first_connexion", 1L);
                        editor.save();

                        // If updating the Batch attribute throws, CustomerTask is never started,
                        // and the user sees the generic alert even though the server accepted the
                        // login.
                        new CustomerTask().execute();
                    } catch (Exception e) {
                        activity.showAlertDialog(getResources().getString(R.string.connexion_impossible),
                                getResources().getString(R.string.veuillez_reessayer_ulterieurement), getResources().getString(R.string.ok), null);
                        SSTracking.trackEvent(activity, "erreur", getString(R.string.connexion_impossible),
                                getString(R.string.veuillez_reessayer_ulterieurement), "connexion/identification");

                        activity.showLoader(false);
                    }
                } else if (SSJSONUtils.getNullableStringValue(signin, "message") != null) {
                    // For a need_reset_password error the dialog gets two buttons; only the
                    // positive one starts OubliePasswordTask for the email used in this attempt.
                    if (SSJSONUtils.getStringValue(signin, "error").contentEquals("need_reset_password")) {
                        activity.showAlertDialog(getResources().getString(R.string.connexion_impossible),
                                SSJSONUtils.getNullableStringValue(signin, "message"), getString(R.string.annuler), null, getString(R.string.ok),
                                (dialogInterface, i) -> {
                                    activity.showLoader(true);
                                    new OubliePasswordTask().execute(email);
                                });
                    } else {
                        activity.showAlertDialog(getResources().getString(R.string.connexion_impossible),
                                SSJSONUtils.getNullableStringValue(signin, "message"), getResources().getString(R.string.ok), null);
                    }

                    // Every refusal that carries a message is tracked with that message, in both
                    // the reset and the plain case.
                    SSTracking.trackEvent(activity, "erreur", getString(R.string.connexion_impossible),
                            SSJSONUtils.getNullableStringValue(signin, "message"), "connexion/identification");
                    activity.showLoader(false);
                } else {
                    // A refusal with no message gets the generic alert and, unlike the other
                    // failures, no tracking event.
                    activity.showAlertDialog(getResources().getString(R.string.connexion_impossible),
                            getResources().getString(R.string.veuillez_reessayer_ulterieurement), getResources().getString(R.string.ok), null);
                    activity.showLoader(false);
                }
            } else {
                activity.showAlertDialog(getResources().getString(R.string.connexion_impossible),
                        getResources().getString(R.string.veuillez_reessayer_ulterieurement), getResources().getString(R.string.ok), null);
                SSTracking.trackEvent(activity, "erreur", getString(R.string.connexion_impossible),
                        getString(R.string.veuillez_reessayer_ulterieurement), "connexion/identification");

                activity.showLoader(false);
            }
        }
    }

    // customer task

    private class CustomerTask extends AsyncTask<Void, Void, JSONObject> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected JSONObject doInBackground(Void... params) {
            // Written to the shared field in the background; onPostExecute tests the field rather
            // than its response argument, so the two must stay the same object.
            customer = SSWebServices.customer(activity);

            return (customer != null ? customer : null);
        }

        @Override
        protected void onPostExecute(JSONObject response) {
            super.onPostExecute(response);

            if (customer != null) {
                // Reads id_customer from the profile; only a positive id counts as a signed-in
                // customer.
                String idCustomer = SSJSONUtils.getStringValue(customer, "id_customer");

                // Example: id_customer "42" → the login is tracked, the bus is notified and
                // checkRgpd runs; "0" or "" → the verify-credentials alert and no RGPD step.
                if (idCustomer.length() > 0 && Integer.parseInt(idCustomer) > 0) {
                    SSTracking.trackAdjust(activity, "Login", new Bundle(), idCustomer);

                    // A second tracking event is sent only when NeolaneParams is present and its
                    // account value is non-empty.
                    JSONObject neolaneParams = SSJSONUtils.getJSONObject(customer, "NeolaneParams");

                    if (neolaneParams != null) {
                        String neolaneIdCustomer = SSJSONUtils.getStringValue(neolaneParams, "account");

                        if (neolaneIdCustomer.length() > 0) {
                            Bundle neolaneBundle = new Bundle();
                            neolaneBundle.putString("user_id_customer_neolane", neolaneIdCustomer);
                            neolaneBundle.putString("ev_connexion_method", "connexion");
                            SSTracking.trackAdjust(activity, "Connection", neolaneBundle, idCustomer);
                        }
                    }

                    // bus
                    EventBus.getDefault().post(new SSBusMessage(3, customer));

                    // rgpd
                    checkRgpd();
                } else {
                    activity.showAlertDialog(getResources().getString(R.string.connexion_impossible),
                            getResources().getString(R.string.veuillez_verifier_vos_identifiants), getResources().getString(R.string.ok), null);
                }
            } else {
                // A null profile means the data could not be fetched, so the user gets a different
                // alert from the one for an invalid id.
                activity.showAlertDialog(activity.getResources().getString(R.string.recuperation_des_donnees_impossible),
                        activity.getResources().getString(R.string.veuillez_reessayer_ulterieurement), activity.getResources().getString(R.string.ok),
                        null);
            }

            // The loader is hidden on every branch, including before any CartTask started by
            // checkRgpd, and CartTask shows none of its own.
            activity.showLoader(false);
        }
    }

    // facebook login task

    private class FacebookLoginTask extends SSAsyncTask {
        /**
         * Set through the setters before startTask; the captcha token stays null when reCAPTCHA is
         * not active.
         */
        private String facebookToken;
        private String reCaptchaToken;

        /**
         * Results passed to onPostExecute; an empty errorMessage selects the success branch, and
         * an empty idCustomer only skips the tracking.
         */
        private String idCustomer = "";
        private String errorMessage = "";

        private void setFacebookToken(String facebookToken) {
            this.facebookToken = facebookToken;
        }

        private void setReCaptchaToken(String reCaptchaToken) {
            this.reCaptchaToken = reCaptchaToken;
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // Unlike the email path, the sign-in and the profile fetch happen in the same
                // background pass, so no second task is needed.
                JSONObject response = SSWebServices.signinFacebook(activity, facebookToken, reCaptchaToken);

                if (response != null) {
                    String message = SSJSONUtils.getStringValue(response, "message");
                    String error = SSJSONUtils.getStringValue(response, "error");

                    if (SSJSONUtils.getBooleanValue(response, "connectionStatus")) {
                        // Writes the shared profile from the background; onPostExecute and
                        // checkRgpd read it afterwards.
                        customer = SSWebServices.customer(activity);

                        if (customer != null) {
                            idCustomer = SSJSONUtils.getStringValue(customer, "id_customer");

                            // The bus message is posted from doInBackground, with the same payload
                            // CustomerTask posts for email sign-ins.
                            if (idCustomer.length() > 0) {
                                // bus
                                EventBus.getDefault().post(new SSBusMessage(3, customer));
                            }
                        }
                    } else {
                        // A server message is shown as it is; an error without a message is
                        // replaced by the generic check-your-credentials text.
                        if (message.length() > 0) {
                            errorMessage = message;
                        } else if (error.length() > 0) {
                            errorMessage = getString(R.string.veuillez_verifier_vos_identifiants);
                        }
                    }
                } else {
                    errorMessage = getString(R.string.veuillez_reessayer_ulterieurement);
                }
            } catch (Exception exception) {
                // Any exception during the sign-in or the profile fetch gives the retry text
                // instead of crashing the task.
                errorMessage = getString(R.string.veuillez_reessayer_ulterieurement);
            }

            return super.doInBackground(params);
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // Once the view is gone the result is dropped and only the loader is hidden, so no
            // dialog or RGPD popup appears on a screen that is no longer shown.
            if (getView() == null) {
                activity.showLoader(false);
                return;
            }

            activity.showLoader(false);

            // Any non-empty errorMessage is shown and tracked; otherwise the sign-in counts as
            // successful and the flow goes on to checkRgpd.
            if (errorMessage.length() > 0) {
                activity.showAlertDialog(getString(R.string.connexion_impossible), errorMessage, getString(R.string.ok), null);
                SSTracking.trackEvent(activity, "erreur", getString(R.string.connexion_impossible), errorMessage, "connexion/identification");
            } else {
                // Tracking needs an id, but checkRgpd runs either way on the profile fetched in
                // doInBackground.
                if (idCustomer != null && idCustomer.length() > 0) {
                    SSTracking.trackAdjust(activity, "Login", new Bundle(), idCustomer);

                    JSONObject neolaneParams = SSJSONUtils.getJSONObject(customer, "NeolaneParams");

                    if (neolaneParams != null) {
                        String neolaneIdCustomer = SSJSONUtils.getStringValue(neolaneParams, "account");

                        if (neolaneIdCustomer.length() > 0) {
                            Bundle neolaneBundle = new Bundle();
                            neolaneBundle.putString("user_id_customer_neolane", neolaneIdCustomer);
                            neolaneBundle.putString("ev_connexion_method", "connexion");
                            SSTracking.trackAdjust(activity, "Connection", neolaneBundle, idCustomer);
                        }
                    }
                }

                // rgpd
                checkRgpd();
            }
        }
    }

    // google login task

    private class GoogleLoginTask extends SSAsyncTask {
        /**
         * Same roles as in FacebookLoginTask, with the Google ID token taken from the signed-in
         * account.
         */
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

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // Sends the Google ID token and the captcha token, which is null when reCAPTCHA
                // was not active, and then fetches the profile in the same pass.
                JSONObject response = SSWebServices.signinGoogle(activity, googleIdToken, reCaptchaToken);

                if (response != null) {
                    String message = SSJSONUtils.getStringValue(response, "message");
                    String error = SSJSONUtils.getStringValue(response, "error");

                    if (SSJSONUtils.getBooleanValue(response, "connectionStatus")) {
                        customer = SSWebServices.customer(activity);

                        if (customer != null) {
                            idCustomer = SSJSONUtils.getStringValue(customer, "id_customer");

                            if (idCustomer.length() > 0) {
                                // bus
                                EventBus.getDefault().post(new SSBusMessage(3, customer));
                            }
                        }
                    } else {
                        // Same precedence as the Facebook task: a server message first, then the
                        // generic credentials text when only error is set.
                        if (message.length() > 0) {
                            errorMessage = message;
                        } else if (error.length() > 0) {
                            errorMessage = getString(R.string.veuillez_verifier_vos_identifiants);
                        }
                    }
                } else {
                    errorMessage = getString(R.string.veuillez_reessayer_ulterieurement);
                }
            } catch (Exception exception) {
                errorMessage = getString(R.string.veuillez_reessayer_ulterieurement);
            }

            return super.doInBackground(params);
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // Like the Facebook task, the result is dropped once the view is gone, but the loader
            // is still hidden.
            if (getView() == null) {
                activity.showLoader(false);
                return;
            }

            // This hides the loader that googleAction showed before the sign-in intent started.
            activity.showLoader(false);

            if (errorMessage.length() > 0) {
                activity.showAlertDialog(getString(R.string.connexion_impossible), errorMessage, getString(R.string.ok), null);
                SSTracking.trackEvent(activity, "erreur", getString(R.string.connexion_impossible), errorMessage, "connexion/identification");
            } else {
                // The login tracking, the NeolaneParams tracking and the checkRgpd call match the
                // Facebook task line for line, so changes to one usually belong in both.
                if (idCustomer != null && idCustomer.length() > 0) {
                    SSTracking.trackAdjust(activity, "Login", new Bundle(), idCustomer);

                    JSONObject neolaneParams = SSJSONUtils.getJSONObject(customer, "NeolaneParams");

                    if (neolaneParams != null) {
                        String neolaneIdCustomer = SSJSONUtils.getStringValue(neolaneParams, "account");

                        if (neolaneIdCustomer.length() > 0) {
                            Bundle neolaneBundle = new Bundle();
                            neolaneBundle.putString("user_id_customer_neolane", neolaneIdCustomer);
                            neolaneBundle.putString("ev_connexion_method", "connexion");
                            SSTracking.trackAdjust(activity, "Connection", neolaneBundle, idCustomer);
                        }
                    }
                }

                // rgpd
                checkRgpd();
            }
        }
    }

    // overrides

    @Override
    public boolean isChildren() {
        return false;
    }

}
