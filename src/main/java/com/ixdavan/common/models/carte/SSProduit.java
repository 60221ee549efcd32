/*
 * Holds one catalog product as mutable fields filled through setters, plus a few values derived on
 * demand. prix and prixBarre pick the standard or the Vae price by asking the shared SSGeolocation
 * at call time. pictureURL builds image addresses from a picture id, a picture type and the
 * product's link. prepareAvisVerifie loads review thresholds from configuration into static fields
 * shared by every instance, and avisVerifie tests each product's review count and average against
 * them, so that static setup has to run first. getMacaronOrDiscount replaces the stored badge with
 * one derived from an attached discount.
 */
package com.ixdavan.common.models.carte;

import android.content.Context;

import com.ixdavan.common.models.commons.SSPictureType;
import com.ixdavan.common.sqlite.SSSetupDAO;
import com.ixdavan.common.utils.SSGeolocation;
import com.ixdavan.common.utils.SSUtils;

import java.util.Date;

import org.json.JSONObject;

public class SSProduit {
    public ProductVideo getProductVideo() {
        return productVideo;
    }

    public void setProductVideo(ProductVideo productVideo) {
        this.productVideo = productVideo;
    }

    /**
     * Stored only through preorderType, which starts at NONE; no method in this class branches on
     * its value.
     */
    public enum SSPreorderType {
        NONE,
        ALL,
        VAEONLY,
        VADONLY

    }

    private int idProduit = 0;
    private String reference = "";
    private String nom = "";
    private String description = "";
    private String descriptionShort = "";
    /**
     * Prices come in a standard and a Vae variant; prix and prixBarre choose between the TTC and
     * strikethrough pairs at call time, while the HT pair is only stored and returned.
     */
    private double prixTTC = 0.0f;
    private double prixTTCVae = 0.0f;
    private double prixHT = 0.0f;
    private double prixHTVae = 0.0f;
    private double deposit = 0.0f;
    private boolean hasPaymentRestrictions = false;
    private int quantity = 0;
    private String link = "";
    private SSMacaron macaron = new SSMacaron();
    /**
     * The default window runs from 0 to 2359; these values, like dateFrom and dateTo, are only
     * stored and returned by this class.
     */
    private int visibiliteFrom = 0;
    private int visibiliteTo = 2359;
    /**
     * Both dates default to the moment the product object is created.
     */
    private Date dateFrom = new Date();
    private Date dateTo = new Date();
    private String visibiliteMessage = "";
    /**
     * A picture id of 0 means no image: pictureURL and customPictureURL return null for it instead
     * of building an address.
     */
    protected int picture = 0;
    protected int customPicture = 0;
    private int idCategorieDefault = 0;
    private String nomCategorieDefault;
    private SSPreorderType preorderType = SSPreorderType.NONE;
    private boolean enableVae = false;
    private boolean enableVad = false;
    private boolean displayAvisVerifie = false;
    private double avgAvisVerifie = 0.0;
    private int countAvisVerifie = 0;
    private int kilojoules = 0;
    /**
     * Starts as an empty JSON object rather than null, so readers get an object until a setter
     * replaces it.
     */
    private JSONObject nutritional = new JSONObject();
    private String ingredient1 = "";
    private String ingredient2 = "";
    private double strikethroughPrice = 0.0f;
    private double strikethroughPriceVae = 0.0f;
    private int quantityImmutable = 0;
    private int quantityMax = 0;
    private String mobileFormat = "";
    private boolean notUseMinVoucher = false;

    /**
     * These two thresholds are static, shared by every product and changed only by
     * prepareAvisVerifie. No int count can exceed the default count threshold of
     * Integer.MAX_VALUE, so avisVerifie returns null for every product until prepareAvisVerifie
     * sets a lower value.
     */
    private static double minAvgAvisVerifie = 5.0;
    private static int minAvisVerifie = Integer.MAX_VALUE;

