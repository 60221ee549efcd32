/*
 * Shows the sign-up form and turns it into a signup request. construct wires the form: the email
 * error resets on typing, the password is re-checked on each edit, a date picker fills the
 * birthdate, and three checkbox rows hold opt-in texts loaded as HTML from configuration. The
 * fields birthdateCalendar, optin, optinEmail and optinSms are set by these handlers and read when
 * the create button runs createAccountAction. That method validates the input, builds a JSON
 * payload, gets a reCAPTCHA token through SSRecaptchaHelper, and then runs InscriptionTask. The
 * task calls the web service in the background and, on success, posts a bus message, sends
 * tracking events and opens MySushiRegisterFragment.
 */
package com.ixdavan.common.connection;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;

import com.ixdavan.common.R;
import com.ixdavan.common.account.mysushi.MySushiRegisterFragment;
import com.ixdavan.common.activities.SSWebActivity;
import com.ixdavan.common.databinding.FragmentAuthenticationCreateAccountBinding;
import com.ixdavan.common.fragments.SSFragmentParent;
import com.ixdavan.common.recaptcha.SSRecaptchaHelper;
import com.ixdavan.common.sqlite.SSSetupDAO;
import com.ixdavan.common.tracking.SSTracking;
import com.ixdavan.common.utils.PasswordUtils;
import com.ixdavan.common.utils.SSAsyncTask;
import com.ixdavan.common.utils.SSBusMessage;
import com.ixdavan.common.utils.SSFonts;
import com.ixdavan.common.utils.SSFormatters;
import com.ixdavan.common.utils.SSFormattersTemplate;
import com.ixdavan.common.utils.SSJSONUtils;
import com.ixdavan.common.utils.SSUtils;
import com.ixdavan.common.webservices.SSWebServices;

import java.util.Calendar;
import java.util.Date;

import me.saket.bettermovementmethod.BetterLinkMovementMethod;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * AuthenticationConnexionCreateAccountFragment class.
 * <p>
 * AuthenticationConnexionCreateAccountFragment used to create a customer account.
 */
public class AuthenticationConnexionCreateAccountFragment extends SSFragmentParent {

    /**
     * Assigned in onCreateView and read by every handler, so construct and the actions depend on
     * onCreateView having run first.
     */
    private FragmentAuthenticationCreateAccountBinding binding;

    /**
     * Stays null until the birthdate picker is first opened. Opening the picker sets it even if
     * the dialog is then cancelled.
     */
    private Calendar birthdateCalendar = null;
    /**
     * Checkbox states toggled by the row click handlers. Only optin is required at submit; each
     * flag is sent as "1" or "0".
     */
    private boolean optin = false;
    private boolean optinEmail = false;
    private boolean optinSms = false;

