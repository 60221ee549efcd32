/*
 * Runs the password step of account sign-in for an email already chosen, with Facebook and Google
 * sign-in offered as alternatives. Each path runs the same chain. It optionally gets a reCAPTCHA
 * token, then a background task calls the matching sign-in web service and fetches the customer
 * record into the shared customer field. Back on the main thread it either shows an error dialog
 * or records tracking and calls checkRgpd. checkRgpd either shows a mandatory profile-completion
 * popup or goes back and notifies the listener. setEmail must be called before construct runs, and
 * the Google sign-in intent is started from the activity, so its result arrives there and must be
 * handed to handleGoogleSignInResult.
 */
package com.ixdavan.common.fragments.compte.connexion;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.ixdavan.common.fragments.SSFragmentParent;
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

public class SSComptePasswordFragment extends SSFragmentParent {
    private TextView comptePasswordEmailTextView;
    private EditText comptePasswordPasswordEditText;
    private LoginButton comptePasswordFacebookLoginButton;
    private CallbackManager facebookCallbackManager;
    private GoogleSignInClient googleSignInClient;
    /**
     * Address being signed in with; copied to the screen by reloadDatas and sent unchanged to both
     * the password sign-in and the password reset services.
     */
    private String email;
    /**
     * Customer record shared by the three login tasks and checkRgpd: written by whichever task
     * fetched it last, read for post-login tracking and the profile check, and replaced by the
     * record the RGPD popup returns.
     */
    private JSONObject customer;
    /**
     * Set by the caller before the screen shows; when true, onResume clears the title and hides
     * the footer instead of showing the account title and footer.
     */
    private boolean fromCart = false;

    /**
     * Optional; when it is null a completed login still calls activity.back but reports to no one.
     */
    private OnComptePasswordFragmentListener onComptePasswordFragmentListener;
    public interface OnComptePasswordFragmentListener {
        /**
         * Called from checkRgpd only after activity.back(true) has already been requested, so
         * implementations run while this screen is being left.
         */
        void loginSuccess(SSComptePasswordFragment comptePasswordFragment);
    }


    /**
     * Takes effect on screen only if called before construct, because the email is copied into the
     * TextView only there, through reloadDatas.
     */
    public void setEmail(String email) {
        this.email = email;
    }

    public void setFromCart(boolean fromCart) {
        this.fromCart = fromCart;
    }

    /**
     * Exposed so the host can forward activity results to it; the Facebook SDK needs those results
     * to reach the onSuccess callback registered in construct.
     */
    public CallbackManager getFacebookCallbackManager() {
        return facebookCallbackManager;
    }

    public void setOnComptePasswordFragmentListener(OnComptePasswordFragmentListener onComptePasswordFragmentListener) {
        this.onComptePasswordFragmentListener = onComptePasswordFragmentListener;
    }

