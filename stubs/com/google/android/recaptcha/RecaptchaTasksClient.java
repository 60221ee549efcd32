// Stand-in for the reCAPTCHA Enterprise SDK (not served by any registry here): the task-based client.
package com.google.android.recaptcha;

import com.google.android.gms.tasks.Task;

public interface RecaptchaTasksClient {
    Task<String> executeTask(RecaptchaAction action);
}
