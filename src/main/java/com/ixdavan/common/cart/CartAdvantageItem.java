package com.ixdavan.common.cart;

import org.json.JSONObject;

/**
 * Immutable holder wrapping one advantage JSON object, stored as given without copying.
 */
public class CartAdvantageItem {

    //region ATTRIBUTES
    private final JSONObject advantage;
    //endregion

    //region CONSTRUCTORS
    public CartAdvantageItem ( JSONObject advantage ) {
        this.advantage = advantage;
    }
    //endregion

    //region GETTERS
    public JSONObject getAdvantage() { return advantage; }
    //endregion

}
