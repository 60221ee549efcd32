/*
 * Lists help categories read from SSZendeskDAO and routes a tap to the matching help screen.
 * construct wires the list with a non-selectable header, a click handler and an adapter bound to
 * the categories list, then fills that list through reloadDatas. A tapped category with exactly
 * one section opens its detail directly, one with several opens a section list, and one with none
 * opens nothing. onResume shows the navigation bar and footer and records a screen view on every
 * resume.
 */
package com.ixdavan.common.fragments.compte.serviceclient;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ixdavan.common.R;
import com.ixdavan.common.account.support.SupportDetailFragment;
import com.ixdavan.common.account.support.SupportSectionFragment;
import com.ixdavan.common.adapter.compte.SSServiceClientAdapter;
import com.ixdavan.common.fragments.SSFragmentParent;
import com.ixdavan.common.models.zendesk.ZDCategorie;
import com.ixdavan.common.models.zendesk.ZDSection;
import com.ixdavan.common.sqlite.SSZendeskDAO;
import com.ixdavan.common.tracking.SSTracking;

import java.util.ArrayList;
import java.util.List;

public class SSServiceClientFragment extends SSFragmentParent {

    /**
     * VUES D'INSTANCE
     */
    ListView categoriesListView;

    /**
     * VARIABLES D'INSTANCE
     */
    private final List<ZDCategorie> categories = new ArrayList<>();

    /**
     * ADAPTERS
     */
    private SSServiceClientAdapter categoriesAdapter;

    /**
     * ------------------------------
     * ---- CYCLE DE VIE ----
     * ------------------------------
     */
    @Override
    protected int getViewLayout() {
        return R.layout.fragment_service_client_old;
    }

    @Override
    protected String getNavigationBarTitle() {
        return activity.getString(R.string.besoin_d_aide);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Permet d'utiliser un layout.xml
        return inflater.inflate(R.layout.fragment_service_client_old, container, false);
    }

    @Override
    public void construct(Bundle savedInstanceState) {
        if (getView() == null) return;

        // --- Liste des catégories ---
        categoriesListView = getView().findViewById(R.id.serviceClientCategoriesListView);
        // Header
        View headerView = activity.getLayoutInflater().inflate(R.layout.view_header_categories_service_client_old, categoriesListView, false);
        // The null data and the false flag make the header unselectable; the ListView then wraps
        // the adapter, so click positions count the header as position 0.
        categoriesListView.addHeaderView(headerView, null, false);
        // Listener clic sur élément de la liste
        categoriesListView.setOnItemClickListener((adapterView, view, position, id) -> {
            // Through the wrapping adapter, position 0 maps to the header, whose item is null, so
            // the check below skips header taps; position 1 gives the first category.
            ZDCategorie categorie = (ZDCategorie) adapterView.getAdapter().getItem(position);
            if (categorie != null) {
                ArrayList<ZDSection> sections = SSZendeskDAO.sectionsInCategorie(activity, categorie.getIdCategorie());
                // A category with no sections opens nothing, but it is still tracked below.
                if (sections.size() > 0) {
                    if (sections.size() == 1) {
                        SupportDetailFragment supportDetailFragment = new SupportDetailFragment();
                        supportDetailFragment.setSection(sections.get(0));
                        activity.addFragmentToBackStack(supportDetailFragment, true);
                    } else {
                        SupportSectionFragment serviceClientSectionFragment = new SupportSectionFragment();
                        serviceClientSectionFragment.setCategorie(categorie);
                        serviceClientSectionFragment.setSections(sections);
                        activity.addFragmentToBackStack(serviceClientSectionFragment, true);
                    }
                }
                // Runs for every tap on a non-null category, whether or not a screen was opened.
                SSTracking.trackEvent(activity, "compte", "aide", categorie.getNom(), "compte/aide/catégorie");
            }
        });
        // The adapter holds the final categories list itself, so reloadDatas must refill that list
        // in place for the ListView to see new data.
        categoriesAdapter = new SSServiceClientAdapter(activity, categories);
        categoriesListView.setAdapter(categoriesAdapter);

        reloadDatas();
    }

    @Override
    public void onResume() {
        super.onResume();
        activity.showNavigationBar(true);
        activity.showFooter(true, true);
        SSTracking.trackScreen(activity, "compte", "aide", "aide/catégorie");
    }

    /**
     * ------------------
     * ---- METHODES ----
     * ------------------
     */
    private void reloadDatas() {
        // Clears and refills the list the adapter already holds, then notifies so the ListView
        // redraws; it needs categoriesAdapter, which construct creates just before calling this.
        categories.clear();
        categories.addAll(SSZendeskDAO.categories(activity));

        this.categoriesAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean isChildren() {
        return true;
    }
}
