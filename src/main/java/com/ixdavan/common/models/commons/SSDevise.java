/*
 * Mutable bean describing how a currency is named and formatted. A new instance starts out as the
 * euro with two decimals and a comma separator, and the setters replace any part without checks.
 */
package com.ixdavan.common.models.commons;

public class SSDevise {

    /**
     * Defaults match the euro with idDevise 1, so code reading an unset instance gets euro
     * formatting rather than empty values.
     */
    private int idDevise = 1;
    private String nom = "Euro";
    private String codeIso = "EUR";
    private String signe = "€";
    private boolean signeArStart = false;
    private int decimales = 2;
    private String decimalesSeparateur = ",";

    public int getIdDevise() {
        return idDevise;
    }

    public void setIdDevise(int idDevise) {
        this.idDevise = idDevise;
    }

    public String getNom() {
        return nom;
    }

    public void setNom(String nom) {
        this.nom = nom;
    }

    public String getCodeIso() {
        return codeIso;
    }

    public void setCodeIso(String codeIso) {
        this.codeIso = codeIso;
    }

    public String getSigne() {
        return signe;
    }

    public void setSigne(String signe) {
        this.signe = signe;
    }

    public boolean isSigneArStart() {
        return signeArStart;
    }

    public void setSigneArStart(boolean signeArStart) {
        this.signeArStart = signeArStart;
    }

    public int getDecimales() {
        return decimales;
    }

    /**
     * No range check; a negative or very large count is stored as given.
     */
    public void setDecimales(int decimales) {
        this.decimales = decimales;
    }

    public String getDecimalesSeparateur() {
        return decimalesSeparateur;
    }

    public void setDecimalesSeparateur(String decimalesSeparateur) {
        this.decimalesSeparateur = decimalesSeparateur;
    }
}
