/*
 * Row model bundling customer and cart JSON with instruction text; all three are fixed at
 * construction and returned as given.
 */
package com.ixdavan.common.cart.payment;

import org.json.JSONObject;

public class PaymentOrderDetailsItem {
	private final JSONObject customer, cart;
	private final String instructions;

	public PaymentOrderDetailsItem(JSONObject customer, JSONObject cart, String instructions) {
		this.customer = customer;
		this.cart = cart;
		this.instructions = instructions;
	}

	public JSONObject getCustomer() {
		return this.customer;
	}

	public JSONObject getCart() {
		return this.cart;
	}

	public String getInstructions() {
		return this.instructions;
	}
}
