/*
 * Records one system log entry for an operation: when it happened, the API it touched, the company
 * and store IDs, who performed it, the module, the operation item and type name, and a
 * description. All values are strings held in public fields with pass-through accessors. The order
 * detail payload also embeds a list of these entries to show an order's history.
 */
package com.suke.entry.log;

import com.suke.entry.BaseEntity;

/**
 * 系统消息
 */

public class SystemLogEntity extends BaseEntity {


    /**
     * 操作时间
     */
    public String createTime;
    /**
     * API of the logged operation, kept as raw text.
     */
    public String api;
    public String companyId;
    /**
     * ID of the operator; creatorName holds the matching display name.
     */
    public String creatorId;
    /**
     * 操作人名字
     */
    public String creatorName;
    /**
     * 所属模块
     */
    public String module;
    /**
     * 操作项
     */
    public String name;
    /**
     * 操作描述
     */
    public String remark;
    /**
     * Store ID, kept beside storeName so that both the key and the display name travel together.
     */
    public String storeId;
    /**
     * 门店名称
     */
    public String storeName;
    /**
     * 操作类型名称
     */
    public String typeName;

    public String getApi() {
        return api;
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

    public String getModule() {
        return module;
    }

    public String getName() {
        return name;
    }

    public String getRemark() {
        return remark;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    /**
     * Returns the operation type name as received, since this entity keeps no type code to derive
     * it from.
     */
    public String getTypeName() {
        return typeName;
    }

    public void setApi(String api) {
        this.api = api;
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

    public void setModule(String module) {
        this.module = module;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    @Override
    public String toString() {
        // Prints every field in declaration order with string values quoted, but leaves out the
        // base class toString.
        return "SystemLogEntity{" +
                "createTime='" + createTime + '\'' +
                ", api='" + api + '\'' +
                ", companyId='" + companyId + '\'' +
                ", creatorId='" + creatorId + '\'' +
                ", creatorName='" + creatorName + '\'' +
                ", module='" + module + '\'' +
                ", name='" + name + '\'' +
                ", remark='" + remark + '\'' +
                ", storeId='" + storeId + '\'' +
                ", storeName='" + storeName + '\'' +
                ", typeName='" + typeName + '\'' +
                '}';
    }
}
