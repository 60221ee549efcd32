/*
 * Holds a list of listing pushes as one item, storing and returning that list as given.
 */
package com.ixdavan.common.products;

import com.ixdavan.common.models.cms.SSListingPush;

import java.util.List;

public class ListingPushItem {
    private final List<SSListingPush> listingPushes;

    public ListingPushItem(List<SSListingPush> listingPushes) {
        this.listingPushes = listingPushes;
    }

    public List<SSListingPush> getListingPushes() {
        return listingPushes;
    }
}
