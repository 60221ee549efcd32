/*
 * Models a consumable item as a product with a type tag, quantity limits and a pictogram. The type
 * is one of the string constants declared here and defaults to CONSOMMABLE_TYPE_AUTRES. key() maps
 * five of the types to short keys and returns "" for any other type. values() renders those same
 * five constants as a quoted, comma-separated list.
 */
package com.ixdavan.common.models.carte;

public class SSConsommable extends SSProduit {
    public static final String CONSOMMABLE_TYPE_BAGUETTES = "_BAGUETTES_";
    public static final String CONSOMMABLE_TYPE_SAUCE_SALEE = "_SAUCE_SALEE_";
    public static final String CONSOMMABLE_TYPE_SAUCE_SUCREE = "_SAUCE_SUCREE_";
    public static final String CONSOMMABLE_TYPE_GINGEMBRE = "_GINGEMBRE_";
    public static final String CONSOMMABLE_TYPE_WASABI = "_WASABI_";
    public static final String CONSOMMABLE_TYPE_AUTRES = "_CONSUMABLE_CATEGORY_ID_";
    private String type;
    private int quantiteOrigine;
    private int quantiteFree;
    private int quantiteMax;
    private String picto;

    /**
     * Wraps each of five constants in single quotes and joins them with ", " in the order
     * BAGUETTES, SAUCE_SUCREE, SAUCE_SALEE, GINGEMBRE, WASABI. The result begins '_BAGUETTES_',
     * '_SAUCE_SUCREE_', and CONSOMMABLE_TYPE_AUTRES is left out.
     */
    public static String values() {
        String values = "'" + CONSOMMABLE_TYPE_BAGUETTES + "', '" + CONSOMMABLE_TYPE_SAUCE_SUCREE
                + "', '" + CONSOMMABLE_TYPE_SAUCE_SALEE
                + "', '" + CONSOMMABLE_TYPE_GINGEMBRE + "'"
                + ", '" + CONSOMMABLE_TYPE_WASABI + "'";
        return values;
    }

    public SSConsommable() {
        type = CONSOMMABLE_TYPE_AUTRES;
        quantiteOrigine = 0;
        quantiteFree = 0;
        quantiteMax = 0;
        picto = "";
    }

    /**
     * Compares type by content against each constant in turn. The default AUTRES type and any
     * unknown string return "", and a null type stored through setType throws NullPointerException
     * here.
     */
    public String key() {
        if (type.contentEquals(CONSOMMABLE_TYPE_BAGUETTES)) {
            return "nbrbaguettes";
        }
        if (type.contentEquals(CONSOMMABLE_TYPE_SAUCE_SUCREE)) {
            return "nbrsaucesucree";
        }
        if (type.contentEquals(CONSOMMABLE_TYPE_SAUCE_SALEE)) {
            return "nbrsaucesalee";
        }
        if (type.contentEquals(CONSOMMABLE_TYPE_GINGEMBRE)) {
            return "nbrgingembre";
        }
        if (type.contentEquals(CONSOMMABLE_TYPE_WASABI)) {
            return "nbrwasabi";
        }
        return "";
    }

    public String getType() {
        return type;
    }

    public void setType(final String type) {
        this.type = type;
    }

    public int getQuantiteOrigine() {
        return quantiteOrigine;
    }

    public void setQuantiteOrigine(final int quantiteOrigine) {
        this.quantiteOrigine = quantiteOrigine;
    }

    public int getQuantiteFree() {
        return quantiteFree;
    }

    public void setQuantiteFree(final int quantiteFree) {
        this.quantiteFree = quantiteFree;
    }

    public int getQuantiteMax() {
        return quantiteMax;
    }

    public void setQuantiteMax(final int quantiteMax) {
        this.quantiteMax = quantiteMax;
    }

    public String getPicto() {
        return picto;
    }

    public void setPicto(final String picto) {
        this.picto = picto;
    }
}
