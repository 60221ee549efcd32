/*
 * Holds the ingredient list passed to the constructor. getIngredients returns that same list
 * reference, so changes made through either side are shared.
 */
package com.ixdavan.common.product;

import com.ixdavan.common.models.carte.SSIngredient;

import java.util.List;

public class IngredientsItem {
    private final List<SSIngredient> ingredients;

    public IngredientsItem(List<SSIngredient> ingredients) {
        this.ingredients = ingredients;
    }

    public List<SSIngredient> getIngredients() {
        return ingredients;
    }
}
