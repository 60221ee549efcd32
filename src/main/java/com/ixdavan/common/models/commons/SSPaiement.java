/*
 * Mutable, parcelable record of one payment method, carrying its names, several feature flags, a
 * priority, a picture number and many user-facing message texts. All fields start at 0, false or
 * an empty string, so a freshly built instance has no nulls. getName chooses the label to show,
 * and pictureURL builds the method's image address from the picture number, the payment id and an
 * SSPictureType. Instances are copied across Android components through writeToParcel and the
 * Parcel constructor, whose field orders must stay identical.
 */
package com.ixdavan.common.models.commons;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.ixdavan.common.utils.SSUtils;

public class SSPaiement implements Parcelable {

    /**
     * idPaiement is both the identity and, in pictureURL, the image file name.
     */
    private int idPaiement = 0;
    private String nom = "";
    private String shortName = "";
    private String provider = "";
    /**
     * Boolean flags default to false, so a payment method has none of these options until a setter
     * enables them.
     */
    private boolean ignoreBrandSelection = false;
    private boolean canUseInMultiPayment = false;
    /**
     * These text fields start empty rather than null; their setters accept null, after which
     * readers get null back.
     */
    private String cvcTitle = "";
    private String cvcLabel = "";
    private String unavailableCard = "";
    private String payWithoutSaveLabel = "";
    private String payWithoutSaveOnlyLabel = "";
    private String payAndSaveLabel = "";
    private String youWillBeRedirect = "";
    private String requireValidBrandMessage = "";
    private String confirmation = "";
    private String erreur = "";
    private String pending = "";
    private String annulation = "";
    /**
     * A value of 0 means no image, and pictureURL returns null for it.
     */
    private int picture = 0;
    private boolean allowFees = false;
    /**
     * Plain integer with no range check; this class neither sorts nor compares by it.
     */
    private int priority = 0;
    private boolean directLink = false;
    private boolean googlePay = false;

    /**
     * Returns shortName when it is non-empty, otherwise nom: with shortName "Card" and nom "Bank
     * card" it returns "Card". A null shortName set through the setter throws here.
     */
    public String getName() {
        return (shortName.isEmpty()) ? nom : shortName;
    }

    /**
     * Builds an instance holding every default; callers fill it in through the setters.
     */
    public SSPaiement() {
        super();
    }

    public int getIdPaiement() {
        return idPaiement;
    }

    public void setIdPaiement(int idPaiement) {
        this.idPaiement = idPaiement;
    }

    public String getNom() {
        return nom;
    }

