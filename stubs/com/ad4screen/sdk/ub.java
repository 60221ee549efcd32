// Stand-in for the push SDK core (not served by any registry here): early set-up hook, a no-op.
package com.ad4screen.sdk;

import android.content.Context;

public class ub {
    private static final ub instance = new ub();

    public static ub b() {
        return instance;
    }

    public void a(Context context) {
    }
}
