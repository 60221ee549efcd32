/*
 * Stores a single order JSONObject in a final field and hands back that same reference.
 */
package com.ixdavan.common.account.orders;

import org.json.JSONObject;

public class CurrentOrderFooterItem {
    private final JSONObject order;
    public CurrentOrderFooterItem(JSONObject order) {
        this.order = order;
    }
    public JSONObject getOrder() { return order; }
}
