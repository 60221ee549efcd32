/*
 * Holds one SSInstance from a banner-app with template_banner square-text-top; the class alone
 * marks its row kind.
 */
package com.ixdavan.common.explore;

import com.ixdavan.common.models.cms.SSInstance;

public class ExploreSquareTopItem {
    private final SSInstance instance;

    public ExploreSquareTopItem(SSInstance instance) {
        this.instance = instance;
    }

    public SSInstance getInstance() {
        return instance;
    }
}
