/*
 * Feeds every touch to a ScaleGestureDetector and keeps two fields, zooming and scale, shared
 * between the touch handler and ScaleListener. The first onScaleBegin of a gesture sets the pivot
 * and notifies the listener; each onScale multiplies and clamps scale and applies it; the final up
 * or cancel resets scale, animates back over 300 ms and notifies the listener.
 */
package com.ixdavan.common.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image that follows a pinch: the listener hears startZooming when two fingers start scaling
 * (so it can show the picture), the image scales around the fingers between 1x and 4x, and on
 * release it springs back to 1x and the listener hears endZooming.
 */
public class SSZoomImageView extends AppCompatImageView {

    public interface OnZoomImageViewListener {
        void startZooming(SSZoomImageView ssZoomImageView);
        void endZooming(SSZoomImageView ssZoomImageView);
    }

    private static final float MIN_SCALE = 1.0F;
    private static final float MAX_SCALE = 4.0F;

    private ScaleGestureDetector scaleGestureDetector;
    private OnZoomImageViewListener onZoomImageViewListener;
    /**
     * Set by the first onScaleBegin and cleared in endZooming, so each listener call fires once
     * per pinch.
     */
    private boolean zooming = false;
    private float scale = MIN_SCALE;

    public SSZoomImageView(Context context) {
        super(context);
        construct(context);
    }

    public SSZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        construct(context);
    }

    private void construct(Context context) {
        scaleGestureDetector = new ScaleGestureDetector(context, new ScaleListener());
    }

    public void setOnZoomImageViewListener(OnZoomImageViewListener onZoomImageViewListener) {
        this.onZoomImageViewListener = onZoomImageViewListener;
    }

    /**
     * Always consumes the gesture, so the second finger of a pinch reaches this view.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleGestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        // ACTION_UP comes only when the last finger lifts, so raising one of two fingers keeps the
        // zoom going.
        if (zooming && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            endZooming();
        }
        return true;
    }

    private void endZooming() {
        zooming = false;
        // Reset here so the next pinch multiplies from 1x, not from the old factor.
        scale = MIN_SCALE;
        animate().scaleX(MIN_SCALE).scaleY(MIN_SCALE).setDuration(300L).start();
        if (onZoomImageViewListener != null) {
            onZoomImageViewListener.endZooming(this);
        }
    }

    private final class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            if (!zooming) {
                zooming = true;
                scale = MIN_SCALE;
                // The pivot is fixed where the fingers meet at the start; later focus moves do not
                // shift it.
                setPivotX(detector.getFocusX());
                setPivotY(detector.getFocusY());
                if (onZoomImageViewListener != null) {
                    onZoomImageViewListener.startZooming(SSZoomImageView.this);
                }
            }
            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // Factors multiply across events and are clamped each time: at 3.5x, a factor of 1.2
            // gives 4.2, kept at 4.0.
            scale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
            setScaleX(scale);
            setScaleY(scale);
            return true;
        }
    }
}
