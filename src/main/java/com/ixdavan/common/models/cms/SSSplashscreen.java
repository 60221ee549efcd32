/*
 * Carries the data for a splash screen: a banner id, a link and its text, a picture number, push
 * campaign id and name, design name and location, a visibility day count, a button theme, mentions
 * and a list of carousel items. Apart from plain accessors, the only logic is pictureURL, which
 * builds the picture address in a format the caller chooses. The carousel list is read through
 * getBannerVideos and replaced through setBannerCarouselItems. It holds BannerCarouselItem entries
 * of either kind, image or video.
 */
package com.ixdavan.common.models.cms;

import android.content.Context;

import com.ixdavan.common.models.commons.SSPictureType;
import com.ixdavan.common.utils.SSUtils;

public class SSSplashscreen {
    private int idBanniere = 0;

    private String link = "";
    private String linkText = "";

    /**
     * Protected rather than private, so subclasses can read it directly. The value 0 means no
     * picture and makes pictureURL return null.
     */
    protected int picture = 0;

    private String idPushCampaign = "";
    private String nameCampaign = "";

    private String nameDesign = "";
    private String locationDesign = "";
    /**
     * Only stored here and defaults to 0. No code in this class reads it to decide visibility.
     */
    private int nbrVisibilityDay = 0;

    private String buttonTheme = "";

    private String mentions = "";

    /**
     * Starts as an empty list, so reading the carousel before any set gives an empty list, not
     * null.
     */
    private java.util.List<BannerCarouselItem> bannerCarouselItems = new java.util.ArrayList<BannerCarouselItem>();

    public SSSplashscreen() {

    }

    public int getIdBanniere() {
        return this.idBanniere;
    }

    public void setIdBanniere(int idBanniere) {
        this.idBanniere = idBanniere;
    }


    public String getLink() {
        return this.link;
    }

    public void setLink(String link) {
        this.link = link;
    }


    public String getLinkText() {
        return this.linkText;
    }

    public void setLinkText(String linkText) {
        this.linkText = linkText;
    }


    public int getPicture() {
        return this.picture;
    }

    public void setPicture(int picture) {
        this.picture = picture;
    }

    /**
     * Same form as the banners' pictures: <base>/banner-<picture>-<suffix>/source.<extension>, or
     * null when no picture is set.
     */
    public String pictureURL(Context context, SSPictureType pictureType) {
        if (this.picture == 0)
            return null;
        // For example, picture 7 gives base + "/banner-7-" + pictureType.suffix() + "/source." +
        // pictureType.extension(). A null pictureType throws NullPointerException here, but only
        // when picture is nonzero.
        return SSUtils.getSSAppBaseImageUrl(context) + "/banner-" + this.picture + "-" + pictureType.suffix() + "/source." + pictureType.extension();
    }


    public String getIdPushCampaign() {
        return this.idPushCampaign;
    }

    public void setIdPushCampaign(String idPushCampaign) {
        this.idPushCampaign = idPushCampaign;
    }


    public String getNameCampaign() {
        return this.nameCampaign;
    }

    public void setNameCampaign(String nameCampaign) {
        this.nameCampaign = nameCampaign;
    }


    public String getNameDesign() {
        return this.nameDesign;
    }

    public void setNameDesign(String nameDesign) {
        this.nameDesign = nameDesign;
    }


    public String getLocationDesign() {
        return this.locationDesign;
    }

    public void setLocationDesign(String locationDesign) {
        this.locationDesign = locationDesign;
    }


    public int getNbrVisibilityDay() {
        return this.nbrVisibilityDay;
    }

    public void setNbrVisibilityDay(int nbrVisibilityDay) {
        this.nbrVisibilityDay = nbrVisibilityDay;
    }


    public String getButtonTheme() {
        return this.buttonTheme;
    }

    public void setButtonTheme(String buttonTheme) {
        this.buttonTheme = buttonTheme;
    }


    public String getMentions() {
        return this.mentions;
    }

    public void setMentions(String mentions) {
        this.mentions = mentions;
    }

    /**
     * Returns the stored carousel list itself, image items included, not only videos. Callers can
     * tell entries apart with isVideo or isImage, and changes to the returned list affect this
     * splash screen.
     */
    public java.util.List<BannerCarouselItem> getBannerVideos() {
        return this.bannerCarouselItems;
    }

    public void setBannerCarouselItems(java.util.List<BannerCarouselItem> bannerCarouselItems) {
        this.bannerCarouselItems = bannerCarouselItems;
    }
}
