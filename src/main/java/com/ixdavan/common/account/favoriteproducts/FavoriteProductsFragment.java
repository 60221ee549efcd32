/*
 * Shows the current customer's favorite products, taken from the locally stored menu, and lets the
 * user open one or toggle its favorite state. construct wires the buttons and builds the adapter
 * over the datas list. onResume then calls loadDatas, which queries SSCarteDAO for categories and
 * hands them to reloadDatas to flatten, filter and dedupe into rows. Tapping a heart runs
 * ToggleFavoriteTask, which calls the web service, refreshes the customer held by SSGeolocation
 * and reloads the list, because favorite state is read from that shared customer.
 */
package com.ixdavan.common.account.favoriteproducts;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixdavan.common.R;
import com.ixdavan.common.databinding.FragmentFavoriteProductsBinding;
import com.ixdavan.common.fragments.SSFragmentParent;
import com.ixdavan.common.models.carte.SSCategorie;
import com.ixdavan.common.models.carte.SSProduit;
import com.ixdavan.common.products.ProductsFragment;
import com.ixdavan.common.sqlite.SSCarteDAO;
import com.ixdavan.common.tracking.SSTracking;
import com.ixdavan.common.utils.CustomerUtils;
import com.ixdavan.common.utils.SSAsyncTask;
import com.ixdavan.common.utils.SSGeolocation;
import com.ixdavan.common.webservices.SSWebServices;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class FavoriteProductsFragment extends SSFragmentParent {

    private FragmentFavoriteProductsBinding binding;
    private FavoriteProductsAdapter favoriteProductsAdapter;

    /**
     * datas backs the adapter; products is only used to skip a product id that an earlier category
     * has already added.
     */
    private final List<Object> datas = new ArrayList<>();
    private final List<SSCategorie> categories = new ArrayList<>();
    private final List<SSProduit> products = new ArrayList<>();

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_favorite_products;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentFavoriteProductsBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void construct(@Nullable Bundle savedInstanceState) {
        // loadDatas relies on the adapter and binding set up below.
        if (getView() == null) return;

        binding.backImageButton.setOnClickListener(v -> activity.back(true));
        binding.carteButton.setOnClickListener(v -> {
            activity.getNavigationFooterView().selectProducts();
            activity.setFragment(new ProductsFragment(), false);
        });

        favoriteProductsAdapter = new FavoriteProductsAdapter(datas, new FavoriteProductsAdapter.OnFavoriteProductsAdapterListener() {
            @Override
            public void productSelected(SSProduit produit) {
                // Opens the product through a view intent on the app's product deep link, carrying
                // the product id, instead of switching fragments here.
                String uri = "ixdavan://product?id_product=" + produit.getIdProduit();
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                startActivity(intent);
            }

            @Override
            public void favoriteSelected(SSProduit produit) {
                // The loader stays up until ToggleFavoriteTask finishes; idProduct has to be set
                // before startTask.
                activity.showLoader(true);
                ToggleFavoriteTask toggleFavoriteTask = new ToggleFavoriteTask();
                toggleFavoriteTask.setIdProduct(String.valueOf(produit.getIdProduit()));
                toggleFavoriteTask.startTask();
            }
        });

        binding.favoriteProductsRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        binding.favoriteProductsRecyclerView.setAdapter(favoriteProductsAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        activity.showNavigationBar(false);
        activity.showFooter(false);
        // Reloads on every resume, so returning to this screen reflects the customer that
        // SSGeolocation holds at that moment.
        SSTracking.trackScreen(activity, "compte", "produits_preferes", "produits_preferes");
        loadDatas();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The async task checks getView() before reloading, so it does not reach this binding
        // after it is dropped.
        binding = null;
    }

    @Nullable
    @Override
    protected String getNavigationBarTitle() {
        return null;
    }

    @Override
    public boolean isChildren() {
        return false;
    }

    /**
     * A product counts only when CustomerUtils.isFavorite returns true; null or false skip it.
     * Duplicate ids across categories keep the first occurrence and its category: a product listed
     * in categories A and B appears once, with A set on the shared product object.
     */
    private void reloadDatas() {
        datas.clear();
        products.clear();

        for (int i = 0; i < categories.size(); i++) {
            SSCategorie categorie = categories.get(i);

            for (SSProduit produit : categorie.getProduits()) {
                Boolean isFavorite = CustomerUtils.isFavorite(SSGeolocation.shared().getCustomer(), String.valueOf(produit.getIdProduit()));

                boolean isIn = false;

                for (SSProduit produitIn : products) {
                    if (produitIn.getIdProduit() == produit.getIdProduit()) {
                        isIn = true;
                        break;
                    }
                }

                if (isFavorite != null && isFavorite && !isIn) {
                    produit.setCategory(categorie);
                    // Rows are always built with favorite set to true, so every heart shows as on.
                    datas.add(new FavoriteProductItem(produit, true));
                    products.add(produit);
                }
            }
        }

        // Full refresh because the rows are rebuilt from scratch; the empty layout and the list
        // swap visibility depending on whether any row remains.
        favoriteProductsAdapter.notifyDataSetChanged();
        binding.emptyLayout.setVisibility(datas.isEmpty() ? View.VISIBLE : View.GONE);
        binding.favoriteProductsRecyclerView.setVisibility(datas.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void loadDatas() {
        // The DAO query is filtered by the current day, hour, date and VAE mode from
        // SSGeolocation; its result replaces categories entirely before the rows are rebuilt.
        int jour = SSGeolocation.shared().currentJour(activity);
        int heure = SSGeolocation.shared().currentHeure(activity);
        Date date = SSGeolocation.shared().currentDate(activity);
        boolean isVae = SSGeolocation.shared().isVae();

        categories.clear();
        categories.addAll(SSCarteDAO.produits(activity, false, true, new ArrayList<>(), new ArrayList<>(), null, jour, heure, date, isVae));
        reloadDatas();
    }

    private class ToggleFavoriteTask extends SSAsyncTask {

        private String idProduct;

        public void setIdProduct(String idProduct) {
            this.idProduct = idProduct;
        }

        /**
         * Refetching the customer after the toggle is what lets reloadDatas see the new state. A
         * failure in either call is swallowed, so the list then reloads with whatever customer was
         * already stored.
         */
        @Override
        protected Void doInBackground(Void... voids) {
            try {
                SSWebServices.toggleFavorite(activity, idProduct);

                JSONObject customer = SSWebServices.customer(activity);
                SSGeolocation.shared().setCustomer(customer);
            } catch (Exception ignored) {

            }

            return super.doInBackground(voids);
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The loader is hidden before the view check, so it never stays up when the fragment's
            // view is gone.
            activity.showLoader(false);

            if (getView() == null) return;

            loadDatas();
        }
    }
}
