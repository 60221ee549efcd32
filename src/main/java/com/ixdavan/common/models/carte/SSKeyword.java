package com.ixdavan.common.models.carte;

/**
 * A named filter keyword (tags, allergens) with its selection state in the filters.
 */
public class SSKeyword {

    private String nom = "";
    /**
     * Starts unselected, and nom starts empty, so a new keyword has no null name.
     */
    private boolean selected = false;

    public String getNom() {
        return nom;
    }

    public void setNom(String nom) {
        this.nom = nom;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
