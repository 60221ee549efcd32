package com.ixdavan.common.cart.payment;

import org.json.JSONObject;

/**
 * Data class for a disabled card item in the payment modes adapter
 */
public class PaymentModeBlockCardDisabledItem {
    /**
     * Raw card JSON; the adapter reads "cardNum", "marque_image_url" and "expiryDate" from it.
     */
    private final JSONObject card;

    public PaymentModeBlockCardDisabledItem(JSONObject card) {
        this.card = card;
    }

    public JSONObject getCard() {
        return card;
    }
}
