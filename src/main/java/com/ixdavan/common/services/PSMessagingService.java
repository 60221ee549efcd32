/*
 * Handles incoming Firebase Cloud Messaging messages and only writes debug logs. A message with
 * any data entries takes the data branch, even if it also carries a notification. A
 * notification-only message has its body read.
 */
package com.ixdavan.common.services;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class PSMessagingService extends FirebaseMessagingService {

    /**
     * Bound to the main looper, so handleMessage runs on the UI thread whichever thread sends to
     * it.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override public void handleMessage(Message msg) {
            Log.d("TODO:", "handleMessage 1");
        }
    };

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d("TODO:", "onMessageReceived 1");
        if (remoteMessage.getData().size() > 0) {
            Log.d("TODO:", "onMessageReceived 2");
        } else if (remoteMessage.getNotification() != null) {
            Log.d("TODO:", "onMessageReceived 3");
            //appelé lorsque l'appli est en premier plan, le reste du temps, le système Android affiche directement la Notification (cf. onMessageReceived)
            String body = remoteMessage.getNotification().getBody();
        }
        Log.d("TODO:", "onMessageReceived 4");
    }
}
