/*
 * Model for one checkbox row. The title is shown, the tag is the key written into the filters
 * object, and isYear marks rows whose tag belongs under the years sub-object. Only checked can
 * change.
 */
package com.ixdavan.common.account.orders.filters;

public class FilterItem {
    private final String title;
    private final String tag;
    private final boolean isYear;
    private boolean checked;

    public FilterItem(String title, String tag, boolean isYear, boolean checked) {
        this.title = title;
        this.tag = tag;
        this.isYear = isYear;
        this.checked = checked;
    }

    public String getTitle() {
        return title;
    }

    public String getTag() {
        return tag;
    }

    public boolean isYear() {
        return isYear;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
