/*
 * Groups the result of a barcode goods lookup (the GoodsEntry, a list of GoodsColorStock and one
 * GoodsSizeStock) behind plain getters and setters.
 */
package com.suke.entry;

import com.suke.entry.stock.GoodsColorStock;
import com.suke.entry.stock.GoodsSizeStock;

import java.io.Serializable;
import java.util.List;

public class BarCodeGoodsResult implements Serializable {

    public GoodsEntry goods;
    public List<GoodsColorStock> list;
    public GoodsSizeStock stock;

    public GoodsEntry getGoods() {
        return goods;
    }

    public List<GoodsColorStock> getList() {
        return list;
    }

    public GoodsSizeStock getStock() {
        return stock;
    }

    public void setGoods(GoodsEntry goods) {
        this.goods = goods;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list show
     * through here.
     */
    public void setList(List<GoodsColorStock> list) {
        this.list = list;
    }

    public void setStock(GoodsSizeStock stock) {
        this.stock = stock;
    }
}
