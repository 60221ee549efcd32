/*
 * Robolectric tests that start BaseActivity through AppRun against the local server that
 * AppRun.startServer provides, and walk the first-run and start-up screens. Each test seeds shared
 * preferences (chosen site, consent answer, time away, splash timestamps), then clicks views,
 * answers dialogs and permission requests, and waits for a given fragment on top. It then asserts
 * what ended up in preferences, in the TCPrivacy file, in SSGeolocation or in Batch's opt-in flag.
 * AppRun.server is static and shared by every test, so closeApp puts its banner groups and sync
 * version back after each one. Helpers that change the activity, such as relaunch and
 * comeBackLater, update app.controller and app.activity together, because the other helpers read
 * both.
 */
package com.ixdavan.common.jobs;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;

import androidx.appcompat.widget.SwitchCompat;

import com.batch.android.Batch;
import com.ixdavan.common.AppRun;
import com.ixdavan.common.R;
import com.ixdavan.common.account.AccountFragment;
import com.ixdavan.common.account.AccountHomeFragment;
import com.ixdavan.common.activities.BaseActivity;
import com.ixdavan.common.connection.AuthenticationConnexionFragment;
import com.ixdavan.common.connection.SplashscreensFragment;
import com.ixdavan.common.fragments.SSFragmentParent;
import com.ixdavan.common.ordermode.OrderModeFragment;
import com.ixdavan.common.products.ProductsFragment;
import com.ixdavan.common.sqlite.SSSetupDAO;
import com.ixdavan.common.utils.SSGeolocation;
import com.ixdavan.common.utils.SSJSONUtils;
import com.ixdavan.common.utils.SSUtils;
import com.ixdavan.common.webservices.SSWebServices;
import com.ixdavan.common.welcome.BienvenueFragment;
import com.ixdavan.common.welcome.ConsentementFragment;
import com.ixdavan.common.welcome.ConsentementSettingsFragment;
import com.ixdavan.common.welcome.CountriesFragment;
import com.ixdavan.common.welcome.Welcome1Fragment;
import com.ixdavan.common.welcome.Welcome2Fragment;
import com.ixdavan.common.welcome.Welcome3Fragment;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 1-6 and 37: site, language, consent, permissions, welcome and splash screens, guest entry, Batch opt-in. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    /**
     * The app the current test launched, kept so that closeApp can tear it down; tests assign it
     * before launching, so a test that fails early leaves it null or without a controller.
     */
    private AppRun app;

    @After
    public void closeApp() throws Exception {
        // Skips teardown when nothing was launched, and when the activity is already destroyed, so
        // the lifecycle is not run on it a second time.
        if (app != null && app.controller != null && !app.activity.isDestroyed()) {
            app.controller.pause().stop().destroy();
        }
        // Both banners go back to group "4", which no customer is in, and the sync version goes
        // back to "3". This undoes the banner groups set in the splash tests and the null version
        // set in syncReplyWithoutVersionGoesOnToTheHub.
        showSplashBanners("4");
        AppRun.server.setSyncVersion("3");
    }

    /** The server's two splash-screen banners, shown to the given customer groups (as in shop.json: group 4, which no customer is in). */
    private static void showSplashBanners(String... groups) throws Exception {
        // The server is started here as well, so this helper can run first in a test, before any
        // launch.
        AppRun.startServer();
        AppRun.server.setBannerGroups(1, groups);
        AppRun.server.setBannerGroups(2, groups);
    }

    private static Context context() {
        // Robolectric's application context, which is the one the activity also uses, so
        // preferences written through it are what the app reads at start.
        return RuntimeEnvironment.getApplication();
    }

    /** The prefs of a site chosen before, as CountriesFragment writes them; consent not answered yet. */
    private static void siteChosen(String baseUrl) throws Exception {
        AppRun.startServer();
        Context c = context();
        SSUtils.setSharedPreferenceValue(c, c.getString(R.string.SSCountryKey), "fr");
        SSUtils.setSharedPreferenceValue(c, c.getString(R.string.SSLanguageKey), "fr");
        // The base URL and the image base URL point at the same address.
        // startWithoutServerOffersARetry passes a port with nothing listening, so the start fails.
        SSUtils.setSharedPreferenceValue(c, c.getString(R.string.SSBaseUrlKey), baseUrl);
        SSUtils.setSharedPreferenceValue(c, c.getString(R.string.SSBaseImageUrlKey), baseUrl);
    }

    /**
     * No PRIVACY_ASK value is written, so consent counts as unanswered and the tests that use this
     * helper expect the onboarding, starting at Welcome1Fragment.
     */
    private AppRun launchUnanswered() throws Exception {
        AppRun.startServer();
        siteChosen(AppRun.server.getUrl());
        app = new AppRun();
        return app.launch();
    }

    /** Launches the app again as Android does after finish(): the old activity goes, a new one starts. */
    private static void relaunch(AppRun app, Intent intent) {
        // The old activity is destroyed before setup() builds and resumes a new BaseActivity from
        // the intent. Both fields are then replaced, because every other helper reads
        // app.controller and app.activity.
        app.controller.pause().stop().destroy();
        app.controller = Robolectric.buildActivity(BaseActivity.class, intent).setup();
        app.activity = app.controller.get();
    }

    /** The user leaves the app for more than 20 minutes and comes back to it. */
    private static void comeBackLater(AppRun app) {
        app.controller.pause().stop();
        // 21 * 60000 ms = 1,260,000 ms, which is 21 minutes, just over the 20 in the comment
        // above. It is written after stop() and before restart(), so it replaces any value stored
        // while stopping and is the value in place when the activity resumes.
        SSUtils.setSharedPreferenceValue(context(), "lastExitDate", System.currentTimeMillis() - 21 * 60000L);
        app.controller.restart().resume();
    }

    /** Answers the permission dialog that the app opened, as Android reports it back. */
    private static void answerPermission(AppRun app, String permission, boolean granted) {
        // The asserted list makes the test fail unless the last request asked for exactly this one
        // permission.
        ShadowActivity.PermissionsRequest request = shadowOf(app.activity).getLastRequestedPermission();
        assertEquals(Arrays.asList(permission), Arrays.asList(request.requestedPermissions));
        // The request's own code is passed back with a single result, matching the single
        // permission asserted above.
        app.activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
        // Runs the work the result posted to the main looper, so the caller's next wait sees its
        // effect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** ProductsFragment as the root; without a prepared cart it opens the order-mode screen over itself a second later. */
    private static void awaitProducts(AppRun app) {
        // Waits until index 0 of historyFragment, which is the root, is a ProductsFragment and the
        // top fragment is resumed.
        assertTrue("products", app.waitFor(() -> !app.activity.historyFragment.isEmpty()
                && app.activity.historyFragment.get(0) instanceof ProductsFragment && app.top().isResumed()));
        // 1100 ms is just past the one-second delay, so any order-mode screen has opened by now;
        // either fragment on top is then accepted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertTrue(app.topIs(ProductsFragment.class) || app.topIs(OrderModeFragment.class));
    }

    /** An account made with the app's own call; the server signs the app's session in. */
    private static void signUp(Context c, String email) throws Exception {
        JSONObject signup = new JSONObject().put("email", email).put("password_v2", "motdepasse1")
                .put("firstname", "Anne").put("lastname", "Roux");
        // A non-null reply is taken as a successful signup.
        assertNotNull(SSWebServices.inscription(c, signup));
    }

    private static AlertDialog awaitDialog(AppRun app) {
        // Callers rely on ShadowAlertDialog.reset() having been called first; otherwise a dialog
        // left from earlier that is still showing would satisfy this wait.
        assertTrue("dialog", app.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing()));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** As a guest: the hub, closed, then the account tab; opens the language dialog there. */
    private static AlertDialog openLanguageDialog(AppRun app) {
        app.await(AuthenticationConnexionFragment.class);
        app.click(R.id.closeImageButton);
        // A guest reaches AccountHomeFragment; the signed-in test in Job 1 passes AccountFragment
        // instead.
        return languageDialogFromAccount(app, AccountHomeFragment.class);
    }

    private static AlertDialog languageDialogFromAccount(AppRun app, Class<? extends SSFragmentParent> account) {
        awaitProducts(app);
        app.click(R.id.navigationFooterCompteItemView);
        app.await(account);
        // Clears the last dialog, so awaitDialog can only return the one opened by the click
        // below.
        ShadowAlertDialog.reset();
        app.click(R.id.languageButton);
        return awaitDialog(app);
    }

    private static List<CharSequence> items(AlertDialog dialog) {
        return Arrays.asList(shadowOf(dialog).getItems());
    }

    private static boolean batchOptedIn() throws Exception {
        // Reads the private static field optedIn through reflection; getBoolean takes null because
        // the field is static. If the field is renamed, getDeclaredField throws
        // NoSuchFieldException and the test fails.
        java.lang.reflect.Field field = Batch.class.getDeclaredField("optedIn");
        field.setAccessible(true);
        return field.getBoolean(null);
    }

    private static String consentSent(String category) {
        // The per-category value written to the TCPrivacy preferences file, or null if that
        // category was never written.
        return context().getSharedPreferences("TCPrivacy", Context.MODE_PRIVATE).getString(category, null);
    }

    // Job 1
    @Test
    public void changeCountryFromAccountSignsOutAndChoosesTheSiteAgain() throws Exception {
        app = new AppRun().launchOnSite();
        app.await(AuthenticationConnexionFragment.class);
        Context c = context();
        // The signup happens after the hub is shown. comeBackLater then makes the app go through
        // its resume path with the session signed in, so the account tab opens AccountFragment.
        signUp(c, "pays@example.org");
        comeBackLater(app);
        AlertDialog dialog = languageDialogFromAccount(app, AccountFragment.class);
        String changer = app.activity.getString(R.string.changer_de_pays);
        // The item list is the failure message, so a missing entry shows what the dialog did hold.
        assertTrue(items(dialog).toString(), items(dialog).contains(changer));

        shadowOf(dialog).clickOnItem(items(dialog).indexOf(changer));
        app.await(CountriesFragment.class);
        // After the change of country, the country, the base URL and the customer id all read as
        // "", the value these getters give for an empty or missing value.
        assertEquals("", SSUtils.getSSAppCountry(c));
        assertEquals("", SSUtils.getSSAppBaseUrl(c));
        assertEquals("", SSJSONUtils.getStringValue(SSGeolocation.shared().getCustomer(), "id_customer"));
        assertTrue(app.waitFor(() -> app.view(R.id.countriesLoopView).isShown()));

        // The start button, pressed without moving the countries list, leads to country "fr" on
        // the local server, whose setup gives the languages fr and en.
        app.click(R.id.countriesStartButton);
        app.await(AuthenticationConnexionFragment.class);
        assertEquals("fr", SSUtils.getSSAppCountry(c));
        assertEquals(AppRun.server.getUrl(), SSUtils.getSSAppBaseUrl(c));
        assertEquals(new HashSet<>(Arrays.asList("fr", "en")), new HashSet<>(SSSetupDAO.langues(c)));
    }

    // Job 2
    @Test
    public void changeLanguageRestartsWithTheDictionaryTexts() throws Exception {
        app = new AppRun().launchOnSite();
        SSUtils.setSharedPreferenceValue(context(), "local_setup_version", "x");
        AlertDialog dialog = openLanguageDialog(app);
        List<String> langues = SSSetupDAO.langues(app.activity);
        assertEquals(new HashSet<>(Arrays.asList("fr", "en")), new HashSet<>(langues));
        // The dialog holds one item per setup language plus two more, one of them being the
        // "change country" item used in Job 1.
        assertEquals(langues.size() + 2, items(dialog).size());

        // The index comes from SSSetupDAO.langues, so the dialog is expected to list the languages
        // first, in that same order.
        shadowOf(dialog).clickOnItem(langues.indexOf("en"));
        // One second lets the restart run; the activity then finishes and the next started intent
        // is for BaseActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(app.activity.isFinishing());
        Intent restart = shadowOf(app.activity).getNextStartedActivity();
        assertEquals(BaseActivity.class.getName(), restart.getComponent().getClassName());
        assertEquals("en", SSUtils.getSSAppLanguage(context()));
        assertNotEquals("x", SSUtils.getSharedPreferenceValue(context(), "local_setup_version"));

        relaunch(app, restart);
        app.await(AuthenticationConnexionFragment.class);
        // After the restart, R.string values read as the English texts asserted here.
        assertEquals("Cancel", app.activity.getString(R.string.annuler));
        assertEquals("Sign-in failed", app.activity.getString(R.string.connexion_impossible));
    }

    // Job 3
    @Test
    public void customisedConsentIsStoredAndSent() throws Exception {
        app = launchUnanswered();
        app.await(Welcome1Fragment.class);
        app.click(R.id.welcome1ContinueButton);
        app.await(ConsentementFragment.class);
        app.click(R.id.consentementPersonalizeButton);
        app.await(ConsentementSettingsFragment.class);
        SwitchCompat tracking = app.view(R.id.consentementSettingsTrackingSwitch);
        SwitchCompat customize = app.view(R.id.consentementSettingsCustomizeSwitch);
        // Both switches start checked, so the single click below turns only tracking off.
        assertTrue(tracking.isChecked() && customize.isChecked());

        app.click(R.id.consentementSettingsTrackingLayout);
        assertFalse(tracking.isChecked());
        app.click(R.id.consentementSettingsSaveButton);
        app.await(Welcome2Fragment.class);

        Context c = context();
        // Each default is the opposite of the expected value, so a key that was never written
        // fails the assertion instead of passing on the default.
        assertFalse(SSUtils.getSharedPreferenceBooleanValue(c, "PRIVACY_CAT_1", true));
        assertTrue(SSUtils.getSharedPreferenceBooleanValue(c, "PRIVACY_CAT_5", false));
        assertTrue(SSUtils.getSharedPreferenceBooleanValue(c, "PRIVACY_ASK", false));
        assertEquals("0", consentSent("PRIVACY_CAT_1"));
        assertEquals("1", consentSent("PRIVACY_CAT_5"));
        // Category 14 is sent as "2" even though neither switch is tied to it here.
        assertEquals("2", consentSent("PRIVACY_CAT_14"));
    }

    // Job 3: "accept all" on the settings screen of the onboarding goes on like "save"
    @Test
    public void acceptingAllInTheSettingsGoesOnToLocation() throws Exception {
        app = launchUnanswered();
        app.await(Welcome1Fragment.class);
        app.click(R.id.welcome1ContinueButton);
        app.await(ConsentementFragment.class);
        app.click(R.id.consentementPersonalizeButton);
        app.await(ConsentementSettingsFragment.class);
        app.click(R.id.consentementSettingsAcceptButton);
        app.await(Welcome2Fragment.class);
        // The settings screen is gone from historyFragment, so going back from Welcome2 does not
        // return to it.
        assertFalse(app.activity.historyFragment.stream().anyMatch(f -> f instanceof ConsentementSettingsFragment));
        assertTrue(SSUtils.getSharedPreferenceBooleanValue(context(), "PRIVACY_CAT_1", false));
    }

    // Jobs 3, 4 and 37: everything refused, then accepted later through the rgpd link
    @Test
    public void refusedConsentOptsOutOfBatchUntilAcceptedLater() throws Exception {
        app = launchUnanswered();
        app.await(Welcome1Fragment.class);
        app.click(R.id.welcome1ContinueButton);
        app.await(ConsentementFragment.class);
        app.click(R.id.consentementRefuseButton);
        app.await(Welcome2Fragment.class);
        assertFalse(SSUtils.getSharedPreferenceBooleanValue(context(), "PRIVACY_CAT_5", true));
        // Location is refused and notifications are granted below, yet Batch stays opted out
        // because consent was refused.
        assertEquals("0", consentSent("PRIVACY_CAT_5"));

        app.click(R.id.welcome2ContinueButton);
        answerPermission(app, Manifest.permission.ACCESS_FINE_LOCATION, false);
        app.await(Welcome3Fragment.class);
        app.click(R.id.welcome3UnderstandButton);
        answerPermission(app, Manifest.permission.POST_NOTIFICATIONS, true);
        app.await(AuthenticationConnexionFragment.class);
        assertFalse(batchOptedIn());

        app.controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("ixdavan://rgpd")));
        app.await(ConsentementSettingsFragment.class);
        assertFalse(((SwitchCompat) app.view(R.id.consentementSettingsTrackingSwitch)).isChecked());
        assertFalse(((SwitchCompat) app.view(R.id.consentementSettingsCustomizeSwitch)).isChecked());
        app.click(R.id.consentementSettingsAcceptButton);
        app.await(AuthenticationConnexionFragment.class);
        assertEquals("1", consentSent("PRIVACY_CAT_1"));
        assertTrue(SSUtils.getSharedPreferenceBooleanValue(context(), "PRIVACY_CAT_5", false));

        // The opt-in is checked only after a fresh activity has started.
        relaunch(app, new Intent(context(), BaseActivity.class));
        app.await(AuthenticationConnexionFragment.class);
        assertTrue(batchOptedIn());
    }

    // Job 4
    @Test
    public void locationGrantedAndNotificationsRefusedLeadToTheHub() throws Exception {
        app = launchUnanswered();
        // These are stored as floats. 48.8552f read back as a double is about 48.855202, which is
        // why the latitude check uses a 1e-4 tolerance.
        SSUtils.setSharedPreferenceValue(context(), "default_user_location_latitude", 48.8552f);
        SSUtils.setSharedPreferenceValue(context(), "default_user_location_longitude", 2.3735f);
        app.await(Welcome1Fragment.class);
        app.click(R.id.welcome1ContinueButton);
        app.await(ConsentementFragment.class);
        app.click(R.id.consentementAccepterButton);
        app.await(Welcome2Fragment.class);

        // The permission is granted before the click, so Welcome3 comes without a permission
        // request to answer.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        app.click(R.id.welcome2ContinueButton);
        app.await(Welcome3Fragment.class);
        assertNotNull(SSGeolocation.shared().getUserLocation());
        assertEquals(48.8552, SSGeolocation.shared().getUserLocation().getLatitude(), 1e-4);

        app.click(R.id.welcome3UnderstandButton);
        // Refusing notifications still ends on the hub, and Batch is opted in because consent was
        // accepted.
        answerPermission(app, Manifest.permission.POST_NOTIFICATIONS, false);
        app.await(AuthenticationConnexionFragment.class);
        assertTrue(batchOptedIn());
    }

    // Job 5
    @Test
    public void signedInUserSeesEachSplashOncePerInterval() throws Exception {
        // Both banners go to group "2", and the customer signed up below is expected to see them.
        showSplashBanners("2");
        app = new AppRun().launchOnSite();
        app.await(AuthenticationConnexionFragment.class);
        Context c = context();
        signUp(c, "splash@example.org");

        comeBackLater(app);
        app.await(SplashscreensFragment.class);
        // On the first return only splash 1 is shown and stamped; splascreen_2 stays 0.
        long first = SSUtils.getSharedPreferenceLongValue(c, "splascreen_1");
        assertTrue(first > 0);
        assertEquals(0, SSUtils.getSharedPreferenceLongValue(c, "splascreen_2"));
        app.click(R.id.closeButton);
        awaitProducts(app);

        comeBackLater(app);
        app.await(SplashscreensFragment.class);
        // On the second return splash 1 keeps its timestamp and splash 2 is shown. On the third
        // return neither is shown and products come straight away.
        assertEquals(first, SSUtils.getSharedPreferenceLongValue(c, "splascreen_1"));
        assertTrue(SSUtils.getSharedPreferenceLongValue(c, "splascreen_2") > 0);
        app.click(R.id.closeButton);
        awaitProducts(app);

        comeBackLater(app);
        awaitProducts(app);
        assertEquals(first, SSUtils.getSharedPreferenceLongValue(c, "splascreen_1"));

        // 2 * 86400000 ms is two days. Pushing splash 1's timestamp that far back makes it show
        // again, and it gets a newer timestamp.
        SSUtils.setSharedPreferenceValue(c, "splascreen_1", System.currentTimeMillis() - 2 * 86400000L);
        comeBackLater(app);
        app.await(SplashscreensFragment.class);
        assertTrue(SSUtils.getSharedPreferenceLongValue(c, "splascreen_1") > first);
    }

    // Jobs 5 and 6: the start with the server out of reach asks to retry, and goes on once it answers
    @Test
    public void startWithoutServerOffersARetry() throws Exception {
        int closed;
        // Port 0 lets the system pick a free port. The socket is closed on leaving the try block,
        // so nothing listens on that port afterwards.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        siteChosen("https://localhost:" + closed);
        Context c = context();
        // Consent counts as answered, so the start skips the onboarding and reaches the server
        // call straight away.
        SSUtils.setSharedPreferenceValue(c, "PRIVACY_ASK", true);
        app = new AppRun();
        app.launch();
        AlertDialog dialog = awaitDialog(app);
        assertEquals(c.getString(R.string.l_application_necessite_une_connexion_internet_pour_fonctionner),
                shadowOf(dialog).getMessage().toString());
        assertTrue(app.topIs(BienvenueFragment.class));

        // The base URL is pointed at the live server before the retry, so the positive button's
        // retry must read the preference again to reach the hub.
        SSUtils.setSharedPreferenceValue(c, c.getString(R.string.SSBaseUrlKey), AppRun.server.getUrl());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        app.await(AuthenticationConnexionFragment.class);
    }

    // Job 6: a sync reply without a setup version keeps the stored setup and goes on to the hub
    @Test
    public void syncReplyWithoutVersionGoesOnToTheHub() throws Exception {
        AppRun.startServer();
        // A null sync version has the reply leave the setup version out; closeApp sets it back to
        // "3".
        AppRun.server.setSyncVersion(null);
        app = new AppRun().launchOnSite();
        app.await(AuthenticationConnexionFragment.class);
    }

    // Job 6
    @Test
    public void guestClosesTheHubToASplashThenProducts() throws Exception {
        showSplashBanners("2");
        app = new AppRun().launchOnSite();
        app.await(AuthenticationConnexionFragment.class);
        app.click(R.id.closeImageButton);
        app.await(SplashscreensFragment.class);
        app.click(R.id.closeButton);
        awaitProducts(app);

        // Both splash screens are stamped as just seen, so after the relaunch closing the hub
        // leads straight to products.
        SSUtils.setSharedPreferenceValue(context(), "splascreen_1", System.currentTimeMillis());
        SSUtils.setSharedPreferenceValue(context(), "splascreen_2", System.currentTimeMillis());
        relaunch(app, new Intent(context(), BaseActivity.class));
        app.await(AuthenticationConnexionFragment.class);
        app.click(R.id.closeImageButton);
        awaitProducts(app);
    }
}
