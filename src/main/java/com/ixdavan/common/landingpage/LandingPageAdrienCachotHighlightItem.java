/*
 * Row item for a highlight-product instance, holding the CMS instance, the main product resolved
 * from id_product, and the extra box products, deduplicated and ordered as listed in box_products.
 * reloadDatas builds it, and the extra list may be empty.
 */
package com.ixdavan.common.landingpage;

import com.ixdavan.common.models.carte.SSProduit;
import com.ixdavan.common.models.cms.SSInstance;

import java.util.List;

public class LandingPageAdrienCachotHighlightItem {

    private final SSInstance instance;
    private final SSProduit product;
    private final List<SSProduit> products;

    public LandingPageAdrienCachotHighlightItem(SSInstance instance, SSProduit produit, List<SSProduit> products) {
        this.instance = instance;
        this.product = produit;
        this.products = products;
    }

    public SSInstance getInstance() {
        return instance;
    }

    public SSProduit getProduct() {
        return product;
    }

    public List<SSProduit> getProducts() {
        return products;
    }
}
