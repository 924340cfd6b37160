// Stand-in for PictureSelector's PictureConfig (library not served here).
package com.luck.picture.lib.config;

public final class PictureConfig {

    /** pick one */
    public static final int SINGLE = 1;

    /** pick several */
    public static final int MULTIPLE = 2;

    private PictureConfig() {
    }
}
