/*
 * Wraps one mouvement JSON object, fixed at construction and returned as the same reference by its
 * getter.
 */
package com.ixdavan.common.account.mysushi.models;

import org.json.JSONObject;

public class MySushiCagnotteDetailItem {
    private final JSONObject mouvement;

    public MySushiCagnotteDetailItem(JSONObject mouvement) {
        this.mouvement = mouvement;
    }

    public JSONObject getMouvement() { return mouvement; }
}
