// Stand-in for the push SDK core (not served by any registry here): the SDK service is never running here, so there is no
// service context and the jobs that need one cancel themselves.
package com.ad4screen.sdk;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

public final class A4SService {
    private A4SService() {
    }

    public static a getA4SContext() {
        return null;
    }

    public interface a {
        Context getContext();

        Object g();

        Module d();

        Module i();

        Module j();
    }

    public interface Module {
        void a(boolean first, boolean second);

        void a(Location location);

        void a(Bundle extras);
    }
}
