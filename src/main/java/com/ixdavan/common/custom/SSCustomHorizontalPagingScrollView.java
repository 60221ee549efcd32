/*
 * HorizontalScrollView that tells one listener when scrolling has come to rest, after the finger
 * is lifted and any fling has ended. Touch events track whether a finger is down, every scroll
 * change stamps lastScrollUpdate, and a ScrollStateHandler polled every 100 ms reports the end
 * once the position has been still for over 100 ms.
 */
package com.ixdavan.common.custom;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public class SSCustomHorizontalPagingScrollView extends HorizontalScrollView {

    private OnCustomHorizontalPagingScrollViewListener onCustomHorizontalPagingScrollViewListener;
    /**
     * Time of the last scroll change in ms, or -1 when no polling is in progress; both end checks
     * test for -1.
     */
    private long lastScrollUpdate = -1;
    /**
     * True between ACTION_DOWN and ACTION_UP; while true the poller stops without reporting,
     * leaving the report to the ACTION_UP path.
     */
    private boolean isScrolling = false;

    public SSCustomHorizontalPagingScrollView(Context context) {
        super(context);
    }

    public SSCustomHorizontalPagingScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCustomHorizontalPagingScrollViewListener(OnCustomHorizontalPagingScrollViewListener onCustomHorizontalPagingScrollViewListener) {
        this.onCustomHorizontalPagingScrollViewListener = onCustomHorizontalPagingScrollViewListener;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }


    @Override
    public boolean onTouchEvent(final MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Start scrolling
                isScrolling = true;
                break;
            case MotionEvent.ACTION_UP:
                // Stop scrolling, and notify the end of scroll shortly after
                isScrolling = false;
                // While ScrollStateHandler is polling, it reports the end once movement stops;
                // otherwise the end is reported 200 ms later unless a fling has started polling.
                if (lastScrollUpdate == -1) {
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        if (lastScrollUpdate == -1) {
                            onScrollEnd();
                        }
                    }, 200);
                }
                break;
        }
        // The base class still handles every event, so scrolling and flinging behave as in
        // HorizontalScrollView.
        return super.onTouchEvent(ev);
    }

    private void onScrollStart() {
    
    }

    private void onScrollEnd() {
        if (onCustomHorizontalPagingScrollViewListener != null) {
            onCustomHorizontalPagingScrollViewListener.onScrollEnd(this);
        }

    }


    @Override
    protected void onScrollChanged(int left, int top, int oldleft, int oldtop){
        super.onScrollChanged(left, top, oldleft, oldtop);
        // Only the first change after rest starts a poller, so a single ScrollStateHandler chain
        // runs at a time.
        if(lastScrollUpdate == -1){
            onScrollStart();
            this.postDelayed(new ScrollStateHandler(), 100);
        }
        lastScrollUpdate = System.currentTimeMillis();

    }

    // Polls until no scroll update has happened for 100 ms, then reports the end of scroll
    private class ScrollStateHandler implements Runnable {

        @Override
        public void run(){
            long currentTime = System.currentTimeMillis();
            // Example: changes at 0 and 80 ms; the poll at 100 sees 20 ms and reposts, the poll at
            // 200 sees 120 ms, resets to -1 and reports if no finger is down.
            if(currentTime - lastScrollUpdate > 100){
                lastScrollUpdate = -1;
                if(!isScrolling)
                    onScrollEnd();
            }
            else
                postDelayed(this, 100);
        }
    }



    public interface OnCustomHorizontalPagingScrollViewListener {
        void onScrollEnd(SSCustomHorizontalPagingScrollView customHorizontalPagingScrollView);
    }

}
