/*
 * Feeds a RecyclerView with a header row followed by one row per SSCompteItem. Position 0 is
 * always the header, so item rows are shifted by one: n items give n + 1 rows, and row p shows
 * items.get(p - 1). The header is rebuilt from the optional customer JSON set through setCustomer,
 * showing the first name, balance, member number and points. Item rows show an image and a label
 * and report taps to the optional listener.
 */
package com.ixdavan.common.account;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdavan.common.R;
import com.ixdavan.common.models.commons.SSComeInStatus;
import com.ixdavan.common.models.compte.SSCompteItem;
import com.ixdavan.common.utils.SSFormatters;
import com.ixdavan.common.utils.SSJSONUtils;

import java.util.List;

import org.json.JSONObject;

public class AccountItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    //region Variables

    private static final int TYPE_HEADER = 0;
    /**
     * Returned by getItemViewType; onCreateViewHolder treats every value other than TYPE_HEADER as
     * an item row.
     */
    private static final int TYPE_ACCOUNT_ITEM = 1;

    private final Context context;

    /**
     * Held by reference, so if the owner changes this list it must notify the adapter itself.
     */
    private final List<SSCompteItem> items;

    /**
     * When null, or when it lacks a non-empty id_customer, the header shows blank texts and hides
     * the loyalty block.
     */
    @Nullable
    private JSONObject customer;

    //region Listeners

    public interface OnAccountItemAdapterListener {
        void itemSelected(AccountItemAdapter accountItemAdapter, SSCompteItem compteItem);
    }

    private OnAccountItemAdapterListener onAccountItemAdapterListener;

    //endregion

    //endregion

    //region Custom Setters & Getters

    public void setCustomer(@Nullable JSONObject customer) {
        this.customer = customer;
        // Rebinds every row, although only the header reads the customer.
        notifyDataSetChanged();
    }

    /**
     * May stay null; taps are then ignored.
     */
    public void setOnAccountItemAdapterListener(OnAccountItemAdapterListener onAccountItemAdapterListener) {
        this.onAccountItemAdapterListener = onAccountItemAdapterListener;
    }

    //endregion

    //region Initialization

    public AccountItemAdapter(Context context, List<SSCompteItem> items) {
        this.context = context;
        this.items = items;
    }

    //endregion

    //region Adapter View

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        View view;
        RecyclerView.ViewHolder viewHolder;

        switch (viewType) {
            case TYPE_HEADER:
                view = inflater.inflate(R.layout.adapter_account_header, parent, false);
                viewHolder = new AccountItemAdapter.AccountHeaderViewHolder(view);
                break;
            default:
                view = inflater.inflate(R.layout.adapter_account_item, parent, false);
                viewHolder = new AccountItemAdapter.AccountItemViewHolder(view);
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AccountItemAdapter.AccountHeaderViewHolder) {
            AccountItemAdapter.AccountHeaderViewHolder accountHeaderViewHolder = (AccountItemAdapter.AccountHeaderViewHolder) holder;

            // Defaults are reset on every bind because holders are recycled. Blanking the name
            // first keeps a previous customer's name from showing.
            boolean isComeIn = false;

            String numAdherent = "";
            String points = "";
            String cagnotte = "";

            accountHeaderViewHolder.compteHeaderNameTextView.setText("");

            if (customer != null && !SSJSONUtils.getStringValue(customer, "id_customer").isEmpty()) {
                SSComeInStatus.initialize(context);
                // comein only decides the loyalty block's visibility below; its texts are set
                // either way.
                isComeIn = SSJSONUtils.getBooleanValue(customer, "comein");

                String firstName = SSJSONUtils.getStringValue(customer, "firstname").trim();
                accountHeaderViewHolder.compteHeaderNameTextView.setText(firstName);

                // The balance string is parsed as a double, falling back to 0.0 when unparsable.
                // "12.5" is formatted with prix(12.5), while "abc" still shows prix(0.0). An empty
                // string leaves the balance text blank.
                String ma = SSJSONUtils.getStringValue(customer, "customer_loyalty_cagnotte");
                if (!ma.isEmpty()) {
                    double cag = 0.0;

                    try {
                        cag = Double.parseDouble(ma);
                    } catch (Exception ignore) {}

                    String priceFormatted = SSFormatters.prix(cag);
                    String format = context.getString(R.string.reste_x_sur_votre_cagnotte);
                    cagnotte = format.replace("{{0}}", priceFormatted);
                }

                // The member number and points come from this nested object; each is filled only
                // when its value is non-empty and stays "" otherwise.
                JSONObject np = SSJSONUtils.getJSONObject(customer, "NeolaneParams");
                if (np != null) {
                    String clientNumber = SSJSONUtils.getStringValue(np, "account");
                    String pointsValue = SSJSONUtils.getStringValue(np, "nbPoints");

                    if (!clientNumber.isEmpty()) {
                        String format = context.getString(R.string.num_my_sushi_shop_x);
                        numAdherent = format.replace("{{0}}", clientNumber);
                    }
                    if (!pointsValue.isEmpty()) {
                        String format = context.getString(R.string.x_points);
                        points = format.replace("{{0}}", pointsValue);
                    }
                }
            }

            accountHeaderViewHolder.compteMySushiLayout.setVisibility(isComeIn ? View.VISIBLE : View.GONE);
            accountHeaderViewHolder.compteMySushiCagnotteTextView.setText(cagnotte);
            accountHeaderViewHolder.compteMySushiIdTextView.setText(numAdherent);
            accountHeaderViewHolder.compteNbPointsTextView.setText(points);

        } else if (holder instanceof AccountItemAdapter.AccountItemViewHolder) {
            AccountItemAdapter.AccountItemViewHolder accountItemViewHolder = (AccountItemAdapter.AccountItemViewHolder) holder;

            // Shifted by one for the header: position 1 shows items.get(0).
            final SSCompteItem compteItem = items.get(position - 1);

            // The tag carries the bound item so the click reads whatever item this recycled view
            // currently shows. The listener is replaced on every bind.
            accountItemViewHolder.rootLayout.setTag(compteItem);
            accountItemViewHolder.rootLayout.setOnClickListener(v -> {
                SSCompteItem itemSelected = (SSCompteItem) v.getTag();

                if (onAccountItemAdapterListener != null) {
                    onAccountItemAdapterListener.itemSelected(AccountItemAdapter.this, itemSelected);
                }
            });

            // getImageRessource must return a valid drawable id, or ResourcesCompat.getDrawable
            // throws.
            accountItemViewHolder.imageView.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), compteItem.getImageRessource(), null));
            accountItemViewHolder.titleTextView.setText(compteItem.getLibelle());
        }
    }

    @Override
    public int getItemCount() {
        // The extra row is the header, so an empty list still shows one row.
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header; every later position is an item row.
        if (position == 0) {
            return TYPE_HEADER;
        }

        return TYPE_ACCOUNT_ITEM;
    }

    //endregion

    //region ViewHolder

    public static class AccountHeaderViewHolder extends RecyclerView.ViewHolder {

        /**
         * Looked up once when the holder is created, then reused on every bind.
         */
        private final TextView compteHeaderNameTextView;

        private final ConstraintLayout compteMySushiLayout;
        private final TextView compteMySushiIdTextView;
        private final TextView compteNbPointsTextView;
        private final TextView compteMySushiCagnotteTextView;

        public AccountHeaderViewHolder(View itemView) {
            super(itemView);

            compteHeaderNameTextView = itemView.findViewById(R.id.compteHeaderNameTextView);
            compteMySushiLayout = itemView.findViewById(R.id.compteMySushiLayout);
            compteMySushiIdTextView = itemView.findViewById(R.id.compteMySushiIdTextView);
            compteNbPointsTextView = itemView.findViewById(R.id.compteNbPointsTextView);
            compteMySushiCagnotteTextView = itemView.findViewById(R.id.compteMySushiCagnotteTextView);
        }
    }

    public static class AccountItemViewHolder extends RecyclerView.ViewHolder {

        /**
         * The whole row is the click target that carries the item tag.
         */
        private final ConstraintLayout rootLayout;
        private final ImageView imageView;
        private final TextView titleTextView;

        public AccountItemViewHolder(View itemView) {
            super(itemView);

            rootLayout = itemView.findViewById(R.id.rootLayout);

            imageView = itemView.findViewById(R.id.imageView);
            titleTextView = itemView.findViewById(R.id.titleTextView);
        }
    }

    //endregion

}
