/*
 * Sets the typeface of an AppCompatEditText once, during construction: both constructors store the
 * context and call construct, which reads the optional fontName attribute and loads that asset
 * font, or the SSFonts default when there is none.
 */
package com.ixdavan.common.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.ixdavan.common.R;
import com.ixdavan.common.utils.SSFonts;

/**
 * Editable field whose typeface comes from the fontName attribute: the name of a file under
 * assets/fonts. Without it the field uses SSFonts.getHelveticaneue.
 */
public class SSEditText extends AppCompatEditText
{

    /**
     * Kept for construct, which needs it to read the attributes and the assets.
     */
    private final Context context;

    public SSEditText(Context context)
    {
        super(context);
        this.context = context;
        construct(null);
    }

    public SSEditText(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
        construct(attrs);
    }

    private void construct(AttributeSet attrs)
    {
        String fontName = null;
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SSEditText);
            fontName = typedArray.getString(R.styleable.SSEditText_fontName);
            typedArray.recycle();
        }
        // An empty attribute counts as absent, so fontName="" also gives the default font.
        if (fontName == null || fontName.isEmpty()) {
            setTypeface(SSFonts.getHelveticaneue(context));
        } else {
            setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/" + fontName));
        }
    }

}
