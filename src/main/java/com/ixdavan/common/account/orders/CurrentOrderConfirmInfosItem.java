/*
 * Holds one order JSONObject, fixed at construction and returned by its getter as the same
 * reference, including null.
 */
package com.ixdavan.common.account.orders;

import org.json.JSONObject;

public class CurrentOrderConfirmInfosItem {
    private final JSONObject order;
    public CurrentOrderConfirmInfosItem(JSONObject order) {
        this.order = order;
    }
    public JSONObject getOrder() { return order; }
}
