package com.ixdavan.common.fragments.carte.panier;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.lamudi.phonefield.PhoneInputLayout;
import com.ixdavan.common.R;
import com.ixdavan.common.activities.SSAjoutCarteActivity;
import com.ixdavan.common.activities.SSEdenredActivity;
import com.ixdavan.common.adapter.carte.SSPaiementPagerAdapter;
import com.ixdavan.common.cart.payment.OgoneDirectFragment;
import com.ixdavan.common.dialogs.carte.panier.SSComeInDialog;
import com.ixdavan.common.fragments.SSFragmentParent;
import com.ixdavan.common.models.commons.SSComeInStatus;
import com.ixdavan.common.models.commons.SSMarque;
import com.ixdavan.common.models.commons.SSPaiement;
import com.ixdavan.common.models.commons.SSPictureType;
import com.ixdavan.common.models.shop.SSShop;
import com.ixdavan.common.ordermode.OrderModeFragment;
import com.ixdavan.common.sqlite.SSSetupDAO;
import com.ixdavan.common.tracking.SSTracking;
import com.ixdavan.common.utils.SSAsyncTask;
import com.ixdavan.common.utils.SSFormatters;
import com.ixdavan.common.utils.SSGeolocation;
import com.ixdavan.common.utils.SSJSONUtils;
import com.ixdavan.common.utils.SSMapUtils;
import com.ixdavan.common.utils.SSUtils;
import com.ixdavan.common.view.carte.panier.SSCagnotteView;
import com.ixdavan.common.view.shop.MarkerShopView;
import com.ixdavan.common.webservices.SSWebServices;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;

public class SSFinalisationFragment extends SSFragmentParent {

    // region Member Variables
    private EditText finalisationFiscalEditText;
    private PhoneInputLayout finalisationTelephoneInputLayout;
    private TextView finalisationTelephoneHintTextView;
    private ImageButton finalisationCagnotteSwitchButton;
    private TextView finalisationMontantTicketTextView;
    private TextView finalisationMontantAutreTextView;

    private GoogleMap googleMap;

    private JSONObject customer;

    private HashMap<Integer, Boolean> restrictions = new HashMap<>();
    private boolean cartVae = true;
    private double total = 0.0;
    private double monnaie = 0.0;
    private double fraisGestion = 0.0;
    private boolean cagnotteSwitchOn = false;
    private SSPaiement selectedPaiement = null;
    private JSONObject selectedCarte = null;
    private JSONArray cartesEnregistrees = null;
    private SSPaiement edenredPaiement = null;
    private JSONObject edenredCustomer = new JSONObject();
    private boolean edenredSwitchOn = false;
    private String cvc = "";
    private SSComeInStatus comeInStatus = SSComeInStatus.none;
    private boolean isMySushi = false;

    // Ogone
    private String ogoneEncryptedFields;
    private String ogoneMaskedCard;
    private Drawable ogoneMarqueImage; // image du brand de la carte
    //endregion


