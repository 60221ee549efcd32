/*
 * Row model holding a section title for the payment mode list.
 */
package com.ixdavan.common.cart.payment;

public class PaymentModeTitleItem {
    private final String title;

    public PaymentModeTitleItem(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
