package com.ixdavan.common.account.orders.filters;

/**
 * Marker type whose class alone selects the separator row.
 */
public class FilterSeparatorItem {
    // Separator item - no data needed
}
