/*
 * Separator row with a margin flag and a background color value; PaymentModeFragment always passes
 * true and -1.
 */
package com.ixdavan.common.cart.payment;

public class PaymentSeparatorItem {
	private final boolean addMargin;
	private final int backgroundColor;

	public PaymentSeparatorItem(boolean addMargin, int backgroundColor) {
		this.addMargin = addMargin;
		this.backgroundColor = backgroundColor;
	}

	public boolean addMargin() {
		return this.addMargin;
	}

	public int getBackgroundColor() {
		return this.backgroundColor;
	}
}
