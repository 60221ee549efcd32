/*
 * Holds one title string, set once in the constructor and never changed.
 */
package com.ixdavan.common.landingpage;

public class LandingPageAdrienCachotTitleItem {

    private final String title;

    public LandingPageAdrienCachotTitleItem(
            String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
