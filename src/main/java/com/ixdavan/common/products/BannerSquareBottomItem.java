/*
 * Pairs a banner with its category as one list element; both fields are final and set once in the
 * constructor.
 */
package com.ixdavan.common.products;

import com.ixdavan.common.models.carte.SSCategorie;
import com.ixdavan.common.models.cms.SSBanniere;

public class BannerSquareBottomItem {
    private final SSBanniere banner;
    private final SSCategorie category;

    public BannerSquareBottomItem(SSBanniere banner, SSCategorie category) {
        this.banner = banner;
        this.category = category;
    }

    public SSBanniere getBanner() {
        return banner;
    }

    public SSCategorie getCategory() {
        return category;
    }
}
