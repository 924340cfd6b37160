/*
 * A store entity with its name, owning company id and address, plus the id inherited from
 * BaseEntity.
 */
package com.suke.entry;

/**
 * One of the company's stores.
 */
public class StoreInfo extends BaseEntity {

    public String name;
    public String companyId;
    public String address;

    public String getName() {
        return name;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getAddress() {
        return address;
    }
}
