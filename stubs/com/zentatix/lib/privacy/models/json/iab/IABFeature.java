// Stand-in for the consent SDK (not served by any registry here): an IAB feature.
package com.zentatix.lib.privacy.models.json.iab;

import com.zentatix.lib.privacy.TCPrivacyConstants;

public class IABFeature extends TCCategory {
    @Override
    public int getCategoryType() {
        return TCPrivacyConstants.TCCategory_IAB_FEATURE_TYPE;
    }
}
