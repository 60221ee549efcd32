/*
 * Describes a group of add-on choices, reusing the product list inherited from SSCategorie as the
 * pool of choices. addedIndex records which entries of that list are selected. quantite() turns
 * those indices into a count, weighting by each product's quantity when multipleByProduct is on
 * and quantiteMax exceeds one. The other fields are display and rule settings filled through
 * setters, and fils lets groups nest further groups of the same type. Every list starts empty
 * rather than null, and each setter stores the reference it receives without copying it.
 */
package com.ixdavan.common.models.carte;

import java.util.ArrayList;
import java.util.List;

public class SSAccompagnement extends SSCategorie {
    private int idAccompagnement;
    private String subtitle;
    private boolean required;
    private boolean attached; //ensemble ou non
    private int displaySize;
    private boolean isFree;
    private int quantiteMin;
    private int quantiteMax;
    private boolean displayPlus;
    private String template;
    private List<String> idsDefault;
    private boolean  multipleByProduct;
    private String  erreurDescription;
    private String  buttonOk;
    /**
     * Nested groups of the same type; a group with no children has an empty list, not null.
     */
    private List<SSAccompagnement> fils;
    private List<Integer> addedIndex; // la liste des produits selectionnés
    private List<String> positions;
    private List<String> productsImmutable;
    private List<String> productMax;
    private int tutorial;

    public SSAccompagnement() {
        idAccompagnement = 0;
        subtitle = "";
        required = false;
        attached = false;
        displaySize = 0;
        isFree = false;
        quantiteMin = 0;
        quantiteMax = 0;
        displayPlus = false;
        template = "default";
        idsDefault = new ArrayList<>();
        multipleByProduct = false;
        erreurDescription = "";
        buttonOk = "";
        fils = new ArrayList<>();
        addedIndex = new ArrayList<>();
        positions = new ArrayList<>();
        productsImmutable = new ArrayList<>();
        productMax = new ArrayList<>();
        tutorial = 0;
    }


    /**
     * Counts the current selections. When multipleByProduct is true and quantiteMax is above 1,
     * each index in addedIndex is looked up in getProduits() and that product's getQuantity() is
     * added; otherwise every index counts as 1. Example: addedIndex [0, 2] with product quantities
     * 3 and 2 gives 5 when quantiteMax is 4, but 2 when quantiteMax is 1. Only the weighted branch
     * reads the product list, so only there does an out-of-range index throw
     * IndexOutOfBoundsException. An empty addedIndex returns 0.
     */
    public int quantite() {
        int n = 0;
        for (int i : addedIndex) {
            if(multipleByProduct && quantiteMax >1) {
                n+= getProduits().get(i).getQuantity();
            } else {
                n++;
            }
        }
        return n;
    }

    /**
     * Returns the primitive id boxed as an Integer, so the result is never null.
     */
    public Integer getIdAccompagnement() {
        return idAccompagnement;
    }

    public void setIdAccompagnement(int idAccompagnement) {
        this.idAccompagnement = idAccompagnement;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(final String subtitle) {
        this.subtitle = subtitle;
    }

    public boolean isRequired() {
        return required;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public boolean isAttached() {
        return attached;
    }

    public void setAttached(boolean attached) {
        this.attached = attached;
    }

    public int getDisplaySize() {
        return displaySize;
    }

    public void setDisplaySize(int displaySize) {
        this.displaySize = displaySize;
    }

    /**
     * Reads the same field as isFree(), so both accessors always return the same value.
     */
    public boolean getFree() {
        return isFree;
    }

    /**
     * Unboxes the argument, so passing a null Boolean throws NullPointerException; the primitive
     * overload further down writes the same field.
     */
    public void setFree(final Boolean free) {
        isFree = free;
    }

    public int getQuantiteMax() {
        return quantiteMax;
    }

    public void setQuantiteMax(int quantiteMax) {
        this.quantiteMax = quantiteMax;
    }

    public boolean isDisplayPlus() {
        return displayPlus;
    }

    public void setDisplayPlus(boolean displayPlus) {
        this.displayPlus = displayPlus;
    }

    public List<Integer> getAddedIndex() {
        return addedIndex;
    }

    /**
     * Replaces the selection list by reference. quantite() reads whatever list is stored here, so
     * its indices must stay within getProduits() for the weighted count.
     */
    public void setAddedIndex(List<Integer> addedIndex) {
        this.addedIndex = addedIndex;
    }

    public boolean isFree() {
        return isFree;
    }

    public void setFree(boolean free) {
        isFree = free;
    }

    public int getQuantiteMin() {
        return quantiteMin;
    }

    public void setQuantiteMin(int quantiteMin) {
        this.quantiteMin = quantiteMin;
    }

    public String getTemplate() {
        return template;
    }

    public void setTemplate(final String template) {
        this.template = template;
    }

    public List<String> getIdsDefault() {
        return idsDefault;
    }

    public void setIdsDefault(final List<String> idsDefault) {
        this.idsDefault = idsDefault;
    }

    public boolean isMultipleByProduct() {
        return multipleByProduct;
    }

    public void setMultipleByProduct(final boolean multipleByProduct) {
        this.multipleByProduct = multipleByProduct;
    }

    public String getErreurDescription() {
        return erreurDescription;
    }

    public void setErreurDescription(final String erreurDescription) {
        this.erreurDescription = erreurDescription;
    }

    public String getButtonOk() {
        return buttonOk;
    }

    public void setButtonOk(final String buttonOk) {
        this.buttonOk = buttonOk;
    }

    public List<SSAccompagnement> getFils() {
        return fils;
    }

    public void setFils(final List<SSAccompagnement> fils) {
        this.fils = fils;
    }

    public List<String> getPositions() {
        return positions;
    }

    public void setPositions(final List<String> positions) {
        this.positions = positions;
    }

    public List<String> getProductsImmutable() {
        return productsImmutable;
    }

    public void setProductsImmutable(final List<String> productsImmutable) {
        this.productsImmutable = productsImmutable;
    }

    public List<String> getProductMax() {
        return productMax;
    }

    public void setProductMax(final List<String> productMax) {
        this.productMax = productMax;
    }

    public int getTutorial() {
        return tutorial;
    }

    public void setTutorial(final int tutorial) {
        this.tutorial = tutorial;
    }
}
