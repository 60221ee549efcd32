// Stand-in for the consent SDK (not served by any registry here): the texts of the configuration.
package com.zentatix.lib.privacy.models.json.privacy;

public class Texts {
    private Generic generic;
    private Vendors vendors;
    private Others others;

    public Generic getGeneric() {
        return generic;
    }

    public Vendors getVendors() {
        return vendors;
    }

    public Others getOthers() {
        return others;
    }
}
