/*
 * Holds one SSInstance from a banner-app whose template_banner matches no other case, empty
 * included.
 */
package com.ixdavan.common.explore;

import com.ixdavan.common.models.cms.SSInstance;

public class ExploreThemeItem {
    private final SSInstance instance;

    public ExploreThemeItem(SSInstance instance) {
        this.instance = instance;
    }

    public SSInstance getInstance() {
        return instance;
    }
}
