/*
 * Holds one SSInstance from a banner-app with template_banner two-side; the class alone marks its
 * row kind.
 */
package com.ixdavan.common.explore;

import com.ixdavan.common.models.cms.SSInstance;

public class ExploreTwoSideItem {
    private final SSInstance instance;

    public ExploreTwoSideItem(SSInstance instance) {
        this.instance = instance;
    }

    public SSInstance getInstance() {
        return instance;
    }
}
