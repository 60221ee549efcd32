/*
 * Styles a text view as a warning banner: the warning background colour, black 12 sp text in the
 * SSFonts Helveticaneue typeface, and padding of 20 on the left and right and 10 on the top and
 * bottom, each passed through SSUtils.getValueInDP. Both constructors apply the same styling in
 * construct().
 */
package com.ixdavan.common.view.formulaire;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.ixdavan.common.R;
import com.ixdavan.common.utils.SSFonts;
import com.ixdavan.common.utils.SSUtils;

public class SSAvertissementTextView extends AppCompatTextView {

    private final Context context;

    public SSAvertissementTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context  = context;
        construct();
    }

    public SSAvertissementTextView(Context context) {
        super(context);
        this.context  = context;
        construct();
    }

    /**
     * Runs after super(), so styling set here replaces anything the XML attributes set for
     * background, padding, typeface, size and colour.
     */
    private void construct() {
        setBackgroundColor(ContextCompat.getColor(context, R.color.ss_color_avertissement));
        setPadding(SSUtils.getValueInDP(context, 20), SSUtils.getValueInDP(context, 10), SSUtils.getValueInDP(context, 20), SSUtils.getValueInDP(context, 10));
        setTypeface(SSFonts.getHelveticaneue(context));
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        setTextColor(Color.BLACK);
    }

}
