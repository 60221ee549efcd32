// Stand-in for the push SDK core (not served by any registry here): no geofence store here, so no geofence is found
// and updates are dropped.
package com.ad4screen.sdk.provider;

import android.content.Context;

import com.ad4screen.sdk.plugins.model.Geofence;

import java.util.List;

public class A4SGeofenceResolver {
    public A4SGeofenceResolver(Context context) {
    }

    public Geofence getGeofenceByClientId(String clientId) {
        return null;
    }

    public void updateGeofences(List<Geofence> geofences) {
    }
}
