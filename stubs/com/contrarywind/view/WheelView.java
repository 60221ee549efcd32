// Stand-in for the wheel picker's WheelView: a vertical picker drawing the adapter's items around a centre
// row; dragging scrolls it, release snaps to the nearest item and tells the OnItemSelectedListener.
package com.contrarywind.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

/**
 * Unlike the library's WheelView, this one draws its rows flat with fading alpha rather than on a
 * curved drum, and releasing a drag only snaps to a row, with no fling.
 */
public class WheelView extends View {
    private static final int VISIBLE_ITEMS = 5;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint();
    private WheelAdapter<?> adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private float lineSpacingMultiplier = 1.6f;
    private boolean cyclic = true;
    private int textColorCenter = 0xFF2A2A2A;
    private int textColorOut = 0xFFA8A8A8;
    private int currentItem;
    // Scroll position in pixels: currentItem * row height while at rest.
    private float position;
    private float lastY, downY;
    private ValueAnimator snapAnimator;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
        setTextSize(15);
        dividerPaint.setColor(0xFFD5D5D5);
    }

    public void setAdapter(WheelAdapter<?> adapter) {
        this.adapter = adapter;
        setCurrentItem(0);
        requestLayout();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) { this.onItemSelectedListener = listener; }

    public void setCyclic(boolean cyclic) { this.cyclic = cyclic; }

    public void setLineSpacingMultiplier(float lineSpacingMultiplier) {
        this.lineSpacingMultiplier = lineSpacingMultiplier;
        requestLayout();
    }

    public void setTextColorCenter(int color) {
        textColorCenter = color;
        invalidate();
    }

    public void setTypeface(Typeface typeface) {
        textPaint.setTypeface(typeface);
        invalidate();
    }

    /** Text size in sp. */
    public void setTextSize(float size) {
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics()));
        requestLayout();
    }

    /** Moves to the item without telling the listener. */
    public void setCurrentItem(int index) {
        if (snapAnimator != null) snapAnimator.cancel();
        // a wheel that does not loop shows, at its centre, the item that getCurrentItem gives back
        currentItem = cyclic ? index : Math.max(0, Math.min(index, count() - 1));
        position = currentItem * rowHeight();
        invalidate();
    }

    public int getCurrentItem() {
        int count = count();
        if (count == 0) return 0;
        return cyclic ? Math.floorMod(currentItem, count) : Math.max(0, Math.min(currentItem, count - 1));
    }

    private int count() { return adapter != null ? adapter.getItemsCount() : 0; }

    private float rowHeight() { return textPaint.getTextSize() * lineSpacingMultiplier; }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (rowHeight() * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float row = rowHeight();
        float centerY = getHeight() / 2f;
        canvas.drawLine(0, centerY - row / 2, getWidth(), centerY - row / 2, dividerPaint);
        canvas.drawLine(0, centerY + row / 2, getWidth(), centerY + row / 2, dividerPaint);
        int count = count();
        if (count == 0) return;
        int base = (int) Math.floor(position / row);
        float shift = position - base * row;
        float textOffset = -(textPaint.descent() + textPaint.ascent()) / 2;
        int rows = (int) Math.ceil(getHeight() / row / 2) + 1;
        for (int k = -rows; k <= rows; k++) {
            int index = base + k;
            if (cyclic) index = Math.floorMod(index, count);
            else if (index < 0 || index >= count) continue;
            float y = centerY + k * row - shift;
            float distance = Math.abs(y - centerY);
            textPaint.setColor(distance < row / 2 ? textColorCenter : textColorOut);
            textPaint.setAlpha((int) (255 * Math.max(0.2f, 1 - distance / (getHeight() / 2f))));
            canvas.drawText(String.valueOf(adapter.getItem(index)), getWidth() / 2f, y + textOffset, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (count() == 0) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (snapAnimator != null) snapAnimator.cancel();
                lastY = downY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                position += lastY - event.getY();
                lastY = event.getY();
                if (!cyclic) position = Math.max(0, Math.min(position, (count() - 1) * rowHeight()));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int target = Math.round(position / rowHeight());
                // A tap moves to the row that was tapped.
                if (Math.abs(event.getY() - downY) < ViewConfiguration.get(getContext()).getScaledTouchSlop())
                    target += Math.round((event.getY() - getHeight() / 2f) / rowHeight());
                if (!cyclic) target = Math.max(0, Math.min(target, count() - 1));
                snapTo(target);
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void snapTo(int target) {
        snapAnimator = ValueAnimator.ofFloat(position, target * rowHeight());
        snapAnimator.setDuration(150);
        snapAnimator.addUpdateListener(animation -> {
            position = (float) animation.getAnimatedValue();
            invalidate();
        });
        snapAnimator.addListener(new android.animation.AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(android.animation.Animator animation) { cancelled = true; }

            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                if (cancelled) return;
                currentItem = target;
                if (onItemSelectedListener != null) onItemSelectedListener.onItemSelected(getCurrentItem());
            }
        });
        snapAnimator.start();
    }
}
