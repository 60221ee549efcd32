/*
 * Wraps a single SSCollection, set once in the constructor and returned unchanged by its getter.
 */
package com.ixdavan.common.account.mysushi.models;

import com.ixdavan.common.models.cms.SSCollection;

public class MySushiDescriptionSectionItem {
    private final SSCollection collection;

    public MySushiDescriptionSectionItem(SSCollection collection) {
        this.collection = collection;
    }

    public SSCollection getCollection() { return collection; }
}
