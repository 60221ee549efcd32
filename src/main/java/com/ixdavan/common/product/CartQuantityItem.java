/*
 * Carries a cart quantity, fixed at construction, and a quantity to add that setQuantityToAdd can
 * change; neither value is range-checked.
 */
package com.ixdavan.common.product;

public class CartQuantityItem {
    private final int cartQuantity;
    private int quantityToAdd;

    public CartQuantityItem(int cartQuantity, int quantityToAdd) {
        this.cartQuantity = cartQuantity;
        this.quantityToAdd = quantityToAdd;
    }

    public int getCartQuantity() {
        return cartQuantity;
    }

    public int getQuantityToAdd() {
        return quantityToAdd;
    }

    public void setQuantityToAdd(int quantityToAdd) {
        this.quantityToAdd = quantityToAdd;
    }
}
