package com.ixdavan.common.fragments.carte.panier;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.ixdavan.common.R;
import com.ixdavan.common.fragments.SSFragmentParent;
import com.ixdavan.common.models.commons.SSPaiement;
import com.ixdavan.common.models.commons.SSPictureType;
import com.ixdavan.common.sqlite.SSSetupDAO;
import com.ixdavan.common.utils.SSFonts;
import com.ixdavan.common.utils.SSFormatters;
import com.ixdavan.common.utils.SSGeolocation;
import com.ixdavan.common.utils.SSJSONUtils;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import org.json.JSONObject;

public class SSFinalisationFragment extends SSFragmentParent {

    private LinearLayout finalisationCagnotteLayout;

    private HashMap<Integer, Boolean> restrictions = new HashMap<>();

    private LinearLayout finalisationTicketEdenredLayout;
    private TextView finalisationCagnotteTitleTextView;
    private LinearLayout finalisationTotalTicketLayout;
    private LinearLayout finalisationTotalAutreLayout;

    // ------------------------------------------- //
    // -------- Toggle Edenred Switch  ------------ //
    // ------------------------------------------- //
    private void setEdenredSwitchOn(boolean value) {
        edenredSwitchOn = value;
        finalisationTicketEdenredSwitchButton.setImageResource(edenredSwitchOn ? R.drawable.ss_switch_on : R.drawable.ss_switch_off);
    }

    private boolean cartVae = true;
    private Button finalisationCagnotteAmountButton;
    private TextView finalisationCagnotteBalanceTextView;
    // Montants Totaux Ticket Pay
    private TextView finalisationMontantTicketTextView;
    private TextView finalisationMontantAutreTextView;
    private TextView finalisationTotalAutreTextView;
    private double total = 0;
    private double monnaie = 0;
    private double fraisGestion = 0;
    private SSPaiement selectedPaiement = null;
    private JSONObject customer;
    private JSONObject selectedCarte = null;
    private boolean isMySushi = false;

    // Generic Mode Views
    private LinearLayout finalisationModeLayout;
    private Button finalisationPreModeButton;
    private ImageView finalisationModeImageView;
    private TextView finalisationModeTextView;
    private TextView finalisationModeAvertissementTextView;

    // Generic Ticket Views
    private LinearLayout finalisationTicketLayout;
    private Button finalisationPreTicketButton;
    private Button finalisationTicketButton;
    private TextView finalisationTicketEdenredTextView;
    private TextView finalisationTicketEdenredSoldeTextView;
    private ImageButton finalisationTicketEdenredSwitchButton;
    private TextView finalisationTicketAvertissementTextView;
    private TextView finalisationCommanderTitleTextView;
    private TextView finalisationCommanderQuantiteTextView;
    private TextView finalisationCommanderPrixTextView;

    // Edenred
    private SSPaiement edenredPaiement = null;
    private JSONObject edenredCustomer = new JSONObject();
    private boolean edenredSwitchOn = false;

    // Ogone
    private String cvc = "";
    private String ogoneEncryptedFields;
    private String ogoneMaskedCard;
    private Drawable ogoneMarqueImage;

    private void changeMode(SSPaiement paiement) {
        // Picking the ticket provider does not make it the selected mode. It toggles or connects
        // the ticket and clears any ordinary mode.
        if (paiement.getProvider().contentEquals("EdenredProvider")) {
            // Generic Ticket Selection
            if (edenredPaiement != null) {
                // The switch is set to false just before ticketSwitchAction.
                if (SSJSONUtils.getBooleanValue(edenredCustomer, "auth")) {
                    setEdenredSwitchOn(false);
                    ticketSwitchAction();
                } else {
                    ticketConnectAction();
                }
            }
            selectedPaiement = null;
            cvc = "";
            ogoneEncryptedFields = "";
        } else {
            // Normal Mode Selection
            selectedPaiement = paiement;
            cvc = "";
            ogoneEncryptedFields = "";
            // A mode that cannot be combined with another payment turns the ticket switch off.
            if (edenredSwitchOn && !paiement.isCanUseInMultiPayment()) {
                setEdenredSwitchOn(false);
            }
        }
        // Any mode change drops the saved card. reloadGreyView must run before
        // changeCommanderButton because it may clear selections that the button depends on.
        selectedCarte = null;
        reloadGreyView();
        changeCommanderButton();
    }

