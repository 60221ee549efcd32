// Stand-in for the consent SDK (not served by any registry here): a vendor from the custom configuration.
package com.zentatix.lib.privacy.models.json.privacy;

import com.zentatix.lib.privacy.TCPrivacyConstants;

public class TCCustomVendor extends TCVendor {
    @Override
    public int getViewType() {
        return TCPrivacyConstants.CUSTOM_VENDOR_ELEMENT_VIEW_TYPE;
    }
}
