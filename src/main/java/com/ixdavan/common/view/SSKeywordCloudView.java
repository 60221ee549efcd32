/*
 * A ConstraintLayout that only inflates view_keyword_cloud into itself. Each of the three
 * constructors casts the context to BaseActivity and calls construct(), and nothing is inflated
 * when the inflater service returns null.
 */
package com.ixdavan.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixdavan.common.R;
import com.ixdavan.common.activities.BaseActivity;

public class SSKeywordCloudView extends ConstraintLayout {

    /**
     * Set by every constructor from the context; a context that is not a BaseActivity makes the
     * cast throw ClassCastException.
     */
    private final BaseActivity activity;

    public SSKeywordCloudView(Context context) {
        super(context);
        activity = (BaseActivity) context;
        construct();
    }

    private void construct() {

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (inflater != null) {

            inflater.inflate(R.layout.view_keyword_cloud, this, true);

        }

    }

    public SSKeywordCloudView(Context context, AttributeSet attrs) {
        super(context, attrs);

        activity = (BaseActivity) context;

        construct();

    }

    public SSKeywordCloudView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        activity = (BaseActivity) context;

        construct();

    }

}