    @Override
    protected String getNavigationBarTitle() {
        return activity.getString(R.string.compte);
    }

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_compte_password;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the same layout that getViewLayout names; attachToRoot is false because the
        // fragment system adds the returned view to the container itself.
        return inflater.inflate(R.layout.fragment_compte_password, container, false);
    }

    @Override
    public void construct(Bundle savedInstanceState) {
        // On check que l'on a la vue
        if (getView() == null) {
            return;
        }


        // Récupération des vues

        Button comptePasswordOublieButton = (Button)getView().findViewById(R.id.comptePasswordOublieButton);
        Button comptePasswordConnexionButton = (Button)getView().findViewById(R.id.comptePasswordConnexionButton);
        comptePasswordEmailTextView = (TextView)getView().findViewById(R.id.comptePasswordEmailTextView);
        comptePasswordPasswordEditText = (EditText)getView().findViewById(R.id.comptePasswordPasswordEditText);
        comptePasswordFacebookLoginButton = (LoginButton)getView().findViewById(R.id.comptePasswordFacebookLoginButton);
        LinearLayout comptePasswordFacebookLinearLayout = (LinearLayout)getView().findViewById(R.id.comptePasswordFacebookButtonLayout);
        LinearLayout comptePasswordGoogleLinearLayout = (LinearLayout)getView().findViewById(R.id.comptePasswordGoogleButtonLayout);


        // Actions
        comptePasswordOublieButton.setOnClickListener(v -> oublieAction());


        // Facebook
        comptePasswordFacebookLoginButton.setReadPermissions("public_profile", "user_birthday", "email");
        facebookCallbackManager = CallbackManager.Factory.create();
        // Only success leads anywhere: it goes on to facebookLogin, which reads the token from the
        // SDK rather than from loginResult. Cancellation and SDK errors show nothing and leave any
        // loader state unchanged.
        comptePasswordFacebookLoginButton.registerCallback(facebookCallbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                facebookLogin();
            }

            @Override
            public void onCancel() {
                // Do nothing
            }

            @Override
            public void onError(FacebookException exception) {
                // Do nothing
            }
        });

        // Google
        googleSignInClient = GoogleSignIn.getClient(activity, activity.getGoogleSignInOptions());

        // Connexion Facebook
        GradientDrawable connexionFacebookGradientDrawable = new GradientDrawable();
        connexionFacebookGradientDrawable.setColor(ContextCompat.getColor(activity, R.color.ss_color_blue_facebook));
        // The background is drawn in code with a 2dp corner radius converted to pixels for the
        // current screen density; the Google button below uses the same radius on white.
        connexionFacebookGradientDrawable.setCornerRadius(SSUtils.getValueInDP(activity, 2));
        comptePasswordFacebookLinearLayout.setBackground(connexionFacebookGradientDrawable);
        comptePasswordFacebookLinearLayout.setOnClickListener(view -> facebookAction());

        // Connexion Google
        GradientDrawable connexionGoogleGradientDrawable = new GradientDrawable();
        connexionGoogleGradientDrawable.setColor(Color.WHITE);
        connexionGoogleGradientDrawable.setCornerRadius(SSUtils.getValueInDP(activity, 2));
        comptePasswordGoogleLinearLayout.setBackground(connexionGoogleGradientDrawable);
        comptePasswordGoogleLinearLayout.setOnClickListener(view -> googleAction());


        // Connexion
        comptePasswordConnexionButton.setOnClickListener(v -> connexionAction());


        // Affichage des données
        reloadDatas();
    }


    @Override
    public void onResume() {
        // Runs on every return to this screen, so the navigation bar and footer are reset each
        // time, including after the RGPD popup or a dialog closes.
        super.onResume();

        activity.showNavigationBar(true);
        activity.getNavigationBar().hideClose();
        activity.getNavigationBar().showBack(true);

        // Coming from the cart, the title is blank and the footer is hidden; otherwise the account
        // title shows and the footer is shown with a second flag set.
        if (fromCart) {
            activity.getNavigationBar().setTitle("");
            activity.showFooter(false);
        } else {
            activity.getNavigationBar().setTitle(getString(R.string.compte));
            activity.showFooter(true, true);
        }

        // Tracking
        SSTracking.trackScreen(activity, "compte", "connexion", "connexion/mdp/saisie");
    }


    /**
     * Only the email is displayed; the password field is left as the user typed it.
     */
    private void reloadDatas() {
        // Email
        comptePasswordEmailTextView.setText(email);
    }


    /*
     * Check RGPD
     */

    private void checkRgpd() {
        String firstname = SSJSONUtils.getStringValue(customer, "firstname").trim();
        String lastname = SSJSONUtils.getStringValue(customer, "lastname").trim();
        String birthday = SSJSONUtils.getStringValue(customer, "birthday").trim();
        String phone = SSJSONUtils.getStringValue(customer, "phone").trim();
        boolean optin = SSJSONUtils.getBooleanValue(customer, "optin");

        // A birthday of "0000-00-00" counts as missing like an empty one, so a customer with all
        // fields filled and optin true, but that placeholder date, still gets the popup.
        if (firstname.isEmpty() ||
                lastname.isEmpty() ||
                birthday.isEmpty() ||
                birthday.contentEquals("0000-00-00") ||
                phone.isEmpty() ||
                !optin) {

            SSRgpdView ssRgpdView = new SSRgpdView(activity, customer);
            // Full width, content height, pinned to the bottom of a RelativeLayout parent; the
            // popup is created with the current record and setMandatory(true).
            RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            ssRgpdView.setLayoutParams(relativeLayoutParams);
            ssRgpdView.setMandatory(true);
            // The popup hands back an updated record. Only a non-null record stores it and
            // completes the login; a null one does nothing here, so no success is reported.
            ssRgpdView.setOnRgpdViewListener((rgpdView, customer) -> {
                if (customer != null) {
                    SSComptePasswordFragment.this.customer = customer;

                    // Back is requested before the listener runs, the same order as the branch
                    // below, so callers see the same sequence whether or not the popup appeared.
                    activity.back(true);
                    if (onComptePasswordFragmentListener != null) {
                        onComptePasswordFragmentListener.loginSuccess(SSComptePasswordFragment.this);
                    }
                }
            });

            activity.showPopupView(ssRgpdView);

        } else {

            activity.back(true);
            if (onComptePasswordFragmentListener != null) {
                onComptePasswordFragmentListener.loginSuccess(SSComptePasswordFragment.this);
            }
        }
    }


    /*
     * Facebook
     */

    private void facebookLogin() {
        // Token Facebook
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        if (accessToken != null) {
            activity.showLoader(true);

            // The helper reports one of three outcomes. success sends the token with the request,
            // failure aborts with an alert, and notActive sends the request without a reCAPTCHA
            // token.
            SSRecaptchaHelper.start(activity, SSRecaptchaHelper.RECAPTCHA_TYPE.FACEBOOK, new SSRecaptchaHelper.OnRecaptchaHelperListener() {
                @Override
                public void success(String recaptchaToken) {
                    FacebookLoginTask facebookLoginTask = new FacebookLoginTask();
                    facebookLoginTask.setFacebookToken(accessToken.getToken());
                    facebookLoginTask.setReCaptchaToken(recaptchaToken);
                    facebookLoginTask.startTask();
                }

                @Override
                public void failure() {
                    activity.showLoader(false);
                    activity.showAlertDialog(getResources().getString(R.string.connexion_impossible), getResources().getString(R.string.veuillez_reessayer_ulterieurement), getResources().getString(R.string.ok), null);
                }

                @Override
                public void notActive() {
                    // On this path the loader is hidden before the task starts, so the request
                    // runs without it, and the task's onPostExecute hides it again.
                    activity.showLoader(false);
                    FacebookLoginTask facebookLoginTask = new FacebookLoginTask();
                    facebookLoginTask.setFacebookToken(accessToken.getToken());
                    facebookLoginTask.startTask();
                }
            });


        } else {
            // The loader was never shown on this branch, so only the alert and the error tracking
            // are needed.
            activity.showAlertDialog(getString(R.string.connexion_impossible), getString(R.string.veuillez_reessayer_ulterieurement), getString(R.string.ok), null);
            SSTracking.trackEvent(activity, "erreur", getString(R.string.connexion_impossible), getString(R.string.veuillez_reessayer_ulterieurement), "connexion/identification");
        }
    }


    /*
     * Google
     */

    public void handleGoogleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            // getResult throws ApiException when sign-in failed or was cancelled; the catch below
            // treats it like any other exception.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);

            // Token Google
            if (account != null && account.getIdToken() != null && account.getIdToken().length() > 0) {
                activity.showLoader(true);

                SSRecaptchaHelper.start(activity, SSRecaptchaHelper.RECAPTCHA_TYPE.GOOGLE, new SSRecaptchaHelper.OnRecaptchaHelperListener() {
                    @Override
                    public void success(String recaptchaToken) {
                        GoogleLoginTask googleLoginTask = new GoogleLoginTask();
                        googleLoginTask.setGoogleIdToken(account.getIdToken());
                        googleLoginTask.setReCaptchaToken(recaptchaToken);
                        googleLoginTask.startTask();
                    }

                    @Override
                    public void failure() {
                        activity.showLoader(false);
                        activity.showAlertDialog(getResources().getString(R.string.connexion_impossible), getResources().getString(R.string.veuillez_reessayer_ulterieurement), getResources().getString(R.string.ok), null);

                    }

                    @Override
                    public void notActive() {
                        // As in the Facebook flow, the loader is hidden before a token-less
                        // request starts, and the task hides it again when it finishes.
                        activity.showLoader(false);
                        GoogleLoginTask googleLoginTask = new GoogleLoginTask();
                        googleLoginTask.setGoogleIdToken(account.getIdToken());
                        googleLoginTask.startTask();
                    }
                });


            } else {
                activity.showLoader(false);
                activity.showAlertDialog(getString(R.string.connexion_impossible), getString(R.string.veuillez_reessayer_ulterieurement), getString(R.string.ok), null);
                SSTracking.trackEvent(activity, "erreur", getString(R.string.connexion_impossible), getString(R.string.veuillez_reessayer_ulterieurement), "connexion/identification");
            }
        } catch (Exception e) {
            activity.showLoader(false);
            activity.showAlertDialog(getString(R.string.connexion_impossible), getString(R.string.veuillez_reessayer_ulterieurement), getString(R.string.ok), null);
            SSTracking.trackEvent(activity, "erreur", getString(R.string.connexion_impossible), getString(R.string.veuillez_reessayer_ulterieurement), "connexion/identification");
        }
    }


    /*
     * Connexion par email
     */

    private void connexionAction(String reCaptchaToken) {
        activity.showLoader(true);

        ConnexionTask connexionTask = new ConnexionTask();
        connexionTask.setEmail(email);
        // Trimmed the same way as the emptiness check in connexionAction(), so spaces around the
        // password are never sent.
        connexionTask.setPassword(comptePasswordPasswordEditText.getText().toString().trim());
        connexionTask.setReCaptchaToken(reCaptchaToken);
        connexionTask.startTask();

        // Tracking
        SSTracking.trackEvent(activity, "compte", "connexion", "Mail", "compte/connexion/mdp/saisie");
    }


    /*
     * Actions
     */

    public void oublieAction() {
        activity.showLoader(true);

        OubliePasswordTask oubliePasswordTask = new OubliePasswordTask();
        oubliePasswordTask.startTask();
    }


    /**
     * Starts Facebook login by clicking the hidden SDK LoginButton; the result comes back through
     * facebookCallbackManager to onSuccess and then facebookLogin.
     */
    public void facebookAction() {
        // Tracking
        SSTracking.trackEvent(activity, "compte", "connexion", "Facebook", "compte/connexion/mdp/saisie");

        // Déconnexion de Facebook si un token valide existe
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        // A LoginButton with an active session offers to log out instead of logging in, so a valid
        // session is cleared first and the click starts a new login.
        if (accessToken != null && !accessToken.isExpired()) {
            LoginManager.getInstance().logOut();
        }

        // On enregistre la date de sortie de l'application
        activity.saveLastExitAppDate();

        // On simule l'appui sur le bouton Facebook
        comptePasswordFacebookLoginButton.performClick();
    }


    /**
     * Opens the Google account chooser. The loader shown here stays up until
     * handleGoogleSignInResult hides it or a login task finishes.
     */
    public void googleAction() {
        // Tracking
        SSTracking.trackEvent(activity, "compte", "connexion", "Google", "compte/connexion/mdp/saisie");

        activity.showLoader(true);

        if (activity.getGoogleApiClient() != null) {
            // Clears any previous Google session through the legacy client, but only when the
            // activity has one.
            Auth.GoogleSignInApi.signOut(activity.getGoogleApiClient());
        }

        Intent signInIntent = googleSignInClient.getSignInIntent();
        // Started from the activity, not the fragment, so the result arrives at the activity with
        // this request code.
        activity.startActivityForResult(signInIntent, 99);
    }


    /**
     * Entry point of the password button. It checks the password, asks for a reCAPTCHA token, then
     * continues in connexionAction(String).
     */
    public void connexionAction() {
        // A password that is empty after trimming stops here with an alert and error tracking; no
        // loader is shown and no request is made.
        if (comptePasswordPasswordEditText.getText().toString().trim().length() == 0) {
            activity.showAlertDialog(getString(R.string.activation_impossible), getString(R.string.tous_les_champs_doivent_etre_renseignes), getString(R.string.ok), null);
            SSTracking.trackEvent(activity, "erreur", getString(R.string.activation_impossible), getString(R.string.tous_les_champs_doivent_etre_renseignes), "connexion/identification");
            return;
        }

        activity.showLoader(true);

        SSRecaptchaHelper.start(activity, SSRecaptchaHelper.RECAPTCHA_TYPE.LOGIN, new SSRecaptchaHelper.OnRecaptchaHelperListener() {
            @Override
            public void success(String recaptchaToken) {
                // The loader is hidden here and shown again at once by connexionAction(String),
                // which keeps it up until ConnexionTask finishes.
                activity.showLoader(false);
                connexionAction(recaptchaToken);
            }

            @Override
            public void failure() {
                activity.showLoader(false);
                activity.showAlertDialog(getResources().getString(R.string.connexion_impossible), getResources().getString(R.string.veuillez_reessayer_ulterieurement), getResources().getString(R.string.ok), null);
                SSTracking.trackEvent(activity, "erreur", getString(R.string.connexion_impossible), getString(R.string.veuillez_reessayer_ulterieurement), "connexion/identification");
            }

            @Override
            public void notActive() {
                activity.showLoader(false);
                connexionAction(null);
            }
        });
    }


    /*
     * ConnexionTask
     */

    private class ConnexionTask extends SSAsyncTask {
        private String email;
        private String password;
        private String reCaptchaToken;
        /**
         * Stays null unless a customer record was fetched; onPostExecute reads it only on the
         * success branch, where it is non-empty.
         */
        private String idCustomer;

        /**
         * Empty strings mean no error; onPostExecute tests their lengths to choose between the
         * error dialog and the success path.
         */
        private String errorTitle = "";
        private String errorMessage = "";
        /**
         * Kept as a field, not a local, so onPostExecute can spot the need_reset_password code and
         * offer a reset.
         */
        private String error = "";


        private void setEmail(String email) {
            this.email = email;
        }

        private void setPassword(String password) {
            this.password = password;
        }

        private void setReCaptchaToken(String reCaptchaToken) {
            this.reCaptchaToken = reCaptchaToken;
        }


        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // Connexion
                JSONObject jsonSave = SSWebServices.signin(activity, email, password, reCaptchaToken);
                if (jsonSave != null) {
                    // The service response carries a status flag plus an optional message and
                    // error code; missing keys come back as false or an empty string.
                    boolean connected = SSJSONUtils.getBooleanValue(jsonSave, "connectionStatus");
                    String message = SSJSONUtils.getStringValue(jsonSave, "message");
                    error = SSJSONUtils.getStringValue(jsonSave, "error");


                    // Le client est correctement connecté
                    if (connected) {
                        // On récupère les informations du client
                        customer = SSWebServices.customer(activity);
                        if (customer != null) {
                            idCustomer = SSJSONUtils.getStringValue(customer, "id_customer");

                            // On vérifie ID user avant de dire qu'on est connecté
                            if (idCustomer.length() > 0) {
                                // On envoie un event pour dire que l'on s'est connecté
                                EventBus.getDefault().post(new SSBusMessage(3, customer));
                                // Returning early skips the error assignments below, so both
                                // strings stay empty and onPostExecute takes the success branch. A
                                // record without id_customer falls through to the generic error
                                // instead.
                                return null;
                            }
                        }

                        errorTitle = getString(R.string.connexion_impossible);
                        errorMessage = getString(R.string.veuillez_reessayer_ulterieurement);
                    }


                    // Le client ne s'est pas correctement connecté
                    else {
                        // Récupération du message
                        if (message.length() > 0) {
                            errorTitle = getString(R.string.connexion_impossible);
                            errorMessage = message;
                        }

                        // Récupération de l'erreur
                        else if (error.length() > 0) {
                            errorTitle = getString(R.string.connexion_impossible);
                            errorMessage = getString(R.string.veuillez_verifier_vos_identifiants);
                        }

                        // Erreur inconnue
                        else {
                            errorTitle = getString(R.string.connexion_impossible);
                            errorMessage = getString(R.string.veuillez_reessayer_ulterieurement);
                        }
                    }
                }

                // Erreur du service
                else {
                    errorTitle = getString(R.string.connexion_impossible);
                    errorMessage = getString(R.string.veuillez_reessayer_ulterieurement);
                }
            } catch (Exception e) {
                // Any exception, from the web service or from parsing, ends in the generic retry
                // message rather than reaching the UI thread.
                e.printStackTrace();
                errorTitle = getString(R.string.connexion_impossible);
                errorMessage = getString(R.string.veuillez_reessayer_ulterieurement);
            }

            return super.doInBackground(voids);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            activity.showLoader(false);

            // Affichage de l'erreur
            if (errorMessage.length() > 0 || errorTitle.length() > 0) {
                // Cas où le mot de passe doit être réinitialisé
                if (error.contentEquals("need_reset_password")) {
                    // Two-button dialog: cancel does nothing, and OK shows the loader and starts a
                    // reset for the same email, just like the forgot-password button.
                    activity.showAlertDialog(errorTitle, errorMessage, getString(R.string.annuler), null, getString(R.string.ok), (dialog, which) -> {
                        activity.showLoader(true);

                        OubliePasswordTask oubliePasswordTask = new OubliePasswordTask();
                        oubliePasswordTask.startTask();
                    });

                }

                // Autres cas
                else {
                    activity.showAlertDialog(errorTitle, errorMessage, getResources().getString(R.string.ok), null);
                }

                SSTracking.trackEvent(activity, "erreur", errorTitle, errorMessage, "connexion/identification");
            }

            // On tracke que l'on s'est bien connecté
            else {
                // Login tracking takes the customer id fetched in doInBackground.
                SSTracking.trackAdjust(activity, "Login", new Bundle(), idCustomer);

                // On récupère les informations utiles au tracking
                JSONObject NeolaneParams = SSJSONUtils.getJSONObject(customer, "NeolaneParams");
                if (NeolaneParams != null) {
                    String account = SSJSONUtils.getStringValue(NeolaneParams, "account");
                    if (account.length() > 0) {
                        Bundle bundle = new Bundle();
                        bundle.putString("user_id_customer_neolane", account);
                        bundle.putString("ev_connexion_method", "connexion");

                        SSTracking.trackAdjust(activity, "Connection", bundle);
                    }
                }

                // Batch
                BatchUserDataEditor editor = Batch.User.editor();
                // Stores a fixed attribute of 1 in Batch user data and saves it, on every
                // successful password login.
                editor.setAttribute("first_connexion", 1L);
                editor.save();


                // Runs after all tracking, so the profile check and any popup come last.
                checkRgpd();
            }
        }
    }


    /*
     * OubliePasswordTask
     */

    private class OubliePasswordTask extends SSAsyncTask {
        private String titleString = "";
        private String messageString = "";
        /**
         * Set to true only when the service returns a message; onPostExecute tracks an error in
         * every other case.
         */
        private boolean resultTask = false;


        @Override
        protected Void doInBackground(Void... voids) {
            // Réinitialisation du mot de passe
            JSONObject jsonSave = SSWebServices.resetPassword(activity, email);
            if (jsonSave != null) {
                // Récupération du message
                String message = SSJSONUtils.getStringValue(jsonSave, "message");
                // A non-empty message is taken as success and shown under the forgot-password
                // title. Otherwise the server's error text is shown as is under the
                // action-impossible title, or a generic retry text when there is none.
                if (message.length() > 0) {
                    titleString = getString(R.string.mot_de_passe_oublie);
                    messageString = message;
                    resultTask = true;
                }

                // Récupération de l'erreur
                else {
                    String error = SSJSONUtils.getStringValue(jsonSave, "error");
                    if (error.length() > 0) {
                        titleString = getString(R.string.action_impossible);
                        messageString = error;
                    }

                    // Erreur inconnue
                    else {
                        titleString = getString(R.string.action_impossible);
                        messageString = getString(R.string.veuillez_reessayer_ulterieurement);
                    }
                }
            }

            // Erreur du service
            else {
                titleString = getString(R.string.action_impossible);
                messageString = getString(R.string.veuillez_reessayer_ulterieurement);
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            activity.showLoader(false);

            // Shown for success and failure alike; only the title and message differ.
            activity.showAlertDialog(titleString, messageString, getResources().getString(R.string.ok), null);

            // Only failures are tracked; a successful reset records no event.
            if (!resultTask) {
                SSTracking.trackEvent(activity, "erreur", getString(R.string.action_impossible), messageString, "compte/connexion/mdp/saisie");
            }
        }
    }


    /*
     * FacebookLoginTask
     */

    private class FacebookLoginTask extends SSAsyncTask {
        private String facebookToken;
        private String reCaptchaToken;
        /**
         * Starts empty so the length check below works when no customer record could be fetched.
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
        protected Void doInBackground(Void... voids) {
            try {
                // Connexion
                JSONObject jsonSave = SSWebServices.signinFacebook(activity, facebookToken, reCaptchaToken);
                if (jsonSave != null) {
                    String message = SSJSONUtils.getStringValue(jsonSave, "message");
                    String error = SSJSONUtils.getStringValue(jsonSave, "error");
                    boolean connected = SSJSONUtils.getBooleanValue(jsonSave, "connectionStatus");

                    // Le client est correctement connecté
                    if (connected) {
                        // On récupère les informations du client
                        customer = SSWebServices.customer(activity);
                        if (customer != null) {
                            idCustomer = SSJSONUtils.getStringValue(customer, "id_customer");
                        }
                        // A connected response whose customer record has no id_customer is turned
                        // into a failure with the generic retry message.
                        if (idCustomer.length() == 0) {
                            errorMessage = getString(R.string.veuillez_reessayer_ulterieurement);
                        }
                    }

                    // Le client ne s'est pas correctement connecté
                    else {
                        // Récupération du message
                        if (message.length() > 0) {
                            errorMessage = message;
                        }

                        // Récupération de l'erreur
                        else if (error.length() > 0) {
                            // A bare error code, with no server message, is shown as the
                            // check-your-credentials text.
                            errorMessage = getString(R.string.veuillez_verifier_vos_identifiants);
                        }
                    }
                }

                // Erreur du service
                else {
                    errorMessage = getString(R.string.veuillez_reessayer_ulterieurement);
                }
            } catch (Exception e) {
                errorMessage = getString(R.string.veuillez_reessayer_ulterieurement);
            }

            return super.doInBackground(voids);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // If the view is gone, it only hides the loader: no event, dialog, tracking or RGPD
            // check happens for this result.
            if (getView() == null) {
                activity.showLoader(false);
                return;
            }

            // Envoi de l'info aux autres écrans
            if (errorMessage.length() == 0) {
                // Posted before the loader is hidden and before the dialog or tracking, and only
                // when no error was recorded.
                EventBus.getDefault().post(new SSBusMessage(3, customer));
            }
            activity.showLoader(false);


            // Affichage de l'erreur
            if (errorMessage.length() > 0) {
                activity.showAlertDialog(getString(R.string.connexion_impossible), errorMessage, getString(R.string.ok), null);

                // Tracking
                SSTracking.trackEvent(activity, "erreur", getString(R.string.connexion_impossible), errorMessage, "compte/connexion/mdp/saisie");
            }


            // On tracke que l'on s'est bien connecté
            else {
                // Tracking
                SSTracking.trackAdjust(activity, "Login", new Bundle(), idCustomer);

                // On récupère les informations utiles au tracking
                JSONObject NeolaneParams = SSJSONUtils.getJSONObject(customer, "NeolaneParams");
                if (NeolaneParams != null) {
                    String account = SSJSONUtils.getStringValue(NeolaneParams, "account");
                    if (account.length() > 0) {
                        Bundle bundle = new Bundle();
                        bundle.putString("user_id_customer_neolane", account);
                        bundle.putString("ev_connexion_method", "connexion");

                        SSTracking.trackAdjust(activity, "Connection", bundle);
                    }
                }


                checkRgpd();
            }
        }
    }


    /*
     * GoogleLoginTask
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


        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // Connexion
                JSONObject jsonSave = SSWebServices.signinGoogle(activity, googleIdToken, reCaptchaToken);
                if (jsonSave != null) {
                    String message = SSJSONUtils.getStringValue(jsonSave, "message");
                    String error = SSJSONUtils.getStringValue(jsonSave, "error");
                    boolean connected = SSJSONUtils.getBooleanValue(jsonSave, "connectionStatus");


                    // Le client est correctement connecté
                    if (connected) {
                        // On récupère les informations du client
                        customer = SSWebServices.customer(activity);
                        // Both conditions are needed before the event is posted. On this connected
                        // path errorMessage is never set, so onPostExecute goes on to the success
                        // branch.
                        if (customer != null) {
                            idCustomer = SSJSONUtils.getStringValue(customer, "id_customer");

                            // On vérifie ID user avant de dire qu'on est connecté
                            if (idCustomer.length() > 0) {
                                // On envoie un event pour dire que l'on s'est connecté
                                EventBus.getDefault().post(new SSBusMessage(3, customer));
                            }
                        }

                    }


                    // Le client ne s'est pas correctement connecté
                    else {
                        // Récupération du message
                        if (message.length() > 0) {
                            errorMessage = message;
                        }

                        // Récupération de l'erreur
                        else if (error.length() > 0) {
                            // As for Facebook, a bare error code without a server message becomes
                            // the check-your-credentials text.
                            errorMessage = getString(R.string.veuillez_verifier_vos_identifiants);
                        }
                    }
                }

                // Erreur du service
                else {
                    errorMessage = getString(R.string.veuillez_reessayer_ulterieurement);
                }
            } catch (Exception e) {
                errorMessage = getString(R.string.veuillez_reessayer_ulterieurement);
            }

            return super.doInBackground(voids);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // Hidden first in every case, because this is the last step of the Google flow started
            // in googleAction.
            activity.showLoader(false);

            // Affichage de l'erreur
            if (errorMessage.length() > 0) {
                activity.showAlertDialog(getString(R.string.connexion_impossible), errorMessage, getString(R.string.ok), null);

                // Tracking
                SSTracking.trackEvent(activity, "erreur", getString(R.string.connexion_impossible), errorMessage, "compte/connexion/mdp/saisie");
            }


            // On tracke que l'on s'est bien connecté
            else {
                // Tracking
                SSTracking.trackAdjust(activity, "Login", new Bundle(), idCustomer);

                // On récupère les informations utiles au tracking
                JSONObject NeolaneParams = SSJSONUtils.getJSONObject(customer, "NeolaneParams");
                if (NeolaneParams != null) {
                    String account = SSJSONUtils.getStringValue(NeolaneParams, "account");
                    if (account.length() > 0) {
                        Bundle bundle = new Bundle();
                        bundle.putString("user_id_customer_neolane", account);
                        bundle.putString("ev_connexion_method", "connexion");

                        SSTracking.trackAdjust(activity, "Connection", bundle);
                    }
                }


                // Same ending as the other two login paths: tracking first, then the RGPD check,
                // which completes the login or shows the popup.
                checkRgpd();
            }
        }
    }


    @Override
    public boolean isChildren() {
        return true;
    }
}
