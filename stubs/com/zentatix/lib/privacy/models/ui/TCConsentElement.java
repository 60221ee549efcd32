// Stand-in for the consent SDK (not served by any registry here): a consent row of the purposes list.
package com.zentatix.lib.privacy.models.ui;

import com.zentatix.lib.privacy.TCPrivacyConstants;

public class TCConsentElement extends TCSettingsViewElement {
    @Override
    public int getViewType() {
        return TCPrivacyConstants.CONSENT_ELEMENT_VIEW_TYPE;
    }
}
