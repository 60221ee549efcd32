package com.ixdavan.common.fragments.carte.panier;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import com.ixdavan.common.R;
import com.ixdavan.common.activities.SSOgoneActivity;
import com.ixdavan.common.fragments.SSFragmentParent;
import com.ixdavan.common.fragments.carte.SSCustomBoxFragment;
import com.ixdavan.common.fragments.carte.SSProduitFragment;
import com.ixdavan.common.fragments.compte.adresse.SSRechercheFragment;
import com.ixdavan.common.models.carte.SSProduit;
import com.ixdavan.common.models.commons.SSPaiement;
import com.ixdavan.common.ordermode.AdresseFormulaireFragment;
import com.ixdavan.common.sqlite.SSCarteDAO;
import com.ixdavan.common.sqlite.SSSetupDAO;
import com.ixdavan.common.tracking.SSTracking;
import com.ixdavan.common.utils.SSAsyncTask;
import com.ixdavan.common.utils.SSGeolocation;
import com.ixdavan.common.utils.SSJSONUtils;
import com.ixdavan.common.view.carte.panier.SSCvcView;
import com.ixdavan.common.view.carte.panier.SSSmsCodeView;
import java.util.Date;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Checkout screen that sends the order and reacts to whatever the server asks for next: a CVC, 3-D
 * Secure, an external payment page, an SMS code, or a fix to the cart or billing address.
 */
public class SSFinalisationFragment extends SSFragmentParent {

    private JSONObject customer;
    private String ogoneEncryptedFields;
    private JSONArray produits = new JSONArray();

    private SSPaiement selectedPaiement = null;
    private JSONObject selectedCarte = null;
    private String cvc = "";

    /**
     * Set once the user has accepted SMS confirmation, and sent again on the next order attempt so
     * the server can move to the code step.
     */
    private boolean smsAccept = false;
    private String smsCode = "";

    /**
     * Order request; the fields below start empty and are filled from the server answer, and
     * onPostExecute acts on the first one that is set.
     */
    private class CommanderTask extends SSAsyncTask {

        /**
         * Stays -1 unless the answer carries a status; only 1 counts as a completed order, and
         * only when no other field asked for a step.
         */
        private int status = -1;
        private int needCvc = 0;
        private String statusHtmlString = "";

        private JSONObject form = null;
        private String ogoneUrl = "";

        private String crossSellingError = "";
        private String crossSellingIdCartProduct = "";

        private String stockoutProductError = "";
        private JSONArray stockoutProducts = null;

        private String favoriteProductMissingError = "";

        private String acceptSmsConfirmationCodeMessage = "";
        private String smsConfirmationMessage = "";
        private int codeSize = 0;

        private String errorMessage = "";

