/*
 * Renders a mixed list of payment-mode rows in a RecyclerView, where each row's model class
 * decides its layout: a separator, a title, a payment block, a direct-link block, a saved card, an
 * add-card button or a disabled card. getItemViewType maps the item's class to one of the TYPE_
 * constants, onCreateViewHolder inflates the matching view binding and holder for that constant,
 * and onBindViewHolder checks the holder and item classes again before passing the item to the
 * holder's bindData. The listener given to the constructor goes to the four holders that take one;
 * the PaymentAdapter holders and the add-card holder use it for clicks. The item list is kept as
 * the same reference the caller passed in, so any change to it must be followed by the usual
 * RecyclerView notify calls.
 */
package com.ixdavan.common.cart.payment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixdavan.common.R;
import com.ixdavan.common.databinding.AdapterPaymentModeAddCardBinding;
import com.ixdavan.common.databinding.AdapterPaymentModeBlockBinding;
import com.ixdavan.common.databinding.AdapterPaymentModeBlockCardBinding;
import com.ixdavan.common.databinding.AdapterPaymentModeBlockCardDisabledBinding;
import com.ixdavan.common.databinding.AdapterPaymentModeBlockDirectLinkBinding;
import com.ixdavan.common.databinding.AdapterPaymentModeTitleBinding;
import com.ixdavan.common.databinding.AdapterPaymentSeparatorBinding;
import com.ixdavan.common.models.commons.SSPaiement;
import com.ixdavan.common.utils.SSJSONUtils;
import com.ixdavan.common.utils.SSUtils;

import java.util.List;

