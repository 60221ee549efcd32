/*
 * A text view that swaps in the typeface from SSFonts.getGothamMedium right after the superclass
 * constructor has applied its attributes.
 */
package com.ixdavan.common.custom.fonts;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.ixdavan.common.utils.SSFonts;

public class SSGothamMediumTextView extends AppCompatTextView {

    private Context context;

	/**
	 * This constructor serves layout inflation; a fontFamily or typeface in attrs is applied first
	 * and then overwritten by construct.
	 */
	public SSGothamMediumTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
        this.context = context;
		construct();
	}

	public SSGothamMediumTextView(Context context) {
		super(context);
        this.context = context;
		construct();
	}

    private void construct() {
        setTypeface(SSFonts.getGothamMedium(context));
    }

}
