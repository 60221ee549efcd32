/*
 * Wraps a single SSInstance, stored in a final field at construction and only read back through
 * getInstance.
 */
package com.ixdavan.common.landingpage;

import com.ixdavan.common.models.cms.SSInstance;

public class LandingPageAdrienCachotVideoSliderItem {

    private final SSInstance instance;

    public LandingPageAdrienCachotVideoSliderItem(
            SSInstance instance) {
        this.instance = instance;
    }

    public SSInstance getInstance() {
        return instance;
    }
}
