/*
 * Holds a category's string id and name, both "" until set.
 */
package com.ixdavan.common.models.zendesk;

/**
 * A help-centre category (table zd_categories).
 */
public class ZDCategorie {

    /**
     * String id, not a number, so ids are compared as text.
     */
    private String idCategorie = "";
    private String nom = "";

    public ZDCategorie() {

    }

    public String getIdCategorie() {
        return idCategorie;
    }

    public void setIdCategorie(String idCategorie) {
        this.idCategorie = idCategorie;
    }

    public String getNom() {
        return nom;
    }

    public void setNom(String nom) {
        this.nom = nom;
    }
}
