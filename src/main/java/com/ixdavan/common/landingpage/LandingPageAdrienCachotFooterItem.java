/*
 * Keeps the SSInstance passed to its constructor in a final field and returns that same reference
 * from getInstance.
 */
package com.ixdavan.common.landingpage;

import com.ixdavan.common.models.cms.SSInstance;

public class LandingPageAdrienCachotFooterItem {
    private final SSInstance landingPageAdrienCachotDTO;

    public LandingPageAdrienCachotFooterItem(SSInstance instance) {
        this.landingPageAdrienCachotDTO = instance;
    }

    public SSInstance getInstance() {
        return landingPageAdrienCachotDTO;
    }
}
