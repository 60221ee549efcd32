// Stand-in for the consent SDK (not served by any registry here): an IAB special purpose.
package com.zentatix.lib.privacy.models.json.iab;

import com.zentatix.lib.privacy.TCPrivacyConstants;

public class IABSpecialPurpose extends TCCategory {
    @Override
    public int getCategoryType() {
        return TCPrivacyConstants.TCCategory_IAB_SPECIAL_PURPOSE_TYPE;
    }
}
