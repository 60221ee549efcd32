/*
 * Wraps one SSCategorie as a footer row for AspirationalSelectionAdapter, which renders that
 * category's SEO footer HTML.
 */
package com.ixdavan.common.products;

import com.ixdavan.common.models.carte.SSCategorie;

public class AspirationalFooterItem {

    private final SSCategorie category;

    public AspirationalFooterItem(SSCategorie category) {
        this.category = category;
    }

    public SSCategorie getCategory() {
        return category;
    }
}
