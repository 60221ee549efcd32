/*
 * Wraps one product reference, set once in the constructor and read back by getProduct.
 */
package com.ixdavan.common.product;

import com.ixdavan.common.models.carte.SSProduit;

public class IngredientsDetailsItem {
    private final SSProduit product;

    public IngredientsDetailsItem(SSProduit product) {
        this.product = product;
    }

    public SSProduit getProduct() {
        return product;
    }
}
