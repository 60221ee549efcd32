// Stand-in for the reCAPTCHA Enterprise SDK (not served by any registry here): a named action.
package com.google.android.recaptcha;

public final class RecaptchaAction {
    /**
     * This stub has only LOGIN; the SDK also offers SIGNUP and custom actions.
     */
    public static final RecaptchaAction LOGIN = new RecaptchaAction("login");

    private final String action;

    private RecaptchaAction(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }
}
