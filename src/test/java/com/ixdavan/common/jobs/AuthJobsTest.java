/*
 * Robolectric tests that drive the app's email sign-in, Facebook and Google sign-in, account
 * creation and password recovery screens against the test shop server. They check the outcome both
 * in the app's own state and through separate HTTP calls. The app's state here is the static
 * BaseActivity.mainCustomer plus the connection flag of SSGeolocation.shared(). Static helpers
 * create customers directly on the server with no app cookies, then UI helpers walk the hub, form
 * and reset screens. Each test stores its AppRun in a field so that the @After method can tear the
 * activity down, whatever the test's outcome. Several static helpers are package-visible and take
 * the AppRun as a parameter.
 */
package com.ixdavan.common.jobs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import android.os.Parcelable;
import android.view.View;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookActivity;
import com.facebook.FacebookSdk;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.ixdavan.common.AppRun;
import com.ixdavan.common.R;
import com.ixdavan.common.account.AccountHomeFragment;
import com.ixdavan.common.account.mysushi.MySushiRegisterFragment;
import com.ixdavan.common.activities.BaseActivity;
import com.ixdavan.common.connection.AuthenticationConnexionCreateAccountFragment;
import com.ixdavan.common.connection.AuthenticationConnexionForgotPasswordConfirmFragment;
import com.ixdavan.common.connection.AuthenticationConnexionForgotPasswordFragment;
import com.ixdavan.common.connection.AuthenticationConnexionFragment;
import com.ixdavan.common.connection.AuthenticationConnexionLoginFragment;
import com.ixdavan.common.connection.AuthenticationResetPasswordFragment;
import com.ixdavan.common.ordermode.OrderModeFragment;
import com.ixdavan.common.products.ProductsFragment;
import com.ixdavan.common.utils.SSGeolocation;
import com.ixdavan.common.utils.SSJSONUtils;
import com.ixdavan.common.view.CustomPhoneInputLayout;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.net.URLEncoder;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AuthJobsTest {

    /**
     * Every customer made by register or createAccount gets this password. recoverThePassword
     * checks that it stops working once it has been replaced.
     */
    static final String PASSWORD = "Sakura2024";

    /**
     * Assigned by each test right after launch, so that close can end the activity even when an
     * assertion fails later.
     */
    private AppRun app;

    @After
    public void close() {
        // Runs after each test, passed or failed. A test that failed before assigning app leaves
        // the field null, and finish then does nothing.
        finish(app);
    }

    /** Ends the activity, so that its screens leave the event bus before the next test. */
    static void finish(AppRun app) {
        if (app != null) {
            // Steps the activity through the lifecycle in Android's order: paused, then stopped,
            // then destroyed.
            app.controller.pause().stop().destroy();
        }
    }

    /** A customer created on the shop server by another device, with a complete profile. */
    static String register(String name) throws Exception {
        // The nanoTime suffix makes each address unique across tests and runs against the same
        // server, so the server does not refuse it as taken. For example, "Login" becomes "login"
        // followed by the digits and "@example.org".
        String email = name.toLowerCase() + System.nanoTime() + "@example.org";
        // The form body is sent as written, without encoding. The phone's plus is written as %2B
        // so that the server reads "+33612345678" rather than a space.
        JSONObject answer = new JSONObject(post("customer/new/add", "email=" + email + "&password_v2=" + PASSWORD
                + "&id_gender=3&firstname=Anne&lastname=" + name + "&phone=%2B33612345678&birthday=1990-05-12&optin=1"));
        // The server reports a failed registration as an "error" key. The test stops here instead
        // of failing later in the UI.
        assertFalse(answer.has("error"));
        return email;
    }

    /** A call from another device: its own session, not the app's cookies. */
    static String post(String path, String form) throws Exception {
        // Sends no cookie, so each call starts its own server session.
        return send(path, form, null).body();
    }

    private static HttpResponse<String> send(String path, String form, String cookie) throws Exception {
        // Every path sits under the server's "/api/fr/" prefix. For example, "signin" becomes the
        // server URL followed by "/api/fr/signin".
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(AppRun.server.getUrl() + "/api/fr/" + path));
        if (cookie != null) {
            request.header("Cookie", cookie);
        }
        // With a form the request is a url-encoded POST. Without one the builder keeps its
        // default, GET.
        if (form != null) {
            request.header("Content-Type", "application/x-www-form-urlencoded").POST(HttpRequest.BodyPublishers.ofString(form));
        }
        // A new HttpClient per call has no shared cookie store, so a session carries over only
        // through the explicit Cookie header.
        return HttpClient.newHttpClient().send(request.build(), HttpResponse.BodyHandlers.ofString());
    }

    /** The customer as the shop server keeps it, seen from a new session signed in with these credentials. */
    static JSONObject serverCustomer(String email, String password) throws Exception {
        HttpResponse<String> signin = send("signin", "email=" + email + "&password=" + password, null);
        // Returns null when the server answers connectionStatus false. This is how
        // recoverThePassword proves that the old password is refused.
        if (!new JSONObject(signin.body()).getBoolean("connectionStatus")) {
            return null;
        }
        // Keeps only the name=value part of the first Set-Cookie header and drops attributes such
        // as Path. For example, "sid=abc; Path=/" becomes "sid=abc". Optional.get throws if the
        // server set no cookie.
        String cookie = signin.headers().firstValue("Set-Cookie").get().split(";")[0];
        // A GET with that cookie returns the customer as the signed-in session sees it.
        return new JSONObject(send("customer", null, cookie).body());
    }

    /** Waits for an alert, returns its message and taps its positive button. */
    static String alert(AppRun app) {
        // Checking isShowing as well skips an earlier alert that is already dismissed but still
        // the latest one recorded.
        assertTrue("alert", app.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        String message = String.valueOf(shadowOf(dialog).getMessage());
        // Tapping the positive button dismisses the dialog, so the next call to alert waits for a
        // new one.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The condition is true from the start. The call is made only for the work waitFor lets
        // run, here the aftermath of the click.
        app.waitFor(() -> true);
        return message;
    }

    static String customerEmail() {
        // Reads the email out of the static BaseActivity.mainCustomer. The tests compare it with
        // the address they signed in with.
        return SSJSONUtils.getStringValue(BaseActivity.mainCustomer, "email");
    }

    /** Hub -> email sign-in screen -> signed in with the given credentials. */
    static void signIn(AppRun app, String email, String password) {
        app.await(AuthenticationConnexionFragment.class);
        app.click(R.id.authenticationEmailConnectionButton);
        app.await(AuthenticationConnexionLoginFragment.class);
        app.type(R.id.authenticationLoginEmailEditText, email);
        app.type(R.id.authenticationLoginPasswordEditText, password);
        // Does not wait for the outcome. Callers check it with landOnProducts on success or with
        // alert on refusal.
        app.click(R.id.authenticationConnectionButton);
    }

    /** The products screen, once the order-mode prompt it opens for a cart with no address is closed. */
    static void landOnProducts(AppRun app) {
        // Right after sign-in, either the products screen or the order-mode prompt may be on top
        // first.
        assertTrue(app.waitFor(() -> app.topIs(ProductsFragment.class) || app.topIs(OrderModeFragment.class)));
        // Advances the main looper's clock by 1.1 s so that delayed work falls due. The await that
        // follows fails the test if no order-mode prompt appears.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        app.await(OrderModeFragment.class);
        app.click(R.id.closeImageButton);
        app.await(ProductsFragment.class);
    }

    static void deepLink(AppRun app, String uri) {
        // Hands the VIEW intent to the running activity through its controller's newIntent, the
        // way a link reaches the already open activity.
        app.controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
        app.waitFor(() -> true);
    }

    @Test
    public void signInWithEmailAndPassword() throws Exception {
        app = new AppRun().launchOnSite();
        String email = register("Login");
        signIn(app, email, PASSWORD);
        landOnProducts(app);
        assertEquals(email, customerEmail());
        // The matching email and the connection flag together are what these tests treat as being
        // signed in.
        assertTrue(SSGeolocation.shared().isConnected());
    }

    @Test
    public void signInRefusesWrongPasswordAndBadInput() throws Exception {
        app = new AppRun().launchOnSite();
        String email = register("Wrong");
        signIn(app, email, "NotMyPassword1");
        // The server refuses the wrong password, the login screen stays on top and the app stays
        // signed out.
        assertEquals("E-mail ou mot de passe incorrect.", alert(app));
        assertTrue(app.topIs(AuthenticationConnexionLoginFragment.class));
        assertFalse(SSGeolocation.shared().isConnected());

        // An address with no '@' is refused with the app's format message.
        app.type(R.id.authenticationLoginEmailEditText, "anne.example.org");
        app.click(R.id.authenticationConnectionButton);
        assertEquals(app.activity.getString(R.string.le_format_de_l_adresse_email_n_est_pas_correct), alert(app));

        app.type(R.id.authenticationLoginEmailEditText, email);
        // A password made only of spaces is refused as if the field were empty.
        app.type(R.id.authenticationLoginPasswordEditText, "   ");
        app.click(R.id.authenticationConnectionButton);
        assertEquals(app.activity.getString(R.string.tous_les_champs_doivent_etre_renseignes), alert(app));
        assertTrue(app.topIs(AuthenticationConnexionLoginFragment.class));
    }

    /** Sets the date in the date picker just opened and confirms it. */
    static void pickDate(AppRun app, int year, int month, int day) {
        // Relies on the birthdate overlay's click having just opened a DatePickerDialog as the
        // latest dialog. The cast fails otherwise.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month is zero-based, as in DatePicker. createAccount's (1990, 4, 12) is therefore 12
        // May 1990, which the createAccount test reads back as "1990-05-12".
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits for the picker to close before the form gets its next tap.
        assertTrue(app.waitFor(() -> !picker.isShowing()));
    }

    /** Hub -> create account form filled in -> terms accepted -> sent. */
    static void createAccount(AppRun app, String email) {
        app.await(AuthenticationConnexionFragment.class);
        app.click(R.id.authenticationCreateAccountButton);
        app.await(AuthenticationConnexionCreateAccountFragment.class);
        app.type(R.id.authenticationEmailEditText, email);
        app.type(R.id.authenticationPasswordEditText, PASSWORD);
        app.type(R.id.authenticationFirstnameEditText, "Anne");
        app.type(R.id.authenticationLastnameEditText, "Martin");
        ((CustomPhoneInputLayout) app.view(R.id.authenticationPhoneInputLayout)).getEditText().setText("06 12 34 56 78");
        app.click(R.id.authenticationBirthdateOverlayView);
        pickDate(app, 1990, 4, 12);
        // Tapping this layout ticks the terms. createAccountRefusesMissingTermsAndTakenEmail taps
        // it a second time and then gets the terms message.
        app.click(R.id.authenticationOptinLayout);
        app.click(R.id.authenticationCreateAccountButton);
    }

    @Test
    public void socialSignInCancelledStaysOnTheHub() throws Exception {
        app = new AppRun().launchOnSite();
        app.await(AuthenticationConnexionFragment.class);
        // The shadow is taken before the click, so the activity that Facebook's login starts can
        // be read from it afterwards.
        ShadowActivity activity = shadowOf(app.activity);
        app.click(R.id.authenticationFacebookButton);
        ShadowActivity.IntentForResult facebook = activity.getNextStartedActivityForResult();
        assertEquals(FacebookActivity.class.getName(), facebook.intent.getComponent().getClassName());
        // RESULT_CANCELED with no data, as when the person backs out of Facebook's screen.
        activity.receiveResult(facebook.intent, Activity.RESULT_CANCELED, null);
        app.waitFor(() -> true);
        assertTrue(app.topIs(AuthenticationConnexionFragment.class));
        assertFalse(SSGeolocation.shared().isConnected());
    }

    @Test
    public void facebookSignInWithAKnownToken() throws Exception {
        app = new AppRun().launchOnSite();
        String email = register("Facebook");
        // A unique token, which the server is told to map to the registered email as a Facebook
        // identity.
        String token = "fb-" + System.nanoTime();
        AppRun.server.socialIdentity("facebook", token, email, "Anne", "Facebook");
        app.await(AuthenticationConnexionFragment.class);
        app.click(R.id.authenticationFacebookButton);
        ShadowActivity.IntentForResult facebook = shadowOf(app.activity).getNextStartedActivityForResult();
        // what FacebookActivity hands back once the person has logged in: the login result for the request it was given
        Parcelable request = facebook.intent.getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request");
        // The token string is the one the server knows. The remaining arguments only make a
        // well-formed token for the SDK.
        AccessToken accessToken = new AccessToken(token, FacebookSdk.getApplicationId(), "10001", List.of("public_profile", "email"),
                null, null, AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null, null);
        // LoginClient$Result's createTokenResult is not public, so it is reached by reflection and
        // made accessible. It is static, hence invoke with a null target.
        Class<?> resultClass = Class.forName("com.facebook.login.LoginClient$Result");
        Method create = resultClass.getDeclaredMethod("createTokenResult", request.getClass(), AccessToken.class);
        create.setAccessible(true);
        Intent data = new Intent().putExtra("com.facebook.LoginFragment:Result", (Parcelable) create.invoke(null, request, accessToken));
        // Delivered as RESULT_OK for the very intent the Facebook button started, so the SDK
        // matches it to its request.
        shadowOf(app.activity).receiveResult(facebook.intent, Activity.RESULT_OK, data);
        landOnProducts(app);
        assertEquals(email, customerEmail());
        assertTrue(SSGeolocation.shared().isConnected());
    }

    @Test
    public void googleSignInCreatesTheAccountAndRefusesAnUnknownToken() throws Exception {
        app = new AppRun().launchOnSite();
        app.await(AuthenticationConnexionFragment.class);
        // This token was never registered with the server, which refuses it. The app shows the
        // refusal and stays signed out.
        googleResult(app, "google-unknown-" + System.nanoTime(), "x@example.org");
        assertEquals("Connexion indisponible, utilisez votre e-mail.", alert(app));
        assertFalse(SSGeolocation.shared().isConnected());

        String email = "google" + System.nanoTime() + "@example.org";
        String token = "google-" + System.nanoTime();
        // The second attempt is on the same hub after the refusal. This address has no account, so
        // the sign-in must create one with Google's first name.
        AppRun.server.socialIdentity("google", token, email, "Kenji", "Google");
        googleResult(app, token, email);
        assertTrue(app.waitFor(() -> SSGeolocation.shared().isConnected()));
        assertEquals(email, customerEmail());
        assertEquals("Kenji", SSJSONUtils.getStringValue(BaseActivity.mainCustomer, "firstname"));
        // The new account has a non-empty id_gender, although the Google data carries no gender.
        assertFalse(SSJSONUtils.getStringValue(BaseActivity.mainCustomer, "id_gender").isEmpty());
    }

    @Test
    public void googleSignInLeftWhileItRuns() throws Exception {
        app = new AppRun().launchOnSite();
        app.await(AuthenticationConnexionFragment.class);
        String email = "googleleft" + System.nanoTime() + "@example.org";
        String token = "google-" + System.nanoTime();
        AppRun.server.socialIdentity("google", token, email, "Kenji", "Google");
        // a link opened while the sign-in is on its way: the server answers only once the link is handled
        synchronized (AppRun.server) {
            googleResult(app, token, email);
            deepLink(app, "ixdavan://compte");
        }
        // Leaving the block releases the server, whose answer then arrives after the deep link.
        // settle then waits for the app before the loader is checked.
        OrderJobsTest.settle(app);
        // The late answer must not leave the loader showing after the screen has changed.
        assertEquals(View.GONE, app.activity.findViewById(R.id.loaderAnimationLayout).getVisibility());
    }

    /** Google's sign-in activity answering request 99 with the account it signed in. */
    private static void googleResult(AppRun app, String idToken, String email) throws Exception {
        // Builds the account from JSON through zab. The expiry is one hour ahead in epoch seconds,
        // for example 1700000000000 ms gives 1700000000 + 3600.
        GoogleSignInAccount account = GoogleSignInAccount.zab(new JSONObject().put("id", "20002").put("tokenId", idToken).put("email", email)
                .put("expirationTime", String.valueOf(System.currentTimeMillis() / 1000 + 3600)).put("obfuscatedIdentifier", "20002")
                .put("grantedScopes", new JSONArray().put("email")).toString());
        // callOnActivityResult calls onActivityResult directly, so Google's own sign-in activity
        // is never started.
        shadowOf(app.activity).callOnActivityResult(99, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount", account));
        app.waitFor(() -> true);
    }

    @Test
    public void createAccount() throws Exception {
        app = new AppRun().launchOnSite();
        String email = "new" + System.nanoTime() + "@example.org";
        createAccount(app, email);
        // A newly created account lands on MySushiRegisterFragment rather than on the products
        // screen.
        app.await(MySushiRegisterFragment.class);
        assertTrue(SSGeolocation.shared().isConnected());
        assertEquals(email, customerEmail());
        assertEquals("+33612345678", SSJSONUtils.getStringValue(BaseActivity.mainCustomer, "phone"));
        assertEquals("1990-05-12", SSJSONUtils.getStringValue(BaseActivity.mainCustomer, "birthday"));
    }

    @Test
    public void createAccountRefusesMissingTermsAndTakenEmail() throws Exception {
        app = new AppRun().launchOnSite();
        String email = register("Taken");
        createAccount(app, email);
        // The form is complete with the terms ticked, but the email is already registered, so the
        // server refuses it.
        assertEquals("Un compte existe déjà avec cet e-mail.", alert(app));
        assertTrue(app.topIs(AuthenticationConnexionCreateAccountFragment.class));
        assertFalse(SSGeolocation.shared().isConnected());

        // The address is changed to one that is not taken. The tap on the optin layout then
        // unticks the terms, and the app stops the request with the terms message.
        app.type(R.id.authenticationEmailEditText, "other" + email);
        app.click(R.id.authenticationOptinLayout);
        app.click(R.id.authenticationCreateAccountButton);
        assertEquals(app.activity.getString(R.string.merci_de_valider_les_cgv_et_cgu), alert(app));
        assertFalse(SSGeolocation.shared().isConnected());
    }

    @Test
    public void createAccountAsksForTheBirthdateWhenItsPickerIsDismissed() throws Exception {
        app = new AppRun().launchOnSite();
        app.await(AuthenticationConnexionFragment.class);
        app.click(R.id.authenticationCreateAccountButton);
        app.await(AuthenticationConnexionCreateAccountFragment.class);
        app.type(R.id.authenticationEmailEditText, "nodate" + System.nanoTime() + "@example.org");
        app.type(R.id.authenticationPasswordEditText, PASSWORD);
        app.type(R.id.authenticationFirstnameEditText, "Anne");
        app.type(R.id.authenticationLastnameEditText, "Martin");
        ((CustomPhoneInputLayout) app.view(R.id.authenticationPhoneInputLayout)).getEditText().setText("06 12 34 56 78");
        app.click(R.id.authenticationBirthdateOverlayView);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        app.click(R.id.authenticationOptinLayout);
        app.click(R.id.authenticationCreateAccountButton);
        assertEquals(app.activity.getString(R.string.tous_les_champs_doivent_etre_renseignes), alert(app));
        assertFalse(SSGeolocation.shared().isConnected());
    }

    @Test
    public void recoverThePassword() throws Exception {
        app = new AppRun().launchOnSite();
        String email = register("Forgot");
        app.await(AuthenticationConnexionFragment.class);
        app.click(R.id.authenticationEmailConnectionButton);
        app.await(AuthenticationConnexionLoginFragment.class);
        app.click(R.id.authenticationLoginForgotPasswordButton);
        app.await(AuthenticationConnexionForgotPasswordFragment.class);
        app.type(R.id.authenticationLoginEmailEditText, email);
        app.click(R.id.authenticationContinueButton);
        app.await(AuthenticationConnexionForgotPasswordConfirmFragment.class);
        // The reset link that the server made for this address, as the mail would carry it.
        String link = AppRun.server.resetLink(email);
        assertNotNull(link);

        // The link is URL-encoded so that it survives as the value of the "link" query parameter.
        deepLink(app, "ixdavan://reset_password?link=" + URLEncoder.encode(link, "UTF-8"));
        app.await(AuthenticationResetPasswordFragment.class);
        app.type(R.id.passwordEditText, "NewSakura2025");
        app.type(R.id.confirmPasswordEditText, "NewSakura2025");
        app.click(R.id.authenticationContinueButton);
        app.await(AuthenticationConnexionForgotPasswordConfirmFragment.class);
        assertTrue(AppRun.visibleTexts(app.top().getView()).contains(app.activity.getString(R.string.votre_mot_de_passe_a_ete_mis_a_jour)));

        // The new password signs in from a fresh session and the old one no longer does.
        assertNotNull(serverCustomer(email, "NewSakura2025"));
        assertNull(serverCustomer(email, PASSWORD));
    }

    @Test
    public void passwordRecoveryLeftWhileItsRequestRuns() throws Exception {
        app = new AppRun().launchOnSite();
        String email = register("Left");
        app.await(AuthenticationConnexionFragment.class);
        app.click(R.id.authenticationEmailConnectionButton);
        app.await(AuthenticationConnexionLoginFragment.class);
        app.click(R.id.authenticationLoginForgotPasswordButton);
        app.await(AuthenticationConnexionForgotPasswordFragment.class);
        app.type(R.id.authenticationLoginEmailEditText, email);
        // a link opened while the request is on its way: the server answers only once the link is handled
        synchronized (AppRun.server) {
            // The click and the deep link both happen while the lock is held, so the request's
            // answer can only come once the account screen is open.
            app.click(R.id.authenticationContinueButton);
            deepLink(app, "ixdavan://compte");
        }
        OrderJobsTest.settle(app);
        // The account screen stays on top and the loader is hidden even though the answer arrived
        // late.
        assertTrue(app.topIs(AccountHomeFragment.class));
        assertEquals(View.GONE, app.activity.findViewById(R.id.loaderAnimationLayout).getVisibility());

        // the same while the new password from the mail's link is sent
        deepLink(app, "ixdavan://reset_password?link=" + URLEncoder.encode(AppRun.server.resetLink(email), "UTF-8"));
        app.await(AuthenticationResetPasswordFragment.class);
        app.type(R.id.passwordEditText, "NewSakura2025");
        app.type(R.id.confirmPasswordEditText, "NewSakura2025");
        synchronized (AppRun.server) {
            app.click(R.id.authenticationContinueButton);
            deepLink(app, "ixdavan://compte");
        }
        OrderJobsTest.settle(app);
        assertTrue(app.topIs(AccountHomeFragment.class));
        assertEquals(View.GONE, app.activity.findViewById(R.id.loaderAnimationLayout).getVisibility());
    }

    @Test
    public void passwordRecoveryRefusesBadInputAndUsedLink() throws Exception {
        app = new AppRun().launchOnSite();
        String email = register("Used");
        // Another device asks for a reset and uses the link at once with a different password, so
        // the link is spent before the app gets it.
        post("customer/current/resetpassword", "email=" + email);
        String link = AppRun.server.resetLink(email);
        post("customer/current/resetpassword", "link=" + link + "&password=Other2025x");
        app.await(AuthenticationConnexionFragment.class);
        app.click(R.id.authenticationEmailConnectionButton);
        app.await(AuthenticationConnexionLoginFragment.class);
        app.click(R.id.authenticationLoginForgotPasswordButton);
        app.await(AuthenticationConnexionForgotPasswordFragment.class);
        // "anne@" has nothing after the '@' and is refused locally with the format message.
        app.type(R.id.authenticationLoginEmailEditText, "anne@");
        app.click(R.id.authenticationContinueButton);
        assertEquals(app.activity.getString(R.string.le_format_de_l_adresse_email_n_est_pas_correct), alert(app));
        assertTrue(app.topIs(AuthenticationConnexionForgotPasswordFragment.class));

        deepLink(app, "ixdavan://reset_password?link=" + link);
        app.await(AuthenticationResetPasswordFragment.class);
        app.type(R.id.passwordEditText, "NewSakura2025");
        // The mismatch is caught by the app before anything is sent. After the fix, the server
        // refuses the spent link.
        app.type(R.id.confirmPasswordEditText, "NewSakura2026");
        app.click(R.id.authenticationContinueButton);
        assertEquals(app.activity.getString(R.string.le_nouveau_mot_de_passe_et_sa_confirmation_doivent_etre_identiques), alert(app));
        app.type(R.id.confirmPasswordEditText, "NewSakura2025");
        app.click(R.id.authenticationContinueButton);
        assertEquals("Ce lien n'est plus valide.", alert(app));
        assertTrue(app.topIs(AuthenticationResetPasswordFragment.class));
    }
}
