package com.ixdavan.common.utils;

import android.content.Context;

import com.ixdavan.common.R;
import com.ixdavan.common.models.commons.SSDevise;
import com.ixdavan.common.sqlite.SSSetupDAO;

import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Shared static state: one date formatter and one price format for the whole process, both
 * following the locale last set.
 */
public class SSFormatters {

    // region 1) Définition des attributs

    private static SimpleDateFormat dateFormatter;
    /**
     * Null until a locale is set or a price is first formatted; created lazily in prix and
     * plusPrix.
     */
    private static NumberFormat prixNumberFormat;
    private static String localeLanguage = "fr";
    private static String localeCountry = "FR";
    /**
     * French France is the default until setLocaleIdentifier is called.
     */
    private static Locale locale = new Locale(localeLanguage, localeCountry);
    private static SSDevise devise = new SSDevise();

    // endregion

    // region 2) Initialisation des informations de location

    public static void setLocaleIdentifier(String language, String country) {

        localeLanguage = language;
        localeCountry = country;

        // 2.1) Initialisation du locale
        locale = new Locale(localeLanguage, localeCountry);

        // 2.2) Initialisation du format de devise
        prixNumberFormat = NumberFormat.getCurrencyInstance(locale);

        // 2.3) Initialisation du format de date
        dateFormatter = new SimpleDateFormat("", locale);
    }

    // endregion

    // region 3) Méthodes utilitaires
    // region 3.1) Récupération du pays de la locale actuelle
    public static String getLocaleCountryName() {
        // Builds a new Locale from the stored fields; the static locale field is not used here.
        if (localeLanguage != null && localeLanguage.length() > 0 && localeCountry != null && localeCountry.length() > 0) {
            Locale locale = new Locale(localeLanguage, localeCountry);
            return locale.getDisplayCountry();
        }
        return "";
    }

    public static String getLocaleCountry() { return localeCountry; }

    public static Locale getLocale() {
        if (localeLanguage != null && localeLanguage.length() > 0 && localeCountry != null && localeCountry.length() > 0) {
            Locale locale = new Locale(localeLanguage, localeCountry);
            return locale;
        }
        return Locale.getDefault();
    }
    // endregion

    // region 3.2) Formattage de numéro de cartes de paiement
    public static String creditCard(String numeroCarte) {
        // Only 16-character numbers are grouped 4-4-4-4; any other length is returned as given.
        if (numeroCarte.length() != 16) {
            return numeroCarte;
        }
        return numeroCarte.substring(0, 4) + "-" + numeroCarte.substring(4, 8) + "-" + numeroCarte.substring(8, 12) + "-" + numeroCarte.substring(12, 16);
    }
    // endregion

    /**
     * Formater une chaine de caractère en date
     * @param date                 La chaine de caractère à convertir
     * @param returnNullOnError    Renvoyer null si l'objet ne peut être déterminé.
     * @return                     L'objet Date de la chaine de caractère. Si returnNullOnError (true), la méthode renvoi Null, sinon la méthode renvoi la date actuelle.
     */
    public static Date date(Context context, String date, SSFormattersTemplate template, boolean returnNullOnError) {
        try {
            String pattern = template.dateFormat(context);          // Format à utiliser pour l'initialisation
            // The formatter is shared and its pattern is changed on each call, so calls from two
            // threads at once can affect each other.
            if (dateFormatter == null) {
                Locale locale = new Locale(localeLanguage, localeCountry);
                dateFormatter = new SimpleDateFormat(pattern, locale);
            } else {
                dateFormatter.applyPattern(pattern);
            }
            Date dateFormat = dateFormatter.parse(date);
            return dateFormat;
        } catch (ParseException px) {
            // Only a ParseException is caught here; other exceptions are passed to the caller.
            if (returnNullOnError) {
                return null;
            }
            // By default an unparsable string turns into the current time, not null.
            return new Date();
        }
    }

    // Convertir une chaine de caractère en date
    public static Date date(Context context, String date, SSFormattersTemplate template) {
        return date(context, date, template, false);
    }

    // Rafraîchir la devise
    public static void refreshDevise(Context context) {
        devise = SSSetupDAO.defaultDevise(context);
        String position = SSSetupDAO.configuration(context, "_SIGN_CURRENCY_POSITION_");
        // Only the value "left" moves the sign; any other value or a null leaves the default
        // setting from the DAO.
        if (position != null && position.contentEquals("left")) {
            devise.setSigneArStart(true);
        }
        String decSep = SSSetupDAO.configuration(context, "_DECIMALS_CURRENCY_SEPARATOR_");
        if (decSep != null && decSep.length() > 0) {
            devise.setDecimalesSeparateur(decSep);
        }
        // Stores the currency ISO code under a key from string resources.
        SSUtils.setSharedPreferenceValue(context, context.getString(R.string.SSCurrencyKey), devise.getCodeIso());
    }

    // Convertir une date en chaine de caractère
    public static String string(Context context, Date date, SSFormattersTemplate template) {
        try {
            String pattern = template.dateFormat(context);          // Format à utiliser pour l'initialisation
            if (dateFormatter == null) {
                Locale locale = new Locale(localeLanguage, localeCountry);
                dateFormatter = new SimpleDateFormat(pattern, locale);
            } else {
                dateFormatter.applyPattern(pattern);
            }
            String dateFormat = dateFormatter.format(date);
            return dateFormat;
        } catch (Exception px) {
            return "";
        }
    }
    // endregion

    public static int dayOfWeek(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar counts Sunday as 1 through Saturday as 7, so this maps Monday to 0 and Sunday
        // to 6; for example Wednesday is (4+5)%7 = 2.
        return (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7;
    }

    public static int dayOfWeek() {
        return dayOfWeek(new Date());
    }

    /**
     * Pour connaître une "format prix" (chaine de caractère) depuis un prix (double)
     */
    public static String prix(double prixDecimal) {
        if (prixNumberFormat == null) {
            prixNumberFormat = NumberFormat.getCurrencyInstance(locale);
        }
        String currencySymbol = prixNumberFormat.getCurrency().getSymbol();
        // When the currency symbol is the code "AED", a space is added after it.
        if (currencySymbol.contentEquals("AED")) {
            return prixNumberFormat.format(prixDecimal).replace("AED", "AED ");
        }
        return prixNumberFormat.format(prixDecimal);
    }

    public static String plusPrix(double prixDecimal) {
        if (prixNumberFormat == null) {
            prixNumberFormat = NumberFormat.getCurrencyInstance(locale);
        }
        String currencySymbol = prixNumberFormat.getCurrency().getSymbol();
        // The "AED" branch returns without the "+" prefix that the other currencies get.
        if (currencySymbol.contentEquals("AED")) {
            return prixNumberFormat.format(prixDecimal).replace("AED", "AED ");
        }
        return "+" + prixNumberFormat.format(prixDecimal);
    }

    public static boolean is12HoursFormat(Context context) {
        String momentJSLocaleString = SSSetupDAO.configuration(context, "_MOMENT_JS_LOCALE_");
        // A null configuration value throws here; a locale starting with "en" means 12-hour time.
        return momentJSLocaleString.startsWith("en");
    }

}
