package com.ixdavan.common.view.commande;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * One segment of an order's progress bar. The caller colours it (done or to come); the segment
 * of the step in progress blinks through animates().
 */
public class SSCommandeEtapeView extends View {

    private ObjectAnimator animator;

    public SSCommandeEtapeView(Context context) {
        super(context);
    }

    public SSCommandeEtapeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Fades the segment out and in again, endlessly, until it leaves the window.
     */
    public void animates() {
        // Cancel the earlier animator first, or repeated calls would leave several endless
        // animations fighting over alpha.
        if (animator != null) {
            animator.cancel();
        }
        // Each cycle fades for 800 ms from opaque to 20% alpha, then REVERSE brings it back over
        // another 800 ms.
        animator = ObjectAnimator.ofFloat(this, "alpha", 1.0F, 0.2F);
        animator.setDuration(800L);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // An INFINITE animator never ends by itself, so it is stopped here. Cancelling leaves
        // alpha wherever the fade was.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        super.onDetachedFromWindow();
    }
}
