/*
 * Holds one stock change for a single goods, colour and size combination, extending BaseEntity
 * with ids, display names, an image string and the changed quantity. Unlike GoodsSizeStock, its
 * getters return the raw fields with no substitutes, so a missing colour or size id comes back as
 * null rather than "0".
 */
package com.suke.entry.stock;

import com.suke.entry.BaseEntity;

public class CheckStockEntity extends BaseEntity {
    /**
     * This is a primitive int, so it defaults to 0 when never set. Its sign is not checked here,
     * so negative values pass through unchanged.
     */
    public int changeStockNum;
    public String colorId;
    public String colorName;
    public String goodsCode;
    public String images;
    public String sizeId;
    public String sizeName;
    public String sizePid;
    public String stockId;


    public int getChangeStockNum() {
        return changeStockNum;
    }

    public String getColorId() {
        return colorId;
    }

    public String getColorName() {
        return colorName;
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    public String getImages() {
        return images;
    }

    public String getSizeId() {
        return sizeId;
    }

    public String getSizeName() {
        return sizeName;
    }

    public String getSizePid() {
        return sizePid;
    }

    public String getStockId() {
        return stockId;
    }

    public void setChangeStockNum(int changeStockNum) {
        this.changeStockNum = changeStockNum;
    }

    public void setColorId(String colorId) {
        this.colorId = colorId;
    }

    public void setColorName(String colorName) {
        this.colorName = colorName;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public void setImages(String images) {
        this.images = images;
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

    public void setStockId(String stockId) {
        this.stockId = stockId;
    }

    @Override
    public String toString() {
        // Lists only the fields declared in this class. Unlike StoreColorStockEntity, it does not
        // append the BaseEntity string, so inherited state is absent from the output.
        return "CheckStockEntity{" +
                "changeStockNum=" + changeStockNum +
                ", colorId='" + colorId + '\'' +
                ", colorName='" + colorName + '\'' +
                ", goodsCode='" + goodsCode + '\'' +
                ", images='" + images + '\'' +
                ", sizeId='" + sizeId + '\'' +
                ", sizeName='" + sizeName + '\'' +
                ", sizePid='" + sizePid + '\'' +
                ", stockId='" + stockId + '\'' +
                '}';
    }
}
