/*
 * Holds one SSInstance given at construction and returns that same reference, which never changes.
 */
package com.ixdavan.common.landingpage;

import com.ixdavan.common.models.cms.SSInstance;

public class LandingPageAdrienCachotAboutItem {
    private final SSInstance instance;

    public LandingPageAdrienCachotAboutItem(SSInstance landingPageAdrienCachotDTO) {
        this.instance = landingPageAdrienCachotDTO;
    }

    public SSInstance getInstance() {
        return instance;
    }
}
