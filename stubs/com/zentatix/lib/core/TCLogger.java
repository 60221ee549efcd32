// Stand-in for the consent SDK (not served by any registry here): logs to logcat at or above the TCDebug level.
package com.zentatix.lib.core;

import android.util.Log;

public final class TCLogger {
    private static final TCLogger instance = new TCLogger();

    public static TCLogger getInstance() {
        return instance;
    }

    public void logMessage(String message, int level) {
        if (level >= TCDebug.debugLevel) {
            Log.println(level, "TCPrivacy", message);
        }
    }
}