    //region > OnCreate/View
    @Override
    protected int getViewLayout() {
        return R.layout.fragment_authentication_create_account;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentAuthenticationCreateAccountBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void construct(Bundle savedInstance) {
        // Without a view the binding's widgets are not attached, so nothing is wired.
        if (getView() == null) {
            return;
        }

        //GESTION DU BOUTON RETOUR
        binding.authenticationBackImageButton.setOnClickListener(v -> backAction());

        //RESET DE L'ERREUR EMAIL
        binding.authenticationEmailEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing undoes the error state that checkEmail sets: the message is hidden and
                // the normal border is restored.
                binding.authenticationEmailErrorTextView.setVisibility(View.GONE);
                binding.authenticationEmailEditText.setBackgroundResource(R.drawable.bg_btn_white_form_bordered);
            }
        });

        //GESTION DU CHAMP PASSWORD
        binding.authenticationPasswordEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                //Check validation mot de passe
                if (binding.authenticationPasswordEditText.getText() != null) {
                    // Runs on every edit, so the rule feedback in the check text view always
                    // matches the current password.
                    PasswordUtils.checkPassword(activity, binding.authenticationPasswordEditText.getText().toString(), binding.authenticationPasswordCheckTextView);
                }
            }
        });

        binding.showPasswordButton.setOnClickListener(v -> showPasswordAction());
        //Mise à jour du statut du mot de passe
        if (binding.authenticationPasswordEditText.getText() != null) {
            // Runs once at construct so the check view is correct before the user types, for
            // example when text is already present.
            PasswordUtils.checkPassword(activity, binding.authenticationPasswordEditText.getText().toString(), binding.authenticationPasswordCheckTextView);
        }
        //Séléction du pays
        binding.authenticationPhoneInputLayout.setDefaultCountry(SSFormatters.getLocaleCountry());
        //Police
        EditText editText = binding.authenticationPhoneInputLayout.getEditText();
        if (editText != null) {
            editText.setTypeface(SSFonts.getSofiaPro(activity));
        }

        //DATE DE NAISSANCE
        binding.authenticationBirthdateOverlayView.setOnClickListener(v -> birthdateAction());

        //OPTINS - TEXT
        BetterLinkMovementMethod.OnLinkClickListener linkClickListener = (textView, url) -> {
            Intent intent = new Intent(activity, SSWebActivity.class);
            intent.putExtra("urlString", url);
            startActivity(intent);
            return true;
        };

        //OPTINS - SWITCH
        binding.authenticationOptinLayout.setOnClickListener(v -> optinSwitchAction());
        binding.authenticationEmailOptinLayout.setOnClickListener(v -> emailSwitchAction());
        binding.authenticationSmsLayout.setOnClickListener(v -> smsSwitchAction());

        //Gestion des liens
        binding.authenticationOptinTextView.setOnTouchListener(new LinkTouchListener(binding.authenticationOptinLayout));
        binding.authenticationEmailOptinTextView.setOnTouchListener(new LinkTouchListener(binding.authenticationEmailOptinLayout));
        binding.authenticationSmsTextView.setOnTouchListener(new LinkTouchListener(binding.authenticationSmsLayout));
        //Optin
        Linkify.addLinks(binding.authenticationOptinTextView, Linkify.ALL);
        binding.authenticationOptinTextView.setMovementMethod(BetterLinkMovementMethod.getInstance());
        // The long-click listener returns true, so long presses on links are consumed and do
        // nothing.
        BetterLinkMovementMethod.linkify(Linkify.ALL, binding.authenticationOptinTextView)
                .setOnLinkClickListener(linkClickListener)
                .setOnLinkLongClickListener((textView, url) -> true);

        //Optin email
        Linkify.addLinks(binding.authenticationEmailOptinTextView, Linkify.ALL);
        binding.authenticationEmailOptinTextView.setMovementMethod(BetterLinkMovementMethod.getInstance());
        BetterLinkMovementMethod.linkify(Linkify.ALL, binding.authenticationEmailOptinTextView)
                .setOnLinkClickListener(linkClickListener)
                .setOnLinkLongClickListener((textView, url) -> true);

        //Optin sms
        Linkify.addLinks(binding.authenticationSmsTextView, Linkify.ALL);
        binding.authenticationSmsTextView.setMovementMethod(BetterLinkMovementMethod.getInstance());
        BetterLinkMovementMethod.linkify(Linkify.ALL, binding.authenticationSmsTextView)
                .setOnLinkClickListener(linkClickListener)
                .setOnLinkLongClickListener((textView, url) -> true);

        //Text
        String opt1Text = SSSetupDAO.configuration(activity, "_OPTIN_CGV_MENTIONS_TEXT_");
        // The HTML text from configuration replaces the text set so far; any <a> tags become link
        // spans that the installed movement method routes to linkClickListener.
        binding.authenticationOptinTextView.setText(HtmlCompat.fromHtml(opt1Text, HtmlCompat.FROM_HTML_MODE_LEGACY));

        String opt2Text = SSSetupDAO.configuration(activity, "_OPTIN_EMAIL_MENTIONS_TEXT_");
        binding.authenticationEmailOptinTextView.setText(HtmlCompat.fromHtml(opt2Text, HtmlCompat.FROM_HTML_MODE_LEGACY));

        String opt4Text = SSSetupDAO.configuration(activity, "_OPTIN_SMS_MENTIONS_TEXT_");
        binding.authenticationSmsTextView.setText(HtmlCompat.fromHtml(opt4Text, HtmlCompat.FROM_HTML_MODE_LEGACY));

        //CREER UN COMPTE
        binding.authenticationCreateAccountButton.setOnClickListener(v -> createAccountAction());
    }

    @Override
    public boolean isChildren() {
        return false;
    }

    @Override
    protected String getNavigationBarTitle() {
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        activity.showNavigationBar(false);
        activity.showFooter(false);
        // Screen tracking runs on every resume, so returning to this screen counts again.
        SSTracking.trackScreen(activity, "compte", "connexion", "activer/mdp");
    }
    //endregion

    //region > Utils
    public void backAction() {
        // The keyboard is hidden before navigating so it does not stay over the previous screen.
        SSUtils.hideKeyboard(activity);
        activity.back(true);
    }

    private static boolean hasYearsPassed(Date initialDate, int years) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(initialDate);
        calendar.add(Calendar.YEAR, years);
        Date resultDate = calendar.getTime();
        Date currentDate = new Date();
        return resultDate.before(currentDate);
    }

    public boolean checkEmail() {
        boolean isAdressOK = false;
        String emailString = binding.authenticationEmailEditText.getText().toString();
        //Adresse mail valide
        String emailValidator = "[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,64}";

        if (emailString.matches(emailValidator)) {
            isAdressOK = true;
        }

        // An empty field fails the match, but only invalid non-empty text shows the message. Empty
        // input still gets the red border below.
        if (!isAdressOK && !emailString.isEmpty()) {
            binding.authenticationEmailErrorTextView.setVisibility(View.VISIBLE);
        } else {
            binding.authenticationEmailErrorTextView.setVisibility(View.GONE);
        }

        binding.authenticationEmailEditText.setBackgroundResource(isAdressOK ? R.drawable.bg_btn_white_form_bordered : R.drawable.bg_btn_white_form_error_bordered);

        return isAdressOK;
    }

    private void showPasswordAction() {
        // The field counts as masked only when its type is exactly class text plus the password
        // variation (1 + 128 = 129). Any other type, including visible password (1 + 144 = 145),
        // switches it back to masked.
        if (binding.authenticationPasswordEditText.getInputType() == InputType.TYPE_TEXT_VARIATION_PASSWORD + InputType.TYPE_CLASS_TEXT) {
            binding.authenticationPasswordEditText.setInputType(InputType.TYPE_CLASS_TEXT + InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            binding.showPasswordButton.setImageResource(R.drawable.ic_hide_password);
        } else {
            binding.authenticationPasswordEditText.setInputType(InputType.TYPE_CLASS_TEXT + InputType.TYPE_TEXT_VARIATION_PASSWORD);
            binding.showPasswordButton.setImageResource(R.drawable.ic_show_password);
        }
        //Repositionne le curseur
        if (binding.authenticationPasswordEditText.getText() != null) {
            // Changing the input type moves the cursor, so it is put back at the end of the text.
            binding.authenticationPasswordEditText.setSelection(binding.authenticationPasswordEditText.getText().length());
        }
        //Police
        binding.authenticationPasswordEditText.setTypeface(SSFonts.getSofiaPro(activity));
    }

    private void updateCheckUI(boolean isValid, ImageView imageView, TextView textView) {
        int color = isValid ? R.color.green : R.color.text_secondary;
        imageView.setColorFilter(ContextCompat.getColor(activity, color));
        textView.setTextColor(ContextCompat.getColor(activity, color));
    }
    //endregion

    //BIRTHDATE
    private void birthdateAction() {
        SSUtils.hideKeyboard(activity);

        // Only the first opening sets a default; later openings start from the last chosen date.
        if (birthdateCalendar == null) {
            birthdateCalendar = Calendar.getInstance();
            //18 ans (années de 365,25 jours)
            birthdateCalendar.setTimeInMillis(System.currentTimeMillis() + (1000L * 60 * 60 * 24 * 36525 / 100 * -18));
        }

        // Writes the picked date into the shared calendar; month is zero-based in both DatePicker
        // and Calendar, so it is passed through unchanged.
        DatePickerDialog.OnDateSetListener dpd = (view, year, month, day) -> {
            //DATE
            birthdateCalendar.set(Calendar.YEAR, year);
            birthdateCalendar.set(Calendar.MONTH, month);
            birthdateCalendar.set(Calendar.DAY_OF_MONTH, day);
            //Add UI
            binding.authenticationBirthdateEditText.setText(SSFormatters.string(activity, birthdateCalendar.getTime(), SSFormattersTemplate.dMMMMyyyy));
        };

        DatePickerDialog datePickerDialog = new DatePickerDialog(
                activity, R.style.CustomDatePickerDialog, dpd,
                birthdateCalendar.get(Calendar.YEAR),
                birthdateCalendar.get(Calendar.MONTH),
                birthdateCalendar.get(Calendar.DAY_OF_MONTH)
        );

        //10 ans (années de 365,25 jours)
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis() + (1000L * 60 * 60 * 24 * 36525 / 100 * -10));
        datePickerDialog.show();
    }

    //OPTIN1
    private void optinSwitchAction() {
        optin = !optin;

        //Add UI
        binding.authenticationOptinSwitchImageButton.setImageResource(optin ? R.drawable.ic_checkbox_on : R.drawable.ic_checkbox_off);
    }

    //OPTIN2
    private void emailSwitchAction() {
        optinEmail = !optinEmail;

        //Add UI
        binding.authenticationEmailOptinSwitchButton.setImageResource(optinEmail ? R.drawable.ic_checkbox_on : R.drawable.ic_checkbox_off);
    }

    //OPTIN3
    private void smsSwitchAction() {
        optinSms = !optinSms;
        //Add UI
        binding.authenticationSmsSwitchButton.setImageResource(optinSms ? R.drawable.ic_checkbox_on : R.drawable.ic_checkbox_off);
    }

    //CREATE ACCOUNT
    private void createAccountAction() {
        SSUtils.hideKeyboard(activity);

        String email = binding.authenticationEmailEditText.getText().toString().trim();
        String password = binding.authenticationPasswordEditText.getText().toString().trim();
        String firstname = binding.authenticationFirstnameEditText.getText().toString().trim();
        String lastname = binding.authenticationLastnameEditText.getText().toString().trim();
        // The phone number comes from the input layout as text, not from the EditText.
        String phone = binding.authenticationPhoneInputLayout.getPhoneNumber();

        // The birthdate text is also checked because the calendar can be non-null after a
        // cancelled picker while the field is still empty. Any empty field stops the request here.
        if (email.isEmpty() || password.isEmpty() || firstname.isEmpty() || lastname.isEmpty() || birthdateCalendar == null || binding.authenticationBirthdateEditText.getText().toString().trim().isEmpty() || phone.isEmpty()) {
            activity.showAlertDialog(getString(R.string.activation_impossible), getString(R.string.tous_les_champs_doivent_etre_renseignes), getString(R.string.ok), null);
            SSTracking.trackEvent(activity, "erreur", getString(R.string.activation_impossible), getString(R.string.tous_les_champs_doivent_etre_renseignes), "compte/activer");
            return;
        }

        //Check Mail
        if (!checkEmail()) {
            // Scrolls to the top so the email field, now marked with the error border, is visible.
            binding.authenticationScrollView.smoothScrollTo(0, 0);
            activity.showAlertDialog(getString(R.string.activation_impossible), getString(R.string.le_format_de_l_adresse_email_n_est_pas_correct), getString(R.string.ok), null);

            return;
        }

        // Only the terms opt-in blocks submission; the email and SMS opt-ins are optional.
        if (!optin) {
            activity.showAlertDialog(getString(R.string.activation_impossible), getString(R.string.merci_de_valider_les_cgv_et_cgu), getString(R.string.ok), null);
            SSTracking.trackEvent(activity, "erreur", getString(R.string.activation_impossible), getString(R.string.merci_de_valider_les_cgv_et_cgu), "compte/activer/mdp");
            return;
        }

        try {
            JSONObject informations = new JSONObject();

            //Account
            informations.put("email", email);

            informations.put("action", "signup");

            informations.put("id_gender", "3");
            //Personal Information
            informations.put("firstname", firstname);
            informations.put("lastname", lastname);

            //Phone Number
            informations.put("phone", phone);

            //Birthdate
            if (birthdateCalendar != null) {
                // The date is formatted with the ddMMyyyy template, and any hyphens in the result
                // become slashes.
                informations.put("birthday", SSFormatters.string(activity, birthdateCalendar.getTime(), SSFormattersTemplate.ddMMyyyy).replace("-", "/"));
            } else {
                informations.put("birthday", binding.authenticationBirthdateEditText.getText().toString().trim());
            }

            // The same trimmed password is sent under both keys.
            informations.put("signupPassword", password);
            informations.put("password_v2", password);

            //Optins
            //Optin 1
            informations.put("optin", optin ? "1" : "0");
            //Optin 2
            informations.put("sms", optinSms ? "1" : "0");
            //Optin 3
            informations.put("mail_alert", optinEmail ? "1" : "0");

            // The loader is shown before reCAPTCHA starts; only the failure callback and the
            // task's completion hide it.
            activity.showLoader(true);

            // reCAPTCHA has three outcomes. Success adds the token and sends the request, failure
            // shows an alert and sends nothing, and notActive sends the payload without a token.
            SSRecaptchaHelper.start(activity, "_RECAPTCHA_ANDROID_SIGNUP_", new SSRecaptchaHelper.OnRecaptchaHelperListener() {
                @Override
                public void success(String token) {
                    SSUtils.hideKeyboard(activity);
                    //Add token
                    try {
                        // If adding the token fails, the error is only logged and the request
                        // still goes out without it.
                        informations.put("token", token);
                    } catch (Exception excep) {
                        SSUtils.log(AuthenticationConnexionCreateAccountFragment.class.getSimpleName(), "Error SSRecaptchaHelper : " + excep.getMessage());
                    }
                    //Loader
                    activity.showLoader(true);
                    //Execute Task
                    InscriptionTask inscriptionTask = new InscriptionTask();
                    inscriptionTask.setInformations(informations);
                    inscriptionTask.execute();
                }

                @Override
                public void failure() {
                    activity.showLoader(false);
                    SSUtils.hideKeyboard(activity);
                    activity.showAlertDialog(getResources().getString(R.string.connexion_impossible), getResources().getString(R.string.veuillez_reessayer_ulterieurement), getResources().getString(R.string.ok), null);
                    SSTracking.trackEvent(activity, "erreur", getString(R.string.connexion_impossible), getString(R.string.veuillez_reessayer_ulterieurement), "connexion/identification");
                }

                @Override
                public void notActive() {
                    SSUtils.hideKeyboard(activity);
                    activity.showLoader(true);
                    //Execute Task
                    InscriptionTask inscriptionTask = new InscriptionTask();
                    inscriptionTask.setInformations(informations);
                    inscriptionTask.execute();
                }
            });
        } catch (Exception error) {
            // Errors while building the payload are only logged, so the user sees no dialog in
            // that case.
            SSUtils.log(AuthenticationConnexionCreateAccountFragment.class.getSimpleName(), "Error createAccountAction : " + error.getMessage());
        }
    }

    //region INSCRIPTION TASK
    private class InscriptionTask extends SSAsyncTask {

        private JSONObject informations;
        private JSONObject inscription;
        /**
         * Both start empty so onPostExecute can choose its branch: an empty errorMessage means
         * success.
         */
        private String idCustomer = "";
        private String errorMessage = "";

        public void setInformations(JSONObject informations) {
            this.informations = informations;
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // Runs off the main thread; a null response is treated as a generic failure.
                inscription = SSWebServices.inscription(activity, informations);
                if (inscription != null) {
                    idCustomer = SSJSONUtils.getStringValue(inscription, "id_customer");
                    //Check error
                    String error = SSJSONUtils.getStringValue(inscription, "error");
                    // A non-empty id_customer means success, and the response is posted on the bus
                    // with code 3 from the background thread. Otherwise the server's error text is
                    // used if present, and if not, the generic retry message.
                    if (!idCustomer.isEmpty()) {
                        EventBus.getDefault().post(new SSBusMessage(3, inscription));
                    } else if (!error.isEmpty()) {
                        errorMessage = error;
                    } else {
                        errorMessage = getString(R.string.veuillez_reessayer_ulterieurement);
                    }
                } else {
                    errorMessage = getString(R.string.veuillez_reessayer_ulterieurement);
                }
            } catch (Exception error) {
                // Any exception during the call is logged and reported to the user with the
                // generic retry message.
                SSUtils.log(AuthenticationConnexionCreateAccountFragment.class.getSimpleName(), "Error InscriptionTask : " + error.getMessage());
                errorMessage = getString(R.string.veuillez_reessayer_ulterieurement);
            }
            return super.doInBackground(params);
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            activity.showLoader(false);
            SSUtils.hideKeyboard(activity);
            // A non-empty message shows the error alert and keeps the user on the form with its
            // values intact.
            if (!errorMessage.isEmpty()) {
                activity.showAlertDialog(getString(R.string.action_impossible), errorMessage, getString(R.string.ok), null);
                SSTracking.trackEvent(activity, "erreur", getString(R.string.connexion_impossible), getString(R.string.veuillez_reessayer_ulterieurement), "compte/activer/mdp");
            } else {
                //ADJUST
                Bundle login = new Bundle();
                // The Login event is sent with an empty bundle and only the customer id.
                SSTracking.trackAdjust(activity, "Login", login, idCustomer);

                // The second tracking event is sent only when the response holds NeolaneParams
                // with a non-empty account.
                JSONObject parameters = SSJSONUtils.getJSONObject(inscription, "NeolaneParams");

                if (parameters != null) {
                    String account = SSJSONUtils.getStringValue(parameters, "account");
                    if (!account.isEmpty()) {
                        //ADJUST
                        Bundle connexionAdjust = new Bundle();
                        connexionAdjust.putString("user_id_customer_neolane", account);
                        connexionAdjust.putString("ev_connexion_method", "inscription");
                        SSTracking.trackAdjust(activity, "Connection", connexionAdjust);
                    }
                }

                //Analytics
                SSTracking.trackEvent(activity, "compte", "inscription", idCustomer, "compte/activer/mdp");

                //Fragment
                MySushiRegisterFragment fragment = new MySushiRegisterFragment();
                // The registration follow-up screen is pushed on top of this form rather than
                // replacing it.
                activity.addFragmentToBackStack(fragment, true);
            }
        }
    }
    //endregion
}
