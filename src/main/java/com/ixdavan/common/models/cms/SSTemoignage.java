/*
 * A kind of SSActualite whose picture lives under a news path with a fixed file name. It overrides
 * pictureURL and reads the inherited picture number, returning null when that number is 0.
 */
package com.ixdavan.common.models.cms;

import android.content.Context;

import com.ixdavan.common.models.commons.SSPictureType;
import com.ixdavan.common.utils.SSUtils;

public class SSTemoignage extends SSActualite {

    public SSTemoignage() {

    }


    @Override
    public String pictureURL(Context context, SSPictureType picType) {
        if (this.picture == 0) {
            return null;
        }

        // For example, picture 12 gives base + "/news-12-" + picType.suffix() + "/" + the fixed
        // file name + "." + picType.extension().
        String path = SSUtils.getSSAppBaseImageUrl(context) + "/news-";
        path += this.picture;
        path += "-";
        path += picType.suffix();
        path += "/Recrutement-Sushi-Shop.";
        path += picType.extension();
        return path;
    }
}
