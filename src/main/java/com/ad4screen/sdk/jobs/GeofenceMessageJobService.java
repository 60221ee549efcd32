/*
 * Handles a geofence transition delivered as a JobScheduler job. The transient extras carry a
 * payload bundle whose "triggeringLocation" JSON is rebuilt into a Location. That location goes
 * first to c.a(context).a. Next, handleGeofences records the detection on each stored geofence
 * listed in the extras. Then the location goes to the context's d() handler and the full extras to
 * its j() handler. onStartJob sets the transientExtras and a4sContext fields that handleGeofences
 * reads, so it must run first.
 */
package com.ad4screen.sdk.jobs;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.location.Location;
import android.os.Bundle;

import com.ad4screen.sdk.A4SService;
import com.ad4screen.sdk.Log;
import com.ad4screen.sdk.b.j;
import com.ad4screen.sdk.f.c;
import com.ad4screen.sdk.plugins.model.Geofence;
import com.ad4screen.sdk.provider.A4SGeofenceResolver;
import com.ad4screen.sdk.service.modules.inapp.Q;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * Job Service that processes geofence transition messages
 *
 */
public class GeofenceMessageJobService extends JobService
{

    private static final String logTag = GeofenceMessageJobService.class.getSimpleName();

    /**
     * Transient extras of the running job, which are also the source of "ids" and "transition" for
     * handleGeofences.
     */
    private Bundle transientExtras;
    /**
     * SDK context fetched at job start. handleGeofences uses it for the resolver's context and for
     * the nearest-geofence recalculation.
     */
    private A4SService.a a4sContext;


    /**
     * Records a detection on every stored geofence named in params' "ids". Each one gets an
     * incremented count, the device position, its distance from Q.a, a shared detection time, and
     * "enter" or "exit" for matching transition codes. Any other code leaves the last transition
     * unchanged. Ids the resolver can't find are skipped, and the batch is saved in one
     * updateGeofences call. A null ids array does nothing.
     */
    private void handleGeofences(Bundle params, Location location)
    {
        String[] ids = params.getStringArray("ids");
        int transition = params.getInt("transition");
        if (ids != null)
        {
            // Read once, so every geofence in this batch gets the same detection time.
            Date currentDate = j.e().d();
            List<Geofence> geofences = new ArrayList<Geofence>(ids.length);
            A4SGeofenceResolver geofenceResolver = new A4SGeofenceResolver(a4sContext.getContext());

            for (String id : Arrays.asList(ids))
            {
                // "LIMIT" is never looked up as a stored geofence. Its presence is checked after
                // the loop instead.
                if (!id.equals("LIMIT"))
                {
                    Log.debug(logTag + "|handleGeofences id=" + id);
                    Geofence geofence = geofenceResolver.getGeofenceByClientId(id);
                    if (geofence == null)
                    {
                        Log.info(logTag + "|handleGeofences geofence(" + id + ") is not yet in DB, ignore it");
                        continue;
                    }
                    double distance = Q.a(location, geofence);
                    Log.debug(logTag + "|handleGeofences geofence(" + id + ") distance: " + String.format("%.02f", distance) + ", lat: " + location.getLatitude() + ", long: " + location.getLongitude());

                    // Example: a geofence detected twice before goes from a count of 2 to 3.
                    geofence.setDetectedCount(geofence.getDetectedCount() + 1);
                    geofence.setDeviceLatitude(location.getLatitude());
                    geofence.setDeviceLongitude(location.getLongitude());
                    geofence.setDistance(distance);
                    geofence.setDetectedTime(currentDate);
                    if (transition == Geofence.GEOFENCE_TRANSITION_ENTER)
                        geofence.setLastTransition("enter");
                    else if (transition == Geofence.GEOFENCE_TRANSITION_EXIT)
                        geofence.setLastTransition("exit");

                    geofences.add(geofence);
                }
            }

            // Runs even when the list is empty, for example when ids holds only "LIMIT" or only
            // unknown ids.
            geofenceResolver.updateGeofences(geofences);
            Log.debug(this.logTag + "|handleGeofences updated geofences: "+geofences.size());

            // If the limit of region monitoring is reached, the nearest geofences are recalculated.
            if (transition == Geofence.GEOFENCE_TRANSITION_EXIT && Arrays.asList(ids).contains("LIMIT"))
            {
                Log.info(logTag + "|LIMIT geofence has been reached, recalculate nearest geofences");
                // Uses the same (true, false) arguments as GeofenceSetNearestJobService's
                // recalculation.
                a4sContext.i().a(true, false);
            }
        }
    }

