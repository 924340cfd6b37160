/*
 * Holds the profile and running figures of a customer service record: identity and contact fields,
 * city code and address, sale count and amount, client count, balance and creation data. All
 * fields are public, and the getters and setters only read or assign them. There is no validation
 * and no derived value, so any total has to be computed by the caller.
 */
package com.suke.entry;

import java.io.Serializable;

public class CustomerServiceEntry implements Serializable {

    public String id;
    public String name;
    public String shorName;
    public String contactName;
    public String contactTelphone;
    public String serviceTelphone;
    public String serviceTelphoneBak;
    public String cityCode;
    public String address;
    /**
     * Counts are ints and start at 0; an int tops out at 2147483647 and wraps to a negative value
     * past that.
     */
    public int saleCount;
    /**
     * saleAmount and balance are doubles, so decimal money values such as 0.1 are stored only
     * approximately and sums can drift in the last digits. Unlike EmployeeEntry.saleAmount, which
     * is a String, these can be used in arithmetic directly.
     */
    public double saleAmount;
    public int clientCount;
    public double balance;
    /**
     * buildTime and createTime are strings with no format check, so comparing or sorting them
     * works only as far as the sender's format allows.
     */
    public String buildTime;
    public String socialCode;
    /**
     * creatorId and creatorName are separate strings set independently, so nothing keeps the name
     * in step with the id.
     */
    public String creatorId;
    public String creatorName;
    public String createTime;
    public String masterName;


    public String getAddress() {
        return address;
    }

    public double getBalance() {
        return balance;
    }

    public String getBuildTime() {
        return buildTime;
    }

    public String getCityCode() {
        return cityCode;
    }

    public int getClientCount() {
        return clientCount;
    }

    public String getContactName() {
        return contactName;
    }

    public String getContactTelphone() {
        return contactTelphone;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public String getId() {
        return id;
    }

    public String getMasterName() {
        return masterName;
    }

    public String getName() {
        return name;
    }

    public double getSaleAmount() {
        return saleAmount;
    }

    public int getSaleCount() {
        return saleCount;
    }

    public String getServiceTelphone() {
        return serviceTelphone;
    }

    public String getServiceTelphoneBak() {
        return serviceTelphoneBak;
    }

    public String getShorName() {
        return shorName;
    }

    public String getSocialCode() {
        return socialCode;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public void setBuildTime(String buildTime) {
        this.buildTime = buildTime;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setClientCount(int clientCount) {
        this.clientCount = clientCount;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public void setContactTelphone(String contactTelphone) {
        this.contactTelphone = contactTelphone;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMasterName(String masterName) {
        this.masterName = masterName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSaleAmount(double saleAmount) {
        this.saleAmount = saleAmount;
    }

    public void setSaleCount(int saleCount) {
        this.saleCount = saleCount;
    }

    public void setServiceTelphone(String serviceTelphone) {
        this.serviceTelphone = serviceTelphone;
    }

    public void setServiceTelphoneBak(String serviceTelphoneBak) {
        this.serviceTelphoneBak = serviceTelphoneBak;
    }

    public void setShorName(String shorName) {
        this.shorName = shorName;
    }

    public void setSocialCode(String socialCode) {
        this.socialCode = socialCode;
    }
}
