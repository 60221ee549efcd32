/*
 * Pairs an Innovation, a type nested in LandingPageAdrienCachotFragment, with an SSProduit; both
 * final fields are set once in the constructor without null checks and are only read back through
 * the getters.
 */
package com.ixdavan.common.landingpage;

import com.ixdavan.common.models.carte.SSProduit;

public class LandingPageAdrienCachotInnovationItem {

    private final LandingPageAdrienCachotFragment.Innovation innovation;
    private final SSProduit product;

    public LandingPageAdrienCachotInnovationItem(
            LandingPageAdrienCachotFragment.Innovation innovation,
            SSProduit product) {
        this.innovation = innovation;
        this.product = product;
    }

    public LandingPageAdrienCachotFragment.Innovation getInnovation() {
        return innovation;
    }

    public SSProduit getProduct() {
        return product;
    }
}
