/*
 * Shows a popup form that collects a customer's GDPR consents (legal terms, email, SMS) and any
 * missing profile details, then saves them through the web services. The constructor inflates the
 * layout, wires the handlers and calls reloadDatas, which seeds the fields, the three switch flags
 * and the shared calendar from the customer JSON. The birthdate picker and validerAction both read
 * and write that calendar. validerAction checks age and the required fields, copies the inputs
 * back into the customer JSON and starts UpdateProfilTask. That task reloads the customer and, on
 * success, reports it through OnRgpdViewListener before closing the popup.
 */
package com.ixdavan.common.view.carte.panier;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import com.ixdavan.common.R;
import com.ixdavan.common.activities.BaseActivity;
import com.ixdavan.common.sqlite.SSSetupDAO;
import com.ixdavan.common.utils.SSAsyncTask;
import com.ixdavan.common.utils.SSFonts;
import com.ixdavan.common.utils.SSFormatters;
import com.ixdavan.common.utils.SSFormattersTemplate;
import com.ixdavan.common.utils.SSJSONUtils;
import com.ixdavan.common.utils.SSUtils;
import com.ixdavan.common.view.CustomPhoneInputLayout;
import com.ixdavan.common.webservices.SSWebServices;

import java.util.Calendar;
import java.util.Date;

import me.saket.bettermovementmethod.BetterLinkMovementMethod;

import org.json.JSONObject;

/**
 * The hosting context must be a BaseActivity, because the constructors and every action cast it to
 * show dialogs, loaders and to hide the popup.
 */
public class SSRgpdView extends RelativeLayout {

    // Attributs
    private final Context context;
    /**
     * Customer JSON that is read to fill the form and written back on validation; after a
     * successful update it is replaced by the reloaded customer.
     */
    private JSONObject customer;
    /**
     * When true, validation requires the legal-terms switch to be on and all four profile fields
     * to be filled; the age check runs either way.
     */
    private boolean mandatory       = true;
    private ImageButton rgpdMentionSwitchButton;
    private TextView rgpdMentionTextView;
    private ImageButton rgpdEmailSwitchButton;
    private TextView rgpdEmailTextView;
    private ImageButton rgpdSmsSwitchButton;
    private TextView rgpdSmsTextView;
    private LinearLayout rgpdInfosLayout;
    private EditText rgpdFirstnameEditText;
    private EditText rgpdLastnameEditText;
    private CustomPhoneInputLayout rgpdTelephoneInputLayout;
    private EditText rgpdBirthdateEditText;
    /**
     * Shared birthdate: set by reloadDatas, changed by the date picker, used as the picker's start
     * date and checked and sent by validerAction.
     */
    private Calendar calendar                                       = null;
    /**
     * Switch states, seeded from the customer's optin, mail_alert and sms values, toggled by the
     * buttons and written back as "1" or "0".
     */
    private boolean mention                                         = false;
    private boolean email                                           = false;
    private boolean sms                                             = false;
    private DatePickerDialog.OnDateSetListener datePickerListener;

    // Constructeur
    public SSRgpdView(Context c, AttributeSet attrs){
        super(c, attrs);
        context = c;
        construct();
    }

    public SSRgpdView(Context c, AttributeSet attrs, int style){
        super(c, attrs, style);
        context = c;
        construct();
    }

    public SSRgpdView(Context c, JSONObject customer){
        super(c);
        context = c;
        this.customer = customer;
        construct();
    }


    // Interface
    public interface OnRgpdViewListener {
        /**
         * Receives the customer both when the popup is closed and after a successful update.
         */
        void customerUpdated(SSRgpdView view, JSONObject customer);
    }
    private OnRgpdViewListener onRgpdViewListener;

    // Accesseurs

    public void setMandatory(boolean mandatory) {
        this.mandatory = mandatory;
    }

    public void setOnRgpdViewListener(OnRgpdViewListener onRgpdViewListener) {
        this.onRgpdViewListener = onRgpdViewListener;
    }

