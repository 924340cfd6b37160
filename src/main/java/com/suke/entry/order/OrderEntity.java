/*
 * Models one order on the client: identifiers, in/out type, classification, payment and coupon
 * state, item and goods counts, customer, creator, store and company, timestamps, discount
 * settings, price strings and its goods lines. Most accessors pass values straight through. Four
 * price getters fall back to zero text when the stored string is null or empty, and three of them
 * write that zero back into the field. setDiscount rewrites any multiple of 100 to 100. Because
 * the fields are public, direct assignment skips these rules, and toString shows whatever the
 * fields hold at that moment.
 */
package com.suke.entry.order;

import android.text.TextUtils;

import com.suke.entry.BaseEntity;

import java.util.List;

/**
 * 订单
 */

public class OrderEntity extends BaseEntity {

    /**
     * 订单Id
     */
    public String bizId;
    /**
     * 创建时间
     */
    public String createTime;
    /**
     * 出入类型
     */
    public int type;
    /**
     * 出入类型
     */
    public String typeName;
    /**
     * 分类
     */
    public int classify;
    /**
     * 付款状态
     */
    public int payStatus;
    /**
     * 支付方式
     */
    public String payTypeIds;
    /**
     * 券状态
     */
    public int couponsStatus;
    /**
     * 货品件数
     */
    public int itemNum;
    /**
     * 货品总数
     */
    public int goodsNum;
    /**
     * 状态
     */
    public int status;
    /**
     * 会员Id
     */
    public String consumerId;
    /**
     * 会员姓名
     */
    public String consumerName;
    /**
     * 折线价格（满减）
     */
    public Double reducePrice;
    /**
     * 运费
     */
    public Double freePrice;
    /**
     * 使用的代金券
     */
    public String coupon;
    /**
     * 使用的代金券Id
     */
    public String couponIds;
    /**
     * 创建人
     */
    public String creatorId;
    /**
     * 创建人姓名
     */
    public String creatorName;
    /**
     * 发货时间
     */
    public String consignTime;
    /**
     * 完成时间
     */
    public String finishTime;
    /**
     * 门店ID
     */
    public String storeId;
    /**
     * 门店订单号（针对门店）
     */
    public String storeOrder;
    /**
     * 门店名称
     */
    public String storeName;
    /**
     * 公司Id
     */
    public String companyId;
    /**
     * 更新时间
     */
    public String updateTime;
    /**
     * 会员折扣率
     */
    public int discount;
    /**
     * 折扣金额
     */
    public String discountPrice;
    /**
     * 积分
     */
    public String integral;
    /**
     * 订单货品
     */
    public List<OrdersGoodsEntity> orderGoods;
    /**
     * 备注
     */
    public String remark;
    /**
     * 总金额
     */
    public String totalPrice;
    /**
     * 实收金额
     */
    public String transactionPrice;
    /**
     * 成本价格
     */
    public String wholePrice;

    /**
     * 关联订单Id
     */
    public String relatedId;

    public String getBizId() {
        return bizId;
    }

