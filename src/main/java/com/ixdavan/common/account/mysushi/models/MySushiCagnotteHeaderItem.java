/*
 * Pairs a customer JSON object with a flag for showing mouvements. Both are fixed at construction
 * and returned as given by the two getters.
 */
package com.ixdavan.common.account.mysushi.models;

import org.json.JSONObject;

public class MySushiCagnotteHeaderItem {
    private final JSONObject customer;
    private final boolean showMouvements;

    public MySushiCagnotteHeaderItem(JSONObject customer, boolean showMouvements) {
        this.customer = customer;
        this.showMouvements = showMouvements;
    }

    public JSONObject getCustomer() { return customer; }
    public boolean isShowMouvements() { return showMouvements; }
}
