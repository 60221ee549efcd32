package com.ixdavan.common.jobs;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixdavan.common.AppRun;
import com.ixdavan.common.R;
import com.ixdavan.common.account.AccountFragment;
import com.ixdavan.common.account.orders.OrdersFragment;
import com.ixdavan.common.account.orders.filters.OrdersFiltersFragment;
import com.ixdavan.common.cart.CartFragment;
import com.ixdavan.common.connection.AuthenticationConnexionFragment;
import com.ixdavan.common.connection.AuthenticationConnexionLoginFragment;
import com.ixdavan.common.products.ProductsFragment;
import com.ixdavan.common.connection.SplashscreensFragment;
import com.ixdavan.common.utils.SSGeolocation;
import com.ixdavan.common.webservices.SSWebServices;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AfterOrderJobsTest {

    static final String PASSWORD = "motdepasse1";

    @Test
    public void tracksTheCurrentOrder() throws Exception {
        AppRun app = signedInWithOrder("suivi@example.com", "101");
        app.await(ProductsFragment.class);
        TextView status = app.activity.findViewById(R.id.orderTrackingStatusTextView);
        assertTrue("tracking bar", app.waitFor(() -> app.activity.findViewById(R.id.orderTrackingLayout).getVisibility() == View.VISIBLE));
        assertEquals(app.activity.getString(R.string.commande_validee), status.getText().toString());

        app.activity.findViewById(R.id.orderTrackingLayout).performClick();
        OrdersFragment orders = app.await(OrdersFragment.class);
        assertTrue(app.activity.historyFragment.get(app.activity.historyFragment.size() - 2) instanceof AccountFragment);
        assertTrue("current order shown", app.waitFor(() -> texts(orders).stream().anyMatch(t -> t.contains(lastOrderId(app)))));

        deepLink(app, "ixdavan://checkout/confirmation");
        app.await(OrdersFragment.class);
        assertTrue(app.topIs(OrdersFragment.class) && app.top() != orders);
    }

    @Test
    public void ordersHistoryFiltersAndReorder() throws Exception {
        AppRun app = signedInWithOrder("historique@example.com", "102");
        AppRun.server.advanceOrders(Duration.ofDays(2));
        deepLink(app, "ixdavan://compte/orders_history");
        OrdersFragment orders = app.await(OrdersFragment.class);
        String id = lastOrderId(app);
        assertTrue("past order", app.waitFor(() -> texts(orders).contains(app.activity.getString(R.string.commandes_passees))
                && texts(orders).stream().anyMatch(t -> t.contains(id))));
        assertTrue(texts(orders).contains("Paris Bastille"));
        assertTrue(!find(orders.getView(), R.id.invoiceButton).get(0).isEnabled());

        app.click(R.id.filterImageButton);
        OrdersFiltersFragment filters = app.await(OrdersFiltersFragment.class);
        clickText(filters.getView(), app.activity.getString(R.string.en_livraison));
        app.click(R.id.validateButton);
        app.await(OrdersFragment.class);
        assertEquals(View.VISIBLE, app.view(R.id.noOrdersTextView).getVisibility());
        app.click(R.id.filterImageButton);
        app.await(OrdersFiltersFragment.class);
        app.click(R.id.resetButton);
        app.click(R.id.validateButton);
        app.await(OrdersFragment.class);
        assertEquals(View.GONE, app.view(R.id.noOrdersTextView).getVisibility());

        find(orders.getView(), R.id.reorderButton).get(0).performClick();
        app.await(CartFragment.class);
        JSONObject cart = SSWebServices.cart(app.activity);
        assertEquals("102", cart.getJSONArray("products").getJSONObject(0).getString("id_product"));
    }

    // region helpers

    /** A customer with one paid takeaway order for tomorrow noon at Paris Bastille, signed in through the hub. */
    static AppRun signedInWithOrder(String email, String idProduct) throws Exception {
        AppRun app = new AppRun().launchOnSite();
        app.await(AuthenticationConnexionFragment.class);
        Context c = app.activity;
        assertNotNull(SSWebServices.inscription(c, new JSONObject().put("email", email).put("password_v2", PASSWORD)
                .put("id_gender", "1").put("firstname", "Léa").put("lastname", "Martin").put("phone", "0600000000")
                .put("birthday", "1990-01-01").put("optin", "1")));
        if (idProduct != null) {
            SSWebServices.deliveryoptions(c, new JSONObject().put("vae", "1").put("id_store", "1").put("now", "0")
                    .put("order_date", LocalDate.now().plusDays(1).toString()).put("order_time", "12:00:00"));
            SSWebServices.cartAdd(c, new JSONObject().put("id_product", idProduct).put("quantity", 2));
            assertEquals(1, SSWebServices.paiement(c, new JSONObject().put("id_payment_mode", "3")).getInt("status"));
        }
        SSWebServices.signout(c);
        app.click(R.id.authenticationEmailConnectionButton);
        app.await(AuthenticationConnexionLoginFragment.class);
        app.type(R.id.authenticationLoginEmailEditText, email);
        app.type(R.id.authenticationLoginPasswordEditText, PASSWORD);
        app.click(R.id.authenticationConnectionButton);
        assertTrue("signed in", app.waitFor(() -> app.topIs(ProductsFragment.class) || app.topIs(SplashscreensFragment.class)));
        if (app.topIs(SplashscreensFragment.class)) {
            app.await(SplashscreensFragment.class);
            app.click(R.id.closeButton);
        }
        app.await(ProductsFragment.class);
        return app;
    }

    static String lastOrderId(AppRun app) {
        JSONArray orders = SSWebServices.orders(app.activity);
        return orders.optJSONObject(0).optString("id_order");
    }

    /** Sends a link to the launcher as Android does for a VIEW intent. */
    static void deepLink(AppRun app, String link) {
        app.controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Hands the activity the next intent the app started, as Android would for its own links. */
    static Intent followStartedIntent(AppRun app) {
        Intent intent = shadowOf(app.activity).getNextStartedActivity();
        assertNotNull("started intent", intent);
        if ("ixdavan".equals(intent.getScheme())) {
            app.controller.newIntent(intent);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return intent;
    }

    static List<String> texts(com.ixdavan.common.fragments.SSFragmentParent fragment) {
        layout(fragment.getView());
        return AppRun.visibleTexts(fragment.getView());
    }

    static void layout(View root) {
        if (root != null) {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
            root.layout(0, 0, 1080, root.getMeasuredHeight());
        }
    }

    static List<View> find(View root, int id) {
        layout(root);
        List<View> out = new ArrayList<>();
        collect(root, id, out);
        return out;
    }

    /** Clicks the nearest clickable view around the first text shown as given. */
    static void clickText(View root, String text) {
        layout(root);
        View view = findText(root, text);
        assertNotNull("no text " + text, view);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View findText(View view, String text) {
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

    private static void collect(View view, int id, List<View> out) {
        if (view.getId() == id) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), id, out);
            }
        }
    }

    // endregion
}
