/*
 * Shows the items of one order as a checklist so the user can pick which products and side items a
 * help request concerns, then hands those picks to the form screen. construct builds ProductRow
 * entries from the order JSON through buildProductRows. When no rows come out but the order has an
 * id_order, loadProductsFromAPI fetches the order off the main thread, adds a name and picture to
 * each detail entry from the local catalogue, writes the result back into order and rebuilds the
 * rows. setupProductList then draws the title, the order number and one inflated row per product,
 * with side items nested below each one. Two sets of string keys keep the ticked boxes across
 * redraws, and the next button stays dimmed and unclickable until at least one box is ticked.
 */
package com.ixdavan.common.account.orders.OrderHelp;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.ixdavan.common.R;
import com.ixdavan.common.custom.fonts.SofiaProTextView;
import com.ixdavan.common.databinding.FragmentOrderHelpSelectProductBinding;
import com.ixdavan.common.fragments.SSFragmentParent;
import com.ixdavan.common.models.carte.SSProduit;
import com.ixdavan.common.models.commons.SSPictureType;
import com.ixdavan.common.sqlite.SSCarteDAO;
import com.ixdavan.common.utils.SSAsyncTask;
import com.ixdavan.common.utils.SSFormatters;
import com.ixdavan.common.utils.SSJSONUtils;
import com.ixdavan.common.utils.SSUtils;
import com.ixdavan.common.webservices.SSWebServices;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Sélection du produit concerné.
 *
 * Affiche les produits de la commande (si order != null) ou aucun produit (si null).
 * Chaque ligne montre : photo, nom, prix + accompagnements éventuels (cross-selling).
 *
 * Selections :
 * - selectedOrderProduct : Set<id de ligne produit> cochés.
 * - selectedAccompagnement : Set<"id_cross-id_product"> cochés.
 */
public class OrderHelpSelectProductFragment extends SSFragmentParent {

    /**
     * Supplied by the caller. Its name is shown as the page title, or an empty title when it is
     * null, and it is forwarded to the form unchanged.
     */
    private OrderHelpArticleItem article;
    public void setArticle(OrderHelpArticleItem article) { this.article = article; }

    private FragmentOrderHelpSelectProductBinding binding;
    /**
     * Kept by reference, so the "detail" array written after the API load also changes the
     * caller's object. When it is null, no fetch is attempted and the empty-product message is
     * shown.
     */
    private JSONObject order;
    public void setOrder(JSONObject order) { this.order = order; }

    // Lignes produits construites depuis order.products (ou order.detail)
    private final List<ProductRow> productRows = new ArrayList<>();

    // Sélections : id de ligne produit / "crossId-productId"
    private final Set<String> selectedOrderProduct = new HashSet<>();
    /**
     * Keys stay in both sets when the list is redrawn, so a rebuilt row comes back ticked. Neither
     * set is cleared anywhere in this class.
     */
    private final Set<String> selectedAccompagnement = new HashSet<>();

    /**
     * One display row. productId holds the line key chosen in buildProductRows (id_order_detail,
     * else id_cart_product, else id_product), and that key is what the product checkbox stores.
     * price is already formatted, or null to keep the price view hidden.
     */
    private static class ProductRow {
        final String productId;
        final String productName;
        final String pictureUrl;
        final String price;
        final List<AccompagnementRow> accompagnements;
        ProductRow(String id, String name, String url, String price, List<AccompagnementRow> acc) {
            this.productId = id; this.productName = name; this.pictureUrl = url; this.price = price; this.accompagnements = acc;
        }
    }

    /**
     * value is the key stored in selectedAccompagnement. For example, cross id 7 and cart product
     * 12 give "7-12". A missing part leaves that side empty, as in "-12".
     */
    private static class AccompagnementRow {
        final String value;
        final String name;
        AccompagnementRow(String value, String name) { this.value = value; this.name = name; }
    }

