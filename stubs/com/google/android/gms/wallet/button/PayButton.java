// Stand-in for Google Pay (play-services-wallet, not served here): the pay button, a plain clickable
// frame that keeps its options.
package com.google.android.gms.wallet.button;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PayButton extends FrameLayout {
    ButtonOptions options;

    public PayButton(Context context) {
        super(context);
    }

    public PayButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initialize(ButtonOptions options) {
        this.options = options;
    }
}
