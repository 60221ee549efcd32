/*
 * A text view that shows the typeface from SSFonts.getHelveticaneueMedium, applied after super in
 * each of its two constructors.
 */
package com.ixdavan.common.custom.fonts;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.ixdavan.common.utils.SSFonts;

public class SSHelveticaNeueMediumTextView extends AppCompatTextView {

    private Context context;

	public SSHelveticaNeueMediumTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
        this.context = context;
		construct();
	}

	public SSHelveticaNeueMediumTextView(Context context) {
		super(context);
        this.context = context;
		construct();
	}

    /**
     * Context must already be stored when this runs, which is why both constructors assign the
     * field before calling it.
     */
    private void construct() {
        setTypeface(SSFonts.getHelveticaneueMedium(context));
    }

}
