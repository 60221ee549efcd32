/*
 * Job service run by the JobScheduler for a local notification alarm, whose id arrives in the job
 * extras under "alarmId". It fetches the shared SDK context from A4SService. If the context's push
 * module is a PushProvider, the alarm id goes to that provider. Otherwise the id is passed to
 * c.a(context).b after an error log announcing that the alarm is being deleted.
 */
package com.ad4screen.sdk.jobs;

import android.app.job.JobParameters;
import android.app.job.JobService;

import com.ad4screen.sdk.A4SService;
import com.ad4screen.sdk.Log;
import com.ad4screen.sdk.service.a.a.c;
import com.ad4screen.sdk.service.modules.push.PushProvider;

/**
 * A Job Service to process local notification alarms
 */
public class AlarmJobService extends JobService
{
    private static final String logTag = AlarmJobService.class.getSimpleName();

    @Override
    public boolean onStartJob(JobParameters params)
    {
        Log.debug(logTag + "|onStartJob");

        A4SService.a a4SContext = A4SService.getA4SContext();

        // Without an SDK context there is nothing to dispatch to, so the job is finished without a
        // reschedule and false is returned.
        if(a4SContext == null)
        {
            Log.error(logTag + "|A4SContext is null");
            jobFinished(params, false);
            return false;
        }

        if(a4SContext.g() instanceof PushProvider)
        {
            PushProvider pushProvider = (PushProvider) a4SContext.g();
            pushProvider.handleLocalNotification(params.getExtras().getString("alarmId"));
        }
        else
        {
            Log.error(logTag + "|PushProvider is not implemented. Delete Alarm " + params.getExtras().getString("alarmId") + " from AlarmManager.");
            c.a(a4SContext).b(params.getExtras().getString("alarmId"));
        }

        // The work above runs synchronously, so each path ends the job here with no reschedule.
        jobFinished(params, false);

        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params)
    {
        Log.debug(logTag + "|onStopJob");
        // Returning false asks the scheduler not to retry the job if it is stopped early.
        return false;
    }

}
