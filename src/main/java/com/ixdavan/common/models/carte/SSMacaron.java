/*
 * Plain mutable holder of a badge's id, name, display template and two colour texts; every field
 * starts as 0 or an empty string, and the setters store values as given without checking the
 * template or the colour format.
 */
package com.ixdavan.common.models.carte;

/**
 * A product badge (table macarons). template is "color", "color_and_background" or
 * "color_and_border"; the colours are "#RRGGBB" texts.
 */
public class SSMacaron {

    private int idMacaron = 0;
    private String nom = "";
    private String template = "";
    private String color = "";
    private String textColor = "";

    /**
     * The no-argument constructor leaves every field at its default.
     */
    public SSMacaron() {

    }

    public int getIdMacaron() {
        return idMacaron;
    }

    public void setIdMacaron(int idMacaron) {
        this.idMacaron = idMacaron;
    }

    public String getNom() {
        return nom;
    }

    public void setNom(String nom) {
        this.nom = nom;
    }

    public String getTemplate() {
        return template;
    }

    public void setTemplate(String template) {
        this.template = template;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }
}
