package com.ixdavan.common.cart;

/**
 * Immutable holder for one section header title.
 */
public class CartSectionHeaderItem {

    //region ATTRIBUTES
    private final String title;
    //endregion

    //region CONSTRUCTORS
    public CartSectionHeaderItem( String title ) { this.title = title; }
    //endregion

    //region GETTERS
    public String getTitle() { return title; }
    //endregion

}
