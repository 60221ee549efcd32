/*
 * Plain mutable bean for one menu entry. The numeric field starts at 0 and the text fields at
 * empty strings rather than null, and the setters store whatever they are given, null included.
 */
package com.ixdavan.common.models.commons;

public class SSMenuItem {

    private int idMenuItem = 0;
    private String label = "";
    private String deeplink = "";
    private String target = "";

    public int getIdMenuItem() {
        return idMenuItem;
    }

    public void setIdMenuItem(int idMenuItem) {
        this.idMenuItem = idMenuItem;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getDeeplink() {
        return deeplink;
    }

    public void setDeeplink(String deeplink) {
        this.deeplink = deeplink;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }
}