    /**
     * Loads the review thresholds from configuration into the static fields and must run before
     * avisVerifie gives meaningful results. The minimum-count key is read up to twice. It is first
     * applied whenever it holds text. If the active flag is "1", it is read again along with the
     * minimum average. Any parse failure resets the count threshold to Integer.MAX_VALUE, which
     * hides every review average.
     */
    public static void prepareAvisVerifie(Context context) {
        // The minimum review count is read whether or not AvisVerifie is active
        String forceMinAvisVerifie = SSSetupDAO.configuration(context, "_AVIS_VERIFIE_MIN_REVIEW_");
        // An empty or absent value leaves the current threshold untouched; only non-empty text is
        // parsed.
        if (forceMinAvisVerifie != null && forceMinAvisVerifie.length() > 0) {
            try {
                minAvisVerifie = Integer.parseInt(forceMinAvisVerifie);
            } catch (Exception e) {
                minAvisVerifie = Integer.MAX_VALUE;
            }
        }
        // When AvisVerifie is available, we initialise values from admin
        String isAvisVerifieActive = SSSetupDAO.configuration(context, "_IS_AVIS_VERIFIE_ACTIVE_");
        // Only the exact string "1" enables the second pass; any other value keeps the thresholds
        // from the first step and from earlier calls.
        if (isAvisVerifieActive.contentEquals("1")) {
            // Set MinReviews
            String speciefiedMinAvisVerifie = SSSetupDAO.configuration(context, "_AVIS_VERIFIE_MIN_REVIEW_");
            // Unlike the first step, an empty or unparsable value here is not skipped but forces
            // the count threshold back to Integer.MAX_VALUE.
            try {
                minAvisVerifie = Integer.parseInt(speciefiedMinAvisVerifie);
            } catch (Exception e) {
                minAvisVerifie = Integer.MAX_VALUE;
            }
            // Set MinAvg
            String specifiedMinAvgAvisVerifie = SSSetupDAO.configuration(context, "_AVIS_VERIFIE_MIN_AVG_");
            try {
                minAvgAvisVerifie = Double.parseDouble(specifiedMinAvgAvisVerifie);
            } catch (Exception e) {
                // With the average threshold at 0.0, any product whose rounded average is above 0
                // passes that test.
                minAvgAvisVerifie = 0.0f;
            }
        }
    }

    /**
     * Per-instance display state: no other method of this class reads these flags; they are only
     * set and returned through their accessors.
     */
    private boolean unavailable = false;
    private boolean selected = false;
    private boolean lastOfSection = false;
    private boolean isAdding = false;
    private SSCategorie category = null;
    /**
     * When set, getMacaronOrDiscount shows a badge built from this discount instead of macaron.
     */
    private SSDiscount discountKxm = null;
    private ProductVideo productVideo = null;
    public SSCategorie getCategory() {
        return category;
    }
    public void setCategory(SSCategorie category) {
        this.category = category;
    }
    public boolean isUnavailable() {
        return unavailable;
    }
    public void setUnavailable(boolean unavailable) {
        this.unavailable = unavailable;
    }
    public SSDiscount getDiscountKxm() {
        return discountKxm;
    }
    public void setDiscountKxm(SSDiscount discountKxm) {
        this.discountKxm = discountKxm;
    }
    public int getIdProduit() {
        return idProduit;
    }

    public void setIdProduit(int idProduit) {
        this.idProduit = idProduit;
    }

    public String getReference() {
        return reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }


    public String getNom() {
        return nom;
    }

