/*
 * Holds an ingredient as a mutable bean: an integer id and a name, which stay 0 and an empty
 * string until the setters fill them.
 */
package com.ixdavan.common.models.carte;

public class SSIngredient {

    private int idIngredient = 0;
    private String nom = "";

    public SSIngredient() {

    }

    public int getIdIngredient() {
        return idIngredient;
    }

    public void setIdIngredient(int idIngredient) {
        this.idIngredient = idIngredient;
    }

    public String getNom() {
        return nom;
    }

    public void setNom(String nom) {
        this.nom = nom;
    }
}
