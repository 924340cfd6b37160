/*
 * Pairs one goods record with its per-size stock rows for an order document, and both fields hold
 * plain pass-through state.
 */
package com.suke.entry.order;

import com.suke.entry.GoodsEntry;
import com.suke.entry.stock.GoodsSizeStock;

import java.io.Serializable;
import java.util.List;

/**
 * 单据货品和尺码库存明细
 */

public class OrderStock implements Serializable {

    /**
     * 货品详情
     */
    public GoodsEntry goods;
    /**
     * 尺码库存明细
     */
    public List<GoodsSizeStock> list;

    public GoodsEntry getGoods() {
        return goods;
    }

    public List<GoodsSizeStock> getList() {
        return list;
    }

    /**
     * Java serialization of this class also writes goods and list, so GoodsEntry and the list
     * elements must be serializable to avoid a NotSerializableException.
     */
    public void setGoods(GoodsEntry goods) {
        this.goods = goods;
    }

    public void setList(List<GoodsSizeStock> list) {
        this.list = list;
    }
}
