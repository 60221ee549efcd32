/*
 * Sets up process-wide services once when the application starts, and offers static helpers that
 * switch tracking and push services on or off from stored consent flags. onCreate requests the map
 * renderer, then sets up string rewriting, the TCPrivacy consent layer, the push SDK and the
 * shared in-memory bitmap cache, in that order. loadTracking and loadBatch take an activity and
 * read the boolean preferences again on every call, so calling them after consent changes switches
 * the services to match. The bitmap cache is a static field, so it stays null until onCreate has
 * run.
 */
package com.ixdavan.common;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.util.Log;
import android.util.LruCache;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustThirdPartySharing;
import com.adjust.sdk.LogLevel;
import com.batch.android.Batch;
import com.batch.android.BatchActivityLifecycleHelper;
import com.batch.android.Config;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapsSdkInitializedCallback;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ixdavan.common.utils.SSUtils;
import com.zentatix.lib.core.TCDebug;
import com.zentatix.lib.privacy.TCPrivacy;

import dev.b3nedikt.restring.Restring;
import dev.b3nedikt.reword.RewordInterceptor;
import dev.b3nedikt.viewpump.ViewPump;

public class SSApplication extends Application implements OnMapsSdkInitializedCallback {

    @Override
    public void onCreate() {
        super.onCreate();

        // Passing this object as the callback means the renderer that is actually granted is
        // reported later to onMapsSdkInitialized, which only logs it.
        MapsInitializer.initialize(getApplicationContext(), MapsInitializer.Renderer.LATEST, this);

        initReword();
        initCommanders();
        initBatch();
        initCaching();
    }

    @Override
    public void onMapsSdkInitialized(MapsInitializer.Renderer renderer) {
        // Only LATEST and LEGACY are handled; any other renderer value logs nothing.
        switch (renderer) {
            case LATEST:
                Log.d("SSApplication", "Google Maps - The latest version of the renderer is used.");
                break;
            case LEGACY:
                Log.d("SSApplication", "Google Maps - Warning the latest version of the renderer is not used.");
                break;
        }
    }

    private void initCaching() {
        // Get max available VM memory, exceeding this amount will throw an OutOfMemory exception
        // Stored in kilobytes as LruCache takes an int in its constructor
        final int maximumMemoryKb = (int) (Runtime.getRuntime().maxMemory() / 1024);

        // Use 1/8th of the memory available for this memory cache
        final int cacheSize = maximumMemoryKb / 8;

        // The cache limit and each entry are both counted in kilobytes. For example, a 256 MB heap
        // limit gives maximumMemoryKb 262144 and cacheSize 32768. A 1000x1000 ARGB_8888 bitmap of
        // 4,000,000 bytes counts as 3906, so about eight of them fit before the least recently
        // used entries are evicted.
        this.cachedImages = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                // The cache size will be measured in kilobytes rather than number of items
                return bitmap.getByteCount() / 1024;
            }
        };
    }

    /**
     * Registers Restring and a ViewPump interceptor, so that inflated views pass through
     * RewordInterceptor.
     */
    private void initReword() {
        Restring.init(this);
        ViewPump.init(ViewPump.builder()
                .addInterceptor(RewordInterceptor.INSTANCE)
                .build());
    }

    private void initCommanders() {
        // initialize commanders act and setup privacy consent
        TCDebug.setDebugLevel(2);
        TCDebug.setNotificationLog(true);

        // Both TCPrivacy calls read the same two integer resources, site ID first and privacy ID
        // second, and pass this application as the context.
        TCPrivacy.getInstance().setSiteIDPrivacyIDAppContext(getResources().getInteger(R.integer.commanders_act_site_id), getResources().getInteger(R.integer.commanders_act_privacy_id), this);
        TCPrivacy.getInstance().initWithCustomPCM(getResources().getInteger(R.integer.commanders_act_site_id), getResources().getInteger(R.integer.commanders_act_privacy_id), this);
    }

    private void initBatch() {
        // The config is set before the lifecycle helper is registered, and the helper forwards
        // each activity's lifecycle events to Batch.
        Batch.setConfig(new Config(getString(R.string.batch_api_key)));

        this.registerActivityLifecycleCallbacks(new BatchActivityLifecycleHelper());
        Batch.Push.setSmallIconResourceId(R.drawable.push_small_icon);
    }

    public static void loadLibraries(Activity activity) {
    }

    /**
     * Reads PRIVACY_CAT_1 with a default of false, so a missing preference counts as no consent.
     * With consent it starts Adjust in production mode, sends third-party sharing options, and
     * enables analytics and crash collection. Without consent it disables all three.
     */
    public static void loadTracking(Activity activity) {
        boolean existConsent = SSUtils.getSharedPreferenceBooleanValue(activity, "PRIVACY_CAT_1", false);
        if (existConsent) {
            String appToken = activity.getString(R.string.adjust_token);

            AdjustConfig config = new AdjustConfig(activity, appToken, AdjustConfig.ENVIRONMENT_PRODUCTION);
            config.setLogLevel(LogLevel.DEBUG);
            // Returning true lets the SDK open a deferred deep link by itself.
            config.setOnDeferredDeeplinkResponseListener(uri -> true);
            Adjust.initSdk(config);
            Adjust.enable();

            // All three granular options are sent under the google_dma partner with the value 1.
            AdjustThirdPartySharing adjustThirdPartySharing = new AdjustThirdPartySharing(null);
            adjustThirdPartySharing.addGranularOption("google_dma", "eea", "1");
            adjustThirdPartySharing.addGranularOption("google_dma", "ad_personalization", "1");
            adjustThirdPartySharing.addGranularOption("google_dma", "ad_user_data", "1");
            Adjust.trackThirdPartySharing(adjustThirdPartySharing);

            FirebaseAnalytics.getInstance(activity).setAnalyticsCollectionEnabled(true);
            FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
        } else {
            // Stop GA and FC collections
            Adjust.disable();
            FirebaseAnalytics.getInstance(activity).setAnalyticsCollectionEnabled(false);
            FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(false);
        }
    }

    /**
     * Reads PRIVACY_CAT_5 with a default of false. Consent opts the push SDK in and starts it for
     * this activity; otherwise the SDK is opted out.
     */
    public static void loadBatch(Activity activity) {
        boolean existConsent = SSUtils.getSharedPreferenceBooleanValue(activity, "PRIVACY_CAT_5", false);

        if (existConsent) {
            Batch.optIn(activity);
            Batch.onStart(activity);
        } else {
            Batch.optOut(activity);
        }
    }

    /**
     * Static so that any class can reach the cache without a context; initCaching assigns it
     * during onCreate.
     */
    public static LruCache<String, Bitmap> cachedImages;
}
