/*
 * Extends the keyword model with an allergen id and a hex-coded pictogram, which pictoText() turns
 * into a one-character string.
 */
package com.ixdavan.common.models.carte;

public class SSAllergene extends SSKeyword {
    private int idAllergene;
    private String picto;

    public SSAllergene() {
        idAllergene = 0;
        picto = "";
    }

    public int getIdAllergene() {
        return idAllergene;
    }

    public void setIdAllergene(final int idAllergene) {
        this.idAllergene = idAllergene;
    }

    public String getPicto() {
        return picto;
    }

    public void setPicto(final String picto) {
        this.picto = picto;
    }

    /**
     * Parses picto as base 16 and casts the result to char, so "2B" gives 43 and returns "+". An
     * empty picto, or a parsed value of 0 or below, returns "". Non-hex text throws
     * NumberFormatException.
     */
    public String pictoText() {
        //hexa code to character
        char c = 0;
        if ("".equals(picto)) {
            return "";
        }
        final int i = Integer.parseInt(picto, 16);
        if(i > 0) {
            c = (char) i;
            return c + "";
        }
        return "";
    }
}
