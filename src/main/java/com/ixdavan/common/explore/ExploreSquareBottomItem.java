/*
 * Holds one SSInstance from a banner-app with template_banner square-text-bottom; the class alone
 * marks its row kind.
 */
package com.ixdavan.common.explore;

import com.ixdavan.common.models.cms.SSInstance;

public class ExploreSquareBottomItem {
    private final SSInstance instance;

    public ExploreSquareBottomItem(SSInstance instance) {
        this.instance = instance;
    }

    public SSInstance getInstance() {
        return instance;
    }
}