    //region Customer
    private void loadCustomer(JSONObject customer) {
        try {
            this.customer = customer;
            new EdenredTask().startTask();

            String idCustomerString = SSJSONUtils.getStringValue(this.customer, "id_customer");
            if (idCustomerString.isEmpty() || Integer.parseInt(idCustomerString) <= 0) {
                activity.getNavigationBar().setTitle("");
                return;
            }

            this.comeInStatus = SSComeInStatus.getSSComeInStatus(customer);
            String customerFirstname = SSJSONUtils.getStringValue(customer, "firstname");

            boolean comein = SSJSONUtils.getBooleanValue(customer, "comein");
            if (comein && comeInStatus != SSComeInStatus.none) {
                if (isMySushi) {
                    activity.getNavigationBar().setMySushiTitle(activity, comeInStatus, customerFirstname, true);
                } else {
                    activity.getNavigationBar().setComeInTitle(comeInStatus, customerFirstname, true);
                }
            } else {
                // Mise à jour nom de la page/titre cart
                activity.getNavigationBar().setTitle(customerFirstname);
            }

            String telephone = SSJSONUtils.getStringValue(this.customer, "phone");
            setPhoneNumber(telephone);

            String tinNumber = SSJSONUtils.getStringValue(customer, "tax_indentification_number");
            finalisationFiscalEditText.setText(tinNumber);

            JSONArray cartesEnregistrees = SSJSONUtils.getJSONArray(this.customer, "card");
            if (cartesEnregistrees != null) {
                // Filtrer les cartes selon la date d'expiration
                this.cartesEnregistrees = filterValidCards(cartesEnregistrees);
                // Préselection de la première carte valide dont la marque est autorisée
                if (this.cartesEnregistrees.length() > 0 && !edenredSwitchOn && selectedPaiement == null && selectedCarte == null) {
                    // Charger les marques
                    List<SSMarque> marques = SSSetupDAO.marques(activity);
                    List<Integer> idMarques = new ArrayList<>();
                    // Marques autorisées pour le restaurant courant
                    JSONObject selectedAdresse = SSGeolocation.shared().getCurrentAdresse();
                    if (selectedAdresse != null) {
                        int selectedAdresseIdStore = SSJSONUtils.getIntValue(selectedAdresse, "id_store");
                        idMarques = SSSetupDAO.marquesRestrictions(activity, selectedAdresseIdStore);
                    }
                    int index = 0;
                    while (index < this.cartesEnregistrees.length()) {
                        JSONObject carte = SSJSONUtils.getJSONObject(this.cartesEnregistrees, index);
                        if (carte != null) {
                            String brand = SSJSONUtils.getStringValue(carte, "brand");
                            if (!brand.isEmpty()) {
                                for (SSMarque marque : marques) {
                                    if (marque.getBrand().contentEquals(brand)) {
                                        if (idMarques.contains(marque.getIdMarque())) {
                                            String marqueImageUrl = marque.pictureURL(activity, SSPictureType.paiement);
                                            SSJSONUtils.setValue(carte, "marque_id", marque.getIdMarque());
                                            SSJSONUtils.setValue(carte, "marque_id_paiement", marque.getIdPaiement());
                                            SSJSONUtils.setValue(carte, "marque_image_url", marqueImageUrl);
                                            SSJSONUtils.setValue(carte, "marque_nom", marque.getName());
                                            SSJSONUtils.setValue(carte, "id_payment_mode", marque.getIdPaiement());
                                            this.selectedCarte = carte;
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                        index++;
                    }
                }
            }
        } catch (Exception e) {
            SSUtils.log("SSFinalisationFragment", "");
        }
    }

    private boolean isCardValid(String expiryDate) {
        if (expiryDate == null || expiryDate.length() != 4) {
            return false;
        }

        try {
            int month = Integer.parseInt(expiryDate.substring(0, 2));
            int year = Integer.parseInt(expiryDate.substring(2, 4));

            // Récupérer date actuelle
            Calendar currentDate = Calendar.getInstance();
            int currentYear = currentDate.get(Calendar.YEAR) % 100;  // Année sur 2 chiffres
            int currentMonth = currentDate.get(Calendar.MONTH) + 1; // Mois commence à 0

            // Vérifier si la carte n'a pas expiré
            if (year > currentYear) {
                return true;
            } else if (year == currentYear && month >= currentMonth) {
                return true;
            }

        } catch (NumberFormatException e) {
            // Gérer le cas où parsing échoue
            return false;
        }

        return false;
    }

    private JSONArray filterValidCards(JSONArray cards) {
        JSONArray validCards = new JSONArray();
        for (int i = 0; i < cards.length(); i++) {
            JSONObject card = SSJSONUtils.getJSONObject(cards, i);
            String expiryDate = SSJSONUtils.getStringValue(card, "expiryDate");
            if (isCardValid(expiryDate)) {
                validCards.put(card);
            }
        }
        return validCards;
    }
    //endregion


    // region Private Methods
    private void setPhoneNumber(String telephone) {
        if (telephone.length() > 0) {
            finalisationTelephoneInputLayout.getEditText().setHint("");
            finalisationTelephoneHintTextView.setVisibility(View.VISIBLE);
        } else {
            finalisationTelephoneInputLayout.getEditText().setHint(getString(R.string.telephone));
            finalisationTelephoneHintTextView.setVisibility(View.GONE);
        }
        finalisationTelephoneInputLayout.getEditText().setText(telephone);
    }

    private void reloadShopMarkers(SSShop shop, boolean isDisponible) {
        if (googleMap == null) {
            return;
        }

        googleMap.clear();

        if (shop.getLatitude() != 0 && shop.getLongitude() != 0) {
            MarkerShopView markerShopView = new MarkerShopView(activity, shop, isDisponible);
            Bitmap icon = SSUtils.createDrawableFromView(activity, markerShopView);
            Marker marker = googleMap.addMarker(new MarkerOptions().position(new LatLng(shop.getLatitude(), shop.getLongitude())).icon(BitmapDescriptorFactory.fromBitmap(icon)));
            shop.setMarker(marker);
        }

        if (shop.getLatitude() != 0 && shop.getLongitude() != 0) {
            CameraUpdate cameraUpdate = SSMapUtils.getMapCameraUpdate(shop.getLatitude(), shop.getLongitude(), 14);
            googleMap.moveCamera(cameraUpdate);
        } else {
            CameraUpdate cameraUpdate = SSMapUtils.getMapCameraUpdate(48.854997, 2.347949, 12);
            googleMap.moveCamera(cameraUpdate);
        }
    }

    private void reloadShopMarkers(SSShop shop) {
        reloadShopMarkers(shop, false);
    }

    private void cagnottageAction() {
        String cagnottageString = SSSetupDAO.configuration(activity, "_COMEIN_RECUP_VALUE_");
        double cagnottage = Double.parseDouble(cagnottageString);
        double montantCagnotte = (total * cagnottage) / 100;

        SSComeInDialog dialog = new SSComeInDialog(activity, montantCagnotte, cartVae);
        dialog.show();
    }

    private void modifierAction(boolean showHoraires) {
        SSUtils.hideKeyboard(activity);
        OrderModeFragment fragment = new OrderModeFragment();
        fragment.setShowHoraires(showHoraires);
        activity.addFragmentToBackStack(fragment, true, true);
    }

    private void cagnotteSwitchAction() {
        if (SSGeolocation.shared().getCagnotteDisponible() == 0) {
            String popupTitle = isMySushi ? getString(R.string.votre_cagnotte_my_sushi) : getString(R.string.cagnotte_come_in);
            activity.showAlertDialog(popupTitle, getString(R.string.actuellement_votre_cagnotte_est_vide), getString(R.string.ok), null);
            SSTracking.trackEvent(activity, "erreur", popupTitle, getString(R.string.actuellement_votre_cagnotte_est_vide), "panier/paiement");
            return;
        }

        cagnotteSwitchOn = !cagnotteSwitchOn;

        int drawableId = cagnotteSwitchOn ? R.drawable.ss_switch_on : R.drawable.ss_switch_off;
        finalisationCagnotteSwitchButton.setImageResource(drawableId);

        if (cagnotteSwitchOn) {
            SSGeolocation.shared().setCagnotte(SSGeolocation.shared().getCagnotteDisponible());
            if (SSGeolocation.shared().getCagnotte() > total) {
                SSGeolocation.shared().setCagnotte(total);
            }
        } else {
            SSGeolocation.shared().setCagnotte(0);
            // Annuler paiement carte
            selectedPaiement = null;
            cvc = "";
            ogoneEncryptedFields = "";
        }

        activity.showLoader(true);
        new LoadDatasTask().startTask();
    }

    private void cagnotteAmountAction() {
        if (SSGeolocation.shared().getCagnotteDisponible() == 0) {
            String popupTitle = isMySushi ? getString(R.string.votre_cagnotte_my_sushi) : getString(R.string.cagnotte_come_in);
            activity.showAlertDialog(popupTitle, getString(R.string.actuellement_votre_cagnotte_est_vide), getString(R.string.ok), null);
            SSTracking.trackEvent(activity, "erreur", popupTitle, getString(R.string.actuellement_votre_cagnotte_est_vide), "panier/paiement");
            return;
        }

        SSCagnotteView view = new SSCagnotteView(activity);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);

        view.loadWithCagnotte(total);
        view.setLayoutParams(layoutParams);
        activity.showPopupView(view);
    }

    private void ticketAction() {
        ticketSwitchAction();
    }

    private void ticketSwitchAction() {
        setEdenredSwitchOn(!edenredSwitchOn);

        if (selectedPaiement != null || selectedCarte != null) {
            Double availableAmount = SSJSONUtils.getNullableDoubleValue(edenredCustomer, "availableAmount");
            if (availableAmount != null) {
                double finalTotal = total;

                if (edenredSwitchOn) {
                    if (selectedPaiement != null) {
                        if (!selectedPaiement.isCanUseInMultiPayment()) {
                            selectedPaiement = null;
                            cvc = "";
                            ogoneEncryptedFields = "";
                            changeCommanderButton();
                            reloadGreyView();
                            return;
                        }
                    } else if (selectedCarte != null) {
                        int marqueIdPaiement = SSJSONUtils.getIntValue(selectedCarte, "marque_id_paiement");
                        if (marqueIdPaiement > 0) {
                            List<SSPaiement> paiements = SSSetupDAO.paiements(activity);
                            for (SSPaiement paiement : paiements) {
                                if (marqueIdPaiement == paiement.getIdPaiement()) {
                                    if (!paiement.isCanUseInMultiPayment()) {
                                        selectedCarte = null;
                                        changeCommanderButton();
                                        reloadGreyView();
                                        return;
                                    }
                                    break;
                                }
                            }
                        }
                    }

                    if (edenredPaiement.isAllowFees()) {
                        if (availableAmount > total) {
                            finalisationMontantTicketTextView.setText(SSFormatters.prix(total));
                            finalTotal = 0;
                        } else {
                            finalisationMontantTicketTextView.setText(SSFormatters.prix(availableAmount));
                            finalTotal = total - availableAmount;
                            finalTotal -= SSGeolocation.shared().getCagnotte();
                        }
                    } else {
                        if (fraisGestion <= SSGeolocation.shared().getCagnotte()) {
                            finalTotal = total - SSGeolocation.shared().getCagnotte();
                            if (availableAmount > finalTotal) {
                                finalisationMontantTicketTextView.setText(SSFormatters.prix(finalTotal));
                                finalTotal = 0;
                            } else {
                                finalisationMontantTicketTextView.setText(SSFormatters.prix(availableAmount));
                                finalTotal = finalTotal - availableAmount;
                            }
                        } else {
                            finalTotal = total - fraisGestion;
                            if (availableAmount > finalTotal) {
                                finalisationMontantTicketTextView.setText(SSFormatters.prix(finalTotal));
                                finalTotal = 0;
                            } else {
                                finalisationMontantTicketTextView.setText(SSFormatters.prix(availableAmount));
                                finalTotal = finalTotal - availableAmount;
                            }
                            finalTotal += fraisGestion - SSGeolocation.shared().getCagnotte();
                        }
                    }
                } else {
                    finalisationMontantTicketTextView.setText(SSFormatters.prix(0.0));
                }

                finalisationMontantAutreTextView.setText(SSFormatters.prix(finalTotal));
            }
        }

        changeCommanderButton();
    }

    private void ticketConnectAction() {
        if (edenredCustomer != null) {
            boolean edenredAuth = SSJSONUtils.getBooleanValue(edenredCustomer, "auth");
            String edenredAuthUrl = SSJSONUtils.getStringValue(edenredCustomer, "authUrl");

            if (edenredAuth) {
                activity.showLoader(true);
                new TicketDisconnectTask().startTask();
            } else if (edenredAuthUrl.length() > 0) {
                Intent intent = new Intent(activity, SSEdenredActivity.class);
                intent.putExtra("urlString", edenredAuthUrl);
                startActivityForResult(intent, 97);
            }
        }
    }

    private void modeAction() {
        final ViewPager2 viewPager = new ViewPager2(activity);
        ViewGroup.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        viewPager.setLayoutParams(layoutParams);

        // Modes
        SSPaiementPagerAdapter paiementPagerAdapter = new SSPaiementPagerAdapter(activity, activity, viewPager, cartesEnregistrees, this.restrictions);
        paiementPagerAdapter.setOnPaiementPagerAdapterListener(new SSPaiementPagerAdapter.OnPaiementPagerAdapterListener() {
            @Override
            public void selectCarte(SSPaiementPagerAdapter paiementPagerAdapter, JSONObject carte, boolean dismiss) {
                if (dismiss) {
                    activity.hidePopupView();
                }

                changeCarte(carte);
            }

            @Override
            public void selectPaiement(SSPaiementPagerAdapter paiementPagerAdapter, SSPaiement paiement) {
                // Cache popupview
                activity.hidePopupView();

                if (paiement.getProvider().contentEquals("OgoneDirectProvider")) {
                    // Ouvrir formulaire
                    OgoneDirectFragment fragment = new OgoneDirectFragment();
                    fragment.setPaiement(paiement);
                    fragment.setTotal(total);
                    fragment.setOnOgoneDirectFragmentListener((ogoneDirectFragment, ogonePaiement, encryptedFields, maskedCard, marqueImage, ignored) -> {
                        selectedPaiement = ogonePaiement;
                        selectedCarte = null;
                        ogoneEncryptedFields = encryptedFields;
                        ogoneMaskedCard = maskedCard;
                        ogoneMarqueImage = marqueImage;
                        changeCommanderButton();
                        reloadGreyView();
                    });
                    activity.addFragmentToBackStack(fragment, true);
                } else {
                    changeMode(paiement);
                }
            }

            @Override
            public void selectCash(SSPaiementPagerAdapter paiementPagerAdapter, SSPaiement paiement, double monnaie) {
                activity.hidePopupView();

                // Enregistrer la monnaie
                SSFinalisationFragment.this.monnaie = monnaie;

                // Selectionner le mode
                changeMode(paiement);
            }

            @Override
            public void selectMarque(SSPaiementPagerAdapter paiementPagerAdapter, SSPaiement paiement, SSMarque marque) {
                // Cache popupview
                activity.hidePopupView();

                if (marque.isDirectlink()) {
                    JSONObject info = SSGeolocation.shared().getCurrentAdresse();
                    if (info != null) {
                        String idStore = SSJSONUtils.getStringValue(info, "id_store");
                        if (!idStore.isEmpty()) {
                            if (paiement.getProvider().contentEquals("OgoneDirectProvider")) {
                                // Ouvrir formulaire
                                OgoneDirectFragment fragment = new OgoneDirectFragment();
                                fragment.setPaiement(paiement);
                                fragment.setTotal(total);
                                fragment.setOnOgoneDirectFragmentListener((ogoneDirectFragment, ogonePaiement, encryptedFields, maskedCard, marqueImage, ignored) -> {
                                    selectedPaiement = ogonePaiement;
                                    selectedCarte = null;
                                    ogoneEncryptedFields = encryptedFields;
                                    ogoneMaskedCard = maskedCard;
                                    ogoneMarqueImage = marqueImage;
                                    changeCommanderButton();
                                    reloadGreyView();
                                });
                                activity.addFragmentToBackStack(fragment, true);
                            } else {
                                Intent intent = new Intent(activity, SSAjoutCarteActivity.class);
                                intent.putExtra("idShop", Integer.parseInt(idStore));
                                intent.putExtra("showSavePreference", true);
                                intent.putExtra("paiement", paiement);
                                intent.putExtra("marque", marque);
                                startActivityForResult(intent, 99);
                            }
                        }
                    }
                } else {
                    // Enregistrer la carte
                    JSONObject carte = new JSONObject();
                    SSJSONUtils.setValue(carte, "id_payment_mode", String.valueOf(paiement.getIdPaiement()));
                    SSJSONUtils.setValue(carte, "cardNum", marque.getName());
                    SSJSONUtils.setValue(carte, "id_payment_method_brand", String.valueOf(marque.getIdMarque()));
                    SSJSONUtils.setValue(carte, "brand", marque.getBrand());

                    String marqueImage = marque.pictureURL(activity, SSPictureType.paiement);
                    SSJSONUtils.setValue(carte, "marque_id", marque.getIdMarque());
                    SSJSONUtils.setValue(carte, "marque_id_paiement", marque.getIdPaiement());
                    SSJSONUtils.setValue(carte, "marque_image_url", marqueImage);
                    SSJSONUtils.setValue(carte, "marque_nom", marque.getName());

                    SSGeolocation.shared().getSessionCartes().clear();
                    SSGeolocation.shared().getSessionCartes().add(carte);

                    changeCarte(carte, paiement);
                }
            }
        });
        viewPager.setAdapter(paiementPagerAdapter);

        activity.showPopupView(viewPager);
    }
    //endregion


    // region EdenredTask
    private class EdenredTask extends SSAsyncTask {

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                JSONObject flowRequest = SSWebServices.edenred(activity);
                edenredCustomer = flowRequest;
            } catch (Exception e) {
                // Ignorer l'erreur
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void voids) {
            super.onPostExecute(voids);

            if (getView() == null) {
                return;
            }

            reloadGreyView();
        }
    }
    //endregion
}
