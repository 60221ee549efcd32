/*
 * Lets the user pick how to pay for a cart and records the choice in one PaymentItem. The screen
 * lists card and other payment modes, saved cards, and a card entered through the Ogone form. Each
 * adapter selection callback edits that PaymentItem and then calls reloadDatas, which rebuilds the
 * flat row list from it and refreshes the adapter. construct must run before reloadDatas, because
 * reloadDatas uses the adapter that construct creates. saveAction hands the PaymentItem to the
 * listener and navigates back.
 */
package com.ixdavan.common.cart.payment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixdavan.common.R;
import com.ixdavan.common.databinding.FragmentPaymentModeBinding;
import com.ixdavan.common.fragments.SSFragmentParent;
import com.ixdavan.common.models.commons.SSMarque;
import com.ixdavan.common.models.commons.SSPaiement;
import com.ixdavan.common.models.commons.SSPictureType;
import com.ixdavan.common.sqlite.SSSetupDAO;
import com.ixdavan.common.utils.SSGeolocation;
import com.ixdavan.common.utils.SSJSONUtils;
import com.ixdavan.common.utils.SSUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PaymentModeFragment extends SSFragmentParent {
    /**
     * Receives the PaymentItem when the user presses save; the back button closes the screen
     * without calling it.
     */
    public interface OnPaymentModeFragmentListener {
        void paymentModeSelected(PaymentModeFragment paymentModeFragment, PaymentItem paymentItem);
    }

    private FragmentPaymentModeBinding binding;
    /**
     * Holds all selection state. setPaymentItem stores the caller's reference and every handler
     * mutates that object in place, so a caller holding the same reference sees the edits.
     */
    private PaymentItem paymentItem = new PaymentItem();
    /**
     * Mixed row models: titles, card blocks, mode blocks and separators. The same instance is
     * handed to the adapter in construct, so reloadDatas clears and refills it instead of
     * replacing it.
     */
    private final List<Object> datas = new ArrayList<>();
    private PaymentModeAdapter paymentModeAdapter;
    private OnPaymentModeFragmentListener onPaymentModeFragmentListener;

    public void setPaymentItem(PaymentItem paymentItem) {
        this.paymentItem = paymentItem;
    }

    public void setOnPaymentModeFragmentListener(OnPaymentModeFragmentListener onPaymentModeFragmentListener) {
        this.onPaymentModeFragmentListener = onPaymentModeFragmentListener;
    }

    @Override
    protected int getViewLayout() {
        return R.layout.fragment_payment_mode;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentPaymentModeBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void construct(Bundle savedInstanceState) {
        // Skips all wiring when there is no view; binding is only set once onCreateView has run.
        if (getView() == null) {
            return;
        }

        binding.backImageButton.setOnClickListener(view -> activity.back(true));

        // Only the mode, card, direct-link, add-card and Ogone-card callbacks act on this screen;
        // the others do nothing here.
        paymentModeAdapter = new PaymentModeAdapter(datas, new PaymentAdapter.OnPaymentAdapterListener() {
            @Override
            public void productSelected(JSONObject product) {}

            @Override
            public void showMoreSelected(boolean showMore) {}

            @Override
            public void closeSidedishSelected(JSONObject carte) {}

            @Override
            public void disconnectEdenredSelected() {}

            @Override
            public void edenredOffSelected() {}

            @Override
            public void cagnotteSelected() {}

            @Override
            public void addressSelected() {}

            @Override
            public void edenredSwitchValueChanged(boolean isOn) {}

            @Override
            public void phoneSelected() {}

            @Override
            public void deliveryMessageSelected() {}

            @Override
            public void instructionsSelected() {}

            @Override
            public void paiementSelected(SSPaiement paiement) {
                // Cash on delivery: outside the isVae case, a popup asks how much change is
                // needed. The mode itself is applied at once by changeMode below. The amount
                // reaches paymentItem later, when the popup answers, and noMonnaie stores 0.0.
                if (paiement.getProvider().contentEquals("CashOnDeliveryProvider")) {
                    if (!SSGeolocation.shared().isVae()) {
                        MonnaieView monnaieView = new MonnaieView(activity, paiement, paymentItem.getMonnaie());
                        // Full-width popup anchored to the bottom of its RelativeLayout parent.
                        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        monnaieView.setLayoutParams(lp);

                        monnaieView.setOnMonnaieViewListener(new MonnaieView.OnMonnaieViewListener() {
                            @Override
                            public void valider(MonnaieView monnaieView, double monnaie, SSPaiement paiement) {
                                paymentItem.setMonnaie(monnaie);
                            }

                            @Override
                            public void noMonnaie(MonnaieView monnaieView) {
                                paymentItem.setMonnaie(0.0);
                            }
                        });
                        activity.showPopupView(monnaieView);
                    }
                }
                else if (paiement.getProvider().contentEquals("OgoneDirectProvider")) {
                    // Ogone direct with exactly one brand skips the brand choice. A card object is
                    // built from that brand, made the only session card and selected, and the
                    // early return bypasses changeMode. With zero or several brands the flow falls
                    // through to changeMode.
                    List<SSMarque> marques = SSSetupDAO.marques(activity, paiement.getIdPaiement());
                    if (marques.size() == 1) {
                        SSMarque marque = marques.get(0);
                        JSONObject carte = new JSONObject();
                        String url = marque.pictureURL(activity, SSPictureType.paiement);

                        // The brand id is written under marque_id, id_payment_method_brand and
                        // id_brand, so a reader of any of these keys finds it.
                        SSJSONUtils.setValue(carte, "marque_id", marque.getIdMarque());
                        SSJSONUtils.setValue(carte, "marque_id_paiement", marque.getIdPaiement());
                        SSJSONUtils.setValue(carte, "marque_image_url", url);
                        SSJSONUtils.setValue(carte, "marque_nom", marque.getName());
                        SSJSONUtils.setValue(carte, "id_payment_mode", paiement.getIdPaiement());
                        SSJSONUtils.setValue(carte, "id_payment_method_brand", marque.getIdMarque());
                        SSJSONUtils.setValue(carte, "brand", marque.getBrand());
                        SSJSONUtils.setValue(carte, "id_brand", marque.getIdMarque());
                        SSJSONUtils.setValue(carte, "direct_link", marque.isDirectlink());

                        // Clearing first leaves this built card as the sole session card.
                        SSGeolocation.shared().getSessionCartes().clear();
                        SSGeolocation.shared().getSessionCartes().add(carte);
                        changeCarte(carte, paiement);

                        return;
                    }
                }
                // Reached for every other provider, for cash on delivery, and for Ogone with a
                // brand count other than one. It also clears any entered Ogone card.
                changeMode(paiement);
            }

            @Override
            public void directLinkSelected(SSPaiement paiement) {
                addCardAction(paiement);
            }

            @Override
            public void cardSelected(JSONObject carte) {
                changeCarte(carte);
            }

            @Override
            public void moreSelected(JSONObject carte) {}

            @Override
            public void ogoneCardSelected(String ogoneEncryptedFields, String ogoneMaskedCard, Drawable ogoneMarqueImage, String ogoneExpireDate) {
                // Picking the entered Ogone card clears the chosen mode and the saved card, and
                // reselects the encrypted fields already stored in paymentItem; the callback's own
                // arguments are not read.
                paymentItem.setSelectedPaiement(null);
                paymentItem.setSelectedCarte(null);
                paymentItem.setSelectedOgoneEncryptedFields(paymentItem.getOgoneEncryptedFields());
                paymentItem.setGooglePayToken("");

                reloadDatas();
            }

            @Override
            public void noPaymentSelected() {}

            @Override
            public void addCardSelected(SSPaiement paiement) {
                addCardAction(paiement);
            }
        });

        binding.paymentModeRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        binding.paymentModeRecyclerView.setAdapter(paymentModeAdapter);

        binding.saveButton.setOnClickListener(view -> saveAction());

    }

    @Override
    public void onResume() {
        super.onResume();

        // Hidden on every resume, including the return from the Ogone form.
        activity.showNavigationBar(false);
        activity.showFooter(false);

        // Rebuilding here also picks up a card entered in OgoneDirectFragment once the user
        // navigates back.
        reloadDatas();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        binding = null;
    }

    //region Navigation Bar Management
    @Override
    protected String getNavigationBarTitle() {
        return null;
    }
    //endregion

    //region Fragment Management
    @Override
    public boolean isChildren() {
        return false;
    }
    //endregion

    //region Datas Management
    private void reloadDatas() {
        this.datas.clear();

        // The card-payments title is added even when there are no card payments; everything else
        // in that section depends on the list being non-empty.
        this.datas.add(new PaymentModeTitleItem(paymentItem.getCardPaiementsTitle()));
        if (!paymentItem.getCardPaiements().isEmpty()) {
            if (paymentItem.getCartesEnregistrees() != null) {
                for (int i = 0; i < paymentItem.getCartesEnregistrees().length(); i++) {
                    JSONObject carte = SSJSONUtils.getJSONObject(paymentItem.getCartesEnregistrees(), i);
                    // A saved card is selectable only if SSUtils.isCardValid accepts its
                    // expiryDate and its id_payment_mode is above 0; otherwise it is shown
                    // disabled. Example: two saved cards, one expired, give one selectable row and
                    // one disabled row.
                    boolean isValid = SSUtils.isCardValid(SSJSONUtils.getStringValue(carte, "expiryDate"));

                    if (SSJSONUtils.getIntValue(carte, "id_payment_mode") > 0 && isValid) {
                        // Selection is matched by comparing the id_card string with the one in
                        // selectedCarte, not by object identity.
                        boolean selected = paymentItem.getSelectedCarte() != null && SSJSONUtils.getStringValue(carte, "id_card").contentEquals(SSJSONUtils.getStringValue(paymentItem.getSelectedCarte(), "id_card"));
                        this.datas.add(new PaymentModeBlockCardItem(carte, selected, false, -1, false));
                    }
                    else
                        this.datas.add(new PaymentModeBlockCardDisabledItem(carte));
                }
            }

            // The card typed into the Ogone form is listed while its encrypted fields are kept. It
            // counts as selected while selectedOgoneEncryptedFields is non-empty.
            if (paymentItem.getOgoneEncryptedFields() != null && !paymentItem.getOgoneEncryptedFields().isEmpty())
                this.datas.add(new PaymentModeBlockCardItem(paymentItem.getOgoneEncryptedFields(), paymentItem.getOgoneMaskedCard(), paymentItem.getOgoneMarqueImage(), paymentItem.getOgoneExpireDate(), !paymentItem.getSelectedOgoneEncryptedFields().isEmpty(), false, -1, false));

            boolean addCardAdded = false;
            for (int i = 0; i < paymentItem.getCardPaiements().size(); i++) {
                SSPaiement paiement = paymentItem.getCardPaiements().get(i);
                // A direct-link mode shows its own block only when there are neither saved cards
                // nor an entered Ogone card. Otherwise only the first direct-link mode yields an
                // add-card row and later ones add nothing. Example: two direct-link modes and one
                // saved card give a single add-card row.
                if (paiement.isDirectLink()) {
                    if ((paymentItem.getCartesEnregistrees() == null || paymentItem.getCartesEnregistrees().length() == 0) && (paymentItem.getOgoneEncryptedFields() == null || paymentItem.getOgoneEncryptedFields().isEmpty())) {
                        this.datas.add(new PaymentModeBlockDirectLinkItem(paiement, paymentItem.getOgoneSubtitle().toString()));
                    }
                    else if (!addCardAdded) {
                        this.datas.add(new PaymentModeAddCardItem(paiement));
                        addCardAdded = true;
                    }
                }
                else if (paymentItem.getSelectedPaiement() != null && paiement.getIdPaiement() == paymentItem.getSelectedPaiement().getIdPaiement())
                    this.datas.add(new PaymentModeBlockItem(paiement, true, false, -1, false));
                else
                    this.datas.add(new PaymentModeBlockItem(paiement, false, false, -1, false));
            }

            this.datas.add(new PaymentSeparatorItem(true, -1));
        }
        // Other payments get a section only when present; a mode is marked selected when its id
        // equals the id of selectedPaiement.
        if (!paymentItem.getOtherPaiements().isEmpty()) {
            this.datas.add(new PaymentModeTitleItem(paymentItem.getOtherPaiementsTitle()));
            for (int i = 0; i < paymentItem.getOtherPaiements().size(); i++) {
                SSPaiement paiement = paymentItem.getOtherPaiements().get(i);
                if (paymentItem.getSelectedPaiement() != null && paiement.getIdPaiement() == paymentItem.getSelectedPaiement().getIdPaiement())
                    this.datas.add(new PaymentModeBlockItem(paiement, true, false, -1, false));
                else
                    this.datas.add(new PaymentModeBlockItem(paiement, false, false, -1, false));
            }

            this.datas.add(new PaymentSeparatorItem(true, -1));
        }

        // A whole-list refresh, since rows can appear, vanish or change selection in one rebuild.
        this.paymentModeAdapter.notifyDataSetChanged();
    }
    //endregion

    //region User Actions
    private void changeCarte(JSONObject carte, SSPaiement paiement) {
        // Selecting a card keeps ogoneEncryptedFields, so an entered Ogone card stays listed but
        // unselected. The CVC and the Google Pay token are reset with each choice.
        this.paymentItem.setSelectedPaiement(paiement);
        this.paymentItem.setCvc("");
        this.paymentItem.setSelectedOgoneEncryptedFields("");
        this.paymentItem.setSelectedCarte(carte);
        this.paymentItem.setGooglePayToken("");
        reloadDatas();
    }

    /**
     * Used for saved cards, which leaves selectedPaiement null.
     */
    private void changeCarte(JSONObject carte) {
        changeCarte(carte, null);
    }

    /**
     * Unlike changeCarte, this also drops ogoneEncryptedFields, so an entered Ogone card
     * disappears from the list after a mode is picked.
     */
    private void changeMode(SSPaiement paiement) {
        this.paymentItem.setSelectedPaiement(paiement);
        this.paymentItem.setCvc("");
        this.paymentItem.setOgoneEncryptedFields("");
        this.paymentItem.setSelectedOgoneEncryptedFields("");
        this.paymentItem.setSelectedCarte(null);
        this.paymentItem.setGooglePayToken("");
        reloadDatas();
    }

    private void addCardAction(SSPaiement paiement) {
        // Opens the Ogone card form with the total and the allowed brands. Its callback stores the
        // entered card, selects it with its mode and clears any saved-card choice before
        // rebuilding.
        OgoneDirectFragment ogoneDirectFragment = new OgoneDirectFragment();
        ogoneDirectFragment.setPaiement(paiement);
        ogoneDirectFragment.setTotal(paymentItem.getTotal());
        ogoneDirectFragment.setMarquesAutorises(paymentItem.getMarquesAutorises());
        ogoneDirectFragment.setOnOgoneDirectFragmentListener((ogoneDirectFragment1, ogonePaiement, ogoneEncryptedFields, ogoneMaskedCard, ogoneMarqueImage, ogoneExpireDate) -> {
            paymentItem.setSelectedPaiement(ogonePaiement);
            paymentItem.setSelectedCarte(null);
            paymentItem.setOgoneEncryptedFields(ogoneEncryptedFields);
            paymentItem.setSelectedOgoneEncryptedFields(ogoneEncryptedFields);
            paymentItem.setGooglePayToken("");
            paymentItem.setOgoneMaskedCard(ogoneMaskedCard);
            paymentItem.setOgoneMarqueImage(ogoneMarqueImage);
            paymentItem.setOgoneExpireDate(ogoneExpireDate);

            reloadDatas();
        });
        activity.addFragmentToBackStack(ogoneDirectFragment, true, true);
    }

    private void saveAction() {
        // The listener gets the same PaymentItem instance; the screen then closes whether or not a
        // listener is set.
        if (this.onPaymentModeFragmentListener != null)
            this.onPaymentModeFragmentListener.paymentModeSelected(this, this.paymentItem);
        activity.back(true);
    }
    //endregion
}
