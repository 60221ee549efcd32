/*
 * Runs the account sign-up (activation) screen. It shows the email, an optional numero and a name
 * label, plus three toggle switches whose HTML mention texts come from setup configuration. When
 * the activate button is pressed, the code checks the password and the first switch, builds a JSON
 * payload from the fields, and gets a reCAPTCHA token if one is needed. It then runs
 * InscriptionTask, which calls the sign-up web service in the background. onPostExecute shows an
 * error or moves on to one of four screens, chosen by fromCart and isMySushi. The setters fill
 * fields that construct (through reloadData) and the payload read, so they must be called before
 * the view is built.
 */
package com.ixdavan.common.fragments.compte.connexion;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.util.Linkify;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import com.ixdavan.common.R;
import com.ixdavan.common.account.mysushi.MySushiRegisterFragment;
import com.ixdavan.common.custom.SSEditText;
import com.ixdavan.common.fragments.SSFragmentParent;
import com.ixdavan.common.recaptcha.SSRecaptchaHelper;
import com.ixdavan.common.sqlite.SSSetupDAO;
import com.ixdavan.common.tracking.SSTracking;
import com.ixdavan.common.utils.SSAsyncTask;
import com.ixdavan.common.utils.SSBusMessage;
import com.ixdavan.common.utils.SSJSONUtils;
import com.ixdavan.common.utils.SSUtils;
import com.ixdavan.common.webservices.SSWebServices;