    public void setNom(String nom) {
        this.nom = nom;
    }


    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }


    public String getDescriptionShort() {
        return descriptionShort;
    }

    public void setDescriptionShort(String descriptionShort) {
        this.descriptionShort = descriptionShort;
    }


    public double getPrixTTC() {
        return prixTTC;
    }

    public void setPrixTTC(double prixTTC) {
        this.prixTTC = prixTTC;
    }


    public double getPrixTTCVae() {
        return prixTTCVae;
    }

    public void setPrixTTCVae(double prixTTCVae) {
        this.prixTTCVae = prixTTCVae;
    }

    public double getPrixHT() {
        return prixHT;
    }

    public void setPrixHT(double prixHT) {
        this.prixHT = prixHT;
    }

    public double getPrixHTVae() {
        return prixHTVae;
    }

    public void setPrixHTVae(double prixHTVae) {
        this.prixHTVae = prixHTVae;
    }


    public double getDeposit() {
        return deposit;
    }

    public void setDeposit(double deposit) {
        this.deposit = deposit;
    }

    public boolean isHasPaymentRestrictions() {
        return hasPaymentRestrictions;
    }

    public void setHasPaymentRestrictions(boolean hasPaymentRestrictions) {
        this.hasPaymentRestrictions = hasPaymentRestrictions;
    }


    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }


    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }


    public SSMacaron getMacaron() {
        return macaron;
    }
    /**
     * Builds a fresh SSMacaron from the discount's name, template and colours on every call, so
     * edits to the returned badge are not kept on the product. Without a discount, it returns the
     * stored macaron itself.
     */
    public SSMacaron getMacaronOrDiscount() {
        if (discountKxm != null) {
            SSMacaron promoKxmMacaron = new SSMacaron();
            promoKxmMacaron.setIdMacaron(1);
            promoKxmMacaron.setNom(discountKxm.getMacaronName());
            promoKxmMacaron.setColor(discountKxm.getMacaronColor());
            promoKxmMacaron.setTemplate(discountKxm.getMacaronTemplate());
            promoKxmMacaron.setTextColor(discountKxm.getMacaronTextColor());
            return promoKxmMacaron;

        }


        return macaron;
    }
    public void setMacaron(SSMacaron macaron) {
        this.macaron = macaron;
    }


    public int getVisibiliteFrom() {
        return visibiliteFrom;
    }

    public void setVisibiliteFrom(int visibiliteFrom) {
        this.visibiliteFrom = visibiliteFrom;
    }


    public int getVisibiliteTo() {
        return visibiliteTo;
    }

    public void setVisibiliteTo(int visibiliteTo) {
        this.visibiliteTo = visibiliteTo;
    }


    public Date getDateFrom() {
        return dateFrom;
    }

    public void setDateFrom(Date dateFrom) {
        this.dateFrom = dateFrom;
    }


    public Date getDateTo() {
        return dateTo;
    }

    public void setDateTo(Date dateTo) {
        this.dateTo = dateTo;
    }


    public String getVisibiliteMessage() {
        return visibiliteMessage;
    }

    public void setVisibiliteMessage(String visibiliteMessage) {
        this.visibiliteMessage = visibiliteMessage;
    }


    public int getPicture() {
        return picture;
    }

    public void setPicture(int picture) {
        this.picture = picture;
    }


    public int getCustomPicture() {
        return customPicture;
    }

    public void setCustomPicture(int customPicture) {
        this.customPicture = customPicture;
    }


    public int getIdCategorieDefault() {
        return idCategorieDefault;
    }

    public void setIdCategorieDefault(int idCategorieDefault) {
        this.idCategorieDefault = idCategorieDefault;
    }


    public String getNomCategorieDefault() {
        return nomCategorieDefault;
    }

    public void setNomCategorieDefault(String nomCategorieDefault) {
        this.nomCategorieDefault = nomCategorieDefault;
    }


    public SSPreorderType getPreorderType() {
        return preorderType;
    }

    public void setPreorderType(SSPreorderType preorderType) {
        this.preorderType = preorderType;
    }


    public boolean isEnableVae() {
        return enableVae;
    }

    public void setEnableVae(boolean enableVae) {
        this.enableVae = enableVae;
    }


    public boolean isEnableVad() {
        return enableVad;
    }

    public void setEnableVad(boolean enableVad) {
        this.enableVad = enableVad;
    }

    /**
     * Backed by cartQuantity, declared at the end of the class with the list view helpers.
     */
    public int getCartQuantity() {
        return cartQuantity;
    }

    public void setCartQuantity(int cartQuantity) {
        this.cartQuantity=cartQuantity;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isLastOfSection() {
        return lastOfSection;
    }

    public void setLastOfSection(boolean lastOfSection) {
        this.lastOfSection = lastOfSection;
    }

    public boolean isAdding() {
        return isAdding;
    }

    public void setAdding(boolean adding) {
        isAdding = adding;
    }

    public boolean isDisplayAvisVerifie() {
        return displayAvisVerifie;
    }

    public void setDisplayAvisVerifie(boolean displayAvisVerifie) {
        this.displayAvisVerifie = displayAvisVerifie;
    }

    public double getAvgAvisVerifie() {
        return avgAvisVerifie;
    }

    public void setAvgAvisVerifie(double avgAvisVerifie) {
        this.avgAvisVerifie = avgAvisVerifie;
    }

    public int getCountAvisVerifie() {
        return countAvisVerifie;
    }

    public void setCountAvisVerifie(int countAvisVerifie) {
        this.countAvisVerifie = countAvisVerifie;
    }

    public int getKilojoules() {
        return kilojoules;
    }

    public void setKilojoules(int kilojoules) {
        this.kilojoules = kilojoules;
    }

    public JSONObject getNutritional() {
        return nutritional;
    }

    public void setNutritional(JSONObject nutritional) {
        this.nutritional = nutritional;
    }

    public String getIngredient1() {
        return ingredient1;
    }

    public void setIngredient1(String ingredient1) {
        this.ingredient1 = ingredient1;
    }


    public String getIngredient2() {
        return ingredient2;
    }

    public void setIngredient2(String ingredient2) {
        this.ingredient2 = ingredient2;
    }

    public double getStrikethroughPrice() {
        return strikethroughPrice;
    }

    public void setStrikethroughPrice(double strikethroughPrice) {
        this.strikethroughPrice = strikethroughPrice;
    }

    public double getStrikethroughPriceVae() {
        return strikethroughPriceVae;
    }

    public void setStrikethroughPriceVae(double strikethroughPriceVae) {
        this.strikethroughPriceVae = strikethroughPriceVae;
    }

    public int getQuantityImmutable() {
        return quantityImmutable;
    }

    public void setQuantityImmutable(int quantityImmutable) {
        this.quantityImmutable = quantityImmutable;
    }

    public int getQuantityMax() {
        return quantityMax;
    }

    public void setQuantityMax(int quantityMax) {
        this.quantityMax = quantityMax;
    }

    //***************************************************************************************
    // SETUP PICTURE from IDs
    //***************************************************************************************

    public String pictureURL(Context context, SSPictureType pictureType, int pictureId) {
        // Id 0 yields null rather than an address, matching the two-argument overloads.
        if (pictureId == 0) {
            return null;
        }
        // The address is assembled as base, "/product-", id, "-", type suffix, "/", file name, "."
        // and type extension. For example, with base B, id 42, suffix m, extension png and link
        // "tarte", the result is B/product-42-m/tarte.png.
        String prefix = SSUtils.getSSAppBaseImageUrl(context);
        prefix += "/product-";
        prefix += pictureId;
        prefix += "-";
        prefix += pictureType.suffix();
        prefix += "/";

        // An empty link falls back to the file name "produit", giving B/product-42-m/produit.png
        // in the same example.
        prefix += !link.isEmpty() ? link : "produit";
        prefix += ".";
        prefix += pictureType.extension();

        return prefix;
    }


    public String pictureURL(Context context, SSPictureType pictureType) {
        // Uses the stored main picture id; customPictureURL does the same with the custom id.
        if (picture == 0) {
            return null;
        }
        return pictureURL(context, pictureType, picture);
    }


    public String customPictureURL(Context context, SSPictureType pictureType) {
        if (customPicture == 0) {
            return null;
        }
        return pictureURL(context, pictureType, customPicture);
    }


    /**
     * The Vae flag is read from the shared SSGeolocation on each call, so the same product can
     * return a different price once that flag changes, without any setter being called.
     */
    public double prix() {
        boolean vaeOn = SSGeolocation.shared().isVae();

        if(vaeOn) {
            return prixTTCVae;
        }
        return prixTTC;
    }
    public double prixBarre() {
        boolean vaeOn = SSGeolocation.shared().isVae();

        if(vaeOn) {
            return strikethroughPriceVae;
        }
        return  strikethroughPrice;
    }

    /**
     * Returns the unrounded average only when display is enabled and both thresholds are strictly
     * exceeded, otherwise null. The average is first rounded to one decimal: with a threshold of
     * 4.0, an average of 4.04 rounds to 4.0 and fails, while 4.06 rounds to 4.1 and passes,
     * returning 4.06. A count equal to minAvisVerifie also fails.
     */
    public Double avisVerifie() {
        if (displayAvisVerifie &&
                countAvisVerifie > minAvisVerifie &&
                (Math.round(avgAvisVerifie * 10.0) / 10.0) > minAvgAvisVerifie)
            return avgAvisVerifie;
        return null;
    }

    public String getMobileFormat() {
        return mobileFormat;
    }

    public void setMobileFormat(String mobileFormat) {
        this.mobileFormat = mobileFormat;
    }

    public boolean isNotUseMinVoucher() {
        return notUseMinVoucher;
    }

    public void setNotUseMinVoucher(boolean notUseMinVoucher) {
        this.notUseMinVoucher = notUseMinVoucher;
    }



    // ******************************************************************************************************
    // Helper for listview
    // ******************************************************************************************************
    private int cartQuantity = 0;

}
