/*
 * Models a job with an id, a name, a description and a picto code. pictoText turns the picto, read
 * as a hexadecimal number, into a one-character string for display.
 */
package com.ixdavan.common.models.cms;

public class SSJob {
    private int idJob = 0;
    private String nom = "";
    private String description = "";

    private String picto = "";

    public SSJob() {

    }

    public int getIdJob() {
        return this.idJob;
    }

    public void setIdJob(int idJob) {
        this.idJob = idJob;
    }


    public String getNom() {
        return this.nom;
    }

    public void setNom(String nom) {
        this.nom = nom;
    }


    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }


    public String getPicto() {
        return this.picto;
    }

    public void setPicto(String picto) {
        this.picto = picto;
    }

    // The picto is stored as a hexadecimal character code
    public String pictoText() {
        // An empty picto returns "" without parsing. A null picto fails this equality test and
        // reaches parseInt, which throws NumberFormatException, as it does for any text that is
        // not hexadecimal.
        if ("".equals(this.picto))
            return "";
        int code = Integer.parseInt(this.picto, 16);
        // For example, "41" parses to 65 and yields "A", while "0" parses to 0 and yields "".
        return (code > 0) ? ("" + (char) code) : "";
    }
}
