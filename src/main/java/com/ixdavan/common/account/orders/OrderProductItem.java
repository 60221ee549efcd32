/*
 * Holds one order product JSONObject, assigned once and returned by reference from its getter.
 */
package com.ixdavan.common.account.orders;

import org.json.JSONObject;

public class OrderProductItem {
    private final JSONObject orderProduct;
    public OrderProductItem(JSONObject orderProduct) {
        this.orderProduct = orderProduct;
    }
    public JSONObject getOrderProduct() { return orderProduct; }
}
