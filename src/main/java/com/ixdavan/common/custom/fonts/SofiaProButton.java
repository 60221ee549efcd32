/*
 * A button that uses the typeface from SSFonts.getSofiaPro, with font padding, press animation and
 * automatic caps all turned off.
 */
package com.ixdavan.common.custom.fonts;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.ixdavan.common.utils.SSFonts;

public class SofiaProButton extends AppCompatButton
{

	private final Context context;

	public SofiaProButton(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.context = context;
		construct();
	}

	public SofiaProButton(Context context)
	{
		super(context);
		this.context = context;
		construct();
	}

	private void construct()
	{
		// A null state list animator removes the press and elevation animation that the button
		// style would otherwise attach.
		setStateListAnimator(null);
		setTypeface(SSFonts.getSofiaPro(context));
		setIncludeFontPadding(false);
		// Keeps the text's own casing instead of the upper-casing that button styles often apply.
		setAllCaps(false);
	}

}
