package com.ixdavan.common.landingpage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * Dessine un logo vectoriel puis un gradient bleu-cyan-bleu qui translate
 * selon l'offset, masque par SRC_IN = le gradient n'apparait que sur le logo.
 */
public class IxdaVanLogoGradientOverlayView extends View {

    /**
     * Final and set in each constructor before init(), which uses it.
     */
    private final Paint gradientPaint;
    private Drawable vectorDrawable;
    private float offset = 0f;
    private int imageResource;

    private final int[] colors = {
            0xFF0024FF,  // bleu
            0xFF00FFC3,  // cyan
            0xFF0024FF,  // bleu
    };
    /**
     * Filled by init() with even stops: 0, 0.5, 1 for three colours.
     */
    private final float[] positions = new float[colors.length];
    private int cachedWidth = 0;
    /**
     * Starts at -1 so the first draw always builds a shader for offset 0.
     */
    private float cachedOffset = -1f;

    public IxdaVanLogoGradientOverlayView(Context context) {
        super(context);
        gradientPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        init();
    }

    public IxdaVanLogoGradientOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gradientPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        init();
    }

    private void init() {
        // Mode SRC_IN : ne dessine le gradient QUE la ou la logo vectorielle a des pixels
        gradientPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // A software layer gives SRC_IN an isolated layer holding only the logo; without it the
        // gradient would also mix with whatever lies behind the view.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        for (int i = 0; i < colors.length; i++) {
            positions[i] = (float) i / (colors.length - 1);
        }
    }

    /**
     * Only read in onSizeChanged, so it must be set before the view is first sized or a change
     * will not be picked up.
     */
    public void setImageResource(int resId) {
        this.imageResource = resId;
    }

    /**
     * Offset is in view widths: 0.5 shifts the gradient start by half the width, and REPEAT fills
     * the gap.
     */
    public void setOffset(float o) {
        this.offset = o;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The drawable is reloaded on every size change and its bounds stretched to the whole
        // view.
        vectorDrawable = ContextCompat.getDrawable(getContext(), imageResource);
        if (vectorDrawable != null) {
            vectorDrawable.setBounds(0, 0, w, h);
        }
        // Resetting the width cache forces a new shader on the next draw.
        cachedWidth = 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn before the first size change or when the resource is not found.
        if (vectorDrawable == null) return;

        int w = getWidth();
        if (w <= 0) return;

        // A shader is only rebuilt when width or offset changes, which avoids allocating on every
        // frame.
        if (w != cachedWidth || offset != cachedOffset) {
            // Example: a width of 200 and an offset of 0.25 give a gradient from x=50 to x=250,
            // repeated on each side.
            float start = offset * w;
            LinearGradient shader = new LinearGradient(
                    start, 0, start + w, 0,
                    colors, positions,
                    Shader.TileMode.REPEAT);
            gradientPaint.setShader(shader);
            cachedWidth = w;
            cachedOffset = offset;
        }

        // 1. Logo vectorielle
        vectorDrawable.draw(canvas);
        // 2. En mode SRC_IN, le gradient s'affiche UNIQUEMENT sur les pixels non-transparents
        //    de la couche precedente (la logo)
        canvas.drawRect(0, 0, w, getHeight(), gradientPaint);
    }
}
