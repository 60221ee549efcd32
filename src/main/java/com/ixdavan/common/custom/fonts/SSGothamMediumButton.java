/*
 * A button whose typeface is replaced at construction by SSFonts.getGothamMedium, keeping every
 * other button style from the theme or XML.
 */
package com.ixdavan.common.custom.fonts;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.ixdavan.common.utils.SSFonts;

public class SSGothamMediumButton extends AppCompatButton {

    private Context context;

	public SSGothamMediumButton(Context context, AttributeSet attrs) {
		super(context, attrs);
        this.context = context;
		construct();
	}

	public SSGothamMediumButton(Context context) {
		super(context);
        this.context = context;
		construct();
	}

    /**
     * Only the typeface changes here; padding, caps and press effects stay as the button style
     * sets them.
     */
    private void construct() {
        setTypeface(SSFonts.getGothamMedium(context));
    }

}