    // Méthodes
    private void construct(){

        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if ( mInflater == null ) {
            return;
        }

        // Attaching to this view makes the inflated layout its child; the window is then set to
        // resize so the keyboard does not cover the fields or the validate button.
        View view = mInflater.inflate(R.layout.view_rgpd, this, true);
        ((BaseActivity)context).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Close
        ImageButton closeButton = (ImageButton) view.findViewById(R.id.rgpdCloseButton);

        // Informations
        rgpdInfosLayout = (LinearLayout) view.findViewById(R.id.rgpdInfosLayout);
        rgpdFirstnameEditText = (EditText) view.findViewById(R.id.rgpdFirstnameEditText);
        rgpdLastnameEditText = (EditText) view.findViewById(R.id.rgpdLastnameEditText);
        rgpdTelephoneInputLayout = (CustomPhoneInputLayout) view.findViewById(R.id.rgpdTelephoneInputLayout);
        rgpdBirthdateEditText = (EditText) view.findViewById(R.id.rgpdBirthdateEditText);
        View rgpdBirthdateOverlayView = view.findViewById(R.id.rgpdBirthdateOverlayView);

        // Mention légales / CGV / CGU
        rgpdMentionTextView = (TextView) view.findViewById(R.id.rgpdMentionTextView);
        rgpdMentionSwitchButton = (ImageButton) view.findViewById(R.id.rgpdMentionSwitchButton);
        rgpdEmailTextView = (TextView) view.findViewById(R.id.rgpdEmailTextView);
        rgpdEmailSwitchButton = (ImageButton) view.findViewById(R.id.rgpdEmailSwitchButton);
        rgpdSmsTextView = (TextView) view.findViewById(R.id.rgpdSmsTextView);
        rgpdSmsSwitchButton = (ImageButton) view.findViewById(R.id.rgpdSmsSwitchButton);

        // Bouton
        Button validerButton = (Button) view.findViewById(R.id.rgpdValiderButton);

        // Date par défaut
        if ( calendar == null )
            calendar = Calendar.getInstance();


        // Actions

        // Close
        closeButton.setOnClickListener(v -> closeAction());

        // Telephone
        rgpdTelephoneInputLayout.setDefaultCountry(SSFormatters.getLocaleCountry());
        EditText telephoneEditText = rgpdTelephoneInputLayout.getEditText();
        if ( telephoneEditText != null ){
            telephoneEditText.setTypeface(SSFonts.getSofiaPro(context));
        }

        // Birthdate
        rgpdBirthdateOverlayView.setOnClickListener(v -> birthdateAction());
        // The picker's result overwrites only year, month and day on the shared calendar, and the
        // visible text is reformatted from it, so validerAction sends exactly what is shown.
        datePickerListener = (view1, year, month, day) -> {

            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month);
            calendar.set(Calendar.DAY_OF_MONTH, day);
            rgpdBirthdateEditText.setText(SSFormatters.string(context, calendar.getTime(), SSFormattersTemplate.dMMMMyyyy));

        };

        // Switch Mention
        BetterLinkMovementMethod.OnLinkClickListener onLinkClickListener = (textView, url) -> {

            try {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                context.startActivity(i);
            }
            catch (Exception ignored){
            }

            return true;

        };
        rgpdMentionSwitchButton.setOnClickListener(v -> mentionAction());
        Linkify.addLinks(rgpdMentionTextView, Linkify.ALL);
        rgpdMentionTextView.setMovementMethod(BetterLinkMovementMethod.getInstance());
        // Long clicks also return true, so they are consumed without any action.
        BetterLinkMovementMethod.linkify(Linkify.ALL, rgpdMentionTextView)
                .setOnLinkClickListener(onLinkClickListener)
                .setOnLinkLongClickListener((textView, url) -> true);

        // Switch Email
        rgpdEmailSwitchButton.setOnClickListener(v -> emailAction());
        Linkify.addLinks(rgpdEmailTextView, Linkify.ALL);
        rgpdEmailTextView.setMovementMethod(BetterLinkMovementMethod.getInstance());
        BetterLinkMovementMethod.linkify(Linkify.ALL, rgpdEmailTextView)
                .setOnLinkClickListener(onLinkClickListener)
                .setOnLinkLongClickListener((textView, url) -> true);

