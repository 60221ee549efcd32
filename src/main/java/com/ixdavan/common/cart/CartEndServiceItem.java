package com.ixdavan.common.cart;

/**
 * Immutable holder pairing the end of service with its timer item.
 */
public class CartEndServiceItem {

    //region ATTRIBUTES
    private final TimerItem timerItem;
    //endregion

    //region CONSTRUCTORS
    public CartEndServiceItem(TimerItem timerItem) {
        this.timerItem = timerItem;
    }
    //endregion

    //region GETTERS
    public TimerItem getTimerItem() { return timerItem; }
    //endregion

}
