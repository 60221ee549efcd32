/*
 * Wraps an IABVendor as a settings list element of view type 7; the vendor is fixed at
 * construction and read through getVendor.
 */
package com.zentatix.lib.privacy.models.ui;

import com.zentatix.lib.privacy.models.json.iab.IABVendor;

public class TCVendorDisclosuresViewElement extends TCSettingsViewElement {
    private final IABVendor vendor;

    public TCVendorDisclosuresViewElement(IABVendor vendor) {
        this.vendor = vendor;
    }

    public IABVendor getVendor() {
        return vendor;
    }

    @Override
    public int getViewType() {
        return 7;
    }
}
