package com.ixdavan.common.cart.payment;

/**
 * Row model for one line of the payment summary: a title, its amount already formatted, and the
 * colours of the row.
 */
public class PaymentFeesItem {
	private final String title;
	private final String value;
	private final int textColor;
	private final int backgroundColor;

	/**
	 * Every field is final and set only here, so an item cannot change after it is built.
	 */
	public PaymentFeesItem(String title, String value, int textColor, int backgroundColor) {
		this.title = title;
		this.value = value;
		this.textColor = textColor;
		this.backgroundColor = backgroundColor;
	}

	public String getTitle() {
		return this.title;
	}

	public String getValue() {
		return this.value;
	}

	public int getTextColor() {
		return this.textColor;
	}

	public int getBackgroundColor() {
		return this.backgroundColor;
	}
}
