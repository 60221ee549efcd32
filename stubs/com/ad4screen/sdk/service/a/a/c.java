// Stand-in for the push SDK core (not served by any registry here): local notification alarms; there are none, so
// removing one does nothing.
package com.ad4screen.sdk.service.a.a;

import com.ad4screen.sdk.A4SService;

public class c {
    private static final c instance = new c();

    public static c a(A4SService.a context) {
        return instance;
    }

    public void b(String alarmId) {
    }
}
