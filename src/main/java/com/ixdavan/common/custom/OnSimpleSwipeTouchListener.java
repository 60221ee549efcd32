package com.ixdavan.common.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener reporting horizontal flings to its listener: swipeLeft when the finger moves to
 * the left, swipeRight when it moves to the right. It never consumes the events, so the view's
 * own touch handling still runs.
 */
public class OnSimpleSwipeTouchListener implements View.OnTouchListener {

    public interface OnSimpleSwipeListener {
        void swipeLeft(OnSimpleSwipeTouchListener onSimpleSwipeTouchListener);
        void swipeRight(OnSimpleSwipeTouchListener onSimpleSwipeTouchListener);
    }

    /**
     * Distance in pixels and speed in pixels per second that a fling must exceed to count as a
     * swipe.
     */
    private static final int SWIPE_THRESHOLD = 100;
    private static final int SWIPE_VELOCITY_THRESHOLD = 100;

    private final GestureDetector gestureDetector;
    private OnSimpleSwipeListener onSimpleSwipeListener;
    /**
     * True once a second finger went down in the current gesture, so a pinch is never taken for
     * a swipe.
     */
    private boolean multiTouch = false;

    public OnSimpleSwipeTouchListener(Context context) {
        gestureDetector = new GestureDetector(context, new GestureListener());
    }

    public void setOnSimpleSwipeListener(OnSimpleSwipeListener onSimpleSwipeListener) {
        this.onSimpleSwipeListener = onSimpleSwipeListener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // ACTION_DOWN starts a new gesture, so the multi-touch flag from the last gesture is
        // cleared.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            multiTouch = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN) {
            multiTouch = true;
        }
        gestureDetector.onTouchEvent(event);
        return false;
    }

    private final class GestureListener extends GestureDetector.SimpleOnGestureListener {

        /**
         * Returning true from onDown keeps the detector tracking the gesture, so onFling can fire.
         */
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // e1 can be null when the detector missed the down event. A pinch or an unset listener
            // also ends here with no swipe.
            if (e1 == null || multiTouch || onSimpleSwipeListener == null) {
                return false;
            }
            float diffX = e2.getX() - e1.getX();
            float diffY = e2.getY() - e1.getY();
            // The fling must be mostly horizontal. Example: dx -150, dy 40, velocityX -800 is a
            // swipeLeft; dx 150, dy 200 is no swipe.
            if (Math.abs(diffX) > Math.abs(diffY) && Math.abs(diffX) > SWIPE_THRESHOLD && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                if (diffX < 0) {
                    onSimpleSwipeListener.swipeLeft(OnSimpleSwipeTouchListener.this);
                } else {
                    onSimpleSwipeListener.swipeRight(OnSimpleSwipeTouchListener.this);
                }
                return true;
            }
            return false;
        }
    }
}
