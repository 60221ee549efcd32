/*
 * Holds one onboarding page's id, caption, description, picture id and mentions, filled through
 * setters, and builds the page picture's URL from SSUtils' base image URL and the given
 * SSPictureType.
 */
package com.ixdavan.common.models.cms;

import android.content.Context;

import com.ixdavan.common.models.commons.SSPictureType;
import com.ixdavan.common.utils.SSUtils;

/**
 * An onboarding page read from the bannieres table.
 */
public class SSTutoriel {

    private int idBanniere = 0;
    private String legende = "";
    private String description = "";
    /**
     * Id of the banner picture; 0, the default, means the page has none.
     */
    private int picture = 0;
    private String mentions = "";

    public SSTutoriel() {

    }

    public int getIdBanniere() {
        return idBanniere;
    }

    public void setIdBanniere(int idBanniere) {
        this.idBanniere = idBanniere;
    }

    public String getLegende() {
        return legende;
    }

    public void setLegende(String legende) {
        this.legende = legende;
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

    public String getMentions() {
        return mentions;
    }

    public void setMentions(String mentions) {
        this.mentions = mentions;
    }

    /**
     * null without a picture, else <base>/banner-<picture>-<suffix>/source.<ext> as for banners.
     */
    public String getPictureUrl(Context context, SSPictureType pictureType) {
        // A page built without setPicture keeps 0 here, so it yields null and callers must check
        // before loading.
        if (picture == 0) {
            return null;
        }
        // For picture 5 the segment starts /banner-5-; the suffix and the extension both come from
        // pictureType, so each type gives its own URL.
        return SSUtils.getSSAppBaseImageUrl(context) + "/banner-" + picture + "-" + pictureType.suffix() + "/source." + pictureType.extension();
    }
}
