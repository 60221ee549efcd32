/*
 * Renders a mixed list of payment-screen rows in a RecyclerView, choosing each row's layout from
 * the runtime class of the object at that position in one shared list. getItemViewType maps an
 * item's class to one of the TYPE_ constants, onCreateViewHolder inflates the matching binding and
 * wraps it in a holder, and onBindViewHolder casts holder and item back and calls the holder's
 * bindData. Holders that react to taps get the OnPaymentAdapterListener once, at creation, and
 * forward clicks to it using whatever they stored during their last bind, so a recycled row
 * reports its current item. Some rows ignore most of their item and read app-wide state from
 * SSGeolocation.shared() or the local shop table through SSShopDAO instead. getTimerItemPosition
 * finds the first countdown row in the list.
 */
package com.ixdavan.common.cart.payment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixdavan.common.R;
import com.ixdavan.common.cart.CartEndServiceItem;
import com.ixdavan.common.cart.CartHappyHourItem;
import com.ixdavan.common.databinding.AdapterCartEndServiceBinding;
import com.ixdavan.common.databinding.AdapterCartHappyHourBinding;
import com.ixdavan.common.databinding.AdapterPaymentCagnotteBinding;
import com.ixdavan.common.databinding.AdapterPaymentEdenredOffBinding;
import com.ixdavan.common.databinding.AdapterPaymentEdenredOnBinding;
import com.ixdavan.common.databinding.AdapterPaymentFeesBinding;
import com.ixdavan.common.databinding.AdapterPaymentLoaderBinding;
import com.ixdavan.common.databinding.AdapterPaymentMarginBinding;
import com.ixdavan.common.databinding.AdapterPaymentModeBlockBinding;
import com.ixdavan.common.databinding.AdapterPaymentModeBlockCardBinding;
import com.ixdavan.common.databinding.AdapterPaymentModeBlockDirectLinkBinding;
import com.ixdavan.common.databinding.AdapterPaymentNoPaymentBinding;
import com.ixdavan.common.databinding.AdapterPaymentNothingToPayBinding;
import com.ixdavan.common.databinding.AdapterPaymentOrderDetailsBinding;
import com.ixdavan.common.databinding.AdapterPaymentProductBinding;
import com.ixdavan.common.databinding.AdapterPaymentSectionHeaderBinding;
import com.ixdavan.common.databinding.AdapterPaymentSeeMoreBinding;
import com.ixdavan.common.databinding.AdapterPaymentSeparatorBinding;
import com.ixdavan.common.databinding.AdapterPaymentSeparatorLineBinding;
import com.ixdavan.common.databinding.AdapterPaymentTotalBinding;
import com.ixdavan.common.models.carte.SSConsommable;
import com.ixdavan.common.models.commons.SSPaiement;
import com.ixdavan.common.models.commons.SSPictureType;
import com.ixdavan.common.models.shop.SSShop;
import com.ixdavan.common.sqlite.SSShopDAO;
import com.ixdavan.common.utils.SSFormatters;
import com.ixdavan.common.utils.SSFormattersTemplate;
import com.ixdavan.common.utils.SSGeolocation;
import com.ixdavan.common.utils.SSJSONUtils;
import com.ixdavan.common.utils.SSUtils;

