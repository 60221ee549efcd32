/*
 * Collects first name, last name, birth date and phone number for account activation, and shows
 * the e-mail and optional number passed in by setters. The setters must be called before the view
 * is built, because construct binds the views and reloadDatas reads email and numero only then.
 * The calendar field is shared: the overlay tap creates it, the date picker callback fills it, and
 * activer reads it for the age check and the formatted birth date. Valid data goes to a
 * SSCompteInscriptionFragment pushed on the back stack, and its created account is forwarded to
 * this fragment's own listener.
 */
package com.ixdavan.common.fragments.compte.connexion;

import android.app.DatePickerDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lamudi.phonefield.PhoneInputLayout;
import com.ixdavan.common.R;
import com.ixdavan.common.custom.SSEditText;
import com.ixdavan.common.fragments.SSFragmentParent;
import com.ixdavan.common.sqlite.SSSetupDAO;
import com.ixdavan.common.tracking.SSTracking;
import com.ixdavan.common.utils.SSFormatters;
import com.ixdavan.common.utils.SSFormattersTemplate;
import com.ixdavan.common.utils.SSUtils;

import java.util.Calendar;
import java.util.Date;

import org.json.JSONObject;

/**
 * Formulaire d'activation du compte (prénom, nom, naissance, téléphone)
 */

public class SSCompteFormulaireFragment extends SSFragmentParent {

    /**
     * Optional; activer checks it for null, so without a listener a created account is not
     * reported any further.
     */
    private OnCompteFormulaireFragmentListener onCompteFormulaireFragmentListener;
    public interface OnCompteFormulaireFragmentListener { void success(SSCompteFormulaireFragment fragment, JSONObject compte); }

    /**
     * Never read here except to pass it on to the inscription fragment in activer.
     */
    private boolean fromCart = false;
    private String email;
    private String numero;

    private TextView compteFormulaireEmailTextView;
    private LinearLayout compteFormulaireNumeroLayout;
    private TextView compteFormulaireNumeroTextView;
    private SSEditText prenomEditText;
    private SSEditText nomEditText;
    private SSEditText naissanceEditText;
    private PhoneInputLayout telephoneInputLayout;

    public void setFromCart(boolean fromCart) { this.fromCart = fromCart; }

    public void setEmail(String email) { this.email = email; }
    public void setNumero(String numero) { this.numero = numero; }

    public void setOnCompteFormulaireFragmentListener(OnCompteFormulaireFragmentListener onCompteFormulaireFragmentListener) { this.onCompteFormulaireFragmentListener = onCompteFormulaireFragmentListener; }

    @Override
    protected String getNavigationBarTitle() { return activity.getResources().getString(R.string.compte); }

    @Override
    protected int getViewLayout() { return R.layout.fragment_compte_formulaire; }

    @Override
    public boolean isChildren() { return true; }

    @Override
    public void construct(Bundle arguments) {

        // With no view yet nothing is bound, so every view field below stays null in that case.
        if (getView() == null) { return; }

        compteFormulaireEmailTextView = getView().findViewById(R.id.compteFormulaireEmailTextView);
        compteFormulaireNumeroLayout = getView().findViewById(R.id.compteFormulaireNumeroLayout);
        compteFormulaireNumeroTextView = getView().findViewById(R.id.compteFormulaireNumeroTextView);
        prenomEditText = getView().findViewById(R.id.prenomEditText);
        nomEditText = getView().findViewById(R.id.nomEditText);
        naissanceEditText = getView().findViewById(R.id.naissanceEditText);
        telephoneInputLayout = getView().findViewById(R.id.telephoneInputLayout);

        View overlayNaissanceView = getView().findViewById(R.id.overlayNaissanceView);

        Button activerCompteButton = getView().findViewById(R.id.activerCompteButton);
        activerCompteButton.setOnClickListener(v -> activer());

        // Capitalises each word of the names; activer still trims the typed text.
        prenomEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        nomEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);

