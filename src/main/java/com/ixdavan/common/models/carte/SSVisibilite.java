/*
 * Describes a visibility time window with a from and a to string, a display-message flag and an
 * active flag. Each constructor first calls init, which sets the whole-day window 00:00:00 to
 * 23:59:59 with both flags true, then overrides values from its argument. The JSON constructor
 * accepts either the from/to or the deb/end key names.
 */
package com.ixdavan.common.models.carte;

import com.ixdavan.common.utils.SSJSONUtils;

import org.json.JSONObject;

public class SSVisibilite {
    private static final String KEY_VISIBILITE_FROM = "from";
    private static final String KEY_VISIBILITE_TO = "to";
    private static final String KEY_VISIBILITE_DEB = "deb";
    private static final String KEY_VISIBILITE_END = "end";
    private static final String KEY_VISIBILITE_DISPLAY_MESSAGE = "display_message";
    private static final String KEY_VISIBILITE_ACTIVE = "active";
    private String from;
    private String to;
    private boolean displayMessage;
    private boolean active;
    public SSVisibilite() {
        this.init();
    }

    public SSVisibilite(boolean active) {
        this.init();
        this.active = active;
    }

    /**
     * For each bound, "from" wins over "deb" and "to" over "end"; if neither key exists, the init
     * default stays.
     */
    public SSVisibilite(JSONObject jsonOb) {
        this.init();
        if (jsonOb.has(KEY_VISIBILITE_FROM))
            this.from = SSJSONUtils.getStringValue(jsonOb, KEY_VISIBILITE_FROM);
        else
            if (jsonOb.has(KEY_VISIBILITE_DEB))
            this.from = SSJSONUtils.getStringValue(jsonOb, KEY_VISIBILITE_DEB);
        if (jsonOb.has(KEY_VISIBILITE_TO))
            this.to = SSJSONUtils.getStringValue(jsonOb, KEY_VISIBILITE_TO);
        else
            if (jsonOb.has(KEY_VISIBILITE_END))
            this.to = SSJSONUtils.getStringValue(jsonOb, KEY_VISIBILITE_END);
        // Unlike the bounds, both flags are read even when their keys are missing, so the init
        // defaults of true are replaced by whatever SSJSONUtils.getBooleanValue returns then.
        this.displayMessage = SSJSONUtils.getBooleanValue(jsonOb,KEY_VISIBILITE_DISPLAY_MESSAGE);
        this.active = SSJSONUtils.getBooleanValue(jsonOb, KEY_VISIBILITE_ACTIVE);
    }

    private void init() {
        from ="00:00:00";
        to = "23:59:59";
        displayMessage = true;
        active = true;
    }
    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public boolean isDisplayMessage() { return displayMessage; }

    public void setDisplayMessage(boolean displayMessage) { this.displayMessage = displayMessage; }

    public boolean isActive() { return active; }

    public void setActive(boolean active) { this.active = active; }

}
