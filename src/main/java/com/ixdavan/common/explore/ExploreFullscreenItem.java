/*
 * Holds one SSInstance from a banner-app with template_banner full-screen; the class alone marks
 * its row kind.
 */
package com.ixdavan.common.explore;

import com.ixdavan.common.models.cms.SSInstance;

public class ExploreFullscreenItem {
    private final SSInstance instance;

    public ExploreFullscreenItem(SSInstance instance) {
        this.instance = instance;
    }

    public SSInstance getInstance() {
        return instance;
    }
}
