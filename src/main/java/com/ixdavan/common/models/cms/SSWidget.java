/*
 * An SSInstance that carries a JSONObject of parameters and builds widget image URLs from a
 * picture id the caller passes in, not from a stored field.
 */
package com.ixdavan.common.models.cms;

import android.content.Context;

import com.ixdavan.common.models.commons.SSPictureType;
import com.ixdavan.common.utils.SSUtils;

import org.json.JSONObject;

public class SSWidget extends SSInstance {

    /**
     * Has no default, so getParams returns null until setParams is called.
     */
    private JSONObject params;

    public SSWidget() {

    }

    public JSONObject getParams() {
        return this.params;
    }

    public void setParams(JSONObject params) {
        this.params = params;
    }

    /**
     * A null or empty pictureId returns null. Otherwise, for example, "5" gives base +
     * "/widget-5-" + pictureType.suffix() + "/" + a fixed file name + "." +
     * pictureType.extension().
     */
    public String pictureURL(Context context, SSPictureType pictureType, String pictureId) {
        if (pictureId == null || pictureId.length() == 0)
            return null;
        String str = SSUtils.getSSAppBaseImageUrl(context) + "/widget-";
        str = str + pictureId;
        str = str + "-";
        str = str + pictureType.suffix();
        str = str + "/logo-sushi.";
        str = str + pictureType.extension();
        return str;
    }
}
