/*
 * Describes one employee as a Serializable bean: identity, company and store ids, store name,
 * duty, contact and personal details, pay figures, status and creation data. Every accessor only
 * reads or assigns a public field. ConfigResultInfo holds a list of these, and CartBottomPopupData
 * holds one as its salesperson.
 */
package com.suke.entry;

import java.io.Serializable;

public class EmployeeEntry implements Serializable{

    public String id;
    public String companyId;
    public String storeId;
    public String name;
    public String duty;
    public String pinyName;
    /**
     * saleAmount and baseSalary are Strings here, not numbers, so arithmetic needs parsing first,
     * and a null or non-numeric value makes Double.parseDouble throw.
     */
    public String saleAmount;
    public String baseSalary;
    /**
     * entryTime, birthday and createTime are kept as unparsed strings, so their format depends
     * entirely on the data source.
     */
    public String entryTime;
    public String birthday;
    public String telephone;
    public String employeeNo;
    public String remark;
    /**
     * An int with no initializer, so a new object reports 0 until setStatus is called; nothing in
     * this class interprets the value.
     */
    public int status;
    public String createTime;
    public String creatorId;
    public String creatorName;
    /**
     * storeName sits beside storeId but is set separately, so the two can disagree if only one is
     * updated.
     */
    public String storeName;

    /**
     * Returns the salary text unchanged, so callers get null when it was never set.
     */
    public String getBaseSalary() {
        return baseSalary;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCompanyId() {
        return companyId;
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

    public String getDuty() {
        return duty;
    }

    public String getEmployeeNo() {
        return employeeNo;
    }

    public String getEntryTime() {
        return entryTime;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPinyName() {
        return pinyName;
    }

    public String getRemark() {
        return remark;
    }

    public String getSaleAmount() {
        return saleAmount;
    }

    public int getStatus() {
        return status;
    }

    public String getStoreId() {
        return storeId;
    }

    /**
     * 店铺名称
     */
    public String getStoreName() {
        return storeName;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setBaseSalary(String baseSalary) {
        this.baseSalary = baseSalary;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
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

    public void setDuty(String duty) {
        this.duty = duty;
    }

    public void setEmployeeNo(String employeeNo) {
        this.employeeNo = employeeNo;
    }

    public void setEntryTime(String entryTime) {
        this.entryTime = entryTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPinyName(String pinyName) {
        this.pinyName = pinyName;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSaleAmount(String saleAmount) {
        this.saleAmount = saleAmount;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }
}