        // Writes the picked day into the shared calendar, then shows it with the dMMMMyyyy
        // template; the edit text only displays the date, the calendar holds the value activer
        // uses.
        DatePickerDialog.OnDateSetListener dateSelectedListener = (view, year, monthOfYear, dayOfMonth) -> {
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, monthOfYear);
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            naissanceEditText.setText(SSFormatters.string(activity, calendar.getTime(), SSFormattersTemplate.dMMMMyyyy));
        };

        // Tapping the overlay hides the keyboard and opens a date picker on the calendar's current
        // day.
        overlayNaissanceView.setOnClickListener(v -> {
            SSUtils.hideKeyboard(activity);
            // On the first tap the picker starts about 18 years back: 31,557,600,000 ms is a
            // 365.25-day year, so the offset is 18 of those years before now.
            if (calendar == null) { calendar = java.util.Calendar.getInstance(); calendar.setTimeInMillis(System.currentTimeMillis() + (-18 * 31_557_600_000L)); }
            DatePickerDialog datePickerDialog = new DatePickerDialog(activity, R.style.CustomDatePickerDialog, dateSelectedListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

            // Date max : il y a 10 ans
            long time = System.currentTimeMillis() + (-10 * 31_557_600_000L);
            // No day later than ten such years ago can be selected.
            datePickerDialog.getDatePicker().setMaxDate(time);
            datePickerDialog.show();
        });

        // The phone field's default country comes from the locale country given by SSFormatters.
        telephoneInputLayout.setDefaultCountry(SSFormatters.getLocaleCountry());

        if (telephoneInputLayout.getTextInputLayout().getEditText() != null) {
            telephoneInputLayout.getTextInputLayout().getEditText().setBackgroundColor(Color.TRANSPARENT);
            telephoneInputLayout.getTextInputLayout().getEditText().setTextColor(Color.WHITE);
        }

        // Fills the e-mail and number labels from the values set before construct.
        reloadDatas();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Track
        SSTracking.trackScreen(activity, "compte", "activer", "activer");
    }

    private void reloadDatas() {

        compteFormulaireEmailTextView.setText(email);

        // Null or empty numero hides the whole number block; otherwise "{{0}}" in numero_come_in_x
        // is replaced by the number.
        if (numero == null || numero.isEmpty()) {
            compteFormulaireNumeroLayout.setVisibility(View.GONE);
        } else {
            compteFormulaireNumeroLayout.setVisibility(View.VISIBLE);
            String text = activity.getResources().getString(R.string.numero_come_in_x).replace("{{0}}", numero);
            compteFormulaireNumeroTextView.setText(text);
        }
    }

    //
    // Naissance
    //

    private Calendar calendar = null;

    /**
     * Adds years to the date and compares with now; a date 20 years back plus 18 lands 2 years in
     * the past, so true, while plus 25 lands in the future, so false, and an exactly equal instant
     * also gives false.
     */
    public static boolean hasYearsPassed(Date date, int years) {

        // Crée un calendrier avec la date fournie
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        // Ajoute "years" années à la date fournie
        calendar.add(Calendar.YEAR, years);

        // Vérifie si la nouvelle date est avant la date actuelle
        return calendar.getTime().before(new Date());
    }

    /**
     * Validates the form and, if it passes, opens the inscription step with the collected values.
     */
    private void activer() {

        String prenom = prenomEditText.getText().toString().trim();
        String nom = nomEditText.getText().toString().trim();
        String telephone = telephoneInputLayout.getPhoneNumber();

        // The age check runs only once a calendar exists; without one the required-fields check
        // below rejects the form.
        if (calendar != null) {

            // Récupération de l'âge minimum configuré
            String str = SSSetupDAO.configuration(activity, "_MIN_YEAR_FORBIDDEN_");

            // 18 par défaut si la configuration n'est pas numérique
            int age = 18;
            // Any parse failure, including a null configuration value, keeps the default of 18.
            try { age = Integer.parseInt(str);
            } catch (Exception ignore) { }

            // Shows and tracks the same error texts, then stops without checking the other fields.
            if (!hasYearsPassed(calendar.getTime(), age)) {
                activity.showAlertDialog(getString(R.string.activation_impossible), getString(R.string.vous_devez_avoir_au_moins_x_ans).replace("{{0}}", str), getString(R.string.ok), null);
                SSTracking.trackEvent(activity, "erreur", getString(R.string.activation_impossible), getString(R.string.vous_devez_avoir_au_moins_x_ans).replace("{{0}}", str), "compte/activer");
                return;
            }
        }

        // All four fields are required; this runs after the age check, so a too-recent birth date
        // is reported first.
        if (prenom.isEmpty() || nom.isEmpty() || calendar == null || telephone.isEmpty()) {
            activity.showAlertDialog(getString(R.string.activation_impossible), getString(R.string.tous_les_champs_doivent_etre_renseignes), getString(R.string.ok), null);
            SSTracking.trackEvent(activity, "erreur", getString(R.string.activation_impossible), getString(R.string.tous_les_champs_doivent_etre_renseignes), "compte/activer");
            return;
        }

        SSCompteInscriptionFragment fragment = new SSCompteInscriptionFragment();
        fragment.setFromCart(fromCart);
        fragment.setNumero(numero);
        // Summary label: first and last name, a newline, the birth date, then " / " and the phone.
        String nomLabel = prenom + " " + nom + "\n";

        if (calendar != null) {
            // The label shows the date with dashes turned into slashes, while the inscription
            // fragment receives the yyyyMMdd form.
            nomLabel += SSFormatters.string(activity, calendar.getTime(), SSFormattersTemplate.ddMMyyyy).replace("-", "/");
            fragment.setNaissance(SSFormatters.string(activity, calendar.getTime(), SSFormattersTemplate.yyyyMMdd));
        } else {
            nomLabel += naissanceEditText.getText().toString();
            fragment.setNaissance(naissanceEditText.getText().toString());
        }

        nomLabel += " / " + telephone;
        fragment.setNomLabel(nomLabel);
        fragment.setPrenom(prenom);
        fragment.setNom(nom);
        fragment.setEmail(email);
        fragment.setTelephone(telephone);
        // On a created account, goes back with activity.back(false), then passes this fragment and
        // the account to the listener if one is set.
        fragment.setOnCompteInscriptionFragmentListener(compte -> {
            activity.back(false);
            if (onCompteFormulaireFragmentListener != null) { onCompteFormulaireFragmentListener.success(this, compte); } // On renvoie le compte créé
        });
        // Every setter above runs before the push, so the inscription fragment has all its values
        // when it is shown.
        activity.addFragmentToBackStack(fragment, true);
    }
}
