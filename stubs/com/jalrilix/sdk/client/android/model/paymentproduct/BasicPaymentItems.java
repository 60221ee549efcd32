// Stand-in for the payment client SDK's BasicPaymentItems (the callers only declare a field of this type).
package com.jalrilix.sdk.client.android.model.paymentproduct;

public class BasicPaymentItems {
}
