/*
 * Groups the device, store and company objects with an employee value typed as Object, so any
 * value fits there. There are no defaults, and every field is null until set.
 */
package com.suke.entry;

import java.io.Serializable;

public class LoginUser implements Serializable {

    public DeviceInfo device;
    public Object employee;
    public StoreInfo store;
    public CompanyInfo company;

    public CompanyInfo getCompany() {
        return company;
    }

    public DeviceInfo getDevice() {
        return device;
    }

    public Object getEmployee() {
        return employee;
    }

    public StoreInfo getStore() {
        return store;
    }

    public void setCompany(CompanyInfo company) {
        this.company = company;
    }

    public void setDevice(DeviceInfo device) {
        this.device = device;
    }

    /**
     * Takes any object; readers must cast getEmployee themselves.
     */
    public void setEmployee(Object employee) {
        this.employee = employee;
    }

    public void setStore(StoreInfo store) {
        this.store = store;
    }
}
