/*
 * Models four status levels, none plus three ranked ones, each carrying texts, icons and a tint
 * colour. The static initialize call fills these per-constant fields from string, drawable and
 * colour resources and from a configuration lookup. It must run with a valid Context before any
 * accessor is read, since until then they return null or 0. The toString labels are set when the
 * class loads. The two factory methods turn a numeric string, or the segmentation entry of a JSON
 * object, into a constant.
 */
package com.ixdavan.common.models.commons;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.ixdavan.common.R;
import com.ixdavan.common.sqlite.SSSetupDAO;
import com.ixdavan.common.utils.SSJSONUtils;

import org.json.JSONObject;

public enum SSComeInStatus {

    none,
    ichi,
    ni,
    san;

    /**
     * Mutable per-constant state shared across the whole process; a later initialize call with
     * another Context overwrites it for every user of the enum.
     */
    private String description, nameMySushi;
    private Drawable picto, pictoMySushi;
    private int tintColor;
    private String next, toString;

    private static void initialiseDescription(Context context) {
        none.description = "";
        ichi.description = SSSetupDAO.configuration(context, "_ICHI_TEXT_ACCOUNT_");
        ni.description = SSSetupDAO.configuration(context, "_NI_TEXT_ACCOUNT_");
        san.description = SSSetupDAO.configuration(context, "_SAN_TEXT_ACCOUNT_");
    }

    private static void initializeNameMySushi(Context context) {
        none.nameMySushi = "";
        ichi.nameMySushi = context.getString(R.string.explorateur);
        ni.nameMySushi = context.getString(R.string.gourmet);
        san.nameMySushi = context.getString(R.string.epicurien);
    }

    /**
     * Neither this nor initializePictoMySushi sets none, so both icon accessors return null for
     * none, and initializePictoTint leaves its tint at 0.
     */
    private static void initializePicto(Context context) {
        ichi.picto = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ss_comein_ichi, null);
        ni.picto = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ss_comein_ni, null);
        san.picto = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ss_comein_san, null);
    }

    private static void initializePictoMySushi(Context context) {
        ichi.pictoMySushi = ResourcesCompat.getDrawable(context.getResources(), R.drawable.my_sushi_grade_1, null);
        ni.pictoMySushi = ResourcesCompat.getDrawable(context.getResources(), R.drawable.my_sushi_grade_2, null);
        san.pictoMySushi = ResourcesCompat.getDrawable(context.getResources(), R.drawable.my_sushi_grade_3, null);
    }

    private static void initializePictoTint(Context context) {
        ichi.tintColor = ContextCompat.getColor(context, R.color.my_sushi_item1_color);
        ni.tintColor = ContextCompat.getColor(context, R.color.my_sushi_item2_color);
        san.tintColor = ContextCompat.getColor(context, R.color.my_sushi_item3_color);
    }

    private static void initializeNext(Context context) {
        none.next =  context.getString(R.string.vous_avez_bientot_atteint_le_statut_ichi);
        ichi.next =  context.getString(R.string.vous_avez_bientot_atteint_le_statut_ni);
        ni.next =  context.getString(R.string.vous_avez_bientot_atteint_le_statut_san);
        san.next =  context.getString(R.string.vous_avez_le_statut_san);
    }

    /**
     * No step depends on another, since each only writes its own field, so their order carries no
     * meaning.
     */
    public static void initialize(Context context) {
        initializeNext(context);
        initializeNameMySushi(context);
        initializePicto(context);
        initializePictoMySushi(context);
        initialiseDescription(context);
        initializePictoTint(context);
    }

    public String nameMySushi() {
        return nameMySushi;
    }

    public Drawable picto() {
        return picto;
    }

    public Drawable pictoMySushi() {
        return pictoMySushi;
    }

    public int pictoTintColor() { return tintColor; }

    public String description() {
        return description;
    }

    public String next() { return next; }

    @Override
    public String toString() { return toString; }

    static {
        // Runs at class load, so toString works without initialize; none prints as an empty
        // string.
        none.toString = "";
        ichi.toString = "Ichi";
        ni.toString = "Ni";
        san.toString = "San";
    }

    public static SSComeInStatus getSSComeInStatus(String value) {
        // An empty value is treated as 0 and so maps to none; a non-numeric string makes parseInt
        // throw NumberFormatException, and a null one fails on isEmpty.
        if (value.isEmpty()) value = "0";
        int i = Integer.parseInt(value);
        String status;
        // Any number other than 1 to 3, such as 0, 4 or -1, falls to none; "2" gives ni.
        switch (i) {
            case 1:
                status = "ichi";
                break;
            case 2:
                status = "ni";
                break;
            case 3:
                status = "san";
                break;
            default:
                status = "none";
        }
        // Every branch picks the name of a declared constant, so valueOf finds a match for each of
        // them.
        return valueOf(status);
    }

    public static SSComeInStatus getSSComeInStatus(JSONObject json) {
        // Delegates to the string overload, so the same parsing rules and exceptions apply to the
        // segmentation value.
        return getSSComeInStatus(SSJSONUtils.getStringValue(json,"segmentation"));
    }
}
