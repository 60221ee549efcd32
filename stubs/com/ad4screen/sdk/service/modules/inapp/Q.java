// Stand-in for the push SDK core (not served by any registry here): distance in metres from a location to a geofence.
package com.ad4screen.sdk.service.modules.inapp;

import android.location.Location;

import com.ad4screen.sdk.plugins.model.Geofence;

public class Q {
    public static double a(Location location, Geofence geofence) {
        float[] result = new float[1];
        Location.distanceBetween(location.getLatitude(), location.getLongitude(), geofence.getLatitude(), geofence.getLongitude(), result);
        return result[0];
    }
}
