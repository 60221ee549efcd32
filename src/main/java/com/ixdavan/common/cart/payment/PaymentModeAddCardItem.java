/*
 * Row model for the add-card button, holding the payment that a tap reports to the listener.
 */
package com.ixdavan.common.cart.payment;

import com.ixdavan.common.models.commons.SSPaiement;

public class PaymentModeAddCardItem {
    private final SSPaiement paiement;

    public PaymentModeAddCardItem(SSPaiement paiement) {
        this.paiement = paiement;
    }

    public SSPaiement getPaiement() {
        return paiement;
    }
}
