// Stand-in for the payment client SDK's PaymentRequestPreparedListener (result of the encrypt step).
package com.jalrilix.sdk.client.android.listener;

import com.jalrilix.sdk.client.android.exception.EncryptDataException;
import com.jalrilix.sdk.client.android.model.PreparedPaymentRequest;

public interface PaymentRequestPreparedListener {
    void onPaymentRequestPrepared(PreparedPaymentRequest preparedPaymentRequest);
    void onFailure(EncryptDataException e);
}
