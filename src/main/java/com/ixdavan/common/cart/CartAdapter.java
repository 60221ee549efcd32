/*
 * Drives a RecyclerView cart screen from one mixed list of item objects. getItemViewType maps each
 * item's runtime class to one of fourteen integer type constants, onCreateViewHolder inflates the
 * matching view binding and holder for that constant, and onBindViewHolder casts the holder and
 * the item and calls the holder's bindData. Holders that react to taps get the adapter's listener
 * in their constructor and read the tapped product, advantage, voucher or discount infos back from
 * a view tag that bindData sets on every bind. The static lastDiscountInfos is reset by the
 * adapter constructor and written by the KXM holder each time it loads new infos.
 */
package com.ixdavan.common.cart;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixdavan.common.R;
import com.ixdavan.common.cart.payment.PaymentAdapter;
import com.ixdavan.common.databinding.AdapterCartAddProductsBinding;
import com.ixdavan.common.databinding.AdapterCartAddVoucherBinding;
import com.ixdavan.common.databinding.AdapterCartAdvantageBinding;
import com.ixdavan.common.databinding.AdapterCartDiscountBinding;
import com.ixdavan.common.databinding.AdapterCartDiscountKxmBinding;
import com.ixdavan.common.databinding.AdapterCartDiscountOfferedBinding;
import com.ixdavan.common.databinding.AdapterCartEndServiceBinding;
import com.ixdavan.common.databinding.AdapterCartHappyHourBinding;
import com.ixdavan.common.databinding.AdapterCartMySushiWidgetBinding;
import com.ixdavan.common.databinding.AdapterCartProductBinding;
import com.ixdavan.common.databinding.AdapterCartSectionHeaderBinding;
import com.ixdavan.common.databinding.AdapterCartSeparatorBinding;
import com.ixdavan.common.databinding.AdapterCartTotalBinding;
import com.ixdavan.common.databinding.AdapterCartVoucherBinding;
import com.ixdavan.common.models.carte.SSAccompagnement;
import com.ixdavan.common.models.carte.SSDiscount;
import com.ixdavan.common.models.carte.SSDiscountOffered;
import com.ixdavan.common.sqlite.SSCarteDAO;
import com.ixdavan.common.utils.SSFormatters;
import com.ixdavan.common.utils.SSGeolocation;
import com.ixdavan.common.utils.SSJSONUtils;
import com.ixdavan.common.utils.SSUtils;

import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import kotlin.Triple;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Extends RecyclerView.Adapter with the base ViewHolder type, so each holder class below can be
 * returned from one factory and told apart again with instanceof when binding.
 */
