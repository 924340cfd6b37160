/*
 * Holds one goods line of an order as a mutable bean: order and goods identifiers, creator and
 * consumer details, prices and stock counts kept mostly as strings, and the GoodsSizeStock object
 * the line refers to. Every field is public and also has a getter and setter. The only setter that
 * changes its input is setDiscount, and writing a field directly skips it. deepClone makes an
 * independent copy of the whole object graph by serializing it to memory and reading it back.
 * toString prints every field declared in this class.
 */
package com.suke.entry.order;

import com.suke.entry.BaseEntity;
import com.suke.entry.stock.GoodsSizeStock;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;

public class OrdersGoodsEntity extends BaseEntity {


    /**
     * Times are plain strings; no format is parsed or checked here.
     */
    public String createTime;
    public String orderId;
    public int type;
    public String typeName;
    public String creatorId;
    public String creatorName;
    public String updateTime;
    public String orderNo;
    public String companyId;
    public String storeId;
    public String goodsId;

    /**
     * Stock counts are text, so callers must parse them before doing arithmetic; null or
     * non-numeric values are stored untouched.
     */
    public String originStockNum;

    public String changeStockNum;
    public String consumePrice;
    /**
     * Only setDiscount normalizes this value; assigning the public field directly stores it as
     * given.
     */
    public int discount;
    public String discountPrice;
    /**
     * Boxed, so unlike the int fields it can be null, and toString then prints "null".
     */
    public Double discountOriginPrice;
    public String goodsCode;
    public int goodsNum;

    public String originPrice;
    public String remark;
    public String stockId;
    /**
     * A whole object rather than just an id; deepClone copies it along with this entity, so it
     * must be serializable too.
     */
    public GoodsSizeStock stockStock;

    public String consumerId;

    public String consumerName;

    /**
     * Copies through Java serialization, so nested objects such as stockStock are copied rather
     * than shared. The caller must cast the result. Writing fails with NotSerializableException if
     * this object or anything it references is not serializable.
     */
    public Object deepClone() throws IOException, OptionalDataException, ClassNotFoundException {
        /* 写入当前对象的二进制流 */
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ObjectOutputStream oos = null;
        // The stream header written by this constructor is what the ObjectInputStream below reads
        // first, so the constructor must run before toByteArray is taken.
        oos = new ObjectOutputStream(bos);
        oos.writeObject(this);

        /* 读出二进制流产生的新对象 */
        ByteArrayInputStream bis = new ByteArrayInputStream(bos.toByteArray());
        ObjectInputStream ois = new ObjectInputStream(bis);
        oos.close();
        bos.close();
        // Builds a fresh instance from the bytes; the original object is left unchanged.
        Object m = ois.readObject();
        ois.close();
        bis.close();
        return m;
    }


    public String getChangeStockNum() {
        return changeStockNum;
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

    public String getCreatorId() {
        return creatorId;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public int getDiscount() {
        return discount;
    }

    public Double getDiscountOriginPrice() {
        return discountOriginPrice;
    }

    public String getDiscountPrice() {
        return discountPrice;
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

    public String getOrderId() {
        return orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOriginPrice() {
        return originPrice;
    }

    public String getOriginStockNum() {
        return originStockNum;
    }

    public String getRemark() {
        return remark;
    }

    public String getStockId() {
        return stockId;
    }

    public GoodsSizeStock getStockStock() {
        return stockStock;
    }

    public String getStoreId() {
        return storeId;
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

    public void setChangeStockNum(String changeStockNum) {
        this.changeStockNum = changeStockNum;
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

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }


    /**
     * Any multiple of 100 is stored as 100. For example 0, 100, 200 and -100 all become 100, while
     * 85 stays 85 and 150 stays 150, because 150 % 100 is 50.
     */
    public void setDiscount(int discount) {
        this.discount = (discount % 100 == 0) ? 100 : discount;
    }

    public void setDiscountOriginPrice(Double discountOriginPrice) {
        this.discountOriginPrice = discountOriginPrice;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOriginPrice(String originPrice) {
        this.originPrice = originPrice;
    }

    public void setOriginStockNum(String originStockNum) {
        this.originStockNum = originStockNum;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStockId(String stockId) {
        this.stockId = stockId;
    }

    public void setStockStock(GoodsSizeStock stockStock) {
        this.stockStock = stockStock;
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

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Lists every field declared here but none from BaseEntity, unlike SalesStatisticEntity, which
     * appends super.toString(). stockStock is printed through its own toString.
     */
    @Override
    public String toString() {
        return "OrdersGoodsEntity{" +
                "createTime='" + createTime + '\'' +
                ", orderId='" + orderId + '\'' +
                ", type=" + type +
                ", typeName='" + typeName + '\'' +
                ", creatorId='" + creatorId + '\'' +
                ", creatorName='" + creatorName + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", orderNo='" + orderNo + '\'' +
                ", companyId='" + companyId + '\'' +
                ", storeId='" + storeId + '\'' +
                ", goodsId='" + goodsId + '\'' +
                ", originStockNum='" + originStockNum + '\'' +
                ", changeStockNum='" + changeStockNum + '\'' +
                ", consumePrice='" + consumePrice + '\'' +
                ", discount=" + discount +
                ", discountPrice='" + discountPrice + '\'' +
                ", discountOriginPrice=" + discountOriginPrice +
                ", goodsCode='" + goodsCode + '\'' +
                ", goodsNum=" + goodsNum +
                ", originPrice='" + originPrice + '\'' +
                ", remark='" + remark + '\'' +
                ", stockId='" + stockId + '\'' +
                ", stockStock=" + stockStock +
                ", consumerId='" + consumerId + '\'' +
                ", consumerName='" + consumerName + '\'' +
                '}';
    }
}
