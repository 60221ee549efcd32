/*
 * A TabLayout that takes over a touch gesture once the finger moves sideways past the touch slop.
 * After that, its own touch handling gets the events instead of the tab children. ACTION_DOWN
 * records the start point, ACTION_MOVE compares the horizontal distance with mTouchSlop, and
 * ACTION_UP or ACTION_CANCEL resets the scrolling flag. Vertical movement is never measured.
 */
package com.ixdavan.common.custom;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.google.android.material.tabs.TabLayout;

/**
 *
 * Custom TabLayout qui ajoute la gestion d'un scroll en parallèle avec le scroll vertical
 *
 */
public class CustomTabLayout extends TabLayout{
    /**
     * Set by config from every constructor to the system's scaled touch slop, in pixels.
     */
    private int mTouchSlop;
    private PointF touchStartPoint;
    /**
     * Becomes true when a move is intercepted and stays true until ACTION_UP or ACTION_CANCEL;
     * while it is set, ACTION_MOVE returns false without measuring.
     */
    private boolean mIsScrolling;

    public CustomTabLayout(Context context) {
        super(context);
        config();
    }

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        config();
    }

    public CustomTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        config();
    }

    private void config() {
        ViewConfiguration configuration = ViewConfiguration.get(getContext());
        mTouchSlop = configuration.getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                final float x = event.getX();
                final float y = event.getY();
                touchStartPoint = new PointF(x, y);
                return super.onInterceptTouchEvent(event);//always return default behavior of ACTION_DOWN event.
            case MotionEvent.ACTION_MOVE:
                if (mIsScrolling) {
                    return false;
                }
                // With a start x of 100, a move to x 130 and a slop of 24, the distance 30 exceeds
                // the slop, so the gesture is intercepted; a distance of 24 or less passes to the
                // default behaviour.
                int xDiff = calculateDistanceX(event);
                if (xDiff > mTouchSlop) {
                    mIsScrolling = true;
                    return true;
                }
                return super.onInterceptTouchEvent(event);
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Clearing the flag here lets the next gesture be measured again from its own
                // ACTION_DOWN.
                mIsScrolling = false;
                return false;
        }

        return super.onInterceptTouchEvent(event);
    }

    private int calculateDistanceX(MotionEvent ev) {
        // The absolute value counts drags left and right alike, and the int cast drops the
        // fraction, so 24.9 becomes 24.
        return (int) Math.abs(ev.getX() - touchStartPoint.x);
    }
}
