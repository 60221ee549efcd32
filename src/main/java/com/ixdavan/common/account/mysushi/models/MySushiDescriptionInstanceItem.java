/*
 * Pairs an SSCollection with an SSInstance so that one entry carries both. Each is set once in the
 * constructor and returned unchanged through its own getter.
 */
package com.ixdavan.common.account.mysushi.models;

import com.ixdavan.common.models.cms.SSCollection;
import com.ixdavan.common.models.cms.SSInstance;

public class MySushiDescriptionInstanceItem {
    private final SSCollection collection;
    private final SSInstance instance;

    public MySushiDescriptionInstanceItem(SSCollection collection, SSInstance instance) {
        this.collection = collection;
        this.instance = instance;
    }

    public SSCollection getCollection() { return collection; }
    public SSInstance getInstance() { return instance; }
}
