/*
 * Immutable row model for a card payment block, built from one of two sources. The first is a
 * saved card given as a JSONObject, which leaves the three ogone strings empty and the drawable
 * null. The second is ogone data given as an encrypted-fields string, a masked card number, a
 * brand drawable and an expiry string, which leaves the card null. Each source has a full
 * constructor and a short one. The short forms fix the arrow off, the background white and the
 * change-mode button hidden. A null getCard() therefore tells a reader that the item came from the
 * ogone constructors, unless a null card was passed on purpose.
 */
package com.ixdavan.common.cart.payment;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import org.json.JSONObject;

public class PaymentModeBlockCardItem {

    /**
     * Null whenever one of the ogone constructors was used.
     */
    private final JSONObject card;
    private final String ogoneEncryptedFields;
    private final String ogoneMaskedCard;
    private final Drawable ogoneMarqueImage;
    private final String expireDate;
    private final boolean cardSelected;
    private final boolean showArrow;
    /**
     * Packed ARGB color int as used by android.graphics.Color; the short constructors set
     * Color.WHITE.
     */
    private final int backgroundColor;
    private final boolean showChangeModeButton;

    /**
     * Saved-card form that lets the caller set the arrow, background and change-mode button. The
     * ogone fields are set to "" rather than null, so getters can return them without a null
     * check.
     */
    public PaymentModeBlockCardItem(JSONObject card, boolean cardSelected, boolean showArrow, int backgroundColor, boolean showChangeModeButton) {
        this.card = card;
        this.ogoneEncryptedFields = "";
        this.ogoneMaskedCard = "";
        this.ogoneMarqueImage = null;
        this.expireDate = "";
        this.cardSelected = cardSelected;
        this.showArrow = showArrow;
        this.backgroundColor = backgroundColor;
        this.showChangeModeButton = showChangeModeButton;
    }

    /**
     * Short saved-card form: the same as the full one with showArrow false, a white background and
     * no change-mode button.
     */
    public PaymentModeBlockCardItem(JSONObject card, boolean cardSelected) {
        this.card = card;
        this.ogoneEncryptedFields = "";
        this.ogoneMaskedCard = "";
        this.ogoneMarqueImage = null;
        this.expireDate = "";
        this.cardSelected = cardSelected;
        this.showArrow = false;
        this.backgroundColor = Color.WHITE;
        this.showChangeModeButton = false;
    }

    /**
     * Ogone form, where everything comes from the arguments as given. None of them is checked, so
     * a null string stays null here, unlike the "" defaults set in the saved-card forms.
     */
    public PaymentModeBlockCardItem(String ogoneEncryptedFields, String ogoneMaskedCard, Drawable ogoneMarqueImage, String expireDate, boolean cardSelected, boolean showArrow, int backgroundColor, boolean showChangeModeButton) {
        this.card = null;
        this.ogoneEncryptedFields = ogoneEncryptedFields;
        this.ogoneMaskedCard = ogoneMaskedCard;
        this.ogoneMarqueImage = ogoneMarqueImage;
        this.expireDate = expireDate;
        this.cardSelected = cardSelected;
        this.showArrow = showArrow;
        this.backgroundColor = backgroundColor;
        this.showChangeModeButton = showChangeModeButton;
    }

    /**
     * Short ogone form, using the same defaults as the short saved-card constructor.
     */
    public PaymentModeBlockCardItem(String ogoneEncryptedFields, String ogoneMaskedCard, Drawable ogoneMarqueImage, String expireDate, boolean cardSelected) {
        this.card = null;
        this.ogoneEncryptedFields = ogoneEncryptedFields;
        this.ogoneMaskedCard = ogoneMaskedCard;
        this.ogoneMarqueImage = ogoneMarqueImage;
        this.expireDate = expireDate;
        this.cardSelected = cardSelected;
        this.showArrow = false;
        this.backgroundColor = Color.WHITE;
        this.showChangeModeButton = false;
    }

    public JSONObject getCard() {
        return card;
    }

    public String getOgoneEncryptedFields() {
        return ogoneEncryptedFields;
    }

    public String getOgoneMaskedCard() {
        return ogoneMaskedCard;
    }

    public Drawable getOgoneMarqueImage() {
        return ogoneMarqueImage;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public boolean isCardSelected() {
        return cardSelected;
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
