/*
 * Renders a loyalty account screen as one RecyclerView list, built from a caller-supplied list of
 * item objects of fourteen model classes. getItemViewType maps each item's class to a type
 * constant, onCreateViewHolder inflates the matching binding and holder, and onBindViewHolder
 * passes the item to that holder's bindData only when holder and item types agree. Holders that
 * show data read fields from customer, movement or advantage JSONObjects through SSJSONUtils,
 * while point thresholds, sponsorship widgets and universal links come from SSSetupDAO and
 * SSCmsDAO. History, wallet and share clicks go to the OnMySushiAdapterListener given at
 * construction, while the sponsorship call-to-action and the legal links start activities
 * themselves. The two static helpers at the end prepare linkified and bold-styled text for the
 * sponsorship row.
 */
package com.ixdavan.common.account.mysushi;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.RecyclerView;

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
import com.ixdavan.common.custom.CustomTypefaceSpan;
import com.ixdavan.common.custom.fonts.SofiaProTextView;
import com.ixdavan.common.databinding.AdapterMySushiAdvantageBinding;
import com.ixdavan.common.databinding.AdapterMySushiAdvantagesFooterBinding;
import com.ixdavan.common.databinding.AdapterMySushiAdvantagesHeaderBinding;
import com.ixdavan.common.databinding.AdapterMySushiCagnotteDetailBinding;
import com.ixdavan.common.databinding.AdapterMySushiCagnotteFooterBinding;
import com.ixdavan.common.databinding.AdapterMySushiCagnotteHeaderBinding;
import com.ixdavan.common.databinding.AdapterMySushiDescriptionFooterBinding;
import com.ixdavan.common.databinding.AdapterMySushiDescriptionHeaderBinding;
import com.ixdavan.common.databinding.AdapterMySushiDescriptionInstanceBinding;
import com.ixdavan.common.databinding.AdapterMySushiDescriptionSectionBinding;
import com.ixdavan.common.databinding.AdapterMySushiHeaderBinding;
import com.ixdavan.common.databinding.AdapterMySushiSponsorshipBinding;
import com.ixdavan.common.databinding.AdapterMySushiStatusBinding;
import com.ixdavan.common.databinding.AdapterMySushiWalletBinding;
import com.ixdavan.common.models.cms.SSWidget;
import com.ixdavan.common.models.commons.SSComeInStatus;
import com.ixdavan.common.models.commons.SSUniversalLink;
import com.ixdavan.common.sqlite.SSCmsDAO;
import com.ixdavan.common.sqlite.SSSetupDAO;
import com.ixdavan.common.utils.SSFonts;
import com.ixdavan.common.utils.SSFormatters;
import com.ixdavan.common.utils.SSFormattersTemplate;
import com.ixdavan.common.utils.SSJSONUtils;
import com.ixdavan.common.utils.SSUtils;

import java.util.Date;
import java.util.List;

import me.saket.bettermovementmethod.BetterLinkMovementMethod;

import org.json.JSONObject;

/**
 * Rows and their grouping (a header, then detail rows, then a footer) come only from the order of
 * the items in the list; the adapter inserts no rows of its own and shows exactly one row per
 * item.
 */
