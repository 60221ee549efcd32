package com.ixdavan.common.cart;

import org.json.JSONObject;

/**
 * Immutable holder for the whole cart JSON used to render totals.
 */
public class CartTotalItem {

    //region ATTRIBUTES
    private final JSONObject cart;
    //endregion

    //region CONSTRUCTORS
    public CartTotalItem( JSONObject cart ) {
        this.cart = cart;
    }
    //endregion

    //region GETTERS
    public JSONObject getCart() { return cart; }
    //endregion

}
