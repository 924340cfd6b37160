/*
 * Holds a titled record for a store on top of BaseEntity, with type, remark and timestamps, plus a
 * nested TemporaryObj. The nested object carries member details, coupon data, price figures, a
 * goods count and a list of TemporaryGoods. Accessors are plain except the discount pair, which
 * maps null, and on write any multiple of 100, to 100. No price field is computed from another
 * here, and each holds only what was set.
 */
package com.suke.entry;

import java.util.List;

public class TemporaryEntry extends BaseEntity {


    public String companyId;
    public String createTime;
    public String creatorId;
    /**
     * Null until set; readers of getObj must handle that.
     */
    public TemporaryObj obj;
    public String storeId;
    public String title;
    public Integer type;
    public String updateTime;
    public String remark;

    public String getCompanyId() {
        return companyId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public TemporaryObj getObj() {
        return obj;
    }

    public String getRemark() {
        return remark;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getTitle() {
        return title;
    }

    public Integer getType() {
        return type;
    }

    public String getUpdateTime() {
        return updateTime;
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

    public void setObj(TemporaryObj obj) {
        this.obj = obj;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public static class TemporaryObj {

        public String creatorId;
        public String creatorName;
        /**
         * Boxed so it can be null; getDiscount reports null as 100, and setDiscount stores 100 for
         * null or any multiple of 100.
         */
        public Integer discount;
        public Double coupon;
        public String couponIds;
        public Double discountPrice;
        /**
         * Primitive, so it reads 0 when unset rather than null.
         */
        public int goodsNum;
        public Integer integral;
        public String memberId;
        public String memberName;
        /**
         * Stored and returned by reference; goodsNum is a separate value and is not derived from
         * this list's size.
         */
        public List<TemporaryGoods> orderGoods;
        public Double reducePrice;
        public String remark;
        /**
         * Prices are nullable Doubles, and this class does not relate them; totalPrice,
         * discountPrice, reducePrice and transactionPrice each hold only what was set.
         */
        public Double totalPrice;
        public Double transactionPrice;

        public Double getCoupon() {
            return coupon;
        }

        public String getCouponIds() {
            return couponIds;
        }

        public String getCreatorId() {
            return creatorId;
        }

        public String getCreatorName() {
            return creatorName;
        }

        public Integer getDiscount() {
            // Covers a null reaching the public field without passing through setDiscount: null
            // returns 100, and 85 returns 85.
            return discount == null ? Integer.valueOf(100) : discount;
        }

        public Double getDiscountPrice() {
            return discountPrice;
        }

        public int getGoodsNum() {
            return goodsNum;
        }

        public Integer getIntegral() {
            return integral;
        }

        public String getMemberId() {
            return memberId;
        }

        public String getMemberName() {
            return memberName;
        }

        public List<TemporaryGoods> getOrderGoods() {
            return orderGoods;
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

        public void setCoupon(Double coupon) {
            this.coupon = coupon;
        }

        public void setCouponIds(String couponIds) {
            this.couponIds = couponIds;
        }

        public void setCreatorId(String creatorId) {
            this.creatorId = creatorId;
        }

        public void setCreatorName(String creatorName) {
            this.creatorName = creatorName;
        }

        public void setDiscount(Integer discount) {

            // The null test comes first so the modulo never unboxes null. Examples: null, 0, 100,
            // 200 and -100 all store 100, while 85 and 150 are stored as given.
            this.discount = discount == null || discount % 100 == 0 ? Integer.valueOf(100) : discount;
        }

        public void setDiscountPrice(Double discountPrice) {
            this.discountPrice = discountPrice;
        }

        public void setGoodsNum(int goodsNum) {
            this.goodsNum = goodsNum;
        }

        public void setIntegral(Integer integral) {
            this.integral = integral;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }

        public void setMemberName(String memberName) {
            this.memberName = memberName;
        }

        public void setOrderGoods(List<TemporaryGoods> orderGoods) {
            this.orderGoods = orderGoods;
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
    }
}
