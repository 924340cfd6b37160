// Stand-in for PictureSelector's LocalMedia (library not served here): a picked file.
package com.luck.picture.lib.entity;

public class LocalMedia {

    private final String path;

    /** path: a file path, or a content:// uri as text */
    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    /** The stand-in never crops, so there is no cut copy. */
    public boolean isCut() {
        return false;
    }

    public String getCutPath() {
        return null;
    }
}
