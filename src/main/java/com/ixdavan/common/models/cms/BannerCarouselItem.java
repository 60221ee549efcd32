/*
 * Holds one carousel entry: a picture id, a video link, a duration, a position and two resolved
 * URLs that are only stored through setters. isImage and isVideo classify the entry from idPicture
 * and videoLink. A positive idPicture always makes it an image, whatever videoLink holds, so the
 * two can never both be true. isValid accepts either kind.
 */
package com.ixdavan.common.models.cms;

public class BannerCarouselItem {
    private String idItem = "";
    private int idPicture = 0;
    private int duration = 0;
    private String videoLink = "";
    private int position = 0;
    private String resolvedVideoUrl = "";
    private String resolvedImageUrl = "";

    public BannerCarouselItem() {

    }

    public String getIdItem() {
        return this.idItem;
    }

    public void setIdItem(String idItem) {
        this.idItem = idItem;
    }

    public int getIdPicture() {
        return this.idPicture;
    }

    public void setIdPicture(int idPicture) {
        this.idPicture = idPicture;
    }

    public int getDuration() {
        return this.duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getVideoLink() {
        return this.videoLink;
    }

    public void setVideoLink(String videoLink) {
        this.videoLink = videoLink;
    }

    public int getPosition() {
        return this.position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getResolvedVideoUrl() {
        return this.resolvedVideoUrl;
    }

    public void setResolvedVideoUrl(String resolvedVideoUrl) {
        this.resolvedVideoUrl = resolvedVideoUrl;
    }

    public String getResolvedImageUrl() {
        return this.resolvedImageUrl;
    }

    public void setResolvedImageUrl(String resolvedImageUrl) {
        this.resolvedImageUrl = resolvedImageUrl;
    }

    /**
     * A freshly constructed item has idPicture 0 and an empty videoLink, so it is neither kind and
     * this returns false.
     */
    public boolean isValid() {
        return (isImage() || isVideo());
    }

    public boolean isImage() {
        return this.idPicture > 0;
    }

    public boolean isVideo() {
        // The idPicture test keeps video and image exclusive. For example, idPicture 0 with a link
        // "v" is a video, but idPicture 3 with the same link is an image only. A null link is
        // checked before isEmpty, so it gives false rather than throwing.
        return (this.idPicture <= 0 && this.videoLink != null && !this.videoLink.isEmpty());
    }
}
