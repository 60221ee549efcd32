/*
 * Bundles a title, two display flags and an integer index. All four are final and set only in the
 * constructor, so any change of state needs a new instance.
 */
package com.ixdavan.common.product;

public class IngredientsHeaderItem {
    private final String title;
    private final boolean showIngredients;
    /**
     * Not range-checked here; getIngredientsIndex returns the value as it was given.
     */
    private final int ingredientsIndex;
    private final boolean showBottomSeparator;

    public IngredientsHeaderItem(String title, boolean showIngredients, int ingredientsIndex, boolean showBottomSeparator) {
        this.title = title;
        this.showIngredients = showIngredients;
        this.ingredientsIndex = ingredientsIndex;
        this.showBottomSeparator = showBottomSeparator;
    }

    public String getTitle() {
        return title;
    }

    public boolean isShowIngredients() {
        return showIngredients;
    }

    public int getIngredientsIndex() {
        return ingredientsIndex;
    }

    public boolean isShowBottomSeparator() {
        return showBottomSeparator;
    }
}
