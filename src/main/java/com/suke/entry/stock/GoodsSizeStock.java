/*
 * Describes the stock of one goods item for one colour and size, with inbound, outbound and
 * existing counts, a bar code and working fields for edited amounts. Its getters fill gaps: empty
 * colour, size and size parent ids read as "0", empty names read as "均色" or "均码", and null boxed
 * counts read as 0. compareTo orders records by orderNo when both sides have one, and otherwise by
 * the size name from getSizeName. deepClone makes an independent copy through a serialize-and-read
 * round trip.
 */
package com.suke.entry.stock;

import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;
import java.io.Serializable;

/**
 * Implements raw Comparable, so compareTo receives an Object and casts it; comparing with anything
 * that is not a GoodsSizeStock throws ClassCastException.
 */
public class GoodsSizeStock implements Serializable, Comparable {
    public String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String createTime;
    public String compositeId;
    public String goodsId;
    public String goodsCode;
    public String images;
    public String sizeId;
    public String sizeName;
    public String sizePid;
    public String colorId;
    public String colorName;
    public String creatorId;
    public String creatorName;
    /**
     * This count is a primitive int defaulting to 0, while stockIn, stockOut, orderNo and num are
     * boxed and can be null.
     */
    public int existingNumber;
    public String updateTime;
    public Integer orderNo;
    public String remark;
    public String companyId;
    public String storeId;
    public Integer stockIn;
    public Integer stockOut;
    public String barCode;

    public Integer num;

    public String getBarCode() {
        // Maps a null field to "". Because setBarCode stores empty input as null, an empty bar
        // code set through the setter reads back as "" here while toString prints it as null.
        return barCode==null?"":barCode;
    }

    public void setBarCode(String barCode) {
        // Empty input is normalised to null, so after this setter runs the field holds either null
        // or non-empty text, never "".
        this.barCode = TextUtils.isEmpty(barCode)?null:barCode;
    }

    /**
     * This field is boxed and may be null; getEditExistNumber returns 0 in that case.
     */
    public Integer editExistNumber;

    public String getColorId() {
        return TextUtils.isEmpty(colorId)?"0":colorId;
    }

    public String getColorName() {
        return TextUtils.isEmpty(colorName)?"均色":colorName;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getCompositeId() {
        return compositeId;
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

    public Integer getEditExistNumber() {
        return editExistNumber==null?0:editExistNumber;
    }

    public int getExistingNumber() {
        return existingNumber;
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getImages() {
        return images;
    }

    public Integer getNum() {
        return num==null?0:num;
    }

    /**
     * Unlike the other boxed getters, this one passes null through, because compareTo uses the
     * null check to choose between ordering by orderNo and ordering by size name.
     */
    public Integer getOrderNo() {
        return orderNo;
    }

    public String getRemark() {
        return remark;
    }

    public String getSizeId() {
        return TextUtils.isEmpty(sizeId)?"0":sizeId;
    }

    /**
     * Records without a size name read as "均码". compareTo uses this substituted name, so such
     * records sort together with any record whose name is literally that text.
     */
    public String getSizeName() {
        return TextUtils.isEmpty(sizeName)?"均码":sizeName;
    }

    public String getSizePid() {
        return TextUtils.isEmpty(sizePid)?"0":sizePid;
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

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public void setEditExistNumber(Integer editExistNumber) {
        this.editExistNumber = editExistNumber;
    }

    public void setExistingNumber(int existingNumber) {
        this.existingNumber = existingNumber;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public void setNum(Integer num) {
        this.num = num;
    }

    public void setOrderNo(Integer orderNo) {
        this.orderNo = orderNo;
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

    @Override
    public String toString() {
        // Prints the raw fields, so the getters' defaults do not show: an unset colour id prints
        // as null, not "0".
        return "GoodsSizeStock{" +
                "id='" + id + '\'' +
                ", createTime='" + createTime + '\'' +
                ", compositeId='" + compositeId + '\'' +
                ", goodsId='" + goodsId + '\'' +
                ", goodsCode='" + goodsCode + '\'' +
                ", images='" + images + '\'' +
                ", sizeId='" + sizeId + '\'' +
                ", sizeName='" + sizeName + '\'' +
                ", sizePid='" + sizePid + '\'' +
                ", colorId='" + colorId + '\'' +
                ", colorName='" + colorName + '\'' +
                ", creatorId='" + creatorId + '\'' +
                ", creatorName='" + creatorName + '\'' +
                ", existingNumber=" + existingNumber +
                ", updateTime='" + updateTime + '\'' +
                ", orderNo='" + orderNo + '\'' +
                ", remark='" + remark + '\'' +
                ", companyId='" + companyId + '\'' +
                ", storeId='" + storeId + '\'' +
                ", stockIn=" + stockIn +
                ", stockOut=" + stockOut +
                ", barCode='" + barCode + '\'' +
                ", num=" + num +
                ", editExistNumber=" + editExistNumber +
                '}';
    }

    /**
     * 通过读取字节数组将原对象的数据克隆到新对象
     * @return Object
     * @throws IOException
     * @throws OptionalDataException
     * @throws ClassNotFoundException
     */
    public Object deepClone() throws IOException, OptionalDataException, ClassNotFoundException {

        // 将对象写到流里
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        ObjectOutputStream oo = new ObjectOutputStream(bo);
        // All fields are strings or numbers, so serialization needs nothing beyond this class
        // being Serializable. A stream failure still surfaces as IOException.
        oo.writeObject(this);
        // 从流里读出来
        ByteArrayInputStream bi = new ByteArrayInputStream(bo.toByteArray());
        ObjectInputStream oi = new ObjectInputStream(bi);
        // toByteArray has already produced the input bytes, so closing the output streams before
        // reading does not affect the copy.
        oo.close();
        bo.close();
        Object object = oi.readObject();
        oi.close();
        bi.close();
        return object;
    }

    @Override
    public int compareTo(Object o) {
        // A null argument counts as smaller, so this record compares greater and the method
        // returns 1.
        if(o == null){
            return 1;
        }
        GoodsSizeStock o2 = (GoodsSizeStock)o;
        // Both orderNo values must be present to compare by number. For example, 3 against 5
        // returns -1, and 5 against 5 returns 0 through equals, which compares values rather than
        // Integer identity.
        if(getOrderNo()!=null&&o2.getOrderNo()!=null){
            if (getOrderNo()>o2.getOrderNo()) {
                return 1;
            } else if (getOrderNo().equals(o2.getOrderNo())) {
                return 0;
            } else {
                return -1;
            }
        }else {
            // Reached when either orderNo is null. Names compare by String.compareTo, so "L"
            // against "M" gives a negative result, and an empty name first becomes "均码" through
            // getSizeName.
            return getSizeName().compareTo(o2.getSizeName());
        }

    }
}
