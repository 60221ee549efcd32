// Stand-in for the payment client SDK's IinDetail (one brand, or co-brand, of a card).
package com.jalrilix.sdk.client.android.model.iin;

public class IinDetail {
    private final String paymentProductId;
    private final boolean allowedInContext;

    public IinDetail(String paymentProductId, boolean allowedInContext) {
        this.paymentProductId = paymentProductId;
        this.allowedInContext = allowedInContext;
    }

    public String getPaymentProductId() { return paymentProductId; }
    public boolean isAllowedInContext() { return allowedInContext; }
}
