/*
 * Builds a map camera update that centres on the given coordinates at the given zoom level.
 */
package com.ixdavan.common.utils;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;

public class SSMapUtils {

    public static CameraUpdate getMapCameraUpdate(double latitude, double longitude, float zoom) {
        return CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), zoom);
    }
}
