/*
 * Holds device and app-version details as a plain value object: eight public fields, each with a
 * getter that returns it unchanged and a setter that overwrites it, with no checks or defaults.
 * Because the fields are public, code may read or assign them directly and skip the accessors with
 * the same effect. The two int fields read 0 until set, and the String fields start as null.
 */
package com.suke.entry.version;

import com.suke.entry.BaseEntity;

/**
 * 系统Cookie
 */

public class SystemCookie extends BaseEntity {

    public String deviceKey;
    public String deviceSystemName;
    public String deviceType;
    public String deviceVersion;
    public int loginDevice;
    /**
     * Stored and returned exactly as given; nothing here checks or transforms the code, so a null
     * or empty value reaches callers as is.
     */
    public String securityCode;
    public int versionCode;
    public String versionName;

    public String getDeviceKey() {
        return deviceKey;
    }

    public String getDeviceSystemName() {
        return deviceSystemName;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getDeviceVersion() {
        return deviceVersion;
    }

    public int getLoginDevice() {
        return loginDevice;
    }

    public String getSecurityCode() {
        return securityCode;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setDeviceKey(String deviceKey) {
        this.deviceKey = deviceKey;
    }

    public void setDeviceSystemName(String deviceSystemName) {
        this.deviceSystemName = deviceSystemName;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setDeviceVersion(String deviceVersion) {
        this.deviceVersion = deviceVersion;
    }

    public void setLoginDevice(int loginDevice) {
        this.loginDevice = loginDevice;
    }

    public void setSecurityCode(String securityCode) {
        this.securityCode = securityCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
