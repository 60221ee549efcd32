package com.ixdavan.common.models.carte;

/**
 * A product's video: its slug and its place among the product photos.
 */
public class ProductVideo {

    /**
     * Both fields start filled, an empty slug and position 0, so a fresh instance has no null.
     */
    private String slug = "";
    private int position = 0;

    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
