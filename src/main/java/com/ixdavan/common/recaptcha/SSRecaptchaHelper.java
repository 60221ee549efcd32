/*
 * Runs an optional reCAPTCHA login check and reports the result through OnRecaptchaHelperListener.
 * The check is switched on or off by values read with SSSetupDAO. start chooses which
 * configuration flag to read. If the flag is off, it calls notActive. Otherwise it sets the shared
 * static reCaptchaRunning flag, starts a 7-second timer, and builds the tasks client if none is
 * cached. login then runs the LOGIN action and reports success or failure, clearing the flag
 * whatever the outcome. The two short start overloads pass null for the argument they omit.
 */
package com.ixdavan.common.recaptcha;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.google.android.recaptcha.Recaptcha;
import com.google.android.recaptcha.RecaptchaAction;
import com.google.android.recaptcha.RecaptchaTasksClient;
import com.ixdavan.common.activities.BaseActivity;
import com.ixdavan.common.sqlite.SSSetupDAO;
import com.ixdavan.common.tracking.SSTracking;

public class SSRecaptchaHelper {
    public enum RECAPTCHA_TYPE {LOGIN, FACEBOOK, GOOGLE}
    public interface OnRecaptchaHelperListener {
        void notActive();
        void failure();
        void success(String recaptchaToken);
    }

    /**
     * The client is cached for the life of the process. Only the getTasksClient success callback
     * sets it, so later calls skip creating it and go straight to login.
     */
    private static RecaptchaTasksClient recaptchaTasksClient = null;

    /**
     * True from activation until a callback or the timer clears it. The timer uses it to hide the
     * loader only when no result has arrived yet.
     */
    private static boolean reCaptchaRunning = false;
    public static void start(Context context, String type, RECAPTCHA_TYPE recaptchaType, final OnRecaptchaHelperListener onRecaptchaHelperListener) {
        // Default flag key, used when type is null or empty and recaptchaType is LOGIN or null.
        String trackKey = "_RECAPTCHA_ANDROID_SIGNIN_";

        // A non-empty type string takes priority over the enum. For example, start(ctx, "X",
        // GOOGLE, l) reads the key "X", not the social-connect key.
        if (type != null && !type.isEmpty()) {
            trackKey = type;
        } else {
            if (recaptchaType == RECAPTCHA_TYPE.FACEBOOK || recaptchaType == RECAPTCHA_TYPE.GOOGLE) {
                trackKey = "_RECAPTCHA_ANDROID_SOCIAL_CONNECT_";
            }
        }
        String recaptchaActive = SSSetupDAO.configuration(context, trackKey);
        String RECAPTCHA_ENTREPRISE_ANDROID_KEY_ID = SSSetupDAO.configuration(context, "_RECAPTCHA_ENTREPRISE_ANDROID_KEY_ID_");
        // Only the exact value "1" enables the check, and an empty key id disables it as well. In
        // that case the listener gets notActive and never success or failure.
        if (!recaptchaActive.contentEquals("1") || RECAPTCHA_ENTREPRISE_ANDROID_KEY_ID.isEmpty()) {
            reCaptchaRunning = false;
            if (onRecaptchaHelperListener != null) onRecaptchaHelperListener.notActive();
            return;
        }

        reCaptchaRunning = true;
        // The Handler uses the calling thread's looper. After 7000 ms, if still running, it clears
        // the flag and hides the BaseActivity loader without calling the listener.
        new Handler().postDelayed(() -> {
            if (reCaptchaRunning) {
                reCaptchaRunning = false;
                if (context instanceof BaseActivity) {
                    ((BaseActivity)context).showLoader(false);
                }
            }
        }, 7000);

        SSTracking.trackEvent(context, "compte", "connexion", "Captcha", "connexion/identification");

        // Creating a client needs an Application, which is taken from an Activity. With any other
        // context and no cached client, login reports failure.
        if (recaptchaTasksClient == null && context instanceof Activity) {
            Recaptcha.getTasksClient(((Activity) context).getApplication(), RECAPTCHA_ENTREPRISE_ANDROID_KEY_ID)
                    .addOnSuccessListener(client -> {
                        // Hold on to the recaptchaClient that is returned
                        recaptchaTasksClient = client;

                        // The token request starts only once the client is ready, so it runs
                        // inside this callback.
                        login(onRecaptchaHelperListener);
                    })
                    .addOnFailureListener(e -> {
                        Log.d("TODO:", "recaptcha addOnFailureListener : " + e.getMessage());
                        reCaptchaRunning = false;
                        if (onRecaptchaHelperListener != null) onRecaptchaHelperListener.failure();
                    });
        } else {
            login(onRecaptchaHelperListener);
        }
    }

    private static void login(final OnRecaptchaHelperListener onRecaptchaHelperListener) {
        // Reached when no client could be cached, for example on the first call from a
        // non-Activity context.
        if (recaptchaTasksClient == null) {
            reCaptchaRunning = false;
            if (onRecaptchaHelperListener != null) onRecaptchaHelperListener.failure();
            return;
        }
        recaptchaTasksClient.executeTask(RecaptchaAction.LOGIN)
                .addOnSuccessListener(token -> {
                    reCaptchaRunning = false;
                    if (onRecaptchaHelperListener != null) {
                        // A null or empty token counts as failure, so success always receives a
                        // non-empty string.
                        if (token != null && !token.isEmpty()) {
                            onRecaptchaHelperListener.success(token);
                        } else {
                            onRecaptchaHelperListener.failure();
                        }
                    }
                })
                .addOnFailureListener(e -> {
                    reCaptchaRunning = false;
                    if (onRecaptchaHelperListener != null) onRecaptchaHelperListener.failure();
                });
    }

    public static void start(Context context, String type, final OnRecaptchaHelperListener onRecaptchaHelperListener) {
        start(context, type, null, onRecaptchaHelperListener);
    }
    public static void start(Context context, RECAPTCHA_TYPE recaptchaType, final OnRecaptchaHelperListener onRecaptchaHelperListener) {
        start(context, null, recaptchaType, onRecaptchaHelperListener);
    }
}
