/*
 * A Serializable record of the latest app version, exposing its code, name, download link,
 * description and force-update flag through getters; versionCode is an int, so versions compare
 * numerically.
 */
package com.suke.entry.version;

import java.io.Serializable;

/**
 * The newest version of the app on the server.
 */
public class VersionInfoEntry implements Serializable {

    public int versionCode;
    public String versionName;
    public String downloadUrl;
    public String description;
    public boolean forceUpdate;

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getDescription() {
        return description;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }
}
