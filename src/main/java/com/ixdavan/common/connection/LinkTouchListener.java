/*
 * Tells a tap from a drag on a TextView with links: the down position is stored and compared with
 * the up position. A tap is handed to BetterLinkMovementMethod so a link under the finger can
 * open; if no link takes it, the parent layout receives a click instead. Down and other events are
 * never consumed, so normal scrolling keeps working.
 */
package com.ixdavan.common.connection;

import android.text.Spannable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import me.saket.bettermovementmethod.BetterLinkMovementMethod;

class LinkTouchListener implements View.OnTouchListener {

    private final View parentLayout;

    private float startX;
    private float startY;

    /**
     * Largest movement, in the event's pixel coordinates, still treated as a tap on each axis
     * separately.
     */
    private static final int CLICK_THRESHOLD = 10;

    public LinkTouchListener(View parentLayout) {
        this.parentLayout = parentLayout;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                startX = event.getX();
                startY = event.getY();
                // Not consuming the down event lets the view keep its usual touch handling.
                return false;
            }
            case MotionEvent.ACTION_UP: {
                float endX = event.getX();
                float endY = event.getY();

                float diffX = Math.abs(endX - startX);
                float diffY = Math.abs(endY - startY);

                // Example: down at (100, 50) and up at (108, 55) gives differences 8 and 5, a tap;
                // up at (115, 50) gives 15 on x, a drag that is ignored.
                if (diffX < CLICK_THRESHOLD && diffY < CLICK_THRESHOLD) {
                    // Assumes v is a TextView whose text is a Spannable; any other view or text
                    // type throws ClassCastException here.
                    boolean clickConsumed = BetterLinkMovementMethod.getInstance().onTouchEvent((TextView) v, (Spannable) ((TextView) v).getText(), event);
                    if(!clickConsumed) {
                        parentLayout.performClick();
                    }
                    return clickConsumed;
                }
                return false;
            }
            default:
                return false;
        }
    }

}
