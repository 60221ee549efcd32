/*
 * Row model with no data; its class alone marks the row.
 */
package com.ixdavan.common.cart.payment;

public class PaymentNoPaymentItem {

	public PaymentNoPaymentItem() {
	}
}
