/*
 * Groups an SSComeInStatus with two booleans, a double rate and a paid flag into one immutable
 * value. No validation is done, so a null status is stored and returned as passed.
 */
package com.ixdavan.common.account.orders;

import com.ixdavan.common.models.commons.SSComeInStatus;

public class CurrentOrderMySushiWidgetSuiviCompletedItem {
    private final SSComeInStatus comeInStatus;
    private final boolean firstOrder;
    private final boolean isHappyHour;
    private final double rate;
    private final boolean isPaid;
    public CurrentOrderMySushiWidgetSuiviCompletedItem(SSComeInStatus comeInStatus,
                                                       boolean firstOrder,
                                                       boolean isHappyHour,
                                                       double rate,
                                                       boolean isPaid) {
        // The parameters include three booleans in the order firstOrder, isHappyHour, isPaid; a
        // swapped argument still compiles, so call sites must follow this order.
        this.comeInStatus = comeInStatus;
        this.firstOrder = firstOrder;
        this.isHappyHour = isHappyHour;
        this.rate = rate;
        this.isPaid = isPaid;
    }
    public SSComeInStatus getComeInStatus() { return comeInStatus; }
    public boolean isFirstOrder() { return firstOrder; }
    public boolean isHappyHour() { return isHappyHour; }
    public double getRate() { return rate; }
    public boolean isPaid() { return isPaid; }
}
