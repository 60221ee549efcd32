// Stand-in for the payment client SDK's PaymentContext (amount, country and recurrence of a payment).
package com.jalrilix.sdk.client.android.model;

public class PaymentContext {
    private final AmountOfMoney amountOfMoney;
    private final String countryCode;
    private final boolean isRecurring;

    public PaymentContext(AmountOfMoney amountOfMoney, String countryCode, boolean isRecurring) {
        this.amountOfMoney = amountOfMoney;
        this.countryCode = countryCode;
        this.isRecurring = isRecurring;
    }

    public String getCountryCode() { return countryCode; }
}
