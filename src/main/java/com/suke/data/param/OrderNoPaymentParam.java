/*
 * Carries an unpaid order for submission: the creator and the member, the coupon, points and price
 * adjustments, the totals, and one nested entry per goods line. Amounts are boxed, so unset ones
 * stay null and buildToJson leaves them out of the JSON. Both the order and each line keep a
 * discount that defaults to 100, and their setters and getters normalize it.
 */
package com.suke.data.param;

import java.util.List;
import java.util.Set;

public class OrderNoPaymentParam extends BaseParam {

    public String id;
    // 收银员 ID
    public String creatorId;
    // 会员 ID
    public String consumerId;
    public String consumerName;
    public String couponIds;
    public Double integral;//本次抵扣额的积分数量
    public Double coupon;//抵用券金额
    public Double discountPrice;//优惠金额
    public Double reducePrice;//抹零金额
    public Double freePrice;//免单金额
    public Double totalPrice;
    public Double wholePrice;//整单 = 应收
    public Double transactionPrice;//实际收款
    /**
     * This is boxed like the amounts, so null means not set and is omitted from the JSON rather
     * than sent as 0.
     */
    public Integer produceIntegralNumber;
    public Integer allowIntegral;//是否使用积分
    public String remark;//订单备注
    /**
     * buildToJson writes this as a nested JSON array of OrderGoodsBean objects.
     */
    public List<OrderGoodsBean> orderGoods;
    /**
     * The field is public, so a direct write skips setDiscount. buildToJson reads the field
     * itself, so a directly written 0 or -1 is sent as is, even though getDiscount reports 100 for
     * 0.
     */
    public int discount = 100;

    public Integer getAllowIntegral() {
        return allowIntegral;
    }

    public String getConsumerId() {
        return consumerId;
    }

    public String getConsumerName() {
        return consumerName;
    }

    public Double getCoupon() {
        return coupon;
    }

    public String getCouponIds() {
        return couponIds;
    }

    public String getCreatorId() {
        return creatorId;
    }

    /**
     * Only 0 is mapped to 100 here. A field holding 85 returns 85 and 0 returns 100, but a
     * directly written -1 returns -1, because only setDiscount also maps -1.
     */
    public int getDiscount() {
        return discount == 0 ? 100 : discount;
    }

    public Double getDiscountPrice() {
        return discountPrice;
    }

    public Double getFreePrice() {
        return freePrice;
    }

    public String getId() {
        return id;
    }

    public Double getIntegral() {
        return integral;
    }

    public List<OrderNoPaymentParam.OrderGoodsBean> getOrderGoods() {
        return orderGoods;
    }

    public Integer getProduceIntegralNumber() {
        return produceIntegralNumber;
    }

    public Double getReducePrice() {
        return reducePrice;
    }

    public String getRemark() {
        return remark;
    }

    public Double getTotalPrice() {
        return totalPrice;
    }

    public Double getTransactionPrice() {
        return transactionPrice;
    }

    public Double getWholePrice() {
        return wholePrice;
    }

    public void setAllowIntegral(Integer allowIntegral) {
        this.allowIntegral = allowIntegral;
    }

    public void setConsumerId(String consumerId) {
        this.consumerId = consumerId;
    }

    public void setConsumerName(String consumerName) {
        this.consumerName = consumerName;
    }

    public void setCoupon(Double coupon) {
        this.coupon = coupon;
    }

