/*
 * Lazily creates each font Typeface from the app's assets "fonts" folder on the first call of its
 * getter and caches it in a static field. Later calls return the cached instance without touching
 * assets, so the Context passed matters only on that first call. Each getter pairs one field with
 * one asset path, so adding a font means adding both.
 */
package com.ixdavan.common.utils;

import android.content.Context;
import android.graphics.Typeface;

public class SSFonts {


    /**
     * Each field stays null until its getter first succeeds, then keeps the loaded Typeface for as
     * long as the class stays loaded.
     */
    private static Typeface gothamBlack;
    private static Typeface gothamBold;
    private static Typeface gothamBook;
    private static Typeface gothamMedium;
    private static Typeface helveticaneue;
    private static Typeface helveticaneueLight;
    private static Typeface helveticaneueUltraLight;
    private static Typeface helveticaneueBold;
    private static Typeface helveticaneueMedium;
    private static Typeface helveticaneueItalic;
    private static Typeface icomoon;
    private static Typeface lumiosBrush;

    /**
     * Sofia Pro weights, each backed by its own .otf asset.
     */
    private static Typeface sofiaPro;
    private static Typeface sofiaProBold;
    private static Typeface sofiaProMedium;
    private static Typeface sofiaProLight;
    private static Typeface sofiaProExtraLight;
    private static Typeface sofiaProUltraLight;

    private static Typeface thunderLight;

    // Gotham
    public static Typeface getGothamBlack(Context context) {
        // The null check makes loading happen once. If createFromAsset throws, for instance on an
        // absent asset, the field stays null and the next call tries again.
        if (gothamBlack == null) {
            // Asset paths are case-sensitive and relative to the assets root; the Gotham files use
            // capitalised names ending in .ttf.
            gothamBlack = Typeface.createFromAsset(context.getAssets(), "fonts/Gotham-Black.ttf");
        }
        return gothamBlack;
    }
    public static Typeface getGothamBold(Context context) {
        if (gothamBold == null) {
            gothamBold = Typeface.createFromAsset(context.getAssets(), "fonts/Gotham-Bold.ttf");
        }
        return gothamBold;
    }
    public static Typeface getGothamBook(Context context) {
        if (gothamBook == null) {
            gothamBook = Typeface.createFromAsset(context.getAssets(), "fonts/Gotham-Book.ttf");
        }
        return gothamBook;
    }
    public static Typeface getGothamMedium(Context context) {
        if (gothamMedium == null) {
            gothamMedium = Typeface.createFromAsset(context.getAssets(), "fonts/Gotham-Medium.ttf");
        }
        return gothamMedium;
    }


    // Helvetica Neue
    public static Typeface getHelveticaneue(Context context) {
        if (helveticaneue == null) {
            // Helvetica Neue files use lowercase names, and this regular weight is .otf while the
            // other Helvetica weights are .ttf.
            helveticaneue = Typeface.createFromAsset(context.getAssets(), "fonts/helveticaneue.otf");
        }
        return helveticaneue;
    }

    public static Typeface getHelveticaneueLight(Context context) {
        if (helveticaneueLight == null) {
            helveticaneueLight = Typeface.createFromAsset(context.getAssets(), "fonts/helveticaneue_light.ttf");
        }
        return helveticaneueLight;
    }

    public static Typeface getHelveticaneueUltraLight(Context context) {
        if (helveticaneueUltraLight == null) {
            helveticaneueUltraLight = Typeface.createFromAsset(context.getAssets(), "fonts/helveticaneue_ultralight.ttf");
        }
        return helveticaneueUltraLight;
    }

    public static Typeface getHelveticaneueBold(Context context) {
        if (helveticaneueBold == null) {
            helveticaneueBold = Typeface.createFromAsset(context.getAssets(), "fonts/helveticaneue_bold.ttf");
        }
        return helveticaneueBold;
    }

    public static Typeface getHelveticaneueMedium(Context context) {
        // The same Typeface object is returned to every caller, so all views using this weight
        // share one instance.
        if (helveticaneueMedium == null) {
            helveticaneueMedium = Typeface.createFromAsset(context.getAssets(), "fonts/helveticaneue_medium.ttf");
        }
        return helveticaneueMedium;
    }

    public static Typeface getHelveticaneueItalic(Context context) {
        if (helveticaneueItalic == null) {
            helveticaneueItalic = Typeface.createFromAsset(context.getAssets(), "fonts/helveticaneue_italic.ttf");
        }
        return helveticaneueItalic;
    }

    public static Typeface getIcomoon(Context context) {
        // The icon font follows the same load-once pattern as the text fonts.
        if (icomoon == null) {
            icomoon = Typeface.createFromAsset(context.getAssets(), "fonts/icomoon.ttf");
        }
        return icomoon;
    }

    public static Typeface getLumiosBrush(Context context) {
        if (lumiosBrush == null) {
            lumiosBrush = Typeface.createFromAsset(context.getAssets(), "fonts/lumios_brush.otf");
        }
        return lumiosBrush;
    }

    public static Typeface getSofiaPro(Context context) {
        // The regular weight reads sofia_pro_regular.otf, although its getter name has no weight
        // suffix.
        if (sofiaPro == null) {
            sofiaPro = Typeface.createFromAsset(context.getAssets(), "fonts/sofia_pro_regular.otf");
        }
        return sofiaPro;
    }

    public static Typeface getSofiaProMedium(Context context) {
        if (sofiaProMedium == null) {
            sofiaProMedium = Typeface.createFromAsset(context.getAssets(), "fonts/sofia_pro_medium.otf");
        }
        return sofiaProMedium;
    }

    public static Typeface getSofiaProBold(Context context) {
        if (sofiaProBold == null) {
            sofiaProBold = Typeface.createFromAsset(context.getAssets(), "fonts/sofia_pro_bold.otf");
        }
        return sofiaProBold;
    }

    public static Typeface getSofiaProLight(Context context) {
        if (sofiaProLight == null) {
            sofiaProLight = Typeface.createFromAsset(context.getAssets(), "fonts/sofia_pro_light.otf");
        }
        return sofiaProLight;
    }

    public static Typeface getSofiaProExtraLight(Context context) {
        if (sofiaProExtraLight == null) {
            sofiaProExtraLight = Typeface.createFromAsset(context.getAssets(), "fonts/sofia_pro_extra_light.otf");
        }
        return sofiaProExtraLight;
    }

    public static Typeface getSofiaProUltraLight(Context context) {
        if (sofiaProUltraLight == null) {
            sofiaProUltraLight = Typeface.createFromAsset(context.getAssets(), "fonts/sofia_pro_ultra_light.otf");
        }
        return sofiaProUltraLight;
    }

    public static Typeface getThunderLight(Context context) {
        if (thunderLight == null) {
            // As with the other getters, the Context given is used only while this field is still
            // null.
            thunderLight = Typeface.createFromAsset(context.getAssets(), "fonts/Thunder-LightLC.otf");
        }
        return thunderLight;
    }

}
