/*
 * Holds one kotlin Triple of an SSDiscount, an Integer and a list of JSON objects, set once in the
 * constructor and returned unchanged by its getter, with no null check.
 */
package com.ixdavan.common.cart;

import com.ixdavan.common.models.carte.SSDiscount;

import java.util.List;

import kotlin.Triple;

import org.json.JSONObject;

public class CartDiscountKxmItem {

    //region ATTRIBUTES
    private final Triple<SSDiscount, Integer, List<JSONObject>> discountInfos;
    //endregion


    //region CONSTRUCTORS
    public CartDiscountKxmItem( Triple<SSDiscount, Integer, List<JSONObject>> discountInfos ) { this.discountInfos = discountInfos; }
    //endregion

    //region GETTERS
    public Triple<SSDiscount, Integer, List<JSONObject>> getDiscountInfos() { return discountInfos; }
    //endregion

}
