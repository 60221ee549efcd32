package com.ixdavan.common.fragments.carte.panier;
import android.graphics.Point;
import android.util.Base64;
import android.view.Display;
import android.view.View;
import android.widget.LinearLayout;
import com.ixdavan.common.R;
import com.ixdavan.common.fragments.SSFragmentParent;
import com.ixdavan.common.models.commons.SSAliasType;
import com.ixdavan.common.models.commons.SSPaiement;
import com.ixdavan.common.utils.SSAsyncTask;
import com.ixdavan.common.utils.SSBusMessage;
import com.ixdavan.common.utils.SSGeolocation;
import com.ixdavan.common.utils.SSJSONUtils;
import com.ixdavan.common.utils.SSUtils;
import com.ixdavan.common.webservices.SSWebServices;

import java.nio.charset.StandardCharsets;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

public class SSFinalisationFragment extends SSFragmentParent {
    private LinearLayout finalisationTicketEdenredLayout;
    private String ogoneEncryptedFields;
    private String commentaire = "";
    private double total = 0.0;
    private double monnaie = 0.0;
    private double fraisGestion = 0.0;
    private SSPaiement selectedPaiement = null;
    private JSONObject selectedCarte = null;
    private SSPaiement edenredPaiement = null;
    private JSONObject edenredCustomer = new JSONObject();
    private boolean edenredSwitchOn = false;
    private String cvc = "";
    private boolean smsAccept = false;
    private String smsCode = "";
    private String reCaptchaToken = "";

    /**
     * Background task that removes from the cart every product the server reported as out of
     * stock. It must be given the stockout product ids through setStockoutProducts before it runs.
     */
    private class StockoutProductTask extends SSAsyncTask {
        private JSONArray stockoutProducts;

