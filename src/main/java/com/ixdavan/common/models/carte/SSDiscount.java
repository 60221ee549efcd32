/*
 * Holds the definition of a discount: badge name, template and colours, conditions text, amounts,
 * flags, and the product ids that trigger the discount and those it applies to. It only stores
 * values; no method here computes a price or checks eligibility.
 */
package com.ixdavan.common.models.carte;

import java.util.ArrayList;
import java.util.List;

public class SSDiscount {
    private int idDiscount;
    private String macaronName;
    private String macaronTemplate;
    private String macaronColor;
    private String macaronTextColor;
    private String conditionsText;
    private double value;
    private double orderTotalMinimum;
    private int nBy;
    private double mReduct;
    private int allCatalogue;
    /**
     * isBogo and isTriggerEqTarget are independent flags; nothing in this class keeps them
     * consistent with each other or with the two id lists.
     */
    private boolean isBogo;
    private boolean isTriggerEqTarget;
    /**
     * Product ids are kept as strings, while SSDiscountOffered stores its idProduct as an int.
     */
    private List<String> targetProductsId;
    private List<String> triggerProductsId;

    /**
     * Sets every field explicitly, so a new discount has no null strings or lists. value and
     * orderTotalMinimum start at 0.0 and both id lists start empty.
     */
    public SSDiscount() {
        idDiscount = 0;
        macaronName = "";
        macaronTemplate = "";
        macaronColor = "";
        macaronTextColor = "";
        conditionsText = "";
        value = 0;
        orderTotalMinimum = 0;
        nBy = 0;
        mReduct = 0;
        allCatalogue = 0;
        isBogo = false;
        isTriggerEqTarget = false;
        targetProductsId = new ArrayList<>();
        triggerProductsId = new ArrayList<>();
    }

    public int getIdDiscount() {
        return idDiscount;
    }

    public void setIdDiscount(final int idDiscount) {
        this.idDiscount = idDiscount;
    }

    public String getMacaronName() {
        return macaronName;
    }

    public void setMacaronName(final String macaronName) {
        this.macaronName = macaronName;
    }

    public String getMacaronTemplate() {
        return macaronTemplate;
    }

    public void setMacaronTemplate(final String macaronTemplate) {
        this.macaronTemplate = macaronTemplate;
    }

    public String getMacaronColor() {
        return macaronColor;
    }

    public void setMacaronColor(String macaronColor) {
        this.macaronColor = macaronColor;
    }

    public String getMacaronTextColor() {
        return macaronTextColor;
    }

    public void setMacaronTextColor(String macaronTextColor) {
        this.macaronTextColor = macaronTextColor;
    }

    public String getConditionsText() {
        return conditionsText;
    }

    public void setConditionsText(final String conditionsText) {
        this.conditionsText = conditionsText;
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }

    public double getOrderTotalMinimum() {
        return orderTotalMinimum;
    }

    public void setOrderTotalMinimum(double orderTotalMinimum) {
        this.orderTotalMinimum = orderTotalMinimum;
    }

    public int getnBy() {
        return nBy;
    }

    public void setnBy(int nBy) {
        this.nBy = nBy;
    }

    public double getmReduct() {
        return mReduct;
    }

    public void setmReduct(double mReduct) {
        this.mReduct = mReduct;
    }

    public int getAllCatalogue() {
        return allCatalogue;
    }

    public void setAllCatalogue(final int allCatalogue) {
        this.allCatalogue = allCatalogue;
    }

    public boolean isBogo() {
        return isBogo;
    }

    public void setBogo(final boolean bogo) {
        isBogo = bogo;
    }

    public boolean isTriggerEqTarget() {
        return isTriggerEqTarget;
    }

    public void setTriggerEqTarget(boolean triggerEqTarget) {
        isTriggerEqTarget = triggerEqTarget;
    }

    /**
     * Returns the live list, so adding or removing ids through it changes this discount.
     */
    public List<String> getTargetProductsId() {
        return targetProductsId;
    }

    /**
     * Stores the reference as given, without copying; a null argument makes the getter return
     * null.
     */
    public void setTargetProductsId(final List<String> targetProductsId) {
        this.targetProductsId = targetProductsId;
    }

    public List<String> getTriggerProductsId() {
        return triggerProductsId;
    }

    public void setTriggerProductsId(final List<String> triggerProductsId) {
        this.triggerProductsId = triggerProductsId;
    }
}
