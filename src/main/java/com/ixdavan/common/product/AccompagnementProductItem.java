/*
 * Pairs an accompaniment with a product. Both are final references set in the constructor and
 * returned unchanged by their getters.
 */
package com.ixdavan.common.product;

import com.ixdavan.common.models.carte.SSAccompagnement;
import com.ixdavan.common.models.carte.SSProduit;

public class AccompagnementProductItem {
    private final SSAccompagnement accompagnement;
    private final SSProduit product;

    public AccompagnementProductItem(SSAccompagnement accompagnement, SSProduit product) {
        this.accompagnement = accompagnement;
        this.product = product;
    }

    public SSAccompagnement getAccompagnement() {
        return accompagnement;
    }

    public SSProduit getProduct() {
        return product;
    }
}
