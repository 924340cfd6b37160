/*
 * Holds one stock-check task record: the check order it belongs to, its company and store, the
 * goods it covers with their code and current price, an int task type, and the IDs and names of
 * the person taking the task and the person confirming it. Every field is public and has a plain
 * getter and setter that store or return the value unchanged, with no checks or defaults, so
 * callers may use either the field or the accessor. Prices and times stay strings, and toString
 * adds the base class output at the end.
 */
package com.suke.entry.inventory;

import com.suke.entry.BaseEntity;

public class CheckOrderTaskEntity extends BaseEntity {

    /**
     * 创建时间
     */
    public String createTime;
    /**
     * 盘点单ID
     */
    public String orderId;
    /**
     * 公司ID
     */
    public String companyId;
    /**
     * 门店ID
     */
    public String storeId;
    /**
     * 货品编号
     */
    public String goodsCode;
    /**
     * 货品Id
     */
    public String goodsId;
    /**
     * 当前价格
     */
    public String price;
    /**
     * 任务类型
     */
    public int type;
    /**
     * 承接人ID
     */
    public String creatorId;
    /**
     * 承接人姓名
     */
    public String creatorName;
    /**
     * 审核人ID
     */
    public String confirmId;
    /**
     * 审核人姓名
     */
    public String confirmName;

    public String getCompanyId() {
        return companyId;
    }

    public String getConfirmId() {
        return confirmId;
    }

    public String getConfirmName() {
        return confirmName;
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

    public String getGoodsCode() {
        return goodsCode;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getOrderId() {
        return orderId;
    }

    /**
     * Returns the price text as stored and does not parse it, so a null or non-numeric value
     * reaches the caller unchanged.
     */
    public String getPrice() {
        return price;
    }

    public String getStoreId() {
        return storeId;
    }

    /**
     * An unset type reads as 0, the int default, and cannot be told apart from an explicit 0.
     */
    public int getType() {
        return type;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setConfirmId(String confirmId) {
        this.confirmId = confirmId;
    }

    public void setConfirmName(String confirmName) {
        this.confirmName = confirmName;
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

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    /**
     * Accepts any int, since no range of task types is enforced here.
     */
    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Fields print in declaration order, with strings quoted and the int type bare; the base
        // class text follows after the closing brace and a space.
        return  "CheckOrderTaskEntity{" +
                "createTime='" + createTime + '\'' +
                ", orderId='" + orderId + '\'' +
                ", companyId='" + companyId + '\'' +
                ", storeId='" + storeId + '\'' +
                ", goodsCode='" + goodsCode + '\'' +
                ", goodsId='" + goodsId + '\'' +
                ", price='" + price + '\'' +
                ", type=" + type +
                ", creatorId='" + creatorId + '\'' +
                ", creatorName='" + creatorName + '\'' +
                ", confirmId='" + confirmId + '\'' +
                ", confirmName='" + confirmName + '\'' +
                "} " + super.toString();
    }
}
