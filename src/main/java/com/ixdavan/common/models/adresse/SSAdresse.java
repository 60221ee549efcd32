/*
 * Models an address read from and written to a JSONObject, with eighteen fields each bound to one
 * string key constant. The JSON constructor first runs init, then reassigns every field through
 * SSJSONUtils; toJSON writes the same eighteen keys back, so parsing and re-serializing use
 * identical key names. The nested comparator orders addresses by their description text. Getters
 * and setters expose each field with no checks.
 */
package com.ixdavan.common.models.adresse;

import com.ixdavan.common.utils.SSJSONUtils;

import java.util.Comparator;

import org.json.JSONObject;

public class SSAdresse {

    /**
     * Each key constant is used twice, once when reading in the constructor and once when writing
     * in toJSON, so renaming one changes both the parsed and the produced JSON.
     */
    private static final String KEY_ADRESSE_ID = "id_address";
    private static final String KEY_ADRESSE_ID_DELIVERY = "id_address_delivery";
    private static final String KEY_ADRESSE_ALIAS = "alias";
    private static final String KEY_ADRESSE_TYPE = "type";
    private static final String KEY_ADRESSE_DESCRIPTION = "description";
    private static final String KEY_ADRESSE_DATA = "data";
    private static final String KEY_ADRESSE_LATITUDE = "latitude";
    private static final String KEY_ADRESSE_LONGITUDE = "longitude";
    private static final String KEY_ADRESSE_DELETED = "deleted";
    private static final String KEY_ADRESSE_ID_POSTCODE = "id_postcode";
    private static final String KEY_ADRESSE_POSTCODE = "postcode";
    private static final String KEY_ADRESSE_CITY = "city";
    private static final String KEY_ADRESSE_STREET = "street";
    private static final String KEY_ADRESSE_NUMBER = "number";
    private static final String KEY_ADRESSE_ID_DISTRICT = "id_district";
    private static final String KEY_ADRESSE_ID_COUNTRY = "id_country";
    private static final String KEY_ADRESSE_LIKE = "like";
    private static final String KEY_ADRESSE_PLACE_ID = "place_id";

    /**
     * Strings default to empty and numbers to zero through init; after JSON parsing each field
     * holds whatever SSJSONUtils returned for its key.
     */
    private String id;
    private String idDelivery;
    private String alias;
    /**
     * type and deleted are plain ints, read with getIntValue and written back as ints.
     */
    private int type;
    private String description;
    private String data;
    /**
     * latitude and longitude are boxed Double, so unlike the int fields they can hold null through
     * the setters; toJSON unboxes them with doubleValue().
     */
    private Double latitude;
    private Double longitude;
    private int deleted;
    private String idPostCode;
    private String postCode;
    private String city;
    private String street;
    private String number;
    private String idDistrict;
    private String idCountry;
    private String like;
    private String placeId;

    /**
     * Gives an address with every string empty and every number zero, ready for the setters;
     * toJSON on it writes empty strings and zeros under all eighteen keys.
     */
    public SSAdresse(){
        init();
    }

    /**
     * init runs before the reads so that any field in init but not read here still starts from a
     * defined value rather than null; every other field takes its value straight from the key of
     * the same constant.
     */
    public SSAdresse(JSONObject jsonAdresse){

        init();

        id = SSJSONUtils.getStringValue(jsonAdresse, SSAdresse.KEY_ADRESSE_ID);
        idDelivery = SSJSONUtils.getStringValue(jsonAdresse, SSAdresse.KEY_ADRESSE_ID_DELIVERY);
        alias = SSJSONUtils.getStringValue(jsonAdresse, SSAdresse.KEY_ADRESSE_ALIAS);
        type = SSJSONUtils.getIntValue(jsonAdresse, SSAdresse.KEY_ADRESSE_TYPE);
        description = SSJSONUtils.getStringValue(jsonAdresse, SSAdresse.KEY_ADRESSE_DESCRIPTION);
        data = SSJSONUtils.getStringValue(jsonAdresse, SSAdresse.KEY_ADRESSE_DATA);
        latitude = SSJSONUtils.getDoubleValue(jsonAdresse, SSAdresse.KEY_ADRESSE_LATITUDE);
        longitude = SSJSONUtils.getDoubleValue(jsonAdresse, SSAdresse.KEY_ADRESSE_LONGITUDE);
        deleted = SSJSONUtils.getIntValue(jsonAdresse, SSAdresse.KEY_ADRESSE_DELETED);
        idPostCode = SSJSONUtils.getStringValue(jsonAdresse, SSAdresse.KEY_ADRESSE_ID_POSTCODE);
        postCode = SSJSONUtils.getStringValue(jsonAdresse, SSAdresse.KEY_ADRESSE_POSTCODE);
        city = SSJSONUtils.getStringValue(jsonAdresse, SSAdresse.KEY_ADRESSE_CITY);
        street = SSJSONUtils.getStringValue(jsonAdresse, SSAdresse.KEY_ADRESSE_STREET);
        number = SSJSONUtils.getStringValue(jsonAdresse, SSAdresse.KEY_ADRESSE_NUMBER);
        idDistrict = SSJSONUtils.getStringValue(jsonAdresse, SSAdresse.KEY_ADRESSE_ID_DISTRICT);
        idCountry = SSJSONUtils.getStringValue(jsonAdresse, SSAdresse.KEY_ADRESSE_ID_COUNTRY);
        like = SSJSONUtils.getStringValue(jsonAdresse, SSAdresse.KEY_ADRESSE_LIKE);
        placeId = SSJSONUtils.getStringValue(jsonAdresse, SSAdresse.KEY_ADRESSE_PLACE_ID);
    }

