/*
 * A text view that always shows the typeface returned by SSFonts.getGothamBook, applied once the
 * superclass has finished construction.
 */
package com.ixdavan.common.custom.fonts;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.ixdavan.common.utils.SSFonts;

public class SSGothamBookTextView extends AppCompatTextView
{

	private final Context context;

	public SSGothamBookTextView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.context = context;
		construct();
	}

	public SSGothamBookTextView(Context context)
	{
		super(context);
		this.context = context;
		construct();
	}

	/**
	 * Called last in both constructors, after the context field is set, which this method needs.
	 */
	private void construct()
	{
		setTypeface(SSFonts.getGothamBook(context));
	}

}
