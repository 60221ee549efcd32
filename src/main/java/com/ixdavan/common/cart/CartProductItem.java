/*
 * Carries one cart product as a JSON object, together with three display flags, the
 * listProductNotEligible array and a voucher list. The first constructor sets each flag
 * explicitly. The second fixes all three flags to false.
 */
package com.ixdavan.common.cart;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CartProductItem {

    //region ATTRIBUTES
    private final JSONObject product;
    private final boolean paymentDisplay;
    private final boolean showArrow;
    private final boolean showAllProducts;
    private final JSONArray listProductNotEligible;
    private final List<JSONObject> vouchers;
    //endregion

    //region CONSTRUCTORS
    public CartProductItem(JSONObject product, boolean paymentDisplay, boolean showArrow, boolean showAllProducts, JSONArray listProductNotEligible, List<JSONObject> vouchers ) {
        this.product = product;
        this.paymentDisplay = paymentDisplay;
        this.showArrow = showArrow;
        this.showAllProducts = showAllProducts;
        // The array and the list are kept by reference, so any later change the caller makes to
        // them shows through the getters.
        this.listProductNotEligible = listProductNotEligible;
        this.vouchers = vouchers;
    }
    public CartProductItem( JSONObject product, JSONArray listProductNotEligible, List<JSONObject> vouchers ) {
        this.product = product;
        // This short form equals the full constructor with paymentDisplay, showArrow and
        // showAllProducts all false.
        paymentDisplay = false;
        showArrow = false;
        showAllProducts = false;
        this.listProductNotEligible = listProductNotEligible;
        this.vouchers = vouchers;
    }
    //endregion

    //region GETTERS
    public JSONObject getProduct() { return product; }
    public boolean isPaymentDisplay() { return paymentDisplay; }
    public boolean isShowArrow() { return showArrow; }
    public boolean isShowAllProducts() { return showAllProducts; }
    public JSONArray getListProductNotEligible() { return listProductNotEligible; }
    public List<JSONObject> getVouchers() { return vouchers; }
    //endregion

}
