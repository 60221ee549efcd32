/*
 * ListView that reports scroll changes to one optional listener and exposes its computed vertical
 * scroll offset to other code.
 */
package com.ixdavan.common.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class SSCustomListView extends ListView {

    private OnCustomListViewListener onCustomListViewListener;

    public void setOnCustomListViewListener(OnCustomListViewListener onCustomListViewListener) {
        this.onCustomListViewListener = onCustomListViewListener;
    }

    public SSCustomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SSCustomListView(Context context) {
        super(context);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onCustomListViewListener != null) {
            // The top argument is replaced by computeVerticalScrollOffset, while oldt is the
            // unchanged value from the base callback, so listeners should not read t - oldt as a
            // distance.
            onCustomListViewListener.onScrollChanged(this, l, super.computeVerticalScrollOffset(), oldl, oldt);
        }
    }

    /**
     * Public wrapper, since computeVerticalScrollOffset is protected in View.
     */
    public int getComputeVerticalScrollOffset() {
        return super.computeVerticalScrollOffset();
    }

    public interface OnCustomListViewListener {
        void onScrollChanged(SSCustomListView lv, int l, int t, int oldl, int oldt);
    }

}
