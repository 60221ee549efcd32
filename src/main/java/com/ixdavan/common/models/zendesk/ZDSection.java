/*
 * Holds a section's string id and name, both "" until set.
 */
package com.ixdavan.common.models.zendesk;

/**
 * A help-centre section (table zd_sections).
 */
public class ZDSection {

    private String idSection = "";
    private String nom = "";

    public ZDSection() {

    }

    public String getIdSection() {
        return idSection;
    }

    public void setIdSection(String idSection) {
        this.idSection = idSection;
    }

    public String getNom() {
        return nom;
    }

    public void setNom(String nom) {
        this.nom = nom;
    }
}
