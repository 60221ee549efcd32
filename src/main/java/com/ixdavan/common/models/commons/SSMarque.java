/*
 * Mutable, parcelable description of a payment brand, tied to a payment through idPaiement. It
 * holds a display name, a brand text used to build its image file name and a picture number that
 * selects the image variant. Instances cross Android component boundaries via writeToParcel and
 * the Parcel constructor, which must read fields in exactly the order they are written.
 */
package com.ixdavan.common.models.commons;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.ixdavan.common.utils.SSUtils;

public class SSMarque implements Parcelable {

    private int idMarque = 0;
    private int idPaiement = 0;
    private String nom = "";
    private String shortName = "";
    private String brand = "";
    private int picture = 0;
    private boolean directlink = false;
    private int idProductOgone = 0;
    private boolean googlePay = false;

    public SSMarque() {
    }

    /**
     * Prefers shortName and falls back to nom when shortName is empty; a null shortName stored
     * through the setter would throw here.
     */
    public String getName() {
        return (shortName.isEmpty()) ? nom : shortName;
    }

    public int getIdMarque() {
        return idMarque;
    }

    public void setIdMarque(int idMarque) {
        this.idMarque = idMarque;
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

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public int getPicture() {
        return picture;
    }

    public void setPicture(int picture) {
        this.picture = picture;
    }

    public String pictureURL(Context context, SSPictureType type) {
        // A picture of 0 means no image, so callers must handle a null result.
        if (picture == 0) return null;

        // Normalises the brand into a file name: "American Express (US)" becomes
        // "american_express__us_", with each space, slash and bracket giving one underscore.
        String n = getBrand()
                .toLowerCase()
                .replace(" ", "_")
                .replace("/", "_")
                .replace("ü", "u")
                .replace("(", "_")
                .replace(")", "_");

        String url = SSUtils.getSSAppBaseImageUrl(context) +"/paymentbrand" ; // -2-320x240/American_Express.png
        // With picture 4 and type paiement, the path part reads "/paymentbrand-4-120x72/" followed
        // by the normalised brand and ".png".
        url += "-" + picture + "-" + type.suffix() + "/" + n + "." + type.extension();

        return url;
    }

    public boolean isDirectlink() {
        return directlink;
    }

    public void setDirectlink(boolean directlink) {
        this.directlink = directlink;
    }

    public int getIdProductOgone() {
        return idProductOgone;
    }

    public void setIdProductOgone(int idProductOgone) {
        this.idProductOgone = idProductOgone;
    }

    public boolean isGooglePay() {
        return googlePay;
    }

    public void setGooglePay(boolean googlePay) {
        this.googlePay = googlePay;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here defines the wire format; a new field must be added at the same position
        // in the Parcel constructor or every later field shifts.
        dest.writeInt(this.idMarque);
        dest.writeInt(this.idPaiement);
        dest.writeString(this.nom);
        dest.writeString(this.shortName);
        dest.writeString(this.brand);
        dest.writeInt(this.picture);
        dest.writeInt(this.directlink ? 1 : 0);
        dest.writeInt(this.idProductOgone);
        dest.writeInt(this.googlePay ? 1 : 0);
    }

    protected SSMarque(Parcel in) {
        this.idMarque = in.readInt();
        this.idPaiement = in.readInt();
        this.nom = in.readString();
        this.shortName = in.readString();
        this.brand = in.readString();
        this.picture = in.readInt();
        this.directlink = in.readByte() != 0;
        this.idProductOgone = in.readInt();
        this.googlePay = in.readByte() != 0;
    }

    /**
     * Required by Parcelable; Android uses it to rebuild instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<SSMarque> CREATOR = new Parcelable.Creator<SSMarque>() {
        @Override
        public SSMarque createFromParcel(Parcel source) {
            return new SSMarque(source);
        }

        @Override
        public SSMarque[] newArray(int size) {
            return new SSMarque[size];
        }
    };
}
