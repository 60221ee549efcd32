/*
 * Static helpers that keep no state of their own apart from one private SharedPreferences file and
 * the application's image cache. The site getters read preference keys whose names come from
 * string resources. The country acts as a gate for the base URL, and the image base feeds the
 * video URL. Other groups convert between dp and pixels from display metrics, show or hide the
 * keyboard through InputMethodManager, build backgrounds and sprite animations, validate input,
 * look up catalogue categories, and handle JSON merging, MIME types and bitmaps, including a
 * two-pass box blur.
 */
package com.ixdavan.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.ImageView;

import com.ixdavan.common.R;
import com.ixdavan.common.SSApplication;
import com.ixdavan.common.models.carte.SSCategorie;
import com.ixdavan.common.models.carte.SSProduit;
import com.ixdavan.common.models.cms.SSBanniere;

import org.json.JSONObject;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

/**
 * Shared helpers: preferences, the chosen site (base URL, language, country, currency, image
 * base URL), dp/px conversions, keyboard, backgrounds, validations, sprites and bitmaps.
 */
public class SSUtils {

    /**
     * Every preference helper uses this one file; changing the name leaves earlier values unread.
     */
    private static final String PREFERENCES_NAME = "ixdavan_preferences";

    public static void log(String tag, String message) {
        // String.valueOf turns a null message into "null", since Log.d needs non-null text.
        Log.d(tag, String.valueOf(message));
    }

    // region Shared preferences

    private static SharedPreferences preferences(Context context) {
        // Android returns the same SharedPreferences instance for a given name within the process,
        // so calling this each time is cheap.
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public static void setSharedPreferenceValue(Context context, String key, String value) {
        // apply makes the value visible to the getters at once and writes it to disk in the
        // background.
        preferences(context).edit().putString(key, value).apply();
    }

    public static void setSharedPreferenceValue(Context context, String key, boolean value) {
        preferences(context).edit().putBoolean(key, value).apply();
    }

    public static void setSharedPreferenceValue(Context context, String key, int value) {
        preferences(context).edit().putInt(key, value).apply();
    }

    public static void setSharedPreferenceValue(Context context, String key, long value) {
        preferences(context).edit().putLong(key, value).apply();
    }

    public static void setSharedPreferenceValue(Context context, String key, float value) {
        preferences(context).edit().putFloat(key, value).apply();
    }

    public static void deleteSharedPreferenceValue(Context context, String key) {
        // After removal the getters fall back to their defaults: "", false or 0.
        preferences(context).edit().remove(key).apply();
    }

    /**
     * "" when the key is unset.
     */
    public static String getSharedPreferenceValue(Context context, String key) {
        // A key must be read with the type it was written with; reading a boolean key here throws
        // ClassCastException.
        return preferences(context).getString(key, "");
    }

    public static boolean getSharedPreferenceBooleanValue(Context context, String key) {
        return getSharedPreferenceBooleanValue(context, key, false);
    }

    public static boolean getSharedPreferenceBooleanValue(Context context, String key, boolean defaultValue) {
        return preferences(context).getBoolean(key, defaultValue);
    }

    public static int getSharedPreferenceIntValue(Context context, String key) {
        // Defaults of 0 mean a stored 0 can't be told from an unset key.
        return preferences(context).getInt(key, 0);
    }

    public static long getSharedPreferenceLongValue(Context context, String key) {
        return preferences(context).getLong(key, 0);
    }

    public static float getSharedPreferenceFloatValue(Context context, String key) {
        return preferences(context).getFloat(key, 0);
    }

    // endregion

    // region Chosen site

    /**
     * The stored site URL, or "" while no country is chosen: the change-country flows reset the
     * URL to its default but delete the country, so the countries screen shows again.
     */
    public static String getSSAppBaseUrl(Context context) {
        // The country is checked first, so a stored URL still reads as "" while the country key is
        // empty.
        if (getSSAppCountry(context).isEmpty()) {
            return "";
        }
        // The key name is a string resource, so the stored key follows the resources, not a
        // constant in code.
        return getSharedPreferenceValue(context, context.getString(R.string.SSBaseUrlKey));
    }

    public static String getSSAppLanguage(Context context) {
        return getSharedPreferenceValue(context, context.getString(R.string.SSLanguageKey));
    }

    public static String getSSAppCountry(Context context) {
        return getSharedPreferenceValue(context, context.getString(R.string.SSCountryKey));
    }

    public static String getSSAppCurrency(Context context) {
        return getSharedPreferenceValue(context, context.getString(R.string.SSCurrencyKey));
    }

    /**
     * The image host: https://_DOMAIN_SHARDING_IMG_, or the site URL when that is empty.
     */
    public static String getSSAppBaseImageUrl(Context context) {
        // Returns the stored preference as is, or "" when unset; whatever writes this key decides
        // its value.
        return getSharedPreferenceValue(context, context.getString(R.string.SSBaseImageUrlKey));
    }

    public static String getVideoUrl(Context context, String slug) {
        // For slug "intro" this gives <image base>/USER/video/exports/intro.720p.standard.mp4,
        // which is a relative path when the image base is unset.
        return getSSAppBaseImageUrl(context) + "/USER/video/exports/" + slug + ".720p.standard.mp4";
    }

    public static String getAppVersionString(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // versionName is null when the manifest sets none; that case also gives "".
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            // A missing package or any other failure gives "" rather than an exception.
            return "";
        }
    }

