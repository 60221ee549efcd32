/*
 * Shrinks, fades and holds near the top the chosen adapter positions as they scroll past the top
 * edge. After each vertical scroll and each completed layout, applyStackEffect sets scale, pivot,
 * alpha, translation and visibility on every attached child from its decorated top. Any child not
 * in the stacked set is reset to its plain state.
 */
package com.ixdavan.common.landingpage;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashSet;
import java.util.Set;

public class StackLayoutManager extends LinearLayoutManager {
    private static final float MIN_SCALE = 0.4f;

    private int mPinHeight = 0;
    private Set<Integer> mStackPositions = new HashSet<>();

    public StackLayoutManager(Context context) {
        super(context);
    }

    public void setPinHeight(int pinHeight) {
        mPinHeight = pinHeight;
    }

    /**
     * Keeps the given set itself, not a copy, so the caller's later changes apply at the next
     * scroll or layout; it must not be null.
     */
    public void setStackPositions(Set<Integer> positions) {
        mStackPositions = positions;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // super scrolls first so the tops read in applyStackEffect are the new ones; the scrolled
        // distance is returned unchanged.
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        applyStackEffect();
        return scrolled;
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        applyStackEffect();
    }

    private void applyStackEffect() {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child == null) continue;
            int position = getPosition(child);
            int top = getDecoratedTop(child);
            int height = getDecoratedMeasuredHeight(child);
            int effectiveHeight = mPinHeight > 0 ? mPinHeight : height;

            if (mStackPositions.contains(position) && top < 0) {
                // Example with pin height 0 and a 400 px child at top -100: progress 0.25, scale
                // 0.85, alpha 0.91, translationY 100 + 30 = 130; from top -400 on, progress is 1,
                // scale 0.4 and the child is hidden.
                float progress = Math.min(1f, (float)Math.abs(top) / effectiveHeight);
                float scale = 1f - (progress * (1f - MIN_SCALE));

                child.setScaleX(scale);
                child.setScaleY(scale);
                child.setPivotX(child.getWidth() / 2f);
                child.setPivotY(0);
                // Legere transparence quand petite
                float alpha = 0.4f + scale * 0.6f;
                child.setAlpha(alpha);
                // Coller au-dessus de l'ecran avec un leger decalage
                float clampedTop = -top;
                child.setTranslationY(clampedTop + 120f * progress);

                // Cache completement quand la vue est entierement sortie par le haut
                child.setVisibility(progress >= 1f ? View.INVISIBLE : View.VISIBLE);
            } else {
                // Views are recycled, so without this full reset a child stacked earlier would
                // keep its shrunk, faded or hidden state at a new position.
                child.setScaleX(1f);
                child.setScaleY(1f);
                child.setPivotX(child.getWidth() / 2f);
                child.setPivotY(child.getHeight() / 2f);
                child.setAlpha(1f);
                child.setTranslationY(0f);
                child.setVisibility(View.VISIBLE);
            }
        }
    }
}
