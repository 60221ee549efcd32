/*
 * Robolectric tests that browse the menu as a guest and change the server's cart. They cover
 * categories, product and custom-box screens, promotions, explore, landing pages and Instagram
 * posts, with deep links throughout. menu launches the app, optionally presets a pickup order, and
 * walks past the sign-in hub, splash and order-mode prompt to the products screen. Lookups such as
 * row, find and text scroll each RecyclerView row into view in turn and search its view tree by
 * tag or by exact text. Cart checks read the server's cart through the app's own session with
 * SSWebServices.cart. Time passes only when later idles the main looper, so most steps are
 * followed by a short idle.
 */
package com.ixdavan.common.jobs;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdavan.common.AppRun;
import com.ixdavan.common.R;
import com.ixdavan.common.activities.SSWebActivity;
import com.ixdavan.common.connection.AuthenticationConnexionFragment;
import com.ixdavan.common.connection.SplashscreensFragment;
import com.ixdavan.common.explore.ExploreFragment;
import com.ixdavan.common.fragments.actualites.SSInstagramFragment;
import com.ixdavan.common.fragments.carte.SSProduitAccompagnementFragment;
import com.ixdavan.common.fragments.carte.SSProduitFragment;
import com.ixdavan.common.landingpage.LandingPageAdrienCachotFragment;
import com.ixdavan.common.models.carte.SSProduit;
import com.ixdavan.common.models.cms.SSListingPush;
import com.ixdavan.common.ordermode.OrderModeFragment;
import com.ixdavan.common.product.AccompagnementProductItem;
import com.ixdavan.common.product.CustomBoxFragment;
import com.ixdavan.common.product.ProductFragment;
import com.ixdavan.common.products.AspirationalSelectionFragment;
import com.ixdavan.common.products.DiscountPushFragment;
import com.ixdavan.common.products.ProductsFragment;
import com.ixdavan.common.utils.SSGeolocation;
import com.ixdavan.common.utils.SSJSONUtils;
import com.ixdavan.common.view.actualite.SSProduitInstagramButton;
import com.ixdavan.common.view.carte.SSAccompagnementButton;
import com.ixdavan.common.webservices.SSWebServices;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;
import java.util.function.Predicate;