    /**
     * Checks the context and payload, rebuilds the Location one field at a time, then runs the
     * update steps in order. JSON keys that are absent or null leave the Location defaults in
     * place: the "fused" provider and zero coordinates.
     */
    @Override
    public boolean onStartJob(JobParameters params)
    {
        Log.debug(logTag + "|started");

        a4sContext = A4SService.getA4SContext();

        if(a4sContext == null)
        {
            Log.warn(logTag + "|A4SContext is null. Cancelling job");
            jobFinished(params, false);
            return false;
        }

        // The payload travels in transient extras, which JobScheduler holds in memory only and
        // does not persist.
        transientExtras = params.getTransientExtras();
        Bundle bundle = transientExtras.getBundle("com.ad4screen.sdk.extra.GEOFENCE_PAYLOAD");
        if(bundle == null)
        {
            Log.warn(logTag + "|Geofence bundle is null. Cannot process geofence message");
            Log.debug(logTag + "|finishing");
            jobFinished(params, false);
        }

        // Process triggeringLocation
        if (bundle != null && bundle.containsKey("triggeringLocation"))
        {
            try
            {
                // Malformed JSON or a wrongly typed field throws JSONException, which skips every
                // step below, including the geofence update.
                JSONObject triggeringLocation = new JSONObject(bundle.getString("triggeringLocation"));
                Location location = new Location("fused");
                if (!triggeringLocation.isNull("provider"))
                    location.setProvider(triggeringLocation.getString("provider"));
                if (!triggeringLocation.isNull("latitude"))
                    location.setLatitude(triggeringLocation.getDouble("latitude"));
                if (!triggeringLocation.isNull("longitude"))
                    location.setLongitude(triggeringLocation.getDouble("longitude"));
                if (!triggeringLocation.isNull("altitude"))
                    location.setAltitude(triggeringLocation.getDouble("altitude"));
                if (!triggeringLocation.isNull("accuracy"))
                    location.setAccuracy((float) triggeringLocation.getDouble("accuracy"));
                if (!triggeringLocation.isNull("bearing"))
                    location.setBearing((float) triggeringLocation.getDouble("bearing"));
                if (!triggeringLocation.isNull("speed"))
                    location.setSpeed((float) triggeringLocation.getDouble("speed"));
                if (!triggeringLocation.isNull("time"))
                    location.setTime(triggeringLocation.getLong("time"));

                // The order is this call, then handleGeofences, then d().a, then j().a, all using
                // the same rebuilt location.
                c.a(a4sContext.getContext()).a(location);

                // Update the detected geofences
                handleGeofences(transientExtras, location);

                a4sContext.d().a(location);

                // Receives the whole transient extras, not just the payload bundle.
                a4sContext.j().a(transientExtras);

                Log.debug(logTag + "|finishing");
                jobFinished(params, false);
            }
            catch (JSONException e)
            {
                Log.error(logTag + "|Error while parsing triggeringLocation information, aborting...");
            }
        }
        else if (bundle != null)
        {
            // A payload exists here but carries no location, so no geofence is updated.
            Log.warn(logTag + "|Geofence bundle has no triggeringLocation. Cannot process geofence message");
            Log.debug(logTag + "|finishing");
            jobFinished(params, false);
        }

        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params)
    {
        Log.debug(logTag + "|stopped");
        // Returning true asks the scheduler to reschedule the job if the system stops it before it
        // finishes.
        return true;
    }
}
