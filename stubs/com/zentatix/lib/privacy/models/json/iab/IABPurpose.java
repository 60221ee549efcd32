// Stand-in for the consent SDK (not served by any registry here): an IAB purpose.
package com.zentatix.lib.privacy.models.json.iab;

import com.zentatix.lib.privacy.TCPrivacyConstants;

public class IABPurpose extends TCCategory {
    @Override
    public int getCategoryType() {
        return TCPrivacyConstants.TCCategory_IAB_PURPOSE_TYPE;
    }
}
