/*
 * Holds one goods line for a single colour and size: identity, ownership, stock counts, prices and
 * discounts, as a Serializable plain object with public fields. Several getters replace missing
 * values with defaults: empty colour or size ids become "0", empty names become fixed labels, null
 * prices become 0.0 and a null discount becomes 100. The discount setters also normalise their
 * input. Because every field is public, code that reads or writes a field directly skips these
 * defaults and this normalisation, so it can see null or an unnormalised discount where the
 * accessor would not.
 */
package com.suke.entry;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * Each getter that supplies a default does so only when it is read. Nothing is filled in when the
 * object is built or deserialised, so the fields themselves can stay null or empty.
 */
public class TemporaryGoods implements Serializable {

    public String id;

    /**
     * 复合标识
     */
    public String compositeId;

    /**
     * 所属商品标识
     */
    public String goodsId;

    /**
     * 所属公司
     */
    public String companyId;

    /**
     * 所属单位
     */
    public String storeId;

    /**
     * 创建人ID
     */
    public String creatorId;

    /**
     * 创建人名称
     */
    public String creatorName;

    /**
     * 创建时间
     */
    public String createTime;

    /**
     * 最后修改时间
     */
    public String updateTime;

    /**
     * 备注
     */
    public String remark;

    /**
     * 商品编码
     */
    public String goodsCode;

    public String barCode;

    /**
     * 可售数量
     */
    public String available;

    public String colorId;

    public String colorName;

    public String sizeId;

    public String sizePid;

    public String sizeName;

    /**
     * 最大可用库存
     */
    public Integer currentCount;

    /**
     * 现存量
     */
    public Integer existingNumber;

    /**
     * 进货量
     */
    public Integer stockIn;

    /**
     * 出货量
     */
    public Integer stockOut;

    /**
     * Discount is stored as an integer in which 100 is the neutral value. setDiscount and
     * getDiscount both turn a missing value into 100.
     */
    public Integer discount;

    public String discountStr;

    /**
     * 会员折扣
     */
    public Integer memberDiscount;

    /**
     * 成本价
     */
    public Double costPrice;

    /**
     * 批发价
     */
    public Double customerPrice;

    /**
     * 零售价
     */
    public Double price;

    public String images;

    public String goodsdiscount;


    public String getAvailable() {
        return available;
    }

    public String getBarCode() {
        return barCode;
    }

    public String getColorId() {
        // TextUtils.isEmpty treats null and "" alike, so either one yields "0". A product with no
        // colour therefore still has a usable colour key.
        if(TextUtils.isEmpty(colorId)){
            return "0";
        }
        return colorId;
    }

    public String getColorName() {
        if(TextUtils.isEmpty(colorName)){
            // A missing colour name is shown as the fixed label "均色", which pairs with the "0" id
            // from getColorId.
            return "均色";
        }
        return colorName;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getCompositeId() {
        return compositeId;
    }

    public Double getCostPrice() {
        // A null cost price reads as 0.0, so callers can unbox and do arithmetic without a null
        // check. The same applies to getCustomerPrice and getPrice.
        if(costPrice ==null){
            return 0.0;
        }
        return costPrice;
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

    public Integer getCurrentCount() {
        // A null count reads as 0, so callers can compare it or add to it directly.
        if(currentCount==null){
            return 0;
        }
        return currentCount;
    }

    public Double getCustomerPrice() {
        if(customerPrice ==null){
            return 0.0;
        }
        return customerPrice;
    }

    public Integer getDiscount() {
        // Unlike the other defaulting getters, this one writes 100 back into the field. After the
        // first call a null discount stays 100 even when the field is read directly.
        if(discount==null){
            discount = 100;
        }
        return discount;
    }

    public String getDiscountStr() {
        return discountStr;
    }

    public Integer getExistingNumber() {
        // Unlike getCurrentCount, this getter has no default and can return null. The same holds
        // for getStockIn and getStockOut, so unboxing any of them to int can throw a
        // NullPointerException.
        return existingNumber;
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsdiscount() {
        return goodsdiscount;
    }

    public String getId() {
        return id;
    }

    public String getImages() {
        return images;
    }

    public Integer getMemberDiscount() {
        // Returns 100 for null but, unlike getDiscount, leaves the field null.
        if(memberDiscount==null){
            return 100;
        }
        return memberDiscount;
    }

    public Double getPrice() {
        if(price ==null){
            return 0.0;
        }
        return price;
    }

    public String getRemark() {
        return remark;
    }

    public String getSizeId() {
        // Same rule as getColorId: a null or empty size id becomes "0".
        if(TextUtils.isEmpty(sizeId)){
            return "0";
        }
        return sizeId;
    }

    public String getSizeName() {
        if(TextUtils.isEmpty(sizeName)){
            // A missing size name is shown as the fixed label "均码", which pairs with the "0" id
            // from getSizeId.
            return "均码";
        }
        return sizeName;
    }

    public String getSizePid() {
        return sizePid;
    }

    public Integer getStockIn() {
        return stockIn;
    }

    public Integer getStockOut() {
        return stockOut;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setAvailable(String available) {
        this.available = available;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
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

    public void setCompositeId(String compositeId) {
        this.compositeId = compositeId;
    }

    public void setCostPrice(Double costPrice) {
        this.costPrice = costPrice;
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

    public void setCurrentCount(Integer currentCount) {
        this.currentCount = currentCount;
    }

    public void setCustomerPrice(Double customerPrice) {
        this.customerPrice = customerPrice;
    }

    public void setDiscount(Integer discount) {
        // Any multiple of 100 is forced to 100, along with null. For example, 0 becomes 100, 200
        // becomes 100 and -100 becomes 100, while 85 is stored as 85. A zero discount therefore
        // can't be stored through this setter.
        if(discount==null||discount%100==0){
            discount = 100;
        }
        this.discount = discount;
    }

    public void setDiscountStr(String discountStr) {
        this.discountStr = discountStr;
    }

    public void setExistingNumber(Integer existingNumber) {
        this.existingNumber = existingNumber;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsdiscount(String goodsdiscount) {
        this.goodsdiscount = goodsdiscount;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public void setMemberDiscount(Integer memberDiscount) {
        // Same normalisation as setDiscount: null, or any value where value % 100 == 0, is stored
        // as 100.
        if(memberDiscount==null||memberDiscount%100==0){
            memberDiscount = 100;
        }
        this.memberDiscount = memberDiscount;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSizeId(String sizeId) {
        this.sizeId = sizeId;
    }

    public void setSizeName(String sizeName) {
        this.sizeName = sizeName;
    }

    public void setSizePid(String sizePid) {
        this.sizePid = sizePid;
    }

    public void setStockIn(Integer stockIn) {
        this.stockIn = stockIn;
    }

    public void setStockOut(Integer stockOut) {
        this.stockOut = stockOut;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