    @Override protected int getViewLayout() { return R.layout.fragment_order_help_select_product; }
    @Override protected String getNavigationBarTitle() { return activity.getString(R.string.aide_sur_la_commande); }
    @Override public boolean isChildren() { return false; }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentOrderHelpSelectProductBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void construct(Bundle arguments) {
        // construct can run without a view, so it stops here, because every step below reads
        // binding.
        if (getView() == null) return;

        binding.backButton.setOnClickListener(v -> activity.back(true));

        binding.closeButton.setOnClickListener(v -> {
            // Retour de trois écrans
            activity.back(true);
            activity.back(true);
            activity.back(true);
        });

        binding.nextButton.setOnClickListener(v -> navigateToForm());
        // The button starts dimmed and unclickable. Only updateNextButtonState enables it, once a
        // box is ticked.
        binding.nextButton.setAlpha(0.6f);
        binding.nextButton.setClickable(false);

        // Rows are built first so the API fallback runs only when the passed order yields nothing.
        // The return below skips setupProductList because onPostExecute calls it once the fetch
        // ends.
        buildProductRows();
        // Si aucun produit trouvé dans order mais un order_id existe, charger via API
        if (productRows.isEmpty() && order != null) {
            String orderId = SSJSONUtils.getStringValue(order, "id_order");
            if (orderId != null && !orderId.isEmpty()) {
                loadProductsFromAPI(orderId);
                return;
            }
        }
        setupProductList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the bar and footer are hidden again each time this screen comes
        // back into view.
        activity.showNavigationBar(false);
        activity.showFooter(false);
    }

    /**
     * Construit la liste productRows depuis order.products (ou order.detail).
     */
    private void buildProductRows() {
        // Cleared first because this method runs a second time after the API enrichment and would
        // otherwise add duplicate rows.
        productRows.clear();
        if (order == null) return;

        // Clé "products", sinon "detail"
        JSONArray products = null;
        try {
            if (order.has("products") && !order.isNull("products")) {
                products = order.getJSONArray("products");
                // An empty "products" array counts as absent, so "detail" gets a chance. A
                // "products" value that is not an array throws instead, which ends the build with
                // no rows and never tries "detail".
                if (products.length() <= 0) products = null;
            }
        } catch (Exception e) {
            SSUtils.log("OrderHelpSelectProduct", "buildProductRows error: " + e.getMessage());
            return;
        }
        if (products == null) {
            try {
                if (order.has("detail") && !order.isNull("detail")) {
                    JSONArray detail = order.getJSONArray("detail");
                    if (detail.length() > 0) products = detail;
                }
            } catch (Exception e) { SSUtils.log("OrderHelpSelectProduct", "buildProductRows error: " + e.getMessage()); }
        }

        if (products == null) return;

        // Each entry is parsed inside its own try, so a malformed entry is logged and skipped
        // while the rest still become rows.
        for (int i = 0; i < products.length(); i++) {
            try {
                JSONObject prod = products.getJSONObject(i);

                // ID de la ligne : id_order_detail → fallback id_cart_product → id_product
                String lineId = stringValue(prod, "id_order_detail");
                // stringValue turns an empty string into null, so an empty id_order_detail falls
                // through to the next key. A numeric id such as 42 becomes "42". An entry with
                // none of the three keys is dropped.
                if (lineId == null) lineId = stringValue(prod, "id_cart_product");
                if (lineId == null) lineId = stringValue(prod, "id_product");
                if (lineId == null || lineId.isEmpty()) continue;

                // Nom du produit : nom → fallback product_name
                String name = SSJSONUtils.getStringValue(prod, "nom");
                if (name.isEmpty()) name = SSJSONUtils.getStringValue(prod, "product_name");

                // Prix : total_price_with_reduction → total_price_ttc (fallback)
                // Parsing avec défense silencieuse (NumberFormatException → null)
                String priceStr = SSJSONUtils.getStringValue(prod, "total_price_with_reduction");
                if (priceStr.isEmpty()) {
                    priceStr = SSJSONUtils.getStringValue(prod, "total_price_ttc");
                    if (priceStr.isEmpty()) priceStr = null;
                }
                String prix = null;
                if (priceStr != null) {
                    try {
                        // A value of 0 or below is treated like a missing price, so no price is
                        // shown. For example, "12.5" goes to SSFormatters.prix, while "0" or "abc"
                        // leaves prix null.
                        double pVal = Double.parseDouble(priceStr);
                        if (pVal > 0) prix = SSFormatters.prix(pVal);
                    } catch (NumberFormatException e) {
                        prix = null; // Format de prix inconnu → ne pas afficher
                    }
                }

                // Image : picture, sinon image produit par défaut
                String pictureUrl = SSJSONUtils.getStringValue(prod, "picture");
                // When neither the order nor the enrichment step supplied a picture, the URL that
                // buildImageUrl derives for picture id -1 is used, so the image is never left
                // without a source.
                if (pictureUrl.isEmpty()) pictureUrl = buildImageUrl(-1);

                // Accompagnements (cross-selling)
                List<AccompagnementRow> accompagnements = new ArrayList<>();
                // If "accompagnements" exists but is not an array, getJSONArray throws. The catch
                // below then skips the whole product, not only its side items.
                if (prod.has("accompagnements")) {
                    JSONArray acc = prod.getJSONArray("accompagnements");
                    for (int j = 0; j < acc.length(); j++) {
                        JSONObject a = acc.getJSONObject(j);
                        String crossId = stringValue(a, "id_cross_selling");
                        if (crossId == null) crossId = "";
                        String accId = stringValue(a, "id_cart_product");
                        if (accId == null) accId = stringValue(a, "id_product");
                        if (accId == null) accId = "";
                        String value = crossId + "-" + accId;
                        String accName = SSJSONUtils.getStringValue(a, "product_name");
                        if (accName.isEmpty()) accName = SSJSONUtils.getStringValue(a, "name");
                        // Side items with neither product_name nor name are left out. Side items
                        // with missing ids are kept, with an empty side in their key.
                        if (!accName.isEmpty()) accompagnements.add(new AccompagnementRow(value, accName));
                    }
                }

                // A missing name is shown as "-" so the row never has a blank title.
                productRows.add(new ProductRow(lineId, name.isEmpty() ? "-" : name, pictureUrl, prix, accompagnements));
            } catch (Exception e) {
                SSUtils.log("OrderHelpSelectProduct", "buildProductRows item error: " + e.getMessage());
            }
        }
    }

