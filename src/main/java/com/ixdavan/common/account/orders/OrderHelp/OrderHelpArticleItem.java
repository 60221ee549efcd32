/*
 * Immutable value for one help article. idInternal picks which screen the form button opens,
 * sectionId is turned into a string to look up cached content, and name is the title shown in
 * lists and headers.
 */
package com.ixdavan.common.account.orders.OrderHelp;

public class OrderHelpArticleItem {
    private final String idInternal;
    private final long   sectionId;
    private final String name;

    public OrderHelpArticleItem(String idInternal, long sectionId, String name) {
        this.idInternal = idInternal;
        this.sectionId = sectionId;
        this.name = name;
    }

    public String getIdInternal() { return idInternal; }
    public long   getSectionId()  { return sectionId; }
    public String getName()       { return name; }
}
