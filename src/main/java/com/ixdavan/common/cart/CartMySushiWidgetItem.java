/*
 * Immutable holder of an integer progress, three flags (animated, confirmation, firstOrder) and a
 * double total. The single constructor sets all of them, and the getters read them back unchanged.
 */
package com.ixdavan.common.cart;

public class CartMySushiWidgetItem {

    //region ATTRIBUTES
    private final int progress;
    private final boolean animated;
    private final boolean confirmation;
    private final boolean firstOrder;
    private final double total;
    //endregion

    //region CONSTRUCTORS
    public CartMySushiWidgetItem( int progress, boolean animated, boolean confirmation, boolean firstOrder, double total ) {
        // No range check is applied, so progress may be any int, including a negative value.
        this.progress = progress;
        this.animated = animated;
        this.confirmation = confirmation;
        this.firstOrder = firstOrder;
        this.total = total;
    }
    //endregion

    //region GETTERS
    public int getProgress() { return progress; }
    public boolean isAnimated() { return animated; }
    public boolean isConfirmation() { return confirmation; }
    public boolean isFirstOrder() { return firstOrder; }
    public double getTotal() { return total; }
    //endregion

}
