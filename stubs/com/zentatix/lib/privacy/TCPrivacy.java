// Stand-in for the consent SDK (not served by any registry here): keeps the site and privacy ids and saves
// the consent given per category in the app's "TCPrivacy" preferences; sends nothing outward.
package com.zentatix.lib.privacy;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public class TCPrivacy {
    private static TCPrivacy instance;

    boolean enableIAB;
    boolean deactivateBackButton;
    int siteID;
    int privacyID;
    Context appContext;

    public static synchronized TCPrivacy getInstance() {
        if (instance == null) {
            instance = new TCPrivacy();
        }
        return instance;
    }

    public void setSiteIDPrivacyIDAppContext(int siteID, int privacyID, Context context) {
        this.siteID = siteID;
        this.privacyID = privacyID;
        this.appContext = context.getApplicationContext();
    }

    /** The custom PCM configuration is not fetched here; only the ids are kept. */
    public void initWithCustomPCM(int siteID, int privacyID, Context context) {
        setSiteIDPrivacyIDAppContext(siteID, privacyID, context);
    }

    /** Stores each category value as given (e.g. PRIVACY_CAT_1 = "1") with the time of saving. */
    public void saveConsentFromConsentSourceWithPrivacyAction(Map<String, String> consent, ETCConsentSource source, ETCConsentAction action) {
        SharedPreferences.Editor editor = appContext.getSharedPreferences("TCPrivacy", Context.MODE_PRIVATE).edit();
        for (Map.Entry<String, String> entry : consent.entrySet()) {
            editor.putString(entry.getKey(), entry.getValue());
        }
        editor.putLong(TCPrivacyConstants.kTCConsentTime, System.currentTimeMillis());
        editor.apply();
    }

    void statViewBanner() {
    }

    void statViewPrivacyCenter() {
    }

    void statShowVendorScreen() {
    }
}
