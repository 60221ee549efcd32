/*
 * Holds one background color int, fixed at construction and returned unchanged by
 * getBackgroundColor.
 */
package com.ixdavan.common.cart.payment;

public class PaymentMarginItem {
	
	private final int backgroundColor;
	
	public PaymentMarginItem(int color) {
		this.backgroundColor = color;
	}
	
	public int getBackgroundColor() {
		return this.backgroundColor;
	}
}
