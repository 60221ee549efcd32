/*
 * AsyncTask subclass whose hooks do no work; startTask runs it on the shared thread pool and
 * returns null.
 */
package com.ixdavan.common.utils;

import android.os.AsyncTask;

import org.json.JSONObject;

public class SSAsyncTask extends AsyncTask<Void, Void, Void> {
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Void doInBackground(Void... voids) {
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {

    }

    public <T> JSONObject startTask() {
        // The task is queued with null params and the call returns at once.
        executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, null);
        return null;
    }
}
