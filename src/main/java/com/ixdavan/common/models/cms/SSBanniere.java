/*
 * Adds banner data to SSProduit: texts, discount, colour, button theme, mentions, target product
 * and category ids, position, a display mode and a row count. Every field starts empty or zero and
 * has a plain accessor. The one derived value is pictureURL. It reads the picture number inherited
 * from the parent class and uses nbRows to choose between two picture formats when it builds the
 * image address.
 */
package com.ixdavan.common.models.cms;

import android.content.Context;

import com.ixdavan.common.models.carte.SSProduit;
import com.ixdavan.common.models.commons.SSPictureType;
import com.ixdavan.common.utils.SSUtils;

public class SSBanniere extends SSProduit {

    private int idBanniere = 0;
    private String linkText = "";
    private String discount = "";

    /**
     * Only the value 1 changes anything here: pictureURL then picks the single-row format. Zero, 2
     * or any other value selects the two-row format.
     */
    private int nbRows = 0;

    private int modeDisplay = 0;

    private int idProduct = 0;
    private int idCategorie = 0;
    private int position = 0;

    private String titleText = "";
    private String bodyText = "";
    private String headlineText = "";

    private String color = "";
    private String buttonTheme = "";
    private String mentions = "";

    public SSBanniere() {

    }

    /**
     * Returns null when the inherited picture is 0, so callers must handle null before loading an
     * image. Otherwise it joins the pieces in a fixed order. For example, picture 42 with nbRows 1
     * gives base + "/banner-42-" + the one-row suffix + "/source." + the one-row extension. nbRows
     * 2 or 0 gives the same string built from the two-row type's suffix and extension instead.
     */
    public String pictureURL(Context context) {
        if (this.picture == 0)
            return null;
        // Single-row banners use a different picture format than two-row ones
        SSPictureType pictureType = (this.nbRows == 1) ? SSPictureType.banniere1Row : SSPictureType.banniere2Rows;
        // The base address comes from SSUtils and depends on the context, so a valid Context is
        // needed even though the rest of the path is built only from this banner's fields.
        String path = SSUtils.getSSAppBaseImageUrl(context) + "/banner-";
        path = path + String.valueOf(this.picture);
        path = path + "-";
        path = path + pictureType.suffix();
        path = path + "/source.";
        path = path + pictureType.extension();
        return path;
    }

    public int getIdBanniere() {
        return this.idBanniere;
    }

    public void setIdBanniere(int idBanniere) {
        this.idBanniere = idBanniere;
    }


    public String getLinkText() {
        return this.linkText;
    }

    public void setLinkText(String linkText) {
        this.linkText = linkText;
    }


    public String getDiscount() {
        return this.discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }


    public int getNbRows() {
        return this.nbRows;
    }

    public void setNbRows(int nbRows) {
        this.nbRows = nbRows;
    }


    public int getModeDisplay() {
        return this.modeDisplay;
    }

    public void setModeDisplay(int modeDisplay) {
        this.modeDisplay = modeDisplay;
    }


    public int getIdProduct() {
        return this.idProduct;
    }

    public void setIdProduct(int idProduct) {
        this.idProduct = idProduct;
    }


    public int getIdCategorie() {
        return this.idCategorie;
    }

    public void setIdCategorie(int idCategorie) {
        this.idCategorie = idCategorie;
    }


    public int getPosition() {
        return this.position;
    }

    public void setPosition(int position) {
        this.position = position;
    }


    public String getTitleText() {
        return this.titleText;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }


    public String getBodyText() {
        return this.bodyText;
    }

    public void setBodyText(String bodyText) {
        this.bodyText = bodyText;
    }


    public String getHeadlineText() {
        return this.headlineText;
    }

    public void setHeadlineText(String headlineText) {
        this.headlineText = headlineText;
    }


    public String getColor() {
        return this.color;
    }

    public void setColor(String color) {
        this.color = color;
    }


    public String getButtonTheme() {
        return this.buttonTheme;
    }

    public void setButtonTheme(String buttonTheme) {
        this.buttonTheme = buttonTheme;
    }


    public String getMentions() {
        return this.mentions;
    }

    public void setMentions(String mentions) {
        this.mentions = mentions;
    }
}
