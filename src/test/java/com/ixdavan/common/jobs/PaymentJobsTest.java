/*
 * Robolectric tests cover paying an order: a new card through the card form, a saved card behind a
 * CVC prompt, refused card numbers and expiry dates, ordering for later when the shop is closed,
 * and connecting, paying with and disconnecting an Edenred account. Helpers chain into one path:
 * clickAndCollectTomorrow picks the Paris Bastille shop and tomorrow's first slot, toPayment adds
 * a cart line and walks cart, upsell and side dishes to the payment screen, and cardForm goes on
 * to the card form. List rows are found by scrolling to each position, since only bound rows have
 * views. Orders are checked against SSWebServices.customer.
 */
package com.ixdavan.common.jobs;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.contrarywind.view.WheelView;
import com.ixdavan.common.AppRun;
import com.ixdavan.common.R;
import com.ixdavan.common.account.AccountFragment;
import com.ixdavan.common.account.profile.AccountProfileFragment;
import com.ixdavan.common.activities.SSEdenredActivity;
import com.ixdavan.common.cart.payment.PaymentAdapter;
import com.ixdavan.common.utils.SSFormatters;
import com.ixdavan.common.account.orders.OrdersFragment;
import com.ixdavan.common.cart.CartFragment;
import com.ixdavan.common.cart.accompagnement.CartAccompagnementFragment;
import com.ixdavan.common.cart.payment.OgoneDirectFragment;
import com.ixdavan.common.cart.payment.PaymentFragment;
import com.ixdavan.common.cart.payment.PaymentModeFragment;
import com.ixdavan.common.cart.upsell.UpsellFragment;
import com.ixdavan.common.connection.AuthenticationConnexionFragment;
import com.ixdavan.common.ordermode.OrderModeFragment;
import com.ixdavan.common.products.ProductsFragment;
import com.ixdavan.common.utils.SSGeolocation;
import com.ixdavan.common.utils.SSJSONUtils;
import com.ixdavan.common.webservices.SSWebServices;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PaymentJobsTest {

    @Test
    public void payWithANewCard() throws Exception {
        // cardForm leaves the app on the card form with a tomorrow click & collect cart of the
        // plateau line.
        AppRun app = cardForm(OrderJobsTest.signedIn("carte@example.com"));
        // An expiry two years ahead is valid whatever today's date is.
        enterCard(app, "4111 1111 1111 1111", "12", String.valueOf(LocalDate.now().getYear() + 2));
        app.await(PaymentModeFragment.class);
        app.click(R.id.saveButton);
        app.await(PaymentFragment.class);
        // The new card must appear in the payment list, found by its last four digits.
        assertTrue(app.waitFor(() -> scrolledTo(app.view(R.id.paymentRecyclerView), "1111") != null));
        assertEquals(View.GONE, app.view(R.id.googlePayButton).getVisibility());
        app.click(R.id.orderButton);
        app.await(OrdersFragment.class);
        // The account screen must stay in the fragment stack under the orders list.
        assertTrue(app.activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof AccountFragment));
        // Index 0 is the only order placed so far.
        JSONObject order = SSJSONUtils.getJSONArray(SSWebServices.customer(app.activity), "orders").getJSONObject(0);
        assertEquals("Carte bancaire", SSJSONUtils.getStringValue(SSJSONUtils.getJSONArray(order, "payment_modes").getJSONObject(0), "name"));
        // the next order is paid with the card kept, after its CVC: a wrong one is refused
        toPayment(app, plateau());
        clickText(app, R.id.paymentRecyclerView, "Espèces");
        app.await(PaymentModeFragment.class);
        clickText(app, R.id.paymentModeRecyclerView, "1111");
        app.click(R.id.saveButton);
        app.await(PaymentFragment.class);
        assertTrue(app.waitFor(() -> scrolledTo(app.view(R.id.paymentRecyclerView), "411111******1111") != null));
        // A wrong CVC must show the refusal dialog and leave the order count at one.
        cvc(app, "999");
        assertTrue(app.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()));
        assertEquals("Cryptogramme invalide.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(1, SSJSONUtils.getJSONArray(SSWebServices.customer(app.activity), "orders").length());
        cvc(app, "123");
        app.await(OrdersFragment.class);
        assertEquals(2, SSJSONUtils.getJSONArray(SSWebServices.customer(app.activity), "orders").length());
    }

    /** Orders and answers the saved card's CVC prompt. */
    private static void cvc(AppRun app, String code) throws InterruptedException {
        app.click(R.id.orderButton);
        // The popup view is looked up once; the wait is for its CVC button to be inflated inside
        // it.
        View popup = app.view(R.id.popupContentLayout);
        assertTrue(app.waitFor(() -> popup.findViewById(R.id.cvcValiderButton) != null));
        ((TextView) popup.findViewById(R.id.cvcEditText)).setText(code);
        popup.findViewById(R.id.cvcValiderButton).performClick();
        // Lets the CVC check and any order call finish before the caller asserts.
        OrderJobsTest.settle(app);
    }

    @Test
    public void invalidCardsAreRefused() throws Exception {
        AppRun app = cardForm(OrderJobsTest.signedIn("refus@example.com"));
        // The number differs from the accepted one only in its last digit, so the card-number
        // check alone must reject it.
        enterCard(app, "4111 1111 1111 1112", "12", String.valueOf(LocalDate.now().getYear() + 2));
        assertEquals(View.VISIBLE, app.view(R.id.cardErrorTextView).getVisibility());
        // January of last year is past on any date, so only the expiry check fails.
        enterCard(app, "4111 1111 1111 1111", "01", String.valueOf(LocalDate.now().getYear() - 1));
        assertEquals(View.VISIBLE, app.view(R.id.expirationErrorTextView).getVisibility());
        assertTrue(app.topIs(OgoneDirectFragment.class));
        // Neither refusal may create an order.
        assertEquals(0, SSJSONUtils.getJSONArray(SSWebServices.customer(app.activity), "orders").length());
    }

    @Test
    public void orderLaterWhenTheStoreIsClosed() throws Exception {
        // The server is started before the shop is closed, since the closure has to exist before
        // the app launches.
        AppRun.startServer();
        // Closes the shop for today; the returned token is what reopen needs in the finally block
        // so other tests find it open.
        Object closure = AppRun.server.close(1, LocalDate.now(), LocalDate.now());
        try {
            AppRun app = new AppRun().launchOnSite();
            app.await(AuthenticationConnexionFragment.class);
            app.click(R.id.closeImageButton);
            OrderJobsTest.orderMode(app);
            app.click(R.id.vaeButton);
            clickText(app, R.id.shopsRecyclerView, "Paris Bastille");
            app.click(R.id.confirmButton);
            assertTrue(app.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()));
            AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(app.activity.getString(R.string.cher_client_malheureusement_votre_shop_a_ferme), shadowOf(alert).getMessage().toString());
            // the order-mode screen closes once its cart call is done: the later order then goes through the delivery link
            OrderJobsTest.settle(app);
            // The positive button starts the delivery deep link instead of navigating in place.
            alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent livraison = shadowOf(app.activity).getNextStartedActivity();
            assertEquals("ixdavan://livraison", livraison.getDataString());
            // The intent is fed back to the same activity as a new intent, and the one-second idle
            // lets its delayed work run.
            app.controller.newIntent(livraison);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            app.await(OrderModeFragment.class);
            OrderJobsTest.settle(app);
            app.click(R.id.timeButton);
            // Row 1 below the current day is tomorrow, so the order is for later.
            pickDay(app, 1);
            app.click(R.id.confirmButton);
            assertTrue(app.waitFor(() -> app.topIs(ProductsFragment.class)));
            OrderJobsTest.settle(app);
            JSONObject cart = SSGeolocation.shared().getCart();
            // The cart must carry now as "-1" and an order date after today.
            assertEquals("-1", SSJSONUtils.getStringValue(cart, "now"));
            assertTrue(LocalDate.parse(SSJSONUtils.getStringValue(cart, "order_date")).isAfter(LocalDate.now()));
        } finally {
            AppRun.server.reopen(closure);
        }
    }

    private static void enterCard(AppRun app, String number, String month, String year) throws InterruptedException {
        app.type(R.id.cardEditText, number);
        app.type(R.id.nameEditText, "Léa Martin");
        app.type(R.id.expirationMonthEditText, month);
        app.type(R.id.expirationYearEditText, year);
        app.type(R.id.cvcEditText, "123");
        // Settling before validating lets the typed values be processed; settling after lets the
        // error views or next screen appear.
        OrderJobsTest.settle(app);
        app.click(R.id.validateButton);
        OrderJobsTest.settle(app);
    }

    @Test
    public void connectEdenredPayWithItAndDisconnect() throws Exception {
        // A single product without side dishes is enough for this test.
        AppRun app = toPayment(clickAndCollectTomorrow(OrderJobsTest.signedIn("edenred@example.com")), new JSONObject().put("id_product", 101).put("quantity", 1));
        // not connected: the Edenred row opens Edenred's login page, whose form sends the browser on to the return URL
        clickRow(app, PaymentAdapter.TYPE_EDENRED_OFF, View.NO_ID);
        // Robolectric does not start the Edenred activity, so its intent is taken and the activity
        // built by hand with it.
        ShadowActivity.IntentForResult login = shadowOf(app.activity).getNextStartedActivityForResult();
        assertEquals(SSEdenredActivity.class.getName(), login.intent.getComponent().getClassName());
        SSEdenredActivity edenred = Robolectric.buildActivity(SSEdenredActivity.class, login.intent).setup().get();
        WebView web = edenred.findViewById(R.id.edenredWebView);
        // Fetches the login page the activity was given in its urlString extra, over plain HTTP.
        String page = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(login.intent.getStringExtra("urlString"))).build(),
                HttpResponse.BodyHandlers.ofString()).body();
        // Takes the first form action on the page as the URL the browser would post to.
        Matcher form = Pattern.compile("action=\"([^\"]+)\"").matcher(page);
        assertTrue(form.find());
        // Calling the WebViewClient with that URL and credentials acts as the form submission; the
        // client must then finish the activity.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, form.group(1) + "?login=lea%40example.com&password=titre");
        assertTrue(app.waitFor(edenred::isFinishing));
        // Hands the Edenred activity's result back to the app as if it had returned normally.
        shadowOf(app.activity).receiveResult(login.intent, shadowOf(edenred).getResultCode(), shadowOf(edenred).getResultIntent());
        // The 40 balance, formatted by SSFormatters.prix, must appear once connected.
        assertTrue(app.waitFor(() -> shows(app, SSFormatters.prix(40))));

        // Once connected the row has the connected type, and its switch button selects Edenred for
        // this order.
        clickRow(app, PaymentAdapter.TYPE_EDENRED_ON, R.id.switchImageButton);
        OrderJobsTest.settle(app);
        app.click(R.id.orderButton);
        app.await(OrdersFragment.class);
        JSONObject order = SSJSONUtils.getJSONArray(SSWebServices.customer(app.activity), "orders").getJSONObject(0);
        assertEquals("Edenred", SSJSONUtils.getStringValue(SSJSONUtils.getJSONArray(order, "payment_modes").getJSONObject(0), "name"));
        // The remaining balance is 40 minus the order total, e.g. a total of 12.5 leaves 27.5,
        // within 0.001.
        assertEquals(40 - order.getDouble("total_paid"), SSWebServices.edenred(app.activity).getDouble("availableAmount"), 0.001);

        // disconnected from the account's details
        AfterOrderJobsTest.openProfile(app);
        AccountProfileFragment profile = app.await(AccountProfileFragment.class);
        assertTrue(app.waitFor(() -> AfterOrderJobsTest.texts(profile).contains(app.activity.getString(R.string.se_deconnecter))));
        AfterOrderJobsTest.clickText(profile.getView(), app.activity.getString(R.string.se_deconnecter));
        // Disconnecting must clear the auth flag of the Edenred state.
        assertTrue(app.waitFor(() -> !SSWebServices.edenred(app.activity).optBoolean("auth")));
    }

    /** Scrolls the payment list to the first row of the type and taps it, or its view of the given id. */
    private static void clickRow(AppRun app, int type, int id) {
        RecyclerView list = app.view(R.id.paymentRecyclerView);
        // The adapter fills asynchronously, so the test waits until a row of the type exists.
        assertTrue("row " + type, app.waitFor(() -> position(list, type) >= 0));
        int position = position(list, type);
        // Scrolling then idling 20 ms binds the row's holder; without it
        // findViewHolderForAdapterPosition may return null.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        (id == View.NO_ID ? row : row.findViewById(id)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int position(RecyclerView list, int type) {
        // Returns the first position with the view type, or -1 when there is none or no adapter
        // yet.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            if (list.getAdapter().getItemViewType(i) == type) {
                return i;
            }
        }
        return -1;
    }

    /** From a signed-in customer: a click & collect cart for tomorrow, through upsells and side dishes, to the card form. */
    private static AppRun cardForm(AppRun app) throws Exception {
        toPayment(clickAndCollectTomorrow(app), plateau());
        clickText(app, R.id.paymentRecyclerView, "Espèces");
        app.await(PaymentModeFragment.class);
        clickText(app, R.id.paymentModeRecyclerView, "VISA");
        app.await(OgoneDirectFragment.class);
        OrderJobsTest.settle(app);
        return app;
    }

    private static JSONObject plateau() throws Exception {
        // The line has a sidedish object mapping a key to an array of chosen ids.
        return new JSONObject().put("id_product", 102).put("quantity", 2)
                .put("sidedish", new JSONObject().put("11", new JSONArray().put(201)));
    }

    /** A cart with the line for the chosen shop and slot, through upsells and side dishes, to the payment screen. */
    private static AppRun toPayment(AppRun app, JSONObject line) throws Exception {
        // The line is added through the web service and stored as the shared cart, which the cart
        // screen then shows.
        SSGeolocation.shared().setCart(SSWebServices.cartAdd(app.activity, line));
        app.activity.findViewById(R.id.navigationFooterCartItemView).performClick();
        app.await(CartFragment.class);
        OrderJobsTest.settle(app);
        app.click(R.id.orderButton);
        app.await(UpsellFragment.class);
        app.click(R.id.continueButton);
        app.await(CartAccompagnementFragment.class);
        OrderJobsTest.settle(app);
        app.click(R.id.orderButton);
        app.await(PaymentFragment.class);
        OrderJobsTest.settle(app);
        return app;
    }

    private static boolean shows(AppRun app, String text) {
        // Visible texts are joined with spaces, so the match may also span two neighbouring texts.
        return String.join(" ", AppRun.visibleTexts(app.top().getView())).contains(text);
    }

    private static AppRun clickAndCollectTomorrow(AppRun app) throws InterruptedException {
        OrderJobsTest.orderMode(app);
        app.click(R.id.vaeButton);
        clickText(app, R.id.shopsRecyclerView, "Paris Bastille");
        app.click(R.id.timeButton);
        pickDay(app, 1);
        app.click(R.id.confirmButton);
        assertTrue(app.waitFor(() -> app.topIs(ProductsFragment.class)));
        OrderJobsTest.settle(app);
        return app;
    }

    private static void clickText(AppRun app, int listId, String text) {
        View[] found = new View[1];
        // The one-element array lets the lambda hand the found view back out of waitFor.
        assertTrue(text, app.waitFor(() -> (found[0] = scrolledTo(app.view(listId), text)) != null));
        View row = found[0];
        // Climbs from the matched text view to the nearest ancestor with a click listener, since
        // the row rather than its label usually handles taps.
        while (!row.hasOnClickListeners() && row.getParent() instanceof View) {
            row = (View) row.getParent();
        }
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** In a list, the last view showing the text, its row scrolled into view. */
    private static View scrolledTo(RecyclerView list, String text) {
        // Walks positions from last to first, so with duplicates the later row wins; a null list
        // or adapter skips the loop and returns null.
        for (int i = list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount() - 1; i >= 0; i--) {
            list.scrollToPosition(i);
            // Each scroll is followed by a short idle so the row at that position is bound before
            // its holder is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            View found = holder == null ? null : find(holder.itemView, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The last view in the tree showing the text. */
    private static View find(View view, String text) {
        // Matching is by containment, so "1111" finds "411111******1111".
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            // Children are searched from last to first, depth first, so the last matching view in
            // the tree is returned.
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** In the open slot picker, taps the given row below the current day on the day wheel and validates its first slot. */
    private static void pickDay(AppRun app, int day) {
        WheelView days = app.activity.findViewById(R.id.dateHeureJourWheelView);
        // Idling first lets the wheel lay out, so its height is not zero.
        shadowOf(Looper.getMainLooper()).idle();
        // The tap lands a fifth of the wheel's height per row below its centre, e.g. height 500
        // and day 1 gives 250 + 100 = 350.
        float y = days.getHeight() / 2f + day * days.getHeight() / 5f;
        long t = SystemClock.uptimeMillis();
        days.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, days.getWidth() / 2f, y, 0));
        // Down and up 50 ms apart at one point form a tap; the 300 ms idle lets the wheel settle
        // before its current item is checked.
        days.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, days.getWidth() / 2f, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(day, days.getCurrentItem());
        app.activity.findViewById(R.id.dateHeureValiderButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