    public void setNom(String nom) {
        this.nom = nom;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public boolean isIgnoreBrandSelection() {
        return ignoreBrandSelection;
    }

    public void setIgnoreBrandSelection(boolean ignoreBrandSelection) {
        this.ignoreBrandSelection = ignoreBrandSelection;
    }

    public boolean isCanUseInMultiPayment() {
        return canUseInMultiPayment;
    }

    public void setCanUseInMultiPayment(boolean canUseInMultiPayment) {
        this.canUseInMultiPayment = canUseInMultiPayment;
    }

    public String getCvcTitle() {
        return cvcTitle;
    }

    public void setCvcTitle(String cvcTitle) {
        this.cvcTitle = cvcTitle;
    }

    public String getCvcLabel() {
        return cvcLabel;
    }

    public void setCvcLabel(String cvcLabel) {
        this.cvcLabel = cvcLabel;
    }

    public String getUnavailableCard() {
        return unavailableCard;
    }

    public void setUnavailableCard(String unavailableCard) {
        this.unavailableCard = unavailableCard;
    }

    public String getPayWithoutSaveLabel() {
        return payWithoutSaveLabel;
    }

    public void setPayWithoutSaveLabel(String payWithoutSaveLabel) {
        this.payWithoutSaveLabel = payWithoutSaveLabel;
    }

    public String getPayWithoutSaveOnlyLabel() {
        return payWithoutSaveOnlyLabel;
    }

    public void setPayWithoutSaveOnlyLabel(String payWithoutSaveOnlyLabel) {
        this.payWithoutSaveOnlyLabel = payWithoutSaveOnlyLabel;
    }

    public String getPayAndSaveLabel() {
        return payAndSaveLabel;
    }

    public void setPayAndSaveLabel(String payAndSaveLabel) {
        this.payAndSaveLabel = payAndSaveLabel;
    }

    public String getYouWillBeRedirect() {
        return youWillBeRedirect;
    }

    public void setYouWillBeRedirect(String youWillBeRedirect) {
        this.youWillBeRedirect = youWillBeRedirect;
    }

    public String getRequireValidBrandMessage() {
        return requireValidBrandMessage;
    }

    public void setRequireValidBrandMessage(String requireValidBrandMessage) {
        this.requireValidBrandMessage = requireValidBrandMessage;
    }

    public String getConfirmation() {
        return confirmation;
    }

    public void setConfirmation(String confirmation) {
        this.confirmation = confirmation;
    }

    public String getErreur() {
        return erreur;
    }

    public void setErreur(String erreur) {
        this.erreur = erreur;
    }

    public String getPending() {
        return pending;
    }

    public void setPending(String pending) {
        this.pending = pending;
    }

    public String getAnnulation() {
        return annulation;
    }

    public void setAnnulation(String annulation) {
        this.annulation = annulation;
    }

    public int getPicture() {
        return picture;
    }

    public void setPicture(int picture) {
        this.picture = picture;
    }

    public boolean isAllowFees() {
        return allowFees;
    }

    public void setAllowFees(boolean allowFees) {
        this.allowFees = allowFees;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public boolean isDirectLink() {
        return directLink;
    }

    public void setDirectLink(boolean directLink) {
        this.directLink = directLink;
    }

    public boolean isGooglePay() {
        return googlePay;
    }

    public void setGooglePay(boolean googlePay) {
        this.googlePay = googlePay;
    }

    public String pictureURL(Context context, SSPictureType type) {
        // No picture number means no URL, so callers must handle a null result.
        if (picture == 0) return null;

        // The base comes from SSUtils.getSSAppBaseImageUrl, so the address follows whatever base
        // that returns for the given Context.
        String url = SSUtils.getSSAppBaseImageUrl(context) + "/paymentmode";// -9-120x72/100.png";
        // The file name is the payment id, not a name: with idPaiement 7, picture 3 and type
        // carte, the path part is "/paymentmode-3-50x50/7.png".
        url += "-" + picture + "-" + type.suffix() + "/" + String.valueOf(idPaiement) + "." + type.extension();

        return url;
    }



    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes fields in a fixed order that the Parcel constructor reads back one for one;
        // inserting, removing or reordering a field must be done in both places, or every later
        // field shifts.
        dest.writeInt(this.idPaiement);
        dest.writeString(this.nom);
        dest.writeString(this.shortName);
        dest.writeString(this.provider);
        dest.writeInt(this.ignoreBrandSelection ? 1 : 0);
        dest.writeInt(this.canUseInMultiPayment ? 1 : 0);
        dest.writeString(this.cvcTitle);
        dest.writeString(this.cvcLabel);
        dest.writeString(this.unavailableCard);
        dest.writeString(this.payWithoutSaveLabel);
        dest.writeString(this.payWithoutSaveOnlyLabel);
        dest.writeString(this.payAndSaveLabel);
        dest.writeString(this.youWillBeRedirect);
        dest.writeString(this.requireValidBrandMessage);
        dest.writeString(this.confirmation);
        dest.writeString(this.erreur);
        dest.writeString(this.pending);
        dest.writeString(this.annulation);
        dest.writeInt(this.picture);
        dest.writeInt(this.allowFees ? 1 : 0);
        dest.writeInt(this.priority);
        dest.writeInt(this.directLink ? 1 : 0);
        dest.writeInt(this.googlePay ? 1 : 0);
    }

    protected SSPaiement(Parcel in) {
        // Mirrors writeToParcel step for step, because Parcel values carry no names, only
        // positions.
        this.idPaiement = in.readInt();
        this.nom = in.readString();
        this.shortName = in.readString();
        this.provider = in.readString();
        this.ignoreBrandSelection = in.readByte() != 0;
        this.canUseInMultiPayment = in.readByte() != 0;
        this.cvcTitle = in.readString();
        this.cvcLabel = in.readString();
        this.unavailableCard = in.readString();
        this.payWithoutSaveLabel = in.readString();
        this.payWithoutSaveOnlyLabel = in.readString();
        this.payAndSaveLabel = in.readString();
        this.youWillBeRedirect = in.readString();
        this.requireValidBrandMessage = in.readString();
        this.confirmation = in.readString();
        this.erreur = in.readString();
        this.pending = in.readString();
        this.annulation = in.readString();
        this.picture = in.readInt();
        this.allowFees = in.readByte() != 0;
        this.priority = in.readInt();
        this.directLink = in.readByte() != 0;
        this.googlePay = in.readByte() != 0;
    }

    /**
     * Android calls createFromParcel to rebuild an instance and newArray to allocate typed arrays
     * when unparcelling lists.
     */
    public static final Parcelable.Creator<SSPaiement> CREATOR = new Parcelable.Creator<SSPaiement>() {
        @Override
        public SSPaiement createFromParcel(Parcel source) {
            return new SSPaiement(source);
        }

        @Override
        public SSPaiement[] newArray(int size) {
            // Elements start as null until Android fills them through createFromParcel.
            return new SSPaiement[size];
        }
    };
}
