/*
 * Carries six values set once in the constructor and read back through getters: two ints, three
 * flags and a double total. Nothing is computed or checked here, so any range for progress or the
 * bonus count must be kept by the code that builds the object.
 */
package com.ixdavan.common.account.orders;

public class CurrentOrderMySushiWidgetItem {
    private final int progress;
    private final int countOrderFidBonus;
    private final boolean animated;
    private final boolean confirmation;
    private final boolean firstOrder;
    private final double total;
    public CurrentOrderMySushiWidgetItem(int progress,
                                         int countOrderFidBonus,
                                         boolean animated,
                                         boolean confirmation,
                                         boolean firstOrder,
                                         double total) {
        // Three parameters are boolean, so swapping animated, confirmation or firstOrder at a call
        // site compiles silently; keep the argument order matched to this list.
        this.progress = progress;
        this.countOrderFidBonus = countOrderFidBonus;
        this.animated = animated;
        this.confirmation = confirmation;
        this.firstOrder = firstOrder;
        this.total = total;
    }
    public int getProgress() { return progress; }
    public int getCountOrderFidBonus() { return countOrderFidBonus; }
    public boolean isAnimated() { return animated; }
    public boolean isConfirmation() { return confirmation; }
    public boolean isFirstOrder() { return firstOrder; }
    public double getTotal() { return total; }
}
