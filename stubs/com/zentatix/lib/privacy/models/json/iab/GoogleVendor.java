// Stand-in for the consent SDK (not served by any registry here): a Google ad tech provider and its domains.
package com.zentatix.lib.privacy.models.json.iab;

import com.zentatix.lib.privacy.TCPrivacyConstants;
import com.zentatix.lib.privacy.models.json.privacy.TCVendor;

import java.util.List;

public class GoogleVendor extends TCVendor {
    private List<String> domains;

    public List<String> getDomains() {
        return domains;
    }

    @Override
    public int getViewType() {
        return TCPrivacyConstants.GOOGLE_VENDOR_ELEMENT_VIEW_TYPE;
    }
}
