/*
 * Feeds a RecyclerView that shows an account profile screen as a flat list of rows whose kinds
 * come from the caller's viewTypes list, one integer per row. onCreateViewHolder turns each kind
 * into a holder, inflating a layout or, for margins, building a fixed-height Space.
 * onBindViewHolder then fills the holder from state set beforehand: the customer JSON, copies of
 * the address and card lists, the edenred JSON, and the brand list loaded in the constructor.
 * Address and card rows find their data by counting earlier rows of the same kind, so viewTypes
 * must hold one TYPE_ADDRESS per address and one TYPE_CARD per card. Taps are reported through
 * OnAccountProfileAdapterListener, and the setters do not refresh the list, so callers must notify
 * the adapter after changing data.
 */
package com.ixdavan.common.account.profile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.ixdavan.common.R;
import com.ixdavan.common.models.commons.SSAliasType;
import com.ixdavan.common.models.commons.SSMarque;
import com.ixdavan.common.models.commons.SSPays;
import com.ixdavan.common.models.commons.SSPictureType;
import com.ixdavan.common.sqlite.SSSetupDAO;
import com.ixdavan.common.utils.SSFormatters;
import com.ixdavan.common.utils.SSFormattersTemplate;
import com.ixdavan.common.utils.SSJSONUtils;
import com.ixdavan.common.utils.SSUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class AccountProfileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Callbacks for taps in the profile rows. Each one receives the adapter that raised it, so the
     * listener can read isSms or isNewsletter through that reference.
     */
    public interface OnAccountProfileAdapterListener {

        void addAddressSelected(AccountProfileAdapter adapter);
        /**
         * Receives the JSON of the tapped address row, captured when that row was bound.
         */
        void addressSelected(AccountProfileAdapter adapter, JSONObject address);
        /**
         * Receives the card JSON captured at bind time, which is the same object reference held in
         * the cards list.
         */
        void deleteCardSelected(AccountProfileAdapter adapter, JSONObject card);
        void nameEmailSelected(AccountProfileAdapter adapter);
        void phoneSelected(AccountProfileAdapter adapter);
        void birthdateSelected(AccountProfileAdapter adapter);
        void passwordSelected(AccountProfileAdapter adapter);
        /**
         * Called after the adapter has already flipped its own sms flag and switch image, with the
         * new value. newsletterUpdated works the same way for the newsletter flag.
         */
        void smsUpdated(AccountProfileAdapter adapter, boolean enabled);
        void newsletterUpdated(AccountProfileAdapter adapter, boolean enabled);
        void addEdenredSelected(AccountProfileAdapter adapter);
        void deleteAccountSelected(AccountProfileAdapter adapter);
    }

    /**
     * Row kinds stored in viewTypes and returned by getItemViewType. onCreateViewHolder has no
     * explicit case for TYPE_INFORMATION; that value, like any value it does not match, falls
     * through to the information row.
     */
    public final static int TYPE_MARGIN = 0;
    public final static int TYPE_SEPARATOR = 1;
    public final static int TYPE_INFORMATION = 2;
    public final static int TYPE_COMMUNICATION = 3;
    public final static int TYPE_SECTION_HEADER_ADDRESS = 4;
    public final static int TYPE_ADDRESS = 5;
    public final static int TYPE_ADD_ADDRESS = 6;
    public final static int TYPE_NO_ADDRESSES = 7;
    public final static int TYPE_SECTION_HEADER_CARDS = 8;
    public final static int TYPE_SECTION_SUBTITLE = 9;
    public final static int TYPE_CARD = 10;
    public final static int TYPE_SECTION_HEADER_EDENRED = 11;
    public final static int TYPE_EDENRED = 12;
    public final static int TYPE_ADD_EDENRED = 13;
    public final static int TYPE_EDENRED_OFF = 14;
    public final static int TYPE_DELETE_ACCOUNT = 15;

    /**
     * Holder for the fixed-height blank row. It has no views to fill, so onBindViewHolder has no
     * branch for it; the separator holder below is handled the same way.
     */
    public static class AccountProfileMarginViewHolder extends RecyclerView.ViewHolder {

        public AccountProfileMarginViewHolder(@NonNull View itemView) {

            super(itemView);
        }
    }

    public static class AccountProfileSeparatorViewHolder extends RecyclerView.ViewHolder {

        public AccountProfileSeparatorViewHolder(@NonNull View itemView) {

            super(itemView);
        }
    }

    /**
     * Shared by the three section header kinds. The title is fixed when onCreateViewHolder builds
     * the holder and is written to the text view on each bind. RecyclerView reuses holders only
     * within the same view type, so a recycled header keeps the title of its own kind.
     */
    public static class AccountProfileSectionHeaderViewHolder extends RecyclerView.ViewHolder {

        private final TextView titleTextView;
        private final String title;

        public AccountProfileSectionHeaderViewHolder(@NonNull View itemView, String title) {

            super(itemView);
            titleTextView = itemView.findViewById(R.id.titleTextView);
            this.title = title;
        }
    }

    public static class AccountProfileAddressViewHolder extends RecyclerView.ViewHolder {

        private final ConstraintLayout rootLayout;
        private final ImageView imageView;
        private final TextView titleTextView;
        private final TextView subtitleTextView;

        public AccountProfileAddressViewHolder(@NonNull View itemView) {

            super(itemView);

            rootLayout = itemView.findViewById(R.id.rootLayout);
            imageView = itemView.findViewById(R.id.imageView);
            titleTextView = itemView.findViewById(R.id.titleTextView);
            subtitleTextView = itemView.findViewById(R.id.subtitleTextView);
        }
    }

    /**
     * Shared by TYPE_ADD_ADDRESS and TYPE_ADD_EDENRED. The click listener is attached once at
     * creation, so binding only sets the button text.
     */
    public static class AccountProfileAddViewHolder extends RecyclerView.ViewHolder {

        private final Button button;
        private final String title;

        public AccountProfileAddViewHolder(@NonNull View itemView, String title, View.OnClickListener onClickListener) {

            super(itemView);

            button = itemView.findViewById(R.id.button);
            button.setOnClickListener(onClickListener);

            this.title = title;
        }
    }

    /**
     * Empty-state row for the address book; its add button is wired at creation to the same
     * addAddressSelected callback as the add row.
     */
    public static class AccountProfileNoAddressesViewHolder extends RecyclerView.ViewHolder {

        private final ImageView illustrationImageView;

        public AccountProfileNoAddressesViewHolder(@NonNull View itemView, View.OnClickListener onClickListener) {

            super(itemView);

            illustrationImageView = itemView.findViewById(R.id.illustrationImageView);
            Button addButton = itemView.findViewById(R.id.addButton);
            addButton.setOnClickListener(onClickListener);
        }
    }

    /**
     * Both switches are image buttons. Their on or off look comes only from the drawable swapped
     * by onBindViewHolder and its click handlers, not from any checked state.
     */
    public static class AccountProfileCommunicationViewHolder extends RecyclerView.ViewHolder {

        private final ImageButton smsSwitchImageButton;
        private final ImageButton newsletterSwitchImageButton;

        public AccountProfileCommunicationViewHolder(@NonNull View itemView) {

            super(itemView);

            smsSwitchImageButton = itemView.findViewById(R.id.smsSwitchImageButton);
            newsletterSwitchImageButton = itemView.findViewById(R.id.newsletterSwitchImageButton);
        }
    }

    public static class AccountProfileSectionSubtitleViewHolder extends RecyclerView.ViewHolder {

        private final TextView subtitleTextView;
        private final String subtitle;

        public AccountProfileSectionSubtitleViewHolder(@NonNull View itemView, String subtitle) {

            super(itemView);
            subtitleTextView = itemView.findViewById(R.id.subtitleTextView);
            this.subtitle = subtitle;
        }
    }

    public static class AccountProfileCardViewHolder extends RecyclerView.ViewHolder {

        private final ImageView imageView;
        private final TextView titleTextView;
        private final TextView expiryDateTextView;
        private final Button deleteButton;

        public AccountProfileCardViewHolder(@NonNull View itemView) {

            super(itemView);

            imageView = itemView.findViewById(R.id.imageView);
            titleTextView = itemView.findViewById(R.id.titleTextView);
            expiryDateTextView = itemView.findViewById(R.id.expiryDateTextView);
            deleteButton = itemView.findViewById(R.id.deleteButton);
        }
    }

    public static class AccountProfileEdenredViewHolder extends RecyclerView.ViewHolder {

        private final ImageView edenredImageView;
        private final TextView creditTextView;
        private final TextView emailTextView;

        public AccountProfileEdenredViewHolder(@NonNull View itemView) {

            super(itemView);

            edenredImageView = itemView.findViewById(R.id.edenredImageView);
            creditTextView = itemView.findViewById(R.id.creditTextView);
            emailTextView = itemView.findViewById(R.id.emailTextView);
        }
    }

    public static class AccountProfileEdenredOffViewHolder extends RecyclerView.ViewHolder {

        private final ImageView edenredImageView;
        private final Button addButton;

        public AccountProfileEdenredOffViewHolder(@NonNull View itemView) {

            super(itemView);

            edenredImageView = itemView.findViewById(R.id.edenredImageView);
            addButton = itemView.findViewById(R.id.addButton);
        }
    }

    public static class AccountProfileDeleteAccountViewHolder extends RecyclerView.ViewHolder {

        private final Button deleteAccountButton;

        public AccountProfileDeleteAccountViewHolder(@NonNull View itemView) {

            super(itemView);

            deleteAccountButton = itemView.findViewById(R.id.deleteAccountButton);
        }
    }

    /**
     * Tappable areas for name and email, phone, birthdate and password. Binding wires each one to
     * its own listener callback.
     */
    public static class AccountProfileInformationViewHolder extends RecyclerView.ViewHolder {

        private final ConstraintLayout emailLayout;
        private final TextView nameTextView;
        private final TextView emailTextView;
        private final ConstraintLayout phoneLayout;
        private final TextView phoneTextView;
        private final ConstraintLayout birthdateLayout;
        private final TextView birthdateTextView;
        private final ConstraintLayout passwordLayout;

        public AccountProfileInformationViewHolder(@NonNull View itemView) {

            super(itemView);

            emailLayout = itemView.findViewById(R.id.emailLayout);
            nameTextView = itemView.findViewById(R.id.nameTextView);
            emailTextView = itemView.findViewById(R.id.emailTextView);
            phoneLayout = itemView.findViewById(R.id.phoneLayout);
            phoneTextView = itemView.findViewById(R.id.phoneTextView);
            birthdateLayout = itemView.findViewById(R.id.birthdateLayout);
            birthdateTextView = itemView.findViewById(R.id.birthdateTextView);
            passwordLayout = itemView.findViewById(R.id.passwordLayout);
        }
    }

    /**
     * Adapter state read by onBindViewHolder. None of the setters below notify the RecyclerView,
     * so a change appears only after the caller triggers a rebind.
     */
    private final Context context;
    /**
     * Brand list loaded once in the constructor and searched by brand string to find a card's
     * picture.
     */
    private final List<SSMarque> marques = new ArrayList<>();
    /**
     * Kept as the caller's own list instance, so later edits by the caller change the rows.
     * getItemCount, getItemViewType and both index helpers read it directly.
     */
    private final List<Integer> viewTypes;
    /**
     * Filled by copying in setAddresses and setCards, so the caller's lists can change afterwards
     * without changing these.
     */
    private final List<JSONObject> addresses = new ArrayList<>();
    private final List<JSONObject> cards = new ArrayList<>();
    private JSONObject customer;
    private JSONObject edenred;
    /**
     * Current switch values, reset from customer on every bind of the communication row and
     * flipped by its click handlers; isSms and isNewsletter expose them.
     */
    private boolean sms = false;
    private boolean newsletter = false;
    private OnAccountProfileAdapterListener onAccountProfileAdapterListener;

    public AccountProfileAdapter(Context context, List<Integer> viewTypes) {

        this.context = context;
        this.viewTypes = viewTypes;

        // Copies the brands returned by SSSetupDAO once at construction; later changes to the
        // stored brands are not picked up by this adapter.
        marques.addAll(SSSetupDAO.marques(context));
    }

    /**
     * Returns whichever came last: the value read from customer on the latest bind, or the latest
     * tap on the sms switch.
     */
    public boolean isSms() {

        return sms;
    }

    public boolean isNewsletter() {

        return newsletter;
    }

    /**
     * Replaces any previous listener. The click handlers read this field when tapped rather than
     * when bound, so a listener set after binding still receives taps.
     */
    public void setOnAccountProfileAdapterListener(OnAccountProfileAdapterListener onAccountProfileAdapterListener) {

        this.onAccountProfileAdapterListener = onAccountProfileAdapterListener;
    }

    /**
     * Stores the reference without copying; the information and communication rows read it each
     * time they are bound.
     */
    public void setCustomer(JSONObject customer) {

        this.customer = customer;
    }

    public void setAddresses(List<JSONObject> addresses) {

        // Clears the list before copying, so repeated calls replace the contents rather than
        // append; passing null would throw inside addAll.
        this.addresses.clear();
        this.addresses.addAll(addresses);
    }

    public void setCards(List<JSONObject> cards) {

        this.cards.clear();
        this.cards.addAll(cards);
    }

    /**
     * A null value makes the TYPE_EDENRED row show empty texts.
     */
    public void setEdenred(JSONObject edenred) {

        this.edenred = edenred;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        RecyclerView.LayoutParams layoutParams;
        View view;

        if (viewType == TYPE_MARGIN) {

            // The margin row is a Space created in code, 16 dp tall. With a density of 2.0 the
            // height is 32 pixels, and the int cast drops any fraction.
            Space horizontalSeparatorSpace = new Space(parent.getContext());
            int height = (int) (16.0f * parent.getContext().getResources().getDisplayMetrics().density);
            layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, height);
            horizontalSeparatorSpace.setLayoutParams(layoutParams);
            return new AccountProfileMarginViewHolder(horizontalSeparatorSpace);
        }
        else if (viewType == TYPE_SEPARATOR) {

            view = inflater.inflate(R.layout.adapter_account_profile_separator, parent, false);
            return new AccountProfileSeparatorViewHolder(view);
        }
        else if (viewType == TYPE_SECTION_HEADER_ADDRESS) {

            view = inflater.inflate(R.layout.adapter_account_profile_section_header, parent, false);
            return new AccountProfileSectionHeaderViewHolder(view, context.getString(R.string.mon_carnet_d_adresse));
        }
        else if (viewType == TYPE_ADDRESS) {

            view = inflater.inflate(R.layout.adapter_account_profile_address, parent, false);
            return new AccountProfileAddressViewHolder(view);
        }
        else if (viewType == TYPE_ADD_ADDRESS) {

            view = inflater.inflate(R.layout.adapter_account_profile_add, parent, false);
            // Tapping this add row and tapping the add button of the no-addresses row both send
            // addAddressSelected.
            return new AccountProfileAddViewHolder(view, context.getString(R.string.ajouter_une_adresse), v -> {

                if (onAccountProfileAdapterListener != null) {
                    onAccountProfileAdapterListener.addAddressSelected(this);
                }
            });
        }
        else if (viewType == TYPE_NO_ADDRESSES) {

            view = inflater.inflate(R.layout.adapter_account_profile_no_addresses, parent, false);
            return new AccountProfileNoAddressesViewHolder(view, v -> {

                if (onAccountProfileAdapterListener != null) {
                    onAccountProfileAdapterListener.addAddressSelected(this);
                }
            });
        }
        else if (viewType == TYPE_COMMUNICATION) {

            view = inflater.inflate(R.layout.adapter_account_profile_communication, parent, false);
            return new AccountProfileCommunicationViewHolder(view);
        }
        else if (viewType == TYPE_SECTION_HEADER_CARDS) {

            view = inflater.inflate(R.layout.adapter_account_profile_section_header, parent, false);
            return new AccountProfileSectionHeaderViewHolder(view, context.getString(R.string.mes_cartes_de_paiement));
        }
        else if (viewType == TYPE_SECTION_SUBTITLE) {

            view = inflater.inflate(R.layout.adapter_account_profile_section_subtitle, parent, false);
            return new AccountProfileSectionSubtitleViewHolder(view, context.getString(R.string.pour_ajouter_une_nouvelle_carte_passez_commande_et_ajoutez_la_directement_a_l_etape_du_paiement));
        }
        else if (viewType == TYPE_CARD) {

            view = inflater.inflate(R.layout.adapter_account_profile_card, parent, false);
            return new AccountProfileCardViewHolder(view);
        }
        else if (viewType == TYPE_ADD_EDENRED) {

            // Reuses the add row layout and holder, but its tap sends addEdenredSelected instead.
            view = inflater.inflate(R.layout.adapter_account_profile_add, parent, false);
            return new AccountProfileAddViewHolder(view, context.getString(R.string.se_deconnecter), v -> {

                if (onAccountProfileAdapterListener != null) {
                    onAccountProfileAdapterListener.addEdenredSelected(this);
                }
            });
        }
        else if (viewType == TYPE_SECTION_HEADER_EDENRED) {

            view = inflater.inflate(R.layout.adapter_account_profile_section_header, parent, false);
            return new AccountProfileSectionHeaderViewHolder(view, context.getString(R.string.titre_restaurant));
        }
        else if (viewType == TYPE_EDENRED) {

            view = inflater.inflate(R.layout.adapter_account_profile_edenred, parent, false);
            return new AccountProfileEdenredViewHolder(view);
        }
        else if (viewType == TYPE_EDENRED_OFF) {

            view = inflater.inflate(R.layout.adapter_account_profile_edenred_off, parent, false);
            return new AccountProfileEdenredOffViewHolder(view);
        }
        else if (viewType == TYPE_DELETE_ACCOUNT) {

            view = inflater.inflate(R.layout.adapter_account_profile_delete_account, parent, false);
            return new AccountProfileDeleteAccountViewHolder(view);
        }
        else {

            // Fallback for TYPE_INFORMATION and for any value not matched above.
            view = inflater.inflate(R.layout.adapter_account_profile_information, parent, false);
            return new AccountProfileInformationViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof AccountProfileSectionHeaderViewHolder) {

            AccountProfileSectionHeaderViewHolder sectionHeaderViewHolder = (AccountProfileSectionHeaderViewHolder) holder;
            sectionHeaderViewHolder.titleTextView.setText(sectionHeaderViewHolder.title);
        }
        else if (holder instanceof AccountProfileSectionSubtitleViewHolder) {

            AccountProfileSectionSubtitleViewHolder sectionSubtitleViewHolder = (AccountProfileSectionSubtitleViewHolder) holder;
            sectionSubtitleViewHolder.subtitleTextView.setText(sectionSubtitleViewHolder.subtitle);
        }
        else if (holder instanceof AccountProfileAddViewHolder) {

            AccountProfileAddViewHolder addViewHolder = (AccountProfileAddViewHolder) holder;
            addViewHolder.button.setText(addViewHolder.title);
        }
        else if (holder instanceof AccountProfileInformationViewHolder) {

            AccountProfileInformationViewHolder informationViewHolder = (AccountProfileInformationViewHolder) holder;

            // These defaults keep the fields blank when there is no customer or when its
            // id_customer is empty.
            String name = "";
            String lastname = "";
            String email = "";
            String phone = "";
            String birthdate = "";

            if (customer != null) {
                if (!SSJSONUtils.getStringValue(customer, "id_customer").isEmpty()) {
                    name = SSJSONUtils.getStringValue(customer, "firstname");
                    lastname = SSJSONUtils.getStringValue(customer, "lastname");
                    email = SSJSONUtils.getStringValue(customer, "email");
                    phone = SSJSONUtils.getStringValue(customer, "phone");
                    birthdate = SSJSONUtils.getStringValue(customer, "birthday");
                }
            }
            // The space is always added. Without a customer the name text is a single space, and
            // with firstname "Ann" and an empty lastname it is "Ann ".
            name += " " + lastname;

            informationViewHolder.nameTextView.setText(name);
            informationViewHolder.emailTextView.setText(email);
            informationViewHolder.phoneTextView.setText(phone);

            // Skips empty values and the 0000-00-00 placeholder. Otherwise a value such as
            // 1990-04-12 is parsed with the yyyyMMdd template and reformatted with the dMMMMyyyy
            // template before display.
            if (!birthdate.isEmpty() && !birthdate.contentEquals("0000-00-00")) {
                Date birthdateDate = SSFormatters.date(context, birthdate, SSFormattersTemplate.yyyyMMdd);
                birthdate = SSFormatters.string(context, birthdateDate, SSFormattersTemplate.dMMMMyyyy);
                informationViewHolder.birthdateTextView.setText(birthdate);
            }
            else {
                // Clearing the text here keeps a recycled holder from showing a birthdate from an
                // earlier bind.
                informationViewHolder.birthdateTextView.setText("");
            }

            informationViewHolder.emailLayout.setOnClickListener(v -> {

                if (onAccountProfileAdapterListener != null) {
                    onAccountProfileAdapterListener.nameEmailSelected(this);
                }
            });

            informationViewHolder.phoneLayout.setOnClickListener(v -> {

                if (onAccountProfileAdapterListener != null) {
                    onAccountProfileAdapterListener.phoneSelected(this);
                }
            });

            informationViewHolder.birthdateLayout.setOnClickListener(v -> {

                if (onAccountProfileAdapterListener != null) {
                    onAccountProfileAdapterListener.birthdateSelected(this);
                }
            });

            informationViewHolder.passwordLayout.setOnClickListener(v -> {

                if (onAccountProfileAdapterListener != null) {
                    onAccountProfileAdapterListener.passwordSelected(this);
                }
            });
        }
        else if (holder instanceof AccountProfileCommunicationViewHolder) {

            AccountProfileCommunicationViewHolder communicationViewHolder = (AccountProfileCommunicationViewHolder) holder;

            // Each handler flips the shared flag first, then updates its image, then reports the
            // new value, so the listener sees the same value isSms already returns.
            communicationViewHolder.smsSwitchImageButton.setOnClickListener(v -> {

                sms = !sms;
                communicationViewHolder.smsSwitchImageButton.setImageResource(sms ? R.drawable.ic_switch_on : R.drawable.ic_switch_off);
                if (onAccountProfileAdapterListener != null) {
                    onAccountProfileAdapterListener.smsUpdated(this, sms);
                }
            });

            communicationViewHolder.newsletterSwitchImageButton.setOnClickListener(v -> {

                newsletter = !newsletter;
                communicationViewHolder.newsletterSwitchImageButton.setImageResource(newsletter ? R.drawable.ic_switch_on : R.drawable.ic_switch_off);
                if (onAccountProfileAdapterListener != null) {
                    onAccountProfileAdapterListener.newsletterUpdated(this, newsletter);
                }
            });

            // Resets both flags from the customer JSON on every bind, so a rebind shows the
            // customer's stored values even if the switches were tapped since, unless the caller
            // has updated customer. With no customer, both switches show off.
            sms = false;
            newsletter = false;
            if (customer != null) {
                sms = SSJSONUtils.getBooleanValue(customer, "sms");
                newsletter = SSJSONUtils.getBooleanValue(customer, "mail_alert");
            }

            communicationViewHolder.smsSwitchImageButton.setImageResource(sms ? R.drawable.ic_switch_on : R.drawable.ic_switch_off);
            communicationViewHolder.newsletterSwitchImageButton.setImageResource(newsletter ? R.drawable.ic_switch_on : R.drawable.ic_switch_off);
        }
        else if (holder instanceof AccountProfileAddressViewHolder) {

            AccountProfileAddressViewHolder addressViewHolder = (AccountProfileAddressViewHolder) holder;
            // Maps the list position to an address index. For example, with viewTypes [4, 5, 5,
            // 6], position 2 yields index 1.
            int index = getAddressIndex(position);
            JSONObject address = addresses.get(index);

            addressViewHolder.rootLayout.setOnClickListener(v -> {

                onAccountProfileAdapterListener.addressSelected(this, address);
            });

            String street = SSJSONUtils.getStringValue(address, "street");
            String complement = SSJSONUtils.getStringValue(address, "number");
            String postcode = SSJSONUtils.getStringValue(address, "postcode");
            String city = SSJSONUtils.getStringValue(address, "city");
            String idCountrystr = SSJSONUtils.getStringValue(address, "id_country");
            // A missing or non-numeric id_country becomes 0. Only positive ids trigger a country
            // lookup, so pays stays null in every other case.
            int idCountry = 0;
            try {
                idCountry = Integer.parseInt(idCountrystr);
            }
            catch (Exception e) {
                idCountry = 0;
            }
            SSPays pays = null;
            if (idCountry > 0)
                pays = SSSetupDAO.pays(context, idCountry);

            String alias = SSJSONUtils.getStringValue(address, "alias");
            // With an alias, the title is the alias and the subtitle is the number then the
            // street. Without an alias, the title is the number then the street, and the subtitle
            // is the postcode, city and country.
            if (!alias.isEmpty()) {
                int typeInt = SSJSONUtils.getIntValue(address, "type");
                // The type integer indexes SSAliasType by ordinal. Values outside the enum's range
                // fall back to the generic ic_poi icon.
                SSAliasType type = (typeInt >= 0 && typeInt < SSAliasType.values().length) ? SSAliasType.values()[typeInt] : null;
                if (type != null) {
                    addressViewHolder.imageView.setImageDrawable(type.getPicto(context));
                } else {
                    addressViewHolder.imageView.setImageResource(R.drawable.ic_poi);
                }
                addressViewHolder.titleTextView.setText(alias);

                // A space is added only when a number is present, so "12" and "Main St" give "12
                // Main St", while an empty number gives just the street.
                if (!complement.isEmpty())
                    complement += " ";
                complement += street;

                addressViewHolder.subtitleTextView.setText(complement);
            }
            else {

                addressViewHolder.imageView.setImageResource(R.drawable.ic_poi);

                if (!complement.isEmpty())
                    complement += " ";
                complement += street;
                addressViewHolder.titleTextView.setText(complement);

                // Joins postcode and city, so "75001" and "Paris" give "75001 Paris". The country
                // name follows a comma only when this text is non-empty and a country was found.
                if (!postcode.isEmpty())
                    postcode += " ";
                postcode += city;
                if (pays != null && !postcode.isEmpty())
                    postcode += ", " + pays.getNom();
                addressViewHolder.subtitleTextView.setText(postcode);
            }
        }
        else if (holder instanceof AccountProfileCardViewHolder) {

            AccountProfileCardViewHolder cardViewHolder = (AccountProfileCardViewHolder) holder;
            // Card rows are counted the same way as address rows. For example, with viewTypes [8,
            // 9, 10, 10], position 3 gives index 1.
            int index = getCardIndex(position);
            JSONObject card = cards.get(index);

            String cardNum = SSJSONUtils.getStringValue(card, "cardNum");
            String brand = SSJSONUtils.getStringValue(card, "brand");

            String pictureURL = "";
            // Takes the picture of the first brand whose getBrand equals the card's brand string.
            // With no match, the URL stays empty.
            for (SSMarque marque : marques) {
                if (marque.getBrand().equals(brand)) {
                    pictureURL = marque.pictureURL(context, SSPictureType.paiement);
                    break;
                }
            }

            // pictureURL can return null, so both null and empty clear the image instead of
            // loading. This also keeps a recycled holder from showing the previous card's logo.
            if (pictureURL != null && !pictureURL.isEmpty()) {

                Glide.with(context)
                    .load(pictureURL)
                    .into(cardViewHolder.imageView);
            }
            else {

                cardViewHolder.imageView.setImageDrawable(null);
            }

            // Masks all but the last four characters, so "4970101234567890" becomes "•••• 7890".
            // Numbers of four or fewer characters are shown as stored.
            if (cardNum.length() > 4) {
                cardNum = "•••• " + cardNum.substring(cardNum.length() - 4);
                cardViewHolder.titleTextView.setText(cardNum);
            }
            else {
                cardViewHolder.titleTextView.setText(cardNum);
            }

            String expiryDateString = SSJSONUtils.getStringValue(card, "expiryDate");
            String expiryDateStringFormatted = "";
            // Expects MMYY: "0526" becomes the expire_en text followed by " 05/26". Any other
            // length leaves the text empty.
            if (expiryDateString.length() == 4) {

                String expiryMonth = expiryDateString.substring(0, 2);
                String expiryYear = expiryDateString.substring(2, 4);
                expiryDateStringFormatted = context.getString(R.string.expire_en) + " " + expiryMonth + "/" + expiryYear;
            }
            cardViewHolder.expiryDateTextView.setText(expiryDateStringFormatted);

            // Uses text_secondary by default and orange when SSUtils.isCardValid rejects the
            // expiry string. The color is set on every bind, so a recycled row never keeps an
            // earlier card's color.
            int colorRed = ContextCompat.getColor(context, R.color.text_secondary);
            if (!SSUtils.isCardValid(expiryDateString)) {

                colorRed = ContextCompat.getColor(context, R.color.orange);
            }

            cardViewHolder.expiryDateTextView.setTextColor(colorRed);

            // Captures this row's card JSON, so the delete callback receives the card that was
            // shown.
            cardViewHolder.deleteButton.setOnClickListener(v -> {

                if (onAccountProfileAdapterListener != null) {
                    onAccountProfileAdapterListener.deleteCardSelected(this, card);
                }
            });
        }
        else if (holder instanceof AccountProfileNoAddressesViewHolder) {

            AccountProfileNoAddressesViewHolder noAddressesViewHolder = (AccountProfileNoAddressesViewHolder) holder;

            // Loads a bundled drawable through Glide, center-cropped and then given 8 dp rounded
            // corners, in that order.
            Glide.with(context)
                .load(R.drawable.account_no_cards_bg)
                .transform(
                    new CenterCrop(),
                    new RoundedCorners(SSUtils.getValueInDP(context, 8))
                )
                .into(noAddressesViewHolder.illustrationImageView);
        }
        else if (holder instanceof AccountProfileEdenredViewHolder) {

            AccountProfileEdenredViewHolder edenredViewHolder = (AccountProfileEdenredViewHolder) holder;

            // Uses the same illustration and transform as the no-addresses row.
            Glide.with(context)
                .load(R.drawable.account_no_cards_bg)
                .transform(
                    new CenterCrop(),
                    new RoundedCorners(SSUtils.getValueInDP(context, 8))
                )
                .into(edenredViewHolder.edenredImageView);

            // Without edenred data both texts are cleared, so a recycled row does not show stale
            // values.
            if (edenred != null) {

                double availableAmout = SSJSONUtils.getDoubleValue(edenred, "availableAmount");
                String creditString = context.getString(R.string.votre_credit_myedenred_est_de_x);
                // Replaces the {{0}} placeholder in the localized string with availableAmount
                // formatted by SSFormatters.prix.
                creditString = creditString.replace("{{0}}", SSFormatters.prix(availableAmout));
                edenredViewHolder.creditTextView.setText(creditString);

                String email = SSJSONUtils.getStringValue(edenred, "login");
                edenredViewHolder.emailTextView.setText(email);
            }
            else {

                edenredViewHolder.creditTextView.setText("");
                edenredViewHolder.emailTextView.setText("");
            }
        }
        else if (holder instanceof AccountProfileEdenredOffViewHolder) {

            AccountProfileEdenredOffViewHolder edenredOffViewHolder = (AccountProfileEdenredOffViewHolder) holder;

            Glide.with(context)
                .load(R.drawable.account_no_cards_bg)
                .transform(
                    new CenterCrop(),
                    new RoundedCorners(SSUtils.getValueInDP(context, 8))
                )
                .into(edenredOffViewHolder.edenredImageView);

            // Reports addEdenredSelected, the same callback as the TYPE_ADD_EDENRED row.
            edenredOffViewHolder.addButton.setOnClickListener(v -> {

                if (onAccountProfileAdapterListener != null) {
                    onAccountProfileAdapterListener.addEdenredSelected(this);
                }
            });
        }
        else if (holder instanceof AccountProfileDeleteAccountViewHolder) {

            AccountProfileDeleteAccountViewHolder deleteAccountViewHolder = (AccountProfileDeleteAccountViewHolder) holder;

            // Only reports the request to the listener; this adapter changes no state on this tap.
            deleteAccountViewHolder.deleteAccountButton.setOnClickListener(v -> {

                if (onAccountProfileAdapterListener != null) {
                    onAccountProfileAdapterListener.deleteAccountSelected(this);
                }
            });
        }
    }

    @Override
    public int getItemCount() {

        // One row per entry of viewTypes; the sizes of addresses and cards do not affect the
        // count.
        int count = this.viewTypes.size();
        return count;
    }

    @Override
    public int getItemViewType(int position) {

        // Returns the stored integer unchanged, and onCreateViewHolder then maps it to a holder.
        int viewType = this.viewTypes.get(position);
        return viewType;
    }

    // Index in addresses = number of address rows before this position
    private int getAddressIndex(int position) {

        // Scans from the first row on every bind. If viewTypes lists more TYPE_ADDRESS rows than
        // addresses holds, the later addresses.get call throws IndexOutOfBoundsException.
        int index = 0;
        for (int i = 0; i < position; i++) {
            int viewType = this.viewTypes.get(i);
            if (viewType == TYPE_ADDRESS) {
                index++;
            }
        }

        return index;
    }

    // Index in cards = number of card rows before this position
    private int getCardIndex(int position) {

        // Scans from the first row on every bind. If viewTypes lists more TYPE_CARD rows than
        // cards holds, the later cards.get call throws IndexOutOfBoundsException.
        int index = 0;
        for (int i = 0; i < position; i++) {
            int viewType = this.viewTypes.get(i);
            if (viewType == TYPE_CARD) {
                index++;
            }
        }

        return index;
    }
}
