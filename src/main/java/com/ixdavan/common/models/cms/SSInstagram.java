/*
 * Stores one post's data: an id, a presentation text, small, medium and large image strings, the
 * related products as an org.json JSONArray, and a separate premierProduit string. Every member is
 * a plain accessor, and nothing here derives one field from another. In particular, premierProduit
 * is not kept in step with produits, so whoever fills the object sets both.
 */
package com.ixdavan.common.models.cms;

import org.json.JSONArray;

public class SSInstagram {
    private int idPost = 0;

    private String presentation = "";
    private String imageSmall = "";

    private String imageMedium = "";
    private String imageLarge = "";
    /**
     * Starts as an empty array, so getProduits returns an empty array rather than null unless
     * setProduits is given null.
     */
    private JSONArray produits = new JSONArray();

    private String premierProduit = "";

    public SSInstagram() {

    }

    public int getIdPost() {
        return this.idPost;
    }

    public void setIdPost(int idPost) {
        this.idPost = idPost;
    }


    public String getPresentation() {
        return this.presentation;
    }

    public void setPresentation(String presentation) {
        this.presentation = presentation;
    }


    public String getImageSmall() {
        return this.imageSmall;
    }

    public void setImageSmall(String imageSmall) {
        this.imageSmall = imageSmall;
    }


    public String getImageMedium() {
        return this.imageMedium;
    }

    public void setImageMedium(String imageMedium) {
        this.imageMedium = imageMedium;
    }


    public String getImageLarge() {
        return this.imageLarge;
    }

    public void setImageLarge(String imageLarge) {
        this.imageLarge = imageLarge;
    }


    /**
     * Returns the same JSONArray object, so putting values into it changes this post's product
     * list.
     */
    public JSONArray getProduits() {
        return this.produits;
    }

    public void setProduits(JSONArray produits) {
        this.produits = produits;
    }


    public String getPremierProduit() {
        return this.premierProduit;
    }

    public void setPremierProduit(String premierProduit) {
        this.premierProduit = premierProduit;
    }
}
