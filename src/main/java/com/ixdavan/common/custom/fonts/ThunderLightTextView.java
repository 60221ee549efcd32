/*
 * A TextView that applies the Thunder light typeface from SSFonts at construction and leaves font
 * padding and line spacing at their defaults.
 */
package com.ixdavan.common.custom.fonts;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.ixdavan.common.utils.SSFonts;

public class ThunderLightTextView extends AppCompatTextView {

    /**
     * Held only so that construct can look up the typeface.
     */
    private final Context context;

    public ThunderLightTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        construct();
    }

    public ThunderLightTextView(Context context) {
        super(context);

        this.context = context;

        construct();
    }

    private void construct() {
        this.setTypeface(SSFonts.getThunderLight(context));
    }
}
