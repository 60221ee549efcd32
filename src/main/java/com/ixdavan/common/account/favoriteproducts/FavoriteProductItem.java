/*
 * Pairs a product with its favorite flag for one row of the favorites list; a null flag makes the
 * adapter hide the heart button.
 */
package com.ixdavan.common.account.favoriteproducts;

import com.ixdavan.common.models.carte.SSProduit;

public class FavoriteProductItem {
    private final SSProduit product;
    private final Boolean favorite;

    public FavoriteProductItem(SSProduit produit, Boolean favorite) {
        this.product = produit;
        this.favorite = favorite;
    }

    public SSProduit getProduct() {
        return product;
    }

    public Boolean getFavorite() {
        return favorite;
    }
}
