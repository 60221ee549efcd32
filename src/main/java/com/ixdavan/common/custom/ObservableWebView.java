/*
 * Adds one optional scroll listener to WebView: each onScrollChanged runs the WebView's own
 * handling first, then passes the new and old offsets, in the same order, to the callback if one
 * is set.
 */
package com.ixdavan.common.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView reporting every scroll change of its content to the callback set by the caller.
 */
public class ObservableWebView extends WebView {

    public interface OnScrollChangedCallback {
        void onScroll(int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }

    /**
     * Only one callback is held; setting another replaces it, and null stops the reports.
     */
    private OnScrollChangedCallback onScrollChangedCallback;

    public ObservableWebView(Context context) {
        super(context);
    }

    public ObservableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangedCallback(OnScrollChangedCallback onScrollChangedCallback) {
        this.onScrollChangedCallback = onScrollChangedCallback;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChangedCallback != null) {
            onScrollChangedCallback.onScroll(l, t, oldl, oldt);
        }
    }
}