        // Picks the next step of the order from the server answer
        @Override
        protected void onPostExecute(Void v) {
            super.onPostExecute(v);

            // The answer may arrive after the fragment has lost its view, in which case nothing is
            // shown and the loader is left as it is.
            if (SSFinalisationFragment.this.getView() == null) {
                return;
            }

            // The branch order is the priority order: a CVC request beats 3-D Secure, which beats
            // the payment forms, the cart errors, the SMS steps, generic errors and finally
            // success.
            if (needCvc == 1) {
                SSCvcView smsView = new SSCvcView(activity);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                smsView.setLayoutParams(params);
                // The entered CVC is kept on the fragment and the whole order is sent again, so
                // this task runs once more with fresh fields.
                smsView.setOnCvcViewListener((cvcView, s) -> {
                    cvc = s;

                    commanderAction();
                });
                activity.showPopupView(smsView);
            } else if (statusHtmlString.length() > 0) {
                SS3DSecureFragment ss3DSecureFragment = new SS3DSecureFragment();
                ss3DSecureFragment.setParent(SSFinalisationFragment.this.getParent(activity));
                ss3DSecureFragment.setHtmlString(statusHtmlString);
                // The 3-D Secure page gets the selected payment mode; with a saved card instead,
                // the mode is looked up by the card's id_payment_mode and passed on only when
                // exactly one match exists.
                if (selectedPaiement!=null) {
                    ss3DSecureFragment.setPaiement(selectedPaiement);
                } else if (selectedCarte!=null) {
                    int id_payment_mode = SSJSONUtils.getIntValue(selectedCarte, "id_payment_mode");
                    if (id_payment_mode>0) {
                        List<SSPaiement> paiements = SSSetupDAO.paiements(activity, null, id_payment_mode);
                        if (paiements.size()==1) {
                            ss3DSecureFragment.setPaiement(paiements.get(0));
                        }
                    }
                }
                // Once 3-D Secure finishes, the order is confirmed through SuccessTask rather than
                // a new order request.
                ss3DSecureFragment.setOn3DSecureFragmentListener(fragment -> {
                    activity.showLoader(true);
                    new SuccessTask().startTask();
                });
                activity.addFragmentToBackStack(ss3DSecureFragment, true, true);
            } else if (form != null) {
                Intent i = new Intent(activity, SSOgoneActivity.class);
                i.putExtra("form", form.toString());
                i.putExtra("pending_message", SSFinalisationFragment.this.getString(R.string.pending_message));
                i.putExtra("pending_message_warn", SSFinalisationFragment.this.getString(R.string.pending_message_warn));
                i.putExtra("payment_error_message", SSFinalisationFragment.this.getString(R.string.erreur_lors_de_la_validation_de_votre_paiement));
                i.putExtra("no_app_title", SSFinalisationFragment.this.getString(R.string.erreur));
                i.putExtra("no_app_message", SSFinalisationFragment.this.getString(R.string.vous_n_avez_pas_l_application_sur_votre_telephone));
                SSFinalisationFragment.this.startActivityForResult(i, 98);
            } else if (ogoneUrl != null && !ogoneUrl.isEmpty()) {
                Intent i = new Intent(activity, SSOgoneActivity.class);
                i.putExtra("url", ogoneUrl);
                i.putExtra("pending_message", SSFinalisationFragment.this.getString(R.string.pending_message));
                i.putExtra("pending_message_warn", SSFinalisationFragment.this.getString(R.string.pending_message_warn));
                i.putExtra("payment_error_message", SSFinalisationFragment.this.getString(R.string.erreur_lors_de_la_validation_de_votre_paiement));
                i.putExtra("no_app_title", SSFinalisationFragment.this.getString(R.string.erreur));
                i.putExtra("no_app_message", SSFinalisationFragment.this.getString(R.string.vous_n_avez_pas_l_application_sur_votre_telephone));
                // Only the URL flow passes the selected payment, which may be null here when a
                // saved card was used.
                i.putExtra("paiement", selectedPaiement);
                SSFinalisationFragment.this.startActivityForResult(i, 98);
            } else if (crossSellingError != null && !crossSellingError.isEmpty()) {
                AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
                alertDialog.setTitle(getString(R.string.action_impossible));
                alertDialog.setMessage(crossSellingError);
                alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.annuler), (dialog, which) -> {

                });
                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.modifier), (dialog, which) -> {
                    // Looks for the cart line named by the cross-selling error so the user can
                    // edit it; if none matches, the dialog just closes.
                    for (int i = 0; i < produits.length(); i++) {
                        JSONObject item = SSJSONUtils.getJSONObject(produits, i);
                        String id_cart_product = SSJSONUtils.getStringValue(item, "id_cart_product");
                        int id_product = SSJSONUtils.getIntValue(item, "id_product");
                        JSONArray accompagnements = SSJSONUtils.getJSONArray(item, "accompagnements");
                        if (id_cart_product.contentEquals(crossSellingIdCartProduct)) {
                            // Only lines with a real product id and a sides array can be reopened
                            // for editing.
                            if (id_product>0 && accompagnements!=null) {
                                // The product is read for the current day, hour and date, so a
                                // product not on sale right now gives null and nothing opens.
                                int id_jour = SSGeolocation.shared().currentJour(activity);
                                int heure = SSGeolocation.shared().currentHeure(activity);
                                Date date = SSGeolocation.shared().currentDate(activity);

                                SSProduit produit = SSCarteDAO.produit(activity, id_product, id_jour, heure, date);
                                if (produit != null) {
                                    // Quantity and deposit are dropped from the line before it is
                                    // handed over as the product to replace.
                                    item.remove("quantity");
                                    item.remove("deposit");
                                    // Custom boxes have their own editor; other products reopen
                                    // with their chosen sides already selected.
                                    if (SSCarteDAO.isCustomBox(activity, id_product)) {
                                        SSCustomBoxFragment customBoxFragment = new SSCustomBoxFragment();
                                        customBoxFragment.setProduit(produit);
                                        customBoxFragment.setCategorie(null);
                                        customBoxFragment.setProduitToDelete(item);
                                        activity.addFragmentToBackStack(customBoxFragment, true, true);
                                    } else {
                                        SSProduitFragment produitFragment = new SSProduitFragment();
                                        produitFragment.setProduit(produit);
                                        produitFragment.setCategorie(null);
                                        produitFragment.setSelectedAccompagnements(accompagnements);
                                        produitFragment.setProduitToDelete(item);
                                        activity.addFragmentToBackStack(produitFragment, true, true);
                                    }

                                    SSTracking.trackViewItem(activity, produit, null);

                                    // Stops at the first matching line once an editor is open; the
                                    // break below ends the search when that product cannot be
                                    // loaded.
                                    return;
                                }

                                break;
                            }
                        }
                    }
                });
                alertDialog.show();

                SSTracking.trackEvent(activity, "erreur", getString(R.string.action_impossible), crossSellingError, "panier/paiement");
            } else if (stockoutProductError != null && stockoutProductError.length() > 0 && stockoutProducts != null) {
                String message = stockoutProductError + "\n";
                // A single product gets a singular question; any other count, including zero, gets
                // the plural one.
                if (stockoutProducts.length() == 1) {
                    message += SSFinalisationFragment.this.getString(R.string.souhaitez_vous_retirer_le_produit_du_panier);
                } else {
                    message += SSFinalisationFragment.this.getString(R.string.souhaitez_vous_les_retirer_du_panier);
                }

                AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
                alertDialog.setTitle(getString(R.string.action_impossible));
                alertDialog.setMessage(message);
                alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.annuler), (dialog, which) -> {

                });
                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.supprimer), (dialog, which) -> {
                    activity.showLoader(true);

                    StockoutProductTask task = new StockoutProductTask();
                    task.setStockoutProducts(stockoutProducts);
                    task.startTask();
                });
                alertDialog.show();

                SSTracking.trackEvent(activity, "erreur", getString(R.string.action_impossible), stockoutProductError, "panier/paiement");
            } else if (favoriteProductMissingError != null && favoriteProductMissingError.length() > 0) {
                AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
                alertDialog.setTitle(getString(R.string.action_impossible));
                alertDialog.setMessage(favoriteProductMissingError);
                // Both buttons run FavoriteProductMissingTask, and only the cancel flag sets them
                // apart, so cancelling the dialog still makes a server call.
                alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.annuler), (dialog, which) -> {
                    activity.showLoader(true);

                    FavoriteProductMissingTask task = new FavoriteProductMissingTask();
                    task.setCancel(true);
                    task.startTask();
                });
                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.verifier), (dialog, which) -> {
                    activity.showLoader(true);

                    FavoriteProductMissingTask task = new FavoriteProductMissingTask();
                    task.setCancel(false);
                    task.startTask();
                });
                alertDialog.show();

                SSTracking.trackEvent(activity, "erreur", getString(R.string.action_impossible), favoriteProductMissingError, "panier/paiement");
            } else if (acceptSmsConfirmationCodeMessage.length() > 0) {
                AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
                alertDialog.setTitle(getString(R.string.action_impossible));
                alertDialog.setMessage(acceptSmsConfirmationCodeMessage);
                // The negative button, labelled "modify", only closes the dialog so the user can
                // change the order; nothing is sent.
                alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.modifier), (dialog, which) -> {

                });
                // Agreeing to SMS confirmation sets smsAccept and resends the order, which should
                // then come back with smsConfirmationMessage and codeSize.
                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.ok), (dialog, which) -> {
                    smsAccept = true;

                    commanderAction();
                });
                alertDialog.show();

                SSTracking.trackEvent(activity, "erreur", getString(R.string.action_impossible), acceptSmsConfirmationCodeMessage, "panier/paiement");
            } else if (smsConfirmationMessage.length() > 0) {
                SSSmsCodeView smsView = new SSSmsCodeView(activity, smsConfirmationMessage, codeSize);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                smsView.setLayoutParams(params);
                smsView.setOnSmsCodeViewListener(new SSSmsCodeView.OnSmsCodeViewListener() {
                    @Override
                    public void askCode(SSSmsCodeView smsCodeView) {
                        smsAccept = true;

                        commanderAction();
                    }

                    @Override
                    public void validateCode(SSSmsCodeView smsCodeView, String code) {
                        smsCode = code;

                        commanderAction();
                    }
                });
                activity.showPopupView(smsView);
            } else if (!errorMessage.isEmpty()) {
                // Recognised by comparing against the localized string, so the server text must
                // match this resource exactly for the address flow to start.
                if (errorMessage.contentEquals(getString(R.string.merci_de_nous_indiquer_votre_adresse_de_facturation_pour_proceder_au_paiement_en_ligne))) {
                    activity.showAlertDialog(
                            getString(R.string.action_impossible),
                            errorMessage,
                            getString(R.string.ok),
                            (dialog, which) -> {
                                // The configuration value picks between a manual address form and
                                // address search; any value other than "manual" uses search.
                                if (SSSetupDAO.configuration(activity, "_ADDRESS_AUTOCOMPLETE_MODE_").contentEquals("manual")) {
                                    AdresseFormulaireFragment addressFragment = new AdresseFormulaireFragment();
                                    addressFragment.setManualMode(true);
                                    addressFragment.setOnAdresseFormulaireFragmentForCreationListener((fragment, adresse) -> {
                                        activity.showLoader(true);

                                        UpdateProfilTask task = new UpdateProfilTask();
                                        task.setInformations(customer);
                                        // After the new billing address is saved on the profile,
                                        // the order is sent again without the user tapping again.
                                        task.setMustValidateCommand(true);
                                        task.setCreatedAddress(adresse);
                                        task.startTask();
                                    });
                                    activity.addFragmentToBackStack(addressFragment, true, true);
                                } else {
                                    SSRechercheFragment rechercheFragment = new SSRechercheFragment();
                                    rechercheFragment.setOnRechercheFragmentForCreationListener((fragment, adresse) -> {
                                        activity.showLoader(true);

                                        UpdateProfilTask task = new UpdateProfilTask();
                                        task.setInformations(customer);
                                        task.setMustValidateCommand(true);
                                        task.setCreatedAddress(adresse);
                                        task.startTask();
                                    });
                                    activity.addFragmentToBackStack(rechercheFragment, true, true);
                                }
                            }
                    );
                } else if (ogoneEncryptedFields != null && !ogoneEncryptedFields.isEmpty()) {
                    showOgoneDirectError();
                } else {
                    activity.showAlertDialog(
                            getString(R.string.action_impossible),
                            errorMessage,
                            getString(R.string.ok),
                            null
                    );

                    SSTracking.trackEvent(activity, "erreur", getString(R.string.action_impossible), errorMessage, "panier/paiement");
                    // Generic failures are tracked twice: once as the shown error and once as a KO
                    // payment result.
                    SSTracking.trackEvent(activity, "commander", "paiement", "KO", "panier/paiement");
                }
            } else if (status == 1) {
                // The loader stays on during SuccessTask, and the early return skips the
                // showLoader(false) at the end.
                activity.showLoader(true);

                new SuccessTask().startTask();

                return;
            }

            // Every other branch hides the loader here, including when no field was set at all and
            // nothing is shown.
            activity.showLoader(false);
        }

    }
}
