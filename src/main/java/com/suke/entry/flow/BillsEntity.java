/*
 * Holds one payment-flow record tying a money movement to a customer, an order, a payment method
 * and a store. All the members are plain fields with matching accessors. Amounts and times are
 * kept as strings, while the order type and flow type are primitive ints.
 */
package com.suke.entry.flow;

import com.suke.entry.BaseEntity;

/**
 * 流水
 */
public class BillsEntity extends BaseEntity {
    /**
     * 标识
     */
    public String bizId;
    /**
     * 所属公司
     */
    public String companyId;
    /**
     * 客户标识
     */
    public String consumerId;
    /**
     * Creation time is kept as text, like modifyTime. No date parsing or formatting happens in
     * this class.
     */
    public String createTime;
    /**
     * 客户名称
     */
    public String consumerName;
    /**
     * 金额
     */
    public String cost;
    /**
     * 创建人标识
     */
    public String creatorId;
    /**
     * 创建人名称
     */
    public String creatorName;
    /**
     * 最后修改
     */
    public String modifyTime;
    /**
     * 订单标识
     */
    public String orderBizId;
    /**
     * 订单单号
     */
    public String orderId;
    /**
     * 订单类型
     */
    public int orderType;
    /**
     * 付款方式
     */
    public String paymentId;
    /**
     * 付款方式名称
     */
    public String paymentName;
    /**
     * 备注
     */
    public String remark;
    /**
     * 门店标识
     */
    public String storeId;
    /**
     * 流水类型
     */
    public int type;
    /**
     * 流水类型名称
     */
    public String typeName;

    public String getBizId() {
        return bizId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getConsumerId() {
        return consumerId;
    }

    public String getConsumerName() {
        return consumerName;
    }

    /**
     * The amount is returned as the stored text, with no numeric conversion. Arithmetic on it
     * needs explicit parsing and handling of null or malformed values.
     */
    public String getCost() {
        return cost;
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

    public String getModifyTime() {
        return modifyTime;
    }

    /**
     * orderBizId and orderId are two separate order references: the order's identifier and its
     * order number. Nothing here keeps them consistent with each other.
     */
    public String getOrderBizId() {
        return orderBizId;
    }

    public String getOrderId() {
        return orderId;
    }

    /**
     * Because this is a primitive int, a record with no order type reads as 0, which can't be told
     * apart from an explicit 0.
     */
    public int getOrderType() {
        return orderType;
    }

    public String getPaymentId() {
        return paymentId;
    }

    public String getPaymentName() {
        return paymentName;
    }

    public String getRemark() {
        return remark;
    }

    public String getStoreId() {
        return storeId;
    }

    /**
     * Also a primitive, so an unset flow type reads as 0. typeName carries the matching label
     * separately, and nothing checks that the two agree.
     */
    public int getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setBizId(String bizId) {
        this.bizId = bizId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setConsumerId(String consumerId) {
        this.consumerId = consumerId;
    }

    public void setConsumerName(String consumerName) {
        this.consumerName = consumerName;
    }

    public void setCost(String cost) {
        this.cost = cost;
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

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setOrderBizId(String orderBizId) {
        this.orderBizId = orderBizId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }

    public void setPaymentName(String paymentName) {
        this.paymentName = paymentName;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    @Override
    public String toString() {
        // Unlike the sibling entities, this toString does not append super.toString(), so no
        // BaseEntity state appears in the text.
        return "BillsEntity{" +
                "bizId='" + bizId + '\'' +
                ", companyId='" + companyId + '\'' +
                ", consumerId='" + consumerId + '\'' +
                ", createTime='" + createTime + '\'' +
                ", consumerName='" + consumerName + '\'' +
                ", cost='" + cost + '\'' +
                ", creatorId='" + creatorId + '\'' +
                ", creatorName='" + creatorName + '\'' +
                ", modifyTime='" + modifyTime + '\'' +
                ", orderBizId='" + orderBizId + '\'' +
                ", orderId='" + orderId + '\'' +
                ", orderType=" + orderType +
                ", paymentId='" + paymentId + '\'' +
                ", paymentName='" + paymentName + '\'' +
                ", remark='" + remark + '\'' +
                ", storeId='" + storeId + '\'' +
                ", type=" + type +
                ", typeName='" + typeName + '\'' +
                '}';
    }
}
