/*
 * A text view whose typeface is replaced at construction with the one from
 * SSFonts.getHelveticaneueItalic, overriding any XML font setting.
 */
package com.ixdavan.common.custom.fonts;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.ixdavan.common.utils.SSFonts;

public class SSHelveticaNeueItalicTextView extends AppCompatTextView {

    /**
     * Final and set before construct in both constructors, so construct always sees a non-null
     * value when the caller passed one.
     */
    private final Context context;

	public SSHelveticaNeueItalicTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
        this.context = context;
		construct();
	}

	public SSHelveticaNeueItalicTextView(Context context) {
		super(context);
        this.context = context;
		construct();
	}

    private void construct() {
        setTypeface(SSFonts.getHelveticaneueItalic(context));
    }

}
