/*
 * Keeps one order JSONObject reference, set once in the constructor and returned unchanged.
 */
package com.ixdavan.common.account.orders;

import org.json.JSONObject;

public class CurrentOrderConfirmItem {
    private final JSONObject order;
    public CurrentOrderConfirmItem(JSONObject order) {
        this.order = order;
    }
    public JSONObject getOrder() { return order; }
}
