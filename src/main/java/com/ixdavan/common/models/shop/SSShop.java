/*
 * Holds one shop's identity, address, coordinates and state for both the map and the lists. A
 * caller sets the current position through initDistance, then sorts with SSShopDistanceComparator,
 * which orders by the stored distance. The address getters join street, postcode and city in fixed
 * formats. The colour getters map the type to colour resource ids, and the hours colour follows
 * only the closed flag. The copy constructor shares the hours object and the marker with the
 * source, so a change to either shows in both shops.
 */
package com.ixdavan.common.models.shop;

import android.content.Context;
import android.graphics.Color;
import android.location.Location;

import com.google.android.gms.maps.model.Marker;
import com.ixdavan.common.R;
import com.ixdavan.common.utils.SSFormatters;

import java.util.Comparator;

/**
 * A shop row of the shops table with today's opening hours. Type 0, 1 or 2 picks the logo colours
 * (as on MarkerShopView).
 */
public class SSShop {

    private int idShop = 0;
    private String nom = "";
    private String adresse = "";
    private String ville = "";
    private String postcode = "";
    private String telephone = "";
    /**
     * Boxed Double, unboxed by getLocation when a Location is built.
     */
    private Double latitude = 0.0;
    private Double longitude = 0.0;
    private int type = 0;
    private boolean comein = false;
    private String ogoneId = "";
    /**
     * Created with each shop and has no setter, so callers fill it in place through getHoraire.
     */
    private SSHoraire horaire = new SSHoraire();
    /**
     * Null until a map marker is attached with setMarker.
     */
    private Marker marker;
    private boolean selected = false;
    /**
     * Stays 0 until initDistance runs, so shops never measured sort first under the distance
     * comparator.
     */
    private float distance = 0;
    /**
     * Set from outside; it drives only getHoraireColor here, not the hours text.
     */
    private boolean closed = false;

    public SSShop() {

    }

    /**
     * Copies the fields; the hours object and the marker are shared.
     */
    public SSShop(SSShop shop) {
        this.idShop = shop.idShop;
        this.nom = shop.nom;
        this.adresse = shop.adresse;
        this.ville = shop.ville;
        this.postcode = shop.postcode;
        this.telephone = shop.telephone;
        this.latitude = shop.latitude;
        this.longitude = shop.longitude;
        this.type = shop.type;
        this.comein = shop.comein;
        this.ogoneId = shop.ogoneId;
        this.horaire = shop.horaire;
        this.marker = shop.marker;
        this.selected = shop.selected;
        this.distance = shop.distance;
        this.closed = shop.closed;
    }

    public int getIdShop() {
        return idShop;
    }

    public void setIdShop(int idShop) {
        this.idShop = idShop;
    }

    public String getNom() {
        return nom;
    }

    public void setNom(String nom) {
        this.nom = nom;
    }

    public String getAdresse() {
        return adresse;
    }

    public void setAdresse(String adresse) {
        this.adresse = adresse;
    }

    public String getVille() {
        return ville;
    }

    public void setVille(String ville) {
        this.ville = ville;
    }

    public String getPostcode() {
        return postcode;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isComein() {
        return comein;
    }

    public void setComein(boolean comein) {
        this.comein = comein;
    }

    public String getOgoneId() {
        return ogoneId;
    }

    public void setOgoneId(String ogoneId) {
        this.ogoneId = ogoneId;
    }

    public SSHoraire getHoraire() {
        return horaire;
    }

    public Marker getMarker() {
        return marker;
    }

    public void setMarker(Marker marker) {
        this.marker = marker;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public float getDistance() {
        return distance;
    }

    public Location getLocation() {
        // Builds a fresh Location with an empty provider name on each call; only latitude and
        // longitude are set.
        Location location = new Location("");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return location;
    }

    /**
     * Distance in metres from the given location, used by SSShopDistanceComparator.
     */
    public void initDistance(Location location) {
        // distanceTo gives the distance in metres as a float and is called on the argument, so the
        // location must be non-null.
        this.distance = location.distanceTo(getLocation());
    }

    /**
     * "street, postcode city".
     */
    public String getAdresseWithCity() {
        // Same text as getAdresseComplete(false).
        return adresse + ", " + postcode + " " + ville;
    }

    public String getAdresseComplete() {
        // Defaults to the two-line form.
        return getAdresseComplete(true);
    }

    /**
     * Street, then postcode and city, on two lines or on one line separated by a comma.
     */
    public String getAdresseComplete(boolean multiline) {
        return adresse + (multiline ? "\n" : ", ") + postcode + " " + ville;
    }

    public String getAdresseCompleteWithCountry() {
        // Adds the locale's country name as a third line.
        return getAdresseComplete(true) + "\n" + SSFormatters.getLocaleCountryName();
    }

    /**
     * Closed state from the stores closure service (WS storesClosure).
     */
    public boolean isClosed() {
        return closed;
    }

    public void setClosed(boolean closed) {
        this.closed = closed;
    }

    public String horaireText(Context context) {
        return horaire.getText(context);
    }

    public int getHoraireColor() {
        // Depends only on the closed flag: red when closed, black otherwise, whatever the hours
        // say.
        return isClosed() ? Color.RED : Color.BLACK;
    }

    public String typeText(Context context) {
        return context.getString(R.string.ixdavan_black);
    }

    /**
     * Colour resource of the logo: type 0 light on black, types 1 and 2 black.
     */
    public int color() {
        // Any type other than 0 gives black, not only 1 and 2.
        return type == 0 ? R.color.ss_color_light : R.color.black;
    }

    /**
     * Colour resource behind the logo: black, light or white for types 0, 1 and 2.
     */
    public int backgroundColor() {
        // Any type other than 0 and 1, including negative ones, falls through to white.
        if (type == 0) return R.color.black;
        if (type == 1) return R.color.ss_color_light;
        return R.color.white;
    }

    public static class SSShopDistanceComparator implements Comparator<SSShop> {
        @Override
        public int compare(SSShop shop1, SSShop shop2) {
            // Ascending, so the nearest shop comes first; Float.compare puts NaN after every
            // number.
            return Float.compare(shop1.distance, shop2.distance);
        }
    }
}
