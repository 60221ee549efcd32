/*
 * Wraps a customer JSON object, set at construction; the getter returns that same reference.
 */
package com.ixdavan.common.account.mysushi.models;

import org.json.JSONObject;

public class MySushiHeaderItem {
    private final JSONObject customer;

    public MySushiHeaderItem(JSONObject customer) {
        this.customer = customer;
    }

    public JSONObject getCustomer() { return customer; }
}
