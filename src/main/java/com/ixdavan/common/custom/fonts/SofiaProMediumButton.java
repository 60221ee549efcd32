/*
 * A button that uses the typeface from SSFonts.getSofiaProMedium and no font padding, set after
 * the superclass constructor.
 */
package com.ixdavan.common.custom.fonts;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.ixdavan.common.utils.SSFonts;

public class SofiaProMediumButton extends AppCompatButton
{

	private final Context context;

	public SofiaProMediumButton(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.context = context;
		construct();
	}

	public SofiaProMediumButton(Context context)
	{
		super(context);
		this.context = context;
		construct();
	}

	/**
	 * Unlike SofiaProButton, this leaves the state list animator and all-caps setting as the theme
	 * defines them.
	 */
	private void construct()
	{
		setTypeface(SSFonts.getSofiaProMedium(context));
		setIncludeFontPadding(false);
	}

}
