/*
 * Holds four values given once to the constructor in final fields: a customer JSONObject, an
 * amount, a resteDu value and an enabled flag. Each getter returns its value unchanged. The
 * JSONObject is stored by reference, not copied, so changes made to it elsewhere show through
 * getEdenredCustomer.
 */
package com.ixdavan.common.cart.payment;

import org.json.JSONObject;

public class PaymentEdenredOnItem {
	
	private final JSONObject edenredCustomer;
	private final double amount;
	private final double resteDu;
	private final boolean edenredEnabled;
	
	public PaymentEdenredOnItem(JSONObject edenredCustomer, double amount, double resteDu, boolean edenredEnabled) {
		this.edenredCustomer = edenredCustomer;
		this.amount = amount;
		this.resteDu = resteDu;
		this.edenredEnabled = edenredEnabled;
	}
	
	public JSONObject getEdenredCustomer() {
		return this.edenredCustomer;
	}
	
	public double getAmount() {
		return this.amount;
	}
	
	public double getResteDu() {
		return this.resteDu;
	}
	
	public boolean isEdenredEnabled() {
		return this.edenredEnabled;
	}
}
