/*
 * An ExpandableTextView using the typeface from SSFonts.getSofiaPro, whose line spacing is
 * recomputed from the current text size whenever text passes through setText(CharSequence,
 * BufferType). construct sets the typeface, drops font padding and then re-sets the current text.
 * The overridden setText routes text through applyLineSpacingToText, which updates the view's line
 * spacing as a side effect and returns the text as a SpannableString. CustomLineHeightSpan clamps
 * font metrics to a fixed height.
 */
package com.ixdavan.common.custom.fonts;

import android.content.Context;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.style.LineHeightSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import at.blogc.android.views.ExpandableTextView;

import com.ixdavan.common.utils.SSFonts;

public class SofiaProExpandableTextView extends ExpandableTextView
{

	private final Context context;

	public SofiaProExpandableTextView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.context = context;
		construct();
	}

	public SofiaProExpandableTextView(Context context)
	{
		super(context);
		this.context = context;
		construct();
	}

	private void construct()
	{
		setTypeface(SSFonts.getSofiaPro(context));
		setIncludeFontPadding(false);
		applyLineSpacing();
	}

	/**
	 * Also reached from setText(CharSequence) and from the TextView constructor for XML text,
	 * which runs before the context field is assigned.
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
		// Goes through the override above, so applyLineSpacingToText runs a second time here; both
		// runs set the same spacing.
		setText(modifiedText);
	}

	private CharSequence applyLineSpacingToText(CharSequence text)
	{
		if (text == null)
		{
			// Null yields an empty string and leaves the current line spacing unchanged.
			return "";
		}

		SpannableString spannableString = new SpannableString(text);

		// Calculate appropriate line spacing based on text size
		float textSize = getTextSize();
		float minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
		float maxTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 30, getResources().getDisplayMetrics());

		// Calculate line space modifier that shrinks as text size grows
		float lineSpaceModifier = -0.2f * ((Math.max(minTextSize, Math.min(textSize, maxTextSize)) - minTextSize) / (maxTextSize - minTextSize));
		// The modifier falls linearly from 0.5 at 14sp or less to 0.3 at 30sp or more; for
		// example, at scaled density 2, 22sp is 44px, the fraction is (44-28)/(60-28)=0.5 and the
		// modifier is 0.4, so 17.6px is added per line.
		lineSpaceModifier += 0.5f;  // Ensures positive line spacing

		// Adjust line spacing based on text size
		setLineSpacing(textSize * lineSpaceModifier, 1);

		// Spacing is tied to the text size at the moment text is set; a later text size change
		// keeps the old spacing until text is set again.
		return spannableString;
	}

	// Custom LineHeightSpan to adjust line height
	private static class CustomLineHeightSpan implements LineHeightSpan
	{
		private final int lineHeight;

		public CustomLineHeightSpan(int lineHeight)
		{
			this.lineHeight = lineHeight;
		}

		/**
		 * The lineHeight parameter shadows the field; the body compares against this.lineHeight,
		 * the fixed value given to the constructor.
		 */
		@Override
		public void chooseHeight(CharSequence text, int start, int end, int spanStartV, int lineHeight, Paint.FontMetricsInt fm)
		{
			// Caps descent at lineHeight and ascent at -lineHeight; with a lineHeight of 20, a
			// descent of 25 becomes 20 and an ascent of -30 becomes -20.
			if (fm.descent > this.lineHeight)
			{
				fm.descent = this.lineHeight;
			}

			if (fm.ascent < -this.lineHeight)
			{
				fm.ascent = -this.lineHeight;
			}

			// Adjust leading to reduce space between lines
			fm.leading = 0;
		}

	}

}
