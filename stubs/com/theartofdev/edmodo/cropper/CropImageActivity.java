// Stand-in for the image cropper's CropImageActivity: no crop UI; it crops the source image to the options
// (centre square if the aspect ratio is fixed, fit inside the requested size), saves it in the cache folder
// and returns its Uri.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            Uri result = crop(getIntent().getParcelableExtra(CropImage.EXTRA_SOURCE));
            setResult(RESULT_OK, new android.content.Intent().putExtra(CropImage.EXTRA_RESULT, result));
        } catch (Exception e) {
            // In this stub a failure gives RESULT_CANCELED with no data, so getActivityResult sees
            // no Uri, whereas the library answers with its own error result code and puts the
            // exception in the result.
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    private Uri crop(Uri source) throws Exception {
        int maxWidth = getIntent().getIntExtra(CropImage.EXTRA_REQUESTED_WIDTH, 0);
        int maxHeight = getIntent().getIntExtra(CropImage.EXTRA_REQUESTED_HEIGHT, 0);

        // Decoded at a reduced size when the image is at least twice the requested size.
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = getContentResolver().openInputStream(source)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        if (maxWidth > 0 && maxHeight > 0)
            while (Math.min(bounds.outWidth, bounds.outHeight) / (options.inSampleSize * 2) >= Math.max(maxWidth, maxHeight)) options.inSampleSize *= 2;
        Bitmap bitmap;
        try (InputStream in = getContentResolver().openInputStream(source)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null) throw new IllegalArgumentException("Not an image: " + source);

        if (getIntent().getBooleanExtra(CropImage.EXTRA_FIX_ASPECT_RATIO, false)) {
            int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
            bitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
        }
        if (maxWidth > 0 && maxHeight > 0 && (bitmap.getWidth() > maxWidth || bitmap.getHeight() > maxHeight)) {
            float scale = Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight());
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)), Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        }

        String formatName = getIntent().getStringExtra(CropImage.EXTRA_FORMAT);
        Bitmap.CompressFormat format = formatName != null ? Bitmap.CompressFormat.valueOf(formatName) : Bitmap.CompressFormat.JPEG;
        File file = new File(getCacheDir(), "cropped" + System.currentTimeMillis() + (format == Bitmap.CompressFormat.PNG ? ".png" : ".jpg"));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(format, getIntent().getIntExtra(CropImage.EXTRA_QUALITY, 90), out);
        }
        return Uri.fromFile(file);
    }
}
