/*
 * Bundles one GoodsEntry with its list of GoodsSizeStock and a storeId. This storeId is separate
 * from goods.storeId, and nothing here keeps the two in step.
 */
package com.suke.entry;

import com.suke.entry.stock.GoodsSizeStock;

import java.io.Serializable;
import java.util.List;

public class NewGoodsEntry implements Serializable {

    public GoodsEntry goods;
    public List<GoodsSizeStock> stocks;
    public String storeId;

    public GoodsEntry getGoods() {
        return goods;
    }

    public List<GoodsSizeStock> getStocks() {
        return stocks;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setGoods(GoodsEntry goods) {
        this.goods = goods;
    }

    public void setStocks(List<GoodsSizeStock> stocks) {
        this.stocks = stocks;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
}
