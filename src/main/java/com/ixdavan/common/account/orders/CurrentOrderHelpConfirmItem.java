/*
 * Wraps one order JSONObject, assigned once at construction and exposed unchanged by its getter.
 */
package com.ixdavan.common.account.orders;

import org.json.JSONObject;

public class CurrentOrderHelpConfirmItem {
    private final JSONObject order;
    public CurrentOrderHelpConfirmItem(JSONObject order) {
        this.order = order;
    }
    public JSONObject getOrder() { return order; }
}
