/*
 * Declares an empty class whose instances hold no data or behaviour.
 */
package com.ixdavan.common.cart;

public class CartAddVoucherItem {

}
