/*
 * Shows the body of one cached help article for an order in a WebView. When the article has a
 * linked form, it also shows a button that opens either a product-selection screen or the form.
 * The article and order arrive through the setters, and onCreateView builds the binding. construct
 * then wires the header and buttons, loads the content and sets up the form button. loadContent
 * and setupFormButton each look up the cached article by section id, and each returns quietly when
 * the item or its cached row is missing.
 */
package com.ixdavan.common.account.orders.OrderHelp;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixdavan.common.R;
import com.ixdavan.common.databinding.FragmentOrderHelpArticleDetailBinding;
import com.ixdavan.common.fragments.SSFragmentParent;
import com.ixdavan.common.models.zendesk.ZDArticle;
import com.ixdavan.common.sqlite.SSQueriesLibrary;
import com.ixdavan.common.sqlite.SSZendeskDAO;
import com.ixdavan.common.utils.SSJSONUtils;
import com.ixdavan.common.utils.SSUtils;

import org.json.JSONObject;

public class OrderHelpArticleDetailFragment extends SSFragmentParent {

    private OrderHelpArticleItem article;
    private JSONObject order;
    private FragmentOrderHelpArticleDetailBinding binding;

    public void setArticle(OrderHelpArticleItem article) { this.article = article; }
    public void setOrder(JSONObject order) { this.order = order; }

    @Override
    protected int getViewLayout() { return R.layout.fragment_order_help_article_detail; }

    @Override
    protected String getNavigationBarTitle() { return activity.getString(R.string.aide_sur_la_commande); }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflates with the fragment's own inflater and no parent. The binding stored here is what
        // construct and the other methods use, so this must run before construct.
        binding = FragmentOrderHelpArticleDetailBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void construct(Bundle savedInstanceState) {
        SSUtils.log("OrderHelpArticleDetail", "construct called — getView=" + getView() + " | article=" + (article != null ? article.getName() + " sectionId=" + article.getSectionId() : "NULL"));
        // Returning here means none of the listeners, header or content below is set up.
        if (getView() == null) { SSUtils.log("OrderHelpArticleDetail", "construct: getView() is null, aborting"); return; }

        binding.backButton.setOnClickListener(v -> activity.back(true));
        // The close button calls activity.back(true) twice, where the back button calls it once.
        binding.closeButton.setOnClickListener(v -> { activity.back(true); activity.back(true); });

        // With no order the header gets a null order id, while loadContent uses an empty string
        // for the same case.
        String idOrder = order != null ? SSJSONUtils.getStringValue(order, "id_order") : null;
        binding.articleHeader.configure(article != null ? article.getName() : null, idOrder);

        loadContent();
        setupFormButton();
    }

    private void setupFormButton() {
        if (article == null) return;
        // The long section id is turned into its decimal string for the lookup, for example 360001
        // becomes "360001".
        ZDArticle zdArticle = SSZendeskDAO.articleInSection(activity, String.valueOf(article.getSectionId()));
        if (zdArticle == null) return;
        String idFormulaire = zdArticle.getFormulaire().getIdFormulaire();
        // A form id that is null, empty or "0" counts as no form, so the button keeps its layout
        // visibility and gets no listener.
        if (idFormulaire == null || idFormulaire.isEmpty() || idFormulaire.equals("0")) return;

        binding.formButton.setVisibility(View.VISIBLE);
        binding.formButton.setOnClickListener(v -> openFormOrSelectProduct());
    }

