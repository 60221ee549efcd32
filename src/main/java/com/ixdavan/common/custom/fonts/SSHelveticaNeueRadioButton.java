/*
 * A radio button whose label uses the typeface from SSFonts.getHelveticaneue, set once the
 * superclass has finished construction.
 */
package com.ixdavan.common.custom.fonts;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.ixdavan.common.utils.SSFonts;

public class SSHelveticaNeueRadioButton extends AppCompatRadioButton
{

	private Context context;

	public SSHelveticaNeueRadioButton(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.context = context;
		construct();
	}

	public SSHelveticaNeueRadioButton(Context context)
	{
		super(context);
		this.context = context;
		construct();
	}

	/**
	 * Changes only the label's typeface; checked state and button drawable stay as XML or the
	 * superclass set them.
	 */
	private void construct()
	{
		setTypeface(SSFonts.getHelveticaneue(context));
	}

}
