/*
 * Carries one message as plain fields: a numeric id, title, text, link, location and colour. All
 * start as 0 or "" so a missing field reads as empty rather than null. The string constants give
 * the accepted values for a time mode and for the location field; this class neither stores a time
 * mode nor checks the location against them.
 */
package com.ixdavan.common.models.shop;

/**
 * A message of the messages table (WS sushimessage), shown in a banner at its location.
 */
public class SSMessage {

    /**
     * Time-mode values; no field of this class holds them.
     */
    public static final String SSMessageTimeModePonct = "ponct";
    public static final String SSMessageTimeModePeriodique = "periodique";

    /**
     * Values compared against location to pick the banner slot a message shows in.
     */
    public static final String SSMessageLocationHomeTopBanner = "home_top_banner";
    public static final String SSMessageLocationListingTopBanner = "listing_top_banner";
    public static final String SSMessageLocationListingInfoBar = "listing_info_bar";

    private int idMessage = 0;
    private String titre = "";
    private String message = "";
    private String lien = "";
    private String location = "";
    private String color = "";

    public SSMessage() {

    }

    public int getIdMessage() {
        return idMessage;
    }

    public void setIdMessage(int idMessage) {
        this.idMessage = idMessage;
    }

    public String getTitre() {
        return titre;
    }

    public void setTitre(String titre) {
        this.titre = titre;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getLien() {
        return lien;
    }

    public void setLien(String lien) {
        this.lien = lien;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
