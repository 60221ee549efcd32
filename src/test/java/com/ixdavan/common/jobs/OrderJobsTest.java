/*
 * Robolectric tests that drive the ordering flow through the UI: sign-up and login, choosing
 * click-and-collect or delivery, the cart, vouchers, the upsell and consumables screens, and
 * payment. Each test builds its starting point from shared helpers: signedIn launches the app and
 * logs a freshly created customer in, orderMode waits for the order-mode screen, and
 * clickAndCollectTomorrow picks a shop and a next-day slot. Tests mix taps made through AppRun
 * with direct SSWebServices calls that seed or read the server's cart, addresses and orders. After
 * a tap that starts background work, settle drains the AsyncTask pool and the main looper before
 * anything is asserted. List helpers scroll RecyclerViews one position at a time, because only
 * bound view holders can be searched for text.
 */
package com.ixdavan.common.jobs;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.contrarywind.view.WheelView;
import com.ixdavan.common.AppRun;
import com.ixdavan.common.R;
import com.ixdavan.common.account.orders.OrdersFragment;
import com.ixdavan.common.cart.CartFragment;
import com.ixdavan.common.cart.ProduitOffertFragment;
import com.ixdavan.common.cart.accompagnement.CartAccompagnementFragment;
import com.ixdavan.common.cart.accompagnement.CartConsommableQuantiteView;
import com.ixdavan.common.cart.payment.PaymentFragment;
import com.ixdavan.common.cart.upsell.UpsellFragment;
import com.ixdavan.common.connection.AuthenticationConnexionFragment;
import com.ixdavan.common.connection.AuthenticationConnexionLoginFragment;
import com.ixdavan.common.models.carte.SSProduit;
import com.ixdavan.common.ordermode.AdresseFormulaireFragment;
import com.ixdavan.common.ordermode.OrderModeFragment;
import com.ixdavan.common.ordermode.ZoneFormulaireFragment;
import com.ixdavan.common.product.ProductFragment;
import com.ixdavan.common.products.ProductsFragment;
import com.ixdavan.common.sqlite.SSQueriesLibrary;
import com.ixdavan.common.utils.SSGeolocation;
import com.ixdavan.common.utils.SSJSONUtils;
import com.ixdavan.common.utils.SSUtils;
import com.ixdavan.common.webservices.SSWebServices;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Locale;
import java.util.concurrent.ThreadPoolExecutor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Under Robolectric the main looper only advances when a test idles it through
 * shadowOf(Looper.getMainLooper()), which is why nearly every helper idles after a tap.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {

    @Test
    public void chooseClickAndCollectShopAndFutureSlot() throws Exception {
        AppRun app = clickAndCollectTomorrow(signedIn("cc@example.com"));
        // The prepared cart is read from the SSGeolocation singleton, not the server; a later slot
        // is expected to carry "now" as "-1" with tomorrow's ISO date and 11:00:00.
        JSONObject cart = SSGeolocation.shared().getCart();
        assertTrue(SSJSONUtils.getBooleanValue(cart, "vae"));
        assertEquals("1", SSJSONUtils.getStringValue(cart, "id_store"));
        assertEquals("-1", SSJSONUtils.getStringValue(cart, "now"));
        assertEquals(LocalDate.now().plusDays(1) + " 11:00:00", SSJSONUtils.getStringValue(cart, "order_date") + " " + SSJSONUtils.getStringValue(cart, "order_time"));
        assertTrue(SSGeolocation.shared().isCartPrepared());
    }

    @Test
    public void addressOutsideTheZoneOffersToBeTold() throws Exception {
        AppRun app = orderMode(signedIn("zone@example.com"));
        // The typed street is expected to give a prediction outside the delivery zone, so tapping
        // it opens the zone form instead of accepting the address.
        app.type(R.id.deliverySearchEditText, "200 rue de Vaugirard");
        clickText(app, R.id.predictionsRecyclerView, "Vaugirard");
        app.await(ZoneFormulaireFragment.class);
        app.type(R.id.zoneFormulaireEmailEditText, "zone@example.com");
        app.click(R.id.zoneFormulaireSendButton);
        assertTrue(app.waitFor(() -> app.topIs(OrderModeFragment.class)));
    }

    @Test
    public void manualAddressKeepsThePostcodeOfTheCity() throws Exception {
        AppRun app = orderMode(signedIn("manuel@example.com"));
        // a site whose addresses are typed in by hand: setupapp's _ADDRESS_AUTOCOMPLETE_MODE_ "manual"
        SSQueriesLibrary library = new SSQueriesLibrary(app.activity);
        library.getWritableDatabase().execSQL("UPDATE configurations SET value = 'manual' WHERE id_configuration = '_ADDRESS_AUTOCOMPLETE_MODE_'");
        library.close();
        app.click(R.id.deliverySearchButton);
        app.await(AdresseFormulaireFragment.class);
        app.type(R.id.adresseFormulaireNumeroEditText, "20");
        app.type(R.id.adresseFormulaireRueEditText, "Rue de la République");
        app.click(R.id.adresseFormulaireAjoutButton);
        assertTrue(app.waitFor(() -> app.topIs(OrderModeFragment.class)));
        // Only the number and street were typed, so the saved address's postcode and city, read
        // back from the server, have to come from the site's own city.
        JSONObject saved = SSWebServices.address(app.activity).getJSONObject(0);
        assertEquals("69002 Lyon", SSJSONUtils.getStringValue(saved, "postcode") + " " + SSJSONUtils.getStringValue(saved, "city"));
    }

    @Test
    public void zoneFormLeftWhileTheProfileLoads() throws Exception {
        AppRun app = orderMode(signedIn("zoneleft@example.com"));
        app.type(R.id.deliverySearchEditText, "200 rue de Vaugirard");
        // Tapping the manual-entry row, not a prediction, leads to the full address form where
        // postcode and city are typed.
        clickText(app, R.id.predictionsRecyclerView, app.activity.getString(R.string.ajouter_votre_adresse_manuellement));
        app.await(AdresseFormulaireFragment.class);
        app.type(R.id.adresseFormulaireNumeroEditText, "200");
        app.type(R.id.adresseFormulaireRueEditText, "rue de Vaugirard");
        app.type(R.id.adresseFormulaireCodePostalEditText, "75015");
        app.type(R.id.adresseFormulaireVilleEditText, "Paris");
        // a link opened while the form's profile request is on its way: the server answers only once the link is handled
        synchronized (AppRun.server) {
            app.click(R.id.adresseFormulaireAjoutButton);
            app.await(ZoneFormulaireFragment.class);
            AfterOrderJobsTest.deepLink(app, "ixdavan://compte");
        }
        // Once the block exits the delayed answer can arrive; settle lets it be handled, and the
        // loader must end up hidden even though the zone form was left.
        settle(app);
        assertEquals(View.GONE, app.activity.findViewById(R.id.loaderAnimationLayout).getVisibility());
    }

    @Test
    public void reviewCartUpsellsAndPay() throws Exception {
        // Two units are put in the cart through the web service, then the cart is opened through
        // the footer, as a person would.
        AppRun app = clickAndCollectTomorrow(signedIn("pay@example.com"));
        addToCart(app, 102, 2);
        app.activity.findViewById(R.id.navigationFooterCartItemView).performClick();
        app.await(CartFragment.class);
        settle(app);
        app.click(R.id.voucherButton);
        app.type(R.id.discountEditText, "BIENVENUE10");
        app.click(R.id.discountValiderButton);
        // Amounts on screen use the French comma; the same total is later checked as "29.7" in the
        // server's order.
        assertTrue(app.waitFor(() -> shows(app, "29,70")));
        app.click(R.id.orderButton);
        app.await(UpsellFragment.class);
        app.click(R.id.continueButton);
        app.await(CartAccompagnementFragment.class);
        assertTrue(app.waitFor(() -> shows(app, "Baguettes")));
        settle(app);
        // Each pass finds the Baguettes row again and settles, so one plus tap's request finishes
        // before the next tap, leaving a quantity of 2.
        for (int i = 0; i < 2; i++) {
            consumable(app, "Baguettes").findViewById(R.id.quantityPlusButton).performClick();
            settle(app);
        }
        app.click(R.id.orderButton);
        app.await(PaymentFragment.class);
        assertTrue(app.waitFor(() -> row(app.view(R.id.paymentRecyclerView), "Réglé par Espèces") != null));
        // tomorrow's slot reads as its day, not as today's "ce midi"
        String slot = LocalDate.now().plusDays(1).format(DateTimeFormatter.ofPattern("'le' d MMMM 'à' '11h00'", Locale.FRENCH));
        assertTrue(row(app.view(R.id.paymentRecyclerView), app.activity.getString(R.string.a_venir_chercher) + " " + slot) != null);
        app.click(R.id.orderButton);
        app.await(OrdersFragment.class);
        // The customer was created for this test, so the first entry of its orders is the order
        // just placed.
        JSONObject order = SSJSONUtils.getJSONArray(SSWebServices.customer(app.activity), "orders").getJSONObject(0);
        assertEquals("29.7", SSJSONUtils.getStringValue(order, "total_paid"));
        JSONObject chopsticks = SSJSONUtils.getJSONArray(order, "consumables").getJSONObject(0);
        assertEquals("Baguettes 2", SSJSONUtils.getStringValue(chopsticks, "name") + " " + SSJSONUtils.getStringValue(chopsticks, "quantity"));
    }

    @Test
    public void cartQuantitiesOfferAndFreeProduct() throws Exception {
        AppRun app = clickAndCollectTomorrow(signedIn("panier@example.com"));
        // The first call's answer is dropped; the second call's cart already holds both lines, so
        // only it is handed to SSGeolocation.
        SSWebServices.cartAdd(app.activity, new JSONObject().put("id_product", 131).put("quantity", 2));
        SSGeolocation.shared().setCart(SSWebServices.cartAdd(app.activity, new JSONObject().put("id_product", 601).put("quantity", 2)));
        app.activity.findViewById(R.id.navigationFooterCartItemView).performClick();
        app.await(CartFragment.class);
        settle(app);
        // Mochi Mangue: 1 bought = 1 offered, so 2 × 3,50 + 2 × 2,90 − 2,90
        assertTrue(app.waitFor(() -> shows(app, "9,90")));
        // row returns the whole list item, so the plus and minus buttons of that line can be found
        // inside it; each tap is checked against the server's quantity.
        row(app, R.id.cartRecyclerView, "Soupe Miso").findViewById(R.id.quantityPlusButton).performClick();
        settle(app);
        assertEquals(3, quantity(app, 131));
        row(app, R.id.cartRecyclerView, "Soupe Miso").findViewById(R.id.quantityMinusButton).performClick();
        settle(app);
        assertEquals(2, quantity(app, 131));
        app.click(R.id.voucherButton);
        app.type(R.id.discountEditText, "DESSERTOFFERT");
        app.click(R.id.discountValiderButton);
        app.await(ProduitOffertFragment.class);
        settle(app);
        ListView desserts = app.view(R.id.produitOffertListView);
        // Every adapter entry named Mochi Chocolat is clicked with a freshly built item view, as
        // performItemClick needs a view, a position and an id.
        for (int i = 0; i < desserts.getAdapter().getCount(); i++) {
            if (((SSProduit) desserts.getAdapter().getItem(i)).getNom().equals("Mochi Chocolat")) {
                desserts.performItemClick(desserts.getAdapter().getView(i, null, desserts), i, i);
            }
        }
        app.click(R.id.produitOffertValiderButton);
        app.await(CartFragment.class);
        settle(app);
        JSONObject free = line(app, 602);
        // The offered line must read quantity 1 with a reduced total of 0.00.
        assertEquals("1 0.00", SSJSONUtils.getStringValue(free, "quantity") + " " + SSJSONUtils.getStringValue(free, "total_price_with_reduction"));
        // the offered dessert stays at the one unit the voucher gives
        row(app, R.id.cartRecyclerView, "Mochi Chocolat").findViewById(R.id.quantityPlusButton).performClick();
        settle(app);
        assertEquals(1, quantity(app, 602));
        // Both the server's quantity and the row's displayed text are checked, so a screen that
        // shows a count the server refused would fail.
        assertEquals("1", ((TextView) row(app, R.id.cartRecyclerView, "Mochi Chocolat").findViewById(R.id.quantityTextView)).getText().toString());
        assertTrue(app.waitFor(() -> shows(app, "9,90")));
        assertTrue(find(row(app, R.id.cartRecyclerView, "Mochi Chocolat"), "Un dessert offert") != null);
    }

    @Test
    public void editCartLineOnProductScreen() throws Exception {
        AppRun app = clickAndCollectTomorrow(signedIn("modifier@example.com"));
        addToCart(app, 102, 1);
        app.activity.findViewById(R.id.navigationFooterCartItemView).performClick();
        app.await(CartFragment.class);
        settle(app);
        // Tapping a cart line opens it on the product screen for editing; the add button there
        // sends the edited line back.
        row(app, R.id.cartRecyclerView, "Plateau Saumon").performClick();
        app.await(ProductFragment.class);
        settle(app);
        app.click(R.id.addButton);
        settle(app);
        // the edited line replaces the old one instead of being dropped
        assertEquals(1, quantity(app, 102));
        assertTrue(app.waitFor(() -> app.topIs(CartFragment.class)));
    }

    /** The server's line of the cart for a product. */
    private static JSONObject line(AppRun app, int idProduct) throws Exception {
        JSONArray lines = SSJSONUtils.getJSONArray(SSWebServices.cart(app.activity), "products");
        for (int i = 0; i < lines.length(); i++) {
            if (lines.getJSONObject(i).getInt("id_product") == idProduct) {
                return lines.getJSONObject(i);
            }
        }
        return null;
    }

    /**
     * An absent line counts as 0, so a line removed from the cart reads as quantity 0 rather than
     * failing.
     */
    private static int quantity(AppRun app, int idProduct) throws Exception {
        JSONObject line = line(app, idProduct);
        return line == null ? 0 : line.getInt("quantity");
    }

    /** The row of a list that shows the text, scrolled into view. */
    private static View row(AppRun app, int listId, String text) {
        View row = row((RecyclerView) app.view(listId), text);
        if (row == null) {
            throw new AssertionError("no row " + text);
        }
        while (row.getParent() != app.view(listId)) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** The consumables screen's row of a consumable. */
    private static View consumable(AppRun app, String name) {
        View row = find(app.view(R.id.contentLayout), name);
        while (!(row instanceof CartConsommableQuantiteView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    @Test
    public void guestVoucherAsksToSignIn() throws Exception {
        // With no sign-in the authentication screen is closed, and the rest of the flow runs as a
        // guest through the same helpers.
        AppRun app = new AppRun().launchOnSite();
        app.await(AuthenticationConnexionFragment.class);
        app.click(R.id.closeImageButton);
        clickAndCollectTomorrow(app);
        addToCart(app, 102, 1);
        app.activity.findViewById(R.id.navigationFooterCartItemView).performClick();
        app.await(CartFragment.class);
        settle(app);
        app.click(R.id.voucherButton);
        String asked = app.activity.getString(R.string.merci_de_vous_connecter_pour_pouvoir_utiliser_votre_bon_de_reduction);
        // The popup's visible texts are joined with spaces and must contain the sign-in request.
        assertTrue(String.join(" ", AppRun.visibleTexts(app.activity.findViewById(R.id.popupContentLayout))).contains(asked));
    }

    /**
     * A substring match over the visible texts of the fragment on top, joined by spaces, so
     * callers can look for an amount anywhere on screen.
     */
    private static boolean shows(AppRun app, String text) {
        return String.join(" ", AppRun.visibleTexts(app.top().getView())).contains(text);
    }

    /**
     * The cart returned by cartAdd is handed to SSGeolocation so the app shows the new line
     * without reloading its cart.
     */
    private static void addToCart(AppRun app, int idProduct, int quantity) throws Exception {
        JSONObject line = new JSONObject().put("id_product", idProduct).put("quantity", quantity)
                .put("sidedish", new JSONObject().put("11", new org.json.JSONArray().put(201)));
        SSGeolocation.shared().setCart(SSWebServices.cartAdd(app.activity, line));
    }

    /**
     * Chooses click-and-collect at the shop found by name, picks the next day's first slot and
     * waits until the product list is back on top.
     */
    private static AppRun clickAndCollectTomorrow(AppRun app) throws InterruptedException {
        orderMode(app);
        app.click(R.id.vaeButton);
        clickText(app, R.id.shopsRecyclerView, "Paris Bastille");
        pickTomorrow(app);
        app.click(R.id.confirmButton);
        assertTrue(app.waitFor(() -> app.topIs(ProductsFragment.class)));
        settle(app);
        return app;
    }

    /** The order-mode screen that the product list opens by itself when no cart is prepared. */
    static AppRun orderMode(AppRun app) throws InterruptedException {
        assertTrue(app.waitFor(() -> app.topIs(ProductsFragment.class) || app.topIs(OrderModeFragment.class)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        app.await(OrderModeFragment.class);
        settle(app);
        return app;
    }

    /** A customer with a complete profile and opt-in, created as the sign-up screen sends it, then signed in on the login screen. */
    static AppRun signedIn(String email) throws Exception {
        AppRun app = new AppRun().launchOnSite();
        app.await(AuthenticationConnexionFragment.class);
        JSONObject form = new JSONObject().put("email", email).put("action", "signup").put("id_gender", "3")
                .put("firstname", "Léa").put("lastname", "Martin").put("phone", "0612345678").put("birthday", "01/02/1990")
                .put("signupPassword", "motdepasse1").put("password_v2", "motdepasse1").put("optin", "1").put("sms", "0").put("mail_alert", "1");
        assertTrue(SSWebServices.inscription(app.activity, form).has("id_customer"));
        app.click(R.id.authenticationEmailConnectionButton);
        app.await(AuthenticationConnexionLoginFragment.class);
        app.type(R.id.authenticationLoginEmailEditText, email);
        app.type(R.id.authenticationLoginPasswordEditText, "motdepasse1");
        app.click(R.id.authenticationConnectionButton);
        return app;
    }

    /** Waits (at most 5 s) until the app's background tasks are done and the main looper is idle. */
    static void settle(AppRun app) throws InterruptedException {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        for (int i = 0, quiet = 0; i < 100 && quiet < 4; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            quiet = pool.getActiveCount() == 0 ? quiet + 1 : 0;
            Thread.sleep(50);
        }
    }

    /**
     * Waits until some row shows the text, then climbs to its first ancestor with a click
     * listener, because the matched TextView itself is often not clickable.
     */
    private static void clickText(AppRun app, int listId, String text) {
        assertTrue(text, app.waitFor(() -> row(app.view(listId), text) != null));
        View row = row(app.view(listId), text);
        while (!row.hasOnClickListeners() && row.getParent() instanceof View) {
            row = (View) row.getParent();
        }
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view showing the text in a row of the list, scrolled to as a person scrolls the list. */
    private static View row(RecyclerView list, String text) {
        for (int i = 0; list != null && list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            View found = holder == null ? null : find(holder.itemView, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Depth-first search returning the first TextView, including subclasses such as buttons, whose
     * text contains the given string, or null.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Opens the slot picker, taps the next day on the day wheel and validates its first slot. */
    private static void pickTomorrow(AppRun app) {
        app.click(R.id.timeButton);
        WheelView days = app.activity.findViewById(R.id.dateHeureJourWheelView);
        shadowOf(Looper.getMainLooper()).idle();
        float y = days.getHeight() / 2f + days.getHeight() / 5f;
        long t = SystemClock.uptimeMillis();
        days.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, days.getWidth() / 2f, y, 0));
        days.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, days.getWidth() / 2f, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(1, days.getCurrentItem());
        app.activity.findViewById(R.id.dateHeureValiderButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
