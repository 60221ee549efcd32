/*
 * Models a menu category: its identity and texts, two picture ids, colour and theme settings, and
 * the list of products it contains. Defaults are empty strings, 0 ids and an empty product list,
 * with theme starting as "light". pictureURL() and picture2URL() build image addresses the same
 * way and differ only in which id they read. SSAccompagnement extends this class and reuses the
 * product list as its pool of choices.
 */
package com.ixdavan.common.models.carte;

import android.content.Context;

import com.ixdavan.common.models.commons.SSPictureType;
import com.ixdavan.common.utils.SSUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SSCategorie implements Serializable {
    private int idCategorie;
    private String nom;
    private String label;
    /**
     * Picture ids are ints where 0 means no picture, which makes the matching URL helper return
     * null.
     */
    private int picture;
    private int picture2;
    private String footerSeo;
    private boolean isAspirationalSelections;
    private String backgroundColor;
    private String titleColor;
    private String descriptionShort;
    /**
     * Starts as an empty list. setProduits stores the given reference, so later changes the caller
     * makes to that list show up here. SSAccompagnement indexes into this list through its
     * addedIndex values.
     */
    private List<SSProduit> produits;
    private boolean seeMoreActive;
    private String theme;
    private String backgroundMobile;

    public SSCategorie() {
        idCategorie = 0;
        nom = "";
        label = "";
        picture = 0;
        picture2 = 0;
        footerSeo = "";
        isAspirationalSelections = false;
        backgroundColor = "";
        titleColor = "";
        descriptionShort = "";
        produits = new ArrayList<>();
        seeMoreActive = false;
        theme = "light";
        backgroundMobile = "";
    }

    public int getIdCategorie() {
        return idCategorie;
    }

    public void setIdCategorie(int idCategory) {
        this.idCategorie = idCategory;
    }

    public String getNom() {
        return nom;
    }

    public void setNom(final String nom) {
        this.nom = nom;
    }

    public String getLabel() {
        return label;
    }

    public void setLabe(String label) {
        this.label = label;
    }

    public int getPicture() {
        return picture;
    }

    public void setPicture(int picture) {
        this.picture = picture;
    }

    public int getPicture2() {
        return picture2;
    }

    public void setPicture2(int picture2) {
        this.picture2 = picture2;
    }

    public String getFooterSeo() {
        return footerSeo;
    }

    public void setFooterSeo(final String footerSeo) {
        this.footerSeo = footerSeo;
    }

    public boolean isAspirationalSelections() {
        return isAspirationalSelections;
    }

    public void setAspirationalSelections(boolean aspirationalSelections) {
        isAspirationalSelections = aspirationalSelections;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(final String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(String titleColor) {
        this.titleColor = titleColor;
    }

    public String getDescriptionShort() {
        return descriptionShort;
    }

    public void setDescriptionShort(String descriptionShort) {
        this.descriptionShort = descriptionShort;
    }

    public List<SSProduit> getProduits() {
        return produits;
    }

    public void setProduits(final List<SSProduit> produits) {
        this.produits = produits;
    }

    public boolean isSeeMoreActive() {
        return seeMoreActive;
    }

    public void setSeeMoreActive(boolean seeMoreActive) {
        this.seeMoreActive = seeMoreActive;
    }

    public String getTheme() {
        return theme;
    }

    public void setTheme(final String theme) {
        this.theme = theme;
    }

    public String getBackgroundMobile() {
        return backgroundMobile;
    }

    public void setBackgroundMobile(String backgroundMobile) {
        this.backgroundMobile = backgroundMobile;
    }

    // MARK :- Helpers

    public String pictureURL(final Context context, final SSPictureType type) {
        String pathURL;
        // Returns null when picture is 0. Otherwise it builds base URL + "/category-" + id + "-" +
        // suffix + "/nom." + extension, so picture 7 gives base + "/category-7-" + suffix +
        // "/nom." + extension.
        if (picture == 0) {
            return null;
        }
        pathURL = SSUtils.getSSAppBaseImageUrl(context)
                + "/category-" + picture + "-" + type.suffix() + "/nom.";
        pathURL += type.extension();
        return pathURL;
    }

    /**
     * Same construction as pictureURL() but reads picture2, so both ids share the "/category-"
     * path and the "/nom." file name.
     */
    public String picture2URL(final Context context, final SSPictureType type) {
        String pathURL;
        if (picture2 == 0) {
            return null;
        }
        pathURL = SSUtils.getSSAppBaseImageUrl(context)
                + "/category-" + picture2 + "-" + type.suffix() + "/nom.";
        pathURL += type.extension();
        return pathURL;
    }
}
