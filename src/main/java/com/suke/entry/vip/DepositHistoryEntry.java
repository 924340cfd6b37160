/*
 * Describes one stored-value history record together with its list of payment detail rows, both
 * Serializable, so the whole record can go through Java serialization as long as the list and its
 * contents can. Most accessors return or replace their field unchanged. getSalePrice and
 * getTransactionPrice differ: when their field is null or empty they write "0.0" back into it
 * before returning, so the first read changes the object's state and later direct reads of the
 * public field see "0.0". Prices stay as Strings throughout, so callers parse them.
 */
package com.suke.entry.vip;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 储值会员历史记录
 */

public class DepositHistoryEntry implements Serializable{

    public String companyId;
    public String createTime;
    public String creatorId;
    public String creatorName;
    public String finalPrice;
    public String id;
    public String memberId;
    public String memberName;
    public String name;
    /**
     * May be null when never set; the getter returns this same list instance, so changes made
     * through it affect this record.
     */
    public List<PayDetailListBean> payDetailList;
    /**
     * printOrder and type are ints with default 0 and no range checks, so any value passed to
     * their setters is kept.
     */
    public int printOrder;
    public String remark;
    public String salePrice;
    public String salerId;
    public String salerName;
    public String storeId;
    public String storeName;
    public String totalPrice;
    public String transactionPrice;
    public int type;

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

    public String getFinalPrice() {
        return finalPrice;
    }

    public String getId() {
        return id;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getName() {
        return name;
    }

    public List<PayDetailListBean> getPayDetailList() {
        return payDetailList;
    }

    public int getPrintOrder() {
        return printOrder;
    }

    public String getRemark() {
        return remark;
    }

    public String getSalePrice() {
        // TextUtils.isEmpty treats both null and "" as empty. For example, with salePrice null the
        // result is "0.0" and the field now holds "0.0", while "12.5" is returned untouched. A
        // string of only spaces is not empty and passes through.
        if (TextUtils.isEmpty(salePrice)){
            // Assigning the default rather than just returning it makes the fallback stick:
            // serializing the object after this call stores "0.0" instead of null.
            salePrice = "0.0";
        }
        return salePrice;
    }

    public String getSalerId() {
        return salerId;
    }

    public String getSalerName() {
        return salerName;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public String getTransactionPrice() {
        // Same fallback as getSalePrice: null or "" becomes "0.0" both in the result and in the
        // field. totalPrice and finalPrice get no such default and can come back null.
        if (TextUtils.isEmpty(transactionPrice)){
            transactionPrice = "0.0";
        }
        return transactionPrice;
    }

    public int getType() {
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

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public void setFinalPrice(String finalPrice) {
        this.finalPrice = finalPrice;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPayDetailList(List<PayDetailListBean> payDetailList) {
        this.payDetailList = payDetailList;
    }

    public void setPrintOrder(int printOrder) {
        this.printOrder = printOrder;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Setting null or "" here is allowed; the empty value lasts only until getSalePrice is next
     * called.
     */
    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public void setSalerId(String salerId) {
        this.salerId = salerId;
    }

    public void setSalerName(String salerName) {
        this.salerName = salerName;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    /**
     * Likewise, an empty transactionPrice set here is replaced with "0.0" on the next
     * getTransactionPrice call.
     */
    public void setTransactionPrice(String transactionPrice) {
        this.transactionPrice = transactionPrice;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * One payment row of the record. It has its own totalPrice and transactionPrice with plain
     * getters, so unlike the outer class an empty value comes back as null or "" rather than
     * "0.0".
     */
    public static class PayDetailListBean implements Serializable {

        public String companyId;
        public String consumerId;
        public String consumerName;
        public String createTime;
        public String creatorId;
        public String creatorName;
        public String id;
        /**
         * integralNumber and orderType are ints defaulting to 0; storesId and updateTime are
         * Object and returned without a cast.
         */
        public int integralNumber;
        public String orderId;
        public int orderType;
        public String payName;
        public String payTypeId;
        public String storeId;
        public Object storesId;
        public String totalPrice;
        public String transactionPrice;
        public Object updateTime;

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

        /**
         * Returned as the stored Object; callers must check its type, since nothing here fixes it.
         */
        public Object getStoresId() {
            return storesId;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        /**
         * No empty-value default here, in contrast to the outer
         * DepositHistoryEntry.getTransactionPrice.
         */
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
