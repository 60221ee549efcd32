/*
 * Row model holding one total amount as a double.
 */
package com.ixdavan.common.cart.payment;

public class PaymentTotalItem {
	private final double value;

	public PaymentTotalItem(double value) {
		this.value = value;
	}

	public double getValue() {
		return this.value;
	}
}
