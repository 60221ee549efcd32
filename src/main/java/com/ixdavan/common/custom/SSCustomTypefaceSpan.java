package com.ixdavan.common.custom;

import android.graphics.Typeface;

/**
 * Same span as CustomTypefaceSpan, under the name the older screens use.
 */
public class SSCustomTypefaceSpan extends CustomTypefaceSpan {

    /**
     * Behaves exactly like CustomTypefaceSpan and adds no state.
     */
    public SSCustomTypefaceSpan(String family, Typeface type) {
        super(family, type);
    }
}
