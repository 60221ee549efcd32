/*
 * Row model for one product, backed either by a JSON product or by a consumable with a quantity.
 */
package com.ixdavan.common.cart.payment;

import com.ixdavan.common.models.carte.SSConsommable;

import org.json.JSONObject;

public class PaymentProductItem {
	private final JSONObject product;
	private final SSConsommable consumable;
	private final int quantity;

	/**
	 * JSON form: the consumable stays null and the quantity is 0.
	 */
	public PaymentProductItem(JSONObject product) {
		this.product = product;
		this.consumable = null;
		this.quantity = 0;
	}

	/**
	 * Consumable form: the product stays null.
	 */
	public PaymentProductItem(SSConsommable consumable, int quantity) {
		this.product = null;
		this.consumable = consumable;
		this.quantity = quantity;
	}

	public JSONObject getProduct() {
		return this.product;
	}

	public SSConsommable getConsumable() {
		return this.consumable;
	}

	public int getQuantity() {
		return this.quantity;
	}
}
