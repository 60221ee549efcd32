// Stand-in for the Batch SDK (not served by any registry here): push and in-app messaging that
// does nothing outward. Opt-in state and the config are kept in memory.
package com.batch.android;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;

public final class Batch {
    static Config config;
    static boolean optedIn;

    private Batch() {
    }

    public static void setConfig(Config config) {
        Batch.config = config;
    }

    public static void optIn(Activity activity) {
        optedIn = true;
    }

    public static void optOut(Activity activity) {
        optedIn = false;
    }

    public static void onStart(Activity activity) {
    }

    public static void onNewIntent(Activity activity, Intent intent) {
    }

    public static final class Push {
        static int smallIconResourceId;

        public static void setSmallIconResourceId(int resId) {
            smallIconResourceId = resId;
        }
    }

    public static final class Messaging {
        static boolean doNotDisturb;

        public static void setDoNotDisturbEnabled(boolean enabled) {
            doNotDisturb = enabled;
        }

        /** No message ever arrives here, so none is pending. */
        public static BatchMessage popPendingMessage() {
            return null;
        }

        public static void show(Activity activity, BatchMessage message) {
        }
    }

    public static final class User {
        public static BatchUserDataEditor editor() {
            return new BatchUserDataEditor();
        }

        public static void trackEvent(String event, String label) {
        }

        public static void trackEvent(String event, String label, BatchEventData data) {
        }

        public static void trackLocation(Location location) {
        }
    }
}
