/*
 * Wraps one category as a title list element; the field is final and set once.
 */
package com.ixdavan.common.products;

import com.ixdavan.common.models.carte.SSCategorie;

public class CategoryTitleItem {
    private final SSCategorie category;

    public CategoryTitleItem(SSCategorie category) {
        this.category = category;
    }

    public SSCategorie getCategory() {
        return category;
    }
}
