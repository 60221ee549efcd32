/*
 * Declares an empty class with no fields or methods.
 */
package com.ixdavan.common.cart.payment;

public class PaymentLoaderItem {
}
