/*
 * A phone number input that keeps PhoneInputLayout's behaviour but has the parent inflate this
 * module's custom_phone_text_input_layout instead of its own layout. Each constructor only
 * forwards to the matching parent constructor.
 */
package com.ixdavan.common.view;

import android.content.Context;
import android.util.AttributeSet;

import com.lamudi.phonefield.PhoneInputLayout;
import com.ixdavan.common.R;

public class CustomPhoneInputLayout extends PhoneInputLayout {

    public CustomPhoneInputLayout(Context context) {
        super(context);
    }

    public CustomPhoneInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomPhoneInputLayout(
            Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * PhoneInputLayout asks for its layout resource through this override, so the inflated layout
     * must contain whatever views the parent looks up.
     */
    @Override
    public int getLayoutResId() {
        return R.layout.custom_phone_text_input_layout;
    }

}
