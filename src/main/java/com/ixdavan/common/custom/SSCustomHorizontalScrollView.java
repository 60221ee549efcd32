/*
 * HorizontalScrollView that forwards each scroll position change to one optional listener, passing
 * itself with the new and old left and top offsets after the base class has handled the change.
 */
package com.ixdavan.common.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class SSCustomHorizontalScrollView extends HorizontalScrollView {

    private OnCustomHorizontalScrollViewListener onCustomHorizontalScrollViewListener;

    public void setOnCustomHorizontalScrollViewListener(OnCustomHorizontalScrollViewListener onCustomHorizontalScrollViewListener) {
        this.onCustomHorizontalScrollViewListener = onCustomHorizontalScrollViewListener;
    }

    public SSCustomHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SSCustomHorizontalScrollView(Context context) {
        super(context);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // With no listener set, scroll changes are handled by the base class only.
        if (onCustomHorizontalScrollViewListener != null) {
            onCustomHorizontalScrollViewListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }

    public interface OnCustomHorizontalScrollViewListener {
        void onScrollChanged(SSCustomHorizontalScrollView hsv, int l, int t, int oldl, int oldt);
    }

}
