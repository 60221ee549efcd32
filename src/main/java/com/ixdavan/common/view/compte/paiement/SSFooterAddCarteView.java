/*
 * Footer view that inflates R.layout.view_footer_add_carte into itself. Each constructor stores
 * the context and calls construct, and the view has no behaviour of its own after inflation.
 */
package com.ixdavan.common.view.compte.paiement;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.ixdavan.common.R;

public class SSFooterAddCarteView extends LinearLayout {

    private final Context context;

    public SSFooterAddCarteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        construct();
    }

    public SSFooterAddCarteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        construct();
    }

    public SSFooterAddCarteView(Context context) {
        super(context);
        this.context = context;
        construct();
    }

    private void construct() {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // When the system returns no inflater, the view stays empty and no exception is thrown.
        if ( layoutInflater != null ) {
            layoutInflater.inflate(R.layout.view_footer_add_carte, this, true);
        }
    }
}
