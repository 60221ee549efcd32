/*
 * Each constant holds a SimpleDateFormat pattern, and dateFormat returns the pattern to use. For
 * the four lunch and evening constants, dateFormat puts the translated "this noon" or "this
 * evening" string and " à" in front as quoted literal text. Every other constant returns its
 * pattern unchanged.
 */
package com.ixdavan.common.utils;

import android.content.Context;

import com.ixdavan.common.R;

/**
 * Date patterns for SSFormatters; the name spells the pattern ("a" stands for "à"). The
 * "Ce midi"/"Ce soir" prefixes come from the translated strings.
 */
public enum SSFormattersTemplate {
    yyyyMMddHHmmss("yyyy-MM-dd HH:mm:ss"),
    yyyyMMdd("yyyy-MM-dd"),
    yyyy("yyyy"),
    HHmmss("HH:mm:ss"),
    /**
     * No separator: 9:05 formats as "0905".
     */
    HHmm("HHmm"),
    HH_mm("HH:mm"),
    HHhmm("HH'h'mm"),
    hhmma("hh:mm a"),
    aHHhmm("'à' HH'h'mm"),
    ahhmma("'à' hh:mm a"),
    dMMMM("d MMMM"),
    dMMMMyyyy("d MMMM yyyy"),
    ddMM("dd/MM"),
    ddMMyyyy("dd-MM-yyyy"),
    ddMMyyyySlashes("dd/MM/yyyy"),
    ddMMyyyySpaces("dd MM yyyy"),
    duddMMyyyy("'du' dd/MM/yyyy"),
    EddMMM("E dd MMM"),
    EEEEdMMMMaHHmm("EEEE d MMMM 'à' HH:mm"),
    EEEEdMMMMahhmma("EEEE d MMMM 'à' hh:mm a"),
    EEEEdMMMMyyyyHHmm("EEEE d MMMM yyyy HH:mm"),
    LedMMMM("'Le' d MMMM"),
    LedMMMMyyyy("'Le' d MMMM yyyy"),
    LedMMMMaHHhmm("'Le' d MMMM 'à' HH'h'mm"),
    LedMMMMahhmma("'Le' d MMMM 'à' hh:mm a"),
    /**
     * {{0}} and {{1}} sit inside the quoted literal, so they come out as written for later
     * substitution.
     */
    LedMMMMyyyydexay("'Le' d MMMM yyyy 'de {{0}} à {{1}}'"),
    /**
     * The doubled quote inside the literal prints one apostrophe: "jusqu'à".
     */
    LedMMMMyyyyjusquaHHmm("'Le' d MMMM yyyy 'jusqu''à' HH:mm"),
    LedMMMMyyyyapartirdeHHmm("'Le' d MMMM yyyy 'à partir de' HH:mm"),
    LivraisonledMMMM("'Livraison le' d MMMM"),
    LivraisonledMMMMaHHmm("'Livraison le' d MMMM 'à' HH:mm"),
    LivraisonledMMMMahhmma("'Livraison le' d MMMM 'à' hh:mm a"),
    DisponibleledMMMM("'Disponible le' d MMMM"),
    DisponibleledMMMMaHHmm("'Disponible le' d MMMM 'à' HH:mm"),
    DisponibleledMMMMahhmma("'Disponible le' d MMMM 'à' hh:mm a"),
    PublieledMMMMyyyy("'Publié le' d MMMM yyyy"),
    /**
     * On their own these four patterns have no prefix; only dateFormat adds it.
     */
    CemidiaHHhmm("HH'h'mm"),
    CemidiaHHmma("hh:mm a"),
    CesoiraHHhmm("HH'h'mm"),
    Cesoirahhmma("hh:mm a");

    private final String pattern;

    SSFormattersTemplate(String pattern) {
        this.pattern = pattern;
    }

    public String dateFormat(Context context) {
        switch (this) {
            case CemidiaHHhmm:
            case CemidiaHHmma:
                // The translated text may contain apostrophes, so quote wraps it as a literal. If
                // ce_midi were "Ce midi", the result is "'Ce midi à' HH'h'mm".
                return quote(context.getString(R.string.ce_midi) + " à") + " " + pattern;
            case CesoiraHHhmm:
            case Cesoirahhmma:
                return quote(context.getString(R.string.ce_soir) + " à") + " " + pattern;
            default:
                return pattern;
        }
    }

    private static String quote(String text) {
        // Doubles each apostrophe and wraps the whole text in quotes, so SimpleDateFormat prints
        // it as text: "l'heure" becomes "'l''heure'".
        return "'" + text.replace("'", "''") + "'";
    }
}