    private void openFormOrSelectProduct() {
        if (article == null) return;
        String idInternal = article.getIdInternal();
        // Only these two internal codes go through product selection first; any other code, null
        // included, opens the form directly. Both screens receive the same article and order.
        if ("ORDER_COMPLETE_DAMAGED".equals(idInternal) || "ORDER_COMPLETE_INCOMPLETE".equals(idInternal)) {
            OrderHelpSelectProductFragment fragment = new OrderHelpSelectProductFragment();
            fragment.setArticle(article);
            fragment.setOrder(order);
            activity.addFragmentToBackStack(fragment, true, true);
        } else {
            OrderHelpFormFragment fragment = new OrderHelpFormFragment();
            fragment.setArticle(article);
            fragment.setOrder(order);
            activity.addFragmentToBackStack(fragment, true, true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        activity.showNavigationBar(false);
        activity.showFooter(false);
    }

    private void loadContent() {
        if (article == null) { SSUtils.log("OrderHelpArticleDetail", "loadContent: article is null, aborting"); return; }

        SSUtils.log("OrderHelpArticleDetail", "loadContent: article=" + article.getName() + " sectionId=" + article.getSectionId() + " idInternal=" + article.getIdInternal());
        dumpZdArticles();

        ZDArticle zdArticle = SSZendeskDAO.articleInSection(activity, String.valueOf(article.getSectionId()));
        if (zdArticle == null) {
            SSUtils.log("OrderHelpArticleDetail", "loadContent: zdArticle is null (DB returned null)");
            return;
        }

        SSUtils.log("OrderHelpArticleDetail", "loadContent: zdArticle idArticle=" + zdArticle.getIdArticle() + " nom=" + zdArticle.getNom() + " body length=" + zdArticle.getBody().length() + " body preview=" + (zdArticle.getBody().length() > 200 ? zdArticle.getBody().substring(0, 200) + "..." : zdArticle.getBody()));

        if (!zdArticle.getBody().isEmpty()) {
            String idOrder = order != null ? SSJSONUtils.getStringValue(order, "id_order") : "";
            String html = createHTMLContent(zdArticle.getBody(), article.getName(), idOrder);
            SSUtils.log("OrderHelpArticleDetail", "loadContent: loading HTML, length=" + html.length());
            // JavaScript is enabled and a plain WebViewClient is set before loading. Scripts in
            // the article body then run, and link taps load inside this WebView instead of being
            // handed to another app.
            binding.bodyWebView.getSettings().setJavaScriptEnabled(true);
            binding.bodyWebView.setWebViewClient(new WebViewClient());
            binding.bodyWebView.loadDataWithBaseURL("", html, "text/html", "UTF-8", null);
        } else {
            SSUtils.log("OrderHelpArticleDetail", "loadContent: body is empty, nothing to display");
        }
    }

    // Logs every cached Zendesk article for debugging
    private void dumpZdArticles() {
        SSQueriesLibrary library = null;
        Cursor cursor = null;
        try {
            library = new SSQueriesLibrary(activity);
            // COALESCE turns a null body into an empty string, so body.length() below works for
            // every row. Columns are read back by index 0 to 3 in this select order.
            cursor = library.getReadableDatabase().rawQuery("SELECT id_article, section_id, name, COALESCE(body,'') FROM zd_articles ORDER BY section_id", null);
            SSUtils.log("OrderHelpArticleDetail", "--- zd_articles dump (" + cursor.getCount() + " rows) ---");
            while (cursor.moveToNext()) {
                String body = cursor.getString(3);
                SSUtils.log("OrderHelpArticleDetail",
                        "  id=" + cursor.getString(0) +
                        " section_id=" + cursor.getString(1) +
                        " name=" + cursor.getString(2) +
                        " body_length=" + body.length() +
                        " body_preview=" + (body.length() > 80 ? body.substring(0, 80) + "..." : body));
            }
            SSUtils.log("OrderHelpArticleDetail", "--- end dump ---");
        } catch (Exception e) {
            SSUtils.log("OrderHelpArticleDetail", "dumpZdArticles error: " + e.getMessage());
        } finally {
            // The cursor is closed before the library that opened its database. An exception from
            // closing the library is swallowed so it does not leave this method.
            if (cursor != null) cursor.close();
            if (library != null) try { library.close(); } catch (Exception e2) {}
        }
    }

    /**
     * Wraps the article body in a complete HTML page with a UTF-8 charset and a device-width
     * viewport that turns zoom off. Its inline style sheet centres text, blocks text selection and
     * long-press callouts, and caps images, tables and embedded media at the page width so nothing
     * scrolls sideways.
     */
    private String createHTMLContent(String body, String articleName, String idOrder) {
        // The rule p:first-child:not(:last-child) makes an opening paragraph a darker, larger
        // heading only when other elements follow it. A paragraph that is its parent's only child
        // keeps the body style.
        String css = "<style>" +
                     "html { width: 100%; max-width: 100%; margin: 0; padding: 0; box-sizing: border-box; height: 100%; }" +
                     "body { width: 100%; max-width: 100%; margin: 0; padding: 0; box-sizing: border-box; overflow-x: hidden; color: #6C6C6C; background-color: transparent; font-size: 12sp; line-height: 1.4; text-align: center; word-wrap: break-word; display: flex; flex-direction: column; min-height: 100%; }" +
                     "*, *::before, *::after { box-sizing: border-box; -webkit-touch-callout: none; -webkit-user-select: none; }" +
                     "p:first-child:not(:last-child) { color: #1B1A16; font-size: 17sp; line-height: 1.4; margin-bottom: 16px; }" +
                     "img, table, iframe, video, embed, object { max-width: 100%; height: auto; }" +
                     "table { table-layout: fixed; }" +
                     "</style>";
        return "<html><head><meta charset=\"utf-8\">" +
               "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=no\">" +
               css + "</head><body>" + body + "</body></html>";
    }

    @Override
    public boolean isChildren() { return false; }
}
