/*
 * Holds the cash-register device record: an access token, the device's own id and code, and the
 * company, store and creator it belongs to, each given as an id and a name. All fields are public
 * and read through plain getters. Only company has a setter, so the nested CompanyInfo can be
 * replaced after the rest is filled.
 */
package com.suke.entry;

/**
 * The signed-in cash-register device: its token, company and store.
 */
public class DeviceInfo extends BaseEntity {

    public String token;
    public String name;
    public int type;
    public String deviceId;
    public String deviceCode;
    public String companyId;
    public String companyName;
    public String storeId;
    public String storeName;
    public String creatorId;
    public String creatorName;
    /**
     * A nested company record kept apart from the flat companyId and companyName fields.
     */
    public CompanyInfo company;

    public String getToken() {
        return token;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public CompanyInfo getCompany() {
        return company;
    }

    public void setCompany(CompanyInfo company) {
        this.company = company;
    }
}
