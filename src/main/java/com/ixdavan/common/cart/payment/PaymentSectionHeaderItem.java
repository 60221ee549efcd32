/*
 * Row model for a section header: a title and a background color value, both fixed at
 * construction.
 */
package com.ixdavan.common.cart.payment;

public class PaymentSectionHeaderItem {
	private final String title;
	private final int backgroundColor;

	public PaymentSectionHeaderItem(String title, int backgroundColor) {
		this.title = title;
		this.backgroundColor = backgroundColor;
	}

	public String getTitle() {
		return this.title;
	}

	public int getBackgroundColor() {
		return this.backgroundColor;
	}
}
