/*
 * Lists the sections of one help category under a header that shows the category's name, and opens
 * SupportDetailFragment on the tapped section. The caller sets the category and the sections
 * before construct runs. construct then wires the back button, the header and the click handler,
 * binds the adapter to the current sections list, and calls reloadDatas to write the title.
 */
package com.ixdavan.common.account.support;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.ixdavan.common.R;
import com.ixdavan.common.adapter.compte.SSServiceClientSectionAdapter;
import com.ixdavan.common.fragments.SSFragmentParent;
import com.ixdavan.common.models.zendesk.ZDCategorie;
import com.ixdavan.common.models.zendesk.ZDSection;
import com.ixdavan.common.tracking.SSTracking;

import java.util.ArrayList;

public class SupportSectionFragment extends SSFragmentParent {
    @Override
    protected int getViewLayout() {
        return R.layout.fragment_service_client_section;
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
     * Starts empty so construct can bind an adapter even when setSections was never called.
     */
    private ArrayList<ZDSection> sections = new ArrayList<>();
    private ZDCategorie categorie;

    private TextView titleLabel;

    public void setCategorie(ZDCategorie categorie) {
        this.categorie = categorie;
    }

    /**
     * Replaces the list reference instead of copying into it. Calling this after construct leaves
     * the adapter on the old list while clicks read the new one.
     */
    public void setSections(ArrayList<ZDSection> sections) {
        this.sections = sections;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_service_client_section, container, false);
    }

    @Override
    public void construct(Bundle bundle) {
        if (getView() == null) {
            return;
        }

        final ImageButton backImageButton = getView().findViewById(R.id.backImageButton);
        final ListView listeViewSections = getView().findViewById(R.id.listeViewSections);

        backImageButton.setOnClickListener(v -> backAction());

        final View header = activity.getLayoutInflater().inflate(R.layout.view_header_sections_service_client, listeViewSections, false);
        // Added without the non-selectable flag, so the header receives clicks and the handler has
        // to filter them itself.
        listeViewSections.addHeaderView(header);

        titleLabel = header.findViewById(R.id.titleLabel);

        listeViewSections.setOnItemClickListener((parent, view, position, id) -> {
            // Position 1 maps to sections index 0; a click on the header at position 0 is ignored.
            if (position < listeViewSections.getHeaderViewsCount()) {
                return;
            }
            // Example: with one header, a tap at position 3 opens sections.get(2).
            final ZDSection section = sections.get(position - 1);

            final SupportDetailFragment fragment = new SupportDetailFragment();
            fragment.setSection(section);
            activity.addFragmentToBackStack(fragment, true);

            SSTracking.trackEvent(activity, "compte", "aide", section.getNom(), "compte/aide/catégorie/suggestions");
        });

        final SSServiceClientSectionAdapter adapter = new SSServiceClientSectionAdapter(activity, sections);
        listeViewSections.setAdapter(adapter);

        reloadDatas();
    }

    @Override
    public void onResume() {
        super.onResume();
        activity.showNavigationBar(false);
        activity.showFooter(false);
        SSTracking.trackScreen(activity, "compte", "aide", "aide/catégorie/suggestions");
    }

    private void reloadDatas() {
        // titleLabel is only assigned in construct, so this has to run after it; with no category
        // the title is blank.
        titleLabel.setText(null != categorie ? categorie.getNom() : "");
    }

    private void backAction() {
        activity.back(true);
    }
}
