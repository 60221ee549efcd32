/*
 * Holds a single order JSONObject reference, set in the constructor and returned as given.
 */
package com.ixdavan.common.account.orders;

import org.json.JSONObject;

public class CurrentOrderHelpItem {
    private final JSONObject order;
    public CurrentOrderHelpItem(JSONObject order) {
        this.order = order;
    }
    public JSONObject getOrder() { return order; }
}
