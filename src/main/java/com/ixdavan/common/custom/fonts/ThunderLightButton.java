/*
 * A Button that applies the Thunder light typeface from SSFonts at construction, in both the code
 * and the XML-inflation constructors.
 */
package com.ixdavan.common.custom.fonts;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.ixdavan.common.utils.SSFonts;

public class ThunderLightButton extends AppCompatButton {

    /**
     * Held only so that construct can look up the typeface.
     */
    private final Context context;

    public ThunderLightButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        construct();
    }

    public ThunderLightButton(Context context) {
        super(context);
        this.context = context;
        construct();
    }

    private void construct() {
        this.setTypeface(SSFonts.getThunderLight(context));
    }
}
