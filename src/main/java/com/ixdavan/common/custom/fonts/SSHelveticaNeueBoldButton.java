/*
 * A button whose typeface is replaced at construction by SSFonts.getHelveticaneueBold, leaving the
 * rest of its style to XML and theme.
 */
package com.ixdavan.common.custom.fonts;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.ixdavan.common.utils.SSFonts;

public class SSHelveticaNeueBoldButton extends AppCompatButton
{

	private Context context;

	public SSHelveticaNeueBoldButton(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.context = context;
		construct();
	}

	/**
	 * Used when the button is created in code; with no XML font involved, construct supplies the
	 * only typeface.
	 */
	public SSHelveticaNeueBoldButton(Context context)
	{
		super(context);
		this.context = context;
		construct();
	}

	private void construct()
	{
		setTypeface(SSFonts.getHelveticaneueBold(context));
	}

}
