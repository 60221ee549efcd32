/*
 * Keeps the wheel's state in a fractional row position and a mode. Drags change position directly
 * in GestureListener.onScroll; flings and snaps run an OverScroller in pixels, position times
 * itemHeight, and computeScroll turns its offset back into rows every frame. A finished fling
 * chains into a snap to the nearest row, and a finished snap sets position to a whole index before
 * posting onItemSelect. onDraw only reads position to place and shape the rows.
 */
package com.ixdavan.common.custom.loopview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.OverScroller;

import com.ixdavan.common.utils.SSFonts;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel picker: the items are drawn on a turning cylinder, the middle row is the selection.
 * It is turned by dragging or flinging and always comes to rest on a row; tapping a row turns it
 * to the middle. Each time the wheel comes to rest, the listener gets the selected index, so a
 * tap on the row already in the middle reports that row again.
 */
public class LoopView extends View {

    /**
     * NONE means no scroller animation, so computeScroll does nothing; FLING chains into a snap
     * when it ends; SNAP ends in the listener call.
     */
    private static final int MODE_NONE = 0;
    private static final int MODE_FLING = 1;
    private static final int MODE_SNAP = 2;

    private final Context context;
    /**
     * Never null: setItems stores a copy, so later changes to the caller's list do not reach the
     * wheel.
     */
    private List<String> items = new ArrayList<>();
    private LoopListener listener;

    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lineSpacingMultiplier = 2.0F;
    /**
     * Kept at 3 or more by setItemsVisibleCount, so the divisions by itemsVisibleCount - 1 never
     * divide by zero.
     */
    private int itemsVisibleCount = 7;
    /**
     * Row height in pixels from updateItemHeight; drawing and touch do nothing while it is not
     * positive.
     */
    private float itemHeight;

    /**
     * Turn of the wheel in rows: 0 puts the first item in the middle.
     */
    private float position = 0;
    private int mode = MODE_NONE;
    private OverScroller scroller;
    private GestureDetector gestureDetector;

    public LoopView(Context context) {
        super(context);
        this.context = context;
        construct();
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        construct();
    }

    private void construct() {
        centerPaint.setColor(0xFF313131);
        outerPaint.setColor(0xFFAFAFAF);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        outerPaint.setTextAlign(Paint.Align.CENTER);
        centerPaint.setTypeface(SSFonts.getSofiaPro(context));
        outerPaint.setTypeface(SSFonts.getSofiaPro(context));
        setTextSize(16);
        scroller = new OverScroller(context);
        gestureDetector = new GestureDetector(context, new GestureListener());
    }

