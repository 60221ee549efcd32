/*
 * Carries one news item's fields through public setters and builds its two picture URLs. Both
 * pictureURL and picture2URL go through newsPictureURL, which returns null for a picture id of 0
 * and otherwise joins the base image URL from SSUtils, the id, and the suffix and extension of the
 * chosen SSPictureType. Fields start as 0, empty text or the current time, so a freshly built item
 * has no pictures.
 */
package com.ixdavan.common.models.cms;

import android.content.Context;

import com.ixdavan.common.models.commons.SSPictureType;
import com.ixdavan.common.utils.SSUtils;

import java.util.Date;

/**
 * A news item (tables actualites and actualites_flags) with its two pictures and app button.
 */
public class SSActualite {

    private int idActualite = 0;
    /**
     * Defaults to the moment the object is built, so a fresh item never reports a null date.
     */
    private Date date = new Date();
    private String title = "";
    private String descriptionShort = "";
    private String description = "";
    /**
     * Protected, unlike the other fields, so subclasses can read the picture ids directly; 0 means
     * no picture.
     */
    protected int picture = 0;
    protected int picture2 = 0;
    private String link = "";
    private String appText = "";
    private String appLink = "";
    private int appLinkDirect = 0;
    private String flag = "";

    public SSActualite() {

    }

    public int getIdActualite() {
        return idActualite;
    }

    public void setIdActualite(int idActualite) {
        this.idActualite = idActualite;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescriptionShort() {
        return descriptionShort;
    }

    public void setDescriptionShort(String descriptionShort) {
        this.descriptionShort = descriptionShort;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getPicture() {
        return picture;
    }

    public void setPicture(int picture) {
        this.picture = picture;
    }

    public int getPicture2() {
        return picture2;
    }

    public void setPicture2(int picture2) {
        this.picture2 = picture2;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getAppText() {
        return appText;
    }

    public void setAppText(String appText) {
        this.appText = appText;
    }

    public String getAppLink() {
        return appLink;
    }

    public void setAppLink(String appLink) {
        this.appLink = appLink;
    }

    public int getAppLinkDirect() {
        return appLinkDirect;
    }

    public void setAppLinkDirect(int appLinkDirect) {
        this.appLinkDirect = appLinkDirect;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    /**
     * null without a picture, else <base>/news-<picture>-<suffix>/source.<ext>.
     */
    public String pictureURL(Context context, SSPictureType picType) {
        return newsPictureURL(context, picType, picture);
    }

    /**
     * Same format as pictureURL, built from picture2 instead.
     */
    public String picture2URL(Context context, SSPictureType picType) {
        return newsPictureURL(context, picType, picture2);
    }

    private static String newsPictureURL(Context context, SSPictureType picType, int pictureId) {
        // Checked before building the URL, so callers get null rather than a path for id 0 and
        // must handle it.
        if (pictureId == 0) {
            return null;
        }
        // picType supplies both the path suffix and the file extension, so one picture id yields a
        // different URL per type.
        return SSUtils.getSSAppBaseImageUrl(context) + "/news-" + pictureId + "-" + picType.suffix() + "/source." + picType.extension();
    }
}
