/*
 * Builds the loyalty account screen as one flat list of typed row objects taken from the shared
 * customer JSON and from CMS collections. construct wires the adapter and its callbacks and
 * renders at once from the cached customer. It then starts a background fetch whose result
 * replaces the cached customer and triggers a second render. Every render goes through
 * reloadDatas, which rebuilds the movements and advantages lists, lays out the rows in a fixed
 * order and notifies the adapter. The order is header, balance header, optional history, balance
 * footer, optional wallet, advantages block, description block, status, then sponsorship. Toggling
 * history flips showMouvements and renders again.
 */
package com.ixdavan.common.account.mysushi;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixdavan.common.R;
import com.ixdavan.common.account.mysushi.models.MySushiAdvantageItem;
import com.ixdavan.common.account.mysushi.models.MySushiAdvantagesFooterItem;
import com.ixdavan.common.account.mysushi.models.MySushiAdvantagesHeaderItem;
import com.ixdavan.common.account.mysushi.models.MySushiCagnotteDetailItem;
import com.ixdavan.common.account.mysushi.models.MySushiCagnotteFooterItem;
import com.ixdavan.common.account.mysushi.models.MySushiCagnotteHeaderItem;
import com.ixdavan.common.account.mysushi.models.MySushiDescriptionFooterItem;
import com.ixdavan.common.account.mysushi.models.MySushiDescriptionHeaderItem;
import com.ixdavan.common.account.mysushi.models.MySushiDescriptionInstanceItem;
import com.ixdavan.common.account.mysushi.models.MySushiDescriptionSectionItem;
import com.ixdavan.common.account.mysushi.models.MySushiHeaderItem;
import com.ixdavan.common.account.mysushi.models.MySushiSponsorshipItem;
import com.ixdavan.common.account.mysushi.models.MySushiStatusItem;
import com.ixdavan.common.account.mysushi.models.MySushiWalletItem;
import com.ixdavan.common.databinding.FragmentMySushiBinding;
import com.ixdavan.common.fragments.SSFragmentParent;
import com.ixdavan.common.models.cms.SSCollection;
import com.ixdavan.common.models.cms.SSInstance;
import com.ixdavan.common.sqlite.SSCmsDAO;
import com.ixdavan.common.utils.SSAsyncTask;
import com.ixdavan.common.utils.SSGeolocation;
import com.ixdavan.common.utils.SSJSONUtils;
import com.ixdavan.common.webservices.SSWebServices;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MySushiFragment extends SSFragmentParent {

    /**
     * Row objects that the adapter reads directly. They are cleared and refilled in place on each
     * render.
     */
    private final List<Object> datas = new ArrayList<>();
    private final List<JSONObject> advantages = new ArrayList<>();
    private final List<JSONObject> mouvements = new ArrayList<>();

    private FragmentMySushiBinding binding;

    /**
     * Whether the balance history rows are shown. historySelected flips it.
     */
    private boolean showMouvements = false;
    /**
     * One-shot request to scroll to the sponsorship row on the next render. It is set through
     * setShowSponsorship before the screen is built.
     */
    private boolean showSponsorship = false;

    private MySushiAdapter adapter;

    public void setShowSponsorship(boolean showSponsorship) {
        this.showSponsorship = showSponsorship;
    }

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_my_sushi;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        binding = FragmentMySushiBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void construct(Bundle savedInstanceState) {
        if (getView() == null) {
            return;
        }

        binding.backImageButton.setOnClickListener(view -> activity.back(true));

        this.adapter = new MySushiAdapter(datas, new MySushiAdapter.OnMySushiAdapterListener() {
            @Override
            public void historySelected() {
                // Rebuilds the whole list instead of inserting rows, so the header's expanded
                // state and the history rows change together.
                showMouvements = !showMouvements;
                reloadDatas();
            }

            @Override
            public void addToWalletSelected() {
                final JSONObject customer = SSGeolocation.shared().getCustomer();
                if (customer != null) {
                    final String walletURLString = SSJSONUtils.getStringValue(customer, "captainWalletUrl");
                    // Nothing opens when the customer has no wallet URL. The same check decides
                    // whether the wallet row appears at all.
                    if (walletURLString != null && !walletURLString.isEmpty()) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(walletURLString));
                        startActivity(intent);
                    }
                }
            }

            @Override
            public void shareSponsorshipCode(String filleulDiscount, String parrainUrl) {
                shareAction(filleulDiscount, parrainUrl);
            }
        });
        binding.mySushiRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        binding.mySushiRecyclerView.setAdapter(this.adapter);

        // Reload datas
        reloadDatas();

        // Refresh Customer
        new LoadDatasTask().startTask();
    }

    @Override
    public void onResume() {
        super.onResume();

        activity.showNavigationBar(false);
        activity.showFooter(false);
    }

    @Override
    public boolean isChildren() {
        return false;
    }

    @Override
    protected String getNavigationBarTitle() {
        return null;
    }

    private void reloadDatas() {
        // Reload datas
        final JSONObject customer = SSGeolocation.shared().getCustomer();

        mouvements.clear();
        // A missing customer or array leaves the movements empty, so the history adds no rows.
        JSONArray jsonArray = SSJSONUtils.getJSONArray(customer, "mouvements");
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject mouvement = SSJSONUtils.getJSONObject(jsonArray, i);
                mouvements.add(mouvement);
            }
        }
        // Most recent first, keep only the last 5
        mouvements.sort((mouvement1, mouvement2) -> {
            final String date1 = SSJSONUtils.getStringValue(mouvement1, "date_add");
            final String date2 = SSJSONUtils.getStringValue(mouvement2, "date_add");
            // Dates are compared as strings in descending order: with date1 "a" and date2 "b",
            // date2.compareTo(date1) is positive, so the "b" movement goes first. When either date
            // is empty the pair counts as equal, and the stable List.sort keeps their order.
            if (!date1.isEmpty() && !date2.isEmpty()) {
                return date2.compareTo(date1);
            }
            return 0;
        });
        if (mouvements.size() > 5) {
            // Copied because subList is a view backed by mouvements, and clearing mouvements first
            // would invalidate that view. For example, 8 sorted movements keep indexes 0 to 4.
            List<JSONObject> sublist = new ArrayList<>(mouvements.subList(0, 5));
            mouvements.clear();
            mouvements.addAll(sublist);
        }

        advantages.clear();
        JSONArray advantageGroups = SSJSONUtils.getJSONArray(customer, "advantageGroups");
        if (advantageGroups != null && advantageGroups.length() > 0) {
            for (int i = 0; i < advantageGroups.length(); i++) {
                JSONObject group = SSJSONUtils.getJSONObject(advantageGroups, i);
                JSONArray adavtages = SSJSONUtils.getJSONArray(group, "advantages");
                // A group without an "advantages" array contributes nothing.
                for (int j = 0; adavtages != null && j < adavtages.length(); j++) {
                    JSONObject avantage = SSJSONUtils.getJSONObject(adavtages, j);
                    // An advantage is listed only when available and current are both true and
                    // hide_on_account is not. Advantages from all groups are merged in group
                    // order.
                    if (SSJSONUtils.getBooleanValue(avantage, "available")
                            && SSJSONUtils.getBooleanValue(avantage, "current")
                            && !SSJSONUtils.getBooleanValue(avantage, "hide_on_account")) {
                        advantages.add(avantage);
                    }
                }
            }
        }

        // The CMS collections under this key feed the description block. An empty result drops
        // that block along with its header and footer.
        List<SSCollection> collections = SSCmsDAO.collections(activity, "advantage-mysushishop");

        // Organize datas
        this.datas.clear();
        // MonSushi Header
        datas.add(new MySushiHeaderItem(customer));

        // Cagnotte Header
        datas.add(new MySushiCagnotteHeaderItem(customer, showMouvements));

        // History
        if (showMouvements) {
            for (JSONObject mouvement : mouvements) {
                // At most five rows, newest first, because of the trim above.
                datas.add(new MySushiCagnotteDetailItem(mouvement));
            }
        }

        // Cagnotte Footer
        datas.add(new MySushiCagnotteFooterItem());

        // Wallet
        final String walletURLString = SSJSONUtils.getStringValue(customer, "captainWalletUrl");
        // Same wallet URL check as in addToWalletSelected, so the row appears only when a tap can
        // open something.
        if (walletURLString != null && !walletURLString.isEmpty()) {
            datas.add(new MySushiWalletItem());
        }

        // Advantage Header
        if (advantages.isEmpty() == false) {
            // The header and footer appear only around at least one advantage.
            datas.add(new MySushiAdvantagesHeaderItem());
            for (JSONObject advantage : advantages) {
                datas.add(new MySushiAdvantageItem(advantage));
            }
            datas.add(new MySushiAdvantagesFooterItem());
        }

        // Description Header
        if (collections.isEmpty() == false) {
            datas.add(new MySushiDescriptionHeaderItem());
            // Description Section
            for (SSCollection collection : collections) {
                datas.add(new MySushiDescriptionSectionItem(collection));
                // Description Instance
                for (SSInstance instance : collection.getInstances()) {
                    // Each collection row is followed by its own instance rows. Two collections of
                    // three instances each give 1 + 2×(1+3) + 1 = 10 rows in this block.
                    datas.add(new MySushiDescriptionInstanceItem(collection, instance));
                }
            }
            // Description Footer
            datas.add(new MySushiDescriptionFooterItem());
        }

        // Status
        datas.add(new MySushiStatusItem(customer));

        // Sponsorship
        datas.add(new MySushiSponsorshipItem(customer));

        // Must run before scrollToPosition, so the RecyclerView knows the new row count.
        adapter.notifyDataSetChanged();

        if (showSponsorship) {
            // Cleared before the search, so only the first render scrolls. The second render,
            // after the fetch, leaves the user's position alone.
            showSponsorship = false;
            for (int i = 0; i < datas.size(); i++) {
                if (datas.get(i) instanceof MySushiSponsorshipItem) {
                    binding.mySushiRecyclerView.scrollToPosition(i);
                    break;
                }
            }
        }
    }

    private void shareAction(String code, String url) {
        String partageTexte = getString(R.string.texte_partage_code_promo_parrainage);
        // The text resource holds {{0}} and {{1}} placeholders, filled with the code and the URL.
        // shareSponsorshipCode passes filleulDiscount as the code and parrainUrl as the URL.
        partageTexte = partageTexte.replace("{{0}}", code);
        partageTexte = partageTexte.replace("{{1}}", url);
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.sujet_partage_code_promo_parrainage));
        share.putExtra(Intent.EXTRA_TEXT, partageTexte);
        startActivity(Intent.createChooser(share, getResources().getString(R.string.parrainage)));
    }

    private class LoadDatasTask extends SSAsyncTask {

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // Reload customer
                final JSONObject customer = SSWebServices.customer(activity);
                // On any exception the cached customer stays unchanged, yet onPostExecute still
                // renders again from it.
                SSGeolocation.shared().setCustomer(customer);
            } catch (Exception ignored) {
                return super.doInBackground(voids);
            }
            return super.doInBackground(voids);
        }

        @Override
        protected void onPostExecute(Void voids) {
            super.onPostExecute(voids);

            // Hides the loader before the view check, so it is cleared even when the screen is
            // gone.
            activity.showLoader(false);

            // The fragment may have lost its view while the request ran, and rendering then would
            // touch a dead binding.
            if (getView() == null) {
                return;
            }

            reloadDatas();
        }
    }
}
