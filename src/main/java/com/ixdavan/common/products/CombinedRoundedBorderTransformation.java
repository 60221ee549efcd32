/*
 * Glide bitmap transformation that center-crops an image into a rounded rectangle and optionally
 * strokes a colored border along its edge. transform draws onto a pooled ARGB_8888 bitmap of the
 * requested size: a white rounded base, then the image through a scaled and centered shader, then
 * the border. updateDiskCacheKey folds all three constructor values into the cache key, so each
 * border size, color and radius is cached separately.
 */
package com.ixdavan.common.products;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class CombinedRoundedBorderTransformation extends BitmapTransformation {

    private final int borderSizePx;
    private final int borderColor;
    private final float cornerRadiusPx;

    public CombinedRoundedBorderTransformation(int borderSizePx, int borderColor, float cornerRadiusPx) {
        this.borderSizePx = borderSizePx;
        this.borderColor = borderColor;
        this.cornerRadiusPx = cornerRadiusPx;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap bitmap = pool.get(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint maskPaint = new Paint();
        maskPaint.setAntiAlias(true);
        maskPaint.setStyle(Paint.Style.FILL);
        maskPaint.setColor(Color.WHITE);
        RectF rect = new RectF(0, 0, outWidth, outHeight);
        // The white base leaves white, not transparent, pixels inside the outer rounded shape
        // wherever neither the image nor the border paints.
        canvas.drawRoundRect(rect, cornerRadiusPx, cornerRadiusPx, maskPaint);

        // Center-crop scaling math
        BitmapShader shader = new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix shaderMatrix = new Matrix();
        
        // Calculate simple scale to fill
        float scaleX = (float) outWidth / toTransform.getWidth();
        // Taking the larger scale makes the image cover both dimensions. Example: a 200×100 source
        // into 100×100 gives scaleX 0.5 and scaleY 1, so scale is 1 and the width overflows by 100
        // pixels.
        float scaleY = (float) outHeight / toTransform.getHeight();
        float scale = Math.max(scaleX, scaleY);
        
        shaderMatrix.setScale(scale, scale);
        
        // Calculate translation to center
        float dx = (outWidth - scale * toTransform.getWidth()) * 0.5f;
        // The overflow is split evenly: dx = (100 − 200) × 0.5 = −50, and the int cast of −49.5
        // truncates to −49, shifting the image left so its middle shows.
        float dy = (outHeight - scale * toTransform.getHeight()) * 0.5f;
        shaderMatrix.postTranslate((int) (dx + 0.5f), (int) (dy + 0.5f));
        
        shader.setLocalMatrix(shaderMatrix);

        // Draw image with rounded corners
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(shader);

        // Inset for border
        float halfBorder = borderSizePx / 2f;
        // A stroke is centered on its path, so the image is inset by half the border: with a 4 px
        // border the inset is 2 px and the stroke covers 0 to 4 px from each edge. A border of 0
        // leaves the image at full size and draws no stroke.
        RectF inset = new RectF(halfBorder, halfBorder, outWidth - halfBorder, outHeight - halfBorder);
        float radius = cornerRadiusPx;

        canvas.drawRoundRect(inset, radius, radius, paint);

        // Draw border
        if (borderSizePx > 0) {
            Paint borderPaint = new Paint();
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setAntiAlias(true);
            borderPaint.setStrokeWidth(borderSizePx);
            borderPaint.setColor(borderColor);
            canvas.drawRoundRect(inset, radius, radius, borderPaint);
        }

        return bitmap;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Every field that changes the output is in the key, so two instances with different
        // settings never share a disk cache entry.
        String key = "CombinedRoundedBorderTransformation(border=" + borderSizePx +
                ",color=" + borderColor + ",radius=" + cornerRadiusPx + ")";
        messageDigest.update(key.getBytes(StandardCharsets.UTF_8));
    }
}
