/*
 * Builds a payment picker that lists the customer's saved cards and the configured payment modes,
 * and greys out and annotates the ones the current store or the cart does not allow. reloadDatas
 * finds the store from SSGeolocation's current address and loads from SSSetupDAO the payment ids
 * allowed in the current mode, click and collect or delivery, and in the other mode, plus the
 * accepted brand ids. It then rebuilds both lists from scratch. A tap on an enabled row goes to
 * the OnPaiementViewListener, while a card's delete button or a long press on it opens a
 * confirmation dialog that starts DeleteCarteTask. On success that task drops the card from the
 * saved-card array, calls reloadDatas again, posts the refreshed customer on the EventBus and
 * notifies the listener.
 */
package com.ixdavan.common.view.carte.panier;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.ixdavan.common.R;
import com.ixdavan.common.activities.BaseActivity;
import com.ixdavan.common.custom.fonts.SSHelveticaNeueTextView;
import com.ixdavan.common.dialogs.carte.panier.SSDeleteCarteDialog;
import com.ixdavan.common.models.commons.SSMarque;
import com.ixdavan.common.models.commons.SSPaiement;
import com.ixdavan.common.models.commons.SSPictureType;
import com.ixdavan.common.sqlite.SSSetupDAO;
import com.ixdavan.common.tracking.SSTracking;
import com.ixdavan.common.utils.SSAsyncTask;
import com.ixdavan.common.utils.SSBusMessage;
import com.ixdavan.common.utils.SSGeolocation;
import com.ixdavan.common.utils.SSJSONUtils;
import com.ixdavan.common.utils.SSUtils;
import com.ixdavan.common.view.formulaire.SSAvertissementTextView;
import com.ixdavan.common.webservices.SSWebServices;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The Context must be a BaseActivity: construction, the close action, the loader and the delete
 * alerts all cast it, so any other Context ends in a ClassCastException.
 */
public class SSPaiementView extends LinearLayout {
    /**
     * Used for inflation, resources, DAO queries and Glide; DeleteCarteTask also reads it through
     * the outer instance.
     */
    private final Context context;
    /**
     * Saved cards as JSON objects read by brand, cardNum, expiryDate and id_card; reloadDatas
     * writes the matched brand's marque_* keys and id_payment_mode into each displayed card before
     * tagging its row with it. Null when the view is built from XML, and then the cards section
     * stays hidden.
     */
    private JSONArray cartesEnregistrees;

    /**
     * Receives card and payment selections; every call site checks it for null, so the view also
     * works without one.
     */
    private OnPaiementViewListener onPaiementViewListener;
    /**
     * Maps a payment id to a cart flag: true is tolerated only while the store allows at most one
     * payment in this mode, and false greys the row with the cart-eligibility warning unless a
     * store warning comes first. Ids with no entry carry no cart limit. Never null, since the
     * three-argument constructor replaces null with an empty map.
     */
    private HashMap<Integer, Boolean> restrictions = new HashMap<>();
    /**
     * Payment ids the store accepts in the current mode. Cleared and refilled only when a current
     * address with a positive id_store exists; otherwise it keeps its earlier contents, which
     * start empty.
     */
    private final List<Integer> paiementsAutorises = new ArrayList<>();
    /**
     * Payment ids the same store accepts in the opposite mode; a card or payment found only here
     * is still listed, but greyed with the wrong-mode warning.
     */
    private final List<Integer> paiementsAutorisesOther = new ArrayList<>();
    /**
     * Brand ids the store accepts in either mode; a saved card whose brand is missing here is
     * greyed with the card-type warning, and direct-link icons are drawn only for brands found
     * here.
     */
    private final List<Integer> marquesAutorises = new ArrayList<>();

    /**
     * Section around the saved cards, made visible only when there is at least one saved card.
     */
    private LinearLayout paiementCartesLayout;
    /**
     * Rebuilt on each reload with a divider, a row and an optional warning for each card shown.
     */
    private LinearLayout paiementCartesContentLayout;
    /**
     * Rebuilt on each reload with a divider, a row and an optional warning for each payment mode
     * shown.
     */
    private LinearLayout paiementContentLayout;

    public interface OnPaiementViewListener {
        /**
         * closePaiementView is true for a tap on a card and false after a deletion, when carte is
         * null.
         */
        void selectCarte(SSPaiementView paiementView, JSONObject carte, boolean closePaiementView);
        /**
         * Receives the SSPaiement stored as the tapped view's tag.
         */
        void selectPaiement(SSPaiementView paiementView, SSPaiement paiement);
    }

