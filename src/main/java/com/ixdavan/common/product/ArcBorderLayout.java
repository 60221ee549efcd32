/*
 * A ConstraintLayout that draws a 1dp stroke around its edge along a rounded-rectangle path, and
 * draws only the fraction of its length given by percent. onSizeChanged builds the path for the
 * new size and loads it into the PathMeasure. onDraw asks that measure for the leading segment of
 * the path and strokes it. The stroke starts at top centre and runs left, then down the left side,
 * so a growing percent fills the outline counter-clockwise. Before the first size change the
 * measure holds no path, so nothing is drawn.
 */
package com.ixdavan.common.product;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public class ArcBorderLayout extends ConstraintLayout {

    private Paint paint;
    private float percent = 1f;           // 0..1
    private float cornerRadiusPx;
    private float halfStroke;
    private final RectF rect = new RectF();
    private final Path fullPath = new Path();
    private final Path pathSegment = new Path();
    private final Matrix rotation = new Matrix();
    private final PathMeasure pm = new PathMeasure();
    private final float[] tempPos = new float[2];

    public ArcBorderLayout(Context context) {
        super(context);
        init(context);
    }

    public ArcBorderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ArcBorderLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // ViewGroups skip onDraw by default; without this the border would never be drawn.
        setWillNotDraw(false);

        float density = context.getResources().getDisplayMetrics().density;
        cornerRadiusPx = 20f * density; // 20dp

        // Transparent background whose corners use the same radius as the drawn outline.
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.TRANSPARENT);
        background.setCornerRadius(cornerRadiusPx);
        setBackground(background);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(getResources().getDisplayMetrics().density); // 1dp

        // The stroke is centred on the path, so insetting by half its width keeps the whole line
        // inside the view.
        halfStroke = paint.getStrokeWidth() / 2f;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // 1) Create inset rect so stroke stays inside bounds
        rect.set(halfStroke, halfStroke, w - halfStroke, h - halfStroke);

        // 2) Build the initial round-rect path, starting at top-center and going counter-clockwise
        fullPath.reset();
        // The radius is capped at half the smaller side. Example at density 1: a 30x30 view gives
        // a 29x29 rect, so r = min(20, 14.5) = 14.5 and the corners meet without overlapping.
        float r = Math.min(cornerRadiusPx, Math.min(rect.width() / 2f, rect.height() / 2f));
        RectF corner = new RectF();
        fullPath.moveTo(rect.centerX(), rect.top);
        fullPath.lineTo(rect.left + r, rect.top);
        corner.set(rect.left, rect.top, rect.left + 2 * r, rect.top + 2 * r);
        // Each negative sweep turns the corner counter-clockwise, here from the top of the oval
        // (270°) to its left (180°), which matches the lineTo calls around it.
        fullPath.arcTo(corner, 270f, -90f);
        fullPath.lineTo(rect.left, rect.bottom - r);
        corner.set(rect.left, rect.bottom - 2 * r, rect.left + 2 * r, rect.bottom);
        fullPath.arcTo(corner, 180f, -90f);
        fullPath.lineTo(rect.right - r, rect.bottom);
        corner.set(rect.right - 2 * r, rect.bottom - 2 * r, rect.right, rect.bottom);
        fullPath.arcTo(corner, 90f, -90f);
        fullPath.lineTo(rect.right, rect.top + r);
        corner.set(rect.right - 2 * r, rect.top, rect.right, rect.top + 2 * r);
        fullPath.arcTo(corner, 0f, -90f);
        fullPath.close();

        // 3) Find position at t=0 (start of path), compute its angle from center
        pm.setPath(fullPath, false);
        pm.getPosTan(0f, tempPos, null);

        float cx = w / 2f;
        float cy = h / 2f;

        // Example at density 1 with w=200, h=100: the start is (100, 0.5) and the centre is (100,
        // 50), so atan2(-49.5, 0) = -90° and rotateBy = -90 - (-90) = 0.
        float angle = (float) Math.atan2(tempPos[1] - cy, tempPos[0] - cx);
        float degrees = (float) Math.toDegrees(angle);

        // 4) Rotate path so that drawing starts at top-center (12 o'clock)
        float rotateBy = -90f - degrees;  // move start to top-middle
        rotation.reset();
        rotation.postRotate(rotateBy, cx, cy);
        fullPath.transform(rotation);

        // The path is measured again after the transform, so onDraw reads lengths from the rotated
        // path.
        pm.setPath(fullPath, false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float total = pm.getLength();
        // Example: with percent 0.25 and a length of 600px, the first 150px from top centre are
        // drawn; 0 draws nothing and 1 draws the full outline.
        float drawLength = total * percent;

        pathSegment.reset();
        pm.getSegment(0f, drawLength, pathSegment, true);
        canvas.drawPath(pathSegment, paint);
    }

    public void setPercent(float percent) {
        // Input is clamped to 0..1, so 1.5 draws the full border and -0.2 draws none.
        this.percent = Math.max(0f, Math.min(1f, percent));
        invalidate();
    }

    public void setBorderColor(int color) {
        paint.setColor(color);
        invalidate();
    }
}
