// Stand-in for the payment client SDK's PaymentProductResponseListener (result of a payment product request).
package com.jalrilix.sdk.client.android.listener;

import com.jalrilix.sdk.client.android.model.api.ErrorResponse;
import com.jalrilix.sdk.client.android.model.paymentproduct.PaymentProduct;

public interface PaymentProductResponseListener {
    void onSuccess(PaymentProduct paymentProduct);
    void onApiError(ErrorResponse error);
    void onException(Throwable t);
}
