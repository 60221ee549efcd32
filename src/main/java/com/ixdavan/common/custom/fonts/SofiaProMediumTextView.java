/*
 * A TextView that applies the SofiaPro medium typeface from SSFonts at construction, in both the
 * code and the XML-inflation constructors.
 */
package com.ixdavan.common.custom.fonts;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.ixdavan.common.utils.SSFonts;

public class SofiaProMediumTextView extends AppCompatTextView {

    private final Context context;

    public SofiaProMediumTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        construct();
    }

    public SofiaProMediumTextView(Context context) {
        super(context);
        this.context = context;
        construct();
    }

    private void construct() {
        this.setTypeface(SSFonts.getSofiaProMedium(context));
        // With font padding off, no extra space is reserved above and below the glyphs, so the
        // view's height follows the text more closely.
        this.setIncludeFontPadding(false);
    }
}
