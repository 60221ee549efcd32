/*
 * Holds a single SSDiscountOffered reference, fixed at construction and returned as is by its
 * getter.
 */
package com.ixdavan.common.cart;

import com.ixdavan.common.models.carte.SSDiscountOffered;

public class CartDiscountOfferedItem {

    //region ATTRIBUTES
    private final SSDiscountOffered discountOffered;
    //endregion

    //region CONSTRUCTORS
    public CartDiscountOfferedItem( SSDiscountOffered discountOffered ) {
        // Stored by reference, with no copy and no null check.
        this.discountOffered = discountOffered;
    }
    //endregion

    //region GETTERS
    public SSDiscountOffered getDiscountOffered() { return discountOffered; }
    //endregion

}
