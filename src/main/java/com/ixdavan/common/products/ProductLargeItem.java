/*
 * Bundles a product, its category and a favorite flag for a large listing row, with nothing that
 * can change after construction; favorite is a boxed Boolean and may be null.
 */
package com.ixdavan.common.products;

import com.ixdavan.common.models.carte.SSCategorie;
import com.ixdavan.common.models.carte.SSProduit;

public class ProductLargeItem {
    private final SSProduit product;
    private final SSCategorie category;
    private final Boolean favorite;

    public ProductLargeItem(SSProduit product, SSCategorie category, Boolean favorite) {
        this.product = product;
        this.category = category;
        this.favorite = favorite;
    }

    public SSProduit getProduct() {
        return product;
    }

    public SSCategorie getCategory() {
        return category;
    }

    public Boolean getFavorite() {
        return favorite;
    }
}
