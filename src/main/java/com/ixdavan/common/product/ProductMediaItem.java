/*
 * Describes one media entry as either a photo id or a video. The entry is built only through the
 * photo or video factories, and the private constructor leaves the other field null, so callers
 * check getType to know which getter holds a value.
 */
package com.ixdavan.common.product;

import com.ixdavan.common.models.carte.ProductVideo;

public class ProductMediaItem {

    public enum Type {
        PHOTO,
        VIDEO
    }

    private final Type type;
    /**
     * Boxed so it can be null for a VIDEO entry.
     */
    private final Integer photoId;
    private final ProductVideo video;

    public static ProductMediaItem photo(Integer photoId) {
        return new ProductMediaItem(Type.PHOTO, photoId, null);
    }

    public static ProductMediaItem video(ProductVideo video) {
        return new ProductMediaItem(Type.VIDEO, null, video);
    }

    private ProductMediaItem(Type type, Integer photoId, ProductVideo video) {
        this.type = type;
        this.photoId = photoId;
        this.video = video;
    }

    public Type getType() {
        return type;
    }

    public Integer getPhotoId() {
        return photoId;
    }

    public ProductVideo getVideo() {
        return video;
    }
}
