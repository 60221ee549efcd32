// Stand-in for Google Pay (play-services-wallet, not served here): the payment sheet's answer as JSON.
package com.google.android.gms.wallet;

import android.content.Intent;

public class PaymentData {
    private final String json;

    PaymentData(String json) {
        this.json = json;
    }

    /** No Google Pay sheet runs here, so no result intent carries payment data. */
    public static PaymentData getFromIntent(Intent intent) {
        return null;
    }

    public String toJson() {
        return json;
    }
}
