// Stand-in for the push SDK core (not served by any registry here): a provider able to show local notifications.
package com.ad4screen.sdk.service.modules.push;

public interface PushProvider {
    void handleLocalNotification(String alarmId);
}
