// Stand-in for the reCAPTCHA Enterprise SDK (not served by any registry here): hands out a client
// at once; its tokens are made locally for the server to check.
package com.google.android.recaptcha;

import android.app.Application;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public final class Recaptcha {
    private Recaptcha() {
    }

    public static Task<RecaptchaTasksClient> getTasksClient(Application application, String siteKey) {
        // The application and site key are ignored in this stub, unlike the SDK, which sets up its
        // client with them.
        return Tasks.<RecaptchaTasksClient>forResult(action -> Tasks.forResult(action.getAction() + ":" + UUID.randomUUID()));
    }
}
