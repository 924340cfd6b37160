/*
 * Describes one goods line in an inventory check. The line is identified by goods code plus colour
 * and size IDs with their display names, and it holds the existing, changed and counted quantities
 * and an amount, all as strings. The stocks list nests more entries of this same type, so a line
 * can carry its own per-stock breakdown. Getters and setters pass values through untouched, and
 * toString recurses into the nested list.
 */
package com.suke.entry.inventory;

import com.suke.entry.BaseEntity;

import java.util.List;

/**
 * 盘点货品
 */

public class InventoryGoodsEntity extends BaseEntity {

    /**
     * 货品编号
     */
    public String goodsCode;

    /**
     * 颜色ID
     */
    public String colorId;

    /**
     * 颜色名称
     */
    public String colorName;

    /**
     * 尺码ID
     */
    public String sizeId;

    /**
     * 尺码名称
     */
    public String sizeName;

    /**
     * 现有数量
     */
    public String existingNumber;

    /**
     * 变动数量
     */
    public String changeNumber;

    /**
     * 盘点数量
     */
    public String checkNum;

    /**
     * 金额
     */
    public String checkPrice;

    /**
     * Nested rows of the same type. The structure must stay a tree, because toString prints each
     * child, each child prints its own stocks, and a child that contained an ancestor would
     * recurse until the stack overflows.
     */
    public List<InventoryGoodsEntity> stocks;

    public String getChangeNumber() {
        return changeNumber;
    }

    public String getCheckNum() {
        return checkNum;
    }

    public String getCheckPrice() {
        return checkPrice;
    }

    public String getColorId() {
        return colorId;
    }

    public String getColorName() {
        return colorName;
    }

    /**
     * Quantities are text, so callers must parse them before doing arithmetic; an empty or null
     * value is returned as is.
     */
    public String getExistingNumber() {
        return existingNumber;
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    public String getSizeId() {
        return sizeId;
    }

    public String getSizeName() {
        return sizeName;
    }

    public List<InventoryGoodsEntity> getStocks() {
        return stocks;
    }

    public void setChangeNumber(String changeNumber) {
        this.changeNumber = changeNumber;
    }

    public void setCheckNum(String checkNum) {
        this.checkNum = checkNum;
    }

    public void setCheckPrice(String checkPrice) {
        this.checkPrice = checkPrice;
    }

    public void setColorId(String colorId) {
        this.colorId = colorId;
    }

    public void setColorName(String colorName) {
        this.colorName = colorName;
    }

    public void setExistingNumber(String existingNumber) {
        this.existingNumber = existingNumber;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public void setSizeId(String sizeId) {
        this.sizeId = sizeId;
    }

    public void setSizeName(String sizeName) {
        this.sizeName = sizeName;
    }

    public void setStocks(List<InventoryGoodsEntity> stocks) {
        this.stocks = stocks;
    }

    @Override
    public String toString() {
        // The base class text is not appended here, and nested stocks print in the list's own
        // bracketed form.
        return "InventoryGoodsEntity{" +
                "goodsCode='" + goodsCode + '\'' +
                ", colorId='" + colorId + '\'' +
                ", colorName='" + colorName + '\'' +
                ", sizeId='" + sizeId + '\'' +
                ", sizeName='" + sizeName + '\'' +
                ", existingNumber='" + existingNumber + '\'' +
                ", changeNumber='" + changeNumber + '\'' +
                ", checkNum='" + checkNum + '\'' +
                ", checkPrice='" + checkPrice + '\'' +
                ", stocks=" + stocks +
                '}';
    }
}
