/*
 * Names a flag by id and nom and holds the SSActualite items under it. The list starts empty and
 * is handed out and replaced by reference, so callers share and can change it.
 */
package com.ixdavan.common.models.cms;

import java.util.ArrayList;
import java.util.List;

public class SSFlag {

    private int idFlag = 0;

    private String nom = "";

    private List<SSActualite> actualites = new ArrayList<>();

    public SSFlag() {

    }

    public int getIdFlag() {
        return this.idFlag;
    }

    public void setIdFlag(int idFlag) {
        this.idFlag = idFlag;
    }


    public String getNom() {
        return this.nom;
    }

    public void setNom(String nom) {
        this.nom = nom;
    }


    public List<SSActualite> getActualites() {
        return this.actualites;
    }

    public void setActualites(List<SSActualite> actualites) {
        this.actualites = actualites;
    }
}
