/*
 * A text view that uses the typeface from SSFonts.getLumiosBrush, applied at the end of both
 * constructors after super has run.
 */
package com.ixdavan.common.custom.fonts;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.ixdavan.common.utils.SSFonts;

public class SSLumiosBrushTextView extends AppCompatTextView {

    private Context context;

	public SSLumiosBrushTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
        this.context = context;
		construct();
	}

	public SSLumiosBrushTextView(Context context) {
		super(context);
        this.context = context;
		construct();
	}

    /**
     * Overwrites any typeface or fontFamily attribute that the superclass applied from the layout.
     */
    private void construct() {
        setTypeface(SSFonts.getLumiosBrush(context));
    }

}
