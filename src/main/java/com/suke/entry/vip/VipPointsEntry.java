/*
 * Records one points entry for a member: int type and value fields, int exsitValue and orginValue,
 * store, order and creator data, a String transactionPrice, and a list of PayDetailListBean
 * payment rows. Each PayDetailListBean holds one payment line with an int integralNumber and
 * orderType, String prices, and a payment name and type id. The int fields read as 0 when unset.
 * storesId and updateTime are typed Object, so their runtime values decide how they print and
 * whether the record can be written by Java serialization.
 */
package com.suke.entry.vip;

import java.io.Serializable;
import java.util.List;

public class VipPointsEntry implements Serializable {

    public String id;
    public String memberId;
    public String orderId;
    /**
     * type carries no interpretation in this class; because it is an int, an unset entry also
     * reads as 0.
     */
    public int type;
    public int value;
    /**
     * exsitValue and orginValue are kept as separate ints next to value, and nothing here keeps
     * them consistent with each other.
     */
    public int exsitValue;
    public int orginValue;
    public String remark;
    public String storeId;
    public String storeName;
    /**
     * A String, so it needs parsing before arithmetic, the same as totalPrice and transactionPrice
     * in PayDetailListBean.
     */
    public String transactionPrice;
    public String creatorId;
    public String createTime;
    public String creatorName;
    public String companyId;
    /**
     * May be null. getPayDetailList returns this same list, so edits by a caller change this
     * entry.
     */
    public List<PayDetailListBean> payDetailList;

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

    public int getExsitValue() {
        return exsitValue;
    }

    public String getId() {
        return id;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getOrginValue() {
        return orginValue;
    }

    public List<PayDetailListBean> getPayDetailList() {
        return payDetailList;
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

    public String getTransactionPrice() {
        return transactionPrice;
    }

    public int getType() {
        return type;
    }

    public int getValue() {
        return value;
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

    public void setExsitValue(int exsitValue) {
        this.exsitValue = exsitValue;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrginValue(int orginValue) {
        this.orginValue = orginValue;
    }

    public void setPayDetailList(List<PayDetailListBean> payDetailList) {
        this.payDetailList = payDetailList;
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

    public void setTransactionPrice(String transactionPrice) {
        this.transactionPrice = transactionPrice;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setValue(int value) {
        this.value = value;
    }

    /**
     * Static nested and Serializable, so payment rows can be built without an outer entry and
     * serialized along with it.
     */
    public static class PayDetailListBean implements Serializable {
        public String id;
        /**
         * Primitive ints, so a row missing integralNumber or orderType reads as 0.
         */
        public int integralNumber;
        public String consumerId;
        public String consumerName;
        public String orderId;
        public int orderType;
        public String storeId;
        /**
         * Typed Object, unlike the String storeId just above, so callers must cast it, and its
         * runtime type must be Serializable for the row to serialize.
         */
        public Object storesId;
        public String payTypeId;
        public String totalPrice;
        public String transactionPrice;
        public String payName;
        public String createTime;
        /**
         * Typed Object, while createTime is a String, so getUpdateTime gives no guaranteed type
         * and the caller must check before casting.
         */
        public Object updateTime;
        public String creatorId;
        public String creatorName;
        public String companyId;

        public String getCompanyId() {
            return companyId;
        }

        public String getConsumerId() {
            return consumerId;
        }

        public String getConsumerName() {
            return consumerName;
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

        public int getIntegralNumber() {
            return integralNumber;
        }

        public String getOrderId() {
            return orderId;
        }

        public int getOrderType() {
            return orderType;
        }

        public String getPayName() {
            return payName;
        }

        public String getPayTypeId() {
            return payTypeId;
        }

        public String getStoreId() {
            return storeId;
        }

        public Object getStoresId() {
            return storesId;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public String getTransactionPrice() {
            return transactionPrice;
        }

        public Object getUpdateTime() {
            return updateTime;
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

        public void setIntegralNumber(int integralNumber) {
            this.integralNumber = integralNumber;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setOrderType(int orderType) {
            this.orderType = orderType;
        }

        public void setPayName(String payName) {
            this.payName = payName;
        }

        public void setPayTypeId(String payTypeId) {
            this.payTypeId = payTypeId;
        }

        public void setStoreId(String storeId) {
            this.storeId = storeId;
        }

        public void setStoresId(Object storesId) {
            this.storesId = storesId;
        }

        public void setTotalPrice(String totalPrice) {
            this.totalPrice = totalPrice;
        }

        public void setTransactionPrice(String transactionPrice) {
            this.transactionPrice = transactionPrice;
        }

        public void setUpdateTime(Object updateTime) {
            this.updateTime = updateTime;
        }
    }
}
