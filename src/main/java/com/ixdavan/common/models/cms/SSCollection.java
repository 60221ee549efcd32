/*
 * Groups SSInstance objects under a named collection with an id, a target string and two flags,
 * vae and vad. Nothing is derived or checked. The instance list is exposed directly, so it is
 * shared with whoever reads or sets it.
 */
package com.ixdavan.common.models.cms;

import java.util.ArrayList;
import java.util.List;

public class SSCollection {
    private int idCollection = 0;

    private String nom = "";
    private String comeInTarget = "";

    /**
     * Both flags default to true, so a collection whose flags are never set counts as enabled for
     * both.
     */
    private boolean vae = true;
    private boolean vad = true;

    private List<SSInstance> instances = new ArrayList<>();

    public SSCollection() {

    }

    public int getIdCollection() {
        return this.idCollection;
    }

    public void setIdCollection(int idCollection) {
        this.idCollection = idCollection;
    }


    public String getNom() {
        return this.nom;
    }

    public void setNom(String nom) {
        this.nom = nom;
    }


    public String getComeInTarget() {
        return this.comeInTarget;
    }

    public void setComeInTarget(String comeInTarget) {
        this.comeInTarget = comeInTarget;
    }


    public boolean isVae() {
        return this.vae;
    }

    public void setVae(boolean vae) {
        this.vae = vae;
    }


    public boolean isVad() {
        return this.vad;
    }

    public void setVad(boolean vad) {
        this.vad = vad;
    }


    /**
     * Returns the stored list itself, not a copy, so adding or removing items through it changes
     * this collection.
     */
    public List<SSInstance> getInstances() {
        return this.instances;
    }

    /**
     * Stores the given reference as it is. A null passed here makes getInstances return null
     * afterwards.
     */
    public void setInstances(List<SSInstance> instances) {
        this.instances = instances;
    }
}
