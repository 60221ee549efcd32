/*
 * Wraps one advantage JSON object, set once in the constructor and returned by its getter.
 */
package com.ixdavan.common.account.mysushi.models;

import org.json.JSONObject;

public class MySushiAdvantageItem {
    private final JSONObject advantage;

    public MySushiAdvantageItem(JSONObject advantage) {
        this.advantage = advantage;
    }

    public JSONObject getAdvantage() { return advantage; }
}