    public void setCouponIds(String couponIds) {
        this.couponIds = couponIds;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    public void setDiscount(int discount) {
        // Both 0 and -1 become 100, so setDiscount(0) and setDiscount(-1) store 100 while
        // setDiscount(90) stores 90. Any other value, negative or above 100, is stored unchanged.
        this.discount = discount == 0 || discount == -1 ? 100 : discount;
    }

    public void setDiscountPrice(Double discountPrice) {
        this.discountPrice = discountPrice;
    }

    public void setFreePrice(Double freePrice) {
        this.freePrice = freePrice;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIntegral(Double integral) {
        this.integral = integral;
    }

    /**
     * The caller's list itself is stored without copying, so later changes to that list show up in
     * this order.
     */
    public void setOrderGoods(List<OrderNoPaymentParam.OrderGoodsBean> orderGoods) {
        this.orderGoods = orderGoods;
    }

    public void setProduceIntegralNumber(Integer produceIntegralNumber) {
        this.produceIntegralNumber = produceIntegralNumber;
    }

    public void setReducePrice(Double reducePrice) {
        this.reducePrice = reducePrice;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTotalPrice(Double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setTransactionPrice(Double transactionPrice) {
        this.transactionPrice = transactionPrice;
    }

    public void setWholePrice(Double wholePrice) {
        this.wholePrice = wholePrice;
    }

    /**
     * One goods line of the order. It does not extend BaseParam, so it has no buildToJson of its
     * own and reaches JSON through the enclosing order's buildToJson.
     */
    public static class OrderGoodsBean {
        public String goodsCode;
        public String stockId;//库存id
        public String storeId;//店铺id
        public String consumerId;//会员id
        public String consumerName;
        /**
         * This is a primitive, so an unset count is 0 and is always included in the JSON.
         */
        public int goodsNum;
        /**
         * Per-line points are a Double here, while the order-level point count is an Integer.
         */
        public Double produceIntegral;//本次商品产生的积分
        public Double discountPrice;
        public Double discountOriginPrice;//优惠后的原价(其实就是商品优惠后的金额) = 实付
        public Double originPrice;//原价
        public Double consumePrice;//实际消费单价
        public String remark;
        public Set<Integer> priceModify;//有值表示当前商品曾修改过价格
        /**
         * Uses the same default and normalization as the order-level discount, kept separately for
         * each line.
         */
        public int discount = 100;

        public Double getConsumePrice() {
            return consumePrice;
        }

        public String getConsumerId() {
            return consumerId;
        }

        public String getConsumerName() {
            return consumerName;
        }

        public int getDiscount() {
            return discount == 0 ? 100 : discount;
        }

        public Double getDiscountOriginPrice() {
            return discountOriginPrice;
        }

        public Double getDiscountPrice() {
            return discountPrice;
        }

        public String getGoodsCode() {
            return goodsCode;
        }

        public int getGoodsNum() {
            return goodsNum;
        }

        public Double getOriginPrice() {
            return originPrice;
        }

        public Set<Integer> getPriceModify() {
            return priceModify;
        }

        public Double getProduceIntegral() {
            return produceIntegral;
        }

        public String getRemark() {
            return remark;
        }

        public String getStockId() {
            return stockId;
        }

        public String getStoreId() {
            return storeId;
        }

        public void setConsumePrice(Double consumePrice) {
            this.consumePrice = consumePrice;
        }

        public void setConsumerId(String consumerId) {
            this.consumerId = consumerId;
        }

        public void setConsumerName(String consumerName) {
            this.consumerName = consumerName;
        }

        public void setDiscount(int discount) {
            // Here too, 0 and -1 store 100. Setting the order discount does not change this value.
            this.discount = discount == 0 || discount == -1 ? 100 : discount;
        }

        public void setDiscountOriginPrice(Double discountOriginPrice) {
            this.discountOriginPrice = discountOriginPrice;
        }

        public void setDiscountPrice(Double discountPrice) {
            this.discountPrice = discountPrice;
        }

        public void setGoodsCode(String goodsCode) {
            this.goodsCode = goodsCode;
        }

        public void setGoodsNum(int goodsNum) {
            this.goodsNum = goodsNum;
        }

        public void setOriginPrice(Double originPrice) {
            this.originPrice = originPrice;
        }

        public void setPriceModify(Set<Integer> priceModify) {
            this.priceModify = priceModify;
        }

        public void setProduceIntegral(Double produceIntegral) {
            this.produceIntegral = produceIntegral;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setStockId(String stockId) {
            this.stockId = stockId;
        }

        public void setStoreId(String storeId) {
            this.storeId = storeId;
        }
    }
}