    public int getClassify() {
        return classify;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getConsignTime() {
        return consignTime;
    }

    public String getConsumerId() {
        return consumerId;
    }

    public String getConsumerName() {
        return consumerName;
    }

    public String getCoupon() {
        return coupon;
    }

    public String getCouponIds() {
        return couponIds;
    }

    /**
     * Coupon status code as an int; it reads 0 when never set.
     */
    public int getCouponsStatus() {
        return couponsStatus;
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

    /**
     * Returns the stored discount. The value is only normalised when written through setDiscount,
     * so a value assigned directly to the field, or left at 0, comes back unchanged.
     */
    public int getDiscount() {
        return discount;
    }

    /**
     * TextUtils.isEmpty treats null and the zero-length string alike, and in both cases the field
     * itself is overwritten with 0.0. After the first call the object no longer holds null, and
     * toString shows 0.0. A string made only of spaces is not empty and is returned as is.
     */
    public String getDiscountPrice() {
        if (TextUtils.isEmpty(discountPrice)) discountPrice = "0.0";
        return discountPrice;
    }

    public String getFinishTime() {
        return finishTime;
    }

    /**
     * This is a boxed Double, so an unset freight price returns null, and unboxing that null into
     * a double throws a NullPointerException.
     */
    public Double getFreePrice() {
        return freePrice;
    }

    /**
     * goodsNum and itemNum are separate counts, and neither is computed from orderGoods here.
     */
    public int getGoodsNum() {
        return goodsNum;
    }

    public String getIntegral() {
        return integral;
    }

    public int getItemNum() {
        return itemNum;
    }

    /**
     * Returns the list reference itself, so changes the caller makes to the list show up in this
     * order.
     */
    public List<OrdersGoodsEntity> getOrderGoods() {
        return orderGoods;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public String getPayTypeIds() {
        return payTypeIds;
    }

    /**
     * May be null, like freePrice, because the field is a boxed Double.
     */
    public Double getReducePrice() {
        return reducePrice;
    }

    public String getRelatedId() {
        return relatedId;
    }

    public String getRemark() {
        return remark;
    }

    public int getStatus() {
        return status;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getStoreOrder() {
        return storeOrder;
    }

    /**
     * Uses the same lazy default as getDiscountPrice: an empty or null total becomes 0.0 and is
     * stored, so calling this getter changes the object's state.
     */
    public String getTotalPrice() {
        if (TextUtils.isEmpty(totalPrice)) totalPrice = "0.0";
        return totalPrice;
    }

    /**
     * Applies the 0.0 default to the received amount and writes it back, following the same rule
     * as the total price.
     */
    public String getTransactionPrice() {
        if (TextUtils.isEmpty(transactionPrice)) transactionPrice = "0.0";
        return transactionPrice;
    }

    public int getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    /**
     * Unlike the other price getters, this one returns 0.00 with two decimals and leaves the field
     * untouched, so toString still prints null or empty for an unset cost price.
     */
    public String getWholePrice() {
        if (TextUtils.isEmpty(wholePrice)) return "0.00";
        return wholePrice;
    }

    public void setBizId(String bizId) {
        this.bizId = bizId;
    }

    public void setClassify(int classify) {
        this.classify = classify;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setConsignTime(String consignTime) {
        this.consignTime = consignTime;
    }

    public void setConsumerId(String consumerId) {
        this.consumerId = consumerId;
    }

    public void setConsumerName(String consumerName) {
        this.consumerName = consumerName;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    public void setCouponIds(String couponIds) {
        this.couponIds = couponIds;
    }

    public void setCouponsStatus(int couponsStatus) {
        this.couponsStatus = couponsStatus;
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

    /**
     * Any multiple of 100 is stored as 100. For example, 0, 100, 200 and -100 all become 100,
     * while 85 and 150 stay as given, so passing a discount of 0 stores 100.
     */
    public void setDiscount(int discount) {
        this.discount = discount % 100 == 0 ? 100 : discount;
    }

    /**
     * Stores the text exactly as given; the 0.0 fallback is applied only later, on read.
     */
    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public void setFreePrice(Double freePrice) {
        this.freePrice = freePrice;
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public void setItemNum(int itemNum) {
        this.itemNum = itemNum;
    }

    public void setOrderGoods(List<OrdersGoodsEntity> orderGoods) {
        this.orderGoods = orderGoods;
    }

    /**
     * Payment status as an int code, stored without checks.
     */
    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public void setPayTypeIds(String payTypeIds) {
        this.payTypeIds = payTypeIds;
    }

    public void setReducePrice(Double reducePrice) {
        this.reducePrice = reducePrice;
    }

    /**
     * ID of a linked order, kept as text with no lookup here.
     */
    public void setRelatedId(String relatedId) {
        this.relatedId = relatedId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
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

    public void setStoreOrder(String storeOrder) {
        this.storeOrder = storeOrder;
    }

    /**
     * No default is applied here; an empty string is kept until getTotalPrice replaces it.
     */
    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setTransactionPrice(String transactionPrice) {
        this.transactionPrice = transactionPrice;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Stored as given; getWholePrice supplies 0.00 on read without writing it back.
     */
    public void setWholePrice(String wholePrice) {
        this.wholePrice = wholePrice;
    }

    @Override
    public String toString() {
        // Prints the raw fields rather than the getters, so price fields show null or empty unless
        // a getter has already filled them in. The orderGoods list prints through each line's
        // toString, and the base class text follows.
        return  "OrderEntity{" +
                "bizId='" + bizId + '\'' +
                ", createTime='" + createTime + '\'' +
                ", type=" + type +
                ", typeName='" + typeName + '\'' +
                ", classify=" + classify +
                ", payStatus=" + payStatus +
                ", payTypeIds='" + payTypeIds + '\'' +
                ", couponsStatus=" + couponsStatus +
                ", itemNum=" + itemNum +
                ", goodsNum=" + goodsNum +
                ", status=" + status +
                ", consumerId='" + consumerId + '\'' +
                ", consumerName='" + consumerName + '\'' +
                ", coupon='" + coupon + '\'' +
                ", couponIds='" + couponIds + '\'' +
                ", creatorId='" + creatorId + '\'' +
                ", creatorName='" + creatorName + '\'' +
                ", consignTime='" + consignTime + '\'' +
                ", finishTime='" + finishTime + '\'' +
                ", storeId='" + storeId + '\'' +
                ", storeOrder='" + storeOrder + '\'' +
                ", storeName='" + storeName + '\'' +
                ", companyId='" + companyId + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", discount=" + discount +
                ", discountPrice='" + discountPrice + '\'' +
                ", integral='" + integral + '\'' +
                ", orderGoods=" + orderGoods +
                ", remark='" + remark + '\'' +
                ", totalPrice='" + totalPrice + '\'' +
                ", transactionPrice='" + transactionPrice + '\'' +
                ", wholePrice='" + wholePrice + '\'' +
                ", relatedId='" + relatedId + '\'' +
                "} " + super.toString();
    }
}
