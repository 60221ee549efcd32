/*
 * A button whose typeface comes from SSFonts.getHelveticaneueMedium, applied after the superclass
 * constructor, with no other changes to its style.
 */
package com.ixdavan.common.custom.fonts;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.ixdavan.common.utils.SSFonts;

public class SSHelveticaNeueMediumButton extends AppCompatButton {

    private Context context;

	public SSHelveticaNeueMediumButton(Context context, AttributeSet attrs) {
		super(context, attrs);
        this.context = context;
		construct();
	}

	public SSHelveticaNeueMediumButton(Context context) {
		super(context);
        this.context = context;
		construct();
	}

    /**
     * Sets only the typeface; text casing and press animation keep the values from the theme or
     * XML.
     */
    private void construct() {
        setTypeface(SSFonts.getHelveticaneueMedium(context));
    }

}
