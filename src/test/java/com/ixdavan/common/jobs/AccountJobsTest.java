/*
 * End-to-end Robolectric tests of the account area. Each test launches the app through AppRun,
 * drives it with taps, typing and deep links, then checks both what the screen shows and what the
 * server stores for the customer, read back through serverCustomer. Each test sets the single app
 * field, directly or through signedIn, and close() passes it to AuthJobsTest's teardown. Private
 * helpers find only visible views, including rows of lists scrolled into view by
 * AfterOrderJobsTest.eachRow. A tap goes to the nearest parent that has a click listener.
 * Registration, sign-in, deep links and alert reading come from AuthJobsTest.
 */
package com.ixdavan.common.jobs;

import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.ixdavan.common.AppRun;
import com.ixdavan.common.R;
import com.ixdavan.common.account.AccountFragment;
import com.ixdavan.common.account.AccountHomeFragment;
import com.ixdavan.common.account.favoriteproducts.FavoriteProductsFragment;
import com.ixdavan.common.account.mysushi.MySushiFragment;
import com.ixdavan.common.account.mysushi.MySushiRegisterConfirmationFragment;
import com.ixdavan.common.account.mysushi.MySushiRegisterFragment;
import com.ixdavan.common.account.profile.AccountProfileBirthdateFragment;
import com.ixdavan.common.account.profile.AccountProfileFragment;
import com.ixdavan.common.account.profile.AccountProfileNameFragment;
import com.ixdavan.common.account.profile.AccountProfilePasswordFragment;
import com.ixdavan.common.account.profile.AccountProfilePhoneFragment;
import com.ixdavan.common.activities.BaseActivity;
import com.ixdavan.common.connection.AuthenticationConnexionCreateAccountFragment;
import com.ixdavan.common.connection.AuthenticationConnexionFragment;
import com.ixdavan.common.models.carte.SSProduit;
import com.ixdavan.common.utils.SSFormatters;
import com.ixdavan.common.utils.SSGeolocation;
import com.ixdavan.common.utils.SSJSONUtils;
import com.ixdavan.common.utils.SSUtils;
import com.ixdavan.common.view.CustomPhoneInputLayout;
import com.ixdavan.common.webservices.SSWebServices;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.time.LocalDate;
import java.util.function.Predicate;

