/*
 * Holds a form's id, name and preselected reason, plus its fields in order. The fields list starts
 * empty with no setter, so parsers add ZDChamp entries through getChamps.
 */
package com.ixdavan.common.models.zendesk;

import java.util.ArrayList;
import java.util.List;

/**
 * A contact form; motif is the id of the option preselected for the reason field.
 */
public class ZDFormulaire {

    private String idFormulaire = "";
    private String nom = "";
    /**
     * Matched against option ids elsewhere; "" means no preselection.
     */
    private String motif = "";
    private List<ZDChamp> champs = new ArrayList<>();

    public ZDFormulaire() {

    }

    public String getIdFormulaire() {
        return idFormulaire;
    }

    public void setIdFormulaire(String idFormulaire) {
        this.idFormulaire = idFormulaire;
    }

    public String getNom() {
        return nom;
    }

    public void setNom(String nom) {
        this.nom = nom;
    }

    public String getMotif() {
        return motif;
    }

    public void setMotif(String motif) {
        this.motif = motif;
    }

    public List<ZDChamp> getChamps() {
        return champs;
    }
}
