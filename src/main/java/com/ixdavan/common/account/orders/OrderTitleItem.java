/*
 * Immutable holder for a single title string, returned unchanged by its getter.
 */
package com.ixdavan.common.account.orders;

public class OrderTitleItem {
    private final String title;
    public OrderTitleItem(String title) {
        this.title = title;
    }
    public String getTitle() { return title; }
}
