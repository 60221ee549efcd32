package com.ixdavan.common.cart;

/**
 * Immutable holder for a single discount amount fixed at construction.
 */
public class CartDiscountItem {

    //region ATTRIBUTES
    private final double discount;
    //endregion

    //region CONSTRUCTORS
    public CartDiscountItem( double discount ) { this.discount = discount; }
    //endregion

    //region GETTERS
    public double getDiscount() { return discount; }
    //endregion

}
