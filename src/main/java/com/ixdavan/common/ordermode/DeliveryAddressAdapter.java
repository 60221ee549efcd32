/*
 * Shows a RecyclerView list for choosing a delivery location: a fixed spacer row at position 0, a
 * "near me" proximity row at position 1, and one row per address JSON object after that.
 * getItemViewType maps positions to these three kinds, onCreateViewHolder builds the matching
 * holder, and onBindViewHolder fills it. Taps go to an optional OnDeliveryAddressAdapterListener,
 * either as proximitySelected() or as an index into the addresses list. Proximity state lives in
 * this adapter. Each address's selection comes from its own JSON.
 */
package com.ixdavan.common.ordermode;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdavan.common.R;
import com.ixdavan.common.models.commons.SSPays;
import com.ixdavan.common.sqlite.SSSetupDAO;
import com.ixdavan.common.utils.SSJSONUtils;

import java.util.List;

import org.json.JSONObject;

public class DeliveryAddressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_PROXIMITY = 1;
    private static final int TYPE_ADDRESS = 2;

    private final Context context;
    private OnDeliveryAddressAdapterListener onDeliveryAddressAdapterListener;
    /**
     * The list is kept by reference, so if the caller changes it, the caller must also notify the
     * adapter, or getItemCount and the bound rows will disagree.
     */
    private final List<JSONObject> addresses;
    private String proximityText;
    /**
     * Defaults to true, so the proximity row shows as selected until setProximitySelected(false)
     * is called.
     */
    private boolean proximitySelected = true;

    public interface OnDeliveryAddressAdapterListener {
        void proximitySelected();
        void addressIndexSelected(int index);
    }

    public DeliveryAddressAdapter(Context context, List<JSONObject> addresses) {
        this.context = context;
        this.addresses = addresses;
    }

    public void setOnDeliveryAddressAdapterListener(OnDeliveryAddressAdapterListener onDeliveryAddressAdapterListener) {
        this.onDeliveryAddressAdapterListener = onDeliveryAddressAdapterListener;
    }

    public void setProximityText(String proximityText) {
        this.proximityText = proximityText;
        // Rebinds every row, including the addresses, even though only the proximity row reads
        // this text.
        this.notifyDataSetChanged();
    }

    public String getProximityText() {
        return proximityText;
    }

    public void setProximitySelected(boolean selected) {
        this.proximitySelected = selected;
        this.notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        if (viewType == TYPE_HEADER) {
            Space header = new Space(parent.getContext());
            // Converts 20 dp to pixels and truncates. For example, density 2.75 gives 55 px.
            RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, (int) (20 * parent.getContext().getResources().getDisplayMetrics().density));
            header.setLayoutParams(layoutParams);
            return new DeliveryHeaderViewHolder(header);
        }
        else if (viewType == TYPE_PROXIMITY) {
            View view = layoutInflater.inflate(R.layout.adapter_delivery_proximity, parent, false);
            return new DeliveryProximityViewHolder(view);
        }
        else {
            View view = layoutInflater.inflate(R.layout.adapter_delivery_address, parent, false);
            return new DeliveryAddressViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DeliveryProximityViewHolder) {
            DeliveryProximityViewHolder deliveryProximityViewHolder = ((DeliveryProximityViewHolder)holder);

            deliveryProximityViewHolder.rootLayout.setTag(position - 1);
            deliveryProximityViewHolder.rootLayout.setOnClickListener(view -> {
                if (this.onDeliveryAddressAdapterListener != null) {
                    this.onDeliveryAddressAdapterListener.proximitySelected();
                }
            });

            deliveryProximityViewHolder.subtitleTextView.setText(this.proximityText);
            // The icon, the selection view and the separator all follow the same flag: selected
            // shows the selection view and hides the separator, and unselected does the reverse.
            deliveryProximityViewHolder.imageView.setImageResource(this.proximitySelected ? R.drawable.ic_location_on : R.drawable.ic_location);

            deliveryProximityViewHolder.selectionView.setVisibility(this.proximitySelected ? View.VISIBLE : View.GONE);
            deliveryProximityViewHolder.separatorView.setVisibility(this.proximitySelected ? View.GONE : View.VISIBLE);
        }
        else if (holder instanceof DeliveryAddressViewHolder) {
            // Positions 0 and 1 are the spacer and proximity rows, so position 4 maps to
            // addresses.get(2).
            int addressIndex = position - 2;
            DeliveryAddressViewHolder deliveryAddressViewHolder = ((DeliveryAddressViewHolder)holder);

            JSONObject address = this.addresses.get(addressIndex);

            // The index is stored on the row and read back in the click handler, so the listener
            // gets the index from this row's latest bind.
            deliveryAddressViewHolder.rootLayout.setTag(addressIndex);
            deliveryAddressViewHolder.rootLayout.setOnClickListener(view -> {
                int localAddressIndex = (int)view.getTag();

                if (this.onDeliveryAddressAdapterListener != null) {
                    this.onDeliveryAddressAdapterListener.addressIndexSelected(localAddressIndex);
                }
            });

            // The title is built from the "number" value followed by the "street" value.
            String street = SSJSONUtils.getStringValue(address, "number");
            String additionalAddress = SSJSONUtils.getStringValue(address, "street");
            String postalCode = SSJSONUtils.getStringValue(address, "postcode");
            String city = SSJSONUtils.getStringValue(address, "city");
            String idCountry = SSJSONUtils.getStringValue(address, "id_country");
            int intCountry = 0;

            // A missing or non-numeric id_country leaves intCountry at 0, which skips the country
            // lookup so that no country name is shown.
            try { intCountry = Integer.parseInt(idCountry); } catch (Exception e) { }
            SSPays pays = intCountry > 0 ? SSSetupDAO.pays(this.context, intCountry) : null;

            // The separating space is added only when the number is non-empty, so an address
            // without a number has no leading space.
            if (!street.isEmpty()) street += " ";

            street += additionalAddress;
            deliveryAddressViewHolder.titleTextView.setText(street);

            String address2 = postalCode;
            if (!address2.isEmpty()) address2 += " ";
            address2 += city;
            // The country name is added only when postcode or city produced text. For example,
            // "75001" and "Paris" with a country give "75001 Paris, France", while an empty
            // postcode and city give an empty subtitle.
            if (pays != null && !address2.isEmpty()) address2 += ", " + pays.getNom();
            deliveryAddressViewHolder.subtitleTextView.setText(address2);

            // Selection is read from each address's own "selected" key and is independent of
            // proximitySelected, so both kinds of row can look selected at the same time.
            boolean selected = SSJSONUtils.getBooleanValue(address, "selected");
            deliveryAddressViewHolder.selectionView.setVisibility(selected ? View.VISIBLE : View.GONE);
            deliveryAddressViewHolder.separatorView.setVisibility(selected ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // Two fixed rows plus one per address. For example, 3 addresses give 5 items, and an empty
        // list still shows the spacer and the proximity row.
        return this.addresses.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        // The first two positions are fixed, and every later position is treated as an address.
        if (position == 0) return TYPE_HEADER;
        else if (position == 1) return TYPE_PROXIMITY;
        else return TYPE_ADDRESS;
    }

    public static class DeliveryHeaderViewHolder extends RecyclerView.ViewHolder {
        public DeliveryHeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class DeliveryProximityViewHolder extends RecyclerView.ViewHolder {
        private final ConstraintLayout rootLayout;
        private final View selectionView;
        private final ImageView imageView;
        private final View separatorView;
        private final TextView subtitleTextView;

        public DeliveryProximityViewHolder(View itemView) {
            super(itemView);
            this.rootLayout = itemView.findViewById(R.id.rootLayout);
            this.selectionView = itemView.findViewById(R.id.selectionView);
            this.imageView = itemView.findViewById(R.id.imageView);
            this.separatorView = itemView.findViewById(R.id.separatorView);
            this.subtitleTextView = itemView.findViewById(R.id.subtitleTextView);
        }
    }

    public static class DeliveryAddressViewHolder extends RecyclerView.ViewHolder {
        private final ConstraintLayout rootLayout;
        private final View selectionView;
        private final View separatorView;
        private final TextView titleTextView;
        private final TextView subtitleTextView;

        public DeliveryAddressViewHolder(View itemView) {
            super(itemView);
            this.rootLayout = itemView.findViewById(R.id.rootLayout);
            this.selectionView = itemView.findViewById(R.id.selectionView);
            this.separatorView = itemView.findViewById(R.id.separatorView);
            this.titleTextView = itemView.findViewById(R.id.titleTextView);
            this.subtitleTextView = itemView.findViewById(R.id.subtitleTextView);
        }
    }
}
