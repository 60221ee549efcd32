/*
 * Holds one integer margin height, set once through the constructor and only read afterwards.
 */
package com.ixdavan.common.models.carte;

public class MarginItem {

    private final int marginHeight;

    public MarginItem(int marginHeight) {

        this.marginHeight = marginHeight;
    }

    public int getMarginHeight() {

        return marginHeight;
    }
}
