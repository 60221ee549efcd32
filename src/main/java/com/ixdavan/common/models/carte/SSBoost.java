/*
 * Carries the content and display settings of a promotional message as plain fields that start at
 * 0, false or empty strings and are filled through setters. Its one derived value, pictureURL(),
 * builds an image address from the app's base image URL, the image id and the requested
 * SSPictureType.
 */
package com.ixdavan.common.models.carte;

import android.content.Context;

import com.ixdavan.common.models.commons.SSPictureType;
import com.ixdavan.common.utils.SSUtils;

public class SSBoost {

    private int target;
    private int mapping;
    private int trigger;
    private String titre;
    private String message;
    /**
     * Image id; 0 means no image, and pictureURL() then returns null.
     */
    private int image;
    private String cta;
    private boolean push;
    private boolean banner;
    /**
     * Background picture id kept as an int; unlike image, no URL builder in this class uses it.
     */
    private int bgPicture;
    private String bgAlign;
    private String bgColor;
    private String theme;

    public SSBoost() {
        target = 0;
        mapping = 0;
        trigger = 0;
        titre = "";
        message = "";
        image = 0;
        cta = "";
        push = false;
        banner = false;
        bgPicture = 0;
        bgAlign = "";
        bgColor = "";
        theme = "";
    }

    public int getTarget() {
        return target;
    }

    public void setTarget(final int target) {
        this.target = target;
    }

    public int getMapping() {
        return mapping;
    }

    public void setMapping(final int mapping) {
        this.mapping = mapping;
    }

    public int getTrigger() {
        return trigger;
    }

    public void setTrigger(final int trigger) {
        this.trigger = trigger;
    }

    public String getTitre() {
        return titre;
    }

    public void setTitre(final String titre) {
        this.titre = titre;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(final String message) {
        this.message = message;
    }

    public int getImage() {
        return image;
    }

    public void setImage(final int image) {
        this.image = image;
    }

    public String getCta() {
        return cta;
    }

    public void setCta(final String cta) {
        this.cta = cta;
    }

    public boolean isPush() {
        return push;
    }

    public void setPush(final boolean push) {
        this.push = push;
    }

    public boolean isBanner() {
        return banner;
    }

    public void setBanner(boolean banner) {
        this.banner = banner;
    }

    public int getBgPicture() {
        return bgPicture;
    }

    public void setBgPicture(int bgPicture) {
        this.bgPicture = bgPicture;
    }

    public String getBgAlign() {
        return bgAlign;
    }

    public void setBgAlign(String bgAlign) {
        this.bgAlign = bgAlign;
    }

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    /**
     * Returns null when image is 0. Otherwise it joins the base URL, "/productboost-", the image
     * id, "-", the type's suffix, "/boost." and the type's extension. For image 12 the result is
     * base + "/productboost-12-" + suffix + "/boost." + extension. The context is used only to
     * look up the base URL through SSUtils, and bgPicture plays no part in the address.
     */
    public String pictureURL(final Context context, final SSPictureType type) {
        String pathURL;
        if (image == 0) {
            return null;
        }
        pathURL = SSUtils.getSSAppBaseImageUrl(context)
                + "/productboost-" + image + "-" + type.suffix() + "/boost.";
        pathURL += type.extension();
        return pathURL;
    }
}
