/*
 * Wraps any TCVendor, an IABVendor included, as a settings list element of view type 6, exposed
 * through a public final field.
 */
package com.zentatix.lib.privacy.models.ui;

import com.zentatix.lib.privacy.models.json.privacy.TCVendor;

public class TCVendorDropDownViewElement extends TCSettingsViewElement {
    public final TCVendor vendor;

    public TCVendorDropDownViewElement(TCVendor vendor) {
        this.vendor = vendor;
    }

    @Override
    public int getViewType() {
        return 6;
    }
}
