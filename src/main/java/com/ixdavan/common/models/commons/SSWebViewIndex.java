package com.ixdavan.common.models.commons;

/**
 * A tab title of the paged web content of SSInstanceFragment, with its selection state.
 */
public class SSWebViewIndex {

    private String title = "";
    /**
     * Starts unselected; the title stays "" until set, so the getters never return null unless a
     * setter stores it.
     */
    private boolean selected = false;

    public SSWebViewIndex() {

    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
