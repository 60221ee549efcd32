/*
 * Carries no data; only its type distinguishes this entry from others.
 */
package com.ixdavan.common.account.mysushi.models;

public class MySushiDescriptionHeaderItem {
    public MySushiDescriptionHeaderItem() {}
}