    /**
     * Charge la commande via l'API puis enrichit ses produits.
     *
     * Après l'appel API :
     * 1. Récupère la liste detail[] avec les id_product.
     * 2. Passe tous les id_product à {@link SSCarteDAO#produitsWithIds} pour récupérer
     *    les SSProduit (nom + URL image) depuis la base locale.
     * 3. Enrichit chaque JSONObject detail[i] avec "nom" et "picture".
     * 4. Stocke le detail enrichi dans order["detail"] avant d'appeler buildProductRows().
     */
    private void loadProductsFromAPI(String orderId) {
        // The spinner sits in contentContainer while the fetch runs. It is removed in
        // onPostExecute, and setupProductList clears the container in any case.
        ProgressBar spinner = new ProgressBar(activity);
        binding.contentContainer.addView(spinner);
        // The loader is shown here and hidden first thing in onPostExecute, even when the fetch
        // failed or the view is gone.
        activity.showLoader(true);

        // The fetch runs off the main thread; onPostExecute hides the loader, then returns early
        // if the fragment's view is gone, so binding is never touched after the view is destroyed.
        new SSAsyncTask() {
            private JSONObject resultOrder;
            @Override protected Void doInBackground(Void... voids) {
                // Errors are only logged. resultOrder stays null, and the screen falls through to
                // the empty-product message.
                try { resultOrder = SSWebServices.order(activity, orderId); }
                catch (Exception e) { SSUtils.log("OrderHelpSelectProduct", "API error: " + e.getMessage()); }
                return null;
            }
            @Override protected void onPostExecute(Void result) {
                super.onPostExecute(result);
                activity.showLoader(false);
                if (getView() == null) return;
                binding.contentContainer.removeView(spinner);

                // Enrichir les produits avec noms et URLs depuis la base locale
                if (resultOrder != null) {
                    try {
                        JSONArray detail = null;
                        if (resultOrder.has("detail")) {
                            detail = resultOrder.getJSONArray("detail");
                        }

                        // Only the fetched "detail" array is used. Other fields of resultOrder are
                        // not copied into order.
                        if (detail != null && detail.length() > 0) {
                            // Étape 1 : collecter tous les id_product valides → JSONArray
                            JSONArray idsJSON = new JSONArray();
                            for (int i = 0; i < detail.length(); i++) {
                                JSONObject prod = detail.getJSONObject(i);
                                String idProduct = stringValue(prod, "id_product");
                                // Entries without an id_product are left out of the catalogue
                                // lookup. Their rows later use product_name and the default image.
                                if (idProduct != null) idsJSON.put(idProduct);
                            }

                            // Étape 2 : récupérer les produits correspondants
                            HashMap<String, SSProduit> produits =
                                SSCarteDAO.produitsWithIds(activity, idsJSON);

                            // Étape 3 : enrichir chaque entrée detail[i] avec "nom" et "picture"
                            // Ces clés sont lues par buildProductRows() (SSJSONUtils.getStringValue)
                            for (int i = 0; i < detail.length(); i++) {
                                JSONObject prod = detail.getJSONObject(i);
                                String idProduct = stringValue(prod, "id_product");
                                // Entries the local catalogue does not know get no "nom" or
                                // "picture". For those, buildProductRows falls back to
                                // product_name and the default picture.
                                if (idProduct != null && produits.containsKey(idProduct)) {
                                    SSProduit p = produits.get(idProduct);
                                    prod.put("nom", p != null ? p.getNom() : "");
                                    prod.put("picture", p != null
                                        ? p.pictureURL(activity, SSPictureType.produitListe)
                                        : ""
                                    );
                                }
                            }

                            // Étape 4 : stocker le detail enrichi dans order["detail"]
                            if (order == null) order = new JSONObject();
                            // order is the same object the caller passed in, so this write is
                            // visible to the caller and to the form, which receives order in
                            // navigateToForm.
                            order.put("detail", detail);

                            // Étape 5 : relancer buildProductRows() avec les données enrichies
                            buildProductRows();
                        }
                    } catch (Exception e) {
                        SSUtils.log("OrderHelpSelectProduct", "enriching products error: " + e.getMessage());
                    }
                }

                // Called even when the fetch or the enrichment failed, so the screen always ends
                // up showing either rows or the empty message.
                setupProductList();
            }
        }.startTask();
    }

