/*
 * Shows the help categories read from SSZendeskDAO in a list under a non-selectable header, and
 * sends a tapped category onward. construct wires the back button, the header, the click handler
 * and the adapter, then reloadDatas fills the categories list that the adapter reads. A category
 * with one section opens SupportDetailFragment on that section, and one with several opens
 * SupportSectionFragment with the category and its sections. A category with no sections opens
 * nothing. Each new screen goes through the activity's history stack.
 */
package com.ixdavan.common.account.support;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.ixdavan.common.R;
import com.ixdavan.common.adapter.compte.SSServiceClientAdapter;
import com.ixdavan.common.fragments.SSFragmentParent;
import com.ixdavan.common.models.zendesk.ZDCategorie;
import com.ixdavan.common.models.zendesk.ZDSection;
import com.ixdavan.common.sqlite.SSZendeskDAO;
import com.ixdavan.common.tracking.SSTracking;

import java.util.ArrayList;
import java.util.List;

public class SupportFragment extends SSFragmentParent {

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_service_client;
    }

    @Override
    protected String getNavigationBarTitle() {
        return activity.getString(R.string.besoin_d_aide);
    }

    @Override
    public boolean isChildren() {
        return true;
    }

    /**
     * Owned by this fragment and handed by reference to the adapter, so reloadDatas refills it in
     * place instead of replacing it.
     */
    private final List<ZDCategorie> categories = new ArrayList<>();
    private SSServiceClientAdapter categoriesAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_service_client, container, false);
    }

    @Override
    public void construct(Bundle bundle) {
        // construct needs the inflated view; without one it wires nothing and loads no data.
        if (getView() == null) {
            return;
        }

        // Back image button
        final ImageButton backImageButton = getView().findViewById(R.id.backImageButton);
        final ListView serviceClientCategoriesListView = getView().findViewById(R.id.serviceClientCategoriesListView);

        backImageButton.setOnClickListener(v -> backAction());

        // The header is added before setAdapter and marked non-selectable. The list then wraps the
        // adapter so that positions count the header, which is why the click handler reads items
        // through parent.getAdapter() rather than the categories list.
        serviceClientCategoriesListView
                .addHeaderView(activity.getLayoutInflater().inflate(R.layout.view_header_categories_service_client,
                        serviceClientCategoriesListView, false), null, false);

        serviceClientCategoriesListView.setOnItemClickListener((parent, view, position, id) -> {
            final ZDCategorie categorie = (ZDCategorie) parent.getAdapter().getItem(position);
            // Through the header-wrapping adapter, the header position yields null, so a click
            // there stops here.
            if (categorie == null) {
                return;
            }

            final ArrayList<ZDSection> sections = SSZendeskDAO.sectionsInCategorie(activity, categorie.getIdCategorie());
            Fragment fragment;
            if (!sections.isEmpty()) {
                if (sections.size() == 1) {
                    fragment = new SupportDetailFragment();
                    ((SupportDetailFragment) fragment).setSection(sections.get(0));
                    activity.addFragmentToBackStack((SSFragmentParent) fragment, true);
                } else {
                    fragment = new SupportSectionFragment();
                    ((SupportSectionFragment) fragment).setCategorie(categorie);
                    ((SupportSectionFragment) fragment).setSections(sections);
                    activity.addFragmentToBackStack((SSFragmentParent) fragment, true);
                }
            }
            // Tracked for every category that passes the null check, including one with no
            // sections, where nothing opens.
            SSTracking.trackEvent(activity, "compte", "aide", categorie.getNom(), "compte/aide/catégorie");
        });

        categoriesAdapter = new SSServiceClientAdapter(activity, categories);
        serviceClientCategoriesListView.setAdapter(categoriesAdapter);
        reloadDatas();
    }

    @Override
    public void onResume() {
        super.onResume();
        activity.showNavigationBar(false);
        activity.showFooter(false);
        // The activity's back also calls onResume when this fragment becomes the top again, so the
        // bars are hidden and the screen is tracked again.
        SSTracking.trackScreen(activity, "compte", "aide", "aide/catégorie");
    }

    private void reloadDatas() {
        categories.clear();
        categories.addAll(SSZendeskDAO.categories(activity));
        categoriesAdapter.notifyDataSetChanged();
    }

    private void backAction() {
        activity.back(true);
    }
}
