package com.ixdavan.common.cart.payment;

import com.ixdavan.common.models.commons.SSPaiement;

/**
 * Row model pairing a payment with an extra subtitle string, laid out by PaymentAdapter's
 * direct-link holder.
 */
public class PaymentModeBlockDirectLinkItem {
    private final SSPaiement paiement;
    private final String ogoneSubtitle;

    public PaymentModeBlockDirectLinkItem(SSPaiement paiement, String ogoneSubtitle) {
        this.paiement = paiement;
        this.ogoneSubtitle = ogoneSubtitle;
    }

    public SSPaiement getPaiement() {
        return paiement;
    }

    public String getOgoneSubtitle() {
        return ogoneSubtitle;
    }
}
