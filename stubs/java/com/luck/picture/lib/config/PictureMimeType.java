// Stand-in for PictureSelector's PictureMimeType (library not served here).
package com.luck.picture.lib.config;

public final class PictureMimeType {

    private PictureMimeType() {
    }

    /** images only */
    public static int ofImage() {
        return 1;
    }
}
