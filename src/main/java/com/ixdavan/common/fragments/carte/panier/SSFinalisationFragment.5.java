package com.ixdavan.common.fragments.carte.panier;

import android.app.AlertDialog;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.lamudi.phonefield.PhoneInputLayout;
import com.ixdavan.common.R;
import com.ixdavan.common.cart.payment.OgoneDirectFragment;
import com.ixdavan.common.fragments.SSFragmentParent;
import com.ixdavan.common.models.commons.SSMarque;
import com.ixdavan.common.models.commons.SSPaiement;
import com.ixdavan.common.recaptcha.SSRecaptchaHelper;
import com.ixdavan.common.sqlite.SSSetupDAO;
import com.ixdavan.common.tracking.SSTracking;
import com.ixdavan.common.utils.SSAsyncTask;
import com.ixdavan.common.utils.SSBusMessage;
import com.ixdavan.common.utils.SSFiscalUtils;
import com.ixdavan.common.utils.SSGeolocation;
import com.ixdavan.common.utils.SSJSONUtils;
import com.ixdavan.common.utils.SSUtils;
import com.ixdavan.common.view.carte.panier.SSCommentaireView;
import com.ixdavan.common.view.carte.panier.SSCvcView;
import com.ixdavan.common.webservices.SSWebServices;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

public class SSFinalisationFragment extends SSFragmentParent {
    private EditText finalisationDataEditText;

    private EditText finalisationFiscalEditText;
    private LinearLayout finalisationFiscalLayout;
    private TextView finalisationMessageTextView;
    private PhoneInputLayout finalisationTelephoneInputLayout;

    private JSONObject customer;

    private String commentaire = "";
    private JSONArray produits = new JSONArray();
    private double total = 0;
    private double fraisGestion = 0;

    private SSPaiement selectedPaiement = null;
    private boolean validationDatafield = true;

    private JSONObject selectedCarte = null;

    private SSPaiement edenredPaiement = null;
    private JSONObject edenredCustomer = new JSONObject();
    private boolean edenredSwitchOn = false;

    private String ogoneEncryptedFields;
    private String ogoneMaskedCard;
    private Drawable ogoneMarqueImage;
    private String cvc = "";

    private String reCaptchaToken = "";

    public void messageAction() {
        SSCommentaireView commentaireView = new SSCommentaireView(activity);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
        commentaireView.setLayoutParams(params);
        commentaireView.setMessage((finalisationMessageTextView.getText().toString().contentEquals(getString(R.string.message_au_shop)) ? "" : finalisationMessageTextView.getText().toString()));
        commentaireView.setOnCommentaireViewListener((view, message) -> {
            finalisationMessageTextView.setText((message.length() > 0 ? message : getString(R.string.message_au_shop)));
            commentaire = finalisationMessageTextView.getText().toString();
        });
        activity.showPopupView(commentaireView);
    }

