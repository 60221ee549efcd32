/*
 * Wraps a customer JSON object, fixed at construction and returned unchanged by its single getter.
 */
package com.ixdavan.common.account.mysushi.models;

import org.json.JSONObject;

public class MySushiStatusItem {
    private final JSONObject customer;

    public MySushiStatusItem(JSONObject customer) {
        this.customer = customer;
    }

    public JSONObject getCustomer() { return customer; }
}
