// Stand-in for the overscroll library's VerticalOverScrollBounceEffectDecorator: dragging past the top or
// bottom edge moves the view by half the drag, release brings it back; the listener gets each offset
// (positive past the top).
package me.everything.android.ui.overscroll;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;

import me.everything.android.ui.overscroll.adapters.IOverScrollDecoratorAdapter;

public class VerticalOverScrollBounceEffectDecorator implements IOverScrollDecor, View.OnTouchListener {
    private static final int STATE_IDLE = 0, STATE_DRAG_START_SIDE = 1, STATE_DRAG_END_SIDE = 2, STATE_BOUNCE_BACK = 3;

    private final IOverScrollDecoratorAdapter adapter;
    private IOverScrollUpdateListener listener;
    private float lastY;
    private float offset;

    public VerticalOverScrollBounceEffectDecorator(IOverScrollDecoratorAdapter adapter) {
        this.adapter = adapter;
        adapter.getView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        adapter.getView().setOnTouchListener(this);
    }

    @Override
    public void setOverScrollUpdateListener(IOverScrollUpdateListener listener) {
        this.listener = listener;
    }

    private void update(int state, float newOffset) {
        offset = newOffset;
        adapter.getView().setTranslationY(newOffset);
        if (listener != null) listener.onOverScrollUpdate(this, state, newOffset);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                // A fixed half of the finger's travel in either direction, where the library uses
                // separate, settable ratios for dragging away from and back toward the edge.
                float dy = (event.getY() - lastY) / 2;
                lastY = event.getY();
                if (offset > 0 || (offset == 0 && dy > 0 && adapter.isInAbsoluteStart())) {
                    update(STATE_DRAG_START_SIDE, Math.max(0, offset + dy));
                    return true;
                }
                if (offset < 0 || (offset == 0 && dy < 0 && adapter.isInAbsoluteEnd())) {
                    update(STATE_DRAG_END_SIDE, Math.min(0, offset + dy));
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (offset == 0) return false;
                ValueAnimator animator = ValueAnimator.ofFloat(offset, 0);
                // A fixed 200 ms return, where the library's decelerating bounce-back takes longer
                // for larger offsets.
                animator.setDuration(200);
                animator.addUpdateListener(a -> {
                    float value = (float) a.getAnimatedValue();
                    update(value == 0 ? STATE_IDLE : STATE_BOUNCE_BACK, value);
                });
                animator.start();
                return true;
        }
        return false;
    }
}