    /**
     * Sets the margins of the view in its parent, in pixels.
     */
    public static void setMargins(View view, int left, int top, int right, int bottom) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            params.setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }

    public void setListener(LoopListener listener) {
        this.listener = listener;
    }

    /**
     * A null list empties the wheel.
     */
    public void setItems(List<String> items) {
        this.items = (items != null) ? new ArrayList<>(items) : new ArrayList<>();
        // Keeps the current row when it still exists; a shorter list moves the wheel to its last
        // row, and an empty one to 0.
        position = clampIndex(Math.round(position));
        requestLayout();
        invalidate();
    }

    public void setInitPosition(int initPosition) {
        // Stops any fling or snap first, so computeScroll cannot overwrite the new position; the
        // listener is not called.
        scroller.forceFinished(true);
        mode = MODE_NONE;
        position = clampIndex(initPosition);
        invalidate();
    }

    /**
     * Index of the item in the middle row, or 0 when the wheel is empty.
     */
    public int getSelectedItem() {
        return clampIndex(Math.round(position));
    }

    /**
     * Text size in sp.
     */
    public void setTextSize(float size) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, context.getResources().getDisplayMetrics());
        centerPaint.setTextSize(px);
        outerPaint.setTextSize(px);
        updateItemHeight();
    }

    /**
     * Row height as a multiple of the text height.
     */
    public void setLineSpacingMultiplier(float lineSpacingMultiplier) {
        this.lineSpacingMultiplier = lineSpacingMultiplier;
        updateItemHeight();
    }

    /**
     * Number of rows drawn from the top to the bottom of the wheel.
     */
    public void setItemsVisibleCount(int itemsVisibleCount) {
        this.itemsVisibleCount = Math.max(3, itemsVisibleCount);
        requestLayout();
        invalidate();
    }

    private void updateItemHeight() {
        Paint.FontMetrics fontMetrics = centerPaint.getFontMetrics();
        // A text 20 px high with the default multiplier of 2 gives 40 px rows.
        itemHeight = (fontMetrics.descent - fontMetrics.ascent) * lineSpacingMultiplier;
        requestLayout();
        invalidate();
    }

    /**
     * The rows cover half a turn of the cylinder, so its radius is the length of the visible rows
     * divided by pi.
     */
    private float radius() {
        // With 7 rows of 40 px: 40 * 6 / pi is about 76.4 px, so onMeasure asks for 153 px plus
        // padding.
        return itemHeight * (itemsVisibleCount - 1) / (float) Math.PI;
    }

    private int clampIndex(int index) {
        return Math.max(0, Math.min(index, items.size() - 1));
    }

    private float maxPosition() {
        return Math.max(0, items.size() - 1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = resolveSize((int) Math.ceil(2 * radius()) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (items.isEmpty() || itemHeight <= 0) {
            return;
        }
        float radius = radius();
        float centerX = getWidth() / 2F;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2F;
        // With 7 visible rows each row is pi/6 apart, so rows 3 away from position lie at the top
        // and bottom edges.
        double rowAngle = Math.PI / (itemsVisibleCount - 1);
        int first = (int) Math.floor(position - itemsVisibleCount / 2F);
        int last = (int) Math.ceil(position + itemsVisibleCount / 2F);
        for (int index = Math.max(0, first); index <= Math.min(items.size() - 1, last); index++) {
            double angle = (index - position) * rowAngle;
            // Rows at a quarter turn or more are skipped: at position 3.0 with 7 rows, indexes 0
            // and 6 are not drawn.
            if (Math.abs(angle) >= Math.PI / 2) {
                continue;
            }
            float y = centerY + (float) (radius * Math.sin(angle));
            // cos(angle) both squashes and fades a row: with 7 rows, two rows away it is 0.5,
            // giving half height and alpha 127.
            float scaleY = (float) Math.cos(angle);
            boolean center = Math.abs(index - position) < 0.5F;
            Paint paint = center ? centerPaint : outerPaint;
            paint.setAlpha((int) (255 * scaleY));
            Paint.FontMetrics fontMetrics = paint.getFontMetrics();
            canvas.save();
            canvas.translate(centerX, y);
            canvas.scale(1.0F, scaleY);
            canvas.drawText(items.get(index), 0, -(fontMetrics.ascent + fontMetrics.descent) / 2, paint);
            canvas.restore();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (items.isEmpty() || itemHeight <= 0) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // A new touch stops any fling or snap, so a drag starts from where the wheel is now.
            scroller.forceFinished(true);
            mode = MODE_NONE;
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        // mode is still NONE only when neither onFling nor onSingleTapUp fired on this up, as
        // after a plain drag or a cancel; the wheel then snaps to the nearest row.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && mode == MODE_NONE) {
            scrollToIndex(getSelectedItem());
        }
        return true;
    }

    private void scrollToIndex(int index) {
        // Pixels are rounded: at position 2.3 with 40 px rows the snap runs from 92 to 80, -12 px
        // over 250 ms.
        int from = Math.round(position * itemHeight);
        scroller.startScroll(0, from, 0, Math.round(index * itemHeight) - from, 250);
        mode = MODE_SNAP;
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        if (mode == MODE_NONE) {
            return;
        }
        if (scroller.computeScrollOffset()) {
            position = scroller.getCurrY() / itemHeight;
            postInvalidateOnAnimation();
        } else if (mode == MODE_FLING) {
            // A fling that stopped between rows hands over to a snap, whose end reaches the branch
            // below.
            scrollToIndex(getSelectedItem());
        } else {
            mode = MODE_NONE;
            final int selected = getSelectedItem();
            position = selected;
            invalidate();
            if (listener != null) {
                // Posted, so the listener runs after this frame and not inside computeScroll.
                post(() -> listener.onItemSelect(selected));
            }
        }
    }

    private final class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // distanceY is the previous y minus the current one, so dragging up is positive and
            // turns toward later items; the clamp stops at the first and last rows.
            position = Math.max(0, Math.min(maxPosition(), position + distanceY / itemHeight));
            invalidate();
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // Negated because a downward fling must lower the pixel offset toward earlier items;
            // bounded to 0 .. maxPosition rows in pixels.
            scroller.fling(0, Math.round(position * itemHeight), 0, (int) -velocityY, 0, 0, 0, Math.round(maxPosition() * itemHeight));
            mode = MODE_FLING;
            postInvalidateOnAnimation();
            return true;
        }

        /**
         * Finds the tapped row on the cylinder and turns it to the middle.
         */
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2F;
            // Tap distance from the middle over the radius is the sine of its row angle, clamped
            // for taps beyond the cylinder.
            double sin = Math.max(-1, Math.min(1, (e.getY() - centerY) / radius()));
            // Angle over row angle gives rows from the middle: with 7 rows, a tap 0.5 radius below
            // is asin(0.5) = pi/6, one row.
            double rows = Math.asin(sin) / (Math.PI / (itemsVisibleCount - 1));
            scrollToIndex(clampIndex((int) Math.round(position + rows)));
            return true;
        }
    }
}
