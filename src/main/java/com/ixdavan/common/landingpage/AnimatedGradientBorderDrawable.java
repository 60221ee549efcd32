/*
 * Draws a rounded-rectangle outline stroked with a horizontal, repeating linear gradient, and
 * slides that gradient sideways to animate it. While running, the animator passes a value falling
 * from 1 to 0 to setOffset on each frame. setOffset rebuilds the border shader from the bounds
 * width, builds a matching shader sized to a bound TextView's text, and passes the same offset to
 * both bound overlay views. stopAnimation cancels the animator, replaces the text shader with a
 * fixed color and resets both overlays to offset 0.
 */
package com.ixdavan.common.landingpage;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

public class AnimatedGradientBorderDrawable extends Drawable {

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rectF = new RectF();
    private final float cornerRadius;
    private final float strokeWidth;
    /**
     * The first and last colors are equal, so the gradient shows no seam where one repeated tile
     * meets the next.
     */
    private final int[] colors = {
            0xFF0024FF, 0xFF00FFC3, 0xFF0024FF
    };
    /**
     * Fraction of the width by which the gradient start is shifted; the animator keeps it between
     * 0 and 1.
     */
    private float offset = 0f;
    private ValueAnimator animator;
    private TextView boundTextView;
    private IxdaVanLogoGradientOverlayView ixdaVanBoundImageOverlay;
    private IxdaVanLogoGradientOverlayView socialBoundImageOverlay;

    public AnimatedGradientBorderDrawable(float cornerRadius, float strokeWidth) {
        this.cornerRadius = cornerRadius;
        this.strokeWidth = strokeWidth;

        bgPaint.setColor(Color.TRANSPARENT);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(strokeWidth);
    }

    public void bindTextView(TextView textView) {
        this.boundTextView = textView;
    }

    public void bindIxdaVanImageOverlay(IxdaVanLogoGradientOverlayView view) {
        this.ixdaVanBoundImageOverlay = view;
    }

    public void bindSocialImageOverlay(IxdaVanLogoGradientOverlayView view) {
        this.socialBoundImageOverlay = view;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        updateShaders(bounds.width());
    }

    private void updateShaders(int width) {
        // Before layout the width is 0, so no shader is built; the next bounds change builds it.
        if (width <= 0) return;

        float w = width;
        // For example, offset 0.25 on a 400-pixel width starts the gradient at x = 100 and ends it
        // at 500, and REPEAT tiles the area to the left of 100.
        float shift = offset * w;

        float[] positions = new float[colors.length];
        // Stops are evenly spaced, which gives 0, 0.5 and 1 for three colors.
        for (int i = 0; i < colors.length; i++) {
            positions[i] = i / (float) (colors.length - 1);
        }

        int n = colors.length;
        int[] reversedColors = new int[n];
        for (int i = 0; i < n; i++) {
            reversedColors[i] = colors[n - 1 - i];
        }

        // Shader du contour
        Shader borderShader = new LinearGradient(
                shift, 0,
                shift + w, 0,
                reversedColors,
                positions,
                Shader.TileMode.REPEAT
        );
        borderPaint.setShader(borderShader);

        // Shader du TextView si bindé
        if (boundTextView != null) {
            // Text width is measured with the view's own paint; empty text measures 0 and leaves
            // the previous shader in place.
            float textWidth = boundTextView.getPaint().measureText(boundTextView.getText().toString());
            if (textWidth > 0) {
                float textShift = offset * textWidth;
                Shader textShader = new LinearGradient(
                        textShift, 0,
                        textShift + textWidth, 0,
                        reversedColors,
                        positions,
                        Shader.TileMode.REPEAT
                );
                boundTextView.getPaint().setShader(textShader);
                // Setting a shader on the paint does not redraw the view, so the view is
                // invalidated here.
                boundTextView.invalidate();
            }
        }
        if (ixdaVanBoundImageOverlay != null) {
            ixdaVanBoundImageOverlay.setOffset(offset);
        }
        if (socialBoundImageOverlay != null) {
            socialBoundImageOverlay.setOffset(offset);
        }
    }

    public void setOffset(float value) {
        this.offset = value;
        // Without bounds the offset is only stored, and onBoundsChange applies it once a size is
        // known.
        if (getBounds().width() > 0) {
            updateShaders(getBounds().width());
        }
        invalidateSelf();
    }

    public void startAnimation() {
        // Returning early keeps repeated calls from starting a second animator alongside the
        // running one.
        if (animator != null && animator.isRunning()) return;

        // Going from 1 to 0 moves the gradient start from x = width to x = 0, sliding it left.
        // Since the tile repeats every width, both ends look the same and each 4-second restart
        // shows no jump.
        animator = ValueAnimator.ofFloat(1f, 0f);
        animator.setDuration(4000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            setOffset(value);
        });
        animator.start();
    }

    public void stopAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }

        if (boundTextView != null) {
            boundTextView.getPaint().setShader(null);
            boundTextView.setTextColor(0xFF0AABFC);
            boundTextView.invalidate();
        }
        if (ixdaVanBoundImageOverlay != null) {
            ixdaVanBoundImageOverlay.setOffset(0f);
        }
        if (socialBoundImageOverlay != null) {
            socialBoundImageOverlay.setOffset(0f);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        // A stroke is centred on its path, so insetting by half its width keeps the whole line
        // inside the bounds.
        float half = strokeWidth / 2f;

        rectF.set(
                b.left + half,
                b.top + half,
                b.right - half,
                b.bottom - half
        );

        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, bgPaint);
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, borderPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        borderPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        borderPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
