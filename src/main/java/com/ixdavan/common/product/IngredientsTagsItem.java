/*
 * Carries a tag list and a firstLoad flag, both final. The list is returned as the same reference
 * it was built with, including null if null was passed.
 */
package com.ixdavan.common.product;

import com.ixdavan.common.models.carte.SSTag;

import java.util.List;

public class IngredientsTagsItem {
    private final List<SSTag> tags;
    private final boolean firstLoad;

    public IngredientsTagsItem(List<SSTag> tags, boolean firstLoad) {
        this.tags = tags;
        this.firstLoad = firstLoad;
    }

    public List<SSTag> getTags() {
        return tags;
    }

    public boolean isFirstLoad() {
        return firstLoad;
    }
}