        private void setStockoutProducts(JSONArray stockoutProducts) {
            this.stockoutProducts = stockoutProducts;
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Any failure, including a network or JSON error, is swallowed here, so the loader is
            // still hidden in onPostExecute.
            try {
                JSONObject WSCart = SSWebServices.cart(activity);
                if (WSCart != null) {
                    JSONArray unavailableProducts = SSJSONUtils.getJSONArray(WSCart, "unavailable_products");
                    // The cart is read again first because the items to delete are the server's
                    // own cart entries, not the bare ids. Deletion is skipped if either list is
                    // missing.
                    if (unavailableProducts != null && stockoutProducts != null){
                        // Each stockout id is compared with every unavailable cart entry, so every
                        // matching entry is deleted, duplicates included.
                        for (int i = 0; i < stockoutProducts.length(); i++) {
                            int intIdProduct = SSJSONUtils.getIntValue(stockoutProducts, i);
                            for (int j = 0; j < unavailableProducts.length(); j++) {
                                JSONObject product = SSJSONUtils.getJSONObject(unavailableProducts, j);
                                if (product != null && SSJSONUtils.getIntValue(product, "id_product") == intIdProduct){
                                    // The quantity and deposit fields are removed before the entry
                                    // is sent back to cartDelete.
                                    product.remove("quantity");
                                    product.remove("deposit");
                                    JSONObject WSCartDelete = SSWebServices.cartDelete(activity, product);
                                    if (WSCartDelete != null){
                                        // One bus message with code 1 is posted for each
                                        // successful deletion, carrying the cart the server
                                        // returned.
                                        EventBus.getDefault().post(new SSBusMessage(1, WSCartDelete));
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Exception ignored) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            //au cas où !
            if (getView() == null) {
                return;
            }

            activity.showLoader(false);
        }

    }

    /**
     * Background task that places the order. It first makes sure a delivery address exists on the
     * server, then sends one payment request. Its fields record which of the server's responses
     * came back. Telephone and data must be set before it runs: a null value fails inside the try
     * and ends as the generic retry message.
     */
    private class CommanderTask extends SSAsyncTask {
        /**
         * Stays -1 when no payment response is read.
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

        private String telephone;
        private String data;
        private String fiscal;
        private String userAgent;
        private String reCaptchaToken;
        private String errorMessage = "";

        private void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        private void setData(String data) {
            this.data = data;
        }

        private void setFiscal(String fiscal) {
            this.fiscal = fiscal;
        }
        public void setUserAgent(String userAgent){
            this.userAgent = userAgent;
        }
        public void setReCaptchaToken(String token){
            this.reCaptchaToken = token;
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                JSONObject WSAdresseDelivery = SSGeolocation.shared().getCurrentAdresse();
                if (WSAdresseDelivery != null) {
                    // Address handling is skipped entirely when the current address has "vae" set.
                    if (!SSJSONUtils.getBooleanValue(WSAdresseDelivery, "vae")) {
                        // An address marked "new" exists only locally. It has to be created and
                        // attached to the cart before payment can refer to it.
                        if (SSJSONUtils.getStringValue(WSAdresseDelivery, "id_address_delivery").contentEquals("new")) {
                            JSONObject address = new JSONObject();
                            SSJSONUtils.setValue(address, "deleted", "0");

                            String type = SSJSONUtils.getStringValue(WSAdresseDelivery, "type");
                            // An empty type falls back to the default alias type.
                            if (type.length() == 0) {
                                type = SSAliasType.defaut.toString();
                            }
                            SSJSONUtils.setValue(address, "type", type);

                            String alias = SSJSONUtils.getStringValue(WSAdresseDelivery, "alias");
                            SSJSONUtils.setValue(address, "alias", alias);

                            String placeId = SSJSONUtils.getStringValue(WSAdresseDelivery, "place_id");
                            SSJSONUtils.setValue(address, "place_id", placeId);

                            String description = SSJSONUtils.getStringValue(WSAdresseDelivery, "formatted_address");
                            SSJSONUtils.setValue(address, "description", description);

                            String formatted_address = SSJSONUtils.getStringValue(WSAdresseDelivery, "formatted_address");
                            SSJSONUtils.setValue(address, "formatted_address", formatted_address);

                            String id_postcode = SSJSONUtils.getStringValue(WSAdresseDelivery, "id_postcode");
                            SSJSONUtils.setValue(address, "id_postcode", id_postcode);

                            String id_district = SSJSONUtils.getStringValue(WSAdresseDelivery, "id_district");
                            SSJSONUtils.setValue(address, "id_district", id_district);

                            String strNumber = SSJSONUtils.getStringValue(WSAdresseDelivery, "number");
                            SSJSONUtils.setValue(address, "number", strNumber);

                            String strStreet = SSJSONUtils.getStringValue(WSAdresseDelivery, "street");
                            SSJSONUtils.setValue(address, "street", strStreet);

                            String strPostcode = SSJSONUtils.getStringValue(WSAdresseDelivery, "postcode");
                            SSJSONUtils.setValue(address, "postcode", strPostcode);

                            String strCity = SSJSONUtils.getStringValue(WSAdresseDelivery, "city");
                            SSJSONUtils.setValue(address, "city", strCity);

                            String strSource = SSJSONUtils.getStringValue(WSAdresseDelivery, "source");
                            // Any source other than "2" is sent as "1".
                            SSJSONUtils.setValue(address, "source", strSource.contentEquals("2") ? "2" : "1");
                            SSJSONUtils.setValue(address, "phone", telephone);
                            SSJSONUtils.setValue(address, "data", data);
                            // Attaches the new address to the current cart in the same call.
                            SSJSONUtils.setValue(address, "attach_to_cart", 1);

                            JSONObject WSAddressCreate = SSWebServices.addressCreate(activity, address);
                            // Without a created address the order cannot proceed, so the task
                            // stops with the retry message.
                            if (WSAddressCreate == null) {
                                errorMessage = getString(R.string.veuillez_reessayer_ulterieurement);
                                return null;
                            }

                            String idAddressDelivery = SSJSONUtils.getStringValue(WSAddressCreate, "id_address");
                            JSONObject sessionAdresse = SSGeolocation.shared().getCurrentAdresse();
                            // The server id is stored on the session's current address. The cached
                            // session address list is then cleared.
                            SSJSONUtils.setValue(sessionAdresse, "idAddressDelivery", idAddressDelivery);
                            SSGeolocation.shared().getSessionAdresses().clear();
                        } else {
                            // An existing address is updated only when its data text differs from
                            // what was entered, which avoids a needless request.
                            if (!data.contentEquals(SSJSONUtils.getStringValue(WSAdresseDelivery, "data"))) {
                                SSJSONUtils.setValue(WSAdresseDelivery, "data", data);

                                String idAddressDelivery = SSJSONUtils.getStringValue(WSAdresseDelivery, "id_address");
                                JSONObject WSAddressUpdate = SSWebServices.addressUpdate(activity, idAddressDelivery, WSAdresseDelivery);
                                if (WSAddressUpdate == null) {
                                    errorMessage = getString(R.string.veuillez_reessayer_ulterieurement);
                                    return null;
                                }

                                // The new data is also copied into the session address after the
                                // server accepted it.
                                SSJSONUtils.setValue(SSGeolocation.shared().getCurrentAdresse(), "data", data);
                            }
                        }
                    }
                }

                // Despite its name, this object holds every parameter of the payment request, not
                // only the Edenred ones.
                JSONObject edenredEligibility = new JSONObject();
                double edenredAvailableAmount = SSJSONUtils.getDoubleValue(edenredCustomer, "availableAmount");
                // The Edenred voucher is used only when its block is shown, the switch is on and
                // the balance is positive.
                if (finalisationTicketEdenredLayout.getVisibility() == View.VISIBLE && edenredSwitchOn && edenredAvailableAmount > 0.0d) {
                    // Because && binds tighter than ||, the split is chosen when the balance does
                    // not cover the total left after the cagnotte. It is also chosen when Edenred
                    // allows no fees and the fees exceed the cagnotte. In both cases the voucher
                    // pays part of the order and the selected payment mode or saved card pays the
                    // rest. Example: total 30, cagnotte 5, balance 20: 20 is at most 25, so the
                    // payment is split.
                    if (edenredAvailableAmount <= (total - SSGeolocation.shared().getCagnotte()) || !edenredPaiement.isAllowFees() && fraisGestion > SSGeolocation.shared().getCagnotte()) {
                        SSJSONUtils.setValue(edenredEligibility, "use_multiple_payment", "true");
                        SSJSONUtils.setValue(edenredEligibility, "multiple_payment_available_amount", String.valueOf(edenredAvailableAmount));
                        SSJSONUtils.setValue(edenredEligibility, "multiple_id_payment_mode", String.valueOf(edenredPaiement.getIdPaiement()));
                        if (selectedPaiement != null) {
                            SSJSONUtils.setValue(edenredEligibility, "id_payment_mode", String.valueOf(selectedPaiement.getIdPaiement()));
                            if (selectedPaiement.getProvider().contentEquals("PaytabsProvider")) {
                                SSJSONUtils.setValue(edenredEligibility, "params[id_payment_method_brand]", String.valueOf(selectedPaiement.getIdPaiement()));
                                SSJSONUtils.setValue(edenredEligibility, "params[brand]", "Paytabs");
                                SSJSONUtils.setValue(edenredEligibility, "params[directlink]", "0");
                            }
                        } else if (selectedCarte != null) {
                            SSJSONUtils.setValue(edenredEligibility, "id_payment_mode", SSJSONUtils.getStringValue(selectedCarte, "id_payment_mode"));
                        }
                    } else {
                        SSJSONUtils.setValue(edenredEligibility, "use_multiple_payment", "false");
                        SSJSONUtils.setValue(edenredEligibility, "id_payment_mode", String.valueOf(edenredPaiement.getIdPaiement()));
                    }
                } else {
                    SSJSONUtils.setValue(edenredEligibility, "use_multiple_payment", "false");
                    if (selectedPaiement != null) {
                        SSJSONUtils.setValue(edenredEligibility, "id_payment_mode", String.valueOf(selectedPaiement.getIdPaiement()));
                        // Paytabs needs its brand parameters even though no card brand is chosen.
                        // Its payment id is reused as the brand id.
                        if (selectedPaiement.getProvider().contentEquals("PaytabsProvider")) {
                            SSJSONUtils.setValue(edenredEligibility, "params[id_payment_method_brand]", String.valueOf(selectedPaiement.getIdPaiement()));
                            SSJSONUtils.setValue(edenredEligibility, "params[brand]", "Paytabs");
                            SSJSONUtils.setValue(edenredEligibility, "params[directlink]", "0");
                        }
                    } else if (selectedCarte != null) {
                        SSJSONUtils.setValue(edenredEligibility, "id_payment_mode", SSJSONUtils.getStringValue(selectedCarte, "id_payment_mode"));
                    }
                }

                SSJSONUtils.setValue(edenredEligibility, "extraParams[browserJavaEnabled]", "true");
                // The time zone offset is converted from milliseconds to minutes. Example: a zone
                // 1 hour ahead gives 3600000 ms, which is sent as 60.
                SSJSONUtils.setValue(edenredEligibility, "extraParams[browserTimeZone]", String.valueOf(TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1000 / 60));
                SSJSONUtils.setValue(edenredEligibility, "extraParams[browserColorDepth]", "32");
                SSJSONUtils.setValue(edenredEligibility, "extraParams[browserLanguage]", SSUtils.getSSAppLanguage(activity).toLowerCase() + "-" + SSUtils.getSSAppCountry(activity).toUpperCase());

                Display currentDisplay = activity.getWindowManager().getDefaultDisplay();
                Point point = new Point();
                currentDisplay.getSize(point);
                int width = point.x;
                int height = point.y;
                // Screen size is sent in dp, not in raw pixels.
                SSJSONUtils.setValue(edenredEligibility, "extraParams[browserScreenWidth]", String.valueOf(SSUtils.getValueInDPFromPixels(activity, width)));
                SSJSONUtils.setValue(edenredEligibility, "extraParams[browserScreenHeight]", String.valueOf(SSUtils.getValueInDPFromPixels(activity, height)));
                SSJSONUtils.setValue(edenredEligibility, "extraParams[browserUserAgent]", userAgent);

                // The CVC is sent only once it has been entered, typically after an earlier
                // response asked for it.
                if (cvc.length() > 0) {
                    SSJSONUtils.setValue(edenredEligibility, "params[cvc]", cvc);
                }

                if (selectedCarte != null) {
                    String strIdCard = SSJSONUtils.getStringValue(selectedCarte, "id_card");
                    String strIdPaymentMethodBrand = SSJSONUtils.getStringValue(selectedCarte, "id_payment_method_brand");
                    String strBrand = SSJSONUtils.getStringValue(selectedCarte, "brand");
                    // A saved card is sent by its id. If it has none, it is sent by brand, but
                    // only when both the brand id and the brand name are present.
                    if (strIdCard.length() > 0) {
                        SSJSONUtils.setValue(edenredEligibility, "params[id_card]", strIdCard);
                        SSJSONUtils.setValue(edenredEligibility, "params[used]", "true");
                    } else {
                        if (strIdPaymentMethodBrand.length() > 0 && strBrand.length() > 0) {
                            SSJSONUtils.setValue(edenredEligibility, "params[id_payment_method_brand]", strIdPaymentMethodBrand);
                            SSJSONUtils.setValue(edenredEligibility, "params[brand]", strBrand);
                            SSJSONUtils.setValue(edenredEligibility, "brand", strBrand);
                            SSJSONUtils.setValue(edenredEligibility, "params[directlink]", "0");
                        }
                    }
                }

                // The amount due after the cagnotte is rounded to two decimals. Example: 25.456
                // minus 3 gives 22.456, times 100 is 2245.6, which rounds to 2246, giving 22.46.
                SSJSONUtils.setValue(edenredEligibility, "total_price_ttc", String.valueOf((double)Math.round((total - SSGeolocation.shared().getCagnotte()) * 100.0) / 100.0));
                // Spaces are removed from the phone number before it is sent.
                SSJSONUtils.setValue(edenredEligibility, "phone", telephone.replace(" ",""));
                SSJSONUtils.setValue(edenredEligibility, "useasphonecustomer", "1");

                // A comment equal to the placeholder text means the user wrote nothing, so it is
                // sent empty.
                if (commentaire.contentEquals(getString(R.string.message_au_shop))) {
                    SSJSONUtils.setValue(edenredEligibility, "informations", "");
                } else {
                    SSJSONUtils.setValue(edenredEligibility, "informations", commentaire);
                }
                SSJSONUtils.setValue(edenredEligibility, "cagnotte", String.valueOf(SSGeolocation.shared().getCagnotte()));
                SSJSONUtils.setValue(edenredEligibility, "amountReduce", String.valueOf(SSGeolocation.shared().getCagnotte()));
                SSJSONUtils.setValue(edenredEligibility, "return_money", String.valueOf(monnaie));

                if (fiscal != null && fiscal.length() > 0) {
                    SSJSONUtils.setValue(edenredEligibility, "tax_identification_number", fiscal);
                }

                // The SMS consent is sent once and then cleared, so a later attempt does not
                // repeat it unless it is given again.
                if (smsAccept) {
                    SSJSONUtils.setValue(edenredEligibility, "sms_accept", "1");
                    smsAccept = false;
                }

                // The SMS code is also sent once and then cleared. A retry needs a new code.
                if (smsCode.length() > 0) {
                    SSJSONUtils.setValue(edenredEligibility, "sms_code", smsCode);
                    smsCode = "";
                }

                if (reCaptchaToken != null && reCaptchaToken.length() > 0) {
                    SSJSONUtils.setValue(edenredEligibility, "token", reCaptchaToken);
                }
                if (ogoneEncryptedFields != null && !ogoneEncryptedFields.isEmpty()) {
                    SSJSONUtils.setValue(edenredEligibility, "encryptedCustomerInput", ogoneEncryptedFields);
                }

                JSONObject WSPaiement = SSWebServices.paiement(activity, edenredEligibility);
                if (WSPaiement != null) {
                    status = SSJSONUtils.getIntValue(WSPaiement, "status");
                    needCvc = SSJSONUtils.getIntValue(WSPaiement, "need_cvc");
                    // When the server asks for a CVC, the task returns before any error or type is
                    // read. Status has already been stored.
                    if (needCvc == 1) {
                        return null;
                    }
                    String strError = SSJSONUtils.getStringValue(WSPaiement, "error");
                    // A missing billing address is checked before the status and is reported with
                    // its own message.
                    if (strError.contentEquals("NoValidAddress")) {
                        errorMessage = getString(R.string.merci_de_nous_indiquer_votre_adresse_de_facturation_pour_proceder_au_paiement_en_ligne);
                        return null;
                    } else if (status == -1) {
                        String strType = SSJSONUtils.getStringValue(WSPaiement, "type");
                        if (strType.contentEquals("Print")) {
                            JSONObject print = SSJSONUtils.getJSONObject(WSPaiement, "print");
                            if (print != null) {
                                String content = SSJSONUtils.getStringValue(print, "content");
                                if (content.length() > 0) {
                                    // The page to display comes Base64 encoded and is decoded as
                                    // UTF-8. If print or its content is missing, the code falls
                                    // through to the later status and error checks.
                                    byte[] arrayStatus = Base64.decode(content, Base64.DEFAULT);
                                    statusHtmlString = new String(arrayStatus, StandardCharsets.UTF_8);
                                    return null;
                                }
                            }
                        } else if (strType.contentEquals("SubmitForm")) {
                            form = SSJSONUtils.getJSONObject(WSPaiement, "form");
                            return null;
                        } else if (strType.contentEquals("Redirect")) {
                            ogoneUrl = SSJSONUtils.getStringValue(WSPaiement, "redirect");
                            return null;
                        } else if (strType.contentEquals("CrossSellingError")) {
                            crossSellingError = SSJSONUtils.getStringValue(WSPaiement, "error");
                            JSONArray cross_selling_products_errors = SSJSONUtils.getJSONArray(WSPaiement, "cross_selling_products_errors");
                            if (crossSellingError.length() > 0 && cross_selling_products_errors != null && cross_selling_products_errors.length() > 0) {
                                // Only the first cart product in error is kept.
                                crossSellingIdCartProduct = cross_selling_products_errors.getString(0);
                                if (WSAdresseDelivery != null) {
                                    String strIdStore = SSJSONUtils.getStringValue(WSAdresseDelivery, "id_store");
                                    JSONObject WSStockoutProduct = SSWebServices.stockoutproduct(activity, strIdStore);
                                    if (WSStockoutProduct != null) {
                                        JSONArray arrayProduct = SSJSONUtils.getJSONArray(WSStockoutProduct, "products");
                                        if (arrayProduct != null) {
                                            // The unavailable product set is replaced, not merged,
                                            // with the store's current stockout list. Ids that are
                                            // not numeric are logged and skipped.
                                            SSGeolocation.shared().getUnavailableProducts().clear();
                                            for (int i = 0; i < arrayProduct.length(); i++) {
                                                String strIdProduct = SSJSONUtils.getStringValue(arrayProduct, i);
                                                try {
                                                    Integer intIdProduct = Integer.parseInt(strIdProduct);
                                                    SSGeolocation.shared().getUnavailableProducts().add(intIdProduct);
                                                } catch (Exception e) {
                                                    SSUtils.log("SSFinalisationFragment", "Error CommanderTask : " + e.getMessage());
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            return null;
                        } else if (strType.contentEquals("StockoutProductError")) {
                            stockoutProductError = SSJSONUtils.getStringValue(WSPaiement, "error");
                            // These ids are stored so that StockoutProductTask can remove the
                            // matching entries from the cart.
                            stockoutProducts = SSJSONUtils.getJSONArray(WSPaiement, "stockout_products");
                            // Refreshing the stockout list needs the delivery address for its
                            // store id. Without an address, only the error text is kept.
                            if (WSAdresseDelivery != null) {
                                String strIdStore = SSJSONUtils.getStringValue(WSAdresseDelivery, "id_store");
                                JSONObject WSStockoutProduct = SSWebServices.stockoutproduct(activity, strIdStore);
                                if (WSStockoutProduct != null) {
                                    JSONArray products = SSJSONUtils.getJSONArray(WSStockoutProduct, "products");
                                    if (products != null) {
                                        SSGeolocation.shared().getUnavailableProducts().clear();
                                        for (int i = 0; i < products.length(); i++) {
                                            String strIdProduct = SSJSONUtils.getStringValue(products, i);
                                            try {
                                                Integer intIdProduct = Integer.parseInt(strIdProduct);
                                                SSGeolocation.shared().getUnavailableProducts().add(intIdProduct);
                                            } catch (Exception e) {
                                                SSUtils.log("SSFinalisationFragment", "Error CommanderTask : " + e.getMessage());
                                            }
                                        }
                                    }
                                }
                            }
                            return null;
                        } else if (strType.contentEquals("FavoriteProductMissingError")) {
                            favoriteProductMissingError = SSJSONUtils.getStringValue(WSPaiement, "error");
                            if (WSAdresseDelivery != null) {
                                String strIdStore = SSJSONUtils.getStringValue(WSAdresseDelivery, "id_store");
                                JSONObject WSStockoutProduct = SSWebServices.stockoutproduct(activity, strIdStore);
                                if (WSStockoutProduct != null) {
                                    JSONArray products = SSJSONUtils.getJSONArray(WSStockoutProduct, "products");
                                    if (products != null) {
                                        SSGeolocation.shared().getUnavailableProducts().clear();
                                        for (int i = 0; i < products.length(); i++) {
                                            String strIdProduct = SSJSONUtils.getStringValue(products, i);
                                            try {
                                                Integer intIdProduct = Integer.parseInt(strIdProduct);
                                                SSGeolocation.shared().getUnavailableProducts().add(intIdProduct);
                                            } catch (Exception e) {
                                                SSUtils.log("SSFinalisationFragment", "Error CommanderTask : " + e.getMessage());
                                            }
                                        }
                                    }
                                }
                            }
                            return null;
                        } else if (strType.contentEquals("AcceptSmsConfirmationCode")) {
                            acceptSmsConfirmationCodeMessage = SSJSONUtils.getStringValue(WSPaiement, "error");
                            return null;
                        } else if (strType.contentEquals("NeedSmsConfirmationCode") || strType.contentEquals("InvalidSmsConfirmationCode")) {
                            smsConfirmationMessage = SSJSONUtils.getStringValue(WSPaiement, "error");
                            codeSize = SSJSONUtils.getIntValue(WSPaiement, "code_size");
                            return null;
                        }
                    }

                    // Status 1 is success, leaving errorMessage empty.
                    if (status == 1) {
                        return null;
                    }

                    // Any other server error text is shown as it came.
                    if (strError.length() > 0) {
                        errorMessage = strError;
                        return null;
                    }
                }

                // Reached when there is no response, or when the response has neither a handled
                // type, a success status nor an error.
                errorMessage = getString(R.string.veuillez_reessayer_ulterieurement);
            } catch (Exception e) {
                errorMessage = getString(R.string.veuillez_reessayer_ulterieurement);
            }

            return null;
        }

    }
}
