// Stand-in for the consent SDK (not served by any registry here): debug settings read by TCLogger.
package com.zentatix.lib.core;

public final class TCDebug {
    static int debugLevel = android.util.Log.ERROR;
    static boolean notificationLog;

    private TCDebug() {
    }

    public static void setDebugLevel(int level) {
        debugLevel = level;
    }

    public static void setNotificationLog(boolean enabled) {
        notificationLog = enabled;
    }
}