        // Switch Sms
        rgpdSmsSwitchButton.setOnClickListener(v -> smsAction());
        Linkify.addLinks(rgpdSmsTextView, Linkify.ALL);
        rgpdSmsTextView.setMovementMethod(BetterLinkMovementMethod.getInstance());
        BetterLinkMovementMethod.linkify(Linkify.ALL, rgpdSmsTextView)
                .setOnLinkClickListener(onLinkClickListener)
                .setOnLinkLongClickListener((textView, url) -> true);

        // Valider
        validerButton.setOnClickListener(v -> validerAction());

        // Infos
        reloadDatas();

    }

    private void reloadDatas(){

        // Mention légales / CGV / CGU
        String mentionLegalesMentionsTextString = SSSetupDAO.configuration(context, "_OPTIN_CGV_MENTIONS_TEXT_");
        // Each consent text comes from the setup configuration and is parsed as HTML so that its
        // markup and links render.
        rgpdMentionTextView.setText(HtmlCompat.fromHtml(mentionLegalesMentionsTextString, HtmlCompat.FROM_HTML_MODE_LEGACY));

        // Email
        String emailMentionsTextString = SSSetupDAO.configuration(context, "_OPTIN_EMAIL_MENTIONS_TEXT_");
        rgpdEmailTextView.setText(HtmlCompat.fromHtml(emailMentionsTextString, HtmlCompat.FROM_HTML_MODE_LEGACY));

        // Sms
        String smsMentionsTextString = SSSetupDAO.configuration(context, "_OPTIN_SMS_MENTIONS_TEXT_");
        rgpdSmsTextView.setText(HtmlCompat.fromHtml(smsMentionsTextString, HtmlCompat.FROM_HTML_MODE_LEGACY));

        // Infos
        if ( customer == null ){
            return;
        }
        // Values are trimmed, so a value made only of spaces counts as empty for the infos-layout
        // check.
        String firstname                = SSJSONUtils.getStringValue(customer, "firstname").trim();
        String lastname                 = SSJSONUtils.getStringValue(customer, "lastname").trim();
        String birthdate                = SSJSONUtils.getStringValue(customer, "birthday").trim();
        String phone                    = SSJSONUtils.getStringValue(customer, "phone").trim();
        mention                         = SSJSONUtils.getStringValue(customer, "optin").trim().contentEquals("1");
        email                           = SSJSONUtils.getStringValue(customer, "mail_alert").trim().contentEquals("1");
        sms                             = SSJSONUtils.getStringValue(customer, "sms").trim().contentEquals("1");

        // Set values
        rgpdFirstnameEditText.setText(firstname);
        rgpdLastnameEditText.setText(lastname);
        rgpdTelephoneInputLayout.setPhoneNumber(phone);

        // Only a 10-character yyyy-MM-dd value other than the all-zero placeholder is parsed;
        // Calendar.MONTH is zero-based, so a month string "04" becomes 3.
        if ( birthdate.length() == 10 && !birthdate.contentEquals("0000-00-00") ){
            try {
                String yearString = birthdate.substring(0, 4);
                String monthString = birthdate.substring(5, 7);
                String dayString = birthdate.substring(8, 10);
                calendar.set(Calendar.YEAR, Integer.parseInt(yearString));
                calendar.set(Calendar.MONTH, Integer.parseInt(monthString) - 1);
                calendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(dayString));
                rgpdBirthdateEditText.setText(SSFormatters.string(context, calendar.getTime(), SSFormattersTemplate.dMMMMyyyy));
            }
            catch (Exception e){
                // A malformed value is only logged; the calendar keeps whatever parts were already
                // set.
                Log.d("SSRgpdView", "Error reloadDatas : "+e.getMessage());
            }
        }
        else {
            // 18 ans en arrière par défaut
            calendar.setTimeInMillis(System.currentTimeMillis() - 568036800000L);
        }

        // The details section is shown when any of the four values is missing and hidden when all
        // are present.
        if ( firstname.isEmpty() || lastname.isEmpty() || birthdate.isEmpty() || birthdate.contentEquals("0000-00-00") || phone.isEmpty() ){
            rgpdInfosLayout.setVisibility(VISIBLE);
        }
        else {
            rgpdInfosLayout.setVisibility(GONE);
        }

        // Switchs
        rgpdMentionSwitchButton.setImageResource(mention ? R.drawable.ss_switch_on : R.drawable.ss_switch_off);
        rgpdEmailSwitchButton.setImageResource(email ? R.drawable.ss_switch_on : R.drawable.ss_switch_off);
        rgpdSmsSwitchButton.setImageResource(sms ? R.drawable.ss_switch_on : R.drawable.ss_switch_off);

    }

    /**
     * The keyboard is hidden for each editable field, since any of them may hold the focus.
     */
    private void hideKeyboard(){

        SSUtils.hideKeyboard(context, rgpdFirstnameEditText);
        SSUtils.hideKeyboard(context, rgpdLastnameEditText);
        if ( rgpdTelephoneInputLayout.getEditText() != null ) {
            SSUtils.hideKeyboard(context, rgpdTelephoneInputLayout.getEditText());
        }

    }

    private void closeAction(){

        hideKeyboard();
        // Callback activité
        if ( onRgpdViewListener != null ) {
            // Reports the customer as it currently stands; edits are copied into it only by
            // validerAction.
            onRgpdViewListener.customerUpdated(this, customer);
        }
        ((BaseActivity)context).hidePopupView();

    }

    private void birthdateAction(){

        hideKeyboard();
        if ( calendar == null ){
            return;
        }
        // The picker opens on the shared calendar's date, so it shows the loaded birthday or the
        // 18-year default.
        DatePickerDialog datePickerDialog = new DatePickerDialog(context, R.style.CustomDatePickerDialog, datePickerListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // Au plus tard 10 ans en arrière
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis() - 315576000000L);
        datePickerDialog.show();

    }

    private void mentionAction(){

        mention = !mention;
        rgpdMentionSwitchButton.setImageResource(mention ? R.drawable.ss_switch_on : R.drawable.ss_switch_off);

    }

    private void emailAction(){

        email = !email;
        rgpdEmailSwitchButton.setImageResource(email ? R.drawable.ss_switch_on : R.drawable.ss_switch_off);

    }

    private void smsAction(){

        sms = !sms;
        rgpdSmsSwitchButton.setImageResource(sms ? R.drawable.ss_switch_on : R.drawable.ss_switch_off);

    }

    /**
     * Adds numberOfYears to fromDate and checks that the result is strictly before now; with 18
     * years, a birthdate 18 years ago plus one day returns false.
     */
    static public boolean hasYearsPassed(Date fromDate, int numberOfYears) {
        Calendar fromCalendar = Calendar.getInstance();
        fromCalendar.setTime(fromDate);
        fromCalendar.add(Calendar.YEAR, numberOfYears);
        Date pastDate = fromCalendar.getTime();
        Date currentDate = new Date(); // Current date
        return pastDate.before(currentDate);
    }


    private void validerAction(){

        hideKeyboard();
        if ( calendar != null ){
            // The minimum age comes from configuration and falls back to 18 when the value is
            // missing or not a number.
            String minYearForbiddenString = SSSetupDAO.configuration(context, "_MIN_YEAR_FORBIDDEN_");
            int minYear = 18;
            try {
                minYear = Integer.parseInt(minYearForbiddenString);
            }
            catch (Exception ignored){ }
            // The age check runs before the consent and field checks and stops validation; the
            // alert message's "{{0}}" placeholder is replaced by the minimum age.
            if ( !hasYearsPassed(calendar.getTime(), minYear) ) {
                ((BaseActivity)context).showAlertDialog(context.getString(R.string.activation_impossible), context.getString(R.string.vous_devez_avoir_au_moins_x_ans).replace("{{0}}", String.valueOf(minYear)), context.getString(R.string.ok), null);
                return;
            }
        }
        if ( mandatory && !mention ){
            ((BaseActivity)context).showAlertDialog(context.getResources().getString(R.string.activation_impossible), context.getResources().getString(R.string.merci_de_valider_les_cgv_et_cgu), context.getResources().getString(R.string.ok), null);
        }
        else if ( mandatory && ( rgpdFirstnameEditText.getText().toString().isEmpty() || rgpdLastnameEditText.getText().toString().isEmpty() || rgpdBirthdateEditText.getText().toString().isEmpty() || rgpdTelephoneInputLayout.getPhoneNumber().isEmpty() ) ){
            ((BaseActivity)context).showAlertDialog(context.getResources().getString(R.string.activation_impossible), context.getResources().getString(R.string.tous_les_champs_doivent_etre_renseignes), context.getResources().getString(R.string.ok), null);
        }
        else {

            // Only non-empty inputs overwrite the stored names and phone, while birthday and the
            // three flags are always written.
            if ( !rgpdFirstnameEditText.getText().toString().isEmpty() ) {
                SSJSONUtils.setValue(customer, "firstname", rgpdFirstnameEditText.getText().toString());
            }
            if ( !rgpdLastnameEditText.getText().toString().isEmpty() ) {
                SSJSONUtils.setValue(customer, "lastname", rgpdLastnameEditText.getText().toString());
            }
            if ( !rgpdTelephoneInputLayout.getPhoneNumber().isEmpty() ) {
                SSJSONUtils.setValue(customer, "phone", rgpdTelephoneInputLayout.getPhoneNumber());
            }
            if ( calendar != null ){
                // The birthday is sent in the yyyyMMdd template taken from the calendar, not from
                // the displayed text.
                String birthdateString = SSFormatters.string(context, calendar.getTime(), SSFormattersTemplate.yyyyMMdd);
                SSJSONUtils.setValue(customer, "birthday", birthdateString);
            }
            SSJSONUtils.setValue(customer, "optin", mention ? "1" : "0");
            SSJSONUtils.setValue(customer, "mail_alert", email ? "1" : "0");
            SSJSONUtils.setValue(customer, "sms", sms ? "1" : "0");
            ((BaseActivity)context).showLoader(true);
            new UpdateProfilTask().startTask();

        }

    }

    // Task

    private class UpdateProfilTask extends SSAsyncTask {

        /**
         * Starts as the generic retry message and is cleared only on full success, so every other
         * path ends with an alert.
         */
        private String errorMessage = context.getString(R.string.veuillez_reessayer_ulterieurement);

        @Override
        protected Void doInBackground(Void... params) {

            // Success requires two steps: the update response must carry an id_customer, and the
            // reloaded customer must also have one before it replaces the local customer.
            try {

                // On synchronise les données
                JSONObject customerDataJSONObject = SSWebServices.current(context, customer);

                // Si pas d'erreur sur l'update
                if ( customerDataJSONObject != null ) {

                    String idCustomerString = SSJSONUtils.getStringValue(customerDataJSONObject, "id_customer");
                    String errorString = SSJSONUtils.getStringValue(customerDataJSONObject, "error");

                    // Si ok
                    if ( !idCustomerString.isEmpty() ){
                        JSONObject reloadedCustomer = SSWebServices.customer(context);
                        if ( reloadedCustomer != null && !SSJSONUtils.getStringValue(reloadedCustomer, "id_customer").isEmpty() ) {
                            customer = reloadedCustomer;
                            errorMessage = "";
                        }
                    }
                    // Contrôle de l'erreur
                    else if ( !errorString.isEmpty() ) {
                        errorMessage = errorString;
                    }

                }

            }
            catch (Exception ignored){
                // On an exception the customer is left as it was, and the generic error message
                // is kept.
            }

            return super.doInBackground(params);

        }

        @Override
        protected void onPostExecute(Void result) {

            super.onPostExecute(result);
            ((BaseActivity)context).showLoader(false);
            // On success the listener gets the reloaded customer and the popup closes; on failure
            // the popup stays open so the user can retry.
            if ( !errorMessage.isEmpty() ){
                ((BaseActivity)context).showAlertDialog(context.getString(R.string.mise_a_jour_des_donnees_impossible), errorMessage, context.getString(R.string.ok), null);
            }
            else {
                // Callback activité
                if ( onRgpdViewListener != null ) {
                    onRgpdViewListener.customerUpdated(SSRgpdView.this, customer);
                }
                ((BaseActivity)context).hidePopupView();
            }

        }

    }

}
