/*
 * Immutable holder pairing a title and a TimerItem with a showWarning flag. Every value is fixed
 * in the constructor and read back unchanged through the getters, with no null checks.
 */
package com.ixdavan.common.cart;

public class CartHappyHourItem {

    //region ATTRIBUTES
    private final String title;
    private final TimerItem timerItem;
    private final boolean showWarning;
    //endregion

    //region CONSTRUCTORS
    public CartHappyHourItem( String title, TimerItem timerItem, boolean showWarning ){
        this.title = title;
        this.timerItem = timerItem;
        this.showWarning = showWarning;
    }
    //endregion

    //region GETTERS
    public String getTitle() { return title; }
    public TimerItem getTimerItem() { return timerItem; }
    public boolean isShowWarning() { return showWarning; }
    //endregion

}
