/*
 * Wraps the CMS instance for a header row, whose position reloadDatas marks as stacked.
 */
package com.ixdavan.common.landingpage;

import com.ixdavan.common.models.cms.SSInstance;

public class LandingPageAdrienCachotHeaderItem {

    private final SSInstance instance;

    public LandingPageAdrienCachotHeaderItem(SSInstance instance) {
        this.instance = instance;
    }

    public SSInstance getInstance() {
        return instance;
    }
}
