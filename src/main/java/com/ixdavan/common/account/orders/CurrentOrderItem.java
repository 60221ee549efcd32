/*
 * Immutable holder for one order JSONObject, returned by reference from its getter.
 */
package com.ixdavan.common.account.orders;

import org.json.JSONObject;

public class CurrentOrderItem {
    private final JSONObject order;
    public CurrentOrderItem(JSONObject order) {
        this.order = order;
    }
    public JSONObject getOrder() { return order; }
}
