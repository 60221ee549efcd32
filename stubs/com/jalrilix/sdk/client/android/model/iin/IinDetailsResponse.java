// Stand-in for the payment client SDK's IinDetailsResponse (brand found for the first digits of a card).
package com.jalrilix.sdk.client.android.model.iin;

import java.util.List;

public class IinDetailsResponse {
    private final IinStatus status;
    private final String paymentProductId;
    private final List<IinDetail> coBrands;

    public IinDetailsResponse(IinStatus status, String paymentProductId, List<IinDetail> coBrands) {
        this.status = status;
        this.paymentProductId = paymentProductId;
        this.coBrands = coBrands;
    }

    public IinStatus getStatus() { return status; }
    public String getPaymentProductId() { return paymentProductId; }
    public List<IinDetail> getCoBrands() { return coBrands; }
}