public class MySushiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Callbacks for user actions the adapter doesn't carry out itself. Every holder checks for a
     * null listener before calling, so passing null to the constructor turns these actions into
     * no-ops instead of crashes.
     */
    public interface OnMySushiAdapterListener {
        void historySelected();
        void addToWalletSelected();
        /**
         * Called with the customer's first name and the sponsorship code; the sponsorship holder
         * calls it only when the code is non-null and non-empty.
         */
        void shareSponsorshipCode(String firstname, String code);
    }

    /**
     * One view-type id per item class. getItemViewType, onCreateViewHolder and onBindViewHolder
     * must stay in step, so adding an item class means adding a constant and a branch in all
     * three; the values only need to be distinct.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_CAGNOTTE_HEADER = 1;
    private static final int TYPE_CAGNOTTE_DETAIL = 2;
    private static final int TYPE_CAGNOTTE_FOOTER = 3;
    private static final int TYPE_WALLET = 4;
    private static final int TYPE_ADVANTAGES_HEADER = 5;
    private static final int TYPE_ADVANTAGE = 6;
    private static final int TYPE_ADVANTAGES_FOOTER = 7;
    private static final int TYPE_DESCRIPTION_HEADER = 8;
    private static final int TYPE_DESCRIPTION_SECTION = 9;
    private static final int TYPE_DESCRIPTION_INSTANCE = 10;
    private static final int TYPE_DESCRIPTION_FOOTER = 11;
    private static final int TYPE_STATUS = 12;
    private static final int TYPE_SPONSORSHIP = 13;

    /**
     * The caller's list is kept by reference rather than copied here, and count and types are read
     * from it on each call, so a caller that changes it must notify the adapter before the next
     * layout.
     */
    private final List<Object> datas;
    private final OnMySushiAdapterListener onMySushiAdapterListener;

    /**
     * The listener is only forwarded to the holders that have clickable controls: cagnotte header,
     * wallet and sponsorship.
     */
    public MySushiAdapter(List<Object> datas, OnMySushiAdapterListener onMySushiAdapterListener) {
        this.datas = datas;
        this.onMySushiAdapterListener = onMySushiAdapterListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false lets the row's layout params
        // resolve against the RecyclerView while leaving attachment to the RecyclerView itself.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_HEADER) {
            AdapterMySushiHeaderBinding mySushiHeaderBinding = AdapterMySushiHeaderBinding.inflate(inflater, parent, false);
            return new MySushiHeaderViewHolder(mySushiHeaderBinding);
        } else if (viewType == TYPE_CAGNOTTE_HEADER) {
            AdapterMySushiCagnotteHeaderBinding mySushiCagnotteHeaderBinding = AdapterMySushiCagnotteHeaderBinding.inflate(inflater, parent, false);
            // The listener is wired once here in the holder's constructor, so a recycled holder
            // keeps working without rebinding its click handlers.
            return new MySushiCagnotteHeaderViewHolder(mySushiCagnotteHeaderBinding, onMySushiAdapterListener);
        } else if (viewType == TYPE_CAGNOTTE_DETAIL) {
            AdapterMySushiCagnotteDetailBinding mySushiCagnotteDetailBinding = AdapterMySushiCagnotteDetailBinding.inflate(inflater, parent, false);
            return new MySushiCagnotteDetailViewHolder(mySushiCagnotteDetailBinding);
        } else if (viewType == TYPE_CAGNOTTE_FOOTER) {
            AdapterMySushiCagnotteFooterBinding mySushiCagnotteFooterBinding = AdapterMySushiCagnotteFooterBinding.inflate(inflater, parent, false);
            return new MySushiCagnotteFooterViewHolder(mySushiCagnotteFooterBinding);
        } else if (viewType == TYPE_WALLET) {
            AdapterMySushiWalletBinding mySushiWalletBinding = AdapterMySushiWalletBinding.inflate(inflater, parent, false);
            return new MySushiWalletViewHolder(mySushiWalletBinding, onMySushiAdapterListener);
        } else if (viewType == TYPE_ADVANTAGES_HEADER) {
            AdapterMySushiAdvantagesHeaderBinding mySushiAdvantagesHeaderBinding = AdapterMySushiAdvantagesHeaderBinding.inflate(inflater, parent, false);
            return new MySushiAdvantagesHeaderViewHolder(mySushiAdvantagesHeaderBinding);
        } else if (viewType == TYPE_ADVANTAGE) {
            AdapterMySushiAdvantageBinding mySushiAdvantageBinding = AdapterMySushiAdvantageBinding.inflate(inflater, parent, false);
            return new MySushiAdvantageViewHolder(mySushiAdvantageBinding);
        } else if (viewType == TYPE_ADVANTAGES_FOOTER) {
            AdapterMySushiAdvantagesFooterBinding mySushiAdvantagesFooterBinding = AdapterMySushiAdvantagesFooterBinding.inflate(inflater, parent, false);
            return new MySushiAdvantagesFooterViewHolder(mySushiAdvantagesFooterBinding);
        } else if (viewType == TYPE_DESCRIPTION_HEADER) {
            AdapterMySushiDescriptionHeaderBinding mySushiDescriptionHeaderBinding = AdapterMySushiDescriptionHeaderBinding.inflate(inflater, parent, false);
            return new MySushiDescriptionHeaderViewHolder(mySushiDescriptionHeaderBinding);
        } else if (viewType == TYPE_DESCRIPTION_SECTION) {
            AdapterMySushiDescriptionSectionBinding mySushiDescriptionSectionBinding = AdapterMySushiDescriptionSectionBinding.inflate(inflater, parent, false);
            return new MySushiDescriptionSectionViewHolder(mySushiDescriptionSectionBinding);
        } else if (viewType == TYPE_DESCRIPTION_INSTANCE) {
            AdapterMySushiDescriptionInstanceBinding mySushiDescriptionInstanceBinding = AdapterMySushiDescriptionInstanceBinding.inflate(inflater, parent, false);
            return new MySushiDescriptionInstanceViewHolder(mySushiDescriptionInstanceBinding);
        } else if (viewType == TYPE_DESCRIPTION_FOOTER) {
            AdapterMySushiDescriptionFooterBinding mySushiDescriptionFooterBinding = AdapterMySushiDescriptionFooterBinding.inflate(inflater, parent, false);
            return new MySushiDescriptionFooterViewHolder(mySushiDescriptionFooterBinding);
        } else if (viewType == TYPE_STATUS) {
            AdapterMySushiStatusBinding mySushiStatusBinding = AdapterMySushiStatusBinding.inflate(inflater, parent, false);
            return new MySushiStatusViewHolder(mySushiStatusBinding);
        } else if (viewType == TYPE_SPONSORSHIP) {
            AdapterMySushiSponsorshipBinding mySushiSponsorshipBinding = AdapterMySushiSponsorshipBinding.inflate(inflater, parent, false);
            return new MySushiSponsorshipViewHolder(mySushiSponsorshipBinding, onMySushiAdapterListener);
        } else {
            // getItemViewType returns only the fourteen constants above or throws, so this
            // fallback serves only view types that do not come from it; it builds a plain header
            // row.
            AdapterMySushiHeaderBinding mySushiHeaderBinding = AdapterMySushiHeaderBinding.inflate(inflater, parent, false);
            return new MySushiHeaderViewHolder(mySushiHeaderBinding);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The item is fetched again by position because RecyclerView passes only the position, and
        // the holder was created from the type computed for the same item.
        Object data = datas.get(position);
        // Each branch requires both the holder class and the item class to match. A mismatched
        // pair falls through every branch and binds nothing, so the recycled row keeps whatever it
        // showed before.
        if (holder instanceof MySushiHeaderViewHolder && data instanceof MySushiHeaderItem) {
            ((MySushiHeaderViewHolder) holder).bindData((MySushiHeaderItem) data);
        } else if (holder instanceof MySushiCagnotteHeaderViewHolder && data instanceof MySushiCagnotteHeaderItem) {
            ((MySushiCagnotteHeaderViewHolder) holder).bindData((MySushiCagnotteHeaderItem) data);
        } else if (holder instanceof MySushiCagnotteDetailViewHolder && data instanceof MySushiCagnotteDetailItem) {
            ((MySushiCagnotteDetailViewHolder) holder).bindData((MySushiCagnotteDetailItem) data);
        } else if (holder instanceof MySushiCagnotteFooterViewHolder && data instanceof MySushiCagnotteFooterItem) {
            ((MySushiCagnotteFooterViewHolder) holder).bindData((MySushiCagnotteFooterItem) data);
        } else if (holder instanceof MySushiWalletViewHolder && data instanceof MySushiWalletItem) {
            ((MySushiWalletViewHolder) holder).bindData((MySushiWalletItem) data);
        } else if (holder instanceof MySushiAdvantagesHeaderViewHolder && data instanceof MySushiAdvantagesHeaderItem) {
            ((MySushiAdvantagesHeaderViewHolder) holder).bindData((MySushiAdvantagesHeaderItem) data);
        } else if (holder instanceof MySushiAdvantageViewHolder && data instanceof MySushiAdvantageItem) {
            ((MySushiAdvantageViewHolder) holder).bindData((MySushiAdvantageItem) data);
        } else if (holder instanceof MySushiAdvantagesFooterViewHolder && data instanceof MySushiAdvantagesFooterItem) {
            ((MySushiAdvantagesFooterViewHolder) holder).bindData((MySushiAdvantagesFooterItem) data);
        } else if (holder instanceof MySushiDescriptionHeaderViewHolder && data instanceof MySushiDescriptionHeaderItem) {
            ((MySushiDescriptionHeaderViewHolder) holder).bindData((MySushiDescriptionHeaderItem) data);
        } else if (holder instanceof MySushiDescriptionSectionViewHolder && data instanceof MySushiDescriptionSectionItem) {
            ((MySushiDescriptionSectionViewHolder) holder).bindData((MySushiDescriptionSectionItem) data);
        } else if (holder instanceof MySushiDescriptionInstanceViewHolder && data instanceof MySushiDescriptionInstanceItem) {
            ((MySushiDescriptionInstanceViewHolder) holder).bindData((MySushiDescriptionInstanceItem) data);
        } else if (holder instanceof MySushiDescriptionFooterViewHolder && data instanceof MySushiDescriptionFooterItem) {
            ((MySushiDescriptionFooterViewHolder) holder).bindData((MySushiDescriptionFooterItem) data);
        } else if (holder instanceof MySushiStatusViewHolder && data instanceof MySushiStatusItem) {
            ((MySushiStatusViewHolder) holder).bindData((MySushiStatusItem) data);
        } else if (holder instanceof MySushiSponsorshipViewHolder && data instanceof MySushiSponsorshipItem) {
            ((MySushiSponsorshipViewHolder) holder).bindData((MySushiSponsorshipItem) data);
        }
    }

    @Override
    public int getItemCount() { return datas.size(); }

    @Override
    public int getItemViewType(int position) {
        // Branch order doesn't matter here as long as the model classes don't extend one another;
        // the first instanceof that matches picks the type.
        Object data = datas.get(position);
        if (data instanceof MySushiHeaderItem) {
            return TYPE_HEADER;
        } else if (data instanceof MySushiCagnotteHeaderItem) {
            return TYPE_CAGNOTTE_HEADER;
        } else if (data instanceof MySushiCagnotteDetailItem) {
            return TYPE_CAGNOTTE_DETAIL;
        } else if (data instanceof MySushiCagnotteFooterItem) {
            return TYPE_CAGNOTTE_FOOTER;
        } else if (data instanceof MySushiWalletItem) {
            return TYPE_WALLET;
        } else if (data instanceof MySushiAdvantagesHeaderItem) {
            return TYPE_ADVANTAGES_HEADER;
        } else if (data instanceof MySushiAdvantageItem) {
            return TYPE_ADVANTAGE;
        } else if (data instanceof MySushiAdvantagesFooterItem) {
            return TYPE_ADVANTAGES_FOOTER;
        } else if (data instanceof MySushiDescriptionHeaderItem) {
            return TYPE_DESCRIPTION_HEADER;
        } else if (data instanceof MySushiDescriptionSectionItem) {
            return TYPE_DESCRIPTION_SECTION;
        } else if (data instanceof MySushiDescriptionInstanceItem) {
            return TYPE_DESCRIPTION_INSTANCE;
        } else if (data instanceof MySushiDescriptionFooterItem) {
            return TYPE_DESCRIPTION_FOOTER;
        } else if (data instanceof MySushiStatusItem) {
            return TYPE_STATUS;
        } else if (data instanceof MySushiSponsorshipItem) {
            return TYPE_SPONSORSHIP;
        }
        // Any object of another class, including a null entry, ends here and throws during layout
        // rather than showing a blank row.
        throw new IllegalArgumentException("Unsupported item type");
    }

    // Adapter ViewHolders

    private static abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {
        /**
         * Common base so each holder declares a typed bindData; the adapter still casts, because
         * RecyclerView hands back the untyped holder.
         */
        public BaseViewHolder(@NonNull View itemView) { super(itemView); }
        /**
         * Called on every bind of a reused holder, so an implementation must set or clear every
         * view it touches, or values from a previous item stay visible.
         */
        public abstract void bindData(T data);
    }

    /**
     * Shows the customer's status badge, full name and point total, or blanks them when no
     * customer data is present.
     */
    public static class MySushiHeaderViewHolder extends BaseViewHolder<MySushiHeaderItem> {
        private final AdapterMySushiHeaderBinding binding;
        private final Context context;

        public MySushiHeaderViewHolder(@NonNull AdapterMySushiHeaderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            context = binding.getRoot().getContext();
        }

        public void bindData(MySushiHeaderItem item) {
            // The customer JSON comes straight from the item; every value is read through
            // SSJSONUtils rather than JSONObject getters.
            JSONObject customer = item.getCustomer();
            int idCustomer = SSJSONUtils.getIntValue(customer, "id_customer");
            JSONObject neolanceParams = SSJSONUtils.getJSONObject(customer, "NeolaneParams");
            // A row is filled only for a customer with a positive id and a NeolaneParams object;
            // anything else, such as a logged-out or partially loaded customer, takes the clearing
            // branch below.
            if (idCustomer > 0 && neolanceParams != null) {
                String firstname = SSJSONUtils.getStringValue(customer, "firstname");
                String lastname = SSJSONUtils.getStringValue(customer, "lastname");
                int nbPoints = SSJSONUtils.getIntValue(neolanceParams, "nbPoints");
                SSComeInStatus status = SSComeInStatus.getSSComeInStatus(customer);
                // The status enum is derived from the whole customer object; each known case sets
                // a matching badge drawable, label colour and label string.
                switch (status) {
                    case ichi:
                        binding.stateImageView.setImageResource(R.drawable.my_sushi_completed_state_1);
                        binding.stateTextView.setTextColor(ContextCompat.getColor(context, R.color.my_sushi_item1_color));
                        binding.stateTextView.setText(context.getString(R.string.explorateur));
                        break;
                    case ni:
                        binding.stateImageView.setImageResource(R.drawable.my_sushi_completed_state_2);
                        binding.stateTextView.setTextColor(ContextCompat.getColor(context, R.color.my_sushi_item2_color));
                        binding.stateTextView.setText(context.getString(R.string.gourmet));
                        break;
                    case san:
                        binding.stateImageView.setImageResource(R.drawable.my_sushi_completed_state_3);
                        binding.stateTextView.setTextColor(ContextCompat.getColor(context, R.color.my_sushi_item3_color));
                        binding.stateTextView.setText(context.getString(R.string.epicurien));
                        break;
                    // An unrecognised status clears the badge and label text, but the label colour
                    // is still set so a recycled row never keeps a colour from a previous bind.
                    default:
                        binding.stateImageView.setImageDrawable(null);
                        binding.stateTextView.setTextColor(ContextCompat.getColor(context, R.color.my_sushi_item3_color));
                        binding.stateTextView.setText("");
                        break;
                }
                // Joined with a single space, so an empty first or last name leaves a leading or
                // trailing space.
                String name = firstname + " " + lastname;
                binding.nameTextView.setText(name);
                // For 350 points the text is "350 " followed by the points string upper-cased in
                // the device's default locale.
                String nbPointsText = String.valueOf(nbPoints) + " " + context.getString(R.string.points).toUpperCase();
                binding.nbPointsTextView.setText(nbPointsText);
            } else {
                binding.stateImageView.setImageDrawable(null);
                binding.stateTextView.setText("");
                binding.nameTextView.setText("");
                binding.nbPointsTextView.setText("");
            }
        }
    }

    /**
     * Shows the cagnotte balance, its expiry date and a history toggle arrow whose rotation
     * reflects the item's showMouvements flag.
     */
    public static class MySushiCagnotteHeaderViewHolder extends BaseViewHolder<MySushiCagnotteHeaderItem> {
        private final AdapterMySushiCagnotteHeaderBinding binding;
        private final Context context;

        public MySushiCagnotteHeaderViewHolder(@NonNull AdapterMySushiCagnotteHeaderBinding binding, OnMySushiAdapterListener onMySushiAdapterListener) {
            super(binding.getRoot());
            this.binding = binding;
            context = binding.getRoot().getContext();
            // Both the button and the arrow image trigger the same history callback, so either one
            // toggles the history; the adapter itself does not change showMouvements.
            binding.historyButton.setOnClickListener((v) -> {
                if (onMySushiAdapterListener != null) { onMySushiAdapterListener.historySelected(); }
            });
            binding.historyArrowImageView.setOnClickListener((v) -> {
                if (onMySushiAdapterListener != null) { onMySushiAdapterListener.historySelected(); }
            });
        }

        public void bindData(MySushiCagnotteHeaderItem item) {
            JSONObject customer = item.getCustomer();
            boolean showMouvements = item.isShowMouvements();
            // The balance is read as a double and formatted by SSFormatters.prix, so a missing
            // value shows whatever prix makes of the value getDoubleValue returns.
            double cagnotteLoyalty = SSJSONUtils.getDoubleValue(customer, "customer_loyalty_cagnotte");
            binding.cagnotteTextView.setText(SSFormatters.prix(cagnotteLoyalty));
            JSONObject neolanceParams = SSJSONUtils.getJSONObject(customer, "NeolaneParams");
            // The expiry string is taken from NeolaneParams; an empty string blanks the expiry
            // line instead of trying to parse it.
            String amountExpirationDate = SSJSONUtils.getStringValue(neolanceParams, "amountExpirationDate");
            if (!amountExpirationDate.isEmpty()) {
                // Anything past the 19th character is dropped before parsing with the
                // yyyyMMddHHmmss template; shorter strings are passed through unchanged.
                if (amountExpirationDate.length() >= 19) {
                    amountExpirationDate = amountExpirationDate.substring(0, 19);
                }
                Date expirationDate = SSFormatters.date(context, amountExpirationDate, SSFormattersTemplate.yyyyMMddHHmmss);
                // The localised template's {{0}} placeholder is replaced with the date formatted
                // as day, full month name and year.
                String expirationText = context.getString(R.string.expire_le_x).replace("{{0}}", SSFormatters.string(context, expirationDate, SSFormattersTemplate.dMMMMyyyy));
                binding.expireTextView.setText(expirationText);
            } else {
                binding.expireTextView.setText("");
            }
            // The arrow is turned 180 degrees while movements are shown and reset to 0 otherwise,
            // so a recycled row always gets an explicit rotation.
            binding.historyArrowImageView.setRotation(showMouvements ? 180.0f : 0.0f);
        }
    }

    /**
     * One cagnotte movement: its origin, its formatted date and a signed amount.
     */
    public static class MySushiCagnotteDetailViewHolder extends BaseViewHolder<MySushiCagnotteDetailItem> {
        private final AdapterMySushiCagnotteDetailBinding binding;
        private final Context context;

        public MySushiCagnotteDetailViewHolder(@NonNull AdapterMySushiCagnotteDetailBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            context = binding.getRoot().getContext();
        }

        public void bindData(MySushiCagnotteDetailItem item) {
            JSONObject mouvement = item.getMouvement();
            String title = SSJSONUtils.getStringValue(mouvement, "origine");
            // An empty origin is shown as a dash so the row never renders blank.
            binding.titleTextView.setText(title.isEmpty() ? "-" : title);
            String dateValue = SSJSONUtils.getStringValue(mouvement, "date_add");
            // The date is parsed with the same yyyyMMddHHmmss template as the expiry; a null
            // result, from a missing or unparsable value, shows a dash.
            Date date = SSFormatters.date(context, dateValue, SSFormattersTemplate.yyyyMMddHHmmss);
            if (date != null) {
                String dateText = SSFormatters.string(context, date, SSFormattersTemplate.EEEEdMMMMyyyyHHmm);
                binding.dateTextView.setText(dateText);
            } else {
                binding.dateTextView.setText("-");
            }
            String type = SSJSONUtils.getStringValue(mouvement, "type");
            // Only the exact type "E" gets a plus sign; any other value, empty included, is shown
            // with a minus. For type "E" and amount 12.5 the text is "+ " followed by prix(12.5).
            String amountPrefix = type.contentEquals("E") ? "+" : "-";
            double amountValue = SSJSONUtils.getDoubleValue(mouvement, "amount");
            String amountText = amountPrefix + " " + SSFormatters.prix(amountValue);
            binding.amountTextView.setText(amountText);
        }
    }

    /**
     * Footer row with fixed layout content only; it binds nothing from its item.
     */
    public static class MySushiCagnotteFooterViewHolder extends BaseViewHolder<MySushiCagnotteFooterItem> {
        public MySushiCagnotteFooterViewHolder(@NonNull AdapterMySushiCagnotteFooterBinding binding) { super(binding.getRoot()); }
        public void bindData(MySushiCagnotteFooterItem item) { }
    }

    /**
     * The whole card is the tap target for adding the loyalty card to a wallet; the item carries
     * nothing to display.
     */
    public static class MySushiWalletViewHolder extends BaseViewHolder<MySushiWalletItem> {
        public MySushiWalletViewHolder(@NonNull AdapterMySushiWalletBinding binding, OnMySushiAdapterListener onMySushiAdapterListener) {
            super(binding.getRoot());
            binding.cardLayout.setOnClickListener((v) -> {
                if (onMySushiAdapterListener != null) { onMySushiAdapterListener.addToWalletSelected(); }
            });
        }

        public void bindData(MySushiWalletItem item) { }
    }

    /**
     * Fixed-content section header; the item only marks the row's position in the list.
     */
    public static class MySushiAdvantagesHeaderViewHolder extends BaseViewHolder<MySushiAdvantagesHeaderItem> {
        public MySushiAdvantagesHeaderViewHolder(@NonNull AdapterMySushiAdvantagesHeaderBinding binding) { super(binding.getRoot()); }
        public void bindData(MySushiAdvantagesHeaderItem item) { }
    }

    public static class MySushiAdvantageViewHolder extends BaseViewHolder<MySushiAdvantageItem> {
        private final AdapterMySushiAdvantageBinding binding;

        public MySushiAdvantageViewHolder(@NonNull AdapterMySushiAdvantageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Name and description of one advantage are read from its JSON; missing keys show whatever
         * getStringValue returns for them.
         */
        public void bindData(MySushiAdvantageItem item) {
            JSONObject advantage = item.getAdvantage();
            binding.titleTextView.setText(SSJSONUtils.getStringValue(advantage, "name"));
            binding.messageTextView.setText(SSJSONUtils.getStringValue(advantage, "description"));
        }
    }

    /**
     * Fixed-content footer closing the advantages section.
     */
    public static class MySushiAdvantagesFooterViewHolder extends BaseViewHolder<MySushiAdvantagesFooterItem> {
        public MySushiAdvantagesFooterViewHolder(@NonNull AdapterMySushiAdvantagesFooterBinding binding) { super(binding.getRoot()); }
        public void bindData(MySushiAdvantagesFooterItem item) { }
    }

    /**
     * Fixed-content header opening the status description section.
     */
    public static class MySushiDescriptionHeaderViewHolder extends BaseViewHolder<MySushiDescriptionHeaderItem> {
        public MySushiDescriptionHeaderViewHolder(@NonNull AdapterMySushiDescriptionHeaderBinding binding) { super(binding.getRoot()); }
        public void bindData(MySushiDescriptionHeaderItem item) { }
    }

    /**
     * Title of one status collection, coloured by its tier, with the points range that tier
     * covers.
     */
    public static class MySushiDescriptionSectionViewHolder extends BaseViewHolder<MySushiDescriptionSectionItem> {
        private final AdapterMySushiDescriptionSectionBinding binding;
        private final Context context;
        
        public MySushiDescriptionSectionViewHolder(@NonNull AdapterMySushiDescriptionSectionBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            context = binding.getRoot().getContext();
        }

        public void bindData(MySushiDescriptionSectionItem item) {
            // Built-in thresholds used whenever a configuration value is missing or not an
            // integer.
            int explorateurStartPoint = 1, gourmetStartPoint = 200, epicurienStartPoint = 800;
            String explorateurStartPointString = SSSetupDAO.configuration(context, "_MY_IXDAVAN_EXPLORATEUR_START_POINT_");
            // Any parse failure, for example an empty or non-numeric value, is swallowed and keeps
            // the default; a value such as "250" replaces it.
            try { explorateurStartPoint = Integer.parseInt(explorateurStartPointString); } catch(Exception e) { }
            String gourmetStartPointString = SSSetupDAO.configuration(context, "_MY_IXDAVAN_GOURMET_START_POINT_");
            try { gourmetStartPoint = Integer.parseInt(gourmetStartPointString); } catch(Exception e) { }
            String epicurienStartPointString = SSSetupDAO.configuration(context, "_MY_IXDAVAN_EPICURIEN_START_POINT_");
            try { epicurienStartPoint = Integer.parseInt(epicurienStartPointString); } catch(Exception e) { }
            binding.titleTextView.setText(item.getCollection().getNom());
            String comeInTarget = item.getCollection().getComeInTarget();
            // Target "2" covers gourmet start up to one below epicurien start, so with the
            // defaults it shows 200 to 799; "3" shows 800 and more; any other target shows 1 to
            // 199.
            switch(comeInTarget) {
                case "2":
                    binding.titleTextView.setTextColor(ContextCompat.getColor(context, R.color.my_sushi_item2_color));
                    binding.rangeTextView.setText(context.getString(R.string.de_x_a_y_points).replace("{{0}}", String.valueOf(gourmetStartPoint)).replace("{{1}}", String.valueOf(epicurienStartPoint - 1)));
                    break;
                case "3":
                    binding.titleTextView.setTextColor(ContextCompat.getColor(context, R.color.my_sushi_item3_color));
                    binding.rangeTextView.setText(context.getString(R.string.x_points_et_plus).replace("{{0}}", String.valueOf(epicurienStartPoint)));
                    break;
                default:
                    binding.titleTextView.setTextColor(ContextCompat.getColor(context, R.color.my_sushi_item1_color));
                    binding.rangeTextView.setText(context.getString(R.string.de_x_a_y_points).replace("{{0}}", String.valueOf(explorateurStartPoint)).replace("{{1}}", String.valueOf(gourmetStartPoint - 1)));
                    break;
            }
        }
    }

    public static class MySushiDescriptionInstanceViewHolder extends BaseViewHolder<MySushiDescriptionInstanceItem> {
        private final AdapterMySushiDescriptionInstanceBinding binding;
        private final Context context;

        public MySushiDescriptionInstanceViewHolder(@NonNull AdapterMySushiDescriptionInstanceBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.context = binding.getRoot().getContext();
        }

        public void bindData(MySushiDescriptionInstanceItem item) {
            // Tier "2" or "3" tints the star with that tier's colour; any other target falls back
            // to the first tier's colour, the same mapping the section row uses for its title.
            String comeInTarget = item.getCollection().getComeInTarget();
            switch(comeInTarget) {
                case "2":
                    binding.starImageView.setColorFilter(ContextCompat.getColor(context, R.color.my_sushi_item2_color));
                    break;
                case "3":
                    binding.starImageView.setColorFilter(ContextCompat.getColor(context, R.color.my_sushi_item3_color));
                    break;
                default:
                    binding.starImageView.setColorFilter(ContextCompat.getColor(context, R.color.my_sushi_item1_color));
                    break;
            }
            // The displayed title comes from the instance's own JSON params, not from the
            // collection.
            JSONObject instanceParams = item.getInstance().getInstanceParams();
            binding.titleTextView.setText(SSJSONUtils.getStringValue(instanceParams, "title"));
        }
    }

    public static class MySushiDescriptionFooterViewHolder extends BaseViewHolder<MySushiDescriptionFooterItem> {
        public MySushiDescriptionFooterViewHolder(@NonNull AdapterMySushiDescriptionFooterBinding binding) { super(binding.getRoot()); }
        public void bindData(MySushiDescriptionFooterItem item) { }
    }

    /**
     * Shows the current tier badge, illustration, point total and how many points remain until the
     * next tier.
     */
    public static class MySushiStatusViewHolder extends BaseViewHolder<MySushiStatusItem> {
        private final AdapterMySushiStatusBinding binding;
        private final Context context;

        public MySushiStatusViewHolder(@NonNull AdapterMySushiStatusBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            context = binding.getRoot().getContext();
        }

        public void bindData(MySushiStatusItem item) {
            JSONObject customer = item.getCustomer();
            int idCustomer = SSJSONUtils.getIntValue(customer, "id_customer");
            JSONObject neolanceParams = SSJSONUtils.getJSONObject(customer, "NeolaneParams");
            if (idCustomer > 0 && neolanceParams != null) {
                int nbPoints = SSJSONUtils.getIntValue(neolanceParams, "nbPoints");
                SSComeInStatus status = SSComeInStatus.getSSComeInStatus(customer);
                // Stays 0 for the san and unrecognised cases, which makes the next-tier line show
                // a dash below.
                int nextPoints = 0;
                switch (status) {
                    case ichi:
                        binding.statusImageView.setImageResource(R.drawable.my_sushi_completed_state_1);
                        binding.stateTextView.setTextColor(ContextCompat.getColor(context, R.color.my_sushi_item1_color));
                        binding.stateTextView.setText(context.getString(R.string.explorateur));
                        // A missing or non-numeric threshold falls back to the description
                        // section's default, as there.
                        try { nextPoints = Integer.parseInt(SSSetupDAO.configuration(context, "_MY_IXDAVAN_GOURMET_START_POINT_")); } catch(Exception e) { nextPoints = 200; }
                        binding.illustrationImageView.setImageResource(R.drawable.my_sushi_status_1);
                        break;
                    case ni:
                        binding.statusImageView.setImageResource(R.drawable.my_sushi_completed_state_2);
                        binding.stateTextView.setTextColor(ContextCompat.getColor(context, R.color.my_sushi_item2_color));
                        binding.stateTextView.setText(context.getString(R.string.gourmet));
                        // The distance is measured to the epicurien threshold, falling back to 800
                        // when the setting is unusable.
                        try { nextPoints = Integer.parseInt(SSSetupDAO.configuration(context, "_MY_IXDAVAN_EPICURIEN_START_POINT_")); } catch(Exception e) { nextPoints = 800; }
                        binding.illustrationImageView.setImageResource(R.drawable.my_sushi_status_2);
                        break;
                    // No threshold is read for this tier, so no next-tier distance is shown.
                    case san:
                        binding.statusImageView.setImageResource(R.drawable.my_sushi_completed_state_3);
                        binding.stateTextView.setTextColor(ContextCompat.getColor(context, R.color.my_sushi_item3_color));
                        binding.stateTextView.setText(context.getString(R.string.epicurien));
                        binding.illustrationImageView.setImageResource(R.drawable.my_sushi_status_3);
                        break;
                    // The badge is cleared but the first-tier illustration is still shown, so the
                    // illustration slot never stays empty.
                    default:
                        binding.statusImageView.setImageDrawable(null);
                        binding.stateTextView.setTextColor(ContextCompat.getColor(context, R.color.my_sushi_item3_color));
                        binding.stateTextView.setText("");
                        binding.illustrationImageView.setImageResource(R.drawable.my_sushi_status_1);
                        break;
                }
                String nbPointsText = String.valueOf(nbPoints) + " " + context.getString(R.string.points).toUpperCase();
                binding.nbPointsTextView.setText(nbPointsText);
                // The remaining distance is the threshold minus current points: with a threshold
                // of 200 and 150 points the text says 50; with 230 points the result is -30 and a
                // dash is shown.
                if (nextPoints > 0) {
                    nextPoints -= nbPoints;
                    if (nextPoints > 0) {
                        String nextPointsText = context.getString(R.string.prochain_statut_dans_x_points).replace("{{0}}", String.valueOf(nextPoints));
                        binding.nextStateTextView.setText(nextPointsText);
                    } else {
                        binding.nextStateTextView.setText("-");
                    }
                } else {
                    binding.nextStateTextView.setText("-");
                }
            } else {
                binding.statusImageView.setImageDrawable(null);
                binding.stateTextView.setText("");
                binding.nbPointsTextView.setText("");
            }
        }
    }

    /**
     * Sponsorship row: picks a CMS widget by eligibility, builds numbered step rows from it, then
     * shows either the code or an invitation block, plus linkified legal text.
     */
    public static class MySushiSponsorshipViewHolder extends BaseViewHolder<MySushiSponsorshipItem> {
        private final AdapterMySushiSponsorshipBinding binding;
        private final Context context;
        private final OnMySushiAdapterListener onMySushiAdapterListener;
        /**
         * Kept as a field, not a local, so the share listener reads the name set by the most
         * recent bind when it is clicked.
         */
        private String firstname;

        public MySushiSponsorshipViewHolder(@NonNull AdapterMySushiSponsorshipBinding binding, OnMySushiAdapterListener onMySushiAdapterListener) {
            super(binding.getRoot());
            this.binding = binding;
            context = binding.getRoot().getContext();
            this.onMySushiAdapterListener = onMySushiAdapterListener;
        }

        /**
         * Listeners are set again on every bind; each call replaces the previous listener, so a
         * reused holder never ends up with two.
         */
        public void bindData(MySushiSponsorshipItem item) {
            JSONObject customer = item.getCustomer();
            binding.parrainagePartagerButton.setOnClickListener((view) -> {
                // The code is read from the button's tag at click time; the click does nothing
                // unless a listener exists and the tag holds a non-empty string.
                String code = (String) view.getTag();
                if (onMySushiAdapterListener != null && code != null && !code.isEmpty()) {
                    onMySushiAdapterListener.shareSponsorshipCode(firstname, code);
                }
            });
            binding.parrainageCtaButton.setOnClickListener((view) -> {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("ixdavan://category"));
                context.startActivity(intent);
            });
            firstname = SSJSONUtils.getStringValue(customer, "firstname");
            JSONObject sponsorship = SSJSONUtils.getJSONObject(customer, "sponsorship");
            String code = "";
            boolean eligible = false;
            SSWidget widget = null;
            // Eligible only when a sponsorship object exists, its active flag is exactly "1" and
            // its code is non-empty; anything else uses the non-eligible widget.
            if (sponsorship != null && SSJSONUtils.getStringValue(sponsorship, "active").contentEquals("1") && !SSJSONUtils.getStringValue(sponsorship, "code").isEmpty()) {
                eligible = true;
                code = SSJSONUtils.getStringValue(sponsorship, "code");
                binding.parrainagePartagerButton.setTag(code);
                // The eligibility result also chooses which CMS widget supplies the texts for this
                // row.
                widget = SSCmsDAO.widget(context, 0, null, "parrainage", "eligible-customer");
            } else {
                widget = SSCmsDAO.widget(context, 0, null, "parrainage", "non-eligible-customer");
            }
            // Without a widget or its params nothing below runs, so the step rows, layout
            // visibility and texts keep what the layout or an earlier bind left.
            if (widget != null && widget.getParams() != null) {
                // Header
                String headerText = SSJSONUtils.getStringValue(widget.getParams(), "header_text");
                if (!headerText.isEmpty()) {
                    // Every {{name}} placeholder in the header HTML is replaced with the
                    // customer's first name before the HTML is parsed.
                    headerText = headerText.replace("{{name}}", firstname);
                    binding.parrainageHeaderTextView.setText(SSUtils.trimHtmlText(Html.fromHtml(headerText, Html.FROM_HTML_MODE_LEGACY)));
                } else {
                    binding.parrainageHeaderTextView.setText("");
                }
                // Steps
                binding.parrainageStepsLayout.removeAllViews();
                // Eligible customers get up to three steps, others up to two; keys step_text_1,
                // step_text_2 and step_text_3 are read in that order.
                for (int step = 1; step <= (eligible ? 3 : 2); step++) {
                    String stepText = SSJSONUtils.getStringValue(widget.getParams(), "step_text_" + step);
                    // An empty step text is skipped but the counter still advances, so the shown
                    // numbers can skip, for example 1 then 3.
                    if (!stepText.isEmpty()) {
                        LinearLayout stepWrapperLayout = new LinearLayout(context);
                        LinearLayout.LayoutParams stepWrapperLayoutLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        // A 16 unit top margin, in getValueInDP units, separates consecutive step
                        // rows.
                        stepWrapperLayoutLayoutParams.setMargins(0, SSUtils.getValueInDP(context, 16), 0, 0);
                        stepWrapperLayout.setLayoutParams(stepWrapperLayoutLayoutParams);
                        stepWrapperLayout.setOrientation(LinearLayout.HORIZONTAL);
                        stepWrapperLayout.setGravity(Gravity.CENTER_VERTICAL);
                        // Baseline alignment is turned off so the large number and the step text
                        // are positioned by the centre-vertical gravity instead of being lined up
                        // on their text baselines.
                        stepWrapperLayout.setBaselineAligned(false);
                        binding.parrainageStepsLayout.addView(stepWrapperLayout);

                        // Fixed-width column for the big step number; its width is one of the
                        // values subtracted in the width calculation below.
                        SofiaProTextView stepNumberTextView = new SofiaProTextView(context);
                        stepNumberTextView.setLayoutParams(new LinearLayout.LayoutParams(SSUtils.getValueInDP(context, 56), LinearLayout.LayoutParams.WRAP_CONTENT));
                        stepNumberTextView.setGravity(Gravity.CENTER);
                        stepNumberTextView.setTextColor(ContextCompat.getColor(context, R.color.text_default));
                        stepNumberTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 48);
                        stepNumberTextView.setText(String.valueOf(step));
                        stepWrapperLayout.addView(stepNumberTextView);

                        SofiaProTextView stepTextTextView = new SofiaProTextView(context);
                        // Zero width with weight 1 makes the step text take all space left after
                        // the number and separator.
                        LinearLayout.LayoutParams steoTextTextViewLayoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
                        steoTextTextViewLayoutParams.setMargins(SSUtils.getValueInDP(context, 24), SSUtils.getValueInDP(context, 24), SSUtils.getValueInDP(context, 16), SSUtils.getValueInDP(context, 24));
                        stepTextTextView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                        stepTextTextView.setLayoutParams(steoTextTextViewLayoutParams);
                        stepTextTextView.setTextColor(ContextCompat.getColor(context, R.color.text_default));
                        stepTextTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                        // Step texts go through fromStyledHtml so spans marked bold in the CMS
                        // HTML render in the Sofia Pro bold font.
                        stepTextTextView.setText(SSUtils.trimHtmlText(fromStyledHtml(stepText, context)));
                        // Available text width is the screen width minus the number column, the
                        // separator, its left margin and the text's side margins. With a 1080
                        // pixel screen and getValueInDP(n) returning 3n: 1080 - 168 - 3 - 36 - 72
                        // - 48 = 753.
                        int width = context.getResources().getDisplayMetrics().widthPixels - SSUtils.getValueInDP(context, 56) - SSUtils.getValueInDP(context, 1) - SSUtils.getValueInDP(context, 12) - steoTextTextViewLayoutParams.leftMargin - steoTextTextViewLayoutParams.rightMargin;
                        int measureWidthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
                        int measureHeightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                        // The text is measured before layout so the separator's height can be set
                        // now; wrap content would not size the separator.
                        stepTextTextView.measure(measureWidthSpec, measureHeightSpec);
                        int measuredHeight = stepTextTextView.getMeasuredHeight();

                        View stepSeparatorView = new View(context);
                        // The separator is at least 64 units tall and otherwise as tall as the
                        // text plus its top and bottom margins: a 60 pixel text in the example
                        // above gives max(192, 60 + 72 + 72) = 204.
                        LinearLayout.LayoutParams stepSeparatorViewLayoutParams = new LinearLayout.LayoutParams(SSUtils.getValueInDP(context, 1), Math.max(SSUtils.getValueInDP(context, 64), measuredHeight + steoTextTextViewLayoutParams.topMargin + steoTextTextViewLayoutParams.bottomMargin));
                        stepSeparatorViewLayoutParams.setMargins(SSUtils.getValueInDP(context, 12), 0, 0, 0);
                        stepSeparatorView.setLayoutParams(stepSeparatorViewLayoutParams);
                        stepSeparatorView.setBackgroundColor(ContextCompat.getColor(context, R.color.text_default));
                        // Children are added in this order so each row reads number, vertical
                        // separator, then text.
                        stepWrapperLayout.addView(stepSeparatorView);
                        stepWrapperLayout.addView(stepTextTextView);
                    }
                }
                // Content
                if (eligible) {
                    binding.parrainageEligibleLayout.setVisibility(View.VISIBLE);
                    binding.parrainageNonEligibleLayout.setVisibility(View.GONE);
                    binding.parrainageCodeTextView.setText(code);
                } else {
                    binding.parrainageEligibleLayout.setVisibility(View.GONE);
                    binding.parrainageNonEligibleLayout.setVisibility(View.VISIBLE);
                    // Each non-eligible text is parsed as legacy-mode HTML when present and
                    // cleared when empty, so stale text from an earlier bind does not remain.
                    String strate3TitleText = SSJSONUtils.getStringValue(widget.getParams(), "strate_3_title");
                    if (!strate3TitleText.isEmpty()) {
                        binding.parrainageStrate3TitleTextView.setText(SSUtils.trimHtmlText(Html.fromHtml(strate3TitleText, Html.FROM_HTML_MODE_LEGACY)));
                    } else {
                        binding.parrainageStrate3TitleTextView.setText("");
                    }
                    String strate3SubtitleText = SSJSONUtils.getStringValue(widget.getParams(), "strate_3_subtitle");
                    if (!strate3SubtitleText.isEmpty()) {
                        binding.parrainageStrate3SubtitleTextView.setText(SSUtils.trimHtmlText(Html.fromHtml(strate3SubtitleText, Html.FROM_HTML_MODE_LEGACY)));
                    } else {
                        binding.parrainageStrate3SubtitleTextView.setText("");
                    }
                    String buttonText = SSJSONUtils.getStringValue(widget.getParams(), "button_text");
                    if (!buttonText.isEmpty()) {
                        binding.parrainageCtaButton.setText(SSUtils.trimHtmlText(Html.fromHtml(buttonText, Html.FROM_HTML_MODE_LEGACY)));
                    } else {
                        binding.parrainageCtaButton.setText("");
                    }
                }
                // Legals
                String legalsText = SSJSONUtils.getStringValue(widget.getParams(), "legals");
                if (!legalsText.isEmpty()) {
                    binding.parrainageLegalsTextView.setText(SSUtils.trimHtmlText(Html.fromHtml(legalsText, Html.FROM_HTML_MODE_LEGACY)));
                } else {
                    binding.parrainageLegalsTextView.setText("");
                }
                // The legal text is linkified while keeping its HTML links, and
                // BetterLinkMovementMethod then installs itself as the movement method.
                // Only the instance returned by linkifyHtml gets the click listeners below.
                addLinksKeepingSpans(binding.parrainageLegalsTextView);
                binding.parrainageLegalsTextView.setMovementMethod(BetterLinkMovementMethod.getInstance());
                BetterLinkMovementMethod betterLinkMovementMethod = BetterLinkMovementMethod.linkifyHtml(binding.parrainageLegalsTextView);
                betterLinkMovementMethod.setOnLinkClickListener((textView, link) -> {
                    if (link.startsWith(SSUtils.getSSAppBaseUrl(context)) || link.startsWith("https://www.mealorder.example")) {
                        // Universal link rules are loaded from setup storage on each click.
                        List<SSUniversalLink> universalLinks = SSSetupDAO.universalLinks(context);
                        for (SSUniversalLink universalLink: universalLinks) {
                            // The first rule whose conversion returns a non-empty URL is launched
                            // and the loop stops; if no rule matches, the click does nothing.
                            String universalLinkUrl = universalLink.matchAndConvert(link);
                            if (universalLinkUrl != null && !universalLinkUrl.isEmpty()) {
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse(universalLinkUrl));
                                context.startActivity(intent);
                                break;
                            }
                        }
                    } else if (link.startsWith("ixdavan://")) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(link));
                        context.startActivity(intent);
                    }
                    // Returning true marks the click as handled, so the library's default opening
                    // of the link never runs, even for ignored links.
                    return true;
                }).setOnLinkLongClickListener((textView, link) -> {
                    return true;
                });
            }
        }
    }

    // Helpers

    private static void addLinksKeepingSpans(TextView textView) {
        // Adds automatic links to a text view without losing URL spans it already has, such as
        // those created from HTML anchors.
        SpannableString text = new SpannableString(textView.getText());
        // Each existing URL span is recorded with its start and end so it can be put back at
        // exactly the same range.
        URLSpan[] oldSpans = text.getSpans(0, text.length(), URLSpan.class);
        int[] starts = new int[oldSpans.length];
        int[] ends = new int[oldSpans.length];
        for (int i = 0; i < oldSpans.length; i++) {
            starts[i] = text.getSpanStart(oldSpans[i]);
            ends[i] = text.getSpanEnd(oldSpans[i]);
        }
        // Linkify.addLinks on a Spannable removes the URL spans already present, which is why they
        // were saved above.
        Linkify.addLinks(text, Linkify.ALL);
        for (int i = 0; i < oldSpans.length; i++) {
            // Restoring the saved spans after linkification means a text with an HTML anchor and a
            // plain web address ends up with both as links.
            text.setSpan(oldSpans[i], starts[i], ends[i], Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // The text view receives the new SpannableString; the original text object is not changed.
        textView.setText(text);
    }

    /**
     * Turns CMS HTML into styled text in which every bold run uses the Sofia Pro bold typeface
     * rather than the system bold.
     */
    private static Spanned fromStyledHtml(String html, Context context){
        // Opening span tags whose attributes contain font-weight 700 or bold become b tags; a span
        // such as one styled with font-weight: 700 around Step becomes a b tag around Step.
        String updatedHtml = html.replaceAll("<span[^>]*font-weight\\s*:\\s*(700|bold)[^>]*>", "<b>");
        // Every closing span tag is then turned into a closing b tag.
        updatedHtml = updatedHtml.replaceAll("</span>", "</b>");
        // Compact mode parses block elements with single line breaks between them rather than
        // blank lines.
        final Spanned spanned = HtmlCompat.fromHtml(updatedHtml, HtmlCompat.FROM_HTML_MODE_COMPACT);
        final SpannableString spannable = new SpannableString(spanned);
        // The bold spans are collected into an array first, so removing and adding spans inside
        // the loop does not disturb the iteration.
        final StyleSpan[] spans = spannable.getSpans(0, spannable.length(), StyleSpan.class);
        for (StyleSpan span : spans) {
            // Only spans whose style is exactly bold are replaced; italic and other style spans
            // are left as parsed.
            if (span.getStyle() == Typeface.BOLD) {
                final int start = spannable.getSpanStart(span);
                final int end = spannable.getSpanEnd(span);
                spannable.removeSpan(span);
                // The new typeface span covers the same range as the removed bold span, so in the
                // example above Step is drawn in Sofia Pro bold.
                spannable.setSpan(new CustomTypefaceSpan("sofia-pro-bold", SSFonts.getSofiaProBold(context)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }
}
