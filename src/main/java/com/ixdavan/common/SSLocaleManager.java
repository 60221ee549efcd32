/*
 * Stores the app language in shared preferences and applies it to the JVM default Locale, to the
 * given context's resources and to SSFormatters. setLocale picks the stored language or a
 * fallback, then goes through setNewLocale. setNewLocale persists the language, updates the
 * resources and then passes the language with the stored country to the formatters.
 */
package com.ixdavan.common;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.ixdavan.common.utils.SSFormatters;
import com.ixdavan.common.utils.SSUtils;

import java.util.Locale;

public class SSLocaleManager {

    public static void setLocale(Context context) {
        String languageCode = SSLocaleManager.getLanguage(context);

        // A missing or empty stored language falls back to French when the base_url resource
        // equals one fixed site address, and to the device's default language otherwise.
        if (languageCode == null || languageCode.length() == 0) {
            if (context.getString(R.string.base_url).contentEquals("https://www.ixdavan.be")) {
                languageCode = "fr";
            } else {
                languageCode = Locale.getDefault().getLanguage();
            }
        }
        setNewLocale(context, languageCode);
    }

    public static void setNewLocale(Context context, String languageCode) {
        SSLocaleManager.persistLanguage(context, languageCode);
        SSLocaleManager.updateResources(context, languageCode);
        String country = SSUtils.getSharedPreferenceValue(context, context.getString(R.string.SSCountryKey));
        SSFormatters.setLocaleIdentifier(languageCode, country);
    }

    public static String getLanguage(Context context) {
        return SSUtils.getSharedPreferenceValue(context, context.getString(R.string.SSLanguageKey));
    }

    public static String getCountry(Context context) {
        return SSUtils.getSharedPreferenceValue(context, context.getString(R.string.SSCountryKey));
    }

    public static void removeCountry(Context context) {
        SSUtils.deleteSharedPreferenceValue(context, context.getString(R.string.SSCountryKey));
    }

    private static void persistLanguage(Context context, String languageCode) {
        SSUtils.setSharedPreferenceValue(context, context.getString(R.string.SSLanguageKey), languageCode);
    }

    /**
     * Changes only the resources of the given context, plus the process-wide default Locale. Views
     * that already exist are not refreshed by this call.
     */
    private static void updateResources(Context context, String languageCode) {
        Locale locale = new Locale(languageCode);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.locale = locale;
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
