/*
 * Holds a label and an integer image value for one account item; the constructor sets both, and
 * the getters and setters read or replace them without checks.
 */
package com.ixdavan.common.models.compte;

public class SSCompteItem {

    private String libelle;
    private int imageRessource;

    public String getLibelle() {
        return libelle;
    }

    public void setLibelle(String libelle) {
        this.libelle = libelle;
    }

    public int getImageRessource() {
        return imageRessource;
    }

    public void setImageRessource(int imageRessource) {
        this.imageRessource = imageRessource;
    }

    public SSCompteItem(String libelle,int imageRessource) {
        this.libelle = libelle;
        this.imageRessource = imageRessource;
    }
}
