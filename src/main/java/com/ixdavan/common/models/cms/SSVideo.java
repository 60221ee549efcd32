/*
 * Describes a video by id and slug, and url builds its mp4 address from the slug alone. Two static
 * helpers ask SSCmsDAO.video for the video stored under a fixed key. They return that video's url,
 * or null when the lookup returns null.
 */
package com.ixdavan.common.models.cms;

import android.content.Context;

import com.ixdavan.common.sqlite.SSCmsDAO;
import com.ixdavan.common.utils.SSUtils;

public class SSVideo {
    private int idVideo = 0;
    private String slug = "";

    public SSVideo() {

    }

    /**
     * The id is kept as a primitive int. The getter boxes it, and the setter unboxes its argument,
     * so passing null to setIdVideo throws NullPointerException.
     */
    public Integer getIdVideo() {
        return Integer.valueOf(this.idVideo);
    }

    public void setIdVideo(Integer idVideo) {
        this.idVideo = idVideo.intValue();
    }


    public String getSlug() {
        return this.slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }


    /**
     * Looks up the video under the connection key. A null lookup result is passed on as null, so
     * callers must handle a missing video.
     */
    public static String bestConnexionVideoForSize(Context context) {
        SSVideo video;
        if ((video = SSCmsDAO.video(context, "_APP_AUTH_PORTRAIT_VIDEO_ID_")) != null)
            return video.url(context);
        return null;
    }

    public static String bestWelcomeVideoForSize(Context context) {
        SSVideo video;
        if ((video = SSCmsDAO.video(context, "_APP_LAUNCH_PORTRAIT_VIDEO_ID_")) != null)
            return video.url(context);
        return null;
    }

    /**
     * For example, slug "intro" gives base + "/USER/video/exports/intro.720p.standard.mp4". The
     * quality and format parts are fixed, so only the slug and the base address vary.
     */
    public String url(Context context) {
        String path = SSUtils.getSSAppBaseImageUrl(context) + "/USER/video/exports/";
        path = path + this.slug;
        path = path + ".720p";
        path = path + ".standard";
        path = path + ".mp4";
        return path;
    }
}
