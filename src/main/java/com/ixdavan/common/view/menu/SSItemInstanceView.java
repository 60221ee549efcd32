/*
 * Shows a single number inside an inflated layout and serves as one page of the SSInstanceView
 * pager. construct() binds the text view during construction, and setIndex later stores the number
 * and displays it. The context must be a BaseActivity, since every constructor casts it.
 */
package com.ixdavan.common.view.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixdavan.common.R;
import com.ixdavan.common.activities.BaseActivity;

public class SSItemInstanceView extends RelativeLayout {

    private BaseActivity activity;
    private TextView indexTextView;
    /**
     * Package-private copy of the last value passed to setIndex; 0 until setIndex is called.
     */
    int index = 0;

    public SSItemInstanceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        activity = (BaseActivity) context;
        construct();
    }

    public SSItemInstanceView(Context context) {
        super(context);
        activity = (BaseActivity) context;
        construct();
    }

    public SSItemInstanceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        activity = (BaseActivity) context;
        construct();

    }

    public void construct() {

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Without an inflater indexTextView stays null, so setIndex cannot display anything.
        if ( inflater != null ) {
            View rowView = inflater.inflate(R.layout.view_item_instance, this, true);

            indexTextView = rowView.findViewById(R.id.indexTextView);
        }
    }
    /**
     * Called by the pager adapter with a value from 1 to the index count.
     */
    public void setIndex(int index) {
        this.index = index;
        indexTextView.setText(String.valueOf(index));
    }
}
