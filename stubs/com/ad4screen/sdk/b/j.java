// Stand-in for the push SDK core (not served by any registry here): gives the current time.
package com.ad4screen.sdk.b;

import java.util.Date;

public class j {
    private static final j instance = new j();

    public static j e() {
        return instance;
    }

    public Date d() {
        return new Date();
    }
}
