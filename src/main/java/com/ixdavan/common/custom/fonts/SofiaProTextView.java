/*
 * A TextView in the SofiaPro typeface that recomputes its line spacing on every setText call. The
 * overridden setText passes each text through applyLineSpacingToText, which sets the spacing from
 * the current text size and returns the text wrapped in a SpannableString. A later text-size
 * change keeps the old spacing until text is set again.
 */
package com.ixdavan.common.custom.fonts;

import android.content.Context;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import com.ixdavan.common.utils.SSFonts;

public class SofiaProTextView extends AppCompatTextView
{

    private final Context context;

    public SofiaProTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        this.context = context;

        construct();
    }

    public SofiaProTextView(Context context)
    {
        super(context);

        this.context = context;

        construct();
    }

    private void construct()
    {

        this.setTypeface(SSFonts.getSofiaPro(context));
        this.setIncludeFontPadding(false);

        // Re-setting the current text runs the overridden setText once construction is finished,
        // so the spacing is computed from the size in effect at that point.
        applyLineSpacing();
    }

    @Override
    public void setText(CharSequence text, BufferType type)
    {
        super.setText(applyLineSpacingToText(text), type);
    }

    private void applyLineSpacing()
    {
        setText(applyLineSpacingToText(getText()));
    }

    private CharSequence applyLineSpacingToText(CharSequence text)
    {
        // Null text is shown as empty, and the line spacing is left as it was.
        if (text == null)
            return "";

        SpannableString spannableText = new SpannableString(text);

        float textSize = getTextSize();
        float minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        float maxTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 30, getResources().getDisplayMetrics());
        float constrainedTextSize = Math.max(minTextSize, Math.min(textSize, maxTextSize)); // restrict textSize to specified bounds

        // Both bounds come from the same display metrics, so the ratio works in pixels: for 22sp
        // text it is (22-14)/(30-14) = 0.5, which gives a multiplier of 0.4.
        float normalizedSize = (constrainedTextSize - minTextSize) / (maxTextSize - minTextSize); // normalized range between 0 and 1
        float adjustmentFactor = 0.2f; // Adjust this for more or less reduction
        float lineSpacingMultiplier = 0.5f - (normalizedSize * adjustmentFactor); // larger text gets proportionally less extra spacing

        // The added space uses the unclamped textSize, so 40sp text still gets 0.3 of its own
        // size; the multiplier of 1 keeps the font's normal line height.
        setLineSpacing(textSize * lineSpacingMultiplier, 1);

        return spannableText;
    }
}