    private void commanderAction(boolean withcvc) {
        SSUtils.hideKeyboard(activity);

        // Vérifier qu'une méthode de paiement est sélectionnée sinon erreur
        double result = total - SSGeolocation.shared().getCagnotte();
        boolean edenredAuth = SSJSONUtils.getBooleanValue(edenredCustomer, "auth");
        double availableAmount = SSJSONUtils.getDoubleValue(edenredCustomer, "availableAmount");
        // With Edenred switched on and authenticated, another payment method is needed only when
        // the Edenred balance cannot cover total minus cagnotte, or when this Edenred payment does
        // not allow fees and the management fees exceed the cagnotte. For example, total 30,
        // cagnotte 5 and availableAmount 20 give 20 < 25, so a second method is required.
        if (edenredSwitchOn && edenredAuth && (availableAmount < result || (!edenredPaiement.isAllowFees() && fraisGestion > SSGeolocation.shared().getCagnotte())) && selectedPaiement == null && selectedCarte == null && (ogoneEncryptedFields == null || ogoneEncryptedFields.isEmpty())) {
            activity.showAlertDialog(getString(R.string.action_impossible), getString(R.string.merci_de_selectionner_une_methode_de_paiement), getString(R.string.ok), null);
            SSTracking.trackEvent(activity, "erreur", getString(R.string.action_impossible), getString(R.string.merci_de_selectionner_une_methode_de_paiement), "panier/paiement");
            return;
        }
        // Without Edenred, one of a payment method, a saved card or freshly entered direct-link
        // card data must be present.
        if (!edenredSwitchOn && selectedPaiement == null && selectedCarte == null && (ogoneEncryptedFields == null || ogoneEncryptedFields.isEmpty())) {
            activity.showAlertDialog(getString(R.string.action_impossible), getString(R.string.merci_de_selectionner_une_methode_de_paiement), getString(R.string.ok), null);
            SSTracking.trackEvent(activity, "erreur", getString(R.string.action_impossible), getString(R.string.merci_de_selectionner_une_methode_de_paiement), "panier/paiement");
            return;
        }

        // Vérifier qu'au moins un champ de texte livraison à été saisi
        if (validationDatafield && finalisationDataEditText.getVisibility() == View.VISIBLE && finalisationDataEditText.getText().length() == 0) {
            AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
            alertDialog.setTitle(getString(R.string.action_impossible));
            alertDialog.setMessage(getString(R.string.vous_n_avez_saisi_aucune_instruction_de_livraison));
            alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.modifier), (dialog, which) -> {
                finalisationDataEditText.requestFocus();
                SSUtils.showKeyboard(activity);
            });
            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.non_merci), (dialog, which) -> {
                validationDatafield = false;
                commanderAction();
            });
            alertDialog.show();
            return;
        }
        // Vérifier la validation du numéro fiscal si besoin
        if (finalisationFiscalLayout.getVisibility() == View.VISIBLE && !SSFiscalUtils.isFiscalNumberValide(finalisationFiscalEditText.getText().toString())) {
            AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
            alertDialog.setTitle(getString(R.string.action_impossible));
            alertDialog.setMessage(getString(R.string.ce_numero_fiscal_n_est_pas_valide));
            alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, getString(R.string.ok), (dialog, which) -> {
            });
            alertDialog.show();
            SSTracking.trackEvent(activity, "erreur", getString(R.string.action_impossible), getString(R.string.ce_numero_fiscal_n_est_pas_valide), "panier/paiement");
            return;
        }

        // Vérifier que les accompagnement des produits sont bien disponibles
        try {
            for (int i = 0; i < produits.length(); i++) {
                final JSONObject produit = produits.getJSONObject(i);
                JSONArray accompagnements = SSJSONUtils.getJSONArray(produit, "accompagnements");
                if (accompagnements != null) {
                    for (int j = 0; j < accompagnements.length(); j++) {
                        JSONObject accompagnement = accompagnements.getJSONObject(j);

                        // A missing "visible" flag counts as unavailable if getBooleanValue
                        // returns false for absent keys. The first unavailable side dish stops the
                        // order and starts a stock refresh.
                        if (!SSJSONUtils.getBooleanValue(accompagnement, "visible")) {
                            //Produit non disponible
                            new UpdateStockoutProductTask().startTask();
                            activity.showAlertDialog(getString(R.string.action_impossible), getString(R.string.certaines_options_de_produits_de_votre_panier_ne_sont_pas_disponibles), getString(R.string.annuler), null, getString(R.string.modifier), (dialog, which) -> {
                                activity.backToFragment(SSPanierFragment.class.getName(), true);
                                // After going back, the cart fragment should be on top of the
                                // history; only then is the offending product selected in it.
                                if (activity.historyFragment != null && activity.historyFragment.size() > 0 && activity.historyFragment.get((activity.historyFragment.size() - 1)) instanceof SSPanierFragment) {
                                    final SSPanierFragment panierFragment = (SSPanierFragment) activity.historyFragment.get((activity.historyFragment.size() - 1));
                                    panierFragment.selectProduit(produit);
                                }
                            });
                            SSTracking.trackEvent(activity, "erreur", getString(R.string.action_impossible), getString(R.string.certaines_options_de_produits_de_votre_panier_ne_sont_pas_disponibles), "panier/total");
                            return;
                        }
                    }
                }
            }
        } catch (Exception e) {
            SSUtils.log("SSFinalisationFragment", "Error commanderAction : " + e.getMessage());
        }

        // A saved card goes through the CVC popup first when its brand is directlink or when no
        // brand in the setup table matches its marque_id; that popup re-enters with withcvc true,
        // so it is shown at most once per attempt.
        if (selectedCarte != null && !withcvc) {
            final List<SSMarque> marques = SSSetupDAO.marques(activity);
            boolean directlink = true;
            int ideproduct = 3;
            final int marque_id = SSJSONUtils.getIntValue(selectedCarte, "marque_id");
            for (SSMarque marque : marques) {
                if (marque.getIdMarque() == marque_id) {
                    directlink = marque.isDirectlink();

                    // Ogone product id 2 maps the CVC view to variant 4; every other brand, and
                    // the no-match case, keeps 3.
                    if (marque.getIdProductOgone() == 2) {
                        ideproduct = 4;
                    }
                    break;
                }
            }

            if (directlink) {
                final SSCvcView cvcView = new SSCvcView(activity, ideproduct);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
                cvcView.setLayoutParams(params);
                // The lambda parameter shadows the cvc field, so it is stored through the
                // qualified this before retrying.
                cvcView.setOnCvcViewListener((v, cvc) -> {
                    SSFinalisationFragment.this.cvc = cvc;
                    commanderAction(true);
                });
                activity.showPopupView(cvcView);
                return;
            }
        }

        // The loader stays visible until the order task finishes or reCAPTCHA fails; notActive
        // does not hide it here.
        activity.showLoader(true);

        // The order is only sent after reCAPTCHA resolves. When reCAPTCHA is not active, the same
        // request is built without a token.
        SSRecaptchaHelper.start(activity, "_RECAPTCHA_ANDROID_ORDER_", new SSRecaptchaHelper.OnRecaptchaHelperListener() {
            @Override
            public void success(String reCaptchaToken) {
                SSFinalisationFragment.this.reCaptchaToken = reCaptchaToken;
                CommanderTask commanderTask = new CommanderTask();
                commanderTask.setTelephone(finalisationTelephoneInputLayout.getPhoneNumber());
                commanderTask.setData(finalisationDataEditText.getText().toString());
                commanderTask.setFiscal((finalisationFiscalLayout.getVisibility() == View.VISIBLE ? finalisationFiscalEditText.getText().toString() : ""));
                // A throwaway WebView is created just to read the device's default browser user
                // agent; it must run on the UI thread.
                commanderTask.setUserAgent(new WebView(activity).getSettings().getUserAgentString());
                commanderTask.setReCaptchaToken(reCaptchaToken);
                commanderTask.startTask();
            }

            @Override
            public void failure() {
                reCaptchaToken = "";
                activity.showLoader(false);
                activity.showAlertDialog(getResources().getString(R.string.connexion_impossible), getResources().getString(R.string.veuillez_reessayer_ulterieurement), getResources().getString(R.string.ok), null);
            }

            @Override
            public void notActive() {
                // Resetting the token keeps a value from an earlier attempt from being reused.
                reCaptchaToken = "";
                CommanderTask commanderTask = new CommanderTask();
                commanderTask.setTelephone(finalisationTelephoneInputLayout.getPhoneNumber());
                commanderTask.setData(finalisationDataEditText.getText().toString());
                commanderTask.setFiscal((finalisationFiscalLayout.getVisibility() == View.VISIBLE ? finalisationFiscalEditText.getText().toString() : ""));
                commanderTask.setUserAgent(new WebView(activity).getSettings().getUserAgentString());
                commanderTask.startTask();
            }
        });
    }

    private void commanderAction() {
        this.commanderAction(false);
    }

    /**
     * Without direct-link card data, only a plain OK alert is shown and the selection is kept.
     */
    private void showOgoneDirectError() {
        if (ogoneEncryptedFields == null || ogoneEncryptedFields.isEmpty()) {
            activity.showAlertDialog(getString(R.string.action_impossible), getString(R.string.erreur_lors_de_la_validation_de_votre_paiement), getString(R.string.ok), (dialog, which) -> {
            });
            return;
        }

        // Both choices clear the current selection so that the order cannot be resubmitted with
        // the rejected card data.
        activity.showAlertDialog(getString(R.string.action_impossible), getString(R.string.erreur_lors_de_la_validation_de_votre_paiement), getString(R.string.fermer), (dialog, which) -> {
            selectedPaiement = null;
            selectedCarte = null;
            ogoneEncryptedFields = "";
            changeCommanderButton();
            reloadGreyView();
        }, getString(R.string.reessayer), (dialog, which) -> {
            // The retry needs the previous payment method to reopen the card entry form.
            if (selectedPaiement == null) {
                return;
            }
            final OgoneDirectFragment ogoneDirectFragment = new OgoneDirectFragment();
            ogoneDirectFragment.setPaiement(selectedPaiement);
            ogoneDirectFragment.setTotal(total);
            ogoneDirectFragment.setOnOgoneDirectFragmentListener((fragment, paiement, encryptedFields, maskedCard, marqueImage, saveCard) -> {
                selectedPaiement = paiement;
                selectedCarte = null;
                ogoneEncryptedFields = encryptedFields;
                ogoneMaskedCard = maskedCard;
                ogoneMarqueImage = marqueImage;
                changeCommanderButton();
                reloadGreyView();
            });
            // The selection is cleared right after pushing the form; the listener sets it again
            // when new card data arrives.
            activity.addFragmentToBackStack(ogoneDirectFragment, true);

            selectedPaiement = null;
            selectedCarte = null;
            ogoneEncryptedFields = "";
            changeCommanderButton();
            reloadGreyView();
        });
    }

    @Override
    public boolean isChildren() {
        return true;
    }

    @Override
    public boolean isModale() {
        return false;
    }

    // *********************************************************************************************
    // ****** Class to load datas
    // *********************************************************************************************

    private class LoadDatasTask extends SSAsyncTask {
        private JSONObject cartJSON;
        private boolean taskResult = false;

        @Override
        protected Void doInBackground(Void... params) {
            // Panier
            try {
                cartJSON = SSWebServices.cart(activity);
                // A null cart or any exception leaves taskResult false, which shows the error
                // alert.
                if (cartJSON != null) {
                    EventBus.getDefault().post(new SSBusMessage(1, cartJSON));
                    taskResult = true;
                }
            } catch (Exception e) {
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void v) {
            super.onPostExecute(v);
            activity.showLoader(false);

            if (taskResult) {
                // Records checkout step 3.
                SSTracking.trackCheckout(activity, cartJSON, 3, "");

                // The customer is only applied once a cart has loaded, and only if it was provided
                // beforehand.
                if (customer != null) {
                    loadCustomer(customer);
                }
                reloadGreyView();
                changeCommanderButton();
            } else {
                activity.showAlertDialog(getString(R.string.recuperation_des_donnees_impossible), getString(R.string.veuillez_reessayer_ulterieurement), getString(R.string.ok), null);
                SSTracking.trackEvent(activity, "erreur", getString(R.string.recuperation_des_donnees_impossible), getString(R.string.veuillez_reessayer_ulterieurement), "panier/paiement");
            }
        }
    }
}
