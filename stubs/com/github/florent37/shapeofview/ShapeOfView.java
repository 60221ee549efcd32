// Stand-in for ShapeOfView's ShapeOfView: a FrameLayout that clips its children to the path of its
// ClipPathCreator, or masks them with a drawable (its alpha) set by setDrawable.
package com.github.florent37.shapeofview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.github.florent37.shapeofview.manager.ClipPathManager;

/**
 * Unlike the library, this stub reads no shape attributes from XML and ignores the creator's
 * requiresBitmap(), always clipping with canvas.clipPath.
 */
public class ShapeOfView extends FrameLayout {
    private final ClipPathManager clipManager = new ClipPathManager();
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Drawable drawable;
    private Bitmap mask;

    public ShapeOfView(Context context) {
        this(context, null);
    }

    public ShapeOfView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShapeOfView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    public void setClipPathCreator(ClipPathManager.ClipPathCreator clipPathCreator) {
        clipManager.setClipPathCreator(clipPathCreator);
        invalidate();
    }

    public void setDrawable(int drawableResId) {
        drawable = ContextCompat.getDrawable(getContext(), drawableResId);
        mask = null;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mask = null;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        int width = getWidth(), height = getHeight();
        Path path = clipManager.createClipPath(width, height);
        if (path != null) {
            int save = canvas.save();
            canvas.clipPath(path);
            super.dispatchDraw(canvas);
            canvas.restoreToCount(save);
        } else if (drawable != null && width > 0 && height > 0) {
            if (mask == null) {
                mask = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                drawable.setBounds(0, 0, width, height);
                drawable.draw(new Canvas(mask));
            }
            int save = canvas.saveLayer(0, 0, width, height, null);
            super.dispatchDraw(canvas);
            canvas.drawBitmap(mask, 0, 0, maskPaint);
            canvas.restoreToCount(save);
        } else {
            super.dispatchDraw(canvas);
        }
    }
}