    private void changeCarte(JSONObject carte) {
        changeCarte(carte, null);
    }

    private void changeCarte(JSONObject carte, SSPaiement paiement) {
        selectedPaiement = paiement;
        cvc = "";
        ogoneEncryptedFields = "";
        selectedCarte = carte;

        // Choosing a card always resets the mode, cvc and encrypted fields, even while the switch
        // stays on.
        if (edenredSwitchOn) {
            // Only saved cards with a positive payment ID are checked against the setup list, and
            // the loop stops at the first matching ID.
            int paymentID = SSJSONUtils.getIntValue(carte, "marque_id_paiement");
            if (paymentID > 0) {
                // Only the first matching paiement is checked
                for (SSPaiement p : SSSetupDAO.paiements(activity)) {
                    if (paymentID == p.getIdPaiement()) {
                        if (!p.isCanUseInMultiPayment()) {
                            setEdenredSwitchOn(false);
                        }
                        break;
                    }
                }
            }
        }

        reloadGreyView();
        changeCommanderButton();
    }

    private void reloadGreyView() {
        List<Integer> shopPaiementRestrictions = new ArrayList<>();
        List<Integer> shopMarqueRestrictions = new ArrayList<>();
        JSONObject adresse = SSGeolocation.shared().getCurrentAdresse();
        if (adresse != null) {
            int shopID = SSJSONUtils.getIntValue(adresse, "id_store");
            if (shopID > 0) {
                // When there is no address or no positive store ID, both restriction lists stay
                // empty. Every mode and card then gets the "shop does not accept" warning.
                shopPaiementRestrictions = SSSetupDAO.paiementsRestrictions(activity, shopID, cartVae);
                shopMarqueRestrictions = SSSetupDAO.marquesRestrictions(activity, shopID);
            }
        }

        // The cagnotte block appears only for customers flagged comein.
        if (SSJSONUtils.getBooleanValue(customer, "comein")) {
            // Cagnotte
            finalisationCagnotteLayout.setVisibility(View.VISIBLE);
            finalisationCagnotteTitleTextView.setText(getString(isMySushi ? R.string.votre_cagnotte_my_sushi : R.string.cagnotte_come_in));
            finalisationCagnotteBalanceTextView.setText(getString(R.string.solde_x).replace("{{0}}", SSFormatters.prix(SSGeolocation.shared().getCagnotteDisponible())));
            if (SSGeolocation.shared().getCagnotte() > 0) {
                finalisationCagnotteAmountButton.setText(getString(R.string.montant_a_deduire_n).replace("{{0}}", SSFormatters.prix(-SSGeolocation.shared().getCagnotte())));
            } else {
                finalisationCagnotteAmountButton.setText(getString(R.string.saisir_un_autre_montant));
            }
        } else {
            // Cagnotte
            finalisationCagnotteLayout.setVisibility(View.GONE);
        }

        if (edenredPaiement != null && edenredCustomer != null) {
            // Ticket Switcher
            finalisationTicketLayout.setVisibility(View.VISIBLE);
            if (SSJSONUtils.getBooleanValue(edenredCustomer, "auth")) {
                // Eden connected ticket restaurant
                finalisationPreTicketButton.setText(getString(R.string.modifier));
                finalisationTicketButton.setVisibility(View.GONE);
                finalisationTicketEdenredLayout.setVisibility(View.VISIBLE);
                finalisationTicketEdenredTextView.setText(SSJSONUtils.getStringValue(edenredCustomer, "login"));
                double solde = SSJSONUtils.getDoubleValue(edenredCustomer, "availableAmount");
                String soldeString = getString(R.string.solde_n).replace("{{0}}", SSFormatters.prix(solde));
                finalisationTicketEdenredSoldeTextView.setText(soldeString);
                // This is the amount the ticket must cover: the cart total less the cagnotte to be
                // deducted.
                double montant = total - SSGeolocation.shared().getCagnotte();
                Boolean useEdenRedInContext = restrictions.get(edenredPaiement.getIdPaiement());
                // A product-level permission for the ticket is overridden when the shop allows
                // more than one payment ID. Only an explicit false, or true turned false here,
                // triggers the ineligible-product warning. Null means no restriction is recorded.
                if (useEdenRedInContext != null && useEdenRedInContext && shopPaiementRestrictions.size() > 1) {
                    useEdenRedInContext = false;
                }

                String inContextSetting = SSSetupDAO.configuration(activity, "_EDENRED_DISPLAY_IN_CONTEXT_");
                // The ticket is offered only if the shop accepts its payment ID and the display
                // setting is not "0". Otherwise the switch is forced off and the ticket block is
                // disabled.
                if (shopPaiementRestrictions.contains(edenredPaiement.getIdPaiement()) && !inContextSetting.contentEquals("0")) {
                    if (useEdenRedInContext != null && !useEdenRedInContext) {
                        // Au moins un produit n'est pas eligible
                        finalisationTicketAvertissementTextView.setVisibility(View.VISIBLE);
                        finalisationTicketAvertissementTextView.setText(getString(R.string.au_moins_un_produit_present_dans_votre_panier_n_est_pas_eligible_avec_ce_mode_de_paiement));
                        setEdenredSwitchOn(false);
                        finalisationTicketEdenredLayout.setEnabled(false);
                    } else if (solde < montant) {
                        // Solde insuffissant
                        finalisationTicketAvertissementTextView.setVisibility(View.VISIBLE);
                        finalisationTicketAvertissementTextView.setText(getString(R.string.solde_insuffisant_pour_passer_la_commande));
                    } else {
                        // Fees are blocked only when the ticket cannot pay fees and the cagnotte
                        // does not already cover them.
                        if (!edenredPaiement.isAllowFees() && fraisGestion > SSGeolocation.shared().getCagnotte()) {
                            // Frais non autorise
                            finalisationTicketAvertissementTextView.setVisibility(View.VISIBLE);
                            finalisationTicketAvertissementTextView.setText(getString(R.string.les_frais_de_gestion_ne_peuvent_pas_etre_regles_avec_ce_moyen_de_paiement));
                        } else {
                            // Everything Fine
                            finalisationTicketAvertissementTextView.setVisibility(View.GONE);
                        }
                    }
                } else {
                    finalisationTicketAvertissementTextView.setVisibility(View.VISIBLE);
                    finalisationTicketAvertissementTextView.setText(getString(R.string.vous_ne_pouvez_pas_utiliser_le_ticket_restaurant));
                    setEdenredSwitchOn(false);
                    finalisationTicketEdenredLayout.setEnabled(false);
                }
            } else {
                finalisationPreTicketButton.setText(getString(R.string.ajouter));
                finalisationTicketButton.setVisibility(View.VISIBLE);
                finalisationTicketEdenredLayout.setVisibility(View.GONE);
                finalisationTicketAvertissementTextView.setVisibility(View.GONE);
                // While not connected, the ticket block stays visible only if the shop accepts the
                // ticket's payment ID.
                if (!shopPaiementRestrictions.contains(edenredPaiement.getIdPaiement())) {
                    finalisationTicketLayout.setVisibility(View.GONE);
                } else {
                    finalisationTicketLayout.setVisibility(View.VISIBLE);
                }
            }
        } else {
            finalisationTicketLayout.setVisibility(View.GONE);
        }

        // Mode Custom
        finalisationModeLayout.setClickable(true);
        if (selectedPaiement == null && selectedCarte == null) {
            finalisationPreModeButton.setText(getString(R.string.ajouter));
            finalisationPreModeButton.setVisibility(View.VISIBLE);
            finalisationModeImageView.setVisibility(View.GONE);
            finalisationModeTextView.setText(getString(R.string.vous_pouvez_ajouter_un_mode_de_paiement));
            finalisationModeTextView.setTextColor(ContextCompat.getColor(activity, R.color.ss_color_half_gray));
            finalisationModeTextView.setTypeface(SSFonts.getHelveticaneue(activity));
            finalisationModeTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        } else {
            // Encrypted card fields take precedence over any selected mode or saved card when
            // building the mode row.
            if (ogoneEncryptedFields != null && !ogoneEncryptedFields.isEmpty()) {
                finalisationModeTextView.setText(ogoneMaskedCard);
                finalisationModeTextView.setTextColor(Color.BLACK);
                finalisationModeTextView.setTypeface(SSFonts.getHelveticaneueMedium(activity));
                finalisationModeTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                finalisationModeImageView.setVisibility(View.VISIBLE);
                finalisationModeImageView.setImageDrawable(ogoneMarqueImage);
            } else if (selectedPaiement != null) {
                finalisationPreModeButton.setText(getString(R.string.modifier));
                finalisationPreModeButton.setVisibility(View.VISIBLE);
                String paiementString = selectedPaiement.getName();
                String urlMarque = selectedPaiement.pictureURL(activity, SSPictureType.paiement);

                if (selectedPaiement.getProvider().contentEquals("CashOnDeliveryProvider")) {
                    // COD
                    if (!cartVae) {
                        // In delivery, the cash-on-delivery label states the change needed, or
                        // that none is needed when monnaie is exactly 0.
                        paiementString += ((monnaie == 0) ? " (" + getString(R.string.pas_de_monnaie_a_prevoir) : " (" + getString(R.string.monnaie_a_prevoir_x).replace("{{0}}", SSFormatters.prix(monnaie))) + ")";
                    }
                } else if (selectedPaiement.getProvider().contentEquals("ZeroProvider")) {
                    // Consomation de cagnotte
                    finalisationPreModeButton.setVisibility(View.GONE);
                    finalisationModeLayout.setClickable(false);
                } else if (selectedPaiement.getProvider().contentEquals("OgoneDirectProvider")) {
                    //Ogone Provider
                    if (selectedCarte != null) {
                        String carteNom = SSJSONUtils.getStringValue(selectedCarte, "marque_nom");
                        if (carteNom != null && !carteNom.isEmpty()) {
                            paiementString = carteNom;
                        }
                        urlMarque = SSJSONUtils.getStringValue(selectedCarte, "marque_image_url");
                    }
                }
                finalisationModeImageView.setVisibility(View.VISIBLE);
                if (urlMarque != null && !urlMarque.isEmpty()) {
                    Glide.with(activity).load(urlMarque).into(finalisationModeImageView);
                } else {
                    finalisationModeImageView.setImageDrawable(null);
                }
                finalisationModeTextView.setText(paiementString);
                finalisationModeTextView.setTextColor(Color.BLACK);
                finalisationModeTextView.setTypeface(SSFonts.getHelveticaneueMedium(activity));
                finalisationModeTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                Boolean useInFlash = restrictions.get(selectedPaiement.getIdPaiement());
                // This is the same override as for the ticket: a permitted mode counts as not
                // allowed when the shop lists more than one payment ID.
                if (useInFlash != null && useInFlash && shopPaiementRestrictions.size() > 1) {
                    useInFlash = false;
                }
                // ZeroProvider, which is the cagnotte consumption, skips the shop acceptance
                // check. A rejected mode is cleared along with its cvc and encrypted fields, so
                // the next reload shows the empty "add" state.
                if (!selectedPaiement.getProvider().contentEquals("ZeroProvider") && !shopPaiementRestrictions.contains(selectedPaiement.getIdPaiement())) {
                    finalisationModeAvertissementTextView.setVisibility(View.VISIBLE);
                    finalisationModeAvertissementTextView.setText(getString(cartVae ? R.string.ce_shop_n_accepte_pas_ce_moyen_de_paiement_en_click_collect : R.string.ce_shop_n_accepte_pas_ce_moyen_de_paiement_en_livraison));
                    selectedPaiement = null;
                    cvc = "";
                    ogoneEncryptedFields = "";
                } else if (useInFlash != null && !useInFlash) {
                    finalisationModeAvertissementTextView.setVisibility(View.VISIBLE);
                    finalisationModeAvertissementTextView.setText(getString(R.string.au_moins_un_produit_present_dans_votre_panier_n_est_pas_eligible_avec_ce_mode_de_paiement));
                    selectedPaiement = null;
                    cvc = "";
                    ogoneEncryptedFields = "";
                } else {
                    finalisationModeAvertissementTextView.setVisibility(View.GONE);
                }
            } else {
                finalisationPreModeButton.setText(getString(R.string.modifier));
                finalisationPreModeButton.setVisibility(View.VISIBLE);
                int marqueID = SSJSONUtils.getIntValue(selectedCarte, "marque_id");
                int paiementID = SSJSONUtils.getIntValue(selectedCarte, "marque_id_paiement");
                String marqueURL = SSJSONUtils.getStringValue(selectedCarte, "marque_image_url");
                String maskedCard = SSJSONUtils.getStringValue(selectedCarte, "cardNum");
                int idPayment = SSJSONUtils.getIntValue(selectedCarte, "id_payment_mode");
                // A saved card is displayed only when it has a masked number and a positive
                // payment mode ID. Otherwise the mode row keeps whatever it showed before.
                if (!maskedCard.isEmpty() && idPayment > 0) {
                    finalisationModeTextView.setText(maskedCard);
                    finalisationModeTextView.setTextColor(Color.BLACK);
                    finalisationModeTextView.setTypeface(SSFonts.getHelveticaneueMedium(activity));
                    finalisationModeTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                    finalisationModeImageView.setVisibility(View.VISIBLE);
                    if (marqueURL != null && !marqueURL.isEmpty()) {
                        Glide.with(activity).load(marqueURL).into(finalisationModeImageView);
                    } else {
                        finalisationModeImageView.setImageDrawable(null);
                    }
                    Boolean useOgoneInFlash = restrictions.get(idPayment);
                    if (useOgoneInFlash != null && useOgoneInFlash && shopPaiementRestrictions.size() > 1) {
                        useOgoneInFlash = false;
                    }
                    // The card brand is checked first, then the payment ID, then product
                    // eligibility. The first failure sets its own message and drops the saved
                    // card.
                    if (!shopMarqueRestrictions.contains(marqueID)) {
                        finalisationModeAvertissementTextView.setVisibility(View.VISIBLE);
                        finalisationModeAvertissementTextView.setText(getString(cartVae ? R.string.ce_shop_n_accepte_pas_ce_type_de_carte_en_click_collect : R.string.ce_shop_n_accepte_pas_ce_type_de_carte_en_livraison));
                        selectedCarte = null;
                    } else if (!shopPaiementRestrictions.contains(paiementID)) {
                        finalisationModeAvertissementTextView.setVisibility(View.VISIBLE);
                        finalisationModeAvertissementTextView.setText(getString(cartVae ? R.string.ce_shop_n_accepte_pas_ce_moyen_de_paiement_en_click_collect : R.string.ce_shop_n_accepte_pas_ce_moyen_de_paiement_en_livraison));
                        selectedCarte = null;
                    } else if (useOgoneInFlash != null && !useOgoneInFlash) {
                        finalisationModeAvertissementTextView.setVisibility(View.VISIBLE);
                        finalisationModeAvertissementTextView.setText(getString(R.string.au_moins_un_produit_present_dans_votre_panier_n_est_pas_eligible_avec_ce_mode_de_paiement));
                        selectedCarte = null;
                    } else {
                        finalisationModeAvertissementTextView.setVisibility(View.GONE);
                    }
                }
            }
        }
        // Totaux ticket / autre mode
        Double montantEdenred = SSJSONUtils.getNullableDoubleValue(edenredCustomer, "availableAmount");
        // The split between ticket and other mode appears only when the ticket block is shown, a
        // second mode is chosen and the ticket balance is known; otherwise both total rows are
        // hidden.
        if (finalisationTicketEdenredLayout.getVisibility() == View.VISIBLE && (selectedPaiement != null || selectedCarte != null) && montantEdenred != null) {
            finalisationTotalTicketLayout.setVisibility(View.VISIBLE);
            finalisationTotalAutreLayout.setVisibility(View.VISIBLE);
            double montantEdenredInContext = total;
            double montantNormalInContext = 0;
            if (edenredSwitchOn) {
                // Eden ticket utilise
                if (edenredPaiement.isAllowFees()) {
                    if (montantEdenred > montantEdenredInContext) {
                        // Edenred
                        finalisationMontantTicketTextView.setText(SSFormatters.prix(montantEdenredInContext));
                        montantNormalInContext = 0;
                    } else {
                        // Diff
                        finalisationMontantTicketTextView.setText(SSFormatters.prix(montantEdenred));
                        // The ticket covers its whole balance and the rest, less the cagnotte,
                        // goes to the other mode. Example: total 30, balance 20, cagnotte 4 gives
                        // 6 for the other mode. The cagnotte is not taken off in the branch above.
                        montantNormalInContext = (montantEdenredInContext - montantEdenred) - SSGeolocation.shared().getCagnotte();
                    }
                } else {
                    // When the ticket may not pay fees and the fees exceed the cagnotte, the fees
                    // come out of the ticket share and the part of the fees the cagnotte does not
                    // cover is charged to the other mode.
                    if (fraisGestion > SSGeolocation.shared().getCagnotte()) {
                        // Frais + diff
                        double montantMinusFraisGestion = montantEdenredInContext - fraisGestion;
                        if (montantEdenred > montantMinusFraisGestion) {
                            // Edenred
                            finalisationMontantTicketTextView.setText(SSFormatters.prix(montantMinusFraisGestion));
                            montantNormalInContext = 0;
                        } else {
                            // Edenred + diff
                            finalisationMontantTicketTextView.setText(SSFormatters.prix(montantEdenred));
                            montantNormalInContext = (montantMinusFraisGestion - montantEdenred);
                        }
                        // This runs in both branches above. Example: total 30, fees 2, cagnotte 1,
                        // balance 20 gives a ticket share of 20 and 28 - 20 + (2 - 1) = 9 for the
                        // other mode.
                        montantNormalInContext += (fraisGestion - SSGeolocation.shared().getCagnotte());
                    } else {
                        // Full Edenred + Diff
                        double fullTotalInContext = montantEdenredInContext - SSGeolocation.shared().getCagnotte();
                        if (montantEdenred > fullTotalInContext) {
                            // Edenred
                            finalisationMontantTicketTextView.setText(SSFormatters.prix(fullTotalInContext));
                            montantNormalInContext = 0;
                        } else {
                            // Edenred + diff
                            finalisationMontantTicketTextView.setText(SSFormatters.prix(montantEdenred));
                            montantNormalInContext = (fullTotalInContext - montantEdenred);
                        }
                    }
                }
            } else {
                // Eden ticket non utilise
                finalisationMontantTicketTextView.setText(SSFormatters.prix(montantNormalInContext));
                montantNormalInContext = (montantEdenredInContext) - SSGeolocation.shared().getCagnotte();
            }
            if (selectedPaiement != null) {
                finalisationTotalAutreTextView.setText(getString(R.string.regle_par_n).replace("{{0}}", selectedPaiement.getName()));
            } else if (selectedCarte != null) {
                String nom = SSJSONUtils.getStringValue(selectedCarte, "marque_nom");
                finalisationTotalAutreTextView.setText(getString(R.string.regle_par_n).replace("{{0}}", nom));
            }
            finalisationMontantAutreTextView.setText(SSFormatters.prix(montantNormalInContext));
        } else {
            finalisationTotalTicketLayout.setVisibility(View.GONE);
            finalisationTotalAutreLayout.setVisibility(View.GONE);
        }
    }

