/*
 * Describes a company record as a Serializable bean of public fields whose getters and setters
 * only read or assign. Most values, including the times and bussinessScore, are kept as strings
 * exactly as received, while initData and smsCount are ints. ConfigResultInfo carries one of these
 * as companyEntity.
 */
package com.suke.entry;

import java.io.Serializable;

public class CompanyInfo implements Serializable{

    public String id;
    public String companyName;
    public String master;
    public String productId;
    public String telphone;
    public String city;
    public String address;
    /**
     * An int with no initializer, so it reads 0 until set; nothing in this class interprets its
     * values.
     */
    public int initData;
    public String inviter;
    public String inviterName;
    /**
     * Held as a String, so any arithmetic on the score needs parsing first, and parsing fails on
     * text that is not a number.
     */
    public String bussinessScore;
    /**
     * The creation and update times are plain strings with no parsing or format check, so their
     * format and ordering are whatever the sender supplied.
     */
    public String createTime;
    public String creatorId;
    public String creatorName;
    public String updateTime;

    // 短信可用量
    public int smsCount;

    public String getAddress() {
        return address;
    }

    public String getBussinessScore() {
        return bussinessScore;
    }

    public String getCity() {
        return city;
    }

    public String getCompanyName() {
        return companyName;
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

    public int getInitData() {
        return initData;
    }

    public String getInviter() {
        return inviter;
    }

    public String getInviterName() {
        return inviterName;
    }

    public String getMaster() {
        return master;
    }

    public String getProductId() {
        return productId;
    }

    /**
     * Returns the stored count unchanged; nothing in this class decrements or bounds it, so an
     * object that was never set reports 0.
     */
    public int getSmsCount() {
        return smsCount;
    }

    public String getTelphone() {
        return telphone;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBussinessScore(String bussinessScore) {
        this.bussinessScore = bussinessScore;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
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

    public void setInitData(int initData) {
        this.initData = initData;
    }

    public void setInviter(String inviter) {
        this.inviter = inviter;
    }

    public void setInviterName(String inviterName) {
        this.inviterName = inviterName;
    }

    public void setMaster(String master) {
        this.master = master;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setSmsCount(int smsCount) {
        this.smsCount = smsCount;
    }

    public void setTelphone(String telphone) {
        this.telphone = telphone;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
