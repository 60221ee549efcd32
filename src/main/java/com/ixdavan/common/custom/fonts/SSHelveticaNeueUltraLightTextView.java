/*
 * A text view whose typeface is replaced at construction with the one from
 * SSFonts.getHelveticaneueUltraLight, overriding any XML font.
 */
package com.ixdavan.common.custom.fonts;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.ixdavan.common.utils.SSFonts;

public class SSHelveticaNeueUltraLightTextView extends AppCompatTextView {

    private Context context;

	public SSHelveticaNeueUltraLightTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
        this.context = context;
		construct();
	}

	public SSHelveticaNeueUltraLightTextView(Context context) {
		super(context);
        this.context = context;
		construct();
	}

    /**
     * Runs after the context field is assigned, since SSFonts receives that stored context rather
     * than getContext().
     */
    private void construct() {
        setTypeface(SSFonts.getHelveticaneueUltraLight(context));
    }

}