    /**
     * Shared by both constructors so they start from the same defaults; latitude and longitude get
     * 0.0 here, which lets toJSON unbox them on a freshly built address.
     */
    private void init(){

        id = "";
        idDelivery = "";
        alias = "";
        type = 0;
        description = "";
        data = "";
        latitude = 0.0;
        longitude = 0.0;
        deleted = 0;
        idPostCode = "";
        postCode = "";
        city = "";
        street = "";
        number = "";
        idDistrict = "";
        idCountry = "";
        like = "";
        placeId = "";
    }

    /**
     * Builds a new JSONObject on each call, so editing the returned object does not touch this
     * address, and later setter calls do not change a JSON already returned.
     */
    public JSONObject toJSON(){

        JSONObject jsonAdresse = new JSONObject();

        SSJSONUtils.setValue(jsonAdresse, SSAdresse.KEY_ADRESSE_ID, id);
        SSJSONUtils.setValue(jsonAdresse, SSAdresse.KEY_ADRESSE_ID_DELIVERY, idDelivery);
        SSJSONUtils.setValue(jsonAdresse, SSAdresse.KEY_ADRESSE_ALIAS, alias);
        SSJSONUtils.setValue(jsonAdresse, SSAdresse.KEY_ADRESSE_TYPE, type);
        SSJSONUtils.setValue(jsonAdresse, SSAdresse.KEY_ADRESSE_DESCRIPTION, description);
        SSJSONUtils.setValue(jsonAdresse, SSAdresse.KEY_ADRESSE_DATA, data);
        // doubleValue() needs latitude and longitude to be non-null at this point; a null set
        // through setLatitude or setLongitude makes this line throw NullPointerException.
        SSJSONUtils.setValue(jsonAdresse, SSAdresse.KEY_ADRESSE_LATITUDE, latitude.doubleValue());
        SSJSONUtils.setValue(jsonAdresse, SSAdresse.KEY_ADRESSE_LONGITUDE, longitude.doubleValue());
        SSJSONUtils.setValue(jsonAdresse, SSAdresse.KEY_ADRESSE_DELETED, deleted);
        SSJSONUtils.setValue(jsonAdresse, SSAdresse.KEY_ADRESSE_ID_POSTCODE, idPostCode);
        SSJSONUtils.setValue(jsonAdresse, SSAdresse.KEY_ADRESSE_POSTCODE, postCode);
        SSJSONUtils.setValue(jsonAdresse, SSAdresse.KEY_ADRESSE_CITY, city);
        SSJSONUtils.setValue(jsonAdresse, SSAdresse.KEY_ADRESSE_STREET, street);
        SSJSONUtils.setValue(jsonAdresse, SSAdresse.KEY_ADRESSE_NUMBER, number);
        SSJSONUtils.setValue(jsonAdresse, SSAdresse.KEY_ADRESSE_ID_DISTRICT, idDistrict);
        SSJSONUtils.setValue(jsonAdresse, SSAdresse.KEY_ADRESSE_ID_COUNTRY, idCountry);
        SSJSONUtils.setValue(jsonAdresse, SSAdresse.KEY_ADRESSE_LIKE, like);
        SSJSONUtils.setValue(jsonAdresse, SSAdresse.KEY_ADRESSE_PLACE_ID, placeId);

        return  jsonAdresse;
    }

    /**
     * Orders by description with String.compareTo, which compares UTF-16 code units:
     * case-sensitive and not locale-aware, so "Zoo" sorts before "abc" and "Bureau" before
     * "Maison". Both descriptions must be non-null or compare throws.
     */
    public static class SSAdresseDescriptionComparator implements Comparator<SSAdresse> {

        @Override
        public int compare(SSAdresse adresse1, SSAdresse adresse2) {
            return adresse1.getDescription().compareTo(adresse2.getDescription());
        }
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIdDelivery() {
        return idDelivery;
    }

    public void setIdDelivery(String idDelivery) {
        this.idDelivery = idDelivery;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Accepts null without a check; a null description later makes SSAdresseDescriptionComparator
     * throw when this address is compared.
     */
    public void setDescription(String description) {
        this.description = description;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    /**
     * Returns the boxed value, so a caller that unboxes it must expect null if a null was set.
     */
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

    public int getDeleted() {
        return deleted;
    }

    public void setDeleted(int deleted) {
        this.deleted = deleted;
    }

    public String getIdPostCode() {
        return idPostCode;
    }

    public void setIdPostCode(String idPostCode) {
        this.idPostCode = idPostCode;
    }

    public String getPostCode() {
        return postCode;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getIdDistrict() {
        return idDistrict;
    }

    public void setIdDistrict(String idDistrict) {
        this.idDistrict = idDistrict;
    }

    public String getIdCountry() {
        return idCountry;
    }

    public void setIdCountry(String idCountry) {
        this.idCountry = idCountry;
    }

    public String getLike() {
        return like;
    }

    public void setLike(String like) {
        this.like = like;
    }

    /**
     * Stored under the key place_id, the same key name SSPrediction reads its place id from.
     */
    public String getPlaceId() {
        return placeId;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }
}
