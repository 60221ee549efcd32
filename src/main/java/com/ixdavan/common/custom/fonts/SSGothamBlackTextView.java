/*
 * A text view that replaces its typeface with the one SSFonts.getGothamBlack returns, whether it
 * is built in code or inflated from layout XML.
 */
package com.ixdavan.common.custom.fonts;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.ixdavan.common.utils.SSFonts;

public class SSGothamBlackTextView extends AppCompatTextView {

    private Context context;

	public SSGothamBlackTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
        this.context = context;
		construct();
	}

	public SSGothamBlackTextView(Context context) {
		super(context);
        this.context = context;
		construct();
	}

    /**
     * Runs after the superclass has applied any XML attributes, so this typeface wins over a font
     * set there.
     */
    private void construct() {
        setTypeface(SSFonts.getGothamBlack(context));
    }

}