    private void changeCommanderButton() {
        double montant = total - SSGeolocation.shared().getCagnotte();
        boolean connectedEdenred = false;
        double soldeEdenred = 0;
        if (edenredCustomer != null) {
            connectedEdenred = SSJSONUtils.getBooleanValue(edenredCustomer, "auth");
            soldeEdenred = SSJSONUtils.getDoubleValue(edenredCustomer, "availableAmount");
        }
        // When the ticket is switched on but its balance is short, or it cannot pay uncovered
        // fees, a second mode is required. The button asks for it and returns early.
        if (edenredSwitchOn && connectedEdenred && (soldeEdenred < montant || (!edenredPaiement.isAllowFees() && fraisGestion > SSGeolocation.shared().getCagnotte()))) {
            if (selectedPaiement == null && selectedCarte == null && (ogoneEncryptedFields == null || ogoneEncryptedFields.isEmpty())) {
                finalisationCommanderTitleTextView.setText(getString(R.string.choisissez_l_autre_mode_de_paiement));
                finalisationCommanderQuantiteTextView.setVisibility(View.GONE);
                finalisationCommanderPrixTextView.setVisibility(View.GONE);
                return;
            }
        }
        // With the switch on and the ticket sufficient, the order can be finalised even with no
        // other mode chosen.
        if (!edenredSwitchOn && selectedPaiement == null && selectedCarte == null && (ogoneEncryptedFields == null || ogoneEncryptedFields.isEmpty())) {
            finalisationCommanderTitleTextView.setText(getString(R.string.choisissez_votre_mode_de_paiement));
            finalisationCommanderQuantiteTextView.setVisibility(View.GONE);
            finalisationCommanderPrixTextView.setVisibility(View.GONE);
        } else {
            finalisationCommanderTitleTextView.setText(getString(R.string.finaliser_la_commande));
            finalisationCommanderQuantiteTextView.setVisibility(View.VISIBLE);
            finalisationCommanderPrixTextView.setVisibility(View.VISIBLE);
        }
    }
}