    /**
     * XML path: no saved cards and an empty restriction map, so only the payment modes are listed.
     */
    public SSPaiementView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        this.construct();
    }

    /**
     * The fields are set before construct because construct calls reloadDatas at once and reads
     * them; a null or empty card array hides the cards section.
     */
    public SSPaiementView(final Context context, final JSONArray cartesEnregistrees, final HashMap<Integer, Boolean> restrictions) {
        super(context);
        this.context = context;

        this.cartesEnregistrees = cartesEnregistrees;
        this.restrictions = restrictions;
        if (restrictions == null)
            this.restrictions = new HashMap<>();

        this.construct();
    }

    /**
     * The listener is read when a click happens, not captured during reloadDatas, so it can be set
     * after construction.
     */
    public void setOnPaiementViewListener(final OnPaiementViewListener onPaiementViewListener) {
        this.onPaiementViewListener = onPaiementViewListener;
    }

    /**
     * Inflates view_paiement into this view, makes the activity window resize for the soft
     * keyboard, wires the close button and runs the first reloadDatas.
     */
    private void construct() {
        final LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Without an inflater, nothing is built, the layout fields stay null and reloadDatas is
        // not run.
        if (layoutInflater == null)
            return;

        // Inflate XML View
        final View child = layoutInflater.inflate(R.layout.view_paiement, this, true);
        ((BaseActivity)this.context).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // UI Elements
        final ImageButton paiementCloseButton = child.findViewById(R.id.paiementCloseButton);
        // These containers must be found before reloadDatas, which writes into all three.
        this.paiementCartesLayout = child.findViewById(R.id.paiementCartesLayout);
        this.paiementCartesContentLayout = child.findViewById(R.id.paiementCartesContentLayout);
        this.paiementContentLayout = child.findViewById(R.id.paiementContentLayout);


        /*
         *  A C T I O N S . . .
         */
        paiementCloseButton.setOnClickListener(view -> closeAction());

        /*
         *  R E L O A D   D A T A S . . .
         */
        reloadDatas();
    }

    /**
     * Both containers are emptied before rows are added, so calling this again, as DeleteCarteTask
     * does after a deletion, replaces the rows instead of duplicating them.
     */
    private void reloadDatas() {
        // List Paiements
        final List<SSPaiement> paiements = SSSetupDAO.paiements(this.context);
        // isVae() decides which restriction set counts as current and whether the store warnings
        // use the click-and-collect or the delivery wording.
        final boolean isClickCollect = SSGeolocation.shared().isVae();

        final JSONObject adresse = SSGeolocation.shared().getCurrentAdresse();
        if (adresse != null) {
            final int idMagasin = SSJSONUtils.getIntValue(adresse, "id_store");
            // With no address, or an id_store of zero or less, the three lists keep their earlier
            // contents. On the first call they then stay empty, which hides every card and every
            // payment except Edenred when _EDENRED_DISPLAY_IN_CONTEXT_ is "0".
            if (idMagasin > 0) {
                this.paiementsAutorises.clear();
                this.paiementsAutorises.addAll(SSSetupDAO.paiementsRestrictions(this.context, idMagasin, isClickCollect));

                // Same query with the mode flag negated, giving the payments this store takes in
                // the other mode.
                this.paiementsAutorisesOther.clear();
                this.paiementsAutorisesOther.addAll(SSSetupDAO.paiementsRestrictions(this.context, idMagasin, !isClickCollect));

                // marquesRestrictions takes no mode flag, so brand acceptance is the same in both
                // modes.
                this.marquesAutorises.clear();
                this.marquesAutorises.addAll(SSSetupDAO.marquesRestrictions(this.context, idMagasin));
            }
        }

        // Cartes Enregistrees
        if (this.cartesEnregistrees != null && this.cartesEnregistrees.length() > 0) {
            this.paiementCartesLayout.setVisibility(VISIBLE);

            // List Marques
            final List<SSMarque> marques = SSSetupDAO.marques(this.context);

            // Forwards the card stored as the row's tag; rows disabled further down do not fire
            // it.
            OnClickListener cardClickListener = view -> carteAction((JSONObject) view.getTag());

            // A long press and the delete button open the same confirmation. Confirming shows the
            // loader and starts DeleteCarteTask, whose completion hides it. Returning true
            // consumes the long press, so no tap follows.
            OnLongClickListener cardLongClickListener = view -> {
                final JSONObject carte = (JSONObject) view.getTag();

                final SSDeleteCarteDialog deleteCarteDialog = new SSDeleteCarteDialog(this.context);
                deleteCarteDialog.setCarte(carte);
                deleteCarteDialog.setOnDeleteCarteDialogListener((dialog, object) -> {
                    ((BaseActivity) this.context).showLoader(true);

                    final DeleteCarteTask deleteCarteTask = new DeleteCarteTask();
                    deleteCarteTask.setCarte(carte);
                    deleteCarteTask.startTask();
                });
                deleteCarteDialog.show();

                return true;
            };

            // Same deletion flow as the long press, bound to each row's close button, whose tag is
            // the same card object.
            OnClickListener deleteCarteClickListener = view -> {
                final JSONObject carte = (JSONObject) view.getTag();

                final SSDeleteCarteDialog deleteCarteDialog = new SSDeleteCarteDialog(this.context);
                deleteCarteDialog.setCarte(carte);
                deleteCarteDialog.setOnDeleteCarteDialogListener((dialog, object) -> {
                    ((BaseActivity) this.context).showLoader(true);

                    final DeleteCarteTask deleteCarteTask = new DeleteCarteTask();
                    deleteCarteTask.setCarte(carte);
                    deleteCarteTask.startTask();
                });
                deleteCarteDialog.show();
            };

            this.paiementCartesContentLayout.removeAllViews();
            for (int j = 0; j < this.cartesEnregistrees.length(); j++) {
                // Null entries and cards lacking brand or cardNum get no row.
                final JSONObject jsonObjectCarteEnregistree = SSJSONUtils.getJSONObject(this.cartesEnregistrees, j);
                if (jsonObjectCarteEnregistree == null)
                    continue;

                    final String carteBrand = SSJSONUtils.getStringValue(jsonObjectCarteEnregistree, "brand");
                    final String carteCardNum = SSJSONUtils.getStringValue(jsonObjectCarteEnregistree, "cardNum");
                    if (carteBrand.isEmpty() || carteCardNum.isEmpty())
                        continue;

                // Links the card to the first brand with an equal brand string that passes the
                // filter below; the break at the end limits each card to one row, and a card with
                // no such brand gets none.
                for (final SSMarque m : marques)
                    if (m.getBrand().contentEquals(carteBrand)) {
                        // The expression reduces to: skip this brand when its payment id is in
                        // neither the current-mode list nor the other-mode list, and let the inner
                        // loop try the next brand. Example: current [3] and other [8]; a brand on
                        // payment 8 passes and is greyed later, while one on payment 5 is skipped.
                        if (!this.paiementsAutorises.contains(m.getIdPaiement()) && (this.paiementsAutorises.contains(m.getIdPaiement()) || !this.paiementsAutorisesOther.contains(m.getIdPaiement())))
                            continue;

                        // Stores the brand's id, payment id, picture URL and name in the card, so
                        // the JSON later passed to selectCarte carries them; id_payment_mode
                        // repeats the payment id.
                        final String marqueImage = m.pictureURL(this.context, SSPictureType.paiement);
                        SSJSONUtils.setValue(jsonObjectCarteEnregistree, "marque_id", m.getIdMarque());
                        SSJSONUtils.setValue(jsonObjectCarteEnregistree, "marque_id_paiement", m.getIdPaiement());
                        SSJSONUtils.setValue(jsonObjectCarteEnregistree, "marque_image_url", marqueImage);
                        SSJSONUtils.setValue(jsonObjectCarteEnregistree, "marque_nom", m.getName());
                        SSJSONUtils.setValue(jsonObjectCarteEnregistree, "id_payment_mode", m.getIdPaiement());

                        // Spacer
                        final View spacer11 = new View(this.context);
                        // A half-dp light divider goes before every row.
                        LayoutParams spacer11LayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, SSUtils.getValueInDP(this.context, 0.5f));
                        spacer11.setLayoutParams(spacer11LayoutParams);
                        spacer11.setBackgroundColor(ContextCompat.getColor(this.context, R.color.ss_very_light_gray));
                        this.paiementCartesContentLayout.addView(spacer11);

                        // Carte row layout
                        final LinearLayout paiementCarteLayout = new LinearLayout(this.context);
                        // Fixed 55dp row tagged with the enriched card for the tap and long-press
                        // listeners.
                        LayoutParams paiementCarteLayoutLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, SSUtils.getValueInDP(this.context, 55));
                        paiementCarteLayout.setLayoutParams(paiementCarteLayoutLayoutParams);
                        paiementCarteLayout.setTag(jsonObjectCarteEnregistree);
                        paiementCarteLayout.setOrientation(LinearLayout.HORIZONTAL);
                        paiementCarteLayout.setBaselineAligned(false);
                        paiementCarteLayout.setGravity(Gravity.CENTER_VERTICAL);
                        paiementCarteLayout.setBackgroundColor(Color.WHITE);
                        paiementCarteLayout.setOnClickListener(cardClickListener);
                        paiementCarteLayout.setOnLongClickListener(cardLongClickListener);

                            // Image
                            ImageView paiementImageView = new ImageView(this.context);
                            // Logo box of 40 by 24dp with a 20dp left margin, the same size the
                            // single-account payment rows use.
                            LayoutParams paiementImageViewLayoutParams = new LayoutParams(SSUtils.getValueInDP(this.context, 40), SSUtils.getValueInDP(this.context, 24));
                            paiementImageViewLayoutParams.setMargins(SSUtils.getValueInDP(this.context, 20), 0, 0, 0);
                            paiementImageView.setLayoutParams(paiementImageViewLayoutParams);
                            // Light grey rounded background with a 4dp radius, visible while Glide
                            // loads and when no URL exists.
                            SSUtils.setCustomBackground(paiementImageView, ContextCompat.getColor(this.context, R.color.ss_color_gray_light), SSUtils.getValueInDP(this.context, 4));
                            paiementImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

                            // Glide
                            final String paiementImageUrl = m.pictureURL(this.context, SSPictureType.paiement);
                            // A null or empty URL clears the image instead of calling Glide.
                            if (paiementImageUrl != null && !paiementImageUrl.isEmpty())
                                Glide.with(this.context).load(paiementImageUrl).into(paiementImageView);
                            else
                                paiementImageView.setImageDrawable(null);

                            paiementCarteLayout.addView(paiementImageView);

                            // Name
                            final SSHelveticaNeueTextView carteView = new SSHelveticaNeueTextView(this.context);
                            // Weight 1 with zero width lets the text take all space between the
                            // fixed logo and the delete button.
                            LayoutParams carteViewLayoutParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
                            carteViewLayoutParams.setMargins(SSUtils.getValueInDP(this.context, 20), 0, 0, 0);
                            carteView.setLayoutParams(carteViewLayoutParams);
                            carteView.setGravity(Gravity.START);
                            carteView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                            carteView.setTextColor(Color.BLACK);
                            // The expiry is shown only when expiryDate has exactly four
                            // characters, split two and two: "ABCD" becomes the expire_en text, a
                            // space, then "AB/CD". Any other length leaves the suffix empty.
                            final String carteExipityDate = SSJSONUtils.getStringValue(jsonObjectCarteEnregistree, "expiryDate");
                            String carteExpiredDate = "";
                            if (carteExipityDate.length() == 4)
                                carteExpiredDate = this.context.getString(R.string.expire_en) + " " + carteExipityDate.substring(0, 2) + "/" + carteExipityDate.substring(2, 4);

                            final SpannableString spannableString1 = new SpannableString(carteCardNum + "  " + carteExpiredDate);

                            // Card Num
                            spannableString1.setSpan(new ForegroundColorSpan(Color.BLACK), 0, carteCardNum.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            // Spans split the text at cardNum's length: the number is black at
                            // 16dp and the rest, two spaces plus the expiry, is text_secondary at
                            // 12dp. Example: an 8-character number and a 10-character suffix give
                            // ranges [0,8) and [8,20).
                            spannableString1.setSpan(new AbsoluteSizeSpan(16, true), 0, carteCardNum.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            // Expiry Date
                            spannableString1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this.context, R.color.text_secondary)), carteCardNum.length(), (carteCardNum + "  " + carteExpiredDate).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            // With an empty suffix these last two spans cover only the two spaces.
                            spannableString1.setSpan(new AbsoluteSizeSpan(12, true), carteCardNum.length(), (carteCardNum + "  " + carteExpiredDate).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            carteView.setText(spannableString1);

                            paiementCarteLayout.addView(carteView);

                            // Button
                            ImageButton carteDeleteButton = new ImageButton(this.context);
                            // 40dp square delete button with 20dp before it and 10dp after; its
                            // tag is the same card object, so the listener deletes that card.
                            LayoutParams carteDeleteButtonLayoutParams = new LayoutParams(SSUtils.getValueInDP(this.context, 40), SSUtils.getValueInDP(this.context, 40));
                            carteDeleteButtonLayoutParams.setMargins(SSUtils.getValueInDP(this.context, 20), 0, SSUtils.getValueInDP(this.context, 10), 0);
                            carteDeleteButton.setLayoutParams(carteDeleteButtonLayoutParams);
                            carteDeleteButton.setTag(jsonObjectCarteEnregistree);
                            carteDeleteButton.setBackgroundColor(Color.TRANSPARENT);
                            carteDeleteButton.setImageResource(R.drawable.ss_navigation_close);
                            carteDeleteButton.setOnClickListener(deleteCarteClickListener);

                            paiementCarteLayout.addView(carteDeleteButton);

                            this.paiementCartesContentLayout.addView(paiementCarteLayout);

                        // Decides which warning, if any, follows the row. A true flag turns false
                        // when the store allows more than one payment in this mode: flag true with
                        // allowed [2, 4] has size 2 and greys the row, while [2] alone keeps it
                        // true with no warning. Checks then run brand, mode, cart, and only the
                        // first failure adds a warning.
                        Boolean onlyShowIfOneOption = this.restrictions.get(m.getIdPaiement());

                        // Est-ce que ce paiement n'est pas compatible avec un produit dans le panier
                        if (onlyShowIfOneOption != null && onlyShowIfOneOption && this.paiementsAutorises.size() > 1)
                            onlyShowIfOneOption = false;

                        // Est-ce que cette marque est acceptée par ce magasin
                        if (!this.marquesAutorises.contains(m.getIdMarque())) {
                            // Brand refused by the store: the row is greyed and disabled, and a
                            // warning in click-and-collect or delivery wording is added below it.
                            paiementCarteLayout.setBackgroundColor(ContextCompat.getColor(this.context, R.color.ss_color_gray_light));
                            paiementCarteLayout.setEnabled(false);

                            final SSAvertissementTextView avertissementTextView = new SSAvertissementTextView(this.context);
                            LayoutParams avertissementTextViewLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                            avertissementTextView.setLayoutParams(avertissementTextViewLayoutParams);
                            avertissementTextView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                            avertissementTextView.setText(this.context.getString(isClickCollect ? R.string.ce_shop_n_accepte_pas_ce_type_de_carte_en_click_collect : R.string.ce_shop_n_accepte_pas_ce_type_de_carte_en_livraison));
                            this.paiementCartesContentLayout.addView(avertissementTextView);
                        }

                        // Est-ce que ce paiement est accepté par ce magasin
                        else if (!this.paiementsAutorises.contains(m.getIdPaiement())) {
                            // Brand accepted, but its payment id passed the filter only through
                            // the other-mode list.
                            paiementCarteLayout.setBackgroundColor(ContextCompat.getColor(this.context, R.color.ss_color_gray_light));
                            paiementCarteLayout.setEnabled(false);

                            final SSAvertissementTextView avertissementTextView = new SSAvertissementTextView(this.context);
                            LayoutParams avertissementTextViewLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                            avertissementTextView.setLayoutParams(avertissementTextViewLayoutParams);
                            avertissementTextView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                            avertissementTextView.setText(this.context.getString(isClickCollect ? R.string.ce_shop_n_accepte_pas_ce_moyen_de_paiement_en_click_collect : R.string.ce_shop_n_accepte_pas_ce_moyen_de_paiement_en_livraison));
                            this.paiementCartesContentLayout.addView(avertissementTextView);
                        }

                        else if (onlyShowIfOneOption != null && !onlyShowIfOneOption) {
                            // Cart flag false, either set so in restrictions or turned false by
                            // the size check above.
                            paiementCarteLayout.setBackgroundColor(ContextCompat.getColor(this.context, R.color.ss_color_gray_light));
                            paiementCarteLayout.setEnabled(false);

                            final SSAvertissementTextView avertissementTextView = new SSAvertissementTextView(this.context);
                            LayoutParams avertissementTextViewLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                            avertissementTextView.setLayoutParams(avertissementTextViewLayoutParams);
                            avertissementTextView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                            avertissementTextView.setText(this.context.getString(R.string.au_moins_un_produit_present_dans_votre_panier_n_est_pas_eligible_avec_ce_mode_de_paiement));
                            this.paiementCartesContentLayout.addView(avertissementTextView);
                        }

                        // Stops the brand search after the first brand that passes, warning or
                        // not.
                        break;
                    }
            }
        }
        else {
            // No saved cards, or built from XML: only the payment modes are shown.
            this.paiementCartesLayout.setVisibility(GONE);
        }

        // Reads the SSPaiement from the tag of whichever view is tapped.
        OnClickListener paiementClickListener = view -> paiementAction((SSPaiement) view.getTag());

        this.paiementContentLayout.removeAllViews();
        // Read once per reload; when it equals "0", Edenred rows pass the filter below whatever
        // the store lists hold, and are then greyed.
        final String edenredDisplay = SSSetupDAO.configuration(this.context, "_EDENRED_DISPLAY_IN_CONTEXT_");
        for (int i = 0; i < paiements.size(); i++)
        {
            // Payments keep the DAO's order. ZeroProvider is dropped, OgoneProvider is dropped
            // when it has no brand, and any other payment found in neither allowed list is dropped
            // unless it is Edenred with the flag "0". Example: current [1] and other [2]; payment
            // 3 is dropped, and payment 2 is shown greyed.
            final SSPaiement p = paiements.get(i);

            // S'il s'agit du zero paiement
            if (p.getProvider().contentEquals("ZeroProvider"))
                continue;

            else if (p.getProvider().contentEquals("OgoneProvider")) {
                // Sans marques associées
                final List<SSMarque> marquesProvider = SSSetupDAO.marques(this.context, p.getIdPaiement());
                // Ogone payments are listed only when SSSetupDAO returns at least one brand for
                // them.
                if (marquesProvider.isEmpty())
                    continue;
            }

            // Continue si le provider a des restrictions mais que le paiementId ne fait pas parti des restrictions
            // Example 1: S'il s'agit d'Edenred car il doit être affiché dans un autre contexte
            // Example 2: S'il fait parti d'autres restrictions
            if (!this.paiementsAutorises.contains(p.getIdPaiement()) && (this.paiementsAutorises.contains(p.getIdPaiement()) || !this.paiementsAutorisesOther.contains(p.getIdPaiement())) && !(p.getProvider().contentEquals("EdenredProvider") && edenredDisplay.contentEquals("0")))
                continue;

            // List Marques
            final List<SSMarque> marques = SSSetupDAO.marques(this.context, p.getIdPaiement());

            // One direct-link brand is enough to switch the row to the taller multi-account layout
            // with a strip of brand icons.
            boolean isDirectLink = false;
            for (final SSMarque m : marques) {
                if (m.isDirectlink()) {
                    isDirectLink = true;
                    break;
                }
            }

            // Spacer
            final View spacer1 = new View(this.context);
            LayoutParams paiementSpacerLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, SSUtils.getValueInDP(this.context, 0.5f));
            spacer1.setLayoutParams(paiementSpacerLayoutParams);
            spacer1.setBackgroundColor(ContextCompat.getColor(this.context, R.color.ss_very_light_gray));
            this.paiementContentLayout.addView(spacer1);

            // Paiement row layout
            final RelativeLayout paiementPaiementRelativeLayout = new RelativeLayout(this.context);
            // Height is 90dp for direct-link rows, to fit the icon strip, and 55dp otherwise.
            RelativeLayout.LayoutParams paiementPaiementRelativeLayoutLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, SSUtils.getValueInDP(this.context, isDirectLink ? 90 : 55));
            paiementPaiementRelativeLayout.setLayoutParams(paiementPaiementRelativeLayoutLayoutParams);
            // The outer row carries the payment as tag and the shared click listener.
            paiementPaiementRelativeLayout.setTag(p);
            paiementPaiementRelativeLayout.setBackgroundColor(Color.WHITE);
            paiementPaiementRelativeLayout.setOnClickListener(paiementClickListener);
            this.paiementContentLayout.addView(paiementPaiementRelativeLayout);

            // Only Multi Account
            if (isDirectLink) {
                // Image
                ImageView paiementImageView = new ImageView(this.context);
                // Margins position the logo inside the RelativeLayout: 20dp from the left and 33dp
                // from the top, which centres the 24dp image in the 90dp row (33 + 24 + 33 = 90).
                LayoutParams paiementImageViewLayoutParams = new LayoutParams(SSUtils.getValueInDP(this.context, 40), SSUtils.getValueInDP(this.context, 24));
                paiementImageViewLayoutParams.setMargins(SSUtils.getValueInDP(this.context, 20), SSUtils.getValueInDP(this.context, 33), 0, 0);
                paiementImageView.setLayoutParams(paiementImageViewLayoutParams);
                SSUtils.setCustomBackground(paiementImageView, ContextCompat.getColor(this.context, R.color.ss_color_gray_light), SSUtils.getValueInDP(this.context, 4));
                paiementImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

                // Glide
                final String paiementImageUrl = p.pictureURL(this.context, SSPictureType.paiement);
                if (paiementImageUrl != null && !paiementImageUrl.isEmpty())
                    Glide.with(this.context).load(paiementImageUrl).into(paiementImageView);
                else
                    paiementImageView.setImageDrawable(null);

                paiementPaiementRelativeLayout.addView(paiementImageView);

                // Name
                final SSHelveticaNeueTextView paiementNameTextView = new SSHelveticaNeueTextView(this.context);
                LayoutParams paiementNameTextViewLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                // The name starts at 80dp, past the 20dp margin and the 40dp logo, and sits 12dp
                // from the top, above the icon strip. Not focusable or clickable, so taps go to
                // the row.
                paiementNameTextViewLayoutParams.setMargins(SSUtils.getValueInDP(this.context, 80), SSUtils.getValueInDP(this.context, 12), 0, 0);
                paiementNameTextView.setLayoutParams(paiementNameTextViewLayoutParams);
                paiementNameTextView.setGravity(Gravity.START);
                paiementNameTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                paiementNameTextView.setTextColor(Color.BLACK);
                paiementNameTextView.setText(p.getName());
                paiementNameTextView.setFocusable(false);
                paiementNameTextView.setClickable(false);

                paiementPaiementRelativeLayout.addView(paiementNameTextView);

                // Each brand icon is 40dp wide with a 12dp gap, and the first starts at 80dp to
                // line up with the name.
                final int paiementImageViewLayoutParamsIconWidth = SSUtils.getValueInDP(this.context, 40);
                final int paiementImageViewLayoutParamsIconPadding = SSUtils.getValueInDP(this.context, 12);
                // Running left margin, moved on after each drawn icon: 80, 132, then 184dp for the
                // first three.
                int paiementImageViewLayoutParamsIconLeftMargin = SSUtils.getValueInDP(this.context, 80);

                for (final SSMarque m : marques) {
                    // Only direct-link brands the store accepts get an icon, so a 90dp row can
                    // show no icons when the store accepts none of them.
                    if (m.isDirectlink() && this.marquesAutorises.contains(m.getIdMarque())) {
                        ImageView multiAccountIconImageView = new ImageView(this.context);

                        LayoutParams multiAccountIconImageViewLayoutParams = new LayoutParams(paiementImageViewLayoutParamsIconWidth, SSUtils.getValueInDP(this.context, 24));
                        // 50dp from the top puts the icons below the name.
                        multiAccountIconImageViewLayoutParams.setMargins(paiementImageViewLayoutParamsIconLeftMargin, SSUtils.getValueInDP(this.context, 50), 0, 0);
                        multiAccountIconImageView.setLayoutParams(multiAccountIconImageViewLayoutParams);
                        multiAccountIconImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

                        // Glide
                        final String marqueImageUrl = m.pictureURL(this.context, SSPictureType.paiement);
                        if (marqueImageUrl != null && !marqueImageUrl.isEmpty())
                            Glide.with(this.context).load(marqueImageUrl).into(multiAccountIconImageView);
                        else
                            multiAccountIconImageView.setImageDrawable(null);

                        paiementPaiementRelativeLayout.addView(multiAccountIconImageView);

                        paiementImageViewLayoutParamsIconLeftMargin += paiementImageViewLayoutParamsIconWidth + paiementImageViewLayoutParamsIconPadding;
                    }
                }
            }

            // Single Account
            else {
                // Paiement content layout
                LinearLayout paiementPaiementLayout = new LinearLayout(this.context);
                // The single-account content is a horizontal LinearLayout that fills the
                // RelativeLayout and holds the logo and name, vertically centred.
                LayoutParams paiementPaiementLayoutLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                paiementPaiementLayout.setLayoutParams(paiementPaiementLayoutLayoutParams);
                // Same tag and listener as the outer row, so a tap on this inner layout selects
                // the same payment.
                paiementPaiementLayout.setTag(p);
                paiementPaiementLayout.setOrientation(LinearLayout.HORIZONTAL);
                paiementPaiementLayout.setBaselineAligned(false);
                paiementPaiementLayout.setGravity(Gravity.CENTER_VERTICAL);
                paiementPaiementLayout.setOnClickListener(paiementClickListener);


                // Image
                ImageView paiementImageView = new ImageView(this.context);
                LayoutParams paiementImageViewLayoutParams = new LayoutParams(SSUtils.getValueInDP(this.context, 40), SSUtils.getValueInDP(this.context, 24));
                paiementImageViewLayoutParams.setMargins(SSUtils.getValueInDP(this.context, 20), 0, 0, 0);
                paiementImageView.setLayoutParams(paiementImageViewLayoutParams);
                SSUtils.setCustomBackground(paiementImageView, ContextCompat.getColor(this.context, R.color.ss_color_gray_light), SSUtils.getValueInDP(this.context, 4));
                paiementImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

                // Glide
                final String paiementImageUrl = p.pictureURL(this.context, SSPictureType.paiement);
                if (paiementImageUrl != null && !paiementImageUrl.isEmpty())
                    Glide.with(this.context).load(paiementImageUrl).into(paiementImageView);
                else
                    paiementImageView.setImageDrawable(null);

                paiementPaiementLayout.addView(paiementImageView);

                // Name
                final SSHelveticaNeueTextView paiementNameTextView = new SSHelveticaNeueTextView(this.context);
                LayoutParams paiementNameTextViewLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                paiementNameTextViewLayoutParams.setMargins(SSUtils.getValueInDP(this.context, 20), 0, 0, 0);
                paiementNameTextView.setLayoutParams(paiementNameTextViewLayoutParams);
                paiementNameTextView.setGravity(Gravity.START);
                paiementNameTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                paiementNameTextView.setTextColor(Color.BLACK);
                paiementNameTextView.setText(p.getName());

                paiementPaiementLayout.addView(paiementNameTextView);

                paiementPaiementRelativeLayout.addView(paiementPaiementLayout);
            }

            // Same cart-flag rule as for cards: true turns false when more than one payment is
            // allowed in this mode.
            Boolean onlyShowIfOneOption = this.restrictions.get(p.getIdPaiement());

            // Est-ce que ce paiement n'est pas compatible avec un produit dans le panier
            if (onlyShowIfOneOption != null && onlyShowIfOneOption && this.paiementsAutorises.size() > 1)
                onlyShowIfOneOption = false;

            // Est-ce que ce paiement n'est pas accepté par ce magasin
            if (!this.paiementsAutorises.contains(p.getIdPaiement()) || (p.getProvider().contentEquals("EdenredProvider") && edenredDisplay.contentEquals("0"))) {
                // Payment missing from the current-mode list, or Edenred with the flag "0": the
                // row is greyed and disabled with the store warning, and this check takes priority
                // over the cart flag.
                paiementPaiementRelativeLayout.setBackgroundColor(ContextCompat.getColor(this.context, R.color.ss_color_gray_light));
                paiementPaiementRelativeLayout.setEnabled(false);

                final SSAvertissementTextView avertissementTextView = new SSAvertissementTextView(this.context);
                LayoutParams avertissementTextViewLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                avertissementTextView.setLayoutParams(avertissementTextViewLayoutParams);
                avertissementTextView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                avertissementTextView.setText(this.context.getString(isClickCollect ? R.string.ce_shop_n_accepte_pas_ce_moyen_de_paiement_en_click_collect : R.string.ce_shop_n_accepte_pas_ce_moyen_de_paiement_en_livraison));
                this.paiementContentLayout.addView(avertissementTextView);
            }


            else if (onlyShowIfOneOption != null && !onlyShowIfOneOption) {
                // Store accepts the payment but the cart flag is false: the row is greyed with the
                // cart-eligibility warning.
                paiementPaiementRelativeLayout.setBackgroundColor(ContextCompat.getColor(this.context, R.color.ss_color_gray_light));
                paiementPaiementRelativeLayout.setEnabled(false);

                final SSAvertissementTextView avertissementTextView = new SSAvertissementTextView(this.context);
                LayoutParams avertissementTextViewLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                avertissementTextView.setLayoutParams(avertissementTextViewLayoutParams);
                avertissementTextView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                avertissementTextView.setText(this.context.getString(R.string.au_moins_un_produit_present_dans_votre_panier_n_est_pas_eligible_avec_ce_mode_de_paiement));
                this.paiementContentLayout.addView(avertissementTextView);
            }
        }
    }


    /*
     *  A C T I O N S . . .
     */
    private void closeAction() {
        ((BaseActivity)this.context).hidePopupView();
    }
    /**
     * Sends a tapped card with closePaiementView true; does nothing for a null card or a missing
     * listener.
     */
    private void carteAction(final JSONObject carte) {
        if (carte != null && this.onPaiementViewListener != null)
            this.onPaiementViewListener.selectCarte(this, carte, true);
    }
    /**
     * Sends the tapped payment; does nothing for a null payment or a missing listener.
     */
    private void paiementAction(final SSPaiement paiement) {
        if (paiement != null && this.onPaiementViewListener != null)
            this.onPaiementViewListener.selectPaiement(this, paiement);
    }


    /*
     *  D E L E T E   C A R T E   A S Y N C   T A S K
     */
    private class DeleteCarteTask extends SSAsyncTask {
        /**
         * Card to delete; setCarte must run before startTask, as both steps read it.
         */
        private JSONObject carte;
        /**
         * Refreshed customer, non-null only when the deletion path reached its customer call and
         * got a result; onPostExecute treats null as failure.
         */
        private JSONObject customer;

        public void setCarte(final JSONObject carte) { this.carte = carte; }

        /**
         * Background step. A card whose id_card matches one in the session list is removed from
         * that list, and only the customer is refetched. Otherwise, when id_card is non-empty,
         * carteRemove is called, and the customer is fetched only if it returned a non-null
         * object. Any exception leaves customer null.
         */
        @Override
        protected Void doInBackground(Void... params) {
            try {
                boolean haveCartes = false;
                // The session list is read on every iteration; the break right after the removal
                // keeps shifted indexes from being visited.
                for (int i1 = 0; i1 < SSGeolocation.shared().getSessionCartes().size(); i1++) {
                    final JSONObject c1 = SSGeolocation.shared().getSessionCartes().get(i1);
                    if (SSJSONUtils.getStringValue(carte, "id_card").contentEquals(SSJSONUtils.getStringValue(c1, "id_card"))) {
                        haveCartes = true;
                        SSGeolocation.shared().getSessionCartes().remove(i1);
                        break;
                    }
                }

                // Not a session card: an empty id_card skips the web call, leaves customer null
                // and leads to the failure alert.
                if (!haveCartes) {
                    final String idCard = SSJSONUtils.getStringValue(this.carte, "id_card");
                    if (!idCard.isEmpty()) {
                        // Appel Web Services pour supprimer une carte enregistrée pour un client
                        final JSONObject deleteCarteJSONObject = SSWebServices.carteRemove(context, idCard);
                        if (deleteCarteJSONObject != null)
                            this.customer = SSWebServices.customer(context);
                    }
                }
                else
                    this.customer = SSWebServices.customer(context);
            }
            catch (Exception ignored) { }

            // The outcome travels through the customer field, not the return value.
            return null;
        }

        /**
         * Runs after the background step.
         */
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            final BaseActivity baseActivity = (BaseActivity) context;
            // The loader is hidden first, so it clears on success and on failure alike.
            baseActivity.showLoader(false);

            // Success path: removes from cartesEnregistrees the first card with the same brand and
            // cardNum, not id_card, then rebuilds the lists.
            if (this.customer != null) {
                final String carteBrand = SSJSONUtils.getStringValue(this.carte, "brand");
                final String carteCardNum = SSJSONUtils.getStringValue(this.carte, "cardNum");
                // cartesEnregistrees is non-null here, because delete controls exist only on rows
                // built from it.
                for (int i = 0; i < cartesEnregistrees.length(); i++) {
                    final JSONObject c = SSJSONUtils.getJSONObject(cartesEnregistrees, i);
                    final String cBrand = SSJSONUtils.getStringValue(c, "brand");
                    final String cCardNum = SSJSONUtils.getStringValue(c, "cardNum");
                    if (carteBrand.contentEquals(cBrand) && carteCardNum.contentEquals(cCardNum)) {
                        // JSONArray.remove shifts later entries down; the break stops the loop
                        // before the index could skip one.
                        cartesEnregistrees.remove(i);
                        break;
                    }
                }

                // The rebuild drops the deleted card's row and reloads the store lists.
                reloadDatas();

                // Post BusMessage with customer
                EventBus.getDefault().post(new SSBusMessage(3, this.customer));

                // After the customer is posted on the EventBus with code 3, the listener gets a
                // null card with closePaiementView false.
                if (onPaiementViewListener != null)
                    onPaiementViewListener.selectCarte(SSPaiementView.this, null, false);
            }
            else {
                // Failure path: a retry-later alert with an OK button, plus a tracking event under
                // compte/profil/paiement.
                baseActivity.showAlertDialog(baseActivity.getString(R.string.action_impossible), baseActivity.getString(R.string.veuillez_reessayer_ulterieurement), baseActivity.getString(R.string.ok), null);
                SSTracking.trackEvent(baseActivity, "erreur", baseActivity.getString(R.string.action_impossible), baseActivity.getString(R.string.veuillez_reessayer_ulterieurement), "compte/profil/paiement");
            }
        }
    }
}