import me.saket.bettermovementmethod.BetterLinkMovementMethod;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class SSCompteInscriptionFragment extends SSFragmentParent {

    private TextView compteInscriptionEmailTextView, compteInscriptionNumeroTextView, compteInscriptionNomTextView;
    private LinearLayout compteInscriptionNumeroLayout;
    private ImageButton inscriptionOptinSwitchButton, inscriptionEmailSwitchButton, inscriptionSmsSwitchButton;
    private TextView inscriptionOptinTextView, inscriptionEmailTextView, inscriptionSmsTextView;
    /**
     * numero and the name fields start as "" so the isEmpty checks in reloadData and onPostExecute
     * work when no setter ran; email starts null, and password is read from mdpEditText on each
     * button press.
     */
    private String email, numero = "", nomLabel = "", prenom = "", nom = "", naissance = "", telephone = "", password;
    private SSEditText mdpEditText;
    /**
     * The three switch flags start off and change only through the toggle methods; construct sets
     * isMySushi, and onPostExecute reads it together with fromCart to choose the next screen.
     */
    private boolean optinSwitchOn = false, emailSwitchOn = false, smsSwitchOn = false, fromCart = false, isMySushi = false;
    /**
     * Optional listener; it is called only on the fromCart, non-MySushi path, or handed to
     * MySushiRegisterFragment on the fromCart MySushi path.
     */
    private OnCompteInscriptionFragmentListener onCompteInscriptionFragmentListener;

    /** interface **/

    public interface OnCompteInscriptionFragmentListener {
        /**
         * Receives the raw web service response whose id_customer was non-empty.
         */
        void success(JSONObject inscription);
    }

    /** getters - setters **/

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFromCart(boolean fromCart) {
        this.fromCart = fromCart;
    }

    public void setNaissance(String naissance) {
        this.naissance = naissance;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setNomLabel(String nomLabel) {
        this.nomLabel = nomLabel;
    }

    public void setPrenom(String prenom) {
        this.prenom = prenom;
    }

    public void setNom(String nom) {
        this.nom = nom;
    }

    /**
     * A non-empty numero shows the numero layout and makes the success tracking label "activation"
     * rather than "inscription".
     */
    public void setNumero(String numero) {
        this.numero = numero;
    }

    public void setOnCompteInscriptionFragmentListener(OnCompteInscriptionFragmentListener onCompteInscriptionFragmentListener) {
        this.onCompteInscriptionFragmentListener = onCompteInscriptionFragmentListener;
    }

    /** override **/

    @Override
    protected String getNavigationBarTitle() {
        return activity.getResources().getString(R.string.compte);
    }

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_compte_inscription;
    }

    @Override
    public boolean isChildren() {
        return true;
    }

    /**
     * Finds the views, wires the button, switches and link handling, then fills the views from the
     * fields set beforehand.
     */
    @Override
    public void construct(Bundle savedInstanceState) {
        // check
        if (getView() == null) {
            // Without an inflated view there is nothing to bind, so every field set up below stays
            // null.
            return;
        }
        // member
        isMySushi = SSSetupDAO.configuration(activity, "_MY_SUSHI_SHOP_ENABLED_").contentEquals("1");
        // views
        compteInscriptionEmailTextView = getView().findViewById(R.id.compteInscriptionEmailTextView);
        compteInscriptionNumeroLayout = getView().findViewById(R.id.compteInscriptionNumeroLayout);
        compteInscriptionNumeroTextView = getView().findViewById(R.id.compteInscriptionNumeroTextView);
        compteInscriptionNomTextView = getView().findViewById(R.id.compteInscriptionNomTextView);
        inscriptionOptinSwitchButton = getView().findViewById(R.id.inscriptionOptinSwitchButton);
        inscriptionOptinTextView = getView().findViewById(R.id.inscriptionOptinTextView);
        inscriptionEmailSwitchButton = getView().findViewById(R.id.inscriptionEmailSwitchButton);
        inscriptionEmailTextView = getView().findViewById(R.id.inscriptionEmailTextView);
        inscriptionSmsSwitchButton = getView().findViewById(R.id.inscriptionSmsSwitchButton);
        inscriptionSmsTextView = getView().findViewById(R.id.inscriptionSmsTextView);
        mdpEditText = getView().findViewById(R.id.mdpEditText);
        Button activerCompteButton = getView().findViewById(R.id.activerCompteButton);
        // action
        activerCompteButton.setOnClickListener(v -> {
            // Checks run in a fixed order: password format first, then the first switch; the first
            // failure shows an alert, logs an error event and stops, so the request is never sent.
            password = mdpEditText.getText().toString().trim();
            if (SSUtils.isValidPassword(password) == false) {
                activity.showAlertDialog(activity.getResources().getString(R.string.activation_impossible), activity.getResources().getString(R.string.le_mot_de_passe_doit_avoir_huit_caracteres_minimum), activity.getResources().getString(R.string.ok), null);
                // tracking
                SSTracking.trackEvent(activity, "erreur", getString(R.string.activation_impossible), getString(R.string.le_mot_de_passe_doit_avoir_huit_caracteres_minimum), "compte/activer/mdp");
                return;
            }

            // The first switch must be on to submit; for this reason the payload can hard-code
            // "optin" as "1".
            if (optinSwitchOn == false) {
                activity.showAlertDialog(activity.getResources().getString(R.string.activation_impossible), activity.getResources().getString(R.string.merci_de_valider_les_cgv_et_cgu), activity.getResources().getString(R.string.ok), null);
                // tracking
                SSTracking.trackEvent(activity, "erreur", getString(R.string.activation_impossible), getString(R.string.merci_de_valider_les_cgv_et_cgu), "compte/activer/mdp");
                return;
            }

            // action
            performConnexionAction();
        });
        // action
        BetterLinkMovementMethod.OnLinkClickListener onLinkClickListener = (textView, url) -> {
            // Shared by all three mention texts: any tapped URL opens through ACTION_VIEW, and an
            // exception (for example no app can handle the URL) is swallowed. Returning true marks
            // the tap as handled.
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            } catch (Exception e) {
            }
            return true;
        };
        // action
        inscriptionOptinSwitchButton.setOnClickListener(v -> optinSwitchAction());
        Linkify.addLinks(inscriptionOptinTextView, Linkify.ALL);
        inscriptionOptinTextView.setMovementMethod(BetterLinkMovementMethod.getInstance());
        BetterLinkMovementMethod.linkify(Linkify.ALL, inscriptionOptinTextView).setOnLinkClickListener(onLinkClickListener).setOnLinkLongClickListener((textView, url) -> true);
        // action
        inscriptionEmailSwitchButton.setOnClickListener(v -> emailSwitchAction());
        Linkify.addLinks(inscriptionEmailTextView, Linkify.ALL);
        inscriptionEmailTextView.setMovementMethod(BetterLinkMovementMethod.getInstance());
        BetterLinkMovementMethod.linkify(Linkify.ALL, inscriptionEmailTextView).setOnLinkClickListener(onLinkClickListener).setOnLinkLongClickListener((textView, url) -> true);
        // action
        inscriptionSmsSwitchButton.setOnClickListener(v -> smsSwitchAction());
        Linkify.addLinks(inscriptionSmsTextView, Linkify.ALL);
        inscriptionSmsTextView.setMovementMethod(BetterLinkMovementMethod.getInstance());
        BetterLinkMovementMethod.linkify(Linkify.ALL, inscriptionSmsTextView).setOnLinkClickListener(onLinkClickListener).setOnLinkLongClickListener((textView, url) -> true);
        // data
        reloadData();
    }

    @Override
    public void onResume() {
        // Screen tracking fires on every resume, not only on first display.
        super.onResume();
        // tracking
        SSTracking.trackScreen(activity, "compte", "connexion", "activer/mdp");
    }

    /** data **/

    private void reloadData() {
        // view
        compteInscriptionEmailTextView.setText(email);
        // A null or empty numero hides the whole layout; otherwise "{{0}}" in the resource text is
        // replaced, e.g. numero "1234" turns "... {{0}}" into "... 1234".
        if (numero == null || numero.isEmpty()) {
            compteInscriptionNumeroLayout.setVisibility(View.GONE);
        } else {
            compteInscriptionNumeroLayout.setVisibility(View.VISIBLE);
            String newsletterMessage = activity.getResources().getString(R.string.numero_come_in_x);
            newsletterMessage = newsletterMessage.replace("{{0}}", numero);
            compteInscriptionNumeroTextView.setText(newsletterMessage);
        }
        compteInscriptionNomTextView.setText(nomLabel);
        // The three mention texts are HTML strings from setup configuration, rendered with the
        // legacy HTML mode.
        String optinCGVMentions = SSSetupDAO.configuration(activity, "_OPTIN_CGV_MENTIONS_TEXT_");
        inscriptionOptinTextView.setText(HtmlCompat.fromHtml(optinCGVMentions, HtmlCompat.FROM_HTML_MODE_LEGACY));
        String emailMentions = SSSetupDAO.configuration(activity, "_OPTIN_EMAIL_MENTIONS_TEXT_");
        inscriptionEmailTextView.setText(HtmlCompat.fromHtml(emailMentions, HtmlCompat.FROM_HTML_MODE_LEGACY));
        String smsMentions = SSSetupDAO.configuration(activity, "_OPTIN_SMS_MENTIONS_TEXT_");
        inscriptionSmsTextView.setText(HtmlCompat.fromHtml(smsMentions, HtmlCompat.FROM_HTML_MODE_LEGACY));
    }

    private void optinSwitchAction() {
        // Flips the flag and swaps the drawable to match; the state lives only in this field and
        // is reset when the fragment is recreated.
        optinSwitchOn = (optinSwitchOn == false);
        inscriptionOptinSwitchButton.setImageResource(optinSwitchOn ? R.drawable.ss_switch_on : R.drawable.ss_switch_off);
    }

    private void emailSwitchAction() {
        emailSwitchOn = (emailSwitchOn == false);
        inscriptionEmailSwitchButton.setImageResource(emailSwitchOn ? R.drawable.ss_switch_on : R.drawable.ss_switch_off);
    }

    private void smsSwitchAction() {
        smsSwitchOn = (smsSwitchOn == false);
        inscriptionSmsSwitchButton.setImageResource(smsSwitchOn ? R.drawable.ss_switch_on : R.drawable.ss_switch_off);
    }

    /**
     * Builds the sign-up payload, shows the loader and hands off to reCAPTCHA; each outcome either
     * submits InscriptionTask or shows an error.
     */
    private void performConnexionAction() {
        try {
            // informations
            JSONObject informations = new JSONObject();
            informations.put("email", email);
            informations.put("action", "signup");
            informations.put("id_customer_comin", numero);
            // The gender value is fixed and not taken from any input.
            informations.put("id_gender", "3");
            informations.put("firstname", prenom);
            informations.put("lastname", nom);
            // Spaces are stripped from the phone, e.g. "06 12 34" becomes "061234".
            informations.put("phone", telephone.replace(" ", "").trim());
            informations.put("birthday", naissance);
            // The same password is sent under two keys.
            informations.put("signupPassword", password);
            informations.put("password_v2", password);
            informations.put("optin", "1");
            informations.put("sms", (smsSwitchOn ? "1" : "0"));
            informations.put("mail_alert", (emailSwitchOn ? "1" : "0"));

            // ready
            activity.showLoader(true);

            // recaptcha
            SSRecaptchaHelper.start(activity, "_RECAPTCHA_ANDROID_SIGNUP_", new SSRecaptchaHelper.OnRecaptchaHelperListener() {
                @Override
                public void success(String token) {
                    // done
                    activity.showLoader(false);
                    // token
                    try {
                        // The token is added to the same payload object; if that fails, the error
                        // is logged and the task still runs without a token.
                        informations.put("token", token);
                    } catch (Exception e) {
                        SSUtils.log("SSCompteInscriptionFragment", "Error SSRecaptchaHelper : " + e.getMessage());
                    }
                    // task
                    InscriptionTask inscriptionTask = new InscriptionTask();
                    inscriptionTask.setInformations(informations);
                    inscriptionTask.execute();
                }

                // On reCAPTCHA failure nothing is submitted; only an alert and an error event
                // follow.
                @Override
                public void failure() {
                    // done
                    activity.showLoader(false);
                    // alert
                    activity.showAlertDialog(getResources().getString(R.string.connexion_impossible), getResources().getString(R.string.veuillez_reessayer_ulterieurement), getResources().getString(R.string.ok), null);
                    // tracking
                    SSTracking.trackEvent(activity, "erreur", getString(R.string.connexion_impossible), getString(R.string.veuillez_reessayer_ulterieurement), "connexion/identification");
                }

                // When reCAPTCHA is not active, the payload is sent with no token, and the loader
                // stays up until onPostExecute.
                @Override
                public void notActive() {
                    // task
                    InscriptionTask inscriptionTask = new InscriptionTask();
                    inscriptionTask.setInformations(informations);
                    inscriptionTask.execute();
                }
            });
        } catch (Exception e) {
            // A failure while building the payload is only logged: no alert appears and the loader
            // has not been shown yet.
            SSUtils.log("SSCompteInscriptionFragment", "Error performConnexionAction : " + e.getMessage());
        }
    }

    // InscriptionTask
    private class InscriptionTask extends SSAsyncTask {

        /**
         * An empty errorMessage is the success signal onPostExecute relies on; idCustomer and
         * inscription carry the response to the success path.
         */
        private JSONObject informations, inscription;
        private String errorMessage = "", idCustomer = "";

        public void setInformations(JSONObject informations) {
            this.informations = informations;
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // query
                inscription = SSWebServices.inscription(activity, informations);
                // The outcome is chosen in order: a non-empty id_customer means success and posts
                // bus message 3 from the background thread; otherwise the server's "error" string
                // is used; otherwise, or if the response is null, the generic retry text.
                if (inscription != null) {
                    idCustomer = SSJSONUtils.getStringValue(inscription, "id_customer");
                    String errorLocal = SSJSONUtils.getStringValue(inscription, "error");
                    if (idCustomer.isEmpty() == false) {
                        EventBus.getDefault().post(new SSBusMessage(3, inscription));
                    } else if (errorLocal.isEmpty() == false) {
                        errorMessage = errorLocal;
                    } else {
                        errorMessage = getString(R.string.veuillez_reessayer_ulterieurement);
                    }
                } else {
                    errorMessage = getString(R.string.veuillez_reessayer_ulterieurement);
                }
            } catch (Exception e) {
                // An exception gets the generic retry message, so onPostExecute never treats it
                // as success.
                errorMessage = getString(R.string.veuillez_reessayer_ulterieurement);
                SSUtils.log("SSCompteInscriptionFragment", "Error InscriptionTask : " + e.getMessage());
            }
            // Returns whatever the parent task returns; the result itself is not used for the
            // decision.
            return super.doInBackground(params);
        }

        @Override
        protected void onPostExecute(Void result) {
            // Runs on completion on every path, including reCAPTCHA notActive, so the loader is
            // hidden here as well.
            super.onPostExecute(result);
            // done
            activity.showLoader(false);
            // on error
            if (errorMessage.isEmpty() == false) {
                // The alert shows the server or generic message, but the tracked event always uses
                // the generic retry text.
                activity.showAlertDialog(getString(R.string.action_impossible), errorMessage, getString(R.string.ok), null);
                // tracking
                SSTracking.trackEvent(activity, "erreur", getString(R.string.connexion_impossible), getString(R.string.veuillez_reessayer_ulterieurement), "compte/activer/mdp");
                return;
            }
            // tracking
            SSTracking.trackAdjust(activity, "Login", new Bundle(), idCustomer);
            //Tracking adjust specific neolane
            JSONObject neolaneParams = SSJSONUtils.getJSONObject(inscription, "NeolaneParams");
            // The extra Connection event fires only when the response has a NeolaneParams object
            // with a non-empty "account".
            if (neolaneParams != null) {
                String neolaneAccount = SSJSONUtils.getStringValue(neolaneParams, "account");
                if (!neolaneAccount.isEmpty()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("user_id_customer_neolane", neolaneAccount);
                    bundle.putString("ev_connexion_method", "inscription");
                    SSTracking.trackAdjust(activity, "Connection", bundle);
                }

            }
            // tracking
            SSTracking.trackEvent(activity, "compte", !numero.isEmpty() ? "activation" : "inscription", idCustomer, "compte/activer/mdp");
            // ready
            if (fromCart == true) {
                // ready
                if (isMySushi) {
                    MySushiRegisterFragment mySushiRegisterFragment = new MySushiRegisterFragment();
                    mySushiRegisterFragment.setOnCompteInscriptionFragmentListener(onCompteInscriptionFragmentListener);
                    mySushiRegisterFragment.setFromCart(fromCart);
                    // next
                    activity.back(false);
                    activity.addFragmentToBackStack(mySushiRegisterFragment, true);
                } else {
                    // next
                    if (onCompteInscriptionFragmentListener != null) {
                        onCompteInscriptionFragmentListener.success(inscription);
                    }
                    // next
                    activity.back(true);
                }
            } else {
                if (isMySushi) {
                    // Outside the cart flow the MySushi fragment is pushed on top of this screen,
                    // with no listener and fromCart left at its default.
                    activity.addFragmentToBackStack(new MySushiRegisterFragment(), true);
                } else {
                    // next
                    activity.showCompte();
                }
            }
        }
    }

}
