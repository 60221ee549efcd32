// Stand-in for the push SDK core (not served by any registry here): turns a push payload into a broadcast intent for
// this app only.
package com.ad4screen.sdk.service.modules.push.a;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class d {
    public static Intent b(Context context, Bundle payload) {
        Intent intent = new Intent().setPackage(context.getPackageName());
        if (payload != null) {
            intent.putExtras(payload);
        }
        return intent;
    }
}
