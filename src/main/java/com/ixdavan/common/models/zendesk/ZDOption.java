/*
 * Holds one choice of a field: id, label, value, a default flag and whether it can be picked.
 * canSelect starts true, so an option is selectable unless it is marked as a header.
 */
package com.ixdavan.common.models.zendesk;

/**
 * A choice of a field; section headers have canSelect false.
 */
public class ZDOption {

    private String idOption = "";
    private String nom = "";
    private String valeur = "";
    /**
     * Read through getDefault and written through setDefault, not isDefault.
     */
    private boolean isDefault = false;
    /**
     * Defaults to true, so only options explicitly set false act as headers.
     */
    private boolean canSelect = true;

    public ZDOption() {

    }

    public String getIdOption() {
        return idOption;
    }

    public void setIdOption(String idOption) {
        this.idOption = idOption;
    }

    public String getNom() {
        return nom;
    }

    public void setNom(String nom) {
        this.nom = nom;
    }

    public String getValeur() {
        return valeur;
    }

    public void setValeur(String valeur) {
        this.valeur = valeur;
    }

    public boolean getDefault() {
        return isDefault;
    }

    public void setDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public boolean getCanSelect() {
        return canSelect;
    }

    public void setCanSelect(boolean canSelect) {
        this.canSelect = canSelect;
    }
}
