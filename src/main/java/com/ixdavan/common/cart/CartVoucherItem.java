package com.ixdavan.common.cart;

import org.json.JSONObject;

/**
 * Immutable holder wrapping one voucher JSON object.
 */
public class CartVoucherItem {

    //region ATTRIBUTES
    private final JSONObject voucher;
    //endregion

    //region CONSTRUCTORS
    public CartVoucherItem( JSONObject voucher ) { this.voucher = voucher; }
    //endregion

    //region GETTERS
    public JSONObject getVoucher() { return voucher; }
    //endregion

}
