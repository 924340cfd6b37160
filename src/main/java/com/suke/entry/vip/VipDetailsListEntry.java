/*
 * Wraps a result made of an int code, a message and a list of DataBean rows. Each DataBean holds
 * one goods row with color, size, consumer, order, price and status values, and its own list of
 * RelevanceVosBean items. Almost every DataBean value is a String, including prices and counts,
 * while RelevanceVosBean keeps existingNumber and isBuy as ints. Both nested classes are static
 * and Serializable, so they can be created without an outer instance and the whole tree can be
 * written by Java serialization when the lists used are serializable.
 */
package com.suke.entry.vip;

import java.io.Serializable;
import java.util.List;

public class VipDetailsListEntry implements Serializable {
    /**
     * A primitive, so a result whose code was never set reads as 0.
     */
    public int code;
    public String message;
    /**
     * May be null. getData returns this same list, not a copy, so changes made by a caller show up
     * in this object.
     */
    public List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so rows can be built on their own. Prices and counts are Strings, so any
     * arithmetic needs parsing, and Integer.parseInt or Double.parseDouble throws
     * NumberFormatException on null or non-numeric text.
     */
    public static class DataBean implements Serializable {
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
         * A String here, while the field with the same name in RelevanceVosBean is an int, so
         * values copied between the two need conversion.
         */
        public String existingNumber;
        public String goodsCode;
        public String goodsId;
        /**
         * A String like the price fields, so it needs parsing before it can be summed or compared
         * as a number.
         */
        public String goodsNum;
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
         * May be null when a row has no related items; getRelevanceVos hands back the same list
         * object.
         */
        public List<RelevanceVosBean> relevanceVos;

        public String getAvailable() {
            return available;
        }

        public String getColorId() {
            return colorId;
        }

        public String getColorName() {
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

        public String getGoodsNum() {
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
            return sizeId;
        }

        public String getSizeName() {
            return sizeName;
        }

        public String getStatus() {
            return status;
        }

        public String getStoreId() {
            return storeId;
        }

        public List<RelevanceVosBean> getRelevanceVos() {
            // Returns the stored list itself, so callers should check for null before iterating.
            return relevanceVos;
        }

        public void setAvailable(String available) {
            this.available = available;
        }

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

        public void setGoodsNum(String goodsNum) {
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

        public void setRelevanceVos(List<RelevanceVosBean> relevanceVos) {
            this.relevanceVos = relevanceVos;
        }

        /**
         * Both ints here default to 0 when unset, so 0 is returned both for a missing value and
         * for a real 0.
         */
        public static class RelevanceVosBean implements Serializable {
            public String createTime;
            public int existingNumber;
            public String goodsCode;
            public String id;
            public String images;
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
                // Returns the raw int without interpreting it; a row that never had it set reads
                // as 0.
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

}
