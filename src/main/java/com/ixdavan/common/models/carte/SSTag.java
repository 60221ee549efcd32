/*
 * Adds an integer tag id, starting at 0, to the SSKeyword it extends.
 */
package com.ixdavan.common.models.carte;

public class SSTag extends SSKeyword {
    private int idTag = 0;


    public int getIdTag() {
        return idTag;
    }

    public void setIdTag(int idTag) {
        this.idTag = idTag;
    }

}
