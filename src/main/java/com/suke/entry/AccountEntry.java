package com.suke.entry;

/**
 * The sign-in account that owns the devices of a LoginDeviceEntry.
 */
public class AccountEntry extends BaseEntity {

    public String telephone;
    public String password;

    public String getTelephone() {
        return telephone;
    }

    public String getPassword() {
        return password;
    }
}
