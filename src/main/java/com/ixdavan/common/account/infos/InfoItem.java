/*
 * Immutable row model pairing a menu item with a flag that tells the list whether this row comes
 * first, which shows a top separator.
 */
package com.ixdavan.common.account.infos;

import com.ixdavan.common.models.commons.SSMenuItem;

public class InfoItem {

    private final SSMenuItem infoItem;
    private final boolean isFirstItem;

    public InfoItem(SSMenuItem infoItem, boolean isFirstItem) {
        this.infoItem = infoItem;
        this.isFirstItem = isFirstItem;
    }

    public SSMenuItem getInfoItem() {
        return this.infoItem;
    }

    public boolean isFirstItem() {
        return this.isFirstItem;
    }
}
