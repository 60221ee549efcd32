/*
 * Lists the help articles that fit an order and opens OrderHelpArticleDetailFragment for the
 * tapped one, passing along the same order. construct binds an adapter to the articles list, shows
 * the loader and starts LoadArticlesTask. The task works on its own copy of the list. It fetches
 * the zendesk JSON and keeps articles whose id_internal prefix matches the order's completed
 * state, names each one after its section and sorts them by section order. If that leaves nothing,
 * it reads the local store instead. onPostExecute copies the result into the shared list and
 * notifies the adapter on the main thread.
 */
package com.ixdavan.common.account.orders.OrderHelp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixdavan.common.R;
import com.ixdavan.common.databinding.FragmentOrderHelpBinding;
import com.ixdavan.common.fragments.SSFragmentParent;
import com.ixdavan.common.models.zendesk.ZDArticle;
import com.ixdavan.common.models.zendesk.ZDCategorie;
import com.ixdavan.common.models.zendesk.ZDSection;
import com.ixdavan.common.sqlite.SSZendeskDAO;
import com.ixdavan.common.utils.SSAsyncTask;
import com.ixdavan.common.utils.SSJSONUtils;
import com.ixdavan.common.utils.SSUtils;
import com.ixdavan.common.webservices.SSWebServices;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrderHelpFragment extends SSFragmentParent {

    private FragmentOrderHelpBinding binding;

    /**
     * A null order counts as complete in isOrderComplete.
     */
    private JSONObject order;
    /**
     * The same list instance is shared with the adapter. It is refilled in onPostExecute from the
     * list built in the background, and the adapter is notified there.
     */
    private List<OrderHelpArticleItem> articles = new ArrayList<>();
    private OrderHelpArticleAdapter adapter;

    public void setOrder(JSONObject order) {
        this.order = order;
    }

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_order_help;
    }

    @Override
    protected String getNavigationBarTitle() {
        return activity.getString(R.string.aide_sur_la_commande);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentOrderHelpBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void construct(Bundle savedInstanceState) {
        if (getView() == null) return;

        binding.closeButton.setOnClickListener(v -> activity.back(true));

        // Each tap pushes a new detail fragment carrying the tapped item and this fragment's
        // order.
        adapter = new OrderHelpArticleAdapter(articles, item -> {
            OrderHelpArticleDetailFragment detailFragment = new OrderHelpArticleDetailFragment();
            detailFragment.setArticle(item);
            detailFragment.setOrder(order);
            activity.addFragmentToBackStack(detailFragment, true, true);
        });

        binding.articlesRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        binding.articlesRecyclerView.setAdapter(adapter);

        // The loader is hidden in LoadArticlesTask.onPostExecute.
        activity.showLoader(true);
        new LoadArticlesTask().startTask();
    }

    @Override
    public void onResume() {
        super.onResume();
        activity.showNavigationBar(false);
        activity.showFooter(false);
    }

    private class LoadArticlesTask extends SSAsyncTask {

        /**
         * The copy is made when the task is created, so the background thread never changes the
         * list the adapter is reading.
         */
        private final List<OrderHelpArticleItem> articles = new ArrayList<>(OrderHelpFragment.this.articles);

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                SSZendeskDAO.updateZendesk(activity);

                JSONObject zendesk = SSWebServices.zendesk(activity);

                if (zendesk == null) {
                    SSUtils.log("OrderHelpFragment", "zendesk() returned null");
                } else {
                    // Builds a log string such as [sections,articles]; if the iteration fails, the
                    // log holds the error text instead.
                    StringBuilder keysLog = new StringBuilder("[");
                    try {
                        Iterator<String> it = zendesk.keys();
                        while (it.hasNext()) {
                            if (keysLog.length() > 1) keysLog.append(",");
                            keysLog.append(it.next());
                        }
                        keysLog.append("]");
                    } catch (Exception ex) {
                        keysLog = new StringBuilder("error: " + ex.getMessage());
                    }
                    SSUtils.log("OrderHelpFragment", "zendesk keys: " + keysLog.toString());
                    String raw = zendesk.toString();
                    // The preview is cut to 500 characters.
                    SSUtils.log("OrderHelpFragment", "zendesk response length: " + raw.length() + " chars, preview: " + (raw.length() > 500 ? raw.substring(0, 500) + "..." : raw));
                }

                if (zendesk != null) {
                    JSONArray sections = SSJSONUtils.getJSONArray(zendesk, "sections");
                    JSONArray zendeskArticles = SSJSONUtils.getJSONArray(zendesk, "articles");

                    SSUtils.log("OrderHelpFragment", "sections=" + (sections != null ? sections.length() : "null") + " articles=" + (zendeskArticles != null ? zendeskArticles.length() : "null"));

                    // If either array is missing, the list keeps its starting contents and the
                    // store fallback below may apply.
                    if (sections != null && zendeskArticles != null) {
                        // Log raw article data for debugging
                        for (int a = 0; a < zendeskArticles.length(); a++) {
                            try {
                                JSONObject artLog = zendeskArticles.getJSONObject(a);
                                String lgId = SSJSONUtils.getStringValue(artLog, "id");
                                String lgIdInternal = SSJSONUtils.getStringValue(artLog, "id_internal");
                                String lgSectionId = SSJSONUtils.getStringValue(artLog, "section_id");
                                String lgBody = SSJSONUtils.getStringValue(artLog, "body");
                                SSUtils.log("OrderHelpFragment", "article[" + a + "] id=" + lgId + " id_internal=" + lgIdInternal + " section_id=" + lgSectionId + " body_length=" + lgBody.length() + " body_preview=" + (lgBody.length() > 100 ? lgBody.substring(0, 100) + "..." : lgBody));
                            } catch (Exception ex) {
                                SSUtils.log("OrderHelpFragment", "article[" + a + "] parse error: " + ex.getMessage());
                            }
                        }

                        // Build section index map
                        Map<Long, Integer> sectionIndex = new HashMap<>();
                        for (int i = 0; i < sections.length(); i++) {
                            JSONObject section = SSJSONUtils.getJSONObject(sections, i);
                            sectionIndex.put(SSJSONUtils.getLongValue(section, "id"), i);
                        }

                        boolean complete = isOrderComplete();
                        List<OrderHelpArticleItem> filtered = new ArrayList<>();

                        for (int i = 0; i < zendeskArticles.length(); i++) {
                            JSONObject article = SSJSONUtils.getJSONObject(zendeskArticles, i);
                            String idInternal = SSJSONUtils.getStringValue(article, "id_internal");
                            long sectionId = SSJSONUtils.getLongValue(article, "section_id");

                            // For example, with completed equal to 1, an article whose id_internal
                            // starts with ORDER_COMPLETE is kept and one starting with
                            // ORDER_INPROGRESS is skipped; a null id_internal is always skipped.
                            if (complete) {
                                if (idInternal == null || !idInternal.startsWith("ORDER_COMPLETE")) continue;
                            } else {
                                if (idInternal == null || !idInternal.startsWith("ORDER_INPROGRESS")) continue;
                            }

                            // Searches the sections in order; a section id with no match leaves
                            // the name empty.
                            String sectionName = "";
                            for (int j = 0; j < sections.length(); j++) {
                                JSONObject section = SSJSONUtils.getJSONObject(sections, j);
                                if (SSJSONUtils.getLongValue(section, "id") == sectionId) {
                                    sectionName = SSJSONUtils.getStringValue(section, "name");
                                    break;
                                }
                            }

                            filtered.add(new OrderHelpArticleItem(idInternal, sectionId, sectionName));
                        }

                        // Sort by zendesk sections order
                        filtered.sort((a, b) -> {
                            Integer idxA = sectionIndex.get(a.getSectionId());
                            Integer idxB = sectionIndex.get(b.getSectionId());
                            if (idxA == null) idxA = Integer.MAX_VALUE;
                            if (idxB == null) idxB = Integer.MAX_VALUE;
                            return idxA.compareTo(idxB);
                        });

                        articles.clear();
                        articles.addAll(filtered);
                    }
                }

                // If API returned no articles, try loading from local SQLite DB
                if (articles.isEmpty()) {
                    SSUtils.log("OrderHelpFragment", "articles empty after API parse, trying loadArticlesFromDb()");
                    List<OrderHelpArticleItem> dbArticles = loadArticlesFromDb();
                    if (!dbArticles.isEmpty()) {
                        articles.clear();
                        articles.addAll(dbArticles);
                        SSUtils.log("OrderHelpFragment", "fallback from DB: " + articles.size() + " articles");
                    } else {
                        SSUtils.log("OrderHelpFragment", "fallback from DB: no articles");
                    }
                } else {
                    SSUtils.log("OrderHelpFragment", "articles from API: " + articles.size());
                }

            } catch (Exception e) {
                e.printStackTrace();
                SSUtils.log("OrderHelpFragment", "LoadArticlesTask error: " + e.getMessage());

                // If API call crashed, try loading from local DB as last resort
                if (articles.isEmpty()) {
                    List<OrderHelpArticleItem> dbArticles = loadArticlesFromDb();
                    if (!dbArticles.isEmpty()) {
                        articles.clear();
                        articles.addAll(dbArticles);
                        SSUtils.log("OrderHelpFragment", "fallback from DB after error: " + articles.size() + " articles");
                    }
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void v) {
            super.onPostExecute(v);
            // The loader is hidden before the view check, so it closes even if the view is gone,
            // in which case the list is left unchanged.
            activity.showLoader(false);
            if (getView() == null) return;
            // Refills the same instance the adapter holds, so notifyDataSetChanged shows the new
            // items.
            OrderHelpFragment.this.articles.clear();
            OrderHelpFragment.this.articles.addAll(articles);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Walks every category, each of its sections and the article of each section, without the
     * completed-state filter used for API data. It takes the article id as the item id and skips
     * sections whose id is not a number; the name is the section's name, or the article's name
     * when that is empty. An exception stops the walk and returns the items gathered up to that
     * point.
     */
    private List<OrderHelpArticleItem> loadArticlesFromDb() {
        List<OrderHelpArticleItem> result = new ArrayList<>();
        try {
            List<ZDCategorie> categories = SSZendeskDAO.categories(activity);
            if (categories == null) return result;
            for (ZDCategorie category : categories) {
                ArrayList<ZDSection> sections = SSZendeskDAO.sectionsInCategorie(activity, category.getIdCategorie());
                if (sections == null) continue;
                for (ZDSection section : sections) {
                    ZDArticle article = SSZendeskDAO.articleInSection(activity, section.getIdSection());
                    if (article == null) continue;
                    String idInternal = article.getIdArticle();
                    if (idInternal == null || idInternal.isEmpty()) continue;
                    long sectionId;
                    try {
                        sectionId = Long.parseLong(section.getIdSection());
                    } catch (NumberFormatException nfe) {
                        continue;
                    }
                    String sectionName = section.getNom() != null && !section.getNom().isEmpty() ? section.getNom() : article.getNom();
                    if (sectionName == null) sectionName = "";
                    result.add(new OrderHelpArticleItem(idInternal, sectionId, sectionName));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private boolean isOrderComplete() {
        if (order == null) return true;
        // Only a completed value of exactly 1 counts as complete; any other value selects
        // in-progress articles.
        return SSJSONUtils.getIntValue(order, "completed") == 1;
    }

    @Override
    public boolean isChildren() {
        return false;
    }
}
