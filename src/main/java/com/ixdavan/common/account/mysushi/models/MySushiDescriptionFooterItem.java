/*
 * Carries no data; only its type distinguishes this entry from others.
 */
package com.ixdavan.common.account.mysushi.models;

public class MySushiDescriptionFooterItem {
    public MySushiDescriptionFooterItem() {}
}
