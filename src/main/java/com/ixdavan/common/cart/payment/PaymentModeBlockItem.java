/*
 * Immutable row model for a plain payment block: a payment, whether it is the selected one, and
 * display options for an arrow, a background color and a change-mode button.
 */
package com.ixdavan.common.cart.payment;

import android.graphics.Color;

import com.ixdavan.common.models.commons.SSPaiement;

public class PaymentModeBlockItem {
    private final SSPaiement paiement;
    private final boolean paiementSelected;
    private final boolean showArrow;
    private final int backgroundColor;
    private final boolean showChangeModeButton;

    public PaymentModeBlockItem(SSPaiement paiement, boolean paiementSelected, boolean showArrow, int backgroundColor, boolean showChangeModeButton) {
        this.paiement = paiement;
        this.paiementSelected = paiementSelected;
        this.showArrow = showArrow;
        this.backgroundColor = backgroundColor;
        this.showChangeModeButton = showChangeModeButton;
    }

    /**
     * Short form: no arrow, a white background (Color.WHITE as a packed ARGB int) and no
     * change-mode button. These are the same defaults as the short PaymentModeBlockCardItem
     * constructors.
     */
    public PaymentModeBlockItem(SSPaiement paiement, boolean paiementSelected) {
        this.paiement = paiement;
        this.paiementSelected = paiementSelected;
        this.showArrow = false;
        this.backgroundColor = Color.WHITE;
        this.showChangeModeButton = false;
    }

    public SSPaiement getPaiement() {
        return paiement;
    }

    public boolean isPaiementSelected() {
        return paiementSelected;
    }

    public boolean isShowArrow() {
        return showArrow;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public boolean isShowChangeModeButton() {
        return showChangeModeButton;
    }
}