import kotlin.Triple;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BrowseJobsTest {

    /**
     * Set by menu. Every test calls menu first.
     */
    private AppRun app;

    /**
     * A guest on the site closes the sign-in hub and any splash. With pickup, the guest had chosen
     * click and collect at the first shop for tomorrow noon (the app's own preset of a cart).
     */
    private ProductsFragment menu(boolean pickup) throws Exception {
        app = new AppRun().launchOnSite();
        app.await(AuthenticationConnexionFragment.class);
        if (pickup) {
            // Tomorrow at 12:00 in local time. For example, a run at 10:42 sets the day after at
            // 12:00, with seconds left as they were.
            Calendar noon = Calendar.getInstance();
            noon.add(Calendar.DAY_OF_MONTH, 1);
            noon.set(Calendar.HOUR_OF_DAY, 12);
            noon.set(Calendar.MINUTE, 0);
            // Presets the cart before the hub is closed, so the menu opens with a shop already
            // chosen.
            SSGeolocation.shared().cartSetBackground(app.activity, 0, noon.getTime(), true, 1);
        }
        app.click(R.id.closeImageButton);
        // After the hub, either a splash or the products screen comes next. The splash is closed
        // only when present.
        app.waitFor(() -> app.topIs(SplashscreensFragment.class) || app.topIs(ProductsFragment.class));
        if (app.topIs(SplashscreensFragment.class)) {
            app.click(R.id.closeButton);
        }
        app.waitFor(() -> app.topIs(ProductsFragment.class) || app.topIs(OrderModeFragment.class));
        // Gives any delayed order-mode prompt time to open before checking for it.
        later(1100);
        if (app.topIs(OrderModeFragment.class)) {
            app.click(R.id.closeImageButton);
        }
        return app.await(ProductsFragment.class);
    }

    private void later(long ms) {
        // idleFor advances the main looper's fake clock and runs each task that falls due in that
        // span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private void open(String link) {
        app.controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        later(1200);
    }

    /** Delivers the link the app started, as Android hands it back to the single-task activity. */
    private String forward() {
        // getNextStartedActivity takes the intent off the shadow's queue. The assert fails if the
        // app started nothing.
        Intent intent = shadowOf(app.activity).getNextStartedActivity();
        assertNotNull(intent);
        app.controller.newIntent(intent);
        later(1200);
        // Returns the link itself so that callers can check the exact deep link.
        return intent.getDataString();
    }

    private List<String> texts() {
        return AppRun.visibleTexts(app.top().getView());
    }

    /** The texts of the screen and of every row of its list, each row scrolled into view in turn. */
    private List<String> texts(int recyclerId) {
        // A copy of the screen's texts with each row's texts appended. Rows visible both times
        // appear twice, which does not affect the contains checks.
        List<String> texts = new java.util.ArrayList<>(texts());
        RecyclerView list = app.view(recyclerId);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Scrolling and then idling 20 ms lets the list lay out and bind row i. A row still
            // without a holder is skipped.
            list.scrollToPosition(i);
            later(20);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null) {
                texts.addAll(AppRun.visibleTexts(holder.itemView));
            }
        }
        // Scrolls back to the top so that the screen is left as it was found.
        list.scrollToPosition(0);
        later(20);
        return texts;
    }

    /** The row of a list whose tag (or its add button's) matches, scrolled into view. */
    private View row(int recyclerId, Predicate<Object> tag) {
        // A one-element array lets the lambda keep the found view, since captured locals must be
        // effectively final.
        View[] found = new View[1];
        // The whole list is scanned again until a row matches or waitFor gives up. The assert then
        // reports the screen's texts.
        app.waitFor(() -> (found[0] = find(app.view(recyclerId), row -> tagged(row, tag))) != null);
        assertNotNull("no such row in " + texts(), found[0]);
        return found[0];
    }

    /** The first view that the match finds in a row of the list, each row scrolled into view in turn. */
    private View find(RecyclerView list, java.util.function.Function<View, View> match) {
        // A null list yields null rather than an exception, so row's waitFor can retry while the
        // list is not yet on screen.
        for (int i = 0; list != null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            later(20);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            // The match gets the row's itemView and may return one of its descendants.
            View found = holder == null ? null : match.apply(holder.itemView);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The view of a list's row that shows the text, the row scrolled into view. */
    private View text(int recyclerId, String text) {
        return find(app.view(recyclerId), row -> text(row, text));
    }

    /** The first view of a tree whose tag matches. */
    private static View tagged(View view, Predicate<Object> tag) {
        // Depth-first: the view itself is tested before its children, and children in index order.
        if (tag.test(view.getTag())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = tagged(((ViewGroup) view).getChildAt(i), tag);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static Predicate<Object> product(int id) {
        return tag -> tag instanceof SSProduit && ((SSProduit) tag).getIdProduit() == id;
    }

    private static Predicate<Object> side(int id) {
        // Matches a side-dish row by the id of the product inside its AccompagnementProductItem.
        return tag -> tag instanceof AccompagnementProductItem && ((AccompagnementProductItem) tag).getProduct().getIdProduit() == id;
    }

    private void tap(View row, int id) {
        row.findViewById(id).performClick();
        // The 50 ms idle lets the click's posted work run before the next lookup.
        later(50);
    }

    /** The server's cart line of a product, read through the app's own session. */
    private JSONObject line(int idProduct) {
        // A cart with no "products" array gives null lines, and the loop then returns null.
        JSONArray lines = SSJSONUtils.getJSONArray(SSWebServices.cart(app.activity), "products");
        for (int i = 0; lines != null && i < lines.length(); i++) {
            JSONObject line = SSJSONUtils.getJSONObject(lines, i);
            if (SSJSONUtils.getIntValue(line, "id_product") == idProduct) {
                return line;
            }
        }
        return null;
    }

    private int quantity(int idProduct) {
        JSONObject line = line(idProduct);
        // A product with no cart line counts as quantity 0.
        return line == null ? 0 : SSJSONUtils.getIntValue(line, "quantity");
    }

    private void awaitQuantity(int idProduct, int quantity) {
        app.waitFor(() -> quantity(idProduct) == quantity);
        // Waits for the server to reach the count, then asserts, so that a timeout fails with the
        // expected and actual values.
        assertEquals(quantity, quantity(idProduct));
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View text(View view, String text) {
        // contentEquals compares the whole text exactly, so case and spacing must match.
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = text(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void job12BrowseTheMenuByCategory() throws Exception {
        menu(true);
        assertTrue(texts(R.id.productsRecyclerView).containsAll(List.of("Plateaux", "Pokés", "Desserts", "Plateau Découverte")));

        // A category by id, then by link_rewrite, then the default link back to the full menu.
        open("ixdavan://category?id_category=3");
        app.await(ProductsFragment.class);
        later(700);
        assertTrue(texts().contains("Poké Saumon"));
        assertFalse(texts().contains("Plateau Découverte"));

        open("ixdavan://category?link_rewrite=desserts");
        app.await(ProductsFragment.class);
        later(700);
        assertTrue(texts().contains("Mochi Mangue"));

        open("ixdavan://default");
        app.await(ProductsFragment.class);
        assertTrue(texts(R.id.productsRecyclerView).contains("Plateau Découverte"));
    }

    @Test
    public void job12QuickPlusAndMinusChangeTheServerCart() throws Exception {
        menu(true);
        assertFalse(app.topIs(OrderModeFragment.class));
        tap(row(R.id.productsRecyclerView, product(131)), R.id.addButton);
        awaitQuantity(131, 1);
        // Each tap looks the row up again, since rows may be rebound after the cart changes.
        tap(row(R.id.productsRecyclerView, product(131)), R.id.quantityPlusButton);
        awaitQuantity(131, 2);
        tap(row(R.id.productsRecyclerView, product(131)), R.id.quantityMinusButton);
        awaitQuantity(131, 1);
    }

    @Test
    public void job12WithoutAShopTheQuickAddAsksForTheOrderMode() throws Exception {
        menu(false);
        // Without a shop in the cart, the quick add opens order mode and nothing reaches the
        // server's cart.
        tap(row(R.id.productsRecyclerView, product(131)), R.id.addButton);
        app.await(OrderModeFragment.class);
        assertEquals(0, quantity(131));
    }

    @Test
    public void job13ViewAProductAndAddItWithSideDishes() throws Exception {
        menu(true);
        row(R.id.productsRecyclerView, product(101)).performClick();
        app.await(ProductFragment.class);
        assertTrue(texts().contains("Plateau Découverte"));
        // The row whose tag is the Integer 1. After it is tapped, the list shows the product's
        // "542 kcal".
        row(R.id.productRecyclerView, tag -> Integer.valueOf(1).equals(tag)).performClick();
        later(300);
        List<String> rows = texts(R.id.productRecyclerView);
        assertTrue(rows.toString(), rows.contains("542 kcal"));
        // Adding before any side dish is chosen is refused. The product screen stays and the cart
        // still has 0.
        app.click(R.id.addButton);
        later(500);
        assertTrue(app.topIs(ProductFragment.class));
        assertEquals(0, quantity(101));
        row(R.id.productRecyclerView, side(202)).performClick();
        row(R.id.productRecyclerView, side(501)).performClick();
        row(R.id.productRecyclerView, side(205)).performClick();
        app.click(R.id.addButton);
        app.await(ProductsFragment.class);
        awaitQuantity(101, 1);
        JSONObject line = line(101);
        // Worked total: 18.90 + 2.50 + 2.50 = 23.90, compared within 0.001.
        assertEquals(18.9 + 2.5 + 2.5, SSJSONUtils.getDoubleValue(line, "total_price_ttc"), 0.001);
        assertEquals(3, SSJSONUtils.getJSONArray(line, "accompagnements").length());
    }

    @Test
    public void job13ProductByDeepLinkAddsWithoutOptions() throws Exception {
        menu(true);
        open("ixdavan://product?id_product=121");
        later(700);
        app.await(ProductFragment.class);
        assertTrue(texts().contains("Poké Saumon"));
        app.click(R.id.addButton);
        app.await(ProductsFragment.class);
        awaitQuantity(121, 1);
    }

    @Test
    public void job13AddingWithoutAShopAsksForTheOrderMode() throws Exception {
        menu(false);
        row(R.id.productsRecyclerView, product(121)).performClick();
        app.await(ProductFragment.class);
        app.click(R.id.addButton);
        app.await(OrderModeFragment.class);
        assertEquals(0, quantity(121));
    }

    @Test
    public void job14BuildACustomBox() throws Exception {
        menu(true);
        row(R.id.productsRecyclerView, product(141)).performClick();
        app.await(CustomBoxFragment.class);
        later(300);
        // An empty box asks for 6 more products, and tapping the button then adds nothing.
        assertEquals("Ajoutez encore 6 produits", ((android.widget.TextView) app.view(R.id.addButton)).getText().toString());
        app.click(R.id.addButton);
        later(500);
        assertEquals(0, quantity(141));
        // The random button fills the box, then the 1200 ms idle lets it finish before adding.
        app.click(R.id.customBoxRandomButton);
        later(1200);
        app.click(R.id.addButton);
        awaitQuantity(141, 1);
        int pieces = 0;
        JSONArray sides = SSJSONUtils.getJSONArray(line(141), "accompagnements");
        for (int i = 0; i < sides.length(); i++) {
            pieces += SSJSONUtils.getIntValue(SSJSONUtils.getJSONObject(sides, i), "quantity");
        }
        // The quantities of the line's sides add up to the box size, whether as 2+2+2 or as 6 of
        // one.
        assertEquals(6, pieces);
    }

    @Test
    public void job15AspirationalSelection() throws Exception {
        menu(true);
        // The push row whose SSListingPush type is 2 opens the selection.
        row(R.id.productsRecyclerView, tag -> tag instanceof SSListingPush && ((SSListingPush) tag).getType() == 2).performClick();
        app.await(AspirationalSelectionFragment.class);
        assertTrue(texts().contains("Poké Saumon"));
    }

    @Test
    public void job16UseAPromotionFromTheDiscountBar() throws Exception {
        menu(true);
        row(R.id.productsRecyclerView, product(113)).performClick();
        app.await(ProductFragment.class);
        row(R.id.productRecyclerView, side(201)).performClick();
        app.click(R.id.addButton);
        app.await(ProductsFragment.class);
        awaitQuantity(113, 1);
        // The discount bar shows once the first product is in the cart.
        app.waitFor(() -> app.view(R.id.discountKxmView).getVisibility() == View.VISIBLE);
        app.click(R.id.discountKxmView);
        app.await(DiscountPushFragment.class);
        assertTrue(texts().contains("Sushi Saumon"));
        // The quick add on the discount screen opens the product screen, because a side must be
        // chosen. Adding then returns to the discount screen with quantity 2.
        tap(row(R.id.productsRecyclerView, product(113)), R.id.addButton);
        app.await(ProductFragment.class);
        row(R.id.productRecyclerView, side(201)).performClick();
        app.click(R.id.addButton);
        app.await(DiscountPushFragment.class);
        awaitQuantity(113, 2);
    }

    @Test
    public void job17ExploreContent() throws Exception {
        menu(true);
        app.click(R.id.navigationFooterExploreItemView);
        app.await(ExploreFragment.class);
        later(500);
        assertTrue(texts(R.id.exploreRecyclerView).containsAll(List.of("Nos plateaux", "Frais et complet", "Mochis")));
        // Tapping "Voir" starts an activity for a deep link, and forward hands it back to the app.
        text(R.id.exploreRecyclerView, "Voir").performClick();
        assertEquals("ixdavan://category?id_category=6", forward());
        app.await(ProductsFragment.class);
        later(700);
        assertTrue(texts().contains("Mochi Mangue"));

        // The site's news URL opened in the app is turned into the news-list deep link.
        open(AppRun.server.getUrl() + "/actualites");
        assertEquals("ixdavan://news/liste", forward());
        app.await(ExploreFragment.class);
        app.click(R.id.navigationFooterProductsItemView);
        app.await(ProductsFragment.class);
    }

    @Test
    public void job18LandingPage() throws Exception {
        menu(true);
        open("ixdavan://landing?widgetgroup_link_rewrite=chef-invite");
        app.await(LandingPageAdrienCachotFragment.class);
        later(500);
        List<String> landing = texts(R.id.adrienCachotRecyclerView);
        // Prices are written with a decimal comma, hence the "12,90" prefix.
        assertTrue(landing.toString(), landing.stream().anyMatch(t -> t.startsWith("12,90")));
        assertTrue(landing.toString(), landing.containsAll(List.of("La signature du chef", "CRÉATION DU CHEF", "Poké Saumon signature")));
        row(R.id.adrienCachotRecyclerView, tag -> tag instanceof Triple).performClick();
        app.await(ProductFragment.class);
        assertTrue(texts().contains("Poké Saumon"));
        app.click(R.id.addButton);
        app.await(LandingPageAdrienCachotFragment.class);
        awaitQuantity(121, 1);

        // An unknown landing page opens the web activity on the site's page instead.
        open("ixdavan://landing?widgetgroup_link_rewrite=inconnu");
        Intent web = shadowOf(app.activity).getNextStartedActivity();
        assertEquals(SSWebActivity.class.getName(), web.getComponent().getClassName());
        // The regex drops whatever follows "app_version=", so that the check does not depend on
        // the build's version.
        assertEquals(AppRun.server.getUrl() + "/inconnu?plateform=android&app_version=", web.getStringExtra("urlString").replaceAll("app_version=.*", "app_version="));
    }

    @Test
    public void job19InstagramPostsOpenTheOldProductScreen() throws Exception {
        menu(true);
        open("ixdavan://instagram?id_post=1");
        app.await(SSInstagramFragment.class);
        later(500);
        assertTrue(texts().toString(), texts().contains("Plateau du jour"));
        // The first SSProduitInstagramButton found in the screen's tree.
        find(app.top().getView(), SSProduitInstagramButton.class).performClick();
        app.await(SSProduitFragment.class);
        assertTrue(texts().contains("Plateau Découverte"));
        text(app.top().getView(), app.activity.getString(R.string.informations_nutritionnelles)).performClick();
        later(500);
        assertTrue(texts().toString(), texts().contains("542 kcal"));
        app.click(R.id.produitAddButton);
        app.await(SSProduitAccompagnementFragment.class);
        app.click(R.id.produitAccompagnementAddButton);
        // Confirming with no side chosen shows a refusal dialog, and nothing is added to the cart.
        AlertDialog refusal = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNotNull("no refusal", refusal);
        assertEquals(app.activity.getString(R.string.vous_devez_selectionner_un_produit), String.valueOf(shadowOf(refusal).getMessage()));
        assertEquals(0, quantity(101));
        View sauce = text(app.top().getView(), "SAUCE SALÉE");
        // Climbs from the label to its SSAccompagnementButton ancestor, whose click selects the
        // sauce. The label is assumed to sit inside such a button.
        while (!(sauce instanceof SSAccompagnementButton)) {
            sauce = (View) sauce.getParent();
        }
        sauce.performClick();
        // the sauce, then the optional drink and supplements
        for (int step = 0; step < 3; step++) {
            Object before = app.top();
            // Each confirmation moves to another screen. The wait compares the top fragment by
            // identity.
            app.click(R.id.produitAccompagnementAddButton);
            app.waitFor(() -> app.top() != before);
        }
        awaitQuantity(101, 1);
        JSONArray sides = SSJSONUtils.getJSONArray(line(101), "accompagnements");
        assertEquals(1, sides.length());
        // Only the chosen sauce is stored on the line. The optional steps were confirmed with
        // nothing picked.
        assertEquals("202", SSJSONUtils.getStringValue(SSJSONUtils.getJSONObject(sides, 0), "id_product"));
    }
}
