/*
 * Adds label fields to BaseEntity: name, value, orderNo, the nullable Boolean flags type and auto,
 * and creation data. Accessors are plain, and the getters for name, orderNo, type and value read
 * fields declared further down. toString prints this class's fields and then appends BaseEntity's
 * own toString.
 */
package com.suke.entry;

public class LabelEntry extends BaseEntity {


    public Boolean auto;
    public String createTime;
    public String companyId;
    public String createId;

    public Boolean getAuto() {
        return auto;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getCreateId() {
        return createId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getName() {
        return name;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public Boolean getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public void setAuto(Boolean auto) {
        this.auto = auto;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setCreateId(String createId) {
        this.createId = createId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setType(Boolean type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }



    /**
     * Declared after the methods that use them; Java resolves fields regardless of position.
     */
    public String name;
    public String value;
    public String orderNo;
    public Boolean type;

    @Override
    public String toString() {
        // Prints fields as LabelEntry{createTime='…', …, auto=…} followed by a space and
        // super.toString(); null Booleans print as "null".
        return "LabelEntry{" +
                "createTime='" + createTime + '\'' +
                ", name='" + name + '\'' +
                ", value='" + value + '\'' +
                ", orderNo='" + orderNo + '\'' +
                ", companyId='" + companyId + '\'' +
                ", createId='" + createId + '\'' +
                ", type=" + type +
                ", auto=" + auto +
                "} " + super.toString();
    }
}