import static com.ixdavan.common.jobs.AuthJobsTest.PASSWORD;
import static com.ixdavan.common.jobs.AuthJobsTest.alert;
import static com.ixdavan.common.jobs.AuthJobsTest.deepLink;
import static com.ixdavan.common.jobs.AuthJobsTest.landOnProducts;
import static com.ixdavan.common.jobs.AuthJobsTest.pickDate;
import static com.ixdavan.common.jobs.AuthJobsTest.serverCustomer;
import static com.ixdavan.common.jobs.AuthJobsTest.register;
import static com.ixdavan.common.jobs.AuthJobsTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * JUnit builds a new instance for each test, so this starts null and holds only the run that
     * the current test launched.
     */
    private AppRun app;

    @After
    public void close() {
        // Runs after every test, passed or failed, so AuthJobsTest's shared teardown always sees
        // the run this test started.
        AuthJobsTest.finish(app);
    }

    /**
     * Registers a new account under the given name with the shared PASSWORD, signs in and waits
     * for the product list. It returns the email so later server reads can use the same
     * credentials. The assertions below expect such an account to have the first name "Anne", and
     * the given name as its last name.
     */
    private String signedIn(String name) throws Exception {
        app = new AppRun().launchOnSite();
        String email = register(name);
        signIn(app, email, PASSWORD);
        landOnProducts(app);
        return email;
    }

    private void footerCompte() {
        // Whether a customer is signed in decides which account screen this item opens. The wait
        // accepts either one, and callers then await the exact class they expect.
        app.click(R.id.navigationFooterCompteItemView);
        app.waitFor(() -> app.topIs(AccountFragment.class) || app.topIs(AccountHomeFragment.class));
    }

    /**
     * Depth-first search in child order that returns the first match. A view that is not VISIBLE
     * is skipped together with its whole subtree, so text inside a GONE layout is never found even
     * when the view itself passes the test.
     */
    private static View find(View view, Predicate<View> test) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (test.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first shown view that passes the test, on the screen or in a row of its lists scrolled into view. */
    private static View shown(View root, Predicate<View> test) {
        // A one-slot array lets the lambda hand back its result, because a lambda can only capture
        // locals that are effectively final.
        View[] found = new View[1];
        // eachRow stops at the first view for which the step returns true, so the slot ends up
        // holding the match. When nothing matches, the last assignment has left it null, and if
        // the root is null it keeps its initial null.
        AfterOrderJobsTest.eachRow(root, row -> (found[0] = find(row, test)) != null);
        return found[0];
    }

    private boolean shownText(String text) {
        // The match is exact, with no trimming, unlike AfterOrderJobsTest.findText, which trims
        // the text before comparing.
        return shown(app.top().getView(), v -> v instanceof TextView && text.equals(String.valueOf(((TextView) v).getText()))) != null;
    }

    /** Taps the first shown view that passes the test, through its nearest clickable parent (e.g. a list row). */
    private void tap(Predicate<View> test, String what) {
        // Fails with the given label if the view never shows. The search then runs a second time
        // because the waiting lambda does not keep the view it found.
        assertTrue(what, app.waitFor(() -> shown(app.top().getView(), test) != null));
        View view = shown(app.top().getView(), test);
        // The listener often sits on an ancestor, such as a list row, rather than on the matched
        // text or icon, so the loop climbs parents until it finds one that has it.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        app.waitFor(() -> true);
    }

    private void tapText(String text) {
        tap(v -> v instanceof TextView && text.equals(String.valueOf(((TextView) v).getText())), text);
    }

    private void tapId(int id) {
        // The resource entry name, for example "phoneLayout", serves as the failure message when
        // the view never appears.
        tap(v -> v.getId() == id, app.activity.getResources().getResourceEntryName(id));
    }

    /**
     * Reads the customer from the server with the given credentials and compares one boolean
     * field. Any failure is rethrown as an unchecked AssertionError so the check can be polled
     * inside a waitFor condition.
     */
    private static boolean serverHas(String email, String password, String key, boolean value) {
        try {
            return SSJSONUtils.getBooleanValue(serverCustomer(email, password), key) == value;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void accountHomeForGuestAndSignedIn() throws Exception {
        app = new AppRun().launchOnSite();
        app.await(AuthenticationConnexionFragment.class);
        app.click(R.id.closeImageButton);
        landOnProducts(app);
        footerCompte();
        app.await(AccountHomeFragment.class);
        app.click(R.id.accountCreateAccountButton);
        app.await(AuthenticationConnexionCreateAccountFragment.class);

        // From the create-account screen, the login link brings back the guest account home. Its
        // connect button then opens sign-in for a freshly registered account.
        deepLink(app, "ixdavan://login");
        app.await(AccountHomeFragment.class);
        String email = register("Home");
        app.click(R.id.accountConnectButton);
        signIn(app, email, PASSWORD);
        landOnProducts(app);

        deepLink(app, "ixdavan://compte");
        app.await(AccountFragment.class);
        assertTrue(app.waitFor(() -> AfterOrderJobsTest.texts(app.top()).contains("Anne")));
        assertTrue(AfterOrderJobsTest.texts(app.top()).contains(app.activity.getString(R.string.mes_informations)));
        // Once signed in, the login link does not leave the account screen.
        deepLink(app, "ixdavan://login");
        assertTrue(app.topIs(AccountFragment.class));
    }

    @Test
    public void signOut() throws Exception {
        signedIn("Out");
        footerCompte();
        app.await(AccountFragment.class);
        app.click(R.id.disconnectButton);
        app.await(AccountHomeFragment.class);
        assertFalse(SSGeolocation.shared().isConnected());
        assertEquals("", SSJSONUtils.getStringValue(BaseActivity.mainCustomer, "id_customer"));
        footerCompte();
        // footerCompte accepts either account screen, so this check is what proves it is the guest
        // one.
        assertTrue(app.topIs(AccountHomeFragment.class));
    }

    @Test
    public void failedCustomerRefreshKeepsTheSignedInCustomer() throws Exception {
        signedIn("Offline");
        // the network is down while the account screen refreshes the customer
        SSUtils.setSharedPreferenceValue(app.activity, app.activity.getString(R.string.SSBaseUrlKey), "https://localhost:1");
        footerCompte();
        app.await(AccountFragment.class);
        // Lets the screen's pending work finish before the cached customer is read.
        OrderJobsTest.settle(app);
        // The name stored at sign-in is still there, so the failed request did not clear the
        // customer.
        assertEquals("Anne", SSJSONUtils.getStringValue(SSGeolocation.shared().getCustomer(), "firstname"));
    }

    @Test
    public void editPersonalInformation() throws Exception {
        String email = signedIn("Profile");
        footerCompte();
        tapText(app.activity.getString(R.string.mes_informations));
        app.await(AccountProfileFragment.class);

        // The row with id emailLayout is the one that opens the name editor.
        tapId(R.id.emailLayout);
        app.await(AccountProfileNameFragment.class);
        app.type(R.id.authenticationFirstnameEditText, "Sophie");
        app.click(R.id.saveButton);
        app.await(AccountProfileFragment.class);
        // The displayed name joins the new first name with the last name given to signedIn,
        // "Profile".
        assertTrue(app.waitFor(() -> AfterOrderJobsTest.texts(app.top()).contains("Sophie Profile")));

        tapId(R.id.phoneLayout);
        app.await(AccountProfilePhoneFragment.class);
        ((CustomPhoneInputLayout) app.view(R.id.phoneInputLayout)).getEditText().setText("07 98 76 54 32");
        app.click(R.id.saveButton);
        app.await(AccountProfileFragment.class);
        // The typed number "07 98 76 54 32" is expected back as "+33" followed by the digits
        // without the leading 0, that is "+33798765432".
        assertTrue(app.waitFor(() -> AfterOrderJobsTest.texts(app.top()).contains("+33798765432")));

        tapId(R.id.birthdateLayout);
        app.await(AccountProfileBirthdateFragment.class);
        app.click(R.id.birthdateOverlayView);
        // The month argument is zero-based, so 0 is January. The date appears as "31 janvier 1985"
        // on the screen and as "1985-01-31" on the server.
        pickDate(app, 1985, 0, 31);
        app.click(R.id.saveButton);
        app.await(AccountProfileFragment.class);
        assertTrue(app.waitFor(() -> AfterOrderJobsTest.texts(app.top()).contains("31 janvier 1985")));
        assertEquals("1985-01-31", SSJSONUtils.getStringValue(serverCustomer(email, PASSWORD), "birthday"));

        // Each switch saves on the tap, and the server is polled until it holds the expected flag.
        tapId(R.id.smsSwitchImageButton);
        assertTrue(app.waitFor(() -> serverHas(email, PASSWORD, "sms", true)));
        tapId(R.id.newsletterSwitchImageButton);
        assertTrue(app.waitFor(() -> serverHas(email, PASSWORD, "optin", false)));

        tapId(R.id.passwordLayout);
        app.await(AccountProfilePasswordFragment.class);
        app.type(R.id.oldPasswordEditText, PASSWORD);
        app.type(R.id.newPasswordEditText, "Wasabi2025x");
        app.type(R.id.confirmPasswordEditText, "Wasabi2025x");
        app.click(R.id.saveButton);
        // The success alert comes before the return to the profile screen, so the alert is read
        // first.
        assertEquals(app.activity.getString(R.string.le_mot_de_passe_a_ete_modifie_avec_succes), alert(app));
        app.await(AccountProfileFragment.class);
        // Reading the customer with the new password proves the server accepted the change.
        assertNotNull(serverCustomer(email, "Wasabi2025x"));
    }

    @Test
    public void passwordChangeRefusesWrongOldPasswordAndMismatch() throws Exception {
        String email = signedIn("Pw");
        footerCompte();
        tapText(app.activity.getString(R.string.mes_informations));
        app.await(AccountProfileFragment.class);
        tapId(R.id.passwordLayout);
        app.await(AccountProfilePasswordFragment.class);
        app.type(R.id.oldPasswordEditText, "NotMine2024");
        app.type(R.id.newPasswordEditText, "Wasabi2025x");
        app.type(R.id.confirmPasswordEditText, "Wasabi2025y");
        app.click(R.id.saveButton);
        assertEquals(app.activity.getString(R.string.le_nouveau_mot_de_passe_et_sa_confirmation_doivent_etre_identiques), alert(app));
        app.type(R.id.confirmPasswordEditText, "Wasabi2025x");
        app.click(R.id.saveButton);
        assertEquals("Mot de passe actuel incorrect.", alert(app));
        assertTrue(app.topIs(AccountProfilePasswordFragment.class));
        assertNotNull(serverCustomer(email, PASSWORD));
    }

    @Test
    public void joinAndSeeTheLoyaltyProgramme() throws Exception {
        app = new AppRun().launchOnSite();
        AuthJobsTest.createAccount(app, "club" + System.nanoTime() + "@example.org");
        app.await(MySushiRegisterFragment.class);
        app.click(R.id.mySushiRegisterValidateButton);
        app.await(MySushiRegisterConfirmationFragment.class);
        app.click(R.id.mySushiRegisterContinueButton);
        app.await(AccountFragment.class);
        assertTrue(SSJSONUtils.getBooleanValue(SSGeolocation.shared().getCustomer(), "comein"));
        tapText(app.activity.getString(R.string.fidelite_come_in));
        app.await(MySushiFragment.class);
        assertTrue(app.waitFor(() -> shown(app.top().getView(), v -> v.getId() == R.id.cagnotteTextView) != null));
        // a member: the status and points of the programme
        assertTrue(app.waitFor(() -> shownText(app.activity.getString(R.string.explorateur))));
        assertTrue(shownText("0 " + app.activity.getString(R.string.points).toUpperCase()));
        // The referral code shown is "PARRAIN" followed by the customer's id_customer.
        assertTrue(app.waitFor(() -> shownText("PARRAIN" + SSJSONUtils.getStringValue(SSGeolocation.shared().getCustomer(), "id_customer"))));

        // the balance follows the app's rule (the setup's bonus keys): the first and every 4th delivered order of at
        // least 20 € credit 5 €
        SSWebServices.deliveryoptions(app.activity, new JSONObject().put("vae", "1").put("id_store", "1").put("now", "0")
                .put("order_date", LocalDate.now().plusDays(1).toString()).put("order_time", "12:00:00"));
        // Four paid cash orders, one of product 131 and three of 101. Each one adds two units
        // through AfterOrderJobsTest.pay.
        for (String product : new String[]{"131", "101", "101", "101"}) {
            AfterOrderJobsTest.pay(app.activity, product, new JSONObject().put("id_payment_mode", "3"));
        }
        // The orders are made two days old before the balance is read.
        AppRun.server.ageOrders(Duration.ofDays(2));
        assertEquals(5, SSWebServices.customer(app.activity).getDouble("customer_loyalty_cagnotte"), 0);
        AfterOrderJobsTest.pay(app.activity, "101", new JSONObject().put("id_payment_mode", "3"));
        // The fifth order has not been aged yet, so the balance stays at 5.
        assertEquals(5, SSWebServices.customer(app.activity).getDouble("customer_loyalty_cagnotte"), 0);
        AppRun.server.ageOrders(Duration.ofDays(2));
        deepLink(app, "ixdavan://compte/come_in");
        // Once the fifth order is aged, the loyalty screen shows a balance of 10, formatted by
        // SSFormatters.prix.
        assertTrue(app.waitFor(() -> shown(app.top().getView(), v -> v.getId() == R.id.cagnotteTextView
                && SSFormatters.prix(10).equals(String.valueOf(((TextView) v).getText()))) != null));
    }

    @Test
    public void closingTheLoyaltyOfferLeavesItUnjoined() throws Exception {
        app = new AppRun().launchOnSite();
        String email = "nojoin" + System.nanoTime() + "@example.org";
        AuthJobsTest.createAccount(app, email);
        app.await(MySushiRegisterFragment.class);
        app.click(R.id.mySushiRegisterCloseImageButton);
        app.await(AccountFragment.class);
        assertFalse(SSJSONUtils.getBooleanValue(serverCustomer(email, PASSWORD), "comein"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void keepFavouriteProducts() throws Exception {
        signedIn("Fav");
        assertTrue(app.waitFor(() -> shown(app.top().getView(), v -> v.getId() == R.id.favoriteImageButton) != null));
        // The favourite button's tag pairs the product with a boolean. The product's name is kept
        // so it can be looked for in the favourites list.
        String name = ((Pair<SSProduit, Boolean>) shown(app.top().getView(), v -> v.getId() == R.id.favoriteImageButton).getTag()).first.getNom();
        tapId(R.id.favoriteImageButton);
        // The likes array is checked for null before its length, so polling does not fail while
        // the array is absent.
        assertTrue(app.waitFor(() -> SSJSONUtils.getJSONArray(SSGeolocation.shared().getCustomer(), "likes") != null
                && SSJSONUtils.getJSONArray(SSGeolocation.shared().getCustomer(), "likes").length() == 1));
        footerCompte();
        assertTrue(app.waitFor(() -> shownText(app.activity.getString(R.string.mes_produits_preferes))));
        tapText(app.activity.getString(R.string.mes_produits_preferes));
        FavoriteProductsFragment favourites = app.await(FavoriteProductsFragment.class);
        // Waits both for the list to be visible and for a favourite button in one of its rows, so
        // that the texts read next include the rows.
        assertTrue(app.waitFor(() -> app.view(R.id.favoriteProductsRecyclerView).getVisibility() == View.VISIBLE
                && shown(favourites.getView(), v -> v.getId() == R.id.favoriteImageButton) != null));
        assertTrue(AfterOrderJobsTest.texts(favourites).contains(name));

        // Tapping the heart inside the favourites list removes the product again. The empty layout
        // then shows and the customer's likes fall to zero.
        tapId(R.id.favoriteImageButton);
        assertTrue(app.waitFor(() -> app.view(R.id.emptyLayout).getVisibility() == View.VISIBLE));
        assertEquals(0, SSJSONUtils.getJSONArray(SSGeolocation.shared().getCustomer(), "likes").length());
    }
}
