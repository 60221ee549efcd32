// Stand-in for the image cropper's CropImageView: only its option enums (the crop here has no view).
package com.theartofdev.edmodo.cropper;

/**
 * Each enum here holds one value, while the library's enums have several.
 */
public class CropImageView {
    public enum Guidelines { ON }

    public enum RequestSizeOptions { RESIZE_INSIDE }

    public enum CropShape { RECTANGLE }
}
