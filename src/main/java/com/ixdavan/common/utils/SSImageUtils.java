package com.ixdavan.common.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.ixdavan.common.sqlite.SSSetupDAO;

/**
 * Images of the shop's picture server by picture id, sized to the view and loaded with Glide.
 */
public class SSImageUtils {

    /**
     * Pixel size of the default display, as SSUtils returns it.
     */
    public static int getScreenWidth(Activity activity) {
        return SSUtils.getScreenWidth(activity);
    }

    public static int getScreenHeight(Activity activity) {
        return SSUtils.getScreenHeight(activity);
    }

    public static String getImageUrl(Context context, String picture, int width, int height) {
        // PNG at the given size, with no quality parameter.
        return getImageUrl(context, picture, width, height, false, "");
    }

    /**
     * "" for a missing picture ("", "0", "null"). Otherwise
     * <image base>/image-<picture>-<width>x<height>/image.<webp|png>, with "noscale" for the size
     * when neither is known and ?q=<quality> when given.
     */
    public static String getImageUrl(Context context, String picture, int width, int height, boolean webp, String quality) {
        if (picture == null || picture.isEmpty() || picture.equals("0") || picture.equals("null")) {
            return "";
        }
        // Negative sizes count as 0: 300 by -1 gives "300x0". Only when both are 0 or less is the
        // size "noscale".
        String size = (width > 0 || height > 0) ? Math.max(width, 0) + "x" + Math.max(height, 0) : "noscale";
        // Picture "123" at 300 by 200 as webp with quality "80" gives
        // <base>/image-123-300x200/image.webp?q=80.
        String url = SSUtils.getSSAppBaseImageUrl(context) + "/image-" + picture + "-" + size + "/image." + (webp ? "webp" : "png");
        if (quality != null && !quality.isEmpty()) {
            url += "?q=" + quality;
        }
        return url;
    }

    public static void setImage(Context context, ImageView imageView, String picture, int width, int height) {
        setImage(context, imageView, picture, width, height, 0);
    }

    public static void setImage(Context context, ImageView imageView, String picture, int width, int height, int radius) {
        setImage(context, imageView, picture, width, height, radius, false, "");
    }

    /**
     * Clears the view when there is no picture; rounds the corners when radius > 0.
     */
    public static void setImage(Context context, ImageView imageView, String picture, int width, int height, int radius, boolean webp, String quality) {
        String url = getImageUrl(context, picture, width, height, webp, quality);
        // The drawable is cleared so a reused view doesn't keep its previous picture.
        if (url.isEmpty()) {
            imageView.setImageDrawable(null);
            return;
        }
        if (radius > 0) {
            // radius is in pixels. The image is cropped before the corners are rounded, so they
            // round on the visible edge.
            Glide.with(context).load(url).transform(new CenterCrop(), new RoundedCorners(radius)).into(imageView);
        } else {
            Glide.with(context).load(url).into(imageView);
        }
    }

    /**
     * The picture id is the value of the configuration key.
     */
    public static void setImageFromConfiguration(Context context, ImageView imageView, String configurationKey, int width, int height) {
        // When the key is unset or holds "", "0" or "null", the view is cleared.
        setImage(context, imageView, SSSetupDAO.configuration(context, configurationKey), width, height);
    }
}