public class PaymentModeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes: getItemViewType returns them and onCreateViewHolder reads them, so each
     * value must stay distinct and the two methods must keep the same mapping.
     */
    private static final int TYPE_SEPARATOR = 0;
    private static final int TYPE_TITLE = 1;
    private static final int TYPE_MODE_BLOCK = 2;
    private static final int TYPE_MODE_BLOCK_DIRECT_LINK = 3;
    private static final int TYPE_MODE_BLOCK_CARD = 4;
    private static final int TYPE_ADD_CARD = 5;
    private static final int TYPE_MODE_BLOCK_CARD_DISABLED = 6;

    /**
     * Same list object the caller passed in. Every element must be one of the seven item classes,
     * because any other class, or null, makes getItemViewType throw.
     */
    private final List<Object> datas;
    /**
     * Handed to the clickable holders at creation time. The add-card holder checks it for null
     * before each click, so a null listener there just turns taps into no-ops.
     */
    private final PaymentAdapter.OnPaymentAdapterListener onPaymentAdapterListener;

    public PaymentModeAdapter(List<Object> datas, PaymentAdapter.OnPaymentAdapterListener onPaymentAdapterListener) {
        this.datas = datas;
        this.onPaymentAdapterListener = onPaymentAdapterListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating from the parent's context means each row picks up the RecyclerView's theme.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        if (viewType == TYPE_SEPARATOR) {
            return new PaymentSeparatorViewHolder(AdapterPaymentSeparatorBinding.inflate(inflater, parent, false));
        } else if (viewType == TYPE_TITLE) {
            return new PaymentModeTitleViewHolder(AdapterPaymentModeTitleBinding.inflate(inflater, parent, false));
        } else if (viewType == TYPE_MODE_BLOCK) {
            return new PaymentAdapter.PaymentModeBlockViewHolder(
                    AdapterPaymentModeBlockBinding.inflate(inflater, parent, false), onPaymentAdapterListener);
        } else if (viewType == TYPE_MODE_BLOCK_DIRECT_LINK) {
            return new PaymentAdapter.PaymentModeBlockDirectLinkViewHolder(
                    AdapterPaymentModeBlockDirectLinkBinding.inflate(inflater, parent, false),
                    onPaymentAdapterListener);
        } else if (viewType == TYPE_MODE_BLOCK_CARD) {
            return new PaymentAdapter.PaymentModeBlockCardViewHolder(
                    AdapterPaymentModeBlockCardBinding.inflate(inflater, parent, false), onPaymentAdapterListener);
        } else if (viewType == TYPE_ADD_CARD) {
            return new PaymentModeAddCardViewHolder(
                    AdapterPaymentModeAddCardBinding.inflate(inflater, parent, false), onPaymentAdapterListener);
        } else if (viewType == TYPE_MODE_BLOCK_CARD_DISABLED) {
            return new PaymentModeBlockCardDisabledViewHolder(
                    AdapterPaymentModeBlockCardDisabledBinding.inflate(inflater, parent, false));
        } else {
            // Fallback for a code outside 0–6. getItemViewType throws rather than return such a
            // code, so rows only reach this branch through a view type that did not come from
            // getItemViewType.
            return new PaymentSeparatorViewHolder(AdapterPaymentSeparatorBinding.inflate(inflater, parent, false));
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // RecyclerView calls getItemViewType for this position before it creates or reuses a
        // holder, so the holder normally matches the item class tested below.
        Object item = datas.get(position);

        // Each branch needs both the holder class and the item class to match. If no pair matches,
        // nothing is bound and the holder keeps whatever it showed before.
        if (holder instanceof PaymentSeparatorViewHolder && item instanceof PaymentSeparatorItem) {
            ((PaymentSeparatorViewHolder) holder).bindData((PaymentSeparatorItem) item);
        } else if (holder instanceof PaymentModeTitleViewHolder && item instanceof PaymentModeTitleItem) {
            ((PaymentModeTitleViewHolder) holder).bindData((PaymentModeTitleItem) item);
        } else if (holder instanceof PaymentAdapter.PaymentModeBlockViewHolder && item instanceof PaymentModeBlockItem) {
            ((PaymentAdapter.PaymentModeBlockViewHolder) holder).bindData((PaymentModeBlockItem) item);
        } else if (holder instanceof PaymentAdapter.PaymentModeBlockDirectLinkViewHolder
                && item instanceof PaymentModeBlockDirectLinkItem) {
            ((PaymentAdapter.PaymentModeBlockDirectLinkViewHolder) holder)
                    .bindData((PaymentModeBlockDirectLinkItem) item);
        } else if (holder instanceof PaymentAdapter.PaymentModeBlockCardViewHolder
                && item instanceof PaymentModeBlockCardItem) {
            ((PaymentAdapter.PaymentModeBlockCardViewHolder) holder).bindData((PaymentModeBlockCardItem) item);
        } else if (holder instanceof PaymentModeAddCardViewHolder && item instanceof PaymentModeAddCardItem) {
            ((PaymentModeAddCardViewHolder) holder).bindData((PaymentModeAddCardItem) item);
        } else if (holder instanceof PaymentModeBlockCardDisabledViewHolder
                && item instanceof PaymentModeBlockCardDisabledItem) {
            ((PaymentModeBlockCardDisabledViewHolder) holder).bindData((PaymentModeBlockCardDisabledItem) item);
        }

    }

    @Override
    public int getItemCount() {
        // Read live from the shared list, so the count follows any change the caller makes to it.
        return datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A null item matches none of the instanceof tests and falls through to the exception.
        Object item = datas.get(position);
        if (item instanceof PaymentSeparatorItem) {
            return TYPE_SEPARATOR;
        } else if (item instanceof PaymentModeTitleItem) {
            return TYPE_TITLE;
        } else if (item instanceof PaymentModeBlockItem) {
            return TYPE_MODE_BLOCK;
        } else if (item instanceof PaymentModeBlockDirectLinkItem) {
            return TYPE_MODE_BLOCK_DIRECT_LINK;
        } else if (item instanceof PaymentModeBlockCardItem) {
            return TYPE_MODE_BLOCK_CARD;
        } else if (item instanceof PaymentModeAddCardItem) {
            return TYPE_ADD_CARD;
        } else if (item instanceof PaymentModeBlockCardDisabledItem) {
            return TYPE_MODE_BLOCK_CARD_DISABLED;
        } else {
            // Thrown during layout, so an unsupported element crashes the list instead of being
            // skipped.
            throw new IllegalArgumentException("Unsupported item type");
        }
    }

    /**
     * Common parent for this adapter's own holders, so each one takes a single item type in
     * bindData.
     */
    private static abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {
        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        public abstract void bindData(T data);
    }

    public static class PaymentSeparatorViewHolder extends PaymentModeAdapter.BaseViewHolder<PaymentSeparatorItem> {
        public PaymentSeparatorViewHolder(AdapterPaymentSeparatorBinding binding) {
            super(binding.getRoot());
        }

        /**
         * A separator row takes its look entirely from the layout, so the item carries nothing to
         * show.
         */
        @Override
        public void bindData(PaymentSeparatorItem data) {
            // No data to bind
        }
    }

    public static class PaymentModeTitleViewHolder extends PaymentModeAdapter.BaseViewHolder<PaymentModeTitleItem> {
        private final AdapterPaymentModeTitleBinding binding;

        public PaymentModeTitleViewHolder(AdapterPaymentModeTitleBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bindData(PaymentModeTitleItem data) {
            // The text is set again on every bind, because a recycled holder still shows the
            // previous row's title.
            binding.titleTextView.setText(data.getTitle());
        }
    }

    public static class PaymentModeAddCardViewHolder extends PaymentModeAdapter.BaseViewHolder<PaymentModeAddCardItem> {
        private final AdapterPaymentModeAddCardBinding binding;

        public PaymentModeAddCardViewHolder(AdapterPaymentModeAddCardBinding binding,
                PaymentAdapter.OnPaymentAdapterListener onPaymentAdapterListener) {
            super(binding.getRoot());
            this.binding = binding;
            // The listener is attached once, when the holder is created. It reads the payment from
            // the button's tag, so a recycled holder reports the payment of the row it now shows,
            // not the one it was created for.
            binding.addCardButton.setOnClickListener(v -> {
                if (onPaymentAdapterListener != null) {
                    onPaymentAdapterListener.addCardSelected((SSPaiement) v.getTag());
                }
            });
        }

        @Override
        public void bindData(PaymentModeAddCardItem data) {
            // The tag is refreshed on every bind so the click handler set in the constructor
            // always sees the current row's payment.
            binding.addCardButton.setTag(data.getPaiement());
        }
    }

    public static class PaymentModeBlockCardDisabledViewHolder
            extends PaymentModeAdapter.BaseViewHolder<PaymentModeBlockCardDisabledItem> {
        private final AdapterPaymentModeBlockCardDisabledBinding binding;
        /**
         * Taken from the row's root view and used for both string resources and Glide.
         */
        private final Context context;

        public PaymentModeBlockCardDisabledViewHolder(AdapterPaymentModeBlockCardDisabledBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.context = binding.getRoot().getContext();
        }

        @Override
        public void bindData(PaymentModeBlockCardDisabledItem data) {
            // Every value comes from the card JSONObject by key, via SSJSONUtils.getStringValue:
            // "cardNum" for the title, "marque_image_url" for the icon and "expiryDate" for the
            // expiry.
            binding.titleTextView.setText(SSJSONUtils.getStringValue(data.getCard(), "cardNum"));
            Glide.with(context).load(SSJSONUtils.getStringValue(data.getCard(), "marque_image_url"))
                    .into(binding.iconImageView);

            String expireDateString = SSJSONUtils.getStringValue(data.getCard(), "expiryDate");
            String expiration = "";
            // Only a four-character value gets formatted, split after its second character. For
            // example "0926" becomes the expire_en string followed by " 09/26". Any other length
            // leaves the expiration text empty, which also clears what a recycled row showed
            // before.
            if (expireDateString.length() == 4) {
                expiration = context.getString(R.string.expire_en) + " " + expireDateString.substring(0, 2) + "/"
                        + expireDateString.substring(2, 4);
            }
            binding.expirationTextView.setText(expiration);

            String messsage;
            // The choice of message depends on SSUtils.isCardValid with the raw expiry string. If
            // it returns true, the row shows the generic not-available text. If it returns false,
            // the row shows the expired-card text that points the user to their personal space to
            // remove it.
            if (SSUtils.isCardValid(expireDateString)) {
                messsage = context.getString(R.string.cette_carte_n_est_pas_disponible);
            } else {
                messsage = context.getString(
                        R.string.votre_carte_est_expiree_vous_pouvez_la_supprimer_depuis_votre_espace_personnel);
            }
            binding.messageTextView.setText(messsage);
        }

    }
}