import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class PaymentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type ids returned by getItemViewType and consumed by onCreateViewHolder; both methods
     * must map each id to the same holder class, and ids must stay distinct, otherwise
     * onBindViewHolder finds no matching branch and leaves the row unbound.
     */
    public static final int TYPE_END_SERVICE = 0;
    public static final int TYPE_HAPPY_HOUR = 1;
    public static final int TYPE_SECTION_HEADER = 2;
    public static final int TYPE_ORDER_DETAILS = 3;
    public static final int TYPE_SEPARATOR = 4;
    public static final int TYPE_PRODUCT = 5;
    public static final int TYPE_SEE_MORE = 6;
    public static final int TYPE_FEES = 7;
    public static final int TYPE_TOTAL = 8;
    public static final int TYPE_CAGNOTTE = 9;
    public static final int TYPE_MODE_BLOCK = 10;
    public static final int TYPE_MODE_BLOCK_DIRECT_LINK = 11;
    public static final int TYPE_MODE_BLOCK_CARD = 12;
    public static final int TYPE_EDENRED_OFF = 13;
    public static final int TYPE_EDENRED_ON = 14;
    public static final int TYPE_NOTHING_TO_PAY = 15;
    public static final int TYPE_NO_PAYMENT = 16;
    public static final int TYPE_MARGIN = 17;
    public static final int TYPE_LOADER = 18;
    public static final int TYPE_SEPARATOR_LINE = 19;

    /**
     * The owner's list, stored by reference and not copied, so edits the owner makes are seen here
     * directly; the RecyclerView only redraws after the owner signals those edits through the
     * adapter's notify methods. Each element must be an instance of one of the item classes listed
     * in getItemViewType.
     */
    private final List<Object> datas;
    /**
     * Handed to every interactive holder at creation; most click handlers check it for null before
     * calling it.
     */
    private final OnPaymentAdapterListener onPaymentAdapterListener;

    public PaymentAdapter(List<Object> datas, OnPaymentAdapterListener onPaymentAdapterListener) {
        this.datas = datas;
        this.onPaymentAdapterListener = onPaymentAdapterListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_END_SERVICE) {
            // Inflating with attachToRoot false lets RecyclerView attach the row itself while the
            // parent still supplies its layout params. The end-of-service and happy-hour rows
            // reuse the AdapterCart bindings rather than AdapterPayment ones.
            return new PaymentEndServiceViewHolder(AdapterCartEndServiceBinding.inflate(inflater, parent, false));
        } else if (viewType == TYPE_HAPPY_HOUR) {
            return new PaymentHappyHourViewHolder(AdapterCartHappyHourBinding.inflate(inflater, parent, false));
        } else if (viewType == TYPE_SECTION_HEADER) {
            return new PaymentSectionHeaderViewHolder(AdapterPaymentSectionHeaderBinding.inflate(inflater, parent, false));
        } else if (viewType == TYPE_ORDER_DETAILS) {
            return new PaymentOrderDetailsViewHolder(AdapterPaymentOrderDetailsBinding.inflate(inflater, parent, false), onPaymentAdapterListener);
        } else if (viewType == TYPE_SEPARATOR) {
            return new PaymentSeparatorViewHolder(AdapterPaymentSeparatorBinding.inflate(inflater, parent, false));
        } else if (viewType == TYPE_PRODUCT) {
            return new PaymentProductViewHolder(AdapterPaymentProductBinding.inflate(inflater, parent, false));
        } else if (viewType == TYPE_SEE_MORE) {
            return new PaymentSeeMoreViewHolder(AdapterPaymentSeeMoreBinding.inflate(inflater, parent, false), onPaymentAdapterListener);
        } else if (viewType == TYPE_FEES) {
            return new PaymentFeesViewHolder(AdapterPaymentFeesBinding.inflate(inflater, parent, false));
        } else if (viewType == TYPE_TOTAL) {
            return new PaymentTotalViewHolder(AdapterPaymentTotalBinding.inflate(inflater, parent, false));
        } else if (viewType == TYPE_CAGNOTTE) {
            return new PaymentCagnotteViewHolder(AdapterPaymentCagnotteBinding.inflate(inflater, parent, false), onPaymentAdapterListener);
        } else if (viewType == TYPE_MODE_BLOCK) {
            return new PaymentModeBlockViewHolder(AdapterPaymentModeBlockBinding.inflate(inflater, parent, false), onPaymentAdapterListener);
        } else if (viewType == TYPE_MODE_BLOCK_DIRECT_LINK) {
            return new PaymentModeBlockDirectLinkViewHolder(AdapterPaymentModeBlockDirectLinkBinding.inflate(inflater, parent, false), onPaymentAdapterListener);
        } else if (viewType == TYPE_MODE_BLOCK_CARD) {
            return new PaymentModeBlockCardViewHolder(AdapterPaymentModeBlockCardBinding.inflate(inflater, parent, false), onPaymentAdapterListener);
        } else if (viewType == TYPE_EDENRED_OFF) {
            return new PaymentModeEdenredOffViewHolder(AdapterPaymentEdenredOffBinding.inflate(inflater, parent, false), onPaymentAdapterListener);
        } else if (viewType == TYPE_EDENRED_ON) {
            return new PaymentModeEdenredOnViewHolder(AdapterPaymentEdenredOnBinding.inflate(inflater, parent, false), onPaymentAdapterListener);
        } else if (viewType == TYPE_NOTHING_TO_PAY) {
            return new PaymentModeNothingToPayViewHolder(AdapterPaymentNothingToPayBinding.inflate(inflater, parent, false));
        } else if (viewType == TYPE_NO_PAYMENT) {
            return new PaymentNoPaymentViewHolder(AdapterPaymentNoPaymentBinding.inflate(inflater, parent, false), onPaymentAdapterListener);
        } else if (viewType == TYPE_MARGIN) {
            return new PaymentMarginViewHolder(AdapterPaymentMarginBinding.inflate(inflater, parent, false));
        } else if (viewType == TYPE_LOADER) {
            return new PaymentLoaderViewHolder(AdapterPaymentLoaderBinding.inflate(inflater, parent, false));
        } else if (viewType == TYPE_SEPARATOR_LINE) {
            return new PaymentSeparatorLineViewHolder(AdapterPaymentSeparatorLineBinding.inflate(inflater, parent, false));
        } else {
            // An id not listed above falls back to a section header holder instead of throwing.
            return new PaymentSectionHeaderViewHolder(AdapterPaymentSectionHeaderBinding.inflate(inflater, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Each branch checks both the holder class and the item class, so if the item now at this
        // position no longer matches the holder created for it, no branch runs and the row keeps
        // whatever it showed from its previous bind.
        Object data = datas.get(position);
        if (holder instanceof PaymentEndServiceViewHolder && data instanceof CartEndServiceItem)
            ((PaymentEndServiceViewHolder) holder).bindData((CartEndServiceItem) data);
        else if (holder instanceof PaymentHappyHourViewHolder && data instanceof CartHappyHourItem)
            ((PaymentHappyHourViewHolder) holder).bindData((CartHappyHourItem) data);
        else if (holder instanceof PaymentSectionHeaderViewHolder && data instanceof PaymentSectionHeaderItem)
            ((PaymentSectionHeaderViewHolder) holder).bindData((PaymentSectionHeaderItem) data);
        else if (holder instanceof PaymentOrderDetailsViewHolder && data instanceof PaymentOrderDetailsItem)
            ((PaymentOrderDetailsViewHolder) holder).bindData((PaymentOrderDetailsItem) data);
        else if (holder instanceof PaymentSeparatorViewHolder && data instanceof PaymentSeparatorItem)
            ((PaymentSeparatorViewHolder) holder).bindData((PaymentSeparatorItem) data);
        else if (holder instanceof PaymentProductViewHolder && data instanceof PaymentProductItem)
            ((PaymentProductViewHolder) holder).bindData((PaymentProductItem) data);
        else if (holder instanceof PaymentSeeMoreViewHolder && data instanceof PaymentSeeMoreItem)
            ((PaymentSeeMoreViewHolder) holder).bindData((PaymentSeeMoreItem) data);
        else if (holder instanceof PaymentFeesViewHolder && data instanceof PaymentFeesItem)
            ((PaymentFeesViewHolder) holder).bindData((PaymentFeesItem) data);
        else if (holder instanceof PaymentTotalViewHolder && data instanceof PaymentTotalItem)
            ((PaymentTotalViewHolder) holder).bindData((PaymentTotalItem) data);
        else if (holder instanceof PaymentCagnotteViewHolder && data instanceof PaymentCagnotteItem)
            ((PaymentCagnotteViewHolder) holder).bindData((PaymentCagnotteItem) data);
        else if (holder instanceof PaymentModeBlockViewHolder && data instanceof PaymentModeBlockItem)
            ((PaymentModeBlockViewHolder) holder).bindData((PaymentModeBlockItem) data);
        else if (holder instanceof PaymentModeBlockDirectLinkViewHolder && data instanceof PaymentModeBlockDirectLinkItem)
            ((PaymentModeBlockDirectLinkViewHolder) holder).bindData((PaymentModeBlockDirectLinkItem) data);
        else if (holder instanceof PaymentModeBlockCardViewHolder && data instanceof PaymentModeBlockCardItem)
            ((PaymentModeBlockCardViewHolder) holder).bindData((PaymentModeBlockCardItem) data);
        else if (holder instanceof PaymentModeEdenredOffViewHolder && data instanceof PaymentEdenredOffItem)
            ((PaymentModeEdenredOffViewHolder) holder).bindData((PaymentEdenredOffItem) data);
        else if (holder instanceof PaymentModeEdenredOnViewHolder && data instanceof PaymentEdenredOnItem)
            ((PaymentModeEdenredOnViewHolder) holder).bindData((PaymentEdenredOnItem) data);
        else if (holder instanceof PaymentModeNothingToPayViewHolder && data instanceof PaymentNothingToPayItem)
            ((PaymentModeNothingToPayViewHolder) holder).bindData((PaymentNothingToPayItem) data);
        else if (holder instanceof PaymentNoPaymentViewHolder && data instanceof PaymentNoPaymentItem)
            ((PaymentNoPaymentViewHolder) holder).bindData((PaymentNoPaymentItem) data);
        else if (holder instanceof PaymentMarginViewHolder && data instanceof PaymentMarginItem)
            ((PaymentMarginViewHolder) holder).bindData((PaymentMarginItem) data);
        else if (holder instanceof PaymentLoaderViewHolder && data instanceof PaymentLoaderItem)
            ((PaymentLoaderViewHolder) holder).bindData((PaymentLoaderItem) data);
        else if (holder instanceof PaymentSeparatorLineViewHolder && data instanceof PaymentSeparatorLineItem)
            ((PaymentSeparatorLineViewHolder) holder).bindData((PaymentSeparatorLineItem) data);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object data = datas.get(position);
        // Checks run top to bottom and the first matching class wins.
        if (data instanceof CartEndServiceItem) return TYPE_END_SERVICE;
        if (data instanceof CartHappyHourItem) return TYPE_HAPPY_HOUR;
        if (data instanceof PaymentSectionHeaderItem) return TYPE_SECTION_HEADER;
        if (data instanceof PaymentOrderDetailsItem) return TYPE_ORDER_DETAILS;
        if (data instanceof PaymentSeparatorItem) return TYPE_SEPARATOR;
        if (data instanceof PaymentProductItem) return TYPE_PRODUCT;
        if (data instanceof PaymentSeeMoreItem) return TYPE_SEE_MORE;
        if (data instanceof PaymentFeesItem) return TYPE_FEES;
        if (data instanceof PaymentTotalItem) return TYPE_TOTAL;
        if (data instanceof PaymentCagnotteItem) return TYPE_CAGNOTTE;
        if (data instanceof PaymentModeBlockItem) return TYPE_MODE_BLOCK;
        if (data instanceof PaymentModeBlockDirectLinkItem) return TYPE_MODE_BLOCK_DIRECT_LINK;
        if (data instanceof PaymentModeBlockCardItem) return TYPE_MODE_BLOCK_CARD;
        if (data instanceof PaymentEdenredOffItem) return TYPE_EDENRED_OFF;
        if (data instanceof PaymentEdenredOnItem) return TYPE_EDENRED_ON;
        if (data instanceof PaymentNothingToPayItem) return TYPE_NOTHING_TO_PAY;
        if (data instanceof PaymentNoPaymentItem) return TYPE_NO_PAYMENT;
        if (data instanceof PaymentMarginItem) return TYPE_MARGIN;
        if (data instanceof PaymentLoaderItem) return TYPE_LOADER;
        if (data instanceof PaymentSeparatorLineItem) return TYPE_SEPARATOR_LINE;
        // Any other class, and a null element too since instanceof is false for null, throws here,
        // so the owner may only put the listed item classes in the list.
        throw new IllegalArgumentException("Unsupported item type");
    }

    /**
     * Scans from the top and returns the index of the first happy-hour or end-of-service item, or
     * -1 when the list holds neither; for example a list of header, happy hour, product returns 1,
     * and an empty list returns -1.
     */
    public int getTimerItemPosition() {
        for (int i = 0; i < datas.size(); i++) {
            Object data = datas.get(i);
            if (data instanceof CartHappyHourItem || data instanceof CartEndServiceItem) {
                return i;
            }
        }
        return -1;
    }

    public static class PaymentEndServiceViewHolder extends BaseViewHolder<CartEndServiceItem> {

        private final AdapterCartEndServiceBinding binding;

        /**
         * Cached from the root view so each bind can look up localized strings.
         */
        private final Context context;

        public PaymentEndServiceViewHolder(@NonNull AdapterCartEndServiceBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            context = binding.getRoot().getContext();
        }

        @Override
        public void bindData(CartEndServiceItem item) {
            // Milliseconds are truncated to whole seconds and then split: 3,725,000 ms gives 3725
            // s, so hours 1, minutes 125 / 60 = 2 and seconds 5, shown as 01:02:05; 125,000 ms
            // gives 0 hours and is shown as 02:05.
            long remainingSeconds = item.getTimerItem().getRemainingTimeMillis() / 1000;
            long hours = remainingSeconds / 3600;
            long minutes = (remainingSeconds % 3600) / 60;
            long seconds = remainingSeconds % 60;
            // The localized closing label and a space come first; the formatted time is appended
            // after them.
            String title = context.getString(R.string.le_shop_ferme_dans) + " ";
            // The hours field is dropped only when it is zero, so the text narrows from HH:MM:SS
            // to MM:SS once fewer than 3600 seconds remain.
            if (hours > 0)
                title += String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds);
            else
                title += String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
            binding.titleTextView.setText(title);
        }
    }

    public static class PaymentHappyHourViewHolder extends BaseViewHolder<CartHappyHourItem> {

        private final AdapterCartHappyHourBinding binding;

        public PaymentHappyHourViewHolder(@NonNull AdapterCartHappyHourBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bindData(CartHappyHourItem item) {
            // Same seconds split as the end-of-service row, so both rows format the same remaining
            // time identically.
            long remainingSeconds = item.getTimerItem().getRemainingTimeMillis() / 1000;
            long hours = remainingSeconds / 3600;
            long minutes = (remainingSeconds % 3600) / 60;
            long seconds = remainingSeconds % 60;
            String time;
            if (hours > 0)
                time = String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds);
            else
                time = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
            // The item's title acts as a template: every occurrence of the literal [countdown] is
            // replaced by the formatted time, and a title without that marker is shown unchanged.
            binding.titleTextView.setText(item.getTitle().replace("[countdown]", time));
            // GONE rather than INVISIBLE, so a hidden warning takes no space in the row.
            binding.warningTextView.setVisibility(item.isShowWarning() ? View.VISIBLE : View.GONE);
        }
    }

    public static class PaymentSectionHeaderViewHolder extends BaseViewHolder<PaymentSectionHeaderItem> {

        private final AdapterPaymentSectionHeaderBinding binding;

        public PaymentSectionHeaderViewHolder(@NonNull AdapterPaymentSectionHeaderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bindData(PaymentSectionHeaderItem item) {
            // Background colour and title both come from the item on every bind, so a recycled
            // header never keeps a previous section's colour.
            binding.getRoot().setBackgroundColor(item.getBackgroundColor());
            binding.titleTextView.setText(item.getTitle());
        }
    }

    public static class PaymentOrderDetailsViewHolder extends BaseViewHolder<PaymentOrderDetailsItem> {

        private final AdapterPaymentOrderDetailsBinding binding;

        private final Context context;

        /**
         * Click listeners are attached once here rather than in bindData, so recycling a row does
         * not stack listeners; they carry no item data and only tell the listener which part of
         * the row was tapped.
         */
        public PaymentOrderDetailsViewHolder(@NonNull AdapterPaymentOrderDetailsBinding binding, final OnPaymentAdapterListener onPaymentAdapterListener) {
            super(binding.getRoot());
            this.binding = binding;
            context = binding.getRoot().getContext();
            binding.deliveryLayout.setOnClickListener(v -> {
                onPaymentAdapterListener.addressSelected();
            });
            binding.deliveryMessageTextView.setOnClickListener(v -> {
                if (onPaymentAdapterListener != null) onPaymentAdapterListener.deliveryMessageSelected();
            });
            binding.phoneLayout.setOnClickListener(v -> {
                onPaymentAdapterListener.phoneSelected();
            });
            binding.instructionsLayout.setOnClickListener(v -> {
                onPaymentAdapterListener.instructionsSelected();
            });
        }

        @Override
        public void bindData(PaymentOrderDetailsItem item) {
            // Three inputs drive this row: the customer JSON supplies the phone, the cart JSON
            // supplies mode and timing, and the instructions string fills the last block.
            JSONObject customer = item.getCustomer();
            JSONObject cart = item.getCart();
            String instructions = item.getInstructions();
            // infos livraison
            boolean vae = SSJSONUtils.getBooleanValue(cart, "vae");
            binding.deliveryImageView.setImageResource(vae ? R.drawable.ic_vae : R.drawable.ic_delivery);
            String title = context.getString(vae ? R.string.a_venir_chercher : R.string.livraison);
            // now selects the timing text: 1 shows a min-max delay window, 0 and -1 show the
            // formatted order date and time, and any other value leaves the title followed by a
            // single space.
            int now = SSJSONUtils.getIntValue(cart, "now");
            String timeString = " ";
            if (now == 1) {
                if (vae) {
                    int min = SSJSONUtils.getIntValue(cart, "delay_min_vae");
                    int max = SSJSONUtils.getIntValue(cart, "delay_max_vae");
                    // A window is shown only when both bounds are positive; for example min 20 and
                    // max 40 replace {{0}} with 20 and {{1}} with 40 in the entre_x_et_y_min
                    // string, which is then lowercased and prefixed with a space. If either bound
                    // is zero the text stays a single space.
                    if (min > 0 && max > 0)
                        timeString = " " + context.getString(R.string.entre_x_et_y_min).replace("{{0}}", String.valueOf(min)).replace("{{1}}", String.valueOf(max)).toLowerCase();
                } else {
                    int min = SSJSONUtils.getIntValue(cart, "delay_min_vad");
                    int max = SSJSONUtils.getIntValue(cart, "delay_max_vad");
                    // Same rule as the branch above, reading the _vad keys instead of the _vae
                    // ones.
                    if (min > 0 && max > 0)
                        timeString = " " + context.getString(R.string.entre_x_et_y_min).replace("{{0}}", String.valueOf(min)).replace("{{1}}", String.valueOf(max)).toLowerCase();
                }
            } else {
                String orderDate = SSJSONUtils.getStringValue(cart, "order_date");
                String orderTime = SSJSONUtils.getStringValue(cart, "order_time");
                // Both parts must be non-empty; they are joined with a space and parsed with the
                // yyyyMMddHHmmss template, and a null parse result leaves the timing text as a
                // single space.
                if (!orderDate.isEmpty() && !orderTime.isEmpty()) {
                    String dateTimeString = orderDate + " " + orderTime;
                    Date date = SSFormatters.date(context, dateTimeString, SSFormattersTemplate.yyyyMMddHHmmss);
                    if (date != null) {
                        if (now == 0) {
                            String time = SSFormatters.string(context, date, SSFormattersTemplate.HHmmss);
                            if (time.isEmpty()) timeString = "00:00:00";
                            // The time string is compared as text against 16:00:00; a value such
                            // as 12:30:00 sorts before it and selects a Cemidia template, while
                            // 19:00:00 sorts after it and selects a Cesoir template.
                            if (time.compareTo("16:00:00") < 0) {
                                // Inside each branch the device's 12- or 24-hour setting picks
                                // between the two template variants; the result is lowercased and
                                // appended after the leading space already in the timing text.
                                if (SSFormatters.is12HoursFormat(context))
                                    timeString += SSFormatters.string(context, date, SSFormattersTemplate.CemidiaHHmma).toLowerCase();
                                else
                                    timeString += SSFormatters.string(context, date, SSFormattersTemplate.CemidiaHHhmm).toLowerCase();
                            } else {
                                if (SSFormatters.is12HoursFormat(context))
                                    timeString += SSFormatters.string(context, date, SSFormattersTemplate.Cesoirahhmma).toLowerCase();
                                else
                                    timeString += SSFormatters.string(context, date, SSFormattersTemplate.CesoiraHHhmm).toLowerCase();
                            }
                        } else if (now == -1) {
                            // Unlike the now == 0 branch, this replaces the timing text outright
                            // with a space followed by the Led date formatted with the matching
                            // 12- or 24-hour template.
                            if (SSFormatters.is12HoursFormat(context))
                                timeString = " " + SSFormatters.string(context, date, SSFormattersTemplate.LedMMMMahhmma).toLowerCase();
                            else
                                timeString = " " + SSFormatters.string(context, date, SSFormattersTemplate.LedMMMMaHHhmm).toLowerCase();
                        }
                    }
                }
            }
            title += timeString;
            binding.deliveryTitleTextView.setText(title);
            String subtitle;
            if (vae) {
                // The store id is kept as a string in the cart JSON; an empty value skips the
                // lookup and leaves the subtitle empty, and a non-numeric one makes
                // Integer.parseInt throw NumberFormatException.
                String shopId = SSJSONUtils.getStringValue(cart, "id_store");
                if (!shopId.isEmpty()) {
                    // Looks the shop up by id in the local SQLite table; when no shop is found the
                    // subtitle is also left empty.
                    SSShop shop = SSShopDAO.shop(context, Integer.parseInt(shopId));
                    if (shop != null) {
                        // The subtitle is a fixed prefix plus the shop name on its first line,
                        // with the shop's full address on the second.
                        subtitle = "Sushi Shop " + shop.getNom() + "\n";
                        subtitle += shop.getAdresseComplete(true);
                    } else {
                        subtitle = "";
                    }
                } else {
                    subtitle = "";
                }
                // The message line is hidden in this mode and shown in the other, so both branches
                // set its visibility explicitly and a recycled row never keeps the wrong state.
                binding.deliveryMessageTextView.setVisibility(View.GONE);
            } else {
                // The address comes from app-wide geolocation state rather than from the item, so
                // the row shows whatever address is current at bind time.
                JSONObject adresseCourante = SSGeolocation.shared().getCurrentAdresse();
                // The subtitle is the description field of the current address, or empty when
                // there is no current address.
                subtitle = (adresseCourante != null) ? SSJSONUtils.getStringValue(SSGeolocation.shared().getCurrentAdresse(), "description") : "";
                binding.deliveryMessageTextView.setVisibility(View.VISIBLE);
                if (adresseCourante != null) {
                    // The data field of the current address holds the message text; when it is
                    // non-empty it is shown in the secondary text colour, otherwise the
                    // aucune_instruction_de_livraison string is shown in red, which is also what
                    // appears when no current address exists.
                    String data = SSJSONUtils.getStringValue(adresseCourante, "data");
                    if (!data.isEmpty()) {
                        binding.deliveryMessageTextView.setTextColor(ContextCompat.getColor(context, R.color.text_secondary));
                        binding.deliveryMessageTextView.setText(data);
                    } else {
                        binding.deliveryMessageTextView.setTextColor(ContextCompat.getColor(context, R.color.red));
                        binding.deliveryMessageTextView.setText(context.getString(R.string.aucune_instruction_de_livraison));
                    }
                } else {
                    binding.deliveryMessageTextView.setTextColor(ContextCompat.getColor(context, R.color.red));
                    binding.deliveryMessageTextView.setText(context.getString(R.string.aucune_instruction_de_livraison));
                }
            }
            binding.deliverySubtitleTextView.setText(subtitle);
            // phone
            binding.phoneTextView.setText(SSJSONUtils.getStringValue(customer, "phone"));
            // instructions
            String instructionsValue;
            // Exactly one of the empty and value layouts is visible; the value text is cleared in
            // the empty case so the hidden layout of a recycled row never holds old instructions.
            if (instructions.isEmpty()) {
                binding.instructionsEmptyLayout.setVisibility(View.VISIBLE);
                binding.instructionsValueLayout.setVisibility(View.GONE);
                instructionsValue = "";
            } else {
                binding.instructionsEmptyLayout.setVisibility(View.GONE);
                binding.instructionsValueLayout.setVisibility(View.VISIBLE);
                instructionsValue = instructions;
            }
            binding.instructionsValueTextView.setText(instructionsValue);
        }
    }

    public static class PaymentSeparatorViewHolder extends BaseViewHolder<PaymentSeparatorItem> {

        private final Context context;

        private final AdapterPaymentSeparatorBinding binding;

        public PaymentSeparatorViewHolder(@NonNull AdapterPaymentSeparatorBinding binding) {
            super(binding.getRoot());
            context = binding.getRoot().getContext();
            this.binding = binding;
        }

        @Override
        public void bindData(PaymentSeparatorItem item) {
            ((RecyclerView.LayoutParams) binding.getRoot().getLayoutParams()).height = SSUtils.getValueInDP(context, item.addMargin() ? 36 : 4);
            binding.getRoot().setBackgroundColor(item.getBackgroundColor());
        }
    }

    public static class PaymentProductViewHolder extends BaseViewHolder<PaymentProductItem>  {

        private final AdapterPaymentProductBinding binding;

        public PaymentProductViewHolder(@NonNull AdapterPaymentProductBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bindData(PaymentProductItem item) {
            JSONObject product = item.getProduct();
            SSConsommable consommable = item.getConsumable();
            int quantity = item.getQuantity();
            // A consumable takes precedence and shows its name with the item's quantity. Otherwise
            // the product JSON supplies the name under nom and its own quantity, overriding the
            // item's quantity. With neither, both texts are cleared so a recycled row shows
            // nothing stale.
            if (consommable != null) {
                binding.quantityTextView.setText(String.valueOf(quantity));
                binding.titleTextView.setText(consommable.getNom());
            } else if (product != null) {
                quantity = SSJSONUtils.getIntValue(product, "quantity");
                binding.quantityTextView.setText(String.valueOf(quantity));
                binding.titleTextView.setText(SSJSONUtils.getStringValue(product, "nom"));
            } else {
                binding.quantityTextView.setText("");
                binding.titleTextView.setText("");
            }
        }
    }

    public static class PaymentSeeMoreViewHolder extends BaseViewHolder<PaymentSeeMoreItem> {

        private final AdapterPaymentSeeMoreBinding binding;

        private final Context context;

        /**
         * Expanded state as of the last bind; the click listener created in the constructor reads
         * this field, so each tap reports the state of the item currently bound.
         */
        private boolean seeMore = false;

        public PaymentSeeMoreViewHolder(@NonNull AdapterPaymentSeeMoreBinding binding, final OnPaymentAdapterListener onPaymentAdapterListener) {
            super(binding.getRoot());
            this.binding = binding;
            context = binding.getRoot().getContext();
            binding.showMoreButton.setOnClickListener(v -> {
                if (onPaymentAdapterListener != null) {
                    // Passes the bound item's isShowMore value as it stands and leaves the
                    // toggling to the listener; the button text only changes when the owner
                    // rebinds the row with a new item.
                    onPaymentAdapterListener.showMoreSelected(seeMore);
                }
            });
        }

        @Override
        public void bindData(PaymentSeeMoreItem item) {
            seeMore = item.isShowMore();
            // voir_moins is shown when isShowMore is true and voir_tout otherwise.
            binding.showMoreButton.setText(context.getString(item.isShowMore() ? R.string.voir_moins : R.string.voir_tout));
        }
    }

    public static class PaymentFeesViewHolder extends BaseViewHolder<PaymentFeesItem> {

        private final AdapterPaymentFeesBinding binding;

        public PaymentFeesViewHolder(@NonNull AdapterPaymentFeesBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bindData(PaymentFeesItem item) {
            // All four values come from the item and are set on every bind, so title and value
            // always share one text colour and a recycled row keeps nothing from its previous
            // item.
            int backgroundColor = item.getBackgroundColor();
            int textColor = item.getTextColor();
            String title = item.getTitle();
            String value = item.getValue();
            // background
            binding.getRoot().setBackgroundColor(backgroundColor);
            // titre
            binding.titleTextView.setText(title);
            binding.titleTextView.setTextColor(textColor);
            // valeur
            binding.valueTextView.setText(value);
            binding.valueTextView.setTextColor(textColor);
        }
    }

    public static class PaymentTotalViewHolder extends BaseViewHolder<PaymentTotalItem> {

        private final AdapterPaymentTotalBinding binding;

        public PaymentTotalViewHolder(@NonNull AdapterPaymentTotalBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bindData(PaymentTotalItem item) {
            // Only the value text is set here, with the numeric total formatted through
            // SSFormatters.prix.
            binding.valueTextView.setText(SSFormatters.prix(item.getValue()));
        }
    }

    public static class PaymentCagnotteViewHolder extends BaseViewHolder<PaymentCagnotteItem> {

        private final AdapterPaymentCagnotteBinding binding;

        private final Context context;

        public PaymentCagnotteViewHolder(@NonNull AdapterPaymentCagnotteBinding binding, final OnPaymentAdapterListener onPaymentAdapterListener) {
            super(binding.getRoot());
            this.binding = binding;
            context = binding.getRoot().getContext();
            // The whole row is the tap target, and the tap carries no data.
            binding.getRoot().setOnClickListener(v -> {
                if (onPaymentAdapterListener != null) {
                    onPaymentAdapterListener.cagnotteSelected();
                }
            });
        }

        @Override
        public void bindData(PaymentCagnotteItem item) {
            // Ignores the item and reads both amounts from SSGeolocation.shared(): a positive
            // getCagnotte value is shown through montant_utilise_x as the amount used, while zero
            // or below shows the getCagnotteDisponible balance through solde_disponible_x.
            if (SSGeolocation.shared().getCagnotte() > 0)
                binding.amountTextView.setText(context.getString(R.string.montant_utilise_x).replace("{{0}}", SSFormatters.prix( SSGeolocation.shared().getCagnotte())));
            else
                binding.amountTextView.setText(context.getString(R.string.solde_disponible_x).replace("{{0}}", SSFormatters.prix(SSGeolocation.shared().getCagnotteDisponible())));
        }
    }

    public static class PaymentModeBlockViewHolder extends BaseViewHolder<PaymentModeBlockItem> {

        private final AdapterPaymentModeBlockBinding binding;

        /**
         * Set on each bind and read by the constructor's click listener, so a tap reports the
         * payment of the currently bound item; it stays null until the first bind.
         */
        private SSPaiement paiement;

        private final Context context;

        public PaymentModeBlockViewHolder(@NonNull AdapterPaymentModeBlockBinding binding, final OnPaymentAdapterListener onPaymentAdapterListener) {
            super(binding.getRoot());
            this.binding = binding;
            context = binding.getRoot().getContext();
            binding.getRoot().setOnClickListener(v -> {
                if (onPaymentAdapterListener != null) {
                    onPaymentAdapterListener.paiementSelected(paiement);
                }
            });
        }

        @Override
        public void bindData(PaymentModeBlockItem item) {
            paiement = item.getPaiement();
            binding.getRoot().setBackgroundColor(item.getBackgroundColor());
            binding.titleTextView.setText(item.getPaiement().getName());
            // Glide loads the payment picture URL asynchronously into the icon view, so the icon
            // may appear after the rest of the row.
            Glide.with(context).load(item.getPaiement().pictureURL(context, SSPictureType.paiement)).into(binding.iconImageView);
            binding.selectionImageView.setImageResource(item.isPaiementSelected() ? R.drawable.ic_select_on : R.drawable.ic_select_off);
            // The arrow and the selection mark never show together: isShowArrow true shows only
            // the arrow, false shows only the selection mark.
            binding.selectionImageView.setVisibility(item.isShowArrow() ? View.GONE : View.VISIBLE);
            binding.arrowImageView.setVisibility(item.isShowArrow() ? View.VISIBLE : View.GONE);
            binding.changePaymentModeTextView.setVisibility(item.isShowChangeModeButton() ? View.VISIBLE : View.GONE);
        }
    }

    public static class PaymentModeBlockDirectLinkViewHolder extends BaseViewHolder<PaymentModeBlockDirectLinkItem> {

        private final AdapterPaymentModeBlockDirectLinkBinding binding;

        public PaymentModeBlockDirectLinkViewHolder(@NonNull AdapterPaymentModeBlockDirectLinkBinding binding, final OnPaymentAdapterListener onPaymentAdapterListener) {
            super(binding.getRoot());
            this.binding = binding;
            binding.getRoot().setOnClickListener(v -> {
                if (onPaymentAdapterListener != null) {
                    // Reads the payment that bindData stored on the root view's tag instead of a
                    // field, so the callback receives whichever payment was bound last.
                    onPaymentAdapterListener.directLinkSelected((SSPaiement) binding.getRoot().getTag());
                }
            });
        }

        @Override
        public void bindData(PaymentModeBlockDirectLinkItem item) {
            binding.getRoot().setTag(item.getPaiement());
            binding.titleTextView.setText(item.getPaiement().getName());
            binding.subtitleTextView.setText(item.getOgoneSubtitle());
        }
    }

    public static class PaymentModeBlockCardViewHolder extends BaseViewHolder<PaymentModeBlockCardItem> {

        private final AdapterPaymentModeBlockCardBinding binding;

        private final Context context;

        /**
         * Last bound item, read by the click listener to decide which callback to fire and with
         * what values.
         */
        private PaymentModeBlockCardItem paymentModeBlockCardItem;

        public PaymentModeBlockCardViewHolder(@NonNull AdapterPaymentModeBlockCardBinding binding, final OnPaymentAdapterListener onPaymentAdapterListener) {
            super(binding.getRoot());
            this.binding = binding;
            context = binding.getRoot().getContext();
            binding.getRoot().setOnClickListener(v -> {
                if (onPaymentAdapterListener != null) {
                    // A tap reports the saved card JSON through cardSelected when getCard is
                    // non-null, and otherwise passes the item's four ogone values to
                    // ogoneCardSelected.
                    if (paymentModeBlockCardItem.getCard() != null) {
                        onPaymentAdapterListener.cardSelected(paymentModeBlockCardItem.getCard());
                    } else {
                        onPaymentAdapterListener.ogoneCardSelected(paymentModeBlockCardItem.getOgoneEncryptedFields(),
                                paymentModeBlockCardItem.getOgoneMaskedCard(),
                                paymentModeBlockCardItem.getOgoneMarqueImage(),
                                paymentModeBlockCardItem.getExpireDate());
                    }
                }
            });
        }

        @Override
        public void bindData(PaymentModeBlockCardItem paymentModeBlockCardItem) {
            this.paymentModeBlockCardItem = paymentModeBlockCardItem;
            binding.getRoot().setBackgroundColor(paymentModeBlockCardItem.getBackgroundColor());
            binding.selectionImageView.setImageResource(paymentModeBlockCardItem.isCardSelected() ? R.drawable.ic_select_on : R.drawable.ic_select_off);
            String cardNum;
            String expireDateString;
            // The display source is chosen by whether the ogone encrypted fields are empty: when
            // they are, the card JSON supplies the icon URL, cardNum and expiryDate; otherwise the
            // item's own marque drawable, masked card and expire date are used.
            if (paymentModeBlockCardItem.getOgoneEncryptedFields().isEmpty()) {
                Glide.with(context).load(SSJSONUtils.getStringValue(paymentModeBlockCardItem.getCard(), "marque_image_url")).into(binding.iconImageView);
                cardNum = SSJSONUtils.getStringValue(paymentModeBlockCardItem.getCard(), "cardNum");
                binding.titleTextView.setText(cardNum);
                String expireDate = SSJSONUtils.getStringValue(paymentModeBlockCardItem.getCard(), "expiryDate");
                // A four-character expiry such as 1234 becomes the expire_en string, a space and
                // 12/34; any other length clears the expiration text.
                if (expireDate.length() == 4) {
                    expireDateString = context.getString(R.string.expire_en) + " " + expireDate.substring(0, 2) + "/" + expireDate.substring(2, 4);
                } else {
                    expireDateString = "";
                }
                binding.expirationTextView.setText(expireDateString);
            } else {
                binding.iconImageView.setImageDrawable(paymentModeBlockCardItem.getOgoneMarqueImage());
                cardNum = paymentModeBlockCardItem.getOgoneMaskedCard();
                binding.titleTextView.setText(cardNum);
                String expireDate = paymentModeBlockCardItem.getExpireDate();
                if (expireDate.length() == 4) {
                    expireDateString = context.getString(R.string.expire_en) + " " + expireDate.substring(0, 2) + "/" + expireDate.substring(2, 4);
                } else {
                    expireDateString = "";
                }
                binding.expirationTextView.setText(expireDateString);
            }
            binding.selectionImageView.setVisibility(paymentModeBlockCardItem.isShowArrow() ? View.GONE : View.VISIBLE);
            binding.arrowImageView.setVisibility(paymentModeBlockCardItem.isShowArrow() ? View.VISIBLE : View.GONE);
            binding.changePaymentModeTextView.setVisibility(paymentModeBlockCardItem.isShowChangeModeButton() ? View.VISIBLE : View.GONE);
        }
    }

    public static class PaymentModeEdenredOffViewHolder extends BaseViewHolder<PaymentEdenredOffItem> {
        public PaymentModeEdenredOffViewHolder(@NonNull AdapterPaymentEdenredOffBinding binding, final OnPaymentAdapterListener onPaymentAdapterListener) {
            super(binding.getRoot());
            // bindData sets nothing, so this row shows its inflated layout as is, and a tap only
            // calls edenredOffSelected.
            binding.getRoot().setOnClickListener(v -> {
                if (onPaymentAdapterListener != null) {
                    onPaymentAdapterListener.edenredOffSelected();
                }
            });
        }

        @Override
        public void bindData(PaymentEdenredOffItem paymentEdenredOffItem) {
        }
    }

    public static class PaymentModeEdenredOnViewHolder extends BaseViewHolder<PaymentEdenredOnItem> {

        private final AdapterPaymentEdenredOnBinding binding;

        private final Context context;

        public PaymentModeEdenredOnViewHolder(@NonNull AdapterPaymentEdenredOnBinding binding, final OnPaymentAdapterListener onPaymentAdapterListener) {
            super(binding.getRoot());
            this.binding = binding;
            context = binding.getRoot().getContext();
            binding.otherAccountButton.setOnClickListener((v) -> {
                if (onPaymentAdapterListener != null) onPaymentAdapterListener.disconnectEdenredSelected();
            });
            // The switch's current state travels on its tag, written during bind; the listener
            // receives that current value rather than a toggled one, and it is up to the owner to
            // work out and store the new state.
            binding.switchImageButton.setOnClickListener((v) -> {
                Boolean customer = (Boolean) binding.switchImageButton.getTag();
                if (onPaymentAdapterListener != null) onPaymentAdapterListener.edenredSwitchValueChanged(customer);
            });
        }

        @Override
        public void bindData(PaymentEdenredOnItem edenredOnItem) {
            JSONObject edenredCustomer = edenredOnItem.getEdenredCustomer();
            double amount = edenredOnItem.getAmount();
            double resteDu = edenredOnItem.getResteDu();
            boolean isEnabled = edenredOnItem.isEdenredEnabled();
            // The credit text below uses availableAmount from the customer JSON, not the item's
            // amount.
            double availableAmount = SSJSONUtils.getDoubleValue(edenredCustomer, "availableAmount");
            // A shortfall message appears only when the feature is enabled and the amount is below
            // what is owed: resteDu 20.0 with amount 15.0 leaves 5.0, which prix formats into the
            // edenred_message_montant_insuffisant_x string. Equal amounts, a larger amount or a
            // disabled state hide the message.
            if (isEnabled && resteDu - amount > 0) {
                double amountMissing = resteDu - amount;
                binding.messageTextView.setVisibility(View.VISIBLE);
                binding.messageTextView.setText(context.getString(R.string.edenred_message_montant_insuffisant_x).replace("{{0}}", SSFormatters.prix(amountMissing)));
            } else {
                binding.messageTextView.setText("");
                binding.messageTextView.setVisibility(View.GONE);
            }
            binding.accountTextView.setText(SSJSONUtils.getStringValue(edenredCustomer, "login"));
            binding.creditTextView.setText(context.getString(R.string.votre_credit_est_de_x).replace("{{0}}", SSFormatters.prix(availableAmount)));
            // Tag and icon are set together, so the click handler always reads the same state the
            // icon shows.
            binding.switchImageButton.setTag(isEnabled);
            binding.switchImageButton.setImageResource(isEnabled ? R.drawable.ic_switch_on : R.drawable.ic_switch_off);
        }
    }

    public static class PaymentModeNothingToPayViewHolder extends BaseViewHolder<PaymentNothingToPayItem> {
        public PaymentModeNothingToPayViewHolder(@NonNull AdapterPaymentNothingToPayBinding binding) {
            super(binding.getRoot());
        }

        @Override
        public void bindData(PaymentNothingToPayItem paymentNothingToPayItem) {
        }
    }

    public static class PaymentNoPaymentViewHolder extends BaseViewHolder<PaymentNoPaymentItem> {
        public PaymentNoPaymentViewHolder(@NonNull AdapterPaymentNoPaymentBinding binding, final OnPaymentAdapterListener onPaymentAdapterListener) {
            super(binding.getRoot());
            // The whole row forwards taps to noPaymentSelected, and nothing is bound from the
            // item.
            binding.getRoot().setOnClickListener((v) -> {
                if (onPaymentAdapterListener != null) onPaymentAdapterListener.noPaymentSelected();
            });
        }

        @Override
        public void bindData(PaymentNoPaymentItem paymentNoPaymentItem) {
        }
    }

    public static class PaymentMarginViewHolder extends BaseViewHolder<PaymentMarginItem> {

        private final AdapterPaymentMarginBinding binding;

        public PaymentMarginViewHolder(@NonNull AdapterPaymentMarginBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bindData(PaymentMarginItem item) {
            // Only the background colour is taken from the item.
            binding.getRoot().setBackgroundColor(item.getBackgroundColor());
        }
    }

    public static class PaymentLoaderViewHolder extends BaseViewHolder<PaymentLoaderItem> {

        public PaymentLoaderViewHolder(@NonNull AdapterPaymentLoaderBinding binding) {
            super(binding.getRoot());
        }

        /**
         * Nothing is bound from the item; the row shows its inflated layout as is.
         */
        @Override
        public void bindData(PaymentLoaderItem item) {
        }
    }

    public static class PaymentSeparatorLineViewHolder extends BaseViewHolder<PaymentSeparatorLineItem> {
        public PaymentSeparatorLineViewHolder(@NonNull AdapterPaymentSeparatorLineBinding binding) {
            super(binding.getRoot());
        }

        @Override
        public void bindData(PaymentSeparatorLineItem item) {
        }
    }

    /**
     * Common base that gives every holder a typed bindData, which onBindViewHolder calls after
     * checking and casting both the holder and the item; because it is private and nested, only
     * holders declared in this adapter can extend it.
     */
    private static abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {
        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        public abstract void bindData(T data);
    }

    /**
     * Callbacks implemented by the hosting screen; holders fire them from click handlers and pass
     * only values they stored at their last bind, so any list change after a tap is left to the
     * implementer.
     */
    public interface OnPaymentAdapterListener {
        /**
         * Receives the bound item's isShowMore value as it was at the last bind.
         */
        void showMoreSelected(boolean seeMore);
        void deliveryMessageSelected();
        void addressSelected();
        void phoneSelected();
        void instructionsSelected();
        void cagnotteSelected();
        void paiementSelected(SSPaiement paiement);
        void directLinkSelected(SSPaiement paiement);
        void cardSelected(JSONObject card);
        /**
         * Receives the ogone encrypted fields, masked card, marque drawable and expire date that
         * were kept on the bound card item.
         */
        void ogoneCardSelected(String ogoneEncryptedFields, String ogoneMaskedCard, Drawable ogoneMarqueImage, String expireDate);
        void addCardSelected(SSPaiement paiement);
        /**
         * Receives the switch state read from its tag, meaning the value before any change.
         */
        void edenredSwitchValueChanged(boolean switchValue);
        void disconnectEdenredSelected();
        void edenredOffSelected();
        void closeSidedishSelected(JSONObject product);
        void moreSelected(JSONObject product);
        void productSelected(JSONObject product);
        void noPaymentSelected();
    }
}
