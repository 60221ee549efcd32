// Stand-in for the push SDK core (not served by any registry here): the SDK entry point, a no-op singleton.
package com.ad4screen.sdk;

import android.content.Context;

public class A4S {
    private static A4S instance;

    public static synchronized A4S get(Context context) {
        if (instance == null) {
            instance = new A4S();
        }
        return instance;
    }
}
