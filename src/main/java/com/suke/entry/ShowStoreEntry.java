package com.suke.entry;

import java.io.Serializable;
import java.util.List;

/**
 * Pairs a company with its device list. Both are stored by reference and may be null.
 */
public class ShowStoreEntry implements Serializable {

    public CompanyInfo company;
    public List<DeviceInfo> deviceList;

    public CompanyInfo getCompany() {
        return company;
    }

    public List<DeviceInfo> getDeviceList() {
        return deviceList;
    }

    public void setCompany(CompanyInfo company) {
        this.company = company;
    }

    public void setDeviceList(List<DeviceInfo> deviceList) {
        this.deviceList = deviceList;
    }
}
