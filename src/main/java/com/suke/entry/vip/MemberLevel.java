/*
 * Describes one member level whose discount reads as 100 whenever it is 0 or -1. Both getDiscount
 * and setDiscount apply this mapping, so a value passed through the setter is stored already
 * mapped. A value written straight into the public field is stored raw and mapped only when read
 * through the getter. toString prints the raw field.
 */
package com.suke.entry.vip;

import java.io.Serializable;

public class MemberLevel implements Serializable {

    public String id;
    public String createTime;
    public String name;
    public String orderNo;
    public String creatorId;
    public String companyId;
    /**
     * A primitive, so a level that never had a discount set holds 0 and getDiscount reports it as
     * 100.
     */
    public int discount;
    public String remark;
    public Integer type;

    public String getCompanyId() {
        return companyId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public int getDiscount() {
        // Worked cases: 85 stays 85, 0 and -1 both give 100, and other values such as -2 pass
        // through unchanged.
        return (discount == 0 || discount == -1) ? 100 : discount;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getRemark() {
        return remark;
    }

    public Integer getType() {
        return type;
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

    public void setDiscount(int discount) {
        // Maps on write with the same rule as getDiscount, so setDiscount(0) stores 100 and
        // toString then shows discount=100.
        this.discount = discount == -1 || discount == 0 ? 100 : discount;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Prints the raw discount field rather than getDiscount(), so a 0 written directly to the
        // field shows as 0 here but reads as 100 through the getter.
        return "MemberLevel{" +
                "id='" + id + '\'' +
                ", createTime='" + createTime + '\'' +
                ", name='" + name + '\'' +
                ", orderNo='" + orderNo + '\'' +
                ", creatorId='" + creatorId + '\'' +
                ", companyId='" + companyId + '\'' +
                ", discount=" + discount +
                ", remark='" + remark + '\'' +
                ", type=" + type +
                '}';
    }
}
