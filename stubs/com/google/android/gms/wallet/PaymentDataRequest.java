// Stand-in for Google Pay (play-services-wallet, not served here): keeps the request JSON.
package com.google.android.gms.wallet;

public class PaymentDataRequest {
    final String json;

    private PaymentDataRequest(String json) {
        this.json = json;
    }

    public static PaymentDataRequest fromJson(String json) {
        return new PaymentDataRequest(json);
    }
}
