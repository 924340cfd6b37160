/*
 * Describes goods a member can buy, with an optional list of related items, as a mutable value
 * object. Most getters return their field unchanged, but the four colour and size getters
 * substitute defaults when the field is null or empty: "0" for the ids and the labels "均色" and
 * "均码" for the names. Unlike DepositHistoryEntry, these defaults are only returned and never
 * written back, so the public fields keep the raw value and reading them directly skips the
 * fallback. Prices and existingNumber are Strings, with goodsNum an int.
 */
package com.suke.entry.vip;

import android.text.TextUtils;

import com.suke.entry.BaseEntity;

import java.util.List;

/**
 * 会员可购买的商品对象
 */

public class MemberBuyGoods extends BaseEntity{

    public String available;
    public String colorId;
    public String colorName;
    public String companyId;
    public String consumePrice;
    public String consumerId;
    public String consumerName;
    public String createTime;
    public String discountPrice;
    /**
     * Kept as text here, while the nested RelevanceVosBean stores its existingNumber as an int, so
     * values moved between them need conversion.
     */
    public String existingNumber;
    public String goodsCode;
    public String goodsId;
    public int goodsNum;
    public String images;
    public String modifyTime;
    public String orderId;
    public String originPrice;
    public String payStatus;
    public String sizeId;
    public String sizeName;
    public String status;
    public String storeId;
    /**
     * May be null when never set; getRelevanceVos returns this same list instance, so edits
     * through it change this object.
     */
    public List<RelevanceVosBean> relevanceVos;

    public String getAvailable() {
        return available;
    }

    public String getColorId() {
        // Null and "" both count as empty. For example, colorId null yields "0", while "17" is
        // returned as is. The field itself stays null.
        if (TextUtils.isEmpty(colorId)){
            return "0";
        }
        return colorId;
    }

    public String getColorName() {
        if (TextUtils.isEmpty(colorName)){
            // Fallback label for a missing colour name, returned without touching the field.
            return "均色";
        }
        return colorName;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getConsumePrice() {
        return consumePrice;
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

    public String getDiscountPrice() {
        return discountPrice;
    }

    public String getExistingNumber() {
        return existingNumber;
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public String getImages() {
        return images;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOriginPrice() {
        return originPrice;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public String getSizeId() {
        // Same rule as getColorId: an empty size id reads as "0", so callers cannot tell a missing
        // id from one really set to "0".
        if (TextUtils.isEmpty(sizeId)){
            return "0";
        }
        return sizeId;
    }

    public String getSizeName() {
        if (TextUtils.isEmpty(sizeName)){
            // Fallback label for a missing size name; setting sizeName to "" still reads back as
            // this label.
            return "均码";
        }
        return sizeName;
    }

    public String getStatus() {
        return status;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setAvailable(String available) {
        this.available = available;
    }

    /**
     * Storing null or "" is accepted; the getter's default hides it only on read.
     */
    public void setColorId(String colorId) {
        this.colorId = colorId;
    }

    public void setColorName(String colorName) {
        this.colorName = colorName;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setConsumePrice(String consumePrice) {
        this.consumePrice = consumePrice;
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

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    public void setExistingNumber(String existingNumber) {
        this.existingNumber = existingNumber;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    /**
     * goodsNum is an int with no lower bound enforced, so a zero or negative count is stored as
     * given.
     */
    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOriginPrice(String originPrice) {
        this.originPrice = originPrice;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public void setSizeId(String sizeId) {
        this.sizeId = sizeId;
    }

    public void setSizeName(String sizeName) {
        this.sizeName = sizeName;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public List<RelevanceVosBean> getRelevanceVos() {
        return relevanceVos;
    }

    public void setRelevanceVos(List<RelevanceVosBean> relevanceVos) {
        this.relevanceVos = relevanceVos;
    }

    /**
     * One related item with its own existingNumber and isBuy, both ints that read 0 until set; its
     * getters and setters do no defaulting.
     */
    public static class RelevanceVosBean {

        public String createTime;
        public int existingNumber;
        public String goodsCode;
        public String id;
        public String images;
        /**
         * Held as a plain int with no check on its values; the setter keeps whatever number is
         * given.
         */
        public int isBuy;
        public String modifyTime;

        public String getCreateTime() {
            return createTime;
        }

        public int getExistingNumber() {
            return existingNumber;
        }

        public String getGoodsCode() {
            return goodsCode;
        }

        public String getId() {
            return id;
        }

        public String getImages() {
            return images;
        }

        public int getIsBuy() {
            return isBuy;
        }

        public String getModifyTime() {
            return modifyTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setExistingNumber(int existingNumber) {
            this.existingNumber = existingNumber;
        }

        public void setGoodsCode(String goodsCode) {
            this.goodsCode = goodsCode;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImages(String images) {
            this.images = images;
        }

        public void setIsBuy(int isBuy) {
            this.isBuy = isBuy;
        }

        public void setModifyTime(String modifyTime) {
            this.modifyTime = modifyTime;
        }
    }
}
