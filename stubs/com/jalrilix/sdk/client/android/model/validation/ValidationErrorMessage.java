// Stand-in for the payment client SDK's ValidationErrorMessage (a field that failed a validation rule).
package com.jalrilix.sdk.client.android.model.validation;

public class ValidationErrorMessage {
    private final String paymentProductFieldId;

    public ValidationErrorMessage(String paymentProductFieldId) {
        this.paymentProductFieldId = paymentProductFieldId;
    }

    public String getPaymentProductFieldId() { return paymentProductFieldId; }
}
