/*
 * A TextView in the SofiaPro ultra-light typeface whose line spacing is recomputed from the text
 * size whenever setText runs, including one extra pass at the end of construction. As text size
 * grows from 14sp to 30sp, the spacing drops from half the size to 0.3 of it.
 */
package com.ixdavan.common.custom.fonts;

import android.content.Context;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import com.ixdavan.common.utils.SSFonts;

public class SofiaProUltraLightTextView extends AppCompatTextView {

    private final Context context;

    public SofiaProUltraLightTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        construct();
    }

    public SofiaProUltraLightTextView(Context context) {
        super(context);
        this.context = context;
        construct();
    }

    private void construct() {

        this.setTypeface(SSFonts.getSofiaProUltraLight(context));
        this.setIncludeFontPadding(false);

        applyLineSpacing();
    }


    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(applyLineSpacingToText(text), type);
    }

    private void applyLineSpacing() {
        // Passes the current text through the overridden setText so the spacing is recomputed once
        // the constructor has finished.
        setText(applyLineSpacingToText(getText()));
    }

    private CharSequence applyLineSpacingToText(CharSequence text) {
        // For null text the view shows an empty string and keeps its earlier line spacing.
        if (text == null)
            return "";

        SpannableString spannableText = new SpannableString(text);

        float textSize = getTextSize();
        float minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        float maxTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 30, getResources().getDisplayMetrics());
        float constrainedTextSize = Math.max(minTextSize, Math.min(textSize, maxTextSize));

        // Clamping before normalizing keeps the value between 0 and 1; text at 14sp or below gives
        // 0, and text at 30sp or above gives 1.
        float normalizedSize = (constrainedTextSize - minTextSize) / (maxTextSize - minTextSize);
        float adjustmentFactor = 0.2f;
        float lineSpacingMultiplier = 0.5f - (normalizedSize * adjustmentFactor);

        // The spacing is set here as a side effect; the returned text only wraps the input in a
        // SpannableString, with no spans added.
        setLineSpacing(textSize * lineSpacingMultiplier, 1);

        return spannableText;
    }
}
