/*
 * Holds one store's stock for one colour of a goods item: the store id and name, the colour and
 * goods ids, and a list of GoodsSizeStock rows. Its accessors pass references through unchanged.
 * toString appends the BaseEntity string after its own fields, and the list prints through each
 * row's own toString.
 */
package com.suke.entry.stock;

import com.suke.entry.BaseEntity;

import java.util.List;

public class StoreColorStockEntity extends BaseEntity {

    public String storeId;
    public String storeName;
    public String colorId;
    public String goodsId;
    /**
     * Each element's getters supply fallback ids and names, but this class applies no defaults
     * itself, so getColorId here may return null.
     */
    public List<GoodsSizeStock>sizeStock;

    public String getColorId() {
        return colorId;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public List<GoodsSizeStock> getSizeStock() {
        return sizeStock;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setColorId(String colorId) {
        this.colorId = colorId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setSizeStock(List<GoodsSizeStock> sizeStock) {
        this.sizeStock = sizeStock;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    @Override
    public String toString() {
        return "StoreColorStockEntity{" +
                "storeId='" + storeId + '\'' +
                ", storeName='" + storeName + '\'' +
                ", colorId='" + colorId + '\'' +
                ", goodsId='" + goodsId + '\'' +
                ", sizeStock=" + sizeStock +
                "} " + super.toString();
    }
}
