/*
 * Holds one listing push tile as a mutable bean with no logic: ids, name, label, a type code, a
 * category id, a URL, a picture id and a position. Every field starts at 0 or an empty string, so
 * an unset tile reads as id 0 with empty texts. The setters store values unchecked, and nothing
 * here reads type or position; any meaning of those codes is left to the code that uses the tile.
 */
package com.ixdavan.common.models.cms;

/**
 * A push tile of the product listing (table listing_push).
 */
public class SSListingPush {

    private int idListingPush = 0;
    private String name = "";
    private String label = "";
    private int type = 0;
    private int idCategory = 0;
    private String url = "";
    private int idPicture = 0;
    private int position = 0;

    public SSListingPush() {

    }

    public int getIdListingPush() {
        return idListingPush;
    }

    public void setIdListingPush(int idListingPush) {
        this.idListingPush = idListingPush;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIdCategory() {
        return idCategory;
    }

    public void setIdCategory(int idCategory) {
        this.idCategory = idCategory;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getIdPicture() {
        return idPicture;
    }

    public void setIdPicture(int idPicture) {
        this.idPicture = idPicture;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
