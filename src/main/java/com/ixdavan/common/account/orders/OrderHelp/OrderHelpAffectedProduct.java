/*
 * Holds two lists of strings for an order-help request, one for products and one for their
 * accompaniments. Both constructors leave the two lists non-null, while the setters store whatever
 * list they are given, null included. Lists are kept by reference, not copied, so the caller and
 * this object share the same list.
 */
package com.ixdavan.common.account.orders.OrderHelp;

import java.util.ArrayList;
import java.util.List;

public class OrderHelpAffectedProduct {
    private List<String> orderProduct;
    private List<String> orderProductAccompagnement;

    public OrderHelpAffectedProduct()
    {
        orderProduct = new ArrayList<>();
        orderProductAccompagnement = new ArrayList<>();
    }

    public OrderHelpAffectedProduct(List<String> product, List<String> productAccompagnement)
    {
        orderProduct = product != null ? product : new ArrayList<>();
        orderProductAccompagnement = productAccompagnement != null ? productAccompagnement : new ArrayList<>();
    }

    public List<String> getOrderProduct() {
        return orderProduct;
    }

    public void setOrderProduct(List<String> orderProduct) {
        this.orderProduct = orderProduct;
    }

    public List<String> getOrderProductAccompagnement() {
        return orderProductAccompagnement;
    }

    public void setOrderProductAccompagnement(List<String> orderProductAccompagnement) {
        this.orderProductAccompagnement = orderProductAccompagnement;
    }
}