public class CartAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Kept by reference as passed in. Its order is the display order, and each element must be an
     * instance of one of the fourteen item classes checked in getItemViewType, or that method
     * throws.
     */
    private final List<Object> datas;
    /**
     * May be null: every click handler below checks it before calling, so taps then do nothing
     * beyond any local view changes.
     */
    private final OnCartAdapterListener onCartAdapterListener;

    /**
     * Values 0 to 13, one per item class. RecyclerView pools recycled holders by these values, so
     * each must stay distinct: two classes sharing a value would hand one class's holder to the
     * other's items, and onBindViewHolder's paired instanceof checks would then skip binding
     * without any error.
     */
    public static final int TYPE_END_SERVICE = 0;
    public static final int TYPE_HAPPY_HOUR = 1;
    public static final int TYPE_PRODUCT = 2;
    public static final int TYPE_ADD_PRODUCTS = 3;
    public static final int TYPE_MY_SUSHI_WIDGET = 4;
    public static final int TYPE_SEPARATOR = 5;
    public static final int TYPE_SECTION_HEADER = 6;
    public static final int TYPE_ADVANTAGE = 7;
    public static final int TYPE_ADD_VOUCHER = 8;
    public static final int TYPE_VOUCHER = 9;
    public static final int TYPE_DISCOUNT = 10;
    public static final int TYPE_TOTAL = 11;
    public static final int TYPE_DISCOUNT_OFFERED = 12;
    public static final int TYPE_DISCOUNT_KXM = 13;

    /**
     * Shared across every adapter instance and every KXM holder; it records the last discount
     * infos actually loaded.
     */
    public static Triple<SSDiscount, Integer, List<JSONObject>> lastDiscountInfos;

    /**
     * Callbacks raised from holder click handlers. Methods that take a JSONObject receive the
     * object bindData last stored as the tapped view's tag, so they always get the item currently
     * shown in that row.
     */
    public interface OnCartAdapterListener {
        void closeSidedishSelected(JSONObject product);
        void productSelected(JSONObject product);
        void moreSelected(JSONObject product);
        /**
         * quantity here is the requested new total, not a delta. The handler computes it from the
         * shown quantity text minus or plus one, so a shown "3" gives 2 for minus and 4 for plus.
         */
        void minusSelected(JSONObject product, int quantity);
        void plusSelected(JSONObject product, int quantity);
        void advantageSelected(JSONObject product);
        void addVoucherSelected();
        void voucherSelected(JSONObject voucher);
        /**
         * Receives the Triple stored as the KXM view's tag, which is the same object last written
         * to lastDiscountInfos by that holder's bind.
         */
        void discountKxmSelected(Triple<SSDiscount, Integer, List<JSONObject>> discountInfos);
        void addProductsSelected();
    }

    /**
     * Neither argument is copied or checked here; the listener is handed on to each holder that
     * needs it when that holder is created.
     */
    public CartAdapter(List<Object> datas, OnCartAdapterListener onCartAdapterListener) {
        this.datas = datas;
        this.onCartAdapterListener = onCartAdapterListener;
        // Cleared on each new adapter.
        lastDiscountInfos = null;
    }

    /**
     * Picks the binding and holder class for a viewType. Any value outside the handled constants
     * falls back to the product layout and holder, built with the cart listener.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Layout Binding
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // Each layout is inflated with attachToParent false, because RecyclerView adds and removes
        // item views itself.
        if (viewType == TYPE_END_SERVICE) {
            AdapterCartEndServiceBinding binding = AdapterCartEndServiceBinding.inflate(layoutInflater, parent, false);
            return new CartEndServiceViewHolder(binding);
        } else if (viewType == TYPE_HAPPY_HOUR) {
            AdapterCartHappyHourBinding binding = AdapterCartHappyHourBinding.inflate(layoutInflater, parent, false);
            return new CartHappyHourViewHolder(binding);
        } else if (viewType == TYPE_PRODUCT) {
            AdapterCartProductBinding binding = AdapterCartProductBinding.inflate(layoutInflater, parent, false);
            return new CartProductViewHolder(binding, onCartAdapterListener);
        } else if (viewType == TYPE_ADD_PRODUCTS) {
            AdapterCartAddProductsBinding binding = AdapterCartAddProductsBinding.inflate(layoutInflater, parent, false);
            return new CartAddProductsViewHolder(binding, onCartAdapterListener);
        } else if (viewType == TYPE_MY_SUSHI_WIDGET) {
            AdapterCartMySushiWidgetBinding binding = AdapterCartMySushiWidgetBinding.inflate(layoutInflater, parent, false);
            return new CartMySushiWidgetViewHolder(binding);
        } else if (viewType == TYPE_SEPARATOR) {
            AdapterCartSeparatorBinding binding = AdapterCartSeparatorBinding.inflate(layoutInflater, parent, false);
            return new CartSeparatorViewHolder(binding);
        } else if (viewType == TYPE_SECTION_HEADER) {
            AdapterCartSectionHeaderBinding binding = AdapterCartSectionHeaderBinding.inflate(layoutInflater, parent, false);
            return new CartSectionHeaderViewHolder(binding);
        } else if (viewType == TYPE_ADVANTAGE) {
            AdapterCartAdvantageBinding binding = AdapterCartAdvantageBinding.inflate(layoutInflater, parent, false);
            return new CartAdvantageViewHolder(binding, onCartAdapterListener);
        } else if (viewType == TYPE_ADD_VOUCHER) {
            AdapterCartAddVoucherBinding binding = AdapterCartAddVoucherBinding.inflate(layoutInflater, parent, false);
            return new CartAddVoucherViewHolder(binding, onCartAdapterListener);
        } else if (viewType == TYPE_VOUCHER) {
            AdapterCartVoucherBinding binding = AdapterCartVoucherBinding.inflate(layoutInflater, parent, false);
            return new CartVoucherViewHolder(binding, onCartAdapterListener);
        } else if (viewType == TYPE_DISCOUNT) {
            AdapterCartDiscountBinding binding = AdapterCartDiscountBinding.inflate(layoutInflater, parent, false);
            return new CartDiscountViewHolder(binding);
        } else if (viewType == TYPE_TOTAL) {
            AdapterCartTotalBinding binding = AdapterCartTotalBinding.inflate(layoutInflater, parent, false);
            return new CartTotalViewHolder(binding);
        } else if (viewType == TYPE_DISCOUNT_OFFERED) {
            AdapterCartDiscountOfferedBinding binding = AdapterCartDiscountOfferedBinding.inflate(layoutInflater, parent, false);
            return new CartDiscountOfferedViewHolder(binding);
        } else if (viewType == TYPE_DISCOUNT_KXM) {
            AdapterCartDiscountKxmBinding binding = AdapterCartDiscountKxmBinding.inflate(layoutInflater, parent, false);
            return new CartDiscountKxmViewHolder(binding, onCartAdapterListener);
        } else {
            AdapterCartProductBinding binding = AdapterCartProductBinding.inflate(layoutInflater, parent, false);
            return new CartProductViewHolder(binding, onCartAdapterListener);
        }
    }

    /**
     * Binding happens only when the holder and the item belong to the same pair. If they do not
     * match, no branch runs and the recycled view keeps whatever it showed before, with no
     * exception.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Item
        Object data = datas.get(position);

        if (holder instanceof CartEndServiceViewHolder && data instanceof CartEndServiceItem) {
            CartEndServiceViewHolder cartEndServiceViewHolder = (CartEndServiceViewHolder) holder;
            CartEndServiceItem cartEndServiceItem = (CartEndServiceItem) data;
            cartEndServiceViewHolder.bindData(cartEndServiceItem);
        } else if (holder instanceof CartHappyHourViewHolder && data instanceof CartHappyHourItem) {
            CartHappyHourViewHolder cartHappyHourViewHolder = (CartHappyHourViewHolder) holder;
            CartHappyHourItem cartItem = (CartHappyHourItem) data;
            cartHappyHourViewHolder.bindData(cartItem);
        } else if (holder instanceof CartProductViewHolder && data instanceof CartProductItem) {
            CartProductViewHolder cartProductViewHolder = (CartProductViewHolder) holder;
            CartProductItem cartItem = (CartProductItem) data;
            cartProductViewHolder.bindData(cartItem);
        } else if (holder instanceof CartAddProductsViewHolder && data instanceof CartAddProductsItem) {
            CartAddProductsViewHolder cartAddProductsViewHolder = (CartAddProductsViewHolder) holder;
            CartAddProductsItem cartItem = (CartAddProductsItem) data;
            cartAddProductsViewHolder.bindData(cartItem);
        } else if (holder instanceof CartMySushiWidgetViewHolder && data instanceof CartMySushiWidgetItem) {
            CartMySushiWidgetViewHolder cartMySushiWidgetViewHolder = (CartMySushiWidgetViewHolder) holder;
            CartMySushiWidgetItem cartItem = (CartMySushiWidgetItem) data;
            cartMySushiWidgetViewHolder.bindData(cartItem);
        } else if (holder instanceof CartSeparatorViewHolder && data instanceof CartSeparatorItem) {
            CartSeparatorViewHolder cartSeparatorViewHolder = (CartSeparatorViewHolder) holder;
            CartSeparatorItem cartItem = (CartSeparatorItem) data;
            cartSeparatorViewHolder.bindData(cartItem);
        } else if (holder instanceof CartSectionHeaderViewHolder && data instanceof CartSectionHeaderItem) {
            CartSectionHeaderViewHolder cartSectionHeaderViewHolder = (CartSectionHeaderViewHolder) holder;
            CartSectionHeaderItem cartItem = (CartSectionHeaderItem) data;
            cartSectionHeaderViewHolder.bindData(cartItem);
        } else if (holder instanceof CartAdvantageViewHolder && data instanceof CartAdvantageItem) {
            CartAdvantageViewHolder cartAdvantageViewHolder = (CartAdvantageViewHolder) holder;
            CartAdvantageItem cartItem = (CartAdvantageItem) data;
            cartAdvantageViewHolder.bindData(cartItem);
        } else if (holder instanceof CartAddVoucherViewHolder && data instanceof CartAddVoucherItem) {
            CartAddVoucherViewHolder cartAddVoucherViewHolder = (CartAddVoucherViewHolder) holder;
            CartAddVoucherItem cartItem = (CartAddVoucherItem) data;
            cartAddVoucherViewHolder.bindData(cartItem);
        } else if (holder instanceof CartVoucherViewHolder && data instanceof CartVoucherItem) {
            CartVoucherViewHolder cartVoucherViewHolder = (CartVoucherViewHolder) holder;
            CartVoucherItem cartItem = (CartVoucherItem) data;
            cartVoucherViewHolder.bindData(cartItem);
        } else if (holder instanceof CartDiscountViewHolder && data instanceof CartDiscountItem) {
            CartDiscountViewHolder cartDiscountViewHolder = (CartDiscountViewHolder) holder;
            CartDiscountItem cartDiscountItem = (CartDiscountItem) data;
            cartDiscountViewHolder.bindData(cartDiscountItem);
        } else if (holder instanceof CartTotalViewHolder && data instanceof CartTotalItem) {
            CartTotalViewHolder cartTotalViewHolder = (CartTotalViewHolder) holder;
            CartTotalItem cartItem = (CartTotalItem) data;
            cartTotalViewHolder.bindData(cartItem);
        } else if (holder instanceof CartDiscountOfferedViewHolder && data instanceof CartDiscountOfferedItem) {
            CartDiscountOfferedViewHolder cartDiscountOfferedViewHolder = (CartDiscountOfferedViewHolder) holder;
            CartDiscountOfferedItem cartDiscountOfferedItem = (CartDiscountOfferedItem) data;
            cartDiscountOfferedViewHolder.bindData(cartDiscountOfferedItem);
        } else if (holder instanceof CartDiscountKxmViewHolder && data instanceof CartDiscountKxmItem) {
            CartDiscountKxmViewHolder cartDiscountKxmViewHolder = (CartDiscountKxmViewHolder) holder;
            CartDiscountKxmItem cartDiscountKxmItem = (CartDiscountKxmItem) data;
            cartDiscountKxmViewHolder.bindData(cartDiscountKxmItem);
        }
    }

    /**
     * Counts every element of the shared list, including any that getItemViewType would reject.
     */
    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * The first instanceof match wins, so order only matters if item classes inherit from one
     * another. A null element matches none of the checks, since instanceof is false for null, and
     * ends in the exception below.
     */
    @Override
    public int getItemViewType(int position) {
        Object data = datas.get(position);
        if (data instanceof CartEndServiceItem) {
            return TYPE_END_SERVICE;
        } else if (data instanceof CartHappyHourItem) {
            return TYPE_HAPPY_HOUR;
        } else if (data instanceof CartProductItem) {
            return TYPE_PRODUCT;
        } else if (data instanceof CartAddProductsItem) {
            return TYPE_ADD_PRODUCTS;
        } else if (data instanceof CartMySushiWidgetItem) {
            return TYPE_MY_SUSHI_WIDGET;
        } else if (data instanceof CartSeparatorItem) {
            return TYPE_SEPARATOR;
        } else if (data instanceof CartSectionHeaderItem) {
            return TYPE_SECTION_HEADER;
        } else if (data instanceof CartAdvantageItem) {
            return TYPE_ADVANTAGE;
        } else if (data instanceof CartAddVoucherItem) {
            return TYPE_ADD_VOUCHER;
        } else if (data instanceof CartVoucherItem) {
            return TYPE_VOUCHER;
        } else if (data instanceof CartDiscountItem) {
            return TYPE_DISCOUNT;
        } else if (data instanceof CartTotalItem) {
            return TYPE_TOTAL;
        } else if (data instanceof CartDiscountOfferedItem) {
            return TYPE_DISCOUNT_OFFERED;
        } else if (data instanceof CartDiscountKxmItem) {
            return TYPE_DISCOUNT_KXM;
        }
        // Thrown while RecyclerView asks for a type, so an unsupported object in the list stops
        // layout rather than showing an empty row.
        throw new IllegalArgumentException("Unsupported item type");
    }

    // ==== View Holder ====

    private static abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

        /**
         * Holder base that fixes the item type each subclass binds, so each bindData override
         * takes its own item class.
         */
        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        /**
         * Called on every bind of a reused holder, so an override must set every view it may
         * change; otherwise values from a previous item stay visible.
         */
        public abstract void bindData(T data);
    }

    /**
     * Shows a closing countdown built from the item's timer each time the row is bound; the text
     * changes only when the row is bound again.
     */
    public static class CartEndServiceViewHolder extends BaseViewHolder<CartEndServiceItem> {

        private final AdapterCartEndServiceBinding binding;
        private final Context context;

        public CartEndServiceViewHolder(AdapterCartEndServiceBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.context = binding.getRoot().getContext();
        }

        @Override
        public void bindData(CartEndServiceItem cartEndServiceItem) {
            // Milliseconds are truncated to whole seconds, then split. Example: 3 725 000 ms gives
            // 3725 s, hours 1, minutes (3725 % 3600) / 60 = 2, seconds 5, shown "01:02:05". Below
            // one hour the hours field is dropped: 125 000 ms gives "02:05".
            long timeRemaining = cartEndServiceItem.getTimerItem().getRemainingTimeMillis() / 1000;
            long hours = timeRemaining / 3600;
            long minutes = (timeRemaining % 3600) / 60;
            long seconds = timeRemaining % 60;

            // The string resource is followed by one space and then the formatted time.
            String value = context.getString(R.string.le_shop_ferme_dans) + " ";
            if (hours > 0) {
                value += String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds);
            } else {
                value += String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
            }
            binding.titleTextView.setText(value);
        }

    }

    /**
     * Formats the happy hour countdown the same way as the closing countdown and puts it into the
     * item's title text.
     */
    public static class CartHappyHourViewHolder extends BaseViewHolder<CartHappyHourItem> {

        private final AdapterCartHappyHourBinding binding;

        public CartHappyHourViewHolder(AdapterCartHappyHourBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bindData(CartHappyHourItem cartHappyHourItem) {
            // Same split as the closing row: 59 999 ms truncates to 59 s and shows "00:59".
            long timeRemaining = cartHappyHourItem.getTimerItem().getRemainingTimeMillis() / 1000;
            long hours = timeRemaining / 3600;
            long minutes = (timeRemaining % 3600) / 60;
            long seconds = timeRemaining % 60;

            String value;
            if (hours > 0) {
                value = String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds);
            } else {
                value = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
            }
            // String.replace swaps every "[countdown]" in the title; a title with no such marker
            // is shown unchanged.
            binding.titleTextView.setText(cartHappyHourItem.getTitle().replace("[countdown]", value));
            // Visibility is set on each bind, so a recycled row never keeps a warning that belongs
            // to another item.
            binding.warningTextView.setVisibility(cartHappyHourItem.isShowWarning() ? View.VISIBLE : View.GONE);
        }

    }

    /**
     * Renders one cart line: picture, name, quantity, price with optional strike-through or
     * offered text, non-eligibility notes, payment arrow and side dishes. Its two constructors
     * wire either the cart listener or the payment listener.
     */
    public static class CartProductViewHolder extends BaseViewHolder<CartProductItem> {

        private final AdapterCartProductBinding binding;
        private final Context context;

        public CartProductViewHolder(AdapterCartProductBinding binding, OnCartAdapterListener onCartAdapterListener) {
            super(binding.getRoot());
            this.binding = binding;
            this.context = binding.getRoot().getContext();

            // Each handler reads the product from the tapped view's tag instead of capturing it,
            // because the holder is created once and rebound with different products.
            binding.getRoot().setOnClickListener(view -> {
                // Listener
                JSONObject product = (JSONObject) view.getTag();
                if (onCartAdapterListener != null) {
                    onCartAdapterListener.productSelected(product);
                }
            });

            binding.closeSidedishButton.setOnClickListener(view -> {
                // Listener
                JSONObject product = (JSONObject) view.getTag();
                if (onCartAdapterListener != null) {
                    onCartAdapterListener.closeSidedishSelected(product);
                }
            });

            binding.moreButton.setOnClickListener(view -> {
                // Listener
                JSONObject product = (JSONObject) view.getTag();
                if (onCartAdapterListener != null) {
                    onCartAdapterListener.moreSelected(product);
                }
            });

            // Shows the progress view and hides the quantity until the next bind; only bindData
            // puts them back, so the waiting state lasts until this row is bound again.
            binding.quantityMinusButton.setOnClickListener(view -> {
                // Listener
                JSONObject product = (JSONObject) view.getTag();

                binding.addProgressView.setVisibility(View.VISIBLE);
                binding.quantityTextView.setVisibility(View.INVISIBLE);

                // A quantity text that does not parse leaves value at 0, so minus then asks for -1
                // and plus for 1. No lower bound is applied here; the listener gets the value as
                // computed.
                String quantity = binding.quantityTextView.getText().toString();
                int value = 0;
                try {
                    value = Integer.parseInt(quantity);
                } catch (Exception ignored) {
                }
                if (onCartAdapterListener != null) {
                    onCartAdapterListener.minusSelected(product, value - 1);
                }
            });

            // Mirrors the minus handler, asking for the shown quantity plus one: a shown "1" sends
            // 2.
            binding.quantityPlusButton.setOnClickListener(view -> {
                // Listener
                JSONObject product = (JSONObject) view.getTag();

                binding.addProgressView.setVisibility(View.VISIBLE);
                binding.quantityTextView.setVisibility(View.INVISIBLE);

                String quantity = binding.quantityTextView.getText().toString();
                int value = 0;
                try {
                    value = Integer.parseInt(quantity);
                } catch (Exception ignored) {
                }
                if (onCartAdapterListener != null) {
                    onCartAdapterListener.plusSelected(product, value + 1);
                }
            });
        }

        /**
         * Payment variant: only the row, close and more buttons are wired to the payment listener;
         * the quantity buttons get no click handler in this constructor.
         */
        public CartProductViewHolder(AdapterCartProductBinding binding, PaymentAdapter.OnPaymentAdapterListener onPaymentAdapterListener) {
            super(binding.getRoot());
            this.binding = binding;
            this.context = binding.getRoot().getContext();

            binding.getRoot().setOnClickListener(view -> {
                // Listener
                JSONObject product = (JSONObject) view.getTag();
                if (onPaymentAdapterListener != null) {
                    onPaymentAdapterListener.productSelected(product);
                }
            });

            binding.closeSidedishButton.setOnClickListener(view -> {
                // Listener
                JSONObject product = (JSONObject) view.getTag();
                if (onPaymentAdapterListener != null) {
                    onPaymentAdapterListener.closeSidedishSelected(product);
                }
            });

            binding.moreButton.setOnClickListener(view -> {
                // Listener
                JSONObject product = (JSONObject) view.getTag();
                if (onPaymentAdapterListener != null) {
                    onPaymentAdapterListener.moreSelected(product);
                }
            });
        }

        /**
         * Resets every view it touches on each call, because the holder is reused for other
         * products and other display modes.
         */
        @Override
        public void bindData(CartProductItem cartProductItem) {
            // Data
            JSONObject data = cartProductItem.getProduct();
            // Config
            boolean paymentDisplay = cartProductItem.isPaymentDisplay();
            // showArrow and showAllProducts are used only in payment display, for the arrow's
            // visibility and its up or down icon.
            boolean showArrow = cartProductItem.isShowArrow();
            boolean showAllProducts = cartProductItem.isShowAllProducts();
            // Eligible
            JSONArray listProductNotEligible = cartProductItem.getListProductNotEligible();
            List<JSONObject> vouchers = cartProductItem.getVouchers();
            // TAG Assign
            binding.getRoot().setTag(data);
            binding.closeSidedishButton.setTag(data);
            binding.moreButton.setTag(data);
            binding.quantityMinusButton.setTag(data);
            binding.quantityPlusButton.setTag(data);
            // Data location
            int jourActuel = SSGeolocation.shared().currentJour(context);
            Date now = SSGeolocation.shared().currentDate(context);
            int heureActuelle = SSGeolocation.shared().currentHeure(context);
            // Picture
            String url = SSJSONUtils.getStringValue(data, "picture_url");
            // With no URL the image is cleared, so a recycled holder does not keep the previous
            // product's picture.
            if (url != null && !url.isEmpty()) {
                Glide.with(context).load(url).into(binding.productImageView);
            } else {
                binding.productImageView.setImageDrawable(null);
            }
            // Name
            binding.nameTextView.setText(SSJSONUtils.getStringValue(data, "nom"));
            // Quantity
            int quantity = SSJSONUtils.getIntValue(data, "quantity");
            // The minus and plus handlers parse this same text, so it must stay a plain integer.
            binding.quantityTextView.setText(String.valueOf(quantity));
            binding.quantityLayout.setVisibility(View.VISIBLE);
            // Price
            String totalPriceWithReduction = SSJSONUtils.getStringValue(data, "total_price_with_reduction");
            double strikethroughPrice = SSJSONUtils.getDoubleValue(data, "strikethrough_price");
            int idCartDiscount = SSJSONUtils.getIntValue(data, "id_cart_discount");
            String price = totalPriceWithReduction.isEmpty() ? SSJSONUtils.getStringValue(data, "total_price_ttc") : totalPriceWithReduction;
            double value = 0;
            try {
                value = Double.parseDouble(price);
            } catch (Exception ignored) {
            }
            String priceToDisplay;
            // A cart discount id above zero replaces the price with the offered label, or with the
            // description of a voucher whose id_cart_discount text equals that id. The loop does
            // not stop at the first match, so when several vouchers match, the last one's
            // description wins.
            if (idCartDiscount > 0) {
                priceToDisplay = context.getString(R.string.offert);
                for (JSONObject voucher : vouchers) {
                    if (SSJSONUtils.getStringValue(voucher, "id_cart_discount").contentEquals(String.valueOf(idCartDiscount))) {
                        priceToDisplay = SSJSONUtils.getStringValue(voucher, "description");
                    }
                }
            } else {
                // The "x<quantity>, " prefix appears only in payment display when quantity is
                // above 1: quantity 3 and value 12.5 give "x3, " followed by the formatted 12.5.
                priceToDisplay = ((paymentDisplay && quantity > 1) ? "x" + quantity + ", " : "") + SSFormatters.prix(value);
            }

            // A second part is added when a positive strike-through price differs from the shown
            // value, or when a cart discount applies; in the discount case it is the offered label
            // instead of a price.
            if ((strikethroughPrice > 0 && strikethroughPrice != value) || idCartDiscount > 0) {
                String strikethroughPriceToDisplay = (idCartDiscount > 0) ? context.getString(R.string.offert) : SSFormatters.prix(strikethroughPrice);
                // Two spaces separate the parts, which is why the second span starts at the first
                // part's length plus 2: a 6-character first part is coloured over 0 to 6 and the
                // second part from 8 to the end.
                String text = priceToDisplay + "  " + strikethroughPriceToDisplay;
                if (priceToDisplay.length() + 2 + strikethroughPriceToDisplay.length() <= text.length()) {
                    try {
                        SpannableString spannableString = new SpannableString(text);
                        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_secondary)), 0, priceToDisplay.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.strike_through)), priceToDisplay.length() + 2, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // Only a real old price is struck through; the offered label gets the
                        // secondary colour but no strike.
                        if (idCartDiscount == 0) {
                            spannableString.setSpan(new StrikethroughSpan(), priceToDisplay.length() + 2, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        binding.priceTextView.setText(spannableString);
                    } catch (Exception ignored) {
                        binding.priceTextView.setText(priceToDisplay);
                    }
                } else {
                    binding.priceTextView.setText(priceToDisplay);
                }
            } else {
                binding.priceTextView.setText(priceToDisplay);
            }
            // Product not eligible
            StringBuilder contentProductNotEligible = new StringBuilder();
            if (listProductNotEligible != null && listProductNotEligible.length() > 0) {
                for (int i = 0; i < listProductNotEligible.length(); i++) {
                    JSONObject productNotEligible = SSJSONUtils.getJSONObject(listProductNotEligible, i);
                    Iterator<String> it = productNotEligible.keys();
                    while (it.hasNext()) {
                        String key = it.next();
                        JSONArray products = SSJSONUtils.getJSONArray(productNotEligible, key);
                        if (products != null) {
                            Set<String> productsUnique = new HashSet<>();
                            for (int idx = 0; idx < products.length(); idx++) {
                                productsUnique.add(SSJSONUtils.getStringValue(products, idx));
                            }
                            JSONArray tmpProducts = new JSONArray();
                            for (String product : productsUnique) {
                                tmpProducts.put(product);
                            }
                            for (int idx = 0; idx < tmpProducts.length(); idx++) {
                                // Product ids are compared as strings, so "12" matches id_product
                                // 12 only through its string value.
                                if (SSJSONUtils.getStringValue(tmpProducts, idx).contentEquals(SSJSONUtils.getStringValue(data, "id_product"))) {
                                    for (JSONObject voucher : vouchers) {
                                        if (SSJSONUtils.getStringValue(voucher, "id_cart_discount").contentEquals(key)) {
                                            // Lines are joined with a newline only from the second
                                            // line on, so the text never starts with a blank line.
                                            if (!contentProductNotEligible.toString().isEmpty()) {
                                                contentProductNotEligible.append("\n");
                                            }
                                            contentProductNotEligible.append(context.getString(R.string.non_eligible_a_l_offre_x).replace("{{0}}", SSJSONUtils.getStringValue(voucher, "name")));
                                        }
                                    }
                                }
                            }
                        }
                    }

                }
            }
            // A product flagged not_use_min_voucher gets one more line after any voucher lines,
            // using the same newline joining.
            boolean notUseMinVoucher = SSJSONUtils.getBooleanValue(data, "not_use_min_voucher");
            if (notUseMinVoucher) {
                if (!contentProductNotEligible.toString().isEmpty()) {
                    contentProductNotEligible.append("\n");
                }
                contentProductNotEligible.append(context.getString(R.string.non_eligible_au_prix_minimum_des_coupons));
            }
            // Hidden when no line was built, so a recycled row does not keep another product's
            // notes.
            if (!contentProductNotEligible.toString().isEmpty()) {
                binding.notEligibleTextView.setVisibility(View.VISIBLE);
                binding.notEligibleTextView.setText(contentProductNotEligible);
            } else {
                binding.notEligibleTextView.setVisibility(View.GONE);
            }
            // Payment
            if (paymentDisplay) {
                binding.quantityLayout.setVisibility(View.GONE);
                binding.arrowImageView.setVisibility(showArrow ? View.VISIBLE : View.GONE);
                binding.arrowImageView.setImageResource(showAllProducts ? R.drawable.ic_arrow_up : R.drawable.ic_arrow_down);
            } else {
                binding.arrowImageView.setVisibility(View.GONE);
            }
            // Sidedish
            boolean showDetail = SSJSONUtils.getBooleanValue(data, "show_detail");
            JSONArray accompagnements = SSJSONUtils.getJSONArray(data, "accompagnements");
            if (showDetail && accompagnements != null && accompagnements.length() > 0) {
                binding.sidedishTextView.setVisibility(View.VISIBLE);

                int idProduct = SSJSONUtils.getIntValue(data, "id_product");
                boolean isVae = SSGeolocation.shared().isVae();
                // Fetched once per bind, before the loop, and used only to learn which side dishes
                // are free for this product at the current day, hour and date.
                List<SSAccompagnement> fetchAccompagnements = SSCarteDAO.accompagnements(context, idProduct, 0, jourActuel, heureActuelle, now, isVae);

                StringBuilder content = new StringBuilder();
                for (int i = 0; i < accompagnements.length(); i++) {
                    // Sidedish
                    JSONObject tmpSD = SSJSONUtils.getJSONObject(accompagnements, i);
                    // Is Free ?
                    boolean isFree = false;
                    // A side dish counts as free when a fetched free entry's id equals its
                    // id_cross_selling; free dishes are listed with no price.
                    int idCrossSelling = SSJSONUtils.getIntValue(tmpSD, "id_cross_selling");
                    for (SSAccompagnement accompagnement : fetchAccompagnements) {
                        if (accompagnement.isFree() && accompagnement.getIdAccompagnement() == idCrossSelling) {
                            isFree = true;
                            break;
                        }
                    }
                    // Content
                    if (content.length() > 0) {
                        content.append(",\n");
                    }
                    int qte = SSJSONUtils.getIntValue(tmpSD, "quantity");
                    if (qte > 1) {
                        content.append(qte).append(" x ");
                    }
                    content.append(SSJSONUtils.getStringValue(tmpSD, "nom"));
                    if (!isFree) {
                        String totalPriceTTC = SSJSONUtils.getStringValue(tmpSD, "total_price_ttc");
                        double prixAccompagnement = 0;
                        try {
                            prixAccompagnement = Double.parseDouble(totalPriceTTC);
                        } catch (Exception ignored) {
                        }
                        if (prixAccompagnement > 0) {
                            content.append(" (+ ").append(SSFormatters.prix(prixAccompagnement)).append(")");
                        }
                    }
                }
                binding.sidedishTextView.setText(content.toString());
            } else {
                binding.sidedishTextView.setVisibility(View.GONE);
            }
            // More button
            binding.moreButton.setVisibility(!showDetail && accompagnements != null && accompagnements.length() > 0 ? View.VISIBLE : View.GONE);
            // Hide details button
            binding.closeSidedishButton.setVisibility(showDetail ? View.VISIBLE : View.GONE);
            // Hide waiting
            binding.addProgressView.setVisibility(View.GONE);
            binding.quantityTextView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Static row whose only behaviour is the add button, which calls addProductsSelected with no
     * arguments.
     */
    public static class CartAddProductsViewHolder extends BaseViewHolder<CartAddProductsItem> {

        public CartAddProductsViewHolder(AdapterCartAddProductsBinding binding, OnCartAdapterListener onCartAdapterListener) {
            super(binding.getRoot());

            binding.addButton.setOnClickListener(view -> {
                // Listener
                if (onCartAdapterListener != null) {
                    onCartAdapterListener.addProductsSelected();
                }
            });
        }

        /**
         * Nothing on the item is read, so the row looks the same for every bind.
         */
        @Override
        public void bindData(CartAddProductsItem data) {

        }
    }

    /**
     * Passes the item's progress, animation, confirmation, first-order and total values to the
     * widget view.
     */
    public static class CartMySushiWidgetViewHolder extends BaseViewHolder<CartMySushiWidgetItem> {

        private final AdapterCartMySushiWidgetBinding binding;

        public CartMySushiWidgetViewHolder(AdapterCartMySushiWidgetBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bindData(CartMySushiWidgetItem cartMySushiWidgetItem) {
            // post queues the call on the view's message queue, so setProgress runs after this
            // bind returns, not during it.
            binding.mySushiWidget.post(() -> binding.mySushiWidget.setProgress(cartMySushiWidgetItem.getProgress(), cartMySushiWidgetItem.isAnimated(), cartMySushiWidgetItem.isConfirmation(), cartMySushiWidgetItem.isFirstOrder(), cartMySushiWidgetItem.getTotal()));
        }

    }

    /**
     * Static separator; no binding is kept because nothing in it changes per item.
     */
    public static class CartSeparatorViewHolder extends BaseViewHolder<CartSeparatorItem> {

        public CartSeparatorViewHolder(AdapterCartSeparatorBinding binding) {
            super(binding.getRoot());
        }

        @Override
        public void bindData(CartSeparatorItem data) {

        }

    }

    /**
     * Shows the item's title and nothing else.
     */
    public static class CartSectionHeaderViewHolder extends BaseViewHolder<CartSectionHeaderItem> {

        private final AdapterCartSectionHeaderBinding binding;

        public CartSectionHeaderViewHolder(AdapterCartSectionHeaderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bindData(CartSectionHeaderItem cartSectionHeaderItem) {
            binding.titleTextView.setText(cartSectionHeaderItem.getTitle());
        }

    }

    /**
     * Renders one advantage with name, picture and selection icon; tapping the row passes the
     * advantage stored as its tag.
     */
    public static class CartAdvantageViewHolder extends BaseViewHolder<CartAdvantageItem> {

        private final AdapterCartAdvantageBinding binding;
        private final Context context;

        public CartAdvantageViewHolder(AdapterCartAdvantageBinding binding, OnCartAdapterListener onCartAdapterListener) {
            super(binding.getRoot());
            this.binding = binding;
            this.context = binding.getRoot().getContext();

            binding.getRoot().setOnClickListener(view -> {
                // Listener
                JSONObject advantage = (JSONObject) view.getTag();
                if (onCartAdapterListener != null) {
                    onCartAdapterListener.advantageSelected(advantage);
                }
            });
        }

        @Override
        public void bindData(CartAdvantageItem cartAdvantageItem) {
            // Data
            JSONObject data = cartAdvantageItem.getAdvantage();
            // TAG Assign
            binding.getRoot().setTag(data);
            // Name
            binding.nameTextView.setText(SSJSONUtils.getStringValue(data, "name"));
            // Picture
            int idPicture = SSJSONUtils.getIntValue(data, "id_picture");
            // URL shape: base image URL, then "/advantage-<id>-384x216/advantage.jpg"; id 42 gives
            // ".../advantage-42-384x216/advantage.jpg". An id of 0 or below clears the image so a
            // recycled row shows none.
            if (idPicture > 0) {
                String url = SSUtils.getSSAppBaseImageUrl(context) + "/" + "advantage-" + idPicture + "-384x216/advantage.jpg";
                Glide.with(context).load(url).into(binding.advantageImageView);
            } else {
                binding.advantageImageView.setImageBitmap(null);
            }
            // Selection
            boolean selected = SSJSONUtils.getBooleanValue(data, "selected");
            boolean refuseByCustomer = SSJSONUtils.getBooleanValue(data, "refuse_by_customer");
            // The icon is on only when the advantage is selected and not refused by the customer;
            // selected plus refused still shows off.
            binding.selectImageView.setImageResource(selected && !refuseByCustomer ? R.drawable.ic_select_on : R.drawable.ic_select_off);
        }
    }

    /**
     * Static row whose button calls addVoucherSelected; no item data is used.
     */
    public static class CartAddVoucherViewHolder extends BaseViewHolder<CartAddVoucherItem> {

        public CartAddVoucherViewHolder(AdapterCartAddVoucherBinding binding, OnCartAdapterListener onCartAdapterListener) {
            super(binding.getRoot());

            binding.voucherButton.setOnClickListener(view -> {
                // Listener
                if (onCartAdapterListener != null) {
                    onCartAdapterListener.addVoucherSelected();
                }
            });
        }

        @Override
        public void bindData(CartAddVoucherItem data) {

        }
    }

    /**
     * Shows one applied voucher; the delete button passes that voucher to voucherSelected through
     * its tag.
     */
    public static class CartVoucherViewHolder extends BaseViewHolder<CartVoucherItem> {

        private final AdapterCartVoucherBinding binding;
        private final Context context;

        public CartVoucherViewHolder(AdapterCartVoucherBinding binding, OnCartAdapterListener onCartAdapterListener) {
            super(binding.getRoot());
            this.binding = binding;
            this.context = binding.getRoot().getContext();

            binding.deleteButton.setOnClickListener(view -> {
                // Listener
                JSONObject voucher = (JSONObject) view.getTag();
                if (onCartAdapterListener != null) {
                    onCartAdapterListener.voucherSelected(voucher);
                }
            });
        }

        @Override
        public void bindData(CartVoucherItem cartVoucherItem) {
            // Voucher
            JSONObject voucher = cartVoucherItem.getVoucher();
            // TAG Assign
            binding.deleteButton.setTag(voucher);
            // Title
            String value = context.getString(R.string.code_promo) + " " + SSJSONUtils.getStringValue(voucher, "name");
            binding.titleTextView.setText(value);
        }
    }

    /**
     * Formats the item's discount amount with the shared price formatter, with no sign or label
     * added here.
     */
    public static class CartDiscountViewHolder extends BaseViewHolder<CartDiscountItem> {

        private final AdapterCartDiscountBinding binding;

        public CartDiscountViewHolder(AdapterCartDiscountBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bindData(CartDiscountItem cartDiscountItem) {
            double discount = cartDiscountItem.getDiscount();
            binding.discountTextView.setText(SSFormatters.prix(discount));
        }
    }

    /**
     * Shows the cart's piece count, total, eco tax and extra price line, all read from the item's
     * cart JSON.
     */
    public static class CartTotalViewHolder extends BaseViewHolder<CartTotalItem> {

        private final AdapterCartTotalBinding binding;
        private final Context context;

        public CartTotalViewHolder(AdapterCartTotalBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.context = binding.getRoot().getContext();
        }

        @Override
        public void bindData(CartTotalItem cartTotalItem) {
            JSONObject cart = cartTotalItem.getCart();

            int totalPiece = SSJSONUtils.getIntValue(cart, "total_piece");
            // Three cases: 0 uses the no-piece string, 1 the single-piece string, and any other
            // count replaces "{{0}}" in the plural string, so 5 reads with "5" in place of the
            // marker.
            if (totalPiece == 0) binding.nbPiecesTextView.setText(context.getString(R.string.aucune_piece));
            else if (totalPiece == 1) binding.nbPiecesTextView.setText(context.getString(R.string.une_seule_piece));
            else binding.nbPiecesTextView.setText(context.getString(R.string.x_pieces).replace("{{0}}", String.valueOf(totalPiece)));

            double totalPriceTtc = SSJSONUtils.getDoubleValue(cart, "total_price_ttc");
            binding.totalTextView.setText(SSFormatters.prix(totalPriceTtc));

            double priceEcoTax = SSJSONUtils.getDoubleValue(cart, "price_eco_tax");
            binding.ecotaxTextView.setText(SSFormatters.prix(priceEcoTax));
            // The eco tax amount is always set, but its label and value are visible only when it
            // is above zero.
            binding.ecotaxTitleTextView.setVisibility(priceEcoTax > 0 ? View.VISIBLE : View.GONE);
            binding.ecotaxTextView.setVisibility(priceEcoTax > 0 ? View.VISIBLE : View.GONE);

            JSONArray extraPrices = SSJSONUtils.getJSONArray(cart, "extraPrice");
            // Only an array of exactly one extra price is read. With zero, several or no array,
            // the offered string is shown instead.
            if (extraPrices != null && extraPrices.length() == 1) {
                JSONObject extraPrice = SSJSONUtils.getJSONObject(extraPrices, 0);
                double extraPriceTtc = SSJSONUtils.getDoubleValue(extraPrice, "price_ttc");
                boolean free = SSJSONUtils.getBooleanValue(extraPrice, "free");
                // A free extra price shows its own freeLabel when non-empty, else the offered
                // string; otherwise its price_ttc is formatted, so price_ttc 1.5 shows the
                // formatted 1.5.
                if (free) {
                    String freeLabel = SSJSONUtils.getStringValue(extraPrice, "freeLabel");
                    if (!freeLabel.isEmpty()) {
                        binding.fraisGestionTextView.setText(freeLabel);
                    } else {
                        binding.fraisGestionTextView.setText(context.getString(R.string.offerts));
                    }
                } else {
                    binding.fraisGestionTextView.setText(SSFormatters.prix(extraPriceTtc));
                }
            } else {
                binding.fraisGestionTextView.setText(context.getString(R.string.offerts));
            }
        }
    }

    /**
     * Hands the item's offered discount to the custom view's load method.
     */
    public static class CartDiscountOfferedViewHolder extends BaseViewHolder<CartDiscountOfferedItem> {

        private final AdapterCartDiscountOfferedBinding binding;

        public CartDiscountOfferedViewHolder(AdapterCartDiscountOfferedBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bindData(CartDiscountOfferedItem cartDiscountOfferedItem) {
            SSDiscountOffered promo = cartDiscountOfferedItem.getDiscountOffered();
            binding.discountOfferedView.load(promo);
        }
    }

    /**
     * Shows one KXM discount. Its click handler reads the Triple back from the view tag, which
     * bindData sets to the infos last loaded.
     */
    public static class CartDiscountKxmViewHolder extends BaseViewHolder<CartDiscountKxmItem> {

        private final AdapterCartDiscountKxmBinding binding;

        public CartDiscountKxmViewHolder(AdapterCartDiscountKxmBinding binding, OnCartAdapterListener onCartAdapterListener) {
            super(binding.getRoot());
            this.binding = binding;

            binding.discountKxmView.setOnClickListener(view -> {
                // Listener
                Triple<SSDiscount, Integer, List<JSONObject>> discountInfos = (Triple<SSDiscount, Integer, List<JSONObject>>) view.getTag();
                if (onCartAdapterListener != null) {
                    onCartAdapterListener.discountKxmSelected(discountInfos);
                }
            });
        }

        @Override
        public void bindData(CartDiscountKxmItem cartDiscountKxmItem) {
            // Triple.equals compares its three components with equals, so equal but distinct infos
            // also skip the reload below.
            Triple<SSDiscount, Integer, List<JSONObject>> discountInfos = cartDiscountKxmItem.getDiscountInfos();
            // Rebinding is skipped only when this holder's view already shows equal discount infos.
            if (discountInfos.equals(binding.discountKxmView.getTag())) {
                return;
            }

            // Written only when new infos are loaded; with several KXM rows the static field holds
            // whichever row loaded most recently, not a particular visible one.
            lastDiscountInfos = discountInfos;
            // The tag is what both the equality check and the click handler read, so it must be
            // set before load for both to see the new infos.
            binding.discountKxmView.setTag(lastDiscountInfos);
            binding.discountKxmView.load(discountInfos);
        }

    }
}
