// Stand-in for the push SDK core (not served by any registry here): a geofence and what was detected about it.
package com.ad4screen.sdk.plugins.model;

import java.util.Date;

public class Geofence {
    public static final int GEOFENCE_TRANSITION_ENTER = 1;
    public static final int GEOFENCE_TRANSITION_EXIT = 2;

    private double latitude;
    private double longitude;
    private int detectedCount;
    private double deviceLatitude;
    private double deviceLongitude;
    private double distance;
    private Date detectedTime;
    private String lastTransition;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getDetectedCount() {
        return detectedCount;
    }

    public void setDetectedCount(int detectedCount) {
        this.detectedCount = detectedCount;
    }

    public void setDeviceLatitude(double deviceLatitude) {
        this.deviceLatitude = deviceLatitude;
    }

    public void setDeviceLongitude(double deviceLongitude) {
        this.deviceLongitude = deviceLongitude;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setDetectedTime(Date detectedTime) {
        this.detectedTime = detectedTime;
    }

    public void setLastTransition(String lastTransition) {
        this.lastTransition = lastTransition;
    }
}
