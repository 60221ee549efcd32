/*
 * Lists shops in a RecyclerView below a fixed spacer row. Each shop row shows the name, the
 * address, the opening or exceptional-closure status, the distance from the user and the selection
 * state. Positions after the spacer map to shop indexes, and taps report that index to an optional
 * OnVAEShopAdapterListener. Closure data set through setShopsClosure and the user location from
 * the shared SSGeolocation instance are read fresh at every bind.
 */
package com.ixdavan.common.ordermode;

import android.content.Context;
import android.location.Location;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdavan.common.R;
import com.ixdavan.common.models.shop.SSShop;
import com.ixdavan.common.utils.SSGeolocation;

import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class VAEShopAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_SHOP = 1;

    private final Context context;
    private OnVAEShopAdapterListener onVAEShopAdapterListener;
    private final List<SSShop> shops;
    /**
     * Each element is expected to be an object with "id_store" and "closed". It may be null, in
     * which case no shop is treated as exceptionally closed.
     */
    private JSONArray shopsClosure;

    public interface OnVAEShopAdapterListener {
        void vaeShopIndexSelected(int shopIndex);
    }

    public void setShopsClosure(JSONArray shopsClosure) {
        // Does not notify the adapter, so rows already on screen keep their old status until they
        // are next bound.
        this.shopsClosure = shopsClosure;
    }

    public void setOnVAEShopAdapterListener(OnVAEShopAdapterListener onVAEShopAdapterListener) {
        this.onVAEShopAdapterListener = onVAEShopAdapterListener;
    }

    public VAEShopAdapter(Context context, List<SSShop> shops) {
        this.context = context;
        this.shops = shops;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        if (viewType == TYPE_HEADER) {
            Space header = new Space(parent.getContext());
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, (int) (20 * parent.getContext().getResources().getDisplayMetrics().density));
            header.setLayoutParams(layoutParams);
            return new VAEHeaderViewHolder(header);
        }
        else {
            View view = layoutInflater.inflate(R.layout.adapter_vae_shop, parent, false);
            return new VAEShopViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof VAEShopViewHolder) {
            // Position 0 is the spacer, so position 1 is shops.get(0).
            int shopIndex = position - 1;
            VAEShopViewHolder shopViewHolder = ((VAEShopViewHolder)holder);
            SSShop shop = this.shops.get(shopIndex);
            shopViewHolder.rootLayout.setTag(shopIndex);
            shopViewHolder.rootLayout.setOnClickListener(view -> {
                int localShopIndex = (int)view.getTag();

                if (this.onVAEShopAdapterListener != null) {
                    this.onVAEShopAdapterListener.vaeShopIndexSelected(localShopIndex);
                }
            });

            boolean exceptionnallyClosed = false;
            if (this.shopsClosure != null) {
                // A linear scan that stops at the first entry whose id_store matches. A missing
                // id_store defaults to -1, and an element that is not a JSON object throws and is
                // skipped.
                for (int indexClosureShop = 0; indexClosureShop < this.shopsClosure.length(); indexClosureShop++) {
                    try {
                        JSONObject shopClosure = this.shopsClosure.getJSONObject(indexClosureShop);

                        if (shopClosure.optInt("id_store", -1) == shop.getIdShop()) {
                            // The matching entry's "closed" flag decides the status. A matching
                            // entry without the flag counts as open.
                            exceptionnallyClosed = shopClosure.optBoolean("closed", false);
                            break;
                        }
                    } catch (Exception e) { }
                }
            }

            // The title is a fixed literal prefix followed by the shop's name.
            String name = "Sushi Shop " + shop.getNom();
            shopViewHolder.titleTextView.setText(name);
            shopViewHolder.subtitleTextView.setText(shop.getAdresseWithCity());

            // An exceptional closure replaces the normal opening-hours text and colour with a
            // fixed string in red.
            if (exceptionnallyClosed) {
                shopViewHolder.infoTextView.setText(this.context.getString(R.string.exceptionnellement_ferme));
                shopViewHolder.infoTextView.setTextColor(ContextCompat.getColor(this.context, R.color.red));
            }
            else {
                shopViewHolder.infoTextView.setText(shop.horaireText(this.context));
                shopViewHolder.infoTextView.setTextColor(shop.getHoraireColor());
            }

            Location userLocation = SSGeolocation.shared().getUserLocation();
            Location shopLocation = shop.getLocation();

            if (userLocation != null && shopLocation != null) {
                float distanceInMeters = userLocation.distanceTo(shopLocation);

                // At 1000 m and above the distance is shown in whole kilometres, rounded with
                // %.0f. For example, 1499 m shows "1 km" and 1500 m shows "2 km". Below 1000 m it
                // stays in metres, so 999.6 m shows "1000 m".
                if (distanceInMeters >= 1000) {
                    shopViewHolder.distanceTextView.setText(String.format(Locale.getDefault(),"%.0f km", distanceInMeters / 1000));
                }
                else {
                    shopViewHolder.distanceTextView.setText(String.format(Locale.getDefault(),"%.0f m", distanceInMeters));
                }
            }
            else {
                // The text is cleared explicitly so that a recycled row does not keep the distance
                // from the shop it showed before.
                shopViewHolder.distanceTextView.setText("");
            }

            // The selection view and the separator are mutually exclusive, driven by
            // shop.isSelected().
            shopViewHolder.selectionView.setVisibility(shop.isSelected() ? View.VISIBLE : View.GONE);
            shopViewHolder.separatorView.setVisibility(shop.isSelected() ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // One spacer row plus one row per shop.
        return this.shops.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEADER : TYPE_SHOP;
    }

    public static class VAEHeaderViewHolder extends RecyclerView.ViewHolder {
        public VAEHeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class VAEShopViewHolder extends RecyclerView.ViewHolder {
        private final ConstraintLayout rootLayout;
        private final View selectionView;
        private final View separatorView;
        private final TextView titleTextView;
        private final TextView subtitleTextView;
        private final TextView infoTextView;
        private final TextView distanceTextView;

        public VAEShopViewHolder(View itemView) {
            super(itemView);
            this.rootLayout = itemView.findViewById(R.id.rootLayout);
            this.selectionView = itemView.findViewById(R.id.selectionView);
            this.separatorView = itemView.findViewById(R.id.separatorView);
            this.titleTextView = itemView.findViewById(R.id.titleTextView);
            this.subtitleTextView = itemView.findViewById(R.id.subtitleTextView);
            this.infoTextView = itemView.findViewById(R.id.infoTextView);
            this.distanceTextView = itemView.findViewById(R.id.distanceTextView);
        }
    }
}