    // endregion

    // region Sizes

    public static int getValueInDP(Context context, float value) {
        // Treats value as dp and returns rounded pixels: 16 at density 2.0 gives 32.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics()));
    }

    public static float getValueInPx(Context context, int value) {
        // Same conversion, unrounded: 15 at density 1.5 gives 22.5.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    public static int getValueInDPFromPixels(Context context, int pixels) {
        // Pixels to dp, rounded: 1080 at density 3.0 gives 360.
        return Math.round(pixels / context.getResources().getDisplayMetrics().density);
    }

    public static int getScreenWidth(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        // Reads the default display of the activity's window manager on each call.
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    public static int getScreenHeight(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }

    /**
     * Screens narrower than 360 dp.
     */
    public static boolean isSmallScreen(Activity activity) {
        // 1080 px at density 3.0 is 360 dp and not small; 1000 px at 3.0 rounds to 333 dp and is
        // small.
        return getValueInDPFromPixels(activity, getScreenWidth(activity)) < 360;
    }

    // endregion

    // region Keyboard

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            // With no focused view, the decor view's window token still lets the keyboard close.
            view = activity.getWindow().getDecorView();
        }
        hideKeyboard(activity, view);
    }

    public static void hideKeyboard(Context context, View view) {
        // A null view does nothing.
        if (view == null) return;
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService may return null; then nothing happens.
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // toggleSoftInput switches state, so if the keyboard is already shown this call hides
            // it.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
        }
    }

    public static void showKeyboard(Context context, EditText editText) {
        // Focus comes first so the keyboard targets this field; SHOW_IMPLICIT is a request the
        // system may decline.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    // endregion

    // region Views

    public static void setCustomBackground(View view, int color, int radius) {
        // Colour and corner radius only, with no border.
        setCustomBackground(view, color, radius, 0, 0);
    }

    public static void setCustomBackground(View view, int color, int radius, int strokeWidth, int strokeColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        // The radius is in pixels and applies to all four corners.
        drawable.setCornerRadius(radius);
        // With a stroke width of 0 or less, no border is drawn and strokeColor is ignored.
        if (strokeWidth > 0) {
            drawable.setStroke(strokeWidth, strokeColor);
        }
        view.setBackground(drawable);
    }

    public static Bitmap createDrawableFromView(Context context, View view) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Replaces any layout params the view had with WRAP_CONTENT in both directions.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.measure(metrics.widthPixels, metrics.heightPixels);
        view.layout(0, 0, metrics.widthPixels, metrics.heightPixels);
        // createBitmap throws on a zero size, so a view that measures empty still yields a 1x1
        // bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getMeasuredWidth()), Math.max(1, view.getMeasuredHeight()), Bitmap.Config.ARGB_8888);
        // Renders the view tree into the bitmap from its top-left corner.
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static AnimationDrawable getAnimationDrawable(Context context, ImageView imageView, String spriteName, int frames, int frameWidth, int frameHeight) {
        // 24 fps gives 1000 / 24 = 41 ms per frame after integer division.
        return getAnimationDrawable(context, imageView, spriteName, frames, frameWidth, frameHeight, 24);
    }

    /**
     * Cuts the sprite sheet asset into frames of frameWidth x frameHeight, read left to right
     * then top to bottom, and plays them at fps frames per second on the image view. null when
     * the asset can't be read.
     */
    public static AnimationDrawable getAnimationDrawable(Context context, ImageView imageView, String spriteName, int frames, int frameWidth, int frameHeight, int fps) {
        Bitmap sprite;
        // try-with-resources closes the asset stream even when decoding throws.
        try (InputStream input = context.getAssets().open(spriteName)) {
            sprite = BitmapFactory.decodeStream(input);
        } catch (Exception e) {
            log("SSUtils", "Error getAnimationDrawable : " + e.getMessage());
            return null;
        }
        // Non-positive frame sizes return null before they could divide by zero below.
        if (sprite == null || frameWidth <= 0 || frameHeight <= 0) {
            return null;
        }
        // A 400-px sheet with 100-px frames has 4 columns, so frame 5 sits at x 100, y
        // frameHeight. A sheet narrower than one frame counts as 1 column.
        int columns = Math.max(1, sprite.getWidth() / frameWidth);
        // An fps of 0 or less counts as 1 (1000 ms per frame); above 1000 fps the duration drops
        // to 0.
        int duration = 1000 / Math.max(1, fps);
        AnimationDrawable animation = new AnimationDrawable();
        for (int i = 0; i < frames; i++) {
            int x = (i % columns) * frameWidth;
            int y = (i / columns) * frameHeight;
            // Stops at the first frame that would run past the sheet, so asking for more frames
            // than fit gives fewer frames instead of an exception.
            if (x + frameWidth > sprite.getWidth() || y + frameHeight > sprite.getHeight()) {
                break;
            }
            Bitmap frame = Bitmap.createBitmap(sprite, x, y, frameWidth, frameHeight);
            animation.addFrame(new BitmapDrawable(context.getResources(), frame), duration);
        }
        if (animation.getNumberOfFrames() == 0) {
            // No frame fits: null is returned and the view is left unchanged.
            return null;
        }
        // Loops forever; the drawable is put on the view but not started here.
        animation.setOneShot(false);
        imageView.setImageDrawable(animation);
        return animation;
    }

    public static String getStringResourceByName(String name, Context context) {
        // getIdentifier returns 0 for an unknown name, which gives "".
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? "" : context.getString(id);
    }

    /**
     * Html.fromHtml ends paragraphs with newlines: they are cut from both ends.
     */
    public static CharSequence trimHtmlText(Spanned text) {
        // A null input gives an empty string.
        if (text == null) return "";
        int start = 0;
        int end = text.length();
        while (start < end && Character.isWhitespace(text.charAt(start))) start++;
        while (end > start && Character.isWhitespace(text.charAt(end - 1))) end--;
        // "\n\nHello\n\n" becomes "Hello"; whitespace inside the text is kept.
        return text.subSequence(start, end);
    }

    // endregion

    // region Validation

    public static boolean isNullOrEmpty(String value) {
        // Only null and "" count as empty; "  " does not.
        return value == null || value.isEmpty();
    }

    public static boolean isValidEmail(CharSequence email) {
        // The whole text must match the platform email pattern, not just a part of it.
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * At least 8 characters with a digit, a lower-case and an upper-case letter.
     */
    public static boolean isValidPassword(String password) {
        // "Password1" passes, "password1" lacks an upper-case letter and "Pass1" is too short.
        // Accented letters don't count for [a-z] or [A-Z].
        return password != null && password.length() >= 8 && password.matches(".*\\d.*")
                && password.matches(".*[a-z].*") && password.matches(".*[A-Z].*");
    }

    /**
     * Expiry given as MMYY; valid through the last day of that month.
     */
    public static boolean isCardValid(String expiryDate) {
        // Exactly four characters; "12/9" passes the length check but fails to parse "/9" below
        // and gives false.
        if (expiryDate == null || expiryDate.length() != 4) return false;
        try {
            int month = Integer.parseInt(expiryDate.substring(0, 2));
            // The two-digit year is read as 2000 plus its value.
            int year = 2000 + Integer.parseInt(expiryDate.substring(2, 4));
            Calendar now = Calendar.getInstance();
            int nowYear = now.get(Calendar.YEAR);
            // Calendar.MONTH counts from 0, hence the +1.
            int nowMonth = now.get(Calendar.MONTH) + 1;
            // The current month still counts as valid, and any later year does too.
            return year > nowYear || (year == nowYear && month >= nowMonth);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * "1" or "true" (any case).
     */
    public static boolean getBooleanValue(String value) {
        // The value is trimmed: " 1 " and "TRUE" are true; "yes" and null are false.
        return value != null && (value.trim().equals("1") || value.trim().equalsIgnoreCase("true"));
    }

    // endregion

    // region Catalogue

    /**
     * The product's default category, else the first category listing it, else null.
     */
    public static SSCategorie getCategoryFromProduit(List<SSCategorie> categories, SSProduit produit) {
        if (categories == null || produit == null) return null;
        // The default category wins even when a category listing the product comes earlier in the
        // list.
        for (SSCategorie categorie : categories) {
            if (categorie.getIdCategorie() == produit.getIdCategorieDefault()) return categorie;
        }
        for (SSCategorie categorie : categories) {
            // Categories without a product list are skipped.
            if (categorie.getProduits() == null) continue;
            for (SSProduit p : categorie.getProduits()) {
                // Matched by product id, so a different instance of the same product also matches.
                if (p.getIdProduit() == produit.getIdProduit()) return categorie;
            }
        }
        return null;
    }

    public static SSCategorie getCategoryFromBanniere(List<SSCategorie> categories, SSBanniere banniere) {
        if (categories == null || banniere == null) return null;
        for (SSCategorie categorie : categories) {
            if (categorie.getIdCategorie() == banniere.getIdCategorie()) return categorie;
        }
        // null when no category id matches the banner's.
        return null;
    }

    // endregion

    // region JSON, files and bitmaps

    /**
     * A copy of first with every key of second put over it.
     */
    public static JSONObject mergeJSONObjects(JSONObject first, JSONObject second) {
        // Keys of first are put before those of second, so second wins on duplicate keys.
        JSONObject result = new JSONObject();
        try {
            for (JSONObject source : new JSONObject[]{first, second}) {
                // A null source is skipped, so two nulls give an empty object.
                if (source == null) continue;
                Iterator<String> keys = source.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    result.put(key, source.get(key));
                }
            }
        } catch (Exception e) {
            // On an error the object is returned with the keys copied so far.
            log("SSUtils", "Error mergeJSONObjects : " + e.getMessage());
        }
        return result;
    }

    public static String getMimeType(File file) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(file.getName());
        // Lower-cased before lookup; an unknown or empty extension falls back to
        // application/octet-stream.
        String type = extension == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
        return type == null ? "application/octet-stream" : type;
    }

    public static Bitmap getBitmapFromURL(String src) {
        try {
            // A blocking network call; Android throws NetworkOnMainThreadException when it runs on
            // the main thread.
            HttpURLConnection connection = (HttpURLConnection) new URL(src).openConnection();
            connection.setDoInput(true);
            connection.connect();
            try (InputStream input = connection.getInputStream()) {
                return BitmapFactory.decodeStream(input);
            }
        } catch (Exception e) {
            // A bad URL, an HTTP error or an I/O failure gives null; decodeStream also returns
            // null for data it can't decode.
            log("SSUtils", "Error getBitmapFromURL : " + e.getMessage());
            return null;
        }
    }

    public static Bitmap getBitmapFromMemCache(String key) {
        // null when the cache isn't set or has no entry for the key.
        return SSApplication.cachedImages == null ? null : SSApplication.cachedImages.get(key);
    }

    /**
     * Scales the bitmap by scale, then applies a box blur of the given radius (stack blur).
     */
    public static Bitmap fastblur(Bitmap sentBitmap, float scale, int radius) {
        // A scale of 0.25 on a 400x200 bitmap gives 100x50; Math.max below keeps tiny scales from
        // rounding a side to 0.
        int width = Math.round(sentBitmap.getWidth() * scale);
        int height = Math.round(sentBitmap.getHeight() * scale);
        // The copy is a mutable ARGB_8888 bitmap, so setPixels can write into it; scaling uses no
        // filtering.
        Bitmap bitmap = Bitmap.createScaledBitmap(sentBitmap, Math.max(1, width), Math.max(1, height), false)
                .copy(Bitmap.Config.ARGB_8888, true);
        if (radius < 1) {
            // A radius below 1 returns only the scaled copy.
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pix = new int[w * h];
        bitmap.getPixels(pix, 0, w, 0, 0, w, h);
        int[] tmp = new int[w * h];
        // A horizontal pass into tmp, then a vertical pass back into pix, makes a square box of
        // (2·radius+1)² pixels.
        boxBlur(pix, tmp, w, h, radius, true);
        boxBlur(tmp, pix, w, h, radius, false);
        bitmap.setPixels(pix, 0, w, 0, 0, w, h);
        return bitmap;
    }

    private static void boxBlur(int[] in, int[] out, int w, int h, int radius, boolean horizontal) {
        int lines = horizontal ? h : w;
        int length = horizontal ? w : h;
        // Each pixel sums up to 2·radius+1 samples, so each pass costs about w·h·(2·radius+1)
        // steps.
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                // The window is clipped at the edges, and n counts only the real samples: with
                // radius 2, pixel 0 averages 3 values.
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    int p = horizontal ? in[line * w + k] : in[k * w + line];
                    // >>> keeps the alpha byte from sign-extending when the top bit is set.
                    a += (p >>> 24); r += (p >> 16) & 0xff; g += (p >> 8) & 0xff; b += p & 0xff;
                    n++;
                }
                int index = horizontal ? line * w + i : i * w + line;
                // Integer division truncates each channel's average.
                out[index] = ((a / n) << 24) | ((r / n) << 16) | ((g / n) << 8) | (b / n);
            }
        }
    }

    // endregion
}
