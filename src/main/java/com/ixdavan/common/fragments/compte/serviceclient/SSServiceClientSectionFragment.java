/*
 * Shows the sections of one help category under a header that carries the category name, and opens
 * a SupportDetailFragment for the tapped section. The category and the section list come from
 * setCategorie and setSections, and both must be set before construct. The adapter is built over
 * whatever list object sections holds at that moment, while the click handler reads the field at
 * tap time. reloadDatas only fills the header title.
 */
package com.ixdavan.common.fragments.compte.serviceclient;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ixdavan.common.R;
import com.ixdavan.common.account.support.SupportDetailFragment;
import com.ixdavan.common.adapter.compte.SSServiceClientSectionAdapter;
import com.ixdavan.common.fragments.SSFragmentParent;
import com.ixdavan.common.models.zendesk.ZDCategorie;
import com.ixdavan.common.models.zendesk.ZDSection;
import com.ixdavan.common.tracking.SSTracking;

import java.util.ArrayList;

public class SSServiceClientSectionFragment extends SSFragmentParent {

    /**
     * VUES D'INSTANCE
     */
    private TextView titleLabel;
    ListView sectionsListView;

    /**
     * VARIABLES D'INSTANCE
     */
    private ZDCategorie categorie;
    private ArrayList<ZDSection> sections = new ArrayList<>();

    /**
     * ------------------------------
     * ---- CYCLE DE VIE ----
     * ------------------------------
     */
    @Override
    protected int getViewLayout() {
        return R.layout.fragment_service_client_section_old;
    }

    @Override
    protected String getNavigationBarTitle() {
        return activity.getString(R.string.besoin_d_aide);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Permet d'utiliser un layout.xml
        return inflater.inflate(R.layout.fragment_service_client_section_old, container, false);
    }

    @Override
    public void construct(Bundle savedInstanceState) {
        if (getView() == null) return;

        // --- Liste des sections  ---
        sectionsListView = getView().findViewById(R.id.listeViewSections);

        // Header
        View headerView = activity.getLayoutInflater().inflate(R.layout.view_header_sections_service_client_old, sectionsListView, false);
        // Unlike the category list, this header stays selectable, so taps on it reach the listener
        // and are filtered out there.
        sectionsListView.addHeaderView(headerView);

        titleLabel = headerView.findViewById(R.id.titleLabel);

        // Listener clic sur élément de la liste
        sectionsListView.setOnItemClickListener((adapterView, view, position, id) -> {
            // Subtracting one skips the header; a tap on the header itself is ignored.
            if (position < 1) return;
            // Example: position 3 is the third section, so it reads sections.get(2).
            ZDSection section = sections.get(position-1);
            SupportDetailFragment supportDetailFragment = new SupportDetailFragment();
            supportDetailFragment.setSection(section);
            activity.addFragmentToBackStack(supportDetailFragment, true);

            SSTracking.trackEvent(activity, "compte", "aide", section.getNom(), "compte/aide/catégorie/suggestions");
        });
        // Takes the list reference sections holds at this point; a later setSections changes the
        // field but not the adapter's list.
        SSServiceClientSectionAdapter adapter = new SSServiceClientSectionAdapter(activity, sections);
        sectionsListView.setAdapter(adapter);

        reloadDatas();
    }

    @Override
    public void onResume() {
        super.onResume();
        SSTracking.trackScreen(activity, "compte", "aide", "aide/catégorie/suggestions");
    }

    /**
     * ------------------
     * ---- METHODES ----
     * ------------------
     */
    private void reloadDatas() {
        // Falls back to an empty title when no category was set; titleLabel exists only after
        // construct, which is the only caller.
        this.titleLabel.setText(this.categorie != null ? this.categorie.getNom() : "");
    }

    /**
     * ------------------
     * ---- HELPERS ----
     * ------------------
     */
    @Override
    public boolean isChildren() {
        return true;
    }

    public void setCategorie(ZDCategorie categorie) {
        // Read only when construct calls reloadDatas, so setting it later leaves the header title
        // unchanged.
        this.categorie = categorie;
    }

    public void setSections(ArrayList<ZDSection> sections) {
        // Replaces the list reference instead of copying into it, so it must come before construct
        // for the adapter and the click handler to use the same list.
        this.sections = sections;
    }
}
