/*
 * An editable text field that replaces its typeface with the one from
 * SSFonts.getHelveticaneueMedium once the superclass has applied XML attributes.
 */
package com.ixdavan.common.custom.fonts;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.ixdavan.common.utils.SSFonts;

public class SSHelveticaNeueMediumEditText extends AppCompatEditText {

    private Context context;

    /**
     * Used for inflation; super reads attrs first, so an XML font is overwritten by construct,
     * while hints and input settings from attrs remain.
     */
    public SSHelveticaNeueMediumEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        construct();
    }

    public SSHelveticaNeueMediumEditText(Context context) {
        super(context);
        this.context = context;
        construct();
    }

    private void construct() {
        setTypeface(SSFonts.getHelveticaneueMedium(context));
    }

}
