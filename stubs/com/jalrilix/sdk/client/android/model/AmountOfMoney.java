// Stand-in for the payment client SDK's AmountOfMoney (amount in cents and ISO currency code).
package com.jalrilix.sdk.client.android.model;

public class AmountOfMoney {
    private final long amount;
    private final String currencyCode;

    public AmountOfMoney(long amount, String currencyCode) {
        this.amount = amount;
        this.currencyCode = currencyCode;
    }
}
