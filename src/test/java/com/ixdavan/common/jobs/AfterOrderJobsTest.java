/*
 * Robolectric tests of what a customer sees after ordering: the tracking bar, the orders history
 * with its filters, invoice and reorder, the loyalty balance and its cart advantage, and saved
 * addresses and cards. Setup mostly goes straight through SSWebServices calls made with the
 * activity's context: sign-up, order mode, cart and payment. The app is then paused and resumed so
 * that it comes back signed in, and the checks drive the screens. The static running field links
 * signedIn to the @After teardown. The package-private static helpers scroll every RecyclerView
 * and ListView row into view, and other test classes reuse them.
 */
package com.ixdavan.common.jobs;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdavan.common.AppRun;
import com.ixdavan.common.R;
import com.ixdavan.common.account.AccountFragment;
import com.ixdavan.common.account.mysushi.MySushiFragment;
import com.ixdavan.common.utils.SSFormatters;
import com.ixdavan.common.account.profile.AccountProfileFragment;
import com.ixdavan.common.account.profile.EditionAdresseFragment;
import com.ixdavan.common.fragments.compte.paiement.SSPaiementFragment;
import com.ixdavan.common.ordermode.AliasFragment;
import com.ixdavan.common.account.orders.OrdersFragment;
import com.ixdavan.common.account.orders.filters.OrdersFiltersFragment;
import com.ixdavan.common.cart.CartFragment;
import com.ixdavan.common.connection.AuthenticationConnexionFragment;
import com.ixdavan.common.products.ProductsFragment;
import com.ixdavan.common.connection.SplashscreensFragment;
import com.ixdavan.common.sqlite.SSQueriesLibrary;
import com.ixdavan.common.utils.SSGeolocation;
import com.ixdavan.common.utils.SSJSONUtils;
import com.ixdavan.common.utils.SSUtils;
import com.ixdavan.common.webservices.SSWebServices;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.format.DateTimeFormatter;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AfterOrderJobsTest {

    /**
     * The password of every account that signedIn creates.
     */
    static final String PASSWORD = "motdepasse1";
    static AppRun running;

    /**
     * Each test is a new app process; Robolectric keeps static fields between tests, and a task of the
     * previous run stopped in the middle of a query leaves the database lock flag set.
     */
    @Before
    public void newProcess() {
        SSQueriesLibrary.baseIsLocked = false;
    }

    /** Ends the run as Android would, so its screens stop polling the server during the next test. */
    @After
    public void finish() {
        if (running != null) {
            // Moves the activity through pause, stop and destroy in lifecycle order. Idling then
            // runs the work posted during teardown, and the field is cleared so a later test does
            // not tear down the destroyed run again.
            running.controller.pause().stop().destroy();
            shadowOf(Looper.getMainLooper()).idle();
            running = null;
        }
    }

    @Test
    public void tracksTheCurrentOrder() throws Exception {
        AppRun app = signedInWithOrder("suivi@example.com", "101");
        app.await(ProductsFragment.class);
        TextView status = app.activity.findViewById(R.id.orderTrackingStatusTextView);
        assertTrue("tracking bar", app.waitFor(() -> app.activity.findViewById(R.id.orderTrackingLayout).getVisibility() == View.VISIBLE));
        assertEquals(app.activity.getString(R.string.commande_validee), status.getText().toString());

        app.activity.findViewById(R.id.orderTrackingLayout).performClick();
        OrdersFragment orders = app.await(OrdersFragment.class);
        // The second-to-last entry of the fragment history is the account screen, so the order
        // list is stacked on top of it.
        assertTrue(app.activity.historyFragment.get(app.activity.historyFragment.size() - 2) instanceof AccountFragment);
        assertTrue("current order shown", app.waitFor(() -> texts(orders).stream().anyMatch(t -> t.contains(lastOrderId(app)))));

        deepLink(app, "ixdavan://checkout/confirmation");
        app.await(OrdersFragment.class);
        // The top must be a new OrdersFragment, not the one opened from the tracking bar.
        assertTrue(app.topIs(OrdersFragment.class) && app.top() != orders);
    }

    @Test
    public void failedCustomerFetchOnOrdersKeepsTheSignedInCustomer() throws Exception {
        AppRun app = signedInWithOrder("horsligne@example.com", null);
        // the network is down while the orders screen loads
        SSUtils.setSharedPreferenceValue(app.activity, app.activity.getString(R.string.SSBaseUrlKey), "https://localhost:1");
        deepLink(app, "ixdavan://compte/orders_history");
        app.await(OrdersFragment.class);
        OrderJobsTest.settle(app);
        // "Léa" is the first name given at sign-up in signedIn, so a failed fetch must not replace
        // the customer.
        assertEquals("Léa", SSJSONUtils.getStringValue(SSGeolocation.shared().getCustomer(), "firstname"));
    }

    @Test
    public void ordersHistoryFiltersAndReorder() throws Exception {
        AppRun app = signedInWithOrder("historique@example.com", "102");
        String older = lastOrderId(app);
        pay(app.activity, "101", new JSONObject().put("id_payment_mode", "3"));
        AppRun.server.ageOrders(Duration.ofDays(2));
        deepLink(app, "ixdavan://compte/orders_history");
        OrdersFragment orders = app.await(OrdersFragment.class);
        String id = lastOrderId(app);
        assertTrue("past order", app.waitFor(() -> texts(orders).contains(app.activity.getString(R.string.commandes_passees))
                && texts(orders).stream().anyMatch(t -> t.contains(id))));
        assertTrue(texts(orders).contains("Paris Bastille"));
        // The date label is commande_du followed by the date two days ago, written as two-digit
        // day, two-digit month and four-digit year separated by spaces.
        assertTrue(texts(orders).contains(app.activity.getString(R.string.commande_du) + " " + LocalDate.now().minusDays(2).format(DateTimeFormatter.ofPattern("dd MM yyyy"))));

        // delivered: its invoice opens as a PDF, which the server serves
        clickInOrderRow(app, orders, id, R.id.invoiceButton);
        // The invoice button starts an ACTION_VIEW intent typed as a PDF. Its data URL is fetched
        // here with the JDK HTTP client to check what the server serves.
        Intent invoice = shadowOf(app.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, invoice.getAction());
        assertEquals("application/pdf", invoice.getType());
        HttpResponse<byte[]> pdf = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(invoice.getDataString())).build(), HttpResponse.BodyHandlers.ofByteArray());
        assertEquals("application/pdf", pdf.headers().firstValue("Content-Type").orElse(""));
        // ISO-8859-1 maps each byte to exactly one char, so the binary PDF can be checked as a
        // string for its header, its order id and its trailer.
        String document = new String(pdf.body(), StandardCharsets.ISO_8859_1);
        assertTrue(document.startsWith("%PDF-") && document.contains(id) && document.endsWith("%%EOF\n"));

        app.click(R.id.filterImageButton);
        OrdersFiltersFragment filters = app.await(OrdersFiltersFragment.class);
        assertTrue(texts(filters).contains(String.valueOf(LocalDate.now().minusDays(2).getYear())));
        // With the en_livraison filter neither aged order is listed, so the empty-list text shows.
        clickText(filters.getView(), app.activity.getString(R.string.en_livraison));
        app.click(R.id.validateButton);
        app.await(OrdersFragment.class);
        assertEquals(View.VISIBLE, app.view(R.id.noOrdersTextView).getVisibility());
        app.click(R.id.filterImageButton);
        app.await(OrdersFiltersFragment.class);
        // Resetting and validating brings both orders back.
        app.click(R.id.resetButton);
        app.click(R.id.validateButton);
        app.await(OrdersFragment.class);
        assertEquals(View.GONE, app.view(R.id.noOrdersTextView).getVisibility());

        // the older order, below the newer one of another product, replaces the cart with its own products
        SSWebServices.cartAdd(app.activity, new JSONObject().put("id_product", "101").put("quantity", 1));
        clickInOrderRow(app, orders, older, R.id.reorderButton);
        app.await(CartFragment.class);
        JSONObject cart = SSWebServices.cart(app.activity);
        assertEquals(1, cart.getJSONArray("products").length());
        assertEquals("102", cart.getJSONArray("products").getJSONObject(0).getString("id_product"));
        assertTrue(app.waitFor(() -> texts(app.top()).contains("Plateau Saumon") && !texts(app.top()).contains("Plateau Découverte")));
        TextView badge = app.activity.findViewById(R.id.cartBadgeTextView);
        // The clock is advanced a second before the badge is polled. The expected "2" is the two
        // units that pay added to the reordered order.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue("cart badge " + badge.getText(), app.waitFor(() -> "2".equals(badge.getText().toString())));
    }

    @Test
    public void reorderWhenAProductIsMissing() throws Exception {
        AppRun app = signedIn("rupture@example.com", c -> {
            SSWebServices.cartAdd(c, new JSONObject().put("id_product", "101").put("quantity", 1));
            pay(c, "122", new JSONObject().put("id_payment_mode", "3"));
            // then takeaway at Paris Batignolles, out of Poké Tofu, on a day it is open
            LocalDate day = LocalDate.now().plusDays(1);
            while (SSWebServices.deliveryoptions(c, new JSONObject().put("vae", "1").put("id_store", "2").put("now", "0")
                    .put("order_date", day.toString()).put("order_time", "12:00:00")).has("error")) {
                day = day.plusDays(1);
            }
        });
        AppRun.server.ageOrders(Duration.ofDays(2));
        deepLink(app, "ixdavan://compte/orders_history");
        OrdersFragment orders = app.await(OrdersFragment.class);
        assertTrue(app.waitFor(() -> !find(orders.getView(), R.id.reorderButton).isEmpty()));
        // Taps the reorder button of the first row that has one, which is the only order.
        find(orders.getView(), R.id.reorderButton).get(0).performClick();
        assertTrue(app.waitFor(() -> ShadowAlertDialog.getLatestDialog() != null && ShadowAlertDialog.getLatestDialog().isShowing()));
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(app.activity.getString(R.string.certains_produits_de_cette_commande_ne_sont_plus_disponibles), String.valueOf(shadowOf(dialog).getMessage()));
        // While the dialog is waiting, the cart has not been touched.
        assertEquals(0, SSWebServices.cart(app.activity).getJSONArray("products").length());
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        app.await(CartFragment.class);
        JSONArray lines = SSWebServices.cart(app.activity).getJSONArray("products");
        // Confirming adds only the product still available, 101.
        assertEquals(1, lines.length());
        assertEquals("101", lines.getJSONObject(0).getString("id_product"));
    }

    @Test
    public void loyaltyGrowsWithOrdersAndGivesAnAdvantageInTheCart() throws Exception {
        // the first and every 4th delivered order of at least 20 € credit the balance (the setup's bonus keys)
        AppRun app = signedIn("fidele@example.com", c -> {
            SSWebServices.current(c, new JSONObject().put("comein", "1"));
            pay(c, "101", new JSONObject().put("id_payment_mode", "3"));
        });
        AppRun.server.ageOrders(Duration.ofDays(2));
        double first = seeLoyalty(app, 1);
        assertTrue(first > 0);

        for (int i = 0; i < 6; i++) {
            pay(app.activity, "101", new JSONObject().put("id_payment_mode", "3"));
        }
        AppRun.server.ageOrders(Duration.ofDays(2));
        double second = seeLoyalty(app, 2);
        assertTrue(second > first);
        MySushiFragment loyalty = (MySushiFragment) app.top();
        assertTrue(texts(loyalty).contains("3 € offerts"));

        // the advantage, open at these points, is offered in the cart of a reorder and taken off its total once chosen
        deepLink(app, "ixdavan://compte/orders_history");
        OrdersFragment orders = app.await(OrdersFragment.class);
        assertTrue(app.waitFor(() -> !find(orders.getView(), R.id.reorderButton).isEmpty()));
        // the cart's loyalty widget pulses for ever: frames run only as far as the test moves the clock
        ShadowChoreographer.setPaused(true);
        find(orders.getView(), R.id.reorderButton).get(0).performClick();
        assertTrue(app.waitFor(() -> frames() && app.topIs(CartFragment.class) && texts(app.top()).contains(app.activity.getString(R.string.mes_avantages_fidelite))
                && texts(app.top()).contains("3 € offerts")));
        // 7 orders counted: the widget shows this one as the 4th, which credits
        assertTrue(texts(app.top()).contains(app.activity.getString(R.string.finalisez_cette_commande_pour_cagnotter_x).replace("{{0}}", SSFormatters.prix(5))));
        // No discount applies until the advantage is chosen.
        assertEquals(0, SSWebServices.cart(app.activity).getDouble("total_discount"), 0);
        clickText(app.top().getView(), "3 € offerts");
        // Each poll calls frames() first, so the clock keeps moving while the test waits for the
        // server cart to show a discount of 3.
        assertTrue(app.waitFor(() -> frames() && SSWebServices.cart(app.activity).optDouble("total_discount") == 3));
    }

    /**
     * Advances the main looper's clock by 100 ms so that paused choreographer frames and delayed
     * posts run. It always returns true so it can lead a waitFor condition and move time on every
     * poll.
     */
    private static boolean frames() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return true;
    }

    /** Opens the loyalty screen, shows its history and checks the balance and the movements shown; returns the balance. */
    private static double seeLoyalty(AppRun app, int movements) {
        deepLink(app, "ixdavan://compte/come_in");
        MySushiFragment loyalty = app.await(MySushiFragment.class);
        double balance = SSWebServices.customer(app.activity).optDouble("customer_loyalty_cagnotte");
        assertTrue(app.waitFor(() -> texts(loyalty).contains(SSFormatters.prix(balance))));
        find(loyalty.getView(), R.id.historyButton).get(0).performClick();
        assertTrue(app.waitFor(() -> texts(loyalty).stream().filter(t -> t.startsWith("+ ")).count() == movements));
        return balance;
    }

    @Test
    public void editASavedAddress() throws Exception {
        AppRun app = signedIn("adresses@example.com", c -> SSWebServices.addressCreate(c, new JSONObject().put("place_id", "p-roquette-30")
                .put("number", "30").put("street", "Rue de la Roquette").put("postcode", "75011").put("city", "Paris").put("id_country", "8")));
        openProfile(app);
        AccountProfileFragment profile = app.await(AccountProfileFragment.class);
        assertTrue(app.waitFor(() -> texts(profile).contains("30 Rue de la Roquette")));
        clickText(profile.getView(), "30 Rue de la Roquette");
        app.await(EditionAdresseFragment.class);
        app.click(R.id.aliasButton);
        app.await(AliasFragment.class);
        clickRow(app.view(R.id.aliasTypeListView), app.activity.getString(R.string.alias_type_2));
        app.await(EditionAdresseFragment.class);
        app.type(R.id.dataEditText, "Digicode 1234");
        app.click(R.id.saveButton);
        assertTrue(app.waitFor(() -> app.topIs(AccountProfileFragment.class)));
        // The customer has only the one address, so the first entry is the edited one.
        JSONObject saved = SSWebServices.address(app.activity).getJSONObject(0);
        assertEquals(app.activity.getString(R.string.alias_type_2), saved.getString("alias"));
        assertEquals("Digicode 1234", saved.getString("data"));
        assertEquals("8", saved.getString("id_country"));
        assertEquals("0", saved.getString("deleted"));
        assertTrue(saved.getDouble("lat") != 0 && saved.getDouble("lng") != 0);
        assertTrue(app.waitFor(() -> texts(app.top()).contains(app.activity.getString(R.string.alias_type_2))));
    }

    @Test
    public void removeASavedCard() throws Exception {
        String card = java.util.Base64.getEncoder().encodeToString("{\"cardNumber\":\"4111111111111111\",\"expiryDate\":\"12/39\",\"cvv\":\"123\"}".getBytes());
        AppRun app = signedIn("cartes@example.com", c -> pay(c, "101", new JSONObject().put("id_payment_mode", "1")
                .put("brand", "visa").put("encryptedCustomerInput", card)));
        openProfile(app);
        AccountProfileFragment profile = app.await(AccountProfileFragment.class);
        assertTrue(app.waitFor(() -> texts(profile).contains("•••• 1111")));
        assertTrue(texts(profile).contains(app.activity.getString(R.string.expire_en) + " 12/39"));
        find(profile.getView(), R.id.deleteButton).get(0).performClick();
        // Idling lets the confirmation dialog show before its positive button is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        ((android.app.AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(app.waitFor(() -> !texts(profile).contains("•••• 1111")));
        assertEquals(0, SSWebServices.customer(app.activity).getJSONArray("card").length());

        deepLink(app, "ixdavan://compte/payment");
        app.await(SSPaiementFragment.class);
    }

    // region helpers

    static void openProfile(AppRun app) {
        // Opens the account screen and waits for the entry for personal information, which may
        // appear after the screen. clickText then fails on its own if the entry never shows.
        app.click(R.id.navigationFooterCompteItemView);
        AccountFragment account = app.await(AccountFragment.class);
        app.waitFor(() -> texts(account).contains(app.activity.getString(R.string.mes_informations)));
        clickText(account.getView(), app.activity.getString(R.string.mes_informations));
    }


    /**
     * A setup action run against the activity's context, inside the freshly signed-up session. It
     * may throw so that web service calls need no handling.
     */
    interface Step {
        void run(Context context) throws Exception;
    }

    /** A customer who picks takeaway at Paris Bastille tomorrow noon, with one order paid cash when a product is given. */
    static AppRun signedInWithOrder(String email, String idProduct) throws Exception {
        return signedIn(email, c -> {
            if (idProduct != null) {
                pay(c, idProduct, new JSONObject().put("id_payment_mode", "3"));
            }
        });
    }

    static void pay(Context c, String idProduct, JSONObject payment) throws Exception {
        // Adds two units to whatever the cart already holds, then pays for the whole cart. A
        // status of 1 is taken as success, and anything else fails the test.
        SSWebServices.cartAdd(c, new JSONObject().put("id_product", idProduct).put("quantity", 2));
        assertEquals(1, SSWebServices.paiement(c, payment).getInt("status"));
    }

    /** Creates the account from the hub's session and runs the step in it; the app then comes back after a while, signed in. */
    static AppRun signedIn(String email, Step step) throws Exception {
        // Recording the run in running makes the @After method tear it down even when this setup
        // fails.
        AppRun app = running = new AppRun().launchOnSite();
        // Waiting for the sign-in screen means the launch has finished before any web service call
        // is made.
        app.await(AuthenticationConnexionFragment.class);
        Context c = app.activity;
        assertNotNull(SSWebServices.inscription(c, new JSONObject().put("email", email).put("password_v2", PASSWORD)
                .put("id_gender", "1").put("firstname", "Léa").put("lastname", "Martin").put("phone", "0600000000")
                .put("birthday", "1990-01-01").put("optin", "1")));
        SSWebServices.deliveryoptions(c, new JSONObject().put("vae", "1").put("id_store", "1").put("now", "0")
                .put("order_date", LocalDate.now().plusDays(1).toString()).put("order_time", "12:00:00"));
        step.run(c);
        // The exit date is deleted while the activity is paused, so the resume that follows finds
        // none.
        app.controller.pause();
        SSUtils.deleteSharedPreferenceValue(c, "lastExitDate");
        app.controller.resume();
        // Coming back, the app shows either the products or the splash screens, and the splash
        // screens are closed to reach the products.
        assertTrue("signed in, on " + app.activity.historyFragment, app.waitFor(() -> app.topIs(ProductsFragment.class) || app.topIs(SplashscreensFragment.class)));
        if (app.topIs(SplashscreensFragment.class)) {
            app.await(SplashscreensFragment.class);
            app.click(R.id.closeButton);
        }
        app.await(ProductsFragment.class);
        return app;
    }

    /** Taps the button of the order list's row that shows the order's number, scrolled into view. */
    static void clickInOrderRow(AppRun app, OrdersFragment orders, String idOrder, int button) {
        // Builds the row prefix from the commande_n_x template with {{0}} replaced by the id,
        // followed by " • ". The separator keeps id "12" from matching the row of order "123".
        String number = app.activity.getString(R.string.commande_n_x).replace("{{0}}", idOrder) + " • ";
        // The root itself is skipped, so only list rows are tried. performClick returns true only
        // if a listener ran, which stops eachRow, and the assertion fails if no row both matched
        // and handled the click.
        assertTrue("row of order " + idOrder, eachRow(orders.getView(), row -> row != orders.getView() && row.findViewById(R.id.numberTextView) instanceof TextView
                && ((TextView) row.findViewById(R.id.numberTextView)).getText().toString().startsWith(number) && row.findViewById(button).performClick()));
    }

    static String lastOrderId(AppRun app) {
        JSONArray orders = SSWebServices.orders(app.activity);
        // Treats the first entry of the server's order list as the latest order.
        return orders.optJSONObject(0).optString("id_order");
    }

    /** Sends a link to the launcher as Android does for a VIEW intent. */
    static void deepLink(AppRun app, String link) {
        // newIntent delivers the link to the running activity instead of starting another. Idling
        // then lets the app handle it.
        app.controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Hands the activity the next intent the app started, as Android would for its own links. */
    static Intent followStartedIntent(AppRun app) {
        Intent intent = shadowOf(app.activity).getNextStartedActivity();
        assertNotNull("started intent", intent);
        // Only links with the app's own scheme go back to the activity. Any other intent is just
        // returned for the caller to inspect.
        if ("ixdavan".equals(intent.getScheme())) {
            app.controller.newIntent(intent);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return intent;
    }

    /** The texts of the screen and of every row of its lists, each row scrolled into view in turn. */
    static List<String> texts(com.ixdavan.common.fragments.SSFragmentParent fragment) {
        // Because the step always returns false, eachRow visits the screen and every row of every
        // list. Each visit adds the visible texts of what it sees.
        List<String> texts = new ArrayList<>();
        eachRow(fragment.getView(), row -> {
            texts.addAll(AppRun.visibleTexts(row));
            return false;
        });
        return texts;
    }

    /**
     * Shows the screen, then each row of its lists scrolled into view in turn, as a person scrolls,
     * until the step returns true for one of them.
     */
    static boolean eachRow(View root, Predicate<View> step) {
        // A fragment without a view yields nothing.
        if (root == null) {
            return false;
        }
        if (step.test(root)) {
            return true;
        }
        // Lists are gathered from the root before any scrolling. They include views nested
        // anywhere in the tree, visible or not.
        List<View> lists = new ArrayList<>();
        collect(root, v -> v instanceof RecyclerView || v instanceof ListView, lists);
        for (View list : lists) {
            // A RecyclerView's count comes from its adapter and a ListView's from getCount, so
            // rows not laid out yet are still counted.
            int count = list instanceof RecyclerView ? ((RecyclerView) list).getAdapter().getItemCount() : ((ListView) list).getCount();
            for (int i = 0; i < count; i++) {
                View row;
                if (list instanceof RecyclerView) {
                    ((RecyclerView) list).scrollToPosition(i);
                    // Idling after the scroll lets the layout bind the row. A position still
                    // without a holder is skipped.
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                    RecyclerView.ViewHolder holder = ((RecyclerView) list).findViewHolderForAdapterPosition(i);
                    row = holder == null ? null : holder.itemView;
                } else {
                    ((ListView) list).setSelection(i);
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                    // ListView children are indexed from the first visible position. For example,
                    // position 7 with position 5 first on screen is child 2.
                    row = ((ListView) list).getChildAt(i - ((ListView) list).getFirstVisiblePosition());
                }
                if (row != null && step.test(row)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The views of the given id on the screen, or else in the first row of its lists that has some, scrolled into view. */
    static List<View> find(View root, int id) {
        // Views on the screen win because the root is tested first. Otherwise the result holds the
        // matches from the first row that has any, and it is empty when none do.
        List<View> out = new ArrayList<>();
        eachRow(root, row -> {
            collect(row, v -> v.getId() == id, out);
            return !out.isEmpty();
        });
        return out;
    }

    /** Clicks the nearest clickable view around the first text shown as given, its row scrolled into view. */
    static void clickText(View root, String text) {
        View[] found = new View[1];
        eachRow(root, row -> (found[0] = findText(row, text)) != null);
        View view = found[0];
        assertNotNull("no text " + text, view);
        // The climb stops below a ListView, because a row there is tapped through the list's item
        // click rather than through its own performClick.
        while (!view.isClickable() && view.getParent() instanceof View && !(view.getParent() instanceof ListView)) {
            view = (View) view.getParent();
        }
        if (view.getParent() instanceof ListView) {
            ListView list = (ListView) view.getParent();
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
        } else {
            view.performClick();
        }
        // Idling lets the click's effects run before the caller checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the row of the list that shows the text, scrolled to as a person scrolls the list. */
    static void clickRow(ListView list, String text) {
        for (int i = 0; i < list.getCount(); i++) {
            // Each row is built fresh from the adapter, with no recycled view, so its text can be
            // tested without the row being on screen. That built row is then passed to the item
            // click.
            View row = list.getAdapter().getView(i, null, list);
            if (findText(row, text) != null) {
                list.setSelection(i);
                shadowOf(Looper.getMainLooper()).idle();
                list.performItemClick(row, i, list.getItemIdAtPosition(i));
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Throws if no row shows the text.
        throw new AssertionError("no row " + text);
    }

    private static View findText(View view, String text) {
        // The text is trimmed before the exact comparison, so spaces around it are ignored.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Pre-order walk that keeps every match, hidden views included, unlike the visibility-aware
     * search in AccountJobsTest.
     */
    private static void collect(View view, Predicate<View> test, List<View> out) {
        if (test.test(view)) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), test, out);
            }
        }
    }

    // endregion
}
