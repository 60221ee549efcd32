/*
 * Job service that recalculates the nearest geofences by calling the shared SDK context's
 * i().a(true, false), finishing the job in the same call. An exception from the recalculation is
 * logged and swallowed so the job still completes. A missing context cancels the job instead.
 */
package com.ad4screen.sdk.jobs;

import android.app.job.JobParameters;
import android.app.job.JobService;

import com.ad4screen.sdk.A4SService;
import com.ad4screen.sdk.Log;

/**
 *
 * Job Service that recalculates the nearest geofences
 *
 */
public class GeofenceSetNearestJobService extends JobService
{

    private static final String logTag = GeofenceSetNearestJobService.class.getSimpleName();
    private A4SService.a a4sContext;

    private void recalculateNearest()
    {
        // A failure is only logged, so onStartJob still reaches jobFinished and returns true.
        try
        {
            a4sContext.i().a(true, false);
        }
        catch (Exception e)
        {
            Log.error(this.logTag + "|"+e.getMessage());
        }
    }

    @Override
    public boolean onStartJob(JobParameters params)
    {
        Log.debug(logTag + "|started");

        a4sContext = A4SService.getA4SContext();

        if(a4sContext != null)
        {
            recalculateNearest();
            Log.debug(logTag + "|finishing");
            jobFinished(params, false);
            return true;
        }
        else
        {
            Log.warn(logTag + "|A4SContext is null. Cancelling job");
            jobFinished(params, false);
            return false;
        }

    }

    @Override
    public boolean onStopJob(JobParameters params)
    {
        Log.debug(logTag + "|stopped");
        // Returning true asks for a reschedule if the job is stopped early, unlike
        // AlarmJobService, which returns false.
        return true;
    }
}
