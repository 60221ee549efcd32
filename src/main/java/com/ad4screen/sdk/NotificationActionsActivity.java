/*
 * Relays a notification interaction without showing any UI. It reads the GCM payload bundle from
 * the launching intent, passes it with the application context to d.b, broadcasts the intent that
 * comes back, and finishes inside onCreate.
 */
package com.ad4screen.sdk;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ad4screen.sdk.service.modules.push.a.d;

/**
 * An empty activity that processes notification interactions.
 *
 */
public class NotificationActionsActivity extends AppCompatActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = d.b(getApplicationContext(), this.getIntent().getBundleExtra("com.ad4screen.sdk.extra.GCM_PAYLOAD"));
        sendBroadcast(intent);
        finish();
    }
}
