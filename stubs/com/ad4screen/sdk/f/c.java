// Stand-in for the push SDK core (not served by any registry here): keeps the last location it is given, in memory.
package com.ad4screen.sdk.f;

import android.content.Context;
import android.location.Location;

public class c {
    private static final c instance = new c();

    Location location;

    public static c a(Context context) {
        return instance;
    }

    public void a(Location location) {
        this.location = location;
    }
}
