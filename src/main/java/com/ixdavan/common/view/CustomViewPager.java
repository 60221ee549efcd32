/*
 * A ViewPager that sizes its height to its tallest child and reports that height through an
 * optional OnMeasuredPager callback. onMeasure measures every child with an unbounded height,
 * takes the largest measured height, forces the pager to exactly that height, and calls the
 * listener before the normal ViewPager measurement runs.
 */
package com.ixdavan.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {

    public interface OnMeasuredPager{
        void onMeasured(int height);
    }

    private OnMeasuredPager onMeasuredPager;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnMeasuredPager(OnMeasuredPager onMeasuredPager) {
        this.onMeasuredPager = onMeasuredPager;
    }

    /**
     * Example: children measuring 200 and 350 px give a 350 px EXACTLY spec. With no children, or
     * only zero-height children, height stays 0, the parent's original height spec is kept, and
     * the listener still receives 0.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int height = 0;

        for(int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // An UNSPECIFIED height spec lets each page report its natural height rather than
            // being clipped to the pager's current height.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int h = child.getMeasuredHeight();
            if(h > height) height = h;
        }

        if (height != 0) heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);

        if(onMeasuredPager != null) onMeasuredPager.onMeasured(height);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

}
