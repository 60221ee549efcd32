package com.ixdavan.common.fragments.carte.panier;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import com.ixdavan.common.R;
import com.ixdavan.common.fragments.SSFragmentParent;
import com.ixdavan.common.models.carte.SSProduit;
import com.ixdavan.common.models.commons.SSPaiement;
import com.ixdavan.common.models.commons.SSPictureType;
import com.ixdavan.common.models.shop.SSShop;
import com.ixdavan.common.sqlite.SSCarteDAO;
import com.ixdavan.common.sqlite.SSSetupDAO;
import com.ixdavan.common.sqlite.SSShopDAO;
import com.ixdavan.common.utils.SSFormatters;
import com.ixdavan.common.utils.SSFormattersTemplate;
import com.ixdavan.common.utils.SSGeolocation;
import com.ixdavan.common.utils.SSJSONUtils;
import com.ixdavan.common.utils.SSUtils;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;

public class SSFinalisationFragment extends SSFragmentParent {

    private TextView finalisationLivraisonTitleTextView;
    private TextView finalisationLivraisonTextView;
    private TextView finalisationAdresseTextView;
    private EditText finalisationDataEditText;
    private TextView finalisationCagnottageTextView;
    private LinearLayout finalisationLivraisonSansContactLayout;
    private ImageButton finalisationLivraisonSansContactSwitchButton;

    private TextView finalisationCommanderQuantiteTextView;
    private TextView finalisationCommanderPrixTextView;
    private TextView finalisationMontantTextView;

    private JSONObject customer;
    private JSONArray produits = new JSONArray();
    private String coupon = "";
    private double total = 0.0;
    private double fraisGestion = 0.0;

    private HashMap<Integer, Boolean> restrictions = new HashMap<>();

    private boolean cartVae = true;

    private SSProduit contactLessProduit = new SSProduit();

    private SSPaiement selectedPaiement = null;
    private SSPaiement zeroPaiement = null;

    private String cvc = "";
    private String ogoneEncryptedFields;

    private boolean isMySushi = false;

