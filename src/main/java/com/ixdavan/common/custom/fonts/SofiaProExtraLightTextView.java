/*
 * A text view that uses the typeface from SSFonts.getSofiaProExtraLight with no font padding, and
 * resizes its extra line spacing from the text size each time text is set through the overridden
 * setText. The construct method re-sets the existing text so the spacing is applied even to text
 * inflated from XML.
 */
package com.ixdavan.common.custom.fonts;

import android.content.Context;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.ixdavan.common.utils.SSFonts;

public class SofiaProExtraLightTextView extends AppCompatTextView
{

	private final Context context;

	public SofiaProExtraLightTextView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.context = context;
		construct();
	}

	public SofiaProExtraLightTextView(Context context)
	{
		super(context);
		this.context = context;
		construct();
	}

	private void construct()
	{
		setTypeface(SSFonts.getSofiaProExtraLight(context));
		setIncludeFontPadding(false);
		applyLineSpacing();
	}

	/**
	 * The TextView constructor already calls this for XML text, before construct runs and before
	 * the context field is set.
	 */
	@Override
	public void setText(CharSequence text, TextView.BufferType type)
	{
		CharSequence modifiedText = applyLineSpacingToText(text);
		super.setText(modifiedText, type);
	}

	private void applyLineSpacing()
	{
		CharSequence text = getText();
		CharSequence modifiedText = applyLineSpacingToText(text);
		// Reaches the overridden setText, so the text is processed twice here, which gives the
		// same spacing both times.
		setText(modifiedText);
	}

	private CharSequence applyLineSpacingToText(CharSequence text)
	{
		if (text == null)
		{
			// Returning an empty string for null skips the spacing update entirely.
			return "";
		}

		SpannableString spannableString = new SpannableString(text);

		// Calculate appropriate line spacing based on text size
		float textSize = getTextSize();
		float minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
		float maxTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 30, getResources().getDisplayMetrics());

		// Calculate line space modifier that shrinks as text size grows
		float lineSpaceModifier = -0.2f * ((Math.max(minTextSize, Math.min(textSize, maxTextSize)) - minTextSize) / (maxTextSize - minTextSize));
		// The result stays between 0.3 and 0.5: at 14sp it is 0.5, at 30sp it is 0.3, and sizes
		// outside that range are clamped before the fraction is taken.
		lineSpaceModifier += 0.5f;  // Ensures positive line spacing

		// Adjust line spacing based on text size
		setLineSpacing(textSize * lineSpaceModifier, 1);

		// setLineSpacing used multiplier 1, so the line height is the font's natural height plus
		// textSize times the modifier in pixels.
		return spannableString;
	}

}
