package com.ixdavan.common.models.zendesk;

/**
 * A help-centre article and its contact form; the form's id stays "" when the article has none.
 */
public class ZDArticle {

    private String idArticle = "";
    private String nom = "";
    private String body = "";
    /**
     * Created with the article and has no setter, so the form is filled through getFormulaire().
     */
    private ZDFormulaire formulaire = new ZDFormulaire();

    public ZDArticle() {

    }

    public String getIdArticle() {
        return idArticle;
    }

    public void setIdArticle(String idArticle) {
        this.idArticle = idArticle;
    }

    public String getNom() {
        return nom;
    }

    public void setNom(String nom) {
        this.nom = nom;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public ZDFormulaire getFormulaire() {
        return formulaire;
    }
}
