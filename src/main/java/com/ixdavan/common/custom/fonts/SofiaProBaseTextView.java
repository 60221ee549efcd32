/*
 * A text view that uses the typeface from SSFonts.getSofiaPro and drops the font's extra padding,
 * both set after super.
 */
package com.ixdavan.common.custom.fonts;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.ixdavan.common.utils.SSFonts;

public class SofiaProBaseTextView extends AppCompatTextView
{

	private final Context context;

	public SofiaProBaseTextView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.context = context;
		construct();
	}

	public SofiaProBaseTextView(Context context)
	{
		super(context);
		this.context = context;
		construct();
	}

	private void construct()
	{
		setTypeface(SSFonts.getSofiaPro(context));
		// Turning off font padding removes the extra space TextView reserves above and below the
		// glyphs, so the text sits tighter in its bounds.
		setIncludeFontPadding(false);
	}

}
