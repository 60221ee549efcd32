/*
 * ScrollView whose scrolling can be switched off at run time; while disabled it neither intercepts
 * nor handles touches, so events go to its children.
 */
package com.ixdavan.common.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

public class SSCustomScrollView extends ScrollView {

    private boolean scrollEnabled = true;
    private View swipeView;
    private GestureDetector gestureDetector;

    public SSCustomScrollView(Context context) {
        super(context);
    }

    public SSCustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeView(View swipeView) {
        this.swipeView = swipeView;
    }

    public void setGestureDetector(GestureDetector gestureDetector) {
        this.gestureDetector = gestureDetector;
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false while disabled means this view does not consume the touch, so it never
        // starts a drag scroll.
        if(scrollEnabled) {
            return super.onTouchEvent(ev);
        } else {
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When disabled the base interception logic is not run at all, so a child keeps a drag
        // that would otherwise be taken over for scrolling.
        return scrollEnabled && super.onInterceptTouchEvent(ev);
    }

}
