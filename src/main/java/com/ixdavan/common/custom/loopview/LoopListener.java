package com.ixdavan.common.custom.loopview;

/**
 * Told the index of the item a LoopView settles on, after a drag, a fling or a tap.
 */
public interface LoopListener {
    /**
     * Called on the UI thread after the wheel has come to rest on item.
     */
    void onItemSelect(int item);
}
