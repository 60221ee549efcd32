/*
 * Bundles a product, its category, a favorite flag and a list of photo integers for one listing
 * row; only the border type and text size can change after construction.
 */
package com.ixdavan.common.products;

import com.ixdavan.common.models.carte.SSCategorie;
import com.ixdavan.common.models.carte.SSProduit;

import java.util.List;

public class ProductItem {
    private final SSProduit product;
    private final SSCategorie category;
    /**
     * A boxed Boolean, so it can be null as well as true or false.
     */
    private final Boolean favorite;
    private final List<Integer> photos;
    /**
     * Starts at 0, as set by the constructor.
     */
    private int borderType;
    /**
     * Defaults to 15 unless changed through setTextSize.
     */
    private int textSize = 15;

    public ProductItem(SSProduit product, SSCategorie category, Boolean favorite, List<Integer> photos) {
        this.product = product;
        this.category = category;
        this.favorite = favorite;
        this.photos = photos;
        this.borderType = 0;
    }

    public SSProduit getProduct() {
        return product;
    }

    public SSCategorie getCategory() {
        return category;
    }

    public Boolean getFavorite() {
        return favorite;
    }

    public List<Integer> getPhotos() {
        return photos;
    }

    public int getBorderType() {
        return borderType;
    }

    public void setBorderType(int borderType) {
        this.borderType = borderType;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }
}
