/*
 * A button whose constructors set the typeface from SSFonts.getHelveticaneue once the superclass
 * is fully built.
 */
package com.ixdavan.common.custom.fonts;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.ixdavan.common.utils.SSFonts;

public class SSHelveticaNeueButton extends AppCompatButton
{

	private Context context;

	public SSHelveticaNeueButton(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.context = context;
		construct();
	}

	public SSHelveticaNeueButton(Context context)
	{
		super(context);
		this.context = context;
		construct();
	}

	/**
	 * Overrides any typeface or fontFamily that the superclass read from attrs.
	 */
	private void construct()
	{
		setTypeface(SSFonts.getHelveticaneue(context));
	}

}
