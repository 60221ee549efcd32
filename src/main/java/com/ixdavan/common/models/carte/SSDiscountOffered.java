/*
 * Reads a discount offered on a product from a JSON object, copying five keys into fields through
 * SSJSONUtils. The linked SSProduit is not read from that JSON: product stays null until
 * setProduct() is called. Right after construction, idProduct is the only product reference.
 */
package com.ixdavan.common.models.carte;

import com.ixdavan.common.utils.SSJSONUtils;

import org.json.JSONObject;

public class SSDiscountOffered {
    private int idDiscount;
    private double value;
    private double orderTotalMinimum;
    private String name;
    private int idProduct;
    private SSProduit product;

    /**
     * Reads id_discount, value, order_total_minimum, name and id_product; how a missing or
     * mistyped key is handled is left to SSJSONUtils.
     */
    public SSDiscountOffered(JSONObject jsonObject) {

        this.idDiscount = SSJSONUtils.getIntValue(jsonObject, "id_discount");
        this.value = SSJSONUtils.getDoubleValue(jsonObject, "value");
        this.orderTotalMinimum = SSJSONUtils.getDoubleValue(jsonObject, "order_total_minimum");
        this.name = SSJSONUtils.getStringValue(jsonObject, "name");
        this.idProduct = SSJSONUtils.getIntValue(jsonObject, "id_product");

    }

    public int getIdDiscount() {
        return idDiscount;
    }

    public void setIdDiscount(int idDiscount) {
        this.idDiscount = idDiscount;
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

    public String getName() {
        return name;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public int getIdProduct() {
        return idProduct;
    }

    public void setIdProduct(int idProduct) {
        this.idProduct = idProduct;
    }

    /**
     * Null unless setProduct() has been called; nothing here checks that the product matches
     * idProduct.
     */
    public SSProduit getProduct() {
        return product;
    }

    public void setProduct(SSProduit product) {
        this.product = product;
    }
}
