/*
 * Declares a stateless class whose only member is an empty constructor.
 */
package com.ixdavan.common.cart;

public class CartSeparatorItem {
    public CartSeparatorItem(){}
}
