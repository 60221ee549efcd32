/*
 * Holds one SSInstance with the x6-categories template; its class alone separates this explore row
 * from the others.
 */
package com.ixdavan.common.explore;

import com.ixdavan.common.models.cms.SSInstance;

public class ExploreCategoriesItem {
    private final SSInstance instance;

    public ExploreCategoriesItem(SSInstance instance) {
        this.instance = instance;
    }

    public SSInstance getInstance() {
        return instance;
    }
}
