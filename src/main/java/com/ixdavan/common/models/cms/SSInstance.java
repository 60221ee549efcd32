/*
 * Mutable holder of a CMS instance's id, name, HTML content and parameters as an org.json
 * JSONObject. The params default to an empty object, not null, so reads such as optString work on
 * a fresh instance; getInstanceParams returns the stored object itself, so changes made through it
 * alter this instance.
 */
package com.ixdavan.common.models.cms;

import org.json.JSONObject;

/**
 * A CMS widget instance: its name, HTML content and JSON parameters.
 */
public class SSInstance {

    private int idInstance = 0;
    private String nom = "";
    private String content = "";
    private JSONObject instanceParams = new JSONObject();

    public SSInstance() {

    }

    public int getIdInstance() {
        return idInstance;
    }

    public void setIdInstance(int idInstance) {
        this.idInstance = idInstance;
    }

    public String getNom() {
        return nom;
    }

    public void setNom(String nom) {
        this.nom = nom;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public JSONObject getInstanceParams() {
        return instanceParams;
    }

    public void setInstanceParams(JSONObject instanceParams) {
        this.instanceParams = instanceParams;
    }
}