    /**
     * Fills the order summary from the server cart JSON: product lines enriched from the local
     * catalogue, payment restrictions, coupon, fees, amount due after the stored balance, cashback
     * promotion, time slot and pickup or delivery address.
     */
    private void loadCart(JSONObject jsonObject) {

        try {

            JSONArray serverProduits = SSJSONUtils.getJSONArray(jsonObject, "products");
            // "now": 1 = as soon as possible, 0 = today at the given time, -1 = another day
            int now = SSJSONUtils.getIntValue(jsonObject, "now");

            this.cartVae = SSJSONUtils.getBooleanValue(jsonObject,"vae");
            String totalTTC = SSJSONUtils.getStringValue(jsonObject,"total_price_ttc");
            String orderDate = SSJSONUtils.getStringValue(jsonObject, "order_date");
            String orderTime = SSJSONUtils.getStringValue(jsonObject, "order_time");

            // Contactless availability depends on the order type: the VAE flag applies when vae is
            // true, and the VAD flag applies otherwise. The layout is hidden and made
            // non-interactive when the option is unavailable.
            boolean enable = (this.cartVae) ? this.contactLessProduit.isEnableVae() : this.contactLessProduit.isEnableVad();
            this.finalisationLivraisonSansContactLayout.setClickable(enable);
            this.finalisationLivraisonSansContactLayout.setFocusable(enable);
            this.finalisationLivraisonSansContactLayout.setVisibility((enable) ? View.VISIBLE : View.GONE);
            this.finalisationLivraisonSansContactSwitchButton.setClickable(enable);
            this.finalisationLivraisonSansContactSwitchButton.setFocusable(enable);

            // The fees are reset on every load so a value from a previous cart cannot carry over.
            this.fraisGestion = 0;

            String strDate =
                    orderDate
                            + " "
                            + orderTime;
            // The date and time are joined into "yyyy-MM-dd HH:mm:ss"-style text to build the
            // scheduled slot used by the "today" and "another day" labels.
            Date dtOrderDate = SSFormatters.date(this.activity,
                    strDate,
                    SSFormattersTemplate.yyyyMMddHHmmss);

            // This collects the ids of the main products and their side items so the local
            // catalogue can be queried once for all of them.
            JSONArray serverIdProducts = new JSONArray();
            int qty = 0;
            // The quantity counts only the main products' "quantity" fields. Side items
            // (accompagnements) add their ids to the lookup list but not to the count.
            for (int i = 0 ; i < serverProduits.length() ; i++) {

                JSONObject serverProduit = serverProduits.getJSONObject(i);
                qty += SSJSONUtils.getIntValue(serverProduit, "quantity");
                String idProductStr = SSJSONUtils.getStringValue(serverProduit, "id_product");
                serverIdProducts.put(idProductStr);

                int idProduct = 0;
                try {
                    idProduct = Integer.parseInt(idProductStr);
                }
                catch (Exception ignored) { }

                // A product id that cannot be parsed stays 0 and is compared as such. The
                // contactless switch is turned on only if its layout was made clickable above,
                // meaning the option is enabled for this order type. That makes the layout setup a
                // required earlier step.
                if (idProduct == this.contactLessProduit.getIdProduit()) {

                    this.setLivraisonSansContactSwitchOn(this.finalisationLivraisonSansContactLayout.isClickable());
                }

                JSONArray accompagnements = SSJSONUtils.getJSONArray(serverProduit, "accompagnements");
                if (accompagnements != null) {
                    for (int i1 = 0 ; i1 < accompagnements.length() ; i1++) {

                        JSONObject accompagnement = accompagnements.getJSONObject(i1);
                        serverIdProducts.put(SSJSONUtils.getStringValue(accompagnement, "id_product"));
                    }
                }
            }

            // The list is rebuilt on every load. Only server lines whose product exists in the
            // local catalogue are kept; unknown ids are dropped silently.
            this.produits = new JSONArray();
            if (serverIdProducts.length() > 0) {

                HashMap<String, SSProduit> produitHashMap = SSCarteDAO.produitsWithIds(this.activity, serverIdProducts);

                for (int i = 0 ; i < serverProduits.length() ; i++) {

                    JSONObject serverProduit = serverProduits.getJSONObject(i);
                    String idProductStr = SSJSONUtils.getStringValue(serverProduit, "id_product");
                    if (idProductStr.length() > 0) {

                        SSProduit produit = produitHashMap.get(idProductStr);
                        if (produit != null) {

                            SSJSONUtils.setValue(serverProduit, "nom", produit.getNom());
                            SSJSONUtils.setValue(serverProduit, "picture", produit.pictureURL(this.activity, SSPictureType.produitListe));
                            SSJSONUtils.setValue(serverProduit, "deposit", produit.getDeposit());

                            JSONArray accompagnements = SSJSONUtils.getJSONArray(serverProduit, "accompagnements");
                            if (accompagnements != null) {

                                JSONArray cartAccompagnements = new JSONArray();
                                for (int i1 = 0; i1 < accompagnements.length(); i1++) {

                                    JSONObject accompagnement = accompagnements.getJSONObject(i1);
                                    String idProductAccompagnementStr = SSJSONUtils.getStringValue(accompagnement, "id_product");
                                    // Side items whose id is empty or not found locally are left
                                    // out of the rebuilt list.
                                    if (idProductAccompagnementStr.length() > 0) {

                                        SSProduit produitAccompagnement = produitHashMap.get(idProductAccompagnementStr);
                                        if (produitAccompagnement != null) {

                                            SSJSONUtils.setValue(accompagnement, "type", "accompagnements");
                                            SSJSONUtils.setValue(accompagnement, "nom", produitAccompagnement.getNom());
                                            SSJSONUtils.setValue(accompagnement, "total_price_ttc", produitAccompagnement.prix());

                                            cartAccompagnements.put(accompagnement);
                                        }
                                    }
                                }
                                // The server side-item array is replaced by the filtered, enriched
                                // copy. The line is then marked as a synced, non-deleted product.
                                SSJSONUtils.setValue(serverProduit, "accompagnements", cartAccompagnements);

                                SSJSONUtils.setValue(serverProduit, "type", "products");
                                SSJSONUtils.setValue(serverProduit, "sync", true);
                                SSJSONUtils.setValue(serverProduit, "deleted", false);
                            }

                            produits.put(serverProduit);
                        }
                    }
                }
            }

            // Restrictions from a previous load are cleared first. They are then replaced only
            // when at least one product in the cart has payment restrictions; otherwise the map
            // stays empty.
            this.restrictions.clear();
            List<String> idProduits = new ArrayList<>();
            HashMap<String, SSProduit> produitHashMap = SSCarteDAO.produitsWithIds(this.activity, serverIdProducts);
            for (String idProduit : produitHashMap.keySet()) {

                SSProduit produit = produitHashMap.get(idProduit);
                if (produit != null && produit.isHasPaymentRestrictions()) {

                    idProduits.add(String.valueOf(produit.getIdProduit()));
                }
            }
            if (idProduits.size() > 0) {

                this.restrictions = SSCarteDAO.produitsRestrictionsWithIds(this.activity, idProduits);
            }

            JSONArray couponsArray = SSJSONUtils.getJSONArray(jsonObject, "discounts");
            // Only the first discount's name is kept. If the cart has no discounts, the coupon
            // from an earlier load is left unchanged.
            if (couponsArray != null && couponsArray.length() > 0) {

                JSONObject couponArray = couponsArray.getJSONObject(0);
                this.coupon = SSJSONUtils.getStringValue(couponArray, "name");
            }

            this.finalisationCommanderQuantiteTextView.setText(String.valueOf(qty));
            // A missing or non-numeric total throws here, and the outer catch skips everything
            // after it, including the price labels.
            this.total = Double.parseDouble(totalTTC);

            JSONArray extraPrices = SSJSONUtils.getJSONArray(jsonObject,"extraPrice");
            // Handling fees are read only when exactly one extra price is present and it is not
            // marked free. Otherwise they stay at the 0 reset at the start of the load, and an
            // unparsable price also falls back to 0.
            if (extraPrices != null && extraPrices.length() == 1) {
                JSONObject extraPrice = SSJSONUtils.getJSONObject(extraPrices, 0);
                if (extraPrice != null) {

                    String prixStr = SSJSONUtils.getStringValue(extraPrice, "price_ttc");
                    boolean free = SSJSONUtils.getBooleanValue(extraPrice, "free");
                    if (prixStr.length() > 0 && !free) {
                        try {
                            this.fraisGestion = Double.parseDouble(prixStr);
                        } catch (Exception ignored) {
                            this.fraisGestion = 0.0;
                        }
                    }
                }
            }

            // The stored balance (cagnotte) is capped at the cart total so the amount to pay never
            // goes negative. For example, a balance of 30.00 on a total of 25.00 is lowered to
            // 25.00, leaving 0.00 to pay. This cap writes to the shared SSGeolocation state, not
            // only to a local value.
            if (SSGeolocation.shared().getCagnotte() > this.total) {

                SSGeolocation.shared().setCagnotte(this.total);
            }

            // The amount actually charged is the total minus the capped balance. The payment
            // button and both price labels use this value, not the total.
            final double montant = this.total - SSGeolocation.shared().getCagnotte();
            this.finalisationMontantTextView.setText(SSFormatters.prix(montant));
            this.finalisationCommanderPrixTextView.setText(SSFormatters.prix(montant));

            // When nothing is left to pay, the zero-amount payment method is selected and any card
            // data entered earlier (CVC and encrypted fields) is discarded. This must run before
            // changeCommanderButton so the button reflects the switch.
            if (montant == 0.0) {
                this.selectedPaiement = this.zeroPaiement;
                this.cvc = "";
                this.ogoneEncryptedFields = "";
            }

            this.changeCommanderButton();

            this.finalisationCagnottageTextView.setVisibility(View.GONE);
            JSONObject currentAdresse = SSGeolocation.shared().getCurrentAdresse();
            if (!this.isMySushi &&
                    currentAdresse != null) {

                this.finalisationCagnottageTextView.setVisibility(View.GONE);
                int idShop = SSJSONUtils.getIntValue(currentAdresse, "id_store");
                double comeInRecupValue = Double.parseDouble(SSSetupDAO.configuration(this.activity, "_COMEIN_RECUP_VALUE_"));
                // The projected cashback is a percentage of the full total, not of the amount
                // paid. With a total of 40.00 and a configured value of 5, it shows 2.00. If the
                // configuration value is not numeric, parseDouble throws and the outer catch ends
                // the whole load.
                double cagnotte = this.total * comeInRecupValue / 100;

                this.finalisationCagnottageTextView.setVisibility(View.GONE);
                // The cashback message is shown only for a known store with a positive rate whose
                // shop has Come In enabled. In every other case the view stays GONE, as set above.
                if (idShop > 0 &&
                        comeInRecupValue > 0) {

                    SSShop shop = SSShopDAO.shop(this.activity, idShop);
                    if (shop != null) {
                        if (shop.isComein()) {

                            // For click-and-collect orders the message states what will be earned.
                            // For delivery orders it states what would have been earned with
                            // click-and-collect. Both branches open the same action when tapped.
                            if (this.cartVae) {

                                String comein = this.getString(R.string.come_in);
                                String montantCagnotte = SSFormatters.prix(cagnotte);

                                String message = this.getString(R.string.en_passant_cette_commande_vous_cagnotterez_n_grace_a_come_in)
                                        .replace("{{0}}", montantCagnotte) + "     ";
                                SpannableStringBuilder ssb = new SpannableStringBuilder(message);

                                // The highlight is applied only if the translated message actually
                                // contains the brand name. A missing match leaves the text plain
                                // instead of throwing.
                                int index = message.indexOf(comein);
                                if (index >= 0) {
                                    ssb.setSpan(
                                            new ForegroundColorSpan(ContextCompat.getColor(this.activity, R.color.ss_color_yellow)),
                                            index,
                                            index + comein.length(),
                                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                }

                                // indexOf finds the first occurrence, so if the formatted amount
                                // also appears earlier in the translated text, that earlier
                                // occurrence is the one highlighted.
                                index = message.indexOf(montantCagnotte);
                                if (index >= 0) {
                                    ssb.setSpan(
                                            new ForegroundColorSpan(ContextCompat.getColor(this.activity, R.color.ss_color_yellow)),
                                            index,
                                            index + montantCagnotte.length(),
                                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                }

                                Drawable drawableIcon = ContextCompat.getDrawable(this.activity, R.drawable.ss_comein_info);
                                if (drawableIcon != null) {
                                    drawableIcon.setBounds(0, 0, SSUtils.getValueInDP(this.activity, 20), SSUtils.getValueInDP(this.activity, 20));
                                    drawableIcon.setTint(ContextCompat.getColor(this.activity, R.color.ss_color_yellow));
                                    ImageSpan imageSpan = new ImageSpan(drawableIcon, DynamicDrawableSpan.ALIGN_BASELINE);
                                    // The message was padded with five spaces, so the icon span
                                    // covers the last three of them and two spaces stay between
                                    // the text and the icon. The padding has to be at least three
                                    // characters or the span start would fall inside the message.
                                    ssb.setSpan(imageSpan, ssb.length() - 3, ssb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                }
                                this.finalisationCagnottageTextView.setText(ssb);

                                this.finalisationCagnottageTextView.setOnClickListener(v -> {

                                    this.cagnottageAction();
                                });
                            }
                            else {

                                String comein = this.getString(R.string.come_in);
                                String montantCagnotte = SSFormatters.prix(cagnotte);

                                String message = this.getString(R.string.en_clic_collect_le_montant_cagnotte_pour_cette_commande_aurait_ete_de_n_grace_a_come_in)
                                        .replace("{{0}}", montantCagnotte) + "     ";
                                SpannableStringBuilder ssb = new SpannableStringBuilder(message);

                                int index = message.indexOf(comein);
                                if (index >= 0) {
                                    ssb.setSpan(
                                            new ForegroundColorSpan(ContextCompat.getColor(this.activity, R.color.ss_color_yellow)),
                                            index,
                                            index + comein.length(),
                                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                }

                                index = message.indexOf(montantCagnotte);
                                if (index >= 0) {
                                    ssb.setSpan(
                                            new ForegroundColorSpan(ContextCompat.getColor(this.activity, R.color.ss_color_yellow)),
                                            index,
                                            index + montantCagnotte.length(),
                                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                }

                                Drawable drawableIcon = ContextCompat.getDrawable(this.activity, R.drawable.ss_comein_info);
                                if (drawableIcon != null) {
                                    drawableIcon.setBounds(0, 0, SSUtils.getValueInDP(this.activity, 20), SSUtils.getValueInDP(this.activity, 20));
                                    drawableIcon.setTint(ContextCompat.getColor(this.activity, R.color.ss_color_yellow));
                                    ImageSpan imageSpan = new ImageSpan(drawableIcon, DynamicDrawableSpan.ALIGN_BASELINE);
                                    // Covers the last three padding spaces, as in the other
                                    // branch.
                                    ssb.setSpan(imageSpan, ssb.length() - 3, ssb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                }
                                this.finalisationCagnottageTextView.setText(ssb);

                                this.finalisationCagnottageTextView.setOnClickListener(v -> {

                                    this.cagnottageAction();
                                });
                            }

                            this.finalisationCagnottageTextView.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            String textLivraison = "";
            String textLivraisonTitle = "";
            if (this.cartVae) {

                if (now == 1) {
                    int delayMinVae = SSJSONUtils.getIntValue(jsonObject, "delay_min_vae");
                    int delayMaxVae = SSJSONUtils.getIntValue(jsonObject, "delay_max_vae");
                    // The delays are in minutes and are converted to milliseconds from the current
                    // time. For example, delays of 20 and 35 give a window from now+20 min to
                    // now+35 min.
                    Date deliveryMin = new Date(System.currentTimeMillis() + delayMinVae * 60000);
                    Date deliveryMax = new Date(System.currentTimeMillis() + delayMaxVae * 60000);

                    if (SSFormatters.is12HoursFormat(this.activity)) {
                        textLivraison = this.getString(R.string.disponible_entre_x_et_y)
                                .replace("{{0}}", SSFormatters.string(activity, deliveryMin, SSFormattersTemplate.hhmma))
                                .replace("{{1}}", SSFormatters.string(activity, deliveryMax, SSFormattersTemplate.hhmma));
                    } else {
                        textLivraison = this.getString(R.string.disponible_entre_x_et_y)
                                .replace("{{0}}", SSFormatters.string(activity, deliveryMin, SSFormattersTemplate.HHhmm))
                                .replace("{{1}}", SSFormatters.string(activity, deliveryMax, SSFormattersTemplate.HHhmm));
                    }
                    textLivraisonTitle = this.getString(R.string.disponible_entre_blanc);
                }
                else if (now == 0) {

                    // The time is compared as a string. This works only because order_time is
                    // zero-padded "HH:mm:ss", so "09:30:00" sorts before "16:00:00". Anything
                    // before 16:00 is labelled as midday and anything from 16:00 on as evening.
                    if (orderTime.compareTo("16:00:00") < 0) {

                        if (SSFormatters.is12HoursFormat(this.activity)) {
                            textLivraison = this.getString(R.string.disponible_ce_midi_a_x)
                                    .replace("{{0}}", SSFormatters.string(this.activity, dtOrderDate, SSFormattersTemplate.hhmma));
                        } else {
                            textLivraison = this.getString(R.string.disponible_ce_midi_a_x)
                                    .replace("{{0}}", SSFormatters.string(this.activity, dtOrderDate, SSFormattersTemplate.HHhmm));
                        }
                        textLivraisonTitle = this.getString(R.string.disponible_ce_midi_blanc);
                    }
                    else {

                        if (SSFormatters.is12HoursFormat(this.activity)) {
                            textLivraison = this.getString(R.string.disponible_ce_soir_a_x)
                                    .replace("{{0}}", SSFormatters.string(this.activity, dtOrderDate, SSFormattersTemplate.hhmma));
                        } else {
                            textLivraison = this.getString(R.string.disponible_ce_soir_a_x)
                                    .replace("{{0}}", SSFormatters.string(this.activity, dtOrderDate, SSFormattersTemplate.HHhmm));
                        }
                        textLivraisonTitle = this.getString(R.string.disponible_ce_soir_blanc);
                    }
                }
                else if (now == -1) {

                    if (SSFormatters.is12HoursFormat(this.activity)) {
                        textLivraison = SSFormatters.string(this.activity, dtOrderDate, SSFormattersTemplate.DisponibleledMMMMahhmma);
                    } else {
                        textLivraison = SSFormatters.string(this.activity, dtOrderDate, SSFormattersTemplate.DisponibleledMMMMaHHmm);
                    }
                    textLivraisonTitle = SSFormatters.string(this.activity, dtOrderDate, SSFormattersTemplate.DisponibleledMMMM);
                }

                String idShop = SSJSONUtils.getStringValue(jsonObject, "id_store");
                // For click-and-collect the map shows the pickup shop. The delivery notes field is
                // emptied and hidden, but it keeps its layout space.
                if (idShop != null) {
                    SSShop shop = SSShopDAO.shop(this.activity, Integer.parseInt(idShop));
                    if (shop != null) {

                        this.reloadShopMarkers(shop);

                        String adresseShop =
                                shop.getNom() + "\n" +
                                        shop.getAdresse() + "\n" +
                                        shop.getVille() + " " + shop.getPostcode();

                        this.finalisationAdresseTextView.setText(adresseShop);

                        this.finalisationDataEditText.setText("");
                        this.finalisationDataEditText.setVisibility(View.INVISIBLE);
                    }
                }
            } else {

                if (now == 1) {
                    int delayMinVad = SSJSONUtils.getIntValue(jsonObject, "delay_min_vad");
                    int delayMaxVad = SSJSONUtils.getIntValue(jsonObject, "delay_max_vad");
                    // Delivery delays in minutes, converted from the current time as in the
                    // click-and-collect case.
                    Date deliveryMin = new Date(System.currentTimeMillis() + delayMinVad * 60000);
                    Date deliveryMax = new Date(System.currentTimeMillis() + delayMaxVad * 60000);

                    if (SSFormatters.is12HoursFormat(this.activity)) {
                        textLivraison = this.getString(R.string.livraison_entre_x_et_y)
                                .replace("{{0}}", SSFormatters.string(activity, deliveryMin, SSFormattersTemplate.hhmma))
                                .replace("{{1}}", SSFormatters.string(activity, deliveryMax, SSFormattersTemplate.hhmma));
                    }
                    else {
                        textLivraison = this.getString(R.string.livraison_entre_x_et_y)
                                .replace("{{0}}", SSFormatters.string(activity, deliveryMin, SSFormattersTemplate.HHhmm))
                                .replace("{{1}}", SSFormatters.string(activity, deliveryMax, SSFormattersTemplate.HHhmm));
                    }
                    textLivraisonTitle = this.getString(R.string.livraison_entre_blanc);
                }
                else if (now == 0) {

                    // Same string comparison on the zero-padded "HH:mm:ss" time as the
                    // click-and-collect branch; 16:00 separates midday from evening.
                    if (orderTime.compareTo("16:00:00") < 0) {

                        if (SSFormatters.is12HoursFormat(this.activity)) {
                            textLivraison = this.getString(R.string.livraison_ce_midi_a_x)
                                    .replace("{{0}}", SSFormatters.string(this.activity, dtOrderDate, SSFormattersTemplate.hhmma));
                        } else {
                            textLivraison = this.getString(R.string.livraison_ce_midi_a_x)
                                    .replace("{{0}}", SSFormatters.string(this.activity, dtOrderDate, SSFormattersTemplate.HHhmm));
                        }
                        textLivraisonTitle = this.getString(R.string.livraison_ce_midi_blanc);
                    }
                    else {

                        if (SSFormatters.is12HoursFormat(this.activity)) {
                            textLivraison = this.getString(R.string.livraison_ce_soir_a_x)
                                    .replace("{{0}}", SSFormatters.string(this.activity, dtOrderDate, SSFormattersTemplate.hhmma));
                        } else {
                            textLivraison = this.getString(R.string.livraison_ce_soir_a_x)
                                    .replace("{{0}}", SSFormatters.string(this.activity, dtOrderDate, SSFormattersTemplate.HHhmm));
                        }
                        textLivraisonTitle = this.getString(R.string.livraison_ce_soir_blanc);
                    }
                }
                else if (now == -1) {

                    if (SSFormatters.is12HoursFormat(this.activity)) {
                        textLivraison = SSFormatters.string(this.activity, dtOrderDate, SSFormattersTemplate.LivraisonledMMMMahhmma);
                    } else {
                        textLivraison = SSFormatters.string(this.activity, dtOrderDate, SSFormattersTemplate.LivraisonledMMMMaHHmm);
                    }
                    textLivraisonTitle = SSFormatters.string(this.activity, dtOrderDate, SSFormattersTemplate.LivraisonledMMMM);
                }

                String idAddresseDelivery = SSJSONUtils.getStringValue(jsonObject, "id_address_delivery");
                JSONArray addresses = SSJSONUtils.getJSONArray(this.customer, "address");

                // Address resolution order: first the customer's saved address matching the cart's
                // delivery id, then the session address, then the current coordinates, and finally
                // a place lookup. Only the first match is used.
                if (idAddresseDelivery.length() > 0 &&
                        addresses != null) {

                    for (int i = 0; i < addresses.length(); i++) {

                        JSONObject address = addresses.getJSONObject(i);
                        if (SSJSONUtils.getStringValue(address, "id_address").contentEquals(idAddresseDelivery)) {

                            String placeId = SSJSONUtils.getStringValue(address, "place_id");

                            GetAdresseForMapTask task = new GetAdresseForMapTask();
                            task.setPlaceId(placeId);
                            task.setAdresse(address);
                            task.startTask();

                            String adresse = SSJSONUtils.getStringValue(address, "alias");
                            adresse += ((adresse.length() > 0) ? "\n" : "") + SSJSONUtils.getStringValue(address, "description");

                            this.finalisationAdresseTextView.setText(adresse);

                            String extraText = SSJSONUtils.getStringValue(address, "data");

                            this.finalisationDataEditText.setText(extraText);
                            this.finalisationDataEditText.setVisibility(View.VISIBLE);
                            break;
                        }
                    }
                } else {

                    String idAddresseSession = SSJSONUtils.getStringValue(currentAdresse, "id_address_session");
                    // currentAdresse is read before the null check here. This relies on
                    // SSJSONUtils returning an empty string for a null object, as the following
                    // length test assumes.
                    if (currentAdresse != null && idAddresseSession.length() > 0) {

                        for (JSONObject address : SSGeolocation.shared().getSessionAdresses()) {

                            if (SSJSONUtils.getStringValue(address, "id_address_session").contentEquals(idAddresseSession)) {

                                String placeId = SSJSONUtils.getStringValue(address, "place_id");

                                GetAdresseForMapTask task = new GetAdresseForMapTask();
                                task.setPlaceId(placeId);
                                task.setAdresse(address);
                                task.startTask();

                                String adresse = SSJSONUtils.getStringValue(address, "alias");
                                adresse += ((adresse.length() > 0) ? "\n" : "") + SSJSONUtils.getStringValue(address, "description");

                                this.finalisationAdresseTextView.setText(adresse);

                                String extraText = SSJSONUtils.getStringValue(address, "data");

                                this.finalisationDataEditText.setText(extraText);
                                this.finalisationDataEditText.setVisibility(View.VISIBLE);
                                break;
                            }
                        }
                    } else {

                        double lat = SSJSONUtils.getDoubleValue(SSGeolocation.shared().getCurrentAdresse(), "lat");
                        double lng = SSJSONUtils.getDoubleValue(SSGeolocation.shared().getCurrentAdresse(), "lng");

                        // A latitude or longitude of exactly 0 is treated as missing, and the
                        // address is then resolved asynchronously from the cart's place_id.
                        if (lat != 0.0 && lng != 0.0) {

                            SSShop shop = new SSShop();
                            shop.setLatitude(lat);
                            shop.setLongitude(lng);
                            this.reloadShopMarkers(shop, true);

                            String adresse = SSJSONUtils.getStringValue(SSGeolocation.shared().getCurrentAdresse(), "alias");
                            adresse += ((adresse.length() > 0) ? "\n" : "") + SSJSONUtils.getStringValue(SSGeolocation.shared().getCurrentAdresse(), "description");

                            this.finalisationAdresseTextView.setText(adresse);

                            this.finalisationDataEditText.setText("");
                            this.finalisationDataEditText.setVisibility(View.VISIBLE);
                        }
                        else {

                            String placeId = SSJSONUtils.getStringValue(jsonObject, "place_id");
                            GetAdresseForMapTask task = new GetAdresseForMapTask();
                            task.setPlaceId(placeId);
                            task.setAdresse(SSGeolocation.shared().getCurrentAdresse());
                            // The address views are filled only when the asynchronous lookup
                            // reports back. Until then they keep their previous text.
                            task.setOnGetAdresseForMapTaskListener((task1, adresse, adresseLat, adresseLng) -> {

                                String fullAdresse = SSJSONUtils.getStringValue(adresse, "alias");
                                fullAdresse += ((fullAdresse.length() > 0) ? "\n" : "") + SSJSONUtils.getStringValue(adresse, "description");

                                this.finalisationAdresseTextView.setText(fullAdresse);

                                this.finalisationDataEditText.setText("");
                                this.finalisationDataEditText.setVisibility(View.VISIBLE);
                            });

                            task.startTask();
                        }
                    }
                }
            }

            // Both strings stay empty when "now" is none of 1, 0 or -1, so the delivery labels are
            // cleared instead of showing stale text.
            if (textLivraison.length() > 0 &&
                    textLivraisonTitle.length() > 0) {

                this.finalisationLivraisonTitleTextView.setText(textLivraisonTitle);
                // The title text is removed from the full sentence so the two views do not repeat
                // it. With a title of "Delivery between" and a sentence of "Delivery between 12:10
                // and 12:40", the second view shows " 12:10 and 12:40". If the sentence does not
                // contain the title, it is shown unchanged.
                this.finalisationLivraisonTextView.setText(textLivraison.replace(textLivraisonTitle, ""));
            }
            else {
                this.finalisationLivraisonTitleTextView.setText("");
                this.finalisationLivraisonTextView.setText("");
            }

            this.reloadGreyView();
        }
        catch (Exception e) {
            Log.d("SSFinalisationFragment", "Error loadCart : " + e.getMessage());
        }
    }

}
