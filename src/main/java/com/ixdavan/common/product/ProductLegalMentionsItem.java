/*
 * Wraps one product, stored in a final field at construction and returned as is by getProduct.
 */
package com.ixdavan.common.product;

import com.ixdavan.common.models.carte.SSProduit;

public class ProductLegalMentionsItem {
    private final SSProduit product;

    public ProductLegalMentionsItem(SSProduit product) {
        this.product = product;
    }

    public SSProduit getProduct() {
        return product;
    }
}
