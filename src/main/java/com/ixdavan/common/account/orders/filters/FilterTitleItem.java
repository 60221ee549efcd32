/*
 * Holds the heading text shown by a title row in the filter list.
 */
package com.ixdavan.common.account.orders.filters;

public class FilterTitleItem {
    private final String title;

    public FilterTitleItem(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
