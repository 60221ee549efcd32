/*
 * Holds one country as a numeric id, a name and an ISO code, all starting empty or 0 until the
 * setters fill them, with plain getters and setters.
 */
package com.ixdavan.common.models.commons;

/**
 * A country of the pays table.
 */
public class SSPays {

    private int idPays = 0;
    private String nom = "";
    private String iso = "";

    public SSPays() {

    }

    public int getIdPays() {
        return idPays;
    }

    public void setIdPays(int idPays) {
        this.idPays = idPays;
    }

    public String getNom() {
        return nom;
    }

    public void setNom(String nom) {
        this.nom = nom;
    }

    public String getIso() {
        return iso;
    }

    public void setIso(String iso) {
        this.iso = iso;
    }
}
