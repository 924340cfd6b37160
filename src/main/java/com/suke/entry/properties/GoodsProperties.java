/*
 * Describes one goods property entry as a Serializable bean whose string fields and int order
 * number are read and written through plain getters and setters. The one derived value is index.
 * getIndex recomputes it from value on each call through LetterUtil and writes it back into the
 * field. toString prints whatever index holds at that moment.
 */
package com.suke.entry.properties;

import android.text.TextUtils;

import com.suke.entry.util.LetterUtil;

import java.io.Serializable;

public class GoodsProperties implements Serializable {
    public String id;
    public String createTime;
    public String pid;
    public String code;
    public String value;
    public String name;
    public String typeId;
    public String typeName;

    public String companyId;
    public String creatorId;
    public String creatorName;
    /**
     * This is a primitive int, so an entry with no order number reads as 0 rather than null.
     */
    public int orderNo;
    public String updateTime;
    public String storeId;
    /**
     * The setters do not keep this field in step with value; it is refreshed only inside getIndex.
     * It stays null until getIndex is first called, and it goes stale if setValue runs afterwards,
     * which toString then shows.
     */
    public String index;

    public String getCode() {
        return code;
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

    public String getId() {
        return id;
    }

    /**
     * Every call repeats the LetterUtil lookup instead of reusing the stored index, so that cost
     * is paid on each read, and each read also overwrites the field.
     */
    public String getIndex() {
        // Gives an empty string when value is null or empty. Otherwise it stores and returns
        // LetterUtil's result for value.
        index = TextUtils.isEmpty(getValue())?"":LetterUtil.getFirstLetter(getValue());
        return index;
    }

    public String getName() {
        return name;
    }

    public int getOrderNo() {
        return orderNo;
    }

    public String getPid() {
        return pid;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getValue() {
        return value;
    }

    public void setCode(String code) {
        this.code = code;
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

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderNo(int orderNo) {
        this.orderNo = orderNo;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        // Prints index as last stored, not as getIndex would compute it now. For example, after
        // setValue on a fresh object, index still prints as null.
        return "GoodsProperties{" +
                "id='" + id + '\'' +
                ", createTime='" + createTime + '\'' +
                ", pid='" + pid + '\'' +
                ", code='" + code + '\'' +
                ", value='" + value + '\'' +
                ", name='" + name + '\'' +
                ", typeId='" + typeId + '\'' +
                ", typeName='" + typeName + '\'' +
                ", companyId='" + companyId + '\'' +
                ", creatorId='" + creatorId + '\'' +
                ", creatorName='" + creatorName + '\'' +
                ", orderNo=" + orderNo +
                ", updateTime='" + updateTime + '\'' +
                ", storeId='" + storeId + '\'' +
                ", index='" + index + '\'' +
                '}';
    }
}