    private void setupProductList() {
        // Full redraw. It removes the spinner or any earlier content before adding the title, the
        // order number and the rows, in that order.
        binding.contentContainer.removeAllViews();

        // Titre
        SofiaProTextView title = new SofiaProTextView(activity);
        title.setText(article != null ? article.getName() : "");
        title.setTextSize(24);
        title.setTextColor(activity.getResources().getColor(R.color.champagne_color));
        title.setGravity(Gravity.CENTER_HORIZONTAL);
        LinearLayout.LayoutParams titleLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleLp.topMargin = dp(24); titleLp.leftMargin = dp(24); titleLp.rightMargin = dp(24);
        binding.contentContainer.addView(title, titleLp);

        // Numéro commande
        String orderId = order != null ? SSJSONUtils.getStringValue(order, "id_order") : null;
        if (orderId != null && !orderId.isEmpty()) {
            SofiaProTextView orderLabel = new SofiaProTextView(activity);
            // The {{0}} placeholder in the string resource is replaced with the order id.
            orderLabel.setText(activity.getString(R.string.commande_n_x).replace("{{0}}", orderId));
            orderLabel.setTextSize(16);
            orderLabel.setTextColor(activity.getResources().getColor(R.color.text_secondary));
            orderLabel.setGravity(Gravity.CENTER_HORIZONTAL);
            LinearLayout.LayoutParams orderLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            orderLp.topMargin = dp(13); orderLp.leftMargin = dp(24); orderLp.rightMargin = dp(24);
            binding.contentContainer.addView(orderLabel, orderLp);
        }

        // With no rows, the next button stays as construct set it, dimmed and unclickable, so the
        // user cannot move on.
        if (productRows.isEmpty()) {
            // Aucun produit : message "aucun produit"
            SofiaProTextView empty = new SofiaProTextView(activity);
            empty.setText(activity.getString(R.string.aucun_produit));
            empty.setTextSize(16);
            empty.setTextColor(activity.getResources().getColor(R.color.text_secondary));
            empty.setGravity(Gravity.CENTER_HORIZONTAL);
            LinearLayout.LayoutParams emptyLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            emptyLp.topMargin = dp(30);
            binding.contentContainer.addView(empty, emptyLp);
        } else {
            // Ligne de séparation
            View sep = makeDivider();
            LinearLayout.LayoutParams sepLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(1));
            sepLp.topMargin = dp(30);
            binding.contentContainer.addView(sep, sepLp);

            // Produits
            for (ProductRow row : productRows) {
                View rowView = buildProductRowView(row);
                binding.contentContainer.addView(rowView);
                // Séparateur après chaque ligne
                binding.contentContainer.addView(makeDivider(),
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(1)));
            }

