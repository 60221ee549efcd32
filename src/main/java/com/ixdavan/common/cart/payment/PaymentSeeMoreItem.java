/*
 * Row model carrying one flag for whether more content is shown.
 */
package com.ixdavan.common.cart.payment;

public class PaymentSeeMoreItem {
	private final boolean showMore;

	public PaymentSeeMoreItem(boolean showMore) {
		this.showMore = showMore;
	}

	public boolean isShowMore() {
		return this.showMore;
	}
}
