/*
 * Groups the stock of one goods item by store and colour: a GoodsEntry, a total count and a list
 * of StoreColorStockEntity, each holding size rows. total is a plain int that is not recomputed
 * from colorStock here, so it holds whatever value was last set.
 */
package com.suke.entry.stock;

import com.suke.entry.BaseEntity;
import com.suke.entry.GoodsEntry;

import java.util.List;

/**
 * 门店库存
 */
public class StoreStockEntity extends BaseEntity {

    public GoodsEntry goods;
    public int total;
    public List<StoreColorStockEntity>colorStock;

    public List<StoreColorStockEntity> getColorStock() {
        return colorStock;
    }

    public GoodsEntry getGoods() {
        return goods;
    }

    public int getTotal() {
        return total;
    }

    public void setColorStock(List<StoreColorStockEntity> colorStock) {
        this.colorStock = colorStock;
    }

    public void setGoods(GoodsEntry goods) {
        this.goods = goods;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    @Override
    public String toString() {
        return "StoreStockEntity{" +
                "goods=" + goods +
                ", total=" + total +
                ", colorStock=" + colorStock +
                "} " + super.toString();
    }
}
