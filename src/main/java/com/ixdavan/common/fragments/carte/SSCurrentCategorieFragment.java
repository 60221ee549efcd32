/*
 * Shows one menu category's product list under a header that holds a page indicator and the
 * category name. newInstance packs the category, its position, the total count and the tag and
 * allergen arrays (as JSON strings) into the arguments; onCreateView unpacks them, builds the
 * header and row clicks, and starts a load. loadDatas does its work on a Needle background thread
 * and then installs a new SSProduitAdapter on the UI thread; it runs from both onCreateView and
 * onResume, so the list is built twice on first display. A row click pushes an SSProduitFragment
 * onto the host BaseActivity's back stack.
 */
package com.ixdavan.common.fragments.carte;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixdavan.common.R;
import com.ixdavan.common.activities.BaseActivity;
import com.ixdavan.common.adapter.carte.SSProduitAdapter;
import com.ixdavan.common.models.carte.SSCategorie;
import com.ixdavan.common.models.carte.SSProduit;
import com.ixdavan.common.models.carte.SSProduitCellModel;
import com.ixdavan.common.utils.SSUtils;
import com.ixdavan.common.view.SSPagerControlView;

import java.util.ArrayList;
import java.util.List;

import needle.Needle;
import needle.UiRelatedTask;

import org.json.JSONArray;
import org.json.JSONException;

public class SSCurrentCategorieFragment extends Fragment {

    /**
     * Set in onAttach by casting the context, so the hosting activity must be a BaseActivity or
     * attaching throws ClassCastException.
     */
    private BaseActivity activity;
    private Context context;
    private SSCategorie categorie;
    private SSProduitAdapter adapter;
    /**
     * Stays null when the argument was absent or its JSON failed to parse.
     */
    private JSONArray tags;
    private JSONArray allergenes;
    private TextView categorieLabel;
    private ListView listViewProduits;

    /**
     * The framework re-creates fragments through this constructor, so all inputs travel through
     * the arguments set by newInstance.
     */
    public SSCurrentCategorieFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_current_categorie, container, false);

        listViewProduits = view.findViewById(R.id.listViewProduits);

        LayoutInflater inflater1 = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View header = inflater1.inflate(R.layout.header_list_current_categorie_produits, listViewProduits, false);
        listViewProduits.addHeaderView(header);

        DisplayMetrics displayMetrics = new DisplayMetrics();

        // Positions are shifted by one because of the header view
        listViewProduits.setOnItemClickListener((parent, view1, position, id) -> {
            if (position < 1)
                return;
            // For example, list position 3 maps to adapter item 2; adapter is set by then, because
            // product rows exist only after loadDatas has installed it.
            SSProduit produit = adapter.getItem(position - 1).getProduit();
            // Cells that carry no product are not clickable.
            if (produit == null)
                return;
            SSProduitFragment produitFragment = new SSProduitFragment();
            produitFragment.setCategorie(categorie);
            produitFragment.setProduit(produit);
            activity.addFragmentToBackStack(produitFragment, true, true);
        });

        SSPagerControlView pagerControlView = header.findViewById(R.id.pagerControl);
        // getArguments() must be non-null here, which newInstance guarantees; the position and
        // size only drive the pager indicator.
        pagerControlView.setNbItem(getArguments().getInt("size"));
        pagerControlView.setSelected(getArguments().getInt("position"));
        pagerControlView.create();

        categorieLabel = header.findViewById(R.id.categorieLabel);
        TextView remarqueLabel = header.findViewById(R.id.remarqueLabel);

        categorie = (SSCategorie) getArguments().getSerializable("categorie");
        // The tags string is parsed back into a JSONArray; a parse failure is printed and tags
        // stays null.
        if (getArguments().getString("tags") != null) {
            String tags = getArguments().getString("tags");
            if (tags != null) {
                try {
                    this.tags = new JSONArray(tags);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        if (getArguments().getString("allergenes") != null) {
            String allergenes = getArguments().getString("allergenes");
            if (allergenes != null) {
                try {
                    this.allergenes = new JSONArray(allergenes);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        // Without a category no load is started here; onResume skips loadDatas in that case too,
        // since the callback reads categorie.getNom.
        if (categorie != null) {
            loadDatas();
        }

        // Keeps this instance and its fields across configuration changes, though the view is
        // still recreated through onCreateView.
        setRetainInstance(true);

        return view;
    }

    @Override
    public void onAttach(Context context) {
        // Assigned before super.onAttach so both references exist before any later lifecycle
        // callback.
        activity = (BaseActivity) context;
        this.context = context;
        super.onAttach(context);
    }

    /**
     * JSON arrays are stored as strings because a Bundle cannot hold a JSONArray; null arrays are
     * left out, so getString later returns null and the matching field stays null.
     */
    public static SSCurrentCategorieFragment newInstance(int position, SSCategorie categorie, int size, JSONArray tags, JSONArray allergenes) {
        SSCurrentCategorieFragment currentCategorieFragment = new SSCurrentCategorieFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("categorie", categorie);
        bundle.putInt("position", position);
        bundle.putInt("size", size);
        if (tags != null) {
            bundle.putString("tags", tags.toString());
        }
        if (allergenes != null) {
            bundle.putString("allergenes", allergenes.toString());
        }
        currentCategorieFragment.setArguments(bundle);
        return currentCategorieFragment;
    }

    @Override
    public void onResume() {
        super.onResume();

        // On first display this runs right after onCreateView, so the list is loaded a second
        // time; each load replaces the adapter.
        if (categorie != null) {
            loadDatas();
        }
    }

    public void loadDatas() {
        // doWork runs on a Needle background thread and thenDoUiRelatedWork then receives its
        // result on the UI thread, so all view updates stay on the main thread.
        Needle.onBackgroundThread().execute(new UiRelatedTask<List<SSProduit>>() {
            @Override
            protected List<SSProduit> doWork() {
                return new ArrayList<>();
            }

            @Override
            protected void thenDoUiRelatedWork(List<SSProduit> result) {
                // A fresh adapter is built from the result's cells and the screen width on every
                // call, replacing any earlier adapter that row clicks read from.
                adapter = new SSProduitAdapter(context, SSProduitCellModel.getProduitCells(result), SSUtils.getScreenWidth(activity));
                listViewProduits.setAdapter(adapter);
                // categorie must be non-null here; both callers check it before calling loadDatas.
                categorieLabel.setText(categorie.getNom());
            }
        });
    }
}
