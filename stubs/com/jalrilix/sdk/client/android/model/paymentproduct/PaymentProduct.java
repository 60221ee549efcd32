// Stand-in for the payment client SDK's PaymentProduct (a card brand: id and its CVV length).
package com.jalrilix.sdk.client.android.model.paymentproduct;

public class PaymentProduct {
    private final String id;

    public PaymentProduct(String id) {
        this.id = id;
    }

    public String getId() { return id; }

    /** American Express ("2") has a 4-digit CVV, the other brands 3. */
    public int getCvvLength() { return "2".equals(id) ? 4 : 3; }
}
