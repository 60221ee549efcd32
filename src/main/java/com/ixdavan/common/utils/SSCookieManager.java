/*
 * Stores a cookies JSON object as a string in shared preferences under one key, reads it back as a
 * JSONObject and deletes it on clear.
 */
package com.ixdavan.common.utils;

import android.content.Context;

import org.json.JSONObject;

public class SSCookieManager {

    private static final String DATA_KEY_COOKIES = "DATA_KEY_COOKIES";

    // region A) Cookies setter

    public static void setCookies(Context context, JSONObject cookies) {
        // cookies must not be null, because toString is called on it.
        SSUtils.setSharedPreferenceValue(context, DATA_KEY_COOKIES, cookies.toString());
    }

    // endregion

    // region B) Cookies getter

    public static JSONObject getCookies(Context context) {

        try {
            String cookiesJSONString = SSUtils.getSharedPreferenceValue(context, DATA_KEY_COOKIES);
            // A stored value that is absent, empty or not valid JSON yields an empty JSONObject,
            // never null.
            if (cookiesJSONString != null && cookiesJSONString.length() > 0) {
                return new JSONObject(cookiesJSONString);
            }
        }
        catch (Exception e) { }
        return new JSONObject();
    }

    // endregion

    // region C) Cookies delete

    public static void clearCookies(Context context) {
        SSUtils.deleteSharedPreferenceValue(context, DATA_KEY_COOKIES);
    }

    // endregion
}
