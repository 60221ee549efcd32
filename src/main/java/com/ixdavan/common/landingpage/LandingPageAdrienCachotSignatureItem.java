/*
 * Pairs an SSInstance with an SSProduit; both are final references set once in the constructor,
 * with no null checks, and are only read back through getters.
 */
package com.ixdavan.common.landingpage;

import com.ixdavan.common.models.carte.SSProduit;
import com.ixdavan.common.models.cms.SSInstance;

public class LandingPageAdrienCachotSignatureItem {

    private final SSInstance instance;
    private final SSProduit product;

    public LandingPageAdrienCachotSignatureItem(
            SSInstance instance,
            SSProduit product) {
        this.instance = instance;
        this.product = product;
    }

    public SSInstance getInstance() {
        return instance;
    }

    public SSProduit getProduct() {
        return product;
    }
}