            // Re-evaluated after drawing because keys already in the selection sets may enable the
            // button straight away.
            updateNextButtonState();
        }
    }

    /**
     * Construit la vue d'une ligne produit (photo + nom + prix + sélection + accompagnements).
     *
     * Structure :
     *   - productImageView
     *   - productNameTextView
     *   - productPriceTextView — affiché seulement s'il y a un prix
     *   - productCheckbox — ic_checkbox_on / ic_checkbox_off
     *   - accompagnementsContainer — affiché seulement s'il y a des accompagnements
     */
    private View buildProductRowView(ProductRow row) {
        // Inflated with the container as parent but not attached, so the layout params from the
        // XML take effect when setupProductList adds the row.
        View rowView = LayoutInflater.from(activity)
            .inflate(R.layout.view_order_help_product_row, binding.contentContainer, false);

        ImageView productImageView = rowView.findViewById(R.id.productImageView);
        SofiaProTextView productNameTextView = rowView.findViewById(R.id.productNameTextView);
        SofiaProTextView productPriceTextView = rowView.findViewById(R.id.productPriceTextView);
        ImageView productCheckbox = rowView.findViewById(R.id.productCheckbox);
        LinearLayout accompagnementsContainer = rowView.findViewById(R.id.accompagnementsContainer);

        productNameTextView.setText(row.productName);

        // The price view is only ever made visible here. Otherwise it keeps the visibility set by
        // the row layout.
        if (row.price != null && !row.price.isEmpty()) {
            productPriceTextView.setText(row.price);
            productPriceTextView.setVisibility(View.VISIBLE);
        }

        if (row.pictureUrl != null && !row.pictureUrl.isEmpty()) {
            // Glide loads the image asynchronously into the view. Rows with no URL keep whatever
            // the layout shows.
            Glide.with(activity).load(row.pictureUrl).centerCrop().into(productImageView);
        }

        // Checkbox produit — ic_checkbox_on / ic_checkbox_off
        updateCheckboxDrawable(productCheckbox, selectedOrderProduct.contains(row.productId));
        productCheckbox.setOnClickListener(v -> {
            if (selectedOrderProduct.contains(row.productId)) {
                selectedOrderProduct.remove(row.productId);
            } else {
                selectedOrderProduct.add(row.productId);
            }
            updateCheckboxDrawable(productCheckbox, selectedOrderProduct.contains(row.productId));
            updateNextButtonState();
        });

        // Accompagnements — indentés de 16dp
        if (!row.accompagnements.isEmpty()) {
            accompagnementsContainer.setVisibility(View.VISIBLE);
            // Side-item lines are indented by 16dp so they sit under their product, for example
            // 32px at density 2.0.
            int startMarginDp = 16;

            for (AccompagnementRow acc : row.accompagnements) {
                // Ligne cross-selling : nom + checkbox, construite programmatiquement
                LinearLayout accLine = new LinearLayout(activity);
                accLine.setOrientation(LinearLayout.HORIZONTAL);
                accLine.setGravity(Gravity.CENTER_VERTICAL);
                LinearLayout.LayoutParams accRowParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                accRowParams.bottomMargin = dp(16);
                accRowParams.leftMargin = dp(startMarginDp);

                SofiaProTextView accName = new SofiaProTextView(activity);
                accName.setText(acc.name);
                accName.setTextSize(14);
                accName.setTextColor(activity.getResources().getColor(R.color.text_default));
                // Zero width with weight 1 lets the name take all the space left after the fixed
                // 44dp checkbox.
                LinearLayout.LayoutParams accNameLp = new LinearLayout.LayoutParams(0,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
                accLine.addView(accName, accNameLp);

                ImageView accCheck = new ImageView(activity);
                // Cible tap 44×44dp (padding 10dp)
                accCheck.setClickable(true);
                accCheck.setFocusable(true);
                int cbSize = dp(44);
                // A 44dp square with 10dp padding on each side leaves a 24dp icon inside a larger
                // touch target.
                LinearLayout.LayoutParams accCbParams = new LinearLayout.LayoutParams(cbSize, cbSize);
                updateCheckboxDrawable(accCheck, selectedAccompagnement.contains(acc.value));
                accCheck.setPadding(dp(10), dp(10), dp(10), dp(10));
                accCheck.setOnClickListener(v -> {
                    if (selectedAccompagnement.contains(acc.value)) {
                        selectedAccompagnement.remove(acc.value);
                    } else {
                        selectedAccompagnement.add(acc.value);
                    }
                    updateCheckboxDrawable(accCheck, selectedAccompagnement.contains(acc.value));
                    updateNextButtonState();
                });
                accLine.addView(accCheck, accCbParams);

                accompagnementsContainer.addView(accLine, accRowParams);
            }
        }

        return rowView;
    }

    /** Applique ic_checkbox_on ou ic_checkbox_off selon l'état coché. */
    private void updateCheckboxDrawable(ImageView iv, boolean checked) {
        iv.setImageResource(checked
            ? R.drawable.ic_checkbox_on
            : R.drawable.ic_checkbox_off);
    }

    private void updateNextButtonState() {
        // Either kind of tick is enough. For example, a lone side item with no product ticked
        // still enables the button.
        boolean hasSelection = !selectedOrderProduct.isEmpty() || !selectedAccompagnement.isEmpty();
        binding.nextButton.setAlpha(hasSelection ? 1.0f : 0.6f);
        // Alpha 0.6 marks the disabled look, and clickability follows the same flag.
        binding.nextButton.setClickable(hasSelection);
    }

    private void navigateToForm() {
        OrderHelpFormFragment form = new OrderHelpFormFragment();
        form.setArticle(article);
        form.setOrder(order);

        // Copies of the sets are handed over, so later taps on this screen do not change the
        // form's lists. List order follows HashSet iteration and is not stable.
        OrderHelpAffectedProduct affected = new OrderHelpAffectedProduct(
            new ArrayList<>(selectedOrderProduct),
            new ArrayList<>(selectedAccompagnement));
        form.setAffectedProduct(affected);

        activity.addFragmentToBackStack(form, true, true);
    }

    // ── Utilitaires ─────────────────────────────────────────────────────────

    private View makeDivider() {
        // Height comes from the layout params the caller passes, which are 1dp in
        // setupProductList.
        View v = new View(activity);
        v.setBackgroundColor(activity.getResources().getColor(R.color.separator));
        return v;
    }

    private int dp(int dp) {
        // Converts dp to pixels with rounding. For example, dp(13) at density 1.5 is 19.5, which
        // rounds to 20.
        return Math.round(dp * activity.getResources().getDisplayMetrics().density);
    }

    /**
     * Returns null for a missing key, a JSON null, an empty string or any lookup error. Non-string
     * values go through String.valueOf, so 42 becomes "42" and true becomes "true".
     */
    private String stringValue(JSONObject obj, String key) {
        try {
            if (obj.has(key) && !obj.isNull(key)) {
                Object v = obj.get(key);
                if (v instanceof String) {
                    String s = (String) v;
                    return s.isEmpty() ? null : s;
                }
                return String.valueOf(v);
            }
        } catch (Exception ignored) {}
        return null;
    }

    /**
     * Construit l'URL d'une image produit (format liste) depuis un ID d'image.
     */
    private String buildImageUrl(int idImage) {
        // A throwaway SSProduit carries only the picture id, so that its pictureURL can produce
        // the list-format URL.
        SSProduit p = new SSProduit();
        p.setPicture(idImage);
        return p.pictureURL(activity, SSPictureType.produitListe);
    }
}
