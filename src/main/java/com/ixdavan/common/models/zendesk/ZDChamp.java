/*
 * Describes one form field: its id, name, type, a validation pattern, a required flag and its
 * choices. The options list is created empty with no setter, so whoever parses the field adds
 * options through getOptions. When hasOptionsSections is true, the list mixes headers and real
 * choices, and each ZDOption's canSelect tells them apart.
 */
package com.ixdavan.common.models.zendesk;

import java.util.ArrayList;
import java.util.List;

/**
 * A form field. hasOptionsSections: its options are grouped under section headers that can't be selected.
 */
public class ZDChamp {

    private String idChamp = "";
    private String nom = "";
    private String type = "";
    /**
     * "" when the field carries no pattern; nothing here applies it.
     */
    private String regexp = "";
    private boolean required = false;
    private boolean hasOptionsSections = false;
    /**
     * Never null; starts empty and is filled in place.
     */
    private List<ZDOption> options = new ArrayList<>();

    public ZDChamp() {

    }

    public String getIdChamp() {
        return idChamp;
    }

    public void setIdChamp(String idChamp) {
        this.idChamp = idChamp;
    }

    public String getNom() {
        return nom;
    }

    public void setNom(String nom) {
        this.nom = nom;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRegexp() {
        return regexp;
    }

    public void setRegexp(String regexp) {
        this.regexp = regexp;
    }

    public boolean isRequired() {
        return required;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public boolean isHasOptionsSections() {
        return hasOptionsSections;
    }

    public void setHasOptionsSections(boolean hasOptionsSections) {
        this.hasOptionsSections = hasOptionsSections;
    }

    public List<ZDOption> getOptions() {
        return options;
    }
}
