/*
 * Holds one service entry with an id, a name, a hexadecimal icon code and a primary flag,
 * defaulting to zero, empty or false. iconeText turns the code into a single character.
 */
package com.ixdavan.common.models.shop;

public class SSPrestation {

    private int idPrestation = 0;
    private String nom = "";
    private String icone = "";
    private boolean primaire = false;

    /**
     * Parses icone as base 16, so "41" gives 65 and returns "A". An empty code or zero returns an
     * empty string, and a non-hex code throws NumberFormatException.
     */
    public String iconeText() {

        if("".equals(icone)) {
            return "";
        }

        int dec = Integer.parseInt(icone, 16);
        if(dec > 0){
            return "" + (char) dec;
        }

        return "";

    }

    public int getIdPrestation() {
        return idPrestation;
    }

    public void setIdPrestation(int idPrestation) {
        this.idPrestation = idPrestation;
    }

    public String getNom() {
        return nom;
    }

    public void setNom(String nom) {
        this.nom = nom;
    }

    public String getIcone() {
        return icone;
    }

    public void setIcone(String icone) {
        this.icone = icone;
    }

    public boolean isPrimaire() {
        return primaire;
    }

    public void setPrimaire(boolean primaire) {
        this.primaire = primaire;
    }
}
