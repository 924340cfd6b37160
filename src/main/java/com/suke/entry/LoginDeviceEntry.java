/*
 * Pairs one AccountEntry with a list of DeviceInfo. The list is stored and returned by reference,
 * and both are null until set.
 */
package com.suke.entry;

import java.io.Serializable;
import java.util.List;

public class LoginDeviceEntry implements Serializable {


    public AccountEntry account;
    public List<DeviceInfo> deviceList;

    public AccountEntry getAccount() {
        return account;
    }

    public List<DeviceInfo> getDeviceList() {
        return deviceList;
    }

    public void setAccount(AccountEntry account) {
        this.account = account;
    }

    public void setDeviceList(List<DeviceInfo> deviceList) {
        this.deviceList = deviceList;
    }
}
