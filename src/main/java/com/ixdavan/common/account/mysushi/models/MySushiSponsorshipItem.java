/*
 * Holds a customer JSON object from construction on and returns that reference through its getter.
 */
package com.ixdavan.common.account.mysushi.models;

import org.json.JSONObject;

public class MySushiSponsorshipItem {
    private final JSONObject customer;

    public MySushiSponsorshipItem(JSONObject customer) {
        this.customer = customer;
    }

    public JSONObject getCustomer() { return customer; }
}
