/*
 * Bundles the configuration returned for a device: its device and role records, the company, the
 * employee and store lists, and the order and bill switch conditions. It extends BaseEntity, and
 * its accessors only read or assign the public fields.
 */
package com.suke.entry;

import com.suke.entry.condition.BillConditionVo;
import com.suke.entry.condition.OrderConditionVo;

import java.util.List;

public class ConfigResultInfo extends BaseEntity{
    public DeviceInfo deviceEntity;
    public RoleEntry deviceRoleEntity;
    public CompanyInfo companyEntity;
    /**
     * The lists are held as the references handed to the setters, not as copies, and they stay
     * null until set.
     */
    public List<EmployeeEntry> employeeEntities;
    public List<StoreInfo> stores;
    // 开关设置条件模型类
    public OrderConditionVo orderCondition;
    public BillConditionVo billCondition;

    public BillConditionVo getBillCondition() {
        return billCondition;
    }

    public CompanyInfo getCompanyEntity() {
        return companyEntity;
    }

    public DeviceInfo getDeviceEntity() {
        return deviceEntity;
    }

    public RoleEntry getDeviceRoleEntity() {
        return deviceRoleEntity;
    }

    public List<EmployeeEntry> getEmployeeEntities() {
        return employeeEntities;
    }

    public OrderConditionVo getOrderCondition() {
        return orderCondition;
    }

    public List<StoreInfo> getStores() {
        return stores;
    }

    public void setBillCondition(BillConditionVo billCondition) {
        this.billCondition = billCondition;
    }

    public void setCompanyEntity(CompanyInfo companyEntity) {
        this.companyEntity = companyEntity;
    }

    public void setDeviceEntity(DeviceInfo deviceEntity) {
        this.deviceEntity = deviceEntity;
    }

    public void setDeviceRoleEntity(RoleEntry deviceRoleEntity) {
        this.deviceRoleEntity = deviceRoleEntity;
    }

    public void setEmployeeEntities(List<EmployeeEntry> employeeEntities) {
        this.employeeEntities = employeeEntities;
    }

    public void setOrderCondition(OrderConditionVo orderCondition) {
        this.orderCondition = orderCondition;
    }

    public void setStores(List<StoreInfo> stores) {
        this.stores = stores;
    }

    /**
     * Concatenates every field into one string, with the parent's toString appended last. Null
     * fields print as null, and nested objects use their own toString. CompanyInfo and
     * EmployeeEntry do not override toString, so they show as class name and hash code.
     */
    @Override
    public String toString() {
        return "ConfigResultInfo{" +
                "deviceEntity=" + deviceEntity +
                ", deviceRoleEntity=" + deviceRoleEntity +
                ", companyEntity=" + companyEntity +
                ", employeeEntities=" + employeeEntities +
                ", stores=" + stores +
                ", orderCondition=" + orderCondition +
                ", billCondition=" + billCondition +
                "} " + super.toString();
    }
}
